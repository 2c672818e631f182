/*
 * Serves three lists stored in the same Position table, told apart by a one-letter type:
 * positions, divisions and cost centers. The formFunction passed to the constructor picks the
 * letter through getPositionType. That letter filters the query that loads the list and is stamped
 * on every row created through performAdd, so new rows land in the list that made them. The list
 * is shown in a read-only table whose selected row feeds a PositionPanel. Widgets, list and entity
 * manager are handed to BaseMaster, which drives the add, edit, save, delete and filter actions.
 */
package form.master;

import entity.Position;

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

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.PositionPanel;

import renderer.ConfiRenderer;

/**
 * Master form for Position rows. One class serves three lists: FormFunction.Position shows and
 * creates type 'P' rows, Division type 'D' and Cost (cost center) type 'C'.
 */
public class PositionMaster extends BaseMaster {

    /**
     * Final and assigned before initComponents, because the query built there already depends on
     * it.
     */
    private final PositionMaster.FormFunction formFunction;
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Opened here from a new factory for unit "PU"; it loads positionList and is handed to
     * BaseMaster. It is null at design time.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * Holds only rows whose type matches this form's letter. It is observable, so the table
     * binding follows additions and removals.
     */
    private List<Position> positionList;
    private PositionPanel positionPanel;
    private Query positionQuery;
    private JTable positionTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    /**
     * The assignment must come before initComponents. The query there calls getPositionType, whose
     * switch on a still-null formFunction would throw a NullPointerException. A null argument
     * fails the same way.
     */
    public PositionMaster(PositionMaster.FormFunction formFunction) {
        this.formFunction = formFunction;
        initComponents();

        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.positionTable);
        setBaseList(this.positionList);
        setBaseClass(Position.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        addBaseEditableOnAdd(positionPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(positionPanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Worked case: a Division form binds :type to 'D', so only type 'D' rows load, sorted by
        // positionName. At design time no query is built and the list is empty.
        positionQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Position p WHERE p.type = :type ORDER BY p.positionName").setParameter("type", getPositionType());
        positionList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(positionQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        positionTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        positionPanel = new PositionPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Sorting by a header reorders only the view; positionList keeps the query's name order.
        positionTable.setAutoCreateRowSorter(true);
        positionTable.setName("positionTable"); // NOI18N

        // The columns get model indices in the order they are added: Code 0, Name 1, Confi 2,
        // Status 3. The renderers below rely on those indices.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, positionList, positionTable, "positionTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${positionCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${positionName}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${confi}"));
        columnBinding.setColumnName("Confi");
        columnBinding.setColumnClass(Short.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(positionTable);
        // The column model is empty until the binding has bound, hence the guard. Index 2 is Confi
        // (a Short) and index 3 is Status (a Character); inserting a column before them shifts
        // both.
        if (positionTable.getColumnModel().getColumnCount() > 0) {
            positionTable.getColumnModel().getColumn(2).setCellRenderer(new ConfiRenderer());
            positionTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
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

        positionPanel.setName("positionPanel"); // NOI18N

        // The panel's entity follows the table's selected element.
        Binding positionPanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, positionTable, ELProperty.create("${selectedElement}"), positionPanel, BeanProperty.create("entity"), "positionPanelEntity");
        // Adding the binding to the group makes bindingGroup.bind() below activate it.
        bindingGroup.addBinding(positionPanelBinding);

        // The filter row, the table and the right-aligned buttons sit inside the container gaps,
        // while the panel stretches edge to edge.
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
            .addComponent(positionPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically only the table grows, from 211 up; the panel keeps its preferred height above
        // the button row.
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
                .addComponent(positionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Activates the panel binding. Before this, changing the selection does not reach the
        // panel.
        bindingGroup.bind();

        // pack sizes the frame to the preferred sizes of the layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    protected boolean canDelete() {
        // Returns true unconditionally, so this form adds no condition of its own on deleting a
        // row.
        return true;
    }

    @Override
    protected boolean canSave() {
        // Also always true; this form puts no check of its own in front of saving.
        return true;
    }

    /**
     * A new row gets this form's type at once, so it stays in this list.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        // The base returns Object, so the result is cast. If the base returns an object of another
        // class, the cast throws.
        Position position = (Position) super.performAdd(evt);
        // A null from the base is passed back unchanged, with no type set.
        if (position != null) {
            // Worked case: on a Cost form the new row gets 'C'. This matches the query parameter,
            // so the row would be loaded again by this form's query.
            position.setType(getPositionType());
        }
        return position;
    }

    /**
     * The type letter the EmployeePanel lookups filter on.
     */
    private Character getPositionType() {
        // Division yields 'D' and Cost yields 'C'. The default branch covers Position, so it also
        // catches any constant added later without a case of its own.
        switch (formFunction) {
            case Division:
                return 'D';
            case Cost:
                return 'C';
            default:
                return 'P';
        }
    }

    /**
     * Position maps to type 'P', Division to 'D' and Cost to 'C'.
     */
    public static enum FormFunction {
        Position,
        Division,
        Cost
    }

}
