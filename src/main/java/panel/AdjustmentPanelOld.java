/*
 * Shows a payroll's adjustments in a read-only table, filtered by the letter codes given to the
 * constructor. The constructor builds the table through initComponents and then hides groups of
 * columns by fixed index, depending on whether the code string contains "L" or "E". setEntity
 * stores the Payroll in the entity container and adds each adjustment whose type text occurs in
 * that string to an observable list. The table is bound to that list, so the added adjustments
 * appear as rows; getEntity hands back the stored Payroll.
 */
package panel;

import editor.DoubleEditor;

import entity.Adjustment;
import entity.Payroll;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;

public class AdjustmentPanelOld extends BasePanel {

    /**
     * Letter codes from the caller, used twice: the constructor tests it for "L" and "E" to pick
     * the visible columns, and setEntity keeps only adjustments whose type text is contained in
     * it.
     */
    private final String type;
    /**
     * Observable list that backs the table rows; it is created in initComponents before the table
     * binding that reads it, and setEntity only ever adds to it.
     */
    private List<Adjustment> adjustmentList;

    /**
     * initComponents must run first, because the column model only has columns once the table
     * binding has been bound, and the width changes below index into it.
     */
    public AdjustmentPanelOld(String type) {
        this.type = type;
        initComponents();
        // Column 4 is Balance. Setting width, min and max to zero hides it while leaving it in the
        // model, so the fixed indexes used here and in initComponents still point at the same
        // columns and the user cannot drag it open.
        if (!type.contains("L")) {
            adjustmentTable.getColumnModel().getColumn(4).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(4).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(4).setMaxWidth(0);
        }
        // Columns 5 to 12 run from Regular to Legal OT. For example, "L" keeps Balance but hides
        // these eight, while "E" keeps them, hides Balance and Amount, and widens Description.
        if (!type.contains("E")) {
            adjustmentTable.getColumnModel().getColumn(5).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(5).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(5).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(6).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(6).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(6).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(7).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(7).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(7).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(8).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(8).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(8).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(9).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(9).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(9).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(10).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(10).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(10).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(11).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(11).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(11).setMaxWidth(0);
            adjustmentTable.getColumnModel().getColumn(12).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(12).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(12).setMaxWidth(0);
        } else {
            // With "E" present, Description (column 1) gets a preferred width of 300 and Amount
            // (column 3) is hidden the same zero-width way.
            adjustmentTable.getColumnModel().getColumn(1).setPreferredWidth(300);
            adjustmentTable.getColumnModel().getColumn(3).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(3).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(3).setMaxWidth(0);
        }
    }

    @Override
    public Object getEntity() {
        return entityContainer.getPayroll();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException if anything but a Payroll is passed.
        Payroll payroll = (Payroll) entity;
        entityContainer.setPayroll(payroll);
        for (Adjustment adjustment : payroll.getAdjustmentList()) {
            // Appending "" turns the type value into a String so contains can test it. With type
            // "LE", an adjustment whose type text is "L" is added; one whose text does not occur
            // in "LE" is skipped.
            if (type.contains(adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType() + "")){
                adjustmentList.add(adjustment);
            }            
        }
    }

    /**
     * Builds the list, the table and its column bindings, then the layout, and binds the group
     * last. Each column is configured right after it is added because the renderer calls below
     * index columns by position.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // An observable list is needed so the JTableBinding is notified of the rows added later by
        // setEntity.
        adjustmentList = ObservableCollections.observableList(new ArrayList<Adjustment>());
        jScrollPane1 = new JScrollPane();
        adjustmentTable = new JTable();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        adjustmentTable.setName("adjustmentTable"); // NOI18N

        // Each addColumnBinding call appends one table column in order, giving indexes 0 DCol, 1
        // Description, 2 Total Loan, 3 Amount, 4 Balance, 5 to 12 Regular through Legal OT, and 13
        // Deduction. These are the indexes the constructor and the renderer setup rely on.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, adjustmentList, adjustmentTable, "adjustmentTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.adjustmentTypeCode.code}"));
        columnBinding.setColumnName("DCol");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.adjustmentTypeCode.description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.amount}"));
        columnBinding.setColumnName("Total Loan");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Balance is computed by the EL expression each time the cell is read, not stored. For
        // example, an amount of 5000 and paid of 1500 show 3500.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.amount - employeeAdjustmentID.paid}"));
        columnBinding.setColumnName("Balance");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${regular}"));
        columnBinding.setColumnName("Regular");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${overtime}"));
        columnBinding.setColumnName("OT");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${night}"));
        columnBinding.setColumnName("ND");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${rest}"));
        columnBinding.setColumnName("Rest");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${special}"));
        columnBinding.setColumnName("Special");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${specialOT}"));
        columnBinding.setColumnName("Special OT");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${legal}"));
        columnBinding.setColumnName("Legal");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${legalOT}"));
        columnBinding.setColumnName("Legal OT");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Declaring the column class as Boolean makes JTable's default renderer draw the value as
        // a check box.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.adjustmentTypeCode.deduction}"));
        columnBinding.setColumnName("Deduction");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Binding here creates the table model columns, which the column-model calls just below
        // need.
        jTableBinding.bind();
        jScrollPane1.setViewportView(adjustmentTable);
        // Columns 2 through 12 share amountRenderer. Columns 0, 1 and 13 keep JTable's default
        // renderers for String and Boolean.
        if (adjustmentTable.getColumnModel().getColumnCount() > 0) {
            adjustmentTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.00"));
            adjustmentTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(8).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(10).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(11).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(12).setCellRenderer(amountRenderer);
        }

        // The scroll pane fills the panel inside the standard container gaps, with a preferred
        // size of 973 by 245 and no upper limit when the panel grows.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 973, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addContainerGap())
        );

        bindingGroup.bind();
    }
    /**
     * Holds the Payroll passed to setEntity; getEntity reads it back from here.
     */
    private EntityContainer entityContainer;
    private JScrollPane jScrollPane1;
    private BindingGroup bindingGroup;
    private JTable adjustmentTable;
}
