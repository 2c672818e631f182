/*
 * Holds one disciplinary record from the employeedisciplinary table as a JPA entity that belongs
 * to exactly one Employee, joined on EmployeeCode. The provider fills the annotated fields
 * directly on load and flush. Each setter, by contrast, assigns its field and then passes the
 * property name, the previous value and the new value to the inherited changeSupport, so bound
 * listeners learn of edits made through the API. The generated EmployeeDisciplinaryID drives
 * hashCode, equals, toString and getPrimarykey, and it is null until the database inserts the row.
 * getSaveError returns a required-value message when no employee is set and the msgNoError result
 * otherwise.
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
 * Disciplinary action on an employee; type is V, W, S or T (EmploymentDisciplinaryConverter).
 */
@Entity
@Table(name = "employeedisciplinary")
@NamedQueries({
    // Unfiltered and unordered, this returns every disciplinary record of all employees.
    @NamedQuery(name = "Employeedisciplinary.findAll", query = "SELECT e FROM Employeedisciplinary e")})
public class Employeedisciplinary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The database generates this on insert, so it is null for any instance that has not yet been
    // persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeDisciplinaryID", nullable = false)
    private Integer employeeDisciplinaryID;
    // Joins on Employee's EmployeeCode column; optional=false and nullable=false mean a record
    // cannot be stored without an employee.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // A single Character with no length or value check in this class, so any character passed to
    // setType is stored as given.
    @Column(name = "Type")
    private Character type;
    // DATE drops the time of day.
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;
    // Description and remarks are both capped at 255 characters by the column definition only; the
    // setters do not trim or check length.
    @Column(name = "Description", length = 255)
    private String description;
    @Column(name = "Remarks", length = 255)
    private String remarks;
    // Required and limited to 15 characters; getSaveError does not look at it, so it must be
    // assigned before the insert.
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

    // Runs the inherited create() for every instance, including the ones the provider builds
    // through this constructor when reading rows; those rows then receive their stored values
    // field by field.
    public Employeedisciplinary() {
        create();
    }

    public Integer getEmployeeDisciplinaryID() {
        return employeeDisciplinaryID;
    }

    public void setEmployeeDisciplinaryID(Integer employeeDisciplinaryID) {
        Integer oldEmployeeDisciplinaryID = this.employeeDisciplinaryID;
        this.employeeDisciplinaryID = employeeDisciplinaryID;
        changeSupport.firePropertyChange("employeeDisciplinaryID", oldEmployeeDisciplinaryID, employeeDisciplinaryID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        // The old value is kept first so the event can carry both values; changes made without the
        // setter, such as provider loading, raise no event.
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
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

    // The hash equals the id's int value, so id 15 hashes to 15 and unsaved records hash to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeDisciplinaryID != null ? employeeDisciplinaryID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeedisciplinary)) {
            return false;
        }
        Employeedisciplinary other = (Employeedisciplinary) object;
        // A null id on either side means not equal, so two unsaved records with identical type,
        // date and text are still distinct; records with ids 3 and 3 from different loads are
        // equal.
        if (this.employeeDisciplinaryID == null || other.employeeDisciplinaryID == null) {
            return false;
        }
        return this.employeeDisciplinaryID.equals(other.employeeDisciplinaryID);
    }

    @Override
    public String toString() {
        // Prints only the id, which is null before insert.
        return "entity.Employeedisciplinary[ employeeDisciplinaryID=" + employeeDisciplinaryID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeDisciplinaryID;
    }

    @Override
    public String getSaveError() {
        // The employee link is the only check; type, date, description and remarks may all be
        // empty.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
