/*
 * Checks the cached tables and rules of Variables against the seeded database through one shared
 * entity manager. The start method opens it, logs in as admin and hands it to Variables. The SSS
 * test adds two bracket rows and reloads the cache. In finally it removes them and reloads again,
 * so the other tests see only the seeded rows.
 */
package common;

import entity.Employee;
import entity.Payroll;
import entity.Ssstable;
import entity.User;
import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * The payroll rules of Variables on the seeded database, loaded the way the start loads them.
 */
public class VariablesTest {

    /**
     * Shared by every test. Both the rows the tests add and the cache of Variables are loaded
     * through it.
     */
    private static EntityManager em;

    @BeforeClass
    public static void start() {
        em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The user is set before Variables loads, matching the order the class comment describes
        // for the program's start.
        LoginInfo.setUser(em.find(User.class, "admin"), em);
        Variables.setEntityManager(em);
    }

    @Test
    public void setEntityManagerLoadsEveryCachedTable() {
        assertNotNull(Variables.getSettings());
        assertEquals(Integer.valueOf(1), Variables.getCurrentPeriod().getPeriodID());
        // These are the values this test expects from the seeded settings row.
        assertEquals(314, Variables.getDaysInYear());
        assertNotNull(Variables.getLeavebasisList());
    }

    @Test
    public void sssBracketsAreHalfOpen() {
        // Two adjacent brackets share the bound 2000, which shows which side owns an edge.
        Ssstable low = sss(1000, 2000);
        Ssstable high = sss(2000, 3000);
        em.getTransaction().begin();
        em.persist(low);
        em.persist(high);
        em.getTransaction().commit();
        try {
            // Without a reload, the cache would not contain the two new rows.
            Variables.reload();
            assertEquals(low, Variables.getSssBracket(1000d));
            assertEquals(low, Variables.getSssBracket(1999.99));
            // 2000 is the upper bound of low and the lower bound of high. It lands in high, so
            // each bracket is [from, to).
            assertEquals(high, Variables.getSssBracket(2000d));
            // Nothing starts at 3000, and 999.99 is under every added bracket, so both find no
            // row.
            assertNull(Variables.getSssBracket(3000d));
            assertNull(Variables.getSssBracket(999.99));
        } finally {
            em.getTransaction().begin();
            em.remove(low);
            em.remove(high);
            em.getTransaction().commit();
            // A second reload drops the removed rows from the cache, even when an assertion
            // failed.
            Variables.reload();
        }
    }

    @Test
    public void withholdingTaxMonthlyAndSemiMonthly() {
        // monthly: bracket 2 starts at 20833, 15% over it
        assertEquals(625.05, Variables.getTax("M", 25000d, true), 0.001);
        // an amount on a threshold belongs to that bracket: fixed 1875 and nothing over it
        assertEquals(1875, Variables.getTax("M", 33333d, true), 0.001);
        // semi-monthly: thresholds and fixed amounts halved, rates kept
        assertEquals(312.525, Variables.getTax("M", 12500d, false), 0.001);
        // 16666.5 is half of 33333, so it gets half the fixed 1875, which is 937.5.
        assertEquals(937.5, Variables.getTax("M", 16666.5, false), 0.001);
        // below every bracket, and a status without a table row
        assertEquals(0, Variables.getTax("M", -1d, true), 0);
        // An unknown status code finds no tax row and yields zero, not an error.
        assertEquals(0, Variables.getTax("XX", 50000d, true), 0);
    }

    @Test
    public void annualTaxAtABracketEdge() {
        // a balance exactly on a threshold falls into the lower bracket
        assertEquals(22500, Variables.getTaxAnnual(400000d), 0.001);
        assertEquals(1875.2, Variables.getTaxAnnual(400001d), 0.001);
        assertEquals(0, Variables.getTaxAnnual(250000d), 0);
    }

    @Test
    public void yearlySumsOfAnEmployeeWithoutPayrollsAreZero() {
        // The employee is never persisted, so no payroll row matches it and every yearly sum is
        // zero.
        Employee employee = new Employee();
        employee.setEmployeeCode("TNOPAY");
        Payroll p = new Payroll();
        p.setEmployeeCode(employee);
        assertEquals(0, Variables.getTotalWagesInAYear(p), 0);
        assertEquals(0, Variables.getTaxInAYear(p), 0);
        assertEquals(0, Variables.getSSSPHICHDMFInAYear(p), 0);
        assertEquals(0, Variables.getEmployedDaysInAYear(p), 0);
    }

    /**
     * Builds an unsaved bracket covering [from, to). Contributions are taken from the lower bound,
     * so 1000 gives 50 and 100.
     */
    private static Ssstable sss(double from, double to) {
        Ssstable s = new Ssstable();
        s.setSalaryFrom(from);
        s.setSalaryTo(to);
        s.setEmployeeContribution(from / 20);
        s.setEmployerContribution(from / 10);
        s.setEmployeeCompensation(10d);
        return s;
    }
}
