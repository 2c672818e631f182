/*
 * Maps a performance group keyed by a code the user enters, with change-firing setters and its own
 * audit columns. Performance rows point to a group through their optional performanceGroupCode.
 * Identity is the code compared by value, so a new instance given an existing code equals the
 * loaded row that has that code. New records come from the no-argument constructor, while the
 * one-argument constructor sets only the key. getSaveError names the first missing required value.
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
 * Performance group keyed by performanceGroupCode.
 */
@Entity
@Table(name = "performancegroup")
@NamedQueries({
    @NamedQuery(name = "Performancegroup.findAll", query = "SELECT p FROM Performancegroup p")})
public class Performancegroup extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Not generated and up to 25 characters. The same value appears in the PerformanceGroupCode
    // join column of Performance.
    @Id
    @Basic(optional = false)
    @Column(name = "PerformanceGroupCode", nullable = false, length = 25)
    private String performanceGroupCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    // A status character; nothing here limits its values beyond the 'A' set by the default
    // constructor.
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
    public Performancegroup() {
        create();
        status = 'A';
    }

    // Sets only the key and skips create(), so the audit fields stay null and status keeps the
    // char default.
    public Performancegroup(String performanceGroupCode) {
        this.performanceGroupCode = performanceGroupCode;
    }

    public String getPerformanceGroupCode() {
        return performanceGroupCode;
    }

    public void setPerformanceGroupCode(String performanceGroupCode) {
        String oldPerformanceGroupCode = this.performanceGroupCode;
        this.performanceGroupCode = performanceGroupCode;
        changeSupport.firePropertyChange("performanceGroupCode", oldPerformanceGroupCode, performanceGroupCode);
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
        // Uses the String hash of the code, so "G1" gives 71*31+49 = 2250; a null code gives 0.
        hash += (performanceGroupCode != null ? performanceGroupCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Also rejects null, since null is not an instance of any type.
        if (!(object instanceof Performancegroup)) {
            return false;
        }
        Performancegroup other = (Performancegroup) object;
        // The comparison is case-sensitive, and two null codes count as equal.
        if ((this.performanceGroupCode == null && other.performanceGroupCode != null) || (this.performanceGroupCode != null && !this.performanceGroupCode.equals(other.performanceGroupCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description rather than the code.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return performanceGroupCode;
    }

    @Override
    public String getSaveError() {
        if (performanceGroupCode == null) { return msgValueRequired("Performance Group Code"); }
        if (description == null) { return msgValueRequired("Description"); }
        return msgNoError();
    }

}
