/*
 * Lists all Leavebasis rows in a read-only table with a LeaveBasisPanel bound to the selected row,
 * and re-reads the leave basis list held by Variables after saves and deletes. The form's own
 * entity manager loads the table's list, while the re-read goes through Variables' manager with a
 * forced database refresh, so two persistence contexts hold these rows. initComponents must run
 * before the constructor's setter calls. setFormState leaves the Generate Leaves button enabled
 * only in the NORMAL state, and that button opens GenerateLeaves through showMenu.
 */
package form.master;

import common.Variables;

import entity.Leavebasis;

import form.transaction.GenerateLeaves;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.LeaveBasisPanel;

/**
 * Master form for the Leavebasis rows (leave credits by level range and years of service). The
 * Generate Leaves button opens GenerateLeaves, the leave-credit run over these rows.
 */
public class LeaveBasisMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Opened from the "PU" unit in initComponents, or null at design time; it loads the table's
     * list and is separate from the manager Variables supplies.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    /**
     * Enabled only while the form state is NORMAL, as setFormState sets it.
     */
    private JButton generateLeavesButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * Observable list bound to the table; performSave and performDelete refresh the list in
     * Variables, not this one.
     */
    private List<Leavebasis> leavebasisList;
    private LeaveBasisPanel leaveBasisPanel;
    /**
     * Selects all rows with no ORDER BY, so the table starts in whatever order the database
     * returns.
     */
    private Query leavebasisQuery;
    private JTable leavebasisTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    public LeaveBasisMaster() {
        // Must come first, because every field passed below is created in initComponents.
        initComponents();

        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.leavebasisTable);
        setBaseList(this.leavebasisList);
        setBaseClass(Leavebasis.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // leaveBasisPanel exists only after initComponents; its two component groups go to the
        // base class as its getters return them.
        addBaseEditableOnAdd(leaveBasisPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(leaveBasisPanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime is true inside a GUI builder, where no database is reachable, so the
        // manager and query stay null and the list is empty; at run time each instance opens a new
        // factory on "PU".
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        leavebasisQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Leavebasis l");
        // The query runs once here; the observable wrapper lets the table binding track later adds
        // and removes on this list.
        leavebasisList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(leavebasisQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        leavebasisTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        generateLeavesButton = new JButton();
        leaveBasisPanel = new LeaveBasisPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort only the view, not leavebasisList.
        leavebasisTable.setAutoCreateRowSorter(true);
        leavebasisTable.setName("leavebasisTable"); // NOI18N

        // Five read-only Double columns at model indices 0 to 4, in the order added; no custom
        // renderer is set, so JTable's default number renderer shows them.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, leavebasisList, leavebasisTable, "leavebasisTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${levelFrom}"));
        columnBinding.setColumnName("Level From");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${levelTo}"));
        columnBinding.setColumnName("Level To");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${yearOfService}"));
        columnBinding.setColumnName("Years of Service");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${vl}"));
        columnBinding.setColumnName("Vacation Leave");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${sl}"));
        columnBinding.setColumnName("Sick Leave");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Binding fills the column model, so anything that needs the columns must follow this
        // call.
        jTableBinding.bind();
        jScrollPane1.setViewportView(leavebasisTable);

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

        generateLeavesButton.setMnemonic('G');
        generateLeavesButton.setText("Generate Leaves");
        generateLeavesButton.setName("generateLeavesButton"); // NOI18N
        // Only this button gets a listener in this method; it forwards the event to
        // generateLeavesButtonActionPerformed.
        generateLeavesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateLeavesButtonActionPerformed(evt);
            }
        });

        leaveBasisPanel.setName("leaveBasisPanel"); // NOI18N

        // The panel's entity follows the table's selected element.
        Binding leaveBasisPanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, leavebasisTable, ELProperty.create("${selectedElement}"), leaveBasisPanel, BeanProperty.create("entity"), "leaveBasisPanelEntity");
        // Joins the group only; it is bound with the rest when bindingGroup.bind() runs, and no
        // null or unreadable source value is set on it.
        bindingGroup.addBinding(leaveBasisPanelBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Generate Leaves sits at the left of the button row, and a gap growing from 0 to
        // Short.MAX_VALUE pushes Add through Cancel to the right edge.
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
                        .addComponent(generateLeavesButton)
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
            .addComponent(leaveBasisPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the table grows vertically (preferred 211); Generate Leaves is baseline-aligned
        // with the other buttons.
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
                .addComponent(leaveBasisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton)
                    .addComponent(generateLeavesButton))
                .addContainerGap())
        );

        // Binds the panel binding along with the already bound table binding, after every binding
        // has been added.
        bindingGroup.bind();

        // Sizes the container to the layout's preferred sizes.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // No condition on deleting leave basis rows: this returns true on every call.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Saving is likewise never refused here.
        return true;
    }

    /**
     * After a successful save the cached leave basis list is replaced, so a later GenerateLeaves
     * reads the new rows.
     */
    @Override
    protected void performSave(ActionEvent evt) {
        // The base save runs first and formState is read only after it, so a NORMAL state triggers
        // the reload and any other state skips it.
        super.performSave(evt);
        if (formState == FormState.NORMAL) {
            reloadLeavebasisList();
        }
    }

    @Override
    protected void performDelete(ActionEvent evt) {
        // The reload follows the base delete whatever state it ends in, so even a delete that
        // removed nothing costs one query.
        super.performDelete(evt);
        reloadLeavebasisList();
    }

    /**
     * Generate Leaves is not usable during add or edit.
     */
    @Override
    protected void setFormState(FormState formState) {
        // super runs first so the base state change is applied before the button follows it;
        // NORMAL enables Generate Leaves and any other state disables it.
        super.setFormState(formState);
        generateLeavesButton.setEnabled(formState == FormState.NORMAL);
    }

    /**
     * Re-reads the committed rows through the manager Variables reloads from, so edits that were
     * cancelled in this form never reach the cache, and a later Variables.reload keeps the saved
     * rows.
     */
    private void reloadLeavebasisList() {
        // The EclipseLink REFRESH hint makes the query overwrite instances already cached in that
        // manager with database values instead of returning them as cached; the result replaces
        // the whole list held by Variables.
        Variables.setLeavebasisList(Variables.getEntityManager().createQuery("SELECT l FROM Leavebasis l")
                .setHint(QueryHints.REFRESH, HintValues.TRUE).getResultList());
    }

    private void generateLeavesButtonActionPerformed(ActionEvent evt) {
        // showMenu is inherited; it receives the GenerateLeaves class and the triggering event.
        this.showMenu(GenerateLeaves.class, evt);
    }

}
