/*
 * Drives the Adjustment Type and Loan Type menu forms through the MasterSteps helpers and checks
 * each step against the database read through App.db(). Both menus run the same cycle in turn.
 * Every listed row must carry the menu's type letter. Then one row is added, saved and read back,
 * an edit is cancelled, another edit is saved, and the row is deleted. The form is disposed on the
 * event thread in a finally block, so a failed assertion does not leave the first form open while
 * the second runs.
 */
package form.master;

import entity.Adjustmenttype;
import form.App;
import java.util.List;
import javax.swing.JTextField;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Adjustment Type and Loan Type, one form with two functions: each adds types of its own letter
 * ('S' or 'L') numbered from the "A-" series, lists only those, and edits, cancels and deletes.
 */
public class AdjustmentTypeMasterTest {

    @Test
    public void eachFunctionAddsEditsCancelsAndDeletesItsOwnTypes() throws Exception {
        // Clears rows of earlier runs, which the exactly-one check below needs; the 'TADJ' prefix
        // also covers the edited description.
        execute("DELETE FROM Adjustmenttype a WHERE a.description LIKE 'TADJ%'");
        // Each pair holds the menu text given to App.open and the letter its rows carry, compared
        // with getType as charAt(0).
        String[][] menus = {{"Adjustment Type", "S"}, {"Loan Type", "L"}};
        for (String[] menu : menus) {
            AdjustmentTypeMaster form = App.open(menu[0]);
            try {
                for (Object row : form.baseList) {
                    // The menu name is the assertion message, so a failure names the form that
                    // listed a foreign type.
                    assertEquals(menu[0], menu[1].charAt(0), ((Adjustmenttype) row).getType());
                }
                // The trailing true goes to deductionField and is checked through isDeduction
                // after the save.
                add(form, "adjustmentTypePanel", "descriptionField", "TADJ " + menu[0], "deductionField", true);
                App.click(form, "Save");
                List<Adjustmenttype> saved = App.db().createQuery("SELECT a FROM Adjustmenttype a WHERE a.description = :d",
                        Adjustmenttype.class).setParameter("d", "TADJ " + menu[0]).getResultList();
                assertEquals(1, saved.size());
                String code = saved.get(0).getAdjustmentTypeCode();
                // The code is generated by the form, so only its shape is checked: "A-" and
                // exactly four digits, as in A-0042.
                assertTrue(code, code.matches("A-\\d{4}"));
                assertEquals(menu[1].charAt(0), saved.get(0).getType());
                assertTrue(saved.get(0).isDeduction());

                select(form, code);
                App.click(form, "Edit");
                set(form, "adjustmentTypePanel", "descriptionField", "TADJ dropped");
                App.click(form, "Cancel");
                JTextField description = App.field(App.field(form, "adjustmentTypePanel"), "descriptionField");
                // Cancel puts the stored description back in the panel, not the typed one.
                assertEquals("TADJ " + menu[0], description.getText());
                App.click(form, "Edit");
                set(form, "adjustmentTypePanel", "descriptionField", "TADJ edited");
                App.click(form, "Save");
                assertEquals("TADJ edited", App.db().find(Adjustmenttype.class, code).getDescription());

                App.click(form, "Delete");
                assertNull(App.db().find(Adjustmenttype.class, code));
            } finally {
                App.edt(form::dispose);
            }
        }
    }
}
