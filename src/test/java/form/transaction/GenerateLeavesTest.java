/*
 * Builds two employees with VL and SL credits and a payroll in the current period, then saves a
 * leave basis through Leave Credit Update and opens Generate Leaves from it. A first run includes
 * an employee no basis fits and must stop with nothing stored; a second run with the fitting
 * employee alone must succeed. The checks then cover the new active credits, the inactive old
 * ones, the SL balance turned into an A-0036 adjustment added to the payroll, and the basis
 * leaving the cached list on Delete. clean runs before the test and in finally.
 */
package form.transaction;

import common.Variables;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeeleave;
import entity.Leavetype;
import entity.Payroll;
import entity.Period;
import form.App;
import form.BaseForm;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Generate Leaves, opened from Leave Credit Update: the basis saved there gives the checked
 * employee's new VL and SL credits, and the old SL balance becomes an earning on the payroll of
 * the period.
 */
public class GenerateLeavesTest {

    /**
     * The second employee is CODE + "X", so the LIKE 'TGLEMP1%' queries match both employees while
     * the equality queries match only the first.
     */
    private static final String CODE = "TGLEMP1";

    @Test
    public void generatesTheCheckedEmployeesCreditsFromTheSavedBasis() throws Exception {
        App.start();
        clean();
        EntityManager em = App.db();
        em.getTransaction().begin();
        // Pay level 90.5 lies within the basis range of 90 to 91 saved below; 95.5 lies outside
        // it.
        Employee e = employee(em, CODE, "TGL1", 90.5);
        // a level that no basis row holds
        employee(em, CODE + "X", "TGL2", 95.5);
        // ten days at 1,000 in the current period
        Payroll payroll = new Payroll();
        // 80 regular hours at 1000 a day makes ten days, or 10000 in wages.
        payroll.setPayrollNo("TGLPAY1");
        payroll.setEmployeeCode(e);
        payroll.setPeriodID(em.find(Period.class, Variables.getCurrentPeriod().getPeriodID()));
        payroll.setAdjustmentList(new ArrayList<>());
        payroll.setRatePerDay(1000);
        payroll.setRegularWork(80);
        payroll.setTotalWages(10000);
        em.persist(payroll);
        em.getTransaction().commit();

        BaseForm basis = App.open("Leave Credit Update");
        App.click(basis, "Add");
        Object panel = App.field(basis, "leaveBasisPanel");
        String[] fields = {"levelFromField", "levelToField", "yearOfServiceField", "vlField", "slField"};
        // credits of this run only, so that a basis row an earlier run left in the cache cannot pass
        float vl = 10 + new java.util.Random().nextInt(80);
        // In the order of fields: levels 90 to 91, three years of service, the random VL credit
        // and an SL credit of 11.
        double[] values = {90, 91, 3, vl, 11};
        for (int i = 0; i < fields.length; i++) {
            JFormattedTextField f = App.field(panel, fields[i]);
            double v = values[i];
            // v is copied into a local for each field so the lambda captures that field's value
            // and not the loop index.
            App.edt(() -> f.setValue(v));
        }
        App.click(basis, "Save");
        App.click(basis, "Generate Leaves");
        GenerateLeaves form = null;
        // Generate Leaves is found as the showing GenerateLeaves frame; if several show, the last
        // one found is used.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof GenerateLeaves && f.isShowing()) {
                form = (GenerateLeaves) f;
            }
        }
        try {
            // the employee whom no basis fits stops the run, and nothing of it is stored
            generate(form, "No leave basis", "TGL1", "TGL2");
            // Two employees with a VL and an SL credit each make four rows, and none may have
            // turned inactive.
            assertEquals(0L, App.db().createQuery("SELECT COUNT(l) FROM Employeeleave l WHERE l.employeeCode.employeeCode"
                    + " LIKE 'TGLEMP1%' AND l.status = 'I'").getSingleResult());
            assertEquals(4, App.db().createQuery("SELECT l FROM Employeeleave l WHERE l.employeeCode.employeeCode"
                    + " LIKE 'TGLEMP1%'").getResultList().size());

            generate(form, "Done.", "TGL1");
            List<Employeeleave> active = credits("A");
            // After the run the first employee holds exactly the two new active credits, and both
            // old credits become inactive.
            assertEquals(2, active.size());
            assertEquals(vl, allocated(active, "VL"), 0);
            assertEquals(11f, allocated(active, "SL"), 0);
            assertEquals(2, credits("I").size());
            Employeeadjustment converted = App.db().createQuery("SELECT a FROM Employeeadjustment a WHERE a.employeeCode.employeeCode = :c", Employeeadjustment.class)
                    .setParameter("c", CODE).getSingleResult();
            // The SL balance of 5 allocated less 2 used leaves 3 days, and at the salary of 1000 a
            // day that makes 3000.
            assertEquals(3000d, converted.getAmount(), 0.001);
            assertEquals("A-0036", converted.getAdjustmentTypeCode().getAdjustmentTypeCode());
            payroll = App.db().find(Payroll.class, "TGLPAY1");
            // Wages grow from 10000 by the 3000 earning to 13000, and net must equal that too.
            assertEquals(13000, payroll.getTotalWages(), 0.005);
            assertEquals(13000, payroll.getNet(), 0.005);

            App.edt(form::dispose);
            // After Delete, the cached basis list must no longer hold a row starting at level 90.
            App.click(basis, "Delete");
            for (entity.Leavebasis b : common.Variables.getLeavebasisList()) {
                assertNotEquals(90d, b.getLevelFrom(), 0);
            }
        } finally {
            // Disposed again in finally so a failed assertion still closes both windows before
            // clean runs.
            App.edt(form::dispose);
            App.edt(basis::dispose);
            clean();
        }
    }

    /** Removes the test employees, whom other payroll runs would list, with their credits. */
    private static void clean() {
        EntityManager em = App.db();
        em.getTransaction().begin();
        em.createQuery("DELETE FROM Adjustment a WHERE a.employeeAdjustmentID.employeeCode.employeeCode = :c").setParameter("c", CODE).executeUpdate();
        em.createQuery("DELETE FROM Employeeadjustment a WHERE a.employeeCode.employeeCode = :c").setParameter("c", CODE).executeUpdate();
        em.createQuery("DELETE FROM Payroll p WHERE p.payrollNo = 'TGLPAY1'").executeUpdate();
        em.createQuery("DELETE FROM Employeeleave l WHERE l.employeeCode.employeeCode LIKE 'TGLEMP1%'").executeUpdate();
        em.createQuery("DELETE FROM Employee e WHERE e.employeeCode LIKE 'TGLEMP1%'").executeUpdate();
        em.createQuery("DELETE FROM Leavebasis l WHERE l.levelFrom = 90").executeUpdate();
        em.getTransaction().commit();
    }

    /** Checks only these employees, clicks Generate and waits for the run's closing message. */
    private static void generate(GenerateLeaves form, String message, String... ids) throws Exception {
        App.messages.clear();
        // Uncheck All clears the table first; then only rows whose column 0 ID is among ids get
        // column 5 ticked.
        App.click(form, "Uncheck All");
        JTable table = App.field(form, "employeeTable");
        App.edt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (List.of(ids).contains(table.getValueAt(r, 0))) {
                    table.setValueAt(true, r, 5);
                }
            }
        });
        App.click(form, "Generate");
        // Polls every 100 ms for up to 60 seconds. The wait ends once Generate is enabled again
        // and either the last message holds the expected text or any message is Done.; the
        // assertion below then requires the expected text.
        long end = System.currentTimeMillis() + 60000;
        while ((!App.button(form, "Generate").isEnabled() || !(String.valueOf(App.lastMessage()).contains(message)
                || App.messages.contains("Done."))) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(App.messages.toString(), String.valueOf(App.lastMessage()).contains(message));
    }

    /** An employee of 3.5 years at 1,000 a day holding a VL credit of 5 and an SL credit of 5 with 2 used. */
    private static Employee employee(EntityManager em, String code, String id, double level) {
        Employee e = new Employee();
        e.setEmployeeCode(code);
        e.setiDNo(id);
        e.setBiometricsNo(id);
        e.setLastName("Leaves");
        e.setFirstName("Test");
        e.setCategory('D');
        // Hired 3.5 years of 365.25 days before now, so years of service stay at three through the
        // year.
        e.setDateHired(new Date(System.currentTimeMillis() - (long) (3.5 * 365.25 * 86400000L)));
        e.setPayLevel(level);
        e.setSalary(1000d);
        e.setPayType('D');
        // VL 5 with none used and SL 5 with 2 used; the credits are persisted after the employee
        // they refer to.
        e.setEmployeeleaveList(new ArrayList<>(List.of(credit(em, e, "VL", 5, 0), credit(em, e, "SL", 5, 2))));
        em.persist(e);
        e.getEmployeeleaveList().forEach(em::persist);
        return e;
    }

    private static Employeeleave credit(EntityManager em, Employee e, String type, float allocated, double used) {
        Employeeleave l = new Employeeleave();
        l.setEmployeeCode(e);
        l.setLeaveTypeCode(em.find(Leavetype.class, type));
        l.setAllocated(allocated);
        l.setUsed(used);
        return l;
    }

    private static List<Employeeleave> credits(String status) {
        // Status is passed as a char because the query compares it with the status column as a
        // single character.
        return App.db().createQuery("SELECT l FROM Employeeleave l WHERE l.employeeCode.employeeCode = :c AND l.status = :s", Employeeleave.class)
                .setParameter("c", CODE).setParameter("s", status.charAt(0)).getResultList();
    }

    /**
     * Returns the allocation of the first credit of the given type, and throws AssertionError when
     * the list holds none.
     */
    private static float allocated(List<Employeeleave> list, String type) {
        for (Employeeleave l : list) {
            if (type.equals(l.getLeaveTypeCode().getLeaveTypeCode())) {
                return l.getAllocated();
            }
        }
        throw new AssertionError("no " + type);
    }
}
