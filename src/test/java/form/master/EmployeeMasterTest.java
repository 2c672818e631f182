/*
 * Exercises the Employee form under its two menu entries, Agency and Direct. Text is typed into
 * named fields on the event thread through the local set and click helpers, and results are
 * checked through App.db(). The agency test fills the main, payroll, dependants and awards panels
 * and saves two employees in one form, each with its own photo. It then reopens the form to see
 * the stored values shown and checks the employee is listed only under Agency. The direct test
 * checks the required ID No., the salary block hidden by a level's confi, status editing, filter
 * and delete.
 */
package form.master;

import entity.Bank;
import entity.Employee;
import entity.Employeeimage;
import entity.Level;
import form.App;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import lookup.BaseLookup;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Employee (Agency) and Employee (Direct): an employee of each kind with its panels' data, the
 * required values, edit, filter, delete and the salary block's confi rule.
 */
public class EmployeeMasterTest {

    @Test
    public void anAgencyEmployeeIsListedOnlyThereWithPhotoPayrollDependantsAndAwards() throws Exception {
        App.start();
        // Employees of earlier runs are removed so find sees only the ones saved here.
        removeEmployees("T5AGENT");
        removeEmployees("T5AGENT2");
        EntityManager em = App.db();
        em.getTransaction().begin();
        // The bank is seeded only when missing, so reruns reuse it.
        if (em.find(Bank.class, "T5BANK") == null) {
            Bank bank = new Bank();
            bank.setBankCode("T5BANK");
            bank.setBankName("T5 Bank");
            bank.setStatus('A');
            em.persist(bank);
        }
        em.getTransaction().commit();
        File photo = File.createTempFile("t5photo", ".png");
        // The two photos differ in size, 20 by 20 and 30 by 30, so their bytes tell them apart.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        File photo2 = File.createTempFile("t5photo2", ".png");
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", photo2);

        EmployeeMaster form = App.open("Employee (Agency)");
        JComponent tabs = App.field(form, "jTabbedPane1");
        // The tab pane must be at least as wide as its preferred size.
        assertTrue("the panels get their width", tabs.getWidth() >= tabs.getPreferredSize().width);
        click(form, "addButton");
        Object panel = App.field(form, "employeePanel");
        set(panel, "idNoField", "T5AGENT");
        set(panel, "lastNameField", "Agent");
        set(panel, "firstNameField", "Tee");
        JComponent image = App.field(panel, "imageIDField");
        App.answerFile(photo, true);
        // A double click (click count 2) at 5,5 on the image field opens the chooser answered just
        // above.
        App.edt(() -> image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        Object panel3 = App.field(form, "employeePanel3");
        Object payroll = App.field(panel3, "employeepayrollPanel");
        set(payroll, "sssNoField", "0123456789");
        set(payroll, "accountNoField", "T5-ACCT");
        BaseLookup bank = App.field(payroll, "bankCodeField");
        JFormattedTextField salary = App.field(payroll, "salaryField");
        JComboBox payType = App.field(payroll, "payTypeField");
        JComboBox payLevel = App.field(payroll, "payLevelField");
        JFormattedTextField prev13thMonth = App.field(payroll, "prev13thMonthField");
        JFormattedTextField prevOther = App.field(payroll, "prevOtherField");
        App.edt(() -> {
            bank.setEntity(form.getBaseEntityManager().find(Bank.class, "T5BANK"));
            salary.setValue(15000d);
            payType.setSelectedItem("Monthly");
            // The pay level is chosen by its text, "2"; the reopened form must show the same item.
            payLevel.setSelectedItem("2");
            prev13thMonth.setValue(1000d);
            prevOther.setValue(400d);
        });
        // Adds an empty dependant row, whose name goes in row 0, column 0.
        click(panel3, "addTaxExemptButton");
        JTable dependants = App.field(panel3, "taxExemptTable");
        App.edt(() -> dependants.setValueAt("T5 Child", 0, 0));
        Object awardsPanel = App.field(form, "awardsAndRecognitionPanel");
        click(awardsPanel, "addEmployeetrainingButton");
        JTable awards = App.field(awardsPanel, "employeetrainingTable");
        // Column 1 of the new award row takes the title.
        App.edt(() -> awards.setValueAt("T5 Award", 0, 1));
        click(form, "saveButton");
        // a second new employee in the same form keeps its own photo
        click(form, "addButton");
        set(panel, "idNoField", "T5AGENT2");
        set(panel, "lastNameField", "Agent");
        set(panel, "firstNameField", "Two");
        // The second photo is queued for T5AGENT2, and its stored image is compared with it below.
        App.answerFile(photo2, true);
        App.edt(() -> image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        click(form, "saveButton");
        // Disposed before the checks, which read the database.
        App.edt(form::dispose);

        Employee e = find("T5AGENT");
        // The last message is the failure text, so a refused save shows why.
        assertNotNull(App.lastMessage(), e);
        // Agency employees get type A and category E.
        assertEquals(Character.valueOf('A'), e.getType());
        assertEquals(Character.valueOf('E'), e.getCategory());
        // The ten typed digits 0123456789 are stored with dashes after the second and ninth digit.
        assertEquals("01-2345678-9", e.getSssNo());
        assertEquals("T5BANK", e.getBankCode().getBankCode());
        assertEquals("T5-ACCT", e.getBankAccountNo());
        // Monthly is stored as M.
        assertEquals(Character.valueOf('M'), e.getPayType());
        assertEquals(15000d, e.getSalary(), 0.001);
        assertEquals("T5 Child", e.getEmployeetaxexemptList().get(0).getName());
        assertEquals("T5 Award", e.getEmployeetrainingList().get(0).getTitle());
        // Awards added on this panel are stored with type AR.
        assertEquals("AR", e.getEmployeetrainingList().get(0).getType());
        // The image is stored apart from the employee, keyed by its employee code.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), App.db().find(Employeeimage.class, e.getEmployeeCode()).getImage());
        assertArrayEquals(Files.readAllBytes(photo2.toPath()),
                App.db().find(Employeeimage.class, find("T5AGENT2").getEmployeeCode()).getImage());

        // shown again as stored: the pay level as its list holds it, the 13th month in its field
        EmployeeMaster shown = App.open("Employee (Agency)");
        List<Employee> list = App.field(shown, "employeeList");
        JTable table = App.field(shown, "employeeTable");
        App.edt(() -> {
            // The list index is converted to a view row, since the table may be sorted or
            // filtered.
            int row = table.convertRowIndexToView(list.indexOf(list.stream().filter(x -> "T5AGENT".equals(x.getiDNo())).findFirst().get()));
            table.setRowSelectionInterval(row, row);
        });
        Object shownPayroll = App.field(App.field(shown, "employeePanel3"), "employeepayrollPanel");
        assertEquals("2", ((JComboBox) App.field(shownPayroll, "payLevelField")).getSelectedItem());
        assertEquals(1000d, ((Number) ((JFormattedTextField) App.field(shownPayroll, "prev13thMonthField")).getValue()).doubleValue(), 0);
        App.edt(shown::dispose);

        // Each call opens a fresh form under that entry and checks its list.
        assertTrue(listed("Employee (Agency)", "T5AGENT"));
        assertFalse(listed("Employee (Direct)", "T5AGENT"));
    }

    @Test
    public void aDirectEmployeeNeedsItsIdNoAndIsEditedFilteredAndDeleted() throws Exception {
        App.start();
        removeEmployees("T5DIRECT");
        EntityManager em = App.db();
        em.getTransaction().begin();
        // A level with confi 10 is seeded only once; it hides the salary block for the admin
        // below.
        if (em.find(Level.class, "T5LVL") == null) {
            Level level = new Level();
            level.setLevelCode("T5LVL");
            level.setLevelName("T5 Level");
            level.setConfi((short) 10);
            em.persist(level);
        }
        em.getTransaction().commit();

        EmployeeMaster form = App.open("Employee (Direct)");
        click(form, "addButton");
        Object panel = App.field(form, "employeePanel");
        // Direct employees start with an empty ID No.
        assertEquals("", ((JTextField) App.field(panel, "idNoField")).getText());
        set(panel, "lastNameField", "Direct");
        set(panel, "firstNameField", "Tee");
        click(form, "saveButton");
        assertEquals("Value required for ID No", App.lastMessage());
        // Nothing is stored while the ID No. is missing.
        assertNull(find("T5DIRECT"));

        set(panel, "idNoField", "T5DIRECT");
        BaseLookup level = App.field(panel, "jobLevelField");
        App.edt(() -> level.setEntity(form.getBaseEntityManager().find(Level.class, "T5LVL")));
        click(form, "saveButton");
        Employee e = find("T5DIRECT");
        // Direct employees get type D and category D.
        assertEquals(Character.valueOf('D'), e.getType());
        assertEquals(Character.valueOf('D'), e.getCategory());
        // The admin's confi (3) is below the level's (10): the salary block is hidden.
        JComponent salaryBlock = App.field(App.field(App.field(form, "employeePanel3"), "employeepayrollPanel"), "salaryPanel");
        assertFalse(salaryBlock.isVisible());

        click(form, "editButton");
        set(panel, "firstNameField", "Edited");
        // the status is chosen from its list
        JComboBox status = App.field(panel, "statusField1");
        // Selects the index of Inactive in the combo's own model; it is stored as I.
        App.edt(() -> status.setSelectedIndex(((javax.swing.DefaultComboBoxModel) status.getModel()).getIndexOf("Inactive")));
        click(form, "saveButton");
        assertEquals("Edited", find("T5DIRECT").getFirstName());
        assertEquals('I', find("T5DIRECT").getStatus());

        JTable table = App.field(form, "employeeTable");
        set(form, "filterField", "T5DIRECT");
        // Filtering on the ID No. leaves only this employee, in row 0.
        click(form, "filterButton");
        assertEquals(1, table.getRowCount());
        App.edt(() -> table.setRowSelectionInterval(0, 0));
        click(form, "deleteButton");
        assertNull(find("T5DIRECT"));
        // The deleted row also leaves the table.
        assertEquals(0, table.getRowCount());
        App.edt(form::dispose);
    }

    /**
     * Opens the form under a menu entry, reads its loaded list, and disposes the form before the
     * list is searched.
     */
    private static boolean listed(String command, String idNo) throws Exception {
        EmployeeMaster form = App.open(command);
        List<Employee> list = App.field(form, "employeeList");
        App.edt(form::dispose);
        return list.stream().anyMatch(e -> idNo.equals(e.getiDNo()));
    }

    /**
     * Returns the first employee with this ID No., or null when none is stored.
     */
    private static Employee find(String idNo) {
        List<Employee> list = App.db().createQuery("SELECT e FROM Employee e WHERE e.iDNo = :id")
                .setParameter("id", idNo).getResultList();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes every employee with this ID No. in one transaction, each employee's image rows by
     * query before the employee itself.
     */
    private static void removeEmployees(String idNo) {
        EntityManager em = App.db();
        em.getTransaction().begin();
        for (Object e : em.createQuery("SELECT e FROM Employee e WHERE e.iDNo = :id").setParameter("id", idNo).getResultList()) {
            em.createQuery("DELETE FROM Employeeimage i WHERE i.employeeCode = :e").setParameter("e", e).executeUpdate();
            em.remove(e);
        }
        em.getTransaction().commit();
    }

    /**
     * Sets a text field, found by name in its owner, on the event thread.
     */
    private static void set(Object owner, String field, String text) throws Exception {
        JTextField f = App.field(owner, field);
        App.edt(() -> f.setText(text));
    }

    private static void click(Object owner, String field) throws Exception {
        AbstractButton b = App.field(owner, field);
        App.edt(b::doClick);
    }
}
