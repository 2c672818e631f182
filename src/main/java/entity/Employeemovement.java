/*
 * Maps one row of the employeemovement table: an employee's salary, allowance, single-character
 * type, remarks and effective date, plus required links to the employee, branch, department,
 * section, position and reason, and optional company, division and employment-level links. Every
 * setter stores the new value and then reports the old and new values through the inherited
 * changeSupport, so listeners registered there can follow each edit. getSalary and getAllowance
 * hide their stored amounts from a logged-in user whose getConfi() value is below that of the
 * employee's level. Identity rests only on the generated ID, ordering rests on the effective date,
 * and getSaveError checks the remarks length before a save.
 */
package entity;

import common.LoginInfo;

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
 * The named query Employeemovement.findAll loads every row. Comparable is implemented raw, so
 * compareTo receives a plain Object and casts it.
 */
@Entity
@Table(name = "employeemovement")
@NamedQueries({
    @NamedQuery(name = "Employeemovement.findAll", query = "SELECT e FROM Employeemovement e")})
public class Employeemovement extends BaseEntity implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;
    // The database fills this identity column on insert, so the field stays null for a new
    // instance until it is persisted; hashCode, equals and getPrimarykey all depend on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeMovementID", nullable = false)
    private Integer employeeMovementID;
    @Basic(optional = false)
    @Column(name = "Salary", nullable = false)
    private Double salary;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false, length = 255)
    private String remarks;
    @Basic(optional = false)
    @Column(name = "EffectivityDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;
    @Basic(optional = false)
    @Column(name = "Allowance", nullable = false)
    private Double allowance;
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
    // This link and the division link below carry no non-null constraint, so a movement can be
    // saved without them.
    @JoinColumn(name = "Company", referencedColumnName = "AdjustmentTypeCode")
    @ManyToOne
    private Adjustmenttype company;
    @JoinColumn(name = "Division", referencedColumnName = "PositionCode")
    @ManyToOne
    private Position division;
    @JoinColumn(name = "SectionCode", referencedColumnName = "SectionCode", nullable = false)
    @ManyToOne(optional = false)
    private Section sectionCode;
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position positionCode;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode", nullable = false)
    @ManyToOne(optional = false)
    private Department departmentCode;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode", nullable = false)
    @ManyToOne(optional = false)
    private Branch branchCode;
    // The join column is declared non-null, so the insert needs a level here (and a reason below),
    // even though the ManyToOne itself is not marked optional=false.
    @JoinColumn(name = "EmploymentLevel", referencedColumnName = "LevelCode", nullable = false)
    @ManyToOne
    private Level employmentLevel;
    @JoinColumn(name = "ReasonCode", referencedColumnName = "ReasonCode", nullable = false)
    @ManyToOne
    private Reason reasonCode;

    // Only this constructor runs the inherited create(); the two constructors below assign fields
    // directly and skip it.
    public Employeemovement() {
        create();
    }

    public Employeemovement(Integer employeeMovementID) {
        this.employeeMovementID = employeeMovementID;
    }

    // Fields are assigned directly, so no change events fire; remarks, allowance and every link
    // except the level stay null and must be set before a save.
    public Employeemovement(Integer employeeMovementID, Level employmentLevel, Double salary, char type, Date effectivityDate, String createdID, Date createdDate) {
        this.employeeMovementID = employeeMovementID;
        this.employmentLevel = employmentLevel;
        this.salary = salary;
        this.type = type;
        this.effectivityDate = effectivityDate;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public Integer getEmployeeMovementID() {
        return employeeMovementID;
    }

    // Each setter in this class keeps the old value, assigns the new one, then fires a property
    // change named after the field, so listeners receive both values.
    public void setEmployeeMovementID(Integer employeeMovementID) {
        Integer oldEmployeeMovementID = this.employeeMovementID;
        this.employeeMovementID = employeeMovementID;
        changeSupport.firePropertyChange("employeeMovementID", oldEmployeeMovementID, employeeMovementID);
    }
    
    public Level getEmploymentLevel() {
        return employmentLevel;
    }

    public void setEmploymentLevel(Level employmentLevel) {
        Level oldEmploymentLoyalty = this.employmentLevel;
        this.employmentLevel = employmentLevel;
        changeSupport.firePropertyChange("employmentLevel", oldEmploymentLoyalty, employmentLevel);
    }

    // Withholds the salary by returning null when the employee has a level and the current user's
    // getConfi() is lower than that level's getConfi(). For example, user 1 against level 3 gives
    // null, while user 3 against level 3 returns the stored salary. employeeCode must already be
    // set, because its level is read first.
    public Double getSalary() {
        if(employeeCode.getLevelCode() != null
                    && LoginInfo.getUser().getConfi() < employeeCode.getLevelCode().getConfi()){
        return null;
        }
        else{
        return salary;
        }
    }
    
    public Position getDivision() {
        return division;
    }

    public void setDivision(Position division) {
        Position oldDivision = this.division;
        this.division = division;
        changeSupport.firePropertyChange("division", oldDivision, division);
    }

    // A null is ignored instead of stored, so the null that getSalary returns for a withheld
    // salary can never overwrite the real amount when it is written back.
    public void setSalary(Double salary) {
        if(salary == null){
            return;
        }
        
        Double oldSalary = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }

    public Adjustmenttype getCompany() {
        return company;
    }

    public void setCompany(Adjustmenttype company) {
        Adjustmenttype oldCompany = this.company;
        this.company = company;       
        changeSupport.firePropertyChange("company", oldCompany, company);

    }
    
    public char getType() {
        return type;
    }

    // The char values are boxed to Character when passed to firePropertyChange.
    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
    }

    // Applies the same getConfi() comparison as getSalary, returning null instead of the allowance
    // when the user's value is below the employee level's.
    public Double getAllowance() {
        if(employeeCode.getLevelCode() != null
                    && LoginInfo.getUser().getConfi() < employeeCode.getLevelCode().getConfi()){
        return null;
        }
        else{
        return allowance;
        }
    }

    // As in setSalary, a null is dropped, so a withheld allowance read as null cannot clear the
    // stored value.
    public void setAllowance(Double allowance) {
        if(allowance == null){
        return;
        }
        
        Double oldAllowance = this.allowance;
        this.allowance = allowance;
        changeSupport.firePropertyChange("allowance", oldAllowance, allowance);
    }

    public Reason getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Reason reasonCode) {
        Reason oldReasonCode = this.reasonCode;
        this.reasonCode = reasonCode;
        changeSupport.firePropertyChange("reasonCode", oldReasonCode, reasonCode);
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

    public Section getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Section sectionCode) {
        Section oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Branch getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode) {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Uses only the ID, which keeps it consistent with equals; every unsaved instance hashes
        // to 0.
        hash += (employeeMovementID != null ? employeeMovementID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Employeemovement)) {
            return false;
        }
        Employeemovement other = (Employeemovement) object;
        // Two movements are equal only when their IDs match, and two instances that both have a
        // null ID also count as equal. For example, IDs 5 and 5 are equal, while null and 5 are
        // not.
        if ((this.employeeMovementID == null && other.employeeMovementID != null) || (this.employeeMovementID != null && !this.employeeMovementID.equals(other.employeeMovementID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeemovement[ employeeMovementID=" + employeeMovementID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the generated ID, which is null until the row has been inserted.
        return employeeMovementID;
    }

    @Override
    public String getSaveError() {
        // The 255 matches the Remarks column length, so a 300-character remark is rejected here
        // with a message instead of failing in the database.
        if(remarks != null && remarks.length() > 255){
            return msgValueCannotBeMoreThan("Movement History: 'Remarks'", "255");
        }
        
        return msgNoError();
    }

    // Orders movements by effective date, earliest first: a January date against a March date
    // gives a negative result. A null argument, or a missing date on either side, returns 0, so
    // such movements sort as ties. An argument of another type fails the cast with
    // ClassCastException.
    @Override
    public int compareTo(Object o) {
        if(o != null){
            Employeemovement other = (Employeemovement) o;
            
            if(effectivityDate != null && other.getEffectivityDate() != null){
                return effectivityDate.compareTo(other.getEffectivityDate());
            }
            else{
                return 0;
            }
        }
        else{
            return 0;
        }  
    }
    
}
