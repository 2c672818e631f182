/*
 * Lays out a two-half form over a Taxtable held in entityContainer and keeps every field in step
 * with it through Beans Binding. initComponents creates the components and attaches one READ_WRITE
 * binding per field to a path under taxtable. It then arranges the components with GroupLayout and
 * binds the whole group last. The constructor next hands each field to BasePanel, either as
 * editable only on add or as always editable. Callers replace the edited row with setEntity and
 * read it back with getEntity, and both go through entityContainer, the same object every binding
 * reads from and writes to.
 */
package panel;

import converter.DoubleConverter;

import entity.Taxtable;

import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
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
 * Edits one withholding tax status row: its code, description and the eight bracket thresholds
 * that Variables.getTax compares the taxable amount with.
 */
public class TaxtablePanel extends BasePanel {

    /**
     * initComponents comes first because the registration calls below pass the fields it creates;
     * before it runs every one of those fields is still null.
     */
    public TaxtablePanel() {
        initComponents();

        // The status code is the key, so it is set only when adding.
        addBaseEditableOnAdd(wtaxStatusField);
        // Description and all eight bracket amounts use the always-editable registration, unlike
        // the status code above.
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(amount1Field);
        addBaseEditableAlways(amount2Field);
        addBaseEditableAlways(amount3Field);
        addBaseEditableAlways(amount4Field);
        addBaseEditableAlways(amount5Field);
        addBaseEditableAlways(amount6Field);
        addBaseEditableAlways(amount7Field);
        addBaseEditableAlways(amount8Field);
    }

    /**
     * Returns the Taxtable inside entityContainer; because the bindings write edits straight into
     * that object's properties, the result already carries whatever the fields have committed.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getTaxtable();
    }

    /**
     * Casts to Taxtable, so any other type throws ClassCastException; null passes the cast and is
     * handed to entityContainer as is.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setTaxtable((Taxtable) entity);
    }

    /**
     * Every component is built before it is bound, because each binding names both entityContainer
     * and its field as endpoints; bindingGroup.bind() runs at the very end so all ten bindings
     * start together once the layout is in place.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        // Created ahead of the bindings because it is the source object every binding below
        // attaches to.
        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        wtaxStatusField = new JTextField();
        jLabel2 = new JLabel();
        descriptionField = new JTextField();
        amountLabel1 = new JLabel();
        amount1Field = new JFormattedTextField();
        amountLabel2 = new JLabel();
        amount2Field = new JFormattedTextField();
        amountLabel3 = new JLabel();
        amount3Field = new JFormattedTextField();
        amountLabel4 = new JLabel();
        amount4Field = new JFormattedTextField();
        amountLabel5 = new JLabel();
        amount5Field = new JFormattedTextField();
        amountLabel6 = new JLabel();
        amount6Field = new JFormattedTextField();
        amountLabel7 = new JLabel();
        amount7Field = new JFormattedTextField();
        amountLabel8 = new JLabel();
        amount8Field = new JFormattedTextField();

        // Style 0 is Font.PLAIN; this 13-point Calibri font goes on the labels and plain text
        // fields, while the formatted amount fields keep the default font.
        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setText("Status:");
        jLabel1.setName("jLabel1"); // NOI18N

        wtaxStatusField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // Disabled at construction, so the field takes no input until something enables it; the
        // constructor leaves that to BasePanel.
        wtaxStatusField.setEnabled(false);
        wtaxStatusField.setName("wtaxStatusField"); // NOI18N

        // READ_WRITE copies taxtable.wtaxStatus into the field when bound and writes text edits
        // back; with the plain text property the write happens as the text changes, not only when
        // focus leaves.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.wtaxStatus}"), wtaxStatusField, BeanProperty.create("text"), "wtaxStatusFieldText");
        // A null status shows as an empty field, and the same empty text is used when the taxtable
        // path cannot be read.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        descriptionField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N

        // Bound the same way as the status, but since this field is always editable, description
        // edits flow back into taxtable.description whenever input is enabled.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.description}"), descriptionField, BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        amountLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel1.setText("Bracket 1:");
        amountLabel1.setName("amountLabel1"); // NOI18N

        // The pattern groups thousands and fixes two decimals, so an amount of 12345.6 shows as
        // 12,345.60, and typed text such as 1,500 is parsed back through the same DecimalFormat.
        amount1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount1Field.setEnabled(false);
        amount1Field.setName("amount1Field"); // NOI18N

        // Binds to value rather than text, so taxtable.amount1 changes only when the field commits
        // a parsed number, not on every keystroke; text that does not parse never reaches the
        // entity.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount1}"), amount1Field, BeanProperty.create("value"), "amount1FieldValue");
        // A null amount leaves the field without a value, so it shows blank rather than 0.00.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // DoubleConverter sits in both directions, between the entity property and the field
        // value, before either side is updated.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amountLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel2.setText("Bracket 2:");
        amountLabel2.setName("amountLabel2"); // NOI18N

        // Bracket 2 repeats the bracket 1 setup; a change to the pattern or converter has to be
        // made in all eight blocks to keep the fields consistent.
        amount2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount2Field.setEnabled(false);
        amount2Field.setName("amount2Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount2}"), amount2Field, BeanProperty.create("value"), "amount2FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Bracket 3 sits in the left half on the fourth row, level with bracket 7.
        amountLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel3.setText("Bracket 3:");
        amountLabel3.setName("amountLabel3"); // NOI18N

        amount3Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount3Field.setEnabled(false);
        amount3Field.setName("amount3Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount3}"), amount3Field, BeanProperty.create("value"), "amount3FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Bracket 4 closes the left value column and shares the last row with bracket 8.
        amountLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel4.setText("Bracket 4:");
        amountLabel4.setName("amountLabel4"); // NOI18N

        amount4Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount4Field.setEnabled(false);
        amount4Field.setName("amount4Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount4}"), amount4Field, BeanProperty.create("value"), "amount4FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Brackets 5 to 8 fill the right half under the description, so bracket 5 shares the
        // second row with bracket 1.
        amountLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel5.setText("Bracket 5:");
        amountLabel5.setName("amountLabel5"); // NOI18N

        amount5Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount5Field.setEnabled(false);
        amount5Field.setName("amount5Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount5}"), amount5Field, BeanProperty.create("value"), "amount5FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amountLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel6.setText("Bracket 6:");
        amountLabel6.setName("amountLabel6"); // NOI18N

        // Each amount field gets its own formatter factory and DecimalFormat instance, so no
        // format object is shared between fields.
        amount6Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount6Field.setEnabled(false);
        amount6Field.setName("amount6Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount6}"), amount6Field, BeanProperty.create("value"), "amount6FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amountLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel7.setText("Bracket 7:");
        amountLabel7.setName("amountLabel7"); // NOI18N

        amount7Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount7Field.setEnabled(false);
        amount7Field.setName("amount7Field"); // NOI18N

        // Written back only on commit; under the JFormattedTextField default of COMMIT_OR_REVERT,
        // leaving the field with unparseable text restores the last valid amount.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount7}"), amount7Field, BeanProperty.create("value"), "amount7FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amountLabel8.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel8.setText("Bracket 8:");
        amountLabel8.setName("amountLabel8"); // NOI18N

        amount8Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount8Field.setEnabled(false);
        amount8Field.setName("amount8Field"); // NOI18N

        // Last of the ten bindings; another bound field would need its own addBinding before
        // bindingGroup.bind() runs.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxtable.amount8}"), amount8Field, BeanProperty.create("value"), "amount8FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Four horizontal columns: right-aligned labels, the status with brackets 1 to 4,
        // right-aligned labels again, then the description with brackets 5 to 8.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each value field prefers 140 pixels and may stretch to Short.MAX_VALUE, so extra width
        // is shared by the two value columns, while the fixed 18-pixel gap keeps the halves apart.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(amountLabel1)
                    .addComponent(amountLabel2)
                    .addComponent(amountLabel3)
                    .addComponent(amountLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(wtaxStatusField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount1Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount2Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount3Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount4Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(amountLabel5)
                    .addComponent(amountLabel6)
                    .addComponent(amountLabel7)
                    .addComponent(amountLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount5Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount6Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount7Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(amount8Field, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Five baseline-aligned rows pair the halves: status with description, then bracket n with
        // bracket n+4, e.g. bracket 2 with bracket 6; the closing flexible gap takes any extra
        // height below the last row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(wtaxStatusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel1)
                    .addComponent(amount1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel5)
                    .addComponent(amount5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel2)
                    .addComponent(amount2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel6)
                    .addComponent(amount6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel3)
                    .addComponent(amount3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel7)
                    .addComponent(amount7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountLabel4)
                    .addComponent(amount4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel8)
                    .addComponent(amount8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binding the group performs the first source-to-target sync for all ten bindings; until
        // this call the fields stay empty and edits do not reach the entity.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JFormattedTextField amount1Field;
    private JFormattedTextField amount2Field;
    private JFormattedTextField amount3Field;
    private JFormattedTextField amount4Field;
    private JFormattedTextField amount5Field;
    private JFormattedTextField amount6Field;
    private JFormattedTextField amount7Field;
    private JFormattedTextField amount8Field;
    private JLabel amountLabel1;
    private JLabel amountLabel2;
    private JLabel amountLabel3;
    private JLabel amountLabel4;
    private JLabel amountLabel5;
    private JLabel amountLabel6;
    private JLabel amountLabel7;
    private JLabel amountLabel8;
    private JTextField descriptionField;
    /**
     * Holds the Taxtable under edit; every binding path starts here with taxtable, and getEntity
     * and setEntity both go through it.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    /**
     * Bound to taxtable.wtaxStatus and the only field registered as editable on add alone.
     */
    private JTextField wtaxStatusField;
    /**
     * Owns the ten bindings created in initComponents; they are live from the bind call onward.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
