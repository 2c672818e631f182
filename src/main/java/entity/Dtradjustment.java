/*
 * Maps one recorded edit of a time entry to a JPA entity with a database-assigned integer key. The
 * edit links to its Payrollhours row and stores a short type code and the time before and after
 * the edit. Setters assign and then notify changeSupport with the old and new values. equals
 * treats an unsaved edit as equal only to itself, and hashCode and getPrimarykey both follow the
 * same nullable id. getSaveError requires the parent row and the type before a save.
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
 * One punch edit of a Payrollhours row: type I1..O4 with the time before and after the edit.
 */
@Entity
@Table(name = "dtradjustment")
@NamedQueries({
    // Returns every adjustment across all Payrollhours rows, so a caller wanting one row's edits
    // must filter or use its own query.
    @NamedQuery(name = "Dtradjustment.findAll", query = "SELECT d FROM Dtradjustment d")})
public class Dtradjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY means the id is null until the insert runs, and getPrimarykey returns null until
    // then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrAdjustmentID", nullable = false)
    private Integer dtrAdjustmentID;
    // Holds the Payrollhours object, despite the field name, joined on PayrollHoursID. The
    // relation is mandatory both in the mapping and in the column.
    @JoinColumn(name = "PayrollHoursID", referencedColumnName = "PayrollHoursID", nullable = false)
    @ManyToOne(optional = false)
    private Payrollhours payrollHoursID;
    // At most 5 characters and required both by the column and by getSaveError. No check here
    // limits which codes are accepted.
    @Basic(optional = false)
    @Column(name = "Type", nullable = false, length = 5)
    private String type;
    // The time before the edit. It may be null, and getSaveError does not require it.
    @Column(name = "OriginalTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date originalTime;
    // The time after the edit, also nullable. Nothing here compares it with originalTime.
    @Column(name = "EditedTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date editedTime;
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

    // Status 'A' is set after create(). On load, JPA overwrites it with the stored status directly
    // in the field.
    public Dtradjustment() {
        create();
        status = 'A';
    }

    public Integer getDtrAdjustmentID() {
        return dtrAdjustmentID;
    }

    public void setDtrAdjustmentID(Integer dtrAdjustmentID) {
        Integer oldDtrAdjustmentID = this.dtrAdjustmentID;
        this.dtrAdjustmentID = dtrAdjustmentID;
        changeSupport.firePropertyChange("dtrAdjustmentID", oldDtrAdjustmentID, dtrAdjustmentID);
    }

    public Payrollhours getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Payrollhours payrollHoursID) {
        // Captures the previous parent row so the event reports both references under
        // "payrollHoursID".
        Payrollhours oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Date getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(Date originalTime) {
        Date oldOriginalTime = this.originalTime;
        this.originalTime = originalTime;
        changeSupport.firePropertyChange("originalTime", oldOriginalTime, originalTime);
    }

    public Date getEditedTime() {
        return editedTime;
    }

    public void setEditedTime(Date editedTime) {
        Date oldEditedTime = this.editedTime;
        this.editedTime = editedTime;
        changeSupport.firePropertyChange("editedTime", oldEditedTime, editedTime);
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

    @Override
    public int hashCode() {
        // Unsaved adjustments hash to 0. After the database assigns id 12, the hash becomes 12, so
        // the value changes across a save.
        int hash = 0;
        hash += (dtrAdjustmentID != null ? dtrAdjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Dtradjustment)) {
            return false;
        }
        Dtradjustment other = (Dtradjustment) object;
        // A saved and an unsaved adjustment never match, even if every other field is the same.
        if (this.dtrAdjustmentID == null || other.dtrAdjustmentID == null) {
            return false;
        }
        // Compares the Integer values, not references: two objects each holding id 12 are equal.
        return this.dtrAdjustmentID.equals(other.dtrAdjustmentID);
    }

    @Override
    public String toString() {
        // Shows only the id, so every unsaved adjustment prints as "entity.Dtradjustment[
        // dtrAdjustmentID=null ]".
        return "entity.Dtradjustment[ dtrAdjustmentID=" + dtrAdjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return dtrAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // The parent row is checked before the type. The first missing value is the one reported.
        if (payrollHoursID == null) {
            return msgValueRequired("Payroll Hours");
        }
        if (type == null || type.isEmpty()) {
            return msgValueRequired("Type");
        }
        return msgNoError();
    }

}
