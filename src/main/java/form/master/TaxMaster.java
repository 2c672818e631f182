/*
 * Shows the tax status rows (Taxtable) in a sortable table bound to an observable list read
 * through this form's own entity manager. The selected row is edited in TaxtablePanel, next to one
 * Taxbracket row in TaxbracketPanel. The constructor passes the widgets, list, entity class and
 * entity manager to BaseMaster, and the class overrides its save, cancel, delete and validation
 * hooks. The taxbracket field is the state those hooks share: loadTaxbracket fills it at start and
 * after a cancel, canSave checks it, and customSave swaps in the managed copy. After a finished
 * save, and after any delete, reloadVariables makes the Variables cache read the rows again.
 */
package form.master;

import common.Variables;

import entity.Taxbracket;
import entity.Taxtable;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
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

import panel.TaxbracketPanel;
import panel.TaxtablePanel;

/**
 * Master form for the withholding tax rows, one per status, with the single Taxbracket row
 * (annual thresholds, fixed tax and rates) that all statuses share. The bracket row is edited
 * together with the selected status row and saved in the same transaction. After a save or
 * delete, the rows that Variables caches for payroll are read again.
 */
public class TaxMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created in initComponents from the "PU" unit and separate from Variables.getEntityManager().
     * The status list, the queries in loadTaxbracket and the contains check in customSave all go
     * through this one context.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * The bracket row bound to taxbracketPanel, either a managed row or a new unsaved instance.
     * loadTaxbracket and customSave replace it, so read it from this field rather than keeping an
     * older reference.
     */
    private Taxbracket taxbracket;
    private TaxbracketPanel taxbracketPanel;
    /**
     * Wrapped as an observable list so the JTableBinding redraws the table when rows are added to
     * or removed from it.
     */
    private List<Taxtable> taxtableList;
    private TaxtablePanel taxtablePanel;
    private Query taxtableQuery;
    private JTable taxtableTable;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because every setter below receives a component, the list or
     * the entity manager that it creates. loadTaxbracket comes last because it needs both
     * entityManager and taxbracketPanel.
     */
    public TaxMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(taxtableTable);
        setBaseList(taxtableList);
        setBaseClass(Taxtable.class);
        setBaseEntityManager(entityManager);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // The status panel registers both add-only and always-editable components, while the
        // bracket panel registers only always-editable ones, so none of its fields is tied to
        // adding a row.
        addBaseEditableOnAdd(taxtablePanel.getBaseEditableOnAdd());
        addBaseEditableAlways(taxtablePanel.getBaseEditableAlways());
        addBaseEditableAlways(taxbracketPanel.getBaseEditableAlways());

        // No refresh hint is needed here, because the entity manager was just created and holds no
        // cached bracket rows yet.
        loadTaxbracket(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // At design time in a GUI builder there is no database, so the entity manager and query
        // stay null and the list is empty. These three lines must keep their order, since each
        // uses the one before it.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The ORDER BY sets only the initial row order; the row sorter enabled below lets a header
        // click reorder the view.
        taxtableQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT t FROM Taxtable t ORDER BY t.wtaxStatus");
        taxtableList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(taxtableQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        taxtableTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        taxtablePanel = new TaxtablePanel();
        taxbracketPanel = new TaxbracketPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        taxtableTable.setAutoCreateRowSorter(true);
        taxtableTable.setName("taxtableTable"); // NOI18N

        // Every column below is set non-editable, so rows change only through the panels, never by
        // typing into table cells.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, taxtableList, taxtableTable, "taxtableTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${wtaxStatus}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount1}"));
        columnBinding.setColumnName("Bracket 1");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount2}"));
        columnBinding.setColumnName("Bracket 2");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount3}"));
        columnBinding.setColumnName("Bracket 3");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount4}"));
        columnBinding.setColumnName("Bracket 4");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount5}"));
        columnBinding.setColumnName("Bracket 5");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount6}"));
        columnBinding.setColumnName("Bracket 6");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount7}"));
        columnBinding.setColumnName("Bracket 7");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount8}"));
        columnBinding.setColumnName("Bracket 8");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(taxtableTable);
        // Skips the renderer setup when the column model is empty, where getColumn(i) would throw.
        if (taxtableTable.getColumnModel().getColumnCount() > 0) {
            // Columns 2 to 9 are the eight bracket amounts.
            for (int i = 2; i < 10; i++) {
                // The ten bound columns are Status, Description and amount1 to amount8, so indices
                // 2 through 9 are exactly the amounts. Adding or moving a column before them
                // shifts these indices. amountRenderer is inherited, not declared here.
                taxtableTable.getColumnModel().getColumn(i).setCellRenderer(amountRenderer);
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

        taxtablePanel.setName("taxtablePanel"); // NOI18N

        taxbracketPanel.setBorder(BorderFactory.createTitledBorder("Tax Bracket"));
        taxbracketPanel.setName("taxbracketPanel"); // NOI18N

        // Pushes the table's selected Taxtable into taxtablePanel's entity property. With no
        // selection the source is null, so the panel is cleared instead of keeping the previous
        // row.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, taxtableTable, ELProperty.create("${selectedElement}"), taxtablePanel, BeanProperty.create("entity"), "taxtablePanelEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 900, Short.MAX_VALUE)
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
            .addGroup(layout.createSequentialGroup()
                .addComponent(taxtablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(taxbracketPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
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
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(taxtablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxbracketPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected void performSave(ActionEvent evt) {
        super.performSave(evt);
        // A successful save ends in NORMAL; a refused one keeps the form in ADD or EDIT.
        if (formState == FormState.NORMAL) {
            // Runs only after a finished save, so a refused save leaves the Variables cache as it
            // was.
            reloadVariables();
        }
    }

    /**
     * A cancelled edit may have changed the bracket fields too, so the row is read again.
     */
    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
        // Passing true adds the refresh hint, so the bracket row is re-read from the database and
        // the values typed before cancelling are overwritten in this entity manager.
        loadTaxbracket(true);
    }

    @Override
    protected void performDelete(ActionEvent evt) {
        super.performDelete(evt);
        // Unlike performSave, formState is not checked here, so the Variables cache is re-read
        // after every delete action.
        reloadVariables();
    }

    /**
     * The bracket row is saved with the status row: a new bracket row (none in the database yet)
     * is persisted, and one left detached by a rollback is merged back.
     */
    @Override
    protected void customSave() {
        // contains is false both for the new Taxbracket created when the table was empty and for
        // an instance this entity manager no longer manages.
        if (!entityManager.contains(taxbracket)) {
            // merge returns a managed copy and leaves its argument unmanaged, so the field and the
            // panel are switched to the returned instance. Without this, later panel edits would
            // go to an object the entity manager does not track. For a new row, the merge also
            // schedules its insert.
            taxbracket = entityManager.merge(taxbracket);
            taxbracketPanel.setEntity(taxbracket);
        }
    }

    @Override
    protected boolean canDelete() {
        // No check is made here, so any selected status row may be deleted.
        return true;
    }

    /**
     * The shared bracket row must be complete as well.
     */
    @Override
    protected boolean canSave() {
        // A row counts as valid only when getSaveError returns the same text as msgNoError. Any
        // other text is shown in the dialog, and false stops the save.
        String error = taxbracket.getSaveError();
        if (!error.equals(taxbracket.msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return false;
        }
        return true;
    }

    /**
     * Shows the first Taxbracket row, the one Variables uses, or a new row when the table is
     * empty; refresh re-reads it from the database.
     */
    private void loadTaxbracket(boolean refresh) {
        // The query has no ORDER BY and only element 0 is used, so with several rows the one shown
        // depends on the order the database returns them.
        Query query = entityManager.createQuery("SELECT t FROM Taxbracket t");
        if (refresh) {
            // The EclipseLink REFRESH hint makes the query overwrite the in-memory state of rows
            // this entity manager already holds with the database values.
            query.setHint(QueryHints.REFRESH, HintValues.TRUE);
        }
        List<Taxbracket> list = query.getResultList();
        // With no row yet, a new unmanaged Taxbracket is shown; customSave merges it later, when
        // the status row is saved.
        taxbracket = list.isEmpty() ? new Taxbracket() : list.get(0);
        // Cleared first: setting an equal row again fires no change, and the fields would keep
        // the cancelled values.
        taxbracketPanel.setEntity(null);
        taxbracketPanel.setEntity(taxbracket);
    }

    /**
     * Variables reads through the main window's entity manager, which still holds the rows as it
     * loaded them; the refresh hint re-reads them before Variables caches them again.
     */
    private void reloadVariables() {
        // When Variables has no entity manager, nothing is refreshed and Variables.reload is not
        // called either.
        EntityManager em = Variables.getEntityManager();
        if (em != null) {
            // The results are discarded; these queries run only so the refresh hint updates the
            // rows held in that shared entity manager.
            em.createQuery("SELECT t FROM Taxtable t").setHint(QueryHints.REFRESH, HintValues.TRUE).getResultList();
            em.createQuery("SELECT t FROM Taxbracket t").setHint(QueryHints.REFRESH, HintValues.TRUE).getResultList();
            // Called after both refreshes, so Variables caches the updated status and bracket
            // rows.
            Variables.reload();
        }
    }
}
