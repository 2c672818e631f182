/*
 * Runs the Bank form opened from the menu through its whole cycle, checking each outcome in the
 * form, in App.lastMessage() and in the database. A refused save leaves Save enabled so the input
 * can be corrected and saved again, whether it failed for a missing value, a database error or a
 * duplicate key. The row count taken before the duplicate attempt is the baseline for both the
 * cancelled add and the final delete. Filtering is checked through baseTable's row count.
 */
package form.master;

import entity.Bank;
import form.App;
import javax.swing.JTextField;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * BaseMaster's whole cycle, through Bank: add, refusals, edit, cancel, filter and delete.
 */
public class BankMasterTest {

    @Test
    public void addsEditsFiltersAndDeletesRefusingMissingValuesAndDuplicates() throws Exception {
        // Removes TBANK rows of earlier runs so the add of TBANK1 is not itself a duplicate.
        execute("DELETE FROM Bank b WHERE b.bankCode LIKE 'TBANK%'");
        BankMaster form = App.open("Bank");
        try {
            add(form, "bankPanel", "bankNameField", "Test Bank");
            App.click(form, "Save");
            // The code is left empty, so validation names that field.
            assertEquals("Value required for Bank Code", App.lastMessage());
            // A refused save keeps Save enabled.
            assertTrue(App.button(form, "Save").isEnabled());
            // a code too long for its column fails in the database; the form stays to be saved again
            set(form, "bankPanel", "bankCodeField", "TBANK1-CODE-TOO-LONG-FOR-ITS-COLUMN");
            App.click(form, "Save");
            assertTrue(App.lastMessage(), App.lastMessage().contains("too long"));
            assertTrue(App.button(form, "Save").isEnabled());
            set(form, "bankPanel", "bankCodeField", "TBANK1");
            App.click(form, "Save");
            Bank saved = App.db().find(Bank.class, "TBANK1");
            assertEquals("Test Bank", saved.getBankName());
            // The created ID is the logged-in user, admin in this run.
            assertEquals("admin", saved.getCreatedID());
            // Only a successful save disables Save.
            assertFalse(App.button(form, "Save").isEnabled());

            // the same code again is refused; its Cancel takes the new row out of the list
            int rows = form.baseList.size();
            add(form, "bankPanel", "bankCodeField", "TBANK1", "bankNameField", "Twice");
            App.click(form, "Save");
            assertEquals("There is already a previous record of same ID saved.", App.lastMessage());
            App.click(form, "Cancel");
            assertEquals(rows, form.baseList.size());

            select(form, "TBANK1");
            App.click(form, "Edit");
            set(form, "bankPanel", "bankNameField", "Dropped");
            App.click(form, "Cancel");
            // Cancel reloads the stored name into the panel.
            assertEquals("Test Bank", ((JTextField) App.field(App.field(form, "bankPanel"), "bankNameField")).getText());
            App.click(form, "Edit");
            set(form, "bankPanel", "bankNameField", "Renamed Bank");
            App.click(form, "Save");
            saved = App.db().find(Bank.class, "TBANK1");
            assertEquals("Renamed Bank", saved.getBankName());
            assertEquals("admin", saved.getUpdatedID());

            JTextField filter = App.field(form, "filterField");
            // Lower-case text still finds the one renamed row, so the match ignores case.
            App.edt(() -> filter.setText("renamed bank"));
            App.click(form, "Filter");
            assertEquals(1, form.baseTable.getRowCount());
            // limited to the name column, the code matches nothing
            javax.swing.JComboBox column = App.field(form, "filterComboBox");
            App.edt(() -> {
                filter.setText("TBANK1");
                column.setSelectedItem("Bank Name");
            });
            App.click(form, "Filter");
            assertEquals(0, form.baseTable.getRowCount());
            App.edt(() -> filter.setText(""));
            App.click(form, "Filter");
            // An empty filter shows every loaded row again.
            assertEquals(form.baseList.size(), form.baseTable.getRowCount());

            select(form, "TBANK1");
            App.click(form, "Delete");
            assertNull(App.db().find(Bank.class, "TBANK1"));
            // The delete also drops the row from baseList: one fewer than the count taken before
            // the duplicate attempt.
            assertEquals(rows - 1, form.baseList.size());
        } finally {
            App.edt(form::dispose);
        }
    }
}
