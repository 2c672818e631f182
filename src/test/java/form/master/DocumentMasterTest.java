/*
 * Checks the Document form end to end: a file and a whole folder are attached to one employee,
 * saved, read back from the database, and the file is downloaded again. File choosers are answered
 * ahead of each click through App.answerFile, and buttons are pressed by field name through the
 * local click helper. The folder is stored as a zip archive, checked by reading the stored bytes.
 * The employee is created when missing and its documents are deleted first, so each lookup in
 * stored finds exactly one row.
 */
package form.master;

import entity.Document;
import entity.Employee;
import form.App;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipInputStream;
import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import lookup.BaseLookup;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Document: an employee's document with its file (or zipped folder), stored and downloaded.
 */
public class DocumentMasterTest {

    @Test
    public void aDocumentsFileIsStoredAndComesBackOnDownload() throws Exception {
        // Starts the application before the database is used, since no form has been opened yet.
        App.start();
        EntityManager em = App.db();
        em.getTransaction().begin();
        if (em.find(Employee.class, "T5DOC") == null) {
            Employee e = new Employee();
            e.setEmployeeCode("T5DOC");
            e.setiDNo("T5DOC");
            e.setLastName("Doc");
            e.setFirstName("Tee");
            em.persist(e);
        }
        em.createQuery("DELETE FROM Document d WHERE d.employeeCode.employeeCode = 'T5DOC'").executeUpdate();
        em.getTransaction().commit();
        File file = File.createTempFile("t5doc", ".txt");
        // A nanoTime suffix makes the content differ on every run, so the byte comparisons cannot
        // pass on an older file.
        Files.write(file.toPath(), ("T5 contract " + System.nanoTime()).getBytes());
        File folder = Files.createTempDirectory("t5folder").toFile();
        // The folder holds one file, so the zip's first entry is that file.
        Files.copy(file.toPath(), new File(folder, "inside.txt").toPath());

        DocumentMaster form = App.open("Document");
        List<Document> list = App.field(form, "documentList");
        int rows = list.size();
        // with no document shown the file field is empty
        JTable table = App.field(form, "documentTable");
        App.edt(table::clearSelection);
        JTextField fileName = App.field(App.field(form, "documentPanel"), "documentField");
        assertEquals("", fileName.getText());
        // With no file chosen the add is cancelled.
        App.answerFile(file, false);
        click(form, "addButton");
        assertEquals(rows, list.size());
        assertTrue(((AbstractButton) App.field(form, "addButton")).isEnabled());

        add(form, file, "File");
        // and so is the remarks field of a document without remarks
        assertEquals("", ((JTextField) App.field(App.field(form, "documentPanel"), "remarksField")).getText());
        click(form, "saveButton");
        // The new document has no employee yet.
        assertEquals("Value required for Employee", App.lastMessage());
        BaseLookup employee = App.field(App.field(form, "documentPanel"), "employeeField");
        App.edt(() -> employee.setEntity(form.getBaseEntityManager().find(Employee.class, "T5DOC")));
        click(form, "saveButton");
        // The second document also starts without an employee, so one is set again before saving.
        add(form, folder, "Folder");
        App.edt(() -> employee.setEntity(form.getBaseEntityManager().find(Employee.class, "T5DOC")));
        click(form, "saveButton");

        Document stored = stored("File");
        assertEquals(file.getName(), stored.getFileName());
        assertEquals("Contract", stored.getDocumentType());
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.getDocumentFile());
        Document zipped = stored("Folder");
        // The folder is stored under its own name plus .zip.
        assertEquals(folder.getName() + ".zip", zipped.getFileName());
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(zipped.getDocumentFile()))) {
            // endsWith allows the entry name to carry a folder prefix.
            assertTrue(zip.getNextEntry().getName().endsWith("inside.txt"));
        }

        // The row of the file document is selected again, and its download is the file.
        App.edt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                // Column 3 shows the description, so the row described as File is selected.
                if ("File".equals(table.getValueAt(i, 3))) table.setRowSelectionInterval(i, i);
            }
        });
        // The download target gets a unique name in the temp file's directory.
        File out = new File(file.getParentFile(), "t5download" + System.nanoTime());
        App.answerFile(out, true);
        click(form, "downloadButton");
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(out.toPath()));
        App.edt(form::dispose);
    }

    /**
     * Queues the chooser answer before pressing Add, then sets the type and description on the
     * event thread; the employee is left to the caller.
     */
    private static void add(DocumentMaster form, File file, String description) throws Exception {
        App.answerFile(file, true);
        click(form, "addButton");
        Object panel = App.field(form, "documentPanel");
        JComboBox type = App.field(panel, "typeField");
        JTextField text = App.field(panel, "descriptionField");
        App.edt(() -> {
            type.setSelectedItem("Contract");
            text.setText(description);
        });
    }

    /**
     * getSingleResult throws if none or more than one document match, which the delete at the
     * start of the test guards against.
     */
    private static Document stored(String description) {
        return (Document) App.db().createQuery("SELECT d FROM Document d WHERE d.employeeCode.employeeCode = 'T5DOC' AND d.documentDescription = :d")
                .setParameter("d", description).getSingleResult();
    }

    /**
     * Presses a button found by its field name, on the event thread.
     */
    private static void click(Object owner, String field) throws Exception {
        AbstractButton b = App.field(owner, field);
        App.edt(b::doClick);
    }
}
