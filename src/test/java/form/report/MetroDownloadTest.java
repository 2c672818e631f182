/*
 * Seeds two companies, three employees and one payroll per employee in the current period, then
 * drives the Bank Transmittal form. Load needs a company, and only the banked employee of that
 * company is listed. Download Files writes one line per row to a file named after the period end.
 * Employees and companies are inserted with INSERT IGNORE and kept, while the payroll rows are
 * removed again in finally.
 */
package form.report;

import common.Variables;
import entity.Adjustmenttype;
import form.App;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import javax.swing.JMenuItem;
import lookup.BaseLookup;
import lookup.LookupSteps;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Bank Transmittal: the net pays of the current period's payrolls of a company's employees with
 * a bank account are loaded and written to the bank file.
 */
public class MetroDownloadTest {

    @Test
    public void loadsACompanysNetPaysAndWritesTheBankFile() throws Exception {
        // The form is opened from a report menu item rather than by command, so after the click it
        // is looked up among the frames.
        JMenuItem item = App.field(App.start(), "payrollReportsMenuItem1");
        int period = Variables.getCurrentPeriod().getPeriodID();
        // Only TMET1 has both company TMCO1 and a bank account, so it is the one row Load must
        // show.
        LookupSteps.sql("DELETE FROM payroll WHERE PayrollNo LIKE 'TMPAY%'",
                "INSERT IGNORE INTO adjustmenttype (AdjustmentTypeCode, Description, Type, Status) VALUES"
                + " ('TMCO1', 'Metro Co', 'E', 'A'), ('TMCO2', 'Other Co', 'E', 'A')",
                "INSERT IGNORE INTO position (PositionCode, PositionName, Confi, Status) VALUES ('TMPOS', 'Clerk', 0, 'A')",
                "INSERT IGNORE INTO employee (EmployeeCode, IDNo, LastName, FirstName, Status, Type, MovementType,"
                + " Company, PositionCode, BankAccountNo) VALUES"
                + " ('TMET1', '730321', 'Banked', 'Bea', 'A', 'D', 'N', 'TMCO1', 'TMPOS', '001234567890'),"
                + " ('TMET2', '730322', 'Cash', 'Cal', 'A', 'D', 'N', 'TMCO1', 'TMPOS', NULL),"
                + " ('TMET3', '730323', 'Elsewhere', 'Eli', 'A', 'D', 'N', 'TMCO2', 'TMPOS', '009999')",
                "INSERT INTO payroll (PayrollNo, EmployeeCode, PeriodID, Net) VALUES ('TMPAY1', 'TMET1', " + period
                + ", 1500.5), ('TMPAY2', 'TMET2', " + period + ", 900), ('TMPAY3', 'TMET3', " + period + ", 700)");
        File dir = Files.createTempDirectory("t3bank").toFile();

        App.edt(item::doClick);
        MetroDownload form = null;
        for (Frame f : Frame.getFrames()) {
            // If several MetroDownload frames are showing, the last one found is used.
            if (f instanceof MetroDownload && f.isShowing()) {
                form = (MetroDownload) f;
            }
        }
        try {
            App.click(form, "Load");
            assertEquals("Select company first.", App.lastMessage());
            BaseLookup company = App.field(form, "companyFilter");
            // These are effectively final copies of form, for use inside the lambdas.
            MetroDownload shown = form;
            App.edt(() -> company.setEntity(shown.getBaseEntityManager().find(Adjustmenttype.class, "TMCO1")));
            App.click(form, "Load");
            assertEquals(1, form.baseTable.getRowCount());
            assertEquals("Banked", form.baseTable.getValueAt(0, 1));

            File cancelled = Files.createTempDirectory("t3none").toFile();
            App.answerFile(cancelled, false);
            App.click(form, "Download Files");
            // A declined folder dialog must write nothing into the offered folder.
            assertEquals(0, cancelled.list().length);
            // a folder that is not there is reported
            App.answerFile(new File(dir, "gone"), true);
            App.click(form, "Download Files");
            // The error message must name the missing folder.
            assertTrue(App.lastMessage(), App.lastMessage().contains("gone"));
            // the file takes the account and net columns wherever they were dragged
            MetroDownload moved = form;
            // Moves the view column at index 4 to the front. The written line must still read
            // company, account and net in that order.
            App.edt(() -> moved.baseTable.moveColumn(4, 0));
            App.answerFile(dir, true);
            App.click(form, "Download Files");
            File written = new File(dir, new SimpleDateFormat("MMddyyyy").format(Variables.getCurrentPeriod().getPeriodEnd()) + ".txt");
            // The net 1500.5 is written with two decimals, the fields are joined by ' | ', and the
            // line ends with CR LF.
            assertEquals("TMCO1 | 001234567890 | 1500.50\r\n", new String(Files.readAllBytes(written.toPath()), "Cp1252"));
        } finally {
            LookupSteps.sql("DELETE FROM payroll WHERE PayrollNo LIKE 'TMPAY%'");
            if (form != null) {
                App.edt(form::dispose);
            }
        }
    }
}
