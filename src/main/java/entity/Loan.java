/*
 * Maps a loan row that ties a generated loanID to one Employee, with setters that fire change
 * events. The table has no audit columns, so the audit accessors do nothing and the constructor
 * does not call create(). Identity rests on loanID, so an unsaved loan equals only itself.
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

/**
 * Loan row of an employee (Employee.loanList). Loans themselves are kept as Employeeadjustment
 * rows of type 'L'.
 */
@Entity
@Table(name = "loan")
@NamedQueries({
    @NamedQuery(name = "Loan.findAll", query = "SELECT l FROM Loan l")})
public class Loan extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Database-generated on insert, and null before then.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LoanID", nullable = false)
    private Integer loanID;
    // Required join on the employee's EmployeeCode; the field holds the Employee object.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;

    public Loan() {
    }

    public Integer getLoanID() {
        return loanID;
    }

    public void setLoanID(Integer loanID) {
        Integer oldLoanID = this.loanID;
        this.loanID = loanID;
        changeSupport.firePropertyChange("loanID", oldLoanID, loanID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    // The loan table has no audit columns: these return null and ignore their argument.
    @Override
    public String getCreatedID() {
        return null;
    }

    @Override
    public void setCreatedID(String createdID) {
    }

    @Override
    public Date getCreatedDate() {
        return null;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
    }

    @Override
    public String getUpdatedID() {
        return null;
    }

    @Override
    public void setUpdatedID(String updatedID) {
    }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
    }

    @Override
    public int hashCode() {
        // Every unsaved loan hashes to 0, while loan 3 hashes to 3.
        int hash = 0;
        hash += (loanID != null ? loanID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Loan)) {
            return false;
        }
        Loan other = (Loan) object;
        if (this.loanID == null || other.loanID == null) {
            return false;
        }
        // For two saved loans, equality is equality of their ids, whatever employee each one
        // points to.
        return this.loanID.equals(other.loanID);
    }

    @Override
    public String toString() {
        return "entity.Loan[ loanID=" + loanID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return loanID;
    }

    @Override
    public String getSaveError() {
        if (employeeCode == null) { return msgValueRequired("Employee"); }
        return msgNoError();
    }

}
