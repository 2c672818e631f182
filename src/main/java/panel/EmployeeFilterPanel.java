/*
 * Builds a list of employees from filters and a picker dialog and shows the list in a two-column
 * table. Company, department and division lookups, together with an All/Direct/Agency combo, are
 * turned into an SQL condition that the Add action passes to an EmployeeDialog. The keys picked
 * there are loaded through the panel's own EntityManager and appended to an observable list that
 * the table is bound to. A property change on any lookup, or a new type selection, empties the
 * list, and Remove drops the selected rows. Callers read the result through getEmployees or
 * getEmployeeList, while setEntity and getEntity throw.
 */
package panel;

import entity.Adjustmenttype;
import entity.Department;
import entity.Employee;
import entity.Position;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;
import lookup.EmployeeDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

public class EmployeeFilterPanel extends BasePanel {

    private JButton addButton;
    private BaseLookup companyFilter;
    private JButton deleteButton;
    private BaseLookup departmentFilter;
    private BaseLookup divisionFilter;
    /**
     * Observable list that backs the table, so each add, remove or clear shows up in employeeTable
     * without a manual refresh.
     */
    private List<Employee> employeeList;
    private JTable employeeTable;
    /**
     * Created once per panel and used both by EmployeeDialog and by the find calls that turn
     * picked keys into Employee objects.
     */
    private EntityManager entityManager;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    /**
     * Employee-type filter whose selection goes into the SQL condition and also clears the list.
     */
    private JComboBox<String> typeComboBox;
    private BindingGroup bindingGroup;

    public EmployeeFilterPanel() {
        initComponents();
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        // The list is wrapped with ObservableCollections because JTableBinding only follows
        // changes to an observable list; with a plain ArrayList, later additions would not reach
        // the table.
        employeeList = ObservableCollections.observableList(new ArrayList<Employee>());
        // In a design environment, Beans.isDesignTime() is true and no persistence unit is opened,
        // so entityManager stays null. Otherwise an EntityManager is made from the unit named
        // "PU".
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        jLabel3 = new JLabel();
        companyFilter = new BaseLookup();
        jLabel5 = new JLabel();
        divisionFilter = new BaseLookup();
        jLabel6 = new JLabel();
        typeComboBox = new JComboBox<String>();
        jLabel7 = new JLabel();
        departmentFilter = new BaseLookup();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setName("employeeTable"); // NOI18N

        // Binds each element of employeeList to one row of the table. The name string is only a
        // label inside the group.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "adjustmentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        // Both columns, last name and then first name, are read-only, so the table can only
        // display employees and never edit them.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);

        // The table binding is bound right away, so the table is live before the rest of the panel
        // is built.
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);

        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        deleteButton.setText("Remove");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        jLabel3.setText("Company:");
        jLabel3.setName("jLabel3"); // NOI18N

        companyFilter.setLookupType(BaseLookup.LookupType.Company);
        companyFilter.setName("companyFilter"); // NOI18N
        // The listener is registered without a property name, so any property change on the
        // lookup, not only a new selection, clears the list.
        companyFilter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                companyFilterPropertyChange(evt);
            }
        });

        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Division:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Division choices come from the Position lookup, narrowed by this extra filter text.
        divisionFilter.setFilter("AND type = 'D'");
        divisionFilter.setLookupType(BaseLookup.LookupType.Position);
        divisionFilter.setName("divisionFilter"); // NOI18N
        divisionFilter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                divisionFilterPropertyChange(evt);
            }
        });

        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Type:");
        jLabel6.setName("jLabel6"); // NOI18N

        // "All" is first and therefore selected by default. The filter built in
        // addButtonActionPerformed treats it as no restriction on type.
        typeComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"All", "Direct", "Agency"}));
        typeComboBox.setName("typeComboBox"); // NOI18N
        // Item events arrive for both deselection and selection; the handler decides which of them
        // to act on.
        typeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                typeComboBoxItemStateChanged(evt);
            }
        });

        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Department:");
        jLabel7.setName("jLabel7"); // NOI18N

        departmentFilter.setLookupType(BaseLookup.LookupType.Department);
        departmentFilter.setName("departmentFilter"); // NOI18N
        departmentFilter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                departmentFilterPropertyChange(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the labels sit in one column and the stretchable filters in a second, with
        // the table below them. Add sits at the left edge and Remove is pushed to the right edge
        // by a flexible gap, and both buttons are fixed at 100 pixels wide.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(jLabel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel3)
                                                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(companyFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(divisionFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(typeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(departmentFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))));

        // Vertically, the filter rows come first, then the table, then the buttons. Only the table
        // grows, from 76 pixels up to Short.MAX_VALUE, to take up spare height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel3)
                                .addComponent(companyFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(departmentFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel7))
                        .addGap(5, 5, 5)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(divisionFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(typeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel6)))
                                .addComponent(jLabel5))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(addButton)
                                .addComponent(deleteButton))
                        .addGap(0, 0, 0)));

        bindingGroup.bind();
    }

    /**
     * Builds an SQL condition from the current filters, opens an EmployeeDialog with it and
     * appends each employee picked there to employeeList.
     */
    private void addButtonActionPerformed(ActionEvent evt) {
        // The company lookup's entity is cast to Adjustmenttype and its adjustment-type code is
        // used as the company code. Each code stays null when its lookup holds no entity.
        String company = companyFilter.getEntity() != null ? ((Adjustmenttype) companyFilter.getEntity()).getAdjustmentTypeCode() : null;
        String department = departmentFilter.getEntity() != null ? ((Department) departmentFilter.getEntity()).getDepartmentCode() : null;
        String division = divisionFilter.getEntity() != null ? ((Position) divisionFilter.getEntity()).getPositionCode() : null;
        // The combo always has a selection, since its model holds three items, so the toString
        // call gets a non-null item.
        String type = typeComboBox.getSelectedItem().toString();
        // Quotes are escaped only after the null checks, and a null code stays null.
        division = escapeLiteral(division);
        company = escapeLiteral(company);
        department = escapeLiteral(department);
        type = escapeLiteral(type);
        // A null code concatenates as the text null, so its CASE compares 'null' != 'null', takes
        // the else branch and yields 1=1 with no restriction. For example, division D1 with no
        // company gives "case when 'D1' != 'null' then Division = 'D1'" and "case when 'null' !=
        // 'null' then Company = 'null' else 1=1", which filters on division alone. A code that
        // really is the text null is treated like no selection. For type, "All" matches neither
        // branch and also yields 1=1.
        String filter = "and case when '" + division + "' != 'null' then  Division = '" + division + "' else 1=1 end "
                + "and case when '" + company + "' != 'null' then Company = '" + company + "' else 1=1 end "
                + "and case when '" + department + "' != 'null' then employee.DepartmentCode = '" + department + "' else 1=1 end "
                + "and (case when '" + type + "'='Direct' then employee.Type = 'D' when '" + type + "'='Agency' then employee.Type = 'A' else 1=1 end) ";

        // The dialog gets the condition and the shared entityManager, and loadData is called
        // before the dialog is shown.
        EmployeeDialog dialog = new EmployeeDialog(null, filter, null, true, true, entityManager);
        dialog.loadData();
        dialog.setVisible(true);

        // The keys are read only after setVisible returns. Each key is resolved with find and
        // appended in the order the dialog lists it; nothing checks whether that employee is
        // already in the list.
        for (int i = 0; i < dialog.getPrimaryKeyList().size(); i++) {
            Employee employee = entityManager.find(Employee.class, dialog.getPrimaryKeyList().get(i));
            employeeList.add(employee);
        }
    }

    /**
     * Doubles every single quote so that a code can sit inside a quoted SQL literal: O'Neil
     * becomes O''Neil. A null value is returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Removes every selected table row from employeeList.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        List<Employee> remove = new ArrayList<Employee>();
        // Selected view rows are mapped to model indexes with convertRowIndexToModel, so the right
        // employees are picked even when the table is sorted. All of them are collected before
        // anything is removed, so no index shifts during the loop.
        for (int i = 0; i < employeeTable.getSelectedRowCount(); i++) {
            remove.add(employeeList.get(employeeTable.convertRowIndexToModel(employeeTable.getSelectedRows()[i])));
        }
        // removeAll drops every element equal to a collected employee, so an employee listed twice
        // goes away in both rows.
        employeeList.removeAll(remove);
    }

    /**
     * Any change to the company lookup empties the current selection, because the employees there
     * were picked under the old filter.
     */
    private void companyFilterPropertyChange(PropertyChangeEvent evt) {
        employeeList.clear();
    }

    private void departmentFilterPropertyChange(PropertyChangeEvent evt) {
        // The department lookup follows the same rule and empties the list on any property change.
        employeeList.clear();
    }

    private void divisionFilterPropertyChange(PropertyChangeEvent evt) {
        // The division lookup follows the same rule and empties the list on any property change.
        employeeList.clear();
    }

    /**
     * Selecting another type clears the list, like the lookup filters do.
     */
    private void typeComboBoxItemStateChanged(ItemEvent evt) {
        // One change of selection fires a DESELECTED event for the old item and a SELECTED event
        // for the new one. Acting only on SELECTED clears the list once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            employeeList.clear();
        }
    }

    /**
     * Both inherited entity methods throw, so this panel's data is reached only through the list
     * accessors below.
     */
    @Override
    public void setEntity(Object entity) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getEntity() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the employee codes in list order as a new list each call, and an empty list when
     * nothing has been picked.
     */
    public List<String> getEmployees() {
        List<String> list = new ArrayList<String>();
        for (Employee employee : employeeList) {
            list.add(employee.getEmployeeCode());
        }
        return list;
    }

    /**
     * Returns the live observable list rather than a copy, so a caller's changes show up in the
     * table at once.
     */
    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    /**
     * Exposes the type combo itself, so callers can read its selection or add their own listeners.
     */
    public JComboBox getTypeCombo() {
        return typeComboBox;
    }
}
