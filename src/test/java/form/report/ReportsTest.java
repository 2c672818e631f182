/*
 * Drives the report forms of the Reports menu end to end against a shared database. Each test
 * opens a form and gives print a setup step that picks dates, an employee, a period or a tab.
 * print then ticks check boxes, clicks Print and collects the text of each new report viewer
 * window, keyed by report name, and assertions search that text for fixture values such as the two
 * last names. print calls fixture itself, and the System Logs test calls it directly; a static
 * flag plus a lookup of T8EMP1 keep its rows from being inserted twice. The last test checks that
 * compiled designs and images load from the class path.
 */
package form.report;

import entity.Adjustment;
import entity.Adjustmenttype;
import entity.Department;
import entity.Dtr;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeedisciplinary;
import entity.Employeeleave;
import entity.Employeemovement;
import entity.Employeetraining;
import entity.History;
import entity.Leaves;
import entity.Leavetype;
import entity.Log;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import entity.Position;
import entity.Section;
import entity.Shift;
import entity.Shiftlistdetail;
import entity.Shiftlistsummary;
import entity.User;
import form.App;
import form.BaseForm;
import form.MainMDI;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipFile;
import javax.persistence.EntityManager;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * The report forms of the Reports menu: each fills every report it offers from rows made here
 * (employee T8Alpha, a manager, and T8Beta) and shows it in a window that closes on its own;
 * System Logs lists History rows; every report design is compiled.
 */
public class ReportsTest {

    /**
     * Last names of the two fixture employees. A report is judged to carry an employee's rows when
     * its printed text contains the name; T8Alpha holds the manager-level position, T8Beta does
     * not.
     */
    private static final String A = "T8Alpha", B = "T8Beta";

    @Test
    public void _201ReportsShowsMovementTrainingDisciplinaryAndInfo() throws Exception {
        BaseForm form = App.open("201 Reports");
        Employee e1 = App.db().find(Employee.class, "T8EMP1");
        // The setup runs on the event thread inside print before any box is ticked, so the date
        // range and employee lookup are in place when the form reads them on Print.
        Map<String, String> shown = print(form, () -> {
            dates(form, "2026-12-01", "2026-12-15");
            lookup(form, "employeeField", e1);
        });
        // Dec 1 to Dec 15 covers the fixture's movement (Dec 1), training (Dec 2) and disciplinary
        // action (Dec 3) of T8Alpha.
        assertShown(shown, A, "EmployeeMovement", "EmployeeTraining", "EmployeeDisciplinary", "EmployeeInfo");
        App.edt(form::dispose);
    }

    @Test
    public void benefitsReportsShowsLeavesAndLoansOfTheEmployee() throws Exception {
        BaseForm form = App.open("Benefits Reports");
        Employee e1 = App.db().find(Employee.class, "T8EMP1");
        // No dates are set here; only the employee lookup narrows these reports.
        Map<String, String> shown = print(form, () -> lookup(form, "employeeField", e1));
        assertShown(shown, A, "LeaveMonitoring", "LoansPerEmployee");
        // T8LOAN is the account number the adjustment helper gives both adjustments of T8Alpha.
        assertTrue(shown.get("LoansPerEmployee").contains("T8LOAN"));
        App.edt(form::dispose);
    }

    @Test
    public void timekeepingReportsShowsEveryAttendanceReport() throws Exception {
        BaseForm form = App.open("Timekeeping Reports");
        Employee e1 = App.db().find(Employee.class, "T8EMP1");
        Map<String, String> shown = print(form, () -> {
            dates(form, "2026-12-01", "2026-12-15");
            lookup(form, "employeeField", e1);
        });
        // The fixture gives T8Alpha a late Dec 1, a Dec 2 without punches and a Dec 3 without an
        // out punch, so each listed report has rows of T8Alpha within the chosen dates.
        assertShown(shown, A, "DailyAttendanceReport", "Tardiness", "RawLogs", "AbsencesWithoutLeave",
                "DTRAdjustment", "FailureToSwipe", "EmployeeShiftReport", "ViolationReport");
        // the late employee is no perfect attendance; the punctual one is
        assertTrue(shown.get("PerfectAttendance").contains(B));
        // T8Beta's only day runs 08:00 to 17:00 with a late value of 0, while T8Alpha's Dec 1
        // carries 0.5.
        assertFalse(shown.get("PerfectAttendance").contains(A));
        App.edt(form::dispose);
    }

    @Test
    public void payrollReportsShowsEveryTabsReportsAndWritesTheExcelRegister() throws Exception {
        BaseForm form = App.open("Payroll Reports");
        JTabbedPane tabs = App.field(form, "tabbedPane");
        Period period = App.db().find(Period.class, 1);
        // Names already in the temp directory are recorded first, so that only register files
        // written by this Print are counted.
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        Set<String> before = new HashSet<>(Arrays.asList(tmp.list()));

        // the register in Excel, alone, holds the manager's row too (the admin sees every level)
        assertTrue(print(form, () -> ((javax.swing.JComboBox) field(form, "periodField")).setSelectedItem(period),
                "payrollRegisterExcelField").isEmpty());
        // Ticking only the Excel box opens no viewer, so the returned map is empty and the
        // register appears as a new NewPayrollRegister file instead. Exactly one must appear; an
        // xlsx is a zip archive, so text(File) joins its entries and the raw XML can be searched
        // for T8Alpha.
        List<File> xlsx = new ArrayList<>();
        for (String name : tmp.list()) {
            if (name.startsWith("NewPayrollRegister") && !before.contains(name)) {
                xlsx.add(new File(tmp, name));
            }
        }
        assertEquals(1, xlsx.size());
        assertTrue(text(xlsx.get(0)).contains(A));
        // The file is removed so that later runs and the next Print do not count it.
        xlsx.get(0).delete();

        // The setup only adds the current temp listing to before, so register files this full
        // Print writes can be told apart and deleted below. No names are passed, so every visible
        // box on the selected tab is ticked; period 1 stays selected from the previous call on the
        // same form.
        Map<String, String> shown = print(form, () -> before.addAll(Arrays.asList(tmp.list())));
        for (String name : tmp.list()) {
            if (name.startsWith("NewPayrollRegister") && !before.contains(name)) {
                new File(tmp, name).delete();
            }
        }
        assertShown(shown, A, "PayrollRegister_1", "BankTransmittal", "Payslip", "AdjustmentMonitoring",
                "PayrollEntries", "PayrollDeduction", "PayrollLedger", "JobTicket");
        assertTrue(shown.get("PayrollEntriesAll").contains("VALE"));
        // T8 Division is the name of the position the fixture sets as both employees' division.
        assertTrue(shown.get("PayrollDivisionSummary").contains("T8 Division"));

        // Tab 1 reads a single date chooser; setting it to period 1's start keeps the report
        // inside the period where the fixture payrolls live.
        shown = print(form, () -> {
            tabs.setSelectedIndex(1);
            ((com.toedter.calendar.JDateChooser) field(form, "dateField")).setDate(period.getPeriodStart());
        });
        assertShown(shown, A, "PayrollLedger", "PayrollEntries", "AdjustmentMonitoring", "SSSContributions",
                "LaborHrsIndividual", "PHICContribution", "HDMFContribution", "AlphalistOfEmployeeWithNoPreviousEmployer");
        assertTrue(shown.get("PayrollEntriesAll").contains("VALE"));
        // T8 Project is the section name of the fixture's Log row of project hours.
        assertTrue(shown.get("LaborHrs").contains("T8 Project"));

        // Tab 2 needs no input. 13thMonth must only appear, while LastPayComputation must list
        // T8Beta, the only employee with a payroll of type 'L' in the fixture.
        shown = print(form, () -> tabs.setSelectedIndex(2));
        assertShown(shown, A, "Deductions");
        assertTrue(shown.containsKey("13thMonth"));
        assertTrue(shown.get("LastPayComputation").contains(B));

        // Tab 3 takes its period range through two lookups, both set to period 1 so the range is
        // that one period.
        shown = print(form, () -> {
            tabs.setSelectedIndex(3);
            lookup(form, "periodStartField", period);
            lookup(form, "periodEndField", period);
        });
        assertShown(shown, A, "LaborHrsIndividual", "AlphalistBreakdown");
        assertTrue(shown.get("LaborSummaryReport").contains("T8 Project"));
        App.edt(form::dispose);
    }

    @Test
    public void systemLogsListsTheHistoryOfTheDaysBetweenItsDates() throws Exception {
        // Called directly because the History row below must point at the fixture's Dtr row of
        // T8ID1, which would otherwise exist only after the first print.
        fixture();
        EntityManager em = App.db();
        em.getTransaction().begin();
        // The nanoTime suffix makes the details unique to this run, so a History row left by an
        // earlier run cannot satisfy the checks.
        History h = new History("Dtr Entry", "Edit", "T8LOG", "T8 edited punch " + System.nanoTime());
        h.setUserID("admin");
        h.setDtr(em.createQuery("SELECT d FROM Dtr d WHERE d.idNo = 'T8ID1'", Dtr.class).getResultList().get(0));
        h.setOldDateTime(new Date());
        h.setNewDateTime(new Date());
        em.persist(h);
        em.getTransaction().commit();

        BaseForm form = App.open("System Logs");
        JTable table = App.field(form, "historyTable");
        App.click(form, "Load");
        // Column 5 is searched for the details text and column 1 for the user id set above.
        assertTrue(column(table, 5).contains(h.getDetails()));
        assertTrue(column(table, 1).contains("admin"));
        // Moving the start date to tomorrow must drop the row saved today on the next Load,
        // showing that the from date limits the list.
        App.edt(() -> ((com.toedter.calendar.JDateChooser) field(form, "dateFromField")).setDate(BaseForm.addDay(new Date(), 1)));
        App.click(form, "Load");
        assertFalse(column(table, 5).contains(h.getDetails()));
        App.edt(form::dispose);
    }

    @Test
    public void everyReportDesignIsCompiledOnTheClassPath() throws Exception {
        File[] designs = new File("src/main/jasperreports/report").listFiles((d, n) -> n.endsWith(".jrxml"));
        // The count of design files is fixed, so adding or removing a .jrxml requires changing it.
        // Each design needs a compiled .jasper of the same base name under report/, and the loaded
        // report's name must equal that base name.
        assertEquals(45, designs.length);
        for (File design : designs) {
            String name = design.getName().replace(".jrxml", "");
            JasperReport report = (JasperReport) JRLoader.loadObject(
                    ClassLoader.getSystemResourceAsStream("report/" + name + ".jasper"));
            assertEquals(name, report.getName());
        }
        // A missing resource yields a null stream, which ImageIO.read rejects with an exception; a
        // stream no image reader understands yields null and fails the assertion.
        for (String image : new String[]{"report/LogoFinal.png", "report/SSSlogo.jpg", "form/vade.png"}) {
            assertNotNull(image, javax.imageio.ImageIO.read(ClassLoader.getSystemResourceAsStream(image)));
        }
    }

    // ---- helpers

    private interface Setup {
        /**
         * Lets setup lambdas throw checked exceptions; print wraps any of them in a
         * RuntimeException on the event thread.
         */
        void run() throws Exception;
    }

    /**
     * Sets the form up, ticks every visible check box of its (selected) page, or only those named,
     * and clicks Print; returns the text of each report window that opened, by report name, after
     * closing each window as a user does and checking that the program still runs.
     */
    private static Map<String, String> print(BaseForm form, Setup setup, String... only) throws Exception {
        // fixture and App.start come first so the rows exist and the main window is available for
        // the check after each report closes.
        fixture();
        MainMDI main = App.start();
        // Frames open before Print are recorded so that only windows this Print opens are
        // collected.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        App.edt(() -> {
            try {
                setup.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Only the first JTabbedPane found counts; with one, boxes are searched on its
            // selected page, otherwise on the whole content pane.
            JTabbedPane tabs = App.components(form, JTabbedPane.class).stream().findFirst().orElse(null);
            for (JCheckBox box : App.components(tabs == null ? form.getContentPane()
                    : (java.awt.Container) tabs.getSelectedComponent(), JCheckBox.class)) {
                // With no names, visible boxes are ticked and hidden ones cleared. With names,
                // every box is cleared here and the loop below ticks just the named ones, even if
                // hidden.
                box.setSelected(box.isVisible() && only.length == 0);
            }
            for (String name : only) {
                ((JCheckBox) field(form, name)).setSelected(true);
            }
        });
        App.click(form, "Print");
        Map<String, String> shown = new HashMap<>();
        for (Frame f : Frame.getFrames()) {
            // A frame counts only if it is a showing JFrame, was not open before, and holds a
            // JRViewer.
            if (f instanceof JFrame && f.isShowing() && !before.contains(f)
                    && !App.components(f, JRViewer.class).isEmpty()) {
                JRViewer viewer = App.components(f, JRViewer.class).get(0);
                // The JasperPrint is read from the viewer's viewerContext field through App.field;
                // it gives the report name and pages.
                JasperPrint jp = ((net.sf.jasperreports.swing.JRViewerController) App.field(viewer, "viewerContext")).getJasperPrint();
                // A report with no pages fails, with its name as the message.
                assertFalse(jp.getName(), jp.getPages().isEmpty());
                // Text is appended to any earlier entry of the same name, so two windows of one
                // report merge into one map value.
                StringBuilder sb = new StringBuilder(shown.getOrDefault(jp.getName(), ""));
                for (JRPrintPage page : jp.getPages()) {
                    text(page.getElements(), sb);
                }
                shown.put(jp.getName(), sb.toString());
                // A WINDOW_CLOSING event goes through the window's own close handling as a user's
                // click does. Afterwards the frame must be disposed while the main window stays
                // displayable, so closing a report must not end the program.
                App.edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
                assertFalse(f.isDisplayable());
                assertTrue(main.isDisplayable());
            }
        }
        return shown;
    }

    /**
     * Walks the elements depth first, one line per text element; frames are entered recursively
     * and other element kinds add nothing.
     */
    private static void text(List<JRPrintElement> elements, StringBuilder sb) {
        for (JRPrintElement e : elements) {
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('\n');
            } else if (e instanceof JRPrintFrame) {
                text(((JRPrintFrame) e).getElements(), sb);
            }
        }
    }

    /**
     * Decodes every zip entry as UTF-8 and concatenates them. Failures inside the lambda are
     * rethrown as RuntimeException, because the stream's forEach cannot throw checked exceptions.
     */
    private static String text(File zip) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(entry -> {
                try {
                    sb.append(new String(z.getInputStream(entry).readAllBytes(), "UTF-8"));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
        return sb.toString();
    }

    /** Each named report was shown and lists the marker. */
    private static void assertShown(Map<String, String> shown, String marker, String... names) {
        for (String name : names) {
            // The failure message lists every report name that was shown, so a misnamed report can
            // be spotted.
            assertTrue(name + " not shown: " + shown.keySet(), shown.containsKey(name));
            assertTrue(name + " lacks " + marker, shown.get(name).contains(marker));
        }
    }

    /**
     * Reads values in view row order for one column; an empty table gives an empty list.
     */
    private static List<Object> column(JTable table, int column) {
        List<Object> values = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            values.add(table.getValueAt(r, column));
        }
        return values;
    }

    /**
     * Wraps App.field's checked exception so it can be used inside event-thread lambdas.
     */
    private static <T> T field(Object owner, String name) {
        try {
            return App.field(owner, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both strings are parsed by day, so they take the "yyyy-MM-dd" form and mean midnight in the
     * local time zone.
     */
    private static void dates(BaseForm form, String from, String to) throws Exception {
        ((com.toedter.calendar.JDateChooser) field(form, "dateFromField")).setDate(day(from));
        ((com.toedter.calendar.JDateChooser) field(form, "dateToField")).setDate(day(to));
    }

    private static void lookup(BaseForm form, String name, Object entity) {
        ((lookup.BaseLookup) field(form, name)).setEntity(entity);
    }

    /**
     * Strings longer than ten characters carry a time: "2026-12-01 08:30" uses the pattern with
     * HH:mm, while "2026-12-01" is exactly ten characters and parses as midnight.
     */
    private static Date day(String text) throws Exception {
        return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(text);
    }

    /**
     * Set once the fixture rows are known to exist, so later calls return without querying.
     */
    private static boolean made;

    /**
     * Once per database, in one transaction: T8Alpha (a manager-level position, division and
     * department) late on Dec 1, absent Dec 2, without out punch Dec 3, with a movement, a
     * training, a disciplinary action, a leave, a loan deducted in period 1, a shift, a punch
     * and its edit, project hours; T8Beta present on Dec 1 with a last pay.
     */
    private static synchronized void fixture() throws Exception {
        // Started first so that App.db has a database to return.
        App.start();
        EntityManager em = App.db();
        // A database kept from an earlier run already holds T8EMP1; inserting again would repeat
        // the fixed keys, so the flag is set and nothing is written.
        if (made || em.find(Employee.class, "T8EMP1") != null) {
            made = true;
            return;
        }
        em.getTransaction().begin();
        // Period 1 must already exist; every payroll, the leave and the adjustments point to it.
        Period p1 = em.find(Period.class, 1);
        Department dept = new Department();
        dept.setDepartmentCode("T8DEPT");
        dept.setDepartmentName("T8 Dept");
        dept.setStatus('A');
        em.persist(dept);
        // T8POS carries confi level 2 and T8DIV level 0. T8Alpha holds T8POS, while T8Beta uses
        // T8DIV as both position and division.
        Position pos = position(em, "T8POS", "T8 Manager", (short) 2);
        Position div = position(em, "T8DIV", "T8 Division", (short) 0);
        Section sec = new Section();
        sec.setSectionCode("T8SEC");
        sec.setSectionName("T8 Project");
        sec.setDepartmentCode(dept);
        sec.setStatus('A');
        em.persist(sec);
        Employee e1 = employee(em, "T8EMP1", "T8ID1", A, pos, div, dept);
        Employee e2 = employee(em, "T8EMP2", "T8ID2", B, div, div, dept);

        Payroll pay1 = payroll(em, "T8PAY1", e1, p1, 'R');
        Payroll pay2 = payroll(em, "T8PAY2", e2, p1, 'R');
        // Dec 1 has an 08:30 in punch and 0.5 late, Dec 2 has no punches, and Dec 3 has an in
        // punch with no out punch.
        hours(em, pay1, "2026-12-01", "2026-12-01 08:30", "2026-12-01 17:00", 0.5);
        hours(em, pay1, "2026-12-02", null, null, 0);
        hours(em, pay1, "2026-12-03", "2026-12-03 08:00", null, 0);
        hours(em, pay2, "2026-12-01", "2026-12-01 08:00", "2026-12-01 17:00", 0);
        // The third payroll, of type 'L', belongs to T8Beta. All three get the same figures: 8000
        // wages less 400 + 200 + 100 + 300 = 1000 gives the net of 7000.
        for (Payroll pay : new Payroll[]{pay1, pay2, payroll(em, "T8PAYL", e2, p1, 'L')}) {
            pay.setRatePerDay(800);
            pay.setRegularRate(8000d);
            pay.setTotalWages(8000);
            pay.setSss(400);
            pay.setPhilhealth(200);
            pay.setPagibig(100);
            pay.setTax(300);
            pay.setNet(7000);
        }

        Employeemovement m = new Employeemovement();
        m.setEmployeeCode(e1);
        m.setType('P');
        m.setEffectivityDate(day("2026-12-01"));
        m.setPositionCode(pos);
        m.setDepartmentCode(dept);
        m.setSalary(20000d);
        m.setAllowance(0d);
        m.setRemarks("T8");
        m.create();
        em.persist(m);
        Employeetraining t = new Employeetraining();
        t.setEmployeeCode(e1);
        t.setDate(day("2026-12-02"));
        t.setTitle("T8 Training");
        t.create();
        em.persist(t);
        Employeedisciplinary x = new Employeedisciplinary();
        x.setEmployeeCode(e1);
        x.setType('V');
        x.setDate(day("2026-12-03"));
        x.setDescription("T8 Warning");
        x.create();
        em.persist(x);

        Employeeleave el = new Employeeleave();
        el.setEmployeeCode(e1);
        // The VL leave type must already exist; find returns null when it does not.
        el.setLeaveTypeCode(em.find(Leavetype.class, "VL"));
        el.setAllocated(10);
        el.setStatus('A');
        el.setLeaveList(new ArrayList<>());
        el.create();
        em.persist(el);
        Leaves leave = new Leaves();
        leave.setEmployeeCode(e1);
        leave.setPeriodID(p1);
        leave.setHours(8);
        leave.setLeaveStart(day("2026-12-04"));
        leave.setEmployeeLeaveID(el);
        leave.setRemarks("T8");
        leave.setStatus('A');
        leave.setPaid(true);
        em.persist(leave);

        // Two adjustments of types A-0003 and A-0036 share account T8LOAN. Only the first gets an
        // Adjustment row, a 200 deduction on T8PAY1.
        Employeeadjustment loan = adjustment(em, e1, "A-0003", p1);
        adjustment(em, e1, "A-0036", p1);
        Adjustment a = new Adjustment();
        a.setEmployeeAdjustmentID(loan);
        a.setPayrollNo(pay1);
        a.setAmount(200);
        a.create();
        em.persist(a);

        Shiftlistsummary ss = new Shiftlistsummary();
        ss.setEmployeeCode(e1);
        ss.setDateFrom(day("2026-12-01"));
        ss.setDateTo(day("2026-12-15"));
        ss.create();
        em.persist(ss);
        Shiftlistdetail sd = new Shiftlistdetail();
        sd.setShiftListSummaryID(ss);
        sd.setShiftDate(day("2026-12-05"));
        // The REST shift must already exist in the database.
        sd.setShiftCode(em.find(Shift.class, "REST"));
        sd.create();
        em.persist(sd);

        Dtr dtr = new Dtr();
        dtr.setIdNo("T8ID1");
        dtr.setDate(day("2026-12-01 08:30"));
        dtr.setType("C/In");
        dtr.setEdited(true);
        em.persist(dtr);
        // The edit moves the punch from 09:30 to 08:30, matching the Dtr date above, and is dated
        // Dec 2 10:00.
        History h = new History("Dtr Entry", "Edit", "T8DTR", "T8 punch edited");
        h.setUserID("admin");
        h.setDtr(dtr);
        h.setOldDateTime(day("2026-12-01 09:30"));
        h.setNewDateTime(day("2026-12-01 08:30"));
        h.setCreatedDate(day("2026-12-02 10:00"));
        em.persist(h);

        // Eight hours on section T8 Project, dated Dec 2.
        Log log = new Log();
        log.setEmployeeCode(e1);
        log.setSectionCode(sec);
        log.setDate(day("2026-12-02"));
        log.setHours(8);
        log.create();
        em.persist(log);
        em.getTransaction().commit();
        // Set only after the commit succeeds, so a failed run leaves it false and a later call
        // tries again.
        made = true;
    }

    /**
     * Every adjustment gets the same figures (amount 1000, monthly 400, paid 200) and account
     * T8LOAN. It is approved by the user admin, which must exist.
     */
    private static Employeeadjustment adjustment(EntityManager em, Employee e, String type, Period p)
            throws Exception {
        Employeeadjustment ea = new Employeeadjustment();
        ea.setEmployeeCode(e);
        ea.setAdjustmentTypeCode(em.find(Adjustmenttype.class, type));
        ea.setAccountNo("T8LOAN");
        ea.setDescription("T8 " + type);
        ea.setRemarks("T8");
        ea.setAdjustmentDate(day("2026-12-01"));
        ea.setDateLoanGranted(day("2026-12-01"));
        ea.setAmount(1000);
        ea.setOriginalLoanAmount(1000);
        ea.setMonthly(400);
        ea.setPaid(200);
        ea.setPeriodStart(p);
        ea.setApprovedBy(em.find(User.class, "admin"));
        ea.setApprovedDate(new Date());
        ea.setStatus('A');
        ea.create();
        em.persist(ea);
        return ea;
    }

    /**
     * confi is stored as given; the fixture uses 2 for the manager position and 0 for the
     * division.
     */
    private static Position position(EntityManager em, String code, String name, short confi) {
        Position p = new Position();
        p.setPositionCode(code);
        p.setPositionName(name);
        p.setConfi(confi);
        p.setStatus('A');
        p.create();
        em.persist(p);
        return p;
    }

    /**
     * The ID number doubles as biometrics number, and the fixture's Dtr row refers to T8Alpha by
     * T8ID1.
     */
    private static Employee employee(EntityManager em, String code, String idNo, String last, Position pos,
            Position div, Department dept) {
        Employee e = new Employee();
        e.setEmployeeCode(code);
        e.setiDNo(idNo);
        e.setBiometricsNo(idNo);
        e.setLastName(last);
        e.setFirstName("Test");
        e.setCategory('D');
        e.setPayType('D');
        e.setPositionCode(pos);
        e.setDivision(div);
        e.setDepartmentCode(dept);
        em.persist(e);
        return e;
    }

    /**
     * type is stored as given: 'R' for the regular payrolls and 'L' for T8Beta's last pay.
     */
    private static Payroll payroll(EntityManager em, String no, Employee e, Period p, char type) {
        Payroll pay = new Payroll();
        pay.setPayrollNo(no);
        pay.setEmployeeCode(e);
        pay.setPeriodID(p);
        pay.setType(type);
        em.persist(pay);
        return pay;
    }

    /**
     * A null in or out leaves that punch empty, which marks absent or unswiped days; late is
     * stored as given.
     */
    private static void hours(EntityManager em, Payroll pay, String date, String in, String out, double late)
            throws Exception {
        Payrollhours h = new Payrollhours(pay, day(date));
        h.setIn1(in == null ? null : day(in));
        h.setOut1(out == null ? null : day(out));
        h.setLate(late);
        em.persist(h);
    }
}
