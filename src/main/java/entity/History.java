/*
 * Maps one row of the history table, an audit entry that records a change as four descriptive
 * strings (a base class, a type, a key in text form and details), the user who made it, and a
 * required link to a Dtr record. The entry also keeps the old and new date-times and optional old
 * and new type strings. Most setters report the old and new values through the inherited
 * changeSupport, and the listener methods at the end register observers on that same object.
 * Identity rests only on the generated historyID.
 */
package entity;

import java.beans.PropertyChangeListener;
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
 * The named query History.findAll loads every row.
 */
@Entity
@Table(name = "history")
@NamedQueries({
    @NamedQuery(name = "History.findAll", query = "SELECT h FROM History h")})
public class History extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // The database assigns this identity column on insert; hashCode and equals use only this
    // field.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HistoryID", nullable = false)
    private Integer historyID;
    @Basic(optional = false)
    @Column(name = "BaseClass", nullable = false, length = 200)
    private String baseClass;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false, length = 200)
    private String type;
    // The key of the record being described is stored as text of up to 200 characters, so keys of
    // any type can be recorded in one column.
    @Basic(optional = false)
    @Column(name = "PrimaryKey", nullable = false, length = 200)
    private String primaryKey;
    @Basic(optional = false)
    @Column(name = "Details", nullable = false, length = 200)
    private String details;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Basic(optional = false)
    @Column(name = "UserID", nullable = false, length = 15)
    private String userID;
    // This link is required, so an entry cannot be inserted without its Dtr row.
    @JoinColumn(name = "dtrID", referencedColumnName = "dtrID", nullable = false)
    @ManyToOne(optional = false)
    private Dtr dtr;
    // Both date-times are required columns; oldType and newType below are nullable and may stay
    // empty.
    @Basic(optional = false)
    @Column(name = "OldDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date oldDateTime;
    @Basic(optional = false)
    @Column(name = "NewDateTime", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date newDateTime;
    @Column(name = "OldType")
    private String oldType;
    @Column(name = "NewType")
    private String newType;
    
    // Runs the inherited create(), as the four-argument constructor also does.
    public History() {
        create();
    }

    // Assigns the four strings directly, without change events, and then runs create(). The user
    // ID, Dtr link and both date-times are still unset and must be filled before a save, because
    // those columns are non-null.
    public History(String baseClass, String type, String primaryKey, String details) {
        this.baseClass = baseClass;
        this.type = type;
        this.primaryKey = primaryKey;
        this.details = details;
        create();
    }
    
    public Integer getHistoryID() {
        return historyID;
    }

    public void setHistoryID(Integer historyID) {
        Integer oldHistoryID = this.historyID;
        this.historyID = historyID;
        changeSupport.firePropertyChange("historyID", oldHistoryID, historyID);
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        String oldUserID = this.userID;
        this.userID = userID;
        changeSupport.firePropertyChange("userID", oldUserID, userID);
    }

    public Dtr getDtr() {
        return dtr;
    }

    // This setter assigns the field without firing a property change, so listeners are not told
    // when the linked Dtr is replaced.
    public void setDtr(Dtr dtr) {
        this.dtr = dtr;
    }

    public Date getOldDateTime() {
        return oldDateTime;
    }

    public void setOldDateTime(Date oldDateTime) {
        Date oldOldDateTime = this.oldDateTime;
        this.oldDateTime = oldDateTime;
        changeSupport.firePropertyChange("oldDateTime", oldOldDateTime, oldDateTime);
    }

    public Date getNewDateTime() {
        return newDateTime;
    }

    public void setNewDateTime(Date newDateTime) {
        Date oldNewDateTime = this.newDateTime;
        this.newDateTime = newDateTime;
        changeSupport.firePropertyChange("newDateTime", oldNewDateTime, newDateTime);
    }

    public String getOldType() {
        return oldType;
    }

    public void setOldType(String oldType) {
        String oldOldType = this.oldType;
        this.oldType = oldType;
        changeSupport.firePropertyChange("oldType", oldOldType, oldType);
    }

    public String getNewType() {
        return newType;
    }

    public void setNewType(String newType) {
        String oldNewType = this.newType;
        this.newType = newType;
        changeSupport.firePropertyChange("newType", oldNewType, newType);
    }

    
    public String getBaseClass() {
        return baseClass;
    }

    public void setBaseClass(String baseClass) {
        String oldBaseClass = this.baseClass;
        this.baseClass = baseClass;
        changeSupport.firePropertyChange("baseClass", oldBaseClass, baseClass);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        String oldPrimaryKey = this.primaryKey;
        this.primaryKey = primaryKey;
        changeSupport.firePropertyChange("primaryKey", oldPrimaryKey, primaryKey);
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        String oldDetails = this.details;
        this.details = details;
        changeSupport.firePropertyChange("details", oldDetails, details);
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
    public int hashCode() {
        int hash = 0;
        // A null historyID contributes 0, so every unsaved entry shares one hash code.
        hash += (historyID != null ? historyID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof History)) {
            return false;
        }
        History other = (History) object;
        // Entries are equal only when their historyID values match, and two unsaved entries with
        // null IDs also count as equal.
        if ((this.historyID == null && other.historyID != null) || (this.historyID != null && !this.historyID.equals(other.historyID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.History[ historyID=" + historyID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getSaveError() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getUpdatedID() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setUpdatedID(String updatedID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Date getUpdatedDate() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Registers the listener on the same changeSupport that the firing setters use, so a listener
    // added here receives every field change except those to dtr.
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removes a listener from that same shared changeSupport.
        changeSupport.removePropertyChangeListener(listener);
    }
}
