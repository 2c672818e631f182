/*
 * Builds a form of two text fields, two combo boxes and a checkbox, each tied by a read-write
 * Beans Binding to a property under position on a single EntityContainer. The constructor runs
 * initComponents first and only then hands the inputs to BasePanel's addBaseEditableOnAdd and
 * addBaseEditableAlways lists. getEntity and setEntity read and replace the same position property
 * that every binding path starts from, so the object passed in is the one the fields edit. Every
 * input is created disabled.
 */
package panel;

import converter.ConfiConverter;

import entity.Position;

/**
 * Edits a Position's code, name, confi level, medical flag and status through bindings on
 * entityContainer. The same panel serves positions, divisions and cost centers.
 */
public class PositionPanel extends BasePanel {

    /**
     * initComponents must run first: it assigns every field, so the addBase calls below would
     * otherwise receive null.
     */
    public PositionPanel() {
        initComponents();

        // The code is editable only while adding. The rest is editable always.
        addBaseEditableOnAdd(positionCodeField);
        addBaseEditableAlways(positionNameField);
        addBaseEditableAlways(confiField);
        addBaseEditableAlways(medicalField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the position held by entityContainer, which carries whatever the READ_WRITE bindings
     * have written back from the fields.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPosition();
    }

    /**
     * The cast throws ClassCastException for any object that is not a Position; null passes the
     * cast, and the fields then show their null or unreadable fallbacks, which are the same value
     * in each binding.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setPosition((Position) object);
    }

    /**
     * Creates the container before any binding, adds five bindings to one group and binds them
     * only at the end, after the components and layout exist.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // Collects the five bindings so that a single bind() call at the end starts them together.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // Every binding below captures this instance as its source, so assigning a new container to
    // the field afterwards would leave them watching the old one.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    positionCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    positionNameField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    confiField = new javax.swing.JComboBox();
    medicalField = new javax.swing.JCheckBox();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    // Style 0 is Font.PLAIN at 13 points; every component on this panel repeats this font.
    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    positionCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    positionCodeField.setEnabled(false);
    positionCodeField.setName("positionCodeField"); // NOI18N

    // READ_WRITE copies position.positionCode into the field and typed text back into the
    // position; the last argument only names the binding.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${position.positionCode}"), positionCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "positionCodeFieldText");
    // Both fallbacks are blank, so a null code and an unreadable path both show as an empty field
    // rather than the text "null".
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Name:");
    jLabel2.setName("jLabel2"); // NOI18N

    positionNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    positionNameField.setEnabled(false);
    positionNameField.setName("positionNameField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${position.positionName}"), positionNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "positionNameFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Confi:");
    jLabel3.setName("jLabel3"); // NOI18N

    confiField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // This converter instance supplies the items, and the separate one set on the binding converts
    // values, so the converter's output must equal one of these items; a non-editable JComboBox
    // ignores an item that is not in its model.
    confiField.setModel(new ConfiConverter().getModel());
    confiField.setEnabled(false);
    confiField.setName("confiField"); // NOI18N

    // The confi level (0 rank and file, 1 officer, 2 manager, 3 all) shown by its label.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${position.confi}"), confiField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "confiFieldSelectedItem");
    // A null or unreadable confi value reaches the combo as a null selected item.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    // Converts in both directions, since READ_WRITE also writes the chosen item back into
    // position.confi.
    binding.setConverter(new ConfiConverter());
    bindingGroup.addBinding(binding);

    medicalField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    medicalField.setText("Medical");
    medicalField.setEnabled(false);
    medicalField.setName("medicalField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${position.medical}"), medicalField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "medicalFieldSelected");
    // A null or unreadable medical value shows as an unchecked box instead of failing the boolean
    // selected property.
    binding.setSourceNullValue(false);
    binding.setSourceUnreadableValue(false);
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // statusConverter is inherited, and the same instance supplies both these items and the
    // conversion at the binding, so its output matches the model's entries.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${position.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Two columns: labels right-aligned in the first, inputs in the second; the code field prefers
    // 375 px and can stretch, which widens the whole column, and the confi combo shares its row
    // with the medical checkbox, taking the spare width.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel3)
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(positionCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(positionNameField)
          .addGroup(layout.createSequentialGroup()
            .addComponent(confiField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(medicalField))
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Each row aligns on baselines so label text lines up with its input; the final gap takes any
    // extra height, keeping the rows packed at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(positionCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(positionNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(confiField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(medicalField)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Runs after all five addBinding calls, so every binding starts at once and the fields first
    // show entityContainer's current values.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JComboBox confiField;
  /**
   * Its position property is the source of every binding and the value getEntity and setEntity
   * read and replace.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JCheckBox medicalField;
  private javax.swing.JTextField positionCodeField;
  private javax.swing.JTextField positionNameField;
  private javax.swing.JComboBox statusField;
  /**
   * Holds the five bindings after initComponents returns, so they can be unbound or bound again as
   * one group.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
