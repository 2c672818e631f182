/*
 * Enters three hours of T7E5 on the Job Ticketing form's log panel and saves without a project
 * section. The save must be refused with exactly one message. The section T7SEC is then set and
 * the save repeated, after which one Log row holds the section, the hours and the date entered.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;
import entity.Employee;
import entity.Log;
import entity.Section;
import form.App;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import lookup.BaseLookup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import panel.LogPanel;
import static org.junit.Assert.*;

/**
 * Job Ticketing (a hidden menu item): the hours of T7E5 on a project section, refused without the
 * section.
 */
public class EquipmentUpdatingTest {

    @Before
    public void setUp() throws Exception {
        PayrollFixture.use();
    }

    @After
    public void tearDown() {
        PayrollFixture.restore();
    }

    @Test
    public void aJobTicketIsStoredOnlyWithItsProject() throws Exception {
        EquipmentUpdating form = App.open("Job Ticketing");
        try {
            // The input fields live on the embedded LogPanel, so they are looked up on the panel
            // and not on the form.
            LogPanel panel = App.field(form, "logPanel");
            EntityManager em = App.db();
            App.click(form, "Add");
            App.edt(() -> {
                try {
                    ((BaseLookup) App.field(panel, "EmployeeField")).setEntity(em.find(Employee.class, "T7E5"));
                    ((JDateChooser) App.field(panel, "dateField")).setDate(PayrollFixture.day(1, "0:00"));
                    ((JFormattedTextField) App.field(panel, "hoursField")).setValue(3.0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // Cleared so the assertion sees only the messages of this save.
            App.messages.clear();
            App.click(form, "Save");
            // Compared through the list's toString, so the refusal must produce exactly this one
            // message.
            assertEquals("[Value required for Project]", App.messages.toString());
            BaseLookup section = App.field(panel, "sectionField");
            App.edt(() -> section.setEntity(em.find(Section.class, "T7SEC")));
            App.click(form, "Save");
        } finally {
            App.edt(form::dispose);
        }
        List<Log> logs = App.db().createQuery("SELECT l FROM Log l WHERE l.employeeCode.employeeCode = 'T7E5'").getResultList();
        // Exactly one row shows the refused save stored nothing.
        assertEquals(1, logs.size());
        assertEquals("T7SEC", logs.get(0).getSectionCode().getSectionCode());
        assertEquals(3, logs.get(0).getHours(), 1e-9);
        assertEquals(PayrollFixture.day(1, "0:00"), logs.get(0).getDate());
    }
}
