/*
 * Shows one Dtr record in five fields bound two-way to the dtr property of an EntityContainer: the
 * ID No text, the in and out date-times, and the in and out type combos. setEntity places the Dtr
 * in the container and, when given null, blanks every field itself, because the bindings set no
 * fallback for an unreadable path. The getters return the four date and type components themselves
 * so other code can enable, fill and read them directly. Both date fields parse and show text in
 * the MM/dd/yyyy HH:mm pattern.
 */
package panel;

import entity.Dtr;

/**
 * Edits one Dtr row as an in punch or an out punch (ID No, date-time and type of each).
 * DtrMaster enables the date and type fields itself and reads them through the getters below.
 */
public class DtrPanel extends BasePanel {

    public DtrPanel() {
        // The field variables are assigned only inside initComponents, so this call must precede
        // the add call.
        initComponents();

        // Only the ID No is in a base list; DtrMaster enables the in or out pair per state.
        addBaseEditableOnAdd(idNoField);
    }

    @Override
    public Object getEntity() {
        // Returns the container's Dtr with whatever the bindings have written into it.
        return entityContainer.getDtr();
    }

    /**
     * A non-null Dtr fills the fields through the bindings; only null needs the manual reset
     * below.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setDtr((Dtr)object);
        if (object == null) {
            idNoField.setText("");
            inDateField.setValue(null);
            // Index -1 leaves no item selected, which differs from index 0, the blank "" item.
            inTypeField.setSelectedIndex(-1);
            outDateField.setValue(null);
            outTypeField.setSelectedIndex(-1);
        }
    }

    /**
     * Returns the live combo rather than a copy, so callers can enable it, select an item or read
     * its selection directly.
     */
    public javax.swing.JComboBox getInType() {
        return inTypeField;
    }

    /**
     * The live out type combo, returned for the same direct use as the in type combo.
     */
    public javax.swing.JComboBox getOutTypeField() {
        return outTypeField;
    }

    /**
     * The live in date field; its value is a java.util.Date produced by its formatter, or null.
     */
    public javax.swing.JFormattedTextField getInDateField() {
        return inDateField;
    }

    /**
     * The live out date field, with the same formatter and the same kind of value as the in date
     * field.
     */
    public javax.swing.JFormattedTextField getOutDateField() {
        return outDateField;
    }

    /**
     * The typed ID No; never null.
     */
    public String getIDNo() {
        // Read directly from the field, so it reflects typed text even when no Dtr is present for
        // the binding to write into.
        return idNoField.getText();
    }


    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // The sole binding source for all five fields; setEntity and getEntity both go through it.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    idNoField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    inDateField = new javax.swing.JFormattedTextField();
    jLabel3 = new javax.swing.JLabel();
    inTypeField = new javax.swing.JComboBox();
    jLabel4 = new javax.swing.JLabel();
    outDateField = new javax.swing.JFormattedTextField();
    jLabel5 = new javax.swing.JLabel();
    outTypeField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("ID No:");
    jLabel1.setName("jLabel1"); // NOI18N

    idNoField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    idNoField.setEnabled(false);
    idNoField.setName("idNoField"); // NOI18N

    // No unreadable value here and below: without a Dtr (Add) the fields keep what is
    // typed or set by DtrMaster; setEntity(null) clears them.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${dtr.idNo}"), idNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "idNoFieldText");
    // On a present Dtr, a null idNo shows as an empty string.
    binding.setSourceNullValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("In:");
    jLabel2.setName("jLabel2"); // NOI18N

    inDateField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The formatter reads month first and uses 24-hour time; under the field's default focus-lost
    // policy, text that fails to parse reverts to the last valid value.
    inDateField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm"))));
    inDateField.setEnabled(false);
    inDateField.setName("inDateField"); // NOI18N

    // Binds the field's value rather than its text, so inDate receives the parsed Date; a null
    // inDate leaves the field empty.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${dtr.inDate}"), inDateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "inDateFieldValue");
    binding.setSourceNullValue(null);
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("In Type:");
    jLabel3.setName("jLabel3"); // NOI18N

    inTypeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The bound value is the selected String itself, so inType stores one of these texts exactly;
    // the leading "" allows a blank type.
    inTypeField.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "", "C/In", "Out Back", "Out", "C/Out" }));
    inTypeField.setEnabled(false);
    inTypeField.setName("inTypeField"); // NOI18N

    // Both type combos share one item list: DtrMaster selects index 1 ("C/In") for in and
    // index 4 ("C/Out") for out on Add.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${dtr.inType}"), inTypeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "inTypeFieldSelectedItem");
    // A null inType selects nothing in the combo.
    binding.setSourceNullValue(null);
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("Out:");
    jLabel4.setName("jLabel4"); // NOI18N

    outDateField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // Same pattern as inDateField; changing one pattern without the other would make the two times
    // read differently.
    outDateField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm"))));
    outDateField.setEnabled(false);
    outDateField.setName("outDateField"); // NOI18N

    // Bound like inDate: by value, with a null outDate showing as an empty field.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${dtr.outDate}"), outDateField, org.jdesktop.beansbinding.BeanProperty.create("value"), "outDateFieldValue");
    binding.setSourceNullValue(null);
    bindingGroup.addBinding(binding);

    jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel5.setText("Out Type:");
    jLabel5.setName("jLabel5"); // NOI18N

    outTypeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // This is a separate model instance from inTypeField's, so selecting in one combo does not
    // move the other, even though the items match.
    outTypeField.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "", "C/In", "Out Back", "Out", "C/Out" }));
    outTypeField.setEnabled(false);
    outTypeField.setName("outTypeField"); // NOI18N

    // outType is stored as the selected text, in the same way as inType.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${dtr.outType}"), outTypeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "outTypeFieldSelectedItem");
    binding.setSourceNullValue(null);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Five labels share one right-aligned column; the ID and date fields prefer 375 pixels, the
    // combos their default width, and all of them stretch with the panel.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel3)
          .addComponent(jLabel4)
          .addComponent(jLabel5))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(idNoField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(inDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(inTypeField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(outDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(outTypeField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // One baseline-aligned row per field, in the order ID No, In, In Type, Out, Out Type, with
    // extra height collected below.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(idNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(inDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(inTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(outDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(outTypeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Bound last, after all five bindings have been added to the group.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private EntityContainer entityContainer;
  private javax.swing.JTextField idNoField;
  private javax.swing.JFormattedTextField inDateField;
  private javax.swing.JComboBox inTypeField;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JFormattedTextField outDateField;
  private javax.swing.JComboBox outTypeField;
  /**
   * Holds the five bindings, which the single bind call at the end of initComponents starts
   * together.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
