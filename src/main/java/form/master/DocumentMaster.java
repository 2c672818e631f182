/*
 * Shows the stored Document rows in a table, newest first, and lets the user add, edit, delete,
 * view and download the files kept inside them. The constructor hands the form's widgets, list and
 * EntityManager to BaseMaster, which runs the add/edit/save/cancel/delete and filter cycle and
 * calls back into performAdd, canDelete, canSave and customSave. A selection binding keeps
 * DocumentPanel on the table's selected row. File content lives in the entity as a byte array:
 * loadFile fills it from disk, zipping a folder through Functions, and the view and download
 * actions write it back out.
 */
package form.master;

import common.Functions;

import entity.Document;

import form.BaseForm;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.DocumentPanel;

/**
 * Master form for employees' documents. Add asks for the file (a folder is zipped), View opens a
 * copy of it and Download saves it, as PolicyMaster does with a policy's file.
 */
public class DocumentMaster extends BaseMaster {

    /**
     * initComponents must run first, because every setter below passes a field that only exists
     * once it has run. The detail panel's two component groups go to the base under its on-add and
     * always lists.
     */
    public DocumentMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(documentTable);
        setBaseList(documentList);
        setBaseClass(Document.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        addBaseEditableOnAdd(documentPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(documentPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time in a GUI builder no EntityManager is created and the list stays empty, so
        // the form can be drawn without a database. At run time the persistence unit "PU" must be
        // configured.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The query runs once, when the form is built; documents are sorted by documentDate,
        // latest first.
        documentQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Document d ORDER BY d.documentDate DESC");
        // The result is wrapped as an observable list, so adds and removes made on this same
        // instance, by the base or otherwise, show up in the bound table.
        documentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(documentQuery.getResultList());
        fileChooser = new JFileChooser();
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        documentTable = new JTable();
        documentPanel = new DocumentPanel();
        downloadButton = new JButton();
        viewButton = new JButton();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        fileChooser.setName("fileChooser"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header sorts the view only; documentList keeps its query order.
        documentTable.setAutoCreateRowSorter(true);
        documentTable.setName("documentTable"); // NOI18N
        documentTable.getTableHeader().setReorderingAllowed(false);

        // Every column below is read-only, so the table is a picker and all edits go through
        // DocumentPanel.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, documentList, documentTable, "documentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        // No renderer is registered for Employee, so JTable falls back to its Object renderer,
        // which shows the value's toString.
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${documentType}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${documentDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${documentDescription}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fileName}"));
        columnBinding.setColumnName("File Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${uploadedBy}"));
        columnBinding.setColumnName("Uploaded By");
        columnBinding.setColumnClass(entity.User.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${uploadedDate}"));
        columnBinding.setColumnName("Uploaded Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(documentTable);
        // Indexes follow the column bindings: 2 Date, 3 Description, 6 Uploaded Date.
        if (documentTable.getColumnModel().getColumnCount() > 0) {
            // The columns only exist once the table binding is bound, which is why this runs after
            // bind() and checks the count first. dateRenderer is inherited from the base form.
            documentTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            documentTable.getColumnModel().getColumn(3).setPreferredWidth(200);
            documentTable.getColumnModel().getColumn(6).setCellRenderer(dateRenderer);
        }

        documentPanel.setName("documentPanel"); // NOI18N

        // Whatever row is selected in the table becomes the panel's entity. With nothing selected
        // the source is null or unreadable, and either way the panel gets null.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, documentTable, ELProperty.create("${selectedElement}"), documentPanel, BeanProperty.create("entity"), "documentPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        downloadButton.setText("Download");
        downloadButton.setName("downloadButton"); // NOI18N
        downloadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                downloadButtonActionPerformed(evt);
            }
        });

        viewButton.setMnemonic('V');
        viewButton.setText("View");
        viewButton.setName("viewButton"); // NOI18N
        viewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewButtonActionPerformed(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 885, Short.MAX_VALUE)
                    .addComponent(documentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(downloadButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(viewButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(documentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(downloadButton)
                    .addComponent(viewButton)
                    .addComponent(addButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        // This binds the rest of the group, here the selection binding. The table binding was
        // already bound above so that its columns could be set up.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the file to the temporary folder and opens it; a zipped folder is unpacked to the
     * desktop and the folder is opened.
     */
    private void viewButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_viewButtonActionPerformed
        // Nothing happens when no row is selected or the row holds no bytes.
        Document document = (Document) fetchEntityFromList();
        if (document == null || document.getDocumentFile() == null) {
            return;
        }
        // The copy takes the stored file name inside the system temp folder. FileOutputStream
        // truncates, so an earlier copy with the same name is replaced.
        File temp = new File(System.getProperty("java.io.tmpdir"), document.getFileName());
        try {
            FileOutputStream fos = new FileOutputStream(temp);
            fos.write(document.getDocumentFile());
            fos.close();
            // This branch covers both a folder zipped by loadFile and an uploaded file whose name
            // already ends in ".zip".
            if (document.getFileName().endsWith(".zip")) {
                File folder = new File(new File(System.getProperty("user.home"), "Desktop"),
                        document.getFileName().substring(0, document.getFileName().length() - 4));
                Functions.unzip(temp, folder);
                // Desktop.open hands the file or folder to the platform's default application. It
                // throws when the platform does not support this, and the catch below reports
                // that.
                Desktop.getDesktop().open(folder);
            } else {
                Desktop.getDesktop().open(temp);
            }
        } catch (Exception e) {
            // Any failure in writing, unpacking or opening is shown to the user as its exception
            // message.
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }//GEN-LAST:event_viewButtonActionPerformed

    private void downloadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_downloadButtonActionPerformed
        // As in view, an empty selection or missing bytes ends the action silently.
        Document document = (Document) fetchEntityFromList();
        if (document == null || document.getDocumentFile() == null) {
            return;
        }
        // A new chooser is made on each download, so it does not reuse the folder picked for an
        // add. The stored name is proposed as the target.
        JFileChooser saveChooser = new JFileChooser();
        saveChooser.setSelectedFile(new File(document.getFileName()));
        // Cancelling the dialog writes nothing. A write failure is reported and the form is left
        // as it was.
        if (saveChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                saveFile(document, saveChooser.getSelectedFile());
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }//GEN-LAST:event_downloadButtonActionPerformed

    /**
     * After the base add, asks for the file or folder of the new document; with none chosen the
     * add is cancelled.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        // A null from the base means no new row was created, so no file is asked for.
        Document document = (Document) super.performAdd(evt);
        if (document == null) {
            return null;
        }
        // Folders can be chosen as well as files; loadFile zips a chosen folder.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // The shared fileChooser keeps its last directory between adds.
        if (fileChooser.showDialog(this, "Load File") == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
            try {
                loadFile(document, fileChooser.getSelectedFile());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, e.getMessage());
                // A read failure undoes the add just as a cancelled dialog does, so no document
                // without content stays in add mode.
                performCancel(evt);
            }
        } else {
            performCancel(evt);
        }
        // The entity is returned even when the add was cancelled above.
        return document;
    }

    /**
     * Stores a file's bytes and name in the document; a folder is stored as "name.zip".
     */
    protected void loadFile(Document document, File file) throws IOException {
        // The whole file is read into memory and stored in the entity; a Java array limits this to
        // about 2 GB.
        if (file.isFile()) {
            document.setDocumentFile(Files.readAllBytes(file.toPath()));
            document.setFileName(file.getName());
        } else {
            // For example, folder "Q1" is zipped to "Q1.zip" in the temp folder and stored under
            // that name, which is why the view action later unpacks it to a Desktop folder "Q1".
            File zipFile = new File(System.getProperty("java.io.tmpdir"), file.getName() + ".zip");
            Functions.zip(file, zipFile);
            document.setDocumentFile(Files.readAllBytes(zipFile.toPath()));
            document.setFileName(file.getName() + ".zip");
        }
    }

    /**
     * Writes the document's stored bytes to a file.
     */
    protected void saveFile(Document document, File file) throws IOException {
        // This overwrites any existing file at the target. The finally block closes the stream
        // even when the write throws. Callers check first that the bytes are not null.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(document.getDocumentFile());
        } finally {
            fos.close();
        }
    }

    /**
     * Both hooks return true unconditionally, so documents carry no extra delete or save
     * condition.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * A new document gets its code from the "DOC-" series.
     */
    @Override
    protected void customSave() {
        // The code is assigned only in ADD state, so an edited document keeps its code. formState
        // and generateSeries come from the base.
        Document document = (Document) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            document.setDocumentCode(generateSeries("DOC-"));
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    /**
     * This is the same instance the table binding and the base hold; it must be changed in place,
     * not replaced.
     */
    private List<Document> documentList;
    private DocumentPanel documentPanel;
    private Query documentQuery;
    private JTable documentTable;
    private JButton downloadButton;
    private JButton editButton;
    /**
     * This single EntityManager is shared with the base, which saves and deletes through it.
     */
    private EntityManager entityManager;
    /**
     * This chooser serves adds only; its selection mode is set to files and folders on each add.
     */
    private JFileChooser fileChooser;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private JButton viewButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
