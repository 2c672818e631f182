/*
 * Maps one row of the taxtable table to a JPA entity keyed by the withholding tax status, with
 * eight required amounts and a set of audit fields. Each setter captures the old value and reports
 * the change through the inherited changeSupport, so listeners see every edit with its previous
 * and new value. Identity, hashing, toString and the primary key all come from wtaxStatus alone.
 * getSaveError checks the key and the eight amounts before a save.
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
 * Withholding tax thresholds amount1..amount8 of one tax status (e.g. "M").
 */
@Entity
@Table(name = "taxtable")
@NamedQueries({
    // Returns every row with no filter and no ORDER BY, so callers get rows in whatever order the
    // database gives.
    @NamedQuery(name = "Taxtable.findAll", query = "SELECT t FROM Taxtable t")})
public class Taxtable extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The status string is the table key and also the only value used by equals, hashCode,
    // toString and getPrimarykey; the column holds up to 10 characters.
    @Id
    @Basic(optional = false)
    @Column(name = "WtaxStatus", nullable = false, length = 10)
    private String wtaxStatus;
    @Column(name = "Description", length = 100)
    private String description;
    // Each amount column is not null in the mapping, and getSaveError checks all eight for null in
    // order, so a missing amount is reported before the insert is attempted.
    @Basic(optional = false)
    @Column(name = "Amount1", nullable = false)
    private Double amount1;
    @Basic(optional = false)
    @Column(name = "Amount2", nullable = false)
    private Double amount2;
    @Basic(optional = false)
    @Column(name = "Amount3", nullable = false)
    private Double amount3;
    @Basic(optional = false)
    @Column(name = "Amount4", nullable = false)
    private Double amount4;
    @Basic(optional = false)
    @Column(name = "Amount5", nullable = false)
    private Double amount5;
    @Basic(optional = false)
    @Column(name = "Amount6", nullable = false)
    private Double amount6;
    @Basic(optional = false)
    @Column(name = "Amount7", nullable = false)
    private Double amount7;
    @Basic(optional = false)
    @Column(name = "Amount8", nullable = false)
    private Double amount8;
    // Audit fields: the creation pair is required by the mapping, while the update pair is
    // nullable and stays null until a setter fills it.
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

    // Stamps the creation fields.
    public Taxtable() {
        create();
    }

    // Sets only the key and does not call create(), so createdID and createdDate stay null unless
    // set afterwards, unlike with the no-argument constructor.
    public Taxtable(String wtaxStatus) {
        this.wtaxStatus = wtaxStatus;
    }

    public String getWtaxStatus() {
        return wtaxStatus;
    }

    public void setWtaxStatus(String wtaxStatus) {
        // The old value is read before the assignment so that the event carries both the previous
        // and the new status.
        String oldWtaxStatus = this.wtaxStatus;
        this.wtaxStatus = wtaxStatus;
        changeSupport.firePropertyChange("wtaxStatus", oldWtaxStatus, wtaxStatus);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Double getAmount1() {
        return amount1;
    }

    // The amount setters all follow this pattern; a null is accepted here and is caught only later
    // by getSaveError.
    public void setAmount1(Double amount1) {
        Double oldAmount1 = this.amount1;
        this.amount1 = amount1;
        changeSupport.firePropertyChange("amount1", oldAmount1, amount1);
    }

    public Double getAmount2() {
        return amount2;
    }

    public void setAmount2(Double amount2) {
        Double oldAmount2 = this.amount2;
        this.amount2 = amount2;
        changeSupport.firePropertyChange("amount2", oldAmount2, amount2);
    }

    public Double getAmount3() {
        return amount3;
    }

    public void setAmount3(Double amount3) {
        Double oldAmount3 = this.amount3;
        this.amount3 = amount3;
        changeSupport.firePropertyChange("amount3", oldAmount3, amount3);
    }

    public Double getAmount4() {
        return amount4;
    }

    public void setAmount4(Double amount4) {
        Double oldAmount4 = this.amount4;
        this.amount4 = amount4;
        changeSupport.firePropertyChange("amount4", oldAmount4, amount4);
    }

    public Double getAmount5() {
        return amount5;
    }

    public void setAmount5(Double amount5) {
        Double oldAmount5 = this.amount5;
        this.amount5 = amount5;
        changeSupport.firePropertyChange("amount5", oldAmount5, amount5);
    }

    public Double getAmount6() {
        return amount6;
    }

    public void setAmount6(Double amount6) {
        Double oldAmount6 = this.amount6;
        this.amount6 = amount6;
        changeSupport.firePropertyChange("amount6", oldAmount6, amount6);
    }

    public Double getAmount7() {
        return amount7;
    }

    public void setAmount7(Double amount7) {
        Double oldAmount7 = this.amount7;
        this.amount7 = amount7;
        changeSupport.firePropertyChange("amount7", oldAmount7, amount7);
    }

    public Double getAmount8() {
        return amount8;
    }

    public void setAmount8(Double amount8) {
        Double oldAmount8 = this.amount8;
        this.amount8 = amount8;
        changeSupport.firePropertyChange("amount8", oldAmount8, amount8);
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
        // Hashes the key only, so an instance with no status yet hashes to 0, and the status must
        // not change while the object sits in a hash-based collection.
        int hash = 0;
        hash += (wtaxStatus != null ? wtaxStatus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is also false for null, so a null argument returns false without a separate
        // check.
        if (!(object instanceof Taxtable)) {
            return false;
        }
        Taxtable other = (Taxtable) object;
        // Two instances match when both keys are null or the key strings are equal; for example,
        // two new entities with no status set compare equal, whatever their amounts.
        if ((this.wtaxStatus == null && other.wtaxStatus != null) || (this.wtaxStatus != null && !this.wtaxStatus.equals(other.wtaxStatus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the code itself rather than the description, and yields null while no status is
        // set.
        return wtaxStatus;
    }

    @Override
    public Object getPrimarykey() {
        // Returns the same @Id string that equals and hashCode use.
        return wtaxStatus;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and stop at the first gap: with both amount1 and amount5 null, only
        // Amount 1 is reported. Description and the audit fields are not checked here.
        if (wtaxStatus == null) { return msgValueRequired("Tax Status"); }
        if (amount1 == null) { return msgValueRequired("Amount 1"); }
        if (amount2 == null) { return msgValueRequired("Amount 2"); }
        if (amount3 == null) { return msgValueRequired("Amount 3"); }
        if (amount4 == null) { return msgValueRequired("Amount 4"); }
        if (amount5 == null) { return msgValueRequired("Amount 5"); }
        if (amount6 == null) { return msgValueRequired("Amount 6"); }
        if (amount7 == null) { return msgValueRequired("Amount 7"); }
        if (amount8 == null) { return msgValueRequired("Amount 8"); }
        return msgNoError();
    }

}
