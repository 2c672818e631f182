/*
 * Checks the User Account form. The seeded admin shows the All level, and a user without a company
 * is refused with a message and not stored. A completed user stores its group, its company and a
 * hashed password, an edit keeps that hash, and Delete is refused. The group and the company the
 * user needs are seeded once through JPA and left in place for later runs.
 */
package form.master;

import entity.Adjustmenttype;
import entity.User;
import entity.Usergroup;
import form.App;
import javax.persistence.EntityManager;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * User Account: a user is added with a group and a company (the company check refuses a save
 * without one), edited, and not deleted (users are never deleted).
 */
public class UserMasterTest {

    @Test
    public void addsAUserWithGroupAndCompanyEditsItAndRefusesDelete() throws Exception {
        execute("DELETE FROM User u WHERE u.userCode = 'tuser1'");
        EntityManager db = App.db();
        // Both seeds share one transaction, and each is added only when its key is missing.
        db.getTransaction().begin();
        if (db.find(Usergroup.class, "TUSERS") == null) {
            Usergroup group = new Usergroup();
            group.setGroupCode("TUSERS");
            group.setDescription("Test users");
            db.persist(group);
        }
        if (db.find(Adjustmenttype.class, "TUCO1") == null) {
            Adjustmenttype company = new Adjustmenttype();
            company.setAdjustmentTypeCode("TUCO1");
            company.setDescription("Test Company");
            // Type 'E' is the type the Company form stores for a company.
            company.setType('E');
            db.persist(company);
        }
        db.getTransaction().commit();

        UserMaster form = App.open("User Account");
        try {
            // the seeded administrator sees every level
            select(form, "admin");
            assertEquals("All", ((javax.swing.JComboBox) App.field(App.field(form, "userPanel"), "confiField")).getSelectedItem());
            add(form, "userPanel", "userCodeField", "tuser1", "passwordField", "secret1",
                    "lastNameField", "Tester", "firstNameField", "Una",
                    "groupCodeField", form.getBaseEntityManager().find(Usergroup.class, "TUSERS"));
            App.click(form, "Save");
            // The first Save stops at the company check, so nothing reaches the database.
            assertEquals("Value required for company.", App.lastMessage());
            assertNull(App.db().find(User.class, "tuser1"));

            set(form, "userPanel", "companyCode", form.getBaseEntityManager().find(Adjustmenttype.class, "TUCO1"));
            App.click(form, "Save");
            User saved = App.db().find(User.class, "tuser1");
            assertEquals("TUSERS", saved.getGroupCode().getGroupCode());
            assertEquals("TUCO1", saved.getCompanyCode().getAdjustmentTypeCode());
            // stored as its hash, which an edit that leaves the password keeps as it is
            assertNotEquals("secret1", saved.getPassword());
            assertTrue(saved.checkPassword("secret1"));

            select(form, "tuser1");
            App.click(form, "Edit");
            set(form, "userPanel", "lastNameField", "Edited");
            App.click(form, "Save");
            assertEquals("Edited", App.db().find(User.class, "tuser1").getLastName());
            assertEquals(saved.getPassword(), App.db().find(User.class, "tuser1").getPassword());

            // Delete runs on the user still selected after the edit.
            App.click(form, "Delete");
            assertEquals("This record cannot be deleted.", App.lastMessage());
            assertNotNull(App.db().find(User.class, "tuser1"));
        } finally {
            App.edt(form::dispose);
        }
    }
}
