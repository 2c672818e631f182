/*
 * Builds a window for equipment records, which are Adjustmenttype rows whose type is 'E'. Those
 * rows are loaded into an observable list and shown in a sortable table whose cells cannot be
 * edited. The selected row is bound both to an EquipmentPanel and, through its imageIcon property,
 * to an image label. The constructor builds everything in initComponents, then hands the table,
 * list, entity class, manager, filter controls and buttons to the inherited setters. It also
 * registers the panel's component groups and the upload button as editable components. The upload
 * button reads a file into the selected row's image bytes, and performAdd marks each new row with
 * type 'E'.
 */
package form.master;

import control.ImageLabel;

import entity.Adjustmenttype;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.BevelBorder;

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.EquipmentPanel;

public class EquipmentMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    /**
     * Holds only the rows of type 'E', wrapped as an observable list so the table sees rows added
     * to or removed from it.
     */
    private List<Adjustmenttype> equipmentList;
    private EquipmentPanel equipmentPanel;
    private Query equipmentQuery;
    private JTable equipmentTable;
    /**
     * Kept as a field, so the same chooser instance is reused and it keeps the last directory
     * between uploads.
     */
    private JFileChooser fileChooser;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private ImageLabel imageIDField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private JButton uploadButton;
    private BindingGroup bindingGroup;

    public EquipmentMaster() {
        // Must run first: every field passed to the setters below stays null until initComponents
        // has created it.
        initComponents();
        // custom
        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.equipmentTable);
        // The same list instance the table is bound to, so additions or removals made through it
        // appear in the table.
        setBaseList(this.equipmentList);
        setBaseClass(Adjustmenttype.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // The panel exists only after initComponents. It reports which of its components are
        // editable only while adding and which are editable at all times.
        addBaseEditableOnAdd(equipmentPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(equipmentPanel.getBaseEditableAlways());
        // The upload button joins the panel's always-editable group, so it is handled together
        // with those components.
        addBaseEditableAlways(uploadButton);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time the manager and query stay null and the list is empty. At run time the
        // query keeps only rows whose type is 'E', the same value performAdd gives to new rows.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        equipmentQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Adjustmenttype e WHERE e.type = 'E'");
        equipmentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(equipmentQuery.getResultList());
        fileChooser = new JFileChooser();
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        equipmentTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        equipmentPanel = new EquipmentPanel();
        uploadButton = new JButton();
        imageIDField = new ImageLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        equipmentTable.setAutoCreateRowSorter(true);
        equipmentTable.setName("equipmentTable"); // NOI18N

        // READ_WRITE ties the rows to equipmentList. The three column bindings below give model
        // indexes 0 to 2, and each is set to non-editable, so editing happens in the panel and not
        // in the cells.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, equipmentList, equipmentTable, "equipmentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Company Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound before the renderer lookup below, because the column model is empty until the
        // table's model is installed.
        jTableBinding.bind();
        jScrollPane1.setViewportView(equipmentTable);
        if (equipmentTable.getColumnModel().getColumnCount() > 0) {
            // Index 2 is the Status column, the third binding added above, and it is drawn with
            // the inherited statusRenderer.
            equipmentTable.getColumnModel().getColumn(2).setCellRenderer(statusRenderer);
        }

        filterField.setName("filterField"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        equipmentPanel.setName("equipmentPanel"); // NOI18N

        // Selecting a row pushes that Adjustmenttype into the panel's entity property. With no row
        // selected, selectedElement is null, so the panel receives null.
        Binding binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, equipmentTable, ELProperty.create("${selectedElement}"), equipmentPanel, BeanProperty.create("entity"), "equipmentPanelEntity");
        bindingGroup.addBinding(binding);

        uploadButton.setMnemonic('A');
        uploadButton.setText("Upload Logo");
        uploadButton.setName("uploadButton"); // NOI18N
        // The anonymous listener only forwards the event, so the upload logic lives in
        // uploadButtonActionPerformed.
        uploadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });

        imageIDField.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        imageIDField.setText("l1");
        imageIDField.setEnabled(false);
        imageIDField.setIconTextGap(2);
        imageIDField.setName("imageIDField"); // NOI18N

        // With no row selected, the path selectedElement.imageIcon cannot be read.
        // setSourceUnreadableValue(null) then clears the label's icon instead of leaving the
        // previous row's picture. A row whose imageIcon is null also clears it, through
        // setSourceNullValue(null).
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, equipmentTable, ELProperty.create("${selectedElement.imageIcon}"), imageIDField, BeanProperty.create("icon"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        imageIDField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                imageIDFieldMouseClicked(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The upload button and the image label share a left column whose width follows the wider
        // of the two. The panel and the right-aligned button row take the rest of the width, and
        // the table stretches across the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterField)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(uploadButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(imageIDField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(addButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(editButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(deleteButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(saveButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addComponent(equipmentPanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // The image label is fixed at 96 pixels high beside the panel. A 1-pixel gap separates
        // them from the button row, where the upload button sits on the same baseline as the other
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(equipmentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(imageIDField, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton)
                    .addComponent(uploadButton))
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the chosen file into the selected row's image. Nothing changes when the dialog is
     * cancelled or no row is selected.
     */
    private void uploadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_uploadButtonActionPerformed
        // showDialog blocks until the user approves or cancels. The entity is looked up only after
        // it returns, so the image goes to the row selected when the dialog closes.
        int option = fileChooser.showDialog(this, "Load Employee Image");
        Adjustmenttype at = (Adjustmenttype) fetchEntityFromList();
        if (option == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null && at != null) {
            try {
                // The whole file is read into memory in one piece and stored as raw bytes on the
                // entity. An IOException leaves the current image as it was and is shown.
                at.setImage(Files.readAllBytes(this.fileChooser.getSelectedFile().toPath()));
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
    }//GEN-LAST:event_uploadButtonActionPerformed

    private void imageIDFieldMouseClicked(MouseEvent evt) {//GEN-FIRST:event_imageIDFieldMouseClicked

    }//GEN-LAST:event_imageIDFieldMouseClicked

    @Override
    protected Object performAdd(ActionEvent evt) {
        // The cast relies on the base returning an Adjustmenttype for this window, whose class was
        // handed over with setBaseClass.
        Adjustmenttype a = (Adjustmenttype) super.performAdd(evt);
        // Sets type 'E', the value the loading query filters on, so a new row saved from here is
        // found again the next time that query loads the list.
        a.setType('E');
        return a;
    }

//////////////// checking functions
    @Override
    protected boolean canDelete() {
        // Allows every delete: this window applies no check before an equipment row is removed.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Allows every save: this window adds no validation beyond what the panel and base do.
        return true;
    }
}
