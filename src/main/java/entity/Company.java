/*
 * Maps one row of the company table to a JPA entity whose key is a company code that the caller
 * sets, with a name, a status char and the audit columns the base class reads and writes through
 * the overridden accessors. Every setter captures the old value, assigns the new one and notifies
 * changeSupport under the matching property name. equals and hashCode depend on companyCode only,
 * and getPrimarykey returns the same code. getSaveError refuses a blank code or a blank name, in
 * that order.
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
 * Company keyed by companyCode. The program keeps companies as Adjustmenttype rows of type 'E';
 * this table only backs the EntityContainer slot.
 */
@Entity
@Table(name = "company")
@NamedQueries({
    // Company.findAll has no WHERE clause, so it returns inactive rows as well as active ones.
    @NamedQuery(name = "Company.findAll", query = "SELECT c FROM Company c")})
public class Company extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Not generated: the code must be assigned before the entity is persisted, and it is limited
    // to 25 characters.
    @Id
    @Basic(optional = false)
    @Column(name = "CompanyCode", nullable = false, length = 25)
    private String companyCode;
    // The column itself allows null, but getSaveError still rejects a missing or empty name, so
    // the entity is stricter than the table.
    @Column(name = "CompanyName", length = 45)
    private String companyName;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    // TIMESTAMP keeps both date and time of creation, unlike a DATE column, which would drop the
    // time part.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // On load, JPA calls this constructor and then writes stored values straight into the fields,
    // so the 'A' set here survives only for objects built in code. status is set after create(),
    // so it does not depend on anything create() does.
    public Company() {
        create();
        status = 'A';
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        // The old value is read before the assignment so the change event carries both old and
        // new. The event name "companyCode" has to match the field for listeners bound by name.
        String oldCompanyCode = this.companyCode;
        this.companyCode = companyCode;
        changeSupport.firePropertyChange("companyCode", oldCompanyCode, companyCode);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        String oldCompanyName = this.companyName;
        this.companyName = companyName;
        changeSupport.firePropertyChange("companyName", oldCompanyName, companyName);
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
        // A null code contributes 0, so every unsaved company without a code shares hash 0.
        int hash = 0;
        hash += (companyCode != null ? companyCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Company)) {
            return false;
        }
        Company other = (Company) object;
        // Equality is by code alone: two objects with code "C1" are equal even if their names
        // differ. Two objects whose codes are both null also compare equal.
        if ((this.companyCode == null && other.companyCode != null) || (this.companyCode != null && !this.companyCode.equals(other.companyCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The display text is the name, so a company without a name prints as null.
        return companyName;
    }

    @Override
    public Object getPrimarykey() {
        return companyCode;
    }

    @Override
    public String getSaveError() {
        // The code is tested before the name, so a form missing both reports only Company Code. A
        // whitespace-only value is not empty and passes.
        if (companyCode == null || companyCode.isEmpty()) {
            return msgValueRequired("Company Code");
        }
        if (companyName == null || companyName.isEmpty()) {
            return msgValueRequired("Company Name");
        }
        return msgNoError();
    }

}
