/*
 * Maps one holiday row to a persistent bean whose setters report each change, as an old and new
 * value, through the inherited changeSupport; the audit fields live in the entity's own columns.
 * The holiday owns its division rows: holidaypositionList is the inverse side of Holidayposition's
 * holidayID field, and cascade ALL carries persist, merge and remove from a holiday to every row
 * in that list. Identity rests on the generated holidayID alone, so hashCode and equals give
 * stable results only once the row has been saved. getSaveError is the check to run before a save
 * and reports the first required value that is missing.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Holiday on a date, of type "Legal" or "Special". With holidayposition rows it applies only to
 * employees of those divisions (PayrollProcessing.generateHours).
 */
@Entity
@Table(name = "holiday")
@NamedQueries({
    @NamedQuery(name = "Holiday.findAll", query = "SELECT h FROM Holiday h")})
public class Holiday extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database on insert (IDENTITY), so it stays null on a new instance until the
    // row is persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HolidayID", nullable = false)
    private Integer holidayID;
    // Date-only column: the time part of the Date is not stored.
    @Basic(optional = false)
    @Column(name = "Date", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date date;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false, length = 15)
    private String type;
    @Column(name = "Description", length = 100)
    private String description;
    // mappedBy names the Java field in Holidayposition, not a column, so renaming that field means
    // changing this attribute too. A row added to this list must also have its holidayID set to
    // this holiday, because the owning side is what fills the foreign key.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "holidayID")
    private List<Holidayposition> holidaypositionList;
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

    // Calls the inherited create() and starts with an empty, mutable list, so callers can add
    // division rows at once without a null check.
    public Holiday() {
        create();
        holidaypositionList = new ArrayList<>();
    }

    public Integer getHolidayID() {
        return holidayID;
    }

    public void setHolidayID(Integer holidayID) {
        Integer oldHolidayID = this.holidayID;
        this.holidayID = holidayID;
        changeSupport.firePropertyChange("holidayID", oldHolidayID, holidayID);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public List<Holidayposition> getHolidaypositionList() {
        return holidaypositionList;
    }

    // Unlike the other setters this one fires no property change, so listeners are not told when
    // the whole list is replaced.
    public void setHolidaypositionList(List<Holidayposition> holidaypositionList) {
        this.holidaypositionList = holidaypositionList;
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
        hash += (holidayID != null ? holidayID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Holiday)) {
            return false;
        }
        Holiday other = (Holiday) object;
        if (this.holidayID == null || other.holidayID == null) {
            return false;
        }
        // Two holidays loaded with id 7 are equal; a saved one and an unsaved one never are.
        return this.holidayID.equals(other.holidayID);
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public Object getPrimarykey() {
        return holidayID;
    }

    @Override
    public String getSaveError() {
        if (date == null) { return msgValueRequired("Date"); }
        if (type == null) { return msgValueRequired("Type"); }
        return msgNoError();
    }

}
