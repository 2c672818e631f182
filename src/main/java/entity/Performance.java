/*
 * Maps a performance item keyed by a code the user enters, with change-firing setters and its own
 * audit columns. It may point to one Performancegroup, but that link is optional both in the
 * mapping and in getSaveError. Identity rests on performanceCode compared by value, so hashCode
 * and equals agree between new and loaded instances that share a code. New records come from the
 * no-argument constructor, while the one-argument constructor sets only the key.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Performance item keyed by performanceCode, optionally within a performance group.
 */
@Entity
@Table(name = "performance")
@NamedQueries({
    @NamedQuery(name = "Performance.findAll", query = "SELECT p FROM Performance p")})
public class Performance extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Not generated: up to 25 characters, and it must be set before saving.
    @Id
    @Basic(optional = false)
    @Column(name = "PerformanceCode", nullable = false, length = 25)
    private String performanceCode;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 100)
    private String description;
    // A nullable join without optional = false, so an item can exist without a group.
    @JoinColumn(name = "PerformanceGroupCode", referencedColumnName = "PerformanceGroupCode")
    @ManyToOne
    private Performancegroup performanceGroupCode;
    // Starts at 'A' when built with the default constructor.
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
    public Performance() {
        create();
        status = 'A';
    }

    // Sets only the key and skips create(), so the audit fields stay null and status keeps the
    // char default.
    public Performance(String performanceCode) {
        this.performanceCode = performanceCode;
    }

    public String getPerformanceCode() {
        return performanceCode;
    }

    public void setPerformanceCode(String performanceCode) {
        String oldPerformanceCode = this.performanceCode;
        this.performanceCode = performanceCode;
        changeSupport.firePropertyChange("performanceCode", oldPerformanceCode, performanceCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Performancegroup getPerformanceGroupCode() {
        return performanceGroupCode;
    }

    public void setPerformanceGroupCode(Performancegroup performanceGroupCode) {
        Performancegroup oldPerformanceGroupCode = this.performanceGroupCode;
        this.performanceGroupCode = performanceGroupCode;
        changeSupport.firePropertyChange("performanceGroupCode", oldPerformanceGroupCode, performanceGroupCode);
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
        // Uses the String hash of the code, so "P1" gives 80*31+49 = 2529; a null code gives 0.
        hash += (performanceCode != null ? performanceCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Performance)) {
            return false;
        }
        Performance other = (Performance) object;
        // Two null codes count as equal, and the comparison is case-sensitive.
        if ((this.performanceCode == null && other.performanceCode != null) || (this.performanceCode != null && !this.performanceCode.equals(other.performanceCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description, which the column requires but which is null on a new instance
        // until it is set.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return performanceCode;
    }

    @Override
    public String getSaveError() {
        if (performanceCode == null) { return msgValueRequired("Performance Code"); }
        if (description == null) { return msgValueRequired("Description"); }
        return msgNoError();
    }

}
