/*
 * Opens each Maintenance master form in turn, adds a record through its panel, and reads the
 * stored entity back to check its fields, its type code or a derived value. The save helper opens
 * a form, fills it and clicks Save. The shared form field lets a test close one form before
 * opening the next, while @After closes the last one. Keys start with T, and each test first
 * deletes its own keys so that reruns start from the same state.
 */
package form.master;

import entity.Branch;
import entity.Holiday;
import entity.Holidayposition;
import entity.Leavetype;
import entity.Level;
import entity.Performance;
import entity.Performancegroup;
import entity.Period;
import entity.Position;
import entity.Reason;
import entity.Series;
import entity.Shift;
import entity.Usergroup;
import form.App;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;
import static form.master.MasterSteps.*;
import static org.junit.Assert.*;

/**
 * Each master of the Maintenance menu (Bank's whole cycle is in BankMasterTest): what its add
 * stores of its own fields, type and form function.
 */
public class MasterFormsTest {

    /**
     * Holds the form currently open. Each save or open reassigns it, and the teardown and the
     * tests that inspect the form's list read it.
     */
    private BaseMaster form;

    @After
    public void dispose() throws Exception {
        if (form != null) {
            App.edt(form::dispose);
        }
    }

    /**
     * Fields come as name, value pairs passed on to MasterSteps.add. The opened form is kept in
     * the field for the steps that follow.
     */
    private void save(String command, String panel, Object... fields) throws Exception {
        form = App.open(command);
        add(form, panel, fields);
        App.click(form, "Save");
        // A successful save leaves Save disabled. If the button stays enabled, the form's last
        // message becomes the failure text.
        assertFalse(App.lastMessage(), App.button(form, "Save").isEnabled());
    }

    @Test
    public void branchReasonLeaveTypeAndSeriesStoreTheirFields() throws Exception {
        execute("DELETE FROM Branch b WHERE b.branchCode = 'TBR1'");
        execute("DELETE FROM Reason r WHERE r.reasonCode = 'TRS1'");
        execute("DELETE FROM Leavetype l WHERE l.leaveTypeCode = 'TLT1'");
        execute("DELETE FROM Series s WHERE s.seriesCode = 'TS-'");
        // The status box shows Inactive, which is stored as the character 'I'.
        save("Branch", "branchPanel", "branchCodeField", "TBR1", "branchNameField", "Test Branch", "statusField", "Inactive");
        EntityManager db = App.db();
        assertEquals("Test Branch", db.find(Branch.class, "TBR1").getBranchName());
        assertEquals('I', db.find(Branch.class, "TBR1").getStatus());
        // Closes this form before the next save opens another, while the local db manager keeps
        // serving the finds.
        dispose();
        save("Reason for Separation", "reasonPanel", "reasonCodeField", "TRS1", "descriptionField", "Resigned");
        assertEquals("Resigned", db.find(Reason.class, "TRS1").getDescription());
        dispose();
        save("Leave Type", "leaveTypePanel", "leaveTypeCodeField", "TLT1", "descriptionField", "Test Leave", "paidField", true);
        assertTrue(db.find(Leavetype.class, "TLT1").isPaid());
        dispose();
        save("Series", "seriesPanel", "seriesCodeField", "TS-", "lastNumberField", 7L, "lengthField", 3L);
        Series series = db.find(Series.class, "TS-");
        assertEquals(7, (int) series.getLastNumber());
        assertEquals(3, (int) series.getLength());
    }

    @Test
    public void positionDivisionAndCostCenterKeepTheirOwnType() throws Exception {
        execute("DELETE FROM Position p WHERE p.positionCode IN ('TPOS1', 'TDIV1', 'TCC1')");
        // Three menu commands share one panel and one entity. Each row holds the command, the key
        // and the type character it must store.
        String[][] kinds = {{"Position", "TPOS1", "P"}, {"Division", "TDIV1", "D"}, {"Cost Center", "TCC1", "C"}};
        for (String[] kind : kinds) {
            // The confidentiality label Manager is stored as 2.
            save(kind[0], "positionPanel", "positionCodeField", kind[1], "positionNameField", kind[0] + " T4", "confiField", "Manager");
            Position p = App.db().find(Position.class, kind[1]);
            assertEquals(kind[2].charAt(0), (char) p.getType());
            assertEquals(2, p.getConfi());
            // The form's list must hold only rows of the command's own type; for example, Division
            // lists only type 'D'.
            for (Object o : form.baseList) {
                assertEquals(kind[2].charAt(0), (char) ((Position) o).getType());
            }
            dispose();
        }
    }

    @Test
    public void levelStoresItsConfiAndRatios() throws Exception {
        execute("DELETE FROM Level l WHERE l.levelCode = 'TLVL1'");
        // The label Officer is stored as confidentiality 1. The ratio field takes a double, which
        // is read back as a float.
        save("Level", "levelPanel", "levelCodeField", "TLVL1", "levelNameField", "Test Level", "confiField", "Officer",
                "sssRatioField", 0.5);
        Level level = App.db().find(Level.class, "TLVL1");
        assertEquals(1, level.getConfi());
        assertEquals(0.5f, level.getSssRatio(), 0.0001);
    }

    @Test
    public void shiftStoresItsTimesAndComputesItsHours() throws Exception {
        execute("DELETE FROM Shift s WHERE s.shiftCode IN ('TSH1', 'TSH2')");
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // The times are parsed with hours and minutes only, so the stored time prints with zero
        // seconds.
        save("Shift", "shiftPanel", "shiftCodeField", "TSH1", "in1Field", hm.parse("08:00"), "out1Field", hm.parse("12:00"),
                "in2Field", hm.parse("13:00"), "out2Field", hm.parse("16:00"), "graveyardField", true);
        Shift shift = App.db().find(Shift.class, "TSH1");
        assertEquals("08:00:00", shift.getIn1().toString());
        assertEquals("16:00:00", shift.getOut2().toString());
        assertTrue(shift.isGraveyard());
        // Hours add both halves: 08:00 to 12:00 is 4 and 13:00 to 16:00 is 3, giving 7.
        assertEquals(7d, shift.getHours(), 0.001);
        // overnight, 22:00 to 06:00 is 8 hours
        dispose();
        save("Shift", "shiftPanel", "shiftCodeField", "TSH2", "in1Field", hm.parse("22:00"), "out1Field", hm.parse("06:00"));
        assertEquals(8d, App.db().find(Shift.class, "TSH2").getHours(), 0.001);
    }

    @Test
    public void periodFormsListAndAddOnlyTheirKind() throws Exception {
        // The cleanup and both adds use the same start value, so rows from an earlier run are
        // removed. The deprecated constructor counts years from 1900 and months from zero.
        Date start = new Date(131, 0, 1);
        execute("DELETE FROM Period p WHERE p.periodStart = ?1", start);
        // Each kind pairs a menu command with the type character its period must get.
        String[][] kinds = {{"Period(Direct)", "Q"}, {"Period(Agency)", "W"}};
        for (String[] kind : kinds) {
            save(kind[0], "periodPanel", "yearMonthField", "203101", "periodStartField", start,
                    "periodEndField", new Date(131, 0, 7));
            // The period's ID is not known beforehand, so the saved period is taken from the form.
            Period p = (Period) form.fetchEntityFromList();
            assertEquals(kind[1].charAt(0), (char) App.db().find(Period.class, p.getPeriodID()).getType());
            // the quincena the box shows on add is the one saved
            assertEquals(1, App.db().find(Period.class, p.getPeriodID()).getQuincena());
            for (Object o : form.baseList) {
                assertEquals(kind[1].charAt(0), (char) ((Period) o).getType());
            }
            // The period is deleted before the next kind is added with the same start value.
            App.click(form, "Delete");
            assertNull(App.db().find(Period.class, p.getPeriodID()));
            dispose();
        }
    }

    @Test
    public void holidayStoresItsTypeAndDivisions() throws Exception {
        Date date = new Date(131, 0, 2);
        // Division rows point at the holiday, so they are removed before the holiday itself.
        execute("DELETE FROM Holidayposition h WHERE h.holidayID.date = ?1", date);
        execute("DELETE FROM Holiday h WHERE h.date = ?1", date);
        EntityManager em = App.db();
        // Seeds division THDIV once, in its own transaction. Later runs reuse it, and this test
        // never deletes it.
        if (em.find(Position.class, "THDIV") == null) {
            em.getTransaction().begin();
            Position d = new Position();
            d.setPositionCode("THDIV");
            d.setPositionName("Holiday Division");
            d.setType('D');
            em.persist(d);
            em.getTransaction().commit();
        }
        form = App.open("Holiday");
        add(form, "holidayPanel", "descriptionField", "Test Holiday", "dateField", date, "typeField", "Special",
                "divisionField", form.getBaseEntityManager().find(Position.class, "THDIV"));
        javax.swing.JButton addDivision = App.field(App.field(form, "holidayPanel"), "addDivisionButton");
        // The division chosen in divisionField joins the holiday only after Add Division is
        // clicked.
        App.edt(addDivision::doClick);
        App.click(form, "Save");
        Holiday holiday = App.db().find(Holiday.class, ((Holiday) form.fetchEntityFromList()).getHolidayID());
        assertEquals("Special", holiday.getType());
        List<Holidayposition> divisions = App.db().createQuery("SELECT h FROM Holidayposition h WHERE h.holidayID = :h")
                .setParameter("h", holiday).getResultList();
        // get(0) throws if the save stored no division row.
        assertEquals("THDIV", divisions.get(0).getPosition().getPositionCode());

        // a division taken off in an edit leaves the database with the save
        App.click(form, "Edit");
        JTable divisionTable = App.field(App.field(form, "holidayPanel"), "divisionTable");
        // Selects the only division row, so Remove has a row to take off.
        App.edt(() -> divisionTable.setRowSelectionInterval(0, 0));
        App.click(form, "Remove");
        App.click(form, "Save");
        assertEquals(0L, App.db().createQuery("SELECT COUNT(h) FROM Holidayposition h WHERE h.holidayID = :h")
                .setParameter("h", holiday).getSingleResult());
        App.click(form, "Delete");
        assertNull(App.db().find(Holiday.class, holiday.getHolidayID()));
    }

    @Test
    public void accessGroupStoresItsRights() throws Exception {
        execute("DELETE FROM Usergroup u WHERE u.groupCode = 'TGRP1'");
        // Rights are one string with one right per line, and they are stored as typed.
        save("Access Group", "usergroupPanel", "groupCodeField", "TGRP1", "descriptionField", "Test Group",
                "rightsField", "Bank - View\nBank - Add");
        assertEquals("Bank - View\nBank - Add", App.db().find(Usergroup.class, "TGRP1").getRights());
    }

    @Test
    public void performanceStoresItsGroup() throws Exception {
        execute("DELETE FROM Performance p WHERE p.performanceCode = 'TPF1'");
        execute("DELETE FROM Performancegroup p WHERE p.performanceGroupCode = 'TPG1'");
        // The group must exist before the Performance form's lookup can be given it.
        save("Performance Group", "performancegroupPanel", "performanceGroupCodeField", "TPG1", "descriptionField", "Test Group");
        assertNotNull(App.db().find(Performancegroup.class, "TPG1"));
        dispose();
        form = App.open("Performance");
        add(form, "performancePanel", "performanceCodeField", "TPF1", "descriptionField", "Test Performance",
                "performanceGroupCodeField", form.getBaseEntityManager().find(Performancegroup.class, "TPG1"));
        App.click(form, "Save");
        assertEquals("TPG1", App.db().find(Performance.class, "TPF1").getPerformanceGroupCode().getPerformanceGroupCode());
    }
}
