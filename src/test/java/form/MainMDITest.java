/*
 * Runs MainMDI through App against the seeded database and checks its jobs by what its dialogs say
 * and what the rows hold afterwards. All tests share the one program App started. So tests that
 * log in as another user, change the admin password, the period or the shift table put them back
 * in finally. Dialog answers are queued before the click that raises those dialogs, in the order
 * the dialogs are expected to appear. Rows a test needs are created only when missing and then
 * kept.
 */
package form;

import entity.Period;
import entity.Settings;
import entity.User;
import entity.Usergroup;
import java.util.Date;
import javax.persistence.EntityManager;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * MainMDI's own jobs: start, login, menu rights, logout, password, period, settings, help, and
 * every menu item opening its form.
 */
public class MainMDITest {

    /**
     * Each entry is both a menu action command and the title the opened form must have.
     */
    private static final String[] FORMS = {"User Account", "Access Group", "Series", "System Logs",
        "Employee (Agency)", "Employee (Direct)", "Document", "Dtr Entry", "Log Upload", "Overtime",
        "Leaves", "Employee Shift Updating", "Generate Payroll", "Payroll", "Loan Entry",
        "Salary Adjustment Entry", "Last Pay", "Branch", "Position", "Division", "Cost Center",
        "Level", "Department", "Bank", "Reason for Separation", "Company", "Policy",
        "Leave Credit Update", "Leave Type", "Loan Type", "Shift", "Payroll Settings",
        "Period(Direct)", "Period(Agency)", "Holiday", "Adjustment Type", "SSS", "Philhealth", "Tax",
        "201 Reports", "Benefits Reports", "Timekeeping Reports", "Payroll Reports",
        "Allowance", "Job Ticketing", "Performance Group", "Performance"};

    @Test
    public void startsLoggedInWithItsMenu() throws Exception {
        MainMDI main = App.start();
        assertEquals(" HRIS Ver 1.32", main.getTitle());
        // The label is private, so it is read by reflection through App.field.
        assertEquals("admin - Administrator, System", ((JLabel) App.field(main, "userLabel")).getText());
        assertTrue(App.menuItem(main, "Department").isEnabled());
        assertNotNull(main.getIconImage());
    }

    @Test
    public void everyMenuItemOpensItsFormWithItsTitle() throws Exception {
        MainMDI main = App.start();
        // Each form is disposed before the next command, so open sees only the one form that
        // command raised.
        for (String command : FORMS) {
            BaseForm form = App.open(command);
            assertNotNull(command, form);
            assertEquals(command, form.getTitle());
            App.edt(form::dispose);
            // Disposing a form must leave the main window alive.
            assertTrue(main.isDisplayable());
        }
        // Bank Transmittal shares the action command, and so the title and rights, of Payroll Reports
        javax.swing.JMenuItem bank = App.field(main, "payrollReportsMenuItem1");
        // The new form is found by its class among the showing frames, because its title cannot
        // tell it apart.
        App.edt(bank::doClick);
        BaseForm form = null;
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f instanceof form.report.MetroDownload && f.isShowing()) {
                form = (BaseForm) f;
            }
        }
        assertEquals("Payroll Reports", form.getTitle());
        App.edt(form::dispose);
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownOrInactiveUsers() throws Exception {
        EntityManager em = App.db();
        // The inactive user is created only on the first run. Its status is changed before commit,
        // so it is stored as 'I'.
        if (em.find(User.class, "gone") == null) {
            em.getTransaction().begin();
            user(em, "gone", "secret", em.find(Usergroup.class, "ADMIN")).setStatus('I');
            em.getTransaction().commit();
        }

        MainMDI main = App.start();
        // Clearing lets the joined messages hold only this test's dialogs.
        App.messages.clear();
        // Queued in the order the dialogs come: login, its refusal message, login again, and so
        // on. The last queued answer logs back in as admin. Option 0 confirms each refusal.
        App.answerLogin("admin", "wrong");
        App.answerOption(0);
        App.answerLogin("nobody", "x");
        App.answerOption(0);
        App.answerLogin("gone", "secret");
        App.answerOption(0);
        App.answerLogin("admin", "admin");
        App.edt(App.menuItem(main, "Logout")::doClick);
        String all = String.join("|", App.messages);
        // Messages are joined with "|". A match ending in "|" shows another dialog followed the
        // refusal.
        assertTrue(all, all.contains("Invalid Password.|"));
        assertTrue(all, all.contains("Invalid User.|Enter User Name:"));
        // A split with limit -1 keeps empty ends, so the piece count minus one is the number of
        // matches. For example, "a|Invalid User.|b|Invalid User.|c" gives 3 pieces and 2 matches.
        // The unknown and the inactive user each get one.
        assertEquals(2, all.split("Invalid User\\.", -1).length - 1);
        // After all refusals, the final admin login is the one in effect.
        assertEquals("admin", common.LoginInfo.getUser().getUserCode());
    }

    @Test
    public void menuItemsFollowTheGroupsViewRights() throws Exception {
        EntityManager em = App.db();
        em.getTransaction().begin();
        // The group and its user are created once. The user's password is stored as plain "secret"
        // here.
        Usergroup clerks = em.find(Usergroup.class, "CLERK");
        if (clerks == null) {
            clerks = new Usergroup();
            clerks.setGroupCode("CLERK");
            clerks.setDescription("Clerks");
            // The rights list names only Department, so other menu items must end up disabled.
            clerks.setRights("Department - View\nDepartment - Add");
            em.persist(clerks);
            user(em, "clerk", "secret", clerks);
        }
        em.getTransaction().commit();

        MainMDI main = App.start();
        App.answerLogin("clerk", "secret");
        App.edt(App.menuItem(main, "Logout")::doClick);
        try {
            // the plain-text password of a row stored before hashing is hashed at its login
            User clerk = App.db().find(User.class, "clerk");
            // Read through a new manager, so it shows the row as stored after the login.
            assertNotEquals("secret", clerk.getPassword());
            assertTrue(clerk.checkPassword("secret"));
            assertTrue(App.menuItem(main, "Department").isEnabled());
            assertFalse(App.menuItem(main, "User Account").isEnabled());
            assertFalse(App.menuItem(main, "Generate Payroll").isEnabled());
        } finally {
            // Logging back in as admin in finally keeps the later tests running with full rights,
            // even if an assertion failed.
            App.answerLogin("admin", "admin");
            App.edt(App.menuItem(main, "Logout")::doClick);
        }
        assertTrue(App.menuItem(main, "User Account").isEnabled());
    }

    @Test
    public void changePasswordChecksOldLengthAndRepeat() throws Exception {
        MainMDI main = App.start();
        App.messages.clear();
        // Four attempts are made: wrong old password, a new one that is too short, a repeat that
        // differs, and a valid change. Each raises one message in that order.
        password(main, "wrong", "newpass1", "newpass1");
        password(main, "admin", "short", "short");
        password(main, "admin", "newpass1", "newpass2");
        password(main, "admin", "newpass1", "newpass1");
        try {
            String all = String.join("|", App.messages);
            assertTrue(all, all.contains("|Invalid Password.|"));
            // Only a mention of 6 is checked for the short password's message.
            assertTrue(all, all.contains("6"));
            assertTrue(all, all.contains("|Passwords did not match.|"));
            assertTrue(all, all.endsWith("|Password successfully changed."));
            // stored as its hash
            User admin = App.db().find(User.class, "admin");
            assertNotEquals("newpass1", admin.getPassword());
            assertTrue(admin.checkPassword("newpass1"));
            // After the change, the password is "newpass1", so that is the old value given here.
            password(main, "newpass1", "admin1", "admin1");
        } finally {
            // Writing the hash of "admin" directly restores the password the other tests log in
            // with, whatever happened above.
            EntityManager em = App.db();
            em.getTransaction().begin();
            em.find(User.class, "admin").setPassword(User.hashPassword("admin", null));
            em.getTransaction().commit();
        }
    }

    @Test
    public void settingsChangeTheSkinAndAlwaysOnTop() throws Exception {
        MainMDI main = App.start();
        // Each skin item switches the installed look and feel, which is checked by its name.
        App.edt(App.menuItem(main, "Mint")::doClick);
        assertEquals("Mint", UIManager.getLookAndFeel().getName());
        App.edt(App.menuItem(main, "Graphite")::doClick);
        assertEquals("Graphite", UIManager.getLookAndFeel().getName());
        // The item toggles, so two clicks leave the window as it started.
        App.edt(App.menuItem(main, "Always on Top")::doClick);
        assertTrue(main.isAlwaysOnTop());
        App.edt(App.menuItem(main, "Always on Top")::doClick);
        assertFalse(main.isAlwaysOnTop());
    }

    @Test
    public void aboutShowsCompanyAndVersion() throws Exception {
        MainMDI main = App.start();
        App.edt(App.menuItem(main, "About")::doClick);
        assertTrue(App.lastMessage(), App.lastMessage().contains("Company"));
        assertTrue(App.lastMessage(), App.lastMessage().contains("Version 1.32"));
    }

    @Test
    public void aNewStartAddsTheVersionRowAndChangesThePeriod() throws Exception {
        // Called for its side effect, so the program is already running before the database is
        // altered.
        App.start();
        EntityManager em = App.db();
        em.getTransaction().begin();
        // Removing the version row and the Graveyard column makes the next start treat the
        // database as one to upgrade.
        em.createQuery("DELETE FROM System s").executeUpdate();
        // a database from before version 1.18 has no Graveyard column, which the upgrade adds
        em.createNativeQuery("ALTER TABLE shift DROP COLUMN Graveyard").executeUpdate();
        // A new period is persisted so Change Period has a row to switch to. Its generated ID is
        // compared below.
        Period next = new Period();
        next.setPeriodStart(new Date(127, 0, 1));
        next.setPeriodEnd(new Date(127, 0, 15));
        next.setYearMonth("202701");
        em.persist(next);
        em.getTransaction().commit();

        App.messages.clear();
        // The upgrade message is expected before the login dialog, so its answer is queued first.
        App.answerOption(0);
        App.answerLogin("admin", "admin");
        // A second MainMDI is built on the event thread. Its constructor runs the upgrade check
        // and the login.
        MainMDI second = App.call(() -> new MainMDI());
        try {
            assertEquals("Successfully updated to version 1.32", App.messages.get(0));
            assertEquals("1.32", App.db().find(entity.System.class, true).getVersion());
            // Counts the column in the schema catalog of the current database. The result 1 shows
            // the upgrade added Graveyard back.
            assertEquals(1L, ((Number) App.db().createNativeQuery("SELECT COUNT(*) FROM information_schema.COLUMNS"
                    + " WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = 'shift' AND COLUMN_NAME = 'Graveyard'").getSingleResult()).longValue());

            // The period dialog is answered by selecting the new row in its first combo box and
            // confirming with 0.
            App.answer(d -> {
                JComboBox combo = App.components(d, JComboBox.class).get(0);
                combo.setSelectedItem(next);
                App.components(d, javax.swing.JOptionPane.class).get(0).setValue(0);
            });
            App.edt(App.menuItem(second, "Change Period")::doClick);
            assertEquals(next.getPeriodID(), common.Variables.getCurrentPeriod().getPeriodID());
            // Both the cache in Variables and the stored settings row must point to the new
            // period.
            assertEquals(next.getPeriodID(), App.db().find(Settings.class, true).getCurrentPeriod().getPeriodID());
        } finally {
            em.getTransaction().begin();
            Settings settings = em.find(Settings.class, true);
            // Refresh loads the row as the program left it before it is changed back to period 1.
            em.refresh(settings);
            settings.setCurrentPeriod(em.find(Period.class, 1));
            // the column as schema.sql makes it
            em.createNativeQuery("ALTER TABLE shift ADD COLUMN IF NOT EXISTS Graveyard BIT NULL").executeUpdate();
            // Nulls are filled first, so the column can then take its default of 0.
            em.createNativeQuery("UPDATE shift SET Graveyard = 0 WHERE Graveyard IS NULL").executeUpdate();
            em.createNativeQuery("ALTER TABLE shift MODIFY Graveyard TINYINT(1) DEFAULT 0").executeUpdate();
            em.getTransaction().commit();
            // The cache is reset too, since Variables still holds the new period.
            common.Variables.setCurrentPeriod(settings.getCurrentPeriod());
            App.edt(second::dispose);
        }
    }

    /**
     * The password is stored as given, unhashed, and the user is active. The caller's transaction
     * commits it.
     */
    private static User user(EntityManager em, String code, String password, Usergroup group) {
        User u = new User();
        u.setUserCode(code);
        u.setPassword(password);
        u.setLastName(code);
        u.setFirstName(code);
        u.setGroupCode(group);
        u.setStatus('A');
        em.persist(u);
        return u;
    }

    private static void password(MainMDI main, String old, String new1, String new2) throws Exception {
        // The dialog's three password boxes are filled in order: old, new, repeat. Value 0 then
        // confirms.
        App.answer((JDialog d) -> {
            java.util.List<JPasswordField> fields = App.components(d, JPasswordField.class);
            fields.get(0).setText(old);
            fields.get(1).setText(new1);
            fields.get(2).setText(new2);
            App.components(d, javax.swing.JOptionPane.class).get(0).setValue(0);
        });
        App.edt(App.menuItem(main, "Change Password")::doClick);
    }
}
