/*
 * Reads a time-clock text file the user picks and stores each new punch as a Dtr entity through a
 * JPA entity manager, listing what it stored in a bound table. The Upload button opens the file
 * chooser and passes the file to upload. upload walks the lines and turns each one into a Dtr with
 * parse. It drops punches repeated in the file and punches Variables.getDtr already returns, then
 * persists the rest in one transaction. The table is bound to an observable list, so clearing or
 * adding to that list refreshes the display.
 */
package form.transaction;

import common.Variables;

import entity.Dtr;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateTimeRenderer;

/**
 * Stores the punches of a time-clock file as Dtr rows. The file is plain text, one punch a line:
 * <pre>IDNo,yyyy-MM-dd HH:mm,IN|OUT</pre>
 * e.g. "00-123,2024-01-15 07:58,IN". The ID is stored without dashes and leading zeros, the form
 * PayrollProcessing.loadDTR matches; IN becomes "C/In" and OUT "C/Out". Blank lines are ignored,
 * a line that does not parse is listed and not stored, and a punch already stored is skipped.
 */
public class LogUpload extends BaseTransaction {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public LogUpload() {
        initComponents();
        // Passes this window's entity manager to BaseTransaction; initComponents must run first
        // because it creates that manager.
        setBaseEntityManager(entityManager);
        // Without strict mode SimpleDateFormat would read "2024-02-30 07:58" as 1 March, and parse
        // would accept such lines instead of rejecting them.
        dateFormat.setLenient(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened, so the field stays null and only the
        // layout is built.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Matches nothing; the list shows the punches stored by the last upload.
        dtrQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Dtr d WHERE 1=0");
        // Wrapping the result in an observable list lets the READ binding below redraw the table
        // whenever upload clears or adds to the list.
        dtrList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(dtrQuery.getResultList());
        fileChooser = new JFileChooser();
        jScrollPane1 = new JScrollPane();
        dtrTable = new JTable();
        jLabel1 = new JLabel();
        jScrollPane2 = new JScrollPane();
        messageArea = new JTextArea();
        uploadButton = new JButton();

        fileChooser.setName("fileChooser"); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        dtrTable.setAutoCreateRowSorter(true);
        dtrTable.setName("dtrTable"); // NOI18N

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, dtrList, dtrTable, "dtrTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${idNo}"));
        columnBinding.setColumnName("ID No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(dtrTable);
        if (dtrTable.getColumnModel().getColumnCount() > 0) {
            // Column 1 is the Date column bound above; the guard avoids an index error if no
            // columns were created.
            dtrTable.getColumnModel().getColumn(1).setCellRenderer(new DateTimeRenderer());
        }

        jLabel1.setText("Lines not stored:");
        jLabel1.setName("jLabel1"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        messageArea.setEditable(false);
        messageArea.setRows(5);
        messageArea.setName("messageArea"); // NOI18N
        jScrollPane2.setViewportView(messageArea);

        uploadButton.setMnemonic('U');
        uploadButton.setText("Upload");
        uploadButton.setName("uploadButton"); // NOI18N
        uploadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(uploadButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uploadButton)
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void uploadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_uploadButtonActionPerformed
        // Cancelling the dialog, or having no selected file, ends the action without touching the
        // list or the database.
        if (fileChooser.showDialog(this, "Upload") != JFileChooser.APPROVE_OPTION || fileChooser.getSelectedFile() == null) {
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Any exception that reaches here is shown as its message instead of the summary; this
            // includes an IOException from reading the file or a runtime error after upload has
            // rolled back.
            JOptionPane.showMessageDialog(this, upload(fileChooser.getSelectedFile()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        } finally {
            // Null restores the cursor inherited from the parent, so the wait cursor is undone on
            // success and on failure.
            setCursor(null);
        }
    }//GEN-LAST:event_uploadButtonActionPerformed

    /**
     * Stores the new punches of the file in one transaction and returns a summary. The stored
     * punches are listed in the table and the lines not stored in the message area.
     */
    protected String upload(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        StringBuilder rejectedLines = new StringBuilder();
        Set<String> punches = new HashSet<String>();
        int stored = 0;
        int skipped = 0;
        int rejected = 0;

        // The table and the message area are cleared before anything is stored, so they only
        // reflect this upload.
        dtrList.clear();
        messageArea.setText("");
        // If a transaction is already open on this entity manager, the upload joins it, and the
        // commit below also commits the earlier work.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }
        try {
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                // readAllLines keeps a UTF-8 byte order mark as the first character of line one;
                // dropping it lets that line's ID pass the digit check in parse.
                if (i == 0 && line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (line.trim().isEmpty()) {
                    continue;
                }
                Dtr dtr = parse(line);
                if (dtr == null) {
                    rejected++;
                    // i + 1 is the 1-based line number as an editor shows it, with blank lines
                    // counted.
                    rejectedLines.append("Line ").append(i + 1).append(": ").append(line).append("\n");
                    continue;
                }
                // A punch repeated in the file counts as stored once its first copy is.
                if (!punches.add(dtr.getIdNo() + "|" + dtr.getDate().getTime())
                        || Variables.getDtr(dtr.getDate(), dtr.getIdNo()) != null) {
                    // The key is the normalised ID plus the time in milliseconds, so "00-123" and
                    // "123" at the same minute are one punch. A punch for which Variables.getDtr
                    // returns a row for that date and ID is also skipped.
                    skipped++;
                    continue;
                }
                // Persisted rows become permanent only at the commit after the loop, so a runtime
                // failure on any line stores none of them.
                entityManager.persist(dtr);
                dtrList.add(dtr);
                stored++;
            }
            entityManager.getTransaction().commit();
        } catch (RuntimeException e) {
            if (entityManager.getTransaction().isActive()) {
                // The rollback discards every punch persisted in this loop, and clearing the list
                // keeps the table from showing rows that were not stored.
                entityManager.getTransaction().rollback();
            }
            dtrList.clear();
            throw e;
        }
        // The message area is filled only after a successful commit.
        messageArea.setText(rejectedLines.toString());
        // For a file with 7 new punches, 2 repeats and 1 bad line, this reads "7 punch(es) stored,
        // 2 already stored, 1 line(s) not stored."
        return stored + " punch(es) stored, " + skipped + " already stored, " + rejected + " line(s) not stored.";
    }

    /**
     * Returns the punch of one line, or null when the line does not follow the format.
     */
    private Dtr parse(String line) {
        // The limit -1 keeps trailing empty fields, so "00-123,2024-01-15 07:58,IN," splits into 4
        // parts and is rejected.
        String[] parts = line.split(",", -1);
        if (parts.length != 3) {
            return null;
        }
        String id = parts[0].trim();
        // The ID must start with a digit and contain only digits and dashes, so "-12" and "A12"
        // are rejected.
        if (!id.matches("[0-9][0-9-]*")) {
            return null;
        }
        // Same normalisation as PayrollProcessing.loadDTR: no dashes, no leading zeros.
        String idNo = id.replaceAll("-", "").replaceFirst("^0+(?!$)", "");
        String text = parts[1].trim();
        ParsePosition position = new ParsePosition(0);
        Date date = dateFormat.parse(text, position);
        // A null date means the text did not start with a valid date. An index short of the length
        // means extra text followed: "2024-01-15 07:58x" stops at 16 of 17 characters.
        if (date == null || position.getIndex() != text.length()) {
            return null;
        }
        String type = parts[2].trim();
        // The direction is matched ignoring case, so "in" and "Out" are accepted; any other word
        // falls through to null.
        if (type.equalsIgnoreCase("IN")) {
            return new Dtr(date, "C/In", idNo);
        } else if (type.equalsIgnoreCase("OUT")) {
            return new Dtr(date, "C/Out", idNo);
        }
        return null;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private List<Dtr> dtrList;
    private Query dtrQuery;
    private JTable dtrTable;
    /**
     * Opened once per window and kept for its lifetime; every upload reuses it.
     */
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea messageArea;
    private JButton uploadButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
