/*
 * Opens the User Account and Dtr Entry forms and drives their lookup fields. Each modal list is
 * answered by LookupSteps.choose or LookupSteps.when, which are set up before the click, since the
 * click does not return while the list is open. The group lookup's rows are compared with the
 * active user groups in the database. The period lookup is answered with an Integer key, and the
 * employee lookup with two codes, one of them an inactive employee's.
 */
package lookup;

import entity.Employee;
import entity.Period;
import entity.Usergroup;
import form.App;
import form.BaseForm;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JTable;
import org.junit.Test;
import panel.UsergroupPanel;
import static org.junit.Assert.*;

/**
 * Lookup fields of the forms: Select lists the database's rows and sets the chosen entity (keys
 * of String and Integer type), and View on a read-only field shows the entity's panel.
 */
public class BaseLookupTest {

    @Test
    public void selectListsTheRowsAndSetsTheChosenEntityAndViewShowsItsPanel() throws Exception {
        // TLKE2 has status I, so picking it checks that the employee list is not limited to status
        // A.
        LookupSteps.sql("INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Status, Type, MovementType)"
                + " VALUES ('TLKE1', '730341', 'Looked', 'Up', 'A', 'D', 'N'), ('TLKE2', '730342', 'Left', 'Early', 'I', 'D', 'N')");
        BaseForm users = App.open("User Account");
        try {
            App.click(users, "Add");
            BaseLookup group = App.field(App.field(users, "userPanel"), "groupCodeField");
            List<List<Object>> shown = new ArrayList<>();
            // The answer is registered before the click; it records every row shown and picks
            // ADMIN.
            LookupSteps.choose("ADMIN", shown);
            App.edt(group::doClick);
            HashSet<Object> codes = new HashSet<>();
            shown.forEach(row -> codes.add(row.get(0)));
            // The codes shown must equal exactly the groups of status A, with none missing and
            // none extra.
            assertEquals(new HashSet<>(App.db().createNativeQuery("SELECT GroupCode FROM usergroup WHERE Status = 'A'")
                    .getResultList()), codes);
            assertEquals("ADMIN", ((Usergroup) group.getEntity()).getGroupCode());
            // closing the list without a pick keeps the bound field's entity
            LookupSteps.choose("none", new ArrayList<>());
            App.edt(group::doClick);
            assertEquals("ADMIN", ((Usergroup) group.getEntity()).getGroupCode());
            App.click(users, "Cancel");

            // After Cancel, selecting the admin user makes the group field read-only, so its
            // button reads View.
            JTable table = App.field(users, "baseTable");
            App.edt(() -> {
                for (int i = 0; i < table.getRowCount(); i++) {
                    if ("admin".equals(table.getValueAt(i, 0))) {
                        table.setRowSelectionInterval(i, i);
                    }
                }
            });
            assertEquals("View", group.selectButton.getText());
            AtomicReference<Object> viewed = new AtomicReference<>();
            // The View dialog is read for its UsergroupPanel's entity and then disposed, so the
            // doClick below returns.
            LookupSteps.when(BaseDialog.class, d -> {
                viewed.set(App.components(d, UsergroupPanel.class).get(0).getEntity());
                d.dispose();
            });
            App.edt(group::doClick);
            assertEquals("ADMIN", ((Usergroup) viewed.get()).getGroupCode());
        } finally {
            App.edt(users::dispose);
        }

        BaseForm dtr = App.open("Dtr Entry");
        try {
            BaseLookup period = App.field(dtr, "periodFilter");
            // The key is the Integer 1 because choose compares it with equals against the period
            // list's ID column.
            LookupSteps.choose(1, new ArrayList<>());
            App.edt(period::doClick);
            assertEquals(Integer.valueOf(1), ((Period) period.getEntity()).getPeriodID());
            BaseLookup employee = App.field(dtr, "employeeFilter");
            LookupSteps.choose("TLKE1", new ArrayList<>());
            App.edt(employee::doClick);
            assertEquals("TLKE1", ((Employee) employee.getEntity()).getEmployeeCode());
            // the employee list holds the separated too
            LookupSteps.choose("TLKE2", new ArrayList<>());
            App.edt(employee::doClick);
            assertEquals("TLKE2", ((Employee) employee.getEntity()).getEmployeeCode());
        } finally {
            App.edt(dtr::dispose);
        }
    }
}
