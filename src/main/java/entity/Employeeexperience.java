/*
 * Models one prior job from the employeeexperience table as a JPA entity owned by a single
 * Employee via EmployeeCode. Loading and saving go through the annotated fields, and edits go
 * through the setters. Each setter swaps in the new value and then reports the property name with
 * the old and new values to the inherited changeSupport. The database-generated
 * EmployeeExperienceID, null until insert, is the sole basis for hashCode, equals, toString and
 * getPrimarykey. getSaveError flags a missing employee and otherwise returns the msgNoError
 * result.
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
 * Previous employment of an employee.
 */
@Entity
@Table(name = "employeeexperience")
@NamedQueries({
    // Returns every experience row, unordered and unfiltered.
    @NamedQuery(name = "Employeeexperience.findAll", query = "SELECT e FROM Employeeexperience e")})
public class Employeeexperience extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Assigned by the database identity column at insert; null on unsaved instances.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeExperienceID", nullable = false)
    private Integer employeeExperienceID;
    // The join column is Employee's EmployeeCode, and the row cannot be stored without an
    // employee.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // Company name and position each allow up to 255 characters in the column; the setters apply
    // no limit.
    @Column(name = "CompanyName", length = 255)
    private String companyName;
    @Column(name = "Position", length = 255)
    private String position;
    // Both dates are DATE, so the time of day is lost; either may be null, and nothing here
    // requires dateFrom to precede dateTo, so a reversed range is accepted.
    @Column(name = "DateFrom")
    @Temporal(TemporalType.DATE)
    private Date dateFrom;
    @Column(name = "DateTo")
    @Temporal(TemporalType.DATE)
    private Date dateTo;
    // Required, up to 15 characters, and not covered by getSaveError, so it must be set before
    // insert.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    // Stored with its time of day.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // The provider also uses this constructor when reading rows, so create() runs first and the
    // stored values then replace the fields.
    public Employeeexperience() {
        create();
    }

    public Integer getEmployeeExperienceID() {
        return employeeExperienceID;
    }

    public void setEmployeeExperienceID(Integer employeeExperienceID) {
        Integer oldEmployeeExperienceID = this.employeeExperienceID;
        this.employeeExperienceID = employeeExperienceID;
        changeSupport.firePropertyChange("employeeExperienceID", oldEmployeeExperienceID, employeeExperienceID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        String oldCompanyName = this.companyName;
        this.companyName = companyName;
        changeSupport.firePropertyChange("companyName", oldCompanyName, companyName);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        String oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        // The old value is saved before the assignment so the event can carry it; field writes by
        // the provider send no event.
        Date oldDateFrom = this.dateFrom;
        this.dateFrom = dateFrom;
        changeSupport.firePropertyChange("dateFrom", oldDateFrom, dateFrom);
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        Date oldDateTo = this.dateTo;
        this.dateTo = dateTo;
        changeSupport.firePropertyChange("dateTo", oldDateTo, dateTo);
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

    // The hash is the id's int value (id 21 gives 21), or 0 while unsaved, so it changes at
    // insert.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeExperienceID != null ? employeeExperienceID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeeexperience)) {
            return false;
        }
        Employeeexperience other = (Employeeexperience) object;
        // Unsaved instances are unequal to everything but themselves; two separately loaded copies
        // with id 21 are equal.
        if (this.employeeExperienceID == null || other.employeeExperienceID == null) {
            return false;
        }
        return this.employeeExperienceID.equals(other.employeeExperienceID);
    }

    @Override
    public String toString() {
        // Only the id is printed.
        return "entity.Employeeexperience[ employeeExperienceID=" + employeeExperienceID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // The same Integer as getEmployeeExperienceID, null before insert.
        return employeeExperienceID;
    }

    @Override
    public String getSaveError() {
        // Only the employee link is required here; company, position and both dates may be null.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
