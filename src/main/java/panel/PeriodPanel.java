/*
 * Shows one pay period as a form: a year-month text field, a quincena combo offering 1 or 2, two
 * date choosers for the start and end, a type text field and a status combo. Each widget is bound
 * to a property of the Period held in entityContainer. Five of these bindings read and write; the
 * type binding only reads, so nothing typed into typeField reaches the entity. setEntity swaps the
 * Period in the container, and getEntity returns it with the edits the bindings wrote. The
 * constructor must build and bind the components before it lists which of them become editable.
 */
package panel;

import entity.Period;

/**
 * Edits a Period's year-month, quincena, start, end, type and status through bindings on
 * entityContainer.
 */
public class PeriodPanel extends BasePanel {

    /**
     * initComponents assigns the field references, so the registrations below depend on it having
     * run.
     */
    public PeriodPanel() {
        initComponents();

        // The ID is generated and the master stamps the type; the rest is editable always.
        addBaseEditableAlways(yearMonthField);
        // Exactly five widgets are registered and typeField is not one of them, so it keeps the
        // disabled state it was given in initComponents.
        addBaseEditableAlways(quincenaField);
        addBaseEditableAlways(periodStartField);
        addBaseEditableAlways(periodEndField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the Period in the container; edits made through the READ_WRITE bindings are already
     * in its properties.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPeriod();
    }

    /**
     * Casting null succeeds, but any object other than a Period throws ClassCastException before
     * the container is touched.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setPeriod((Period)object);
    }


    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // Bindings collected here stay inactive until bind() is called at the end of initComponents.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    yearMonthField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    quincenaField = new javax.swing.JComboBox();
    jLabel3 = new javax.swing.JLabel();
    periodStartField = new com.toedter.calendar.JDateChooser();
    jLabel4 = new javax.swing.JLabel();
    periodEndField = new com.toedter.calendar.JDateChooser();
    jLabel5 = new javax.swing.JLabel();
    typeField = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Year-Month:");
    jLabel1.setName("jLabel1"); // NOI18N

    yearMonthField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    yearMonthField.setEnabled(false);
    yearMonthField.setName("yearMonthField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.yearMonth}"), yearMonthField, org.jdesktop.beansbinding.BeanProperty.create("text"), "yearMonthFieldText");
    // A null yearMonth, or a container with no Period, shows an empty field instead of failing to
    // resolve the path.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("Quincena:");
    jLabel2.setName("jLabel2"); // NOI18N

    quincenaField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The combo holds exactly two items. Because it is not editable, a stored value is selected
    // only if it equals one of them; an Integer 1 or a quincena of 3 leaves the previous selection
    // in place.
    quincenaField.setModel(new javax.swing.DefaultComboBoxModel(new Byte[] {(byte) 1, (byte) 2}));
    quincenaField.setEnabled(false);
    quincenaField.setName("quincenaField"); // NOI18N

    // The items are Bytes, the type of Period.quincena.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.quincena}"), quincenaField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "quincenaFieldSelectedItem");
    // A null quincena clears the selection rather than falling back to item 1.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Period Start:");
    jLabel3.setName("jLabel3"); // NOI18N

    // dateFormat is inherited rather than declared here, and it sets how both choosers display
    // their dates.
    periodStartField.setDateFormatString(dateFormat);
    periodStartField.setEnabled(false);
    periodStartField.setName("periodStartField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.periodStart}"), periodStartField, org.jdesktop.beansbinding.BeanProperty.create("date"), "periodStartFieldDate");
    // A null periodStart, or no Period at all, leaves the chooser empty.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("Period End:");
    jLabel4.setName("jLabel4"); // NOI18N

    periodEndField.setDateFormatString(dateFormat);
    periodEndField.setEnabled(false);
    periodEndField.setName("periodEndField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.periodEnd}"), periodEndField, org.jdesktop.beansbinding.BeanProperty.create("date"), "periodEndFieldDate");
    // This binding is independent of the start-date binding, so either date can be edited first
    // and each is written to its own property.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel5.setText("Type:");
    jLabel5.setName("jLabel5"); // NOI18N

    typeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    typeField.setEnabled(false);
    typeField.setName("typeField"); // NOI18N

    // The master stamps the type on add, so it is only shown.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.type}"), typeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "typeFieldText");
    // A missing type shows blank. Because the binding only reads, changing this field's text could
    // not alter the stored type.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    // statusConverter maps the stored status to the "Active"/"Inactive" items.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${period.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null status, or a missing Period, clears the combo selection.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The six labels form a right-aligned column. The fields share a left edge, prefer 375 pixels
    // and stretch as the panel widens, while the two combo boxes may also shrink to zero.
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
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(yearMonthField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(quincenaField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(periodStartField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(periodEndField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(typeField, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    // The text and combo rows align label and widget on a baseline. The two date rows align their
    // top edges instead, and the last gap absorbs any extra height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(yearMonthField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(quincenaField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(periodStartField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(periodEndField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(typeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Linking the vertical size gives the Period Start label and its chooser the height of the
    // taller one, so the pair lines up top and bottom in its top-aligned row.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel3, periodStartField});

    // Same treatment for the Period End label and chooser.
    layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel4, periodEndField});

    // Starts all six bindings at once, after every binding has been added.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private EntityContainer entityContainer;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private com.toedter.calendar.JDateChooser periodEndField;
  private com.toedter.calendar.JDateChooser periodStartField;
  /**
   * Holds Byte items only, so the selected value can go straight into Period.quincena with no
   * converter.
   */
  private javax.swing.JComboBox quincenaField;
  private javax.swing.JComboBox statusField;
  /**
   * Display-only: bound in READ mode and never registered as editable.
   */
  private javax.swing.JTextField typeField;
  private javax.swing.JTextField yearMonthField;
  /**
   * Holds every binding so the single bind() call in initComponents activates them together.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
