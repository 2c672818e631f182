/*
 * Builds a window that lists every Performancegroup row read through JPA, sorted by code, in a
 * read-only table, with a PerformancegroupPanel under it that shows whichever row is selected.
 * initComponents creates the entity manager, query, observable result list, widgets, bindings and
 * layout. The constructor then hands the widgets, list, entity class and entity manager to
 * BaseMaster, so the two steps must run in that order. The table binding and the selection binding
 * share one BindingGroup, and the same list object backs both the table and the base class.
 */
package form.master;

import entity.Performancegroup;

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

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.PerformancegroupPanel;

/**
 * Master form for the performance groups.
 */
public class PerformanceGroupMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Null when the form is instantiated at design time; otherwise a new manager opened on the
     * "PU" persistence unit for each instance of this form.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * Observable wrapper around the query result, so rows added to or removed from it show up in
     * the table through the binding. It is the same object later passed to setBaseList.
     */
    private List<Performancegroup> performancegroupList;
    private PerformancegroupPanel performancegroupPanel;
    private Query performancegroupQuery;
    private JTable performancegroupTable;
    /**
     * Holds both bindings made in initComponents; its bind() call near the end activates whichever
     * of them is not yet bound.
     */
    private BindingGroup bindingGroup;

    /**
     * initComponents has to run first, since every setter below receives a field it assigns;
     * called earlier, they would all get null.
     */
    public PerformanceGroupMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(performancegroupTable);
        setBaseList(performancegroupList);
        setBaseClass(Performancegroup.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // Passes the panel's two component groups, exactly as the panel returns them, to the
        // matching base-class registration methods.
        addBaseEditableOnAdd(performancegroupPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(performancegroupPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time Beans.isDesignTime() is true, and these three lines yield null, null and
        // an empty list, so the form can be drawn without a database. At run time each line
        // depends on the one before it.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        performancegroupQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Performancegroup p ORDER BY p.performanceGroupCode");
        // ObservableCollections makes list changes fire events that the JTableBinding listens to;
        // a plain result list would leave the table stale after rows are added or deleted.
        performancegroupList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(performancegroupQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        performancegroupTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        performancegroupPanel = new PerformancegroupPanel();

        // Alt plus the mnemonic letter presses the button; setName with NOI18N gives each widget a
        // fixed name that is kept out of translation.
        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header re-sorts only the view; the list keeps the query's code order.
        performancegroupTable.setAutoCreateRowSorter(true);
        performancegroupTable.setName("performancegroupTable"); // NOI18N

        // READ_WRITE ties one table row to each element of performancegroupList; each column
        // binding below reads one entity property through an EL expression.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, performancegroupList, performancegroupTable, "performancegroupTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${performanceGroupCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        // Cells are read-only in the grid; the panel bound to the selected row below is the
        // editing surface.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // The table binding is bound here, ahead of the group, because binding it is what creates
        // the table's columns, and the renderer lookup just below needs those columns to exist.
        jTableBinding.bind();
        jScrollPane1.setViewportView(performancegroupTable);
        if (performancegroupTable.getColumnModel().getColumnCount() > 0) {
            // Index 2 is Status, the third column binding above; statusRenderer is inherited from
            // the base class. This index has to change if columns are added or reordered.
            performancegroupTable.getColumnModel().getColumn(2).setCellRenderer(statusRenderer);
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

        performancegroupPanel.setName("performancegroupPanel"); // NOI18N

        // Feeds the entity of the table's selected row into the panel's entity property.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, performancegroupTable, ELProperty.create("${selectedElement}"), performancegroupPanel, BeanProperty.create("entity"), "performancegroupPanelEntity");
        // With both values null, an empty or unreadable selection gives the panel a null entity
        // instead of leaving the previous group on show.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the table grows from a preferred 534 pixels. The filter combo is fixed at
        // 201 and the filter field grows from 260. A gap that can stretch from 0 without limit
        // pushes the buttons to the right edge, and the panel spans the full width outside the
        // container gaps.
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
            .addComponent(performancegroupPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically: filter row, then the table (preferred 211, and it takes any extra height),
        // then the panel at its preferred height, then the button row. Each row is
        // baseline-aligned.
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
                .addComponent(performancegroupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds the selection binding; the table binding is already bound, so it is not bound a
        // second time.
        bindingGroup.bind();

        // Sizes the window to the layout's preferred sizes, so it must come after the layout is
        // set.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns true with no check of its own, so deletion is always allowed by this override.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Saving is allowed in every case; nothing about the current group is examined.
     */
    @Override
    protected boolean canSave() {
        return true;
    }
}
