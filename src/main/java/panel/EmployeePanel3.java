/*
 * Edits an employee's payroll data together with a table of that employee's tax-exempt records.
 * The employee sits in an EntityContainer, and a read-write binding forwards it to the nested
 * payroll subpanel. The table is bound to an observable list that setEntity fills with the
 * employee's records whose age is below 21. The Add and Remove buttons change both the employee's
 * own collection and that list, then persist or remove the record through the inherited entity
 * manager. The panel opens its own EntityManager from the "PU" unit when it is built and closes it
 * in removeNotify.
 */
package panel;

import editor.DateEditor;

import entity.Employee;
import entity.Employeetaxexempt;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;

/**
 * Add/Edit Employee Panel
 */
public class EmployeePanel3 extends BasePanel {

    private JButton addTaxExemptButton;
    private EmployeepayrollPanel employeepayrollPanel;
    /**
     * The table's rows come from this list. It is observable, so every add or remove made through
     * it shows in the table without a manual refresh. It holds only the records selected by
     * setEntity or added through the Add button.
     */
    private List<Employeetaxexempt> employeetaxexemptList;
    private Query employeetaxexemptQuery;
    /**
     * This is the binding source for the payroll subpanel. Each setEmployee call fires an
     * "employee" change that the binding passes on.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JPanel jPanel1;
    private JScrollPane jScrollPane4;
    private JButton removeTaxExemptButton;
    private JTable taxExemptTable;
    private BindingGroup bindingGroup;

    /**
     * Constructor
     */
    public EmployeePanel3() {

        // This has to run first, because every registration below dereferences components that
        // initComponents creates.
        initComponents();

        // The subpanel's own editable components are forwarded into this panel's lists. Unlike the
        // table and the Add button, the Remove button is registered only in the always-editable
        // list.
        addBaseEditableOnAdd(employeepayrollPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(employeepayrollPanel.getBaseEditableAlways());
        addBaseEditableOnAdd(taxExemptTable);
        addBaseEditableAlways(taxExemptTable);
        addBaseEditableOnAdd(addTaxExemptButton);
        addBaseEditableAlways(addTaxExemptButton);
        addBaseEditableAlways(removeTaxExemptButton);
    }

    /**
     * Gets entity
     * @return entityContainer.getEmployee
     */
    @Override
    public Object getEntity() {

        return entityContainer.getEmployee();
    }

    /**
     * Sets employee entity
     * @param entity 
     */
    @Override
    public void setEntity(Object entity) {

        // Setting the employee fires the container's "employee" event, and the read-write binding
        // hands the same object to the payroll subpanel.
        entityContainer.setEmployee((Employee) entity);
        // The list is cleared before it is refilled so that rows from the previously shown
        // employee don't stay behind. A null entity leaves the table empty.
        employeetaxexemptList.clear();

        if (entity != null) {
            for (Employeetaxexempt ete : entityContainer.getEmployee().getEmployeetaxexemptList()) {
                // Only records with an age below 21 are listed. A record aged 20 is shown and one
                // aged 21 is not.
                if (ete.getAge() < 21) {
                    employeetaxexemptList.add(ete);
                }
            }
        }
    }

    /**
     * The panel's own entity manager and its factory end when its window is disposed.
     */
    @Override
    public void removeNotify() {
        // The entity manager is closed only after the superclass has finished its own removal
        // handling.
        super.removeNotify();
        closeOwnEntityManager(entityManager);
    }

    /**
     * Creates components
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // At design time no persistence unit is opened, and the query and list below fall back to
        // null and an empty list, so the form can be built without a database.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition is always false, so the query returns no rows and the table starts empty
        // until setEntity fills it.
        employeetaxexemptQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeetaxexempt e WHERE 1=0");
        employeetaxexemptList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeetaxexemptQuery.getResultList());
        jPanel1 = new javax.swing.JPanel();
        employeepayrollPanel = new EmployeepayrollPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        taxExemptTable = new javax.swing.JTable();
        addTaxExemptButton = new javax.swing.JButton();
        removeTaxExemptButton = new javax.swing.JButton();

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1");

        employeepayrollPanel.setName("employeepayrollPanel");

        // This binding is read-write, so a new entity set on the subpanel is also written back
        // into the container's employee.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${employee}"), employeepayrollPanel, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(employeepayrollPanel, GroupLayout.DEFAULT_SIZE, 1246, Short.MAX_VALUE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(employeepayrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        jScrollPane4.setBorder(BorderFactory.createTitledBorder(null, "History of Payroll Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 0, 13))); // NOI18N
        jScrollPane4.setName("jScrollPane4");

        taxExemptTable.setName("taxExemptTable");

        // The binding is made against the observable list and not the employee's collection, which
        // is why both add and remove handlers update both lists.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeetaxexemptList, taxExemptTable, "taxExemptTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${birthdate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        bindingGroup.addBinding(jTableBinding);
        // This binding is bound here, ahead of the group, so the two columns already exist when
        // the column model is adjusted below.
        jTableBinding.bind();
        jScrollPane4.setViewportView(taxExemptTable);

        // With the two bound columns the count is 2, so indexes 0 and 1 are valid. Column 1 holds
        // the birthdate and gets the date editor and renderer.
        if (taxExemptTable.getColumnModel().getColumnCount() > 0) {
            taxExemptTable.getColumnModel().getColumn(0).setPreferredWidth(200);
            taxExemptTable.getColumnModel().getColumn(1).setMaxWidth(100);
            taxExemptTable.getColumnModel().getColumn(1).setCellEditor(new DateEditor());
            taxExemptTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        }

        addTaxExemptButton.setFont(new java.awt.Font("Calibri", 0, 13));
        addTaxExemptButton.setText("Add");
        addTaxExemptButton.setName("addTaxExemptButton");
        addTaxExemptButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addTaxExemptButtonActionPerformed(evt);
            }
        });

        removeTaxExemptButton.setFont(new java.awt.Font("Calibri", 0, 13));
        removeTaxExemptButton.setText("Remove");
        removeTaxExemptButton.setName("removeTaxExemptButton");
        removeTaxExemptButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                removeTaxExemptButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jScrollPane4).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(removeTaxExemptButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(addTaxExemptButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(addTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(removeTaxExemptButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)).addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addContainerGap()));

        // This binds the group's remaining binding, the employee-to-subpanel binding.
        bindingGroup.bind();
    }

    /**
     * Add tax exempt button action
     * @param evt 
     */
    private void addTaxExemptButtonActionPerformed(ActionEvent evt) {

        Employeetaxexempt ete = new Employeetaxexempt();
        // The new record is linked to the current employee, so an employee must already be set
        // before Add is pressed.
        ete.setEmployeeCode(entityContainer.getEmployee());
        // The record goes into both lists: the employee's collection keeps the entity graph whole,
        // and the panel list makes the new row appear. It is listed even though it was never
        // checked against the age filter.
        entityContainer.getEmployee().getEmployeetaxexemptList().add(ete);
        employeetaxexemptList.add(ete);

        getEntityManager().persist(ete);

        // The appended element is last in the list, so the last row index is size minus one. With
        // three records, row 2 is selected and scrolled into view.
        taxExemptTable.setRowSelectionInterval(employeetaxexemptList.size() - 1, employeetaxexemptList.size() - 1);
        taxExemptTable.scrollRectToVisible(taxExemptTable.getCellRect(employeetaxexemptList.size() - 1, 0, true));
    }

    /**
     * Remove tax exempt button action
     * @param evt 
     */
    private void removeTaxExemptButtonActionPerformed(ActionEvent evt) {

        // A selected row of -1 means nothing is selected, and the button does nothing.
        if (taxExemptTable.getSelectedRow() != -1) {

            // The selected view index is converted to a model index so that a sorted table still
            // picks the matching list element.
            Employeetaxexempt ee = employeetaxexemptList.get(taxExemptTable.convertRowIndexToModel(taxExemptTable.getSelectedRow()));
            entityContainer.getEmployee().getEmployeetaxexemptList().remove(ee);
            employeetaxexemptList.remove(ee);

            // The record is dropped from both collections first, then removed through the entity
            // manager, mirroring the order used when adding.
            getEntityManager().remove(ee);
        }
    }

    /**
     * Shows data
     * @param show 
     */
    public void showData(boolean show) {

        // Showing or hiding is passed straight to the payroll subpanel. The tax-exempt table is
        // unaffected.
        employeepayrollPanel.showData(show);
    }
}
