package form.transaction;

import common.PayrollProcessing;
import entity.Dtr;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;
import form.App;
import java.util.ArrayList;
import javax.persistence.EntityManager;
import javax.swing.JOptionPane;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Generate Payroll: the checked employees' payrolls of the period, their figures checked by hand,
 * and Delete removing them again.
 */
public class GeneratePayrollTest {

    @Before
    public void setUp() throws Exception {
        PayrollFixture.use();
    }

    @After
    public void tearDown() {
        PayrollFixture.restore();
    }

    @Test
    public void generatesPayrollsThatFollowFromTheRowsAndDeletesThem() throws Exception {
        GeneratePayroll form = PayrollFixture.generate("T7E1", "T7E2");
        try {
            // 800 a day: Mon 8 h, Tue 8 h and 2 h approved overtime, Wed 8 h paid leave, Thu absent
            Payroll daily = PayrollFixture.payroll("T7E1");
            assertEquals(16, daily.getRegularWork(), 1e-9);
            assertEquals(8, daily.getLeaves(), 1e-9);
            assertEquals(8, daily.getAbsent(), 1e-9);
            assertEquals(2, daily.getRegularOT(), 1e-9);
            assertEquals(2400, daily.getRegularRate(), 0.005);
            // basic 2,400 + overtime 2 x 100 x 1.25 + the adjustment 300
            assertEquals(2950, daily.getTotalWages(), 0.005);
            // half of the fixed 700, 400 and 200; 2,300 taxable is under the first bracket
            assertEquals(350, daily.getSss(), 0.005);
            assertEquals(200, daily.getPhilhealth(), 0.005);
            assertEquals(100, daily.getPagibig(), 0.005);
            assertEquals(0, daily.getTax(), 0.005);
            // the loan's first quincena: 1,000 a month x 0.5
            assertEquals(500, daily.getDeduction(), 0.005);
            assertEquals(1800, daily.getNet(), 0.005);
            assertEquals(4, daily.getPayrollhoursList().size());
            assertEquals(2, daily.getAdjustmentList().size());
            assertTrue(daily.getPayrollNo().startsWith("PR-"));

            // 52,334 a month is 2,000 a day; half a month less the absent Thursday
            Payroll monthly = PayrollFixture.payroll("T7E2");
            assertEquals(24167, monthly.getTotalWages(), 0.005);
            // (24,167 - 650 - 20,833) x 15%
            assertEquals(402.60, monthly.getTax(), 0.005);
            // the absence is taken once, from the basic pay
            assertEquals(24167 - 650 - 402.60, monthly.getNet(), 0.005);

            PayrollFixture.check(form, "T7E1", "T7E2");
            App.answerOption(JOptionPane.YES_OPTION);
            App.click(form, "Delete");
            PayrollFixture.await(form);
            assertNull(PayrollFixture.payroll("T7E1"));
            assertNull(PayrollFixture.payroll("T7E2"));
            EntityManager em = App.db();
            assertEquals(0L, em.createQuery("SELECT COUNT(h) FROM Payrollhours h WHERE h.payrollNo.payrollNo = :no")
                    .setParameter("no", daily.getPayrollNo()).getSingleResult());
            Employeeadjustment loan = em.find(Employeeadjustment.class, daily.getAdjustmentList().get(0).getEmployeeAdjustmentID().getEmployeeAdjustmentID());
            assertEquals(0, loan.getPaid(), 0.005);
        } finally {
            App.edt(form::dispose);
        }
    }

    @Test
    public void closesANightShiftOfTheLastDayAndReusesTheDaysOnASecondRun() throws Exception {
        EntityManager em = App.db();
        em.getTransaction().begin();
        try {
            // two weeks after P, ending at 23:59 of its Thursday, so Friday's early punches are read
            Period period = new Period();
            period.setPeriodStart(PayrollFixture.day(14, "0:00"));
            period.setPeriodEnd(PayrollFixture.day(17, "23:59"));
            period.setQuincena((byte) 1);
            em.persist(period);
            em.persist(new Dtr(PayrollFixture.day(17, "22:00"), "C/In", "77004"));
            em.persist(new Dtr(PayrollFixture.day(18, "6:00"), "C/Out", "77004"));
            Payroll payroll = GeneratePayroll.createPayroll(em.find(Employee.class, "T7E4"), period, false, em);
            Payrollhours thursday = payroll.getPayrollhoursList().stream()
                    .filter(h -> h.getPayrollDate().equals(PayrollFixture.day(17, "0:00"))).findFirst().get();
            // 22:00 to 06:00 less the shift's hour of break
            assertNotNull(thursday.getOut1());
            assertEquals(7, thursday.getTotal(), 1e-9);

            new PayrollProcessing().generateHours(payroll, em, new ArrayList<>(payroll.getPayrollhoursList()));
            assertEquals(4, payroll.getPayrollhoursList().size());
        } finally {
            em.getTransaction().rollback();
        }
    }
}
