/*
 * Maps one row of the period table: a start and end timestamp, a year-month string, a quincena
 * byte, a status and a type character, and audit fields, keyed by a database-generated id. The
 * no-argument constructor calls the inherited create() and then sets status to 'A' and type to
 * 'Q', so every Period built with it starts with those values. Each setter fires a property change
 * through the inherited changeSupport. Identity rests on periodID alone, toString renders the date
 * range, and getSaveError requires both ends of that range.
 */
package entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "period")
public class Period extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves periodID null until insert, so unsaved Periods all hash to 0 and equal one
     * another under equals.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PeriodID", nullable = false)
    private Integer periodID;
    /**
     * Kept as a plain String; no format is enforced anywhere in this class.
     */
    @Basic(optional = false)
    @Column(name = "YearMonth", nullable = false)
    private String yearMonth;
    /**
     * A primitive byte, so it reads 0 until setQuincena is called, and any value from -128 to 127
     * is accepted.
     */
    @Basic(optional = false)
    @Column(name = "Quincena", nullable = false)
    private byte quincena;
    @Basic(optional = false)
    @Column(name = "PeriodStart", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date periodStart;
    @Basic(optional = false)
    @Column(name = "PeriodEnd", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date periodEnd;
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
    /**
     * A boxed Character whose column allows null, so setType(null) is kept, unlike the primitive
     * status.
     */
    @Column(name = "Type")
    private Character type;

    public Period() {
        create();
        // The defaults are assigned to the fields directly rather than through the setters, so no
        // property change fires for them.
        status = 'A';
        type = 'Q';
    }
    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        Integer oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        String oldYearMonth = this.yearMonth;
        this.yearMonth = yearMonth;
        changeSupport.firePropertyChange("yearMonth", oldYearMonth, yearMonth);

    }

    public byte getQuincena() {
        return quincena;
    }

    public void setQuincena(byte quincena) {
        byte oldQuincena = this.quincena;
        this.quincena = quincena;
        changeSupport.firePropertyChange("quincena", oldQuincena, quincena);
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        Date oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        Date oldPeriodEnd = this.periodEnd;
        this.periodEnd = periodEnd;
        changeSupport.firePropertyChange("periodEnd", oldPeriodEnd, periodEnd);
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

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (periodID != null ? periodID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Period)) {
            return false;
        }
        Period other = (Period) object;
        if ((this.periodID == null && other.periodID != null) || (this.periodID
                != null && !this.periodID.equals(other.periodID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call; the pattern gives an abbreviated month in the
        // default locale, a two-digit day and a four-digit year for each end, joined by " - ".
        // Both periodStart and periodEnd must be set first, since formatting a null Date throws.
        SimpleDateFormat s = new SimpleDateFormat("MMM dd yyyy");
        return s.format(periodStart) + " - " + s.format(periodEnd);
    }

    @Override
    public Object getPrimarykey() {
        return periodID;
    }

    @Override
    public String getSaveError() {
        // Only the two dates are checked, start first, so a Period missing both reports Period
        // Start; whether the end falls after the start is not checked here.
        if (periodStart == null) {
            return msgValueRequired("Period Start");
        }
        if (periodEnd == null) {
            return msgValueRequired("Period End");
        }
        return msgNoError();
    }
}
