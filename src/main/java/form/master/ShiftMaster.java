/*
 * Lists Shift rows ordered by shiftCode in a read-only table and shows the selected shift in a
 * ShiftPanel. initComponents opens this form's own entity manager, loads the rows into an
 * observable list, binds that list to nine table columns and binds the table's selection to the
 * panel. It then sets time and status renderers on the columns by index. The constructor must call
 * it before handing those fields to the BaseMaster setters. The inherited save and delete code
 * runs unchanged; only canDelete and canSave are overridden.
 */
package form.master;

import entity.Shift;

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

import panel.ShiftPanel;

import renderer.TimeRenderer;

/**
 * Master form for Shift rows: in/out times, hours, break and the graveyard flag. The selected
 * table row feeds ShiftPanel.
 */
public class ShiftMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created by this form from the PU unit, so it is separate from any manager other forms open;
     * null when Beans.isDesignTime() is true.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * The same list object is bound to the table and passed to setBaseList.
     */
    private List<Shift> shiftList;
    private ShiftPanel shiftPanel;
    private Query shiftQuery;
    private JTable shiftTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    /**
     * initComponents must come first, since every setter below receives a field it creates.
     */
    public ShiftMaster() {
        initComponents();

        setBaseFilterCombo(this.filterComboBox);
        setBaseFilterField(this.filterField);
        setBaseFilterButton(this.filterButton);
        setBaseTable(this.shiftTable);
        setBaseList(this.shiftList);
        setBaseClass(Shift.class);
        setBaseEntityManager(this.entityManager);

        setBaseAddButton(this.addButton);
        setBaseSaveButton(this.saveButton);
        setBaseCancelButton(this.cancelButton);
        setBaseDeleteButton(this.deleteButton);
        setBaseEditButton(this.editButton);

        // Registers the two field groups ShiftPanel reports, one through each add method, with the
        // base form.
        addBaseEditableOnAdd(shiftPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(shiftPanel.getBaseEditableAlways());
    }
// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {
        bindingGroup = new BindingGroup();

        // In a GUI builder, Beans.isDesignTime() is true. No persistence unit is opened, the query
        // stays null and the list is empty, so the form renders without a database.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Ordered by shiftCode, which the first column shows; the row sorter later reorders only
        // the view.
        shiftQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Shift s ORDER BY s.shiftCode");
        // Wrapped as observable so the table binding sees rows added to or removed from the list
        // after loading.
        shiftList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(shiftQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        shiftTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox<>();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        shiftPanel = new ShiftPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort the view only; the bound list keeps its shiftCode order.
        shiftTable.setAutoCreateRowSorter(true);
        shiftTable.setName("shiftTable"); // NOI18N

        // Columns follow the order of the addColumnBinding calls below. That order fixes indexes 1
        // to 4 for the time columns and 8 for status, which the renderer code relies on.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftTable, "shiftTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${shiftCode}"));
        columnBinding.setColumnName("Shift Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The four time columns are bound as java.sql.Time; their text comes from the TimeRenderer
        // set below, not from a default renderer.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${in1}"));
        columnBinding.setColumnName("In 1");
        columnBinding.setColumnClass(java.sql.Time.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${out1}"));
        columnBinding.setColumnName("Out 1");
        columnBinding.setColumnClass(java.sql.Time.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${in2}"));
        columnBinding.setColumnName("In 2");
        columnBinding.setColumnClass(java.sql.Time.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${out2}"));
        columnBinding.setColumnName("Out 2");
        columnBinding.setColumnClass(java.sql.Time.class);
        columnBinding.setEditable(false);
        // Hours and break are bound as Double and keep the table's default renderer for that
        // class, since no renderer is set on them.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${breakTime}"));
        columnBinding.setColumnName("Break");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Bound as Boolean, so JTable's default renderer for that class shows a check box.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${graveyard}"));
        columnBinding.setColumnName("Graveyard");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        // Read-only like every column here; changes go through the panel bound to the selected
        // row.
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound now rather than by bindingGroup.bind() later, because the column model stays empty
        // until this binding creates the columns the renderers are set on.
        jTableBinding.bind();
        jScrollPane1.setViewportView(shiftTable);
        // On an empty column model, getColumn(1) would throw, so this guard skips all the
        // renderers.
        if (shiftTable.getColumnModel().getColumnCount() > 0) {
            // Indexes 1 to 4 are In 1, Out 1, In 2 and Out 2, and each column gets its own
            // TimeRenderer instance. Inserting a column binding before them shifts these indexes.
            shiftTable.getColumnModel().getColumn(1).setCellRenderer(new TimeRenderer());
            shiftTable.getColumnModel().getColumn(2).setCellRenderer(new TimeRenderer());
            shiftTable.getColumnModel().getColumn(3).setCellRenderer(new TimeRenderer());
            shiftTable.getColumnModel().getColumn(4).setCellRenderer(new TimeRenderer());
            // Index 8 is status, the ninth and last column binding; it gets the inherited
            // statusRenderer.
            shiftTable.getColumnModel().getColumn(8).setCellRenderer(statusRenderer);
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

        shiftPanel.setName("shiftPanel"); // NOI18N

        // The panel's entity follows the table's selected element.
        Binding shiftPanelBinding = Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, shiftTable, ELProperty.create("${selectedElement}"), shiftPanel, BeanProperty.create("entity"), "shiftPanelEntity");
        // Only added to the group here; bindingGroup.bind() after the layout binds it.
        bindingGroup.addBinding(shiftPanelBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the filter field and the table stretch while the filter combo stays 201
        // pixels wide. The zero-minimum gap pushes the action buttons to the right edge, and the
        // panel spans the full width.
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
            .addComponent(shiftPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, the table alone grows from its 211-pixel preference; the filter row, the
        // panel and the button row keep their preferred heights.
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
                .addComponent(shiftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds every binding in the group still unbound, including the selection-to-panel
        // binding.
        bindingGroup.bind();

        // pack sizes the window from the layout's preferred sizes, so it must follow the layout
        // setup.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Always true, so this form adds no condition of its own on deleting a shift.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Always true, so this form adds no condition of its own on saving a shift.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

}
