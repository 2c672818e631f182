/*
 * Maps a row of the reason table to an entity that pairs a reason code with a description, a
 * status flag and audit columns, and defines a findAll named query that loads every row. The
 * no-argument constructor runs the inherited create() and starts the reason at status 'A'; the
 * other two constructors assign only their arguments. Setters publish old and new values through
 * the inherited changeSupport, and getSaveError guards the code and description before a save. The
 * reason code alone serves as the primary key and as the basis of equals and hashCode.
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

@Entity
@Table(name = "reason")
@NamedQueries({
    @NamedQuery(name = "Reason.findAll", query = "SELECT r FROM Reason r")})
public class Reason extends BaseEntity implements Serializable {

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    // Nullable column that is null until an update sets it.
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    private static final long serialVersionUID = 1L;
    // Primary key of up to 45 characters. The no-argument constructor leaves it null, so
    // getSaveError rejects such a reason until a code is set.
    @Id
    @Basic(optional = false)
    @Column(name = "ReasonCode", nullable = false, length = 45)
    private String reasonCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    
    // Calls the inherited create() before setting status 'A', so 'A' holds after construction.
    public Reason() {
        create();
        status = 'A';
    }

    public Reason(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    // Assigns the five non-null columns directly, without create().
    public Reason(String reasonCode, String description, char status, String createdID, Date createdDate) {
        this.reasonCode = reasonCode;
        this.description = description;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        String oldReasonCode = this.reasonCode;
        this.reasonCode = reasonCode;
        changeSupport.firePropertyChange("reasonCode", oldReasonCode, reasonCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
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
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    // The hash equals the reason code's string hash, or 0 when the code is null. For example, "R1"
    // gives 82 * 31 + 49 = 2591.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (reasonCode != null ? reasonCode.hashCode() : 0);
        return hash;
    }

    // Compares reason codes only: both null counts as equal, and any non-Reason argument is
    // unequal.
    @Override
    public boolean equals(Object object) {
        
        if (!(object instanceof Reason)) {
            return false;
        }
        Reason other = (Reason) object;
        if ((this.reasonCode == null && other.reasonCode != null) || (this.reasonCode != null && !this.reasonCode.equals(other.reasonCode))) {
            return false;
        }
        return true;
    }

    // The string form is the description, which is null until set.
    @Override
    public String toString() {
        return description;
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
    public Object getPrimarykey() {
        return reasonCode;
    }
    
    // Returns the message for the first null field, checking the code and then the description.
    // Empty strings are not rejected, and msgNoError() is returned only when both are non-null.
    @Override
    public String getSaveError()
    {
        if (reasonCode == null) {
            return msgValueRequired("Code");
        }
        if (description == null) {
            return msgValueRequired("Description");
        }
        

        return msgNoError();
    }

}
