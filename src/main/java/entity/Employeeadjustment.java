/*
 * Maps one employee adjustment or loan record to the "employeeadjustment" table. It links the
 * employee, the adjustment type, the starting period and the approving user. It tracks the amount,
 * the original loan amount, the monthly figure and the paid total, plus status and audit fields.
 * Setters publish property-change events through the inherited changeSupport. Some setters chain
 * further effects: setHours recomputes amount from the employee's salary, and both amount setters
 * re-announce previousPayments. Paid is recomputed by summing the child Adjustment rows.
 * getMonthly hides the monthly figure from logged-in users whose confi level is below that of the
 * employee's level.
 */
package entity;

import common.LoginInfo;
import common.Variables;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "employeeadjustment")
public class Employeeadjustment extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "EmployeeAdjustmentID", nullable = false, length = 15)
    private Integer employeeAdjustmentID;
    /**
     * This is a required many-to-one join on EmployeeCode; getSaveError rejects a save while it is
     * null.
     */
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "AdjustmentTypeCode", referencedColumnName = "AdjustmentTypeCode", nullable = false)
    @ManyToOne(optional = false)
    private Adjustmenttype adjustmentTypeCode;
    @Basic(optional = false)
    @Column(name = "AdjustmentDate", nullable = false, length = 15)
    @Temporal(TemporalType.DATE)
    private Date adjustmentDate;
    @Basic(optional = false)
    @Column(name = "DateLoanGranted", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date dateLoanGranted;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false, length = 15)
    private String remarks;
    @Basic(optional = false)
    @Column(name = "Hours", nullable = false)
    private double hours;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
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
    /**
     * This is the only date here declared nullable, so it may stay null for records that never set
     * it.
     */
    @Column(name = "OriginalStartDeduction", nullable = true)
    @Temporal(TemporalType.TIMESTAMP)
    private Date originalStartDeduction;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Child Adjustment rows point back through their employeeAdjustmentID field. Persist, merge
     * and refresh cascade to them, but remove does not.
     */
    @OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "employeeAdjustmentID")
    private List<Adjustment> adjustmentList;
    @Basic(optional = false)
    @Column(name = "Monthly", nullable = false)
    private double monthly;
    @Basic(optional = false)
    @Column(name = "OriginalLoanAmount", nullable = false)
    private double originalLoanAmount;
    @Basic(optional = false)
    @Column(name = "Ratio", nullable = false)
    private float ratio;
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private double paid;
    /**
     * This is initialised in the constructor from Variables.getCurrentPeriod(), so a new record
     * starts in whatever period is current at construction time.
     */
    @JoinColumn(name = "PeriodStart", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodStart;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User approvedBy;
    @Basic(optional = false)
    @Column(name = "ApprovedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 80)
    private String description;
    @Column(name = "AccountNo", length = 45)
    private String accountNo;

    public Employeeadjustment() {
        // create() runs before the defaults below, so any of these fields it sets are then
        // overwritten by the values assigned here.
        create();
        //by default status is active       
        this.status = 'A';
        //set the date
        this.adjustmentDate = new Date();
        //set the current date
        this.dateLoanGranted = new Date();
        periodStart = Variables.getCurrentPeriod();
        // The list starts empty rather than null, so recomputePaid works on a new record and
        // yields 0.
        adjustmentList = new ArrayList<Adjustment>();
    }
    
    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(final String accountNo) {
        final String oldAccountNo = this.accountNo;
        this.accountNo = accountNo;
        this.changeSupport.firePropertyChange("accountNo", oldAccountNo, accountNo);
    }    

    public Integer getEmployeeAdjustmentID() {
        return this.employeeAdjustmentID;
    }

    public void setEmployeeAdjustmentID(final Integer employeeAdjustmentID) {
        final Integer oldEmployeeAdjustmentID = this.employeeAdjustmentID;
        this.employeeAdjustmentID = employeeAdjustmentID;
        this.changeSupport.firePropertyChange("employeeAdjustmentID", oldEmployeeAdjustmentID, employeeAdjustmentID);
    }

    public Employee getEmployeeCode() {
        return this.employeeCode;
    }

    public void setEmployeeCode(final Employee employeeCode) {
        final Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        this.changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Adjustmenttype getAdjustmentTypeCode() {
        return this.adjustmentTypeCode;
    }

    public void setAdjustmentTypeCode(final Adjustmenttype adjustmentTypeCode) {
        final Adjustmenttype oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        this.changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    /**
     * @return the originalStartDeduction
     */
    public Date getOriginalStartDeduction() {
        return originalStartDeduction;
    }

    /**
     * @param originalStartDeduction the originalStartDeduction to set
     */
    public void setOriginalStartDeduction(Date originalStartDeduction) {
        this.originalStartDeduction = originalStartDeduction;
    }

    /**
     * @return the originalLoanAmount
     */
    public double getOriginalLoanAmount() {
        return originalLoanAmount;
    }

    /**
     * @param originalLoanAmount the originalLoanAmount to set
     */
    public void setOriginalLoanAmount(double originalLoanAmount) {
        double oldOriginalLoanAmount = this.originalLoanAmount;
        this.originalLoanAmount = originalLoanAmount;
        this.changeSupport.firePropertyChange("originalLoanAmount", oldOriginalLoanAmount, originalLoanAmount);
        // An old value of null makes PropertyChangeSupport always fire, so listeners refresh
        // previousPayments on every change to the loan amount.
        this.changeSupport.firePropertyChange("previousPayments", null, getPreviousPayments());
    }

    public Date getAdjustmentDate() {
        return this.adjustmentDate;
    }

    public void setAdjustmentDate(final Date adjustmentDate) {
        final Date oldAdjustmentDate = this.adjustmentDate;
        this.adjustmentDate = adjustmentDate;
        this.changeSupport.firePropertyChange("adjustmentDate", oldAdjustmentDate, adjustmentDate);
    }

    public Date getDateLoanGranted() {
        return this.dateLoanGranted;
    }

    public void setDateLoanGranted(final Date dateLoanGranted) {
        final Date oldDateLoanGranted = this.dateLoanGranted;
        this.dateLoanGranted = dateLoanGranted;
        this.changeSupport.firePropertyChange("dateLoanGranted", oldDateLoanGranted, dateLoanGranted);
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(final String remarks) {
        final String oldRemarks = this.remarks;
        this.remarks = remarks;
        this.changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public double getHours() {
        return this.hours;
    }

    public void setHours(final double hours) {
        final double oldHours = this.hours;
        this.hours = hours;
        this.changeSupport.firePropertyChange("hours", oldHours, hours);
        if (employeeCode != null) {
            // Hourly value = round2(salary) × 12 ÷ daysInYear ÷ 8 × 1.25, multiplied by hours. For
            // example, salary 26,000 with 300 days gives 26,000 × 12 ÷ 300 = 1,040, then ÷ 8 =
            // 130, then × 1.25 = 162.5; 2 hours therefore gives 325.
            final double ot = hours * (round2(employeeCode.getSalaryOriginal()) * 12.0 / Variables.getDaysInYear() / 8.0 * 1.25);
            // Going through setAmount fires the amount and previousPayments events. Without an
            // employee, amount is left unchanged.
            setAmount(ot);
        }

    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        this.changeSupport.firePropertyChange("amount", oldAmount, amount);
        // Amount feeds getPreviousPayments, so its derived value is re-announced here with a null
        // old value to force the event.
        this.changeSupport.firePropertyChange("previousPayments", null, getPreviousPayments());
    }

    public char getStatus() {
        return this.status;
    }

    public void setStatus(final char status) {
        final char oldStatus = this.status;
        this.status = status;
        this.changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return this.createdID;
    }

    @Override
    public void setCreatedID(final String createdID) {
        final String oldCreatedID = this.createdID;
        this.createdID = createdID;
        this.changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    @Override
    public void setCreatedDate(final Date createdDate) {
        final Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        this.changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return this.updatedID;
    }

    @Override
    public void setUpdatedID(final String updatedID) {
        final String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        this.changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    /*
     * if status is inactive
     * get the inactive date
     */
    public Date getInactiveDate() {
        // The inactive date is taken to be the last update timestamp, returned only while status
        // is 'I'. Any other status yields null.
        if (status == 'I') {
            return updatedDate;
        } else {
            return null;
        }
    }

    @Override
    public void setUpdatedDate(final Date updatedDate) {
        final Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        this.changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Adjustment> getAdjustmentList() {
        return adjustmentList;
    }

    public void setAdjustmentList(List<Adjustment> adjustmentList) {
        this.adjustmentList = adjustmentList;
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        this.changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        this.changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        this.changeSupport.firePropertyChange("description", oldDescription, description);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the generated id feeds the hash, so it changes once the record is persisted.
        hash += this.employeeAdjustmentID != null ? this.employeeAdjustmentID.hashCode() : 0;

        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof Employeeadjustment)) {
            return false;
        }
        final Employeeadjustment other = (Employeeadjustment) object;
        // Two records that both lack an id compare as equal, and two records with ids are equal
        // only when the ids match.
        if ((this.employeeAdjustmentID == null && other.employeeAdjustmentID != null) || (this.employeeAdjustmentID != null && !this.employeeAdjustmentID.equals(other.employeeAdjustmentID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return employeeCode.toString();
    }

    @Override
    public Object getPrimarykey() {
        return employeeAdjustmentID;
    }

    @Override
    public String getSaveError() {
        // The employee is checked first, so a record missing both the employee and the type
        // reports only the employee.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (adjustmentTypeCode == null) {
            return msgValueRequired("Adjustment Type");
        }
        return msgNoError();
    }

    /**
     * @return the monthly
     */
    public double getMonthly() {
        // Masking applies only to adjustment types of kind 'A'; every other type returns the
        // stored value unchanged.
        if (adjustmentTypeCode != null && adjustmentTypeCode.getType() == 'A') {
            // The value is hidden, and reported as 0, when the logged-in user's confi is strictly
            // below the confi of the employee's level. An employee without a level is never
            // masked.
            if (employeeCode.getLevelCode() != null && (LoginInfo.getUser().getConfi() < employeeCode.getLevelCode().getConfi())) {
                return 0;
            } else {
                return monthly;
            }
        }else {
            return monthly;
        }
    }

    /**
     * @param monthly the monthly to set
     */
    public void setMonthly(double monthly) {
        double oldMonthly = this.monthly;
        this.monthly = monthly;
        this.changeSupport.firePropertyChange("monthly", oldMonthly, monthly);
    }

    /**
     * @return the ratio
     */
    public float getRatio() {
        return ratio;
    }

    /**
     * @param ratio the ratio to set
     */
    public void setRatio(float ratio) {
        float oldRatio = this.ratio;
        this.ratio = ratio;
        this.changeSupport.firePropertyChange("ratio", oldRatio, ratio);
    }

    /**
     * @return the paid
     */
    public double getPaid() {
        return paid;
    }

    /**
     * @param paid the paid to set
     */
    public void setPaid(double paid) {
        double oldPaid = this.paid;
        this.paid = paid;
        this.changeSupport.firePropertyChange("paid", oldPaid, paid);
    }

    /**
     * @return the periodStart
     */
    public Period getPeriodStart() {
        return periodStart;
    }

    /**
     * @param periodStart the periodStart to set
     */
    public void setPeriodStart(Period periodStart) {
        Period oldPeriodStart = this.periodStart;
        this.periodStart = periodStart;
        this.changeSupport.firePropertyChange("periodStart", oldPeriodStart, periodStart);
    }

    public void recomputePaid() {
        double temp = 0.0;
        // Paid is the plain sum of the child adjustment amounts. For example, rows of 500 and 750
        // give 1,250, and an empty list gives 0.
        for (Adjustment adjustment : adjustmentList) {
            temp += adjustment.getAmount();
        }
        // Using the setter means listeners on "paid" see the recomputed total.
        this.setPaid(temp);
    }

    /**
     * Get the original loan amount less the current balance, and this will be
     * the previous payments. If that difference is not positive, return 0.
     *
     * @return the previous payments
     */
    public double getPreviousPayments() {
        // For example, an original amount of 10,000 with amount 6,500 gives 3,500. An amount of
        // 12,000 gives a negative difference, so the result is clamped to 0.
        return ((originalLoanAmount - amount) > 0) ? (originalLoanAmount - amount) : 0;
    }
}
