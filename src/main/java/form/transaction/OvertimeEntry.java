/*
 * Lists the overtime rows of the current period in the upper table and edits them through the
 * OTPanel underneath. Selecting a row copies its employee, hours, shift and straight-time flag
 * into the panel's employee list, and saving copies them back. The constructor hands the buttons,
 * table, list and entity manager to BaseMaster, which drives add, edit, save and cancel through
 * the hooks overridden here: rowSelectionChanged, beforeSave, canSave, customSave and performSave.
 * On an add, customSave fills savedLeaves with the extra rows, and performSave puts them into the
 * list once the form state is back to NORMAL.
 */
package form.transaction;

import common.Variables;

import converter.LeaveStatusConverter;

import entity.Employee;
import entity.Leaves;
import entity.Period;

import form.BaseForm;
import form.master.BaseMaster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Calendar;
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

import lookup.EmployeeDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.OTPanel;

/**
 * Overtime authorisations of the current period. Each is a Leaves row with no employee leave,
 * read by PayrollProcessing.loadAdvanceOvertime when its status is 'A'. Adding one OT date for
 * several employees saves one row per employee; status Recalled ('R') rejects a row.
 */
public class OvertimeEntry extends BaseMaster {

    /**
     * Rows for the second and later employees of an add, shown once the save is committed.
     */
    private final List<Leaves> savedLeaves = new ArrayList<Leaves>();

    /**
     * initComponents has to run first, since every setBase call hands BaseMaster a component it
     * creates. load() runs last, after the table, list, class and entity manager are registered,
     * because it selects the first row through the base class.
     */
    public OvertimeEntry() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(overtimeTable);
        setBaseList(leavesList);
        setBaseClass(Leaves.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // The panel's own component groups are handed to the base class under its on-add and
        // always lists, and the panel's employee table is added to the always list separately.
        addBaseEditableOnAdd(otPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(otPanel.getBaseEditableAlways());
        addBaseEditableAlways(otPanel.getEmployeeTable());
        load();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened, so the query stays null and the list is an
        // empty one. At run time this one entity manager serves the employee lookup, the finds,
        // the persists and the base form.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Matches nothing; load() fills the same list with the period's overtime rows.
        leavesQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Leaves l WHERE 1=0");
        // The list is observable, so the table binding sees the clear and addAll in load() and the
        // addAll in performSave(). Those methods must keep changing this same list rather than
        // replace it.
        leavesList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(leavesQuery.getResultList());
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        overtimeTable = new JTable();
        otPanel = new OTPanel();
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

        overtimeTable.setAutoCreateRowSorter(true);
        overtimeTable.setName("overtimeTable"); // NOI18N

        // Every column below is set read-only, so values change only through otPanel and the save
        // hooks, never by typing in this table.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, leavesList, overtimeTable, "overtimeTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveStart}"));
        columnBinding.setColumnName("OT Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${straightTime}"));
        columnBinding.setColumnName("Straight Time");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The Status column shows the stored status through LeaveStatusConverter rather than as
        // the raw value.
        columnBinding.setConverter(new LeaveStatusConverter());
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createdID}"));
        columnBinding.setColumnName("Encoder");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${createdDate}"));
        columnBinding.setColumnName("Date Posted");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(overtimeTable);
        // Indexes follow the column bindings: 0 OT Date, 1 Employee, 6 Date Posted.
        if (overtimeTable.getColumnModel().getColumnCount() > 0) {
            overtimeTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            overtimeTable.getColumnModel().getColumn(1).setPreferredWidth(200);
            overtimeTable.getColumnModel().getColumn(6).setCellRenderer(dateRenderer);
        }

        otPanel.setName("otPanel"); // NOI18N

        // The selected row becomes the panel's entity. With no selection, or an unreadable one,
        // the panel gets null.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, overtimeTable, ELProperty.create("${selectedElement}"), otPanel, BeanProperty.create("entity"), "otPanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // The panel leaves its Add and Remove buttons to the host.
        otPanel.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otAddButtonActionPerformed(evt);
            }
        });
        otPanel.getDeleteButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otDeleteButtonActionPerformed(evt);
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
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .addComponent(otPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(otPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds the employees picked in the employee lookup to the panel's table.
     */
    private void otAddButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otAddButtonActionPerformed
        // The picked keys are read after setVisible returns. Each key is looked up through this
        // form's entity manager, so the employees added are the managed instances the saved rows
        // will refer to. A key with no employee is skipped.
        EmployeeDialog dialog = new EmployeeDialog(this, null, null, false, true, entityManager);
        dialog.loadData();
        dialog.setVisible(true);
        for (Object key : dialog.getPrimaryKeyList()) {
            Employee employee = entityManager.find(Employee.class, key);
            if (employee != null) {
                addEmployee(employee);
            }
        }
    }//GEN-LAST:event_otAddButtonActionPerformed

    private void otDeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otDeleteButtonActionPerformed
        JTable table = otPanel.getEmployeeTable();
        List<Employee> remove = new ArrayList<Employee>();
        // Each selected view row is mapped to its model index in case the table is sorted. The
        // employees are collected first, so removing them cannot shift indexes that are still to
        // be read.
        for (int row : table.getSelectedRows()) {
            remove.add(otPanel.getEmployeeList().get(table.convertRowIndexToModel(row)));
        }
        otPanel.getEmployeeList().removeAll(remove);
    }//GEN-LAST:event_otDeleteButtonActionPerformed

    /**
     * Adds an employee to the panel's table once, with no hours, the employee's shift and no
     * straight time.
     */
    protected void addEmployee(Employee employee) {
        // contains goes by Employee.equals, so picking an employee who is already listed keeps the
        // hours typed for them instead of resetting them.
        if (!otPanel.getEmployeeList().contains(employee)) {
            // These values are stored on the Employee itself. The panel's table edits them, and
            // apply() later copies the hours, shift and include flag into a Leaves row.
            employee.setHours(0d);
            employee.setTransShift(employee.getShiftCode());
            employee.setInclude(false);
            otPanel.getEmployeeList().add(employee);
        }
    }

    /**
     * Loads the overtime rows dated within the current period.
     */
    private void load() {
        Period period = Variables.getCurrentPeriod();
        // clear and addAll keep the same observable list that the table and base class hold.
        // BETWEEN includes both ends, so overtime dated on the first or last day of the period is
        // listed, in ascending date order.
        leavesList.clear();
        leavesList.addAll(entityManager.createQuery("SELECT l FROM Leaves l WHERE l.employeeLeaveID IS NULL AND l.leaveStart BETWEEN :start AND :end ORDER BY l.leaveStart")
                .setParameter("start", period.getPeriodStart())
                .setParameter("end", period.getPeriodEnd())
                .getResultList());
        // An empty period leaves nothing selected, so the panel stays empty.
        if (leavesList.size() > 0) {
            selectRow(0);
        }
    }

    /**
     * The panel's table shows the selected row's employee with its hours, shift and straight
     * time; a new row starts with an empty table.
     */
    @Override
    protected void rowSelectionChanged() {
        super.rowSelectionChanged();
        // The list is cleared first, so a row with no employee, such as a new one, leaves the
        // table empty rather than showing the previous employee.
        otPanel.getEmployeeList().clear();
        Leaves leave = (Leaves) fetchEntityFromList();
        if (leave != null && leave.getEmployeeCode() != null) {
            Employee employee = leave.getEmployeeCode();
            // The row's Employee is overwritten with that row's values each time it is shown. For
            // example, a row of 2.5 hours with no shift shows 2.5 and the employee's own shift
            // code.
            employee.setHours(leave.getHours());
            employee.setTransShift(leave.getShift() != null ? leave.getShift() : employee.getShiftCode());
            employee.setInclude(leave.isStraightTime());
            otPanel.getEmployeeList().add(employee);
        }
    }

    /**
     * Copies the first table row into the current row, so the base validation checks the
     * employee, date and hours.
     */
    @Override
    protected void beforeSave() {
        super.beforeSave();
        JTable table = otPanel.getEmployeeTable();
        // Ending an open cell edit pushes a half-typed hours value into the Employee before
        // apply() reads it.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        Leaves leave = (Leaves) fetchEntityFromList();
        if (leave != null) {
            if (leave.getLeaveStart() != null) {
                // The time of day is dropped so the date compares cleanly with the period bounds
                // in load(). For example, 14:30 on a date becomes 00:00 of that date in the
                // default time zone.
                leave.setLeaveStart(removeTime(leave.getLeaveStart()));
            }
            // Only the first employee goes into the current row; customSave writes the others. An
            // empty panel leaves the row's employee as it was.
            if (!otPanel.getEmployeeList().isEmpty()) {
                apply(leave, otPanel.getEmployeeList().get(0));
            }
        }
    }

    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * On add every employee needs hours, not only the first one.
     */
    @Override
    protected boolean canSave() {
        // Outside ADD this returns true without looking at the panel.
        if (formState == BaseForm.FormState.ADD) {
            Leaves leave = (Leaves) fetchEntityFromList();
            for (Employee employee : otPanel.getEmployeeList()) {
                // null is tested first so the unboxing for == 0 cannot throw. For example, null or
                // 0.0 stops the save with a message naming that employee, while 0.5 passes.
                if (employee.getHours() == null || employee.getHours() == 0) {
                    JOptionPane.showMessageDialog(this, leave.msgValueCannotBeZero("Hours") + " (" + employee + ")");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * On add, the second and later employees get rows of their own with the same date and status.
     */
    @Override
    protected void customSave() {
        savedLeaves.clear();
        if (formState == BaseForm.FormState.ADD) {
            Leaves leave = (Leaves) fetchEntityFromList();
            // Index 0 already went into the current row in beforeSave, so three employees give the
            // current row plus two new persisted rows. The start date is set before apply()
            // because apply copies it into leaveEnd.
            for (int i = 1; i < otPanel.getEmployeeList().size(); i++) {
                Leaves other = new Leaves();
                other.setLeaveStart(leave.getLeaveStart());
                other.setStatus(leave.getStatus());
                apply(other, otPanel.getEmployeeList().get(i));
                entityManager.persist(other);
                // The new rows are kept so performSave can add them to the table after the save.
                savedLeaves.add(other);
            }
        }
    }

    /**
     * The extra rows join the table only when the save went through.
     */
    @Override
    protected void performSave(ActionEvent evt) {
        // Clearing first keeps rows from an earlier failed save out of this one. A form state of
        // NORMAL after super.performSave is taken as a completed save; otherwise the extra rows
        // are not added to the list, and the final clear drops them either way.
        savedLeaves.clear();
        super.performSave(evt);
        if (formState == BaseForm.FormState.NORMAL) {
            leavesList.addAll(savedLeaves);
        }
        savedLeaves.clear();
    }

    private void apply(Leaves leave, Employee employee) {
        leave.setEmployeeCode(employee);
        // Missing hours are stored as 0.
        leave.setHours(employee.getHours() == null ? 0 : employee.getHours());
        // An OT row covers its one date; the end a new start computes from the hours (under
        // half a day) falls before it.
        leave.setLeaveEnd(leave.getLeaveStart());
        // isInclude is the panel's straight-time flag, the same value rowSelectionChanged sets
        // from isStraightTime.
        leave.setStraightTime(employee.isInclude());
        // The shift is not a column of leaves; it stays on the row until it is reloaded.
        leave.setShift(employee.getTransShift());
    }

    private static Date removeTime(Date date) {
        // The calculation uses the default time zone. The date keeps its day and loses its hours,
        // minutes, seconds and milliseconds, so 2:30 PM becomes midnight of the same day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * This entity manager is shared by the lookup dialog, the finds in the handlers, the persists
     * in customSave and the base form.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private List<Leaves> leavesList;
    private Query leavesQuery;
    private OTPanel otPanel;
    private JTable overtimeTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
