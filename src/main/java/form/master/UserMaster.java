/*
 * Builds the user maintenance window by loading every User through JPA into an observable list,
 * showing that list in a read-only table, and binding the selected row to a UserPanel for editing.
 * The constructor registers the table, list, entity manager, filter controls, action buttons and
 * the panel's field groups with BaseMaster through its setters. The overrides refuse deletion,
 * require a company before saving unless confi is 3, hash a typed password during save, and limit
 * who may edit ADMIN users.
 */
package form.master;

import common.LoginInfo;

import entity.User;

import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.UserPanel;

import renderer.ConfiRenderer;

public class UserMaster extends BaseMaster {
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * The same list instance feeds the table binding and is handed to BaseMaster by setBaseList,
     * so any rows added to it or removed from it appear in the table.
     */
    private List<User> userList;
    private UserPanel userPanel;
    private Query userQuery;
    private JTable userTable;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because every field passed to the setters below stays null
     * until it creates it.
     */
    public UserMaster() {
        initComponents();
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(userTable);
        setBaseList(userList);
        setBaseClass(User.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        addBaseEditableOnAdd(userPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(userPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingGroup = new BindingGroup();       
        // Beans.isDesignTime() is true inside a GUI builder. In that case these three guards skip
        // opening the "PU" persistence unit and running the query, and leave an empty list, so the
        // form can be drawn without a database. At run time all User entities are read once, here,
        // with no condition.
        entityManager = Beans.isDesignTime() ? null: Persistence.createEntityManagerFactory("PU").createEntityManager();       
        userQuery = Beans.isDesignTime() ? null: entityManager.createQuery("SELECT u FROM User u");
        // observableList wraps the query result so that the table binding is notified when
        // elements are inserted or removed later.
        userList = Beans.isDesignTime() ? Collections.emptyList(): ObservableCollections.observableList(userQuery.getResultList());
        
        jScrollPane1 = new JScrollPane();
        userTable = new JTable();
        filterComboBox = new JComboBox<>();
        filterField = new JTextField();
        filterButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        addButton = new JButton();
        userPanel = new UserPanel();
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        userTable.setName("userTable"); // NOI18N
        
        // READ only copies list data into the table. Together with setEditable(false) on every
        // column, this means a User changes through userPanel, never in the grid itself.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, userList, userTable, "userTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${userCode}"));
        columnBinding.setColumnName("User Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${middleName}"));
        columnBinding.setColumnName("Middle Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // This is a nested path: it reads groupCode from the User's related group object.
        // performEdit tests the same chain against "ADMIN".
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${groupCode.groupCode}"));
        columnBinding.setColumnName("Access Group");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${confi}"));
        columnBinding.setColumnName("Confidential");
        columnBinding.setColumnClass(Short.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Binding here creates the table's columns. It has to happen before the renderer setup
        // below; otherwise the column model would still be empty when getColumn(5) is called.
        jTableBinding.bind();
        
        jScrollPane1.setViewportView(userTable);
        // Indexes 5 and 6 are the sixth and seventh column bindings above, Confidential and
        // Status. Reordering those bindings would attach these renderers to other columns.
        // statusRenderer is inherited rather than declared in this class.
        if (userTable.getColumnModel().getColumnCount() > 0) {
            userTable.getColumnModel().getColumn(5).setCellRenderer(new ConfiRenderer());
            userTable.getColumnModel().getColumn(6).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        userPanel.setName("userPanel"); // NOI18N
        
        // Selecting a row puts that User into userPanel's entity property, which is how the
        // panel's fields follow the table.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, userTable, ELProperty.create("${selectedElement}"), userPanel, BeanProperty.create("entity"), "userPanelEntity");
        bindingGroup.addBinding(binding);
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(userPanel, GroupLayout.DEFAULT_SIZE, 614, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 608, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(filterField, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(filterButton)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(addButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(editButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(saveButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton))).addContainerGap()))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(filterButton).addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(userPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(editButton).addComponent(addButton).addComponent(cancelButton).addComponent(deleteButton)).addContainerGap()));
        
        // This binds the group, which includes the selection-to-panel binding just added. pack
        // then sizes the frame from the preferred sizes given in the layout.
        bindingGroup.bind();
        pack();
    }

    @Override
    protected boolean canDelete() {
        // Not allowed to delete User.
        return false;
    }

    @Override
    protected boolean canSave() {
        // fetchEntityFromList is inherited. If it returns null there is nothing to check and the
        // save goes ahead. Returning false after the dialog stops the save. For example, confi 1
        // with no company is refused, while confi 3 with no company passes.
        User user = (User) fetchEntityFromList();
        if(user!=null && user.getConfi()!=3 && user.getCompanyCode() == null){
            // A company is required unless confi is 3.
            JOptionPane.showMessageDialog(null, "Value required for company.");
            return false;
        }

        return true;
    }

    @Override
    protected void customSave() {
        // A typed password is stored hashed; a stored hash left as it was is kept.
        User user = (User) fetchEntityFromList();
        // A null user is skipped. Users for whom isPasswordHashed returns true are also skipped,
        // so their stored value is not hashed a second time.
        if(user!=null && !user.isPasswordHashed()){
            user.setPassword(User.hashPassword(user.getPassword(), null));
        }
    }

    @Override
    protected void performEdit(ActionEvent evt) {
        // A user whose group code equals "ADMIN" (case-sensitive) can only be edited when the
        // logged-in user from LoginInfo has confi 2. Otherwise the dialog is shown and the method
        // returns before super.performEdit is reached.
        User user = (User) fetchEntityFromList();
        if(user.getGroupCode().getGroupCode().equals("ADMIN")){
            if(LoginInfo.getUser().getConfi()!=2){
                JOptionPane.showMessageDialog(null, "Cant edit user.");
                return;
            }
        }
        
        super.performEdit(evt); 
    }

	
}
