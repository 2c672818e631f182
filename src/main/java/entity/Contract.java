/*
 * Maps an employee's contract row to a JPA entity whose integer key the database assigns on
 * insert. The contract holds a mandatory Employee, a start and end date and the usual status and
 * audit columns. Setters assign and then raise a change event through changeSupport. Until the row
 * is saved, the key is null, and equals, hashCode and getPrimarykey all see that null. Before a
 * save, getSaveError requires only the employee and the start date.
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
 * Employment contract of an employee, from dateStart to dateEnd.
 */
@Entity
@Table(name = "contract")
@NamedQueries({
    @NamedQuery(name = "Contract.findAll", query = "SELECT c FROM Contract c")})
public class Contract extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // With IDENTITY generation, the id stays null until the insert reaches the database, and only
    // then does the provider fill it in.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ContractID", nullable = false)
    private Integer contractID;
    // Despite the field name, this holds an Employee object, joined on the EmployeeCode column.
    // optional = false together with nullable = false means a contract cannot be stored without an
    // employee.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // DATE keeps only the calendar day, so any time of day set here is dropped when stored.
    @Column(name = "DateStart")
    @Temporal(TemporalType.DATE)
    private Date dateStart;
    // The end date may stay null, and getSaveError does not check it or compare it with the start
    // date.
    @Column(name = "DateEnd")
    @Temporal(TemporalType.DATE)
    private Date dateEnd;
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

    // Objects built in code start with status 'A', set after create(). Loaded rows get their
    // stored status written over it, because the mapping uses field access.
    public Contract() {
        create();
        status = 'A';
    }

    public Integer getContractID() {
        return contractID;
    }

    public void setContractID(Integer contractID) {
        Integer oldContractID = this.contractID;
        this.contractID = contractID;
        changeSupport.firePropertyChange("contractID", oldContractID, contractID);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    // Old and new Employee references go to listeners under "employeeCode", the field's own name.
    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        Date oldDateStart = this.dateStart;
        this.dateStart = dateStart;
        changeSupport.firePropertyChange("dateStart", oldDateStart, dateStart);
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        Date oldDateEnd = this.dateEnd;
        this.dateEnd = dateEnd;
        changeSupport.firePropertyChange("dateEnd", oldDateEnd, dateEnd);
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
        // An unsaved contract hashes to 0, and a saved one hashes to its id, since
        // Integer.hashCode returns the value: id 7 gives 7. The hash therefore changes when the
        // database assigns the id, so a new contract kept in a hash-based set across a save will
        // not be found afterwards by lookup.
        int hash = 0;
        hash += (contractID != null ? contractID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Contract)) {
            return false;
        }
        Contract other = (Contract) object;
        if (this.contractID == null || other.contractID == null) {
            return false;
        }
        // Once both ids are set, ids 7 and 7 are equal even for two separate objects, and 7 and 8
        // are not.
        return this.contractID.equals(other.contractID);
    }

    @Override
    public String toString() {
        // An unsaved contract prints as "entity.Contract[ contractID=null ]".
        return "entity.Contract[ contractID=" + contractID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return contractID;
    }

    @Override
    public String getSaveError() {
        // The employee is checked first, then the start date. The first missing value decides
        // which message is returned.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (dateStart == null) {
            return msgValueRequired("Date Start");
        }
        return msgNoError();
    }

}
