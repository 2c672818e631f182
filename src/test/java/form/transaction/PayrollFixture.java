/*
 * Builds the rows the payroll tests share once, using the existence of T7E1 as the marker, and
 * resets them before each test. use() first makes sure an SSS row with a 700 employee contribution
 * exists. It then finds or creates P and the week before it. It deletes the five employees'
 * payrolls except T7PRIOR, plus the adjustments of T7E4 and T7E5 and T7E5's logs. Last, it makes P
 * the current period, keeping the old one for restore(). generate, check and await drive the
 * Generate Payroll form, and payroll reads the result back.
 */
package form.transaction;

import common.Variables;
import entity.Adjustmenttype;
import entity.Dtr;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeeleave;
import entity.Leaves;
import entity.Leavetype;
import entity.Payroll;
import entity.Period;
import entity.Section;
import entity.Shift;
import entity.Ssstable;
import form.App;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JTable;

/**
 * Rows the payroll tests share, made once through the entities: a Monday-to-Thursday period of
 * this year (P) and the week before it, a 08-12/13-17 shift, an SSS row for a fixed 700, a loan and
 * an allowance type, a section and five employees: T7E1 (800 a day; punches Mon, Tue to 19:00 with
 * 2 h overtime, a paid leave Wed, absent Thu; a loan and an adjustment), T7E2 (52,334 a month,
 * absent Thu), T7E3 (separated, 1,000 a day, a payroll the week before, a loan), T7E4 and T7E5.
 * use() removes the payrolls earlier runs left and makes P the current period.
 */
final class PayrollFixture {

    /**
     * The employees whose payrolls use() deletes.
     */
    static final String[] CODES = {"T7E1", "T7E2", "T7E3", "T7E4", "T7E5"};
    /**
     * P; null until use() runs, and read by create(), adjustment() and payroll().
     */
    static Period period;
    /**
     * The current period before use(), put back by restore().
     */
    private static Period saved;

    private PayrollFixture() {
    }

    /** Monday of P plus days, at hh:mm. */
    static Date day(int days, String time) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so equal day/time pairs give equal Dates and
        // period() can match stored periods exactly.
        c.clear();
        c.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.MARCH, 9);
        // Moves to the first Monday on or after 9 March of this year, at most six steps; day(3,
        // "0:00") is then P's Thursday and day(-7, …) the Monday before.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            c.add(Calendar.DATE, 1);
        }
        c.add(Calendar.DATE, days);
        // The time is "h:mm" or "hh:mm"; the hour and minute are parsed as integers.
        String[] t = time.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(t[1]));
        return c.getTime();
    }

    static void use() throws Exception {
        App.start();
        EntityManager em = App.db();
        // A band far above any salary here carries the fixed 700, added only when no row yields
        // that contribution, and Variables is reloaded after the commit.
        if (Variables.getEmployerContribution(700.0) == null) {
            em.getTransaction().begin();
            Ssstable sss = new Ssstable();
            sss.setSalaryFrom(9e9);
            sss.setSalaryTo(9e9 + 1);
            sss.setEmployeeContribution(700.0);
            sss.setEmployerContribution(1400.0);
            sss.setEmployeeCompensation(10.0);
            em.persist(sss);
            em.getTransaction().commit();
            Variables.reload();
        }
        em.getTransaction().begin();
        // period is set before create(), which reads it for the leaves and adjustments.
        Period before = period(em, -7);
        period = period(em, 0);
        // The shared rows are made only when T7E1 is missing.
        if (em.find(Employee.class, "T7E1") == null) {
            create(em, before);
        }
        // Each payroll goes through GeneratePayroll.deletePayroll; T7PRIOR stays, since T7E3's
        // last pay reads it as the year's earlier payroll.
        for (Payroll p : (List<Payroll>) em.createQuery("SELECT p FROM Payroll p WHERE p.employeeCode.employeeCode IN :codes"
                + " AND p.payrollNo <> 'T7PRIOR'").setParameter("codes", List.of(CODES)).getResultList()) {
            GeneratePayroll.deletePayroll(p, em);
        }
        // Loans saved by earlier Loan Entry runs for T7E4 and T7E5 are removed.
        em.createQuery("DELETE FROM Employeeadjustment e WHERE e.employeeCode.employeeCode IN ('T7E4', 'T7E5')").executeUpdate();
        em.createQuery("DELETE FROM Log l WHERE l.employeeCode.employeeCode = 'T7E5'").executeUpdate();
        em.getTransaction().commit();
        em.close();
        // Saved after the commit, so restore() puts back the period that was current before this
        // test.
        saved = Variables.getCurrentPeriod();
        Variables.setCurrentPeriod(period);
    }

    static void restore() {
        Variables.setCurrentPeriod(saved);
    }

    /**
     * Matches the exact start and end, so P runs from Monday 0:00 to Thursday 0:00; the yearMonth
     * is the start formatted as yyyyMM.
     */
    private static Period period(EntityManager em, int offset) {
        List<Period> found = em.createQuery("SELECT p FROM Period p WHERE p.periodStart = :start AND p.periodEnd = :end")
                .setParameter("start", day(offset, "0:00")).setParameter("end", day(offset + 3, "0:00")).getResultList();
        if (!found.isEmpty()) {
            return found.get(0);
        }
        Period p = new Period();
        p.setPeriodStart(day(offset, "0:00"));
        p.setPeriodEnd(day(offset + 3, "0:00"));
        p.setQuincena((byte) 1);
        p.setYearMonth(new java.text.SimpleDateFormat("yyyyMM").format(p.getPeriodStart()));
        em.persist(p);
        return p;
    }

    private static void create(EntityManager em, Period before) {
        Shift shift = new Shift("T7SHIFT");
        shift.setIn1(Time.valueOf("08:00:00"));
        shift.setOut1(Time.valueOf("12:00:00"));
        shift.setIn2(Time.valueOf("13:00:00"));
        shift.setOut2(Time.valueOf("17:00:00"));
        shift.setHours(8.0);
        shift.setBreakTime(1.0);
        shift.setStatus('A');
        em.persist(shift);
        Adjustmenttype loan = type(em, "T7LOAN", 'L', true);
        type(em, "T7ALLOW", 'A', false);
        Section section = new Section("T7SEC");
        section.setSectionName("T7 Project");
        em.persist(section);

        Employee daily = employee(em, "T7E1", 'D', 800, shift);
        Employee monthly = employee(em, "T7E2", 'M', 52334, shift);
        Employee separated = employee(em, "T7E3", 'D', 1000, shift);
        // T7E4 has no fixed SSS amount, unlike the 700 set for the others.
        employee(em, "T7E4", 'D', 800, shift).setSssAmount(null);
        employee(em, "T7E5", 'D', 800, shift);
        separated.setStatus('I');
        separated.setDateSeparated(day(3, "0:00"));
        // 1461 days is four years including one leap day, so T7E3 separates after exactly four
        // years.
        separated.setDateHired(new Date(day(3, "0:00").getTime() - 1461L * 24 * 3600 * 1000));

        // ID numbers are "7700" plus the code's fourth character. T7E1 punches Monday and Tuesday
        // to 19:00, T7E2 Monday to Wednesday, and T7E3 Monday only.
        punches(em, "77001", 0, "17:00");
        punches(em, "77001", 1, "19:00");
        for (int d = 0; d < 3; d++) {
            punches(em, "77002", d, "17:00");
        }
        punches(em, "77003", 0, "17:00");

        // A VL balance of 5 backs the leave taken on Wednesday, day 2 of P.
        Employeeleave balance = new Employeeleave();
        balance.setEmployeeCode(daily);
        balance.setLeaveTypeCode(em.find(Leavetype.class, "VL"));
        balance.setAllocated(5);
        em.persist(balance);
        Leaves leave = new Leaves();
        leave.setPeriodID(period);
        leave.setEmployeeCode(daily);
        leave.setEmployeeLeaveID(balance);
        leave.setLeaveStart(day(2, "0:00"));
        em.persist(leave);
        // A Leaves row without a leave balance but with 2 hours on Tuesday.
        Leaves overtime = new Leaves();
        overtime.setPeriodID(period);
        overtime.setEmployeeCode(daily);
        overtime.setHours(2);
        overtime.setLeaveStart(day(1, "0:00"));
        em.persist(overtime);

        // T7E1 has a loan of 3,000 at 1,000 a month and a 300 adjustment of A-0036; T7E3 has 600
        // outstanding at 400 a month.
        adjustment(em, daily, loan, 3000, 1000);
        adjustment(em, daily, em.find(Adjustmenttype.class, "A-0036"), 300, 0);
        adjustment(em, separated, loan, 600, 400);

        // T7E3's payroll in the week before: 80 h, 10,000 wages and 150 tax; adding it to the
        // employee's list makes it visible in memory too.
        Payroll prior = new Payroll();
        prior.setPayrollNo("T7PRIOR");
        prior.setPeriodID(before);
        prior.setEmployeeCode(separated);
        prior.setPayrollhoursList(new ArrayList<>());
        prior.setAdjustmentList(new ArrayList<>());
        prior.setRegularWork(80);
        prior.setTotalWages(10000);
        prior.setTax(150);
        em.persist(prior);
        separated.getPayrollList().add(prior);
    }

    private static Adjustmenttype type(EntityManager em, String code, char type, boolean deduction) {
        Adjustmenttype t = new Adjustmenttype();
        t.setAdjustmentTypeCode(code);
        t.setDescription(code);
        t.setName(code);
        t.setType(type);
        t.setDeduction(deduction);
        em.persist(t);
        return t;
    }

    private static Employee employee(EntityManager em, String code, char payType, double salary, Shift shift) {
        Employee e = new Employee();
        e.setEmployeeCode(code);
        // "T7E1" gives "77001", matching the punch IDs used in create().
        e.setiDNo("7700" + code.charAt(3));
        e.setLastName(code);
        e.setFirstName("Test");
        e.setPayType(payType);
        e.setSalary(salary);
        e.setShiftCode(shift);
        e.setSssAmount(700.0);
        e.setPhilhealthAmount(400.0);
        e.setPagibigAmount(200.0);
        em.persist(e);
        return e;
    }

    /**
     * A full day's four punches: 8:00 to 12:00 and 13:00 to the given out time.
     */
    private static void punches(EntityManager em, String id, int d, String out) {
        em.persist(new Dtr(day(d, "8:00"), "C/In", id));
        em.persist(new Dtr(day(d, "12:00"), "C/Out", id));
        em.persist(new Dtr(day(d, "13:00"), "C/In", id));
        em.persist(new Dtr(day(d, out), "C/Out", id));
    }

    private static void adjustment(EntityManager em, Employee e, Adjustmenttype type, double amount, double monthly) {
        Employeeadjustment ea = new Employeeadjustment();
        ea.setEmployeeCode(e);
        ea.setAdjustmentTypeCode(type);
        ea.setAmount(amount);
        // The balance starts equal to the amount granted; every fixture adjustment has a ratio of
        // 0.5 and starts in P.
        ea.setOriginalLoanAmount(amount);
        ea.setMonthly(monthly);
        ea.setRatio(0.5f);
        ea.setPeriodStart(period);
        em.persist(ea);
    }

    /** Opens Generate Payroll, checks only these employees and generates their payrolls. */
    static GeneratePayroll generate(String... codes) throws Exception {
        GeneratePayroll form = App.open("Generate Payroll");
        check(form, codes);
        App.click(form, "Generate");
        await(form);
        return form;
    }

    /**
     * Unchecks all employees first, then checks column 4 of each row whose column 0 holds one of
     * the codes' ID numbers; codes without a row are skipped.
     */
    static void check(GeneratePayroll form, String... codes) throws Exception {
        App.click(form, "Uncheck All");
        JTable table = App.field(form, "employeeTable");
        List<String> ids = new ArrayList<>();
        for (String code : codes) {
            ids.add("7700" + code.charAt(3));
        }
        App.edt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (ids.contains(table.getValueAt(row, 0))) {
                    table.setValueAt(true, row, 4);
                }
            }
        });
    }

    /** Waits until the form's task is done and its buttons are back. */
    static void await(GeneratePayroll form) throws Exception {
        // Polls every 100 ms, up to 600 times (about 60 s), and returns without failing if
        // Generate never comes back.
        for (int i = 0; i < 600 && !App.call(() -> App.button(form, "Generate").isEnabled()); i++) {
            Thread.sleep(100);
        }
        // An empty task on the event thread lets events already queued run first.
        App.edt(() -> { });
    }

    /** The stored payroll of the employee in P, read afresh. */
    static Payroll payroll(String code) {
        // Queried afresh each call; returns null when none is stored and the first row if there
        // are several.
        List<Payroll> list = App.db().createQuery("SELECT p FROM Payroll p WHERE p.employeeCode.employeeCode = :code"
                + " AND p.periodID.periodID = :period").setParameter("code", code)
                .setParameter("period", period.getPeriodID()).getResultList();
        return list.isEmpty() ? null : list.get(0);
    }
}
