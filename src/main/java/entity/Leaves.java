/*
 * A JPA entity for one leave an employee takes against a leave balance (Employeeleave) in a
 * payroll period. Most setters fire property change events through the inherited changeSupport, so
 * bound views see updates. Several setters keep derived values in step: the start date and the day
 * count drive the end date, changing the employee drops the balance, and assigning a balance sets
 * the paid flag and moves this leave between balance lists, recomputing usage on both. The shift
 * and overtime fields are never stored; calculateShift fills them once leaveStart and the employee
 * are set.
 */
package entity;

import common.Variables;

import java.io.Serializable;
import java.sql.Time;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "leaves")
public class Leaves extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LeaveID", nullable = false)
    private Integer leaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "EmployeeLeaveID", referencedColumnName = "EmployeeLeaveID")
    @ManyToOne(optional = false, cascade = {CascadeType.MERGE})
    private Employeeleave employeeLeaveID;
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;
    @Basic(optional = false)
    @Column(name = "LeaveStart", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveStart;
    @Column(name = "LeaveEnd", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date leaveEnd;
    @Basic(optional = false)
    @Column(name = "Hours", nullable = false)
    private double hours;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false)
    private String remarks;
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;
    @Basic(optional = false)
    @Column(name = "DateApplied", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateApplied;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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
    @OneToMany(cascade = {CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "leaveID")
    private List<Payrollhours> payrollhoursList;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
    @Column(name = "ApprovedBy")
    private String approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    /**
     * The transient fields below are not persisted and are empty after loading until
     * calculateShift runs. Their setters, other than setOvertimeIn, fire no change events.
     */
    @Transient
    private Shift shift;
    @Transient
    private Time overtimeIn;
    @Transient
    private Time overtimeOut;
    @Transient
    private Double actualOvertime;
    @Column(name = "StraightTime")
    private boolean straightTime;
    @Transient
    private Time lunchIn;
    @Transient
    private Time lunchOut;

    /**
     * Defaults to 8 hours, which getDays reads as one full day, in the current payroll period from
     * Variables.
     */
    public Leaves() {
        create();
        status = 'A';
        periodID = Variables.getCurrentPeriod();
        hours = 8;
        straightTime = false;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Integer getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Integer leaveID) {
        Integer oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
        // When the employee changes, a balance assigned for the previous employee is dropped, and
        // the old balance is recomputed without this leave.
        if (employeeCode == null || !employeeCode.equals(oldEmployeeCode)) {
            setEmployeeLeaveID(null);
        }
    }

    public Employeeleave getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        String oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Time getLunchIn() {
        return lunchIn;
    }

    public void setLunchIn(Time lunchIn) {
        this.lunchIn = lunchIn;
    }

    public Time getLunchOut() {
        // A lunch-out time equal to overtimeOut is reported as no lunch out.
        if ((lunchOut != null) && lunchOut.equals(overtimeOut)) {
            return null;
        }
        return lunchOut;
    }

    public void setLunchOut(Time lunchOut) {
        this.lunchOut = lunchOut;
    }

    public boolean isStraightTime() {
        return straightTime;
    }

    public void setStraightTime(boolean straightTime) {
        boolean oldStraightTime = this.straightTime;
        this.straightTime = straightTime;
        changeSupport.firePropertyChange("straightTime", oldStraightTime, straightTime);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    /**
     * Passing the current balance again removes this leave from its list and then adds it back, so
     * usage is recomputed either way. The field is assigned before the old list is touched.
     */
    public void setEmployeeLeaveID(Employeeleave employeeLeaveID) {
        Employeeleave oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
        if (oldEmployeeLeaveID != null) {
            oldEmployeeLeaveID.getLeaveList().remove(this);
            oldEmployeeLeaveID.recomputeUsed(); // update old EmployeeLeave
        }
        if (employeeLeaveID != null) {
            // The paid flag follows the leave type of the new balance and replaces any value set
            // by hand. Clearing the balance leaves paid unchanged.
            setPaid(employeeLeaveID.getLeaveTypeCode().isPaid());
            employeeLeaveID.getLeaveList().add(this);
            employeeLeaveID.recomputeUsed(); // update new EmployeeLeave
        }
    }

    public Period getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Period periodID) {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Date getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(Date leaveStart) {
        Date oldLeaveStart = this.leaveStart;
        // leaveStart must be assigned first because recomputeLeaveEnd reads the field. The
        // application date is then set to the start date, overwriting any earlier value.
        this.leaveStart = leaveStart;
        changeSupport.firePropertyChange("leaveStart", oldLeaveStart, leaveStart);
        recomputeLeaveEnd();
        setDateApplied(leaveStart);
    }

    /**
     * Works out the shift and overtime window for the start date. Lookup failures are logged and
     * skipped, so later steps run on whatever shift was already held.
     */
    public void calculateShift() {
        if (leaveStart != null) {
            try {
                setShift(Variables.getShiftByDate(leaveStart, employeeCode));
            } catch (ParseException ex) {
                Logger.getLogger(Leaves.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        if (shift != null) {
            // Overtime starts when the shift ends: at the second out time for split shifts,
            // otherwise at the first.
            if (shift.getOut2() != null) {
                setOvertimeIn(shift.getOut2());
            } else {
                setOvertimeIn(shift.getOut1());
            }
        }

        if ((leaveStart != null) && (employeeCode != null)) {
            try {
                // On a rest-day shift there is no shift end to start from, so the overtime start
                // comes from Variables for that date and employee ID number.
                if ((shift != null) && shift.getShiftCode().equals("REST")) {
                    setOvertimeIn(Variables.getOvertimeIn(leaveStart, employeeCode.getiDNo()));
                }
                // Receives this leave, so it sees the shift and overtimeIn just set.
                setOvertimeOut(Variables.getOvertimeOut(this));
            } catch (ParseException ex) {
                Logger.getLogger(Leaves.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Runs even when the lookups above failed. It needs both times, and otherwise keeps the
        // previous actualOvertime.
        calculateActualOvertime();
    }

    public Shift getShift() {
        return shift;
    }

    public void setShift(Shift shift) {
        // A null shift falls back to the employee's default shift, so this needs employeeCode set
        // when called with null.
        if (shift == null) {
            shift = employeeCode.getShiftCode();
        }
        this.shift = shift;
    }

    public Time getOvertimeIn() {
        return overtimeIn;
    }

    public void setOvertimeIn(Time overtimeIn) {
        Time oldOvertimeIn = this.overtimeIn;
        this.overtimeIn = overtimeIn;
        changeSupport.firePropertyChange("overtimeIn", oldOvertimeIn, overtimeIn);
    }

    /**
     * Stores the hours between overtimeIn and overtimeOut. Integer division truncates to whole
     * minutes before dividing by 60.0, so 90 minutes gives 1.5.
     */
    private void calculateActualOvertime() {
        if ((overtimeIn != null) && (overtimeOut != null)) {
            Date date = overtimeOut;
            // An out time earlier than the in time means the span crosses midnight. With in 17:00
            // and out 02:00, out becomes 02:00 the next day, which gives 9.0 hours.
            if (overtimeOut.before(overtimeIn)) {
                date = Variables.addDay(overtimeOut, 1);
            }
            setActualOvertime((date.getTime() - overtimeIn.getTime()) / 1000L / 60L / 60.0);
        }
    }

    public Time getOvertimeOut() {
        return overtimeOut;
    }

    public void setOvertimeOut(Time overtimeOut) {
        this.overtimeOut = overtimeOut;
    }

    public Double getActualOvertime() {
        return actualOvertime;
    }

    public void setActualOvertime(Double actualOvertime) {
        this.actualOvertime = actualOvertime;
    }

    public Date getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(Date leaveEnd) {
        Date oldLeaveEnd = this.leaveEnd;
        this.leaveEnd = leaveEnd;
        changeSupport.firePropertyChange("leaveEnd", oldLeaveEnd, leaveEnd);
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
        // Keeps the balance's used total in step with this leave's hours. The end date is not
        // recomputed here; setDays does that.
        if (employeeLeaveID != null) {
            employeeLeaveID.recomputeUsed();
        }
    }

    public double getDays() {
        // Eight hours make one day, so 4 hours gives 0.5 and 12 hours gives 1.5.
        return hours / 8;
    }

    public void setDays(double days) {
        double oldDays = getDays();
        // The event for "hours" is fired inside setHours before the one for "days".
        setHours(days * 8);
        changeSupport.firePropertyChange("days", oldDays, days);
        recomputeLeaveEnd();
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    public Date getDateApplied() {
        return dateApplied;
    }

    public void setDateApplied(Date dateApplied) {
        Date oldDateApplied = this.dateApplied;
        this.dateApplied = dateApplied;
        changeSupport.firePropertyChange("dateApplied", oldDateApplied, dateApplied);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        this.payrollhoursList = payrollhoursList;
    }

    @Override
    public int hashCode() {
        // Uses leaveID alone, so the hash is 0 until the database assigns an ID and changes when
        // it does.
        int hash = 0;
        hash += (leaveID != null ? leaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Leaves)) {
            return false;
        }
        Leaves other = (Leaves) object;
        // Equality uses only leaveID. A leave with a null leaveID equals only itself, so the list
        // contains, indexOf and remove calls above find this very leave.
        if (((this.leaveID == null) && (this != other))
                || ((this.leaveID != null) && !this.leaveID.equals(other.leaveID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the leave type code of the assigned balance, or an empty string when no balance is
        // set.
        if (employeeLeaveID != null) {
            return employeeLeaveID.getLeaveTypeCode().getLeaveTypeCode();
        } else {
            return "";
        }
    }

    @Override
    public Object getPrimarykey() {
        return leaveID;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and the first failure is returned as the message.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (leaveStart == null) {
            return msgValueRequired("Leave Start");
        }

        // Before the hours check, the balance list is brought up to date. If an entry equal by
        // leaveID is there, this instance replaces it at the same index, otherwise it is appended.
        // Usage is then recomputed. This happens even when the zero-hours error follows.
        if (employeeLeaveID != null) {
            if (!employeeLeaveID.getLeaveList().contains(this)) {
                employeeLeaveID.getLeaveList().add(this);
            } else {
                employeeLeaveID.getLeaveList().set(employeeLeaveID.getLeaveList().indexOf(this), this);
            }
            employeeLeaveID.recomputeUsed();
        }

        // Zero hours is refused. This also means the leave end is never null once validation
        // passes with a start date.
        if (hours == 0) {
            return msgValueCannotBeZero("Hours");
        }

        return msgNoError();
    }

    /**
     * Sets the end date to the start date plus whole calendar days; weekends are not skipped. With
     * no start date or zero days the end is cleared.
     */
    private void recomputeLeaveEnd() {
        Calendar cal = Calendar.getInstance();

        if ((getDays() != 0) && (leaveStart != null)) {
            cal.setTime(leaveStart);
            // floor(days - 0.5) puts a trailing half day on the last day. 0.5 or 1 day gives the
            // start date, 1.5 or 2 days the next day, and 3 days start plus 2.
            cal.add(Calendar.DATE, Double.valueOf(Math.floor(getDays() - 0.5)).intValue());
            setLeaveEnd(cal.getTime());
        } else {
            setLeaveEnd(null);
        }
    }
}
