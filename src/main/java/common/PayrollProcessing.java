/*
 * Builds one employee's per-day payroll rows (Payrollhours) for a cut-off period and attaches
 * loans, period adjustments and allowances to the Payroll as Adjustment rows. generateHours
 * creates or reuses a row for each date and sets its shift, rest and holiday flags. Later passes
 * read those flags: loadLeaves skips legal holidays, assumePresent fills only ordinary working
 * days, and loadAdvanceOvertime treats holidays apart. loadDTR spreads clock punches into up to
 * four in/out pairs and needs a non-empty row list. The class keeps no state between calls, so the
 * caller sets the order, and each loader checks the payroll's adjustment list for a row tied to
 * the same Employeeadjustment before creating one.
 */
package common;

import entity.Adjustment;
import entity.Dtr;
import entity.Employeeadjustment;
import entity.Holiday;
import entity.Holidayposition;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;
import entity.Shiftlistdetail;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class PayrollProcessing {

    private final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    /**
     * Walks every calendar day from period start to period end inclusive, reusing the row whose
     * payrollDate equals that day or creating one, so a second run over the same list refreshes
     * shift and holiday data without duplicating days. The match is exact Date equality, so stored
     * dates must carry the same time of day as the period start. A null period start returns
     * without touching the list.
     */
    public void generateHours(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        if (payroll.getPeriodID().getPeriodStart() == null) {
            return;
        }
        // The calendar keeps the period start's time of day, which then carries into every
        // generated payrollDate and holiday lookup.
        Calendar cal = Calendar.getInstance();
        cal.setTime(payroll.getPeriodID().getPeriodStart());

        // Both queries are built once and only rebound per day; the employee parameter never
        // changes inside the loop.
        Query holidayQuery = entityManager.createQuery("SELECT h FROM Holiday h WHERE h.date = :date");
        Query getShiftQueryTemp = entityManager.createQuery("SELECT s FROM Shiftlistdetail s WHERE s.shiftDate = :Date AND s.shiftListSummaryID.employeeCode = :employeeCode");
        getShiftQueryTemp.setParameter("employeeCode", payroll.getEmployeeCode());
        // The end is inclusive: a period running from the 1st to the 15th at the same time of day
        // yields 15 rows.
        while (!cal.getTime().after(payroll.getPeriodID().getPeriodEnd())) {

            boolean found = false;
            Payrollhours p = null;
            // The scan does not break, so if the list holds two rows for one date the later one is
            // used.
            for (Payrollhours temp : payrollhoursList) {
                if (temp.getPayrollDate().equals(cal.getTime())) {
                    p = temp;
                    found = true;
                }
            }

            if (p == null) {
                p = new Payrollhours(payroll, cal.getTime());
            }

            getShiftQueryTemp.setParameter("Date", p.getPayrollDate());
            List<Shiftlistdetail> employeeShiftList = getShiftQueryTemp.getResultList();
            // Shift priority is an explicit schedule entry first, then the REST shift on Sundays,
            // then the employee's default shift; a schedule entry with a null shift leaves the
            // row's shift and rest flag as they were.
            if (!employeeShiftList.isEmpty()) {
                if (employeeShiftList.get(0).getShiftCode() != null) {
                    p.setShiftCode(employeeShiftList.get(0).getShiftCode());
                    if ("REST".equals(employeeShiftList.get(0).getShiftCode().getShiftCode())) {
                        p.setRest(true);
                    } else {
                        p.setRest(false);
                    }
                }
            } else if (isSunday(p.getPayrollDate())) {
                // entityManager.find looks the shift up by its key, giving null if no REST shift
                // exists.
                p.setShiftCode(entityManager.find(Shift.class, "REST"));
                p.setRest(true);
            } else {
                // The rest flag is not touched on this path, so a reused row keeps whatever rest
                // value it already had.
                p.setShiftCode(payroll.getEmployeeCode().getShiftCode());
            }

            // Check if holiday
            holidayQuery.setParameter("date", cal.getTime());
            List<Holiday> holidayList = holidayQuery.getResultList();
            // When several holidays share a date only the first returned is applied.
            if (!holidayList.isEmpty()) {
                // Check entitlement
                Holiday holiday = holidayList.get(0);

                boolean include = true;
                // Check division first
                if (payroll.getEmployeeCode().getDivision() != null) {
                    // Ends true as soon as one position matches the division and false if the list
                    // has entries but none match; an empty position list keeps include true, so
                    // the holiday then applies to everyone.
                    for (Holidayposition hp : holiday.getHolidaypositionList()) {
                        if (!hp.getPosition().equals(payroll.getEmployeeCode().getDivision())) {
                            include = false;
                        } else {
                            include = true;
                            break;
                        }
                    }
                }

                if (include) {
                    // Flags are only ever set to true here, never cleared, and holiday types other
                    // than Legal and Special set nothing.
                    if (holiday.getType().equals("Legal")) {
                        p.setLegal(true);
                    } else if (holiday.getType().equals("Special")) {
                        p.setSpecial(true);
                    }
                }
            }

            // A reused row is already listed; only a new one is added.
            if (!found) {
                payrollhoursList.add(p);

                // Also add to the payroll's own list when a separate list was given
                if (!payrollhoursList.equals(payroll.getPayrollhoursList())) {
                    payroll.getPayrollhoursList().add(p);
                }
            }

            cal.add(Calendar.DATE, 1);
        }
    }

    /**
     * Returns midnight of the same day in the default time zone, used to compare punch timestamps
     * with row dates.
     */
    private Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Keeps only the time of day by moving the timestamp onto the first day of 1970, so punches
     * from different days compare by clock time alone, e.g. 08:30 on any date becomes 08:30 on
     * that fixed day.
     */
    private Time removeDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DATE, 1);
        return new Time(cal.getTime().getTime());
    }

    /**
     * Re-links each row to the approved leave covering its date, taking the first match; clearing
     * every row first means a leave no longer approved or no longer covering the date drops off on
     * rerun.
     */
    public void loadLeaves(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        Query leaveQuery = entityManager.createQuery("SELECT l FROM Leaves l WHERE :date BETWEEN l.leaveStart AND l.leaveEnd AND l.employeeLeaveID.employeeCode = :employee AND l.status = 'A' ");
        // The refresh hint and the explicit refresh below reload leaves from the database, so
        // status changes made elsewhere are seen rather than cached copies.
        leaveQuery.setHint("eclipselink.refresh", "true");
        leaveQuery.setParameter("employee", payroll.getEmployeeCode());

        Leaves leave;
        for (int i = 0; i < payrollhoursList.size(); i++) {

            Payrollhours ph = payrollhoursList.get(i);
            ph.setLeaveID(null);
            // Skip legal holidays
            if (!ph.getLegal()) {
                leaveQuery.setParameter("date", ph.getPayrollDate());
                List<Leaves> leaveList = leaveQuery.getResultList();
                if (!leaveList.isEmpty()) {
                    leave = leaveList.get(0);
                    entityManager.refresh(leave);
                    ph.setLeaveID(leave);
                }
            }
        }
    }

    /**
     * Picks approved loans (type L) with an unpaid balance whose starting period ended on or
     * before this payroll's period end, and adds an installment for each not yet on the payroll.
     */
    public void loadLoans(Payroll payroll, EntityManager entityManager) {
        Query loanQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.amount > e.paid AND e.status = 'A' AND :payrollDate >= e.periodStart.periodEnd");
        loanQuery.setParameter("type", 'L');
        loanQuery.setParameter("employee", payroll.getEmployeeCode());
        loanQuery.setParameter("payrollDate", payroll.getPeriodID().getPeriodEnd());
        List<Employeeadjustment> loanList = loanQuery.getResultList();
        Employeeadjustment loan;
        for (int i = 0; i < loanList.size(); i++) {
            loan = loanList.get(i);
            boolean include = true;

            // Loans of adjustment type A-0003 are taken only once approvedBy is set.
            if (loan.getAdjustmentTypeCode().getAdjustmentTypeCode().equals("A-0003") && loan.getApprovedBy() == null) {
                include = false;
            }

            if (include) {
                boolean found = false;
                // Check if already existing adjustment
                for (Adjustment adjustment : payroll.getAdjustmentList()) {
                    if (adjustment.getEmployeeAdjustmentID().equals(loan)) {
                        found = true;
                    }
                }

                if (!found) {
                    Adjustment adjustment = new Adjustment();
                    // Both sides of the relationship are linked in memory before the amount is
                    // known.
                    loan.getAdjustmentList().add(adjustment);
                    adjustment.setEmployeeAdjustmentID(loan);
                    adjustment.setPayrollNo(payroll);

                    // The monthly installment is split between halves: the first quincena pays
                    // monthly times ratio, the second the rest, capped at the remaining balance.
                    // Example: monthly 1000, ratio 0.5, balance 300 gives payable 500 and an
                    // amount of 300.
                    double balance = loan.getAmount() - loan.getPaid();
                    double payable = loan.getMonthly();
                    if (payroll.getPeriodID().getQuincena() == 1) {
                        payable *= loan.getRatio();
                    } else {
                        payable *= (1F - loan.getRatio());
                    }
                    if (balance > payable) {
                        adjustment.setAmount(payable);
                    } else {
                        adjustment.setAmount(balance);
                    }
                    // An exact zero amount is not added to the payroll and does not trigger
                    // recomputeNet.
                    if (adjustment.getAmount() != 0.00) {
                        payroll.getAdjustmentList().add(adjustment);
                        payroll.recomputeNet();
                    }
                }
            }
        }
    }

    /**
     * Loads one-time adjustments (type S) of the period returned by Variables.getCurrentPeriod(),
     * not necessarily the payroll's own period, and charges the full unpaid balance.
     */
    public void loadAdjustments(Payroll payroll, EntityManager entityManager) {
        Query loanQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = :type AND e.periodStart = :period");
        loanQuery.setParameter("type", 'S');
        loanQuery.setParameter("period", Variables.getCurrentPeriod());
        loanQuery.setParameter("employee", payroll.getEmployeeCode());
        List<Employeeadjustment> employeeadjustmentList = loanQuery.getResultList();
        Employeeadjustment employeeadjustment;
        for (int i = 0; i < employeeadjustmentList.size(); i++) {
            employeeadjustment = employeeadjustmentList.get(i);

            // Check if already existing adjustment
            boolean found = false;
            for (Adjustment adjustment : payroll.getAdjustmentList()) {
                if (adjustment.getEmployeeAdjustmentID().equals(employeeadjustment)) {
                    found = true;
                }
            }

            // When the Employeeadjustment already has adjustments only the first is considered,
            // and it is attached only while it has no payroll; found is not consulted on this path
            // and recomputeNet is not called.
            if (!employeeadjustment.getAdjustmentList().isEmpty()) {
                Adjustment adjustment = employeeadjustment.getAdjustmentList().get(0);
                if (adjustment.getPayrollNo() == null) {
                    adjustment.setPayrollNo(payroll);
                    payroll.getAdjustmentList().add(adjustment);
                }
            } else {
                // A new adjustment is created only when none exists and the payroll doesn't
                // already reference this Employeeadjustment.
                if (!found) {
                    // Create adjustment
                    Adjustment adjustment = new Adjustment();
                    employeeadjustment.getAdjustmentList().add(adjustment);
                    adjustment.setEmployeeAdjustmentID(employeeadjustment);
                    adjustment.setPayrollNo(payroll);

                    double balance = employeeadjustment.getAmount() - employeeadjustment.getPaid();
                    adjustment.setAmount(balance);

                    if (adjustment.getAmount() != 0.00) {
                        payroll.getAdjustmentList().add(adjustment);

                        payroll.recomputeNet();
                    }
                }
            }
        }
    }

    /**
     * Loads every active allowance of an active type with no period filter. The amount is the
     * monthly value times ratio in the first quincena and times one minus ratio in the second,
     * e.g. monthly 2000 with ratio 0.4 gives 800 then 1200.
     */
    public void loadAllowances(Payroll payroll, EntityManager entityManager) {
        Query allowanceQuery = entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode = :employee AND e.adjustmentTypeCode.type = 'A' AND e.adjustmentTypeCode.status = 'A' AND e.status = 'A'");
        allowanceQuery.setParameter("employee", payroll.getEmployeeCode());
        List<Employeeadjustment> allowanceList = allowanceQuery.getResultList();
        Employeeadjustment allowance;
        for (int i = 0; i < allowanceList.size(); i++) {
            allowance = allowanceList.get(i);
            boolean found = false;
            Adjustment adjustment = null;
            // Check if already existing adjustment
            for (int j = 0; j < payroll.getAdjustmentList().size(); j++) {
                if (payroll.getAdjustmentList().get(j).getEmployeeAdjustmentID().equals(allowance)) {
                    adjustment = payroll.getAdjustmentList().get(j);
                }
            }

            if (adjustment == null) {
                // Create adjustment
                adjustment = new Adjustment();
                adjustment.setEmployeeAdjustmentID(allowance);
                adjustment.setPayrollNo(payroll);

                double payable = allowance.getMonthly();
                if (payroll.getPeriodID().getQuincena() == 1) {
                    payable *= allowance.getRatio();
                } else {
                    payable *= (1F - allowance.getRatio());
                }
                adjustment.setAmount(payable);

                payroll.getAdjustmentList().add(adjustment);

                payroll.recomputeNet();
            } else {
                double payable = allowance.getMonthly();
                if (payroll.getPeriodID().getQuincena() == 1) {
                    payable *= allowance.getRatio();
                } else {
                    payable *= (1F - allowance.getRatio());
                }
                adjustment.setAmount(payable);
            }
        }
    }

    /**
     * Fills the Original punch fields of each row from the time-record entries of the period. Rows
     * are sorted first so the last row is the end of the cut-off and the previous-row logic sees
     * neighbours in order. The list must not be empty, as findLastDayOfCutOff would return null.
     */
    public void loadDTR(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {

        Collections.sort(payrollhoursList);

        for (int i = 0; i < payrollhoursList.size(); i++) {
            Payrollhours ph = payrollhoursList.get(i);

            // Rows with under 0.1 computed hours lose their first two pairs, so they are rebuilt
            // from punches; rows with real hours keep them.
            if (ph.getTotal() == null || ph.getTotal() < 0.1) {
                ph.setIn1Original(null);
                ph.setIn2Original(null);
                ph.setOut1Original(null);
                ph.setOut2Original(null);
            }
        }

        // BETWEEN is inclusive and the end is bound to the day after period end, so punches on
        // that next day, e.g. a morning clock-out after a night shift, are fetched.
        Query query = entityManager.createQuery("SELECT DISTINCT d FROM Dtr d WHERE d.date BETWEEN :start AND :end AND d.idNo = :id ORDER BY d.date");
        query.setParameter("start", payroll.getPeriodID().getPeriodStart());
        Calendar cal = Calendar.getInstance();
        cal.setTime(payroll.getPeriodID().getPeriodEnd());
        cal.add(Calendar.DATE, 1);
        query.setParameter("end", cal.getTime());
        // The ID is matched with hyphens and leading zeros removed, keeping one zero if that is
        // all there is: "00-123" becomes "123" and "000" becomes "0".
        query.setParameter("id", payroll.getEmployeeCode().getiDNo().replaceAll("-", "").replaceFirst("^0+(?!$)", ""));

        List<Dtr> dtrList = query.getResultList();
        int ig = 0;
        Calendar lastDayofCutOffPlusOne = Calendar.getInstance();
        lastDayofCutOffPlusOne.setTime(findLastDayOfCutOff(payrollhoursList).getPayrollDate());
        lastDayofCutOffPlusOne.add(Calendar.DATE, 1);
        // Each punch is tested against every row; prev tracks the last row visited whose total is
        // below 9 hours.
        for (Dtr dtr : dtrList) {
            // Only the trimmed types "C/In" and "C/Out" are placed; any other type matches no
            // slot.
            String type = dtr.getType().trim();

            Payrollhours prev = null;
            boolean addDay = false;

            for (int i = 0; i < payrollhoursList.size(); i++) {

                Payrollhours ph = payrollhoursList.get(i);

                if (new SimpleDateFormat("yyyy-MM-dd").format(dtr.getDate()).equals("2021-05-17")
                        && new SimpleDateFormat("yyyy-MM-dd").format(ph.getPayrollDate()).equals("2021-05-17")) {
                    Date d = dtr.getDate();
                }

                // Rows already holding 9 or more hours get no further punches and never become
                // prev.
                if (ph.getTotal() == null || ph.getTotal() < 9F) {

                    Date date = dtr.getDate();
                    // The shared calendar is reused here to read the punch's hour of day.
                    cal.setTime(date);

                    Calendar temp2 = Calendar.getInstance();
                    temp2.setTime(date);

                    // Punches on the day after the cut-off belong to the last day
                    if (lastDayofCutOffPlusOne.getTime().equals(removeTime(dtr.getDate()))) {
                        temp2.add(Calendar.DATE, -1);
                    }

                    if (ph.getPayrollDate().equals(removeTime(temp2.getTime()))) {

                        // Night-shift carry-over: a clock-out before 17:00 on a day whose row has
                        // no first clock-in goes to the previous day's row if that row is exactly
                        // one day earlier. Example: in at 22:00 on day one, out at 06:00 on day
                        // two lands in day one's row.
                        if (prev != null && prev.getShiftCode() != null) {
                            if (cal.get(Calendar.HOUR_OF_DAY) < 17 && type.equals("C/Out") && ph.getIn1() == null
                                    && prev.getPayrollDate().equals(Variables.subtractDay(ph.getPayrollDate(), 1))) {
                                ph = prev;
                                addDay = true;
                            }

                        } else {
                            addDay = false;
                        }

                        Date temp = removeDate(dtr.getDate());

                        // Because && binds tighter than ||, the clock-out test after the ||
                        // applies on its own; temp2 is before date only when it was moved back for
                        // a punch on the day after the cut-off.
                        if (prev != null && (ph.equals(prev) || addDay) || temp2.getTime().before(date)
                                && type.equals("C/Out") && cal.get(Calendar.HOUR_OF_DAY) < 17 && ph.getOut1() == null) {
                            // Punches credited to the previous day get 24 hours added, so 02:00
                            // becomes 1970-01-02 02:00 and still sorts after that day's 22:00
                            // clock-in. So does a clock-out before 17:00 from the day after the
                            // cut-off that closes the last day's open first pair.
                            temp = new Date(temp.getTime() + (1000 * 60 * 60 * 24));
                        }

                        // Each punch fills the first free slot of its type in order In1, Out1,
                        // In2, Out2 up to pair four, and later slots need a gap of more than one
                        // hour (3600000 ms) from the slot they are checked against, which drops
                        // repeat taps. Example: In1 08:00, a C/Out at 08:20 is ignored and one at
                        // 12:00 becomes Out1.
                        if (ph.getIn1() == null && type.equals("C/In")) {
                            ph.setIn1Original(temp);
                        } else if (ph.getOut1() == null && type.equals("C/Out") && ph.getIn1() != null && (temp.getTime() - ph.getIn1().getTime() > 3600000)) {
                            ph.setOut1Original(temp);
                        } else if (ph.getIn2() == null && type.equals("C/In") && ph.getIn1() != null && (temp.getTime() - ph.getIn1().getTime() > 3600000)) {
                            ph.setIn2Original(temp);
                        } else if (ph.getOut2() == null && type.equals("C/Out") && ph.getOut1() != null && (temp.getTime() - ph.getOut1().getTime() > 3600000)) {
                            ph.setOut2Original(temp);
                        } else if (ph.getIn3() == null && type.equals("C/In") && ph.getIn2() != null && (temp.getTime() - ph.getIn2().getTime() > 3600000)) {
                            ph.setIn3Original(temp);
                        } else if (ph.getOut3() == null && type.equals("C/Out") && ph.getOut2() != null && (temp.getTime() - ph.getOut2().getTime() > 3600000)) {
                            ph.setOut3Original(temp);
                        } else if (ph.getIn4() == null && type.equals("C/In") && ph.getIn3() != null && (temp.getTime() - ph.getIn3().getTime() > 3600000)) {
                            ph.setIn4Original(temp);
                        } else if (ph.getOut4() == null && type.equals("C/Out") && ph.getOut3() != null && (temp.getTime() - ph.getOut3().getTime() > 3600000)) {
                            ph.setOut4Original(temp);
                        }
                    }
                    // prev is the list row itself, even when ph was switched to the previous day's
                    // row above.
                    prev = payrollhoursList.get(i);
                }
            }
            ig++;
        }
    }

    /**
     * On ordinary working days (not legal, special or rest, no leave, with a shift) each empty
     * slot of the first two pairs is filled from the shift's schedule; punched slots and pairs
     * three and four are left alone.
     */
    public void assumePresent(EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        for (Payrollhours ph : payrollhoursList) {

            if (!ph.getLegal() && !ph.getRest() && !ph.getSpecial() && ph.getLeaveID() == null && ph.getShiftCode() != null) {

                if (ph.getIn1() == null) {
                    ph.setIn1(ph.getShiftCode().getIn1());
                }

                if (ph.getOut1() == null) {
                    ph.setOut1(ph.getShiftCode().getOut1());
                }

                if (ph.getIn2() == null) {
                    ph.setIn2(ph.getShiftCode().getIn2());
                }

                if (ph.getOut2() == null) {
                    ph.setOut2(ph.getShiftCode().getOut2());
                }

            }
        }
    }

    private boolean isSaturday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return true;
        }
        return false;
    }

    private boolean isSunday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return true;
        }
        return false;
    }

    /**
     * Returns the last row in list order, or null for an empty list.
     */
    private Payrollhours findLastDayOfCutOff(List<Payrollhours> phList) {
        Payrollhours temp = null;
        for (Payrollhours ph : phList) {
            temp = ph;
        }
        return temp;
    }

    /**
     * Sets approved overtime from approved leave records that start on the row's date and have no
     * employeeLeaveID, for rows with a recorded actual overtime.
     */
    public void loadAdvanceOvertime(Payroll payroll, EntityManager entityManager, List<Payrollhours> payrollhoursList) {
        Query leaveQuery = entityManager.createQuery("SELECT l FROM Leaves l WHERE l.leaveStart = :date AND l.employeeCode = :employee AND l.status = 'A'");
        leaveQuery.setHint("eclipselink.refresh", "true");
        leaveQuery.setParameter("employee", payroll.getEmployeeCode());
        for (Payrollhours ph : payrollhoursList) {
            leaveQuery.setParameter("date", ph.getPayrollDate());
            List<Leaves> leaveList = leaveQuery.getResultList();
            if (!leaveList.isEmpty()) {
                Leaves leave = leaveList.get(0);
                entityManager.refresh(leave);
                if (leave.getEmployeeLeaveID() == null && ph.getOvertimeActual() != null) {

                    boolean deduct = false;
                    // Half an hour is taken off when the record is straight time, the row has both
                    // Out1 and In2, and the shift's break is not paid.
                    if (leave.isStraightTime() && ph.getOut1() != null && ph.getIn2() != null) {
                        if (!ph.getShiftCode().isPaidBreak()) {
                            deduct = true;
                        }
                    }

                    if (!ph.getLegal() && !ph.getSpecial()) {
                        // On regular days actual overtime up to the requested hours is rounded
                        // down to quarter hours from the minutes past the whole hour. Example:
                        // actual 2.6 is 36 minutes past 2, giving 2.5, or 2.0 with the deduction;
                        // under 15 minutes adds nothing.
                        if (ph.getOvertimeActual() <= leave.getHours()) {
                            Double temp = ph.getOvertimeActual();
                            Double otHour = 0D;
                            temp = Math.abs(temp);
                            temp = temp - temp.intValue();
                            temp *= 60; //Convert to minutes
                            if (temp >= 15 && temp < 30) {
                                otHour = 0.25;
                            } else if (temp >= 30 && temp < 45) {
                                otHour = 0.5;
                            } else if (temp >= 45 && temp < 60) {
                                otHour = 0.75;
                            } else if (temp >= 60) {
                                otHour = 1D;
                            }

                            if (deduct) {
                                ph.setOvertimeApproved((otHour + ph.getOvertimeActual().intValue()) - 0.50);
                            } else {
                                ph.setOvertimeApproved(otHour + ph.getOvertimeActual().intValue());
                            }
                        } else {
                            // Actual overtime beyond the requested hours is capped at the
                            // requested hours.
                            if (deduct) {
                                ph.setOvertimeApproved(leave.getHours() - 0.50);
                            } else {
                                ph.setOvertimeApproved(leave.getHours());
                            }
                        }
                    } else {
                        // On legal or special holidays the requested hours are granted whatever
                        // the actual overtime, less the deduction when it applies.
                        if (deduct) {
                            ph.setOvertimeApproved(leave.getHours() - 0.50);
                        } else {
                            ph.setOvertimeApproved(leave.getHours());
                        }
                    }
                }
            }
        }
    }
}
