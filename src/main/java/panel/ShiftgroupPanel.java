/*
 * Shows one Shiftgroup in a three-field form and writes the user's edits back into it through
 * READ_WRITE bindings to properties below entityContainer's shiftgroup. setEntity places the
 * object in entityContainer, and getEntity reads it back with whatever edits have been committed.
 * initComponents must run before the constructor's addBase calls, because they take the fields it
 * creates.
 */
package panel;

import entity.Shiftgroup;

/**
 * Edits a Shiftgroup's code, description and status through bindings on entityContainer.
 */
public class ShiftgroupPanel extends BasePanel {

    /**
     * initComponents creates the fields first, since the addBase calls below would otherwise
     * receive null.
     */
    public ShiftgroupPanel() {
        initComponents();

        // The code is editable only while adding; the other fields always. All start disabled.
        addBaseEditableOnAdd(shiftGroupCodeField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Reads the Shiftgroup from entityContainer, which holds committed edits through the
     * READ_WRITE bindings.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getShiftgroup();
    }

    /**
     * The cast means any object that is not a Shiftgroup throws ClassCastException, while null
     * passes through the cast.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setShiftgroup((Shiftgroup)object);
    }


    /**
     * Creates the three labelled fields, binds each one to entityContainer's shiftgroup, lays them
     * out, and calls bind() last so every binding is in the group first.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // One group collects every binding so the single bind() call at the end activates them
    // together.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // This has to exist before the createAutoBinding calls below, because each uses it as its
    // source.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    shiftGroupCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    descriptionField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    // Font style 0 is Font.PLAIN at 13 points.
    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    shiftGroupCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    shiftGroupCodeField.setEnabled(false);
    shiftGroupCodeField.setName("shiftGroupCodeField"); // NOI18N

    // Copies shiftgroup.shiftGroupCode into the text and copies typed text back into it.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shiftgroup.shiftGroupCode}"), shiftGroupCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "shiftGroupCodeFieldText");
    // A null or unreadable code, such as when no shiftgroup is set, shows as empty text.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Description:");
    jLabel2.setName("jLabel2"); // NOI18N

    descriptionField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    descriptionField.setEnabled(false);
    descriptionField.setName("descriptionField"); // NOI18N

    // Same text binding and empty-text handling, aimed at shiftgroup.description.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shiftgroup.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Status:");
    jLabel3.setName("jLabel3"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The combo's list model comes from statusConverter, so the items shown and the values the
    // converter handles share one source.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shiftgroup.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status gives a null selectedItem, so no item is selected.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    // Labels are right-aligned in one column, and fields are left-aligned in the next, preferring
    // a width of 375 and free to stretch.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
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
          .addComponent(shiftGroupCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(descriptionField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Three rows, each aligned on the baseline of its label. The closing gap takes any spare
    // height so the rows stay at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(shiftGroupCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Comes after all addBinding calls so every binding is activated and copies the current
    // shiftgroup into the fields.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField descriptionField;
  /**
   * The source object of every binding in this panel, holding the Shiftgroup being edited.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JTextField shiftGroupCodeField;
  private javax.swing.JComboBox statusField;
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
