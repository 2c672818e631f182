/*
 * Shows and edits one Bank through three fields bound two-way to the bank property of an
 * EntityContainer. setEntity puts a Bank into that container, and getEntity hands back the same
 * object with whatever the READ_WRITE bindings wrote into it. Every field starts disabled; the
 * constructor hands each one to the BasePanel list that decides when it may be edited.
 * statusConverter from BasePanel supplies both the combo's items and the mapping of stored status
 * values.
 */
package panel;

import entity.Bank;

/**
 * Edits a Bank's code, name and status through bindings on entityContainer.
 */
public class BankPanel extends BasePanel {

    /**
     * initComponents must run first because it assigns the field variables; before that they are
     * still null when passed to the add calls below.
     */
    public BankPanel() {
        initComponents();

        // The code is editable only while adding. Name and status are editable always.
        addBaseEditableOnAdd(bankCodeField);
        addBaseEditableAlways(bankNameField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the Bank held by entityContainer, including edits the bindings have written back
     * into it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getBank();
    }

    /**
     * Any non-null object that is not a Bank throws ClassCastException here; null passes the cast
     * unchanged.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setBank((Bank) object);
    }

    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    // One binding variable is reused for every field; each binding is added to bindingGroup before
    // the variable is reassigned.
    org.jdesktop.beansbinding.Binding binding;
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    bankCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    bankNameField = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    bankCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    bankCodeField.setEnabled(false);
    bankCodeField.setName("bankCodeField"); // NOI18N

    // The text shows bank.bankCode read through entityContainer, and typing writes it back; with
    // no Bank the path is unreadable and the field shows an empty string instead of failing.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${bank.bankCode}"), bankCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bankCodeFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Name:");
    jLabel2.setName("jLabel2"); // NOI18N

    bankNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    bankNameField.setEnabled(false);
    bankNameField.setName("bankNameField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${bank.bankName}"), bankNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "bankNameFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // Items and converter both come from statusConverter, so the values the combo offers and the
    // conversion of the stored status stay in one place.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${bank.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status sets selectedItem to null, so the combo shows no choice.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Labels share a trailing-aligned column so their right edges line up, and the fields fill a
    // second column that grows with the panel; 375 is the code field's preferred width.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(bankCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(bankNameField)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Each row aligns a field and its label on the text baseline; the final gap takes any extra
    // height so the rows stay at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(bankCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(bankNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // bind starts every binding in the group at once, so it runs last, after all three bindings
    // are registered.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField bankCodeField;
  private javax.swing.JTextField bankNameField;
  /**
   * The single binding source for all three fields; getEntity and setEntity both go through it.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JComboBox statusField;
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
