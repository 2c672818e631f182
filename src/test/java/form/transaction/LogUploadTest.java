/*
 * Uploads a text file of punches through the Log Upload form and checks both the reported tally
 * and the Dtr rows stored for ID 9551. One punch is stored beforehand so that a line of the file
 * repeats it. The file mixes two new lines, one with semicolons, a repeat of an earlier line and a
 * repeat of the stored punch, written as "9551" and "in".
 */
package form.transaction;

import entity.Dtr;
import form.App;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import javax.persistence.EntityManager;
import javax.swing.JTextArea;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Log Upload: the new punches of a file are stored; a malformed line and repeats are not.
 */
public class LogUploadTest {

    @Test
    public void anUploadStoresTheNewPunchesOnly() throws Exception {
        App.start();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        EntityManager em = App.db();
        em.getTransaction().begin();
        // Clears 9551's rows from earlier runs so the final count of 3 holds on every run.
        em.createQuery("DELETE FROM Dtr d WHERE d.idNo = '9551'").executeUpdate();
        em.persist(new Dtr(format.parse("2026-12-03 08:00"), "C/In", "9551"));
        em.getTransaction().commit();
        File file = File.createTempFile("t5punches", ".txt");
        Files.write(file.toPath(), Arrays.asList(
                "00-9551,2026-12-02 07:58,IN",
                "00-9551,2026-12-02 17:05,OUT",
                "00-9551;2026-12-02 18:00;OUT",
                "00-9551,2026-12-02 07:58,IN",
                "9551,2026-12-03 08:00,in"));

        LogUpload form = App.open("Log Upload");
        App.answerFile(file, true);
        App.click(form, "Upload");
        assertEquals("2 punch(es) stored, 2 already stored, 1 line(s) not stored.", App.lastMessage());
        // Only the malformed line is listed, with its 1-based line number.
        assertEquals("Line 3: 00-9551;2026-12-02 18:00;OUT\n", ((JTextArea) App.field(form, "messageArea")).getText());
        App.edt(form::dispose);

        List<Dtr> stored = App.db().createQuery("SELECT d FROM Dtr d WHERE d.idNo = '9551' ORDER BY d.date").getResultList();
        // The seeded punch plus the two new ones; the "00-" prefix and lowercase "in" still
        // matched 9551 and C/In.
        assertEquals(3, stored.size());
        assertEquals("2026-12-02 07:58 C/In", format.format(stored.get(0).getDate()) + " " + stored.get(0).getType());
        assertEquals("2026-12-02 17:05 C/Out", format.format(stored.get(1).getDate()) + " " + stored.get(1).getType());
    }
}
