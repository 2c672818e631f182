/*
 * Shows one Series in a form and writes the user's edits back into it. setEntity hands the Series
 * to entityContainer. Each field is bound READ_WRITE to a property path below entityContainer's
 * series, so the form shows the object's values, and committed edits change the object that
 * getEntity returns. initComponents builds the widgets and bindings and activates them together at
 * its end. The constructor then passes the fields to the inherited addBaseEditable methods, which
 * is why it must run after initComponents has created them.
 */
package panel;

import entity.Series;

/**
 * Edits a Series (code prefix, description, last number used, digits, status) through bindings
 * on entityContainer. BaseMaster.generateSeries advances the last number.
 */
public class SeriesPanel extends BasePanel {

    /**
     * initComponents has to come first, because the addBase calls below take the field objects it
     * creates, and those fields are null until it runs.
     */
    public SeriesPanel() {
        initComponents();

        // The code is editable only while adding; the other fields always. All start disabled.
        addBaseEditableOnAdd(seriesCodeField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(lastNumberField);
        addBaseEditableAlways(lengthField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Reads the Series from entityContainer. Field edits reach that object through the READ_WRITE
     * bindings, so it carries whatever values the user has committed.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getSeries();
    }

    /**
     * The cast means any object that is not a Series throws ClassCastException, while null passes
     * through the cast. The bindings reach the object through the series path on entityContainer.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setSeries((Series)object);
    }


    /**
     * Builds the labels and fields and binds each field to one property of entityContainer's
     * series. It then lays them out and calls bindingGroup.bind() last, so every binding is
     * already in the group before any of them takes effect.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // A single group collects every binding, so the one bind() call at the end activates them all
    // together.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // The binding source must exist before the createAutoBinding calls below, because each of them
    // takes it as its source object.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    seriesCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    descriptionField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    lastNumberField = new javax.swing.JFormattedTextField();
    jLabel4 = new javax.swing.JLabel();
    lengthField = new javax.swing.JFormattedTextField();
    jLabel5 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    // Font style 0 is Font.PLAIN, at 13 points. The same font is set on each label and on most
    // fields.
    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    seriesCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The field starts disabled, and enabling it is left to the inherited editable handling that
    // the constructor registers it with.
    seriesCodeField.setEnabled(false);
    seriesCodeField.setName("seriesCodeField"); // NOI18N

    // READ_WRITE copies series.seriesCode into the text, and copies typed text back into
    // seriesCode.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.seriesCode}"), seriesCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "seriesCodeFieldText");
    // A null code, or a path that cannot be read (for example when no series is set), shows as
    // empty text rather than null.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Description:");
    jLabel2.setName("jLabel2"); // NOI18N

    descriptionField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    descriptionField.setEnabled(false);
    descriptionField.setName("descriptionField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Last Number:");
    jLabel3.setName("jLabel3"); // NOI18N

    lastNumberField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // "#,##0" shows whole numbers with grouping, so 12345 displays as 12,345. Text must parse
    // under this pattern before the field commits it.
    lastNumberField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0"))));
    lastNumberField.setEnabled(false);
    lastNumberField.setName("lastNumberField"); // NOI18N

    // The binding is to value, not text, so lastNumber receives a parsed number only when the
    // formatted field commits its edit.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.lastNumber}"), lastNumberField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lastNumberFieldValue");
    // A null or unreadable lastNumber clears the field's value.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    // integerConverter is inherited and sits between the formatter's number and the lastNumber
    // property.
    binding.setConverter(integerConverter);
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("Length:");
    jLabel4.setName("jLabel4"); // NOI18N

    lengthField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // Same whole-number pattern as lastNumberField, so a length of 6 displays as 6 and 1000 as
    // 1,000.
    lengthField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0"))));
    lengthField.setEnabled(false);
    lengthField.setName("lengthField"); // NOI18N

    // Same value binding and integerConverter as lastNumber, here aimed at series.length.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.length}"), lengthField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lengthFieldValue");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(integerConverter);
    bindingGroup.addBinding(binding);

    jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel5.setText("Status:");
    jLabel5.setName("jLabel5"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The combo's list model comes from statusConverter itself, so the items shown and the values
    // the converter handles come from one source.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${series.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status gives a null selectedItem, so no item is selected.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    // Two columns: the labels are right-aligned, and the fields are left-aligned, prefer a width
    // of 375 and may stretch up to Short.MAX_VALUE. The status combo has a minimum width of 0.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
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
          .addComponent(seriesCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(descriptionField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(lastNumberField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(lengthField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Rows stack from the top, each aligned on the baseline of its label. The closing gap absorbs
    // extra height so the rows stay at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(seriesCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lastNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(lengthField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // This must follow every addBinding call above so each binding is activated. Activation pushes
    // the current entityContainer values into the fields.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField descriptionField;
  /**
   * The source object of every binding in this panel, holding the Series being edited.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JFormattedTextField lastNumberField;
  private javax.swing.JFormattedTextField lengthField;
  private javax.swing.JTextField seriesCodeField;
  private javax.swing.JComboBox statusField;
  /**
   * Holds every binding in the panel and is bound once, at the end of initComponents.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
