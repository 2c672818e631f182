/*
 * Maintains the active adjustment type records of one kind in an editable master form. The
 * constructor's FormFunction picks Adjustment (type 'S') or Loan (type 'L'), and both the loaded
 * rows and newly added records follow that choice. initComponents opens an EntityManager, binds
 * the record list read-only to a four-column table and binds the table's selected row to an
 * AdjustmentTypePanel for editing. The constructor then hands the table, list, entity manager,
 * buttons and the panel's editable components to BaseMaster. After that it reloads the rows and
 * sets the buttons; rowSelectionChanged keeps the buttons current afterwards.
 */
package form.master;

import common.LoginInfo;

import entity.Adjustmenttype;

import form.BaseForm;

import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.AdjustmentTypePanel;

import renderer.TaxableRenderer;

public class AdjustmentTypeMaster extends BaseMaster {
    /**
     * Fixed for the form's life. It decides the type letter used in load's queries and in
     * customSave, and the text passed to AdjustmentTypePanel.
     */
    private final AdjustmentTypeMaster.FormFunction formFunction;
    private JButton addButton;
    private AdjustmentTypePanel adjustmentTypePanel;
    private JTable adjustmentTypeTable;
    /**
     * The same observable list object is bound to the table and handed to BaseMaster, so load
     * clears and refills it in place; assigning a new list would leave the table showing the old
     * one.
     */
    private List<Adjustmenttype> adjustmenttypeList;
    private Query adjustmenttypeQuery;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public AdjustmentTypeMaster(AdjustmentTypeMaster.FormFunction formFunction) {
        // Assigned before initComponents because initComponents passes formFunction.toString() to
        // AdjustmentTypePanel; reversing the order would throw a NullPointerException.
        this.formFunction = formFunction;
        initComponents();

        setBaseTable(adjustmentTypeTable);
        setBaseList(adjustmenttypeList);
        setBaseClass(Adjustmenttype.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        addBaseEditableOnAdd(adjustmentTypePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(adjustmentTypePanel.getBaseEditableAlways());
        // Replaces the unfiltered rows read in initComponents with only the active rows of this
        // form's type.
        load();

        // Called here as well because load selects a row only when rows exist; with an empty list
        // this call still sets the buttons.
        updateButtonState();
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        // In a GUI builder's design mode Beans.isDesignTime() is true, so no database is opened
        // and the table binds to an empty list.
        entityManager = Beans.isDesignTime()?null:Persistence.createEntityManagerFactory("PU").createEntityManager();
        adjustmenttypeQuery = Beans.isDesignTime()?null:entityManager.createQuery("SELECT a FROM Adjustmenttype a");
        // This unfiltered result is cleared by load, which the constructor calls right after.
        adjustmenttypeList = Beans.isDesignTime()?Collections.emptyList():ObservableCollections.observableList(adjustmenttypeQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        adjustmentTypeTable = new JTable();
        editButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        // Receives "Adjustment" or "Loan", the name of the enum constant.
        adjustmentTypePanel = new AdjustmentTypePanel(formFunction.toString());
        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); 
        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); 
        jScrollPane1.setName("jScrollPane1"); 
        adjustmentTypeTable.setName("adjustmentTypeTable"); 
        // The binding is READ_WRITE, but every column below is set non-editable, so values change
        // only through the panel.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, adjustmenttypeList, adjustmentTypeTable, "adjustmentTypeTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${adjustmentTypeCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${deduction}"));
        columnBinding.setColumnName("Deduction");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${taxable}"));
        columnBinding.setColumnName("Taxable");
        // Taxable is bound as an Integer and drawn by the TaxableRenderer set on column 3 below.
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(adjustmentTypeTable);
        // The four column bindings above create columns 0 to 3, so indexes 1 to 3 exist whenever
        // the model has any columns.
        if (adjustmentTypeTable.getColumnModel().getColumnCount() > 0) {
            adjustmentTypeTable.getColumnModel().getColumn(1).setPreferredWidth(200);
            adjustmentTypeTable.getColumnModel().getColumn(2).setMaxWidth(100);
            adjustmentTypeTable.getColumnModel().getColumn(3).setMaxWidth(100);
            adjustmentTypeTable.getColumnModel().getColumn(3).setCellRenderer(new TaxableRenderer());
        } 
        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); 
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); 
        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); 
        adjustmentTypePanel.setName("adjustmentTypePanel"); 
        // Keeps the panel's entity equal to the selected row; with no selection,
        // setSourceNullValue gives the panel a null entity.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, adjustmentTypeTable, ELProperty.create("${selectedElement}"), adjustmentTypePanel, BeanProperty.create("entity"), "adjustmentTypePanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(adjustmentTypePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adjustmentTypePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );
        // Binds the group, including the selection binding, only after the layout is built; the
        // table binding was bound earlier on its own.
        bindingGroup.bind();
        pack();
    }

    protected boolean canDelete() {
        return true;
    }

    protected boolean canSave() {
        return true;
    }

    /**
     * Only new records get a code and type; an edited record keeps both. The code comes from
     * generateSeries with prefix "A-", and the type letter matches load's filter, so a saved
     * record still appears after a reload.
     */
    protected void customSave() {
        Adjustmenttype adjustmenttype = (Adjustmenttype) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            adjustmenttype.setAdjustmentTypeCode(generateSeries("A-"));
            if (formFunction == AdjustmentTypeMaster.FormFunction.Adjustment) {
                adjustmenttype.setType('S');
            } else {
                adjustmenttype.setType('L');
            }
        }
    }
    
    private void load(){
        adjustmenttypeList.clear();
        // Both queries also require status 'A', so records with any other status never appear in
        // this form.
        if(formFunction.equals(FormFunction.Adjustment))
            adjustmenttypeList.addAll(entityManager.createQuery("SELECT a FROM Adjustmenttype a WHERE a.type = 'S' AND a.status = 'A'").getResultList());
        else
            adjustmenttypeList.addAll(entityManager.createQuery("SELECT a FROM Adjustmenttype a WHERE a.type = 'L' AND a.status = 'A'").getResultList());
        // Selecting row 0 fills the panel through the selection binding; an empty list leaves
        // nothing selected.
        if(adjustmenttypeList.size() > 0)
            selectRow(0);
    }
    
     /**
      * Each selection change recomputes which of add, edit and delete are enabled.
      */
     @Override 
    protected void rowSelectionChanged() {
        updateButtonState();
    }
    
    /**
     * Disables add, edit and delete first, then re-enables each one only in the NORMAL state and
     * only if the user holds the right named by baseTitle plus a suffix; for a title X the edit
     * right is "X - Edit". In any other state all three stay off. The save and cancel buttons are
     * not touched here.
     */
    private void updateButtonState(){
        addButton.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
        if(formState == BaseForm.FormState.NORMAL){
            if(LoginInfo.hasRights(baseTitle + " - Add"))
                addButton.setEnabled(true);
            if(LoginInfo.hasRights(baseTitle + " - Edit"))
                editButton.setEnabled(true);
            if(LoginInfo.hasRights(baseTitle + " - Delete"))
                deleteButton.setEnabled(true);
        }
    }
    
    /**
     * Adjustment maps to type letter 'S' and Loan to 'L', both in load's queries and in
     * customSave.
     */
    public static enum FormFunction{
        Adjustment,
        Loan
    }
}
