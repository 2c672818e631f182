/*
 * Lists employee salary adjustments whose adjustment type has type 'S', lets the user add, edit
 * and delete them, and keeps the linked payroll totals in step. The constructor hands the buttons,
 * table, bound list and entity manager to the BaseMaster base class, and this class overrides its
 * hooks for editing, deleting, saving, filtering and form state. The table shows
 * employeeadjustmentList, and the form fields below it are bound to the selected row, so editing a
 * field writes straight into that entity. On save, each adjustment's amount is mirrored into a
 * child Adjustment that is attached to the Payroll for the same period and employee, and that
 * payroll's wages and net are recomputed. On delete, every child Adjustment is first taken out of
 * its payroll, which is recomputed in the same way.
 */
package form.transaction;

import common.LoginInfo;
import common.Variables;

import converter.DoubleConverter;
import converter.EmployeeCategoryConverter;

import entity.Adjustment;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Period;

import form.BaseForm;
import form.master.AdjustmentUploadMaster;
import form.master.BaseMaster;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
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

public class SalaryAdjustmentEntry extends BaseMaster {

    private JButton addButton;
    private BaseLookup adjustmentTypeCodeField;
    private JFormattedTextField amountField;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private JTable employeeAdjustmentTable;
    private BaseLookup employeeCodeField;
    private JComboBox employeeStatusField;
    /**
     * Observable list shown by the table. It is also handed to the base class, so performFilter
     * refills this same instance and never replaces it.
     */
    private List<Employeeadjustment> employeeadjustmentList;
    /**
     * Replaced by a new query on every call to performFilter. Its first value only produces the
     * empty starting list.
     */
    private Query employeeadjustmentQuery;
    /**
     * Single entity manager used by this screen for every query, merge, remove and persist, so all
     * entities shown here share one persistence context.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JTextField filterField;
    private JLabel jLabel24;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JComboBox periodIDField;
    /**
     * Period lookup that restricts the list. The constructor seeds it with the current period.
     */
    private BaseLookup periodIDFilter;
    /**
     * All periods, loaded once at start-up to fill the period combo box. Periods added later don't
     * appear until the screen is rebuilt.
     */
    private List<Period> periodList;
    private Query periodQuery;
    private JTextField remarksField;
    private JButton saveButton;
    private JComboBox statusFilter;
    private JButton uploadButton;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because every widget, the list and the entity manager are
     * null until it creates them, and the base class setters below read them.
     */
    public SalaryAdjustmentEntry() {
        initComponents();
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
        // Employee and type go through addBaseEditableOnAdd, while period, remarks and amount go
        // through addBaseEditableAlways. This separates fields tied to adding a record from fields
        // that are also changed on edit.
        addBaseEditableOnAdd(employeeCodeField);
        addBaseEditableOnAdd(adjustmentTypeCodeField);
        addBaseEditableAlways(periodIDField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(amountField);
        // With the current period preset, any later filter is limited to that period until the
        // user clears or changes the lookup.
        periodIDFilter.setEntity(Variables.getCurrentPeriod());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time the persistence objects are left null or empty so the form can be built
        // without a database. At run time the entity manager comes from the "PU" persistence unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so the table starts empty until performFilter fills
        // the list.
        employeeadjustmentQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeadjustment e, e.adjustmentTypeCode a WHERE 0 = 1");
        // Wrapped as an observable list so the table binding sees each clear and addAll done by
        // performFilter.
        employeeadjustmentList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeadjustmentQuery.getResultList());
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : periodQuery.getResultList();
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        employeeAdjustmentTable = new JTable();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        jLabel8 = new JLabel();
        jLabel3 = new JLabel();
        periodIDField = new JComboBox<>();
        employeeCodeField = new BaseLookup();
        jLabel24 = new JLabel();
        amountField = new JFormattedTextField();
        jLabel7 = new JLabel();
        remarksField = new JTextField();
        adjustmentTypeCodeField = new BaseLookup();
        jLabel9 = new JLabel();
        jLabel4 = new JLabel();
        periodIDFilter = new BaseLookup();
        statusFilter = new JComboBox<>();
        employeeStatusField = new JComboBox<>();
        filterField = new JTextField();
        jLabel5 = new JLabel();
        uploadButton = new JButton();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeAdjustmentTable.setName("employeeAdjustmentTable"); // NOI18N

        // Every column below is set non-editable, so changes reach the entity only through the
        // form fields bound to the table's selected element.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeadjustmentList, employeeAdjustmentTable, "employeeAdjustmentTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee Code");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(entity.Adjustmenttype.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentTypeCode.taxable}"));
        columnBinding.setColumnName("Taxable");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Period Start");
        columnBinding.setColumnClass(entity.Period.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentTypeCode.deduction}"));
        columnBinding.setColumnName("Deduction");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeAdjustmentTable);
        // The column indexes count from zero in the order the column bindings are added above.
        // Adding or moving a binding shifts which column each renderer and width setting lands on.
        // dateRenderer and amountRenderer are fields inherited from the base class.
        if (employeeAdjustmentTable.getColumnModel().getColumnCount() > 0) {
            employeeAdjustmentTable.getColumnModel().getColumn(2).setCellRenderer(new renderer.TaxableRenderer());
            employeeAdjustmentTable.getColumnModel().getColumn(3).setPreferredWidth(10);
            employeeAdjustmentTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(4).setMaxWidth(100);
            employeeAdjustmentTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
            employeeAdjustmentTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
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

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel8.setText("Type:");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3"); // NOI18N

        // All the entry fields start disabled. Whether they become editable is governed by their
        // registration with the base class in the constructor.
        periodIDField.setEnabled(false);
        periodIDField.setName("periodIDField"); // NOI18N

        // The combo box lists the periods in periodList. Its selected item is then tied to the
        // selected row's periodStart, so picking a period writes it into that entity.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodIDField, "periodIDFieldElements");
        bindingGroup.addBinding(jComboBoxBinding);
        org.jdesktop.beansbinding.Binding binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.periodStart}"), periodIDField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "periodIDFieldSelectedItem");
        // With no row selected, the source is unreadable, and the combo box gets null and shows no
        // period.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        employeeCodeField.setEnabled(false);
        employeeCodeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeCodeField.setName("employeeCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeCode}"), employeeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel24.setText("Amount:");
        jLabel24.setName("jLabel24"); // NOI18N

        // The field displays two decimals with grouping, so 1234.5 is shown as 1,234.50. Its value
        // passes through DoubleConverter on the way to and from the entity's amount.
        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.amount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText("Employee:");
        jLabel7.setName("jLabel7"); // NOI18N

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        // A null or unreadable remarks value is shown as an empty string, so the text field never
        // receives null.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        adjustmentTypeCodeField.setEnabled(false);
        // The lookup is limited with filter "S", the same type value that performFilter requires.
        // The types a user can pick therefore match the rows the list can show.
        adjustmentTypeCodeField.setFilter("S");
        adjustmentTypeCodeField.setLookupType(BaseLookup.LookupType.Adjustmenttype);
        adjustmentTypeCodeField.setName("adjustmentTypeCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeAdjustmentTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.adjustmentTypeCode}"), adjustmentTypeCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "adjustmentTypeCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel9.setText("Remarks:");
        jLabel9.setName("jLabel9"); // NOI18N

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText("Period:");
        jLabel4.setName("jLabel4"); // NOI18N

        periodIDFilter.setLookupType(BaseLookup.LookupType.Period);
        periodIDFilter.setName("periodIDFilter"); // NOI18N

        // The order of these items matters: performFilter turns index 0 into status 'A', index 1
        // into status 'I', and index 2, "All", into no status condition.
        statusFilter.setModel(new DefaultComboBoxModel<>(new String[]{"Active", "Separated", "All"}));
        statusFilter.setName("statusFilter"); // NOI18N
        // Each selection change refills the list at once. A combo box change fires both a deselect
        // and a select event, so performFilter runs twice with the same result.
        statusFilter.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                statusFilterItemStateChanged(evt);
            }
        });

        employeeStatusField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // Index 0, "All", adds no category condition. Any other item's text is passed to
        // EmployeeCategoryConverter.convertReverse to get the value compared with the employee's
        // category.
        employeeStatusField.setModel(new DefaultComboBoxModel<>(new String[]{"All", "Direct", "Admin", "Symanpro", "Casual", "Guard"}));
        employeeStatusField.setName("employeeStatusField"); // NOI18N
        employeeStatusField.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                employeeStatusFieldItemStateChanged(evt);
            }
        });

        filterField.setName("filterField"); // NOI18N

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel5.setText("Search:");
        jLabel5.setName("jLabel5"); // NOI18N

        uploadButton.setText("Upload");
        uploadButton.setName("uploadButton"); // NOI18N
        // Opens the AdjustmentUploadMaster screen through the inherited showMenu. setFormState
        // keeps this button enabled only in the NORMAL state.
        uploadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(uploadButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(remarksField)
                .addComponent(adjustmentTypeCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(employeeCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel24, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                .addComponent(periodIDField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)))))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(employeeStatusField, GroupLayout.Alignment.LEADING, 0, 388, Short.MAX_VALUE)
                .addComponent(statusFilter, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(periodIDFilter, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
                .addComponent(filterField)))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(filterButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(periodIDFilter, GroupLayout.PREFERRED_SIZE, 24, Short.MAX_VALUE)
                .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(employeeStatusField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(8, 8, 8)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(employeeCodeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(periodIDField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3))).addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel24))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(adjustmentTypeCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 24, Short.MAX_VALUE)
                .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveButton)
                .addComponent(editButton)
                .addComponent(addButton)
                .addComponent(cancelButton)
                .addComponent(deleteButton)
                .addComponent(uploadButton)).addContainerGap()));

        // The period label and the period lookup are kept the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[]{jLabel4, periodIDFilter});

        // Activates every binding added to the group. It has to come after all the addBinding
        // calls above, or later bindings would not be active.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // <editor-fold defaultstate="collapsed" desc="Other Methods">//GEN-BEGIN:other
    
    private void statusFilterItemStateChanged(ItemEvent evt) {
        // Refilters with a null event, since performFilter reads only the widgets and not the
        // event.
        performFilter(null);
    }

    private void employeeStatusFieldItemStateChanged(ItemEvent evt) {
        // Same as the status filter: any category change refills the list from the current widget
        // values.
        performFilter(null);
    }

    private void uploadButtonActionPerformed(ActionEvent evt) {
        // Opens the upload screen, passing the event on to showMenu.
        this.showMenu(AdjustmentUploadMaster.class, evt);
    }
    
    // </editor-fold>//GEN-END:other
    
    @Override
    protected boolean canDelete() {
        // No extra condition applies here, so deleting is never blocked by this class.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Likewise, no extra condition blocks saving here.
        return true;
    }

    @Override
    protected void performEdit(java.awt.event.ActionEvent evt) {
        // The base edit runs first. Then the payroll of the first child adjustment is merged, and
        // the reference is replaced with the managed copy that merge returns. This lets the
        // recomputation in customSave act on an entity the entity manager tracks. Only the first
        // child is handled, matching customSave, which also uses only the first.
        super.performEdit(evt);

        Employeeadjustment employeeadjustment = (Employeeadjustment) fetchEntityFromList();
        if (employeeadjustment != null) {
            if (employeeadjustment.getAdjustmentList() != null
                    && !employeeadjustment.getAdjustmentList().isEmpty()
                    && employeeadjustment.getAdjustmentList().get(0).getPayrollNo() != null) {
                employeeadjustment.getAdjustmentList().get(0).setPayrollNo(
                        entityManager.merge(employeeadjustment.getAdjustmentList().get(0).getPayrollNo()));
            }
        }
    }

    @Override
    protected void performDelete(java.awt.event.ActionEvent evt) {
        // The selected entity comes from the base class. Its children are removed here, and only
        // then does the base delete the entity itself.
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();

        if (ea.getAdjustmentList() != null){
            if(ea.getAdjustmentList().size() > 0){
                // The children are copied into a separate list first, because the loop removes
                // each one from the entity's own list. Walking the live list by index would skip
                // entries: with two children, removing index 0 moves the second to index 0 while i
                // moves on to 1.
                List<Adjustment> adjustmentList = new ArrayList<>();
                for(int i=0; i < ea.getAdjustmentList().size(); i++){
                    adjustmentList.add(ea.getAdjustmentList().get(i));
                }
                
                for(int i=0; i < adjustmentList.size(); i++){
                    Adjustment adjustment = adjustmentList.get(i);

                    // An adjustment with no payroll is simply removed. Otherwise the linked
                    // payroll's wages and net are recomputed as well.
                    if (adjustment.getPayrollNo() != null) {
                        // The adjustment is taken out of the payroll's list before the recompute
                        // calls, so the new wages and net no longer count this amount.
                        adjustment.getPayrollNo().getAdjustmentList().remove(adjustment);
                        adjustment.getPayrollNo().recomputeTotalWages();
                        adjustment.getPayrollNo().recomputeNet();
                    }
                    // Removed from the persistence context and also from the parent's list, so the
                    // parent no longer refers to a removed child when the base deletes it.
                    entityManager.remove(adjustment);
                    ea.getAdjustmentList().remove(adjustment);
                }
            }
        }
        // Runs last, after every child is gone and each affected payroll is recomputed.
        super.performDelete(evt);
    }
    
    @Override
    protected void customSave() {

        // Works on the entity currently selected in the list, which the bound form fields have
        // already updated.
        Employeeadjustment ea = (Employeeadjustment) fetchEntityFromList();
        Adjustment adjustment;
        
        // A record is kept in step with just one child Adjustment. The first existing child is
        // reused, and a new one is created only when the list is null or empty.
        if(ea.getAdjustmentList() != null && !ea.getAdjustmentList().isEmpty()){
            adjustment = ea.getAdjustmentList().get(0);
        }else{
            adjustment = new Adjustment();
        }
        
        adjustment.setEmployeeAdjustmentID(ea);
        // This check stops a reused child from being added a second time on each save.
        if (!ea.getAdjustmentList().contains(adjustment)) {
            ea.getAdjustmentList().add(adjustment);
        }
        // The amount is copied on each save, so the child matches the record only as of the last
        // save.
        adjustment.setAmount(ea.getAmount());
        
        // Looks for the payroll of the record's period and employee. If none exists, the
        // adjustment gets no payroll link and this method does not persist it itself.
        Query query = entityManager.createQuery("SELECT p FROM Payroll p WHERE p.periodID = :period AND p.employeeCode = :employee");
        query.setParameter("period", ea.getPeriodStart());
        query.setParameter("employee", ea.getEmployeeCode());
        if (!query.getResultList().isEmpty()) {
            // Only the first matching payroll is used, even if the query returns more than one.
            Payroll payroll = (Payroll) query.getResultList().get(0);
            adjustment.setPayrollNo(payroll);
            // The contains check keeps a re-saved adjustment from being listed twice in the
            // payroll, which would count its amount twice in the recompute.
            if (!payroll.getAdjustmentList().contains(adjustment)) {
                payroll.getAdjustmentList().add(adjustment);
            }
            // The wages and net are recomputed after the adjustment is attached, so they include
            // the new or changed amount.
            payroll.recomputeTotalWages();
            payroll.recomputeNet();
            // Persisted only in the branch where a payroll was found and linked.
            entityManager.persist(adjustment);
        }
    }
    
    @Override
    protected void performFilter(java.awt.event.ActionEvent evt) {
        // The list is cleared in place, so the table binding and the base class keep the same list
        // instance.
        employeeadjustmentList.clear();

        // Parameters are gathered in a map while the string is built, because the query can only
        // be created once the full text is known. Each entry is set afterwards.
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT employeeadjustment ");
        query.append("   FROM Employeeadjustment employeeadjustment ");
        query.append("   JOIN Adjustmenttype adjustmenttype ");
        // The join limits the rows to adjustment types whose type is 'S', the same value the type
        // lookup is filtered on.
        query.append("     ON employeeadjustment.adjustmentTypeCode = adjustmenttype.AdjustmentTypeCode ");
        query.append("  WHERE adjustmenttype.type = 'S' ");
        
        // Users with a company code see only employees of that company. When the code is null, no
        // company condition is added.
        if(LoginInfo.getUser().getCompanyCode() != null){
            query.append(" AND employeeadjustment.employeeCode.company =:company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }
        
        // The search text is wrapped in % on both sides and matched against five name and ID
        // fields. For example, "ana" becomes "%ana%" and matches any record where one of those
        // fields contains it. The one :filter parameter serves all five conditions.
        if (!filterField.getText().isEmpty()){
            query.append(" AND (employeeadjustment.employeeCode.iDNo like :filter ");
            query.append(" OR employeeadjustment.employeeCode.firstName like :filter ");
            query.append(" OR employeeadjustment.employeeCode.lastName like :filter ");
            query.append(" OR employeeadjustment.employeeCode.middleName like :filter ");
            query.append(" OR employeeadjustment.employeeCode.extensionName like :filter )");
            param.put("filter", "%" + filterField.getText() + "%");
        }
        
        // Maps statusFilter's item order to status codes. Index 2 ("All") adds nothing.
        if (statusFilter.getSelectedIndex() == 0) {
            query.append(" AND employeeadjustment.employeeCode.status = 'A' ");
        } else if (statusFilter.getSelectedIndex() == 1) {
            query.append(" AND employeeadjustment.employeeCode.status = 'I' ");
        }

        // Each optional condition appends its :name and puts the matching map key together, so
        // every named parameter in the text is always set, and no key is left without a
        // placeholder.
        if (employeeStatusField.getSelectedIndex() > 0) {
            query.append("AND employeeadjustment.employeeCode.category = :category ");
            param.put("category", new EmployeeCategoryConverter().convertReverse(employeeStatusField.getSelectedItem().toString()));
        }

        // A cleared period lookup returns null, so rows from all periods are listed.
        if (periodIDFilter.getEntity() != null) {
            query.append("AND (employeeadjustment.periodStart = :period) ");
            param.put("period", periodIDFilter.getEntity());
        }
        // Rows are sorted by period ID, then by employee last name and first name.
        query.append("ORDER BY employeeadjustment.periodStart.periodID, employeeadjustment.employeeCode.lastName, employeeadjustment.employeeCode.firstName ");

        employeeadjustmentQuery = entityManager.createQuery(query.toString());

        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            employeeadjustmentQuery.setParameter(key, param.get(key));
        }

        // addAll on the observable list makes the table show the new rows.
        employeeadjustmentList.addAll(employeeadjustmentQuery.getResultList());
    }
    
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        // The upload button is switched off before the base class applies the new state.
        // Afterwards it is enabled only when the state is NORMAL and stays off in any other state.
        uploadButton.setEnabled(false);

        super.setFormState(formState);

        boolean isActive = formState == BaseForm.FormState.NORMAL;

        uploadButton.setEnabled(isActive);
    }
}
