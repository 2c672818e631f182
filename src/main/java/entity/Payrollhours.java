/*
 * Holds one day of a payroll's time record as a JPA entity: up to four in/out punch pairs, hours
 * derived from them (total, regular work, late, undertime, overbreak, actual overtime, night and
 * night overtime), day-type flags, and three department/cost-center assignments. Setters fire
 * property-change events through the changeSupport inherited from BaseEntity. Punch, flag, shift
 * and leave setters call recomputeHours, which rebuilds every derived field from the punches, the
 * Shift and the paid Leaves, then asks the owning Payroll to recompute. The plain punch setters
 * also log each real change as a Dtradjustment and mark the row edited; the Original variants skip
 * that logging.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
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
import javax.persistence.Transient;

/**
 * Persisted in table payrollhours; instances sort by payrollDate through compareTo, and BaseEntity
 * supplies changeSupport, create and msgNoError used below.
 */
@Entity
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Filled by the database identity column, so it stays null until the row is persisted;
     * hashCode, equals and getPrimarykey all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PayrollHoursID", nullable = false)
    private Long payrollHoursID;
    /**
     * The work day this row covers; toString, compareTo and equals use it, and the leave checks
     * compare it with the leave end through Date.equals, which needs an exact millisecond match.
     */
    @Basic(optional = false)
    @Column(name = "PayrollDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date payrollDate;
    /**
     * Punch pairs 1 to 4; only pairs 1 and 2 have ordering checks in their setters, while pairs 3
     * and 4 accept any value.
     */
    @Column(name = "In1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in1;
    @Column(name = "Out1")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out1;
    @Column(name = "In2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in2;
    @Column(name = "Out2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out2;
    @Column(name = "In3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in3;
    @Column(name = "Out3")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out3;
    @Column(name = "In4")
    @Temporal(TemporalType.TIMESTAMP)
    private Date in4;
    @Column(name = "Out4")
    @Temporal(TemporalType.TIMESTAMP)
    private Date out4;
    /**
     * Worked hours as set by recomputeHours: span from first effective in to last out, less unpaid
     * break and overbreak when the shift's break is unpaid.
     */
    @Column(name = "Total")
    private Double total;
    @Column(name = "RegularWork")
    private Double regularWork;
    @Column(name = "OvertimeActual")
    private Double overtimeActual;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    @Column(name = "OvertimeApprovedEarly")
    private Double overtimeApprovedEarly;
    @Column(name = "Overbreak")
    private Double overbreak;
    @Column(name = "Late")
    private Double late;
    @Column(name = "Undertime")
    private Double undertime;
    /**
     * Night fields are primitives, so unlike the other derived hours they are never null and start
     * at 0.
     */
    @Column(name = "Night")
    private double night;
    @Column(name = "NightOt")
    private double nightOt;
    /**
     * Day-type flags; when any is true, recomputeHours skips late and undertime, gives zero
     * regular work and counts the total as actual overtime.
     */
    @Column(name = "Legal")
    private boolean legal;
    @Column(name = "Special")
    private boolean special;
    @Column(name = "Rest")
    private boolean rest;
    /**
     * Audit fields behind the BaseEntity accessor overrides further down.
     */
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
     * Owning payroll; recomputeHours and the night, night-overtime and approved-overtime setters
     * call its recomputeHours, and setShiftCode reads it without a null check, so it must be set
     * before a shift is assigned.
     */
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;
    /**
     * Each department and cost center pair is a required join; the CostCenter columns reference
     * Position rows by PositionCode.
     */
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode", nullable = false)
    @ManyToOne(optional = false)
    private Department departmentCode;
    @JoinColumn(name = "CostCenter", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position costCenterCode;
    @JoinColumn(name = "DepartmentCode2", referencedColumnName = "DepartmentCode", nullable = false)
    @ManyToOne(optional = false)
    private Department departmentCode2;
    @JoinColumn(name = "CostCenter2", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position costCenterCode2;
    @JoinColumn(name = "DepartmentCode3", referencedColumnName = "DepartmentCode", nullable = false)
    @ManyToOne(optional = false)
    private Department departmentCode3;
    @JoinColumn(name = "CostCenter3", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position costCenterCode3;
    @JoinColumn(name = "ShiftCode", referencedColumnName = "ShiftCode")
    @ManyToOne
    private Shift shiftCode;
    @JoinColumn(name = "EquipmentCode", referencedColumnName = "AdjustmentTypeCode")
    @ManyToOne
    private Adjustmenttype equipmentCode;
    /**
     * Optional leave for the day; paid leave hours offset undertime in recomputeHours, and
     * getWhole and getHalf read its hours and leave end.
     */
    @JoinColumn(name = "LeaveID", referencedColumnName = "LeaveID")
    @ManyToOne
    private Leaves leaveID;
    /**
     * Adjustment records owned by this row with cascade ALL, so they are persisted with it;
     * addDtrAdjustment appends to this list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollHoursID")
    private List<Dtradjustment> dtradjustmentList;
    /**
     * Display copies of the related objects' toString values; not persisted and kept in step only
     * by the matching Code setters.
     */
    @Transient
    private String department;
    @Transient
    private String costCenter;
    @Transient
    private String department2;
    @Transient
    private String costCenter2;
    @Transient
    private String department3;
    @Transient
    private String costCenter3;
    /**
     * Stored as given; recomputeHours neither reads nor writes these.
     */
    @Column(name = "JHours1")
    private Double jHours1;
    @Column(name = "JHours2")
    private Double jHours2;
    @Column(name = "JHours3")
    private Double jHours3;
    /**
     * Set to true by addDtrAdjustment whenever a punch really changes; nothing in this class sets
     * it back to false.
     */
    @Column(name = "Edited")
    private boolean edited;
    @Transient
    private String shift;

    /**
     * The adjustment list starts empty so addDtrAdjustment can append from the first punch edit,
     * and the row starts unedited.
     */
    public Payrollhours() {
        create();
        dtradjustmentList = new ArrayList<Dtradjustment>();
        edited = false;
    }

    /**
     * Chains to the no-argument constructor so the list and flags are set up; no hours are
     * computed here.
     */
    public Payrollhours(Payroll payrollNo, Date payrollDate) {
        this();
        this.payrollNo = payrollNo;
        this.payrollDate = payrollDate;
    }

    public Long getPayrollHoursID() {
        return payrollHoursID;
    }

    /**
     * Each property setter keeps the old value before assigning so listeners receive both old and
     * new values.
     */
    public void setPayrollHoursID(Long payrollHoursID) {
        Long oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        String oldShift = this.shift;
        this.shift = shift;
        changeSupport.firePropertyChange("shift", oldShift, shift);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        boolean oldValue = this.edited;
        this.edited = edited;
        changeSupport.firePropertyChange("edited", oldValue, edited);
    }

    public void setPayrollDate(Date payrollDate) {
        Date oldPayrollDate = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", oldPayrollDate, payrollDate);
    }

    public Date getIn1() {
        return in1;
    }

    public Position getCostCenterCode() {
        return costCenterCode;
    }

    /**
     * The display string is refreshed before the event fires, so a listener reading getCostCenter
     * already sees the new text; setCostCenter itself fires no event.
     */
    public void setCostCenterCode(Position costCenterCode) {
        if (costCenterCode != null) {
            setCostCenter(costCenterCode.toString());
        } else {
            setCostCenter(null);
        }
        Position oldCostCenterCode = this.costCenterCode;
        this.costCenterCode = costCenterCode;
        changeSupport.firePropertyChange("costCenterCode", oldCostCenterCode, costCenterCode);
    }

    public Position getCostCenterCode2() {
        return costCenterCode2;
    }

    public Double getRegularWork() {
        return regularWork;
    }

    public void setRegularWork(Double regularWork) {
        Double oldRegularWork = this.regularWork;
        this.regularWork = regularWork;
        changeSupport.firePropertyChange("regularWork", oldRegularWork, regularWork);
    }

    public void setCostCenterCode2(Position costCenterCode2) {
        if (costCenterCode2 != null) {
            setCostCenter2(costCenterCode2.toString());
        } else {
            setCostCenter2(null);
        }
        Position oldCostCenterCode2 = this.costCenterCode2;
        this.costCenterCode2 = costCenterCode2;
        changeSupport.firePropertyChange("costCenterCode2", oldCostCenterCode2, costCenterCode2);
    }

    public Position getCostCenterCode3() {
        return costCenterCode3;
    }

    public void setCostCenterCode3(Position costCenterCode3) {
        if (costCenterCode3 != null) {
            setCostCenter3(costCenterCode3.toString());
        } else {
            setCostCenter3(null);
        }
        Position oldCostCenterCode3 = this.costCenterCode3;
        this.costCenterCode3 = costCenterCode3;
        changeSupport.firePropertyChange("costCenterCode3", oldCostCenterCode3, costCenterCode3);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        if (departmentCode != null) {
            setDepartment(departmentCode.toString());
        } else {
            setDepartment(null);
        }
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
    }

    public Department getDepartmentCode2() {
        return departmentCode2;
    }

    public void setDepartmentCode2(Department departmentCode2) {
        if (departmentCode2 != null) {
            setDepartment2(departmentCode2.toString());
        } else {
            setDepartment2(null);
        }
        Department oldDepartmentCode2 = this.departmentCode2;
        this.departmentCode2 = departmentCode2;
        changeSupport.firePropertyChange("departmentCode2", oldDepartmentCode2, departmentCode2);
    }

    public Department getDepartmentCode3() {
        return departmentCode3;
    }

    public void setDepartmentCode3(Department departmentCode3) {
        if (departmentCode3 != null) {
            setDepartment3(departmentCode3.toString());
        } else {
            setDepartment3(null);
        }
        Department oldDepartmentCode3 = this.departmentCode3;
        this.departmentCode3 = departmentCode3;
        changeSupport.firePropertyChange("departmentCode3", oldDepartmentCode3, departmentCode3);
    }

    /**
     * A new in1 later than out1 is ignored silently with no event; a null in1 always passes.
     * Accepted values fire, recompute hours, then log an I1 adjustment against the previous value.
     */
    public void setIn1(Date in1) {
        if (in1 != null && out1 != null) {
            if (in1.after(out1)) {
                return;
            }
        }
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
        addDtrAdjustment("I1", oldIn1, in1);
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment2() {
        return department2;
    }

    public void setDepartment2(String department2) {
        this.department2 = department2;
    }

    public String getDepartment3() {
        return department3;
    }

    public void setDepartment3(String department3) {
        this.department3 = department3;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public String getCostCenter3() {
        return costCenter3;
    }

    public void setCostCenter3(String costCenter3) {
        this.costCenter3 = costCenter3;
    }

    public String getCostCenter2() {
        return costCenter2;
    }

    public void setCostCenter2(String costCenter2) {
        this.costCenter2 = costCenter2;
    }

    public Date getOut1() {
        return out1;
    }

    /**
     * A non-null out1 must fall between in1 and in2 when those are set; with in1 08:00 and in2
     * 13:00, an out1 of 14:00 is dropped and nothing changes.
     */
    public void setOut1(Date out1) {
        if (out1 != null) {
            if ((in1 != null && out1.before(in1)) || (in2 != null && out1.after(in2))) {
                return;
            }
        }
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
        addDtrAdjustment("O1", oldOut1, out1);
    }

    public Date getIn2() {
        return in2;
    }

    /**
     * A non-null in2 must fall between out1 and out2 when those are set; otherwise the call
     * returns without any change.
     */
    public void setIn2(Date in2) {
        if (in2 != null) {
            if ((out1 != null && in2.before(out1)) || (out2 != null && in2.after(out2))) {
                return;
            }
        }
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
        addDtrAdjustment("I2", oldIn2, in2);
    }

    public Date getOut2() {
        return out2;
    }

    /**
     * A non-null out2 must not precede in1 or in2; it is not checked against the third pair.
     */
    public void setOut2(Date out2) {
        if (out2 != null) {
            if ((in1 != null && out2.before(in1)) || (in2 != null && out2.before(in2))) {
                return;
            }
        }
        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
        addDtrAdjustment("O2", oldOut2, out2);
    }

    public Date getIn3() {
        return in3;
    }

    /**
     * Third and fourth pair setters have no ordering check; they fire, recompute and log like the
     * others.
     */
    public void setIn3(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
        addDtrAdjustment("I3", oldIn3, in3);
    }

    public Date getOut3() {
        return out3;
    }

    public void setOut3(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
        addDtrAdjustment("O3", oldOut3, out3);
    }

    public Date getIn4() {
        return in4;
    }

    public void setIn4(Date in4) {
        Date oldIn4 = this.in4;
        this.in4 = in4;
        changeSupport.firePropertyChange("in4", oldIn4, in4);
        recomputeHours();
        addDtrAdjustment("I4", oldIn4, in4);
    }

    public Date getOut4() {
        return out4;
    }

    public void setOut4(Date out4) {
        Date oldOut4 = this.out4;
        this.out4 = out4;
        changeSupport.firePropertyChange("out4", oldOut4, out4);
        recomputeHours();
        addDtrAdjustment("O4", oldOut4, out4);
    }

    /**
     * Loads a punch without an ordering check and without a Dtradjustment, so edited stays
     * unchanged; hours are still recomputed.
     */
    public void setIn1Original(Date in1) {
        Date oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        recomputeHours();
    }

    public void setOut1Original(Date out1) {
        Date oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
    }

    public void setIn2Original(Date in2) {
        Date oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
    }

    public void setOut2Original(Date out2) {
        Date oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
    }

    public void setIn3Original(Date in3) {
        Date oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
    }

    public void setOut3Original(Date out3) {
        Date oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
    }

    public void setIn4Original(Date in4) {
        Date oldIn4 = this.in4;
        this.in4 = in4;
        changeSupport.firePropertyChange("in4", oldIn4, in4);
        recomputeHours();
    }

    public void setOut4Original(Date out4) {
        Date oldOut4 = this.out4;
        this.out4 = out4;
        changeSupport.firePropertyChange("out4", oldOut4, out4);
        recomputeHours();
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        Double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
    }

    public Double getOvertimeActual() {
        return overtimeActual;
    }

    /**
     * A negative actual overtime is stored as null rather than as a negative number.
     */
    public void setOvertimeActual(Double overtimeActual) {
        if (overtimeActual != null && overtimeActual < 0) {
            overtimeActual = null;
        }
        final Double oldOvertimeActual = this.overtimeActual;
        this.overtimeActual = overtimeActual;
        changeSupport.firePropertyChange("overtimeActual", oldOvertimeActual, overtimeActual);
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    /**
     * Approved overtime is not part of this row's computation, so only the payroll-level recompute
     * runs.
     */
    public void setOvertimeApproved(Double overtimeApproved) {
        Double oldOvertimeApproved = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", oldOvertimeApproved, overtimeApproved);
        if (payrollNo != null) {
            payrollNo.recomputeHours();
        }

    }

    public Double getOvertimeApprovedEarly() {
        return overtimeApprovedEarly;
    }

    public void setOvertimeApprovedEarly(Double overtimeApprovedEarly) {
        Double oldOvertimeApprovedEarly = this.overtimeApprovedEarly;
        this.overtimeApprovedEarly = overtimeApprovedEarly;
        changeSupport.firePropertyChange("overtimeApprovedEarly", oldOvertimeApprovedEarly, overtimeApprovedEarly);
    }

    public Double getOverbreak() {
        return overbreak;
    }

    public void setOverbreak(Double overbreak) {
        Double oldOverbreak = this.overbreak;
        this.overbreak = overbreak;
        changeSupport.firePropertyChange("overbreak", oldOverbreak, overbreak);
    }

    public Double getLate() {
        return late;
    }

    public void setLate(Double late) {
        Double oldLate = this.late;
        this.late = late;
        changeSupport.firePropertyChange("late", oldLate, late);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public double getNight() {
        return night;
    }

    /**
     * recomputeHours calls this setter, so every row recompute also triggers the payroll recompute
     * from here, besides its own final call.
     */
    public void setNight(double night) {
        double oldNight = this.night;
        this.night = night;
        changeSupport.firePropertyChange("night", oldNight, night);
        if (payrollNo != null) {
            payrollNo.recomputeHours();
        }
    }

    public double getNightOt() {
        return nightOt;
    }

    public void setNightOt(double nightOt) {
        double oldNightOt = this.nightOt;
        this.nightOt = nightOt;
        changeSupport.firePropertyChange("nightOt", oldNightOt, nightOt);
        if (payrollNo != null) {
            payrollNo.recomputeHours();
        }
    }

    public boolean getLegal() {
        return legal;
    }

    /**
     * Each day-type flag change recomputes hours, because the flags decide late, regular work,
     * undertime and overtime.
     */
    public void setLegal(boolean legal) {
        boolean oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
        recomputeHours();
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        boolean oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
        recomputeHours();
    }

    public boolean getRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        boolean oldRest = this.rest;
        this.rest = rest;
        changeSupport.firePropertyChange("rest", oldRest, rest);
        recomputeHours();
    }

    public Shift getShiftCode() {
        return shiftCode;
    }

    /**
     * Assigning a shift derives the rest flag, copies the employee's department and cost center,
     * refreshes the shift text and recomputes. setRest already recomputes, so recomputeHours runs
     * at least twice per call.
     */
    public void setShiftCode(Shift shiftCode) {
        Shift oldShiftCode = this.shiftCode;
        this.shiftCode = shiftCode;
        changeSupport.firePropertyChange("shiftCode", oldShiftCode, shiftCode);
        // Codes REST, SUNDAY DUTY and SUNDAY DUTY2 set rest to true; any other shift, or null,
        // sets it to false, which overwrites a rest flag set by hand earlier.
        if (shiftCode != null && (shiftCode.getShiftCode().equals("REST") || shiftCode.getShiftCode().equals("SUNDAY DUTY") || shiftCode.getShiftCode().equals("SUNDAY DUTY2"))) {
            setRest(true);
        } else {
            setRest(false);
        }
        // Only the first department and cost center pair is taken from the employee; pairs 2 and 3
        // stay as they were.
        if (payrollNo.getEmployeeCode() != null) {
            setDepartmentCode(payrollNo.getEmployeeCode().getDepartmentCode());
            setCostCenterCode(payrollNo.getEmployeeCode().getCostCenter());
        }
        if (shiftCode != null) {
            setShift(shiftCode.toString());
        } else {
            setShift(null);
        }
        recomputeHours();
    }

    public Adjustmenttype getEquipmentCode() {
        return equipmentCode;
    }

    /**
     * The equipment change recomputes only when both of the first two punch pairs are present.
     */
    public void setEquipmentCode(Adjustmenttype equipmentCode) {
        Adjustmenttype oldEquipmentCode = this.equipmentCode;
        this.equipmentCode = equipmentCode;
        changeSupport.firePropertyChange("equipmentCode", oldEquipmentCode, equipmentCode);
        if (in1 != null && out1 != null && in2 != null && out2 != null) {
            recomputeHours();
        }
    }

    public Leaves getLeaveID() {
        return leaveID;
    }

    public void setLeaveID(Leaves leaveID) {
        Leaves oldLeaveID = this.leaveID;
        this.leaveID = leaveID;
        changeSupport.firePropertyChange("leaveID", oldLeaveID, leaveID);
        recomputeHours();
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

    public Double getjHours1() {
        return jHours1;
    }

    public void setjHours1(Double jHours1) {
        Double oldJHours1 = this.jHours1;
        this.jHours1 = jHours1;
        changeSupport.firePropertyChange("jHours1", oldJHours1, jHours1);
    }

    public Double getjHours2() {
        return jHours2;
    }

    public void setjHours2(Double jHours2) {
        Double oldJHours2 = this.jHours2;
        this.jHours2 = jHours2;
        changeSupport.firePropertyChange("jHours2", oldJHours2, jHours2);
    }

    public Double getjHours3() {
        return jHours3;
    }

    public void setjHours3(Double jHours3) {
        Double oldJHours3 = this.jHours3;
        this.jHours3 = jHours3;
        changeSupport.firePropertyChange("jHours3", oldJHours3, jHours3);
    }

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payroll", oldPayrollNo, payrollNo);
    }

    public List<Dtradjustment> getDtradjustmentList() {
        return dtradjustmentList;
    }

    public void setDtradjustmentList(List<Dtradjustment> dtradjustmentList) {
        this.dtradjustmentList = dtradjustmentList;
    }

    /**
     * Only the id feeds the hash, so every unsaved row hashes to 0; rows that are equal share an
     * id and therefore a hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (payrollHoursID != null ? payrollHoursID.hashCode() : 0);
        return hash;
    }

    /**
     * Both the id and payrollDate must match, so two unsaved rows for the same date are equal, and
     * a saved row never equals an unsaved one.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        if ((this.payrollHoursID == null && other.payrollHoursID != null) || (this.payrollHoursID != null && !this.payrollHoursID.equals(other.payrollHoursID))) {
            return false;
        }
        if ((this.payrollDate == null && other.payrollDate != null) || (this.payrollDate != null && !this.payrollDate.equals(other.payrollDate))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Requires a non-null payrollDate; a null date makes this throw a NullPointerException.
        return payrollDate.toString();
    }

    @Override
    public Object getPrimarykey() {
        return payrollHoursID;
    }

    @Override
    public String getSaveError() {
        return msgNoError();
    }

    /**
     * Orders by payrollDate; equal dates compare as 0, so a stable sort keeps their order.
     */
    @Override
    public int compareTo(Object t) {
        // Casts without a type check, so comparing with anything other than a Payrollhours throws
        // ClassCastException; both dates must be non-null.
        if (this.payrollDate.after(((Payrollhours) t).getPayrollDate())) {
            return 1;
        }
        if (this.payrollDate.equals(((Payrollhours) t).getPayrollDate())) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns the leave type code when the leave counts as a full day on this date, otherwise an
     * empty string.
     */
    public String getWhole() {
        if (leaveID == null) {
            return "";
        }
        // Leaves of 8 hours or more count as whole, except on the leave end date when hours modulo
        // 8 is 4; a 12-hour leave is whole on its first day but not on its end date.
        if (!(leaveID.getHours() < 8)) {
            if (leaveID.getHours() % 8 != 4 || !payrollDate.equals(leaveID.getLeaveEnd())) {
                return leaveID.getEmployeeLeaveID().getLeaveTypeCode().getLeaveTypeCode();
            }
        }
        return "";
    }

    /**
     * Gives the leave type code exactly when getWhole gives an empty string for an existing leave:
     * any leave under 8 hours, or the end date of a leave whose hours modulo 8 equal 4.
     */
    public String getHalf() {
        if (leaveID == null) {
            return "";
        }
        if (!(leaveID.getHours() < 8)) {
            if (leaveID.getHours() % 8 != 4 || !payrollDate.equals(leaveID.getLeaveEnd())) {
                return "";
            }
        }
        return leaveID.getEmployeeLeaveID().getLeaveTypeCode().getLeaveTypeCode();
    }

    /**
     * Rebuilds all derived fields in order: total span, late, overbreak, total, regular work,
     * undertime and actual overtime, then night hours, then zeroes them all if the total is not
     * positive. The payroll recompute comes last.
     */
    public void recomputeHours() {
        double hours = 0;
        double leave = 0;
        // Only paid leave offsets undertime; on the end date of a leave whose hours modulo 8 equal
        // 4, just 4 hours count, so a 20-hour leave gives 4 on its end date.
        if (leaveID != null && leaveID.isPaid()) {
            leave = leaveID.getHours();
            if (leave % 8 == 4 && payrollDate.equals(leaveID.getLeaveEnd())) {
                leave = 4;
            }
        }
        // lastOut is the latest pair that has an out, checked from out4 back to out1.
        Date lastOut = out4;
        if (lastOut == null) {
            lastOut = out3;
        }
        if (lastOut == null) {
            lastOut = out2;
        }
        if (lastOut == null) {
            lastOut = out1;
        }
        Date tmpIn1 = in1;

        // An in1 earlier than the shift start is moved up to the shift start, so early arrival
        // adds nothing to total; a missing in1 falls back to in2.
        if (shiftCode != null && in1 != null && shiftCode.getIn1() != null && in1.before(shiftCode.getIn1())) {
            tmpIn1 = shiftCode.getIn1();
        }
        if (in1 == null) {
            tmpIn1 = in2;
        }
        // The span counts when lastOut is after the effective start, or for any graveyard shift;
        // 08:00 to 17:00 gives 9 hours, and 8 after an unpaid 1-hour break.
        if (tmpIn1 != null && lastOut != null) {
            if (lastOut.getTime() > tmpIn1.getTime() || (shiftCode != null && shiftCode.isGraveyard())) {
                // The long division drops seconds before the final divide, so 8h30m59s becomes 510
                // minutes and then 8.5 hours.
                hours += (lastOut.getTime() - tmpIn1.getTime()) / 1000 / 60 / 60.0;
                if (hours >= 24) {
                    hours -= 24;
                }
                // An unpaid shift break is taken off only when the span reaches 5 hours.
                if (shiftCode != null && !shiftCode.isPaidBreak() && hours >= 5) {
                    hours -= shiftCode.getBreakTime();
                }
            }
        }

        // Late, undertime and actual overtime are cleared first so values from an earlier
        // computation never survive a path that does not set them.
        setLate(null);
        setUndertime(null);
        setOvertimeActual(null);

        // Late is counted only on ordinary days and only when the effective start is after the
        // shift start; minutes go through computeLate, so 10 minutes late gives 0.5.
        if (tmpIn1 != null && shiftCode != null && shiftCode.getIn1() != null) {
            if (!rest && !special && !legal) {
                if (tmpIn1.compareTo(getShiftCode().getIn1()) > 0) {
                    setLate(computeLate((tmpIn1.getTime() - getShiftCode().getIn1().getTime()) / 1000 / 60.0));
                }
            }
        }

        double coffeeBreak = 0;
        // Overbreak logic runs only for shifts with a positive break; otherwise overbreak is 0.
        if (shiftCode != null && shiftCode.getBreakTime() != null && shiftCode.getBreakTime() > 0) {
            double shiftBreak = 0;
            if (shiftCode != null && shiftCode.getBreakTime() != null) {
                shiftBreak = shiftCode.getBreakTime();
            }

            double lunchBreak;
            // Lunch is measured out2 to in3 when all four pairs are present, else out1 to in2 when
            // the first two pairs are present; with fewer punches it equals the shift break, so
            // there is no overbreak.
            if (in3 != null && out2 != null && in3.getTime() > out2.getTime() && in4 != null & out4 != null) {
                lunchBreak = (in3.getTime() - out2.getTime()) / 1000 / 60 / 60.0;
            } else if (in2 != null && out1 != null && in2.getTime() > out1.getTime() && out2 != null) {
                lunchBreak = (in2.getTime() - out1.getTime()) / 1000 / 60 / 60.0;
            } else {
                lunchBreak = shiftBreak;
            }

            // Excess lunch rounds up to half hours: a 1.2-hour lunch on a 1-hour break gives
            // ceil(0.4) / 2 = 0.5, which comes off hours when the break is unpaid.
            if (lunchBreak > shiftBreak) {
                setOverbreak(Math.ceil((lunchBreak - shiftBreak) * 2) / 2.0);
                if (shiftCode != null && !shiftCode.isPaidBreak()) {
                    hours -= overbreak;
                }
            } else {
                setOverbreak(0.0);
            }

            // With four pairs, out1 to in2 is treated as a coffee break; time beyond a quarter
            // hour adds half-hour steps, so 20 minutes adds ceil(0.167) / 2 = 0.5.
            if (in2 != null && out1 != null && in2.getTime() > out1.getTime()) {
                if (in3 != null && out2 != null && in3.getTime() > out2.getTime() && in4 != null && out4 != null) {
                    coffeeBreak = (in2.getTime() - out1.getTime()) / 1000 / 60 / 60.0;
                }
                if (coffeeBreak > .25) {
                    setOverbreak(getOverbreak() + Math.ceil((coffeeBreak - .25) * 2) / 2.0);
                }
                coffeeBreak = 0;
            }

            // The out3 to in4 gap counts only when an out2 to in3 gap exists; otherwise
            // coffeeBreak is still 0 here and nothing is added.
            if (in4 != null && out3 != null && in4.getTime() > out3.getTime()) {
                if (in3 != null && out2 != null && in3.getTime() > out2.getTime()) {
                    coffeeBreak = (in4.getTime() - out3.getTime()) / 1000 / 60 / 60.0;
                }
                if (coffeeBreak > .25) {
                    setOverbreak(getOverbreak() + Math.ceil((coffeeBreak - .25) * 2) / 2.0);
                }
            }

            // For paid-break shifts the overbreak just computed is replaced with null; hours were
            // not reduced by it either.
            if (shiftCode.isPaidBreak()) {
                setOverbreak(null);
            }
        } else {
            setOverbreak(0.0);
        }

        // total must be stored here because the undertime, overtime and zeroing steps below read
        // the field rather than the local value.
        setTotal(hours);
        double regWork = 0;
        // Ordinary days count at most 8 regular hours, and rest, special or legal days count none;
        // the late and undertime values held at this point are then taken off.
        if (!rest && !legal && !special) {
            if (hours > 8) {
                regWork = 8;
            } else {
                regWork = hours;
            }
        }

        if (undertime != null) {
            regWork -= undertime;
        }
        if (late != null) {
            regWork -= late;
        }
        setRegularWork(regWork);

        // Shift end uses the shift's out2, else its out1, else the employee's own last out.
        Long shiftOut = null;
        if (shiftCode != null && lastOut != null) {
            if (shiftCode.getOut2() != null) {
                shiftOut = shiftCode.getOut2().getTime();
            } else if (shiftCode.getOut1() != null) {
                shiftOut = shiftCode.getOut1().getTime();
            } else {
                shiftOut = lastOut.getTime();
            }
            // Graveyard shifts push the shift end one day later, by 86,400,000 ms, so it lines up
            // with a last out on the following day.
            if (shiftCode.isGraveyard() && shiftOut != null) {
                shiftOut = shiftOut + 86400000;
            }

        }

        // Approved early overtime is cleared unless in1 comes before the shift start; nothing is
        // stored when it does.
        if (lastOut != null && shiftCode != null) {//early overtime
            Double tempEarlyOT = 0.0;
            if (in1 != null && shiftCode.getIn1() != null && ((shiftCode.getIn1().getTime() - in1.getTime()) > .5)) {
                tempEarlyOT = (shiftCode.getIn1().getTime() - in1.getTime()) / 1000 / 60 / 60.0;
            } else {
                setOvertimeApprovedEarly(null);
            }
        }

        if (lastOut != null && shiftCode != null) {
            Double tempUndertime = 0.0;

            if (shiftOut != null || lastOut.getTime() < shiftOut) {
                setOvertimeActual(null);
            }

            // A day shorter than the shift's hours gets undertime on ordinary days; on flag days
            // the whole total becomes actual overtime, and undertime is set to 0.
            if (total < shiftCode.getHours()) {
                if (!legal && !this.special && !rest) {
                    // Undertime is shift end minus last out in minutes, stepped by computeLate,
                    // but only when total is under 9; negative results become 0.
                    if (total < 9) {
                        tempUndertime = computeLate((shiftOut - lastOut.getTime()) / 1000 / 60.0);
                    }
                    if (tempUndertime < 0) {
                        tempUndertime = 0.0;
                    }
                    if (tempUndertime >= 5) {
                        tempUndertime -= shiftCode.getBreakTime();
                    }
                    // Paid leave absorbs undertime first: leave 4 against undertime 1.0 leaves 3
                    // leave hours and no undertime, while leave 0.5 against 1.0 leaves 0.5
                    // undertime.
                    if (tempUndertime >= 0 && leave > 0) {
                        if (leave > tempUndertime) {
                            leave = leave - tempUndertime;
                            tempUndertime = 0.0;
                        } else {
                            tempUndertime = tempUndertime - leave;
                            leave = 0.0;
                        }
                    }
                } else if (this.special || legal || rest) {
                    if (total != null) {
                        setOvertimeActual(total);
                    }
                }
                setUndertime(tempUndertime);
            } else {
                // On ordinary full days with a third pair, overtime is total less shift hours less
                // the out2 to in3 gap; otherwise it is the time after shift end, so a 17:00 end
                // and an 18:30 out give 1.5.
                if (!this.special && !legal && !rest) {
                    if (total != null && shiftCode != null && shiftCode.getHours() != null) {

                        if (in3 != null && out3 != null && out2 != null) {
                            setOvertimeActual(total - shiftCode.getHours() - (in3.getTime() - out2.getTime()) / 1000 / 60 / 60.0);
                        } else if (shiftOut != null && lastOut.getTime() > shiftOut) {
                            setOvertimeActual((lastOut.getTime() - shiftOut) / 1000 / 60 / 60.0);
                        }
                    }
                } else if (!this.special && !legal && !rest) {
                    if (shiftOut != null && lastOut.getTime() > shiftOut) {
                        setOvertimeActual((lastOut.getTime() - shiftOut) / 1000 / 60 / 60.0);
                    }
                } else {
                    // Rest, special and legal days reach this branch, and their whole total counts
                    // as actual overtime.
                    if (total != null) {
                        setOvertimeActual(total);
                    }
                }
            }
        }

        if (overtimeActual != null) {
        }

        // On an ordinary paid-break shift whose definition has a mid-day out and in, missing out1
        // or in2 zeroes the total, provided late and undertime are under 4 and no leave hours
        // apply.
        if ((undertime == null || undertime < 4) && (late == null || late < 4) && !special && !legal && !rest && shiftCode != null && shiftCode.isPaidBreak() && (out1 == null || in2 == null) && (shiftCode.getOut1() != null && shiftCode.getIn2() != null && (leaveID == null || leaveID.getHours() == 0))) {
            setTotal(0.0);
        }

        double dNight = 0;
        double dNightOt = 0;
        if (shiftCode != null && lastOut != null) {
            Double tempNight = 0.0;
            Double tempNightOt = 0.0;
            // The lenient Calendar rolls hour 27 over to 03:00 and hour 32 to 08:00 on the next
            // day after the 22:00 start, in the default time zone. Only the date part is set, so a
            // last out must be stored on that same base date to match.
            Calendar gystart = Calendar.getInstance();
            gystart.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            gystart.set(Calendar.HOUR_OF_DAY, 22);
            Calendar gyend = Calendar.getInstance();
            gyend.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            gyend.set(Calendar.HOUR_OF_DAY, 32);
            Calendar threeAM = Calendar.getInstance();
            threeAM.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
            threeAM.set(Calendar.HOUR_OF_DAY, 27);
            // A last out between 03:00 and 08:00 earns the full 5 night hours plus night overtime
            // from 03:00, with one minute added; 04:20 gives 81 minutes, or 1.35 hours.
            if (lastOut.after(threeAM.getTime()) && lastOut.before(gyend.getTime())) {
                tempNight = tempNight + 5;
                tempNightOt += (lastOut.getTime() - threeAM.getTime().getTime() + 60 * 1000) / 1000 / 60 / 60.0;
            }
            // A last out between 22:00 and 03:00 earns night hours from 22:00 plus one minute;
            // 01:00 gives 3.02 hours.
            if (lastOut.after(gystart.getTime()) && lastOut.before(threeAM.getTime())) {
                tempNight += (lastOut.getTime() - gystart.getTime().getTime() + 60 * 1000) / 1000 / 60 / 60.0;
            }

            double whole = 0;
            double decimal = 0;

            // Hours round down to the half hour: the whole part is kept and a fraction of 0.5 or
            // more becomes 0.5, so 1.35 gives 1.0 and 2.7 gives 2.5.
            if (tempNightOt > 0.000000000001) {
                if (tempNightOt.intValue() > 0) {
                    whole = tempNightOt.intValue();
                    decimal = tempNightOt - whole;
                } else {
                    decimal = tempNightOt;
                }

                if (decimal >= .5) {
                    decimal = .5;
                } else {
                    decimal = 0;
                }
                dNightOt += whole + decimal;
            }

            whole = 0;
            decimal = 0;

            if (tempNight > 0.000000000001) {
                if (tempNight.intValue() > 0) {
                    whole = tempNight.intValue();
                    decimal = tempNight - whole;
                } else {
                    decimal = tempNight;
                }

                if (decimal >= .5) {
                    decimal = .5;
                } else {
                    decimal = 0;
                }
                dNight += whole + decimal;
            }
        }

        // Both setters store the rounded values; setNight and setNightOt each also trigger the
        // payroll recompute.
        setNight(dNight);
        setNightOt(dNightOt);

        // A missing or non-positive total zeroes night, overbreak, undertime and every overtime
        // field; night overtime is left as computed.
        if (total == null || total <= 0) {
            setNight(0);
            setOverbreak(0.0);
            setUndertime(0.0);
            setOvertimeActual(0.0);
            setOvertimeApproved(0.0);
            setOvertimeApprovedEarly(0.0);
        }

        // The payroll totals are refreshed last so they see this row's final values.
        if (payrollNo != null) {
            payrollNo.recomputeHours();
        }
    }

    /**
     * Records a punch edit only when the value really changes: null to a date, a date to null, or
     * one instant to another; two nulls or equal dates log nothing.
     */
    private void addDtrAdjustment(String type, Date originalTime, Date editedTime) {
        if (originalTime == null && editedTime == null) {
            return;
        }

        // Each logged change becomes an adjustment with status A, linked back to this row and
        // holding the old and new time, and the row is marked edited.
        if ((originalTime != null && !originalTime.equals(editedTime)) || (originalTime == null && editedTime != null)) {
            Dtradjustment d = new Dtradjustment();
            d.create();
            d.setStatus('A');
            d.setPayrollHoursID(this);
            d.setType(type);
            d.setOriginalTime(originalTime);
            d.setEditedTime(editedTime);
            dtradjustmentList.add(d);
            setEdited(true);
        }

    }

    /**
     * Approved overtime is actual overtime floored to half hours when it is at least 1 hour, else
     * 0; 1.7 gives 1.5 and 0.9 gives 0.
     */
    private void recomputeApprovedOT() {

        if (overtimeActual != null) {
            if (overtimeActual >= 1) {
                setOvertimeApproved(Math.floor(getOvertimeActual() * 2) / 2.0);
            } else {
                setOvertimeApproved(0.0);
            }
        } else {
            setOvertimeApproved(0.0);
        }

    }

    // Maps a late/undertime amount onto its fixed deduction step
    private Double computeLate(Double tempLate) {
        // Input is in minutes; each 15-minute band up to 165 minutes maps to the value listed for
        // it, so 10 gives 0.5 and 40 gives 1.5.
        Double lateHours = 0.0;
        if (tempLate >= 1 && tempLate <= 15) {
            lateHours = .5;
        } else if (tempLate > 15 && tempLate <= 30) {
            lateHours = 1.0;
        } else if (tempLate > 30 && tempLate <= 45) {
            lateHours = 1.5;
        } else if (tempLate > 45 && tempLate <= 60) {
            lateHours = 2.0;
        } else if (tempLate > 60 && tempLate <= 75) {
            lateHours = 2.5;
        } else if (tempLate > 75 && tempLate <= 90) {
            lateHours = 3.0;
        } else if (tempLate > 90 && tempLate <= 105) {
            lateHours = 3.3333333333333335;
        } else if (tempLate > 105 && tempLate <= 120) {
            lateHours = 3.8333333333333335;
        } else if (tempLate > 120 && tempLate <= 135) {
            lateHours = 4.333333333333333;
        } else if (tempLate > 135 && tempLate <= 150) {
            lateHours = 4.833333333333333;
        } else if (tempLate > 150 && tempLate <= 165) {
            lateHours = 5.333333333333333;
        } else {
            // Amounts under 1 minute or over 165 minutes are converted straight to hours, so 180
            // gives 3.0; a negative input gives a negative result.
            lateHours = tempLate / 60;
        }
        return lateHours;
    }
}
