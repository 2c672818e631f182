/*
 * Drives the Company form through one company's whole cycle against the database: an add with a
 * logo, a cancelled edit, an edit whose upload is declined, a filter in different case, and a
 * delete. After each save or delete, the Adjustmenttype row is read back by its code. The
 * description field fetched on add is reused later to check what Cancel restores.
 */
package form.master;

import entity.Adjustmenttype;
import form.App;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JTextField;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Company: a company (adjustment type 'E') is added with a logo, edited, cancelled, filtered and
 * deleted.
 */
public class EquipmentMasterTest {

    @Test
    public void addsACompanyWithItsLogoEditsFiltersAndDeletesIt() throws Exception {
        // Drops a TCOMP1 left by an earlier run, so the add below does not meet an existing key.
        execute("DELETE FROM Adjustmenttype a WHERE a.adjustmentTypeCode = 'TCOMP1'");
        File logo = File.createTempFile("tlogo", ".png");
        logo.deleteOnExit();
        // A real 2x2 PNG gives the upload bytes that the stored image is compared with. The second
        // file stays empty and is only offered to a declined dialog.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", logo);
        File other = File.createTempFile("tother", ".png");
        other.deleteOnExit();

        EquipmentMaster form = App.open("Company");
        try {
            App.click(form, "Add");
            JComponent description = App.field(App.field(form, "equipmentPanel"), "equipmentDescField");
            assertTrue("the description is editable on add", description.isEnabled());
            set(form, "equipmentPanel", "equipmentCodeField", "TCOMP1");
            set(form, "equipmentPanel", "equipmentDescField", "Test Company One");
            // The file dialog's answer is set before the Upload Logo click that asks for it.
            App.answerFile(logo, true);
            App.click(form, "Upload Logo");
            App.click(form, "Save");
            Adjustmenttype saved = App.db().find(Adjustmenttype.class, "TCOMP1");
            assertEquals('E', saved.getType());
            assertEquals("Test Company One", saved.getDescription());
            assertArrayEquals(Files.readAllBytes(logo.toPath()), saved.getImage());

            select(form, "TCOMP1");
            App.click(form, "Edit");
            set(form, "equipmentPanel", "equipmentDescField", "Dropped");
            // Cancel must put the stored description back into the same field component fetched on
            // add, not leave the typed 'Dropped'.
            App.click(form, "Cancel");
            assertEquals("Test Company One", ((JTextField) description).getText());
            App.click(form, "Edit");
            set(form, "equipmentPanel", "equipmentDescField", "Test Company Renamed");
            // A declined dialog: the stored logo must come through the following save unchanged.
            App.answerFile(other, false);
            App.click(form, "Upload Logo");
            App.click(form, "Save");
            saved = App.db().find(Adjustmenttype.class, "TCOMP1");
            assertEquals("Test Company Renamed", saved.getDescription());
            assertArrayEquals("a cancelled upload keeps the logo", Files.readAllBytes(logo.toPath()), saved.getImage());

            JTextField filter = App.field(form, "filterField");
            // The text differs in case from the stored description, yet exactly one row must
            // remain after Filter.
            App.edt(() -> filter.setText("company renamed"));
            App.click(form, "Filter");
            assertEquals(1, form.baseTable.getRowCount());

            select(form, "TCOMP1");
            App.click(form, "Delete");
            assertNull(App.db().find(Adjustmenttype.class, "TCOMP1"));
        } finally {
            App.edt(form::dispose);
        }
    }
}
