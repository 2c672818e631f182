/*
 * Generates T7E1's payroll, then opens the Payroll form filtered to ID 77001 with its first row
 * selected. One test edits Thursday's punches, the salary adjustment and the loan's Include flag,
 * checks the recomputed totals, saves, and reads back the payroll and its punch-edit records. The
 * other opens the payslip viewer, reads the text of its first page, then prints and checks the
 * print count. tearDown disposes the form before restoring the current period.
 */
package form.transaction;

import entity.Dtradjustment;
import entity.Payroll;
import form.App;
import java.awt.Frame;
import java.util.List;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Payroll: the generated payroll of T7E1 shown and edited (punches, adjustment amount and
 * include), its payslip shown and printed.
 */
public class PayrollEntryTest {

    /**
     * Opened afresh in each setUp and disposed in tearDown.
     */
    private PayrollEntry form;

    @Before
    public void setUp() throws Exception {
        PayrollFixture.use();
        GeneratePayroll generate = PayrollFixture.generate("T7E1");
        // Only the stored payroll is needed, so the generation form is closed at once.
        App.edt(generate::dispose);
        form = App.open("Payroll");
        JTextField filter = App.field(form, "filterField");
        // 77001 is T7E1's ID number, made by the fixture from the code's fourth character.
        App.edt(() -> filter.setText("77001"));
        App.click(form, "Filter");
        JTable table = App.field(form, "payrollTable");
        // Relies on the filter leaving T7E1's payroll of P as the first row.
        App.edt(() -> table.setRowSelectionInterval(0, 0));
    }

    @After
    public void tearDown() throws Exception {
        App.edt(form::dispose);
        PayrollFixture.restore();
    }

    @Test
    public void punchAndAdjustmentEditsRecomputeAndAreSaved() throws Exception {
        App.click(form, "Edit");
        JTable hours = App.field(form, "hoursTable");
        JTable salary = PayrollEntry.findTable(App.field(form, "salaryAdjustmentPanel"));
        JTable loans = PayrollEntry.findTable(App.field(form, "loanPanel"));
        App.edt(() -> {
            // the absent Thursday becomes a full day: 08:00 to 17:00 less the hour's break
            hours.setValueAt(time("08:00"), 3, 3);
            hours.setValueAt(time("17:00"), 3, 4);
            salary.setValueAt(450.0, 0, 1);
            loans.setValueAt(false, 0, 3);
        });
        // 08:00 to 17:00 is 9 h, less the shift's 1 h break, so the total in column 9 is 8.0.
        assertEquals(8.0, hours.getValueAt(3, 9));
        // eight hours less five seconds shows as 08:00
        JLabel cell = App.call(() -> (JLabel) hours.getCellRenderer(3, 10).getTableCellRendererComponent(hours, 8 - 5 / 3600d, false, false, 3, 10));
        assertEquals("08:00", cell.getText());
        // (24 + 8) / 8 x 800 + 250 overtime + 450 adjustment; no loan deduction
        assertEquals(3900.0, shown("totalWagesField"), 0.005);
        // 650 is the contributions 350 + 200 + 100; there is no tax and, with the loan left out,
        // no deduction.
        assertEquals(3900 - 650, shown("netField"), 0.005);
        App.click(form, "Save");

        Payroll after = PayrollFixture.payroll("T7E1");
        assertEquals(0, after.getAbsent(), 1e-9);
        assertEquals(3250, after.getNet(), 0.005);
        assertEquals(1, after.getAdjustmentList().size());
        assertEquals(450, after.getAdjustmentList().get(0).getAmount(), 0.005);
        // Each edited punch of the payroll leaves a Dtradjustment row; ordering by type puts the
        // I1 row first.
        List<Dtradjustment> edits = App.db().createQuery("SELECT d FROM Dtradjustment d WHERE d.payrollHoursID.payrollNo.payrollNo = :no"
                + " ORDER BY d.type").setParameter("no", after.getPayrollNo()).getResultList();
        assertEquals(2, edits.size());
        assertEquals("I1", edits.get(0).getType());
        // Thursday had no punch, so the edited in time has no original.
        assertNull(edits.get(0).getOriginalTime());
        assertEquals(time("17:00"), edits.get(1).getEditedTime());
        // The payroll-hours row behind the edit is itself flagged as edited.
        assertTrue(edits.get(0).getPayrollHoursID().isEdited());
    }

    @Test
    public void payslipIsShownAndPrinted() throws Exception {
        String payrollNo = PayrollFixture.payroll("T7E1").getPayrollNo();
        // Frames open before the click are kept, so the viewer found below is the new frame titled
        // Report.
        List<Frame> before = List.of(Frame.getFrames());
        App.click(form, "Payslip");
        Frame viewer = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && !before.contains(f) && "Report".equals(f.getTitle())) {
                viewer = f;
            }
        }
        assertNotNull(viewer);
        Frame shown = viewer;
        JasperPrint print = App.call(() -> {
            // Reads the ReportViewer's viewerContext field and calls its getJasperPrint by
            // reflection.
            Object context = App.field(App.components(shown, common.ReportViewer.class).get(0), "viewerContext");
            return (JasperPrint) context.getClass().getMethod("getJasperPrint").invoke(context);
        });
        App.edt(shown::dispose);
        StringBuilder text = new StringBuilder();
        // Texts of the first page are joined with '|', so the checks below match whole cells.
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        assertTrue(text.toString(), text.toString().contains("Payroll No. " + payrollNo + "|"));
        // 1,800.00 is the generated net: 2,950 wages less 650 contributions and 500 loan.
        assertTrue(text.toString(), text.toString().contains("|1,800.00|"));
        // the basic pay is already net of absences, which are not deducted again
        assertFalse(text.toString(), text.toString().contains("Absences"));

        // printed on the default printer, and counted
        App.messages.clear();
        // Messages are cleared first, so an empty list means Print raised none.
        App.click(form, "Print");
        assertEquals("[]", App.messages.toString());
        assertEquals(Integer.valueOf(1), PayrollFixture.payroll("T7E1").getPrintCount());
    }

    /**
     * Finds the formatted field by component name; an unknown name fails the test with that name.
     */
    private double shown(String name) throws Exception {
        for (JFormattedTextField f : App.components(form, JFormattedTextField.class)) {
            if (name.equals(f.getName())) {
                return ((Number) f.getValue()).doubleValue();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * java.sql.Time.valueOf needs hh:mm:ss, so ":00" is appended; the result is that time on 1 Jan
     * 1970, local time, as a plain java.util.Date.
     */
    private static java.util.Date time(String hhmm) {
        return new java.util.Date(java.sql.Time.valueOf(hhmm + ":00").getTime());
    }
}
