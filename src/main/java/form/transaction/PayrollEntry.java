/*
 * Lists the current period's payrolls in a left table and shows the selected payroll's day rows,
 * adjustments by type, include flags and totals on the right. Selection, filtering and Edit run
 * through BaseMaster hooks. showPayroll rebuilds the detail side and points entityContainer at the
 * chosen payroll, so the totals and include check boxes bind to it. While editing, one shared
 * listener on the shown Adjustment objects reacts to include and amount changes: it persists or
 * removes the adjustment and recomputes the payroll. Payslip and Print run reports through a
 * separate entity manager, and Print then counts the print in a short transaction on the form's
 * own entity manager.
 */
package form.transaction;

import common.LoginInfo;
import common.ReportLoader;
import common.Variables;

import entity.Adjustment;
import entity.Payroll;
import entity.Payrollhours;

import form.BaseForm;
import form.master.BaseMaster;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.AdjustmentPanel;
import panel.EntityContainer;

import renderer.PayrollhoursColorRenderer;

/**
 * The payrolls of the current period. Edit opens the chosen payroll's punches, adjustments and
 * include flags; every change recomputes the payroll, and Save stores it with its day rows, the
 * punch adjustments they record and its adjustments.
 */
public class PayrollEntry extends BaseMaster {

    private AdjustmentPanel allowancePanel;
    private JTabbedPane adjustmentTabbedPane;
    private JButton cancelButton;
    private JPanel detailPanel;
    private JButton editButton;
    /**
     * This container holds the payroll shown on the right. The include check boxes and every total
     * bind to ${payroll...} on it, so pointing it at another payroll moves all of them at once.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JButton filterButton;
    private JTextField filterField;
    private JTable hoursTable;
    private JScrollPane hoursScrollPane;
    private JLabel jLabel1;
    private AdjustmentPanel loanPanel;
    private JCheckBox pagibigIncludeCheckBox;
    private JButton payslipButton;
    /**
     * This observable list backs payrollTable and the base class. performFilter refills it in
     * place, and printButtonActionPerformed may swap one entry for its managed copy.
     */
    private List<Payroll> payrollList;
    private Query payrollQuery;
    private JScrollPane payrollScrollPane;
    private JTable payrollTable;
    /**
     * This observable list backs hoursTable, and showPayroll clears and refills it. Its entries
     * are the payroll's own Payrollhours objects, so punch edits in the table land on them.
     */
    private List<Payrollhours> payrollhoursList;
    private JCheckBox philhealthIncludeCheckBox;
    private JButton printButton;
    private AdjustmentPanel salaryAdjustmentPanel;
    private JButton saveButton;
    private JSplitPane splitPane;
    private JCheckBox sssIncludeCheckBox;
    private JCheckBox taxIncludeCheckBox;
    private JPanel totalsPanel;
    private BindingGroup bindingGroup;
    // The adjustments of the shown payroll; their include and amount changes recompute it.
    private final List<Adjustment> shownAdjustments = new ArrayList<Adjustment>();
    /**
     * A single shared instance is used so showPayroll can remove it from the previous payroll's
     * adjustments. A new listener each time could not be removed, and old adjustments would keep
     * firing it.
     */
    private final PropertyChangeListener adjustmentListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            adjustmentChanged(evt);
        }
    };

    /**
     * initComponents must run before the setBase and addBaseEditableAlways calls, because those
     * hand over the components it creates.
     */
    public PayrollEntry() {
        initComponents();
        setBaseFilterButton(filterButton);
        setBaseTable(payrollTable);
        setBaseList(payrollList);
        setBaseClass(Payroll.class);
        setBaseEntityManager(entityManager);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        // Payrolls are only made and removed by Generate Payroll, so there is no add or delete.
        // Punches, include flags and adjustment amounts open on Edit.
        addBaseEditableAlways(hoursTable);
        addBaseEditableAlways(sssIncludeCheckBox);
        addBaseEditableAlways(philhealthIncludeCheckBox);
        addBaseEditableAlways(pagibigIncludeCheckBox);
        addBaseEditableAlways(taxIncludeCheckBox);
        // findTable reaches the table that each AdjustmentPanel holds inside its own layout.
        addBaseEditableAlways(findTable(salaryAdjustmentPanel));
        addBaseEditableAlways(findTable(loanPanel));
        addBaseEditableAlways(findTable(allowancePanel));
        // This loads the period's payrolls once at start; performFilter does not use its event.
        performFilter(null);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened and the list is an empty one. At run time
        // this entity manager serves the list, the edits and the print count, while the reports
        // get entity managers of their own.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The query matches nothing; performFilter fills the same observable list.
        payrollQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Payroll p WHERE 0 = 1");
        payrollList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(payrollQuery.getResultList());
        // The day rows of the chosen payroll, in date order; filled by showPayroll.
        payrollhoursList = org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<Payrollhours>());
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        filterField = new JTextField();
        filterButton = new JButton();
        splitPane = new JSplitPane();
        payrollScrollPane = new JScrollPane();
        payrollTable = new JTable();
        detailPanel = new JPanel();
        hoursScrollPane = new JScrollPane();
        hoursTable = new JTable();
        adjustmentTabbedPane = new JTabbedPane();
        // The three panels differ only in the string they are built with; the tabs below label
        // them Salary Adjustments, Loans and Allowances.
        salaryAdjustmentPanel = new AdjustmentPanel("S");
        loanPanel = new AdjustmentPanel("L");
        allowancePanel = new AdjustmentPanel("A");
        totalsPanel = new JPanel();
        sssIncludeCheckBox = new JCheckBox();
        philhealthIncludeCheckBox = new JCheckBox();
        pagibigIncludeCheckBox = new JCheckBox();
        taxIncludeCheckBox = new JCheckBox();
        payslipButton = new JButton();
        printButton = new JButton();
        editButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Search:");

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        payrollTable.setName("payrollTable"); // NOI18N

        // All four columns of the payroll table are read-only. The list changes only through
        // performFilter and the print count.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, payrollList, payrollTable, "payrollTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${payrollNo}"));
        columnBinding.setColumnName("Payroll No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode.iDNo}"));
        columnBinding.setColumnName("ID No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${net}"));
        columnBinding.setColumnName("Net");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        payrollScrollPane.setViewportView(payrollTable);
        if (payrollTable.getColumnModel().getColumnCount() > 0) {
            // Column 3 is Net, the only amount column in this table.
            payrollTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        }

        hoursTable.setName("hoursTable"); // NOI18N

        // The column order is the one PayrollhoursColorRenderer expects: date, weekday, shift,
        // six punches (3-8), total (9), then the computed hours, and Edited at index 22.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, payrollhoursList, hoursTable, "hoursTableElements");
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${payrollDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${payrollDate}"));
        columnBinding.setColumnName("Day");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${shiftCode}"));
        columnBinding.setColumnName("Shift");
        columnBinding.setColumnClass(entity.Shift.class);
        columnBinding.setEditable(false);
        // The six punch columns have no setEditable(false). With the READ_WRITE binding, a value
        // from TimeEditor is written back into the Payrollhours row.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${in1}"));
        columnBinding.setColumnName("In");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${out1}"));
        columnBinding.setColumnName("Out");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${in2}"));
        columnBinding.setColumnName("In");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${out2}"));
        columnBinding.setColumnName("Out");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${in3}"));
        columnBinding.setColumnName("In");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${out3}"));
        columnBinding.setColumnName("Out");
        columnBinding.setColumnClass(Date.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${total}"));
        columnBinding.setColumnName("Total");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${regularWork}"));
        columnBinding.setColumnName("Regular");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${late}"));
        columnBinding.setColumnName("Late");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${undertime}"));
        columnBinding.setColumnName("Undertime");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${overbreak}"));
        columnBinding.setColumnName("Overbreak");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${overtimeActual}"));
        columnBinding.setColumnName("OT Actual");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${overtimeApproved}"));
        columnBinding.setColumnName("OT Approved");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${night}"));
        columnBinding.setColumnName("Night");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${nightOt}"));
        columnBinding.setColumnName("Night OT");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${leaveID.employeeLeaveID.leaveTypeCode.leaveTypeCode}"));
        columnBinding.setColumnName("Leave");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${legal}"));
        columnBinding.setColumnName("Legal");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${special}"));
        columnBinding.setColumnName("Special");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${rest}"));
        columnBinding.setColumnName("Rest");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${edited}"));
        columnBinding.setColumnName("Edited");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        hoursScrollPane.setViewportView(hoursTable);
        if (hoursTable.getColumnModel().getColumnCount() > 0) {
            PayrollhoursColorRenderer payrollhoursColorRenderer = new PayrollhoursColorRenderer();
            // The check boxes of columns 19 to 22 keep the Boolean renderer.
            for (int i = 0; i <= 18; i++) {
                hoursTable.getColumnModel().getColumn(i).setCellRenderer(payrollhoursColorRenderer);
            }
            // Each punch column gets its own TimeEditor, which remembers the Date of the cell
            // being edited.
            for (int i = 3; i <= 8; i++) {
                hoursTable.getColumnModel().getColumn(i).setCellEditor(new TimeEditor());
            }
        }

        adjustmentTabbedPane.addTab("Salary Adjustments", salaryAdjustmentPanel);
        adjustmentTabbedPane.addTab("Loans", loanPanel);
        adjustmentTabbedPane.addTab("Allowances", allowancePanel);

        // Zero rows with six columns lays out three label-and-field pairs per row, so the eighteen
        // totals below fill six rows in the order they are added.
        totalsPanel.setLayout(new GridLayout(0, 6, 6, 2));
        addTotal("Rate/Day:", "ratePerDay");
        addTotal("Days:", "regular");
        addTotal("Absent:", "absent");
        addTotal("Basic Pay:", "regularRate");
        addTotal("Late:", "late");
        addTotal("Undertime:", "undertime");
        addTotal("Overtime:", "regularOTA");
        addTotal("OT Hours:", "regularOT");
        addTotal("Leaves:", "leaves");
        addTotal("COLA:", "cola");
        addTotal("Earnings:", "earning");
        addTotal("Deductions:", "deduction");
        addTotal("Total Wages:", "totalWages");
        addTotal("SSS:", "sss");
        addTotal("PhilHealth:", "philhealth");
        addTotal("Pag-IBIG:", "pagibig");
        addTotal("Tax:", "tax");
        addTotal("Net:", "net");

        // Each include setter recomputes the contribution (and tax and net) at once.
        sssIncludeCheckBox.setText("SSS");
        // A payroll with no flag, or no payroll at all, shows unchecked because null and
        // unreadable values both map to false.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payroll.sssInclude}"), sssIncludeCheckBox, BeanProperty.create("selected"), "sssIncludeCheckBoxSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        philhealthIncludeCheckBox.setText("PhilHealth");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payroll.philhealthInclude}"), philhealthIncludeCheckBox, BeanProperty.create("selected"), "philhealthIncludeCheckBoxSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        pagibigIncludeCheckBox.setText("Pag-IBIG");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payroll.pagibigInclude}"), pagibigIncludeCheckBox, BeanProperty.create("selected"), "pagibigIncludeCheckBoxSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        taxIncludeCheckBox.setText("Tax");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${payroll.taxInclude}"), taxIncludeCheckBox, BeanProperty.create("selected"), "taxIncludeCheckBoxSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        GroupLayout detailLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(detailLayout);
        detailLayout.setHorizontalGroup(
                detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(hoursScrollPane, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                .addGroup(detailLayout.createSequentialGroup()
                .addComponent(adjustmentTabbedPane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(totalsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(detailLayout.createSequentialGroup()
                .addComponent(sssIncludeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(philhealthIncludeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pagibigIncludeCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(taxIncludeCheckBox)));
        detailLayout.setVerticalGroup(
                detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(detailLayout.createSequentialGroup()
                .addComponent(hoursScrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(adjustmentTabbedPane, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addComponent(totalsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(sssIncludeCheckBox)
                .addComponent(philhealthIncludeCheckBox)
                .addComponent(pagibigIncludeCheckBox)
                .addComponent(taxIncludeCheckBox))));

        splitPane.setLeftComponent(payrollScrollPane);
        splitPane.setRightComponent(detailPanel);
        splitPane.setDividerLocation(330);

        payslipButton.setText("Payslip");
        payslipButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                payslipButtonActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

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
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 1240, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(payslipButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(editButton)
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
                .addComponent(jLabel1)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(filterButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(payslipButton)
                .addComponent(printButton)
                .addComponent(editButton)
                .addComponent(saveButton)
                .addComponent(cancelButton))
                .addContainerGap()));

        // This binds every binding gathered above, including the ones addTotal adds.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a label and a read-only amount field bound to ${payroll.property}.
     */
    private void addTotal(String label, String property) {
        // The binding is READ only, so a total can never write into the payroll. The format shows
        // 12345.6 as 12,345.60, and the field is named after its property, for example netField.
        // Each call adds two cells to the six-column grid.
        JLabel totalLabel = new JLabel(label);
        totalLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        JFormattedTextField totalField = new JFormattedTextField();
        totalField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalField.setHorizontalAlignment(JTextField.TRAILING);
        totalField.setEditable(false);
        totalField.setColumns(8);
        totalField.setName(property + "Field");
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, entityContainer, ELProperty.create("${payroll." + property + "}"), totalField, BeanProperty.create("value"), property + "FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        totalsPanel.add(totalLabel);
        totalsPanel.add(totalField);
    }

    /**
     * The first table inside container, e.g. the one an AdjustmentPanel keeps to itself.
     */
    static JTable findTable(Container container) {
        // The search goes depth first in component order and returns the first table found, or
        // null when there is none. A JScrollPane is itself a Container, so the search passes
        // through its viewport to the table inside.
        for (Component component : container.getComponents()) {
            if (component instanceof JTable) {
                return (JTable) component;
            }
            if (component instanceof Container) {
                JTable table = findTable((Container) component);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    // <editor-fold defaultstate="collapsed" desc="Other Methods">//GEN-BEGIN:other
    private void payslipButtonActionPerformed(ActionEvent evt) {
        // Nothing happens unless a payroll is selected.
        Payroll payroll = (Payroll) fetchEntityFromList();
        if (payroll == null) {
            return;
        }
        // A separate entity manager runs the report, because the report's rollback would detach
        // this form's payrolls.
        EntityManager reportEntityManager = entityManager.getEntityManagerFactory().createEntityManager();
        // finally closes the report's entity manager even when the report throws.
        try {
            ReportLoader.showPayslip1(payroll.getPayrollNo(), payroll.getPeriodID().getPeriodID(), reportEntityManager, payroll.getEmployeeCode().getEmployeeCode());
        } finally {
            reportEntityManager.close();
        }
    }

    /**
     * Prints the payslip on the default printer and counts the print on the payroll.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        Payroll payroll = (Payroll) fetchEntityFromList();
        if (payroll == null) {
            return;
        }
        boolean printed = false;
        EntityManager reportEntityManager = entityManager.getEntityManagerFactory().createEntityManager();
        try {
            // A report failure is shown to the user and leaves printed false, so the count below
            // is skipped.
            printed = ReportLoader.printPayslip1(payroll.getPayrollNo(), payroll.getPeriodID().getPeriodID(), reportEntityManager);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        } finally {
            // Any transaction the report left open is rolled back before its entity manager is
            // closed.
            if (reportEntityManager.getTransaction().isActive()) {
                reportEntityManager.getTransaction().rollback();
            }
            reportEntityManager.close();
        }
        if (!printed) {
            return;
        }
        try {
            entityManager.getTransaction().begin();
            // A payroll no longer held by this entity manager is merged first, so the count is
            // written on a managed instance. For example, a count of null becomes 1 and a count of
            // 2 becomes 3.
            Payroll managed = entityManager.contains(payroll) ? payroll : entityManager.merge(payroll);
            managed.setPrintCount(managed.getPrintCount() == null ? 1 : managed.getPrintCount() + 1);
            entityManager.getTransaction().commit();
            // When merge returned a new instance, that instance replaces the old one in the list,
            // so the table and later edits use the managed payroll. Identity, not equals, decides
            // this.
            if (managed != payroll) {
                payrollList.set(payrollList.indexOf(payroll), managed);
                refreshRow();
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            // A failed count is shown to the user and its transaction is rolled back.
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
        }
    }
    // </editor-fold>//GEN-END:other

    /**
     * Shows the selected payroll: its day rows in date order, its adjustments by type, its
     * include flags and totals.
     */
    private void showPayroll() {
        Payroll payroll = (Payroll) fetchEntityFromList();
        // A reloaded payroll equals the one shown (same number), so the container is cleared
        // first to make its bindings follow the new instance.
        entityContainer.setPayroll(null);
        entityContainer.setPayroll(payroll);
        // The listener is taken off the previous payroll's adjustments before the list is cleared;
        // otherwise they would keep calling adjustmentChanged.
        for (Adjustment adjustment : shownAdjustments) {
            adjustment.removePropertyChangeListener(adjustmentListener);
        }
        shownAdjustments.clear();
        payrollhoursList.clear();
        // The panels are given the new payroll, null included, before the early return below.
        salaryAdjustmentPanel.setEntity(payroll);
        loanPanel.setEntity(payroll);
        allowancePanel.setEntity(payroll);
        if (payroll == null) {
            return;
        }
        // The sort runs on a copy so the payroll's own list keeps its order. Collections.sort uses
        // the natural order of Payrollhours.
        List<Payrollhours> hours = new ArrayList<Payrollhours>(payroll.getPayrollhoursList());
        Collections.sort(hours);
        payrollhoursList.addAll(hours);
        // Listened to only after the panels have set their include flags.
        shownAdjustments.addAll(payroll.getAdjustmentList());
        for (Adjustment adjustment : shownAdjustments) {
            adjustment.addPropertyChangeListener(adjustmentListener);
        }
    }

    /**
     * An unchecked adjustment leaves the payroll (and is deleted on save); checking it again puts
     * it back. Either change, or a new amount, recomputes the paid total and the payroll.
     */
    private void adjustmentChanged(PropertyChangeEvent evt) {
        // The payroll comes from the container, which showPayroll keeps pointed at the shown
        // payroll.
        Payroll payroll = entityContainer.getPayroll();
        Adjustment adjustment = (Adjustment) evt.getSource();
        // Changes made while the form is not being edited are ignored, such as those made while a
        // payroll is being shown.
        if (payroll == null || formState == BaseForm.FormState.NORMAL) {
            return;
        }
        // There are four cases. A checked adjustment not yet in the payroll is attached, added to
        // both lists and persisted. An unchecked one still in the payroll is removed from both
        // lists and from the entity manager. Any other include event changes nothing and returns,
        // and so does any property other than include or amount.
        if ("include".equals(evt.getPropertyName())) {
            if (adjustment.isInclude() && !payroll.getAdjustmentList().contains(adjustment)) {
                adjustment.setPayrollNo(payroll);
                payroll.getAdjustmentList().add(adjustment);
                adjustment.getEmployeeAdjustmentID().getAdjustmentList().add(adjustment);
                entityManager.persist(adjustment);
            } else if (!adjustment.isInclude() && payroll.getAdjustmentList().contains(adjustment)) {
                payroll.getAdjustmentList().remove(adjustment);
                adjustment.getEmployeeAdjustmentID().getAdjustmentList().remove(adjustment);
                entityManager.remove(adjustment);
            } else {
                return;
            }
        } else if (!"amount".equals(evt.getPropertyName())) {
            return;
        }
        // The employee adjustment's paid total is recomputed first, since its adjustment list may
        // just have changed.
        adjustment.getEmployeeAdjustmentID().recomputePaid();
        // Earnings are part of the wages, so the wages, contributions, tax and net follow.
        payroll.recomputeTotalWages();
        payroll.recomputeNet();
        // Earning and deduction fire no events; setting the payroll again refreshes the totals.
        entityContainer.setPayroll(null);
        entityContainer.setPayroll(payroll);
    }

    @Override
    protected void rowSelectionChanged() {
        super.rowSelectionChanged();
        // Each selection rebuilds the detail side from the newly selected payroll.
        showPayroll();
    }

    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        // The payslip shows the stored payroll, so it is not offered while editing.
        boolean isActive = formState == BaseForm.FormState.NORMAL;
        payslipButton.setEnabled(isActive);
        printButton.setEnabled(isActive);
    }

    @Override
    protected void beforeSave() {
        // A punch or amount still being typed is committed first.
        stopEditing(hoursTable);
        stopEditing(findTable(salaryAdjustmentPanel));
        stopEditing(findTable(loanPanel));
        stopEditing(findTable(allowancePanel));
        super.beforeSave();
    }

    /**
     * A null table is skipped because findTable can return null.
     */
    private void stopEditing(JTable table) {
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    @Override
    protected boolean canDelete() {
        // Payrolls are deleted through Generate Payroll.
        return false;
    }

    @Override
    protected boolean canSave() {
        // This adds no check of its own.
        return true;
    }

    /**
     * The payrolls of the current period (of the user's company, if the user has one), matched
     * on payroll number, ID number or name by the search text.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        // The list is cleared first, so with no matches both the table and the detail side end up
        // empty.
        payrollList.clear();

        // Parameters are gathered by name while the query text is built, then bound in one loop.
        // Any clause added here must put its parameter into the map as well.
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append("SELECT p FROM Payroll p WHERE p.periodID = :period ");
        param.put("period", Variables.getCurrentPeriod());
        // The company clause is added only for a user with a company code, so a user without one
        // sees the period's payrolls of every company.
        if (LoginInfo.getUser().getCompanyCode() != null) {
            query.append(" AND p.employeeCode.company = :company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }
        // The text is used as typed, not trimmed, inside % wildcards. For example, "ana" becomes
        // "%ana%", and a % or _ typed by the user also acts as a wildcard.
        if (!filterField.getText().isEmpty()) {
            query.append(" AND (p.payrollNo LIKE :filter ");
            query.append(" OR p.employeeCode.iDNo LIKE :filter ");
            query.append(" OR p.employeeCode.firstName LIKE :filter ");
            query.append(" OR p.employeeCode.lastName LIKE :filter ) ");
            param.put("filter", "%" + filterField.getText() + "%");
        }
        query.append(" ORDER BY p.employeeCode.lastName, p.employeeCode.firstName ");

        payrollQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            payrollQuery.setParameter(key, param.get(key));
        }
        payrollList.addAll(payrollQuery.getResultList());
        // The detail side follows the refilled list.
        showPayroll();
    }

    /**
     * Edits a punch as a time of day ("08:00 AM" or "08:00"). The value keeps the day of the
     * punch it replaces (1970-01-01, or the next day for a punch past midnight); a blank entry
     * clears the punch.
     */
    static class TimeEditor extends DefaultCellEditor {

        /**
         * This holds the cell's value when editing began. It supplies the day for the new time and
         * is returned when the text cannot be read.
         */
        private Date original;

        TimeEditor() {
            super(new JTextField());
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            original = (Date) value;
            // The time is shown in 12-hour form; for example, 13:05 becomes 01:05 PM under the
            // default locale.
            String text = value == null ? "" : new SimpleDateFormat("hh:mm aa").format((Date) value);
            return super.getTableCellEditorComponent(table, text, isSelected, row, column);
        }

        @Override
        public Object getCellEditorValue() {
            // A parse failure here falls back to the original value, though stopCellEditing
            // already keeps unreadable text from being accepted.
            try {
                return parse(super.getCellEditorValue().toString());
            } catch (ParseException e) {
                return original;
            }
        }

        @Override
        public boolean stopCellEditing() {
            try {
                // The text is parsed here only to check it. super.stopCellEditing then commits,
                // and getCellEditorValue parses the text again to get the value.
                parse(super.getCellEditorValue().toString());
            } catch (ParseException e) {
                // The cell stays open until the time can be read.
                return false;
            }
            return super.stopCellEditing();
        }

        private Date parse(String text) throws ParseException {
            text = text.trim();
            if (text.isEmpty()) {
                return null;
            }
            Date time;
            // The 12-hour pattern is tried first, then the 24-hour one. "08:30 PM" reads as 20:30.
            // "17:45" fails the first pattern for lack of a marker and reads as 17:45.
            try {
                time = new SimpleDateFormat("hh:mm aa").parse(text);
            } catch (ParseException e) {
                time = new SimpleDateFormat("HH:mm").parse(text);
            }
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(time);
            Calendar cal = Calendar.getInstance();
            // The day comes from the original punch when there is one, so editing a past-midnight
            // punch keeps it on the next day. Otherwise the result keeps the day that the
            // time-only parse gives it.
            if (original != null) {
                cal.setTime(original);
            } else {
                cal.setTime(parsed.getTime());
            }
            // Only the hour and minute are replaced, and seconds and milliseconds are zeroed. For
            // example, 01:15 AM typed over a next-day 00:30 gives 01:15 on that same next day.
            cal.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTime();
        }
    }
}
