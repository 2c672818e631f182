/*
 * Maps a leave-type row keyed by a code the user enters, not one the database generates, with
 * change-firing setters and its own audit columns. Identity rests on that code: hashCode and
 * equals compare leaveTypeCode by value, so a new instance and a loaded instance with the same
 * code are equal. New records come from the no-argument constructor, while the one-argument
 * constructor sets only the key. getSaveError is the check to run before a save and names the
 * first missing required value.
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
 * Leave type keyed by leaveTypeCode ("VL", "SL", ...); paid decides whether its leaves are paid.
 */
@Entity
@Table(name = "leavetype")
@NamedQueries({
    @NamedQuery(name = "Leavetype.findAll", query = "SELECT l FROM Leavetype l")})
public class Leavetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Not generated: it must be set before saving, and the column limits it to 15 characters.
    @Id
    @Basic(optional = false)
    @Column(name = "LeaveTypeCode", nullable = false, length = 15)
    private String leaveTypeCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    // A primitive boolean, so a new leave type is unpaid until setPaid(true) is called.
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private boolean paid;
    // A single-character status. The default constructor sets 'A'; the second constructor leaves
    // it at the char default of zero.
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

    // Stamps the creation fields and starts the record active.
    public Leavetype() {
        create();
        status = 'A';
    }

    // Sets only the key and skips create(), so the audit fields stay null and status keeps its
    // default.
    public Leavetype(String leaveTypeCode) {
        this.leaveTypeCode = leaveTypeCode;
    }

    public String getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(String leaveTypeCode) {
        String oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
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
        int hash = 0;
        // Uses the String hash of the code, so "VL" gives 86*31+76 = 2742; a null code gives 0.
        hash += (leaveTypeCode != null ? leaveTypeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails this instanceof test, so the method returns false.
        if (!(object instanceof Leavetype)) {
            return false;
        }
        Leavetype other = (Leavetype) object;
        // Codes compare with String.equals, so case matters and "vl" differs from "VL". Two
        // instances that both have a null code count as equal.
        if ((this.leaveTypeCode == null && other.leaveTypeCode != null) || (this.leaveTypeCode != null && !this.leaveTypeCode.equals(other.leaveTypeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description rather than the code, so that is the text produced wherever the
        // object is turned into a string.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return leaveTypeCode;
    }

    @Override
    public String getSaveError() {
        if (leaveTypeCode == null) { return msgValueRequired("Leave Type Code"); }
        if (description == null) { return msgValueRequired("Description"); }
        return msgNoError();
    }

}
