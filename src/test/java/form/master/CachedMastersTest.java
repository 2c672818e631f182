/*
 * Checks that the cached masters keep the Variables cache in step with the database. SSS brackets
 * and tax rows are looked up through Variables after each save, edit and delete, and Payroll
 * Settings are compared both in the database and in Variables. The shared form field lets the
 * @After method dispose whichever form a test opened, even when an assertion fails midway. The
 * settings test also saves in an SSS form, so the cache is reloaded by another master while the
 * stored settings must survive.
 */
package form.master;

import common.Variables;
import entity.Settings;
import form.App;
import form.BaseForm;
import java.io.File;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * The masters whose rows Variables caches for payroll: a save, and a delete, reach the cache.
 */
public class CachedMastersTest {

    /**
     * Holds the form the running test opened, so dispose can close it after a failure too.
     */
    private BaseForm form;

    @After
    public void dispose() throws Exception {
        if (form != null) {
            App.edt(form::dispose);
        }
    }

    @Test
    public void sssBracketsReachPayrollOnSaveAndLeaveOnDelete() throws Exception {
        // Clears a bracket starting at 900000 left by an earlier run.
        execute("DELETE FROM Ssstable s WHERE s.salaryFrom = 900000");
        BaseMaster sss = App.open("SSS");
        form = sss;
        add(sss, "ssstablePanel", "salaryFromField", 900000d, "salaryToField", 900100d, "employeeContributionField", 11d,
                "employerContributionField", 22d);
        App.click(sss, "Save");
        // Employee compensation is the one value left out, so the first save is refused.
        assertEquals("Value required for Employee Compensation", App.lastMessage());
        set(sss, "ssstablePanel", "employeeCompensationField", 3d);
        App.click(sss, "Save");
        // 900050 lies inside the new 900000 to 900100 bracket, so the lookup reaches the row just
        // saved.
        assertEquals(22d, Variables.getSssBracket(900050d).getEmployerContribution(), 0);
        // an edited bracket replaces the copy payroll holds
        App.click(sss, "Edit");
        set(sss, "ssstablePanel", "employerContributionField", 33d);
        App.click(sss, "Save");
        assertEquals(33d, Variables.getSssBracket(900050d).getEmployerContribution(), 0);
        App.click(sss, "Delete");
        // After the delete no cached bracket covers 900050.
        assertNull(Variables.getSssBracket(900050d));
    }

    @Test
    public void taxRowNeedsTheSharedBracketRowAndReachesPayroll() throws Exception {
        // Clears the T4 status left by an earlier run.
        execute("DELETE FROM Taxtable t WHERE t.wtaxStatus = 'T4'");
        BaseMaster tax = App.open("Tax");
        form = tax;
        add(tax, "taxtablePanel", "wtaxStatusField", "T4", "descriptionField", "Test Status", "amount1Field", 0d,
                "amount2Field", 10000d);
        // Amounts 3 through 8 all get 1e12, far above the 20000 income looked up after the save.
        for (int i = 3; i <= 8; i++) {
            set(tax, "taxtablePanel", "amount" + i + "Field", 1e12);
        }
        set(tax, "taxbracketPanel", "annual1Field", null);
        App.click(tax, "Save");
        // The shared bracket row's field was emptied, so the save is refused until it gets a
        // value.
        assertEquals("Value required for Annual 1", App.lastMessage());
        set(tax, "taxbracketPanel", "annual1Field", 0d);
        App.click(tax, "Save");
        // bracket 2 of the seeded bracket row: no fixed amount, 15 % above the threshold
        assertEquals(1500d, Variables.getTax("T4", 20000d, true), 0.001);
        // a cancelled edit shows the stored bracket row again
        App.click(tax, "Edit");
        set(tax, "taxbracketPanel", "annual1Field", 5d);
        App.click(tax, "Cancel");
        // The value is read as a Number, since the formatted field may hold any numeric type.
        assertEquals(0d, ((Number) ((JFormattedTextField) App.field(App.field(tax, "taxbracketPanel"), "annual1Field")).getValue())
                .doubleValue(), 0);
        App.click(tax, "Delete");
        // With the row deleted, the lookup for T4 returns 0.
        assertEquals(0d, Variables.getTax("T4", 20000d, true), 0);
    }

    @Test
    public void payrollSettingsRefusesAMissingNameAndReachesPayroll() throws Exception {
        form = App.open("Payroll Settings");
        JTextField name = App.field(form, "companyNameField");
        JFormattedTextField days = App.field(form, "daysInYearField");
        // A name of one space counts as missing.
        App.edt(() -> name.setText(" "));
        App.click(form, "Save");
        assertEquals("Value required for Company Name", App.lastMessage());
        try {
            App.edt(() -> {
                name.setText("Company");
                days.setValue(313L);
            });
            File logo = new File("src/main/resources/report/LogoFinal.png");
            // Queues the chooser's answer before the click that opens it; true approves the file.
            App.answerFile(logo, true);
            App.click(form, "Upload Logo");
            App.click(form, "Save");
            assertEquals("Settings saved.", App.lastMessage());
            // Settings is looked up by the key true.
            assertEquals(313, App.db().find(Settings.class, true).getDaysInYear());
            assertEquals(logo.length(), App.db().find(Settings.class, true).getLogo().length);
            assertEquals(313, Variables.getDaysInYear());
            // a save in another cached master reloads Variables and keeps the saved settings
            execute("DELETE FROM Ssstable s WHERE s.salaryFrom = 900000");
            BaseMaster sss = App.open("SSS");
            add(sss, "ssstablePanel", "salaryFromField", 900000d, "salaryToField", 900100d, "employeeContributionField", 11d,
                    "employerContributionField", 22d, "employeeCompensationField", 3d);
            App.click(sss, "Save");
            App.click(sss, "Delete");
            App.edt(sss::dispose);
            assertEquals(313, Variables.getDaysInYear());
        } finally {
            // Runs whether or not the checks passed: it clears the logo straight in the database,
            // then saves 314 days through the form. The checks after the block expect that save to
            // leave Variables with 314 days and no logo.
            EntityManager em = App.db();
            em.getTransaction().begin();
            em.find(Settings.class, true).setLogo(null);
            em.getTransaction().commit();
            App.edt(() -> days.setValue(314L));
            App.click(form, "Save");
        }
        assertEquals(314, Variables.getDaysInYear());
        assertNull(Variables.getSettings().getLogo());
    }
}
