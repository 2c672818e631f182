/*
 * Shows a section's code and name in text fields, its department in a lookup.BaseLookup set to the
 * Department type, and its status in a combo box, each bound read-write to a path under section on
 * one EntityContainer. The constructor lets initComponents create and bind everything, then
 * registers the code as editable on add and the other three inputs as always editable. getEntity
 * and setEntity get and set the container's section property, which every binding path reads
 * through.
 */
package panel;

import entity.Section;

/**
 * Edits a Section's code, name, department and status through bindings on entityContainer.
 */
public class SectionPanel extends BasePanel {

    /**
     * initComponents must run before the addBase calls, since until then the fields they receive
     * are null.
     */
    public SectionPanel() {
        initComponents();

        // The code is editable only while adding; the other fields always. All start disabled.
        addBaseEditableOnAdd(sectionCodeField);
        addBaseEditableAlways(sectionNameField);
        addBaseEditableAlways(departmentField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the section in entityContainer, carrying any edits written back by the READ_WRITE
     * bindings, including the department picked in the lookup.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getSection();
    }

    /**
     * A non-Section object throws ClassCastException; null passes, and the fields fall back to
     * blank text, a null department and no status.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setSection((Section)object);
    }


    /**
     * Builds four inputs and labels, adds four bindings to one group, lays out the form and binds
     * the group last.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // Every binding captures this instance as its source, so it is built first and must not be
    // replaced later.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    sectionCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    sectionNameField = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    departmentField = new lookup.BaseLookup();
    jLabel4 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    sectionCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    sectionCodeField.setEnabled(false);
    sectionCodeField.setName("sectionCodeField"); // NOI18N

    // READ_WRITE shows section.sectionCode and writes typed text back into the section.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${section.sectionCode}"), sectionCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "sectionCodeFieldText");
    // Null and unreadable values both show as an empty field.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Name:");
    jLabel2.setName("jLabel2"); // NOI18N

    sectionNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    sectionNameField.setEnabled(false);
    sectionNameField.setName("sectionNameField"); // NOI18N

    // section.sectionName follows the same read-write pattern, with a blank field for null or
    // unreadable values.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${section.sectionName}"), sectionNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "sectionNameFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Department:");
    jLabel3.setName("jLabel3"); // NOI18N

    // The lookup type is set before the binding so the lookup is configured for departments when
    // its entity is first filled.
    departmentField.setLookupType(lookup.BaseLookup.LookupType.Department);
    departmentField.setEnabled(false);
    departmentField.setName("departmentField"); // NOI18N

    // The section holds the chosen Department object.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${section.departmentCode}"), departmentField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "departmentFieldEntity");
    // With no converter, the value moves as is between section.departmentCode and the lookup's
    // entity property; null or unreadable gives a null entity.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("Status:");
    jLabel4.setName("jLabel4"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The inherited statusConverter supplies these items and converts at the binding, so converted
    // values always match the model.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${section.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status leaves the combo with a null selected item.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Labels right-aligned in one column and inputs in another; the two text fields and the lookup
    // prefer 375 px and stretch with the panel.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel3)
          .addComponent(jLabel4))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(sectionCodeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(sectionNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(departmentField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Rows align on baselines except the department row, which aligns top edges; the last gap
    // absorbs extra height so the rows stay at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(sectionCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(sectionNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(departmentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Gives the department label and lookup the same height, the larger of their preferred
    // heights, so the top-aligned row stays level.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel3, departmentField});

    // Runs after all four bindings are added, copying the container's current values into the
    // fields, department included.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private lookup.BaseLookup departmentField;
  /**
   * Its section property is the root of every binding path and the value getEntity and setEntity
   * use.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JTextField sectionCodeField;
  private javax.swing.JTextField sectionNameField;
  private javax.swing.JComboBox statusField;
  /**
   * Holds the four bindings so they can be unbound or bound again as one group.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
