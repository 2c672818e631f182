/*
 * Binds a Performance's code, description, group and status to two text fields, a lookup and a
 * combo box. All bindings are READ_WRITE through entityContainer, so edits go straight into the
 * held Performance. The group is bound through the lookup's entity property, so the Performance
 * receives whatever the lookup holds rather than typed text. setEntity only swaps the Performance,
 * and getEntity returns that same object with the edits in it. Status items and conversion both
 * come from the inherited statusConverter.
 */
package panel;

import entity.Performance;

import lookup.BaseLookup;

/**
 * Edits a Performance item's code, description, group and status through bindings on
 * entityContainer.
 */
public class PerformancePanel extends BasePanel {
    
    /**
     * initComponents must run before the registration calls, which need the fields it creates.
     */
    public PerformancePanel() {
        initComponents();
        
        // The code is editable only while adding; the other fields always. All start disabled.
        addBaseEditableOnAdd(performanceCodeField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(performanceGroupCodeField);
        addBaseEditableAlways(statusField);
    }
    
    /**
     * Returns the Performance in entityContainer, already updated by the READ_WRITE bindings.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPerformance();
    }
    
    /**
     * The bindings work on the passed object itself. With null, the form shows empty text and no
     * group or status, because null and unreadable source values use the same defaults.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setPerformance((Performance)object);
    }
    

    /**
     * Creates the components, binds each one to a performance property on entityContainer, and
     * lays them out. The bindings take effect at bindingGroup.bind() at the end.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel2 = new javax.swing.JLabel();
    performanceCodeField = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();
    descriptionField = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    performanceGroupCodeField = new lookup.BaseLookup();
    jLabel3 = new javax.swing.JLabel();

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Description:");
    jLabel2.setName("jLabel2"); // NOI18N

    performanceCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    performanceCodeField.setEnabled(false);
    performanceCodeField.setName("performanceCodeField"); // NOI18N
    // A null or unreadable code shows as an empty field. Typing writes back into
    // performance.performanceCode.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${performance.performanceCode}"), performanceCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "performanceCodeFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // statusConverter is inherited and must exist before initComponents runs. Sharing its model
    // keeps the items in step with the converted values.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${performance.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    descriptionField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    descriptionField.setEnabled(false);
    descriptionField.setName("descriptionField"); // NOI18N

    // A null or unreadable description shows as an empty field, and typing writes back into
    // performance.description.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${performance.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    // The lookup offers Performancegroup records. Its entity property is bound below.
    performanceGroupCodeField.setLookupType(BaseLookup.LookupType.Performancegroup);
    performanceGroupCodeField.setName("performanceGroupCodeField"); // NOI18N
    // Choosing a group sets the lookup's entity, which is written into
    // performance.performanceGroupCode. A null group leaves the lookup empty.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${performance.performanceGroupCode}"), performanceGroupCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "performanceGroupCodeFieldEntity");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel3.setText("Group:");
    jLabel3.setName("jLabel3"); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Horizontal layout: right-aligned labels beside a field column. The group lookup's 375-pixel
    // preferred width sets the column's width.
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
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(performanceCodeField, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(descriptionField, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(performanceGroupCodeField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Vertical layout: the status row sits at the bottom, after a gap that takes up any extra
    // height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(performanceCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(descriptionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(performanceGroupCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addContainerGap())
    );
    // Makes the label and its field share one height, the larger of the two, so the label stays
    // level with the taller component. The same applies to the group row below.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel6, statusField});

    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel3, performanceGroupCodeField});
    // Binds the group so the fields start showing the Performance held in entityContainer.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField performanceCodeField;
  private javax.swing.JTextField descriptionField;
  /**
   * Bean holding the edited Performance, and the source of every binding.
   */
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel6;
  /**
   * Lookup bound to performanceGroupCode through its entity property.
   */
  private lookup.BaseLookup performanceGroupCodeField;
  /**
   * Raw type. Its model and its converted values both come from statusConverter.
   */
  private javax.swing.JComboBox statusField;
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
