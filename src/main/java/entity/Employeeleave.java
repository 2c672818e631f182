/*
 * Maps one leave credit row, tying an employee to a leave type with a number of allocated days and
 * a number of used days. The available balance is never stored: getAvailable derives it as
 * allocated minus used, and the setters for both inputs fire an extra "available" change so bound
 * views stay current. recomputeUsed rebuilds used from the active entries of leaveList, the
 * collection of Leaves rows that point back at this credit. Equality and hashing use the
 * database-generated id, and getSaveError requires both employee and leave type before a save.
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
 * Leave credit of an employee for one leave type: allocated days, used days (the active leaves
 * in leaveList) and the available balance.
 */
@Entity
@Table(name = "employeeleave")
@NamedQueries({
    @NamedQuery(name = "Employeeleave.findAll", query = "SELECT e FROM Employeeleave e")})
public class Employeeleave extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Filled by the database identity column, so it stays null until the row is persisted and
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeLeaveID", nullable = false)
    private Integer employeeLeaveID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "LeaveTypeCode", referencedColumnName = "LeaveTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Leavetype leaveTypeCode;
    // Stored as float while used is a double, so getAvailable promotes allocated to double before
    // subtracting.
    @Basic(optional = false)
    @Column(name = "Allocated", nullable = false)
    private float allocated;
    @Basic(optional = false)
    @Column(name = "Used", nullable = false)
    private double used;
    // Starts as 'A'; recomputeUsed counts only leaves whose own status is 'A'.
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
    // Owned by the employeeLeaveID field of Leaves; merge and refresh cascade to the listed
    // leaves, but persist and remove do not, so new or deleted leaves must be saved on their own.
    @OneToMany(cascade = {CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "employeeLeaveID")
    private List<Leaves> leaveList;

    // leaveList starts empty, because Leaves adds itself to it before any save.
    public Employeeleave() {
        create();
        // A new credit is active from the start.
        status = 'A';
        // Gives recomputeUsed a list to walk even before any leaves exist, so an empty list yields
        // 0 used.
        leaveList = new ArrayList<>();
    }

    public Integer getEmployeeLeaveID() {
        return employeeLeaveID;
    }

    public void setEmployeeLeaveID(Integer employeeLeaveID) {
        Integer oldEmployeeLeaveID = this.employeeLeaveID;
        this.employeeLeaveID = employeeLeaveID;
        changeSupport.firePropertyChange("employeeLeaveID", oldEmployeeLeaveID, employeeLeaveID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Leavetype getLeaveTypeCode() {
        return leaveTypeCode;
    }

    public void setLeaveTypeCode(Leavetype leaveTypeCode) {
        Leavetype oldLeaveTypeCode = this.leaveTypeCode;
        this.leaveTypeCode = leaveTypeCode;
        changeSupport.firePropertyChange("leaveTypeCode", oldLeaveTypeCode, leaveTypeCode);
    }

    public float getAllocated() {
        return allocated;
    }

    public void setAllocated(float allocated) {
        // The old balance must be read before allocated changes; read afterwards it would equal
        // the new one and no "available" event would be fired. With 10 allocated and 3 used,
        // setAllocated(12) fires allocated 10 to 12 and available 7 to 9.
        double oldAvailable = getAvailable();
        float oldAllocated = this.allocated;
        this.allocated = allocated;
        changeSupport.firePropertyChange("allocated", oldAllocated, allocated);
        changeSupport.firePropertyChange("available", oldAvailable, getAvailable());
    }

    public double getUsed() {
        return used;
    }

    public void setUsed(double used) {
        // Same ordering as setAllocated: capture the balance first, then fire both the used and
        // the derived available change.
        double oldAvailable = getAvailable();
        double oldUsed = this.used;
        this.used = used;
        changeSupport.firePropertyChange("used", oldUsed, used);
        changeSupport.firePropertyChange("available", oldAvailable, getAvailable());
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
        // Unsaved rows all hash to 0, and the hash changes once the generated id is assigned, so a
        // row placed in a hash-based set before saving is looked up under a different hash
        // afterwards.
        int hash = 0;
        hash += (employeeLeaveID != null ? employeeLeaveID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeeleave)) {
            return false;
        }
        Employeeleave other = (Employeeleave) object;
        // Two distinct unsaved instances are never equal, even when every other field matches.
        if (this.employeeLeaveID == null || other.employeeLeaveID == null) {
            return false;
        }
        return this.employeeLeaveID.equals(other.employeeLeaveID);
    }

    @Override
    public String toString() {
        // Shown in the leave lookup: type code and available days.
        if (leaveTypeCode == null) {
            return "";
        }
        // The balance is passed through round2 before it is shown; with 10 allocated and 2.5 used
        // the figure in parentheses comes from 7.5.
        return leaveTypeCode.getLeaveTypeCode() + " (" + round2(getAvailable()) + ")";
    }

    @Override
    public Object getPrimarykey() {
        return employeeLeaveID;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and report only the first missing value, so a row lacking both shows
        // only the employee message.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (leaveTypeCode == null) {
            return msgValueRequired("Leave Type");
        }
        return msgNoError();
    }

    public double getAvailable() {
        // Can go negative when used exceeds allocated, such as 5 allocated and 6.5 used giving
        // -1.5.
        return allocated - used;
    }

    public List<Leaves> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<Leaves> leaveList) {
        // Replaces the list reference outright with no change event; recomputeUsed then walks
        // whatever list was given and fails on null.
        this.leaveList = leaveList;
    }

    /**
     * Sets used to the days of the active ('A') leaves in leaveList.
     */
    public void recomputeUsed() {
        // Totals days of active leaves only: entries of 1.5 and 2 days with status 'A' plus one of
        // 1 day with another status give 3.5, which setUsed stores and announces along with the
        // new balance.
        double total = 0;
        for (Leaves leave : leaveList) {
            if (leave.getStatus() == 'A') {
                total += leave.getDays();
            }
        }
        setUsed(total);
    }

}
