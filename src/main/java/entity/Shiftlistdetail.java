/*
 * Maps one row of the shiftlistdetail table: a calendar day inside a Shiftlistsummary and the
 * Shift picked for that day, plus who created or last updated the row and when. Each setter stores
 * the new value and then passes the old and new values to the inherited changeSupport, so
 * listeners on the entity see each edit. Identity rests on the database-generated id: hashCode,
 * equals and getPrimarykey all read it. getSaveError checks the two required fields in a fixed
 * order and returns the message for the first one that is missing.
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
 * Shift of one day within a Shiftlistsummary; a null shiftCode leaves the day's shift as it is.
 */
@Entity
@Table(name = "shiftlistdetail")
@NamedQueries({
    @NamedQuery(name = "Shiftlistdetail.findAll", query = "SELECT s FROM Shiftlistdetail s")})
public class Shiftlistdetail extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation the database picks the value on insert, so this field stays null
    // until the row has been written and the provider reads the key back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ShiftListDetailID", nullable = false)
    private Integer shiftListDetailID;
    // This side owns the foreign key. The summary a day is saved under is whatever is set here;
    // adding the row to the summary's list is not enough. getSaveError reports a null value.
    @JoinColumn(name = "ShiftListSummaryID", referencedColumnName = "ShiftListSummaryID", nullable = false)
    @ManyToOne(optional = false)
    private Shiftlistsummary shiftListSummaryID;
    // With the DATE temporal type only the calendar day is stored, and any time of day in the Date
    // is dropped on save.
    @Basic(optional = false)
    @Column(name = "ShiftDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date shiftDate;
    // This link is optional (no optional=false, nullable column), unlike the summary link above.
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    // The column holds at most 15 characters.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    // The update pair is nullable, unlike the created pair, so a row that was never edited can
    // leave both unset.
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // Every instance runs the inherited create() hook, including those the JPA provider builds
    // through this no-argument constructor when it loads rows.
    public Shiftlistdetail() {
        create();
    }

    public Integer getShiftListDetailID() {
        return shiftListDetailID;
    }

    public void setShiftListDetailID(Integer shiftListDetailID) {
        // The old value is read before assigning so the change event can carry both values. Every
        // setter below repeats this pattern.
        Integer oldShiftListDetailID = this.shiftListDetailID;
        this.shiftListDetailID = shiftListDetailID;
        changeSupport.firePropertyChange("shiftListDetailID", oldShiftListDetailID, shiftListDetailID);
    }

    public Shiftlistsummary getShiftListSummaryID() {
        return shiftListSummaryID;
    }

    public void setShiftListSummaryID(Shiftlistsummary shiftListSummaryID) {
        Shiftlistsummary oldShiftListSummaryID = this.shiftListSummaryID;
        this.shiftListSummaryID = shiftListSummaryID;
        changeSupport.firePropertyChange("shiftListSummaryID", oldShiftListSummaryID, shiftListSummaryID);
    }

    public Date getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(Date shiftDate) {
        Date oldShiftDate = this.shiftDate;
        this.shiftDate = shiftDate;
        changeSupport.firePropertyChange("shiftDate", oldShiftDate, shiftDate);
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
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
        // The hash is the id's hash, or 0 while the id is null. It changes when the id is
        // assigned, so add a new row to hash-based collections only after it has been saved.
        hash += (shiftListDetailID != null ? shiftListDetailID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Shiftlistdetail)) {
            return false;
        }
        Shiftlistdetail other = (Shiftlistdetail) object;
        // This null check keeps equals in line with the id-only hashCode. Two unsaved rows are
        // unequal even when all their other fields match.
        if (this.shiftListDetailID == null || other.shiftListDetailID == null) {
            return false;
        }
        return this.shiftListDetailID.equals(other.shiftListDetailID);
    }

    @Override
    public String toString() {
        // Only the id is shown, so every unsaved row prints shiftListDetailID=null.
        return "entity.Shiftlistdetail[ shiftListDetailID=" + shiftListDetailID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // This returns the Integer id as an Object, or null before the first save.
        return shiftListDetailID;
    }

    @Override
    public String getSaveError() {
        // The checks run in this order, so when both the summary and the date are null, only the
        // "Shift List" message comes back. Fix that field and the date check is reached next.
        if (shiftListSummaryID == null) { return msgValueRequired("Shift List"); }
        if (shiftDate == null) { return msgValueRequired("Shift Date"); }
        return msgNoError();
    }

}
