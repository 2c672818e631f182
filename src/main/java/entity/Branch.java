/*
 * Maps one row of the branch table to a JPA entity keyed by a branch code that the caller
 * supplies, along with a name, a one-character status and creator/updater audit columns. Each
 * setter stores the new value and then reports the old and new values to the inherited
 * changeSupport under the field's own name. Identity for equals and hashCode comes from the code
 * alone, and getPrimarykey returns that same code to the base class. getSaveError checks the two
 * required text fields before a save.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Branch keyed by branchCode; employees, movements and payrolls point at it.
 */
@Entity
@Table(name = "branch")
@NamedQueries({
    // The query returns every row regardless of status, so a caller that wants only 'A' rows must
    // filter them itself.
    @NamedQuery(name = "Branch.findAll", query = "SELECT b FROM Branch b")})
public class Branch extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key is not generated. It must be set through setBranchCode before persisting, and the
    // column holds at most 25 characters.
    @Id
    @Basic(optional = false)
    @Column(name = "BranchCode", nullable = false, length = 25)
    private String branchCode;
    @Basic(optional = false)
    @Column(name = "BranchName", nullable = false, length = 45)
    private String branchName;
    // A primitive char can never be null, and a newly built object holds 'A' from the constructor.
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
    // The update pair is nullable, unlike the created pair, so a row that was never edited may
    // have both columns empty.
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // JPA also runs this no-arg constructor when it loads a row. The @Id sits on a field, so the
    // mapping uses field access and stored values overwrite the fields directly, without calling
    // setters. status is assigned after create(), so whatever create() leaves in it is replaced by
    // 'A'.
    public Branch() {
        create();
        status = 'A';
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        // The old value is captured before the assignment so listeners receive both values. The
        // name string is what they are keyed on, so it must follow any rename of the field.
        String oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        String oldBranchName = this.branchName;
        this.branchName = branchName;
        changeSupport.firePropertyChange("branchName", oldBranchName, branchName);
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
        // Only branchCode feeds the hash, to match equals. A branch without a code hashes to 0, so
        // set the code before the object goes into a hash-based collection.
        int hash = 0;
        hash += (branchCode != null ? branchCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Branch)) {
            return false;
        }
        Branch other = (Branch) object;
        // Codes "B01" and "B01" are equal, and "B01" and "B02" are not. Two branches with null
        // codes also count as equal, because neither half of this condition fires when both are
        // null.
        if ((this.branchCode == null && other.branchCode != null) || (this.branchCode != null && !this.branchCode.equals(other.branchCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name for display, which is null until a name has been set.
        return branchName;
    }

    @Override
    public Object getPrimarykey() {
        return branchCode;
    }

    @Override
    public String getSaveError() {
        // The checks run in order and the first failure wins: with both fields empty, only the
        // Branch Code message comes back. isEmpty does not trim, so a code of a single space
        // passes.
        if (branchCode == null || branchCode.isEmpty()) {
            return msgValueRequired("Branch Code");
        }
        if (branchName == null || branchName.isEmpty()) {
            return msgValueRequired("Branch Name");
        }
        return msgNoError();
    }

}
