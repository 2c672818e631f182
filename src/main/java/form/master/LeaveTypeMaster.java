/*
 * Lists all Leavetype rows, ordered by leave type code, in a read-only table and lets the user
 * add, edit, delete and save them through a LeaveTypePanel whose entity follows the selected row.
 * initComponents creates the entity manager, loads the observable list, binds it to the table and
 * binds the selection to the panel. The constructor then hands those widgets, the list and the
 * manager to the inherited setters, so it must run after initComponents.
 */
package form.master;

import entity.Leavetype;

import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.LeaveTypePanel;

/**
 * Master form for Leavetype rows (VL and SL are the codes the leave credits use). The selected table row feeds LeaveTypePanel.
 */
public class LeaveTypeMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Opened from the "PU" unit in initComponents, or null at design time; leavetypeList's
     * entities come from it, and it is handed to the base class.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * Observable list shared by the table binding and the base class; at design time it is an
     * empty list.
     */
    private List<Leavetype> leavetypeList;
    private LeaveTypePanel leaveTypePanel;
    /**
     * Run once in initComponents and never again in this class.
     */
    private Query leavetypeQuery;
    private JTable leavetypeTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public LeaveTypeMaster() {
        // Must come first, because every field passed below is created in initComponents.
        initComponents();

        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.leavetypeTable);
        setBaseList(this.leavetypeList);
        setBaseClass(Leavetype.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // leaveTypePanel exists only after initComponents; its two component groups go to the base
        // class as its getters return them.
        addBaseEditableOnAdd(leaveTypePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(leaveTypePanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime is true inside a GUI builder, where no database is reachable, so the
        // manager and query stay null and the list is empty; at run time each instance opens a new
        // factory on "PU".
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // ORDER BY leaveTypeCode gives the table its starting order.
        leavetypeQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Leavetype l ORDER BY l.leaveTypeCode");
        // The query runs here, once; the observable wrapper lets the table binding track later
        // adds and removes.
        leavetypeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(leavetypeQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        leavetypeTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        leaveTypePanel = new LeaveTypePanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort only the view, not leavetypeList.
        leavetypeTable.setAutoCreateRowSorter(true);
        leavetypeTable.setName("leavetypeTable"); // NOI18N

        // Columns get model indices 0 to 3 in the order added below, and the renderer line after
        // bind uses index 3.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, leavetypeList, leavetypeTable, "leavetypeTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveTypeCode}"));
        columnBinding.setColumnName("Leave Type Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paid}"));
        columnBinding.setColumnName("Paid");
        // With a Boolean column class, JTable's default renderer shows a check box.
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        // Status must stay the fourth binding added, because column index 3 gets statusRenderer
        // below.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Binding fills the column model, so the renderer can only be set after this call.
        jTableBinding.bind();
        jScrollPane1.setViewportView(leavetypeTable);
        if (leavetypeTable.getColumnModel().getColumnCount() > 0) {
            // statusRenderer is not declared here, so it comes from a superclass; the count check
            // skips it when the binding produced no columns.
            leavetypeTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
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

        leaveTypePanel.setName("leaveTypePanel"); // NOI18N

        // The panel's entity follows the table's selected element.
        Binding leaveTypePanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, leavetypeTable, ELProperty.create("${selectedElement}"), leaveTypePanel, BeanProperty.create("entity"), "leaveTypePanelEntity");
        // Joins the group only; it is bound with the rest when bindingGroup.bind() runs, and no
        // null or unreadable source value is set on it.
        bindingGroup.addBinding(leaveTypePanelBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The filter row and the table share the inner column, a gap growing from 0 to
        // Short.MAX_VALUE pushes the buttons right, and the panel spans the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
            .addComponent(leaveTypePanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the table grows vertically (preferred 211, no maximum); the controls rows stay at
        // their preferred heights.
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
                .addComponent(leaveTypePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds the panel binding along with the already bound table binding, after every binding
        // has been added.
        bindingGroup.bind();

        // Sizes the container to the layout's preferred sizes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // No condition on deleting leave types: this returns true on every call.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Saving is likewise never refused here.
        return true;
    }

}
