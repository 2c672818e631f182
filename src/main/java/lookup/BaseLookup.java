/*
 * Provides a form field that pairs a disabled text box with a button for picking a database
 * entity. Pressing Select finds the enclosing BaseForm and builds the LookupDialog that matches
 * lookupType. It then reads the chosen primary key back and loads that entity through the
 * EntityManager, optionally under a pessimistic read lock. The entity is stored with setEntity,
 * which updates the text and fires an "entity" property change. Disabling the control turns the
 * button into View, which instead shows the current entity in a matching BasePanel inside a
 * BaseDialog; ancestors and the EntityManager are found on the first press and kept for later
 * ones.
 */
package lookup;

import entity.BaseEntity;

import form.BaseForm;
import form.MainMDI;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import panel.AdjustmentTypePanel;
import panel.BasePanel;
import panel.BranchPanel;
import panel.DepartmentPanel;
import panel.EmployeePanel;
import panel.LeaveTypePanel;
import panel.LevelPanel;
import panel.PerformancegroupPanel;
import panel.PeriodPanel;
import panel.ReasonPanel;
import panel.SectionPanel;
import panel.SeriesPanel;
import panel.ShiftgroupPanel;
import panel.UserPanel;
import panel.UsergroupPanel;

/**
 * lookupType must be set before the first press because both switches read it; filter, lockEntity
 * and blank change how a Select behaves.
 */
public class BaseLookup extends JPanel {

    LookupType lookupType;
    /**
     * Last value given to setEntity; it becomes null after a cleared selection.
     */
    Object entity;

    public static enum LookupType {

        Adjustmenttype, Bank, Branch, Contract, Company, Department, Employee, Employeeleave, Leavetype, Level, Performance, Performancegroup, Period, Position, Reason, Section, Series, Shift, Shiftgroup, User, Usergroup, Wtaxstatus, SEVERE
    }

    /**
     * When true, Select reads the chosen row with a PESSIMISTIC_READ lock and reports a failure
     * instead of loading it.
     */
    boolean lockEntity = false;

    public boolean isLockEntity() {
        return lockEntity;
    }

    public void setLockEntity(boolean lockEntity) {
        this.lockEntity = lockEntity;
    }

    /**
     * When true, closing the dialog without a choice always clears the entity, even when a beans
     * binding listens to this control.
     */
    boolean blank = false;

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    /**
     * Filled in by the parent walk on the first Select or View press and reused afterwards.
     */
    BaseForm baseForm = null;
    BasePanel basePanel = null;
    MainMDI mainMDI = null;
    /**
     * If set through setEntityManager before the first press it is kept; otherwise the enclosing
     * BaseForm's manager is taken.
     */
    EntityManager entityManager;

    /**
     * Passed unchanged to the dialog constructor on each Select.
     */
    String filter = null;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String Filter) {
        this.filter = Filter;
    }

    public LookupType getLookupType() {
        return lookupType;
    }

    public void setLookupType(LookupType LookupType) {
        this.lookupType = LookupType;
    }

    /**
     * Does not change the enabled state of any component; it only switches the button between
     * Select and View, and the action command it sets picks the branch taken in
     * selectButtonActionPerformed.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            selectButton.setText("Select");
            selectButton.setActionCommand("Select");
        } else {
            selectButton.setText("View");
            selectButton.setActionCommand("View");
        }
    }

    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Focus goes to the button, since the text field is disabled; true is returned whatever the
     * button's own request gives.
     */
    @Override
    public boolean requestFocusInWindow() {
        selectButton.requestFocusInWindow();
        return true;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * Shows toString of the new value with the caret at 0 so long text reads from its start, then
     * fires an "entity" change; as with any Swing property change, no event is sent when old and
     * new values are equal and non-null.
     */
    public void setEntity(Object Entity) {
        if (Entity == null) {
            textField.setText("");
        } else {
            textField.setText(Entity.toString());
            textField.setCaretPosition(0);
        }
        Object oldEntity = entity;
        entity = Entity;
        firePropertyChange("entity", oldEntity, entity);
    }

    public BaseLookup() {				// constructor
        initComponents();
    }

    private void initComponents() {

        textField = new JTextField();
        selectButton = new JButton();

        this.setAlignmentX(0.0F);
        this.setAlignmentY(0.0F);
        this.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        this.setPreferredSize(new Dimension(200, 23));

        textField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // Disabled so the shown text can only change through setEntity.
        textField.setEnabled(false);
        textField.setName("textField");

        selectButton.setFont(new Font("Calibri", 0, 13)); // NOI18N
        selectButton.setText("Select");
        selectButton.setAlignmentY(0.0F);
        selectButton.setName("selectButton");
        selectButton.setPreferredSize(new Dimension(60, 24));
        selectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        selectButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                selectButtonKeyPressed(evt);
            }
        });

        // The text field stretches with the panel while the button keeps a fixed 68 pixel width
        // and 22 pixel height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(textField, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectButton, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(selectButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );

    }

    private void selectButtonActionPerformed(java.awt.event.ActionEvent evt) {
        /* Retrieving forms and entitymanager */
        if (baseForm == null) {
            Container container = getParent();
            while (container != null) {
                if (container instanceof BasePanel) {
                    basePanel = (BasePanel) container;
                }
                if (container instanceof BaseForm) {
                    baseForm = (BaseForm) container;
                    if (entityManager == null) {
                        entityManager = baseForm.getBaseEntityManager();
                    }
                }
                if (container instanceof MainMDI) {
                    mainMDI = (MainMDI) container;
                }
                container = container.getParent();
            }
        }
        // The action command, set by setEnabled or taken from the initial button text, chooses
        // between picking a new entity and viewing the current one.
        if (evt.getActionCommand().equals("Select")) {
            /* Creating dialog of the specified type */
            LookupDialog dialog = null;
            switch (lookupType) {
                case Adjustmenttype:
                    dialog = new AdjustmenttypeDialog(baseForm, filter, entityManager);
                    break;
                case Bank:
                    dialog = new BankDialog(baseForm, filter, entityManager);
                    break;
                case Branch:
                    dialog = new BranchDialog(baseForm, filter, entityManager);
                    break;
                case Contract:
                    dialog = new ContractDialog(baseForm, filter, entityManager);
                    break;
                case Company:
                    dialog = new CompanyDialog(baseForm, filter, entityManager);
                    break;
                case Department:
                    dialog = new DepartmentDialog(baseForm, filter, entityManager);
                    break;
                case Employee:
                    // Employee lookups pass no period and include separated employees, so every
                    // status is listed.
                    dialog = new EmployeeDialog(baseForm, filter, null, true, entityManager);
                    break;
                case Employeeleave:
                    dialog = new EmployeeleaveDialog(baseForm, filter, entityManager);
                    break;
                case Leavetype:
                    dialog = new LeavetypeDialog(baseForm, filter, entityManager);
                    break;
                case Level:
                    dialog = new LevelDialog(baseForm, filter, entityManager);
                    break;
                case Performance:
                    dialog = new PerformanceDialog(baseForm, filter, entityManager);
                    break;
                case Performancegroup:
                    dialog = new PerformancegroupDialog(baseForm, filter, entityManager);
                    break;
                case Period:
                    dialog = new PeriodDialog(baseForm, filter, entityManager);
                    break;
                case Position:
                    dialog = new PositionDialog(baseForm, filter, entityManager);
                    break;
                case Reason:
                    dialog = new ReasonDialog(baseForm, filter, entityManager);
                    break;
                case Section:
                    dialog = new SectionDialog(baseForm, filter, entityManager);
                    break;
                case Series:
                    dialog = new SeriesDialog(baseForm, filter, entityManager);
                    break;
                case Shift:
                    dialog = new ShiftDialog(baseForm, filter, entityManager);
                    break;
                case Shiftgroup:
                    dialog = new ShiftgroupDialog(baseForm, filter, entityManager);
                    break;
                case User:
                    dialog = new UserDialog(baseForm, filter, entityManager);
                    break;
                case Usergroup:
                    dialog = new UsergroupDialog(baseForm, filter, entityManager);
                    break;
                case Wtaxstatus:
                    dialog = new WtaxStatusDialog(baseForm, filter, entityManager);
                    break;
            }
            /* Displaying dialog */
            dialog.loadData();
            dialog.setLocationRelativeTo(baseForm);
            dialog.setVisible(true);
            /* Retrieving returned entity */
            BaseEntity returnedEntity = null;
            if ((dialog.getPrimaryKey()) != null) {
                // With the lock on, any exception from the locked find shows a message and leaves
                // the current entity unchanged.
                if (lockEntity) {
                    try {
                        returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey(), LockModeType.PESSIMISTIC_READ);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(baseForm, "This record is currently being used by another user. Please try again.");
                        return;
                    }
                } else {
                    // Without a lock the entity is found, merged and refreshed, so its fields are
                    // reloaded from the database rather than taken from what the persistence
                    // context already holds.
                    returnedEntity = (BaseEntity) entityManager.find(dialog.getEntityClass(), dialog.getPrimaryKey());
                    entityManager.refresh(entityManager.merge(returnedEntity));
                }
                setEntity(returnedEntity);
            } else {
                // No key means nothing was picked. The entity is cleared unless a Beans Binding
                // property listener is attached, which is detected by its toString, and blank
                // forces clearing anyway. Example: bound with blank false keeps the old value,
                // unbound clears it, bound with blank true clears it.
                boolean bound = false;
                for (int i = 0; i < getPropertyChangeListeners().length; i++) {
                    if (getPropertyChangeListeners()[i].toString().contains("org.jdesktop.beansbinding.BeanProperty")) {
                        bound = true;
                    }
                }
                if (!bound) {
                    setEntity(null);
                }
                if (blank) {
                    setEntity(null);
                }
            }
        } else if (evt.getActionCommand().equals("View")) {
            // View builds a panel for the lookup type, hands it the current entity and shows it in
            // a BaseDialog owned by the form.
            BaseDialog dialog = new BaseDialog(baseForm, true);
            BasePanel panel = null;
            switch (lookupType) {
                case Adjustmenttype:
                    panel = new AdjustmentTypePanel();
                    break;
                case Branch:
                    panel = new BranchPanel();
                    break;
                case Department:
                    panel = new DepartmentPanel();
                    break;
                case Employee:
                    // Only the employee panel is given the EntityManager.
                    panel = new EmployeePanel(entityManager);
                    break;
                case Leavetype:
                    panel = new LeaveTypePanel();
                    break;
                case Level:
                    panel = new LevelPanel();
                    break;
                case Performancegroup:
                    panel = new PerformancegroupPanel();
                    break;
                case Period:
                    panel = new PeriodPanel();
                    break;
                case Reason:
                    panel = new ReasonPanel();
                    break;
                case Section:
                    panel = new SectionPanel();
                    break;
                case Series:
                    panel = new SeriesPanel();
                    break;
                case Shiftgroup:
                    panel = new ShiftgroupPanel();
                    break;
                case User:
                    panel = new UserPanel();
                    break;
                case Usergroup:
                    panel = new UsergroupPanel();
                    break;
            }

            // Types with no case in the switch leave panel null, and the press does nothing.
            if (panel != null) {
                panel.setEntity(entity);
                dialog.getContentPane().add(panel);
                dialog.pack();
                dialog.setLocationRelativeTo(baseForm);
                dialog.setVisible(true);
            }
        }

    }

    /**
     * Enter on the button acts like a click, so a keyboard user can open the lookup.
     */
    private void selectButtonKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            selectButton.doClick();
        }
    }

    /**
     * Places a dialog next to this control. Right of the owner's half width, it shifts left so the
     * right edges line up 5 pixels in; below half height it goes above with a 5 pixel gap,
     * otherwise below. Example: x 500, owner width 800, dialog width 300 and control width 200
     * give x = 500 - 300 + 200 - 5 = 395.
     */
    private void moveDialog(JDialog dialog) {
        Point p;
        p = this.getLocationOnScreen();
        if (p.x > dialog.getOwner().getWidth() / 2) {
            p.move(p.x - dialog.getWidth() + this.getWidth() - 5, p.y);
        }
        if (p.y > dialog.getOwner().getHeight() / 2) {
            p.move(p.x, p.y - dialog.getHeight() - 5);
        } else {
            p.move(p.x, p.y + this.getHeight() + 5);
        }
        dialog.setLocation(p);
    }

    /**
     * Lets other code trigger the same Select or View action as a press.
     */
    public void doClick() {
        selectButton.doClick();
    }

    /**
     * Package-visible, so other classes in the package can reach the button directly.
     */
    javax.swing.JButton selectButton;
    private javax.swing.JTextField textField;
}
