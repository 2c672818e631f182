/*
 * Maps one row of shiftlistsummary: an employee, an optional shift group, a from and a to date,
 * and the per-day Shiftlistdetail rows that point back to it. Setters record the new value and
 * report it through the inherited changeSupport, except the detail-list setter, which only
 * assigns. The detail rows own the foreign key, so a day belongs to a summary only through its own
 * setShiftListSummaryID. Cascading then carries persist, merge and remove from the summary down to
 * the details in its list. The generated id drives equality, hashing and getPrimarykey.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Shift list of one employee over a date range; its rows are the per-day Shiftlistdetail entries.
 */
@Entity
@Table(name = "shiftlistsummary")
@NamedQueries({
    @NamedQuery(name = "Shiftlistsummary.findAll", query = "SELECT s FROM Shiftlistsummary s")})
public class Shiftlistsummary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The value is assigned by the database on insert and is null before that, which makes
    // hashCode give 0.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ShiftListSummaryID", nullable = false)
    private Integer shiftListSummaryID;
    // This is a required link (optional=false, NOT NULL column). getSaveError tests it first.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // This group link is optional; the column accepts null and getSaveError does not check it.
    @JoinColumn(name = "ShiftGroupCode", referencedColumnName = "ShiftGroupCode")
    @ManyToOne
    private Shiftgroup shiftGroupCode;
    // With the DATE temporal type only the day part of dateFrom and dateTo is stored.
    @Basic(optional = false)
    @Column(name = "DateFrom", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateFrom;
    @Basic(optional = false)
    @Column(name = "DateTo", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateTo;
    // mappedBy points at the field in Shiftlistdetail, so this list does not write the foreign
    // key. CascadeType.ALL means saving, merging or removing the summary does the same to every
    // detail in the list. Removing a detail from the list alone does not delete its row.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "shiftListSummaryID")
    private List<Shiftlistdetail> shiftlistdetailList;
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

    // create() runs before the list is set, and the list starts empty so callers can add details
    // right away without a null check.
    public Shiftlistsummary() {
        create();
        shiftlistdetailList = new ArrayList<>();
    }

    public Integer getShiftListSummaryID() {
        return shiftListSummaryID;
    }

    public void setShiftListSummaryID(Integer shiftListSummaryID) {
        Integer oldShiftListSummaryID = this.shiftListSummaryID;
        this.shiftListSummaryID = shiftListSummaryID;
        // As in every setter, the old value is captured first so the event carries both old and
        // new.
        changeSupport.firePropertyChange("shiftListSummaryID", oldShiftListSummaryID, shiftListSummaryID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Shiftgroup getShiftGroupCode() {
        return shiftGroupCode;
    }

    public void setShiftGroupCode(Shiftgroup shiftGroupCode) {
        Shiftgroup oldShiftGroupCode = this.shiftGroupCode;
        this.shiftGroupCode = shiftGroupCode;
        changeSupport.firePropertyChange("shiftGroupCode", oldShiftGroupCode, shiftGroupCode);
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        Date oldDateFrom = this.dateFrom;
        this.dateFrom = dateFrom;
        changeSupport.firePropertyChange("dateFrom", oldDateFrom, dateFrom);
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        Date oldDateTo = this.dateTo;
        this.dateTo = dateTo;
        changeSupport.firePropertyChange("dateTo", oldDateTo, dateTo);
    }

    public List<Shiftlistdetail> getShiftlistdetailList() {
        // This returns the live list, not a copy, so adding or removing elements changes this
        // entity directly.
        return shiftlistdetailList;
    }

    public void setShiftlistdetailList(List<Shiftlistdetail> shiftlistdetailList) {
        // This is the only setter that fires no change event, so listeners hear nothing when the
        // whole list is replaced.
        this.shiftlistdetailList = shiftlistdetailList;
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
        // The hash is 0 until the id is set and then follows the id, so keep unsaved summaries out
        // of hash sets and maps that must still find them after saving.
        hash += (shiftListSummaryID != null ? shiftListSummaryID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Shiftlistsummary)) {
            return false;
        }
        Shiftlistsummary other = (Shiftlistsummary) object;
        // This null test keeps equals consistent with the id-only hash. Unsaved rows all hash to 0
        // but never compare equal.
        if (this.shiftListSummaryID == null || other.shiftListSummaryID == null) {
            return false;
        }
        return this.shiftListSummaryID.equals(other.shiftListSummaryID);
    }

    @Override
    public String toString() {
        // Only the id is printed, so every unsaved summary prints shiftListSummaryID=null.
        return "entity.Shiftlistsummary[ shiftListSummaryID=" + shiftListSummaryID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // This returns the generated Integer id as an Object, or null before the first save.
        return shiftListSummaryID;
    }

    @Override
    public String getSaveError() {
        // The order is Employee, Date From, Date To, and the first missing value wins. For
        // example, with an employee set but both dates null, the result is the "Date From" message
        // only.
        if (employeeCode == null) { return msgValueRequired("Employee"); }
        if (dateFrom == null) { return msgValueRequired("Date From"); }
        if (dateTo == null) { return msgValueRequired("Date To"); }
        return msgNoError();
    }

}
