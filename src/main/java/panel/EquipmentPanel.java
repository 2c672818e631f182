/*
 * Shows one Adjustmenttype record as a form with a code field, a description field, three number
 * fields and a status combo box. Each widget is tied by a READ_WRITE Beans Binding to a property
 * reached through entityContainer. getEntity and setEntity only read or replace the Adjustmenttype
 * held in that container, so the bindings built once in initComponents follow whichever record is
 * placed there. The constructor must run initComponents before it registers the fields with the
 * inherited editable lists, because the field references are null until then. All six inputs start
 * disabled.
 */
package panel;

import converter.DoubleConverter;

import entity.Adjustmenttype;

public class EquipmentPanel extends BasePanel {
    
	DoubleConverter doubleConverter = new DoubleConverter();
    
    /**
     * Reads the record back from the container the bindings write into, so values the READ_WRITE
     * bindings have already pushed from the widgets are part of what is returned.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getAdjustmenttype();
    }
    
    /**
     * The cast accepts an Adjustmenttype or null, and any other object fails with
     * ClassCastException. The record is placed inside the container rather than bound directly,
     * because every binding was created with entityContainer as its source and reads through the
     * adjustmenttype path.
     */
    @Override
    public void setEntity(Object entity) {
        this.entityContainer.setAdjustmenttype((Adjustmenttype) entity);
    }
    
    /**
     * Creates new form EquipmentPanel
     */
    public EquipmentPanel() {
        
        // Builds the widgets and bindings first; the registration calls below pass field
        // references that are still null before this call returns.
        initComponents();

        // Only the code field goes through addBaseEditableOnAdd, while the description, the three
        // number fields and the status box use addBaseEditableAlways; moving a field between the
        // two calls changes which inherited list it joins.
        addBaseEditableOnAdd(equipmentCodeField);
        addBaseEditableAlways(equipmentDescField);
        addBaseEditableAlways(this.pagibigNoField);
        addBaseEditableAlways(this.phicNoField);
        addBaseEditableAlways(this.sssNoField);
        addBaseEditableAlways(this.statusField);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // One group collects every binding, so the single bind() call at the end of this method
        // activates them all together.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // The container is created here, before any binding, because each binding below takes this
        // exact instance as its source, and getEntity and setEntity work on the same instance.
        entityContainer = new EntityContainer();
        jLabel2 = new javax.swing.JLabel();
        equipmentCodeField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        statusField = new javax.swing.JComboBox<>();
        equipmentDescField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        pagibigNoField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        sssNoField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        phicNoField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();

        jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        equipmentCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        equipmentCodeField.setEnabled(false);
        equipmentCodeField.setName("equipmentCodeField"); // NOI18N

        // Binds the code field both ways to adjustmenttype.adjustmentTypeCode; a null or
        // unreadable source shows as an empty string. The trailing name lets the binding be looked
        // up in the group by that name.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.adjustmentTypeCode}"), equipmentCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "equipmentCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        // The combo's item model and the converter on the binding below both come from
        // statusConverter, so the listed items and the values converted to and from
        // adjustmenttype.status share one source.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // Unlike the code and description fields, a null or unreadable status sets selectedItem to
        // null, which leaves the combo box with no selection.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        equipmentDescField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        equipmentDescField.setEnabled(false);
        equipmentDescField.setName("equipmentDescField"); // NOI18N

        // Same pattern as the code field: the description maps a null or unreadable source to an
        // empty string.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.description}"), equipmentDescField, org.jdesktop.beansbinding.BeanProperty.create("text"), "equipmentDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        pagibigNoField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        pagibigNoField.setEnabled(false);
        pagibigNoField.setName("pagibigNoField"); // NOI18N

        // The three number bindings carry no name and no converter, and map a null or unreadable
        // source to null instead of the empty string used for code and description.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.pagibigNo}"), pagibigNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setText("Pagibig No.:");
        jLabel3.setName("jLabel3"); // NOI18N

        sssNoField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        sssNoField.setEnabled(false);
        sssNoField.setName("sssNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.sssNo}"), sssNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setText("SSS No.:");
        jLabel4.setName("jLabel4"); // NOI18N

        phicNoField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        phicNoField.setEnabled(false);
        phicNoField.setName("phicNoField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.philhealthNo}"), phicNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel5.setText("Phic No.:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Two columns: the labels are right-aligned against one another, and the fields are
        // left-aligned in a second column. statusField has minimum 0, preferred 359 and an
        // unlimited maximum, so the field column can widen with the panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel6)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(phicNoField)
                    .addComponent(sssNoField)
                    .addComponent(pagibigNoField)
                    .addComponent(statusField, 0, 359, Short.MAX_VALUE)
                    .addComponent(equipmentCodeField, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(equipmentDescField, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Rows run top to bottom as code, description, Pagibig, SSS, Phic, then status, which
        // differs from the order the labels appear in the horizontal group. Each row aligns its
        // label and field on the text baseline and keeps the field at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(equipmentCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(equipmentDescField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pagibigNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sssNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(phicNoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap())
        );

        // Gives the status label and combo box one shared height, the larger of their two
        // preferred heights, so that row keeps a single height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel6, statusField});

        // Must stay after every addBinding call, because only bindings already in the group are
        // activated here. From this point the widgets read from and write to whatever
        // Adjustmenttype entityContainer holds.
        bindingGroup.bind();
    }// </editor-fold>                         

	// Variables declaration - do not modify                     
    private javax.swing.JTextField equipmentCodeField;
    private javax.swing.JTextField equipmentDescField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField pagibigNoField;
    private javax.swing.JTextField phicNoField;
    private javax.swing.JTextField sssNoField;
    private javax.swing.JComboBox statusField;
    /**
     * Kept as a field so the bindings made in initComponents stay reachable after construction.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration                   
    private EntityContainer entityContainer;
}
