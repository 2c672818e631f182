/*
 * Shows the adjustments of one payroll whose type appears in a given set of type characters, in a
 * table bound both ways to the Adjustment objects. setEntity takes a Payroll, keeps it in
 * entityContainer and adds the matching adjustments to an observable list that drives the table.
 * getEntity hands the same payroll back, and the list holds that payroll's own adjustment objects,
 * so edits to Amount or Include land on them.
 */
package panel;

import editor.DoubleEditor;

import entity.Adjustment;
import entity.Payroll;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;

public class AdjustmentPanel  extends BasePanel{
    /**
     * Each character is one adjustment type to show; it also decides whether the Balance column is
     * visible.
     */
    private final String type;
    //begin bindingGroup
    private List<entity.Adjustment> adjustmentList;
    private JTable adjustmentTable;
    private EntityContainer entityContainer;
    private javax.swing.JScrollPane jScrollPane1;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    //end bindingGroup
    public AdjustmentPanel(String type){
       this.type = type;
        initComponents();
        // Unless type contains L, the Balance column at index 2 is collapsed by setting its width,
        // minimum and maximum to 0; it stays in the model, so the other column indices do not
        // shift.
        if(!type.contains("L")){
            adjustmentTable.getColumnModel().getColumn(2).setWidth(0);
            adjustmentTable.getColumnModel().getColumn(2).setMinWidth(0);
            adjustmentTable.getColumnModel().getColumn(2).setMaxWidth(0);
        }
    }
    @Override
    public Object getEntity(){
        return entityContainer.getPayroll();
    }
    @Override
    public void setEntity(Object entity){
        Payroll payroll = (Payroll)entity;
        entityContainer.setPayroll(payroll);
        // Cleared before the null check, so a null payroll leaves an empty table.
        adjustmentList.clear();
        if(payroll == null) return;
        for(Adjustment adjustment : payroll.getAdjustmentList()){
            // The adjustment's type is turned into text and looked for in type: with type "DL", an
            // adjustment of type L is shown and one of type A is skipped.
            if(type.contains(String.valueOf(adjustment.getEmployeeAdjustmentID().getAdjustmentTypeCode().getType()))){
                // Every listed adjustment starts included; the user can untick it in the Include
                // column.
                adjustment.setInclude(true);
                adjustmentList.add(adjustment);
            }
        }
    }
    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        adjustmentList = ObservableCollections.observableList(new ArrayList<>());
        jScrollPane1 = new javax.swing.JScrollPane();
        adjustmentTable = new javax.swing.JTable();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        adjustmentTable.setName("adjustmentTable"); // NOI18N

        // READ_WRITE writes edits in Amount and Include back to the Adjustment properties, while
        // Description and Balance are set not editable.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, adjustmentList, adjustmentTable, "adjustmentTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.adjustmentTypeCode.description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        // Balance is the employee adjustment's amount minus what is already paid, computed in the
        // expression: an amount of 1000 with 250 paid shows 750.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${employeeAdjustmentID.amount - employeeAdjustmentID.paid}"));
        columnBinding.setColumnName("Balance");
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(adjustmentTable);
        // The columns exist only once the binding above is set up; Amount gets a DoubleEditor with
        // pattern #,##0.00, and Amount and Balance share amountRenderer.
        if (adjustmentTable.getColumnModel().getColumnCount() > 0) {
            adjustmentTable.getColumnModel().getColumn(1).setCellEditor(new DoubleEditor("#,##0.00"));
            adjustmentTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            adjustmentTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
        }

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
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
}
