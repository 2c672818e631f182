/*
 * Maintains allowance rows for employees through the master-form support of BaseMaster. The
 * constructor hands the table, list, entity class, entity manager and buttons to the base class,
 * and declares which fields are editable only when adding and which always. The table is bound to
 * an observable list, and each detail field is bound READ_WRITE to a property of the table's
 * selected row, so a change in a field writes straight into that entity. performFilter refills the
 * list from a JPQL query built from the user's company, the search text and the employee-status
 * choice. The overrides allow deletion only without linked adjustments, allow every save, and give
 * a new row the current period as its start.
 */
package form.transaction;

import common.LoginInfo;
import common.Variables;

import converter.DoubleConverter;
import converter.FloatConverter;
import converter.MasterStatusConverter;

import entity.Employeeadjustment;
import entity.Period;

import form.BaseForm;
import form.master.BaseMaster;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

/**
 * Entry form for allowances: Employeeadjustment rows of adjustment types of type 'A'. Each
 * payroll pays the monthly amount times the ratio in the first quincena and times the rest in the
 * second, while the row and its type are active (PayrollProcessing.loadAllowances).
 */
public class AllowanceEntry extends BaseMaster {

    private JButton addButton;
    private BaseLookup adjustmentTypeCodeField;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private JTable employeeAdjustmentTable;
    private BaseLookup employeeCodeField;
    /**
     * This observable list is bound to the table and passed to the base class. performFilter
     * refills it in place, so the instance must stay the same after initComponents.
     */
    private List<Employeeadjustment> employeeadjustmentList;
    /**
     * Replaced on each performFilter; the first query only yields the initial empty list.
     */
    private Query employeeadjustmentQuery;
    /**
     * Null at design time. At run time this is the form's own entity manager on the "PU" unit,
     * which customSave also uses to look up the period.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JTextField filterField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JFormattedTextField monthlyField;
    private JFormattedTextField ratioField;
    private JTextField remarksField;
    private JButton saveButton;
    private JComboBox statusField;
    private JComboBox statusFilter;
    private BindingGroup bindingGroup;

    /**
     * initComponents runs first because every component, and the list handed to the base class, is
     * created there.
     */
    public AllowanceEntry() {
        initComponents();
        setBaseFilterButton(filterButton);
        setBaseTable(employeeAdjustmentTable);
        // The base class gets this very list instance, the same one the table is bound to and
        // performFilter refills.
        setBaseList(employeeadjustmentList);
        setBaseClass(Employeeadjustment.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // Employee and allowance type can only be set when adding.
        addBaseEditableOnAdd(employeeCodeField);
        addBaseEditableOnAdd(adjustmentTypeCodeField);
        // Amount, ratio, status and remarks remain editable when an existing allowance is edited,
        // as well as when one is added.
        addBaseEditableAlways(monthlyField);
        addBaseEditableAlways(ratioField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(remarksField);
        // The first load uses the combo box's first item, Active, and an empty search text. The
        // null event marks a call that did not come from the Filter button.
        performFilter(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The "0 = 1" condition returns no rows; performFilter fills the same observable list.
        employeeadjustmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e WHERE 0 = 1");
        // The list is observable so that the clear and addAll in performFilter reach the table
        // binding.
        employeeadjustmentList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        employeeAdjustmentTable = new JTable();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        jLabel7 = new JLabel();
        employeeCodeField = new BaseLookup();
        jLabel8 = new JLabel();
        adjustmentTypeCodeField = new BaseLookup();
        jLabel1 = new JLabel();
        monthlyField = new JFormattedTextField();
        jLabel2 = new JLabel();
        ratioField = new JFormattedTextField();
        jLabel3 = new JLabel();
        statusField = new JComboBox<>();
        jLabel9 = new JLabel();
        remarksField = new JTextField();
        jLabel4 = new JLabel();
        statusFilter = new JComboBox<>();
        jLabel5 = new JLabel();
        filterField = new JTextField();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        employeeAdjustmentTable.setName("employeeAdjustmentTable"); // NOI18N

        // The table binding is READ_WRITE, but every column is marked not editable, so values
        // change only through the detail fields below.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, employeeAdjustmentTable, "employeeAdjustmentTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Allowance");
        columnBinding.setColumnClass(entity.Adjustmenttype.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${monthly}"));
        columnBinding.setColumnName("Monthly");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ratio}"));
        columnBinding.setColumnName("Ratio");
        columnBinding.setColumnClass(Float.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeAdjustmentTable);
        // Column indexes follow the binding order: 2 is Monthly and 5 is Status. Moving a column
        // binding means moving these indexes with it.
        if (employeeAdjustmentTable.getColumnModel().getColumnCount() > 0) {
            employeeAdjustmentTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(5).setCellRenderer(statusRenderer);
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

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText("Employee:");

        // All detail fields start disabled and are registered with the base class in the
        // constructor.
        employeeCodeField.setEnabled(false);
        employeeCodeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeCodeField.setName("employeeCodeField"); // NOI18N

        // Binds the lookup's entity to the employee of the selected row in both directions.
        // Selecting a row shows its employee, and picking an employee writes it into the selected
        // row.
        org.jdesktop.beansbinding.Binding binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode}"), employeeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeCodeFieldEntity");
        binding.setSourceNullValue(null);
        // With no row selected the path is unreadable, and the lookup is cleared to null instead
        // of keeping the previous row's employee.
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel8.setText("Allowance:");

        adjustmentTypeCodeField.setEnabled(false);
        // The "A" lookup filter matches the type = 'A' condition in performFilter.
        adjustmentTypeCodeField.setFilter("A");
        adjustmentTypeCodeField.setLookupType(BaseLookup.LookupType.Adjustmenttype);
        adjustmentTypeCodeField.setName("adjustmentTypeCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.adjustmentTypeCode}"), adjustmentTypeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "adjustmentTypeCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText("Monthly:");

        monthlyField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        monthlyField.setEnabled(false);
        monthlyField.setName("monthlyField"); // NOI18N

        // The field holds a Number from its formatter while the entity property is a Double, so
        // the binding goes through DoubleConverter. Its DecimalFormat shows 1500 as 1,500.00.
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.monthly}"), monthlyField, org.jdesktop.beansbinding.BeanProperty.create("value"), "monthlyFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText("1st Quincena Ratio:");

        // The share of the monthly amount paid in the first quincena, e.g. 0.50.
        ratioField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00"))));
        ratioField.setEnabled(false);
        ratioField.setName("ratioField"); // NOI18N

        // Same pattern, with FloatConverter for the Float ratio. With Monthly at 1,500.00 and a
        // ratio of 0.60, the first quincena gets 900.00 and the second gets the remaining 600.00.
        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.ratio}"), ratioField, org.jdesktop.beansbinding.BeanProperty.create("value"), "ratioFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new FloatConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText("Status:");

        // One converter instance supplies both the combo box items and the binding conversion, so
        // the items shown and the converted status values come from the same object.
        MasterStatusConverter masterStatusConverter = new MasterStatusConverter();
        statusField.setModel(masterStatusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(masterStatusConverter);
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel9.setText("Remarks:");

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        // Unlike the other fields, a null or unreadable remarks value shows as an empty string,
        // which is the text the field then displays.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("Employees:");

        // performFilter maps these by index: 0 to status 'A', 1 to 'I', 2 to no status condition.
        statusFilter.setModel(new DefaultComboBoxModel<>(new String[]{"Active", "Separated", "All"}));
        statusFilter.setName("statusFilter"); // NOI18N
        // The listener is added after the model is set, so filling the model does not trigger a
        // reload inside initComponents.
        statusFilter.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                // A change of choice fires a DESELECTED event for the old item and a SELECTED
                // event for the new one, so reacting only to SELECTED reloads once per change. The
                // status choice takes effect at once, without the Filter button.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    performFilter(null);
                }
            }
        });

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText("Search:");

        filterField.setName("filterField"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The search row and the table stretch with the window. The detail rows pair a
        // trailing-aligned label column with the fields, and a zero-minimum gap pushes the button
        // row to the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(employeeCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(adjustmentTypeCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(monthlyField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addComponent(ratioField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(remarksField)))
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
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(filterButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel7)
                .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel8)
                .addComponent(adjustmentTypeCodeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(monthlyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(ratioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel9)
                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveButton)
                .addComponent(editButton)
                .addComponent(addButton)
                .addComponent(cancelButton)
                .addComponent(deleteButton))
                .addContainerGap()));

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // An allowance already paid in a payroll stays; setting it Inactive stops it instead.
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        // A null adjustment list counts as no payroll use, just as an empty one does. Any linked
        // entry blocks the delete.
        return ea.getAdjustmentList() == null || ea.getAdjustmentList().isEmpty();
    }

    @Override
    protected boolean canSave() {
        // The monthly amount and ratio are not checked here, so every save is allowed.
        return true;
    }

    /**
     * A new allowance starts in the current period of this form's entity manager.
     */
    @Override
    protected void customSave() {
        // Only new rows get a period start; editing an existing allowance keeps the period it
        // started in.
        if (formState == BaseForm.FormState.ADD) {
            Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
            // find loads the period through this form's entity manager, so the new row refers to
            // an instance managed where it will be saved, not to the object Variables holds. If no
            // period has that ID, find returns null and the start stays empty.
            ea.setPeriodStart(entityManager.find(Period.class, Variables.getCurrentPeriod().getPeriodID()));
        }
    }

    @Override
    protected void performFilter(java.awt.event.ActionEvent evt) {
        // The list is emptied before the query runs, so if building or running the query fails,
        // the table shows no rows rather than stale ones.
        employeeadjustmentList.clear();

        // Each named parameter is collected here together with the clause that uses it and bound
        // in one loop below. As a result, each parameter in the text gets a value and none is
        // bound that the query lacks.
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT e FROM Employeeadjustment e ");
        // Only adjustment types of type 'A'; this matches the "A" filter on the type lookup.
        query.append("  WHERE e.adjustmentTypeCode.type = 'A' ");

        // Users without a company code see allowances from every company; other users see only
        // those of employees in their own company.
        if (LoginInfo.getUser().getCompanyCode() != null) {
            query.append(" AND e.employeeCode.company = :company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }

        // An empty search adds no condition. Otherwise the text is wrapped in % signs, so a search
        // for ana matches ID numbers and first, last or middle names containing it anywhere. Any %
        // or _ in the text also acts as a LIKE wildcard, since the text is used unchanged.
        if (!filterField.getText().isEmpty()) {
            query.append(" AND (e.employeeCode.iDNo LIKE :filter ");
            query.append(" OR e.employeeCode.firstName LIKE :filter ");
            query.append(" OR e.employeeCode.lastName LIKE :filter ");
            query.append(" OR e.employeeCode.middleName LIKE :filter ) ");
            param.put("filter", "%" + filterField.getText() + "%");
        }

        // Index 2 ("All") adds no status condition.
        if (statusFilter.getSelectedIndex() == 0) {
            // This filter tests the employee's status, not the allowance's own status field.
            // Separated lists the allowances of employees with status 'I', whatever status each
            // allowance has.
            query.append(" AND e.employeeCode.status = 'A' ");
        } else if (statusFilter.getSelectedIndex() == 1) {
            query.append(" AND e.employeeCode.status = 'I' ");
        }
        // Rows are sorted by employee surname, then first name; allowances of the same employee
        // come in no set order.
        query.append(" ORDER BY e.employeeCode.lastName, e.employeeCode.firstName ");

        // A new query object is built on each call because its text varies with the chosen
        // conditions.
        employeeadjustmentQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            employeeadjustmentQuery.setParameter(key, param.get(key));
        }

        // The results are added into the same observable list, so the table binding shows the new
        // rows.
        employeeadjustmentList.addAll(employeeadjustmentQuery.getResultList());
    }
}
