/*
 * Lists the Log entries (date, employee, section as "Project", hours) dated within the current
 * period, and lets them be added, edited, deleted and saved through BaseMaster, with LogPanel
 * editing whichever row is selected. initComponents creates the entity manager, reads the list
 * once, binds it to the table and binds the table's selected element to the panel. The constructor
 * then hands every component to the base class. canDelete, canSave and customSave override
 * BaseMaster: canSave requires an employee and a section, and customSave swaps both for this
 * form's own managed instances.
 */
package form.transaction;

import common.Variables;

import entity.Employee;
import entity.Log;
import entity.Section;

import form.master.BaseMaster;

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
import javax.swing.JOptionPane;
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

import panel.LogPanel;

/**
 * Job ticketing: the hours an employee spent on a project section on a date (Log rows), listed
 * for the current period. The selected row feeds LogPanel.
 */
public class EquipmentUpdating extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created from the "PU" unit for this form alone. The query, the list and the instances
     * customSave looks up all belong to it.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * Observable, so the table binding sees elements added to or removed from the list.
     */
    private List<Log> logList;
    private LogPanel logPanel;
    private Query logQuery;
    private JTable logTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public EquipmentUpdating() {
        // Must run before the setBase calls, because it assigns every field they pass. Until then
        // each field is null.
        initComponents();
        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.logTable);
        setBaseList(this.logList);
        setBaseClass(Log.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // The panel's two component sets are passed to the base class under the same names they
        // have in the panel.
        addBaseEditableOnAdd(logPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(logPanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // In the GUI builder there is no persistence unit, so the manager, the query and the list
        // stay null or empty.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The entries dated within the current period, read once when the form is built.
        logQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Log l WHERE l.date BETWEEN :start AND :end ORDER BY l.date, l.employeeCode.lastName");
        // Parameters are set only outside design time, because logQuery is null there.
        if (!Beans.isDesignTime()) {
            logQuery.setParameter("start", Variables.getCurrentPeriod().getPeriodStart());
            logQuery.setParameter("end", Variables.getCurrentPeriod().getPeriodEnd());
        }
        // Read once. Entries stored by other forms, or dated after a period change, appear only
        // when the form is built again.
        logList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(logQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        logTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        logPanel = new LogPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header sorts the view, so view row order can differ from logList order.
        logTable.setAutoCreateRowSorter(true);
        logTable.setName("logTable"); // NOI18N

        // Every column below is read-only, so values change only through LogPanel.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, logList, logTable, "logTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${sectionCode}"));
        columnBinding.setColumnName("Project");
        columnBinding.setColumnClass(Section.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(logTable);
        // Indexes 0 and 3 are the Date and Hours columns added above. Reordering the column
        // bindings means changing these indexes too. Both renderers are inherited, since this
        // class does not declare them.
        if (logTable.getColumnModel().getColumnCount() > 0) {
            logTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            logTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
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

        logPanel.setName("logPanel"); // NOI18N

        // The panel's entity follows the table's selected element.
        Binding logPanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, logTable, ELProperty.create("${selectedElement}"), logPanel, BeanProperty.create("entity"), "logPanelEntity");
        // Added to the group rather than bound here. It takes effect when the group is bound at
        // the end.
        bindingGroup.addBinding(logPanelBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addComponent(logPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(logPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Runs after every binding has been added, so the table and the panel binding start
        // together.
        bindingGroup.bind();

        // Sizes the window from the preferred sizes above, for example 640 wide for the table
        // area.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // Deletion needs no check on the log's contents.
        return true;
    }

    /**
     * The log's section and employee are required columns, though Log.getSaveError checks only
     * the date.
     */
    @Override
    protected boolean canSave() {
        // The cast assumes the base class keeps Log entities in this list, which
        // setBaseClass(Log.class) declares. Any other type would throw ClassCastException.
        Log log = (Log) fetchEntityFromList();
        // Employee is checked before section, so at most one message shows per attempt. With both
        // missing, only the Employee message appears.
        if (log.getEmployeeCode() == null) {
            JOptionPane.showMessageDialog(this, log.msgValueRequired("Employee"));
            return false;
        }
        if (log.getSectionCode() == null) {
            JOptionPane.showMessageDialog(this, log.msgValueRequired("Project"));
            return false;
        }
        return true;
    }

    /**
     * LogPanel's lookups read through the panel's own entity manager, so the chosen employee and
     * section are replaced with this form's instances before the log is stored.
     */
    @Override
    protected void customSave() {
        // Relies on both references being non-null, which canSave demands. If either were null,
        // the getter chain below would throw NullPointerException.
        Log log = (Log) fetchEntityFromList();
        // find looks the instance up by its code in this form's entity manager. If no row has that
        // code, the log's reference becomes null.
        log.setEmployeeCode(entityManager.find(Employee.class, log.getEmployeeCode().getEmployeeCode()));
        log.setSectionCode(entityManager.find(Section.class, log.getSectionCode().getSectionCode()));
    }
}
