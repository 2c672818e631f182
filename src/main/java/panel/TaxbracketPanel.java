/*
 * Shows one Taxbracket in a grid of 24 number fields, eight rows by three columns, and writes
 * edits back to it through Beans Binding. initComponents builds the column headers, the row labels
 * and the fields. It binds each field READ_WRITE to the matching annualN, amountN or percentageN
 * property reached through entityContainer, lays everything out, then binds the group in one call.
 * The constructor must run initComponents before it registers the fields with
 * addBaseEditableAlways, since the fields do not exist until then. getEntity and setEntity read
 * and replace the Taxbracket held by entityContainer, the single object all 24 binding paths start
 * from.
 */
package panel;

import converter.DoubleConverter;

import entity.Taxbracket;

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
 * Edits the single Taxbracket row: for each of the eight brackets the annual threshold, the fixed
 * tax and the rate on the excess, as Variables.getTax and getTaxAnnual read them.
 */
public class TaxbracketPanel extends BasePanel {

    /**
     * Runs initComponents first, which assigns every field, then registers the 24 fields row by
     * row, three per bracket.
     */
    public TaxbracketPanel() {
        initComponents();

        // The row has no key typed by the user, so every field is editable on add and on edit.
        addBaseEditableAlways(annual1Field);
        addBaseEditableAlways(amount1Field);
        addBaseEditableAlways(percentage1Field);
        addBaseEditableAlways(annual2Field);
        addBaseEditableAlways(amount2Field);
        addBaseEditableAlways(percentage2Field);
        addBaseEditableAlways(annual3Field);
        addBaseEditableAlways(amount3Field);
        addBaseEditableAlways(percentage3Field);
        addBaseEditableAlways(annual4Field);
        addBaseEditableAlways(amount4Field);
        addBaseEditableAlways(percentage4Field);
        addBaseEditableAlways(annual5Field);
        addBaseEditableAlways(amount5Field);
        addBaseEditableAlways(percentage5Field);
        addBaseEditableAlways(annual6Field);
        addBaseEditableAlways(amount6Field);
        addBaseEditableAlways(percentage6Field);
        addBaseEditableAlways(annual7Field);
        addBaseEditableAlways(amount7Field);
        addBaseEditableAlways(percentage7Field);
        addBaseEditableAlways(annual8Field);
        addBaseEditableAlways(amount8Field);
        addBaseEditableAlways(percentage8Field);
    }

    /**
     * Returns the same object the bindings write into, so committed field edits are already
     * present on the returned Taxbracket, with no copy step.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getTaxbracket();
    }

    /**
     * The cast throws ClassCastException for anything but a Taxbracket; null passes the cast and
     * is handed to the container unchanged.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setTaxbracket((Taxbracket) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // One local is reused for all 24 bindings; each binding is added to the group before the
        // variable is reassigned, so none is lost.
        Binding binding;
        // Every binding is collected here so that the single bind() at the end of this method
        // starts all 24 at once.
        bindingGroup = new BindingGroup();

        // Created before any binding, since each binding takes it as its source; all
        // ${taxbracket...} paths resolve against it.
        entityContainer = new EntityContainer();
        // Three header labels sit above the value columns and eight row labels name the brackets;
        // none of the labels is bound.
        annualLabel = new JLabel();
        amountLabel = new JLabel();
        percentageLabel = new JLabel();
        bracketLabel1 = new JLabel();
        // Fields are created in grid order, row by row, but this order does not set positions;
        // those come only from the layout groups further down.
        annual1Field = new JFormattedTextField();
        amount1Field = new JFormattedTextField();
        percentage1Field = new JFormattedTextField();
        bracketLabel2 = new JLabel();
        annual2Field = new JFormattedTextField();
        amount2Field = new JFormattedTextField();
        percentage2Field = new JFormattedTextField();
        bracketLabel3 = new JLabel();
        annual3Field = new JFormattedTextField();
        amount3Field = new JFormattedTextField();
        percentage3Field = new JFormattedTextField();
        bracketLabel4 = new JLabel();
        annual4Field = new JFormattedTextField();
        amount4Field = new JFormattedTextField();
        percentage4Field = new JFormattedTextField();
        bracketLabel5 = new JLabel();
        annual5Field = new JFormattedTextField();
        amount5Field = new JFormattedTextField();
        percentage5Field = new JFormattedTextField();
        bracketLabel6 = new JLabel();
        annual6Field = new JFormattedTextField();
        amount6Field = new JFormattedTextField();
        percentage6Field = new JFormattedTextField();
        bracketLabel7 = new JLabel();
        annual7Field = new JFormattedTextField();
        amount7Field = new JFormattedTextField();
        percentage7Field = new JFormattedTextField();
        bracketLabel8 = new JLabel();
        annual8Field = new JFormattedTextField();
        amount8Field = new JFormattedTextField();
        percentage8Field = new JFormattedTextField();

        // Style 0 is Font.PLAIN; all labels share the 13-point face.
        annualLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        annualLabel.setText("Annual Over");
        annualLabel.setName("annualLabel"); // NOI18N

        amountLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        amountLabel.setText("Fixed Tax");
        amountLabel.setName("amountLabel"); // NOI18N

        percentageLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        percentageLabel.setText("Rate on Excess");
        percentageLabel.setName("percentageLabel"); // NOI18N

        // Row label for the first bracket; it sits in the trailing-aligned label column, so its
        // colon lines up with the other seven.
        bracketLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel1.setText("Bracket 1:");
        bracketLabel1.setName("bracketLabel1"); // NOI18N

        // Money pattern with grouping and two fixed decimals: 250000 shows as 250,000.00. Text
        // that does not parse as a number is not committed; when parsing, DecimalFormat can return
        // a Long for whole input and a Double for input with a fraction.
        annual1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        // Disabled until the base panel turns it on; the constructor registers it for that. A
        // disabled field still displays its bound value.
        annual1Field.setEnabled(false);
        // getName() returns the same text as the variable name, which keeps names unique across
        // the 24 fields.
        annual1Field.setName("annual1Field"); // NOI18N

        // READ_WRITE means that on bind the field takes annual1 from the current Taxbracket. Each
        // later change to the field's value property is written back to annual1; a
        // JFormattedTextField makes that change only when the edit commits, on Enter or on focus
        // loss with valid text under the default behaviour.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual1}"), annual1Field, BeanProperty.create("value"), "annual1FieldValue");
        // A null annual1 and an unreadable path, as when the container holds no Taxbracket, both
        // show as an empty field rather than 0.00.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // All 24 bindings use the same converter between the entity value and the field's Number.
        binding.setConverter(new DoubleConverter());
        // Only collected here; no binding is active until bindingGroup.bind() runs after the
        // layout is built.
        bindingGroup.addBinding(binding);

        // Fixed tax uses the same grouped two-decimal pattern as the annual column.
        amount1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount1Field.setEnabled(false);
        amount1Field.setName("amount1Field"); // NOI18N

        // Bound to amount1, the second value of the first row; the digit in each path must match
        // the field's row.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount1}"), amount1Field, BeanProperty.create("value"), "amount1FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Rates allow two to four decimals and no grouping: 0.3 shows as 0.30, 0.125 as 0.125 and
        // 25 as 25.00.
        percentage1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage1Field.setEnabled(false);
        percentage1Field.setName("percentage1Field"); // NOI18N

        // Bound to percentage1, with the same null, unreadable and converter settings as the other
        // two columns.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage1}"), percentage1Field, BeanProperty.create("value"), "percentage1FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Rows 2 to 8 repeat the row 1 block, and only the digit changes in the field, the EL path
        // and the binding name.
        bracketLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel2.setText("Bracket 2:");
        bracketLabel2.setName("bracketLabel2"); // NOI18N

        annual2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual2Field.setEnabled(false);
        annual2Field.setName("annual2Field"); // NOI18N

        // Path and name carry the digit 2; if a copied block kept annual1 here, two fields would
        // write the same property and annual2 would have no field at all.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual2}"), annual2Field, BeanProperty.create("value"), "annual2FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount2Field.setEnabled(false);
        amount2Field.setName("amount2Field"); // NOI18N

        // Binding names must be unique within the group, because BindingGroup rejects a second
        // binding under a name it already holds, so each copy needs its own name such as
        // amount2FieldValue.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount2}"), amount2Field, BeanProperty.create("value"), "amount2FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage2Field.setEnabled(false);
        percentage2Field.setName("percentage2Field"); // NOI18N

        // percentage2 keeps the rate pattern, not the money pattern.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage2}"), percentage2Field, BeanProperty.create("value"), "percentage2FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        bracketLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel3.setText("Bracket 3:");
        bracketLabel3.setName("bracketLabel3"); // NOI18N

        // The formatter factory is built fresh for each field, so no DecimalFormat or
        // NumberFormatter instance is shared between fields.
        annual3Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual3Field.setEnabled(false);
        annual3Field.setName("annual3Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual3}"), annual3Field, BeanProperty.create("value"), "annual3FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount3Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount3Field.setEnabled(false);
        amount3Field.setName("amount3Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount3}"), amount3Field, BeanProperty.create("value"), "amount3FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage3Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage3Field.setEnabled(false);
        percentage3Field.setName("percentage3Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage3}"), percentage3Field, BeanProperty.create("value"), "percentage3FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        bracketLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel4.setText("Bracket 4:");
        bracketLabel4.setName("bracketLabel4"); // NOI18N

        annual4Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual4Field.setEnabled(false);
        annual4Field.setName("annual4Field"); // NOI18N

        // From row 4 on, the blocks differ from row 1 only in the digit; a change to one row's
        // settings, such as its pattern, has to be repeated in all eight rows to keep the grid
        // uniform.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual4}"), annual4Field, BeanProperty.create("value"), "annual4FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount4Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount4Field.setEnabled(false);
        amount4Field.setName("amount4Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount4}"), amount4Field, BeanProperty.create("value"), "amount4FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage4Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage4Field.setEnabled(false);
        percentage4Field.setName("percentage4Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage4}"), percentage4Field, BeanProperty.create("value"), "percentage4FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        bracketLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel5.setText("Bracket 5:");
        bracketLabel5.setName("bracketLabel5"); // NOI18N

        annual5Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual5Field.setEnabled(false);
        annual5Field.setName("annual5Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual5}"), annual5Field, BeanProperty.create("value"), "annual5FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount5Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount5Field.setEnabled(false);
        amount5Field.setName("amount5Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount5}"), amount5Field, BeanProperty.create("value"), "amount5FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // With no grouping separator in its pattern, a rate of 1234.5 would show as 1234.50, where
        // the money columns would show 1,234.50.
        percentage5Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage5Field.setEnabled(false);
        percentage5Field.setName("percentage5Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage5}"), percentage5Field, BeanProperty.create("value"), "percentage5FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        bracketLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel6.setText("Bracket 6:");
        bracketLabel6.setName("bracketLabel6"); // NOI18N

        annual6Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual6Field.setEnabled(false);
        annual6Field.setName("annual6Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual6}"), annual6Field, BeanProperty.create("value"), "annual6FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount6Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount6Field.setEnabled(false);
        amount6Field.setName("amount6Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount6}"), amount6Field, BeanProperty.create("value"), "amount6FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage6Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage6Field.setEnabled(false);
        percentage6Field.setName("percentage6Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage6}"), percentage6Field, BeanProperty.create("value"), "percentage6FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        bracketLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel7.setText("Bracket 7:");
        bracketLabel7.setName("bracketLabel7"); // NOI18N

        annual7Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual7Field.setEnabled(false);
        annual7Field.setName("annual7Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual7}"), annual7Field, BeanProperty.create("value"), "annual7FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount7Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount7Field.setEnabled(false);
        amount7Field.setName("amount7Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount7}"), amount7Field, BeanProperty.create("value"), "amount7FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage7Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage7Field.setEnabled(false);
        percentage7Field.setName("percentage7Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage7}"), percentage7Field, BeanProperty.create("value"), "percentage7FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // The last row; its label and fields are also the last ones placed in both layout groups
        // below.
        bracketLabel8.setFont(new Font("Calibri", 0, 13)); // NOI18N
        bracketLabel8.setText("Bracket 8:");
        bracketLabel8.setName("bracketLabel8"); // NOI18N

        annual8Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        annual8Field.setEnabled(false);
        annual8Field.setName("annual8Field"); // NOI18N

        // annual8 is the last threshold row; the panel stores whatever eight thresholds are typed
        // and does not compare one row with another.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.annual8}"), annual8Field, BeanProperty.create("value"), "annual8FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        amount8Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amount8Field.setEnabled(false);
        amount8Field.setName("amount8Field"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.amount8}"), amount8Field, BeanProperty.create("value"), "amount8FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        percentage8Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("0.00##"))));
        percentage8Field.setEnabled(false);
        percentage8Field.setName("percentage8Field"); // NOI18N

        // percentage8 is the final binding added; bind() at the end of the method starts all 24.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${taxbracket.percentage8}"), percentage8Field, BeanProperty.create("value"), "percentage8FieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // GroupLayout owns this panel's layout. Every component must be placed in both the
        // horizontal and the vertical group or layout fails, so a new field needs an entry in
        // each.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there are four columns: the bracket labels aligned on their trailing edge,
        // then the annual, fixed-tax and rate columns, each led by its header label and aligned on
        // the leading edge. Fields prefer 120 pixels and may grow to Short.MAX_VALUE, so extra
        // width is shared among the three value columns.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bracketLabel1)
                    .addComponent(bracketLabel2)
                    .addComponent(bracketLabel3)
                    .addComponent(bracketLabel4)
                    .addComponent(bracketLabel5)
                    .addComponent(bracketLabel6)
                    .addComponent(bracketLabel7)
                    .addComponent(bracketLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(annualLabel)
                    .addComponent(annual1Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual2Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual3Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual4Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual5Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual6Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual7Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(annual8Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(amountLabel)
                    .addComponent(amount1Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount2Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount3Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount4Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount5Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount6Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount7Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(amount8Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(percentageLabel)
                    .addComponent(percentage1Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage2Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage3Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage4Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage5Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage6Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage7Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                    .addComponent(percentage8Field, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically the header row comes first, then one baseline-aligned row per bracket with
        // the fields pinned to their preferred height. The closing gap with maximum
        // Short.MAX_VALUE takes any extra height below row 8, which keeps the grid at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(annualLabel)
                    .addComponent(amountLabel)
                    .addComponent(percentageLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel1)
                    .addComponent(annual1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel2)
                    .addComponent(annual2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel3)
                    .addComponent(annual3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel4)
                    .addComponent(annual4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel5)
                    .addComponent(annual5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel6)
                    .addComponent(annual6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel7)
                    .addComponent(annual7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bracketLabel8)
                    .addComponent(annual8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(amount8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentage8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Starts all 24 bindings once they are in the group, so every field is filled from the
        // current Taxbracket in one step.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JFormattedTextField amount1Field;
    /**
     * Fields come in eight triples, annualN, amountN and percentageN, where N is the bracket row
     * and matches the digit in the bound property.
     */
    private JFormattedTextField amount2Field;
    private JFormattedTextField amount3Field;
    private JFormattedTextField amount4Field;
    private JFormattedTextField amount5Field;
    private JFormattedTextField amount6Field;
    private JFormattedTextField amount7Field;
    private JFormattedTextField amount8Field;
    private JLabel amountLabel;
    private JFormattedTextField annual1Field;
    private JFormattedTextField annual2Field;
    private JFormattedTextField annual3Field;
    private JFormattedTextField annual4Field;
    private JFormattedTextField annual5Field;
    private JFormattedTextField annual6Field;
    private JFormattedTextField annual7Field;
    private JFormattedTextField annual8Field;
    private JLabel annualLabel;
    /**
     * Row labels, one per bracket; only their text differs.
     */
    private JLabel bracketLabel1;
    private JLabel bracketLabel2;
    private JLabel bracketLabel3;
    private JLabel bracketLabel4;
    private JLabel bracketLabel5;
    private JLabel bracketLabel6;
    private JLabel bracketLabel7;
    private JLabel bracketLabel8;
    /**
     * Holds the Taxbracket that all 24 binding paths start from and that getEntity and setEntity
     * read and replace.
     */
    private EntityContainer entityContainer;
    private JFormattedTextField percentage1Field;
    private JFormattedTextField percentage2Field;
    private JFormattedTextField percentage3Field;
    private JFormattedTextField percentage4Field;
    private JFormattedTextField percentage5Field;
    private JFormattedTextField percentage6Field;
    private JFormattedTextField percentage7Field;
    private JFormattedTextField percentage8Field;
    private JLabel percentageLabel;
    /**
     * Owns the 24 bindings; it is bound once, at the end of initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
