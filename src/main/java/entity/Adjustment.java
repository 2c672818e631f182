/*
 * JPA entity for the adjustment table, keyed by a database identity column and linked to its
 * parent Employeeadjustment and, optionally, a Payroll. Each setter fires a property change
 * through the inherited changeSupport, so bound components follow every edit. getPrimarykey and
 * getSaveError override the hooks of BaseEntity: the key is reported for generic code, and the
 * save check requires only the parent adjustment. Equality and hashing use the generated id alone,
 * which stays null until the row is inserted.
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
 * One payroll line of an Employeeadjustment (loan, allowance or salary adjustment); payrollNo
 * stays null until the line is taken into a payroll.
 */
@Entity
@Table(name = "adjustment")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "Adjustment.findAll", query = "SELECT a FROM Adjustment a")})
public class Adjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // No value is set in code; the database assigns it on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AdjustmentID", nullable = false)
    private Integer adjustmentID;
    // Required both by the mapping and by getSaveError, which reports it before a save is tried.
    @JoinColumn(name = "EmployeeAdjustmentID", referencedColumnName = "EmployeeAdjustmentID", nullable = false)
    @ManyToOne(optional = false)
    private Employeeadjustment employeeAdjustmentID;
    // Nullable with no optional flag, so a row can be saved without a payroll.
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo")
    @ManyToOne
    private Payroll payrollNo;
    // Primitive, so a new row holds 0.0 and can never be null; the Regular to LegalOT columns
    // below are boxed and may stay null.
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
    @Column(name = "Regular")
    private Double regular;
    @Column(name = "Overtime")
    private Double overtime;
    @Column(name = "Night")
    private Double night;
    @Column(name = "Rest")
    private Double rest;
    @Column(name = "Special")
    private Double special;
    @Column(name = "SpecialOT")
    private Double specialOT;
    @Column(name = "Legal")
    private Double legal;
    @Column(name = "LegalOT")
    private Double legalOT;
    // Audit columns; their accessors override those declared by BaseEntity, and the ID columns
    // take at most 15 characters.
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

    // create() comes from BaseEntity and runs before any field is set by the caller.
    public Adjustment() {
        create();
    }

    public Integer getAdjustmentID() {
        return adjustmentID;
    }

    public void setAdjustmentID(Integer adjustmentID) {
        Integer oldAdjustmentID = this.adjustmentID;
        this.adjustmentID = adjustmentID;
        // PropertyChangeSupport sends no event when old and new are equal and non-null, so setting
        // the same id twice notifies once.
        changeSupport.firePropertyChange("adjustmentID", oldAdjustmentID, adjustmentID);
    }

    public Employeeadjustment getEmployeeAdjustmentID() {
        return employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(Employeeadjustment employeeAdjustmentID) {
        Employeeadjustment oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        // The primitive values are boxed to Double for the event, so equal amounts compare by
        // value and fire nothing.
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Double getRegular() {
        return regular;
    }

    public void setRegular(Double regular) {
        Double oldRegular = this.regular;
        this.regular = regular;
        changeSupport.firePropertyChange("regular", oldRegular, regular);
    }

    public Double getOvertime() {
        return overtime;
    }

    public void setOvertime(Double overtime) {
        Double oldOvertime = this.overtime;
        this.overtime = overtime;
        changeSupport.firePropertyChange("overtime", oldOvertime, overtime);
    }

    public Double getNight() {
        return night;
    }

    public void setNight(Double night) {
        Double oldNight = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", oldNight, night);
    }

    public Double getRest() {
        return rest;
    }

    public void setRest(Double rest) {
        Double oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
    }

    public Double getSpecial() {
        return special;
    }

    public void setSpecial(Double special) {
        Double oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
    }

    public Double getSpecialOT() {
        return specialOT;
    }

    public void setSpecialOT(Double specialOT) {
        Double oldSpecialOT = this.specialOT;
        this.specialOT = specialOT;
        changeSupport.firePropertyChange("specialOT", oldSpecialOT, specialOT);
    }

    public Double getLegal() {
        return legal;
    }

    public void setLegal(Double legal) {
        Double oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
    }

    public Double getLegalOT() {
        return legalOT;
    }

    public void setLegalOT(Double legalOT) {
        Double oldLegalOT = this.legalOT;
        this.legalOT = legalOT;
        changeSupport.firePropertyChange("legalOT", oldLegalOT, legalOT);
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
        // Every unsaved row hashes to 0; after insert the hash follows the generated id.
        hash += (adjustmentID != null ? adjustmentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // An unsaved row (null id) equals only itself, so list contains/remove/indexOf
        // work on new rows.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Adjustment)) {
            return false;
        }
        Adjustment other = (Adjustment) object;
        // Two different unsaved rows are unequal even though both ids are null.
        if (this.adjustmentID == null || other.adjustmentID == null) {
            return false;
        }
        // Compares by value, so two loaded copies of row 5 are equal.
        return this.adjustmentID.equals(other.adjustmentID);
    }

    @Override
    public String toString() {
        // Shows only the id, e.g. "entity.Adjustment[ adjustmentID=null ]" before insert.
        return "entity.Adjustment[ adjustmentID=" + adjustmentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Same as the id, so null for a row not yet inserted.
        return adjustmentID;
    }

    @Override
    public String getSaveError() {
        // Only the parent adjustment is checked; the amount and rate columns are not validated
        // here.
        if (employeeAdjustmentID == null) {
            return msgValueRequired("Adjustment");
        }
        return msgNoError();
    }

}
