/*
 * Form for viewing and editing one Adjustmenttype record. Every input is tied by a READ_WRITE auto
 * binding to a property under the entity container's adjustmenttype. setEntity puts a record in
 * the container and getEntity returns it. The no-argument constructor leaves every control
 * visible. The String constructor registers the inputs through addBaseEditableAlways and shows or
 * hides the name and code rows depending on whether the argument is "Loan". Most inputs start
 * disabled in initComponents. The bindings are collected in one BindingGroup and bound together at
 * the end of initComponents.
 */
package panel;

import converter.TaxableConverter;

import entity.Adjustmenttype;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.BindingGroup;

public class AdjustmentTypePanel extends BasePanel {

    /**
     * Leaves every label and field visible and registers none of them through
     * addBaseEditableAlways.
     */
    public AdjustmentTypePanel() {
        initComponents();
    }

    /**
     * initComponents has to run before anything else here, since the fields are null until it
     * creates them.
     */
    public AdjustmentTypePanel(String function) {
        initComponents();
        // These five controls are registered in both branches. codeField is registered only in the
        // non-"Loan" branch below.
        addBaseEditableAlways(nameField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(taxableField);
        addBaseEditableAlways(deductionField);
        addBaseEditableAlways(statusField);
        // The comparison is exact and case-sensitive, so "Loan" shows the name row and hides the
        // code row, while any other value, such as "loan", hides both. A null argument throws
        // NullPointerException here. adjustmentTypeCodeField stays visible either way.
        if (function.equals("Loan")) {
            codeField.setVisible(false);
            codeLabel.setVisible(false);
        } else {
            addBaseEditableAlways(codeField);
            nameField.setVisible(false);
            nameLabel.setVisible(false);
            codeField.setVisible(false);
            codeLabel.setVisible(false);
        }
    }

    @Override
    public Object getEntity() {
        return entityContainer.getAdjustmenttype();
    }

    @Override
    public void setEntity(Object entity) {
        // Throws ClassCastException for anything that is not an Adjustmenttype. Each field reads
        // its value through the container's adjustmenttype path.
        entityContainer.setAdjustmenttype((Adjustmenttype) entity);
    }

    /**
     * Creates each control and pairs it with an auto binding added to bindingGroup. Nothing is
     * live until bindingGroup.bind() at the end, so all bindings start together once the layout is
     * in place.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        nameLabel = new JLabel();
        adjustmentTypeCodeField = new JTextField();
        jLabel6 = new JLabel();
        statusField = new JComboBox<>();
        nameField = new JTextField();
        adjustmentTypeCodeLabel = new JLabel();
        taxableField = new JComboBox<>();
        jLabel4 = new JLabel();
        deductionField = new JCheckBox();
        jLabel3 = new JLabel();
        descriptionField = new JTextField();
        codeField = new JTextField();
        codeLabel = new JLabel();

        nameLabel.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        nameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        nameLabel.setText("Name:");
        nameLabel.setName("nameLabel"); // NOI18N

        adjustmentTypeCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        adjustmentTypeCodeField.setEnabled(false);
        adjustmentTypeCodeField.setName("adjustmentTypeCodeField"); // NOI18N

        // While the adjustmentTypeCode path yields null or cannot be read, for example before any
        // record is set, the text field shows an empty string instead.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.adjustmentTypeCode}"), adjustmentTypeCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "adjustmentTypeCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        // statusConverter supplies both the combo's items and, on the binding below, the
        // conversion between the stored status and those items, so the two stay matched.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        nameField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        nameField.setEnabled(false);
        nameField.setName("nameField"); // NOI18N

        // A null or unreadable name is shown as empty text.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.name}"), nameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        adjustmentTypeCodeLabel.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        adjustmentTypeCodeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        adjustmentTypeCodeLabel.setText("Code:");
        adjustmentTypeCodeLabel.setName("adjustmentTypeCodeLabel"); // NOI18N

        // A TaxableConverter supplies the item model here. A second TaxableConverter instance
        // converts values on the binding below.
        taxableField.setModel(new TaxableConverter().getModel());
        taxableField.setEnabled(false);
        taxableField.setName("taxableField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.taxable}"), taxableField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "taxableFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new TaxableConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Taxable:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Unlike the other inputs, this check box is not disabled in initComponents. Its selected
        // state is bound straight to the record's deduction property.
        deductionField.setText("Deduction");
        deductionField.setName("deductionField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.deduction}"), deductionField, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3"); // NOI18N

        descriptionField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N

        // This binding sets no null or unreadable replacement values, unlike the name and
        // adjustment type code bindings.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.description}"), descriptionField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        codeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        codeField.setEnabled(false);
        codeField.setName("codeField"); // NOI18N

        // A null code is passed to the text field as null rather than being replaced with empty
        // text.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${adjustmenttype.code}"), codeField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        codeLabel.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        codeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        codeLabel.setText("Code:");
        codeLabel.setName("codeLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The top block lines up the code, name, status and second code labels in one column and
        // their fields in the next. The bottom block does the same for Description and Taxable,
        // with the taxable combo (minimum 277) and the 91-pixel deduction check box sharing one
        // row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(adjustmentTypeCodeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nameLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE)
                            .addComponent(codeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(adjustmentTypeCodeField)
                            .addComponent(nameField)
                            .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(codeField)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(taxableField, 0, 277, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(deductionField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                            .addComponent(descriptionField)))))
        );
        // The leading flexible gap takes up any extra height, so the rows sit at the bottom of the
        // panel. From top to bottom they are adjustment type code, code, name, description,
        // taxable with deduction, and status. GroupLayout by default skips invisible components,
        // so hidden rows take no space, but the fixed 10-pixel gap before the name row remains.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(adjustmentTypeCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(adjustmentTypeCodeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(codeLabel))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(taxableField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(deductionField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)))
        );

        // Gives the status label and its combo the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel6, statusField});

        bindingGroup.bind();
    }
    /**
     * Holds the Adjustmenttype being edited and acts as the source object for every binding in
     * this form.
     */
    private EntityContainer entityContainer;
    private JTextField adjustmentTypeCodeField;
    private JLabel adjustmentTypeCodeLabel;
    private JTextField codeField;
    private JLabel codeLabel;
    private JCheckBox deductionField;
    private JTextField descriptionField;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JTextField nameField;
    private JLabel nameLabel;
    private JComboBox statusField;
    private JComboBox taxableField;
    private BindingGroup bindingGroup;
}
