/*
 * Drives the Salary Adjustment Entry form and its upload form through their buttons, then checks
 * the database with queries. Before each test, rows writes one employee, one deduction adjustment
 * type and a payroll in the current period with a net of 10000. After each test, clean removes
 * these rows again. The entry test runs Add, Save, Filter, Edit, Save and Delete on one adjustment
 * and then saves an earning, checking each step with only, which insists on exactly one adjustment
 * of the employee, and with net, which reads the payroll's net. The upload test pastes
 * tab-separated rows through the system clipboard and checks that Save is refused until Check
 * passes.
 */
package form.transaction;

import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import form.App;
import form.master.AdjustmentUploadMaster;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import lookup.BaseLookup;
import lookup.LookupSteps;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Salary Adjustment Entry: adjustments are entered, found, edited and deleted, each with its one
 * Adjustment row on the employee's payroll of the period, whose wages and net follow; Upload
 * opens the upload form, whose pasted rows are checked and saved.
 */
public class SalaryAdjustmentEntryTest {

    /**
     * Deletes in dependency order: adjustment rows point at employee adjustments, so they go
     * first, then the employee adjustments, then the fixture payroll. Running this both before and
     * after each test keeps rows of a failed run from breaking the one-row assertions.
     */
    private static final String[] CLEAN = {"DELETE FROM adjustment WHERE EmployeeAdjustmentID IN"
        + " (SELECT EmployeeAdjustmentID FROM employeeadjustment WHERE EmployeeCode = 'TSAL1')",
        "DELETE FROM employeeadjustment WHERE EmployeeCode = 'TSAL1'", "DELETE FROM payroll WHERE PayrollNo = 'TSPAY1'"};

    @Before
    public void rows() throws Exception {
        App.start();
        LookupSteps.sql(CLEAN);
        // INSERT IGNORE keeps an employee or type left by an earlier run as it is, while the
        // payroll takes a plain INSERT since CLEAN has just removed it. The payroll lies in the
        // current period, so an adjustment saved for that period attaches its Adjustment row to
        // it; Deduction 1 makes TSADJ lower the net.
        LookupSteps.sql("INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Status, Type, MovementType, PayType)"
                + " VALUES ('TSAL1', '730311', 'Salaryman', 'Sal', 'A', 'D', 'N', 'D')",
                "INSERT IGNORE INTO adjustmenttype (AdjustmentTypeCode, Code, Name, Description, Type, Deduction, Taxable, Status)"
                + " VALUES ('TSADJ', 'TSADJ', 'Test deduction', 'Test deduction', 'S', 1, 0, 'A')",
                // ten days at 1,000
                "INSERT INTO payroll (PayrollNo, EmployeeCode, PeriodID, RatePerDay, RegularWork, TotalWages, Net) VALUES"
                + " ('TSPAY1', 'TSAL1', " + common.Variables.getCurrentPeriod().getPeriodID() + ", 1000, 80, 10000, 10000)");
    }

    @After
    public void clean() {
        LookupSteps.sql(CLEAN);
    }

    @Test
    public void entersFindsEditsAndDeletesAnAdjustment() throws Exception {
        SalaryAdjustmentEntry form = App.open("Salary Adjustment Entry");
        try {
            // The employee and type are looked up through the form's own entity manager, so the
            // entities put into the lookup fields belong to the context the form saves with.
            EntityManager em = form.getBaseEntityManager();
            App.click(form, "Add");
            BaseLookup employee = App.field(form, "employeeCodeField");
            BaseLookup type = App.field(form, "adjustmentTypeCodeField");
            JFormattedTextField amount = App.field(form, "amountField");
            JTextField remarks = App.field(form, "remarksField");
            assertTrue(amount.isEnabled() && remarks.isEnabled());
            App.edt(() -> {
                employee.setEntity(em.find(Employee.class, "TSAL1"));
                type.setEntity(em.find(Adjustmenttype.class, "TSADJ"));
                amount.setValue(1500.0);
                remarks.setText("TSAL deduction");
            });
            App.click(form, "Save");
            // Saving creates the adjustment and its one Adjustment row on TSPAY1; as TSADJ is a
            // deduction, the net drops from 10000 by 1500 to 8500.
            Employeeadjustment saved = only();
            assertEquals(1500.0, saved.getAmount(), 0.001);
            assertEquals("TSAL deduction", saved.getRemarks());
            assertEquals(common.Variables.getCurrentPeriod().getPeriodID(), saved.getPeriodStart().getPeriodID());
            assertEquals(1, saved.getAdjustmentList().size());
            assertEquals(1500.0, saved.getAdjustmentList().get(0).getAmount(), 0.001);
            assertEquals("TSPAY1", saved.getAdjustmentList().get(0).getPayrollNo().getPayrollNo());
            assertEquals(8500.0, net(), 0.001);

            JTextField filter = App.field(form, "filterField");
            // Filtering on the last name leaves the single adjustment of the test employee, which
            // is selected so that Edit, and later Delete, act on it.
            App.edt(() -> filter.setText("Salaryman"));
            App.click(form, "Filter");
            javax.swing.JTable table = App.field(form, "baseTable");
            assertEquals(1, table.getRowCount());
            App.edt(() -> table.setRowSelectionInterval(0, 0));
            App.click(form, "Edit");
            App.edt(() -> amount.setValue(2000.0));
            App.click(form, "Save");
            // Editing replaces the amount rather than adding a second Adjustment row: still one
            // row, now 2000, so the net is 10000 minus 2000, that is 8000.
            saved = only();
            assertEquals(2000.0, saved.getAmount(), 0.001);
            assertEquals(1, saved.getAdjustmentList().size());
            assertEquals(2000.0, saved.getAdjustmentList().get(0).getAmount(), 0.001);
            assertEquals(8000.0, net(), 0.001);

            // Delete acts on the row still selected after the filter, removing the adjustment and
            // its Adjustment row.
            App.click(form, "Delete");
            assertTrue(App.db().createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode.employeeCode = 'TSAL1'")
                    .getResultList().isEmpty());
            // The count is compared with a Long zero, since assertEquals on objects uses equals
            // and the native count comes back as a Long.
            assertEquals(0L, App.db().createNativeQuery("SELECT COUNT(*) FROM adjustment a JOIN employeeadjustment e"
                    + " ON e.EmployeeAdjustmentID = a.EmployeeAdjustmentID WHERE e.EmployeeCode = 'TSAL1'")
                    .getSingleResult());
            assertEquals("the payroll's net no longer counts it", 10000.0, net(), 0.001);

            // an earning adds to the wages, and so to the net
            App.click(form, "Add");
            App.edt(() -> {
                employee.setEntity(em.find(Employee.class, "TSAL1"));
                // A-0036 is an existing type used here as an earning: 1200 on the restored net of
                // 10000 gives 11200. The row it leaves is removed by clean.
                type.setEntity(em.find(Adjustmenttype.class, "A-0036"));
                amount.setValue(1200.0);
                remarks.setText("TSAL earning");
            });
            App.click(form, "Save");
            assertEquals(11200.0, net(), 0.001);
        } finally {
            // Disposing in finally closes the form even when an assertion fails.
            App.edt(form::dispose);
        }
    }

    @Test
    public void uploadOpensTheUploadFormWhoseCheckedPastedRowsAreSaved() throws Exception {
        SalaryAdjustmentEntry entry = App.open("Salary Adjustment Entry");
        // The loop keeps the last showing AdjustmentUploadMaster; form stays null if none shows,
        // which assertNotNull reports.
        App.click(entry, "Upload");
        AdjustmentUploadMaster form = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof AdjustmentUploadMaster && f.isShowing()) {
                form = (AdjustmentUploadMaster) f;
            }
        }
        try {
            assertNotNull(form);
            // a row of an unknown ID No. fails the check and cannot be saved
            paste(form, "730399\tTSADJ\tUnknown\t10\n");
            App.click(form, "Save");
            assertEquals("Check first.", App.lastMessage());
            App.click(form, "Check");
            assertTrue(App.lastMessage(), App.lastMessage().contains("IDNo not found.") && App.lastMessage().contains("730399"));
            // A failed Check leaves Save refused as before.
            App.click(form, "Save");
            assertEquals("Check first.", App.lastMessage());
            javax.swing.JTable table = App.field(form, "baseTable");
            App.edt(() -> table.setRowSelectionInterval(0, 0));
            // The failing row is deleted so that the next good paste is the only row on the list.
            App.click(form, "Delete");
            // An amount that is not a number stops the paste itself, before any Check.
            paste(form, "730311\tTSADJ\tBad amount\tabc\n");
            assertTrue(App.lastMessage(), App.lastMessage().startsWith("Paste stopped"));

            // The grouped amount 1,250.50 is read as 1250.5, as the saved amount below confirms.
            paste(form, "730311\tTSADJ\tUploaded\t1,250.50\n");
            App.click(form, "Check");
            assertEquals("OK.", App.lastMessage());
            App.click(form, "Save");
            assertEquals("upload Successful", App.lastMessage());
            Employeeadjustment saved = only();
            assertEquals("Uploaded", saved.getDescription());
            assertEquals(1250.5, saved.getAmount(), 0.001);
            assertEquals("TSADJ", saved.getAdjustmentTypeCode().getAdjustmentTypeCode());
            assertEquals(1, saved.getAdjustmentList().size());
            assertEquals("the saved rows leave the list", 0, table.getRowCount());

            // a paste after a good Check is checked again; an ID No. that is not a number fails it
            paste(form, "T730311\tTSADJ\tUnchecked\t5\n");
            // The new paste undoes the earlier good Check, so Save is refused again.
            App.click(form, "Save");
            assertEquals("Check first.", App.lastMessage());
            App.click(form, "Check");
            assertTrue(App.lastMessage(), App.lastMessage().contains("T730311"));
            App.click(form, "Save");
            assertEquals("Check first.", App.lastMessage());
            // only still finds just the one uploaded adjustment, so nothing of the unchecked row
            // was saved.
            only();
        } finally {
            App.edt(entry::dispose);
            // The upload form is disposed only when the loop found it.
            if (form != null) {
                App.edt(form::dispose);
            }
        }
    }

    private static void paste(AdjustmentUploadMaster form, String rows) throws Exception {
        App.edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(rows), null));
        App.click(form, "Paste");
    }

    private static double net() {
        // The native result is taken as a Number, so whatever numeric type the driver returns for
        // Net reads as a double.
        return ((Number) App.db().createNativeQuery("SELECT Net FROM payroll WHERE PayrollNo = 'TSPAY1'").getSingleResult())
                .doubleValue();
    }

    private static Employeeadjustment only() {
        List<Employeeadjustment> list = App.db().createQuery(
                "SELECT e FROM Employeeadjustment e WHERE e.employeeCode.employeeCode = 'TSAL1'", Employeeadjustment.class)
                .getResultList();
        // Any count other than one fails the test here.
        assertEquals(1, list.size());
        return list.get(0);
    }
}
