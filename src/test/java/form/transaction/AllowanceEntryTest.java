/*
 * Enters an allowance for T7E5 on the Allowance form, saves it, and checks the stored
 * Employeeadjustment: its type, monthly amount, ratio and starting period. It then runs a payroll
 * generation for T7E5 and checks that the allowance is paid. PayrollFixture.use runs before the
 * test and restore after it, and JUnit runs the @After method even when the test fails.
 */
package form.transaction;

import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import form.App;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import lookup.BaseLookup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Allowance (a hidden menu item): an allowance of T7E5 stored in the current period, and paid by
 * the next generation.
 */
public class AllowanceEntryTest {

    @Before
    public void setUp() throws Exception {
        PayrollFixture.use();
    }

    @After
    public void tearDown() {
        PayrollFixture.restore();
    }

    @Test
    public void anAllowanceIsStoredAndPaid() throws Exception {
        AllowanceEntry form = App.open("Allowance");
        try {
            // Entities for the lookups come from the form's own entity manager rather than
            // App.db().
            EntityManager em = form.getBaseEntityManager();
            App.click(form, "Add");
            App.edt(() -> {
                try {
                    ((BaseLookup) App.field(form, "employeeCodeField")).setEntity(em.find(Employee.class, "T7E5"));
                    ((BaseLookup) App.field(form, "adjustmentTypeCodeField")).setEntity(em.find(Adjustmenttype.class, "T7ALLOW"));
                    ((JFormattedTextField) App.field(form, "monthlyField")).setValue(1000.0);
                    ((JFormattedTextField) App.field(form, "ratioField")).setValue(0.5);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            App.click(form, "Save");
        } finally {
            // Disposed in finally so a failing step does not leave the window open for later
            // tests.
            App.edt(form::dispose);
        }
        // getSingleResult needs exactly one adjustment of T7E5, so a leftover or doubled save
        // fails here.
        Employeeadjustment allowance = (Employeeadjustment) App.db().createQuery(
                "SELECT e FROM Employeeadjustment e WHERE e.employeeCode.employeeCode = 'T7E5'").getSingleResult();
        assertEquals("T7ALLOW", allowance.getAdjustmentTypeCode().getAdjustmentTypeCode());
        assertEquals(1000, allowance.getMonthly(), 0.005);
        assertEquals(0.5, allowance.getRatio(), 1e-6);
        assertEquals(PayrollFixture.period, allowance.getPeriodStart());

        // generate returns a form, which is disposed on the event thread once the run is over.
        App.edt(PayrollFixture.generate("T7E5")::dispose);
        Payroll payroll = PayrollFixture.payroll("T7E5");
        assertEquals(1, payroll.getAdjustmentList().size());
        // One Adjustment row on the payroll, paying monthly 1000 × ratio 0.5 = 500 as earning.
        assertEquals(500, payroll.getEarning(), 0.005);
    }
}
