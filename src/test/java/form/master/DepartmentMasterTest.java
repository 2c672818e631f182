/*
 * Walks the Department form opened from the menu through add, cancelled edit, saved edit, filter
 * and delete, checking the stored name after each save and the table's row count after filtering.
 * The finally block disposes the form on the event thread even when a check fails.
 */
package form.master;

import entity.Department;
import form.App;
import javax.swing.JTextField;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Department: add, edit, cancel, filter and delete through the menu's form.
 */
public class DepartmentMasterTest {

    @Test
    public void addsEditsCancelsFiltersAndDeletesADepartment() throws Exception {
        // Removes TDEPT1 from an earlier run so the add is not a duplicate.
        execute("DELETE FROM Department d WHERE d.departmentCode = 'TDEPT1'");
        DepartmentMaster form = App.open("Department");
        try {
            add(form, "departmentPanel", "departmentCodeField", "TDEPT1", "departmentNameField", "Test Dept");
            App.click(form, "Save");
            assertEquals("Test Dept", App.db().find(Department.class, "TDEPT1").getDepartmentName());

            select(form, "TDEPT1");
            App.click(form, "Edit");
            set(form, "departmentPanel", "departmentNameField", "Dropped");
            App.click(form, "Cancel");
            JTextField name = App.field(App.field(form, "departmentPanel"), "departmentNameField");
            assertEquals("Test Dept", name.getText());
            App.click(form, "Edit");
            set(form, "departmentPanel", "departmentNameField", "Renamed Dept");
            App.click(form, "Save");
            assertEquals("Renamed Dept", App.db().find(Department.class, "TDEPT1").getDepartmentName());

            JTextField filter = App.field(form, "filterField");
            // Lower-case text still matches the renamed row.
            App.edt(() -> filter.setText("renamed dept"));
            App.click(form, "Filter");
            assertEquals(1, form.baseTable.getRowCount());
            App.edt(() -> filter.setText(""));
            // Clears the filter so every row is shown again before the row is selected for delete.
            App.click(form, "Filter");

            select(form, "TDEPT1");
            // Queues a Yes for the dialog the Delete click shows; it must be queued before the
            // click.
            App.answerOption(javax.swing.JOptionPane.YES_OPTION);
            App.click(form, "Delete");
            assertNull(App.db().find(Department.class, "TDEPT1"));
        } finally {
            App.edt(form::dispose);
        }
    }
}
