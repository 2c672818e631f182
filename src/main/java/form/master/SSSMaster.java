/*
 * Lists the SSS contribution brackets in a read-only table sorted by salaryFrom and shows the
 * selected bracket in an SssPanel below it. initComponents opens this form's own entity manager,
 * loads the rows into an observable list, binds that list to the table and binds the table's
 * selection to the panel. The constructor then hands these components to the BaseMaster setters.
 * The inherited performSave and performDelete are extended: after they run, the Ssstable rows are
 * re-read through the entity manager Variables uses, and Variables reloads its cache.
 */
package form.master;

import common.Variables;

import entity.Ssstable;

import java.awt.event.ActionEvent;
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

import org.eclipse.persistence.config.HintValues;
import org.eclipse.persistence.config.QueryHints;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.SssPanel;

/**
 * Master form for the SSS contribution brackets. After a save or delete, the brackets that
 * Variables caches for payroll are read again.
 */
public class SSSMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created by this form in initComponents, so it is a different instance from the one Variables
     * returns. It is null when Beans.isDesignTime() is true.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * The same list object is bound to the table and passed to setBaseList, so a change made to it
     * through either path reaches the table through the observable wrapper.
     */
    private List<Ssstable> ssstableList;
    private SssPanel ssstablePanel;
    private Query ssstableQuery;
    private JTable ssstableTable;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first: every setter below receives a field it creates, and each
     * setter would get null otherwise.
     */
    public SSSMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(ssstableTable);
        setBaseList(ssstableList);
        setBaseClass(Ssstable.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // Registers the two field groups SssPanel reports, one through each add method, so the
        // base form holds the panel's inputs as well as its own buttons.
        addBaseEditableOnAdd(ssstablePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(ssstablePanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime() is true inside a GUI builder. In that case no persistence unit is
        // opened, the query stays null and the list is empty, so the form can be drawn without a
        // database.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Ordering by salaryFrom sets the bracket order the table shows first. The row sorter
        // below reorders only the view, never this list.
        ssstableQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Ssstable s ORDER BY s.salaryFrom");
        // Wrapping the result in an observable list lets the table binding see inserts and
        // removals made on the list later.
        ssstableList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(ssstableQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        ssstableTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        ssstablePanel = new SssPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header sorts the view only; the bound list keeps its salaryFrom order.
        ssstableTable.setAutoCreateRowSorter(true);
        ssstableTable.setName("ssstableTable"); // NOI18N

        // Columns appear in the order of the addColumnBinding calls below. That order fixes
        // indexes 0 to 4, which the renderer loop relies on.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, ssstableList, ssstableTable, "ssstableTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${salaryFrom}"));
        columnBinding.setColumnName("Salary From");
        columnBinding.setColumnClass(Double.class);
        // Every column is read-only in the grid; values change only through the panel bound to the
        // selected row.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${salaryTo}"));
        columnBinding.setColumnName("Salary To");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeContribution}"));
        columnBinding.setColumnName("Employee Share");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employerContribution}"));
        columnBinding.setColumnName("Employer Share");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCompensation}"));
        columnBinding.setColumnName("EC");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // This binding is bound here rather than by bindingGroup.bind() later, because the column
        // model stays empty until it creates the columns, and the renderer loop needs them.
        jTableBinding.bind();
        jScrollPane1.setViewportView(ssstableTable);
        // With an empty column model there is no column 0 and getColumn would throw, so this guard
        // skips the renderers.
        if (ssstableTable.getColumnModel().getColumnCount() > 0) {
            // The bound 5 must match the five column bindings above. Remove one and getColumn(4)
            // throws; add one and the new column keeps the default renderer. All five columns are
            // amounts, so each gets amountRenderer.
            for (int i = 0; i < 5; i++) {
                ssstableTable.getColumnModel().getColumn(i).setCellRenderer(amountRenderer);
            }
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

        ssstablePanel.setName("ssstablePanel"); // NOI18N

        // Sets the panel's entity property to the table's selected element whenever the selection
        // changes.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ssstableTable, ELProperty.create("${selectedElement}"), ssstablePanel, BeanProperty.create("entity"), "ssstablePanelEntity");
        // When no row is selected, or the property cannot be read, the panel receives null instead
        // of keeping the previous bracket.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the filter field and the table stretch with the window while the filter
        // combo stays 201 pixels wide. The zero-minimum gap pushes the action buttons to the right
        // edge, and the panel spans the full width without container gaps.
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
            .addComponent(ssstablePanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, only the table grows, starting from 211 pixels. The filter row, the panel
        // and the button row keep their preferred heights.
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
                .addComponent(ssstablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds every binding in the group that is still unbound, including the selection-to-panel
        // binding; the table binding is already bound.
        bindingGroup.bind();

        // pack sizes the window from the layout's preferred sizes, so it must come after the
        // layout is set.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The base save runs first, so the database holds the changed bracket before Variables is
     * refreshed.
     */
    @Override
    protected void performSave(ActionEvent evt) {
        super.performSave(evt);
        // A successful save ends in NORMAL; a refused one keeps the form in ADD or EDIT.
        if (formState == FormState.NORMAL) {
            reloadVariables();
        }
    }

    /**
     * Reloads after every call, whether or not the base delete removed a row, because formState is
     * not checked here.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
        super.performDelete(evt);
        reloadVariables();
    }

    /**
     * Variables reads through the main window's entity manager, which still holds the rows as it
     * loaded them; the refresh hint re-reads them before Variables caches the list again.
     */
    private void reloadVariables() {
        // When Variables returns no entity manager, the method does nothing.
        EntityManager em = Variables.getEntityManager();
        if (em != null) {
            // The result is discarded. The query runs only so the refresh hint makes that manager
            // reload every Ssstable row from the database, which is also why no ORDER BY is
            // needed.
            em.createQuery("SELECT s FROM Ssstable s").setHint(QueryHints.REFRESH, HintValues.TRUE).getResultList();
            // Must follow the refresh; run before it, Variables would cache the rows that manager
            // held before the save or delete.
            Variables.reload();
        }
    }

    /**
     * Always true, so this form places no condition of its own on deleting.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Always true, so this form places no condition of its own on saving.
     */
    @Override
    protected boolean canSave() {
        return true;
    }
}
