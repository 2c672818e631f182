/*
 * Maps one row of the department table as a JPA entity keyed by departmentCode, linking a manager
 * Employee and listing the employees and employee movements that point back to it. The no-argument
 * constructor stamps the creator and sets status 'A'. The other two constructors assign fields
 * directly, so they neither stamp nor fire events. Scalar and manager setters report changes
 * through the inherited changeSupport; equality, hashing and getPrimarykey use the key alone, and
 * getSaveError requires both code and name.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "department")
@NamedQueries({
    // Returns every department, with no filter or ordering.
    @NamedQuery(name = "Department.findAll", query = "SELECT d FROM Department d")})
public class Department extends  BaseEntity implements Serializable {

    // Inverse side with no cascade: saving or removing a department does nothing to
    // Employeemovement rows, whose departmentCode field owns the link.
    @OneToMany(mappedBy = "departmentCode")
    private List<Employeemovement> employeemovementList;

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "DepartmentCode", nullable = false, length = 25)
    private String departmentCode;
    @Basic(optional = false)
    @Column(name = "DepartmentName", nullable = false, length = 45)
    private String departmentName;
    // A wrapper type, so a missing value loads as null rather than 0.
    @Column(name = "Seq")
    private Integer seq;    
    // Joins the Manager column to the Employee row with that EmployeeCode.
    @JoinColumn(name = "Manager", nullable = false, referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee manager;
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
    // Cascades persist, merge and refresh to the listed employees but not remove, so removing a
    // department does not remove its employees through JPA.
    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH },mappedBy = "departmentCode")
    private List<Employee> employeeList;

    // Stamps createdID and createdDate only when a user is logged in; both lists stay null until
    // set or loaded.
    public Department() {
        create();
        status = 'A'; 
    }

    public Department(String departmentCode) {
        this.departmentCode = departmentCode;
    }
    
    // Assigns fields directly, so no property events fire and the update columns stay null; the
    // caller supplies the audit values.
    public Department(String departmentCode, String departmentName, char status, String createdID, Date createdDate) {
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;       
        
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    // Changing the key after the object is in a HashSet or HashMap changes its hash, so that entry
    // can no longer be found.
    public void setDepartmentCode(String departmentCode) {
        String oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;    
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        String oldDepartmentName = this.departmentName;
        this.departmentName = departmentName;
        changeSupport.firePropertyChange("departmentName", oldDepartmentName, departmentName);
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    public Employee getManager() {
        return manager;
    }

    // PropertyChangeSupport compares managers with Employee's equals, so replacing a manager with
    // an equal instance fires no event.
    public void setManager(Employee manager) {
        Employee oldManager = this.manager;
        this.manager = manager;
        changeSupport.firePropertyChange("manager", oldManager, manager);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

  

    // Department does not override addUpdateListener, so the listed employees get no listener from
    // it.
    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    // Replaces the reference without firing an event, so an update listener does not stamp for it;
    // setEmployeemovementList behaves the same way.
    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, which matches equals treating two key-less departments as equal.
        hash += (departmentCode != null ? departmentCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Department)) {
            return false;
        }
        Department other = (Department) object;
        if ((this.departmentCode == null && other.departmentCode != null) || (this.departmentCode != null && !this.departmentCode.equals(other.departmentCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Display text is the department name, null until set.
        return departmentName;
    }

    public List<Employeemovement> getEmployeemovementList() {
        return employeemovementList;
    }

    public void setEmployeemovementList(List<Employeemovement> employeemovementList) {
        this.employeemovementList = employeemovementList;
    }

    @Override
    public Object getPrimarykey() {
        return departmentCode;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and report only the first missing field; empty strings pass because
        // only null is tested.
        if(departmentCode == null){ return msgValueRequired("Department Code"); }
        if(departmentName == null){ return msgValueRequired("Department Name"); }
        return msgNoError();
    }
    
}
