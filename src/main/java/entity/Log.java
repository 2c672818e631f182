/*
 * Maps one row of the log table, linking an Employee and a Section to a date and an hours value,
 * keyed by an id the database generates on insert. The setters for date, section, employee and
 * hours fire property changes through the inherited changeSupport, while setLogID does not. The
 * table has no audit columns, so the BaseEntity audit getters return null and the audit setters do
 * nothing. getSaveError checks only the date.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "log")
public class Log extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY leaves logID null until the insert runs, so each unsaved Log hashes to 0 and any
     * two unsaved Logs are equal under equals.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LogID", nullable = false)
    private Integer logID;
    /**
     * Starts as the moment of construction; TemporalType.DATE keeps only the calendar date in the
     * column and drops the time of day.
     */
    @Basic(optional = false)
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date = new Date();
    /**
     * Both joins are required by their mappings, but getSaveError does not check them, so a
     * missing section or employee is caught only when the row is written.
     */
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode", nullable = false)
    @ManyToOne(optional = false)
    private Section sectionCode;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    /**
     * Primitive double, so a Log whose hours are never set stores 0.
     */
    @Column(name = "Hours")
    private double hours;

    public Integer getLogID() {
        return logID;
    }

    public void setLogID(Integer logID) {
        this.logID = logID;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;        
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        double oldHours = this.hours;
        this.hours = hours;
        changeSupport.firePropertyChange("hours", oldHours, hours);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (logID != null ? logID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Log)) {
            return false;
        }
        Log other = (Log) object;
        if ((this.logID == null && other.logID != null) || (this.logID
                != null && !this.logID.equals(other.logID))) {
            return false;
        }
        return true;
    }
 
    @Override
    public String toString() {
        return "entity.Access[ accessCode=" + logID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return logID;
    }

    @Override
    public String getSaveError() {
        // date is filled at construction, so this branch is taken only after setDate(null).
        if(date == null)
            return msgValueRequired("Date");
        
        return msgNoError();
    }

    /**
     * The log table has no audit columns; these overrides satisfy BaseEntity, reading null and
     * discarding every value passed in.
     */
    @Override
    public String getCreatedID() {
       return null;
    }

    @Override
    public void setCreatedID(String createdID) {
    }

    @Override
    public Date getCreatedDate() {
        return null;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
    }

    @Override
    public String getUpdatedID() {
        return null;
    }

    @Override
    public void setUpdatedID(String updatedID) {
    }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
    }
}
