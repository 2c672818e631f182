/*
 * Lists, creates and edits Employee rows of one kind, Agency or Direct, fixed by the FormFunction
 * given at construction. The kind filters the list in load() and stamps each new employee in
 * performAdd. The constructor stores the kind, builds the widgets, registers them and the three
 * tab panels' component groups with BaseMaster, then loads. Unlike DocumentMaster, selection
 * reaches the panels through code: rowSelectionChanged pushes the chosen employee into each panel
 * and decides whether salary data is shown. customSave re-attaches the photo entity held by
 * EmployeePanel before the base commits.
 */
package form.master;

import common.LoginInfo;

import entity.Employee;
import entity.Employeeimage;
import entity.Employeetaxexempt;
import entity.Employeetraining;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.AwardsAndRecognitionPanel;
import panel.EmployeePanel;
import panel.EmployeePanel3;

/**
 * Master form for employees of one kind: FormFunction.AGENT lists and creates Agency employees
 * (type 'A', category 'E'), FormFunction.DIRECT Direct ones (type 'D', category 'D'). The three
 * panels follow the selected employee.
 */
public class EmployeeMaster extends BaseMaster {

    /**
     * This is set once per form and read by getEmployeeType and performAdd.
     */
    private final EmployeeMaster.FormFunction formFunction;

    public EmployeeMaster(EmployeeMaster.FormFunction formFunction) {
        // This must be assigned before load() and any add, which both depend on it.
        this.formFunction = formFunction;
        initComponents();

        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(employeeTable);
        setBaseList(employeeList);
        setBaseClass(Employee.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // All three tab panels register their component groups, so the base switches them together
        // with the form's state.
        addBaseEditableOnAdd(employeePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(employeePanel.getBaseEditableAlways());
        addBaseEditableOnAdd(employeePanel3.getBaseEditableOnAdd());
        addBaseEditableAlways(employeePanel3.getBaseEditableAlways());
        addBaseEditableOnAdd(awardsAndRecognitionPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(awardsAndRecognitionPanel.getBaseEditableAlways());
        // This runs last, because selectRow needs the table and list already handed to the base.
        load();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // As in the other masters, design time gets no EntityManager and an empty list.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Matches nothing; load() fills the same list with the employees of this form's kind.
        employeeQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 1=0");
        // The empty result is wrapped once; load() then fills this very instance, so the table
        // binding sees the rows.
        employeeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeeQuery.getResultList());
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        jTabbedPane1 = new JTabbedPane();
        // EmployeePanel is given this form's EntityManager, unlike the two panels below.
        employeePanel = new EmployeePanel(entityManager);
        employeePanel3 = new EmployeePanel3();
        awardsAndRecognitionPanel = new AwardsAndRecognitionPanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setAutoCreateRowSorter(true);
        employeeTable.setName("employeeTable"); // NOI18N

        // The columns are read-only; employees are edited through the tabs.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable, "employeeTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${iDNo}"));
        columnBinding.setColumnName("ID No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${middleName}"));
        columnBinding.setColumnName("Middle Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${departmentCode}"));
        columnBinding.setColumnName("Department");
        columnBinding.setColumnClass(entity.Department.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${positionCode}"));
        columnBinding.setColumnName("Position");
        columnBinding.setColumnClass(entity.Position.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        // Status is a Character; its display comes from statusRenderer, inherited from the base.
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);
        // Index 7 is Status while the column bindings keep their order.
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            employeeTable.getColumnModel().getColumn(7).setCellRenderer(statusRenderer);
        }

        jTabbedPane1.setName("jTabbedPane1"); // NOI18N

        employeePanel.setName("employeePanel"); // NOI18N
        // Tabs appear in the order they are added: Employee, Payroll, Awards and Recognition.
        jTabbedPane1.addTab("Employee", employeePanel);

        employeePanel3.setName("employeePanel3"); // NOI18N
        jTabbedPane1.addTab("Payroll", employeePanel3);

        awardsAndRecognitionPanel.setName("awardsAndRecognitionPanel"); // NOI18N
        jTabbedPane1.addTab("Awards and Recognition", awardsAndRecognitionPanel);

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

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
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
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
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads the employees of this form's kind into the bound list and selects the first one.
     */
    private void load() {
        // The list is cleared and refilled in place, because the table binding and the base both
        // hold this instance. Assigning a new list would leave them on the old one.
        employeeList.clear();
        // For an AGENT form the type parameter is 'A', for DIRECT it is 'D'. Rows are ordered by
        // last name, then first name.
        employeeList.addAll(entityManager.createQuery("SELECT e FROM Employee e WHERE e.type = :type ORDER BY e.lastName, e.firstName")
                .setParameter("type", getEmployeeType())
                .getResultList());
        // With no matching employees nothing is selected, and the panels keep whatever selection
        // handling gives them.
        if (employeeList.size() > 0) {
            selectRow(0);
        }
    }

    /**
     * The panels follow the selected employee. A new employee gets empty child lists first,
     * because the payroll and awards panels walk and extend them.
     */
    @Override
    protected void rowSelectionChanged() {
        // The base's selection handling runs before the panels are updated.
        super.rowSelectionChanged();
        Employee employee = (Employee) fetchEntityFromList();
        if (employee != null) {
            // Lists that are null, as on a just-created employee, become empty ArrayLists.
            // Existing lists are left as they are.
            if (employee.getEmployeetaxexemptList() == null) {
                employee.setEmployeetaxexemptList(new ArrayList<Employeetaxexempt>());
            }
            if (employee.getEmployeetrainingList() == null) {
                employee.setEmployeetrainingList(new ArrayList<Employeetraining>());
            }
        }
        // A null employee, with no row selected, is passed to all three panels as well.
        employeePanel.setEntity(employee);
        employeePanel3.setEntity(employee);
        awardsAndRecognitionPanel.setEntity(employee);
        // The salary block is hidden from a user whose confi is below the employee's level.
        employeePanel3.showData(employee == null || employee.getLevelCode() == null || LoginInfo.getUser() == null
                || LoginInfo.getUser().getConfi() >= employee.getLevelCode().getConfi());
    }

    /**
     * A new employee takes the kind of this form in both fields that encode it, and its code from
     * the "E-" series, so the photo and rows entered before Save belong to it.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        // A null from the base means nothing was added, so nothing is stamped.
        Employee employee = (Employee) super.performAdd(evt);
        if (employee != null) {
            // The code is taken at add time, unlike documents, which get theirs on save.
            employee.setEmployeeCode(generateSeries("E-"));
            employee.setType(getEmployeeType());
            // For example, a DIRECT form gives type 'D' and category 'D'; an AGENT form gives 'A'
            // and 'E'.
            employee.setCategory(formFunction == FormFunction.AGENT ? 'E' : 'D');
        }
        return employee;
    }

    @Override
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * The photo row the panel holds is merged when it was loaded before the last rollback.
     */
    @Override
    protected void customSave() {
        // With no photo held nothing is merged. A photo already managed by this EntityManager is
        // saved with the rest.
        Employeeimage employeeimage = employeePanel.getEmployeeImage();
        if (employeeimage != null && !entityManager.contains(employeeimage)) {
            // merge copies the detached photo's state into a managed instance. The object held by
            // the panel stays detached.
            entityManager.merge(employeeimage);
        }
    }

    /**
     * 'A' for AGENT and 'D' otherwise, boxed to match the query's type parameter and
     * Employee.setType.
     */
    private Character getEmployeeType() {
        return formFunction == FormFunction.AGENT ? 'A' : 'D';
    }

    /**
     * AGENT: type 'A', category 'E'. DIRECT: type 'D', category 'D'.
     */
    public static enum FormFunction {
        AGENT,
        DIRECT
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private AwardsAndRecognitionPanel awardsAndRecognitionPanel;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * This is shared with the base and the table binding; load() refills it in place.
     */
    private List<Employee> employeeList;
    private EmployeePanel employeePanel;
    private EmployeePanel3 employeePanel3;
    private Query employeeQuery;
    private JTable employeeTable;
    /**
     * This single EntityManager serves the base, load() and EmployeePanel, and customSave checks
     * it before merging.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JButton saveButton;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
