/*
 * Maps one medical entry of an employee to the employeemedical table, holding a calendar date, a
 * description and remarks along with the usual audit columns. The database assigns the numeric id,
 * which drives equality, hashing, toString and getPrimarykey. Every setter fires a property change
 * through the inherited changeSupport so bound forms follow edits, and getSaveError only asks that
 * an employee be set.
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
 * Medical record of an employee.
 */
@Entity
@Table(name = "employeemedical")
@NamedQueries({
    @NamedQuery(name = "Employeemedical.findAll", query = "SELECT m FROM Employeemedical m")})
public class Employeemedical extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database identity column, so it stays null until the row is persisted and
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeMedicalID", nullable = false)
    private Integer employeeMedicalID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // Mapped as a DATE, so any time of day on the assigned Date is not kept in the database.
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;
    // Description and remarks both allow up to 255 characters in their columns; longer text is not
    // trimmed here.
    @Column(name = "Description", length = 255)
    private String description;
    @Column(name = "Remarks", length = 255)
    private String remarks;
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

    public Employeemedical() {
        // Calls the inherited create() on every construction; JPA also uses this constructor when
        // loading, then overwrites the mapped fields from the stored row.
        create();
    }

    public Integer getEmployeeMedicalID() {
        return employeeMedicalID;
    }

    public void setEmployeeMedicalID(Integer employeeMedicalID) {
        // The old value is captured before assignment so listeners receive the real before and
        // after pair.
        Integer oldEmployeeMedicalID = this.employeeMedicalID;
        this.employeeMedicalID = employeeMedicalID;
        changeSupport.firePropertyChange("employeeMedicalID", oldEmployeeMedicalID, employeeMedicalID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        // Changing the employee only repoints this row; the previous employee's collections are
        // not touched here.
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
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

    @Override
    public int hashCode() {
        // Unsaved rows all hash to 0, and the hash changes once the generated id arrives, so the
        // row should not sit in a hash-based set across its first save.
        int hash = 0;
        hash += (employeeMedicalID != null ? employeeMedicalID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeemedical)) {
            return false;
        }
        Employeemedical other = (Employeemedical) object;
        // Two distinct unsaved instances are never equal, even with identical contents.
        if (this.employeeMedicalID == null || other.employeeMedicalID == null) {
            return false;
        }
        return this.employeeMedicalID.equals(other.employeeMedicalID);
    }

    @Override
    public String toString() {
        // Shows only the id, so an unsaved entry prints as employeeMedicalID=null.
        return "entity.Employeemedical[ employeeMedicalID=" + employeeMedicalID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Null until the database has assigned the id.
        return employeeMedicalID;
    }

    @Override
    public String getSaveError() {
        // Date, description and remarks are all optional; only the employee is required.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
