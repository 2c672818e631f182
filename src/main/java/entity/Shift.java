/*
 * Maps the shift table to a JPA entity for a work shift keyed by shiftCode, with up to two in/out
 * time pairs. Every time setter reruns recomputeHours. setOut1 and setIn2 also rerun
 * recomputeBreaktime, since those two times bound the gap between the pairs. Both derived values
 * are written through their setters, so each recomputed value also fires a change event on the
 * inherited changeSupport. The audit accessors, getPrimarykey and getSaveError implement members
 * declared by BaseEntity. Payroll hours and shift list details reference a shift and receive every
 * cascaded operation from it.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A shift of employees on working day
 */
@Entity
@Table(name = "shift")
@NamedQueries({
        // Returns every shift whatever its status, because the query has no filter.
        @NamedQuery(name = "Shift.findAll", query = "SELECT s FROM Shift s") })
public class Shift extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /** A primary key */
    @Id
    @Basic(optional = false)
    @Column(name = "ShiftCode", nullable = false, length = 15)
    private String shiftCode;
    /** Date and time of 1st shift on working day */
    @Column(name = "In1")
    private Time in1;
    /** Date and time of 1st shift on working day */
    @Column(name = "Out1")
    private Time out1;
    /** Date and time of 2nd shift on working day */
    @Column(name = "In2")
    private Time in2;
    /** Date and time of 2nd shift on working day */
    @Column(name = "Out2")
    private Time out2;
    /** Shift is currently available or not */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Stored flag only. recomputeHours detects overnight spans by its own 12-hour rule, whatever
    // this flag holds.
    @Column(name = "Graveyard", nullable = false)
    private boolean graveyard;
    // Its setter reruns recomputeHours, which derives hours from the four times only.
    @Column(name = "PaidBreak", nullable = false)
    private boolean paidBreak;
    /** Hours theat's breaktime */
    @Column(name = "BreakTime", nullable = false)
    private Double breakTime;
    // A derived total capped at 8 by recomputeHours. The no-arg constructor starts it at 8, and
    // the other constructors leave it null until a time setter computes it.
    @Column(name = "Hours", nullable = false)
    private Double hours;
    // The audit fields below are mapped here but exposed through accessors declared in BaseEntity.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // With CascadeType.ALL, persisting, merging or removing a Shift applies the same operation to
    // each related Payrollhours; the ShiftCode field on Payrollhours owns the relation.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ShiftCode")
    private List<Payrollhours> payrollhoursList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ShiftCode")
    private List<Shiftlistdetail> shiftlistdetailList;

    // create() runs first, then the defaults are set: status 'A', zero break, 8 hours and unpaid
    // break. These are direct assignments, so no change events fire.
    public Shift() {
        create();
        status = 'A';
        breakTime = 0D;
        hours = 8D;
        paidBreak = false;
    }

    // Sets only the key: status stays the char zero value, breakTime and hours stay null, and
    // create() is not called.
    public Shift(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    // Fills the non-null columns directly, without create(); breakTime and hours stay null.
    public Shift(String shiftCode, char status, String createdID, Date createdDate) {
        this.shiftCode = shiftCode;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        String oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
    }

    public Time getIn1() {
        return in1;
    }

    public void setIn1(Time in1) {
        Time oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        // The time is assigned before recomputing so the new value is used; with only in1 and out1
        // set, the one-pair branch applies.
        recomputeHours();
    }

    public Time getOut1() {
        return out1;
    }

    public void setOut1(Time out1) {
        Time oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        // Out1 bounds the break, so break time is refreshed as well as hours; recomputeBreaktime
        // falls back to 0 when out1 or in2 is null.
        recomputeBreaktime();
        recomputeHours();
    }

    public Time getIn2() {
        return in2;
    }

    public void setIn2(Time in2) {
        Time oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeBreaktime();
        recomputeHours();
    }

    public Time getOut2() {
        return out2;
    }

    public void setOut2(Time out2) {
        Time oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        // Out2 does not bound the break, so only hours are refreshed.
        recomputeHours();
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public boolean isPaidBreak() {
        return paidBreak;
    }

    public void setPaidBreak(boolean paidBreak) {
        boolean oldPaidBreak = this.paidBreak;
        this.paidBreak = paidBreak;
        changeSupport.firePropertyChange("paidBreak", oldPaidBreak, paidBreak);
        recomputeHours();
    }

    public boolean isGraveyard() {
        return graveyard;
    }

    public void setGraveyard(boolean graveyard) {
        boolean oldGraveyard = this.graveyard;
        this.graveyard = graveyard;
        changeSupport.firePropertyChange("graveyard", oldGraveyard, graveyard);
    }

    public Double getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(Double breakTime) {
        Double oldBreakTime = this.breakTime;
        this.breakTime = breakTime;
        changeSupport.firePropertyChange("breakTime", oldBreakTime, breakTime);
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        Double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from shiftCode alone, so it agrees with equals.
        hash += (shiftCode != null ? shiftCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not
        // set
        if (!(object instanceof Shift)) {
            return false;
        }
        Shift other = (Shift) object;
        // Codes are compared by value. Two shifts whose codes are both null count as equal.
        if ((this.shiftCode == null && other.shiftCode != null)
                || (this.shiftCode != null && !this.shiftCode.equals(other.shiftCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // A null time prints as 00:00, except out2, which falls back to out1. For example, code
        // DAY with 08:00-17:00 and no second pair prints DAY (08:00 - 17:00 - 00:00 - 17:00).
        return shiftCode +
                " (" + (in1 != null ? new SimpleDateFormat("HH:mm").format(in1): "00:00")
                + " - " + (out1 != null ? new SimpleDateFormat("HH:mm").format(out1) : "00:00")
                + " - " + (in2 != null ? new SimpleDateFormat("HH:mm").format(in2) : "00:00")
                + " - " + (out2 != null ? new SimpleDateFormat("HH:mm").format(out2) : (out1 != null ? new SimpleDateFormat("HH:mm").format(out1): "00:00"))
                +")";
    }

    @Override
    public Object getPrimarykey() {
        // Exposes shiftCode as the generic key that BaseEntity works with.
        return shiftCode;
    }

    @Override
    public String getSaveError() {
        // Only the key is checked; every other column is accepted as it is.
        if (shiftCode == null) {
            return msgValueRequired("Shift Code");
        }

        return msgNoError();
    }


    // Spans longer than 12 hours are taken as overnight, 24 less the span; the total is capped at 8 hours
    private void recomputeHours() {
        // The two-pair branch needs all four times. Otherwise the in1/out1 branch runs, and if in1
        // or out1 is missing, hours keep their previous value.
        if (in1 != null && out1 != null && in2 != null && out2 != null) {
            // Each span is |out - in| in hours. Integer division drops seconds before the final
            // /60.0, so 08:00:59 to 12:00:00 counts as 3.9833 hours, that is 239 whole minutes. A
            // span over 12 hours crosses midnight and becomes 24 - span. For example, 22:00 to
            // 06:00 spans 16 hours and becomes 8 hours.
            double temp = (Math.abs(((out2.getTime() - in2.getTime()) / 1000 / 60 / 60.0)) > 12 ? 24 - Math.abs(((out2.getTime() - in2.getTime()) / 1000 / 60 / 60.0))
                    : Math.abs(((out2.getTime() - in2.getTime()) / 1000 / 60 / 60.0)));
            // The first pair is added under the same overnight rule. For example, 08:00-12:00 plus
            // 13:00-18:00 gives 4 + 5 = 9, which is capped to 8.
            temp += (Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0)) > 12 ? 24 - Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0))
                    : Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0)));
            if (temp >= 8)
                temp = 8;
            // Going through setHours fires an hours event; PropertyChangeSupport skips it when the
            // new Double equals the old one.
            setHours(temp);
        } else if (in1 != null && out1 != null) {
            // One-pair case. For example, 20:00-02:00 spans 18 hours, which is over 12, so it
            // becomes 24 - 18 = 6 hours.
            double temp = (Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0)) > 12 ? 24 - Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0))
                    : Math.abs(((out1.getTime() - in1.getTime()) / 1000 / 60 / 60.0)));
            if (temp >= 8)
                temp = 8;
            setHours(temp);
        }
    }

    private void recomputeBreaktime() {
        if (out1 != null && in2 != null) {
            // A signed gap with no Math.abs and no overnight rule, truncated to whole minutes.
            // Out1 12:00 with in2 13:30 gives 1.5, and with in2 11:30 gives -0.5.
            setBreakTime((in2.getTime() - out1.getTime()) / 1000 / 60 / 60.0);
        } else
            setBreakTime(0D);
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    public List<Shiftlistdetail> getShiftlistdetailList() {
        return shiftlistdetailList;
    }

    public void setShiftlistdetailList(List<Shiftlistdetail> shiftlistdetailList) {
        this.shiftlistdetailList = shiftlistdetailList;
    }

}
