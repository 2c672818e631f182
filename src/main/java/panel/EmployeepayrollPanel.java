/*
 * Builds a Swing form that edits one employee's government numbers, bank and pay details,
 * contribution amounts and earlier non-taxable amounts through two-way Beans Binding. setEntity
 * hands an Employee to entityContainer, every binding reads and writes a path under its employee
 * property, and getEntity returns that same object, so edits reach the entity through the bindings
 * rather than by explicit copying. initComponents must run first: it creates every component,
 * registers each binding in bindingGroup and starts them all with one bind() call at its end. The
 * constructor then registers every input with BasePanel, applies patterns to four identifier
 * fields and hides the contributions panel, while showData toggles the salary block.
 */
package panel;

import control.TextFieldFormatter;

import converter.DoubleConverter;
import converter.RateTypeConverter;

import entity.Employee;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

/**
 * Extends BasePanel and backs its getEntity and setEntity with the Employee held in
 * entityContainer; the four titled sections are laid out side by side, and the salary block and
 * the contributions section can be hidden without touching their bindings.
 */
public class EmployeepayrollPanel extends BasePanel {

    /**
     * Plain text field two-way bound to employee.bankAccountNo; a null account number shows as an
     * empty field.
     */
    private JTextField accountNoField;
    private JFormattedTextField addColaField;
    private JLabel addColaLabel;
    /**
     * Lookup component bound through its entity property rather than any text, so a null bank code
     * stays null on the component instead of turning into an empty string.
     */
    private BaseLookup bankCodeField;
    private JFormattedTextField colaField;
    private JLabel colaLabel;
    /**
     * Formatted field bound through DoubleConverter to employee.declaredSalary; it sits inside
     * salaryPanel and so disappears whenever showData(false) is called.
     */
    private JFormattedTextField declaredSalary;
    /**
     * Source object for every binding in bindingGroup; each EL path starts at its employee
     * property, so replacing the employee here is how setEntity points all fields at another
     * record.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Contributions section holding the SSS, Pagibig and Philhealth amount fields; the constructor
     * hides it, yet its three bindings are bound like all the others.
     */
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JFormattedTextField pagibigContributionField;
    private JTextField pagibigNoField;
    /**
     * Nested panel holding basic pay, declared salary and the allowance field, toggled as one unit
     * by showData.
     */
    private JPanel salaryPanel;
    /**
     * Raw JComboBox whose model holds String items, so the bound employee.payLevelString must
     * equal one of those strings exactly to show as selected.
     */
    private JComboBox payLevelField;
    /**
     * Combo whose items come from one RateTypeConverter and whose selected item passes through
     * another RateTypeConverter on its way to and from employee.payType.
     */
    private JComboBox payTypeField;
    private JFormattedTextField philhealthContributionField;
    private JTextField philhealthNoField;
    private JFormattedTextField prev13thMonthField;
    private JFormattedTextField prevDeMinimisField;
    private JFormattedTextField prevOtherField;
    private JFormattedTextField prevUnionField;
    private JTextField rtnField;
    private JFormattedTextField salaryField;
    private JFormattedTextField sssContributionField;
    private JTextField sssNoField;
    private JTextField taxCodeField;
    private JTextField tinField;
    /**
     * Collects every binding made in initComponents; none of them syncs anything until the single
     * bind() call at the end of that method.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * initComponents has to run first because every field is null until it creates them;
     * registering or formatting a field before that would hand null to addBaseEditableAlways or
     * TextFieldFormatter.
     */
    public EmployeepayrollPanel() {
        initComponents();
        // Every one of the twenty-one input components declared in this class is registered,
        // including the hidden contribution fields and those inside salaryPanel, so visibility
        // does not decide which inputs BasePanel receives.
        addBaseEditableAlways(sssNoField);
        addBaseEditableAlways(pagibigNoField);
        addBaseEditableAlways(philhealthNoField);
        addBaseEditableAlways(tinField);
        addBaseEditableAlways(payTypeField);
        addBaseEditableAlways(declaredSalary);
        addBaseEditableAlways(bankCodeField);
        addBaseEditableAlways(accountNoField);
        addBaseEditableAlways(salaryField);
        addBaseEditableAlways(colaField);
        addBaseEditableAlways(addColaField);
        addBaseEditableAlways(sssContributionField);
        addBaseEditableAlways(pagibigContributionField);
        addBaseEditableAlways(philhealthContributionField);
        addBaseEditableAlways(payLevelField);
        addBaseEditableAlways(prev13thMonthField);
        addBaseEditableAlways(prevDeMinimisField);
        addBaseEditableAlways(prevUnionField);
        addBaseEditableAlways(prevOtherField);
        addBaseEditableAlways(rtnField);
        addBaseEditableAlways(taxCodeField);
        
        // Patterns go only to the four government-number text fields; the pattern strings hold 10,
        // 12, 12 and 12 '#' characters respectively, grouped by dashes.
        TextFieldFormatter tf = new TextFieldFormatter();
        tf.format(sssNoField, "##-#######-#");
        tf.format(philhealthNoField, "##-#########-#");
        tf.format(pagibigNoField, "####-####-####");
        tf.format(tinField, "###-###-###-###");
        
        // Hiding happens after initComponents has built the layout; GroupLayout leaves invisible
        // components out by default, so the other three sections share the width that jPanel3
        // would have taken.
        jPanel3.setVisible(false);
    }

    /**
     * Returns the Employee currently held by entityContainer, which is the same object the
     * READ_WRITE bindings write into, so the caller sees an edit once its binding has pushed the
     * field's value back to the source.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getEmployee();
    }

    /**
     * The cast throws ClassCastException for any argument that is neither an Employee nor null.
     * Fields follow the new employee through their employee paths only if EntityContainer reports
     * the change, because auto bindings refresh from property-change events.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setEmployee((Employee) entity);
    }

    /**
     * Each input follows the same steps: create and style the component, build a READ_WRITE
     * binding from an employee path on entityContainer, choose what the field shows for a null or
     * unreadable source, attach a converter for the numeric and pay-type fields, then add the
     * binding to bindingGroup. Section layouts are built before the outer one, and bind() comes
     * last so nothing syncs before every component exists.
     */
    private void initComponents() {

        // The group has to exist before the first binding below is added to it.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Created before any binding so that every createAutoBinding call below can use it as the
        // shared source.
        entityContainer = new EntityContainer();
        jPanel1 = new JPanel();
        jLabel11 = new JLabel();
        philhealthNoField = new JTextField();
        jLabel4 = new JLabel();
        sssNoField = new JTextField();
        jLabel5 = new JLabel();
        pagibigNoField = new JTextField();
        jLabel10 = new JLabel();
        tinField = new JTextField();
        jLabel8 = new JLabel();
        rtnField = new JTextField();
        jLabel20 = new JLabel();
        taxCodeField = new JTextField();
        jPanel2 = new JPanel();
        bankCodeField = new lookup.BaseLookup();
        jLabel12 = new JLabel();
        payTypeField = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        accountNoField = new JTextField();
        salaryPanel = new JPanel();
        colaField = new JFormattedTextField();
        colaLabel = new JLabel();
        declaredSalary = new JFormattedTextField();
        jLabel13 = new JLabel();
        jLabel7 = new JLabel();
        salaryField = new JFormattedTextField();
        jLabel21 = new JLabel();
        payLevelField = new JComboBox<>();
        addColaField = new JFormattedTextField();
        addColaLabel = new JLabel();
        jPanel3 = new JPanel();
        jLabel16 = new JLabel();
        pagibigContributionField = new JFormattedTextField();
        jLabel1 = new JLabel();
        jLabel23 = new JLabel();
        philhealthContributionField = new JFormattedTextField();
        sssContributionField = new JFormattedTextField();
        jLabel19 = new JLabel();
        jPanel4 = new JPanel();
        jLabel18 = new JLabel();
        prev13thMonthField = new JFormattedTextField();
        jLabel17 = new JLabel();
        prevDeMinimisField = new JFormattedTextField();
        jLabel6 = new JLabel();
        jLabel9 = new JLabel();
        prevUnionField = new JFormattedTextField();
        prevOtherField = new JFormattedTextField();

        // Government-number section: SSS, Philhealth, Pagibig, MID/RTN, TIN and Tax Code, each
        // label in a column to the left of its field.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Government #"));
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel11.setFont(new Font("Calibri", 0, 13));
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("SSS #:");
        jLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel11.setName("jLabel11"); // NOI18N

        philhealthNoField.setFont(new Font("Calibri", 0, 13));
        // Every input in this class is created disabled, and nothing in this class enables one
        // itself.
        philhealthNoField.setEnabled(false);
        philhealthNoField.setName("philhealthNoField"); // NOI18N

        // A null philhealthNo shows as an empty field, and so does a path that cannot be read;
        // editing writes the field's text back, so clearing the field stores an empty string
        // rather than null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.philhealthNo}"), philhealthNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "philhealthNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13));
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Philhealth #:");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel4.setName("jLabel4"); // NOI18N

        sssNoField.setFont(new Font("Calibri", 0, 13));
        sssNoField.setEnabled(false);
        sssNoField.setName("sssNoField"); // NOI18N

        // employee.sssNo uses the same empty-string fallback in both the null and the unreadable
        // case.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.sssNo}"), sssNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "sssNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setFont(new Font("Calibri", 0, 13));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Pagibig #:");
        jLabel5.setName("jLabel5"); // NOI18N

        pagibigNoField.setFont(new Font("Calibri", 0, 13));
        pagibigNoField.setEnabled(false);
        pagibigNoField.setName("pagibigNoField"); // NOI18N

        // employee.pagibigNo is read and written as plain text, like the other identifier fields
        // in this section.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.pagibigNo}"), pagibigNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "pagibigNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new Font("Calibri", 0, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("TIN:");
        jLabel10.setName("jLabel10"); // NOI18N

        tinField.setFont(new Font("Calibri", 0, 13));
        tinField.setEnabled(false);
        tinField.setName("tinField"); // NOI18N

        // employee.tin is bound to the text property, the same field the constructor later hands
        // to TextFieldFormatter with the TIN pattern.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.tin}"), tinField, org.jdesktop.beansbinding.BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel8.setFont(new Font("Calibri", 0, 13));
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("MID/RTN:");
        jLabel8.setName("jLabel8"); // NOI18N

        rtnField.setFont(new Font("Calibri", 0, 13));
        rtnField.setEnabled(false);
        rtnField.setName("rtnField"); // NOI18N
        rtnField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rtnFieldActionPerformed(evt);
            }
        });

        // The MID/RTN field edits employee.biometricsNo. This binding has no name argument, so
        // BindingGroup.getBinding(String) cannot retrieve it, unlike the named bindings around it.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.biometricsNo}"), rtnField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel20.setFont(new Font("Calibri", 0, 13));
        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel20.setText("Tax Code:");
        jLabel20.setName("jLabel20"); // NOI18N

        taxCodeField.setFont(new Font("Calibri", 0, 13));
        taxCodeField.setEnabled(false);
        taxCodeField.setName("taxCodeField"); // NOI18N
        taxCodeField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                taxCodeFieldActionPerformed(evt);
            }
        });

        // The Tax Code field edits employee.licenseNo as plain text, also without a binding name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.licenseNo}"), taxCodeField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Horizontally the section is two stacked blocks, each with a non-resizable label column
        // and a field column; the second block holds TIN and Tax Code, where jLabel20 prefers 70
        // pixels and taxCodeField prefers 150 pixels, both free to stretch.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Short.MAX_VALUE as a maximum lets a component stretch to whatever width the group gives
        // it. A fixed width would stop the column from growing with the panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabel5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel11, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(philhealthNoField, Alignment.TRAILING)
                            .addComponent(pagibigNoField, Alignment.TRAILING)
                            .addComponent(rtnField)
                            .addComponent(sssNoField)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(taxCodeField, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(tinField))))
                .addContainerGap())
        );
        // Rows run SSS, Philhealth, Pagibig, MID/RTN, TIN, Tax Code. Most are fixed at 24 pixels
        // by PREFERRED_SIZE, 24, PREFERRED_SIZE, the SSS label aligns to the top of its row
        // instead of the baseline, and the closing gap, allowed to grow to Short.MAX_VALUE, takes
        // any extra height below Tax Code.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(sssNoField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(philhealthNoField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(pagibigNoField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rtnField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // linkSize gives these four components one common height, the largest of their preferred
        // heights; all four are already fixed at 24, so this matters only if one of those heights
        // is changed.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel11, jLabel4, philhealthNoField, sssNoField});

        // Payroll section, top to bottom: bank, account number, the nested salaryPanel, agency
        // fee, pay type and pay level.
        jPanel2.setBorder(BorderFactory.createTitledBorder("Payoll Information"));
        jPanel2.setName("jPanel2"); // NOI18N

        bankCodeField.setEnabled(false);
        bankCodeField.setFont(new Font("Calibri", 0, 13));
        bankCodeField.setLookupType(lookup.BaseLookup.LookupType.Bank);
        bankCodeField.setName("bankCodeField"); // NOI18N

        // The object in the lookup's entity property, not any displayed text, is what reaches
        // employee.bankCode; a null or unreadable bank code gives a null entity.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.bankCode}"), bankCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "bankCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", 0, 13));
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Bank:");
        jLabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel12.setName("jLabel12"); // NOI18N

        payTypeField.setFont(new Font("Calibri", 0, 13));
        // The combo's items come from RateTypeConverter.getModel, so the list of pay types is
        // defined there rather than in this panel.
        payTypeField.setModel(new RateTypeConverter().getModel());
        payTypeField.setEnabled(false);
        payTypeField.setName("payTypeField"); // NOI18N

        // A non-editable JComboBox ignores setSelectedItem for a value not in its model, so the
        // converted employee.payType must equal one of the model's items to appear selected; a
        // null pay type clears the selection.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.payType}"), payTypeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "payTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new RateTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("* Pay Type:");
        jLabel3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel2.setFont(new Font("Calibri", 0, 13));
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Account No.");
        jLabel2.setName("jLabel2"); // NOI18N

        accountNoField.setFont(new Font("Calibri", 0, 13));
        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField"); // NOI18N

        // employee.bankAccountNo keeps the empty-string fallback used by every plain text binding
        // in this panel.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.bankAccountNo}"), accountNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "accountNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // A one-pixel empty border draws no line, so the nested block reads as part of the payroll
        // section.
        salaryPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        salaryPanel.setName("salaryPanel"); // NOI18N

        // Every numeric field uses the pattern #,##0.00: 1234.5 displays as 1,234.50 and 0 as
        // 0.00, and the same pattern parses typed text such as 1,234.50 back to a number when the
        // value is committed.
        colaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        colaField.setEnabled(false);
        colaField.setFont(new Font("Calibri", 0, 13));
        colaField.setName("colaField"); // NOI18N

        // The value property carries the parsed Number, and DoubleConverter stands between it and
        // employee.cola; a null cola leaves the field with no value. Its label reads Allowance.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.cola}"), colaField, org.jdesktop.beansbinding.BeanProperty.create("value"), "colaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        colaLabel.setFont(new Font("Calibri", 0, 13));
        colaLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colaLabel.setText("Allowance:");
        colaLabel.setName("colaLabel"); // NOI18N

        declaredSalary.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        declaredSalary.setEnabled(false);
        declaredSalary.setFont(new Font("Calibri", 0, 13));
        declaredSalary.setName("declaredSalary"); // NOI18N

        // employee.declaredSalary gets the same null handling and converter as the allowance
        // field.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.declaredSalary}"), declaredSalary, org.jdesktop.beansbinding.BeanProperty.create("value"), "declaredSalaryValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel13.setFont(new Font("Calibri", 0, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Declared Salary:");
        jLabel13.setName("jLabel13"); // NOI18N

        jLabel7.setFont(new Font("Calibri", 0, 13));
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("* Basic Pay:");
        jLabel7.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel7.setName("jLabel7"); // NOI18N

        salaryField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        salaryField.setEnabled(false);
        salaryField.setFont(new Font("Calibri", 0, 13));
        salaryField.setName("salaryField"); // NOI18N

        // Basic pay binding, without a name argument but otherwise set up like the other numeric
        // bindings.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.salary}"), salaryField, org.jdesktop.beansbinding.BeanProperty.create("value"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Labels sit in one non-resizable trailing-aligned column; in the field column colaField
        // prefers 127 pixels and may stretch, and the other two fields align to its trailing edge.
        GroupLayout salaryPanelLayout = new GroupLayout(salaryPanel);
        salaryPanel.setLayout(salaryPanelLayout);
        salaryPanelLayout.setHorizontalGroup(
            salaryPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(salaryPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(salaryPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jLabel13, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(colaLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(salaryPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(colaField, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                    .addComponent(declaredSalary, Alignment.TRAILING)
                    .addComponent(salaryField, Alignment.TRAILING))
                .addContainerGap())
        );
        // Rows are basic pay, declared salary and allowance; there is no container gap above the
        // first row, only below the last, so the block starts right after the related gap under
        // the account row.
        salaryPanelLayout.setVerticalGroup(
            salaryPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(salaryPanelLayout.createSequentialGroup()
                .addGroup(salaryPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(salaryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(salaryPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(declaredSalary, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(salaryPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(colaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colaLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jLabel21.setFont(new Font("Calibri", 0, 13));
        jLabel21.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel21.setText("* Pay Level:");
        jLabel21.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel21.setName("jLabel21"); // NOI18N

        payLevelField.setFont(new Font("Calibri", 0, 13));
        // Nineteen levels from 1 to 10 in steps of 0.5, held as strings; a payLevelString of "2.0"
        // would not match the item "2", and the selection would stay where it was.
        payLevelField.setModel(new DefaultComboBoxModel<>(new String[] { "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10" }));
        payLevelField.setEnabled(false);
        payLevelField.setName("payLevelField"); // NOI18N

        // No converter is set, so the selected String goes straight into employee.payLevelString,
        // and a null source value clears the selection.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.payLevelString}"), payLevelField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        addColaField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        addColaField.setEnabled(false);
        addColaField.setFont(new Font("Calibri", 0, 13));
        addColaField.setName("addColaField"); // NOI18N

        // employee.addCola is edited through the field labelled Agency Fee, with DoubleConverter
        // and null leaving the field empty.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.addCola}"), addColaField, org.jdesktop.beansbinding.BeanProperty.create("value"), "addColaFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        addColaLabel.setFont(new Font("Calibri", 0, 13));
        addColaLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        addColaLabel.setText("Agency Fee:");
        addColaLabel.setName("addColaLabel"); // NOI18N

        // Horizontally the labels share one non-resizable column, with only the bank and account
        // labels indented by a container gap. In the field column, bank and account follow a
        // related gap while agency fee, pay type and pay level follow a fixed 5-pixel gap;
        // payLevelField prefers 129 pixels.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // salaryPanel spans the whole width of jPanel2. The label column below it is a separate
        // non-resizable group, so salaryPanel's own labels do not line up with "Bank:" or
        // "Account No." by construction.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(salaryPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(addColaLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(bankCodeField, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(accountNoField)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(addColaField, Alignment.TRAILING)
                            .addComponent(payTypeField, Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(payLevelField, Alignment.TRAILING, 0, 129, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Top-to-bottom order is bank, account, the salaryPanel block, agency fee, pay type and pay
        // level. A fixed gap of 14 opens the panel under the title border.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(bankCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(salaryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(addColaLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addColaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(payTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(payLevelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The note in jLabel19 asks for each amount per cut-off; nothing in this class scales or
        // checks the figures typed into the three fields below.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Contibutions"));
        jPanel3.setName("jPanel3"); // NOI18N

        jLabel16.setFont(new Font("Calibri", 0, 13));
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("SSS:");
        jLabel16.setName("jLabel16"); // NOI18N

        // These fields and the 13 Month fields keep the default font, while the government and
        // payroll inputs use Calibri 13.
        pagibigContributionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        pagibigContributionField.setEnabled(false);
        pagibigContributionField.setName("pagibigContributionField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.pagibigAmount}"), pagibigContributionField, org.jdesktop.beansbinding.BeanProperty.create("value"), "pagibigContributionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel1.setFont(new Font("Calibri", 0, 13));
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Pagibig:");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel23.setFont(new Font("Calibri", 0, 13));
        jLabel23.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel23.setText("Philhealth:");
        jLabel23.setName("jLabel23"); // NOI18N

        philhealthContributionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        philhealthContributionField.setEnabled(false);
        philhealthContributionField.setName("philhealthContributionField"); // NOI18N

        // Bound to employee.philhealthAmount; the binding's name, philhealthContributionValue, is
        // what BindingGroup.getBinding needs, not the component name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.philhealthAmount}"), philhealthContributionField, org.jdesktop.beansbinding.BeanProperty.create("value"), "philhealthContributionValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        sssContributionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sssContributionField.setEnabled(false);
        sssContributionField.setName("sssContributionField"); // NOI18N

        // employee.sssAmount follows the same DoubleConverter and null handling as the other two
        // contribution amounts.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.sssAmount}"), sssContributionField, org.jdesktop.beansbinding.BeanProperty.create("value"), "sssContibutionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel19.setFont(new Font("Calibri", 0, 8));
        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("Note: Please input the amount per cut-off.");
        jLabel19.setName("jLabel19"); // NOI18N

        // Philhealth and SSS labels share a non-resizable trailing column, with the Pagibig label
        // fixed at 64 pixels; all three fields prefer 186 pixels and may stretch. A gap with zero
        // minimum that can grow to Short.MAX_VALUE pushes the note to the right edge.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(pagibigContributionField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                            .addComponent(philhealthContributionField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                            .addComponent(sssContributionField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel19))))
        );
        // Rows are Pagibig, a fixed 4-pixel gap, then Philhealth and SSS at 25 pixels; a gap that
        // can grow to Short.MAX_VALUE holds the note at the bottom of the section.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(pagibigContributionField)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(4, 4, 4)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(philhealthContributionField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sssContributionField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel19))
        );

        // Four earlier non-taxable amounts, each a numeric field with DoubleConverter like the
        // rest of the panel.
        jPanel4.setBorder(BorderFactory.createTitledBorder("13 Month Details"));
        jPanel4.setName("jPanel4"); // NOI18N

        jLabel18.setFont(new Font("Calibri", 0, 13));
        jLabel18.setText("Prev Other Salary(nontax):");
        jLabel18.setName("jLabel18"); // NOI18N

        prev13thMonthField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        prev13thMonthField.setEnabled(false);
        prev13thMonthField.setName("prev13thMonthField"); // NOI18N

        // employee.nontaxPrev13thMonth is edited here; a null value leaves the field with no
        // value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.nontaxPrev13thMonth}"), prev13thMonthField, org.jdesktop.beansbinding.BeanProperty.create("value"), "prev13thMonthFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel17.setFont(new Font("Calibri", 0, 13));
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("Prev. Statutory(nontax):");
        jLabel17.setName("jLabel17"); // NOI18N

        prevDeMinimisField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        prevDeMinimisField.setEnabled(false);
        prevDeMinimisField.setName("prevDeMinimisField"); // NOI18N

        // employee.nontaxPrevDeMinimis uses the same converter and null handling.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.nontaxPrevDeMinimis}"), prevDeMinimisField, org.jdesktop.beansbinding.BeanProperty.create("value"), "prevDeMinimisFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", 0, 13));
        jLabel6.setText("Prev. 13th Month(nontax):");
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel9.setFont(new Font("Calibri", 0, 13));
        jLabel9.setText("Prev. De Minimis(nontax):");
        jLabel9.setName("jLabel9"); // NOI18N

        prevUnionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        prevUnionField.setEnabled(false);
        prevUnionField.setName("prevUnionField"); // NOI18N

        // employee.nontaxPrevUnion is edited by the field that the vertical layout puts on the row
        // labelled by jLabel17.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.nontaxPrevUnion}"), prevUnionField, org.jdesktop.beansbinding.BeanProperty.create("value"), "prevUnionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        prevOtherField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        prevOtherField.setEnabled(false);
        prevOtherField.setName("prevOtherField"); // NOI18N

        // employee.nontaxPrevOther is edited by the field that the vertical layout puts on the row
        // labelled by jLabel18.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.nontaxPrevOther}"), prevOtherField, org.jdesktop.beansbinding.BeanProperty.create("value"), "prevOtherFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Labels sit in one non-resizable, trailing-aligned column; a fixed 6-pixel gap separates
        // them from the fields, prevOtherField prefers 98 pixels, and a fixed 3-pixel gap rather
        // than a container gap closes the right side.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel6, Alignment.TRAILING)
                    .addComponent(jLabel9, Alignment.TRAILING)
                    .addComponent(jLabel18, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel17, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(prevUnionField, Alignment.LEADING)
                    .addComponent(prevDeMinimisField, Alignment.LEADING)
                    .addComponent(prev13thMonthField)
                    .addComponent(prevOtherField, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE))
                .addGap(3, 3, 3))
        );
        // Rows pair prev13thMonthField with jLabel6, prevDeMinimisField with jLabel9,
        // prevUnionField with jLabel17 and prevOtherField with jLabel18; the first three rows are
        // fixed at 24 pixels, while the last may stretch.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(prev13thMonthField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(prevDeMinimisField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(prevUnionField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(prevOtherField, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel lays its four sections left to right, government numbers, payroll,
        // contributions and 13 Month details, each free to stretch horizontally, with related gaps
        // between them.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically all four sections sit in one parallel group, so each spans the panel's
        // height, except jPanel1, which ends a container gap short of the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // bind() starts every binding at once, copying each employee value that entityContainer
        // holds at that moment into its component.
        bindingGroup.bind();
    }

    private void taxCodeFieldActionPerformed(ActionEvent evt) {
    }

    private void rtnFieldActionPerformed(ActionEvent evt) {
    }
   
    /**
     * Callers pass false to hide the salary block and true to show it again; the fields inside
     * keep their bindings and stay registered with BasePanel either way.
     */
    public void showData(boolean show){
        // Shows or hides the basic pay, declared salary and allowance block. Hiding it does not
        // unbind those fields, and jPanel2 sizes salaryPanel at its preferred size, so the payroll
        // panel shrinks by that block's height when show is false.
        salaryPanel.setVisible(show);
    }
}
