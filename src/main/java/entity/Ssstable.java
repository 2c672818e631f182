/*
 * Maps one row of ssstable: a salary range and the three amounts that go with it, plus created and
 * updated audit fields. Each setter assigns the value and then passes the old and new values to
 * the inherited changeSupport. getSaveError requires every range and money field, checking them in
 * a fixed order and returning the first gap it finds. The database-generated id is what equals,
 * hashCode and getPrimarykey compare and return.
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
 * SSS bracket: salaryFrom inclusive to salaryTo exclusive, with the contributions of that bracket.
 */
@Entity
@Table(name = "ssstable")
@NamedQueries({
    @NamedQuery(name = "Ssstable.findAll", query = "SELECT s FROM Ssstable s")})
public class Ssstable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // This is filled by the database on insert (IDENTITY) and is null before that.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SssTableID", nullable = false)
    private Integer sssTableID;
    // Lower bound of the range. Under the bracket rule, a row from 1000 to 1250 covers 1249.99 but
    // not 1250, so the next row has to start at exactly 1250 or that salary falls into no row.
    @Basic(optional = false)
    @Column(name = "SalaryFrom", nullable = false)
    private Double salaryFrom;
    // Upper bound, outside the range. It is a Double, so boundary values compare as binary
    // fractions. The boundary test is only reliable when the next row's salaryFrom holds exactly
    // the same stored number.
    @Basic(optional = false)
    @Column(name = "SalaryTo", nullable = false)
    private Double salaryTo;
    // The bracket's amounts are stored as given; none of them is derived from the salary bounds in
    // this class.
    @Basic(optional = false)
    @Column(name = "EmployeeContribution", nullable = false)
    private Double employeeContribution;
    @Basic(optional = false)
    @Column(name = "EmployerContribution", nullable = false)
    private Double employerContribution;
    @Basic(optional = false)
    @Column(name = "EmployeeCompensation", nullable = false)
    private Double employeeCompensation;
    // The audit user columns are limited to 15 characters. Only the created pair is declared
    // non-null.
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

    // Every new instance runs the inherited create() hook, including instances the JPA provider
    // makes when loading rows.
    public Ssstable() {
        create();
    }

    public Integer getSssTableID() {
        return sssTableID;
    }

    public void setSssTableID(Integer sssTableID) {
        // Like every setter here, this reads the old value before assigning so the event reports
        // both values.
        Integer oldSssTableID = this.sssTableID;
        this.sssTableID = sssTableID;
        changeSupport.firePropertyChange("sssTableID", oldSssTableID, sssTableID);
    }

    public Double getSalaryFrom() {
        return salaryFrom;
    }

    public void setSalaryFrom(Double salaryFrom) {
        Double oldSalaryFrom = this.salaryFrom;
        this.salaryFrom = salaryFrom;
        // The event fires after the field is set, so a listener reading getSalaryFrom inside its
        // handler sees the new value.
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

    public Double getEmployeeContribution() {
        return employeeContribution;
    }

    public void setEmployeeContribution(Double employeeContribution) {
        Double oldEmployeeContribution = this.employeeContribution;
        this.employeeContribution = employeeContribution;
        changeSupport.firePropertyChange("employeeContribution", oldEmployeeContribution, employeeContribution);
    }

    public Double getEmployerContribution() {
        return employerContribution;
    }

    public void setEmployerContribution(Double employerContribution) {
        Double oldEmployerContribution = this.employerContribution;
        this.employerContribution = employerContribution;
        changeSupport.firePropertyChange("employerContribution", oldEmployerContribution, employerContribution);
    }

    public Double getEmployeeCompensation() {
        return employeeCompensation;
    }

    public void setEmployeeCompensation(Double employeeCompensation) {
        Double oldEmployeeCompensation = this.employeeCompensation;
        this.employeeCompensation = employeeCompensation;
        changeSupport.firePropertyChange("employeeCompensation", oldEmployeeCompensation, employeeCompensation);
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
        // The hash is 0 while the id is null and the id's hash afterwards. Because it changes on
        // save, add new rows to hash-based collections only once saved.
        hash += (sssTableID != null ? sssTableID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Ssstable)) {
            return false;
        }
        Ssstable other = (Ssstable) object;
        // Unsaved rows never compare equal, not even two with identical ranges and amounts. Only a
        // non-null id can make two objects equal.
        if (this.sssTableID == null || other.sssTableID == null) {
            return false;
        }
        return this.sssTableID.equals(other.sssTableID);
    }

    @Override
    public String toString() {
        // Only the id is printed; the salary range is not part of the text.
        return "entity.Ssstable[ sssTableID=" + sssTableID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // This returns the Integer id as an Object, or null before the first save.
        return sssTableID;
    }

    @Override
    public String getSaveError() {
        // The checks run from Salary From down to Employee Compensation. With salaryTo and
        // employerContribution both null, for example, the "Salary To" message is returned and the
        // later gap stays hidden until that field is filled.
        if (salaryFrom == null) { return msgValueRequired("Salary From"); }
        if (salaryTo == null) { return msgValueRequired("Salary To"); }
        if (employeeContribution == null) { return msgValueRequired("Employee Contribution"); }
        if (employerContribution == null) { return msgValueRequired("Employer Contribution"); }
        if (employeeCompensation == null) { return msgValueRequired("Employee Compensation"); }
        return msgNoError();
    }

}
