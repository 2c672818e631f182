/*
 * Holds process-wide static state and helpers for payroll calculation. A single EntityManager is
 * set through setEntityManager, which at once calls reload to load the contribution tables, tax
 * tables, the first tax bracket row, the settings row and the leave basis list into static fields.
 * Bracket and tax lookups then scan those cached lists in memory. The date, time-record, leave and
 * yearly-sum helpers query the database on every call through the same EntityManager. So
 * setEntityManager must run before any other method, and reload must be called again after the
 * cached tables change in the database.
 */
package common;

import entity.Adjustmenttype;
import entity.Dtr;
import entity.Employee;
import entity.Leavebasis;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import entity.Philhealthtable;
import entity.Settings;
import entity.Shift;
import entity.Shiftlistdetail;
import entity.Ssstable;
import entity.Taxbracket;
import entity.Taxtable;

import java.awt.Color;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class Variables {

    private static final int daysInYear = 314;
    private static final Color disabledTextColor = new Color(128, 128, 128);
    private static final Color disabledCellColor = new Color(240, 240, 240);
    private static final Color selectedRowColor = new Color(80, 80, 80);
    /**
     * Shared by every query method and by reload; it stays null until setEntityManager runs, so
     * any query made before then throws NullPointerException.
     */
    private static EntityManager entityManager;
    private static List<Ssstable> sssList;
    private static List<Leavebasis> leavebasisList;
    private static List<Philhealthtable> philhealthList;
    private static List<Taxtable> taxList;
    /**
     * Only the first row of the Taxbracket query is kept; getTaxAnnual and computeTax both take
     * their fixed amounts and percentages from it.
     */
    private static Taxbracket taxbracket;
    /**
     * Copied from settings by reload, but setCurrentPeriod can replace it on its own, so it may
     * differ from settings.getCurrentPeriod() until the next reload.
     */
    private static Period currentPeriod;
    private static Settings settings;

    public static Color getDisabledTextColor() {
        return disabledTextColor;
    }

    public static Color getDisabledCellColor() {
        return disabledCellColor;
    }

    public static Color getSelectedRowColor() {
        return selectedRowColor;
    }

    public static EntityManager getEntityManager() {
        return entityManager;
    }

    public static void setEntityManager(EntityManager em) {
        entityManager = em;
        // Reloading right after the assignment means every cached table matches the new
        // EntityManager before any lookup uses it.
        reload();
    }

    /**
     * Each cached field is replaced whole, so callers holding the old lists keep stale copies; an
     * empty Taxbracket table makes get(0) throw IndexOutOfBoundsException.
     */
    public static void reload() {
        sssList = entityManager.createQuery("SELECT s FROM Ssstable s").getResultList();
        philhealthList = entityManager.createQuery("SELECT p FROM Philhealthtable p").getResultList();
        taxList = entityManager.createQuery("SELECT t FROM Taxtable t").getResultList();
        taxbracket = (Taxbracket) entityManager.createQuery("SELECT t FROM Taxbracket t").getResultList().get(0);
        // Settings is found by the Boolean primary key true; if no such row exists, find returns
        // null and reading the current period on the next line throws NullPointerException.
        settings = entityManager.find(Settings.class, true);
        currentPeriod = settings.getCurrentPeriod();
        leavebasisList = entityManager.createQuery("SELECT t FROM Leavebasis t").getResultList();
    }

    /**
     * Returns the first cached row, in query order, with salaryFrom <= amount < salaryTo; with
     * rows 1000–2000 and 2000–3000 an amount of 2000 matches the second. Returns null when no
     * range contains the amount.
     */
    public static Ssstable getSssBracket(Double amount) {
        for (Ssstable sss : sssList) {
            if (amount >= sss.getSalaryFrom() && amount < sss.getSalaryTo()) {
                return sss;
            }
        }
        return null;
    }

    /**
     * Uses the same rule as getSssBracket: lower bound inclusive, upper bound exclusive, first
     * match wins, null when none.
     */
    public static Philhealthtable getPhilhealthBracket(Double amount) {
        for (Philhealthtable philhealth : philhealthList) {
            if (amount >= philhealth.getSalaryFrom() && amount < philhealth.getSalaryTo()) {
                return philhealth;
            }
        }
        return null;
    }

    public static List<Leavebasis> getLeavebasisList() {
        return leavebasisList;
    }

    public static void setLeavebasisList(List<Leavebasis> leavebasisList) {
        Variables.leavebasisList = leavebasisList;
    }

    /**
     * Halves every threshold and fixed amount unless monthly is true. It uses Taxtable rows whose
     * status equals taxType and picks the highest of the eight thresholds the taxable amount
     * reaches. Example: semi-monthly, amount3 = 10000, amounts 4–8 above 12000, taxable 6000 →
     * threshold 5000 → amount3/2 + 1000 × percentage3. Returns 0 if no status matches or taxable
     * is below every threshold.
     */
    public static Double getTax(String taxType, Double taxable, boolean monthly) {
        double divide = 2;
        if (monthly) {
            divide = 1;
        }
        for (Taxtable tax : taxList) {
            if (taxType.equals(tax.getWtaxStatus())) {
                // walk the brackets from the highest down to the first one the amount reaches
                for (int i = 8; i > 0; i--) {
                    double taxTableAmount = getTaxTableAmount(tax, i);
                    // The loop runs from 8 down to 1 and the comparison is >=, so an amount
                    // exactly on a threshold falls into that bracket.
                    if (taxable >= taxTableAmount / divide) {
                        return computeTax(taxable, taxTableAmount / divide, i, divide);
                    }
                }
            }
        }
        return 0D;
    }

    /**
     * Checks the annual thresholds from 8 down to 1 with a strict >, so a balance exactly on a
     * threshold falls into the lower bracket, and a balance at or below annual1 gives 0. The fixed
     * amount is rounded to a whole number but the excess is not. Example: annual3 = 400000,
     * amount3 = 22500, percentage3 = 0.25, balance 500000 (not above annual4) → 22500 + 100000 ×
     * 0.25 = 47500.
     */
    public static Double getTaxAnnual(Double balance) {
        if (balance > taxbracket.getAnnual8()) {
            return Math.round(taxbracket.getAmount8()) + (balance - taxbracket.getAnnual8()) * taxbracket.getPercentage8();
        } else if (balance > taxbracket.getAnnual7()) {
            return Math.round(taxbracket.getAmount7()) + (balance - taxbracket.getAnnual7()) * taxbracket.getPercentage7();
        } else if (balance > taxbracket.getAnnual6()) {
            return Math.round(taxbracket.getAmount6()) + (balance - taxbracket.getAnnual6()) * taxbracket.getPercentage6();
        } else if (balance > taxbracket.getAnnual5()) {
            return Math.round(taxbracket.getAmount5()) + (balance - taxbracket.getAnnual5()) * taxbracket.getPercentage5();
        } else if (balance > taxbracket.getAnnual4()) {
            return Math.round(taxbracket.getAmount4()) + (balance - taxbracket.getAnnual4()) * taxbracket.getPercentage4();
        } else if (balance > taxbracket.getAnnual3()) {
            return Math.round(taxbracket.getAmount3()) + (balance - taxbracket.getAnnual3()) * taxbracket.getPercentage3();
        } else if (balance > taxbracket.getAnnual2()) {
            return Math.round(taxbracket.getAmount2()) + (balance - taxbracket.getAnnual2()) * taxbracket.getPercentage2();
        } else if (balance > taxbracket.getAnnual1()) {
            return Math.round(taxbracket.getAmount1()) + (balance - taxbracket.getAnnual1()) * taxbracket.getPercentage1();
        } else {
            return 0D;
        }
    }

    /**
     * Maps a bracket index 1–8 to the matching amountN column of one Taxtable row; any other index
     * yields 0.
     */
    private static Double getTaxTableAmount(Taxtable tax, int count) {
        switch (count) {
            case 1:
                return tax.getAmount1();
            case 2:
                return tax.getAmount2();
            case 3:
                return tax.getAmount3();
            case 4:
                return tax.getAmount4();
            case 5:
                return tax.getAmount5();
            case 6:
                return tax.getAmount6();
            case 7:
                return tax.getAmount7();
            case 8:
                return tax.getAmount8();
            default:
                return 0D;
        }
    }

    /**
     * The caller has already divided baseAmount, so only the fixed amount from taxbracket is
     * divided here. The percentage then applies to the excess of taxable over that scaled
     * threshold.
     */
    private static Double computeTax(Double taxable, Double baseAmount, int bracket, double divide) {
        switch (bracket) {
            case 1:
                return taxbracket.getAmount1() / divide + (taxable - baseAmount) * taxbracket.getPercentage1();
            case 2:
                return taxbracket.getAmount2() / divide + (taxable - baseAmount) * taxbracket.getPercentage2();
            case 3:
                return taxbracket.getAmount3() / divide + (taxable - baseAmount) * taxbracket.getPercentage3();
            case 4:
                return taxbracket.getAmount4() / divide + (taxable - baseAmount) * taxbracket.getPercentage4();
            case 5:
                return taxbracket.getAmount5() / divide + (taxable - baseAmount) * taxbracket.getPercentage5();
            case 6:
                return taxbracket.getAmount6() / divide + (taxable - baseAmount) * taxbracket.getPercentage6();
            case 7:
                return taxbracket.getAmount7() / divide + (taxable - baseAmount) * taxbracket.getPercentage7();
            case 8:
                return taxbracket.getAmount8() / divide + (taxable - baseAmount) * taxbracket.getPercentage8();
            default:
                return 0D;
        }
    }

    /**
     * Read from the cached settings row, so it reflects the last reload or setSettings.
     */
    public static int getDaysInYear() {
        return settings.getDaysInYear();
    }

    public static Period getCurrentPeriod() {
        return currentPeriod;
    }

    /**
     * Changes only the cached field; the settings object is left as it was, and the next reload
     * overwrites this value from settings.
     */
    public static void setCurrentPeriod(Period currentPeriod) {
        Variables.currentPeriod = currentPeriod;
    }

    public static Settings getSettings() {
        return settings;
    }

    /**
     * Does not update currentPeriod; that field keeps its old value until reload reads it again
     * from settings.
     */
    public static void setSettings(Settings settings) {
        Variables.settings = settings;
    }

    // null when the day itself is a legal holiday, rest day or special day
    public static Boolean isHolidayValid(Payrollhours ph) {

        // The day-type check comes first, so a legal, rest or special day returns null even when
        // hours were worked.
        if (ph.getLegal() || ph.getRest() || ph.getSpecial()) {
            return null;
        } else if (ph.getTotal() != null && ph.getTotal() >= 4) {
            return true;
        } else if (ph.getLeaveID() != null && ph.getLeaveID().isPaid()) {
            return true;
        } else if (ph.getShiftCode() != null && ph.getShiftCode().getHours().doubleValue() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the payroll's hours into a new list and sorts that copy by the natural ordering of
     * Payrollhours, so the payroll's own list keeps its order.
     */
    public static List<Payrollhours> SortList(Payroll p) {

        List<Payrollhours> payrollhoursList = new ArrayList<>();
        payrollhoursList.clear();
        payrollhoursList.addAll(p.getPayrollhoursList());
        Collections.sort(payrollhoursList);
        return payrollhoursList;
    }

    /**
     * BETWEEN includes both endpoints, so records dated exactly startDate or endDate are returned.
     */
    public static List<Dtr> getDtrList(String idNo, Date startDate, Date endDate) {
        Query query = entityManager.createQuery("SELECT d FROM Dtr d WHERE d.idNo = :idNo AND d.date BETWEEN :startDate AND :endDate ");
        query.setParameter("idNo", idNo);
        query.setParameter("startDate", startDate);
        query.setParameter("endDate", endDate);
        return query.getResultList();
    }

    /**
     * Judges the day before the given date for the employee. Any positive total hours qualify
     * here, unlike the four-hour rule of the other overload. Example: for a Monday whose Sunday is
     * a rest day and whose Saturday has 8 hours, the Sunday record recurses to Saturday and
     * returns true. Only the first matching record is checked.
     */
    public static boolean isHolidayValid(Employee employee, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();

        // The date is compared for equality with payrollDate, so the stored value must match
        // yesterday's value as built by Calendar, time of day included.
        Query query = entityManager.createQuery("SELECT ph FROM Payrollhours ph JOIN ph.payrollNo p WHERE ph.payrollDate = :date AND p.employeeCode = :employee");
        query.setParameter("employee", employee);
        query.setParameter("date", yesterday);
        List<Payrollhours> payrollhoursList = query.getResultList();
        
        if(!payrollhoursList.isEmpty()) {
            Payrollhours ph = payrollhoursList.get(0);
            // a holiday or rest day the day before is skipped and the day before that is checked
            if (ph.getLegal() || ph.getRest() || ph.getSpecial()) {
                return isHolidayValid(employee, yesterday);
            } else if (ph.getTotal() != null && ph.getTotal() > 0) {
                return true;
            } else if (ph.getLeaveID() != null && ph.getLeaveID().isPaid()) {
                return true;
            } else if (ph.getShiftCode() != null && ph.getShiftCode().getHours().doubleValue() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            // With no payroll hours recorded for the previous day, including when the recursion
            // reaches a day before any records, the check passes.
            return true;
        }
        

    }

    /**
     * Matches the amount to each cached row's employee contribution with Objects.equals, so only
     * an exactly equal Double matches; returns the first such row or null.
     */
    public static Ssstable getEmployerContribution(Double amount) {
        for (Ssstable sss : sssList) {
            if (Objects.equals(amount, sss.getEmployeeContribution())) {
                return sss;
            }
        }
        return null;
    }

    /**
     * Picks periods whose start falls in the same year and month as date, by comparing DATE_FORMAT
     * '%Y%m' values, and returns the start date of the first one returned. There is no ORDER BY,
     * so the database decides which row comes first. Returns null when none match.
     */
    public static Date getStartDateOfMonth(Date date) {
        List<Integer> periodList = entityManager.createNativeQuery("select periodID from period where DATE_FORMAT(periodStart,'%Y%m') = DATE_FORMAT('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "','%Y%m')").getResultList();

        return !periodList.isEmpty() ? entityManager.find(Period.class,
                periodList.get(0)).getPeriodStart() : null;
    }

    /**
     * Same month match on periodStart, but ordered by ascending periodID, so the lowest-numbered
     * period starting in that month is returned, or null.
     */
    public static Period getStartPeriodOfMonth(Date date) {
        List<Integer> periodList = entityManager.createNativeQuery("select periodID from period where DATE_FORMAT(periodStart,'%Y%m') = DATE_FORMAT('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "','%Y%m') order by periodID ASC").getResultList();

        return !periodList.isEmpty() ? entityManager.find(Period.class,
                periodList.get(0)) : null;
    }

    /**
     * Matches on the month of periodEnd and sorts by descending periodID, so it returns the
     * highest-numbered period ending in that month, or null.
     */
    public static Period getEndPeriodOfMonth(Date date) {
        List<Integer> periodList = entityManager.createNativeQuery("select periodID from period where DATE_FORMAT(periodEnd,'%Y%m') = DATE_FORMAT('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "','%Y%m') order by periodID DESC ").getResultList();
        return !periodList.isEmpty() ? entityManager.find(Period.class,
                periodList.get(0)) : null;
    }

    /**
     * Uses the same selection as getEndPeriodOfMonth but returns only that period's end date, or
     * null when no period ends in the month.
     */
    public static Date getEndDateOfMonth(Date date) {
        List<Integer> periodList = entityManager.createNativeQuery("select periodID from period where DATE_FORMAT(periodEnd,'%Y%m') = DATE_FORMAT('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "','%Y%m') order by periodID DESC ").getResultList();

        return !periodList.isEmpty() ? entityManager.find(Period.class,
                periodList.get(0)).getPeriodEnd() : null;
    }

    /**
     * The year comes from the current clock, not from the payroll's own period. All payrolls of
     * the employee whose period ends in that year are summed. If there are none, IFNULL turns the
     * empty sum into 0, as in the yearly sums below. The result is rounded to two decimals, e.g.
     * 1234.5678 becomes 1234.57.
     */
    public static Double getTotalWagesInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(totalWages),0) from payroll "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "') ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;
    }

    /**
     * Sums the Tax column over the employee's payrolls whose period ends in the current calendar
     * year; IFNULL turns an empty sum into 0, and the result is rounded to cents.
     */
    public static Double getTaxInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(Tax),0) from payroll "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "') ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;
    }

    public static Double getSSSPHICHDMFInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The three columns are added per row before summing; in SQL a NULL in any of them makes
        // that row's total NULL, and SUM then skips the whole row.
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(sss+Philhealth+pagibig),0) from payroll "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "') ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;
    }

    public static Double getEmployedDaysInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Dividing regular hours by 8 turns them into days: 88 hours across this year's payrolls
        // gives 11.0.
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(regularWork/8),0) from payroll "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "') ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;
    }

    /**
     * Sums SL leave hours as 8-hour days for leaves referenced by this year's payroll hours of the
     * employee. Because the subquery is used with IN, a leave referenced by several payroll-hour
     * rows is counted once. Example: one 12-hour SL leave gives 1.5.
     */
    public static Double getUsedSLInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(hours/8),0) "
                + "from leaves JOIN employeeleave on leaves.employeeleaveID = employeeleave.employeeleaveID "
                + "where employeeleave.leavetypeCode = 'SL' AND leaveID IN "
                + "(select leaveID from payrollhours "
                + "JOIN payroll ON payroll.payrollNo = payrollhours.payrollNo "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "')) ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;

    }

    /**
     * Same as getUsedSLInAYear but for leave type VL.
     */
    public static Double getUsedVLInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select IFNULL(sum(hours/8),0) "
                + "from leaves JOIN employeeleave on leaves.employeeleaveID = employeeleave.employeeleaveID "
                + "where employeeleave.leavetypeCode = 'VL' AND leaveID IN "
                + "(select leaveID from payrollhours "
                + "JOIN payroll ON payroll.payrollNo = payrollhours.payrollNo "
                + "JOIN period ON period.periodID = payroll.periodID "
                + "WHERE payroll.employeeCode = ?1 "
                + "AND YEAR(period.periodEND)= YEAR('" + sdf.format(new Date()) + "')) ")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return Math.round(list.get(0) * 100.0) / 100.0;
    }

    /**
     * Turns the SL days allocated in a leave record created this calendar year into hours, e.g.
     * allocated 5 gives 40.0. If several rows match, the first is used; if none match, 0 is
     * returned.
     */
    public static Double getSLHoursInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select allocated*8 from employeeleave "
                + "where employeeCode = ?1 AND leaveTypeCode = 'SL' "
                + "and YEAR(createdDate) = YEAR('" + sdf.format(new Date()) + "')")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        // The int 0 in the conditional is promoted to double, so the method returns 0.0 boxed as a
        // Double.
        return list.isEmpty() ? 0 : (Math.round(list.get(0) * 100.0) / 100.0);
    }

    /**
     * Same as getSLHoursInAYear for leave type VL: allocated days × 8 from this year's record, or
     * 0 when there is none.
     */
    public static Double getVLHoursInAYear(Payroll p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Double> list = entityManager.createNativeQuery("select allocated*8 from employeeleave "
                + "where employeeCode = ?1 AND leaveTypeCode = 'VL' "
                + "and YEAR(createdDate) = YEAR('" + sdf.format(new Date()) + "')")
                .setParameter(1, p.getEmployeeCode().getEmployeeCode()).getResultList();
        return list.isEmpty() ? 0 : (Math.round(list.get(0) * 100.0) / 100.0);
    }

    /**
     * Resolves the numeric idNo to an employeeCode through a native query, then loads the entity
     * by that key; null when no employee has the idNo.
     */
    public static Employee getEmployeeByIdNo(int IdNo) {
        List<String> list = entityManager.createNativeQuery("select employeeCode from employee where idNo ='" + IdNo + "'").getResultList();
        
        if (!list.isEmpty()) {
            return entityManager.find(Employee.class, list.get(0));
        }
        return null;
    }

    /**
     * Adds days × 24 elapsed hours instead of calendar days, so across a daylight-saving change in
     * the default zone the clock time moves by the shift; subtractDay steps by Calendar.DATE
     * instead.
     */
    public static Date addDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR, days * 24);

        return cal.getTime();
    }

    /**
     * The weekday is read in the JVM's default time zone, so a Date near midnight can land on a
     * different day than in another zone.
     */
    public static boolean isSunday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return true;
        }
        return false;
    }

    /**
     * The description argument is matched against the code column, limited to type 'S'; the first
     * matching key is loaded as an entity, or null is returned.
     */
    public static Adjustmenttype getAdjustmentType(String description) {
        List<String> list = entityManager.createNativeQuery("select adjustmentTypeCode from adjustmenttype "
                + "where code = ?1 AND type = 'S'")
                .setParameter(1, description).getResultList();
        if (!list.isEmpty()) {
            return entityManager.find(Adjustmenttype.class, list.get(0));
        }
        return null;

    }

    /**
     * Steps back by calendar days; a negative days value moves the date forward.
     */
    public static Date subtractDay(Date date, int days) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }

    /**
     * Uses only the first shift-list detail found for that employee and date; returns null when
     * none exists or when that detail has no shift code.
     */
    public static Shift getShiftByDate(Date date, Employee employee) throws ParseException {
        Query getShiftQueryTemp = entityManager.createQuery("SELECT s FROM Shiftlistdetail s JOIN s.shiftListSummaryID ss WHERE s.shiftDate = :Date AND ss.employeeCode = :employeeCode");
        getShiftQueryTemp.setParameter("employeeCode", employee);
        getShiftQueryTemp.setParameter("Date", date);
        List<Shiftlistdetail> employeeShiftList = getShiftQueryTemp.getResultList();

        if (!employeeShiftList.isEmpty()) {
            if (employeeShiftList.get(0).getShiftCode() != null) {
                return employeeShiftList.get(0).getShiftCode();
            }
        }

        return null;
    }

    public static Time getOvertimeOut(Leaves leaves) throws ParseException {
        Time overtimeOut = null;

        // MAX over no rows still yields one row holding NULL, so the list is non-empty and the
        // null check below is what detects a missing clock-out.
        List list = entityManager.createNativeQuery(
                "Select TIME(Max(date)) "
                + "from dtr WHERE idNo = ?1 AND DATE(date) = "
                + "DATE('" + new SimpleDateFormat("yyyy-MM-dd").format(leaves.getLeaveStart()) + "') AND type = 'C/Out'")
                .setParameter(1, leaves.getEmployeeCode().getiDNo()).getResultList();
        if (!list.isEmpty()) {
            if (list.get(0) != null) {
                overtimeOut = Time.valueOf(list.get(0).toString());
            }
        }
        // no clock-out on the leave day: take the earliest clock-out of the next day
        if (overtimeOut == null) {
            list = entityManager.createNativeQuery(
                    "Select TIME(Min(date)) "
                    + "from dtr WHERE idNo = ?1 AND DATE(date) = "
                    + "DATE('" + new SimpleDateFormat("yyyy-MM-dd").format(addDay(leaves.getLeaveStart(), 1)) + "') AND type = 'C/Out'")
                    .setParameter(1, leaves.getEmployeeCode().getiDNo()).getResultList();
            if (!list.isEmpty()) {
                if (list.get(0) != null) {
                    overtimeOut = Time.valueOf(list.get(0).toString());
                }
            }
        }
        return overtimeOut;
    }

    /**
     * Earliest clock-in of the day for the idNo; as with MAX, MIN over no rows yields a null
     * element, giving a null result.
     */
    public static Time getOvertimeIn(Date date, String idNo) throws ParseException {
        List list = entityManager.createNativeQuery(
                "Select TIME(Min(date)) "
                + "from dtr WHERE idNo = ?1 AND DATE(date) = "
                + "DATE('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "') AND type = 'C/In'")
                .setParameter(1, idNo).getResultList();
        if (!list.isEmpty()) {
            if (list.get(0) != null) {
                return Time.valueOf(list.get(0).toString());
            }
        }
        return null;
    }

    public static Time getLunchIn(Date date, String idNo) throws ParseException {
        // second clock-in of the day
        List list = entityManager.createNativeQuery(
                "Select TIME(date)"
                + " from dtr WHERE idNo = ?1 AND DATE(date) = "
                + "DATE('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "') AND type = 'C/In' LIMIT 1,1 ")
                .setParameter(1, idNo).getResultList();
        // Null when the day has fewer than two clock-in rows, since LIMIT 1,1 then returns
        // nothing.
        if (!list.isEmpty()) {
            if (list.get(0) != null) {
                return Time.valueOf(list.get(0).toString());
            }
        }
        return null;
    }

    /**
     * LIMIT 0,1 takes the first clock-out row the database returns for that day; no ORDER BY is
     * applied, and null means no clock-out.
     */
    public static Time getLunchOut(Date date, String idNo) throws ParseException {

        List list = entityManager.createNativeQuery(
                "Select TIME(date)"
                + " from dtr WHERE idNo = ?1 AND DATE(date) = "
                + "DATE('" + new SimpleDateFormat("yyyy-MM-dd").format(date) + "') AND type = 'C/Out' LIMIT 0,1 ")
                .setParameter(1, idNo).getResultList();
        if (!list.isEmpty()) {
            if (list.get(0) != null) {
                return Time.valueOf(list.get(0).toString());
            }
        }
        return null;
    }

    /**
     * Compares the full timestamp with 17:00:00 on 1 January 1970 in the default zone. Only times
     * stored on that epoch day, such as time-only values, are really tested against five o'clock;
     * any later calendar date always compares greater.
     */
    public static boolean isGreaterThanFivePM(Date d1) {

        Calendar date = Calendar.getInstance();
        date.setTime(d1);

        Calendar fivePM = Calendar.getInstance();
        fivePM.set(1970, Calendar.JANUARY, 01, 00, 00, 00);
        fivePM.set(Calendar.HOUR_OF_DAY, 17);

        if (date.compareTo(fivePM) > 0) {
            return true;
        }
        return false;
    }

    public static Double getOvertimeActual(Date shiftOut, Date actualOut) {
        // Whole minutes are kept by long division before dividing by 60.0, so seconds are dropped:
        // 90 min 30 s → 5430 s → 90 min → 1.5 hours. The result is negative when actualOut is
        // earlier than shiftOut.
        return (actualOut.getTime() - shiftOut.getTime()) / 1000L / 60L / 60.0;

    }

    public static LocalDateTime convertDateToLocalDateTime(Date dateToConvert) {
        // Converts through the JVM's default zone, so the wall-clock fields match what
        // Date.toString would show on this machine.
        return Instant.ofEpochMilli(dateToConvert.getTime()).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }

    /**
     * Matches the timestamp exactly, time of day included, and returns the first record or null.
     */
    public static Dtr getDtr(Date date, String idNo) {
        List<Dtr> dtrList = entityManager.createQuery("SELECT d FROM Dtr d WHERE d.idNo = :idNo AND d.date = :date")
                .setParameter("idNo", idNo)
                .setParameter("date", date)
                .getResultList();
        if (!dtrList.isEmpty()) {
            return dtrList.get(0);
        } else {
            return null;
        }
    }
}
