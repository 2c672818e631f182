/*
 * Shows time-clock punch rows of type Dtr in a table and lets the user load, add and correct them,
 * keeping an audit History for each change. The constructor hands the table, the observable list,
 * the buttons and the entity manager to BaseMaster, which drives the add, edit, save and cancel
 * cycle through the hooks overridden here. performFilter builds a JPQL query from the period and
 * employee lookups, resolves each row's employee from its idNo, and keeps rows by the user's
 * company and the chosen employee type. customEdit snapshots the selected row's date and type into
 * a History held in entityContainer, which customSave compares against in EDIT state, while in ADD
 * state customSave persists up to two new rows. A transaction begun in performAdd ends in
 * performSave's commit or in performCancel's rollback.
 */
package form.master;

import common.LoginInfo;
import common.Variables;

import entity.BaseEntity;
import entity.Dtr;
import entity.Employee;
import entity.History;
import entity.Period;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;
import lookup.HistoryDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import panel.EntityContainer;

import renderer.DateTimeRenderer;

/**
 * Its state is mirrored into dtrPanel's field enabling by every setFormState call.
 */
public class DtrMaster extends BaseMaster
{

    /** Creates new form DtrMaster */
    public DtrMaster()
    {
        // Must run before the base setters below, because they receive the components and lists it
        // creates.
        initComponents();
        setBaseFilterButton(filterButton);
        setBaseTable(dtrTable);
        setBaseList(dtrList);
        setBaseClass(Dtr.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // Pre-selects the current period in the period lookup, so a filter is scoped to it unless
        // the user picks another.
        periodFilter.setEntity(Variables.getCurrentPeriod());
        // The list already starts empty from the "1=0" query; clearing keeps the table empty until
        // a filter is run.
        dtrList.clear();

        // Registers the panel's add-only and always-editable components with the base; performAdd
        // focuses the first of them.
        addBaseEditableOnAdd(dtrPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(dtrPanel.getBaseEditableAlways());
    }

    private BaseLookup employeeFilter;
    private BaseLookup periodFilter;
    /**
     * Item order matters: index 0 ("All"), 1 ("Direct") and 2 ("Agency") are mapped to type codes
     * in performFilter.
     */
    private JComboBox<String> typeComboBox;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents()
    {
        bindingGroup = new BindingGroup();

        // Outside design time, one entity manager is opened per form from the "PU" persistence
        // unit; at design time it stays null and the lists are empty so the builder can render the
        // form.
        entityManager =
                java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory(
                "PU").createEntityManager();
        // "where 1=0" matches no row, giving an empty but bindable starting list; performFilter
        // replaces this query.
        dtrQuery =
                java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT d FROM Dtr d where 1=0");
        // Wrapped as an observable list so the JTable binding sees each clear and add made by
        // performFilter.
        dtrList =
                java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList()
                : org.jdesktop.observablecollections.ObservableCollections.observableList(dtrQuery.getResultList());
        entityContainer = new EntityContainer();
        periodQuery =
                java.beans.Beans.isDesignTime() ? null
                : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        periodList =
                java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList()
                : org.jdesktop.observablecollections.ObservableCollections.observableList(periodQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        editButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        dtrTable = new javax.swing.JTable();
        dtrPanel = new panel.DtrPanel();
        filterButton = new JButton();
        jLabel5 = new javax.swing.JLabel();
        viewButton = new JButton();
        jLabel6 = new javax.swing.JLabel();
        periodFilter = new BaseLookup();
        employeeFilter = new BaseLookup();
        typeComboBox = new javax.swing.JComboBox<String>();
        jLabel7 = new javax.swing.JLabel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                addButtonActionPerformed(evt);
            }
        });

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                editButtonActionPerformed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // With a row sorter the view order can differ from dtrList, which is why every lookup
        // below goes through convertRowIndexToModel.
        dtrTable.setAutoCreateRowSorter(true);
        dtrTable.setName("dtrTable"); // NOI18N

        // All columns are read-only, so the table only displays rows; changes are made through
        // dtrPanel and the save hooks.
        org.jdesktop.swingbinding.JTableBinding jTableBinding =
                org.jdesktop.swingbinding.SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, dtrList,
                dtrTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding =
                jTableBinding.addColumnBinding(ELProperty.create("${dtrID}"));
        columnBinding.setColumnName("Dtr ID");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${idNo}"));
        columnBinding.setColumnName("Id No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Employee");
        columnBinding.setColumnClass(Employee.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode.departmentCode.departmentName}"));
        columnBinding.setColumnName("Department");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${type}"));
        columnBinding.setColumnName("Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Shows the flag that customSave sets on each added or changed row.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${edited}"));
        columnBinding.setColumnName("Edited");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(dtrTable);
        // Columns exist only once the table binding is bound; column 1 is the Date column, drawn
        // with a date-and-time renderer.
        if (dtrTable.getColumnModel().getColumnCount() > 0)
        {
            dtrTable.getColumnModel().getColumn(0).setPreferredWidth(40);
            dtrTable.getColumnModel().getColumn(1).setPreferredWidth(120);
            dtrTable.getColumnModel().getColumn(1).setCellRenderer(new DateTimeRenderer());
        }

        dtrPanel.setName("dtrPanel");

        // Whatever row is selected becomes dtrPanel's entity; clearing the selection, as
        // performAdd does, clears it as well.
        org.jdesktop.beansbinding.Binding binding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, dtrTable,
                ELProperty.create("${selectedElement}"), dtrPanel, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                filterButtonActionPerformed(evt);
            }
        });

        jLabel5.setText("Employee:");
        jLabel5.setName("jLabel5"); // NOI18N

        viewButton.setMnemonic('A');
        viewButton.setText("View");
        viewButton.setName("viewButton"); // NOI18N
        viewButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                viewButtonActionPerformed(evt);
            }
        });

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText("Period:");
        jLabel6.setName("jLabel6"); // NOI18N

        periodFilter.setLookupType(BaseLookup.LookupType.Period);
        periodFilter.setName("periodFilter"); // NOI18N

        employeeFilter.setLookupType(BaseLookup.LookupType.Employee);
        employeeFilter.setName("employeeFilter"); // NOI18N

        // The three labels line up with the indexes that performFilter turns into type codes.
        typeComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] {"All", "Direct", "Agency"}));
        typeComboBox.setName("typeComboBox"); // NOI18N

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel7.setText("Type:");
        jLabel7.setName("jLabel7"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dtrPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                layout.createSequentialGroup().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addGap(4, 4, 4).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 50,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5, GroupLayout.Alignment.TRAILING).addComponent(jLabel6,
                GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(employeeFilter, javax.swing.GroupLayout.DEFAULT_SIZE,
                244, Short.MAX_VALUE).addComponent(periodFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(typeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED, 117, Short.MAX_VALUE).addComponent(filterButton,
                GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)).addComponent(jScrollPane2)).addContainerGap()).addGroup(
                GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addComponent(viewButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(addButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(editButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton).addGap(18, 18,
                18)))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel6).addComponent(periodFilter,
                GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 28,
                GroupLayout.PREFERRED_SIZE).addComponent(employeeFilter, GroupLayout.PREFERRED_SIZE, 24,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(filterButton).addComponent(jLabel7).addComponent(typeComboBox,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(dtrPanel, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(editButton).addComponent(addButton).addComponent(
                cancelButton).addComponent(deleteButton).addComponent(viewButton)).addContainerGap()));

        // Binds the selection-to-panel binding; the table binding was already bound above so the
        // column model existed for the width settings.
        bindingGroup.bind();

        pack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt)
    {
    }

    private void addButtonActionPerformed(ActionEvent evt)
    {
    }

    /**
     * Opens the change history for the selected row, keyed by its dtrID as text; does nothing when
     * no row is selected.
     */
    private void viewButtonActionPerformed(ActionEvent evt)
    {
        if (dtrTable.getSelectedRow() != -1)
        {
            // The view row is converted to a model index because the table may be sorted.
            Dtr dtr = dtrList.get(dtrTable.convertRowIndexToModel(dtrTable.getSelectedRow()));
            HistoryDialog historyDialog = new HistoryDialog(null, dtr.getDtrID().toString(), entityManager);
            historyDialog.loadData();
            Point p = cancelButton.getLocationOnScreen();
            // Puts the dialog's right edge 180 px right of the Cancel button's right edge and its
            // bottom 5 px above the button; e.g. button at x=600, width 80, dialog width 500 gives
            // x = 600 - 500 + 80 + 180 = 360.
            p.move(p.x - historyDialog.getWidth() + cancelButton.getWidth() + 180, p.y - historyDialog.getHeight() - 5);
            historyDialog.setLocation(p);
            historyDialog.setVisible(true);
        }
    }

    private void editButtonActionPerformed(ActionEvent evt)
    {
    }

    private void filterButtonActionPerformed(ActionEvent evt)
    {
    }

    @Override
    protected boolean canDelete()
    {
        return true;
    }

    /**
     * Always allows saving, so performSave is held back only by baseValidation, which also returns
     * true.
     */
    @Override
    protected boolean canSave()
    {
        return true;
    }

    /**
     * Rebuilds dtrList from the database using the period, employee and type filters plus the
     * logged-in user's company.
     */
    @Override
    protected void performFilter(ActionEvent evt)
    {
        // Cleared first so the new results replace the old ones instead of being appended.
        dtrList.clear();

        // Named parameters are collected next to the clauses that use them, so only parameters
        // whose clause was appended get bound later.
        HashMap param = new HashMap();

        StringBuilder query = new StringBuilder();
        query.append(" SELECT dtr ");
        query.append("  FROM Dtr dtr ");
        // "1 = 1" lets every optional clause start with AND, whichever of them are present.
        query.append("  WHERE 1 = 1 ");

        if (employeeFilter.getEntity() != null)
        {
            // idNo is compared as text, without dashes and leading zeros as the punches are stored.
            param.put("idNo", String.valueOf(((Employee) employeeFilter.getEntity()).getiDNo()).replaceAll("-", "").replaceFirst("^0+(?!$)", ""));
            query.append(" AND (dtr.idNo = :idNo )");
        }

        if (periodFilter.getEntity() != null)
        {
            param.put("from", ((Period) periodFilter.getEntity()).getPeriodStart());
            // The upper bound is the period end passed through addDay(..., 1) and is compared with
            // <=, so a row stamped exactly at that bound is included.
            param.put("to", addDay(((Period) periodFilter.getEntity()).getPeriodEnd(), 1));
            query.append(" AND dtr.date >= :from ");
            query.append(" AND dtr.date <= :to ");
        }

        // Sorted by date and then idNo, so each day's punches are listed together.
        query.append("ORDER by dtr.date, dtr.idNo");
        // A new query object replaces dtrQuery on every filter run.
        dtrQuery = entityManager.createQuery(query.toString());

        Iterator<String> keys = param.keySet().iterator();

        while (keys.hasNext())
        {
            String key = keys.next();
            dtrQuery.setParameter(key, param.get(key));
        }

        // 'K' means no type filter ("All"); 'D' and 'A' are compared with the resolved employee's
        // type character, e.g. "Agency" keeps only rows whose employee type is 'A'.
        char type = 'K';
        if (typeComboBox.getSelectedIndex() == 1)
        {
            type = 'D';
        }
        else if (typeComboBox.getSelectedIndex() == 2)
        {
            type = 'A';
        }

        Dtr d;

        // Each row's employee is resolved before the checks below, because both the company and
        // the type test read it.
        for (int k = 0; k < dtrQuery.getResultList().size(); k++)
        {
            d = (Dtr) dtrQuery.getResultList().get(k);
            // idNo is parsed as an int to resolve the employee, so a non-numeric idNo resolves to
            // no employee.
            d.setEmployeeCode(d.getIdNo().matches("\\d+") ? Variables.getEmployeeByIdNo(Integer.parseInt(d.getIdNo())) : null);

            // Users with a company code see only rows whose employee belongs to that company, so no
            // row without an employee; users without one see every company.
            if (LoginInfo.getUser().getCompanyCode() != null)
            {

                // A row counts for the user's company only when its resolved employee's company
                // equals the user's company code.
                if (d.getEmployeeCode() != null && LoginInfo.getUser().getCompanyCode().equals(d.getEmployeeCode().getCompany()))
                {

                    if (type != 'K')
                    {
                        // When a type is chosen, only rows with a resolved employee of that type
                        // are kept. Under "All", every row is kept.
                        if (d.getEmployeeCode() != null && d.getEmployeeCode().getType().charValue() == type)
                        {
                            dtrList.add(d);
                        }
                    }
                    else
                    {
                        dtrList.add(d);
                    }

                }
            }
            else
            {
                // Same type rule as in the company branch, but with no company check, so under
                // "All" rows with no resolved employee are kept too.
                if (type != 'K')
                {
                    if (d.getEmployeeCode() != null && d.getEmployeeCode().getType().charValue() == type)
                    {
                        dtrList.add(d);
                    }
                }
                else
                {
                    dtrList.add(d);
                }
            }
        }
    }

    /**
     * Starts an ADD: opens the transaction, switches the form state and resets dtrPanel's in and
     * out fields; returns null.
     */
    @Override
    protected Object performAdd(ActionEvent evt)
    {
        // Cleared first so the selection binding detaches the previously selected row from
        // dtrPanel before the fields are reset.
        dtrTable.clearSelection();
        // This transaction stays open until performSave commits it or performCancel rolls it back.
        baseEntityManager.getTransaction().begin();
        if (baseList != null && baseTable != null)
        {
            // setFormState(ADD) also runs updateButtonState, which enables the in and out date and
            // type fields.
            setFormState(FormState.ADD);
        }
        if (!baseEditableOnAdd.isEmpty())
        {
            baseEditableOnAdd.get(0).requestFocusInWindow();
        }
        else if (!baseEditableAlways.isEmpty())
        {
            baseEditableAlways.get(0).requestFocusInWindow();
        }
        // Presets the in and out type combos to fixed indexes of the panel's lists.
        dtrPanel.getInType().setSelectedIndex(1);
        dtrPanel.getOutTypeField().setSelectedIndex(4);
        // Both date fields start empty, so customSave creates a row only for a date the user
        // actually enters.
        dtrPanel.getOutDateField().setValue(null);
        dtrPanel.getInDateField().setValue(null);
        return null;
    }

    /**
     * In ADD state, builds up to two new rows, one from the in fields and one from the out fields;
     * in EDIT state, records what changed on the selected row against the snapshot made by
     * customEdit.
     */
    @Override
    protected void customSave()
    {
        try
        {
            if (formState == FormState.ADD)
            {
                if (dtrPanel.getInDateField().getValue() != null)
                {
                    // With an empty ID No. only a message is shown and nothing is thrown, so
                    // performSave still commits and returns the form to NORMAL.
                    if (!dtrPanel.getIDNo().isEmpty() && !dtrPanel.getIDNo().equals(""))
                    {
                        // The panel value is turned into text and parsed back with a pattern
                        // shaped like java.util.Date.toString output, so it depends on that text
                        // form. A ParseException skips the rest of customSave, is logged and thrown
                        // on, so performSave shows it and rolls back whatever was already persisted.
                        Dtr dtr =
                                new Dtr(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy").parse(dtrPanel.getInDateField().getValue().toString()),
                                dtrPanel.getInType().getSelectedItem().toString(), dtrPanel.getIDNo());
                        dtr.setEdited(true);
                        // flush writes the row immediately, so a key generated on insert is
                        // available to getPrimarykey() for the History below.
                        entityManager.persist(dtr);
                        entityManager.flush();
                        // This branch runs only in ADD state, so the action recorded here is
                        // always "Add".
                        History history =
                                new History(baseTitle, formState == FormState.ADD ? "Add" : "Edit", dtr.getPrimarykey().toString(),
                                dtr.toString());

                        baseEntityManager.persist(history);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Value required for ID No.");
                    }
                }

                // Handled independently of the in punch: when both dates are set, two rows are
                // persisted, each with its own History.
                if (dtrPanel.getOutDateField().getValue() != null)
                {
                    if (!dtrPanel.getIDNo().isEmpty() && !dtrPanel.getIDNo().equals(""))
                    {
                        Dtr dtr =
                                new Dtr(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy").parse(dtrPanel.getOutDateField().getValue().toString()),
                                dtrPanel.getOutTypeField().getSelectedItem().toString(), dtrPanel.getIDNo());
                        dtr.setEdited(true);
                        entityManager.persist(dtr);
                        entityManager.flush();
                        History history =
                                new History(baseTitle, formState == FormState.ADD ? "Add" : "Edit", dtr.getPrimarykey().toString(),
                                dtr.toString());

                        baseEntityManager.persist(history);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Value required for ID No.");
                    }
                }
            } //formState==formState.ADD

            // Requires a selected row, since its view index is converted without a check.
            if (formState == FormState.EDIT)
            {
                // The selected row's current date and type are compared with the old values that
                // customEdit stored in the History.
                Dtr dtr = dtrList.get(dtrTable.convertRowIndexToModel(dtrTable.getSelectedRow()));
                History h = entityContainer.getHistory();

                if (!dtr.getDate().equals(h.getOldDateTime()))
                {
                    h.setNewDateTime(dtr.getDate());
                }

                if (!dtr.getType().equals(h.getOldType()))
                {
                    h.setNewType(dtr.getType());
                }

                // The History is persisted, and the row flagged as edited, only when the date or
                // the type differs from its snapshot, e.g. a date-only change sets newDateTime and
                // leaves newType unset.
                if (h.getNewDateTime() != null || h.getNewType() != null)
                {
                    entityManager.persist(h);
                    dtr.setEdited(true);
                }

            }//formState==formState.EDIT
        } //try
        catch (ParseException ex)
        {
            // Only the ADD branch parses text, so only it reaches here; rethrowing unchecked lets
            // performSave show the message and roll back rows that were already persisted.
            Logger.getLogger(DtrMaster.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    @Override
    protected void rowSelectionChanged()
    {
        if (dtrTable.getSelectedRow() > -1)
        {

        }
        super.rowSelectionChanged();
    }

    /**
     * Every state change goes through here, so the base state and the panel field enabling stay in
     * step.
     */
    @Override
    protected void setFormState(FormState formState)
    {
        super.setFormState(formState);
        updateButtonState();
    }

    /**
     * In EDIT state, enables only the out fields for a selected row, unless its type is "C/In" or
     * "Out Back", in which case only the in fields are enabled; e.g. a "C/In" row unlocks the in
     * date and in type.
     */
    private void updateButtonState()
    {
        if (dtrTable.getSelectedRow() > -1)
        {
            Dtr dtr = dtrList.get(dtrTable.convertRowIndexToModel(dtrTable.getSelectedRow()));

            if (formState == FormState.EDIT)
            {
                if (!dtr.getType().equals("C/In") && !dtr.getType().equals("Out Back"))
                {
                    dtrPanel.getOutDateField().setEnabled(true);
                    dtrPanel.getOutTypeField().setEnabled(true);
                }
                else
                {
                    dtrPanel.getInDateField().setEnabled(true);
                    dtrPanel.getInType().setEnabled(true);
                }
            }
        }

        // NORMAL disables all four fields; the EDIT branch above never disables any, so coming
        // from NORMAL only one pair is left enabled.
        if (formState == FormState.NORMAL)
        {
            dtrPanel.getOutDateField().setEnabled(false);
            dtrPanel.getOutTypeField().setEnabled(false);
            dtrPanel.getInType().setEnabled(false);
            dtrPanel.getInDateField().setEnabled(false);
        }

        if (formState == FormState.ADD)
        {
            dtrPanel.getInDateField().setEnabled(true);
            dtrPanel.getOutDateField().setEnabled(true);
            dtrPanel.getOutTypeField().setEnabled(true);
            dtrPanel.getInType().setEnabled(true);
        }
    }

    /**
     * Abandons the current add or edit and ends the open transaction before returning to NORMAL.
     */
    @Override
    protected void performCancel(ActionEvent evt)
    {
        if (baseEntityManager.getTransaction().isActive())
        {
            baseEntityManager.getTransaction().rollback();
        }
        if (formState == FormState.ADD)
        {
            // After an abandoned add, the first row, if any, is selected again so the panel shows
            // a real row.
            if (baseTable.getRowCount() > 0)
            {
                selectRow(0);
            }
        }
        else
        {
            // Outside ADD, a row must be selected; the entity returned by find for its key is put
            // back at the same model index so the table drops the discarded edits.
            baseList.set(
                    baseTable.convertRowIndexToModel(baseTable.getSelectedRow()),
                    baseEntityManager.find(baseClass, ((BaseEntity) fetchEntityFromList()).getPrimarykey()));
            refreshRow();
        }

        setFormState(FormState.NORMAL);
    }

    @Override
    protected boolean baseValidation()
    {
        return true;
    }

    /**
     * Always returns null, so the duplicate check that performSave runs in ADD state never stops a
     * save.
     */
    @Override
    protected Object fetchEntityFromDB()
    {
        return null;
    }

    /**
     * Snapshots the selected row's date, type and the current user into a new History, which
     * customSave later compares with the edited row; a row must be selected.
     */
    @Override
    protected void customEdit()
    {
        Dtr dtr = dtrList.get(dtrTable.convertRowIndexToModel(dtrTable.getSelectedRow()));

        History h = new History();

        h.setDtr(dtr); //set table FROM the selected row 
        h.setOldDateTime(dtr.getDate());
        h.setOldType(dtr.getType());
        h.setUserID(LoginInfo.getUser().getUserCode());

        // Kept in entityContainer because customSave runs in a separate call and reads it from
        // there.
        entityContainer.setHistory(h);
    }

    /**
     * Records a History for the given row from the in fields and flags the row as edited; with no
     * in date only the row and user are set.
     */
    protected void AddHistoryIn(Dtr dtr)
    {
        dtr.setEdited(true);
        History h = new History();

        h.setDtr(dtr);

        if (dtrPanel.getInDateField().getValue() != null)
        {
            try
            {
                h.setNewDateTime(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy").parse(dtrPanel.getInDateField().getValue().toString()));
            }
            catch (ParseException ex)
            {
                // A parse failure is only logged: newDateTime stays unset, while newType is still
                // taken from the combo and the History is still persisted.
                Logger.getLogger(DtrMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
            h.setNewType(dtrPanel.getInType().getSelectedItem().toString());
        }

        h.setUserID(LoginInfo.getUser().getUserCode());

        entityManager.persist(h);
    }

    /**
     * Mirrors AddHistoryIn but reads the out date and out type fields.
     */
    protected void AddHistoryOut(Dtr dtr)
    {
        dtr.setEdited(true);
        History h = new History();

        h.setDtr(dtr);

        if (dtrPanel.getOutDateField().getValue() != null)
        {
            try
            {
                h.setNewDateTime(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy").parse(dtrPanel.getOutDateField().getValue().toString()));
            }
            catch (ParseException ex)
            {
                Logger.getLogger(DtrMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
            h.setNewType(dtrPanel.getOutTypeField().getSelectedItem().toString());
        }

        h.setUserID(LoginInfo.getUser().getUserCode());

        entityManager.persist(h);
    }

    /**
     * Saves the current add or edit and commits the transaction opened for it, leaving the form in
     * its state if anything fails.
     */
    @Override
    protected void performSave(ActionEvent evt)
    {
        beforeSave();
        if (baseValidation() && canSave())
        {
            if (formState == FormState.ADD)
            {
                // fetchEntityFromDB returns null in this class, so this branch is never taken.
                if (fetchEntityFromDB() != null)
                {
                    JOptionPane.showMessageDialog(this, "There is already a previous record of same ID saved.");
                    return;
                }
            }
            try
            {
                customSave();
                // The form returns to NORMAL only after a successful commit.
                baseEntityManager.getTransaction().commit();
                setFormState(FormState.NORMAL);
            }
            catch (Exception e)
            {
                // The form state is left unchanged and a new transaction is opened, so the user
                // can correct the input and save again, or cancel.
                JOptionPane.showMessageDialog(this, e.getMessage());
                if (baseEntityManager.getTransaction().isActive())
                {
                    baseEntityManager.getTransaction().rollback();
                }
                baseEntityManager.getTransaction().begin();
            }
        }
    }

    /**
     * The form's own entity manager, created in initComponents and used for the queries and for
     * persisting Dtr and History rows.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.persistence.Query dtrQuery;
    /**
     * The observable list behind the table; indexes into it are model indexes, not view indexes.
     */
    private java.util.List<entity.Dtr> dtrList;
    /**
     * Carries the History snapshot from customEdit to customSave.
     */
    private EntityContainer entityContainer;
    private javax.persistence.Query periodQuery;
    private java.util.List<entity.Period> periodList;
    private JButton addButton;
    private JButton saveButton;
    private JButton editButton;
    private JButton cancelButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable dtrTable;
    private panel.DtrPanel dtrPanel;
    private JButton filterButton;
    private javax.swing.JLabel jLabel5;
    private JButton viewButton;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
