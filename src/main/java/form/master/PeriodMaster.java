/*
 * Shows the Period rows of a single type, loaded through JPA and ordered by start date, in a
 * read-only five-column table, with a PeriodPanel below that is bound to the selected row. The
 * type is fixed for each instance: the public constructor uses 'Q', and a subclass can pass
 * another type to the protected constructor. That type becomes the query parameter in
 * initComponents and is stamped on each new period in performAdd, so the listed rows and the added
 * rows agree. After initComponents, the constructor hands the widgets, list, entity class and
 * entity manager to BaseMaster.
 */
package form.master;

import entity.Period;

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

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.PeriodPanel;

/**
 * Master form for the periods of one type: 'Q' (quincena, the direct employees' periods) here,
 * 'W' (weekly, agency) in PeriodMasterAgency. New periods get the form's type.
 */
public class PeriodMaster extends BaseMaster {

    /**
     * Set once for each instance; the query parameter and performAdd both read it, so they always
     * use the same type.
     */
    private final char periodType;
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private List<Period> periodList;
    private PeriodPanel periodPanel;
    private Query periodQuery;
    private JTable periodTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public PeriodMaster() {
        // The default form, for 'Q' periods; everything else is done by the typed constructor.
        this('Q');
    }

    /**
     * The type is stored before initComponents, whose query lists only periods of that type.
     */
    protected PeriodMaster(char periodType) {
        this.periodType = periodType;
        initComponents();
        // Each base setter below takes a field that initComponents created, so they must all
        // follow it.
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(periodTable);
        setBaseList(periodList);
        setBaseClass(Period.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // Both component groups come from the panel and go to the base class's two registration
        // methods.
        addBaseEditableOnAdd(periodPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(periodPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At run time a new entity manager is opened on the "PU" unit for this instance; at design
        // time this line and the two steps after it yield null or an empty list.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The query filters on type and orders by periodStart; with type 'Q', for example, only
        // 'Q' rows are listed, earliest start first.
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.type = :type ORDER BY p.periodStart");
        // The null test covers design time, where no query exists. At run time the :type parameter
        // must be bound before getResultList runs, or execution fails.
        if (periodQuery != null) {
            periodQuery.setParameter("type", periodType);
        }
        // Wrapped as observable so that additions and removals on the list reach the bound table;
        // the rows are the query result as of when the form opened.
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        periodTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        periodPanel = new PeriodPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Sorting by header reorders only the view; the list keeps the query's start-date order.
        periodTable.setAutoCreateRowSorter(true);
        periodTable.setName("periodTable"); // NOI18N

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodTable, "periodTableElements");
        // The order of these bindings fixes the column indices that the renderer block further
        // down depends on.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${yearMonth}"));
        columnBinding.setColumnName("Year Month");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${quincena}"));
        columnBinding.setColumnName("Quincena");
        // Quincena is a Byte column; performAdd sets it to 1 for each new row.
        columnBinding.setColumnClass(Byte.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodStart}"));
        columnBinding.setColumnName("Period Start");
        // Declaring java.util.Date matters for sorting: Date is Comparable, so the row sorter
        // orders these columns chronologically instead of comparing text.
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${periodEnd}"));
        columnBinding.setColumnName("Period End");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound ahead of the group so the five columns exist when the renderers are assigned just
        // below.
        jTableBinding.bind();
        jScrollPane1.setViewportView(periodTable);
        // Indices follow the column bindings above: 2 start, 3 end, 4 status.
        if (periodTable.getColumnModel().getColumnCount() > 0) {
            // dateRenderer and statusRenderer are inherited from the base class; they change only
            // what is displayed, and sorting still uses the underlying values.
            periodTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            periodTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
            periodTable.getColumnModel().getColumn(4).setCellRenderer(statusRenderer);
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

        periodPanel.setName("periodPanel"); // NOI18N

        // The panel edits the selected period, or nothing when no row is selected.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodTable, ELProperty.create("${selectedElement}"), periodPanel, BeanProperty.create("entity"), "periodPanelEntity");
        // Both null settings make an empty or unreadable selection clear the panel rather than
        // keep showing the last period.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the table grows from 534 pixels, the combo is fixed at 201, the filter
        // field grows from 260, a flexible gap pushes the buttons right, and the panel spans the
        // full width.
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
            .addComponent(periodPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically: filter row, table (preferred 211, takes spare height), panel at its
        // preferred height, button row; rows align on baselines.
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
                .addComponent(periodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Activates the selection binding; the table binding was bound before the renderers were
        // set.
        bindingGroup.bind();

        // Sizes the window from the layout just installed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Gives the new period this form's type, so it stays in this form's list, and the first
     * quincena, the Quincena box's first item, so what the box shows is saved.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        // The cast expects the base to return a Period, the class registered through setBaseClass.
        // A null result skips the defaults and is returned unchanged.
        Period period = (Period) super.performAdd(evt);
        if (period != null) {
            // With the public constructor this stamps 'Q'; a subclass built with 'W' stamps 'W'. A
            // period saved with any other type would not match this form's query.
            period.setType(periodType);
            // The (byte) cast is required because a method argument, unlike an assignment, gets no
            // implicit narrowing of the int literal 1.
            period.setQuincena((byte) 1);
        }
        return period;
    }

    /**
     * Returns true with no condition, so deleting a period is always allowed by this override.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Saving is likewise allowed in every case; the override does not look at the period's fields.
     */
    @Override
    protected boolean canSave() {
        return true;
    }
}
