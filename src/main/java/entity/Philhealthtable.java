/*
 * Maps one row of the philhealthtable: a salary range from salaryFrom to salaryTo, the employee
 * share and employer share for that range, and audit columns. The database generates the key on
 * insert. The four amount fields are Double wrappers, so an unset value stays null and
 * getSaveError can name it before a save. Setters store the value and then report the old and new
 * value through the inherited changeSupport, and equals and hashCode use only the generated key.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * PhilHealth bracket: salaryFrom inclusive to salaryTo exclusive (Variables.getPhilhealthBracket).
 */
@Entity
@Table(name = "philhealthtable")
@NamedQueries({
    // There is no ORDER BY, so code scanning this list for a bracket cannot rely on rows arriving
    // sorted by salaryFrom.
    @NamedQuery(name = "Philhealthtable.findAll", query = "SELECT p FROM Philhealthtable p")})
public class Philhealthtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY generation keeps this null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PhilhealthTableID", nullable = false)
    private Integer philhealthTableID;
    // getSaveError only checks that both bounds are present; nothing in this class compares
    // salaryFrom with salaryTo.
    @Basic(optional = false)
    @Column(name = "SalaryFrom", nullable = false)
    private Double salaryFrom;
    @Basic(optional = false)
    @Column(name = "SalaryTo", nullable = false)
    private Double salaryTo;
    // Both shares are separate required columns, each checked for null in getSaveError.
    @Basic(optional = false)
    @Column(name = "EmployeeShare", nullable = false)
    private Double employeeShare;
    @Basic(optional = false)
    @Column(name = "EmployerShare", nullable = false)
    private Double employerShare;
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

    // Every instance runs the inherited create(), also those built when rows are loaded, after
    // which the loaded columns overwrite the fields.
    public Philhealthtable() {
        create();
    }

    public Integer getPhilhealthTableID() {
        return philhealthTableID;
    }

    public void setPhilhealthTableID(Integer philhealthTableID) {
        // Capturing the old value before assigning keeps the reported old and new values distinct.
        Integer oldPhilhealthTableID = this.philhealthTableID;
        this.philhealthTableID = philhealthTableID;
        changeSupport.firePropertyChange("philhealthTableID", oldPhilhealthTableID, philhealthTableID);
    }

    public Double getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(Double salaryFrom) {
        // Null is accepted here; the absent value is only caught when getSaveError runs.
        Double oldSalaryFrom = this.salaryFrom;
        this.salaryFrom = salaryFrom;
        changeSupport.firePropertyChange("salaryFrom", oldSalaryFrom, salaryFrom);
    }

    public Double getSalaryTo() {
        return salaryTo;
    }

    public void setSalaryTo(Double salaryTo) {
        Double oldSalaryTo = this.salaryTo;
        this.salaryTo = salaryTo;
        changeSupport.firePropertyChange("salaryTo", oldSalaryTo, salaryTo);
    }

    public Double getEmployeeShare() {
        return employeeShare;
    }

    public void setEmployeeShare(Double employeeShare) {
        Double oldEmployeeShare = this.employeeShare;
        this.employeeShare = employeeShare;
        changeSupport.firePropertyChange("employeeShare", oldEmployeeShare, employeeShare);
    }

    public Double getEmployerShare() {
        return employerShare;
    }

    public void setEmployerShare(Double employerShare) {
        Double oldEmployerShare = this.employerShare;
        this.employerShare = employerShare;
        changeSupport.firePropertyChange("employerShare", oldEmployerShare, employerShare);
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
        // Unsaved rows hash to 0 and saved rows to their id's hash, so equal ids give equal
        // hashes.
        hash += (philhealthTableID != null ? philhealthTableID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Philhealthtable)) {
            return false;
        }
        Philhealthtable other = (Philhealthtable) object;
        // Example: two unsaved brackets with identical ranges and shares still compare unequal,
        // since only the ids are compared and both are null.
        if (this.philhealthTableID == null || other.philhealthTableID == null) {
            return false;
        }
        // Integer.equals compares values, so ids such as 500 and 500 from separate loads match.
        return this.philhealthTableID.equals(other.philhealthTableID);
    }

    @Override
    public String toString() {
        // Only the id appears, e.g. "entity.Philhealthtable[ philhealthTableID=3 ]", not the
        // salary range.
        return "entity.Philhealthtable[ philhealthTableID=" + philhealthTableID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // The generated Integer id, null before the first save.
        return philhealthTableID;
    }

    @Override
    public String getSaveError() {
        // Returns at the first null in the order Salary From, Salary To, Employee Share, Employer
        // Share; e.g. with salaryFrom set and both salaryTo and employerShare null, the message
        // names only "Salary To".
        if (salaryFrom == null) { return msgValueRequired("Salary From"); }
        if (salaryTo == null) { return msgValueRequired("Salary To"); }
        if (employeeShare == null) { return msgValueRequired("Employee Share"); }
        if (employerShare == null) { return msgValueRequired("Employer Share"); }
        return msgNoError();
    }

}
