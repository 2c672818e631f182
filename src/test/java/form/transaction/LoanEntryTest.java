/*
 * Drives the Loan Entry form to store a loan for T7E4 and follows it through Generate Payroll. The
 * loan is saved first. A generation while it is unapproved must deduct nothing. It is then
 * approved on the same open form, and the payroll is deleted and generated again, which must
 * deduct the quincena's share. The Generate Payroll form stays open across both runs, and all
 * reads go afresh through App.db().
 */
package form.transaction;

import entity.Adjustment;
import entity.Adjustmenttype;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import form.App;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import lookup.BaseLookup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Loan Entry: a VALE loan (A-0003) of T7E4 stored, skipped by generation until approved, then
 * deducted by the next generation.
 */
public class LoanEntryTest {

    @Before
    public void setUp() throws Exception {
        // use() deletes T7E4's adjustments and payrolls, so loan() below finds exactly the one row
        // this test saves.
        PayrollFixture.use();
    }

    @After
    public void tearDown() {
        PayrollFixture.restore();
    }

    @Test
    public void aLoanIsStoredApprovedAndDeductedByTheNextGeneration() throws Exception {
        LoanEntry form = App.open("Loan Entry");
        try {
            // The employee and adjustment type for the lookups are read through the form's own
            // entity manager rather than App.db().
            EntityManager em = form.getBaseEntityManager();
            App.click(form, "Add");
            App.edt(() -> {
                // The lambda catches the checked exceptions App.field can throw and rethrows them
                // unchecked.
                try {
                    ((BaseLookup) App.field(form, "employeeCodeField")).setEntity(em.find(Employee.class, "T7E4"));
                    ((BaseLookup) App.field(form, "adjustmentTypeCodeField")).setEntity(em.find(Adjustmenttype.class, "A-0003"));
                    ((BaseLookup) App.field(form, "periodStartField")).setEntity(PayrollFixture.period);
                    ((JFormattedTextField) App.field(form, "originalLoanAmountField")).setValue(5000.0);
                    ((JFormattedTextField) App.field(form, "monthlyField")).setValue(1000.0);
                    ((JFormattedTextField) App.field(form, "ratioField")).setValue(0.6);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            App.click(form, "Save");
            // getSingleResult fails on zero or several rows, so this also checks that Save stored
            // exactly one loan.
            Employeeadjustment loan = loan();
            // a balance left empty starts at the amount granted
            assertEquals(5000, loan.getAmount(), 0.005);
            assertEquals(1000, loan.getMonthly(), 0.005);
            assertEquals(PayrollFixture.period, loan.getPeriodStart());
            assertNull(loan.getApprovedBy());

            // The loan has no approver yet, so this generation must leave T7E4's payroll without
            // adjustments.
            GeneratePayroll generate = PayrollFixture.generate("T7E4");
            assertEquals(0, PayrollFixture.payroll("T7E4").getAdjustmentList().size());

            // Approve acts on the loan still shown in the form after Save.
            App.click(form, "Approve");
            loan = loan();
            assertEquals("admin", loan.getApprovedBy().getUserCode());
            assertNotNull(loan.getApprovedDate());

            // The unapproved run's payroll is deleted before generating again, and T7E4 is checked
            // once more before Generate.
            PayrollFixture.check(generate, "T7E4");
            App.answerOption(JOptionPane.YES_OPTION);
            App.click(generate, "Delete");
            PayrollFixture.await(generate);
            PayrollFixture.check(generate, "T7E4");
            App.click(generate, "Generate");
            PayrollFixture.await(generate);
            App.edt(generate::dispose);
            Payroll payroll = PayrollFixture.payroll("T7E4");
            List<Adjustment> deducted = payroll.getAdjustmentList();
            assertEquals(1, deducted.size());
            // the first quincena's share: 1,000 x 0.6
            assertEquals(600, deducted.get(0).getAmount(), 0.005);
            assertEquals(600, payroll.getDeduction(), 0.005);
            // The share deducted by the payroll is also recorded as paid on the loan.
            assertEquals(600, loan().getPaid(), 0.005);
        } finally {
            App.edt(form::dispose);
        }
    }

    /**
     * Only one adjustment row for T7E4 may exist when this runs.
     */
    private static Employeeadjustment loan() {
        return (Employeeadjustment) App.db().createQuery("SELECT e FROM Employeeadjustment e WHERE e.employeeCode.employeeCode = 'T7E4'")
                .getSingleResult();
    }
}
