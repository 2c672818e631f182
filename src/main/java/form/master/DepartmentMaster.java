/*
 * Builds a window for listing and editing departments. It loads every Department row, ordered by
 * seq, into an observable list and shows that list in a sortable table. The selected table row is
 * bound to a DepartmentPanel, where the fields are edited. The constructor first builds and binds
 * every component in initComponents. It then hands the table, list, entity class, entity manager,
 * filter controls and action buttons to the inherited setters, followed by the panel's two groups
 * of editable components. canDelete and canSave allow every delete and save.
 */
package form.master;

import entity.Department;

import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.DepartmentPanel;

public class DepartmentMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    /**
     * Observable wrapper around the query result, so the table binding is notified when rows are
     * added to or removed from this list; it is an empty immutable list at design time.
     */
    private List<Department> departmentList;
    private DepartmentPanel departmentPanel;
    private Query departmentQuery;
    private JTable departmentTable;
    private JButton editButton;
    /**
     * Null at design time; otherwise a manager from a factory built for persistence unit "PU",
     * created once per window and shared with the base class through setBaseEntityManager.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public DepartmentMaster() {
        // Must run first: every field passed to the setters below stays null until initComponents
        // has created it.
        initComponents();
        // custom
        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.departmentTable);
        // The same list instance the table is bound to, so additions or removals made through it
        // show up as table rows.
        setBaseList(this.departmentList);
        setBaseClass(Department.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // The panel exists only after initComponents. It reports which of its components are
        // editable only while adding and which are editable at all times.
        addBaseEditableOnAdd(departmentPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(departmentPanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime() is true inside a visual designer, where no database is opened: the
        // manager and query stay null and the list is empty. At run time the query returns every
        // Department ordered by seq.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        departmentQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Department d ORDER by d.seq");
        departmentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(departmentQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        departmentTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        departmentPanel = new DepartmentPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort only the view, so after sorting, view row indexes no longer match
        // list indexes.
        departmentTable.setAutoCreateRowSorter(true);
        departmentTable.setName("departmentTable"); // NOI18N

        // READ_WRITE ties the rows to departmentList, one element per row. The four column
        // bindings below are added in order, giving model indexes 0 to 3, with Status last.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, departmentList, departmentTable, "departmentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${departmentCode}"));
        columnBinding.setColumnName("Department Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${departmentName}"));
        columnBinding.setColumnName("Department Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${manager}"));
        columnBinding.setColumnName("Manager");
        columnBinding.setColumnClass(entity.Employee.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        bindingGroup.addBinding(jTableBinding);
        // Bound here, before the renderer lookup below, because the table's columns exist only
        // once its model is installed.
        jTableBinding.bind();
        jScrollPane1.setViewportView(departmentTable);
        // The guard skips the renderer while the column model is still empty. Index 3 is the
        // Status column, the fourth binding added above, and it is drawn with the inherited
        // statusRenderer.
        if (departmentTable.getColumnModel().getColumnCount() > 0) {
            departmentTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
        }

        filterField.setName("filterField"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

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

        departmentPanel.setName("departmentPanel"); // NOI18N

        // Selecting a row pushes that Department into the panel's entity property. With no row
        // selected, selectedElement is null, so the panel receives null.
        Binding departmentPanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, departmentTable, ELProperty.create("${selectedElement}"), departmentPanel, BeanProperty.create("entity"), "departmentPanelEntity");
        bindingGroup.addBinding(departmentPanelBinding);

        // Only the table grows. It prefers 534 by 211 pixels, the filter combo is fixed at 201
        // wide, and the filter field takes the remaining width of its row. The panel and the
        // button row keep their preferred heights.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
            .addComponent(departmentPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(departmentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds the group, which holds the table-to-panel binding, only after every component it
        // refers to has been created.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes from the layout above, so it opens with the
        // table at 534 by 211 plus the rows around it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

//////////////// checking functions
    @Override
    protected boolean canDelete() {
        // Allows every delete: this window applies no check before a department is removed.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Allows every save: this window adds no validation beyond what the panel and base do.
        return true;
    }

}
