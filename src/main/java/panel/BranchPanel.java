/*
 * Binds a code field, a name field and a status combo two-way to the branch property of an
 * EntityContainer so one Branch can be viewed and edited. setEntity places the Branch in the
 * container, and getEntity returns it with any values the READ_WRITE bindings pushed back. The
 * constructor builds the components and then registers the fields with BasePanel's add-only and
 * always-editable lists. The layout puts the labels in a right-aligned column beside fields that
 * stretch with the panel.
 */
package panel;

import entity.Branch;

/**
 * Edits a Branch's code, name and status through bindings on entityContainer.
 */
public class BranchPanel extends BasePanel {

    public BranchPanel() {
        // Must come before the add calls, since the field variables stay null until initComponents
        // assigns them.
        initComponents();

        // The code is editable only while adding; the other fields always. All start disabled.
        addBaseEditableOnAdd(branchCodeField);
        addBaseEditableAlways(branchNameField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // Yields the container's Branch; edits typed into the fields have already been written
        // into it by the bindings.
        return entityContainer.getBranch();
    }

    @Override
    public void setEntity(Object object) {
        // Anything that is not a Branch fails the cast with ClassCastException; null is accepted
        // and passed on to the container.
        entityContainer.setBranch((Branch)object);
    }


    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // The group is created before any binding so that each one below can be added as soon as it is
    // made.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    branchCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    branchNameField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    branchCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    branchCodeField.setEnabled(false);
    branchCodeField.setName("branchCodeField"); // NOI18N

    // The path is evaluated on entityContainer as branch.branchCode; when branch is null the path
    // is unreadable, and the field shows "" just as it does for a null code.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${branch.branchCode}"), branchCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "branchCodeFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Name:");
    jLabel2.setName("jLabel2"); // NOI18N

    branchNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    branchNameField.setEnabled(false);
    branchNameField.setName("branchNameField"); // NOI18N

    // Same pattern for the name: two-way, with "" shown for a null or unreadable name.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${branch.branchName}"), branchNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "branchNameFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Status:");
    jLabel3.setName("jLabel3"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The model comes from the same statusConverter that the binding below uses, so the items and
    // the conversion share one source.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${branch.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // When there is no status to read, selectedItem becomes null and the combo shows no choice.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Both text fields prefer 375 pixels and may grow without limit; the combo starts at its
    // default width with a minimum of 0.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(branchCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(branchNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Each row aligns a field with its label on the text baseline; the closing gap takes any extra
    // height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(branchCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(branchNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The bindings start last, so every binding in the group is registered before any of them
    // syncs.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField branchCodeField;
  private javax.swing.JTextField branchNameField;
  /**
   * The panel's only binding source, created inside initComponents rather than where it is
   * declared.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JComboBox statusField;
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
