/*
 * Runs one policy through add, view, download, two declined dialogs, edit and delete, checking the
 * stored Policy row after each change. The file dialog's answer is set before Add, because Add
 * itself asks for the file to attach. A declined answer there must leave the list and the Save
 * button untouched.
 */
package form.master;

import entity.Policy;
import form.App;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Policy: Add attaches a file and Save numbers the policy from the "PL-" series; the file is
 * viewed (written to the temp folder), downloaded, the policy edited and deleted.
 */
public class PolicyMasterTest {

    @Test
    public void attachesViewsDownloadsEditsAndDeletesAPolicy() throws Exception {
        // Removes policies from earlier runs by description, since their codes are numbered on
        // save and are not known beforehand.
        execute("DELETE FROM Policy p WHERE p.description LIKE 'TPOL%'");
        File dir = Files.createTempDirectory("t3policy").toFile();
        File source = new File(dir, "tpol.txt");
        Files.write(source.toPath(), "policy text".getBytes());
        // View writes the file under its own name into the system temp folder. Any copy left from
        // before is deleted, so the read below sees this run's bytes.
        File viewed = new File(System.getProperty("java.io.tmpdir"), "tpol.txt");
        viewed.delete();
        File downloaded = new File(dir, "copy.txt");

        PolicyMaster form = App.open("Policy");
        try {
            App.answerFile(source, true);
            App.click(form, "Add");
            set(form, "policyPanel", "descriptionField", "TPOL Leave policy");
            set(form, "policyPanel", "categoryField", "HR");
            set(form, "policyPanel", "pointsField", 5.0);
            App.click(form, "Save");
            List<Policy> saved = App.db().createQuery("SELECT p FROM Policy p WHERE p.description = 'TPOL Leave policy'",
                    Policy.class).getResultList();
            assertEquals(1, saved.size());
            Policy policy = saved.get(0);
            // The code must be PL- followed by six digits. The failure message shows the code
            // actually given.
            assertTrue(policy.getPolicyCode(), policy.getPolicyCode().matches("PL-\\d{6}"));
            assertEquals("tpol.txt", policy.getFileName());
            assertArrayEquals("policy text".getBytes(), policy.getDocumentFile());
            assertEquals("admin", policy.getUploadedBy().getUserCode());

            select(form, policy.getPolicyCode());
            App.edt(((javax.swing.JButton) App.field(form, "viewButton"))::doClick);
            assertArrayEquals("policy text".getBytes(), Files.readAllBytes(viewed.toPath()));
            App.answerFile(downloaded, true);
            App.edt(((javax.swing.JButton) App.field(form, "downloadButton"))::doClick);
            assertArrayEquals("policy text".getBytes(), Files.readAllBytes(downloaded.toPath()));
            // cancelled dialogs: the download writes nothing, the add is cancelled
            File none = new File(dir, "none.txt");
            App.answerFile(none, false);
            App.edt(((javax.swing.JButton) App.field(form, "downloadButton"))::doClick);
            assertFalse(none.exists());
            int rows = form.baseList.size();
            App.answerFile(source, false);
            App.click(form, "Add");
            // A declined attach dialog must add no row and must leave Save disabled.
            assertEquals(rows, form.baseList.size());
            assertFalse(App.button(form, "Save").isEnabled());
            // Edit below acts on the selected row, so the policy is selected again.
            select(form, policy.getPolicyCode());

            App.click(form, "Edit");
            set(form, "policyPanel", "categoryField", "Rules");
            App.click(form, "Save");
            assertEquals("Rules", App.db().find(Policy.class, policy.getPolicyCode()).getCategory());
            App.click(form, "Delete");
            assertNull(App.db().find(Policy.class, policy.getPolicyCode()));
        } finally {
            App.edt(form::dispose);
        }
    }
}
