/*
 * Edits one Department: its code, name, manager and status fields are bound read-write to
 * entityContainer's department, so edits in the fields are written to that entity. setEntity and
 * getEntity only swap and return that department. The constructor lists the code field as editable
 * only when adding and the other three as always editable. The code, name and status fields start
 * disabled.
 */
package panel;

import entity.Department;

import lookup.BaseLookup;

public class DepartmentPanel extends BasePanel {
    
    /**
     * initComponents runs first so the fields registered below already exist.
     */
    public DepartmentPanel() {
        initComponents();
        
        addBaseEditableOnAdd(departmentCodeField);
        addBaseEditableAlways(departmentNameField);
        addBaseEditableAlways(managerField);
        addBaseEditableAlways(statusField);
    }
    
    @Override
    public Object getEntity() {
        return entityContainer.getDepartment();
    }
    
    @Override
    public void setEntity(Object object) {
        // Any object other than a Department or null makes the cast throw ClassCastException; the
        // bound fields read the new department through entityContainer.
        entityContainer.setDepartment((Department)object);
    }
    

    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel2 = new javax.swing.JLabel();
    departmentCodeField = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();
    departmentNameField = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    managerField = new lookup.BaseLookup();
    jLabel3 = new javax.swing.JLabel();

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Name:");
    jLabel2.setName("jLabel2"); // NOI18N

    departmentCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    departmentCodeField.setEnabled(false);
    departmentCodeField.setName("departmentCodeField"); // NOI18N

    // With no department set, the path is unreadable and the field shows ""; a null code also
    // shows "".
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${department.departmentCode}"), departmentCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "departmentCodeFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The combo takes its items from the converter's own model, so its entries match the values
    // the converter in the binding below maps to and from the status.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${department.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status leaves the combo with no selection instead of an empty string.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    departmentNameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    departmentNameField.setEnabled(false);
    departmentNameField.setName("departmentNameField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${department.departmentName}"), departmentNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "departmentNameFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    // The lookup is set to search employees, and its entity property is bound below to the
    // department's manager.
    managerField.setLookupType(BaseLookup.LookupType.Employee);
    managerField.setName("managerField"); // NOI18N

    // Picking an employee in the lookup sets the manager, and a null or unreadable manager clears
    // the lookup.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${department.manager}"), managerField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "managerFieldEntity");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel3.setText("Manager:");
    jLabel3.setName("jLabel3"); // NOI18N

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
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(departmentCodeField, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(departmentNameField, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(managerField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(departmentCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(departmentNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(managerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addContainerGap())
    );

    // Each of these pairs is given equal height, so the label lines up with its status combo or
    // manager lookup.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel6, statusField});

    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel3, managerField});

    // This one call activates every binding added above; a binding added after it would stay
    // inactive until bound itself.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField departmentCodeField;
  private javax.swing.JTextField departmentNameField;
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel6;
  private lookup.BaseLookup managerField;
  private javax.swing.JComboBox statusField;
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
