/*
 * Builds a Swing form for editing a Level record. Text fields, a combo box and formatted number
 * fields are each tied by a read-write Beans Binding to a property path under entityContainer's
 * level. setEntity places a Level into that container and getEntity reads it back, so the form and
 * the record stay linked through the bindings rather than through copy-in and copy-out code.
 * initComponents must run first: it builds every component, registers its binding and binds the
 * group last. The constructor then registers the inputs with BasePanel's editability helpers and
 * hides the sub-panel of amount and ratio fields.
 */
package panel;

import converter.ConfiConverter;
import converter.DoubleConverter;

import entity.Level;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Exposes its entity as a plain Object, so callers must pass a Level to setEntity. floatConverter,
 * used by the ratio bindings, is not declared in this class and so comes from BasePanel.
 */
public class LevelPanel extends BasePanel {

	/**
	 * Raw JComboBox whose model comes from one ConfiConverter instance. Its selected item is
	 * converted to and from level.confi by a second ConfiConverter instance.
	 */
	private JComboBox confiField;
	/**
	 * Source object for every binding: each binding path starts with level on this object, so the
	 * Level held here is the one the whole form reads and writes.
	 */
	private EntityContainer entityContainer;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JTextField levelCodeField;
	private JTextField levelNameField;
	/**
	 * Amount fields (sss, philhealth, pagibig, single to single4) use a two-decimal pattern. The
	 * ratio fields (sssRatio, philhealthRatio, pagibigRatio, taxRatio) use a percent format, as
	 * set up in initComponents.
	 */
	private JFormattedTextField pagibigField;
	private JFormattedTextField pagibigRatioField;
	private JPanel panel;
	private JFormattedTextField philhealthField;
	private JFormattedTextField philhealthRatioField;
	private JFormattedTextField single1Field;
	private JFormattedTextField single2Field;
	private JFormattedTextField single3Field;
	private JFormattedTextField single4Field;
	private JFormattedTextField singleField;
	private JFormattedTextField sssField;
	private JFormattedTextField sssRatioField;
	private JFormattedTextField taxRatioField;
	/**
	 * Holds every binding created in initComponents. None of them is active until bind() runs at
	 * the end of that method.
	 */
	private BindingGroup bindingGroup;

	/**
	 * initComponents must come first, because the registrations below pass component fields that
	 * stay null until it assigns them.
	 */
	public LevelPanel() {
		initComponents();
		
		// Only the level code goes to the on-add registry; the other fourteen inputs go to the
		// always registry. What each registry does with its components is decided in BasePanel.
		addBaseEditableOnAdd(levelCodeField);
		addBaseEditableAlways(confiField);
		addBaseEditableAlways(levelNameField);
		addBaseEditableAlways(sssField);
		addBaseEditableAlways(philhealthField);
		addBaseEditableAlways(pagibigField);
		addBaseEditableAlways(sssRatioField);
		addBaseEditableAlways(philhealthRatioField);
		addBaseEditableAlways(pagibigRatioField);
		addBaseEditableAlways(singleField);
		addBaseEditableAlways(single1Field);
		addBaseEditableAlways(single2Field);
		addBaseEditableAlways(single3Field);
		addBaseEditableAlways(single4Field);
		addBaseEditableAlways(taxRatioField);
		
		// Hides the sub-panel holding the SSS, Philhealth, Pag-ibig, tax and S/M fields.
		// GroupLayout honors visibility by default, so the hidden panel takes no space. Its fields
		// stay bound, so they keep tracking the Level even while unseen.
		panel.setVisible(false);
	}
	
	@Override
	public Object getEntity() {
		return entityContainer.getLevel();
	}

	@Override
	public void setEntity(Object entity) {
		// Casts without a check, so any argument that is not a Level fails with
		// ClassCastException. A null passes the cast and reaches setLevel. Because every binding
		// reads through this container's level property, this one call is what feeds the whole
		// form.
		entityContainer.setLevel((Level)entity);
		
	}

	/**
	 * Creates all components, then configures each one in turn (font, disabled state, name and
	 * binding). It then lays out the sub-panel and the outer panel, and binds the group last.
	 */
	private void initComponents() {
	
		bindingGroup = new BindingGroup();
		// Created before any binding, because each createAutoBinding call below takes it as the
		// source object.
		entityContainer = new EntityContainer();
		levelNameField = new JTextField();
		jLabel2 = new JLabel();
		jLabel1 = new JLabel();
		levelCodeField = new JTextField();
		confiField = new JComboBox<>();
		jLabel6 = new JLabel();
		panel = new JPanel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		sssRatioField = new JFormattedTextField();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		philhealthRatioField = new JFormattedTextField();
		pagibigRatioField = new JFormattedTextField();
		jLabel15 = new JLabel();
		single1Field = new JFormattedTextField();
		sssField = new JFormattedTextField();
		jLabel3 = new JLabel();
		single2Field = new JFormattedTextField();
		single3Field = new JFormattedTextField();
		philhealthField = new JFormattedTextField();
		single4Field = new JFormattedTextField();
		pagibigField = new JFormattedTextField();
		taxRatioField = new JFormattedTextField();
		jLabel4 = new JLabel();
		jLabel16 = new JLabel();
		jLabel5 = new JLabel();
		singleField = new JFormattedTextField();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		

		/* levelNameField */
		levelNameField.setFont(new Font("Calibri", 0, 13));
		// Starts disabled, like every input in this method; no code in this class enables any of
		// them.
		levelNameField.setEnabled(false);
		// Component names repeat the field names, so code can find a component through getName.
		levelNameField.setName("levelNameField");
		// READ_WRITE syncs both ways: levelName on the current Level fills the field, and the
		// field's text property writes back when the field loses focus or fires its action. No
		// null or unreadable values are set for this binding or the level code one, unlike the
		// bindings further down.
		Binding binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty
						.create("${level.levelName}"),
				levelNameField, BeanProperty.create("text"));
		// The single local binding variable is reused for every binding. Each binding must be
		// added to the group before the variable is reassigned, or that binding is never bound.
		bindingGroup.addBinding(binding);

		/* jLabel2 */
		jLabel2.setFont(new Font("Calibri", 0, 13));
		// Font style 0 is Font.PLAIN at 13 points; if Calibri is not installed, Java falls back to
		// a default font. Only the code and name fields, their labels, the Confi Rank label and
		// the four row labels set it. The combo box, the sub-panel fields and the column headers
		// keep the look-and-feel font.
		jLabel2.setText("Level Name :");
		jLabel2.setName("jLabel2");

		/* jLabel1 */
		jLabel1.setFont(new Font("Calibri", 0, 13));
		jLabel1.setText("Level Code :");
		jLabel1.setName("jLabel1");

		/* levelCodeField */
		levelCodeField.setFont(new Font("Calibri", 0, 13));
		levelCodeField.setEnabled(false);
		levelCodeField.setName("levelCodeField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.levelCode}"), levelCodeField,
				BeanProperty.create("text"));
		bindingGroup.addBinding(binding);

		/* confiField */
		confiField.setModel(new ConfiConverter().getModel());
		// Unlike the text fields, the combo box's model is filled before its binding is made, so
		// the converted level.confi value has items to match against.
		confiField.setEnabled(false);
		confiField.setName("confiField");
		// Named binding, so the group can look it up by this name; the two text bindings above are
		// unnamed.
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.confi}"), confiField,
				BeanProperty.create("selectedItem"), "confiFieldSelectedItem");
		// A null confi on the Level, or an unreadable path such as a null level, puts null in the
		// combo box selection instead of leaving the previous choice showing.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		// Converters must be set before bindingGroup.bind(), because Beans Binding rejects changes
		// to a bound binding with IllegalStateException.
		binding.setConverter(new ConfiConverter());
		bindingGroup.addBinding(binding);

		/* jLabel6 */
		jLabel6.setFont(new Font("Calibri", 0, 13));
		jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel6.setText("Confi Rank:");
		jLabel6.setName("jLabel6");

		/* panel */
		panel.setName("panel");

		/* jLabel10 */
		jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
		// Column headers for the S/M row: S/M/W over singleField, S1/M1 to S4/M4 over single1Field
		// to single4Field, and Ratio over taxRatioField, as they are paired in the layout.
		jLabel10.setText("S3/M3");
		jLabel10.setName("jLabel10");

		/* jLabel11 */
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setText("S4/M4");
		jLabel11.setName("jLabel11");

		/* jLabel12 */
		jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel12.setText("Ratio");
		jLabel12.setName("jLabel12");

		/* sssRatioField */
		sssRatioField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(NumberFormat
								.getPercentInstance())));
		// The percent format shows the stored fraction times 100 with no decimals: 0.05 shows as
		// 5%, and 0.125 shows as 12% after half-even rounding. Typed text must keep the % sign to
		// parse. Text that fails to parse is reverted on focus loss under the default
		// commit-or-revert policy.
		sssRatioField.setEnabled(false);
		sssRatioField.setName("sssRatioField");
		binding = Bindings
				.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
						entityContainer,
						ELProperty.create("${level.sssRatio}"),
						sssRatioField,
						BeanProperty.create("value"),
						"sssRatioFieldValue");
		// As with the combo box, a null ratio or an unreadable level path empties the field rather
		// than keeping the last value shown.
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		// One inherited floatConverter instance serves all four ratio bindings, while each amount
		// binding below gets its own new DoubleConverter.
		binding.setConverter(floatConverter);
		bindingGroup.addBinding(binding);

		/* jLabel13 */
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Ratio:");
		jLabel13.setName("jLabel13");

		/* jLabel14 */
		jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel14.setText("Ratio:");
		jLabel14.setName("jLabel14");

		/* philhealthRatioField */
		philhealthRatioField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(NumberFormat
								.getPercentInstance())));
		philhealthRatioField.setEnabled(false);
		philhealthRatioField
				.setName("philhealthRatioField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.philhealthRatio}"),
				philhealthRatioField, BeanProperty.create("value"),
				"philhealthRatioFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(floatConverter);
		bindingGroup.addBinding(binding);

		/* pagibigRatioField */
		pagibigRatioField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(NumberFormat
								.getPercentInstance())));
		pagibigRatioField.setEnabled(false);
		pagibigRatioField
				.setName("pagibigRatioField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.pagibigRatio}"),
				pagibigRatioField, BeanProperty.create("value"),
				"pagibigRatioFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(floatConverter);
		bindingGroup.addBinding(binding);

		/* jLabel15 */
		jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel15.setText("Ratio:");
		jLabel15.setName("jLabel15");

		/* single1Field */
		single1Field
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		// The pattern always shows two decimals and groups thousands: 1234.5 shows as 1,234.50 and
		// 0 as 0.00, using the default locale's separators. Display rounds to two places, but
		// parsing keeps any extra decimals that were typed.
		single1Field.setEnabled(false);
		single1Field.setName("single1Field");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.single1}"), single1Field,
				BeanProperty.create("value"), "single1FieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		// Converts between the number held by the formatted field and the type of the Level's
		// single1 property.
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* sssField */
		sssField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		sssField.setEnabled(false);
		sssField.setName("sssField");
		// The SSS amount field is bound to kpiAmount1; philhealthField and pagibigField follow the
		// same scheme with kpiAmount2 and kpiAmount3.
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.kpiAmount1}"), sssField,
				BeanProperty.create("value"), "sssFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* jLabel3 */
		jLabel3.setFont(new Font("Calibri", 0, 13));
		jLabel3.setText("SSS:");
		jLabel3.setName("jLabel3");

		/* single2Field */
		single2Field
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		single2Field.setEnabled(false);
		single2Field.setName("single2Field");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.single2}"), single2Field,
				BeanProperty.create("value"), "single2FieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* single3Field */
		single3Field
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		single3Field.setEnabled(false);
		single3Field.setName("single3Field");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.single3}"), single3Field,
				BeanProperty.create("value"), "single3FieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* philhealthField */
		philhealthField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		philhealthField.setEnabled(false);
		philhealthField.setName("philhealthField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.kpiAmount2}"), philhealthField,
				BeanProperty.create("value"), "philhealthFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* single4Field */
		single4Field
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		single4Field.setEnabled(false);
		single4Field.setName("single4Field");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.single4}"), single4Field,
				BeanProperty.create("value"), "single4FieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* pagibigField */
		pagibigField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		pagibigField.setEnabled(false);
		pagibigField.setName("pagibigField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.kpiAmount3}"), pagibigField,
				BeanProperty.create("value"), "pagibigFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* taxRatioField */
		taxRatioField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(NumberFormat
								.getPercentInstance())));
		// Same percent format and shared converter as the three ratio fields above, bound to
		// level.taxRatio. In the layout it sits in the last column of the S/M row, under the Ratio
		// header.
		taxRatioField.setEnabled(false);
		taxRatioField.setName("taxRatioField");
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.taxRatio}"),
				taxRatioField, BeanProperty.create("value"),
				"taxRatioFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(floatConverter);
		bindingGroup.addBinding(binding);

		/* jLabel4 */
		jLabel4.setFont(new Font("Calibri", 0, 13));
		jLabel4.setText("Philhealth:");
		jLabel4.setName("jLabel4");

		/* jLabel16 */
		jLabel16.setFont(new Font("Calibri", 0, 13));
		jLabel16.setText("Tax:");
		jLabel16.setName("jLabel16");

		/* jLabel5 */
		jLabel5.setFont(new Font("Calibri", 0, 13));
		jLabel5.setText("Pag-ibig:");
		jLabel5.setName("jLabel5");

		/* singleField */
		singleField
				.setFormatterFactory(new DefaultFormatterFactory(
						new NumberFormatter(new DecimalFormat("#,##0.00"))));
		singleField.setEnabled(false);
		singleField.setName("singleField");
		// Bound to level.single; together with single1Field to single4Field it forms the row under
		// the S/M/W to S4/M4 headers.
		binding = Bindings.createAutoBinding(
				AutoBinding.UpdateStrategy.READ_WRITE, entityContainer,
				ELProperty.create("${level.single}"), singleField,
				BeanProperty.create("value"), "singleFieldValue");
		binding.setSourceNullValue(null);
		binding.setSourceUnreadableValue(null);
		binding.setConverter(new DoubleConverter());
		bindingGroup.addBinding(binding);

		/* jLabel7 */
		jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel7.setText("S/M/W");
		jLabel7.setName("jLabel7");

		/* jLabel8 */
		jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel8.setText("S1/M1");
		jLabel8.setName("jLabel8");
		
		/* jLabel9 */
		jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel9.setText("S2/M2");
		jLabel9.setName("jLabel9");

		// Each sub-panel component must appear in both the horizontal and the vertical group, or
		// GroupLayout throws IllegalStateException when it lays the panel out.
		GroupLayout panelLayout = new GroupLayout(panel);
		panel.setLayout(panelLayout);
		// After a 1-pixel left gap come two blocks. The first has right-aligned row labels, the
		// amount fields, a 50 gap, a 62-wide Ratio: label and the ratio fields. jLabel14 shares
		// the SSS row's column here, so the Philhealth row uses a 112 gap (50 plus 62) to end its
		// ratio field where the others end. The second block starts 66 pixels in and holds six
		// columns, each a header over a field, preferred 100 wide and able to grow.
		panelLayout
				.setHorizontalGroup(panelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								panelLayout
										.createSequentialGroup()
										.addGap(1, 1, 1)
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																panelLayout
																		.createSequentialGroup()
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								jLabel3)
																						.addComponent(
																								jLabel4)
																						.addComponent(
																								jLabel5)
																						.addComponent(
																								jLabel16))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addGroup(
																								GroupLayout.Alignment.TRAILING,
																								panelLayout
																										.createSequentialGroup()
																										.addComponent(
																												pagibigField)
																										.addGap(50,
																												50,
																												50)
																										.addComponent(
																												jLabel15,
																												GroupLayout.PREFERRED_SIZE,
																												62,
																												GroupLayout.PREFERRED_SIZE))
																						.addGroup(
																								panelLayout
																										.createSequentialGroup()
																										.addComponent(
																												sssField)
																										.addGap(50,
																												50,
																												50)
																										.addGroup(
																												panelLayout
																														.createParallelGroup(
																																GroupLayout.Alignment.TRAILING)
																														.addComponent(
																																jLabel13,
																																GroupLayout.PREFERRED_SIZE,
																																62,
																																GroupLayout.PREFERRED_SIZE)
																														.addComponent(
																																jLabel14,
																																GroupLayout.PREFERRED_SIZE,
																																62,
																																GroupLayout.PREFERRED_SIZE)))
																						.addGroup(
																								panelLayout
																										.createSequentialGroup()
																										.addComponent(
																												philhealthField)
																										.addGap(112,
																												112,
																												112)))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								philhealthRatioField,
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								pagibigRatioField,
																								GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								sssRatioField,
																								GroupLayout.Alignment.TRAILING)))
														.addGroup(
																panelLayout
																		.createSequentialGroup()
																		.addGap(66,
																				66,
																				66)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								singleField,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								jLabel7,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabel8,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								single1Field,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabel9,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								single2Field,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabel10,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								single3Field,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabel11,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								single4Field,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabel12,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE)
																						.addComponent(
																								taxRatioField,
																								GroupLayout.Alignment.TRAILING,
																								GroupLayout.DEFAULT_SIZE,
																								100,
																								Short.MAX_VALUE))))
										.addContainerGap()));
		// Rows top to bottom: SSS, Philhealth and Pag-ibig, each with its label, amount, Ratio:
		// label and ratio field on one baseline, then the header row, then the single fields with
		// taxRatioField and the Tax: label. Fields keep their preferred height, and the final
		// container gap can stretch without limit, so extra height collects at the bottom.
		panelLayout
				.setVerticalGroup(panelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								panelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(sssField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel3)
														.addComponent(
																sssRatioField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel13))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																philhealthField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel4)
														.addComponent(
																philhealthRatioField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel14))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																pagibigField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel5)
														.addComponent(
																pagibigRatioField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel15))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jLabel7)
														.addComponent(jLabel8)
														.addComponent(jLabel9)
														.addComponent(jLabel10)
														.addComponent(jLabel11)
														.addComponent(jLabel12))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																singleField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																single1Field,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																single2Field,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																single3Field,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																single4Field,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																taxRatioField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel16))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Outer layout: level code, the Confi Rank label and the combo box share the first row,
		// the level name fills the second row, and the sub-panel spans the full width below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// levelCodeField prefers 246 pixels and confiField 266, with a 50 gap between them. Both
		// can grow, and confiField's minimum of 0 lets it shrink to nothing when space is short.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGroup(layout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(
										layout.createSequentialGroup()
												.addContainerGap()
												.addGroup(layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(jLabel2)
														.addComponent(jLabel1))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																layout.createSequentialGroup()
																		.addComponent(
																				levelCodeField,
																				GroupLayout.DEFAULT_SIZE,
																				246,
																				Short.MAX_VALUE)
																		.addGap(50, 50, 50)
																		.addComponent(jLabel6)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				confiField,
																				0,
																				266,
																				Short.MAX_VALUE))
														.addComponent(
																levelNameField)))
								.addGroup(
										layout.createSequentialGroup()
												.addContainerGap()
												.addComponent(panel,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)))
						.addContainerGap()));
		// The sub-panel is held at its preferred height. Since the constructor hides it,
		// GroupLayout skips it and the visible form ends after the level name row.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(levelCodeField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel1)
										.addComponent(confiField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel6))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(levelNameField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel2,
												GroupLayout.PREFERRED_SIZE, 17,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(panel, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// Activates every binding at once, after all converters and null values are set. Whatever
		// entityContainer holds at this point is copied into the fields, and later setting changes
		// on these bindings are refused.
		bindingGroup.bind();
	}
	

}
