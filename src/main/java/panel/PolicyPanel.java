/*
 * Shows one policy record as a seven-row form: file name, description, category, points, uploader,
 * upload date and status. Each row is bound to a property of the Policy held in entityContainer.
 * Description, category, points and status bind READ_WRITE. File name, uploader and upload date
 * bind READ, so the panel never writes those three back. setEntity places a Policy in the
 * container, and getEntity returns that object with the edits the bindings have written. The
 * constructor builds and binds everything first, then registers the four editable widgets.
 */
package panel;

import entity.Policy;

/**
 * Edits a Policy's description, category, points and status through bindings on entityContainer.
 * File name, uploader and upload date are set by PolicyMaster and the entity, and are only shown.
 */
public class PolicyPanel extends BasePanel {

    /**
     * initComponents assigns every field, so it must run before the registrations below use them.
     */
    public PolicyPanel() {
        initComponents();

        // Description, category, points and status are editable always; the rest stays disabled.
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(categoryField);
        addBaseEditableAlways(pointsField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the Policy in the container, which already carries edits made through the four
     * READ_WRITE bindings.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPolicy();
    }

    /**
     * Null passes the cast; any object that is not a Policy throws ClassCastException before the
     * container is changed.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setPolicy((Policy)object);
    }


    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // Bindings collected here start only when bind() runs at the end of the method.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    fileNameField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    descriptionField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    categoryField = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    pointsField = new javax.swing.JFormattedTextField();
    jLabel5 = new javax.swing.JLabel();
    uploadedByField = new lookup.BaseLookup();
    jLabel6 = new javax.swing.JLabel();
    uploadedDateField = new com.toedter.calendar.JDateChooser();
    jLabel7 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("File Name:");
    jLabel1.setName("jLabel1"); // NOI18N

    fileNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    fileNameField.setEnabled(false);
    fileNameField.setName("fileNameField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.fileName}"), fileNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "fileNameFieldText");
    // A null file name, or a container with no Policy, shows blank text. Because the binding only
    // reads, text in this field never reaches the entity.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Description:");
    jLabel2.setName("jLabel2"); // NOI18N

    descriptionField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    descriptionField.setEnabled(false);
    descriptionField.setName("descriptionField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
    // Description edits flow back into the Policy; a null description shows as an empty field.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Category:");
    jLabel3.setName("jLabel3"); // NOI18N

    categoryField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    categoryField.setEnabled(false);
    categoryField.setName("categoryField"); // NOI18N

    // The category is free text; this panel offers no fixed list of allowed values.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.category}"), categoryField, org.jdesktop.beansbinding.BeanProperty.create("text"), "categoryFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("Points:");
    jLabel4.setName("jLabel4"); // NOI18N

    pointsField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // Points display with thousands grouping and exactly two decimals, so a stored 1234.5 shows as
    // 1,234.50 and 10 shows as 10.00.
    pointsField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
    pointsField.setEnabled(false);
    pointsField.setName("pointsField"); // NOI18N

    // Only committed values reach the Policy. By default the field commits when it loses focus,
    // and unparsable text reverts to the last committed value.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.points}"), pointsField, org.jdesktop.beansbinding.BeanProperty.create("value"), "pointsFieldValue");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    // Values from the entity go through the converter's forward direction, and committed field
    // values go back through its reverse direction.
    binding.setConverter(new converter.DoubleConverter());
    bindingGroup.addBinding(binding);

    jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel5.setText("Uploaded By:");
    jLabel5.setName("jLabel5"); // NOI18N

    // The lookup is set to the User type. Its entity property receives the stored uploader object
    // directly, with no converter between them.
    uploadedByField.setLookupType(lookup.BaseLookup.LookupType.User);
    uploadedByField.setEnabled(false);
    uploadedByField.setName("uploadedByField"); // NOI18N

    // Disabled, so the lookup only offers View.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.uploadedBy}"), uploadedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "uploadedByFieldEntity");
    // A null uploader, or a missing Policy, leaves the lookup with no entity.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Uploaded Date:");
    jLabel6.setName("jLabel6"); // NOI18N

    // dateFormat is inherited rather than declared here, and it controls how the upload date is
    // displayed.
    uploadedDateField.setDateFormatString(dateFormat);
    uploadedDateField.setEnabled(false);
    uploadedDateField.setName("uploadedDateField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.uploadedDate}"), uploadedDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "uploadedDateFieldDate");
    // A null upload date clears the chooser. Because the binding only reads, the chooser's date is
    // never written back.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel7.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel7.setText("Status:");
    jLabel7.setName("jLabel7"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${policy.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null status, or no Policy, clears the combo selection.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The seven labels form a right-aligned column. Every field except status prefers 375 pixels
    // and stretches with the panel; the status combo may also shrink to zero.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel3)
          .addComponent(jLabel4)
          .addComponent(jLabel5)
          .addComponent(jLabel6)
          .addComponent(jLabel7))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(fileNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(descriptionField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(categoryField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(pointsField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(uploadedByField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(uploadedDateField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Text, points and status rows align label and field on a baseline, while the uploader and
    // upload-date rows align their top edges. The last gap absorbs spare height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(fileNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(categoryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(pointsField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(uploadedByField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(uploadedDateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel7))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Gives the Uploaded By label and the lookup the height of the taller one, so the pair lines
    // up in its top-aligned row.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel5, uploadedByField});

    // Same height linking for the Uploaded Date label and its chooser.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel6, uploadedDateField});

    // Starts all seven bindings together, after each has been added to the group.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField categoryField;
  private javax.swing.JTextField descriptionField;
  /**
   * The source object for all seven bindings, and the object that getEntity and setEntity use.
   */
  private EntityContainer entityContainer;
  private javax.swing.JTextField fileNameField;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JFormattedTextField pointsField;
  private javax.swing.JComboBox statusField;
  /**
   * Shows the uploader through a READ binding and is never registered as editable.
   */
  private lookup.BaseLookup uploadedByField;
  private com.toedter.calendar.JDateChooser uploadedDateField;
  /**
   * Holds the seven bindings so that the single bind() call in initComponents activates them.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
