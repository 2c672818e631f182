/*
 * Maps one row of the employeebeneficiary table to a JPA entity that belongs to a single Employee
 * through the EmployeeCode column. The mapping annotations sit on fields, so the persistence
 * provider reads and writes those fields directly when loading and saving. Application code goes
 * through the setters instead, and each setter stores the new value and then reports the old and
 * new values to the inherited changeSupport. Identity rests on the database-generated id:
 * hashCode, equals, toString and getPrimarykey all read it, and it stays null until the row is
 * inserted. getSaveError reports a missing employee and otherwise returns the result of
 * msgNoError.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Beneficiary of an employee.
 */
@Entity
@Table(name = "employeebeneficiary")
@NamedQueries({
    // The query has no WHERE or ORDER BY, so it returns every beneficiary of every employee in
    // whatever order the database yields.
    @NamedQuery(name = "Employeebeneficiary.findAll", query = "SELECT e FROM Employeebeneficiary e")})
public class Employeebeneficiary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves this null on new instances; the database assigns it on insert,
    // and the provider then writes it into the field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeBeneficiaryID", nullable = false)
    private Integer employeeBeneficiaryID;
    // The join uses Employee's EmployeeCode column rather than its primary key; optional=false and
    // nullable=false make the link mandatory in both the mapping and the schema.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @Column(name = "Name", length = 255)
    private String name;
    @Column(name = "Relationship", length = 45)
    private String relationship;
    // DATE keeps only the calendar day, so any time of day on the Date passed to setBirthDate is
    // dropped when stored.
    @Column(name = "BirthDate")
    @Temporal(TemporalType.DATE)
    private Date birthDate;
    // Non-null and at most 15 characters; getSaveError does not check it, so it must be set before
    // the insert or the NOT NULL column rejects the row.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    // TIMESTAMP keeps the time of day, unlike birthDate.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // The provider also calls this no-argument constructor when it loads a row, so create() runs
    // for loaded rows too, and the stored column values then overwrite the fields directly.
    public Employeebeneficiary() {
        create();
    }

    public Integer getEmployeeBeneficiaryID() {
        return employeeBeneficiaryID;
    }

    public void setEmployeeBeneficiaryID(Integer employeeBeneficiaryID) {
        // The old value is captured before assignment so that listeners receive both values;
        // fields written by the provider during loading skip this path and fire no event.
        Integer oldEmployeeBeneficiaryID = this.employeeBeneficiaryID;
        this.employeeBeneficiaryID = employeeBeneficiaryID;
        changeSupport.firePropertyChange("employeeBeneficiaryID", oldEmployeeBeneficiaryID, employeeBeneficiaryID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        String oldRelationship = this.relationship;
        this.relationship = relationship;
        changeSupport.firePropertyChange("relationship", oldRelationship, relationship);
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        Date oldBirthDate = this.birthDate;
        this.birthDate = birthDate;
        changeSupport.firePropertyChange("birthDate", oldBirthDate, birthDate);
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

    // Integer.hashCode is the int itself, so id 42 gives 42 and an unsaved row gives 0; the value
    // changes once the id is assigned.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeBeneficiaryID != null ? employeeBeneficiaryID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeebeneficiary)) {
            return false;
        }
        Employeebeneficiary other = (Employeebeneficiary) object;
        // Two separate unsaved instances, or an unsaved one compared with a stored one, are
        // unequal here even if every other field matches; only matching non-null ids, such as 7
        // and 7 loaded in separate reads, count as equal.
        if (this.employeeBeneficiaryID == null || other.employeeBeneficiaryID == null) {
            return false;
        }
        return this.employeeBeneficiaryID.equals(other.employeeBeneficiaryID);
    }

    // Only the id appears, so a new row prints with employeeBeneficiaryID=null.
    @Override
    public String toString() {
        return "entity.Employeebeneficiary[ employeeBeneficiaryID=" + employeeBeneficiaryID + " ]";
    }

    // Returns the same Integer as getEmployeeBeneficiaryID, which is null before insert.
    @Override
    public Object getPrimarykey() {
        return employeeBeneficiaryID;
    }

    @Override
    public String getSaveError() {
        // Only the employee link is checked; name, relationship, birth date and the audit columns
        // pass through unchecked.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
