/*
 * Maps one training or recognition entry of an employee to the employeetraining table, holding a
 * short type code, a date, a title, a venue and remarks plus the usual audit columns. The database
 * assigns the numeric id, which drives equality, hashing, toString and getPrimarykey. Each setter
 * fires a property change through the inherited changeSupport so bound forms follow edits, and
 * getSaveError requires only an employee.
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
 * Training of an employee; type "AR" marks an award or recognition.
 */
@Entity
@Table(name = "employeetraining")
@NamedQueries({
    @NamedQuery(name = "Employeetraining.findAll", query = "SELECT e FROM Employeetraining e")})
public class Employeetraining extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database identity column, so it stays null until the row is persisted and
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeTrainingID", nullable = false)
    private Integer employeeTrainingID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // The column holds at most 10 characters and nothing here checks the value, so any code, or
    // null, is stored as given.
    @Column(name = "Type", length = 10)
    private String type;
    // Mapped as a DATE, so any time of day on the assigned Date is not kept in the database.
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;
    @Column(name = "Title", length = 255)
    private String title;
    @Column(name = "Venue", length = 255)
    private String venue;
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

    public Employeetraining() {
        // Calls the inherited create() on every construction; JPA also uses this constructor when
        // loading, then overwrites the mapped fields from the stored row.
        create();
    }

    public Integer getEmployeeTrainingID() {
        return employeeTrainingID;
    }

    public void setEmployeeTrainingID(Integer employeeTrainingID) {
        Integer oldEmployeeTrainingID = this.employeeTrainingID;
        this.employeeTrainingID = employeeTrainingID;
        changeSupport.firePropertyChange("employeeTrainingID", oldEmployeeTrainingID, employeeTrainingID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // The old value is captured before assignment so listeners receive the real before and
        // after pair.
        String oldType = this.type;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String oldTitle = this.title;
        this.title = title;
        changeSupport.firePropertyChange("title", oldTitle, title);
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        String oldVenue = this.venue;
        this.venue = venue;
        changeSupport.firePropertyChange("venue", oldVenue, venue);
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
        int hash = 0;
        // Unsaved rows all hash to 0, and the hash changes once the generated id arrives, so the
        // row should not sit in a hash-based set across its first save.
        hash += (employeeTrainingID != null ? employeeTrainingID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeetraining)) {
            return false;
        }
        Employeetraining other = (Employeetraining) object;
        // Two distinct unsaved instances are never equal, even with identical type, date and
        // title.
        if (this.employeeTrainingID == null || other.employeeTrainingID == null) {
            return false;
        }
        return this.employeeTrainingID.equals(other.employeeTrainingID);
    }

    @Override
    public String toString() {
        // Shows only the id, so an unsaved entry prints as employeeTrainingID=null.
        return "entity.Employeetraining[ employeeTrainingID=" + employeeTrainingID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Null until the database has assigned the id.
        return employeeTrainingID;
    }

    @Override
    public String getSaveError() {
        // Type, date, title, venue and remarks may all be empty; only the employee is required.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
