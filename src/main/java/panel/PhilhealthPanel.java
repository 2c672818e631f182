/*
 * Shows one PhilHealth contribution bracket as four formatted number fields, arranged in two
 * columns with the salary bounds on the left and the two shares on the right. Every field's value
 * is bound READ_WRITE to a property of the Philhealthtable held in entityContainer. Each binding
 * has its own DoubleConverter, and each field is displayed and parsed with the pattern #,##0.00.
 * setEntity places a bracket in the container, and getEntity returns it carrying whatever values
 * the fields have committed. The constructor builds and binds first, then registers all four
 * fields as editable.
 */
package panel;

import converter.DoubleConverter;

import entity.Philhealthtable;

import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Edits one PhilHealth bracket: the salary range and the employee and employer shares.
 */
public class PhilhealthPanel extends BasePanel {

    /**
     * The fields are null until initComponents runs, so it must come before the editable
     * registrations.
     */
    public PhilhealthPanel() {
        initComponents();

        // The id is generated, so every field is editable on add and on edit.
        addBaseEditableAlways(salaryFromField);
        addBaseEditableAlways(salaryToField);
        addBaseEditableAlways(employeeShareField);
        addBaseEditableAlways(employerShareField);
    }

    /**
     * Returns the bracket in the container; each committed field value has already been written
     * into it through its binding.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getPhilhealthtable();
    }

    /**
     * A null argument passes the cast; anything that is not a Philhealthtable throws
     * ClassCastException and leaves the container unchanged.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setPhilhealthtable((Philhealthtable) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // No binding syncs until bind() is called on this group at the end of the method.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        salaryFromField = new JFormattedTextField();
        jLabel2 = new JLabel();
        salaryToField = new JFormattedTextField();
        jLabel3 = new JLabel();
        employeeShareField = new JFormattedTextField();
        jLabel4 = new JLabel();
        employerShareField = new JFormattedTextField();

        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setText("Salary From:");
        jLabel1.setName("jLabel1"); // NOI18N

        // The pattern groups thousands and always shows two decimals, so 12345.5 displays as
        // 12,345.50. Display rounds half-even, so a stored 0.125 shows as 0.12.
        salaryFromField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        salaryFromField.setEnabled(false);
        salaryFromField.setName("salaryFromField"); // NOI18N

        // The binding watches the field's value, not its text. A typed number reaches the entity
        // only when the field commits it, which by default happens on losing focus; text that
        // fails to parse is then replaced by the last committed value.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${philhealthtable.salaryFrom}"), salaryFromField, BeanProperty.create("value"), "salaryFromFieldValue");
        // A null salaryFrom, or a container with no bracket, leaves the field without a value.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Values coming from the entity pass through the converter's forward direction, and
        // committed field values pass back through its reverse direction.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setText("Salary To:");
        jLabel2.setName("jLabel2"); // NOI18N

        salaryToField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        salaryToField.setEnabled(false);
        salaryToField.setName("salaryToField"); // NOI18N

        // Uses the same format, null handling and converter type as salaryFrom, but with a
        // separate converter instance.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${philhealthtable.salaryTo}"), salaryToField, BeanProperty.create("value"), "salaryToFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setText("Employee Share:");
        jLabel3.setName("jLabel3"); // NOI18N

        employeeShareField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        employeeShareField.setEnabled(false);
        employeeShareField.setName("employeeShareField"); // NOI18N

        // The employee share is whatever is stored for it; nothing in this panel computes it from
        // the salary fields.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${philhealthtable.employeeShare}"), employeeShareField, BeanProperty.create("value"), "employeeShareFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setText("Employer Share:");
        jLabel4.setName("jLabel4"); // NOI18N

        employerShareField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        employerShareField.setEnabled(false);
        employerShareField.setName("employerShareField"); // NOI18N

        // Bound the same way as the employee share, with its own converter instance.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${philhealthtable.employerShare}"), employerShareField, BeanProperty.create("value"), "employerShareFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two label-and-field column pairs sit side by side with an 18-pixel gap between them.
        // Labels are right-aligned, and the fields prefer 140 pixels and stretch as the panel
        // widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(salaryFromField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(salaryToField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(employeeShareField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(employerShareField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each row puts four components on one baseline: Salary From with Employee Share, and
        // Salary To with Employer Share. The last gap takes up any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(salaryFromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(employeeShareField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(salaryToField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(employerShareField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Starts all four bindings at once, after every binding has been added.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JFormattedTextField employeeShareField;
    private JFormattedTextField employerShareField;
    /**
     * The source object for the four bindings, and the object that getEntity and setEntity read
     * and replace.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JFormattedTextField salaryFromField;
    private JFormattedTextField salaryToField;
    /**
     * Collects the four bindings so that one bind() call activates them.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
