package form.transaction;

import entity.Payroll;
import form.App;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Last Pay of T7E3: separated after exactly four years at 1,000 a day, one payroll of 10,000 (tax
 * 150, contributions 650, 80 h) this year, 8 h worked in P and a loan of 600 outstanding.
 */
public class LastPayEntryTest {

    @Before
    public void setUp() throws Exception {
        PayrollFixture.use();
    }

    @After
    public void tearDown() {
        PayrollFixture.restore();
    }

    @Test
    public void computesTheLastPayOfASeparatedEmployee() throws Exception {
        LastPayEntry form = App.open("Last Pay");
        try {
            JTable employees = App.field(form, "employeeTable");
            App.edt(() -> {
                for (int row = 0; row < employees.getRowCount(); row++) {
                    if ("77003".equals(employees.getValueAt(row, 0))) {
                        employees.setRowSelectionInterval(row, row);
                    }
                }
            });
            App.click(form, "Generate");
            Payroll lastPay = PayrollFixture.payroll("T7E3");
            assertEquals(Character.valueOf('L'), lastPay.getType());
            assertEquals(1000, lastPay.getTotalWages(), 0.005);
            assertEquals(0, lastPay.getSss() + lastPay.getPhilhealth() + lastPay.getPagibig(), 0.005);
            // the outstanding loan is deducted in full
            assertEquals(600, lastPay.getDeduction(), 0.005);
            assertEquals(400, lastPay.getNet(), 0.005);

            assertEquals(11000, shown(form, "wagesInAYearField"), 0.005);
            assertEquals(650, shown(form, "contributionsInAYearField"), 0.005);
            assertEquals(150, shown(form, "taxInAYearField"), 0.005);
            // 11 days employed: (88 h x 125) / 12
            assertEquals(916.67, shown(form, "thirteenMonthPayField"), 0.005);
            // 1,000 x 22.5 x 4 years
            assertEquals(90000, shown(form, "separationPayField"), 0.005);
            // no annual tax on 10,350, so the 150 withheld comes back
            assertEquals(-150, shown(form, "taxDueField"), 0.005);
            assertEquals(400 + 916.67 + 90000 + 150, shown(form, "totalLastPayField"), 0.005);

            // the loan left out on the Include column is not deducted
            JTable loans = PayrollEntry.findTable(App.field(form, "loanPanel"));
            App.edt(() -> loans.setValueAt(false, 0, 3));
            assertEquals(1000, shown(form, "netField"), 0.005);
            App.click(form, "Save");
            lastPay = PayrollFixture.payroll("T7E3");
            assertEquals(1000, lastPay.getNet(), 0.005);
            assertEquals(0, lastPay.getAdjustmentList().size());

            App.answerOption(JOptionPane.YES_OPTION);
            App.click(form, "Delete");
            assertNull(PayrollFixture.payroll("T7E3"));
        } finally {
            App.edt(form::dispose);
        }
    }

    private static double shown(LastPayEntry form, String name) throws Exception {
        return ((Number) ((JFormattedTextField) App.field(form, name)).getValue()).doubleValue();
    }
}
