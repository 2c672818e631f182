/*
 * Builds a Swing form for loans: a table of Employeeadjustment rows whose adjustment type has type
 * 'L', fields bound to the selected row, and Approve and Print buttons next to the buttons handed
 * to BaseMaster. initComponents creates the entity manager and an empty observable list;
 * performFilter fills that list from a query built from the user's company, the search text and
 * the status filter. Approval commits through this form's entity manager, while printing uses a
 * separate short-lived one. updateButtonState keeps Approve and Print in step with the selection
 * and the form state.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import converter.DoubleConverter;
import converter.FloatConverter;
import converter.MasterStatusConverter;

import entity.Employeeadjustment;
import entity.Period;
import entity.User;

import form.BaseForm;
import form.master.BaseMaster;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

/**
 * Entry form for loans: Employeeadjustment rows of loan types (type 'L', made by the Loan Type
 * form). Payroll deducts the monthly amortization, split by the ratio between the quincenas, from
 * the start period on until the balance is paid; loan type A-0003 only once it is approved.
 */
public class LoanEntry extends BaseMaster {

    private JTextField accountNoField;
    private JButton addButton;
    /**
     * A lookup limited by the "L" filter set in initComponents, so only loan adjustment types can
     * be picked.
     */
    private BaseLookup adjustmentTypeCodeField;
    /**
     * Bound to amount, the balance entered for the loan; the table's Balance column subtracts paid
     * from it.
     */
    private JFormattedTextField amountField;
    private JButton approveButton;
    /**
     * Read-only; it shows the approver's user code through a READ binding.
     */
    private JTextField approvedByField;
    /**
     * Read-only; it shows the approval time in 12-hour form with an AM/PM marker.
     */
    private JFormattedTextField approvedDateField;
    private JButton cancelButton;
    private JDateChooser dateLoanGrantedField;
    private JButton deleteButton;
    private JButton editButton;
    private JTable employeeAdjustmentTable;
    private BaseLookup employeeCodeField;
    /**
     * The observable list the table is bound to; performFilter clears and refills it rather than
     * replacing it, because the table binding and BaseMaster hold this same object.
     */
    private List<Employeeadjustment> employeeadjustmentList;
    /**
     * Replaced by each performFilter call with the query last run.
     */
    private Query employeeadjustmentQuery;
    /**
     * Used for loading, saving, approval and customSave's period lookup; printing opens its own
     * manager from this one's factory.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JTextField filterField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JFormattedTextField monthlyField;
    private JFormattedTextField originalLoanAmountField;
    /**
     * Read-only; bound with READ, so the form only shows paid and never writes it.
     */
    private JFormattedTextField paidField;
    private BaseLookup periodStartField;
    private JButton printButton;
    private JFormattedTextField ratioField;
    private JTextField remarksField;
    private JButton saveButton;
    private JComboBox statusField;
    /**
     * Its item index picks the employee status condition in performFilter.
     */
    private JComboBox statusFilter;
    private BindingGroup bindingGroup;

    public LoanEntry() {
        initComponents();
        // No filter combo or filter field is handed to BaseMaster; the performFilter override
        // builds its own query from statusFilter and filterField.
        setBaseFilterButton(filterButton);
        setBaseTable(employeeAdjustmentTable);
        setBaseList(employeeadjustmentList);
        setBaseClass(Employeeadjustment.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // Employee and loan type can only be set when adding.
        addBaseEditableOnAdd(employeeCodeField);
        addBaseEditableOnAdd(adjustmentTypeCodeField);
        // These stay editable when editing as well as when adding; paidField, approvedByField and
        // approvedDateField are not listed here or above.
        addBaseEditableAlways(originalLoanAmountField);
        addBaseEditableAlways(amountField);
        addBaseEditableAlways(monthlyField);
        addBaseEditableAlways(ratioField);
        addBaseEditableAlways(periodStartField);
        addBaseEditableAlways(dateLoanGrantedField);
        addBaseEditableAlways(accountNoField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(statusField);
        // Fills the table once all components exist; performFilter does not use its event
        // argument, so null is passed.
        performFilter(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time no entity manager is made, so the form can be drawn without the
        // persistence unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The "0 = 1" condition returns no rows; performFilter fills the same observable list.
        employeeadjustmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE 0 = 1");
        // The observable list lets the table redraw when performFilter clears it and adds rows.
        employeeadjustmentList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        employeeAdjustmentTable = new JTable();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        approveButton = new JButton();
        printButton = new JButton();
        jLabel1 = new JLabel();
        employeeCodeField = new BaseLookup();
        jLabel2 = new JLabel();
        adjustmentTypeCodeField = new BaseLookup();
        jLabel3 = new JLabel();
        originalLoanAmountField = new JFormattedTextField();
        jLabel4 = new JLabel();
        amountField = new JFormattedTextField();
        jLabel5 = new JLabel();
        paidField = new JFormattedTextField();
        jLabel6 = new JLabel();
        monthlyField = new JFormattedTextField();
        jLabel7 = new JLabel();
        ratioField = new JFormattedTextField();
        jLabel8 = new JLabel();
        periodStartField = new BaseLookup();
        jLabel9 = new JLabel();
        dateLoanGrantedField = new JDateChooser();
        jLabel10 = new JLabel();
        accountNoField = new JTextField();
        jLabel11 = new JLabel();
        remarksField = new JTextField();
        jLabel12 = new JLabel();
        statusField = new JComboBox<>();
        jLabel13 = new JLabel();
        approvedByField = new JTextField();
        approvedDateField = new JFormattedTextField();
        jLabel14 = new JLabel();
        statusFilter = new JComboBox<>();
        filterField = new JTextField();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        employeeAdjustmentTable.setName("employeeAdjustmentTable"); // NOI18N

        // All columns are read-only; edits go through the fields below, which are bound to the
        // selected row.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, employeeAdjustmentTable, "employeeAdjustmentTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Loan Type");
        columnBinding.setColumnClass(entity.Adjustmenttype.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dateLoanGranted}"));
        columnBinding.setColumnName("Date Granted");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${originalLoanAmount}"));
        columnBinding.setColumnName("Amount Granted");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Balance is computed by EL on each read: amount 10,000.00 with paid 2,500.00 shows
        // 7,500.00.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount - paid}"));
        columnBinding.setColumnName("Balance");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${monthly}"));
        columnBinding.setColumnName("Monthly");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Start Period");
        columnBinding.setColumnClass(Period.class);
        columnBinding.setEditable(false);
        // Shows true once approvedBy is set, which approveButtonActionPerformed does.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${approvedBy != null}"));
        columnBinding.setColumnName("Approved");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeAdjustmentTable);
        // Indexes follow the column bindings: 2 Date Granted, 3 Amount Granted, 4 Balance, 5
        // Monthly, 8 Status; moving a column binding means changing these indexes too.
        if (employeeAdjustmentTable.getColumnModel().getColumnCount() > 0) {
            employeeAdjustmentTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(8).setCellRenderer(statusRenderer);
        }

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

        approveButton.setText("Approve");
        approveButton.setName("approveButton"); // NOI18N
        // Approve and Print are wired here; the add, edit, delete, save, cancel and filter buttons
        // get no listener in this file.
        approveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                approveButtonActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText("Employee:");

        // The input fields start disabled; the constructor lists them with addBaseEditableOnAdd or
        // addBaseEditableAlways.
        employeeCodeField.setEnabled(false);
        employeeCodeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeCodeField.setName("employeeCodeField"); // NOI18N

        // Each field below follows this pattern: it shows one property of the selected row, and
        // with READ_WRITE the field's edits are written back to that row's property.
        org.jdesktop.beansbinding.Binding binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode}"), employeeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeCodeFieldEntity");
        // With no selection the path is unreadable and the field is cleared, so it never keeps the
        // previous row's value.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("Loan Type:");

        adjustmentTypeCodeField.setEnabled(false);
        // The "L" lookup filter matches the type = 'L' condition in performFilter.
        adjustmentTypeCodeField.setFilter("L");
        adjustmentTypeCodeField.setLookupType(BaseLookup.LookupType.Adjustmenttype);
        adjustmentTypeCodeField.setName("adjustmentTypeCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.adjustmentTypeCode}"), adjustmentTypeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "adjustmentTypeCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText("Amount Granted:");

        // The pattern groups thousands and keeps two decimals, so 12345.5 shows as 12,345.50.
        originalLoanAmountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        originalLoanAmountField.setEnabled(false);
        originalLoanAmountField.setName("originalLoanAmountField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.originalLoanAmount}"), originalLoanAmountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "originalLoanAmountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("Loan Balance:");

        // The amount still to be deducted when the loan is entered; payroll deductions are
        // counted in Paid.
        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText("Paid:");

        paidField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        paidField.setEditable(false);
        paidField.setName("paidField"); // NOI18N

        // READ keeps paid one-way; payroll deductions, not this form, change it.
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.paid}"), paidField, org.jdesktop.beansbinding.BeanProperty.create("value"), "paidFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText("Monthly Amortization:");

        monthlyField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        monthlyField.setEnabled(false);
        monthlyField.setName("monthlyField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.monthly}"), monthlyField, org.jdesktop.beansbinding.BeanProperty.create("value"), "monthlyFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText("1st Quincena Ratio:");

        // The share of the amortization deducted in the first quincena, e.g. 0.50.
        ratioField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00"))));
        // Like the other loan fields, it is enabled only through the editable lists set in the
        // constructor.
        ratioField.setEnabled(false);
        ratioField.setName("ratioField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.ratio}"), ratioField, org.jdesktop.beansbinding.BeanProperty.create("value"), "ratioFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new FloatConverter());
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel8.setText("Start Period:");

        periodStartField.setEnabled(false);
        periodStartField.setLookupType(BaseLookup.LookupType.Period);
        periodStartField.setName("periodStartField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.periodStart}"), periodStartField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "periodStartFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel9.setText("Date Granted:");

        // Dates are picked and shown as month/day/year.
        dateLoanGrantedField.setDateFormatString("MM/dd/yyyy");
        dateLoanGrantedField.setEnabled(false);
        dateLoanGrantedField.setName("dateLoanGrantedField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.dateLoanGranted}"), dateLoanGrantedField, org.jdesktop.beansbinding.BeanProperty.create("date"), "dateLoanGrantedFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel10.setText("Account No:");

        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.accountNo}"), accountNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "accountNoFieldText");
        // Text fields get an empty string instead of null when there is no selection or no value.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel11.setText("Remarks:");

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel12.setText("Status:");

        // One converter instance supplies the combo's items and converts the selected item to and
        // from the stored status, so the items and the conversion stay in agreement.
        MasterStatusConverter masterStatusConverter = new MasterStatusConverter();
        statusField.setModel(masterStatusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(masterStatusConverter);
        bindingGroup.addBinding(binding);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel13.setText("Approved By:");

        approvedByField.setEditable(false);
        approvedByField.setName("approvedByField"); // NOI18N

        // Shows the approver's user code; an unapproved row or no selection shows empty text.
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.approvedBy.userCode}"), approvedByField, org.jdesktop.beansbinding.BeanProperty.create("text"), "approvedByFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Shows the approval time with 12-hour hours and an AM/PM marker.
        approvedDateField.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("MM/dd/yyyy hh:mm aa"))));
        approvedDateField.setEditable(false);
        approvedDateField.setName("approvedDateField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.approvedDate}"), approvedDateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "approvedDateFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel14.setText("Search:");

        // performFilter maps these by index: 0 to status 'A', 1 to 'I', 2 to no status condition.
        statusFilter.setModel(new DefaultComboBoxModel<>(new String[]{"Active", "Separated", "All"}));
        statusFilter.setName("statusFilter"); // NOI18N
        statusFilter.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // A choice change fires a DESELECTED event for the old item and a SELECTED event
                // for the new one; acting only on SELECTED runs the query once per change.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    performFilter(null);
                }
            }
        });

        filterField.setName("filterField"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(employeeCodeField, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                .addComponent(adjustmentTypeCodeField, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                .addComponent(originalLoanAmountField)
                .addComponent(amountField)
                .addComponent(paidField)
                .addComponent(monthlyField)
                .addComponent(ratioField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(periodStartField, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                .addComponent(dateLoanGrantedField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(accountNoField)
                .addComponent(remarksField)
                .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(approvedByField, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(approvedDateField, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE))))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(approveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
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
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel14)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(filterButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel1)
                .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8)
                .addComponent(periodStartField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel2)
                .addComponent(adjustmentTypeCodeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel9)
                .addComponent(dateLoanGrantedField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(originalLoanAmountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel10)
                .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel11)
                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(paidField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel12)
                .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(monthlyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel13)
                .addComponent(approvedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(approvedDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel7)
                .addComponent(ratioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(approveButton)
                .addComponent(printButton)
                .addComponent(saveButton)
                .addComponent(editButton)
                .addComponent(addButton)
                .addComponent(cancelButton)
                .addComponent(deleteButton))
                .addContainerGap()));

        // Starts the field bindings added to the group; the table binding was bound earlier so the
        // column renderers could be set.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // <editor-fold defaultstate="collapsed" desc="Other Methods">//GEN-BEGIN:other
    /**
     * Stamps the selected loan with the logged-in user and the time; loan type A-0003 is deducted
     * only once this is done.
     */
    private void approveButtonActionPerformed(ActionEvent evt) {
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        // Returns when nothing is selected or the loan already has an approver, so an existing
        // approval is never overwritten.
        if (ea == null || ea.getApprovedBy() != null) {
            return;
        }
        try {
            // Begins a transaction only when none is open; an open one is reused and committed
            // here.
            if (!entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().begin();
            }
            // When the row is not managed by this entity manager, merge returns a managed copy,
            // and the changes are made on that copy so the commit writes them.
            Employeeadjustment managed = entityManager.contains(ea) ? ea : entityManager.merge(ea);
            // The user is looked up through this entity manager, so the approver is an instance of
            // the same persistence context as the loan.
            managed.setApprovedBy(entityManager.find(User.class, LoginInfo.getUser().getUserCode()));
            managed.setApprovedDate(new Date());
            managed.update();
            entityManager.getTransaction().commit();
            // After a merge the list still holds the old object; putting the managed copy in its
            // place keeps the table and fields on the saved state.
            if (managed != ea) {
                employeeadjustmentList.set(employeeadjustmentList.indexOf(ea), managed);
            }
            refreshRow();
        } catch (Exception e) {
            // On failure the message is shown and an open transaction is rolled back, so the
            // approval does not reach the database.
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
        }
    }

    /**
     * Shows the employee's loans and the cash-advance front and back of the selected loan.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        if (ea == null) {
            return;
        }
        // A separate entity manager runs the reports, because a report's rollback would detach
        // this form's rows.
        EntityManager reportEntityManager = entityManager.getEntityManagerFactory().createEntityManager();
        try {
            // The reports are keyed by the employee's code, the loan's ID and the start period's
            // ID.
            String employeeCode = ea.getEmployeeCode().getEmployeeCode();
            ReportLoader.showEmployeeLoan(employeeCode, reportEntityManager);
            ReportLoader.EmployeeCAFront(ea.getEmployeeAdjustmentID(), "LogoFinal", reportEntityManager);
            ReportLoader.EmployeeCABack(employeeCode, ea.getPeriodStart().getPeriodID(), reportEntityManager);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        } finally {
            // Any transaction the reports left open is rolled back, and the manager is closed in
            // every case, including after a failure.
            if (reportEntityManager.getTransaction().isActive()) {
                reportEntityManager.getTransaction().rollback();
            }
            reportEntityManager.close();
        }
    }
    // </editor-fold>//GEN-END:other

    /**
     * Approve needs a saved, unapproved loan and the right to edit; Print a saved loan. Neither
     * is offered during add or edit.
     */
    private void updateButtonState() {
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        // Approve and Print are shown only in NORMAL state, that is, outside add and edit.
        boolean normal = formState == BaseForm.FormState.NORMAL;
        // A null ID means the row was never saved; saved is checked first, so ea is non-null when
        // getApprovedBy is read.
        boolean saved = ea != null && ea.getEmployeeAdjustmentID() != null;
        // Example: a saved, unapproved loan in NORMAL state, with a user holding the form title's
        // "- Edit" right, enables Approve; the same loan after approval, or while it is being
        // edited, disables it.
        approveButton.setEnabled(normal && saved && ea.getApprovedBy() == null && LoginInfo.hasRights(baseTitle + " - Edit"));
        printButton.setEnabled(normal && saved);
    }

    @Override
    protected void rowSelectionChanged() {
        // The base handling runs first, then the two extra buttons follow the new selection.
        super.rowSelectionChanged();
        updateButtonState();
    }

    @Override
    protected void setFormState(BaseForm.FormState formState) {
        // The base handling runs first, then the two extra buttons follow the new state.
        super.setFormState(formState);
        updateButtonState();
    }

    @Override
    protected boolean canDelete() {
        // A loan with deductions in a payroll stays; setting it Inactive stops it instead.
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        // A null or empty adjustment list means no payroll deduction refers to this loan, so it
        // may be deleted.
        return ea.getAdjustmentList() == null || ea.getAdjustmentList().isEmpty();
    }

    @Override
    protected boolean canSave() {
        // This override checks nothing and allows every save.
        return true;
    }

    /**
     * A new loan whose balance was left empty starts with the amount granted. The start period
     * is taken from this form's entity manager.
     */
    @Override
    protected void customSave() {
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        // Example: adding a loan of 10,000.00 with balance 0 stores a balance of 10,000.00; a
        // balance of 0 while editing is kept, because only ADD is checked.
        if (formState == BaseForm.FormState.ADD && ea.getAmount() == 0) {
            ea.setAmount(ea.getOriginalLoanAmount());
        }
        // A period picked through the lookup may not belong to this entity manager; finding it by
        // ID puts in its place the instance this entity manager manages, so the saved loan refers
        // to that instance.
        if (ea.getPeriodStart() != null && !entityManager.contains(ea.getPeriodStart())) {
            ea.setPeriodStart(entityManager.find(Period.class, ea.getPeriodStart().getPeriodID()));
        }
    }

    @Override
    protected void performFilter(java.awt.event.ActionEvent evt) {
        // Clears and refills the same list object so the table binding stays attached to it.
        employeeadjustmentList.clear();

        // Parameters are collected alongside the query text, so each condition that is appended
        // brings its own value and conditions that are skipped add none.
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT e FROM Employeeadjustment e ");
        // Only adjustment types of type 'L'; this matches the "L" filter on the type lookup.
        query.append("  WHERE e.adjustmentTypeCode.type = 'L' ");

        // A user with a company sees only that company's employees; a user with no company sees
        // all companies.
        if (LoginInfo.getUser().getCompanyCode() != null) {
            query.append(" AND e.employeeCode.company = :company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }

        // Empty search text adds no condition, so every loan that passes the other conditions is
        // shown.
        if (!filterField.getText().isEmpty()) {
            query.append(" AND (e.employeeCode.iDNo LIKE :filter ");
            query.append(" OR e.employeeCode.firstName LIKE :filter ");
            query.append(" OR e.employeeCode.lastName LIKE :filter ");
            query.append(" OR e.employeeCode.middleName LIKE :filter ");
            query.append(" OR e.accountNo LIKE :filter ) ");
            // Example: the text "dela" binds "%dela%", which matches it anywhere in the ID number,
            // any name part or the account number; one parameter serves all five LIKE tests, and %
            // or _ typed by the user act as LIKE wildcards.
            param.put("filter", "%" + filterField.getText() + "%");
        }

        // Index 2 ("All") adds no status condition.
        if (statusFilter.getSelectedIndex() == 0) {
            query.append(" AND e.employeeCode.status = 'A' ");
        } else if (statusFilter.getSelectedIndex() == 1) {
            query.append(" AND e.employeeCode.status = 'I' ");
        }
        // Sorted by employee last and first name, then by grant date, so each employee's loans are
        // listed together from oldest to newest.
        query.append(" ORDER BY e.employeeCode.lastName, e.employeeCode.firstName, e.dateLoanGranted ");

        // The query is rebuilt on every call because the conditions and their parameters change
        // with the filters.
        employeeadjustmentQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            employeeadjustmentQuery.setParameter(key, param.get(key));
        }

        // Adding the results to the observable list makes the table redraw with the new rows.
        employeeadjustmentList.addAll(employeeadjustmentQuery.getResultList());
    }
}
