/*
 * Stores one enrolled fingerprint from the employeefingerprint table as a JPA entity tied to one
 * Employee through EmployeeCode, with the template kept as a binary large object. The provider
 * loads and saves the annotated fields directly. The setters assign their field and then send the
 * property name with the old and new values through the inherited changeSupport. The
 * database-generated EmployeeFingerprintID, null until insert, decides hashCode, equals, toString
 * and getPrimarykey. getSaveError checks only that an employee is set.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Enrolled fingerprint template of an employee; fingerNo is 1..10 (FingerNoConverter).
 */
@Entity
@Table(name = "employeefingerprint")
@NamedQueries({
    // Returns every fingerprint row of every employee in no set order.
    @NamedQuery(name = "Employeefingerprint.findAll", query = "SELECT e FROM Employeefingerprint e")})
public class Employeefingerprint extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Set by the database identity column at insert; unsaved instances hold null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeFingerprintID", nullable = false)
    private Integer employeeFingerprintID;
    // References Employee's EmployeeCode column and cannot be null.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // A nullable Integer with no range check in this class or in getSaveError.
    @Column(name = "FingerNo")
    private Integer fingerNo;
    // @Lob maps the byte array to a large binary column; the bytes are stored as given, with no
    // size or format check here.
    @Lob
    @Column(name = "Template")
    private byte[] template;
    // Not null and at most 15 characters; getSaveError does not check it, so it must hold a value
    // before insert.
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

    // Runs create() for every instance, including rows the provider reads, whose stored values are
    // then written into the fields.
    public Employeefingerprint() {
        create();
    }

    public Integer getEmployeeFingerprintID() {
        return employeeFingerprintID;
    }

    public void setEmployeeFingerprintID(Integer employeeFingerprintID) {
        Integer oldEmployeeFingerprintID = this.employeeFingerprintID;
        this.employeeFingerprintID = employeeFingerprintID;
        changeSupport.firePropertyChange("employeeFingerprintID", oldEmployeeFingerprintID, employeeFingerprintID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Integer getFingerNo() {
        return fingerNo;
    }

    public void setFingerNo(Integer fingerNo) {
        Integer oldFingerNo = this.fingerNo;
        this.fingerNo = fingerNo;
        changeSupport.firePropertyChange("fingerNo", oldFingerNo, fingerNo);
    }

    public byte[] getTemplate() {
        // Returns the held array itself, so changing its bytes changes the entity without going
        // through a setter or raising an event.
        return template;
    }

    public void setTemplate(byte[] template) {
        // Stores the caller's array reference, so any later change the caller makes to that array
        // also changes the entity.
        byte[] oldTemplate = this.template;
        this.template = template;
        changeSupport.firePropertyChange("template", oldTemplate, template);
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
        // Id 5 hashes to 5; unsaved rows hash to 0 until the id is set.
        hash += (employeeFingerprintID != null ? employeeFingerprintID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeefingerprint)) {
            return false;
        }
        Employeefingerprint other = (Employeefingerprint) object;
        // If either id is null the result is unequal, so unsaved templates never match even with
        // the same finger and bytes; loaded copies with equal ids do match.
        if (this.employeeFingerprintID == null || other.employeeFingerprintID == null) {
            return false;
        }
        return this.employeeFingerprintID.equals(other.employeeFingerprintID);
    }

    @Override
    public String toString() {
        // Only the id is shown; the template bytes never appear.
        return "entity.Employeefingerprint[ employeeFingerprintID=" + employeeFingerprintID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeFingerprintID;
    }

    @Override
    public String getSaveError() {
        // Finger number and template may both be null; only the employee is required.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
