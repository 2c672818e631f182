/*
 * Shows one Shift in a form and writes the user's edits back into it. Each field is bound
 * READ_WRITE to a property below entityContainer's shift. The four time fields parse and display
 * HH:mm and pass through timeConverter, which turns the parsed Date into java.sql.Time for the
 * entity. Hours and break pass through DoubleConverter, the two checkboxes bind their selected
 * state, and status passes through statusConverter. initComponents builds everything and binds the
 * group at its end. The constructor then registers the code field as editable on add and the
 * others as editable always.
 */
package panel;

import converter.DoubleConverter;

import entity.Shift;

import java.sql.Time;
import java.util.Date;

import org.jdesktop.beansbinding.Converter;

/**
 * Edits a Shift through bindings on entityContainer: code, the two in/out pairs (HH:mm), hours,
 * break, paid break, graveyard and status. Setting a time makes the Shift recompute its hours and
 * break, which the bound fields then show.
 */
public class ShiftPanel extends BasePanel {

    /**
     * The time fields hold a java.util.Date on 1970-01-01; the entity holds java.sql.Time.
     */
    private final Converter timeConverter = new Converter() {
        // Entity to field: a Time is already a Date, so the DateFormatter can display it
        // unchanged. A stored 08:30 shows as 08:30.
        @Override
        public Object convertForward(Object value) {
            return value;
        }

        // Field to entity: keeps the epoch milliseconds and wraps them as a Time. Typing 17:45
        // parses to 17:45 on 1970-01-01 in the default zone and becomes a Time at that same
        // instant. Null stays null, and a value that is not a Date throws ClassCastException.
        @Override
        public Object convertReverse(Object value) {
            return value == null ? null : new Time(((Date) value).getTime());
        }
    };

    /**
     * Field initializers, timeConverter among them, run before this body, so the converter already
     * exists when initComponents hands it to the time bindings. initComponents must also come
     * before the addBase calls, which take the fields it creates.
     */
    public ShiftPanel() {
        initComponents();

        // The code is editable only while adding. The rest is editable always.
        addBaseEditableOnAdd(shiftCodeField);
        addBaseEditableAlways(in1Field);
        addBaseEditableAlways(out1Field);
        addBaseEditableAlways(in2Field);
        addBaseEditableAlways(out2Field);
        addBaseEditableAlways(hoursField);
        addBaseEditableAlways(breakTimeField);
        addBaseEditableAlways(paidBreakField);
        addBaseEditableAlways(graveyardField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Reads the Shift from entityContainer. The READ_WRITE bindings have written committed edits
     * into it, including times converted to Time.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getShift();
    }

    /**
     * The cast means any object that is not a Shift throws ClassCastException, while null passes
     * through the cast. The bindings reach the object through the shift path.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setShift((Shift) object);
    }

    /**
     * Creates the widgets and one binding per field to entityContainer's shift, sets up a
     * four-column layout, and calls bind() last so that every binding is added before any takes
     * effect.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    org.jdesktop.beansbinding.Binding binding;
    // A single group collects every binding so the one bind() call at the end activates them
    // together.
    bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

    // This has to exist before the createAutoBinding calls, because every binding uses it as its
    // source.
    entityContainer = new EntityContainer();
    jLabel1 = new javax.swing.JLabel();
    shiftCodeField = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    in1Field = new javax.swing.JFormattedTextField();
    jLabel3 = new javax.swing.JLabel();
    out1Field = new javax.swing.JFormattedTextField();
    jLabel4 = new javax.swing.JLabel();
    in2Field = new javax.swing.JFormattedTextField();
    jLabel5 = new javax.swing.JLabel();
    out2Field = new javax.swing.JFormattedTextField();
    jLabel7 = new javax.swing.JLabel();
    hoursField = new javax.swing.JFormattedTextField();
    jLabel8 = new javax.swing.JLabel();
    breakTimeField = new javax.swing.JFormattedTextField();
    paidBreakField = new javax.swing.JCheckBox();
    graveyardField = new javax.swing.JCheckBox();
    jLabel6 = new javax.swing.JLabel();
    statusField = new javax.swing.JComboBox();

    // Font style 0 is Font.PLAIN at 13 points. It is set on the labels, the code field, the
    // checkboxes and the combo.
    jLabel1.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel1.setText("Code:");
    jLabel1.setName("jLabel1"); // NOI18N

    shiftCodeField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    shiftCodeField.setEnabled(false);
    shiftCodeField.setName("shiftCodeField"); // NOI18N

    // Copies shift.shiftCode into the text and copies typed text back into shiftCode.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.shiftCode}"), shiftCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"), "shiftCodeFieldText");
    // A null or unreadable code, such as when no shift is set, shows as empty text.
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    jLabel2.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel2.setText("In 1:");
    jLabel2.setName("jLabel2"); // NOI18N

    // HH:mm is 24-hour, so 8:05 in the evening is entered as 20:05. Parsing sets only the hour and
    // minute, which leaves the date at 1970-01-01, the form timeConverter passes on.
    in1Field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("HH:mm"))));
    in1Field.setEnabled(false);
    in1Field.setName("in1Field"); // NOI18N

    // Bound to value, so in1 changes only when the field commits a parsed time, and timeConverter
    // turns that time into a Time.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.in1}"), in1Field, org.jdesktop.beansbinding.BeanProperty.create("value"), "in1FieldValue");
    // A null or unreadable in1 clears the field.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(timeConverter);
    bindingGroup.addBinding(binding);

    jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel3.setText("Out 1:");
    jLabel3.setName("jLabel3"); // NOI18N

    // Same HH:mm formatter as in1Field, here for the first out time.
    out1Field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("HH:mm"))));
    out1Field.setEnabled(false);
    out1Field.setName("out1Field"); // NOI18N

    // Same value binding, null handling and timeConverter as in1, aimed at shift.out1.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.out1}"), out1Field, org.jdesktop.beansbinding.BeanProperty.create("value"), "out1FieldValue");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(timeConverter);
    bindingGroup.addBinding(binding);

    jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel4.setText("In 2:");
    jLabel4.setName("jLabel4"); // NOI18N

    // Same HH:mm formatter as the first pair, here for the second in time.
    in2Field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("HH:mm"))));
    in2Field.setEnabled(false);
    in2Field.setName("in2Field"); // NOI18N

    // Same value binding and timeConverter as in1, aimed at shift.in2.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.in2}"), in2Field, org.jdesktop.beansbinding.BeanProperty.create("value"), "in2FieldValue");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(timeConverter);
    bindingGroup.addBinding(binding);

    jLabel5.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel5.setText("Out 2:");
    jLabel5.setName("jLabel5"); // NOI18N

    // Same HH:mm formatter, here for the second out time.
    out2Field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(new java.text.SimpleDateFormat("HH:mm"))));
    out2Field.setEnabled(false);
    out2Field.setName("out2Field"); // NOI18N

    // Same value binding and timeConverter, aimed at shift.out2.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.out2}"), out2Field, org.jdesktop.beansbinding.BeanProperty.create("value"), "out2FieldValue");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(timeConverter);
    bindingGroup.addBinding(binding);

    jLabel7.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel7.setText("Hours:");
    jLabel7.setName("jLabel7"); // NOI18N

    // "#,##0.00" always shows two decimals, so 7.5 hours displays as 7.50 and 1234.5 displays as
    // 1,234.50.
    hoursField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
    hoursField.setEnabled(false);
    hoursField.setName("hoursField"); // NOI18N

    // Hours follow the times, but stay editable: a zero-hour shift (e.g. REST) is set here.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.hours}"), hoursField, org.jdesktop.beansbinding.BeanProperty.create("value"), "hoursFieldValue");
    // A separate DoubleConverter instance converts between the field's number and the hours
    // property.
    binding.setConverter(new DoubleConverter());
    bindingGroup.addBinding(binding);

    jLabel8.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel8.setText("Break:");
    jLabel8.setName("jLabel8"); // NOI18N

    // Same two-decimal pattern as hoursField, so a one-hour break shows as 1.00 and half an hour
    // as 0.50.
    breakTimeField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
    breakTimeField.setEnabled(false);
    breakTimeField.setName("breakTimeField"); // NOI18N

    // Bound to value, so breakTime receives a number only when the field commits, and
    // DoubleConverter handles the conversion.
    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.breakTime}"), breakTimeField, org.jdesktop.beansbinding.BeanProperty.create("value"), "breakTimeFieldValue");
    binding.setConverter(new DoubleConverter());
    bindingGroup.addBinding(binding);

    paidBreakField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    paidBreakField.setText("Paid Break");
    paidBreakField.setEnabled(false);
    paidBreakField.setName("paidBreakField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.paidBreak}"), paidBreakField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "paidBreakFieldSelected");
    // A null or unreadable paidBreak shows the box unchecked.
    binding.setSourceNullValue(false);
    binding.setSourceUnreadableValue(false);
    bindingGroup.addBinding(binding);

    graveyardField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    graveyardField.setText("Graveyard");
    graveyardField.setEnabled(false);
    graveyardField.setName("graveyardField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.graveyard}"), graveyardField, org.jdesktop.beansbinding.BeanProperty.create("selected"), "graveyardFieldSelected");
    // A null or unreadable graveyard shows the box unchecked, the same as paidBreak.
    binding.setSourceNullValue(false);
    binding.setSourceUnreadableValue(false);
    bindingGroup.addBinding(binding);

    jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jLabel6.setText("Status:");
    jLabel6.setName("jLabel6"); // NOI18N

    statusField.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    // The combo's list model comes from statusConverter, so the items shown and the values the
    // converter handles share one source.
    statusField.setModel(statusConverter.getModel());
    statusField.setEnabled(false);
    statusField.setName("statusField"); // NOI18N

    binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${shift.status}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
    // A null or unreadable status gives a null selectedItem, so no item is selected.
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    binding.setConverter(statusConverter);
    bindingGroup.addBinding(binding);

    // Four columns from left to right: the in labels, the in fields, the out labels and the out
    // fields. in1Field and out1Field prefer a width of 150 and set the width of their columns. The
    // two checkboxes sit side by side under the out fields.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel1)
          .addComponent(jLabel2)
          .addComponent(jLabel4)
          .addComponent(jLabel7)
          .addComponent(jLabel6))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(shiftCodeField)
          .addComponent(in1Field, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
          .addComponent(in2Field)
          .addComponent(hoursField)
          .addComponent(statusField, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel3)
          .addComponent(jLabel5)
          .addComponent(jLabel8))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(out1Field, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
          .addComponent(out2Field)
          .addComponent(breakTimeField)
          .addGroup(layout.createSequentialGroup()
            .addComponent(paidBreakField)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(graveyardField)))
        .addContainerGap())
    );
    // Five rows, each aligned on the baseline across both column pairs. The status row also
    // carries the two checkboxes, and the closing gap takes any spare height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(shiftCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(in1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2)
          .addComponent(out1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel3))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(in2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4)
          .addComponent(out2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel5))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(hoursField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel7)
          .addComponent(breakTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel8))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(statusField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel6)
          .addComponent(paidBreakField)
          .addComponent(graveyardField))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Runs after every addBinding call, so all the bindings start together and copy the current
    // shift into the fields.
    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JFormattedTextField breakTimeField;
  /**
   * The source object of every binding in this panel, holding the Shift being edited.
   */
  private EntityContainer entityContainer;
  private javax.swing.JCheckBox graveyardField;
  private javax.swing.JFormattedTextField hoursField;
  private javax.swing.JFormattedTextField in1Field;
  private javax.swing.JFormattedTextField in2Field;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JFormattedTextField out1Field;
  private javax.swing.JFormattedTextField out2Field;
  private javax.swing.JCheckBox paidBreakField;
  private javax.swing.JTextField shiftCodeField;
  private javax.swing.JComboBox statusField;
  /**
   * Holds every binding in the panel and is bound once, at the end of initComponents.
   */
  private org.jdesktop.beansbinding.BindingGroup bindingGroup;
  // End of variables declaration//GEN-END:variables
}
