/*
 * Shows and edits one Employee and its optional Employeeimage in a Swing form, reading and writing
 * both through an EntityContainer and a JPA EntityManager. initComponents builds three
 * side-by-side groups of fields and a picture label. It ties each widget to a property path on
 * entityContainer with a READ_WRITE Beans Binding and switches them all on at once with
 * bindingGroup.bind(). setEntity swaps the employee in the container and loads its image by
 * employee code, so the bound widgets follow whatever record the caller hands in. Double-clicking
 * the picture while a transaction is active loads a file, creates or merges the image record, and
 * shrinks the picture by halves until it fits in 65535 bytes.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import control.ImageLabel;

import converter.EmployeeCategoryConverter;
import converter.EmploymentStatusConverter;
import converter.MasterStatusConverter;
import converter.RateTypeConverter;

import entity.Employee;
import entity.Employeeimage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * The form's state lives in entityContainer, not in the widgets: every value shown is bound to a
 * path under it. Input widgets start disabled in initComponents, and the EntityManager constructor
 * passes most of them to addBaseEditableAlways from the base panel.
 */
public class EmployeePanel extends BasePanel {

    /**
     * Category combo bound to employee.category through EmployeeCategoryConverter, which also
     * supplies its list items.
     */
    private JComboBox categoryField;
    private JLabel categoryLabel;
    private BaseLookup companyField;
    /**
     * Cost center lookup: a Position-type lookup narrowed by its own filter string, bound to
     * employee.costCenter.
     */
    private BaseLookup costCenterField;
    private JDateChooser dateSeparatedField;
    private BaseLookup departmentField;
    /**
     * Division lookup: a Position-type lookup narrowed by its own filter string, bound to
     * employee.division.
     */
    private BaseLookup divisionField;
    /**
     * Source object of every binding in bindingGroup; putting a different employee or
     * employeeimage into it is how the form changes record.
     */
    private EntityContainer entityContainer;
    /**
     * Assigned twice when the EntityManager constructor runs: first from getBaseEntityManager()
     * inside initComponents, then from the constructor argument. find, persist and merge in this
     * class all go through this field.
     */
    private EntityManager entityManager;
    /**
     * One chooser kept for the panel's lifetime, so each upload dialog opens in the folder the
     * user last browsed.
     */
    private JFileChooser fileChooser;
    private JTextField firstNameField;
    private JDateChooser hireDateField;
    private JTextField idNoField;
    /**
     * Picture label whose icon is bound to employeeimage.imageIcon; a double click on it starts
     * the upload in imageIDFieldMouseClicked.
     */
    private ImageLabel imageIDField;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private BaseLookup jobLevelField;
    private JTextField lastNameField;
    /**
     * Number field shown with the pattern #,##0.##. Along with categoryField, it is one of the
     * inputs left out of the constructor's addBaseEditableAlways calls.
     */
    private JFormattedTextField lengthOfServiceField;
    private JTextField middleNameField;
    private JComboBox payTypeField;
    /**
     * Position lookup, the third Position-type lookup, told apart from division and cost center by
     * its filter and by binding to employee.positionCode.
     */
    private BaseLookup positionField;
    /**
     * Large red text showing employee.separated.
     */
    private JLabel separatedLabel;
    /**
     * Shift lookup bound to employee.shiftCode, placed last in the third group.
     */
    private BaseLookup shiftField;
    /**
     * Combo shown under the label Job Type, bound to employee.employeeStatus; not the same as
     * statusField1.
     */
    private JComboBox statusField;
    /**
     * Combo shown under the label Status in the first group, bound to employee.status through
     * MasterStatusConverter.
     */
    private JComboBox statusField1;
    /**
     * Collects every binding made in initComponents; none of them moves data until bind() runs at
     * the end of that method.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates new form EmployeePanel
     */
    public EmployeePanel() {
        // Builds the form without calling setBaseEntityManager. entityManager is therefore
        // whatever getBaseEntityManager() returns, no widget is passed to addBaseEditableAlways,
        // and the category row stays visible.
        initComponents();
    }

    public EmployeePanel(EntityManager em) {
        // Has to come before initComponents, which copies getBaseEntityManager() into the
        // entityManager field while building the form.
        super.setBaseEntityManager(em);
        initComponents();
        // Hands the data-entry widgets, all disabled by initComponents, to the base panel.
        // categoryField, lengthOfServiceField and imageIDField are not in this list.
        addBaseEditableAlways(shiftField);
        addBaseEditableAlways(firstNameField);
        addBaseEditableAlways(lastNameField);
        addBaseEditableAlways(middleNameField);
        addBaseEditableAlways(companyField);
        addBaseEditableAlways(payTypeField);
        addBaseEditableAlways(divisionField);
        addBaseEditableAlways(positionField);
        addBaseEditableAlways(hireDateField);
        addBaseEditableAlways(departmentField);
        addBaseEditableAlways(statusField1);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(dateSeparatedField);
        addBaseEditableAlways(jobLevelField);
        addBaseEditableAlways(costCenterField);
        addBaseEditableAlways(idNoField);
        // Empties the label explicitly after bind() has run; the next update from the
        // employee.separated binding replaces this text.
        separatedLabel.setText("");
        // Hides the category row, but its binding stays in bindingGroup and keeps running.
        // GroupLayout ignores invisible components by default, so the hidden row takes no room in
        // the second group.
        categoryField.setVisible(false);
        categoryLabel.setVisible(false);
        // Replaces the value initComponents read from getBaseEntityManager(), so later find,
        // persist and merge calls use em directly.
        this.entityManager = em;
    }

    @Override
    public Object getEntity() {
        // Returns the container's employee, which already carries any edits made through the
        // READ_WRITE bindings; null until setEntity has received one.
        return entityContainer.getEmployee();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for anything other than an Employee. A null passes,
        // and the bound paths then become unreadable, so the widgets fall back to their empty or
        // null values.
        entityContainer.setEmployee((Employee) entity);
        if (entityContainer.getEmployee() != null) {
            // Looks up the image row using the employee's code as primary key. EntityManager.find
            // returns null when no row exists, so an employee without a picture leaves
            // employeeimage null and the label shows no icon.
            entityContainer.setEmployeeimage(entityManager.find(Employeeimage.class, entityContainer.getEmployee().getEmployeeCode()));
        } else {
            // Clears the previous record's image so its picture does not stay on the label once
            // the form is emptied.
            entityContainer.setEmployeeimage(null);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Bindings are only collected here; configuring every widget before bind() at the end
        // means no widget reads the entity while half set up.
        bindingGroup = new BindingGroup();

        // Created before any binding, because every binding below names it as its source object.
        entityContainer = new EntityContainer();
        // In the EntityManager constructor this runs after setBaseEntityManager. In the no-arg
        // constructor it is the only assignment the field gets.
        entityManager = getBaseEntityManager();
        fileChooser = new JFileChooser();
        imageIDField = new control.ImageLabel();
        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        lastNameField = new JTextField();
        firstNameField = new JTextField();
        middleNameField = new JTextField();
        jLabel2 = new JLabel();
        jLabel9 = new JLabel();
        jLabel5 = new JLabel();
        jLabel14 = new JLabel();
        statusField1 = new javax.swing.JComboBox<>();
        jLabel12 = new JLabel();
        companyField = new lookup.BaseLookup();
        idNoField = new JTextField();
        jPanel2 = new JPanel();
        categoryLabel = new JLabel();
        categoryField = new javax.swing.JComboBox<>();
        divisionField = new lookup.BaseLookup();
        jLabel15 = new JLabel();
        jLabel7 = new JLabel();
        departmentField = new lookup.BaseLookup();
        jLabel18 = new JLabel();
        costCenterField = new lookup.BaseLookup();
        jobLevelField = new lookup.BaseLookup();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        statusField = new javax.swing.JComboBox<>();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        positionField = new lookup.BaseLookup();
        payTypeField = new javax.swing.JComboBox<>();
        jLabel4 = new JLabel();
        jLabel10 = new JLabel();
        hireDateField = new com.toedter.calendar.JDateChooser();
        jLabel16 = new JLabel();
        dateSeparatedField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new JLabel();
        lengthOfServiceField = new javax.swing.JFormattedTextField();
        shiftField = new lookup.BaseLookup();
        jLabel11 = new JLabel();
        separatedLabel = new JLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        setBorder(javax.swing.BorderFactory.createEtchedBorder());

        imageIDField.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        imageIDField.setText("l1");
        imageIDField.setName("imageIDField"); // NOI18N
        // With no image record, employeeimage.imageIcon is null or unreadable, and both cases set
        // the label's icon to null. READ_WRITE also lets an icon set on the label flow back to the
        // record.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employeeimage.imageIcon}"), imageIDField, org.jdesktop.beansbinding.BeanProperty.create("icon"), "imageIDFieldIcon");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Every click reaches the handler, but it acts only on a double click.
        imageIDField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                imageIDFieldMouseClicked(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N

        jLabel8.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("* First Name:");
        jLabel8.setName("jLabel8"); // NOI18N

        lastNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        lastNameField.setEnabled(false);
        lastNameField.setName("lastNameField"); // NOI18N
        // When there is no employee, or the last name is null, the field receives an empty string
        // instead of null. The first and middle name bindings below follow the same rule.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.lastName}"), lastNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "lastNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        firstNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        firstNameField.setEnabled(false);
        firstNameField.setName("firstNameField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.firstName}"), firstNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "firstNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        middleNameField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        middleNameField.setEnabled(false);
        middleNameField.setName("middleNameField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.middleName}"), middleNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "middleNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("* Last Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel9.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Middle Name:");
        jLabel9.setName("jLabel9"); // NOI18N

        jLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("ID No:");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel14.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Status:");
        jLabel14.setName("jLabel14"); // NOI18N

        // Editable, so text the user types also becomes the selected item and passes through the
        // converter on its way to employee.status.
        statusField1.setEditable(true);
        statusField1.setFont(new Font("Calibri", 0, 13));
        statusField1.setModel(new MasterStatusConverter().getModel());
        statusField1.setEnabled(false);
        statusField1.setName("statusField1"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.status}"), statusField1, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Uses MasterStatusConverter for the value, as for the list items.
        binding.setConverter(new MasterStatusConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Company:");
        jLabel12.setName("jLabel12"); // NOI18N

        companyField.setEnabled(false);
        companyField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // The lookup type decides which kind of record is offered; the chosen entity is bound as
        // it is to employee.company, with no converter.
        companyField.setLookupType(lookup.BaseLookup.LookupType.Company);
        companyField.setName("companyField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.company}"), companyField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        idNoField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        idNoField.setEnabled(false);
        idNoField.setName("idNoField"); // NOI18N
        // An empty string is shown when the employee or its iDNo is missing; the ActionListener
        // below fires when Enter is pressed in the field.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.iDNo}"), idNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        idNoField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                idNoFieldActionPerformed(evt);
            }
        });

        // In the horizontal layout, the four name and ID labels share one right-aligned column and
        // the status and company labels form a second one with an 80-pixel preferred width. Each
        // block sizes its labels on its own, and the fields to their right stretch.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(firstNameField)
                            .addComponent(lastNameField)
                            .addComponent(idNoField, GroupLayout.Alignment.TRAILING)
                            .addComponent(middleNameField)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(statusField1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(companyField, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Rows of 23 pixels, stacked top down as ID, last name, first name, middle name, status
        // and company; any spare height goes below the last row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(idNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(middleNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusField1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(companyField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Keeps the three name fields at one shared height whatever their preferred sizes.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {firstNameField, lastNameField, middleNameField});

        jLabel9.getAccessibleContext().setAccessibleName("");

        jPanel2.setName("jPanel2"); // NOI18N

        categoryLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        categoryLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        categoryLabel.setText("* Category:");
        categoryLabel.setName("categoryLabel"); // NOI18N

        categoryField.setEditable(true);
        categoryField.setFont(new Font("Calibri", 0, 13));
        categoryField.setModel(new EmployeeCategoryConverter().getModel());
        categoryField.setEnabled(false);
        categoryField.setName("categoryField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.category}"), categoryField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "categoryFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new EmployeeCategoryConverter());
        bindingGroup.addBinding(binding);

        divisionField.setEnabled(false);
        // divisionField, costCenterField and positionField all use LookupType.Position. They
        // differ only in this filter value ('D', 'C' or 'P') and in the employee property each one
        // binds.
        divisionField.setFilter("AND type = 'D'");
        divisionField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        divisionField.setLookupType(lookup.BaseLookup.LookupType.Position);
        divisionField.setName("divisionField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.division}"), divisionField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel15.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Division:");
        jLabel15.setName("jLabel15"); // NOI18N

        jLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Department:");
        jLabel7.setName("jLabel7"); // NOI18N

        departmentField.setEnabled(false);
        departmentField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        departmentField.setLookupType(lookup.BaseLookup.LookupType.Department);
        departmentField.setName("departmentField"); // NOI18N
        // The lookup's entity property is bound to employee.departmentCode, so the record picked
        // in the lookup is what gets stored there.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.departmentCode}"), departmentField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "departmentFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel18.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("Cost Center:");
        jLabel18.setName("jLabel18"); // NOI18N

        costCenterField.setEnabled(false);
        costCenterField.setFilter("AND type = 'C'");
        costCenterField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        costCenterField.setLookupType(lookup.BaseLookup.LookupType.Position);
        costCenterField.setName("costCenterField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.costCenter}"), costCenterField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jobLevelField.setEnabled(false);
        jobLevelField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jobLevelField.setLookupType(lookup.BaseLookup.LookupType.Level);
        jobLevelField.setName("jobLevelField"); // NOI18N
        // Bound to employee.levelCode; null or unreadable source values clear the lookup.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.levelCode}"), jobLevelField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel19.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("Job Level:");
        jLabel19.setName("jLabel19"); // NOI18N

        jLabel20.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel20.setText("Job Type:");
        jLabel20.setName("jLabel20"); // NOI18N

        // Editable like statusField1, so typed text also reaches employee.employeeStatus through
        // EmploymentStatusConverter.
        statusField.setEditable(true);
        statusField.setFont(new Font("Calibri", 0, 13));
        statusField.setModel(new EmploymentStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.employeeStatus}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new EmploymentStatusConverter());
        bindingGroup.addBinding(binding);

        // Six label-and-field rows. The lookups have a minimum width of 0 and stretch, while
        // statusField prefers 165 pixels and so sets the field column's preferred width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel20, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel15, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(categoryLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(departmentField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(costCenterField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jobLevelField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(statusField, 0, 165, Short.MAX_VALUE)
                    .addComponent(divisionField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(categoryField, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows top down: division, department, cost center, job level, job type and category. The
        // job level lookup keeps its own preferred height, while the other rows are 23 pixels.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(divisionField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(departmentField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(costCenterField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jobLevelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(categoryField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {departmentField, jLabel7});

        jPanel3.setName("jPanel3"); // NOI18N
        jPanel3.setPreferredSize(new Dimension(318, 115));

        jLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Position:");
        jLabel6.setName("jLabel6"); // NOI18N

        positionField.setEnabled(false);
        positionField.setFilter("AND type = 'P' ");
        positionField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        positionField.setLookupType(lookup.BaseLookup.LookupType.Position);
        positionField.setName("positionField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.positionCode}"), positionField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "positionFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        payTypeField.setFont(new Font("Calibri", 0, 13));
        // Not editable, unlike the other combos, so employee.payType can only receive one of the
        // items from RateTypeConverter's model.
        payTypeField.setModel(new RateTypeConverter().getModel());
        payTypeField.setEnabled(false);
        payTypeField.setName("payTypeField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.payType}"), payTypeField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new RateTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("* Pay Mode:");
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel10.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Date Hired:");
        jLabel10.setName("jLabel10"); // NOI18N

        // dateFormat is inherited, and both date choosers use it, so hire and separation dates
        // display alike.
        hireDateField.setDateFormatString(dateFormat);
        hireDateField.setEnabled(false);
        hireDateField.setFont(new Font("Calibri", 0, 13));
        hireDateField.setName("hireDateField"); // NOI18N
        // Bound to the chooser's date property; a null dateHired, or no employee at all, leaves
        // the chooser empty.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.dateHired}"), hireDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "hireDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel16.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Date Separated:");
        jLabel16.setName("jLabel16"); // NOI18N

        dateSeparatedField.setDateFormatString(dateFormat);
        dateSeparatedField.setEnabled(false);
        dateSeparatedField.setFont(new Font("Calibri", 0, 13));
        dateSeparatedField.setName("dateSeparatedField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.dateSeparated}"), dateSeparatedField, org.jdesktop.beansbinding.BeanProperty.create("date"), "dateSeparatedField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Length of Service:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Shows digit grouping and up to two decimals, rounding anything beyond that; for example
        // 1234.567 shows as 1,234.57, 2.5 as 2.5 and 3 as 3.
        lengthOfServiceField.setFormatterFactory(new DefaultFormatterFactory(
            new NumberFormatter(new DecimalFormat("#,##0.##"))
        ));
        lengthOfServiceField.setEnabled(false);
        lengthOfServiceField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        lengthOfServiceField.setName("lengthOfServiceField"); // NOI18N
        // Bound to value rather than text, so the number always goes through the formatter above.
        // A null value shows as an empty field.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.lengthOfService}"), lengthOfServiceField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lengthOfServiceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        shiftField.setEnabled(false);
        shiftField.setFilter("AND type = 'P' ");
        shiftField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        shiftField.setLookupType(lookup.BaseLookup.LookupType.Shift);
        shiftField.setName("shiftField"); // NOI18N
        // Bound to employee.shiftCode; with no employee the lookup gets null.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.shiftCode}"), shiftField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel11.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel11.setText("Shift:");
        jLabel11.setName("jLabel11"); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // jLabel3 and jLabel11 sit outside the inner group of equal-width labels, so their own
        // widths do not stretch the other labels. lengthOfServiceField ends 2 pixels short of the
        // other fields.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shiftField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(positionField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(payTypeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dateSeparatedField, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                    .addComponent(hireDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(lengthOfServiceField)
                        .addGap(2, 2, 2)))
                .addContainerGap())
        );
        // Rows top down: position, pay mode, date hired, date separated, length of service and
        // shift, with any spare height left below.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(positionField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(payTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hireDateField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateSeparatedField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lengthOfServiceField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shiftField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Each of these linkSize calls gives a label and its field one common height.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {hireDateField, jLabel10});

        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel6, positionField});

        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel3, lengthOfServiceField});

        jLabel10.getAccessibleContext().setAccessibleName("");

        separatedLabel.setFont(new Font("sansserif", Font.BOLD, 24));
        separatedLabel.setForeground(Color.red);
        separatedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        separatedLabel.setName("separatedLabel"); // NOI18N
        // With no employee the path is unreadable and the label shows an empty string, which keeps
        // the red text hidden.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.separated}"), separatedLabel, org.jdesktop.beansbinding.BeanProperty.create("text"), "separatedLabelText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Left to right: jPanel1, an 18-pixel gap, jPanel2, jPanel3 preferring 251 pixels, then a
        // column holding the separated label and the 144-pixel image, with 22 pixels up to the
        // right edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(separatedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(imageIDField, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                .addGap(22, 22, 22))
        );
        // The image shares a parallel group with jPanel1, so both start at the top margin. The
        // separated label is placed 151 pixels down, under the 144-pixel-tall image, and jPanel3
        // prefers a height of 190.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(151, 151, 151)
                        .addComponent(separatedLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(imageIDField, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );

        this.getAccessibleContext().setAccessibleName("");

        // Switches every binding on together; each widget then reads its path once, which gives
        // the null or empty-string values declared above until an employee is set.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Uploads an employee picture. It acts only on a double click while the transaction from
     * getEntityManager() is active, and otherwise does nothing. The bytes end up on the
     * container's Employeeimage, and the imageIcon change is announced so the bound label redraws.
     */
    private void imageIDFieldMouseClicked(MouseEvent evt) {//GEN-FIRST:event_imageIDFieldMouseClicked
        if (evt.getClickCount() == 2) {
            // The transaction check goes through getEntityManager(), while persist and merge below
            // use the entityManager field.
            if (getEntityManager().getTransaction().isActive()) {
                // The code goes on only when the user approves the dialog with a file selected.
                if (fileChooser.showDialog(this, "Load Employee Image") == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
                    try {
                        // Reads the whole file into memory. An IOException here, or from the JPEG
                        // writing below, lands in the catch, which shows it, and leaves the image
                        // unchanged.
                        byte[] image = Files.readAllBytes(fileChooser.getSelectedFile().toPath());

                        // The record is created or merged before any resizing. An IOException from
                        // the JPEG writing below therefore still leaves a newly persisted record
                        // in the container, with no image bytes on it.
                        if (entityContainer.getEmployeeimage() == null) {
                            // A new record is tied to its owner through setEmployeeCode, which
                            // takes the Employee entity itself; persist makes the record managed
                            // in the open transaction.
                            Employeeimage ei = new Employeeimage();
                            ei.setEmployeeCode(entityContainer.getEmployee());
                            entityContainer.setEmployeeimage(ei);
                            entityManager.persist(entityContainer.getEmployeeimage());
                        } else {
                            // The instance returned by merge is not kept; setImage below acts on
                            // the instance the container already holds, which setEntity obtained
                            // from entityManager.find.
                            entityManager.merge(entityContainer.getEmployeeimage());
                        }
                        entityContainer.getEmployeeimage();

                        // Halve the image until it fits, asking only before the first resize
                        ByteArrayOutputStream baos = null;
                        // Counts completed halvings; because it is 0 only before the first one,
                        // the confirmation dialog appears at most once per upload.
                        int count = 0;
                        // Evaluation order matters: once count reaches 1, the dialog is skipped. A
                        // file of at most 65535 bytes never enters the loop and no dialog appears.
                        // If the user answers No, the loop ends with baos still null and the
                        // oversized bytes are stored unchanged.
                        while (image.length > 65535
                                && (count >= 1 || JOptionPane.showConfirmDialog(this, "Image too large. Do you want to resize?", "Upload Error", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)){
                            // Each pass halves width and height and re-encodes as JPEG; a
                            // 2000x1500 picture becomes 1000x750, then 500x375, until the output
                            // is 65535 bytes or less. How many passes are needed depends on how
                            // well the picture compresses, not on the file size alone.
                            baos = new ByteArrayOutputStream();
                            // new ImageIcon(image) decodes the current bytes, so each pass starts
                            // from the previous pass's JPEG output, not from the file on disk.
                            ImageIO.write(getBufferedImageCompressed(new ImageIcon(image).getImage()), "jpg", baos);
                            image = baos.toByteArray();
                            count++;
                        }

                        // After a resize, baos holds the same bytes as image; with no resize, baos
                        // is null and the bytes read from the file are stored.
                        entityContainer.getEmployeeimage().setImage(baos == null ? image : baos.toByteArray());
                        // Fires imageIcon with a null old value so the change is always delivered;
                        // the binding on employeeimage.imageIcon then re-reads the icon and the
                        // label shows the new picture.
                        entityContainer.getEmployeeimage().firePropertyChange("imageIcon", null, entityContainer.getEmployeeimage().getImageIcon());

                    } catch (IOException ex) {
                        // Shows the IOException's message in a dialog and returns; no other
                        // exception type is caught here.
                        JOptionPane.showMessageDialog(this, ex.getMessage());
                    }
                }
            }
        }
    }//GEN-LAST:event_imageIDFieldMouseClicked

    private void idNoFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_idNoFieldActionPerformed
    }//GEN-LAST:event_idNoFieldActionPerformed

    /**
     * Returns a copy at half width and half height, drawn into a TYPE_INT_RGB buffer that has no
     * alpha, so transparent areas come out black. Integer division truncates odd sizes: 1001x751
     * gives 500x375. A side under 2 pixels, or -1 when the size is unknown, yields 0. The
     * BufferedImage constructor rejects 0 with IllegalArgumentException, which the caller's
     * IOException handler does not catch.
     */
    private BufferedImage getBufferedImageCompressed(Image image) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        BufferedImage bi = new BufferedImage(width / 2, height / 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bi.createGraphics();
        // Scales the whole source into the half-size rectangle; a null observer is enough because
        // the ImageIcon built by the caller has already finished loading the image.
        g2d.drawImage(image, 0, 0, width / 2, height / 2, null);
        return bi;
    }

    /**
     * Gives callers the container's current image record: the one setEntity found, one created by
     * an upload, or null when there is neither.
     */
    public Employeeimage getEmployeeImage() {
        return entityContainer.getEmployeeimage();
    }
}
