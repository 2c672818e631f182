/*
 * Represents one schooling entry from the employeeeducation table as a JPA entity linked to a
 * single Employee by EmployeeCode. Persistence works on the annotated fields directly. Callers
 * edit through the setters, and each setter records the previous value, assigns the new one and
 * announces both through the inherited changeSupport. hashCode, equals, toString and getPrimarykey
 * all depend on the database-generated EmployeeEducationID, which stays null until insert.
 * getSaveError returns a required-value message only when the employee is missing.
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
 * School attended by an employee; level is E, S, T, V, G or P (EducationLevelConverter).
 */
@Entity
@Table(name = "employeeeducation")
@NamedQueries({
    // No filter or order, so it yields all education rows for all employees.
    @NamedQuery(name = "Employeeeducation.findAll", query = "SELECT e FROM Employeeeducation e")})
public class Employeeeducation extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database identity column during insert; new instances carry null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeEducationID", nullable = false)
    private Integer employeeEducationID;
    // Joined on Employee's EmployeeCode column; the link is required both by optional=false and by
    // the non-null column.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @Column(name = "SchoolName", length = 255)
    private String schoolName;
    // One Character per row; nothing here limits which characters setLevel accepts.
    @Column(name = "Level")
    private Character level;
    @Column(name = "Course", length = 255)
    private String course;
    // yearFrom and yearTo are plain nullable integers with no relation enforced between them, so
    // yearFrom 2010 with yearTo 2006 is stored as given and still passes getSaveError.
    @Column(name = "YearFrom")
    private Integer yearFrom;
    @Column(name = "YearTo")
    private Integer yearTo;
    // The table requires a value of at most 15 characters, and getSaveError leaves it unchecked,
    // so it needs a value before the row is inserted.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    // TIMESTAMP, so the time of day of creation is kept.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // The provider builds loaded rows through this constructor as well, so create() runs before
    // their stored column values are written into the fields.
    public Employeeeducation() {
        create();
    }

    public Integer getEmployeeEducationID() {
        return employeeEducationID;
    }

    public void setEmployeeEducationID(Integer employeeEducationID) {
        Integer oldEmployeeEducationID = this.employeeEducationID;
        this.employeeEducationID = employeeEducationID;
        changeSupport.firePropertyChange("employeeEducationID", oldEmployeeEducationID, employeeEducationID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        String oldSchoolName = this.schoolName;
        this.schoolName = schoolName;
        changeSupport.firePropertyChange("schoolName", oldSchoolName, schoolName);
    }

    public Character getLevel() {
        return level;
    }

    public void setLevel(Character level) {
        // The previous value is read before assignment so listeners get both old and new; provider
        // writes during loading bypass this and notify no one.
        Character oldLevel = this.level;
        this.level = level;
        changeSupport.firePropertyChange("level", oldLevel, level);
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        String oldCourse = this.course;
        this.course = course;
        changeSupport.firePropertyChange("course", oldCourse, course);
    }

    public Integer getYearFrom() {
        return yearFrom;
    }

    public void setYearFrom(Integer yearFrom) {
        Integer oldYearFrom = this.yearFrom;
        this.yearFrom = yearFrom;
        changeSupport.firePropertyChange("yearFrom", oldYearFrom, yearFrom);
    }

    public Integer getYearTo() {
        return yearTo;
    }

    public void setYearTo(Integer yearTo) {
        Integer oldYearTo = this.yearTo;
        this.yearTo = yearTo;
        changeSupport.firePropertyChange("yearTo", oldYearTo, yearTo);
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

    // Integer's hash is its value, so id 8 gives 8; before insert the id is null and the hash is
    // 0, changing once the id arrives.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (employeeEducationID != null ? employeeEducationID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeeeducation)) {
            return false;
        }
        Employeeeducation other = (Employeeeducation) object;
        // Both ids must be non-null; an unsaved entry never equals another instance, while two
        // separate loads of id 8 are equal.
        if (this.employeeEducationID == null || other.employeeEducationID == null) {
            return false;
        }
        return this.employeeEducationID.equals(other.employeeEducationID);
    }

    @Override
    public String toString() {
        // Shows the id only, so a new entry shows null.
        return "entity.Employeeeducation[ employeeEducationID=" + employeeEducationID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Same value as getEmployeeEducationID.
        return employeeEducationID;
    }

    @Override
    public String getSaveError() {
        // Only the employee reference is validated; school, level, course and years may all be
        // null.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
