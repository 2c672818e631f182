/*
 * Maps one dependent of an employee who counts toward tax exemption, holding a name, a birth date
 * and audit columns in the employeetaxexempt table. The database-generated id drives equality,
 * hashing, toString and getPrimarykey, and each setter fires a property change through the
 * inherited changeSupport. getAge works out the dependent's current age from the birth date on
 * each call, so it is never stored and fires no change event of its own.
 */
package entity;

import java.io.Serializable;
import java.util.Calendar;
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
 * Qualified dependent of an employee for tax exemption.
 */
@Entity
@Table(name = "employeetaxexempt")
@NamedQueries({
    @NamedQuery(name = "Employeetaxexempt.findAll", query = "SELECT e FROM Employeetaxexempt e")})
public class Employeetaxexempt extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated by the database identity column, so it stays null until the row is persisted and
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeTaxExemptID", nullable = false)
    private Integer employeeTaxExemptID;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @Column(name = "Name", length = 255)
    private String name;
    // Mapped as a DATE, so only the day is kept; getAge reads only year, month and day from it.
    @Column(name = "Birthdate")
    @Temporal(TemporalType.DATE)
    private Date birthdate;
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

    public Employeetaxexempt() {
        // Calls the inherited create() on every construction; JPA also uses this constructor when
        // loading, then overwrites the mapped fields from the stored row.
        create();
    }

    public Integer getEmployeeTaxExemptID() {
        return employeeTaxExemptID;
    }

    public void setEmployeeTaxExemptID(Integer employeeTaxExemptID) {
        Integer oldEmployeeTaxExemptID = this.employeeTaxExemptID;
        this.employeeTaxExemptID = employeeTaxExemptID;
        changeSupport.firePropertyChange("employeeTaxExemptID", oldEmployeeTaxExemptID, employeeTaxExemptID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }

    public Date getBirthdate() {
        return birthdate;
    }

    // No "age" event is fired here, so a bound view of getAge is not refreshed by this setter
    // alone.
    public void setBirthdate(Date birthdate) {
        Date oldBirthdate = this.birthdate;
        this.birthdate = birthdate;
        changeSupport.firePropertyChange("birthdate", oldBirthdate, birthdate);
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
        // Unsaved rows all hash to 0, and the hash changes once the generated id arrives, so the
        // row should not sit in a hash-based set across its first save.
        int hash = 0;
        hash += (employeeTaxExemptID != null ? employeeTaxExemptID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Employeetaxexempt)) {
            return false;
        }
        Employeetaxexempt other = (Employeetaxexempt) object;
        // Two distinct unsaved instances are never equal, even with identical contents.
        if (this.employeeTaxExemptID == null || other.employeeTaxExemptID == null) {
            return false;
        }
        return this.employeeTaxExemptID.equals(other.employeeTaxExemptID);
    }

    @Override
    public String toString() {
        return "entity.Employeetaxexempt[ employeeTaxExemptID=" + employeeTaxExemptID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return employeeTaxExemptID;
    }

    @Override
    public String getSaveError() {
        if (employeeCode == null) {
            // Name and birth date are optional, so a saved dependent can have an age of 0 from a
            // missing birth date.
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

    /**
     * Age in whole years today; 0 while birthdate is unset.
     */
    public int getAge() {
        // A missing birth date reports 0 rather than failing, which looks the same as a dependent
        // under one year old.
        if (birthdate == null) {
            return 0;
        }
        // Both calendars use the default time zone, so the birthday boundary follows the machine's
        // local date.
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthdate);
        Calendar today = Calendar.getInstance();
        // Starts from the plain year difference, which is one too high when this year's birthday
        // has not yet come.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts one when the birth month is later this year, or the month matches but the
        // birth day is later: a year difference of 30 with the birthday still a week away gives
        // 29. Someone born on the 29th of February counts a year older only from 1 March in
        // non-leap years, and a future birth date gives a negative age.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

}
