package form.master;

import common.LoginInfo;

import entity.BaseEntity;

import form.BaseForm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultRowSorter;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.StatusRenderer;

/**
 * Base for master forms: a table bound to an observable list of entities, a detail panel bound
 * to the selected row, and the add, edit, save, cancel, delete and filter buttons. Subclasses
 * register their components after initComponents; buttons and fields follow the form state.
 */
public abstract class BaseMaster extends BaseForm {

    protected JTable baseTable;
    protected List baseList;
    protected Class baseClass;
    protected List<Component> baseEditableOnAdd = new ArrayList<Component>();
    protected List<Component> baseEditableAlways = new ArrayList<Component>();
    protected TableCellRenderer statusRenderer = new StatusRenderer();
    protected DateRenderer dateRenderer = new DateRenderer();
    protected AmountRenderer amountRenderer = new AmountRenderer();

    private JButton addButton;
    private JButton saveButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private JButton filterButton;
    private JTextField filterField;
    private JComboBox filterCombo;
    // The instance added by performAdd, removed again on cancel.
    private Object addedEntity;

    protected abstract boolean canSave();

    protected abstract boolean canDelete();

    // <editor-fold defaultstate="collapsed" desc="Registration">
    protected void setBaseTable(JTable table) {
        this.baseTable = table;
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) rowSelectionChanged();
            }
        });
        fillFilterCombo();
        applyState();
    }

    protected void setBaseList(List list) {
        this.baseList = list;
    }

    protected void setBaseClass(Class baseClass) {
        this.baseClass = baseClass;
    }

    protected void setBaseAddButton(JButton button) {
        addButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performAdd(evt);
            }
        });
        applyState();
    }

    protected void setBaseSaveButton(JButton button) {
        saveButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performSave(evt);
            }
        });
        applyState();
    }

    protected void setBaseCancelButton(JButton button) {
        cancelButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performCancel(evt);
            }
        });
        applyState();
    }

    protected void setBaseDeleteButton(JButton button) {
        deleteButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performDelete(evt);
            }
        });
        applyState();
    }

    protected void setBaseEditButton(JButton button) {
        editButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performEdit(evt);
            }
        });
        applyState();
    }

    protected void setBaseFilterButton(JButton button) {
        filterButton = button;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performFilter(evt);
            }
        });
        applyState();
    }

    protected void setBaseFilterField(JTextField field) {
        filterField = field;
        applyState();
    }

    /**
     * The combo lists "All" and the table's column names; the choice limits the filter to one
     * column.
     */
    protected void setBaseFilterCombo(JComboBox combo) {
        filterCombo = combo;
        fillFilterCombo();
        applyState();
    }

    protected void addBaseEditableOnAdd(List<Component> list) {
        baseEditableOnAdd.addAll(list);
        applyState();
    }

    protected void addBaseEditableOnAdd(Component component) {
        baseEditableOnAdd.add(component);
        applyState();
    }

    protected void addBaseEditableAlways(List<Component> list) {
        baseEditableAlways.addAll(list);
        applyState();
    }

    protected void addBaseEditableAlways(Component component) {
        baseEditableAlways.add(component);
        applyState();
    }

    /**
     * Standard table set-up: amount and date renderers by column class, and a row sorter so the
     * base filter can work.
     */
    protected void setFieldProperties(JTable table) {
        table.setDefaultRenderer(Double.class, amountRenderer);
        table.setDefaultRenderer(java.util.Date.class, dateRenderer);
        if (!(table.getRowSorter() instanceof TableRowSorter)) {
            table.setRowSorter(new TableRowSorter(table.getModel()));
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="State">
    /**
     * The state is stored first, then buttons and registered components follow it.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        applyState();
        if (formState == FormState.NORMAL) rowSelectionChanged();
    }

    /**
     * In NORMAL, Edit and Delete need a selected row and the user's right.
     */
    protected void rowSelectionChanged() {
        if (formState == FormState.NORMAL) {
            boolean selected = baseTable != null && baseTable.getSelectedRow() > -1;
            enable(editButton, selected && LoginInfo.hasRights(baseTitle + " - Edit"));
            enable(deleteButton, selected && LoginInfo.hasRights(baseTitle + " - Delete"));
        }
    }

    private void applyState() {
        boolean normal = formState == FormState.NORMAL;
        boolean selected = baseTable != null && baseTable.getSelectedRow() > -1;
        enable(addButton, normal && LoginInfo.hasRights(baseTitle + " - Add"));
        enable(editButton, normal && selected && LoginInfo.hasRights(baseTitle + " - Edit"));
        enable(deleteButton, normal && selected && LoginInfo.hasRights(baseTitle + " - Delete"));
        enable(saveButton, !normal);
        enable(cancelButton, !normal);
        enable(filterButton, normal);
        enable(filterField, normal);
        enable(filterCombo, normal);
        enable(baseTable, normal);
        for (Component c : baseEditableOnAdd) c.setEnabled(formState == FormState.ADD);
        for (Component c : baseEditableAlways) c.setEnabled(!normal);
    }

    private void enable(JComponent component, boolean enabled) {
        if (component != null) component.setEnabled(enabled);
    }

    private void fillFilterCombo() {
        if (filterCombo == null || baseTable == null) return;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement("All");
        for (int i = 0; i < baseTable.getModel().getColumnCount(); i++) {
            model.addElement(baseTable.getModel().getColumnName(i));
        }
        filterCombo.setModel(model);
    }

    private void focusFirstEditable() {
        if (formState == FormState.ADD && !baseEditableOnAdd.isEmpty()) {
            baseEditableOnAdd.get(0).requestFocusInWindow();
        } else if (!baseEditableAlways.isEmpty()) {
            baseEditableAlways.get(0).requestFocusInWindow();
        }
    }

    private void beginTransaction() {
        if (!baseEntityManager.getTransaction().isActive()) baseEntityManager.getTransaction().begin();
    }

    private int selectedModelRow() {
        if (baseTable == null || baseTable.getSelectedRow() < 0) return -1;
        return baseTable.convertRowIndexToModel(baseTable.getSelectedRow());
    }

    /**
     * Replaces the selected element with its database copy, dropping unsaved edits.
     */
    private void reloadSelected() {
        Object entity = fetchEntityFromList();
        if (!(entity instanceof BaseEntity) || baseClass == null) return;
        Object fresh = baseEntityManager.find(baseClass, ((BaseEntity) entity).getPrimarykey());
        if (fresh == null) {
            baseList.remove(selectedModelRow());
            return;
        }
        baseEntityManager.refresh(fresh);
        baseList.set(selectedModelRow(), fresh);
        refreshRow();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Entity access">
    /**
     * The list element of the selected row, or null when no row is selected.
     */
    protected Object fetchEntityFromList() {
        int row = selectedModelRow();
        if (baseList == null || row < 0 || row >= baseList.size()) return null;
        return baseList.get(row);
    }

    /**
     * The stored row with the selected element's key; null while the key is not set yet.
     */
    protected Object fetchEntityFromDB() {
        Object entity = fetchEntityFromList();
        if (!(entity instanceof BaseEntity) || baseClass == null) return null;
        Object key = ((BaseEntity) entity).getPrimarykey();
        if (key == null) return null;
        return baseEntityManager.find(baseClass, key);
    }

    /**
     * Ends editing in the table and commits a focused formatted field, so the last typed value
     * reaches the entity.
     */
    protected void beforeSave() {
        if (baseTable != null && baseTable.isEditing()) baseTable.getCellEditor().stopCellEditing();
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focused instanceof JFormattedTextField) {
            try {
                ((JFormattedTextField) focused).commitEdit();
            } catch (ParseException e) {
            }
        }
    }

    protected boolean baseValidation() {
        Object entity = fetchEntityFromList();
        if (!(entity instanceof BaseEntity)) return true;
        String error = ((BaseEntity) entity).getSaveError();
        if (!error.equals(((BaseEntity) entity).msgNoError())) {
            JOptionPane.showMessageDialog(this, error);
            return false;
        }
        return true;
    }

    /**
     * Runs inside the save transaction before a new entity is persisted.
     */
    protected void customSave() {
    }

    /**
     * Runs after the edit transaction is begun, before the fields open.
     */
    protected void customEdit() {
    }

    /**
     * Next code of the series named by prefix, e.g. "PL-000001" (see BaseForm.generateSeries).
     */
    protected String generateSeries(String prefix) {
        return generateSeries(baseEntityManager, prefix);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Operations">
    /**
     * Begins the transaction, adds a new entity to the list and selects it. Nothing is persisted
     * until save.
     */
    protected Object performAdd(ActionEvent evt) {
        beginTransaction();
        Object entity = null;
        if (baseClass != null && baseList != null && baseTable != null) {
            try {
                entity = baseClass.newInstance();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.getMessage());
                baseEntityManager.getTransaction().rollback();
                return null;
            }
            baseList.add(entity);
            addedEntity = entity;
            int row = baseTable.convertRowIndexToView(baseList.size() - 1);
            if (row < 0 && baseTable.getRowSorter() instanceof DefaultRowSorter) {
                // The filter hides the new row, so it is cleared.
                ((DefaultRowSorter) baseTable.getRowSorter()).setRowFilter(null);
                row = baseTable.convertRowIndexToView(baseList.size() - 1);
            }
            selectRow(row);
        }
        if (baseList != null && baseTable != null) {
            setFormState(FormState.ADD);
        }
        focusFirstEditable();
        return entity;
    }

    /**
     * Begins the transaction and makes the selected entity managed, so its changes are saved.
     */
    protected void performEdit(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null) return;
        beginTransaction();
        if (!baseEntityManager.contains(entity)) {
            baseList.set(selectedModelRow(), baseEntityManager.merge(entity));
            refreshRow();
        }
        customEdit();
        setFormState(FormState.EDIT);
        focusFirstEditable();
    }

    /**
     * On failure the transaction is rolled back and a new one begun, so the form stays in its
     * state and can be saved again.
     */
    protected void performSave(ActionEvent evt) {
        beforeSave();
        if (!(baseValidation() && canSave())) return;
        if (formState == FormState.ADD && fetchEntityFromDB() != null) {
            JOptionPane.showMessageDialog(this, "There is already a previous record of same ID saved.");
            return;
        }
        try {
            beginTransaction();
            customSave();
            Object entity = fetchEntityFromList();
            if (entity != null) {
                if (formState == FormState.ADD) {
                    baseEntityManager.persist(entity);
                } else {
                    if (entity instanceof BaseEntity) ((BaseEntity) entity).update();
                    if (!baseEntityManager.contains(entity)) {
                        baseList.set(selectedModelRow(), baseEntityManager.merge(entity));
                    }
                }
            }
            baseEntityManager.getTransaction().commit();
            addedEntity = null;
            setFormState(FormState.NORMAL);
            refreshRow();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            baseEntityManager.getTransaction().begin();
        }
    }

    /**
     * Rolls back; a new entity leaves the list, an edited one is read again from the database.
     */
    protected void performCancel(ActionEvent evt) {
        if (baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().rollback();
        }
        if (formState == FormState.ADD) {
            if (addedEntity != null) {
                for (int i = baseList.size() - 1; i >= 0; i--) {
                    if (baseList.get(i) == addedEntity) {
                        baseList.remove(i);
                        break;
                    }
                }
                addedEntity = null;
            }
            if (baseTable != null && baseTable.getRowCount() > 0) selectRow(0);
        } else if (formState == FormState.EDIT) {
            reloadSelected();
        }
        setFormState(FormState.NORMAL);
    }

    /**
     * Asks for confirmation, then removes the selected entity from the database and the list.
     */
    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null) return;
        if (!canDelete()) {
            JOptionPane.showMessageDialog(this, "This record cannot be deleted.");
            return;
        }
        int row = baseTable.getSelectedRow();
        int modelRow = selectedModelRow();
        if (JOptionPane.showConfirmDialog(this, "Delete the selected record?", "Delete Confirmation",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
            // Drops changes a subclass may already have made for the delete.
            beginTransaction();
            baseEntityManager.getTransaction().rollback();
            reloadSelected();
            return;
        }
        try {
            beginTransaction();
            baseEntityManager.remove(baseEntityManager.contains(entity) ? entity : baseEntityManager.merge(entity));
            baseEntityManager.getTransaction().commit();
            baseList.remove(modelRow);
            if (baseTable.getRowCount() > 0) selectRow(Math.min(row, baseTable.getRowCount() - 1));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            reloadSelected();
        }
    }

    /**
     * Filters the table rows on the filter field's text, in the column chosen in the filter
     * combo or in all columns; empty text shows every row.
     */
    protected void performFilter(ActionEvent evt) {
        if (baseTable == null) return;
        TableRowSorter sorter;
        if (baseTable.getRowSorter() instanceof TableRowSorter) {
            sorter = (TableRowSorter) baseTable.getRowSorter();
        } else {
            sorter = new TableRowSorter(baseTable.getModel());
            baseTable.setRowSorter(sorter);
        }
        String text = filterField == null ? "" : filterField.getText();
        if (text.isEmpty()) {
            sorter.setRowFilter(null);
        } else {
            String regex = "(?i)" + Pattern.quote(text);
            int column = filterCombo == null ? 0 : filterCombo.getSelectedIndex();
            if (column > 0) sorter.setRowFilter(RowFilter.regexFilter(regex, column - 1));
            else sorter.setRowFilter(RowFilter.regexFilter(regex));
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Rows">
    /**
     * Redisplays the selected row and selects it again, so the detail panel shows the current
     * list element.
     */
    protected void refreshRow() {
        int modelRow = selectedModelRow();
        if (modelRow < 0) return;
        if (baseTable.getModel() instanceof AbstractTableModel) {
            ((AbstractTableModel) baseTable.getModel()).fireTableRowsUpdated(modelRow, modelRow);
        }
        int row = baseTable.convertRowIndexToView(modelRow);
        baseTable.clearSelection();
        selectRow(row);
    }

    protected void selectRow(int viewRow) {
        if (baseTable == null || viewRow < 0 || viewRow >= baseTable.getRowCount()) return;
        baseTable.setRowSelectionInterval(viewRow, viewRow);
        baseTable.scrollRectToVisible(baseTable.getCellRect(viewRow, 0, true));
    }
    // </editor-fold>
}
