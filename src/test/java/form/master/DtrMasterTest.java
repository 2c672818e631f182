/*
 * Drives the Dtr Entry form against punches seeded by SQL. It loads by employee and period, adds a
 * punch, edits one, and reads the edit back from the History dialog. Each add and edit is checked
 * in the database, including the edited flag and the History row the add writes. The last part
 * loads with no employee and then with a company code on the logged-in user. The company code and
 * the form are reset in finally blocks.
 */
package form.master;

import common.LoginInfo;
import entity.Adjustmenttype;
import entity.Dtr;
import entity.Employee;
import entity.Period;
import form.App;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import lookup.BaseLookup;
import lookup.HistoryDialog;
import lookup.LookupSteps;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Dtr Entry: an employee's punches of a period are loaded, a punch is added and one edited, and
 * the edit shows in the punch's history.
 */
public class DtrMasterTest {

    @Test
    public void loadsAnEmployeesPunchesAddsAndEditsOneAndShowsItsHistory() throws Exception {
        // History rows go first because they point at dtr rows through dtrID. Three punches are
        // seeded for 730301, two on 2 December and one on 20 December, and one for T730309, whose
        // ID No. is not a number. INSERT IGNORE keeps the employee when it already exists.
        LookupSteps.sql("DELETE FROM history WHERE dtrID IN (SELECT DtrID FROM dtr WHERE IDNo = '730301')",
                "DELETE FROM dtr WHERE IDNo IN ('730301', 'T730309')",
                "INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Status, Type, MovementType)"
                + " VALUES ('TDTR1', '00-730301', 'Punch', 'Dee', 'A', 'D', 'N')",
                "INSERT INTO dtr (Date, Type, IDNo, Edited) VALUES ('2026-12-02 08:00:00', 'C/In', '730301', 0),"
                + " ('2026-12-02 17:00:00', 'C/Out', '730301', 0), ('2026-12-20 08:00:00', 'C/In', '730301', 0),"
                + " ('2026-12-02 09:00:00', 'C/In', 'T730309', 0)");

        DtrMaster form = App.open("Dtr Entry");
        try {
            BaseLookup employee = App.field(form, "employeeFilter");
            BaseLookup period = App.field(form, "periodFilter");
            App.edt(() -> {
                employee.setEntity(form.getBaseEntityManager().find(Employee.class, "TDTR1"));
                period.setEntity(form.getBaseEntityManager().find(Period.class, 1));
            });
            App.click(form, "Load");
            // Only two seeded punches load: those of this employee inside period 1.
            assertEquals("the punches of period 1 only", 2, form.baseList.size());

            Object panel = App.field(form, "dtrPanel");
            App.click(form, "Add");
            JTextField idNo = App.field(panel, "idNoField");
            // On Add the ID No. field is open for typing.
            assertTrue(idNo.isEnabled());
            App.edt(() -> idNo.setText("730301"));
            type(App.field(panel, "inDateField"), "12/03/2026 08:05");
            App.click(form, "Save");
            // The punch is found by ID No. and the exact date-time the typed text yields.
            List<Dtr> added = App.db().createQuery("SELECT d FROM Dtr d WHERE d.idNo = '730301' AND d.date = :d", Dtr.class)
                    .setParameter("d", Timestamp.valueOf("2026-12-03 08:05:00")).getResultList();
            assertEquals(1, added.size());
            // The type was not entered; the form sets it.
            assertEquals("C/In", added.get(0).getType());
            assertTrue(added.get(0).isEdited());
            // The history row's key is the punch's id as text.
            assertEquals("the add is logged under the punch's id", 1, App.db().createQuery(
                    "SELECT h FROM History h WHERE h.type = 'Add' AND h.primaryKey = :id")
                    .setParameter("id", added.get(0).getDtrID().toString()).getResultList().size());

            App.click(form, "Load");
            // The reload now includes the punch added on 3 December.
            assertEquals(3, form.baseList.size());
            Dtr first = (Dtr) form.baseList.get(0);
            // The first loaded row is the 2 December 08:00 punch, as the history's old value below
            // shows.
            select(form, first.getDtrID());
            App.click(form, "Edit");
            JFormattedTextField in = App.field(panel, "inDateField");
            assertTrue(in.isEnabled());
            type(in, "12/02/2026 07:30");
            App.click(form, "Save");
            Dtr edited = App.db().find(Dtr.class, first.getDtrID());
            // Compared as epoch milliseconds, since Timestamp.equals rejects a plain Date.
            assertEquals(Timestamp.valueOf("2026-12-02 07:30:00").getTime(), edited.getDate().getTime());
            assertTrue(edited.isEdited());

            List<List<Object>> history = new ArrayList<>();
            // Registered before the View click, so the handler copies the dialog's rows and closes
            // it when it opens.
            LookupSteps.when(HistoryDialog.class, d -> {
                history.addAll(LookupSteps.rows(d));
                d.dispose();
            });
            App.click(form, "View");
            assertEquals(1, history.size());
            // Columns 0, 1 and 3 of the one history row hold the user, the old date and the new
            // date.
            assertEquals("admin", history.get(0).get(0));
            assertEquals(Timestamp.valueOf("2026-12-02 08:00:00").getTime(), ((java.util.Date) history.get(0).get(1)).getTime());
            assertEquals(Timestamp.valueOf("2026-12-02 07:30:00").getTime(), ((java.util.Date) history.get(0).get(3)).getTime());

            // punches of no employee, or whose ID No. is no number, load; a user with a company
            // code does not see them
            App.edt(() -> employee.setEntity(null));
            App.click(form, "Load");
            assertTrue(form.baseList.stream().anyMatch(d -> "T730309".equals(((Dtr) d).getIdNo())));
            App.edt(() -> LoginInfo.getUser().setCompanyCode(form.getBaseEntityManager().find(Adjustmenttype.class, "A-0036")));
            try {
                App.click(form, "Load");
                assertTrue(form.baseList.isEmpty());
            } finally {
                // Cleared in finally so later loads run as a user without a company code.
                LoginInfo.getUser().setCompanyCode(null);
            }
        } finally {
            App.edt(form::dispose);
        }
    }

    /** Types the text into the date-time field and commits it, as leaving the field does. */
    private static void type(JFormattedTextField field, String text) throws Exception {
        // A Callable is used because commitEdit declares ParseException, which a text that does
        // not parse would pass to the test.
        App.call(() -> {
            field.setText(text);
            field.commitEdit();
            return null;
        });
    }
}
