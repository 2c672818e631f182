/*
 * Holds one employee's payroll for one period as a JPA entity: hour and day tallies per day
 * category, the money each earns, statutory shares, adjustments and net pay. Work runs in this
 * order. setEmployeeCode sets the rates and the previous payroll, and recomputeHours walks
 * payrollhoursList. recomputeTotalWages then calls setTotalWages, which cascades through
 * recomputeRegulatories, setSss, recomputeTax and setTax into recomputeNet. Most setters report
 * changes through changeSupport so bound views refresh. Most recompute methods dereference
 * employeeCode and periodID without a null check, so set both first. Transient fields carry leave,
 * thirteen-month and separation inputs for the last-pay figures.
 */
package entity;

import common.LoginInfo;
import common.Variables;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "payroll")
public class Payroll extends BaseEntity implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Primary key. equals, hashCode, toString and getPrimarykey all go by this value alone.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PayrollNo", nullable = false)
    private String payrollNo;
    /**
     * Set to the moment of construction; no recompute method touches it afterwards.
     */
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    /**
     * Daily rate that every hourly figure divides by 8. setEmployeeCode derives it from salary,
     * declared salary or the settings minimum; 1000 per day gives 125 per hour.
     */
    @Basic(optional = false)
    @Column(name = "RatePerDay", nullable = false)
    private double ratePerDay;
    /**
     * Nullable monthly rate. computeRegularRate unboxes it for monthly employees, so it must be
     * set there. recomputeSss falls back to ratePerDay × days in year / 12 when it is null.
     */
    @Column(name = "RatePerMonth")
    private Double ratePerMonth;
    /**
     * regular, rest, legal and special count days: recomputeHours adds 1 to exactly one of them
     * per row. The Work, OT and Night fields that follow hold hours.
     */
    @Basic(optional = false)
    @Column(name = "Regular", nullable = false)
    private double regular;
    /**
     * Regular-day work hours, capped at 8 per row, with late hours taken off when recomputeHours
     * stores them.
     */
    @Basic(optional = false)
    @Column(name = "RegularWork", nullable = false)
    private double regularWork;
    /**
     * Approved overtime hours on ordinary days; setRegularOT passes them through round2 before
     * storing.
     */
    @Basic(optional = false)
    @Column(name = "RegularOT", nullable = false)
    private double regularOT;
    @Basic(optional = false)
    @Column(name = "Rest", nullable = false)
    private double rest;
    @Basic(optional = false)
    @Column(name = "RestWork", nullable = false)
    private double restWork;
    @Basic(optional = false)
    @Column(name = "RestOT", nullable = false)
    private double restOT;
    @Basic(optional = false)
    @Column(name = "Legal", nullable = false)
    private double legal;
    @Basic(optional = false)
    @Column(name = "LegalWork", nullable = false)
    private double legalWork;
    @Basic(optional = false)
    @Column(name = "LegalOT", nullable = false)
    private double legalOT;
    @Basic(optional = false)
    @Column(name = "Special", nullable = false)
    private double special;
    @Basic(optional = false)
    @Column(name = "SpecialWork", nullable = false)
    private double specialWork;
    @Basic(optional = false)
    @Column(name = "SpecialOT", nullable = false)
    private double specialOT;
    /**
     * Night-hour tallies taken from each row's night and nightOt values; recomputeTotalWages pays
     * them as a fraction of the hourly rate.
     */
    @Basic(optional = false)
    @Column(name = "RegularWorkNight", nullable = false)
    private double regularWorkNight;
    @Basic(optional = false)
    @Column(name = "RegularOTNight", nullable = false)
    private double regularOTNight;
    @Basic(optional = false)
    @Column(name = "RestWorkNight", nullable = false)
    private double restWorkNight;
    @Basic(optional = false)
    @Column(name = "RestOTNight", nullable = false)
    private double restOTNight;
    @Basic(optional = false)
    @Column(name = "LegalWorkNight", nullable = false)
    private double legalWorkNight;
    @Basic(optional = false)
    @Column(name = "LegalOTNight", nullable = false)
    private double legalOTNight;
    @Basic(optional = false)
    @Column(name = "SpecialWorkNight", nullable = false)
    private double specialWorkNight;
    @Basic(optional = false)
    @Column(name = "SpecialOTNight", nullable = false)
    private double specialOTNight;
    /**
     * Work and overtime on days flagged both special and rest. Only approved overtime fills them,
     * and it does so for confi managers too.
     */
    @Basic(optional = false)
    @Column(name = "SpecialRestWork", nullable = false)
    private double specialRestWork;
    @Basic(optional = false)
    @Column(name = "SpecialRestOT", nullable = false)
    private double specialRestOT;
    @Basic(optional = false)
    @Column(name = "SpecialRestWorkNight", nullable = false)
    private double specialRestWorkNight;
    @Basic(optional = false)
    @Column(name = "SpecialRestOTNight", nullable = false)
    private double specialRestOTNight;
    /**
     * Legal-holiday rest-day tallies. Their setters fire no property change, unlike most setters
     * here.
     */
    @Basic(optional = false)
    @Column(name = "LegalRestWorkNight", nullable = false)
    private double legalRestWorkNight;
    @Basic(optional = false)
    @Column(name = "LegalRestWork", nullable = false)
    private double legalRestWork;
    @Basic(optional = false)
    @Column(name = "LegalRestOT", nullable = false)
    private double legalRestOT;
    @Basic(optional = false)
    @Column(name = "LegalRestOTNight", nullable = false)
    private double legalRestOTNight;
    /**
     * Hours of paid, approved leave on days not worked, capped at 8 per row. computeRegularRate
     * pays them like regular work for non-monthly employees.
     */
    @Basic(optional = false)
    @Column(name = "Leaves", nullable = false)
    private double leaves;
    /**
     * Gross pay; setTotalWages cascades from here into the statutory recomputes and ends with net.
     */
    @Basic(optional = false)
    @Column(name = "TotalWages", nullable = false)
    private double totalWages;
    /**
     * Employee shares of the three contributions, which recomputeTax and recomputeNet subtract.
     * Each is set to 0 when its include flag is false.
     */
    @Column(name = "SSS", nullable = false)
    private double sss;
    @Column(name = "Philhealth", nullable = false)
    private double philhealth;
    @Column(name = "Pagibig", nullable = false)
    private double pagibig;
    /**
     * The four include flags (sss, philhealth, pagibig, tax) start true in the constructor. Each
     * setter reruns the matching recompute, and setType switches the first three together.
     */
    @Column(name = "SssInclude", nullable = false)
    private boolean sssInclude;
    @Column(name = "LastPay", nullable = false)
    private boolean lastPay;
    @Column(name = "PhilhealthInclude", nullable = false)
    private boolean philhealthInclude;
    @Column(name = "PagibigInclude", nullable = false)
    private boolean pagibigInclude;
    @Column(name = "TaxInclude", nullable = false)
    private boolean taxInclude;
    /**
     * Counterpart amounts set beside the employee shares: sssEmp from the table's employer
     * contribution, pagibigEmp and philhealthEmp in their recompute methods. recomputeNet never
     * subtracts them.
     */
    @Column(name = "SSSEmp", nullable = false)
    private double sssEmp;
    @Column(name = "PagibigEmp", nullable = false)
    private double pagibigEmp;
    @Column(name = "PhilhealthEmp", nullable = false)
    private double philhealthEmp;
    @Column(name = "Tax", nullable = false)
    private double tax;
    /**
     * Allowance added to gross by recomputeTotalWages, only for category 'D' employees with a
     * non-zero cola. allowanceEmp is reset to 0 on every path there.
     */
    @Column(name = "Cola", nullable = false)
    private double cola;
    @Column(name = "AllowanceEmp", nullable = false)
    private double allowanceEmp;
    /**
     * late, overbreak, undertime and absent are hour totals from recomputeHours. Of these, only
     * late and absent affect pay, through computeRegularRate, the cola deduction and regularWork.
     */
    @Column(name = "Late", nullable = false)
    private double late;
    @Column(name = "Overbreak", nullable = false)
    private double overbreak;
    @Column(name = "Undertime", nullable = false)
    private double undertime;
    @Column(name = "Absent", nullable = false)
    private double absent;
    /**
     * Take-home amount, written only by recomputeNet or setNet.
     */
    @Basic(optional = false)
    @Column(name = "NET", nullable = false)
    private double net;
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
    /**
     * Latest payroll of the same employee by periodID, chosen in setEmployeeCode. Second-quincena
     * sss, philhealth and pagibig subtract what it already took.
     */
    @JoinColumn(name = "PreviousPayroll", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll previousPayroll;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    @JoinColumn(name = "PeriodID", referencedColumnName = "PeriodID", nullable = false)
    @ManyToOne(optional = false)
    private Period periodID;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    /**
     * Per-day rows. recomputeHours sorts this list in place, and recomputeOvertimeApproved
     * rewrites each row's approved overtime. CascadeType.ALL carries persistence operations to the
     * rows.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Payrollhours> payrollhoursList;
    /**
     * Earnings and deductions for this payroll. recomputeAdjustment sums them into earning and
     * deduction, and the lookup getters near the end scan it.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Adjustment> adjustmentList;
    @Transient
    private Double adjustment;
    @Transient
    private Double allowance;
    /**
     * Copied from the employee at the end of setEmployeeCode.
     */
    @Basic(optional = false)
    @Column(name = "PayType", nullable = false)
    private Character payType;
    /**
     * 'R' by default; 'L' turns off the sss, philhealth and pagibig flags through setType.
     */
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private Character type;
    @Column(name = "PrintCount")
    private Integer printCount;
    @JoinColumn(name = "BranchCode", referencedColumnName = "BranchCode", nullable = false)
    @ManyToOne(optional = false)
    private Branch branchCode;
    /**
     * Set with sssEmp from the same table row: halved when the employee has a fixed sssAmount, the
     * full table value otherwise.
     */
    @Column(name = "SSSEmpCompensation", nullable = false)
    private Double sssEmpCompensation;
    /**
     * Allowance added to gross only for category 'E' employees with a non-zero addCola on their
     * record.
     */
    @Column(name = "AddCola", precision = 53)
    private Double addCola;
    /**
     * Basic pay for the period from computeRegularRate. philhealth and getRunning13Month read it,
     * and getRegularRate reports null as 0.
     */
    @Column(name = "RegularRate", precision = 53)
    private Double regularRate;
    /**
     * From here on, the fields ending in A hold money amounts written by recomputeTotalWages,
     * except absentA, which recomputeNet sets.
     */
    @Basic(optional = false)
    @Column(name = "RegularOTA", nullable = false)
    private double regularOTA;
    @Basic(optional = false)
    @Column(name = "RegularWorkNightA", nullable = false)
    private double regularWorkNightA;
    @Basic(optional = false)
    @Column(name = "RegularOTNightA", nullable = false)
    private double regularOTNightA;
    @Basic(optional = false)
    @Column(name = "SpecialOTA", nullable = false)
    private double specialOTA;
    @Basic(optional = false)
    @Column(name = "SpecialWorkA", nullable = false)
    private double specialWorkA;
    @Basic(optional = false)
    @Column(name = "SpecialOTNightA", nullable = false)
    private double specialOTNightA;
    @Basic(optional = false)
    @Column(name = "LegalA", nullable = false)
    private double legalA;
    @Basic(optional = false)
    @Column(name = "LegalWorkA", nullable = false)
    private double legalWorkA;
    @Basic(optional = false)
    @Column(name = "LegalOTA", nullable = false)
    private double legalOTA;
    @Basic(optional = false)
    @Column(name = "LegalWorkNightA", nullable = false)
    private double legalWorkNightA;
    @Basic(optional = false)
    @Column(name = "LegalOTNightA", nullable = false)
    private double legalOTNightA;
    @Basic(optional = false)
    @Column(name = "RestWorkA", nullable = false)
    private double restWorkA;
    @Basic(optional = false)
    @Column(name = "RestOTA", nullable = false)
    private double restOTA;
    @Basic(optional = false)
    @Column(name = "RestWorkNightA", nullable = false)
    private double restWorkNightA;
    @Basic(optional = false)
    @Column(name = "RestOTNightA", nullable = false)
    private double restOTNightA;
    @Basic(optional = false)
    @Column(name = "SpecialWorkNightA", nullable = false)
    private double specialWorkNightA;
    @Basic(optional = false)
    @Column(name = "AbsentA", nullable = false)
    private double absentA;
    @Basic(optional = false)
    @Column(name = "RestLegalA", nullable = false)
    private double restLegalA;
    @Basic(optional = false)
    @Column(name = "RestLegalOTA", nullable = false)
    private double restLegalOTA;
    @Basic(optional = false)
    @Column(name = "RestLegalNightA", nullable = false)
    private double restLegalNightA;
    @Basic(optional = false)
    @Column(name = "RestLegalNightOTA", nullable = false)
    private double restLegalNightOTA;
    @Basic(optional = false)
    @Column(name = "RestSpecialA", nullable = false)
    private double restSpecialA;
    @Basic(optional = false)
    @Column(name = "RestSpecialOTA", nullable = false)
    private double restSpecialOTA;
    @Basic(optional = false)
    @Column(name = "RestSpecialNightA", nullable = false)
    private double restSpecialNightA;
    @Basic(optional = false)
    @Column(name = "RestSpecialNightOTA", nullable = false)
    private double RestSpecialNightOTA;
    /**
     * Sums of non-deduction and deduction adjustments, rebuilt by recomputeAdjustment. earning is
     * added to gross and deduction is subtracted from net.
     */
    @Basic(optional = false)
    @Column(name = "Earning", nullable = false)
    private double earning;
    @Basic(optional = false)
    @Column(name = "Deduction", nullable = false)
    private double deduction;
    /**
     * Transient inputs for the last-pay figures, supplied by callers and never persisted.
     * employedDays / daysInAYear is the pro-rate applied to leave hours.
     */
    @Transient
    private double employedDays;
    @Transient
    private double daysInAYear;
    @Transient
    private double sLHours;
    @Transient
    private double usedSL;
    @Transient
    private double usedVL;
    @Transient
    private double vLHours;
    /**
     * Hours basis for getThirteenMonthPay.
     */
    @Transient
    private double thirteenMonthTotalHours;
    /**
     * Subtracted last in getTotalLastPay.
     */
    @Transient
    private double lastPayDeductions;

    /**
     * Calls create first, then sets defaults. The include flags are assigned directly rather than
     * through their setters, because the setters run recomputes that read employeeCode, which is
     * still null here.
     */
    public Payroll()
    {
        this.create();
        this.documentDate = new Date();
        // preparedBy is the user LoginInfo holds at construction time.
        this.preparedBy = LoginInfo.getUser();
        this.sssInclude = true;
        this.lastPay = false;
        this.philhealthInclude = true;
        this.pagibigInclude = true;
        this.taxInclude = true;
        this.type = 'R';
    }

    public Branch getBranchCode()
    {
        return branchCode;
    }

    public void setBranchCode(Branch branchCode)
    {
        Branch oldBranchCode = this.branchCode;
        this.branchCode = branchCode;
        changeSupport.firePropertyChange("branchCode", oldBranchCode, branchCode);
    }

    public Character getPayType()
    {
        return payType;
    }

    public void setPayType(Character payType)
    {
        Character oldPayType = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", oldPayType, payType);
    }

    public Character getType()
    {
        return type;
    }

    /**
     * type must be non-null, since equals is called on it. Each include setter below reruns its
     * recompute, and every path ends in recomputeNet, which reads employeeCode. The non-'L' path
     * may also read periodID, so set both before calling this.
     */
    public void setType(Character type)
    {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
        if (type.equals('L'))
        {
            setSssInclude(false);
            setPhilhealthInclude(false);
            setPagibigInclude(false);
        } else
        {
            setSssInclude(true);
            setPhilhealthInclude(true);
            setPagibigInclude(true);
        }
    }

    public double getEarning()
    {
        return earning;
    }

    /**
     * Fires no property change. recomputeAdjustment overwrites this value on every run, so a value
     * set here lasts only until the next recompute.
     */
    public void setEarning(double earning)
    {
        this.earning = earning;
    }

    public double getDeduction()
    {
        return deduction;
    }

    public void setDeduction(double deduction)
    {
        this.deduction = deduction;
    }

    public Integer getPrintCount()
    {
        return printCount;
    }

    public void setPrintCount(Integer printCount)
    {
        Integer oldPrintCount = this.printCount;
        this.printCount = printCount;
        changeSupport.firePropertyChange("printCount", oldPrintCount, printCount);
    }

    /**
     * Runs only for employees with pay type 'H', and needs payrollhoursList to be non-null. For
     * each row, a fraction strictly between .25 and .5, or between .75 and 1, is raised to the
     * next half hour, and the result becomes the approved overtime. Example: 6.3 becomes 6.5 and
     * 6.8 becomes 7.0, while 6.2, 6.6 and 6.25 stay as they are.
     */
    public void recomputeOvertimeApproved()
    {
        if (getEmployeeCode() != null)
        {
            if (getEmployeeCode().getPayType() == 'H')
            {
                for (int i = 0; i < payrollhoursList.size(); i++)
                {
                    Payrollhours payrollhours = payrollhoursList.get(i);
                    double hours = payrollhours.getTotal();
                    double decimal = hours - Math.floor(payrollhours.getTotal());
                    if (decimal > 0.25 && decimal < 0.5)
                    {
                        decimal = 0.5;
                    }
                    if (decimal > 0.75 && decimal < 1)
                    {
                        decimal = 1;
                    }
                    hours = Math.floor(payrollhours.getTotal()) + decimal;
                    payrollhours.setOvertimeApproved(hours);
                }
            }
        }
    }

    public String getPayrollNo()
    {
        return payrollNo;
    }

    public void setPayrollNo(String payrollNo)
    {
        String oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Date getDocumentDate()
    {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate)
    {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public double getRatePerDay()
    {
        return ratePerDay;
    }

    public void setRatePerDay(double ratePerDay)
    {
        double oldRatePerDay = this.ratePerDay;
        this.ratePerDay = ratePerDay;
        changeSupport.firePropertyChange("ratePerDay", oldRatePerDay, ratePerDay);
    }

    public Double getRatePerMonth()
    {
        return ratePerMonth;
    }

    public void setRatePerMonth(Double ratePerMonth)
    {
        Double oldRatePerMonth = this.ratePerMonth;
        this.ratePerMonth = ratePerMonth;
        changeSupport.firePropertyChange("ratePerMonth", oldRatePerMonth, ratePerMonth);
    }

    public double getRegular()
    {
        return regular;
    }

    public void setRegular(double regular)
    {
        double oldRegular = this.regular;
        this.regular = regular;
        changeSupport.firePropertyChange("regular", oldRegular, regular);
    }

    public double getRegularWork()
    {
        return regularWork;
    }

    public void setRegularWork(double regularWork)
    {
        double oldRegularWork = this.regularWork;
        this.regularWork = regularWork;
        changeSupport.firePropertyChange("regularWork", oldRegularWork, regularWork);
    }

    public double getSpecialWorkNightA()
    {
        return specialWorkNightA;
    }

    public void setSpecialWorkNightA(double specialWorkNightA)
    {
        double oldSpecialWorkNightA = this.specialWorkNightA;
        this.specialWorkNightA = specialWorkNightA;
        changeSupport.firePropertyChange("specialWorkNightA", oldSpecialWorkNightA, specialWorkNightA);
    }

    public double getAbsentA()
    {
        return absentA;
    }

    public void setAbsentA(double absentA)
    {
        double oldAbsentA = this.absentA;
        this.absentA = absentA;
        changeSupport.firePropertyChange("absentA", oldAbsentA, absentA);
    }

    public double getRegularOT()
    {
        return regularOT;
    }

    public void setRegularOT(double regularOT)
    {
        regularOT = round2(regularOT);
        double oldRegularOT = this.regularOT;
        this.regularOT = regularOT;
        changeSupport.firePropertyChange("regularOT", oldRegularOT, regularOT);
    }

    public double getRest()
    {
        return rest;
    }

    public void setRest(double rest)
    {
        double oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
    }

    public double getRestWork()
    {
        return restWork;
    }

    public void setRestWork(double restWork)
    {
        restWork = round2(restWork);
        double oldRestWork = this.restWork;
        this.restWork = restWork;
        changeSupport.firePropertyChange("restWork", oldRestWork, restWork);
    }

    public double getRestOT()
    {
        return restOT;
    }

    public void setRestOT(double restOT)
    {
        restOT = round2(restOT);
        double oldRestOT = this.restOT;
        this.restOT = restOT;
        changeSupport.firePropertyChange("restOT", oldRestOT, restOT);
    }

    public double getLegal()
    {
        return legal;
    }

    public void setLegal(double legal)
    {
        legal = round2(legal);
        double oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
    }

    public double getLegalWork()
    {
        return legalWork;
    }

    public void setLegalWork(double legalWork)
    {
        legalWork = round2(legalWork);
        double oldLegalWork = this.legalWork;
        this.legalWork = legalWork;
        changeSupport.firePropertyChange("legalWork", oldLegalWork, legalWork);
    }

    public double getLegalOT()
    {
        return legalOT;
    }

    public void setLegalOT(double legalOT)
    {
        legalOT = round2(legalOT);
        double oldLegalOT = this.legalOT;
        this.legalOT = legalOT;
        changeSupport.firePropertyChange("legalOT", oldLegalOT, legalOT);
    }

    public double getSpecial()
    {
        return special;
    }

    public void setSpecial(double special)
    {
        special = round2(special);
        double oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
    }

    public double getSpecialWork()
    {
        return specialWork;
    }

    public void setSpecialWork(double specialWork)
    {
        specialWork = round2(specialWork);
        double oldSpecialWork = this.specialWork;
        this.specialWork = specialWork;
        changeSupport.firePropertyChange("specialWork", oldSpecialWork, specialWork);
    }

    public double getSpecialOT()
    {
        return specialOT;
    }

    public void setSpecialOT(double specialOT)
    {
        specialOT = round2(specialOT);
        double oldSpecialOT = this.specialOT;
        this.specialOT = specialOT;
        changeSupport.firePropertyChange("specialOT", oldSpecialOT, specialOT);
    }

    public double getRegularWorkNight()
    {
        return regularWorkNight;
    }

    public void setRegularWorkNight(double regularWorkNight)
    {
        double oldRegularWorkNight = this.regularWorkNight;
        this.regularWorkNight = regularWorkNight;
        changeSupport.firePropertyChange("regularWorkNight", oldRegularWorkNight, regularWorkNight);
    }

    public double getRegularOTNight()
    {
        return regularOTNight;
    }

    public void setRegularOTNight(double regularOTNight)
    {
        double oldRegularOTNight = this.regularOTNight;
        this.regularOTNight = regularOTNight;
        changeSupport.firePropertyChange("regularOTNight", oldRegularOTNight, regularOTNight);
    }

    public double getRestWorkNight()
    {
        return restWorkNight;
    }

    public void setRestWorkNight(double restWorkNight)
    {
        double oldRestWorkNight = this.restWorkNight;
        this.restWorkNight = restWorkNight;
        changeSupport.firePropertyChange("restWorkNight", oldRestWorkNight, restWorkNight);
    }

    public double getRestOTNight()
    {
        return restOTNight;
    }

    public void setRestOTNight(double restOTNight)
    {
        double oldRestOTNight = this.restOTNight;
        this.restOTNight = restOTNight;
        changeSupport.firePropertyChange("restOTNight", oldRestOTNight, restOTNight);
    }

    public double getLegalWorkNight()
    {
        return legalWorkNight;
    }

    public void setLegalWorkNight(double legalWorkNight)
    {
        double oldLegalWorkNight = this.legalWorkNight;
        this.legalWorkNight = legalWorkNight;
        changeSupport.firePropertyChange("legalWorkNight", oldLegalWorkNight, legalWorkNight);
    }

    public double getLegalOTNight()
    {
        return legalOTNight;
    }

    public void setLegalOTNight(double legalOTNight)
    {
        double oldLegalOTNight = this.legalOTNight;
        this.legalOTNight = legalOTNight;
        changeSupport.firePropertyChange("legalOTNight", oldLegalOTNight, legalOTNight);
    }

    public double getSpecialWorkNight()
    {
        return specialWorkNight;
    }

    public void setSpecialWorkNight(double specialWorkNight)
    {
        double oldSpecialWorkNight = this.specialWorkNight;
        this.specialWorkNight = specialWorkNight;
        changeSupport.firePropertyChange("specialWorkNight", oldSpecialWorkNight, specialWorkNight);
    }

    public double getSpecialOTNight()
    {
        return specialOTNight;
    }

    public void setSpecialOTNight(double specialOTNight)
    {
        double oldSpecialOTNight = this.specialOTNight;
        this.specialOTNight = specialOTNight;
        changeSupport.firePropertyChange("specialOTNight", oldSpecialOTNight, specialOTNight);
    }

    public double getSpecialRestWork()
    {
        return specialRestWork;
    }

    public void setSpecialRestWork(double specialRestWork)
    {
        specialRestWork = round2(specialRestWork);
        double oldSpecialRestWork = this.specialRestWork;
        this.specialRestWork = specialRestWork;
        changeSupport.firePropertyChange("specialRestWork", oldSpecialRestWork, specialRestWork);
    }

    public double getSpecialRestOT()
    {
        return specialRestOT;
    }

    public void setSpecialRestOT(double specialRestOT)
    {
        specialRestOT = round2(specialRestOT);
        double oldSpecialRestOT = this.specialRestOT;
        this.specialRestOT = specialRestOT;
        changeSupport.firePropertyChange("specialRestOT", oldSpecialRestOT, specialRestOT);
    }

    public double getSpecialRestWorkNight()
    {
        return specialRestWorkNight;
    }

    public void setSpecialRestWorkNight(double specialRestWorkNight)
    {
        specialRestWorkNight = round2(specialRestWorkNight);
        double oldSpecialRestWorkNight = this.specialRestWorkNight;
        this.specialRestWorkNight = specialRestWorkNight;
        changeSupport.firePropertyChange("specialRestWorkNight", oldSpecialRestWorkNight, specialRestWorkNight);
    }

    public double getRegularOTA()
    {
        return regularOTA;
    }

    public void setRegularOTA(double regularOTA)
    {
        double oldRegularOTA = this.regularOTA;
        this.regularOTA = regularOTA;
        changeSupport.firePropertyChange("regularOTA", oldRegularOTA, regularOTA);
    }

    public double getRegularWorkNightA()
    {
        return regularWorkNightA;
    }

    public void setRegularWorkNightA(double regularWorkNightA)
    {
        double oldRegularWorkNightA = this.regularWorkNightA;
        this.regularWorkNightA = regularWorkNightA;
        changeSupport.firePropertyChange("regularWorkNightA", oldRegularWorkNightA, regularWorkNightA);
    }

    public double getRegularOTNightA()
    {
        return regularOTNightA;
    }

    public void setRegularOTNightA(double regularOTNightA)
    {
        double oldRegularOTNightA = this.regularOTNightA;
        this.regularOTNightA = regularOTNightA;
        changeSupport.firePropertyChange("regularOTNightA", oldRegularOTNightA, regularOTNightA);
    }

    public double getSpecialOTA()
    {
        return specialOTA;
    }

    public void setSpecialOTA(double specialOTA)
    {
        double oldSpecialOTA = this.specialOTA;
        this.specialOTA = specialOTA;
        changeSupport.firePropertyChange("specialOTA", oldSpecialOTA, specialOTA);
    }

    public double getSpecialWorkA()
    {
        return specialWorkA;
    }

    public void setSpecialWorkA(double specialWorkA)
    {
        double oldSpecialWorkA = this.specialWorkA;
        this.specialWorkA = specialWorkA;
        changeSupport.firePropertyChange("specialWorkA", oldSpecialWorkA, specialWorkA);
    }

    public double getSpecialOTNightA()
    {
        return specialOTNightA;
    }

    public void setSpecialOTNightA(double specialOTNightA)
    {
        double oldSpecialOTNightA = this.specialOTNightA;
        this.specialOTNightA = specialOTNightA;
        changeSupport.firePropertyChange("specialOTNightA", oldSpecialOTNightA, specialOTNightA);
    }

    public double getLegalA()
    {
        return legalA;
    }

    public void setLegalA(double legalA)
    {
        double oldLegalA = this.legalA;
        this.legalA = legalA;
        changeSupport.firePropertyChange("legalA", oldLegalA, legalA);
    }

    public double getLegalWorkA()
    {
        return legalWorkA;
    }

    public double getRestLegalA()
    {
        return restLegalA;
    }

    public void setRestLegalA(double restLegalA)
    {
        this.restLegalA = restLegalA;
    }

    public double getRestLegalOTA()
    {
        return restLegalOTA;
    }

    public void setRestLegalOTA(double restLegalOTA)
    {
        this.restLegalOTA = restLegalOTA;
    }

    public double getRestLegalNightA()
    {
        return restLegalNightA;
    }

    public void setRestLegalNightA(double restLegalNightA)
    {
        this.restLegalNightA = restLegalNightA;
    }

    public double getRestLegalNightOTA()
    {
        return restLegalNightOTA;
    }

    public void setRestLegalNightOTA(double restLegalNightOTA)
    {
        this.restLegalNightOTA = restLegalNightOTA;
    }

    public double getRestSpecialA()
    {
        return restSpecialA;
    }

    public void setRestSpecialA(double restSpecialA)
    {
        this.restSpecialA = restSpecialA;
    }

    public double getRestSpecialOTA()
    {
        return restSpecialOTA;
    }

    public void setRestSpecialOTA(double restSpecialOTA)
    {
        this.restSpecialOTA = restSpecialOTA;
    }

    public double getRestSpecialNightA()
    {
        return restSpecialNightA;
    }

    public void setRestSpecialNightA(double restSpecialNightA)
    {
        this.restSpecialNightA = restSpecialNightA;
    }

    public double getRestSpecialNightOTA()
    {
        return RestSpecialNightOTA;
    }

    public void setRestSpecialNightOTA(double RestSpecialNightOTA)
    {
        this.RestSpecialNightOTA = RestSpecialNightOTA;
    }

    public void setLegalWorkA(double legalWorkA)
    {
        double oldLegalWorkA = this.legalWorkA;
        this.legalWorkA = legalWorkA;
        changeSupport.firePropertyChange("legalWorkA", oldLegalWorkA, legalWorkA);
    }

    public double getLegalOTA()
    {
        return legalOTA;
    }

    public void setLegalOTA(double legalOTA)
    {
        double oldLegalOTA = this.legalOTA;
        this.legalOTA = legalOTA;
        changeSupport.firePropertyChange("legalOTA", oldLegalOTA, legalOTA);
    }

    public double getLegalWorkNightA()
    {
        return legalWorkNightA;
    }

    public void setLegalWorkNightA(double legalWorkNightA)
    {
        double oldLegalWorkNightA = this.legalWorkNightA;
        this.legalWorkNightA = legalWorkNightA;
        changeSupport.firePropertyChange("legalWorkNightA", oldLegalWorkNightA, legalWorkNightA);
    }

    public double getLegalOTNightA()
    {
        return legalOTNightA;
    }

    public void setLegalOTNightA(double legalOTNightA)
    {
        double oldLegalOTNightA = this.legalOTNightA;
        this.legalOTNightA = legalOTNightA;
        changeSupport.firePropertyChange("legalOTNightA", oldLegalOTNightA, legalOTNightA);
    }

    public double getRestWorkA()
    {
        return restWorkA;
    }

    public void setRestWorkA(double restWorkA)
    {
        double oldRestWorkA = this.restWorkA;
        this.restWorkA = restWorkA;
        changeSupport.firePropertyChange("restWorkA", oldRestWorkA, restWorkA);
    }

    public double getRestOTA()
    {
        return restOTA;
    }

    public void setRestOTA(double restOTA)
    {
        double oldRestOTA = this.restOTA;
        this.restOTA = restOTA;
        changeSupport.firePropertyChange("restOTA", oldRestOTA, restOTA);
    }

    public double getRestWorkNightA()
    {
        return restWorkNightA;
    }

    public void setRestWorkNightA(double restWorkNightA)
    {
        double oldRestWorkNightA = this.restWorkNightA;
        this.restWorkNightA = restWorkNightA;
        changeSupport.firePropertyChange("restWorkNightA", oldRestWorkNightA, restWorkNightA);
    }

    public double getRestOTNightA()
    {
        return restOTNightA;
    }

    public void setRestOTNightA(double restOTNightA)
    {
        double oldRestOTNightA = this.restOTNightA;
        this.restOTNightA = restOTNightA;
        changeSupport.firePropertyChange("restOTNightA", oldRestOTNightA, restOTNightA);
    }

    public double getLeaves()
    {
        return leaves;
    }

    public void setLeaves(double leaves)
    {
        double oldLeaves = this.leaves;
        this.leaves = leaves;
        changeSupport.firePropertyChange("leaves", oldLeaves, leaves);
    }

    public double getTotalWages()
    {
        return totalWages;
    }

    /**
     * Setting gross also reruns sss, philhealth and pagibig, so employeeCode and periodID must
     * already be set.
     */
    public void setTotalWages(double totalWages)
    {
        double oldTotalWages = this.totalWages;
        this.totalWages = totalWages;
        changeSupport.firePropertyChange("totalWages", oldTotalWages, totalWages);
        recomputeRegulatories();
    }

    public double getSss()
    {
        return sss;
    }

    /**
     * Reruns tax, which then reruns net. Tax reads philhealth and pagibig at whatever values they
     * hold at this moment.
     */
    public void setSss(double sss)
    {
        double oldSss = this.sss;
        this.sss = sss;
        changeSupport.firePropertyChange("sss", oldSss, sss);
        recomputeTax();
    }

    public double getPhilhealth()
    {
        return philhealth;
    }

    /**
     * Fires a change but recomputes nothing. Tax keeps its value until setSss or setTaxInclude
     * reruns it, and net keeps its value until recomputeNet runs.
     */
    public void setPhilhealth(double philhealth)
    {
        double oldPhilhealth = this.philhealth;
        this.philhealth = philhealth;
        changeSupport.firePropertyChange("philhealth", oldPhilhealth, philhealth);
    }

    public double getPagibig()
    {
        return pagibig;
    }

    /**
     * Recomputes nothing, which is why recomputePagibig calls recomputeNet itself on its
     * fixed-amount path.
     */
    public void setPagibig(double pagibig)
    {
        double oldPagibig = this.pagibig;
        this.pagibig = pagibig;
        changeSupport.firePropertyChange("pagibig", oldPagibig, pagibig);
    }

    public boolean isSssInclude()
    {
        return sssInclude;
    }

    public void setSssInclude(boolean sssInclude)
    {
        boolean oldSssInclude = this.sssInclude;
        this.sssInclude = sssInclude;
        changeSupport.firePropertyChange("sssInclude", oldSssInclude, sssInclude);
        recomputeSss();
    }

    public boolean isLastPay()
    {
        return lastPay;
    }

    public void setLastPay(boolean lastPay)
    {
        boolean oldLastPay = this.lastPay;
        this.lastPay = lastPay;
        changeSupport.firePropertyChange("lastPay", oldLastPay, lastPay);
    }

    public boolean isPhilhealthInclude()
    {
        return philhealthInclude;
    }

    public void setPhilhealthInclude(boolean philhealthInclude)
    {
        boolean oldPhilhealthInclude = this.philhealthInclude;
        this.philhealthInclude = philhealthInclude;
        changeSupport.firePropertyChange("philhealthInclude", oldPhilhealthInclude, philhealthInclude);
        recomputePhilhealth();
    }

    public boolean isPagibigInclude()
    {
        return pagibigInclude;
    }

    public void setPagibigInclude(boolean pagibigInclude)
    {
        boolean oldPagibigInclude = this.pagibigInclude;
        this.pagibigInclude = pagibigInclude;
        changeSupport.firePropertyChange("pagibigInclude", oldPagibigInclude, pagibigInclude);
        recomputePagibig();
    }

    public boolean isTaxInclude()
    {
        return taxInclude;
    }

    public void setTaxInclude(boolean taxInclude)
    {
        boolean oldTaxInclude = this.taxInclude;
        this.taxInclude = taxInclude;
        changeSupport.firePropertyChange("taxInclude", oldTaxInclude, taxInclude);
        recomputeTax();
    }

    public double getSssEmp()
    {
        return sssEmp;
    }

    public void setSssEmp(double sssEmp)
    {
        double oldSssEmp = this.sssEmp;
        this.sssEmp = sssEmp;
        changeSupport.firePropertyChange("sssEmp", oldSssEmp, sssEmp);
    }

    public double getPagibigEmp()
    {
        return pagibigEmp;
    }

    public void setPagibigEmp(double pagibigEmp)
    {
        double oldPagibigEmp = this.pagibigEmp;
        this.pagibigEmp = pagibigEmp;
        changeSupport.firePropertyChange("pagibigEmp", oldPagibigEmp, pagibigEmp);
    }

    public double getPhilhealthEmp()
    {
        return philhealthEmp;
    }

    public void setPhilhealthEmp(double philhealthEmp)
    {
        double oldPhilhealthEmp = this.philhealthEmp;
        this.philhealthEmp = philhealthEmp;
        changeSupport.firePropertyChange("philhealthEmp", oldPhilhealthEmp, philhealthEmp);
    }

    public double getTax()
    {
        return tax;
    }

    /**
     * Rounds with round2, then reruns net, so the setTotalWages cascade ends with a fresh net.
     */
    public void setTax(double tax)
    {
        tax = round2(tax);
        double oldTax = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldTax, tax);
        recomputeNet();
    }

    public double getNet()
    {
        return net;
    }

    public void setNet(double net)
    {
        double oldNet = this.net;
        this.net = net;
        changeSupport.firePropertyChange("net", oldNet, net);
    }

    public double getCola()
    {
        return cola;
    }

    public void setCola(double cola)
    {
        double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public double getAllowanceEmp()
    {
        return allowanceEmp;
    }

    public void setAllowanceEmp(double allowanceEmp)
    {
        double oldAllowanceEmp = this.allowanceEmp;
        this.allowanceEmp = allowanceEmp;
        changeSupport.firePropertyChange("allowanceEmp", oldAllowanceEmp, allowanceEmp);
    }

    public double getLate()
    {
        return late;
    }

    public void setLate(double late)
    {
        double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public double getUndertime()
    {
        return undertime;
    }

    public double getOverbreak()
    {
        return overbreak;
    }

    public void setOverbreak(double overbreak)
    {
        double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public void setUndertime(double undertime)
    {
        double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getAbsent()
    {
        return absent;
    }

    public void setAbsent(double absent)
    {
        double oldAbsent = this.absent;
        this.absent = absent;
        changeSupport.firePropertyChange("absent", oldAbsent, absent);
    }

    @Override
    public String getCreatedID()
    {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID)
    {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate()
    {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate)
    {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID()
    {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID)
    {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate()
    {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate)
    {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public Payroll getPreviousPayroll()
    {
        return previousPayroll;
    }

    public void setPreviousPayroll(Payroll previousPayroll)
    {
        Payroll oldPreviousPayroll = this.previousPayroll;
        this.previousPayroll = previousPayroll;
        changeSupport.firePropertyChange("previousPayroll", oldPreviousPayroll, previousPayroll);
    }

    public Employee getEmployeeCode()
    {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode)
    {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
        if (employeeCode != null)
        {
            if (employeeCode.getSalary() != null)
            {
                // Monthly pay: salary is the monthly rate, and the daily rate divides it by 30.417
                // for confi managers or 26.167 otherwise. For example, 26167 per month gives 1000
                // per day, or about 860.28 for a confi manager. isConfiManager reads the field
                // assigned above, so that assignment must come first.
                if (employeeCode.getPayType() != null && employeeCode.getPayType() == 'M')
                {
                    setRatePerMonth(employeeCode.getSalary());
                    
                    
                    if(isConfiManager())
                        setRatePerDay(employeeCode.getSalary() / 30.417);
                    else
                        setRatePerDay(employeeCode.getSalary() / 26.167);
                } else
                {
                    // Any pay type other than 'M', including null, treats salary as the daily
                    // rate. For example, 500 per day gives a monthly rate of 500 × 26.167 =
                    // 13083.5.
                    setRatePerMonth(employeeCode.getSalary() * 26.167);
                    setRatePerDay(employeeCode.getSalary());
                }
            } else if (employeeCode.getDeclaredSalary() != null)
            {
                // declaredSalary is used only when salary is null, with the same monthly and daily
                // split.
                if (employeeCode.getPayType() != null && employeeCode.getPayType() == 'M')
                {
                    setRatePerMonth(employeeCode.getDeclaredSalary());
                    
                    if(isConfiManager())
                        setRatePerDay(employeeCode.getDeclaredSalary() / 30.417);
                    else
                        setRatePerDay(employeeCode.getDeclaredSalary() / 26.167);

                } else
                {
                    setRatePerMonth(employeeCode.getDeclaredSalary() * 26.167);
                    setRatePerDay(employeeCode.getDeclaredSalary());
                }
            } else
            {
                // With neither salary set, the settings minimum becomes the daily rate, and the
                // monthly rate is minimum × days in year / 12.
                setRatePerMonth(Variables.getSettings().getMinimum() * Variables.getDaysInYear() / 12);
                setRatePerDay(Variables.getSettings().getMinimum());
            }
            // Clears previousPayroll, then picks the employee payroll with the highest periodID.
            // Ties keep the earlier list entry, because the comparison is strict. An empty list
            // leaves previousPayroll null.
            setPreviousPayroll(null);
            Payroll lastPayroll = null;
            for (Payroll payroll : employeeCode.getPayrollList())
            {
                if (lastPayroll == null || (lastPayroll != null && lastPayroll.getPeriodID().getPeriodID() < payroll.getPeriodID().getPeriodID()))
                {
                    lastPayroll = payroll;
                }
            }
            setPayType(employeeCode.getPayType());

            setPreviousPayroll(lastPayroll);
        }
    }

    public Period getPeriodID()
    {
        return periodID;
    }

    public void setPeriodID(Period periodID)
    {
        Period oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public User getPreparedBy()
    {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy)
    {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public List<Payrollhours> getPayrollhoursList()
    {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList)
    {
        this.payrollhoursList = payrollhoursList;
    }

    public List<Adjustment> getAdjustmentList()
    {
        return adjustmentList;
    }

    public void setAdjustmentList(List<Adjustment> adjustmentList)
    {
        this.adjustmentList = adjustmentList;
    }

    public double getSpecialRestOTNight()
    {
        return specialRestOTNight;
    }

    public void setSpecialRestOTNight(double specialRestOTNight)
    {
        this.specialRestOTNight = specialRestOTNight;
    }

    public double getLegalRestWorkNight()
    {
        return legalRestWorkNight;
    }

    public void setLegalRestWorkNight(double legalRestWorkNight)
    {
        this.legalRestWorkNight = legalRestWorkNight;
    }

    public double getLegalRestOTNight()
    {
        return legalRestOTNight;
    }

    public void setLegalRestOTNight(double legalRestOTNight)
    {
        this.legalRestOTNight = legalRestOTNight;
    }

    public double getLegalRestWork()
    {
        return legalRestWork;
    }

    public void setLegalRestWork(double legalRestWork)
    {
        this.legalRestWork = legalRestWork;
    }

    public double getLegalRestOT()
    {
        return legalRestOT;
    }

    public void setLegalRestOT(double legalRestOT)
    {
        this.legalRestOT = legalRestOT;
    }

    public Double getAdjustment()
    {
        return adjustment;
    }

    public void setAdjustment(Double adjustment)
    {
        Double oldAdjustment = this.adjustment;
        this.adjustment = adjustment;
        changeSupport.firePropertyChange("adjustment", oldAdjustment, adjustment);
    }

    /**
     * Depends only on payrollNo, matching equals. A payroll with a null payrollNo hashes to 0, and
     * two such payrolls compare equal.
     */
    @Override
    public int hashCode()
    {
        int hash = 0;
        hash += (payrollNo != null ? payrollNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof Payroll))
        {
            return false;
        }
        Payroll other = (Payroll) object;
        if ((this.payrollNo == null && other.payrollNo != null) || (this.payrollNo != null && !this.payrollNo.equals(other.payrollNo)))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return payrollNo;
    }

    @Override
    public Object getPrimarykey()
    {
        return payrollNo;
    }

    /**
     * Returns the first missing-value message, checking employee before period; otherwise returns
     * msgNoError.
     */
    @Override
    public String getSaveError()
    {
        if (employeeCode == null)
        {
            return msgValueRequired("Employee");
        }
        if (periodID == null)
        {
            return msgValueRequired("Period");
        }
        return msgNoError();
    }

    /**
     * Monthly employees get half the monthly rate less late and absent hours at the hourly rate.
     * With 26167 per month, 1000 per day, 1 late hour and 8 absent hours, that is 13083.5 − 125 −
     * 1000 = 11958.5. Others get work and leave hours turned into days, times the daily rate: 80
     * and 8 hours at 500 give 11 × 500 = 5500. With no employee the result is 0.
     */
    public void computeRegularRate()
    {
        if (employeeCode != null)
        {
            if (employeeCode.getPayType() != null && employeeCode.getPayType() == 'M')
            {
                setRegularRate((ratePerMonth / 2) - ((ratePerDay / 8) * late) - (ratePerDay * (absent / 8)));
            } else
            {
                setRegularRate(((regularWork / 8) + (leaves / 8)) * ratePerDay);
            }
        } else
        {
            setRegularRate(0.0);
        }
    }

    /**
     * Pays rest-day work hours at 1.3 times the hourly rate: 8 hours at 1000 per day give 8 × 125
     * × 1.3 = 1300. With no employee the factor stays 0, so the amount is 0.
     */
    public void computeRestWorkAmount()
    {
        double amount = 0;
        double percent = 0;
        if (employeeCode != null)
        {
            if (employeeCode.getPayType() == 'D')
            {
                percent = 1.3;
            } else
            {
                percent = 1.3;
            }
        }
        amount = (restWork * ratePerDay / 8) * percent;
        setRestWorkA(amount);
    }

    /**
     * Builds gross pay, starting with basic pay and the rest-day work amount. Each overtime,
     * night, holiday and rest-day tally is then multiplied by the hourly rate (ratePerDay / 8) and
     * its factor, and each amount is also stored in its A field. cola, addCola and the refreshed
     * earning are added last, and setTotalWages starts the deduction cascade. Unlike
     * computeRegularRate, this reads employeeCode without a null check.
     */
    public void recomputeTotalWages()
    {
        computeRegularRate();
        computeRestWorkAmount();

        double totalWage = getRegularRate();

        // Ordinary-day overtime at 1.25: 2 hours at 125 per hour give 312.5.
        totalWage += ((regularOT * ratePerDay / 8) * 1.25);
        setRegularOTA(((regularOT * ratePerDay / 8) * 1.25));

        totalWage += ((regularWorkNight + legalWorkNight) * ((ratePerDay / 8) * 0.10));
        setRegularWorkNightA(((regularWorkNight + legalWorkNight) * ((ratePerDay / 8) * 0.10)));

        // Night overtime on ordinary days is 10 percent of the hourly rate, times 1.25: 2 hours at
        // 125 give 31.25.
        totalWage += regularOTNight * ratePerDay / 8 * 0.10 * 1.25;
        setRegularOTNightA(regularOTNight * ratePerDay / 8 * 0.10 * 1.25);

        // Special-day work at 1.30 and special overtime at 1.69: at 125 per hour, 8 work hours
        // give 1300 and 2 overtime hours give 422.5.
        totalWage += (specialWork *((ratePerDay / 8) * 1.30));
        setSpecialWorkA((specialWork * ((ratePerDay / 8) * 1.30)));

        totalWage += (specialOT * ((ratePerDay / 8) * 1.69));
        setSpecialOTA((specialOT * ((ratePerDay / 8) * 1.69)));

        totalWage += (specialOTNight * ratePerDay / 8) * 0.169 * 1.3;
        setSpecialOTNightA((specialOTNight * ratePerDay / 8) * 0.169 * 1.3);

        totalWage += (specialWorkNight * ratePerDay / 8) * 0.10 * 1.30;
        setSpecialWorkNightA((specialWorkNight * ratePerDay / 8) * 0.10 * 1.30);

        // legal counts days, so each valid legal holiday adds a full ratePerDay whether worked or
        // not. legalWork hours below add 1 × the hourly rate on top.
        totalWage += legal * ratePerDay;
        setLegalA(legal * ratePerDay);

        totalWage += legalWork * ratePerDay / 8;
        setLegalWorkA((legalWork * ratePerDay / 8));

        // Legal-holiday overtime at 2.6: 2 hours at 125 give 650.
        totalWage += (legalOT * ((ratePerDay / 8) * 2.6));
        setLegalOTA((legalOT * ((ratePerDay / 8) * 2.6)));

        totalWage += (legalWorkNight * ratePerDay / 8) * 0.10;
        setLegalWorkNightA((legalWorkNight * ratePerDay / 8) * 0.10);

        totalWage += (legalOTNight * ratePerDay / 8) * 0.26;
        setLegalOTNightA((legalOTNight * ratePerDay / 8) * 0.26);

        // Under restday
        totalWage += restOT * ((ratePerDay / 8) * 1.69);
        setRestOTA((restOT * ((ratePerDay / 8) * 1.69)));

        // The rest-day work amount comes from computeRestWorkAmount, called at the top, so
        // restWorkA is already current here.
        totalWage += getRestWorkA();
        totalWage += (restWorkNight * ((ratePerDay / 8) * 0.10 * 1.3));
        setRestWorkNightA((restWorkNight * ((ratePerDay / 8) * 0.10 * 1.3)));

        totalWage += ((restOTNight * ratePerDay / 8) * 0.169 * 1.3);
        setRestOTNightA(((restOTNight * ratePerDay / 8) * 0.169 * 1.3));

        // Legal holiday on a rest day: work at 2.6 and overtime at 3.38. At 125 per hour, 8 hours
        // give 2600 and 2 overtime hours give 845.
        totalWage += legalRestWork * ratePerDay / 8 * 2.6;
        setRestLegalA(legalRestWork * ratePerDay / 8 * 2.6);

        totalWage += legalRestOT * ratePerDay / 8 * 3.38;
        setRestLegalOTA(legalRestOT * ratePerDay / 8 * 3.38);

        totalWage += (legalRestWorkNight * ratePerDay / 8 * 2.63 * 0.10);
        setRestLegalNightA(legalRestWorkNight * ratePerDay / 8 * 2.63 * 0.10);

        totalWage += (legalRestOTNight * ratePerDay / 8 * 2.63 * 0.338);
        setRestLegalNightOTA(legalRestOTNight * ratePerDay / 8 * 2.63 * 0.338);

        // Special day on a rest day: work at 1.50 and overtime at 1.95. At 125 per hour, 8 hours
        // give 1500 and 2 overtime hours give 487.5.
        totalWage += specialRestWork * ratePerDay / 8 * 1.50;
        setRestSpecialA(specialRestWork * ratePerDay / 8 * 1.50);

        totalWage += specialRestOT * ratePerDay / 8 * 1.95;
        setRestSpecialOTA(specialRestOT * ratePerDay / 8 * 1.95);

        totalWage += specialRestWorkNight * ratePerDay / 8 * 1.50 * 0.10;
        setRestSpecialNightA(specialRestWorkNight * ratePerDay / 8 * 1.50 * 0.10);

        totalWage += specialRestOTNight * ratePerDay / 8 * 1.50 * 0.195;
        setRestSpecialNightOTA(specialRestOTNight * ratePerDay / 8 * 1.50 * 0.195);



        // cola applies only when the employee's cola is non-null and non-zero and the category is
        // 'D'; every other case sets cola to 0.
        if (employeeCode.getCola() != null && employeeCode.getCola() != 0.0)
        {
            if (employeeCode.getCategory().equals('D'))
            {
                double empCola = 0;
                double dailyCola = 0;
                double allowanceTemp = 0;
                // The monthly branch also contains the level check, empCola and the confi split.
                // dailyCola spreads the monthly cola over 26.167 days, or over 30.417 for level
                // confi 2, where it is not rounded.
                if (employeeCode.getPayType() == 'M')
                {
                    dailyCola = halfround8thplace(employeeCode.getCola() / 26.167);
                    
                     

                if(employeeCode.getLevelCode() != null)
                    if (employeeCode.getLevelCode().getConfi() == 2)
                            {
                                 dailyCola = (employeeCode.getCola() / 30.417);
                            }
                    
                    // Half the monthly cola goes to this payroll, less an hourly cola amount.
                    empCola = employeeCode.getCola() / 2;

                    // Confi managers have one hour's cola taken off, whatever their absent and
                    // late hours.
                    if(isConfiManager())
                    {
                        allowanceTemp = (empCola - halfround8thplace(halfround8thplace(dailyCola / 8)));
                    }
                    else{
                         // Other monthly employees lose dailyCola / 8 per absent or late hour. A
                         // cola of 2616.7 gives dailyCola 100, or 12.5 per hour, so 8 absent hours
                         // leave 1308.35 − 100 = 1208.35.
                         allowanceTemp = (empCola - halfround8thplace(halfround8thplace(dailyCola / 8) * (absent + late)));
                    }
                } else
                {
                    // Non-monthly 'D' employees get cola per allowance day: 50 per day with 80
                    // regular and 8 legal work hours gives 11 × 50 = 550.
                    dailyCola = employeeCode.getCola();
                    allowanceTemp = dailyCola * getAllowanceDaysDirect();
                }

                totalWage += allowanceTemp;
                setAllowanceEmp(0.0);
                setCola(allowanceTemp);
            } else
            {
                setAllowanceEmp(0.0);
                setCola(0.0);
            }
        } else
        {
            setAllowanceEmp(0.0);
            setCola(0.0);
        }

        // addCola applies only to category 'E', paid per regular-work day: 20 with 80 regular
        // hours gives 10 × 20 = 200.
        if (employeeCode.getAddCola() != null && employeeCode.getAddCola() != 0.0)
        {
            if (employeeCode.getCategory().equals('E'))
            {
                double allowanceTemp = 0;
                allowanceTemp = (employeeCode.getAddCola() * getAllowanceDaysAgency());
                totalWage += allowanceTemp;
                setAllowanceEmp(0.0);
                setAddCola(allowanceTemp);
            } else
            {
                setAddCola(0.0);
            }
        } else
        {
            setAddCola(0.0);
        }
        // earning is refreshed before it is added, because the adjustment list may have changed
        // since the last run.
        recomputeAdjustment();
        totalWage += earning;
        setTotalWages(totalWage);
    }

    /**
     * setSss inside recomputeSss reruns tax before philhealth and pagibig are recomputed.
     * recomputeHours calls recomputeNet afterwards to pick up their new values.
     */
    public void recomputeRegulatories()
    {
        recomputeSss();
        recomputePhilhealth();
        recomputePagibig();
    }

    /**
     * Two paths. A fixed sssAmount on the employee gives half that amount as the employee share,
     * and half of its table row's employer and compensation values; no matching row sets all three
     * to 0. Otherwise a bracket is found from the monthly rate, or from the declared salary when
     * it is present.
     */
    private void recomputeSss()
    {
        if (!sssInclude)
        {
            setSss(0.0);
        } else
        {
            if (employeeCode.getSssAmount() != null)
            {
                Ssstable sssTable = Variables.getEmployerContribution(employeeCode.getSssAmount());
                if (sssTable != null)
                {
                    setSss(employeeCode.getSssAmount() / 2);
                    setSssEmp(sssTable.getEmployerContribution() / 2);
                    setSssEmpCompensation(sssTable.getEmployeeCompensation() / 2);
                } else
                {
                    setSss(0.0);
                    setSssEmp(0.0);
                    setSssEmpCompensation(0.0);
                }
            } else
            {
                // Monthly basis for the bracket: ratePerMonth, or ratePerDay × days in year / 12
                // when it is null.
                Ssstable sssTable = Variables.getSssBracket(ratePerMonth == null ? ratePerDay * Variables.getDaysInYear() / 12
                        : ratePerMonth);
                if (employeeCode.getDeclaredSalary() != null)
                {
                    // A declared salary replaces that basis. For pay type 'D' it is a daily
                    // figure, made monthly the same way.
                    sssTable = Variables.getSssBracket(employeeCode.getPayType().equals('D') ? (employeeCode.getDeclaredSalary() * Variables.getDaysInYear() / 12)
                            : employeeCode.getDeclaredSalary());
                }
                if (sssTable != null)
                {
                    // The first quincena takes the table contribution times the settings sssRatio.
                    // The second takes what is left after the previous payroll's sss. Contribution
                    // 900 and ratio 0.5 give 450, then 900 − 450 = 450. Any other quincena leaves
                    // sss unchanged.
                    if (periodID.getQuincena() == 1)
                    {
                        setSss(sssTable.getEmployeeContribution() * Variables.getSettings().getSssRatio());
                    } else if (periodID.getQuincena() == 2)
                    {
                        if (previousPayroll != null)
                        {
                            setSss(sssTable.getEmployeeContribution() - previousPayroll.getSss());
                        } else
                        {
                            setSss(sssTable.getEmployeeContribution());
                        }
                    }
                    // Here the employer and compensation values take the full table amounts, not
                    // halves.
                    setSssEmp(sssTable.getEmployerContribution());
                    setSssEmpCompensation(sssTable.getEmployeeCompensation());
                } else
                {
                    // Without a bracket only sss becomes 0; sssEmp and sssEmpCompensation keep
                    // their previous values.
                    setSss(0.0);
                }

                sssTable = null;
            }
        }
    }

    /**
     * A fixed philhealthAmount gives half of it to both shares, applied only when positive.
     * Otherwise only the second quincena computes a share; the first sets philhealth to 0 and
     * leaves philhealthEmp alone. A computed share that is not positive leaves both fields as they
     * were.
     */
    private void recomputePhilhealth()
    {
        if (!philhealthInclude)
        {
            setPhilhealth(0.0);
        } else
        {
            double tempPhilhealth = 0;
            // Starts from this payroll's basic pay, so computeRegularRate must have run first, as
            // recomputeTotalWages ensures.
            double applicableRate = getRegularRate();
            if (employeeCode.getPhilhealthAmount() != null)
            {
                double amount = employeeCode.getPhilhealthAmount() / 2;
                if (amount > 0)
                {
                    setPhilhealth(amount);
                    setPhilhealthEmp(amount);
                }
            } else
            {
                if (periodID.getQuincena() == 2)
                {
                    if (previousPayroll != null)
                    {
                        // Adds the previous payroll's basic pay, so the clamp between
                        // philhealthFrom and philhealthTo applies to both payrolls together.
                        applicableRate += previousPayroll.getRegularRate();
                    }
                    if (applicableRate > Variables.getSettings().getPhilhealthTo())
                    {
                        applicableRate = Variables.getSettings().getPhilhealthTo();
                    } else if (applicableRate < Variables.getSettings().getPhilhealthFrom())
                    {
                        applicableRate = Variables.getSettings().getPhilhealthFrom();
                    }
                    // Half of the rounded base times philhealthContri, less what the previous
                    // payroll took. With a base of 25042, a setting of 0.05 and nothing before:
                    // 1252.1 / 2 = 626.05.
                    tempPhilhealth = (round2(round2(applicableRate) * Variables.getSettings().getPhilhealthContri()) / 2);
                    if (previousPayroll != null)
                    {
                        tempPhilhealth = tempPhilhealth - previousPayroll.getPhilhealth();
                    }
                } else
                {
                    setPhilhealth(0.0);
                }
            }
            if (tempPhilhealth > 0)
            {
                setPhilhealth(tempPhilhealth);
                setPhilhealthEmp(tempPhilhealth);
            }
        }
    }

    /**
     * Runs only for periods of type 'Q'. Other types, and a false include flag, set pagibig to 0
     * and leave pagibigEmp as it was. A fixed pagibigAmount is halved for both shares each
     * quincena, and recomputeNet is called there because setPagibig reruns nothing.
     */
    private void recomputePagibig()
    {
        double tempPagibig = 100;

        if (!pagibigInclude)
        {
            setPagibig(0.0);
        } else
        {
            if (this.periodID.getType().equals('Q'))
            {
                if (employeeCode.getPagibigAmount() != null)
                {
                    setPagibig(employeeCode.getPagibigAmount() / 2);
                    setPagibigEmp(employeeCode.getPagibigAmount() / 2);
                    recomputeNet();
                } else
                {
                    // Without a fixed amount, only the second quincena deducts, and pagibigEmp is
                    // 100. The employee share is a positive pagibigContribution if one is set;
                    // otherwise it is the contribution, or 100 when that is null, less the
                    // previous payroll's pagibig. No contribution and a previous 0 give 100; a
                    // contribution of 200 gives 200. The first quincena sets both shares to 0.
                    if (periodID.getQuincena() == 2)
                    {
                        tempPagibig = 100;

                        if (tempPagibig > 100)
                        {
                            tempPagibig = 100;
                        }
                        setPagibigEmp(tempPagibig);

                        if (employeeCode.getPagibigContribution() != null)
                        {
                            tempPagibig = employeeCode.getPagibigContribution();
                        }
                        if (previousPayroll != null)
                        {
                            tempPagibig = tempPagibig - previousPayroll.getPagibig();
                        }
                        if (employeeCode.getPagibigContribution() != null && employeeCode.getPagibigContribution() > 0)
                        {
                            tempPagibig = employeeCode.getPagibigContribution();
                        }
                        setPagibig(tempPagibig);
                    } else
                    {
                        setPagibig(0.0);
                        setPagibigEmp(0.0);
                    }
                }
            } else
            {
                setPagibig(0.0);
            }
        }
    }

    /**
     * Refreshes adjustments, then taxes gross less the three employee shares through
     * Variables.getTax; a false taxInclude gives 0. Either way setTax reruns net. Example: 20000
     * gross less 450, 626.05 and 100 gives a taxable 18823.95.
     */
    private void recomputeTax()
    {
        recomputeAdjustment();
        if (!taxInclude)
        {
            setTax(0.0);
        } else
        {
            Double tempTaxableAmount = totalWages - sss - philhealth - pagibig;
            setTax(Variables.getTax("M", tempTaxableAmount, true));
        }
    }

    /**
     * Net = totalWages − SSS − PhilHealth − Pag-IBIG − tax − adjustment deductions. Each term
     * is rounded to two decimals before it is subtracted. employeeCode must be non-null.
     */
    public void recomputeNet()
    {
        // Refreshes deduction from the adjustment list before it is subtracted below.
        recomputeAdjustment();
        double tempNet = round2(totalWages);
        tempNet -= round2(sss);
        tempNet -= round2(philhealth);
        tempNet -= round2(pagibig);
        tempNet -= round2(tax);

        // Only monthly employees have absentA refreshed. For example, at 1000 per day, 8 h × 125 =
        // 1000. computeRegularRate already took it off the basic pay, so net is not reduced again.
        if (employeeCode.getPayType() != null && employeeCode.getPayType() == 'M')
        {
            setAbsentA(round2(absent * round2(ratePerDay / 8)));
        }
        tempNet -= round2(deduction);
        setNet(tempNet);
    }

    /**
     * Splits adjustments by their type's isDeduction flag and sums each side after round2. A 500
     * earning and a 200 deduction give earning 500 and deduction 200. A null list sets both to 0,
     * replacing earlier values.
     */
    public void recomputeAdjustment()
    {
        double earning = 0;
        double deduction = 0;
        if (adjustmentList != null)
        {
            for (Adjustment adjustment : adjustmentList)
            {
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction())
                {
                    deduction += round2(adjustment.getAmount());
                } else
                {
                    earning += round2(adjustment.getAmount());
                }
            }
        }
        setEarning(earning);
        setDeduction(deduction);
    }

    /**
     * Rebuilds every hour and day tally from payrollhoursList, then recomputes gross and net. Each
     * row adds a day to one category, plus its work, leave or absent hours, its late and break
     * figures, and its approved overtime split by day category. Tallies build up in locals and go
     * through the setters only after the loop. employeeCode, periodID and payrollhoursList must be
     * set.
     */
    public void recomputeHours()
    {
        // The allowance-day figures are derived rather than stored, so their old values are
        // captured here for the change events fired at the end.
        double oldAllowanceDaysDirect = getAllowanceDaysDirect();
        double oldAllowanceDaysAgency = getAllowanceDaysAgency();

        double dRegular = 0;
        double dRegularWork = 0;
        double dRegularOT = 0;
        double dRest = 0;
        double dRestWork = 0;
        double dRestOT = 0;
        double dLegal = 0;
        double dLegalWork = 0;
        double dLegalOT = 0;
        double dSpecial = 0;
        double dSpecialWork = 0;
        double dSpecialOT = 0;
        double dSpecialRestWork = 0;
        double dSpecialRestOT = 0;
        double dLegalRestWork = 0;
        double dLegalRestOT = 0;
        double dRegularWorkNight = 0;
        double dRegularOTNight = 0;
        double dRestWorkNight = 0;
        double dRestOTNight = 0;
        double dLegalWorkNight = 0;
        double dLegalOTNight = 0;
        double dSpecialWorkNight = 0;
        double dSpecialOTNight = 0;
        double dSpecialRestWorkNight = 0;
        double dLegalRestWorkNight = 0;
        double dSpecialRestOTNight = 0;
        double dLegalRestOTNight = 0;
        double dLeaves = 0;
        double dLate = 0;
        double dOverbreak = 0;
        double dUndertime = 0;
        double dAbsent = 0;

        // Holiday eligibility starts from the period start. After each row it is replaced by that
        // row's own result whenever Variables returns one, so a row's holiday treatment can depend
        // on the rows before it.
        Boolean isHolidayValid = Variables.isHolidayValid(employeeCode, periodID.getPeriodStart());
        Collections.sort(payrollhoursList);
        // Iterates the list Variables.SortList returns for this payroll, after the in-place sort
        // above.
        for (Payrollhours ph : Variables.SortList(this))
        {
            Date holidayPayrollDate = ph.getPayrollDate();

            // Each row adds one day to exactly one of legal, special, rest or regular. Legal wins
            // over special and rest, and a holiday not valid for this employee counts as rest or
            // regular instead.
            if (ph.getLegal() && isHolidayValid)
            {
                dLegal += 1;
            } else if (ph.getSpecial() && isHolidayValid)
            {
                dSpecial += 1;
            } else if (ph.getRest())
            {
                dRest += 1;
            } else
            {
                
                dRegular += 1;
            }


            // Worked days. On holiday or rest days only night hours are tallied here; their work
            // hours come from approved overtime further down.
            if (ph.getTotal() != null && ph.getTotal() > 0)
            {
                if (ph.getSpecial() || ph.getRest() || ph.getLegal())
                {
                    if (ph.getLegal())
                    {
                        if (ph.getRest())
                        {
                            if (ph.getNight() != 0)
                            {
                                dLegalRestWorkNight += ph.getNight();
                            }

                        } else
                        {
                            if (ph.getNight() != 0)
                            {
                                dLegalWorkNight += ph.getNight();
                            }

                        }
                    } else if (ph.getSpecial())
                    {
                        if (ph.getRest())
                        {
                            if (ph.getNight() != 0)
                            {
                                dSpecialRestWorkNight += ph.getNight();
                            }

                        } else
                        {
                            if (ph.getNight() != 0)
                            {
                                dSpecialWorkNight += ph.getNight();
                            }
                        }

                    } else if (ph.getRest())
                    {
                        if (ph.getNight() != 0)
                        {
                            dRestWorkNight += ph.getNight();
                        }
                    }
                } else
                {
                    // Ordinary days count at most 8 work hours per row: 9.5 gives 8 and 6 gives 6.
                    // Night and night-overtime hours are added as they stand.
                    if (ph.getTotal() >= 8)
                    {
                        dRegularWork += 8;
                    } else
                    {
                        dRegularWork += ph.getTotal();
                    }
                    if (ph.getNight() != 0)
                    {
                        dRegularWorkNight += ph.getNight();
                    }
                    if (ph.getNightOt() != 0)
                    {
                        dRegularOTNight += ph.getNightOt();
                    }
                }

                if (ph.getLate() != null)
                {
                    // Late hours of confi managers are ignored entirely.
                    if (!isConfiManager())
                    {
                        // On a rest day the late hours are subtracted from dRestWork, which
                        // approved overtime fills further down, and not from regular work.
                        if (ph.getRest())
                        {
                            dRestWork -= ph.getLate();
                        } else
                        {
                            dLate += ph.getLate();
                            // a late of four hours or more counts as a half-day absence
                            if (ph.getLate() >= 4)
                            {
                                // Example: 5 late hours become 1 hour late and 4 hours absent.
                                dLate -= 4;
                                dAbsent += 4;
                            }

                        }
                    }

                }

                // Overbreak and undertime are only tallied; nothing in this class deducts them
                // from pay.
                if (ph.getOverbreak() != null)
                {
                    dOverbreak += ph.getOverbreak();
                }
                if (ph.getUndertime() != null)
                {
                    dUndertime += ph.getUndertime();
                }

            } else if (!ph.getRest() && ((!ph.getLegal() && !ph.getSpecial()) || isHolidayValid == null || !isHolidayValid))
            {
                // Covers unworked days that are neither rest days nor valid holidays. Approved
                // paid leave adds its hours, up to 8. A row with no leave adds 8 absent hours.
                // Unpaid or unapproved leave adds nothing. Valid holidays and rest days with no
                // hours count as neither absence nor leave.
                if (ph.getLeaveID() != null)
                {
                    if (ph.getLeaveID().isPaid() && ph.getLeaveID().getStatus() == 'A')
                    {
                        if (ph.getLeaveID().getHours() > 8)
                        {
                            dLeaves += 8;
                        } else
                        {
                            dLeaves += ph.getLeaveID().getHours();

                        }
                    }
                } else
                {
                    dAbsent += 8;
                }
            }

            // Approved overtime is the sum of the early and regular approvals, with a null value
            // counting as 0.
            double overtimeApprovedTotal = 0;
            if (ph.getOvertimeApprovedEarly() != null)
            {
                overtimeApprovedTotal += ph.getOvertimeApprovedEarly();
            }
            if (ph.getOvertimeApproved() != null)
            {
                overtimeApprovedTotal += ph.getOvertimeApproved();
            }

            if (overtimeApprovedTotal > 0)
            {

                // At 8 hours or more, the first 8 count as work for the day's category and the
                // rest as overtime: 10 hours on a special day give 8 work and 2 overtime. Confi
                // managers get this split only on holidays that are also rest days.
                if (overtimeApprovedTotal >= 8)
                {
                    if (ph.getLegal() && ph.getRest())
                    {
                        dLegalRestOT += overtimeApprovedTotal - 8;
                        dLegalRestWork += 8;
                    } else if (ph.getSpecial() && ph.getRest())
                    {
                        dSpecialRestOT += overtimeApprovedTotal - 8;
                        dSpecialRestWork += 8;

                    } else if (ph.getLegal())
                    {
                        if (!isConfiManager())
                        {
                            dLegalOT += overtimeApprovedTotal - 8;
                            dLegalWork += 8;
                        }

                    } else if (ph.getSpecial())
                    {
                        if (!isConfiManager())
                        {
                            dSpecialOT += overtimeApprovedTotal - 8;
                            dSpecialWork += 8;
                        }

                    } else if (ph.getRest())
                    {
                        if (!isConfiManager())
                        {
                            dRestOT += overtimeApprovedTotal - 8;
                            dRestWork += 8;
                        }
                    }
                    
                    
                    
                } else
                {
                    // Under 8 hours, everything counts as work for that category. Ordinary days
                    // get nothing here and are handled below.
                    if (ph.getLegal() && ph.getRest())
                    {
                        dLegalRestWork += overtimeApprovedTotal;
                    } else if (ph.getSpecial() && ph.getRest())
                    {
                        dSpecialRestWork += overtimeApprovedTotal;
                    } else if (ph.getLegal())
                    {
                        if (!isConfiManager())
                        {
                            dLegalWork += overtimeApprovedTotal;
                        }
                    } else if (ph.getSpecial())
                    {
                        if (!isConfiManager())
                        {
                            dSpecialWork += overtimeApprovedTotal;
                        }
                    } else if (ph.getRest())
                    {
                        if (!isConfiManager())
                        {
                            dRestWork += overtimeApprovedTotal;
                        }
                    }

                }
                // For holiday and rest rows, night overtime is the row's night hours rounded down
                // to the half hour, and only when under 7: 2.7 gives 2.5, and 7 or more adds
                // nothing. A legal row that is also a rest day lands in the legal tally.
                if (ph.getLegal())
                {
                    if (ph.getNight() < 7)
                    {
                        dLegalOTNight += (Math.floor(ph.getNight() * 2)) / 2;
                    }
                } else if (ph.getSpecial())
                {
                    if (ph.getNight() < 7)
                    {
                        dSpecialOTNight += (Math.floor(ph.getNight() * 2)) / 2;
                    }
                } else if (ph.getRest())
                {
                    if (ph.getNight() < 7)
                    {
                        dRestOTNight += (Math.floor(ph.getNight() * 2)) / 2;
                    }

                } else
                {
                    // On ordinary days, the whole approved total is regular overtime with no
                    // 8-hour split, except for confi managers.
                    if (!isConfiManager())
                    {
                        dRegularOT += overtimeApprovedTotal;
                    }

                }

            }
            // When this row yields a holiday result, it replaces the eligibility used for the next
            // row.
            if (Variables.isHolidayValid(ph) != null)
            {      
               
                isHolidayValid = Variables.isHolidayValid(ph);
            }
        }

        // These setters fire change events, and several pass their values through round2.
        setRegular(dRegular);
        setRegularOT(dRegularOT);

        setRest(dRest);
        setRestWork(dRestWork);
        setRestOT(dRestOT);

        setLegal(dLegal);
        setLegalWork(dLegalWork);
        setLegalOT(dLegalOT);

        setSpecial(dSpecial);
        setSpecialWork(dSpecialWork);
        setSpecialOT(dSpecialOT);

        setLeaves(dLeaves);

        // lates under five minutes are ignored
        if(dLate *60  < 5){
            setLate(0.0);
            
        }
        else
        {
             setLate(dLate);
        }
        setOverbreak(dOverbreak);
        setUndertime(dUndertime);
        setAbsent(dAbsent);

        // Reads the late field set just above, after the five-minute rule, so short lates are not
        // subtracted. Example: 80 hours with 1.5 late hours give 78.5.
        setRegularWork(dRegularWork - late);
        setRegularWorkNight(dRegularWorkNight);
        setRegularOTNight(dRegularOTNight);
        setRestWorkNight(dRestWorkNight);
        setRestOTNight(dRestOTNight);
        setLegalWorkNight(dLegalWorkNight);
        setLegalOTNight(dLegalOTNight);
        setSpecialWorkNight(dSpecialWorkNight);
        setSpecialOTNight(dSpecialOTNight);
        setSpecialRestOT(dSpecialRestOT);
        setSpecialRestWork(dSpecialRestWork);
        setLegalRestOT(dLegalRestOT);
        setLegalRestWork(dLegalRestWork);

        setSpecialRestWorkNight(dSpecialRestWorkNight);
        setLegalRestOTNight(dLegalRestOTNight);
        setSpecialRestOTNight(dSpecialRestOTNight);
        setLegalRestWorkNight(dLegalRestWorkNight);

        // recomputeTotalWages already reaches net through setTotalWages, but sss and tax are set
        // there before philhealth and pagibig. The explicit recomputeNet picks up their final
        // values.
        recomputeTotalWages();
        recomputeNet();
        // Reports old and new allowance days, derived from the work tallies just stored.
        changeSupport.firePropertyChange("allowanceDaysDirect", oldAllowanceDaysDirect, getAllowanceDaysDirect());
        changeSupport.firePropertyChange("allowanceDaysAgency", oldAllowanceDaysAgency, getAllowanceDaysAgency());
    }

    /**
     * Regular work in days times ratePerDay, plus special-work hours at the hourly rate, rounded.
     * Example: 80 and 8 hours at 1000 per day give 10000 + 1000 = 11000.
     */
    private double getTotalTaxable()
    {
        double totalTaxable = (regularWork / 8) * ratePerDay;
        totalTaxable += round2(specialWork * (ratePerDay / 8));
        totalTaxable = round2(totalTaxable);
        return totalTaxable;
    }

    /**
     * True when any row falls on the 15th or on the last day of its month, such as the 28th of a
     * non-leap February. A null list gives false.
     */
    private boolean contains15or30()
    {
        if (payrollhoursList != null)
        {
            Calendar cal = Calendar.getInstance();
            for (Payrollhours ph : payrollhoursList)
            {
                cal.setTime(ph.getPayrollDate());
                if (cal.get(Calendar.DATE) == 15 || cal.get(Calendar.DATE) == cal.getActualMaximum(Calendar.DATE))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Allowance days from regular, legal, special and special-rest work hours: 80, 8, 8 and 0
     * hours give 10 + 1 + 1 + 0 = 12 days.
     */
    public double getAllowanceDaysDirect()
    {
        return regularWork / 8 + legalWork / 8 + (specialWork / 8 + specialRestWork / 8);
    }

    /**
     * Counts regular work days only: 80 hours give 10.
     */
    public double getAllowanceDaysAgency()
    {
        return regularWork / 8;
    }

    /**
     * Hourly rate times 1.25, not rounded, unlike the rate getters below: 1000 per day gives
     * 156.25.
     */
    public double getOtRate()
    {
        return (ratePerDay / 8) * 1.25;
    }

    /**
     * Rounded rest-day overtime rate: 1000 per day gives 125 × 1.69 = 211.25.
     */
    public double getRestOtRate()
    {
        return round2((ratePerDay / 8) * 1.69);
    }

    public double getLegalOtRate()
    {
        return round2((ratePerDay / 8) * 2.6);
    }

    public double getSpecialOtRate()
    {
    return round2((ratePerDay / 8) * 1.69);
    }

    /**
     * Regular overtime amount from the unrounded rate, rounded once: 2 hours at 156.25 give 312.5.
     */
    public double getOtAmount()
    {
        return round2(getOtRate() * regularOT);
    }

    public double getSpecialRate()
    {
        return round2((ratePerDay / 8) * 1.3);
    }

    /**
     * Per-minute rate: 1000 / 8 / 60 = 2.0833, rounded to 2.08.
     */
    public double getLateRate()
    {
        double lateR = ratePerDay / 8;
        lateR = lateR / 60;
        return round2(lateR);
    }

    public double getRegularRate()
    {
        if (regularRate == null)
        {
            return 0;
        } else
        {
            return regularRate;
        }
    }

    public void setRegularRate(Double regularRate)
    {
        Double oldRegularRate = this.regularRate;
        this.regularRate = regularRate;
        changeSupport.firePropertyChange("regularRate", oldRegularRate, regularRate);
    }

    /**
     * Returns the first adjustment whose type description is exactly "VALE", or null. Unlike
     * recomputeAdjustment, this scan needs a non-null adjustmentList. The two loan getters below
     * work the same way.
     */
    public Adjustment getVale()
    {
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getDescription().equals("VALE"))
            {
                return adjustment;
            }
        }
        return null;
    }

    public Adjustment getSSSLoan()
    {
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getDescription().equals("SSS LOAN"))
            {
                return adjustment;
            }
        }
        return null;
    }

    public Adjustment getPagibigLoan()
    {
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getDescription().equals("PAG-IBIG LOAN"))
            {
                return adjustment;
            }
        }
        return null;
    }

    /**
     * Matches on type code 'A' rather than on the description; the first match wins.
     */
    public Adjustment getAllowance()
    {
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'A')
            {
                return adjustment;
            }
        }
        return null;
    }

    /**
     * Sums the raw amounts of type 'L' adjustments, without the round2 step that
     * recomputeAdjustment uses.
     */
    public double getTotalLoans()
    {
        double tempTotal = 0;
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'L')
            {
                tempTotal += adjustment.getAmount();
            }
        }
        return tempTotal;
    }

    /**
     * Counts only type 'S' adjustments that are also deductions.
     */
    public double getOtherDeductions()
    {
        double tempTotal = 0;
        for (Adjustment adjustment : adjustmentList)
        {
            if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'S')
            {
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction())
                {
                    tempTotal += adjustment.getAmount();
                }
            }
        }
        return tempTotal;
    }

    /**
     * Loans, other deductions and the four statutory amounts. Deduction adjustments whose type is
     * neither 'L' nor 'S' are not included.
     */
    public double getTotalDeductions()
    {
        double tempTotal = 0;
        tempTotal += getTotalLoans();
        tempTotal += getOtherDeductions();
        tempTotal += (getSss() + getPhilhealth() + getTax() + getPagibig());
        return tempTotal;
    }

    /**
     * Sums the raw amounts of all non-deduction adjustments; recomputeAdjustment's earning is the
     * same sum after round2 on each amount.
     */
    public double getTotalAdjustments()
    {
        double tempTotal = 0;
        for (Adjustment adjustment : adjustmentList)
        {
            if (!adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().isDeduction())
            {
                tempTotal += adjustment.getAmount();
            }
        }
        return tempTotal;
    }

    public Double getSssEmpCompensation()
    {
        return sssEmpCompensation;
    }

    public void setSssEmpCompensation(Double sssEmpCompensation)
    {
        Double oldSssEmpCompensation = this.sssEmpCompensation;
        this.sssEmpCompensation = sssEmpCompensation;
        changeSupport.firePropertyChange("sssEmpCompensation", oldSssEmpCompensation, sssEmpCompensation);
    }

    /**
     * Sums the basic pay of the employee's payrolls whose period ends in the current calendar
     * year, then divides by 12: 24 payrolls of 12000 give 288000 / 12 = 24000. This payroll counts
     * only if it is already in the employee's list. No employee, or a zero total, gives 0.
     */
    public Double getRunning13Month()
    {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        Double amount = 0.0;
        if (employeeCode != null)
        {
            for (Payroll p : employeeCode.getPayrollList())
            {
                String year = yearFormat.format(p.getPeriodID().getPeriodEnd());
                if (year.equals(yearFormat.format(new Date())))
                {
                    amount = amount + p.getRegularRate();
                }
            }
        }
        return amount > 0 ? amount / 12 : 0;
    }

    public Double getAddCola()
    {
        return addCola;
    }

    public void setAddCola(Double addCola)
    {
        Double oldAddCola = this.addCola;
        this.addCola = addCola;
        changeSupport.firePropertyChange("addCola", oldAddCola, addCola);
    }

    public double getEmployedDays()
    {
        return employedDays;
    }

    public void setEmployedDays(double employedDays)
    {
        this.employedDays = employedDays;
    }

    public double getDaysInAYear()
    {
        return daysInAYear;
    }

    public void setDaysInAYear(double daysInAYear)
    {
        this.daysInAYear = daysInAYear;
    }

    /**
     * With daysInAYear at 0, the double division gives infinity, or NaN when employedDays is also
     * 0. That value flows into every pro-rated figure below.
     */
    public double getProRate()
    {
        return (employedDays / daysInAYear);
    }

    public double getUsedSL()
    {
        return usedSL;
    }

    public void setUsedSL(double usedSL)
    {
        this.usedSL = usedSL;
    }

    public double getUsedVL()
    {
        return usedVL;
    }

    public void setUsedVL(double usedVL)
    {
        this.usedVL = usedVL;
    }

    public double getsLHours()
    {
        return sLHours;
    }

    public void setsLHours(double sLHours)
    {
        this.sLHours = sLHours;
    }

    public double getvLHours()
    {
        return vLHours;
    }

    public void setvLHours(double vLHours)
    {
        this.vLHours = vLHours;
    }

    public double getThirteenMonthTotalHours()
    {
        return thirteenMonthTotalHours;
    }

    public void setThirteenMonthTotalHours(double thirteenMonthTotalHours)
    {
        this.thirteenMonthTotalHours = thirteenMonthTotalHours;
    }

    public double getProRatedSL()
    {
        return sLHours * getProRate();
    }

    public double getProRatedVL()
    {
        return vLHours * getProRate();
    }

    /**
     * Pro-rated entitlement less hours used, so a positive result is unused leave: 40 SL hours, a
     * pro-rate of 0.5 and 12 used give 20 − 12 = 8.
     */
    public double getOverusedSL()
    {
        return getProRatedSL() - usedSL;
    }

    public double getOverusedVL()
    {
        return getProRatedVL() - usedVL;
    }

    /**
     * Thirteen-month hours less both leave balances, at the hourly rate, divided by 12. Example:
     * 2000 hours less 8 and 4, at 125 per hour, give 1988 × 125 / 12 ≈ 20708.33.
     */
    public double getThirteenMonthPay()
    {
        return (getThirteenMonthTotalHours() - (getOverusedSL() + getOverusedVL())) * (ratePerDay / 8) / 12;
    }

    public double getUnusedSLAmount()
    {
        return getOverusedSL() * (ratePerDay / 8);
    }

    public double getUnusedVLAmount()
    {
        return getOverusedVL() * (ratePerDay / 8);
    }

    /**
     * Both leave balances at the hourly rate: 8 + 4 hours at 125 give 1500.
     */
    public double getUnusedPaidLeavePay()
    {
        return (getOverusedSL() + getOverusedVL()) * (ratePerDay / 8);
    }

    /**
     * ratePerDay × 22.5 × the employee's length of service: 1000 per day and 3 give 67500. No
     * employee gives 0.
     */
    public double getSeparationPay()
    {
        if (employeeCode != null)
        {
            return ratePerDay * 22.5 * employeeCode.getLengthOfService();
        }
        return 0;
    }

    public double getLastPayDeductions()
    {
        return lastPayDeductions;
    }

    public void setLastPayDeductions(double lastPayDeductions)
    {
        this.lastPayDeductions = lastPayDeductions;
    }

    /**
     * Net plus thirteen-month pay and separation pay, minus unused paid leave pay and
     * lastPayDeductions. Every term except net is derived on each call.
     */
    public double getTotalLastPay()
    {
        return net + getThirteenMonthPay() - getUnusedPaidLeavePay() + getSeparationPay() - getLastPayDeductions();
    }

    /**
     * True only when the employee has a level whose confi value is 2; no employee or no level
     * gives false. Daily rates, cola, late handling and overtime all branch on it.
     */
    public boolean isConfiManager()
    {
        boolean isMngr = false;
        
        if(employeeCode != null)
            if(employeeCode.getLevelCode() != null)
                if (employeeCode.getLevelCode().getConfi() == 2)
                    isMngr = true;      
                
            return isMngr;           
    } 
}
