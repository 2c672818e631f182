/*
 * Shows one Document record as a labeled form and keeps the form and the record in step through a
 * beans-binding group. Every input reads and writes a property of the document held by an
 * EntityContainer. setEntity therefore swaps the record by handing it to that container, and
 * getEntity reads it back from there. The constructor builds, binds and lays out the widgets, all
 * of which start disabled, and then registers six of them with addBaseEditableAlways. The
 * upload-by and upload-date fields are not among the six.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import entity.Document;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Takes dateFormat and addBaseEditableAlways from BasePanel and overrides its setEntity and
 * getEntity so that they work on a Document.
 */
public class DocumentPanel extends BasePanel {

    /**
     * Date chooser whose date property is bound to the document's documentDate.
     */
    private JDateChooser dateField;
    private JTextField descriptionField;
    private JTextField documentField;
    /**
     * Employee lookup whose entity property is bound to the document's employeeCode.
     */
    private BaseLookup employeeField;
    /**
     * Holds the current Document and is the source of all eight bindings, each of which reads a
     * ${document.…} path through it.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JTextField remarksField;
    private JComboBox typeField;
    /**
     * User lookup whose entity property is bound to the document's uploadedBy.
     */
    private BaseLookup uploadbyField;
    private JDateChooser uploaddateField;
    /**
     * Collects the eight bindings so that a single bind() call at the end of initComponents
     * activates them together.
     */
    private BindingGroup bindingGroup;

    /**
     * initComponents has to run first, because addBaseEditableAlways receives the field objects it
     * creates; with the calls swapped, every argument would still be null.
     */
    public DocumentPanel() {
        initComponents();
        // Registers six inputs: employee, date, description, type, remarks and document file.
        // uploadbyField and uploaddateField are left out.
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(dateField);
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(typeField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(documentField);

    }

    /**
     * Creates every widget, attaches one binding per field to the container's document, arranges
     * the labels and fields in a GroupLayout and then activates the bindings.
     */
    private void initComponents() {

        // The group must exist before any binding is added to it below.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        dateField = new JDateChooser();
        jLabel1 = new JLabel();
        descriptionField = new JTextField();
        jLabel2 = new JLabel();
        typeField = new JComboBox<String>();
        jLabel3 = new JLabel();
        remarksField = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        uploaddateField = new JDateChooser();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        documentField = new JTextField();
        uploadbyField = new BaseLookup();
        employeeField = new BaseLookup();
        jLabel9 = new JLabel();

        // The display pattern comes from the inherited dateFormat. Font style 0 is Font.PLAIN, and
        // every font in this panel is 13-point Calibri.
        dateField.setDateFormatString(dateFormat);
        dateField.setEnabled(false);
        dateField.setFont(new Font("Calibri", 0, 13));

        // With READ_WRITE, a date picked in the chooser is written to documentDate, and changes on
        // the source side are shown in the chooser. The last argument only names the binding
        // inside the group.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.documentDate}"), dateField, BeanProperty.create("date"), "dateFieldDate");
        // A null documentDate, or a path that cannot be read, clears the chooser instead of
        // leaving the previous date on screen.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Date:");

        descriptionField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        descriptionField.setEnabled(false);

        // Binds the text of the description field to documentDescription in both directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.documentDescription}"), descriptionField, BeanProperty.create("text"), "descriptionFieldText");
        // Text fields use an empty string as the null substitute, so a missing description shows
        // as a blank field.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Description:");

        typeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        // The list holds eleven fixed type names. The selected string is what the binding below
        // writes to documentType.
        typeField.setModel(new DefaultComboBoxModel<String>(new String[]{"Contract", "PAGIBIG", "Police Clearance", "Job Description", "Birth Certificate", "Medical", "Training Certificate", "Incident", "Marriage Certificate", "Confirmation", "Recognition"}));
        typeField.setEnabled(false);

        // selectedItem carries the chosen type name to documentType and shows the stored value
        // when the document is loaded.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.documentType}"), typeField, BeanProperty.create("selectedItem"), "typeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        typeField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                typeFieldActionPerformed(evt);
            }
        });

        jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Type:");

        remarksField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        remarksField.setEnabled(false);

        // Remarks follow the same text pattern as the description, with "" shown for a null value.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.documentRemarks}"), remarksField, BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Remarks:");

        jLabel5.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Uploaded BY:");

        // The upload date uses the same pattern and null handling as the document date.
        uploaddateField.setDateFormatString(dateFormat);
        uploaddateField.setEnabled(false);
        uploaddateField.setFont(new Font("Calibri", 0, 13));

        // Binds uploadedDate READ_WRITE; the chooser is disabled and is not among the six fields
        // registered in the constructor.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.uploadedDate}"), uploaddateField, BeanProperty.create("date"), "uploadDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Uploaded Date:");

        jLabel7.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Document File:");

        documentField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        documentField.setEnabled(false);

        // The document's fileName is shown as plain text in the Document File field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.fileName}"), documentField, BeanProperty.create("text"), "documentFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        uploadbyField.setEnabled(false);
        // The lookup type chooses which kind of record this lookup offers; here it is users.
        uploadbyField.setLookupType(BaseLookup.LookupType.User);

        // Whatever entity the user lookup holds is written to uploadedBy, and a null uploadedBy
        // empties the lookup.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.uploadedBy}"), uploadbyField, BeanProperty.create("entity"), "uploadByFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        employeeField.setEnabled(false);
        // This lookup offers employees, and its entity is bound to employeeCode below.
        employeeField.setLookupType(BaseLookup.LookupType.Employee);

        // The lookup's entity property is bound to employeeCode, so the entity object itself, not
        // a separate code string, moves between the widget and the document.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${document.employeeCode}"), employeeField, BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Employee:");

        // Horizontally, the labels form one right-aligned column and the fields a second column.
        // Most fields may stretch to Short.MAX_VALUE, and the date chooser prefers a width of 266.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel4)
                                .addComponent(jLabel5)
                                .addComponent(jLabel6)
                                .addComponent(jLabel3)
                                .addComponent(jLabel2)
                                .addComponent(jLabel1)
                                .addComponent(jLabel9)
                                .addComponent(jLabel7))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(documentField)
                                .addComponent(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(uploaddateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(uploadbyField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(remarksField)
                                .addComponent(typeField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(descriptionField)
                                .addComponent(dateField, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))));
        // Gives the Date, Description and Type labels one shared width, taken from the widest of
        // the three.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jLabel1, jLabel2, jLabel3});

        // Vertically, the rows run employee, date, description, type, remarks, uploaded by,
        // uploaded date and document file. There is a fixed 6-pixel gap on top, and a flexible
        // container gap at the bottom takes up any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel9)
                                .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel1)
                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel3)
                                .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel5)
                                .addComponent(uploadbyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(uploaddateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel6))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(documentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel7))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // These six components get one shared height, taken from the tallest preferred height
        // among them.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{dateField, descriptionField, jLabel1, jLabel2, jLabel3, typeField});

        // Only from this call on do the bindings sync. The values of the container's current
        // document are then pushed into the widgets.
        bindingGroup.bind();
    }

    private void typeFieldActionPerformed(ActionEvent evt) {
    }

    @Override
    public void setEntity(Object entity) {
        // A non-null argument that is not a Document throws ClassCastException, while null passes
        // the cast and goes to the container.
        entityContainer.setDocument((Document) entity);
    }

    @Override
    public Object getEntity() {
        // Returns the container's document, which includes any edits the READ_WRITE bindings have
        // written into it.
        return entityContainer.getDocument();
    }

}
