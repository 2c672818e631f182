/*
 * Edits one Leavebasis record through five numeric fields: level from, level to, years of service,
 * vacation leave and sick leave. Each field displays with the pattern #,##0.00 and is tied by a
 * READ_WRITE binding, through a DoubleConverter, to the matching property of the record held in
 * entityContainer. getEntity and setEntity read or replace that record inside the container, so
 * the bindings made once in initComponents follow each new record. The constructor builds the form
 * before it registers the fields, and every field starts disabled.
 */
package panel;

import converter.DoubleConverter;

import entity.Leavebasis;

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

public class LeaveBasisPanel extends BasePanel {
    
    /**
     * Returns the record from the container the bindings write into, so values already committed
     * from the fields are part of it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getLeavebasis();
    }
    
    /**
     * The cast accepts a Leavebasis or null, and any other object fails with ClassCastException.
     * The record is swapped inside the container because every binding uses entityContainer and
     * the leavebasis path as its source.
     */
    @Override
    public void setEntity(Object entity) {
        this.entityContainer.setLeavebasis((Leavebasis) entity);
    }
    
    /**
     * Creates new form LeaveBasisPanel
     */
    public LeaveBasisPanel() {
        
        // Must run first; the five registrations below pass field references that are null until
        // this call creates them.
        initComponents();

        // All five fields go through addBaseEditableAlways, and none is registered with
        // addBaseEditableOnAdd the way EquipmentPanel registers its code field.
        addBaseEditableAlways(this.levelFromField);
        addBaseEditableAlways(this.levelToField);
        addBaseEditableAlways(this.vlField);
        addBaseEditableAlways(this.slField);
        addBaseEditableAlways(this.yearOfServiceField);
    }

	/**
	 * Creates the widgets, gives each numeric field its formatter and binding, lays out the grid,
	 * and calls bind() last so that every binding added before it becomes active together.
	 */
	private void initComponents() {

		bindingGroup = new BindingGroup();

		entityContainer = new EntityContainer();
		jLabel3 = new JLabel();
		levelFromField = new JFormattedTextField();
		jLabel17 = new JLabel();
		levelToField = new JFormattedTextField();
		jLabel18 = new JLabel();
		yearOfServiceField = new JFormattedTextField();
		vlField = new JFormattedTextField();
		jLabel19 = new JLabel();
		jLabel20 = new JLabel();
		slField = new JFormattedTextField();

		jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel3.setText("Level From:");
		jLabel3.setName("jLabel3"); // NOI18N

		// Each field gets its own formatter built from #,##0.00. For example, 1234.5 displays as
		// 1,234.50, and 0 displays as 0.00.
		levelFromField.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("#,##0.00"))));
		levelFromField.setEnabled(false);
		levelFromField.setName("levelFromField"); // NOI18N

		// Binds the field's value property rather than its text, so the binding sees a new number
		// only after the formatted field commits an edit. This is the only one of the five
		// bindings that is named and that sets null for a null or unreadable source.
		Binding binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty
						.create("${leavebasis.levelFrom}"), levelFromField,
				BeanProperty.create("value"), "sssFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		jLabel17.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel17.setText("Level To:");
		jLabel17.setName("jLabel17"); // NOI18N

		levelToField.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("#,##0.00"))));
		levelToField.setEnabled(false);
		levelToField.setName("levelToField"); // NOI18N

		// This binding and the three after it set no source null or unreadable value and carry no
		// name. Each gets its own DoubleConverter instance.
		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				entityContainer,
				ELProperty.create("${leavebasis.levelTo}"), levelToField,
				BeanProperty.create("value"));
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		jLabel18.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel18.setText("Years of Service:");
		jLabel18.setName("jLabel18"); // NOI18N

		yearOfServiceField.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("#,##0.00"))));
		yearOfServiceField.setEnabled(false);
		yearOfServiceField.setName("yearOfServiceField"); // NOI18N

		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				entityContainer, ELProperty
						.create("${leavebasis.yearOfService}"),
				yearOfServiceField, BeanProperty.create("value"));
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		// vlField is created and bound before its label jLabel19; where it appears on screen is
		// decided only by the layout below.
		vlField.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("#,##0.00"))));
		vlField.setEnabled(false);
		vlField.setName("vlField"); // NOI18N

		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				entityContainer,
				ELProperty.create("${leavebasis.vl}"), vlField,
				BeanProperty.create("value"));
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		jLabel19.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel19.setText("Vacation Leave:");
		jLabel19.setName("jLabel19"); // NOI18N

		jLabel20.setFont(new Font("Calibri", 0, 13)); // NOI18N
		jLabel20.setText("Sick Leave:");
		jLabel20.setName("jLabel20"); // NOI18N

		slField.setFormatterFactory(new DefaultFormatterFactory(
				new NumberFormatter(new DecimalFormat("#,##0.00"))));
		slField.setEnabled(false);
		slField.setName("slField"); // NOI18N

		binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
				entityContainer,
				ELProperty.create("${leavebasis.sl}"), slField,
				BeanProperty.create("value"));
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		// Horizontally there are four columns: left labels, left fields, right labels and right
		// fields. The first two groups are non-resizable, and their children with an unlimited
		// maximum fill the group width, so the three left labels share the width of the widest
		// one. levelFromField asks for a preferred width of 143 and slField for 153. jLabel19 sits
		// after a fixed 9-pixel gap, while jLabel20 uses the related preferred gap.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(jLabel3,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(jLabel17,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(jLabel18,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																levelFromField,
																GroupLayout.DEFAULT_SIZE,
																143,
																Short.MAX_VALUE)
														.addComponent(
																levelToField)
														.addComponent(
																yearOfServiceField))
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addGap(
																				9,
																				9,
																				9)
																		.addComponent(
																				jLabel19,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				jLabel20,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(slField,
																GroupLayout.DEFAULT_SIZE,
																153,
																Short.MAX_VALUE)
														.addComponent(vlField))
										.addContainerGap()));

		// Rows are level from beside vacation leave, then level to beside sick leave, then years
		// of service on its own. The final container gap has an unlimited maximum, so it takes any
		// extra height and keeps the rows at the top.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel3)
														.addComponent(
																levelFromField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(vlField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel19))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																levelToField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel17)
														.addComponent(slField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel20))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																yearOfServiceField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel18))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Must follow every addBinding call above; a binding added to the group after this line
		// would not be activated by this call.
		bindingGroup.bind();
	}

	// Variables declaration - do not modify
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;
	private JLabel jLabel20;
	private JLabel jLabel3;
	private JFormattedTextField levelFromField;
	private JFormattedTextField levelToField;
	private JFormattedTextField slField;
	private JFormattedTextField vlField;
	private JFormattedTextField yearOfServiceField;
	/**
	 * Kept as a field so the five bindings stay reachable after construction.
	 */
	private BindingGroup bindingGroup;
	// End of variables declaration
	private EntityContainer entityContainer;
}
