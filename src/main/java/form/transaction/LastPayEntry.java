/*
 * Lists separated employees and lets the user generate, adjust, save, delete and print one
 * last-pay payroll per employee. Selecting a row loads that employee's stored last pay into the
 * payroll field, and showPayroll puts it on the loan panel and the figure fields. Loan edits are
 * written through the form's single entity manager inside a transaction that stays open until Save
 * commits it or Cancel rolls it back. While that transaction is open, updateButtonState locks the
 * employee table and leaves only Save and Cancel enabled. Generate, Delete and failed actions end
 * in showPayroll or reload, so the fields and buttons follow the current payroll.
 */
package form.transaction;

import common.LoginInfo;
import common.ReportLoader;
import common.Variables;

import entity.Adjustment;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Period;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import panel.AdjustmentPanel;

/**
 * Last pay of a separated employee: a payroll of type 'L' for the current period, generated like
 * the regular ones but without SSS, PhilHealth and Pag-IBIG. The outstanding loans checked on the
 * loan list are deducted in full; the leave, thirteenth-month, separation and year-end tax
 * figures come from Payroll's last-pay getters fed with the year's stored payrolls.
 */
public class LastPayEntry extends BaseTransaction {

    /**
     * Read-only figure fields, created by addFigure in initComponents. showFigures fills them from
     * the payroll, and clears every one of them when there is no payroll.
     */
    private JFormattedTextField annualTaxField;
    private JButton cancelButton;
    private JFormattedTextField contributionsInAYearField;
    private JFormattedTextField daysInAYearField;
    private JButton deleteButton;
    private JFormattedTextField employedDaysField;
    /**
     * Observable list bound to employeeTable. loadEmployeeList refills this same object instead of
     * replacing it, so the table binding keeps showing it.
     */
    private List<Employee> employeeList;
    private Query employeeQuery;
    private JTable employeeTable;
    /**
     * The one entity manager used by every action on this form. An active transaction on it marks
     * an unsaved loan change, and updateButtonState reads it that way.
     */
    private EntityManager entityManager;
    private JButton generateButton;
    private JPanel inputsPanel;
    private JScrollPane jScrollPane1;
    private AdjustmentPanel loanPanel;
    /**
     * Looked up inside loanPanel after construction. It can be null, so every use checks for that
     * first.
     */
    private JTable loanTable;
    private JFormattedTextField netField;
    private JButton printButton;
    private JFormattedTextField proRatedSLField;
    private JFormattedTextField proRatedVLField;
    private JPanel resultsPanel;
    private JButton saveButton;
    private JFormattedTextField separationPayField;
    private JFormattedTextField sLHoursField;
    private JFormattedTextField taxDueField;
    private JFormattedTextField taxInAYearField;
    private JFormattedTextField thirteenMonthHoursField;
    private JFormattedTextField thirteenMonthPayField;
    private JFormattedTextField totalLastPayField;
    private JFormattedTextField totalLoansField;
    private JFormattedTextField unusedLeavePayField;
    private JFormattedTextField unusedSLAmountField;
    private JFormattedTextField unusedVLAmountField;
    private JFormattedTextField usedSLField;
    private JFormattedTextField usedVLField;
    private JFormattedTextField vLHoursField;
    private JFormattedTextField wagesInAYearField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // The last-pay payroll of the selected employee, or null when there is none yet.
    private Payroll payroll;
    /**
     * Loan adjustments that currently carry loanListener. They are kept so that showPayroll can
     * detach them before listening to another payroll's loans; otherwise old adjustments would
     * keep calling loanChanged.
     */
    private final List<Adjustment> shownLoans = new ArrayList<Adjustment>();
    /**
     * A single shared instance, so removePropertyChangeListener can find and remove the same
     * object that was added.
     */
    private final PropertyChangeListener loanListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            loanChanged(evt);
        }
    };

    public LastPayEntry() {
        // initComponents must run first because it creates entityManager and the panels used by
        // the next steps. showPayroll runs last; with payroll still null, it clears the figures
        // and sets the initial button state.
        initComponents();
        setBaseEntityManager(entityManager);
        setBaseDeleteButton(deleteButton);
        setBasePrintButton(printButton);
        loanTable = PayrollEntry.findTable(loanPanel);
        loadEmployeeList();
        showPayroll();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time no persistence unit is opened, and the query and list below fall back to
        // null and an empty list.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The query matches nothing; loadEmployeeList fills the same observable list.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 0 = 1");
        employeeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeQuery.getResultList());
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        loanPanel = new AdjustmentPanel("L");
        inputsPanel = new JPanel();
        resultsPanel = new JPanel();
        generateButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        printButton = new JButton();

        employeeTable.setName("employeeTable"); // NOI18N

        // Columns are bound read-only; READ_WRITE only keeps the rows in step with changes to
        // employeeList.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "employeeTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${iDNo}"));
        columnBinding.setColumnName("IDNo");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dateSeparated}"));
        columnBinding.setColumnName("Date Separated");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            // Column 3 is Date Separated, the fourth bound column.
            employeeTable.getColumnModel().getColumn(3).setCellRenderer(new renderer.DateRenderer());
        }
        employeeTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Reacts only once the selection settles, so dragging across rows does not run a
                // payroll query for every row passed.
                if (!evt.getValueIsAdjusting()) {
                    employeeSelectionChanged();
                }
            }
        });

        loanPanel.setBorder(BorderFactory.createTitledBorder("Loans to deduct"));

        inputsPanel.setBorder(BorderFactory.createTitledBorder("This year"));
        // Zero rows with two columns means any number of rows, with each label to the left of its
        // field. The order of the addFigure calls below is the order on screen.
        inputsPanel.setLayout(new GridLayout(0, 2, 6, 2));
        employedDaysField = addFigure(inputsPanel, "Days Employed:");
        daysInAYearField = addFigure(inputsPanel, "Days in a Year:");
        sLHoursField = addFigure(inputsPanel, "SL Credits (hours):");
        vLHoursField = addFigure(inputsPanel, "VL Credits (hours):");
        usedSLField = addFigure(inputsPanel, "SL Used (hours):");
        usedVLField = addFigure(inputsPanel, "VL Used (hours):");
        thirteenMonthHoursField = addFigure(inputsPanel, "13th Month Hours:");
        wagesInAYearField = addFigure(inputsPanel, "Total Wages:");
        contributionsInAYearField = addFigure(inputsPanel, "SSS, PhilHealth, Pag-IBIG:");
        taxInAYearField = addFigure(inputsPanel, "Tax Withheld:");
        annualTaxField = addFigure(inputsPanel, "Annual Tax:");

        resultsPanel.setBorder(BorderFactory.createTitledBorder("Last pay"));
        resultsPanel.setLayout(new GridLayout(0, 2, 6, 2));
        netField = addFigure(resultsPanel, "Net Pay:");
        totalLoansField = addFigure(resultsPanel, "Loans Deducted:");
        proRatedSLField = addFigure(resultsPanel, "Pro-rated SL (hours):");
        proRatedVLField = addFigure(resultsPanel, "Pro-rated VL (hours):");
        unusedSLAmountField = addFigure(resultsPanel, "Unused SL Pay:");
        unusedVLAmountField = addFigure(resultsPanel, "Unused VL Pay:");
        unusedLeavePayField = addFigure(resultsPanel, "Unused Leave Pay:");
        thirteenMonthPayField = addFigure(resultsPanel, "13th Month Pay:");
        separationPayField = addFigure(resultsPanel, "Separation Pay:");
        taxDueField = addFigure(resultsPanel, "Tax Due:");
        totalLastPayField = addFigure(resultsPanel, "Total Last Pay:");

        generateButton.setText("Generate");
        generateButton.setName("generateButton"); // NOI18N
        generateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Employee table and loan panel side by side on top, the two figure panels below them,
        // then Print on the left and the other buttons pushed to the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loanPanel, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(inputsPanel, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(resultsPanel, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(printButton)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(generateButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(loanPanel, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(inputsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(resultsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(printButton)
                .addComponent(generateButton)
                .addComponent(deleteButton)
                .addComponent(saveButton)
                .addComponent(cancelButton))
                .addContainerGap()));

        // Starts every binding in the group; the table binding was already bound above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a label and a read-only amount field to panel.
     */
    private JFormattedTextField addFigure(JPanel panel, String label) {
        JLabel figureLabel = new JLabel(label);
        figureLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        JFormattedTextField figureField = new JFormattedTextField();
        // Shows amounts with grouping and two decimals; for example, 12345.5 is shown as
        // 12,345.50.
        figureField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        figureField.setHorizontalAlignment(JTextField.TRAILING);
        figureField.setEditable(false);
        panel.add(figureLabel);
        panel.add(figureField);
        return figureField;
    }

    /**
     * Separated employees: inactive, or with a separation date (of the user's company, if the
     * user has one).
     */
    private void loadEmployeeList() {
        // Parameters are collected first and set only after createQuery, because the query text is
        // not known until the company condition is decided.
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append("SELECT e FROM Employee e WHERE (e.status = 'I' OR e.dateSeparated IS NOT NULL) ");
        // A user without a company code sees separated employees of every company.
        if (LoginInfo.getUser().getCompanyCode() != null) {
            query.append(" AND e.company = :company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }
        query.append(" ORDER BY e.lastName, e.firstName ");
        employeeQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            employeeQuery.setParameter(key, param.get(key));
        }
        // Refilled in place so the bound table sees the change. Clearing the list also clears the
        // table selection.
        employeeList.clear();
        employeeList.addAll(employeeQuery.getResultList());
    }

    private Employee getSelectedEmployee() {
        int row = employeeTable.getSelectedRow();
        if (row < 0) {
            return null;
        }
        // The selected row is a view index. It is mapped to the model so the right employee is
        // returned even when the table is sorted.
        return employeeList.get(employeeTable.convertRowIndexToModel(row));
    }

    /**
     * Shows the selected employee's stored last pay, if any.
     */
    private void employeeSelectionChanged() {
        // Reset first, so an employee without a last pay never shows the previous employee's
        // payroll.
        payroll = null;
        Employee employee = getSelectedEmployee();
        if (employee != null) {
            // Takes the 'L' payroll with the highest period ID. With none, payroll stays null and
            // Generate becomes available.
            Query query = entityManager.createQuery("SELECT p FROM Payroll p WHERE p.employeeCode = :employee AND p.type = 'L' ORDER BY p.periodID.periodID DESC");
            query.setParameter("employee", employee);
            List<Payroll> result = query.getResultList();
            if (!result.isEmpty()) {
                payroll = result.get(0);
            }
        }
        showPayroll();
    }

    // <editor-fold defaultstate="collapsed" desc="Other Methods">//GEN-BEGIN:other
    /**
     * Generates and stores the last-pay payroll of the selected employee for the current period.
     * Its loans are deducted in full.
     */
    private void generateButtonActionPerformed(ActionEvent evt) {
        Employee employee = getSelectedEmployee();
        // At most one last pay per employee from this form: the click does nothing once one is
        // loaded.
        if (employee == null || payroll != null) {
            return;
        }
        try {
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }
            // Loads the current period through this entity manager, so the new payroll refers to a
            // managed Period.
            Period period = entityManager.find(Period.class, Variables.getCurrentPeriod().getPeriodID());
            Payroll lastPay = GeneratePayroll.createPayroll(employee, period, false, entityManager);
            // 'L' turns SSS, PhilHealth and Pag-IBIG off, recomputing tax and net.
            lastPay.setType('L');
            lastPay.setLastPay(true);
            // Each loan deduction that createPayroll added is raised to the loan's whole remaining
            // balance. The loan's paid total is then recomputed from its deductions.
            for (Adjustment adjustment : lastPay.getAdjustmentList()) {
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'L') {
                    adjustment.setAmount(getBalance(adjustment));
                    adjustment.getEmployeeAdjustmentID().recomputePaid();
                }
            }
            // Wages, then net, are recomputed because the loan amounts above have changed.
            lastPay.recomputeTotalWages();
            lastPay.recomputeNet();
            entityManager.persist(lastPay);
            // Keeps the in-memory employee in step with the new payroll.
            employee.getPayrollList().add(lastPay);
            entityManager.getTransaction().commit();
            // Set only after the commit succeeds, so a failure leaves payroll null and Generate
            // available.
            payroll = lastPay;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            // reload ends in showPayroll through employeeSelectionChanged, so the return skips
            // showing it a second time.
            reload();
            return;
        }
        showPayroll();
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        if (loanTable != null && loanTable.isEditing()) {
            // Ends a cell still being edited, so a typed loan amount reaches its Adjustment (and
            // loanChanged) before the commit.
            loanTable.getCellEditor().stopCellEditing();
        }
        try {
            // The transaction is normally already open from loanChanged; one is begun only if it
            // is not.
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }
            payroll.update();
            entityManager.getTransaction().commit();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            reload();
            return;
        }
        // After the commit no transaction is active, so the buttons switch back and the employee
        // table is unlocked.
        showPayroll();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        if (entityManager.getTransaction().isActive()) {
            // Discards the unsaved loan changes; reload then reads everything again.
            entityManager.getTransaction().rollback();
        }
        reload();
    }
    // </editor-fold>//GEN-END:other

    /**
     * The rollback detaches everything, so the list is read again and the employee selected anew.
     */
    private void reload() {
        // The selection is taken before the list is refilled, because clearing the list also
        // clears the selection.
        Employee employee = getSelectedEmployee();
        loadEmployeeList();
        // Found again by equals in the newly read list; if it is not found, no row is selected.
        int index = employee == null ? -1 : employeeList.indexOf(employee);
        if (index > -1) {
            int row = employeeTable.convertRowIndexToView(index);
            employeeTable.setRowSelectionInterval(row, row);
        }
        // Called even when no row was reselected, so payroll and the shown figures follow the new
        // list.
        employeeSelectionChanged();
    }

    /**
     * Deletes the selected employee's last pay with its day rows and deductions.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
        if (payroll == null) {
            return;
        }
        // The employee is put into the message through string concatenation, so it shows the
        // Employee's string form.
        if (JOptionPane.showConfirmDialog(this, "Delete the last pay of " + payroll.getEmployeeCode() + "?", "Delete Confirmation",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }
            GeneratePayroll.deletePayroll(payroll, entityManager);
            entityManager.getTransaction().commit();
            // Cleared only after a successful commit, which makes Generate available again.
            payroll = null;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            reload();
            return;
        }
        showPayroll();
    }

    /**
     * Shows the last-pay computation report of the employee.
     */
    @Override
    protected void performPrint(ActionEvent evt) {
        if (payroll == null) {
            return;
        }
        HashMap map = new HashMap();
        List<String> employees = new ArrayList<String>();
        // The report receives a list holding one employee code, under the parameter "Employees".
        employees.add(payroll.getEmployeeCode().getEmployeeCode());
        map.put("Employees", employees);
        // A separate entity manager runs the report, because its rollback would detach the
        // payroll shown here.
        EntityManager reportEntityManager = entityManager.getEntityManagerFactory().createEntityManager();
        try {
            ReportLoader.printGeneric("LastPayComputation", map, reportEntityManager);
        } finally {
            // Any transaction the report left open is rolled back, and its entity manager is
            // always closed, even when printing fails.
            if (reportEntityManager.getTransaction().isActive()) {
                reportEntityManager.getTransaction().rollback();
            }
            reportEntityManager.close();
        }
    }

    /**
     * The loan's balance before this deduction: its amount less every other deduction made.
     */
    private static double getBalance(Adjustment adjustment) {
        // For example, a loan of 10000 with other deductions of 3000 and 2000 gives 5000, whatever
        // this adjustment holds now. No lower bound is applied, so deductions above the loan
        // amount give a negative balance.
        Employeeadjustment loan = adjustment.getEmployeeAdjustmentID();
        double balance = loan.getAmount();
        for (Adjustment other : loan.getAdjustmentList()) {
            // Compares identity, so the adjustment itself is left out whether or not it is already
            // in the loan's list.
            if (other != adjustment) {
                balance -= other.getAmount();
            }
        }
        return balance;
    }

    /**
     * An unchecked loan leaves the last pay (and is deleted on save); a checked one is deducted
     * in full. A changed amount is deducted as typed. Save or Cancel ends the change.
     */
    private void loanChanged(PropertyChangeEvent evt) {
        // Only the check box and the amount matter. With no payroll loaded, there is nothing to
        // change.
        if (payroll == null || !("include".equals(evt.getPropertyName()) || "amount".equals(evt.getPropertyName()))) {
            return;
        }
        Adjustment adjustment = (Adjustment) evt.getSource();
        Employeeadjustment loan = adjustment.getEmployeeAdjustmentID();
        // The first change opens the transaction that enables Save and Cancel and locks the
        // employee list.
        if (!entityManager.getTransaction().isActive()) {
            entityManager.getTransaction().begin();
        }
        if ("include".equals(evt.getPropertyName())) {
            if (adjustment.isInclude() && !payroll.getAdjustmentList().contains(adjustment)) {
                // The amount is set from the balance before the adjustment joins the loan's list;
                // getBalance skips this adjustment by identity either way.
                adjustment.setPayrollNo(payroll);
                adjustment.setAmount(getBalance(adjustment));
                payroll.getAdjustmentList().add(adjustment);
                // Both sides of the relation are updated in memory, so recomputePaid and the
                // payroll totals see the change without a reload.
                loan.getAdjustmentList().add(adjustment);
                entityManager.persist(adjustment);
            } else if (!adjustment.isInclude() && payroll.getAdjustmentList().contains(adjustment)) {
                payroll.getAdjustmentList().remove(adjustment);
                loan.getAdjustmentList().remove(adjustment);
                entityManager.remove(adjustment);
            } else {
                return;
            }
        }
        // For an amount event, the typed amount is used as it stands; the loan and the payroll
        // totals are recomputed from it.
        loan.recomputePaid();
        payroll.recomputeTotalWages();
        payroll.recomputeNet();
        showFigures();
        updateButtonState();
    }

    /**
     * Shows the payroll's loans and figures. The loans are listened to only after the panel has
     * checked them all.
     */
    private void showPayroll() {
        // Detach from the previous payroll's loans first, so that only the loans of the payroll
        // shown now call loanChanged.
        for (Adjustment adjustment : shownLoans) {
            adjustment.removePropertyChangeListener(loanListener);
        }
        shownLoans.clear();
        loanPanel.setEntity(payroll);
        if (payroll != null) {
            for (Adjustment adjustment : payroll.getAdjustmentList()) {
                // Only loan-type deductions are listened to; the payroll's other adjustments are
                // left out.
                if (adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() == 'L') {
                    shownLoans.add(adjustment);
                    adjustment.addPropertyChangeListener(loanListener);
                }
            }
        }
        showFigures();
        updateButtonState();
    }

    /**
     * Feeds the payroll's last-pay inputs from this year's stored payrolls and shows the results.
     * The year-end tax still due (annual tax on the year's wages less contributions, minus the
     * tax withheld) is the last-pay deduction.
     */
    private void showFigures() {
        // A final local copy, so the lambdas below can read it.
        final Payroll p = payroll;
        if (p == null) {
            for (JFormattedTextField field : new JFormattedTextField[]{employedDaysField, daysInAYearField, sLHoursField, vLHoursField,
                usedSLField, usedVLField, thirteenMonthHoursField, wagesInAYearField, contributionsInAYearField, taxInAYearField,
                annualTaxField, netField, totalLoansField, proRatedSLField, proRatedVLField, unusedSLAmountField, unusedVLAmountField,
                unusedLeavePayField, thirteenMonthPayField, separationPayField, taxDueField, totalLastPayField}) {
                field.setValue(null);
            }
            return;
        }
        // Each yearly figure goes through inAYear, so a failing query shows as zero instead of
        // aborting the whole display.
        double employedDays = inAYear(() -> Variables.getEmployedDaysInAYear(p));
        p.setEmployedDays(employedDays);
        p.setDaysInAYear(Variables.getDaysInYear());
        p.setsLHours(inAYear(() -> Variables.getSLHoursInAYear(p)));
        p.setvLHours(inAYear(() -> Variables.getVLHoursInAYear(p)));
        // The used leaves come back in days and the credits in hours, so days become hours.
        p.setUsedSL(inAYear(() -> Variables.getUsedSLInAYear(p)) * 8);
        p.setUsedVL(inAYear(() -> Variables.getUsedVLInAYear(p)) * 8);
        // Employed days count regular work at 8 hours a day.
        p.setThirteenMonthTotalHours(employedDays * 8);
        double wages = inAYear(() -> Variables.getTotalWagesInAYear(p));
        double contributions = inAYear(() -> Variables.getSSSPHICHDMFInAYear(p));
        double taxWithheld = inAYear(() -> Variables.getTaxInAYear(p));
        // For example, wages of 300000 and contributions of 20000 are taxed as 280000. If that tax
        // is 15000 and 12000 was withheld, 3000 is deducted; a negative result appears when more
        // was withheld than is due.
        double annualTax = Variables.getTaxAnnual(wages - contributions);
        p.setLastPayDeductions(annualTax - taxWithheld);

        // The inputs are read back from the payroll, so the fields show what the payroll now
        // holds.
        employedDaysField.setValue(p.getEmployedDays());
        daysInAYearField.setValue(p.getDaysInAYear());
        sLHoursField.setValue(p.getsLHours());
        vLHoursField.setValue(p.getvLHours());
        usedSLField.setValue(p.getUsedSL());
        usedVLField.setValue(p.getUsedVL());
        thirteenMonthHoursField.setValue(p.getThirteenMonthTotalHours());
        wagesInAYearField.setValue(wages);
        contributionsInAYearField.setValue(contributions);
        taxInAYearField.setValue(taxWithheld);
        annualTaxField.setValue(annualTax);
        // These getters depend on the setters above, which must run first.
        netField.setValue(p.getNet());
        totalLoansField.setValue(p.getTotalLoans());
        proRatedSLField.setValue(p.getProRatedSL());
        proRatedVLField.setValue(p.getProRatedVL());
        unusedSLAmountField.setValue(p.getUnusedSLAmount());
        unusedVLAmountField.setValue(p.getUnusedVLAmount());
        unusedLeavePayField.setValue(p.getUnusedPaidLeavePay());
        thirteenMonthPayField.setValue(p.getThirteenMonthPay());
        separationPayField.setValue(p.getSeparationPay());
        taxDueField.setValue(p.getLastPayDeductions());
        totalLastPayField.setValue(p.getTotalLastPay());
    }

    /**
     * A figure that a Variables query fails to give counts as zero.
     */
    private static double inAYear(Supplier<Double> query) {
        try {
            Double value = query.get();
            // A null result counts as zero, like a query that throws a RuntimeException.
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Generate needs a selected employee without a last pay; Delete and Print a stored last pay;
     * Save and Cancel an unsaved loan change, during which the employee list is locked.
     */
    private void updateButtonState() {
        // An open transaction means a loan change is not yet saved.
        boolean changing = entityManager.getTransaction().isActive();
        // Rights are named after the form's title, for example a title of "Last Pay" gives "Last
        // Pay - Add". With no title set yet, this check runs against an unset title.
        generateButton.setEnabled(!changing && payroll == null && getSelectedEmployee() != null && LoginInfo.hasRights(baseTitle + " - Add"));
        deleteButton.setEnabled(!changing && payroll != null && LoginInfo.hasRights(baseTitle + " - Delete"));
        printButton.setEnabled(!changing && payroll != null);
        saveButton.setEnabled(changing);
        cancelButton.setEnabled(changing);
        employeeTable.setEnabled(!changing);
        if (loanTable != null) {
            // The loan table depends only on a loaded payroll and Edit rights, not on an open
            // change, so further loan edits stay possible until Save or Cancel.
            loanTable.setEnabled(payroll != null && LoginInfo.hasRights(baseTitle + " - Edit"));
        }
    }

    @Override
    public void setBaseTitle(String title) {
        super.setBaseTitle(title);
        // The rights are known only now.
        updateButtonState();
    }
}
