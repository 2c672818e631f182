/*
 * Maps a row of the series table: a text prefix as key, a description, the last number used, a
 * digit count, a status character and audit columns. Both constructors give a new instance the
 * same defaults, the one-argument one by delegating to the no-argument one before assigning the
 * key. Setters store the value and then report the old and new value through the inherited
 * changeSupport, and equals and hashCode use only the prefix.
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
 * Code series keyed by its prefix (e.g. "PL-"): the next code is the prefix plus lastNumber + 1,
 * zero-padded to length digits (BaseMaster.generateSeries).
 */
@Entity
@Table(name = "series")
@NamedQueries({
    // No filter on status, so findAll returns every series whatever its status.
    @NamedQuery(name = "Series.findAll", query = "SELECT s FROM Series s")})
public class Series extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The prefix itself is the key, so each prefix has at most one row and its counter.
    @Id
    @Basic(optional = false)
    @Column(name = "SeriesCode", nullable = false, length = 25)
    private String seriesCode;
    @Column(name = "Description", length = 100)
    private String description;
    // An int, so a new series starts at 0; by the class comment's rule, lastNumber 0 with length 4
    // gives the prefix followed by "0001" next.
    @Basic(optional = false)
    @Column(name = "LastNumber", nullable = false)
    private int lastNumber;
    // The digit count used for padding; with 4, the numbers 1 to 9999 fit in the padded width.
    @Basic(optional = false)
    @Column(name = "Length", nullable = false)
    private int length;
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

    // Stamps the creation fields; a new series starts at 0 with 4 digits.
    public Series() {
        create();
        status = 'A';
        // Fields not set here keep Java defaults: lastNumber 0 and description null.
        length = 4;
    }

    // Also stamped and defaulted, so a series created for a new prefix can be persisted as is.
    public Series(String seriesCode) {
        this();
        this.seriesCode = seriesCode;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        String oldSeriesCode = this.seriesCode;
        this.seriesCode = seriesCode;
        changeSupport.firePropertyChange("seriesCode", oldSeriesCode, seriesCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public int getLastNumber() {
        return lastNumber;
    }

    public void setLastNumber(int lastNumber) {
        // Reading the old counter first lets listeners see both values, e.g. 41 then 42.
        int oldLastNumber = this.lastNumber;
        this.lastNumber = lastNumber;
        changeSupport.firePropertyChange("lastNumber", oldLastNumber, lastNumber);
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        int oldLength = this.length;
        this.length = length;
        changeSupport.firePropertyChange("length", oldLength, length);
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
        // A null prefix hashes to 0, consistent with equals treating two null prefixes as equal.
        hash += (seriesCode != null ? seriesCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Series)) {
            return false;
        }
        Series other = (Series) object;
        // False when exactly one prefix is null or both differ; "PL-" matches "PL-" but not "PL",
        // and two null prefixes are equal.
        if ((this.seriesCode == null && other.seriesCode != null) || (this.seriesCode != null && !this.seriesCode.equals(other.seriesCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description, a nullable column, so a series without one converts to null
        // rather than to its prefix.
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return seriesCode;
    }

    @Override
    public String getSaveError() {
        // Only the prefix is required; description may be null, while lastNumber and length are
        // primitives that always hold a number.
        if (seriesCode == null) { return msgValueRequired("Series Code"); }
        return msgNoError();
    }

}
