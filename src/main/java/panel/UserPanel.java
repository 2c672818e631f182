/*
 * Shows one User record as an editable Swing form by binding each input component to a property
 * path under an EntityContainer with the Beans Binding library. The constructor builds the
 * components and bindings through initComponents, then hands each input to the inherited
 * addBaseEditableOnAdd or addBaseEditableAlways registration. getEntity and setEntity read and
 * replace the User held by that container, which is the one source object shared by every binding.
 * Every input is created disabled, and initComponents ends by binding the whole group, so no value
 * flows between the User and the components before that point.
 */
package panel;

import converter.ConfiConverter;

import entity.User;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Lays out nine labelled inputs; only the inputs take part in bindings, while the labels only
 * receive text and a position in the layout.
 */
public class UserPanel extends BasePanel {

    /**
     * initComponents must run first, because the registration calls below take the component
     * references it assigns; calling them earlier would pass null fields.
     */
    public UserPanel() {
        initComponents();

        // The user code is the only input registered through addBaseEditableOnAdd; the remaining
        // eight inputs, including the two lookups and the two combo boxes, go through
        // addBaseEditableAlways, so moving a field between the two lists changes which
        // registration it receives.
        addBaseEditableOnAdd(this.userCodeField);
        addBaseEditableAlways(this.passwordField);
        addBaseEditableAlways(this.lastNameField);
        addBaseEditableAlways(this.firstNameField);
        addBaseEditableAlways(this.middleNameField);
        addBaseEditableAlways(this.groupCodeField);
        addBaseEditableAlways(this.statusField);
        addBaseEditableAlways(this.confiField);
        addBaseEditableAlways(this.companyCode);
    }

    /** Get the instanced entity. */
    @Override
    public Object getEntity() {
        // Returns the User currently held by the container, which is the object all bindings read
        // from and, being READ_WRITE, write edited values back into.
        return this.entityContainer.getUser();
    }

    /** Set the instanced entity. */
    @Override
    public void setEntity(Object entity) {
        // Casts without checking, so passing anything other than a User or null throws
        // ClassCastException before the container changes; the bindings reach the new user only
        // through the container's user property, never through a direct reference to the User.
        this.entityContainer.setUser((User) entity);
    }

    /**
     * Creates every component, attaches one READ_WRITE binding per input to a ${user...} path on
     * the container, builds the GroupLayout and finally binds the group; the order matters because
     * bind() only activates the bindings already added to the group.
     */
    private void initComponents() {
        this.bindingGroup = new BindingGroup();

        // The container is created before any binding, since each binding uses it as its source
        // object.
        this.entityContainer = new EntityContainer();
        this.userCodeField = new javax.swing.JTextField();
        this.jLabel6 = new javax.swing.JLabel();
        this.passwordField = new javax.swing.JPasswordField();
        this.statusField = new javax.swing.JComboBox<>();
        this.jLabel1 = new javax.swing.JLabel();
        this.lastNameField = new javax.swing.JTextField();
        this.jLabel2 = new javax.swing.JLabel();
        this.jLabel3 = new javax.swing.JLabel();
        this.jLabel5 = new javax.swing.JLabel();
        this.middleNameField = new javax.swing.JTextField();
        this.jLabel4 = new javax.swing.JLabel();
        this.firstNameField = new javax.swing.JTextField();
        this.groupCodeField = new lookup.BaseLookup();
        this.jLabel7 = new javax.swing.JLabel();
        this.confiField = new javax.swing.JComboBox<>();
        this.jLabel8 = new javax.swing.JLabel();
        this.companyCode = new lookup.BaseLookup();
        this.jLabel9 = new javax.swing.JLabel();

        // Inputs start disabled here; nothing in this class enables them again.
        this.userCodeField.setEnabled(false);
        this.userCodeField.setName("userCodeField"); // NOI18N

        // Links user.userCode to the field text in both directions; the trailing string is the
        // binding name, which identifies it inside the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.userCode}"), this.userCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "userCodeFieldText");
        // When userCode is null, or when the path cannot be read at all, the field shows an empty
        // string instead of failing; the other text bindings below repeat this pattern.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(binding);

        this.jLabel6.setText("Status:");
        this.jLabel6.setName("jLabel6"); // NOI18N

        this.passwordField.setEnabled(false);
        this.passwordField.setName("passwordField"); // NOI18N

        // The password is bound through the generic text property of the JPasswordField, so the
        // stored value travels as a plain String in both directions.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.password}"), this.passwordField, org.jdesktop.beansbinding.BeanProperty.create("text"), "passwordFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(binding);

        // The same statusConverter supplies both the items of this combo box and the conversion
        // set on its binding below, so the shown items and the converted values come from one
        // place.
        this.statusField.setModel(statusConverter.getModel());
        this.statusField.setEnabled(false);
        this.statusField.setName("statusField"); // NOI18N

        // Binds selectedItem rather than text, and a null or unreadable status maps to null, which
        // clears the selection instead of writing an empty string.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.status}"), this.statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Converts between the stored status value and the item shown in the combo box, in both
        // directions because the strategy is READ_WRITE.
        binding.setConverter(statusConverter);
        this.bindingGroup.addBinding(binding);

        this.jLabel1.setText("User ID:");
        this.jLabel1.setName("jLabel1"); // NOI18N

        this.lastNameField.setEnabled(false);
        this.lastNameField.setName("lastNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.lastName}"), this.lastNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "lastNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(binding);

        this.jLabel2.setText("Password:");
        this.jLabel2.setName("jLabel2"); // NOI18N

        this.jLabel3.setText("Last Name:");
        this.jLabel3.setName("jLabel3"); // NOI18N

        this.jLabel5.setText("Middle Name:");
        this.jLabel5.setName("jLabel5"); // NOI18N

        this.middleNameField.setEnabled(false);
        this.middleNameField.setName("middleNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.middleName}"), this.middleNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "middleNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(binding);

        this.jLabel4.setText("First Name:");
        this.jLabel4.setName("jLabel4"); // NOI18N

        this.firstNameField.setEnabled(false);
        this.firstNameField.setName("firstNameField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.firstName}"), this.firstNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "firstNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        this.bindingGroup.addBinding(binding);

        this.groupCodeField.setEnabled(false);
        // The lookup is configured for user groups before binding; its entity property, not its
        // text, is what user.groupCode is bound to, so the user property receives whatever object
        // the lookup exposes as entity.
        this.groupCodeField.setLookupType(lookup.BaseLookup.LookupType.Usergroup);
        this.groupCodeField.setName("groupCodeField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.groupCode}"), this.groupCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "groupCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(binding);

        this.jLabel7.setText("Access Group:");
        this.jLabel7.setName("jLabel7"); // NOI18N

        // Two separate ConfiConverter instances are created, one for the combo model here and one
        // as the binding converter below.
        this.confiField.setModel(new ConfiConverter().getModel());
        this.confiField.setEnabled(false);
        this.confiField.setName("confiField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.confi}"), this.confiField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "confiFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new ConfiConverter());
        this.bindingGroup.addBinding(binding);

        this.jLabel8.setText("Can View:");
        this.jLabel8.setName("jLabel8"); // NOI18N

        this.companyCode.setEnabled(false);
        this.companyCode.setLookupType(lookup.BaseLookup.LookupType.Company);
        this.companyCode.setName("companyCode"); // NOI18N

        // Unlike the other bindings this one gets no name, so BindingGroup.getBinding cannot find
        // it by name; a null or unreadable company code clears the lookup's entity.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this.entityContainer, org.jdesktop.beansbinding.ELProperty.create("${user.companyCode}"), this.companyCode, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        this.bindingGroup.addBinding(binding);

        this.jLabel9.setText("Company:");
        this.jLabel9.setName("jLabel9"); // NOI18N

        // GroupLayout places the labels in one right-aligned column and the inputs in a second,
        // stretching column; the rows follow the vertical group below.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // jLabel5 gets an extra 5-pixel gap inside the trailing label column; the last input row
        // keeps confiField at 157 pixels and statusField at 168, with a stretching gap between
        // them that pushes the Status label and its combo to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(this.jLabel1)
                                .addComponent(this.jLabel2)
                                .addComponent(this.jLabel3)
                                .addComponent(this.jLabel4)
                                .addComponent(this.jLabel7)
                                .addComponent(this.jLabel8)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.jLabel5)
                                        .addGap(5, 5, 5))
                                .addComponent(this.jLabel9))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.companyCode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.passwordField)
                                .addComponent(this.userCodeField)
                                .addComponent(this.firstNameField)
                                .addComponent(this.middleNameField)
                                .addComponent(this.lastNameField)
                                .addComponent(this.groupCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(this.confiField, javax.swing.GroupLayout.PREFERRED_SIZE, 157, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.jLabel6)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.statusField, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        // Rows run top to bottom as user ID, password, last, first and middle name, company,
        // access group, then a shared row with the confi and status combos; the Can View label
        // sits in that last row, and the company and group rows align LEADING rather than on
        // baseline because their lookups and labels may stretch vertically.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(this.userCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(this.passwordField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(this.lastNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(this.firstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(this.middleNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel5))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.companyCode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.jLabel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.groupCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(this.confiField)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.jLabel6)
                                        .addComponent(this.jLabel8)))
                        .addContainerGap())
        );

        // Forces the Status label and its combo box to share one height so they line up in the
        // last row.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{this.jLabel6, this.statusField});

        // Starts all bindings added above, pushing the current user values into the components; a
        // binding added to the group after this call is not bound by it.
        this.bindingGroup.bind();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private lookup.BaseLookup companyCode;
    private javax.swing.JComboBox confiField;
    /**
     * Holds the User being shown; every binding in this panel uses it as source, and getEntity and
     * setEntity are the only accessors of its user here.
     */
    private EntityContainer entityContainer;
    private javax.swing.JTextField firstNameField;
    private lookup.BaseLookup groupCodeField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JTextField lastNameField;
    private javax.swing.JTextField middleNameField;
    private javax.swing.JPasswordField passwordField;
    private javax.swing.JComboBox statusField;
    private javax.swing.JTextField userCodeField;
    /**
     * Owns all bindings created in initComponents so that one bind call activates them together.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
