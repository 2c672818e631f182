/*
 * Enters overtime, a leave and a shift change through their forms. It then builds payrolls for
 * period 1 with GeneratePayroll.createPayroll inside a transaction that is rolled back, and checks
 * each day's payroll hours. fixtures first commits two shifts, two employees, their punches and a
 * leave credit, so the forms can see them. pick answers the modal lookup lists the forms' buttons
 * open, working from this thread while the event thread waits in the dialog. hours finds a
 * payroll's row for one day; day and click are small helpers used inside event-thread lambdas.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;
import entity.Dtr;
import entity.Employee;
import entity.Employeeleave;
import entity.Leavetype;
import entity.Leaves;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import entity.Shift;
import form.App;
import java.awt.Window;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import lookup.BaseLookup;
import lookup.LookupDialog;
import org.junit.Test;
import panel.OTPanel;
import static org.junit.Assert.*;

/**
 * Overtime, Leaves and Employee Shift Updating store what a payroll of the period reads.
 */
public class TimeKeepingTest {

    /**
     * Day-only format, used both to parse the test days and to compare payroll dates without their
     * time of day.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void overtimeLeaveAndShiftAreReadByThePayrollOfThePeriod() throws Exception {
        App.start();
        // The returned credit ID is the key picked later in the leave form's credit lookup, and
        // the one expected on the leave day's payroll hours.
        int credit = fixtures();

        // Overtime on Wed 2026-12-02 for two employees; the second one's is then recalled.
        OvertimeEntry ot = App.open("Overtime");
        click(ot, "addButton");
        OTPanel otPanel = App.field(ot, "otPanel");
        JDateChooser otDate = App.field(otPanel, "leaveDateField");
        App.edt(() -> otDate.setDate(day("2026-12-02")));
        // pick clicks the panel's add button and chooses both employees, each ticked in the list's
        // check column when the list has one.
        pick(otPanel.getAddButton()::doClick, "T5E1", "T5E2");
        click(ot, "saveButton");
        assertTrue(App.lastMessage(), App.lastMessage().startsWith("Value for Hours cannot be zero"));
        JTable employees = otPanel.getEmployeeTable();
        // Column 3 of the employee table holds the hours; both rows get 2 after the refused save.
        App.edt(() -> {
            employees.setValueAt(2d, 0, 3);
            employees.setValueAt(2d, 1, 3);
        });
        click(ot, "saveButton");
        JTable overtimes = App.field(ot, "overtimeTable");
        // Selects the second employee's overtime row by its name column, which starts with the
        // last name T5TWO, so that Edit opens that record.
        App.edt(() -> {
            for (int i = 0; i < overtimes.getRowCount(); i++) {
                if (overtimes.getValueAt(i, 1).toString().startsWith("T5TWO")) overtimes.setRowSelectionInterval(i, i);
            }
        });
        click(ot, "editButton");
        JComboBox status = App.field(otPanel, "statusField");
        App.edt(() -> status.setSelectedItem("Recalled"));
        click(ot, "saveButton");
        App.edt(ot::dispose);
        // getSingleResult needs exactly one Leaves row for T5E2, which the deletion in fixtures
        // ensures on a rerun.
        Leaves recalled = (Leaves) App.db().createQuery("SELECT l FROM Leaves l WHERE l.employeeCode.employeeCode = 'T5E2'").getSingleResult();
        assertEquals('R', recalled.getStatus());
        assertEquals(recalled.getLeaveStart(), recalled.getLeaveEnd());

        // A vacation leave on Thu 2026-12-03, refused until it is drawn on a leave credit.
        LeaveEntry leave = App.open("Leaves");
        click(leave, "addButton");
        Object leavePanel = App.field(leave, "leavePanel");
        BaseLookup employee = App.field(leavePanel, "employeeField");
        JDateChooser leaveDate = App.field(leavePanel, "leaveDateField");
        App.edt(() -> {
            employee.setEntity(leave.getBaseEntityManager().find(Employee.class, "T5E1"));
            leaveDate.setDate(day("2026-12-03"));
        });
        click(leave, "saveButton");
        assertEquals("Value required for Leave", App.lastMessage());
        BaseLookup employeeLeave = App.field(leavePanel, "employeeLeaveField");
        // The credit is picked by its ID as text, after which the second save is accepted.
        pick(employeeLeave::doClick, String.valueOf(credit));
        click(leave, "saveButton");
        App.edt(leave::dispose);

        // Shift T5MID on Mon 7 and Tue 8 for the first employee, after a refused reversed range.
        EmployeeShiftUpdating2 shifts = App.open("Employee Shift Updating");
        JDateChooser from = App.field(shifts, "dateFromField");
        JDateChooser to = App.field(shifts, "dateToField");
        JComboBox shiftCombo = App.field(shifts, "shiftCombo");
        App.edt(() -> {
            // From is set after To so that the first Update is refused; the combo is searched by
            // shift code, since its items are Shift entities.
            from.setDate(day("2026-12-09"));
            to.setDate(day("2026-12-08"));
            for (int i = 0; i < shiftCombo.getItemCount(); i++) {
                if ("T5MID".equals(((Shift) shiftCombo.getItemAt(i)).getShiftCode())) shiftCombo.setSelectedIndex(i);
            }
        });
        pick(((AbstractButton) App.field(shifts, "addButton"))::doClick, "T5E1");
        click(shifts, "updateButton");
        assertEquals("Date From cannot be later than Date To", App.lastMessage());
        // With From moved back two days, the range covers two days, matching the message below.
        App.edt(() -> from.setDate(day("2026-12-07")));
        click(shifts, "updateButton");
        assertEquals("2 day(s) updated.", App.lastMessage());
        App.edt(shifts::dispose);

        // Payrolls of period 1 built as Generate Payroll builds them, then rolled back.
        EntityManager em = App.db();
        // createPayroll writes through em, so it runs in a transaction that the finally block
        // rolls back, leaving no payroll of the test behind.
        em.getTransaction().begin();
        try {
            Period period = em.find(Period.class, 1);
            Payroll first = GeneratePayroll.createPayroll(em.find(Employee.class, "T5E1"), period, false, em);
            Payroll second = GeneratePayroll.createPayroll(em.find(Employee.class, "T5E2"), period, false, em);
            assertEquals(2d, hours(first, "2026-12-02").getOvertimeApproved(), 0.001);
            // The recalled overtime of the second employee may show as null or as zero, and either
            // passes.
            Double rejected = hours(second, "2026-12-02").getOvertimeApproved();
            assertTrue(String.valueOf(rejected), rejected == null || rejected == 0);
            assertEquals(Integer.valueOf(credit), hours(first, "2026-12-03").getLeaveID().getEmployeeLeaveID().getEmployeeLeaveID());
            assertNull(hours(second, "2026-12-03").getLeaveID());
            assertEquals("T5MID", hours(first, "2026-12-07").getShiftCode().getShiftCode());
            assertEquals("T5MID", hours(first, "2026-12-08").getShiftCode().getShiftCode());
            // Outside the updated range, the first employee keeps its own shift T5DAY; the second
            // was never updated.
            assertEquals("T5DAY", hours(first, "2026-12-09").getShiftCode().getShiftCode());
            assertEquals("T5DAY", hours(second, "2026-12-07").getShiftCode().getShiftCode());
            // leaving 15 minutes early is the table's first step of undertime
            assertEquals(0.5, hours(second, "2026-12-04").getUndertime(), 0.001);
            // 15 1/2 minutes late is past the first step of late (up to 15 minutes)
            assertEquals(1.0, hours(second, "2026-12-01").getLate(), 0.001);
            // a coffee break 15 minutes over its quarter hour is rounded up to the half hour
            assertEquals(0.5, hours(first, "2026-12-04").getOverbreak(), 0.001);
            // 30 seconds late is under five minutes, ignored, so regular work is not reduced
            assertEquals(8 + 539 / 60.0 - 1, first.getRegularWork(), 1e-9);
        } finally {
            em.getTransaction().rollback();
        }
    }

    /**
     * Shifts T5DAY and T5MID, employees T5E1 and T5E2 (ID 9561 and 9562) on T5DAY with punches
     * on 2026-12-02 until 19:10, T5E2's on 2026-12-04 until 16:45 and on 2026-12-01 from 08:15:30,
     * T5E1's four pairs on 2026-12-04 from 08:00:30 with a 30-minute first coffee break, and a VL
     * credit of T5E1, whose ID is returned. Rows of an earlier run are removed.
     */
    private static int fixtures() throws Exception {
        // One transaction committed at the end, so forms opened later with their own entity
        // managers see the rows.
        EntityManager em = App.db();
        em.getTransaction().begin();
        // shift and employee create only missing rows; rows that already exist are returned
        // unchanged.
        Shift day = shift(em, "T5DAY", "08:00:00", "12:00:00", "13:00:00", "17:00:00");
        shift(em, "T5MID", "10:00:00", "14:00:00", "15:00:00", "19:00:00");
        Employee first = employee(em, "T5E1", "9561", "T5ONE", day);
        Employee second = employee(em, "T5E2", "9562", "T5TWO", day);
        // Earlier leaves, shift lists and punches of both employees are removed so a rerun starts
        // from the same state; shift list details go before the summaries they refer to.
        em.createQuery("DELETE FROM Leaves l WHERE l.employeeCode IN :e").setParameter("e", Arrays.asList(first, second)).executeUpdate();
        em.createQuery("DELETE FROM Shiftlistdetail d WHERE d.shiftListSummaryID.employeeCode = :e").setParameter("e", first).executeUpdate();
        em.createQuery("DELETE FROM Shiftlistsummary s WHERE s.employeeCode = :e").setParameter("e", first).executeUpdate();
        em.createQuery("DELETE FROM Dtr d WHERE d.idNo IN ('9561', '9562')").executeUpdate();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both employees punch in at 07:55 and out at 19:10 on the overtime day, with a one-hour
        // lunch from 12:00 to 13:00.
        for (String id : new String[]{"9561", "9562"}) {
            em.persist(new Dtr(time.parse("2026-12-02 07:55"), "C/In", id));
            em.persist(new Dtr(time.parse("2026-12-02 12:00"), "C/Out", id));
            em.persist(new Dtr(time.parse("2026-12-02 13:00"), "C/In", id));
            em.persist(new Dtr(time.parse("2026-12-02 19:10"), "C/Out", id));
        }
        em.persist(new Dtr(time.parse("2026-12-04 08:00"), "C/In", "9562"));
        em.persist(new Dtr(time.parse("2026-12-04 16:45"), "C/Out", "9562"));
        SimpleDateFormat seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] pairs = {"08:00:30", "10:00:00", "10:30:00", "12:00:00", "13:00:00", "15:00:00", "15:15:00", "17:00:00"};
        // Even indexes become C/In and odd ones C/Out, giving four pairs; the first punch, 30
        // seconds past 08:00, feeds the regular-work check.
        for (int i = 0; i < pairs.length; i++) {
            em.persist(new Dtr(seconds.parse("2026-12-04 " + pairs[i]), i % 2 == 0 ? "C/In" : "C/Out", "9561"));
        }
        em.persist(new Dtr(seconds.parse("2026-12-01 08:15:30"), "C/In", "9562"));
        em.persist(new Dtr(time.parse("2026-12-01 17:00"), "C/Out", "9562"));
        List<Employeeleave> credits = em.createQuery("SELECT e FROM Employeeleave e WHERE e.employeeCode = :e").setParameter("e", first).getResultList();
        // An existing credit is reused, with only its used count reset to zero so each run can
        // draw the leave again; a new one is a VL credit with 5 allocated.
        Employeeleave credit = credits.isEmpty() ? new Employeeleave() : credits.get(0);
        if (credits.isEmpty()) {
            credit.setEmployeeCode(first);
            credit.setLeaveTypeCode(em.find(Leavetype.class, "VL"));
            credit.setAllocated(5f);
            em.persist(credit);
        }
        credit.setUsed(0);
        em.getTransaction().commit();
        return credit.getEmployeeLeaveID();
    }

    private static Shift shift(EntityManager em, String code, String in1, String out1, String in2, String out2) {
        Shift shift = em.find(Shift.class, code);
        if (shift == null) {
            shift = new Shift();
            shift.setShiftCode(code);
            shift.setIn1(Time.valueOf(in1));
            shift.setOut1(Time.valueOf(out1));
            shift.setIn2(Time.valueOf(in2));
            shift.setOut2(Time.valueOf(out2));
            shift.setHours(8d);
            shift.setBreakTime(1d);
            shift.setStatus('A');
            em.persist(shift);
        }
        return shift;
    }

    private static Employee employee(EntityManager em, String code, String idNo, String lastName, Shift shift) {
        Employee e = em.find(Employee.class, code);
        if (e == null) {
            e = new Employee();
            e.setEmployeeCode(code);
            e.setiDNo(idNo);
            e.setLastName(lastName);
            e.setFirstName("Tee");
            e.setShiftCode(shift);
            e.setType('D');
            e.setCategory('D');
            e.setPayType('M');
            e.setSalary(20000d);
            em.persist(e);
        }
        return e;
    }

    /**
     * Clicks the button that opens a lookup list, picks the rows with these keys and closes it.
     */
    private static void pick(Runnable click, String... keys) throws Exception {
        // invokeLater rather than a waiting call, since the click opens a modal list that does not
        // return until closed; this thread then polls every 50 ms, for up to 60 s, for the showing
        // LookupDialog.
        SwingUtilities.invokeLater(click);
        LookupDialog dialog = null;
        for (long end = System.currentTimeMillis() + 60000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window w : Window.getWindows()) {
                if (w instanceof LookupDialog && w.isShowing()) dialog = (LookupDialog) w;
            }
        }
        // If no dialog showed in time, shown is null and the step fails.
        LookupDialog shown = dialog;
        App.edt(() -> {
            JTable table = App.components(shown, JTable.class).get(0);
            int last = table.getColumnCount() - 1;
            for (int r = 0; r < table.getRowCount(); r++) {
                // Keys are compared as text with the first column, so an Integer ID matches its
                // decimal string; a matching row is ticked in a last Boolean column when there is
                // one, and also selected.
                if (Arrays.asList(keys).contains(String.valueOf(table.getValueAt(r, 0)))) {
                    if (table.getColumnClass(last) == Boolean.class) table.setValueAt(true, r, last);
                    table.setRowSelectionInterval(r, r);
                }
            }
            shown.returnValue();
        });
        // The empty task lets the events queued by returnValue and the closing of the list run
        // before the next step.
        App.edt(() -> { });
    }

    private static Payrollhours hours(Payroll payroll, String date) throws Exception {
        Date d = day(date);
        // Dates are compared by their day text only; get throws if the payroll has no row for that
        // day.
        return payroll.getPayrollhoursList().stream().filter(p -> DAY.format(p.getPayrollDate()).equals(DAY.format(d))).findFirst().get();
    }

    private static Date day(String date) {
        try {
            return DAY.parse(date);
        } catch (java.text.ParseException e) {
            // ParseException is rethrown unchecked so that day can be called inside event-thread
            // lambdas.
            throw new IllegalArgumentException(e);
        }
    }

    private static void click(Object owner, String field) throws Exception {
        AbstractButton b = App.field(owner, field);
        App.edt(b::doClick);
    }
}
