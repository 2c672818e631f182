/*
 * Builds a Swing form that lists leave rows from the Leaves table, newest start first, and edits
 * the selected row through a LeavePanel. Saving, deleting and filtering belong to BaseMaster,
 * which receives this form's components through the setters in the constructor. initComponents
 * must run first, because it creates the entity manager, the observable list and the bound table
 * those setters receive. The table selection is bound to the panel's entity, so the row picked in
 * the table is the row the panel edits. canSave, customSave and performDelete each act on the row
 * that fetchEntityFromList returns.
 */
package form.transaction;

import converter.LeaveStatusConverter;

import entity.Employeeleave;
import entity.Leaves;

import form.master.BaseMaster;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

import panel.LeavePanel;

/**
 * Employees' leaves, each drawn on one of the employee's leave credits (Employeeleave).
 * PayrollProcessing.loadLeaves takes the rows with status 'A' whose dates cover a payroll day.
 */
public class LeaveEntry extends BaseMaster {

    /**
     * Each setter passes a component created in initComponents, so initComponents has to run
     * before them; any setter called earlier would pass null, because the fields are unset until
     * then.
     */
    public LeaveEntry() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(leaveTable);
        setBaseList(leavesList);
        setBaseClass(Leaves.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // The panel supplies its own lists of fields that are editable only when adding and fields
        // that are always editable, so this form never names the panel's fields.
        addBaseEditableOnAdd(leavePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(leavePanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Bindings are collected in this group and started together by the bind call at the end of
        // initComponents.
        bindingGroup = new BindingGroup();

        // At design time no entity manager is made, so a GUI builder can draw the form without the
        // persistence unit; the query and list below then become null and an empty list.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Rows with no employee leave are overtime (OvertimeEntry), so they are left out.
        leavesQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Leaves l WHERE l.employeeLeaveID IS NOT NULL ORDER BY l.leaveStart DESC");
        // Wrapping the results in an observable list lets the table binding redraw when rows are
        // added to or removed from this same list object.
        leavesList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(leavesQuery.getResultList());
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        leaveTable = new JTable();
        leavePanel = new LeavePanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort only the view, so a view row index can differ from the row's index in
        // leavesList.
        leaveTable.setAutoCreateRowSorter(true);
        leaveTable.setName("leaveTable"); // NOI18N

        // The list is bound to the table with READ_WRITE, but every column below is set not
        // editable, so edits go through leavePanel and not through table cells.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, leavesList, leaveTable, "leaveTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeLeaveID}"));
        columnBinding.setColumnName("Leave");
        columnBinding.setColumnClass(Employeeleave.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveStart}"));
        columnBinding.setColumnName("Date Start");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveEnd}"));
        columnBinding.setColumnName("Date End");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Reason");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${paid}"));
        columnBinding.setColumnName("Paid");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The Status column shows the converter's output, not the stored status value.
        columnBinding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound here, before the group, so the column model already has its
        // columns when the renderers below are set.
        jTableBinding.bind();
        jScrollPane1.setViewportView(leaveTable);
        // Indexes follow the column bindings: 0 Employee, 2 Date Start, 3 Date End.
        if (leaveTable.getColumnModel().getColumnCount() > 0) {
            leaveTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            leaveTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            leaveTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
        }

        leavePanel.setName("leavePanel"); // NOI18N

        // The table's selected row becomes the panel's entity, so selecting a row is what loads it
        // into the panel.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, leaveTable, ELProperty.create("${selectedElement}"), leavePanel, BeanProperty.create("entity"), "leavePanelEntity");
        // With nothing selected, or the selection unreadable, the panel gets null instead of
        // keeping the previous row.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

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
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                    .addComponent(leavePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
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
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(leavePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        // Starts every binding in the group that is not yet bound, among them the
        // selection-to-panel binding, after all components and the layout exist.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // Any leave may be deleted; the credit's used days are adjusted in performDelete.
        return true;
    }

    /**
     * A leave must be drawn on a leave credit; without one the row would count as overtime.
     */
    @Override
    protected boolean canSave() {
        // The row checked is the one fetchEntityFromList returns; msgValueRequired builds the
        // message for the Leave field, and returning false refuses the save.
        Leaves leave = (Leaves) fetchEntityFromList();
        if (leave.getEmployeeLeaveID() == null) {
            JOptionPane.showMessageDialog(this, leave.msgValueRequired("Leave"));
            return false;
        }
        return true;
    }

    /**
     * loadLeaves matches days between start and end, so an end that is missing or before the
     * start (leaves under half a day) becomes the start.
     */
    @Override
    protected void customSave() {
        Leaves leave = (Leaves) fetchEntityFromList();
        // Example: a start on the 10th with an end on the 9th, or with no end, stores an end on
        // the 10th, a one-day range; an end equal to or after the start is kept as entered.
        if (leave.getLeaveEnd() == null || leave.getLeaveEnd().before(leave.getLeaveStart())) {
            leave.setLeaveEnd(leave.getLeaveStart());
        }
    }

    /**
     * The deleted leave leaves its credit's list, so the credit's used days drop with the same
     * commit; the base delete drops this change when the delete is not confirmed.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
        Leaves leave = (Leaves) fetchEntityFromList();
        // Both the row and its credit are checked, so a row with no credit goes straight to the
        // base delete.
        if (leave != null && leave.getEmployeeLeaveID() != null) {
            // Removing the leave from the credit's list first makes recomputeUsed count only the
            // leaves that remain.
            leave.getEmployeeLeaveID().getLeaveList().remove(leave);
            leave.getEmployeeLeaveID().recomputeUsed();
        }
        // The base delete runs last, after the credit already reflects the removal.
        super.performDelete(evt);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * The one entity manager that loads these rows and is handed to BaseMaster for saving and
     * deleting.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private LeavePanel leavePanel;
    /**
     * The observable list the table is bound to; BaseMaster receives this same object.
     */
    private List<Leaves> leavesList;
    /**
     * Holds the query that filled leavesList; it is not run again in this form.
     */
    private Query leavesQuery;
    private JTable leaveTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
