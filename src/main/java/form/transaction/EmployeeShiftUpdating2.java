/*
 * Assigns one shift to a hand-picked set of employees over a date range and stores it. The
 * employee table starts empty and is filled from the employee lookup dialog, and the Remove button
 * takes rows out of it. Update checks the dates, the shift and the employee list, then hands them
 * to assignShift, which writes or overwrites one detail row per employee per day inside a single
 * transaction. One entity manager, created in initComponents, serves the shift query, the lookup
 * dialog, the base class and all writes, so its persistence context is shared by all of them.
 */
package form.transaction;

import entity.Employee;
import entity.Shift;
import entity.Shiftlistdetail;
import entity.Shiftlistsummary;

import java.awt.Cursor;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.EmployeeDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Assigns one shift to the chosen employees for every day of a date range. Each day is a
 * Shiftlistdetail under the employee's Shiftlistsummary, the rows PayrollProcessing.generateHours
 * and Variables.getShiftByDate read; a day already assigned gets the new shift.
 */
public class EmployeeShiftUpdating2 extends BaseTransaction {

    /**
     * initComponents creates entityManager, so it must run before setBaseEntityManager, which
     * would otherwise be handed null.
     */
    public EmployeeShiftUpdating2() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time the GUI builder gets no persistence at all; at run time each form opens
        // its own factory on the "PU" unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Shifts whose status is not 'I' fill the combo; the list is loaded once when the form is
        // built, so shifts added later appear only after the form is reopened.
        shiftQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Shift s WHERE s.status <> 'I'");
        shiftList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(shiftQuery.getResultList());
        // Matches nothing; employees are added through the employee lookup.
        employeeQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 1=0");
        // Wrapped as an observable list so that adds and removes made by the Add and Remove
        // handlers show up in the bound table at once.
        employeeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeeQuery.getResultList());
        jLabel1 = new JLabel();
        dateFromField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new JLabel();
        dateToField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new JLabel();
        shiftCombo = new JComboBox();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        addButton = new JButton();
        removeButton = new JButton();
        updateButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Date From:");
        jLabel1.setName("jLabel1"); // NOI18N

        dateFromField.setDateFormatString("MM/dd/yyyy");
        dateFromField.setName("dateFromField"); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Date To:");
        jLabel2.setName("jLabel2"); // NOI18N

        dateToField.setDateFormatString("MM/dd/yyyy");
        dateToField.setName("dateToField"); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Shift:");
        jLabel3.setName("jLabel3"); // NOI18N

        shiftCombo.setName("shiftCombo"); // NOI18N

        // The combo's items are the Shift entities from shiftList, so its selected item is a
        // Shift, which updateButtonActionPerformed casts and passes on.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCombo, "shiftComboElements");
        bindingGroup.addBinding(jComboBoxBinding);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // With sorting on, view row numbers can differ from employeeList indexes, which is why the
        // Remove handler converts them.
        employeeTable.setAutoCreateRowSorter(true);
        employeeTable.setName("employeeTable"); // NOI18N

        // One-way binding from employeeList to the table; every column is read-only, so the list
        // changes only through the buttons.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, employeeList, employeeTable, "employeeTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${iDNo}"));
        columnBinding.setColumnName("ID No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${shiftCode}"));
        columnBinding.setColumnName("Regular Shift");
        columnBinding.setColumnClass(Shift.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);

        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        removeButton.setText("Remove");
        removeButton.setName("removeButton"); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        updateButton.setMnemonic('U');
        updateButton.setText("Update");
        updateButton.setName("updateButton"); // NOI18N
        updateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateFromField, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateToField, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(shiftCombo, 0, 200, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(updateButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(dateFromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(dateToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(shiftCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(removeButton)
                    .addComponent(updateButton))
                .addContainerGap())
        );

        // Binds the bindings in the group that are still unbound, which includes the combo
        // binding; the table binding was already bound above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Once setVisible returns, each key picked in the dialog is looked up with find; keys with no
     * row are skipped, and an employee already in the list is not added twice.
     */
    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        EmployeeDialog dialog = new EmployeeDialog(this, null, null, false, true, entityManager);
        dialog.loadData();
        dialog.setVisible(true);
        for (Object key : dialog.getPrimaryKeyList()) {
            Employee employee = entityManager.find(Employee.class, key);
            if (employee != null && !employeeList.contains(employee)) {
                employeeList.add(employee);
            }
        }
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Rows are collected first and removed in one call, because removing inside the loop would
     * shift the indexes of rows not yet read; with nothing selected, nothing changes.
     */
    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        List<Employee> remove = new ArrayList<Employee>();
        for (int row : employeeTable.getSelectedRows()) {
            remove.add(employeeList.get(employeeTable.convertRowIndexToModel(row)));
        }
        employeeList.removeAll(remove);
    }//GEN-LAST:event_removeButtonActionPerformed

    private void updateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_updateButtonActionPerformed
        Date dateFrom = dateFromField.getDate();
        Date dateTo = dateToField.getDate();
        if (dateFrom == null || dateTo == null) {
            JOptionPane.showMessageDialog(this, "Value required for Date From and Date To");
            return;
        }
        // Times of day are dropped before comparing, so a From of 03/05 14:00 and a To of 03/05
        // 09:00 count as the same day and pass.
        if (removeTime(dateFrom).after(removeTime(dateTo))) {
            JOptionPane.showMessageDialog(this, "Date From cannot be later than Date To");
            return;
        }
        if (shiftCombo.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Value required for Shift");
            return;
        }
        if (employeeList.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Value required for Employee");
            return;
        }
        // Any exception from assignShift is shown as a message instead of escaping, and the
        // finally block restores the cursor whether or not it succeeded.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            int days = assignShift(employeeList, dateFrom, dateTo, (Shift) shiftCombo.getSelectedItem());
            JOptionPane.showMessageDialog(this, days + " day(s) updated.");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        } finally {
            setCursor(null);
        }
    }//GEN-LAST:event_updateButtonActionPerformed

    /**
     * Gives each employee the shift on every day from dateFrom to dateTo in one transaction and
     * returns the number of employee days written. The employee's first summary is used (and
     * widened to the range); one is created when the employee has none.
     */
    protected int assignShift(List<Employee> employees, Date dateFrom, Date dateTo, Shift shift) {
        // Both ends are set to midnight, so the day loop steps from midnight to midnight and the
        // shiftDate equality in detailQuery compares whole days in the form this method writes
        // them.
        Date from = removeTime(dateFrom);
        Date to = removeTime(dateTo);
        // Both queries are built once and reused, with only their parameters changed for each
        // employee and day.
        Query summaryQuery = entityManager.createQuery("SELECT s FROM Shiftlistsummary s WHERE s.employeeCode = :employee");
        Query detailQuery = entityManager.createQuery("SELECT s FROM Shiftlistdetail s WHERE s.shiftDate = :date AND s.shiftListSummaryID.employeeCode = :employee");
        int count = 0;

        // If a transaction is already open it is joined rather than nested; the commit below then
        // ends it either way.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }
        try {
            for (Employee employee : employees) {
                summaryQuery.setParameter("employee", employee);
                List<Shiftlistsummary> summaries = summaryQuery.getResultList();
                Shiftlistsummary summary;
                // A new summary covers exactly the requested range.
                if (summaries.isEmpty()) {
                    summary = new Shiftlistsummary();
                    summary.setEmployeeCode(employee);
                    summary.setDateFrom(from);
                    summary.setDateTo(to);
                    entityManager.persist(summary);
                } else {
                    // An existing summary is only widened, never narrowed: with a summary of
                    // 03/01–03/10 and a range of 03/08–03/15, dateTo becomes 03/15 and dateFrom
                    // stays 03/01.
                    summary = summaries.get(0);
                    if (summary.getDateFrom() == null || summary.getDateFrom().after(from)) {
                        summary.setDateFrom(from);
                    }
                    if (summary.getDateTo() == null || summary.getDateTo().before(to)) {
                        summary.setDateTo(to);
                    }
                }

                // The loop covers from through to inclusive, and count rises once per employee per
                // day, whether the row is new or updated: 2 employees from 03/01 to 03/03 give 6.
                detailQuery.setParameter("employee", employee);
                Calendar cal = Calendar.getInstance();
                cal.setTime(from);
                while (!cal.getTime().after(to)) {
                    detailQuery.setParameter("date", cal.getTime());
                    List<Shiftlistdetail> details = detailQuery.getResultList();
                    if (details.isEmpty()) {
                        Shiftlistdetail detail = new Shiftlistdetail();
                        detail.setShiftListSummaryID(summary);
                        detail.setShiftDate(cal.getTime());
                        detail.setShiftCode(shift);
                        // The detail is also added to the summary's collection so the in-memory
                        // relationship matches what is persisted in this entity manager.
                        summary.getShiftlistdetailList().add(detail);
                        entityManager.persist(detail);
                    } else {
                        // When several rows exist for the same employee and day, every one of them
                        // gets the new shift.
                        for (Shiftlistdetail detail : details) {
                            detail.setShiftCode(shift);
                        }
                    }
                    count++;
                    // Moves forward one calendar day and keeps the midnight time set by
                    // removeTime.
                    cal.add(Calendar.DATE, 1);
                }
            }
            entityManager.getTransaction().commit();
        } catch (RuntimeException e) {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            throw e;
        }
        return count;
    }

    /**
     * Returns the same calendar day at 00:00:00.000 in the default time zone, leaving the argument
     * unchanged.
     */
    private static Date removeTime(Date date) {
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
    private com.toedter.calendar.JDateChooser dateFromField;
    private com.toedter.calendar.JDateChooser dateToField;
    /**
     * Backs the employee table and is the list assignShift receives; it changes only through the
     * Add and Remove handlers.
     */
    private List<Employee> employeeList;
    private Query employeeQuery;
    private JTable employeeTable;
    /**
     * Shared by the shift query, the lookup dialog, the base class and assignShift, so entities
     * found in one place are the same managed instances everywhere else.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JButton removeButton;
    private JComboBox shiftCombo;
    private List<Shift> shiftList;
    private Query shiftQuery;
    private JButton updateButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
