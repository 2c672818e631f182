/*
 * Builds a Swing form that shows and edits one employee leave record by binding each input to a
 * property of the record through Beans Binding. initComponents opens a JPA entity manager for the
 * "PU" unit, loads the Period rows, and creates all components. It then registers a READ_WRITE
 * binding from each input to a "${leave.…}" path on entityContainer and lays the inputs out in a
 * two-column grid. The bindings use the container as their source rather than a Leaves object, so
 * setEntity changes the record they read through it without rebuilding them. removeNotify releases
 * the entity manager when the panel leaves its window.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;
import converter.LeaveStatusConverter;

import entity.Leaves;
import entity.Period;

import java.awt.Component;
import java.awt.Font;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Displays details for {@link Leaves
 * Employee Leave} entities.
 */
public class LeavePanel extends BasePanel {

    private JTextField approvedByField;
    private JDateChooser approvedDateField;
    private JDateChooser dateEndField;
    private JDateChooser dateFiledField;
    private BaseLookup employeeField;
    private BaseLookup employeeLeaveField;
    /**
     * Binding source for every field on the form; the record being shown lives in its leave
     * property, which getEntity and setEntity read and replace.
     */
    private EntityContainer entityContainer;
    /**
     * Created once per panel in initComponents and left null at design time; removeNotify hands it
     * to closeOwnEntityManager.
     */
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JFormattedTextField hoursField;
    private JLabel jLabel10;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JDateChooser leaveDateField;
    private JCheckBox paidField;
    /**
     * Filled once at construction from periodQuery and wrapped as an observable list; at design
     * time it is an empty immutable list instead.
     */
    private List<Period> periodList;
    /**
     * JPQL query selecting every Period row; null at design time, so it is only safe to use when
     * Beans.isDesignTime() is false.
     */
    private Query periodQuery;
    private JTextField remarksField;
    private JComboBox statusField;
    /**
     * Collects every binding made in initComponents; none of them transfers values until
     * bindingGroup.bind() runs as the last step there.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates {@code LeavePanel} instance
     * with pre-set editable components.
     */
    public LeavePanel() {
        // Must run first, because every field passed below is still null until initComponents
        // assigns it.
        initComponents();
        // All ten inputs passed here are created disabled in initComponents and handed to
        // addBaseEditableAlways, which is defined in BasePanel; dateFiledField is the one date
        // chooser not passed.
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(employeeLeaveField);
        addBaseEditableAlways(hoursField);
        addBaseEditableAlways(leaveDateField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(dateEndField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(paidField);
        addBaseEditableAlways(approvedByField);
        addBaseEditableAlways(approvedDateField);
    }

    @Override
    public Object getEntity() {
        // Returns whatever Leaves the container currently holds, which can be null before
        // setEntity has been called.
        return entityContainer.getLeave();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any non-Leaves object, while null passes the cast
        // and is stored as-is.
        entityContainer.setLeave((Leaves) entity);
    }

    /**
     * The panel's own entity manager and its factory end when its window is disposed.
     */
    @Override
    public void removeNotify() {
        // The Swing teardown runs first, then the manager opened in initComponents is released, so
        // periodQuery cannot be run again after this point.
        super.removeNotify();
        closeOwnEntityManager(entityManager);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created before any binding so each one can be added to it as it is made.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // The isDesignTime guard keeps a GUI builder preview from opening a database connection;
        // at runtime a new factory is built for every panel instance.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        // Creating the query depends on entityManager being non-null, which is why it carries the
        // same design-time guard.
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        // getResultList runs the query immediately, so the Period rows are read from the database
        // during construction, not later.
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        leaveDateField = new JDateChooser();
        jLabel10 = new JLabel();
        jLabel3 = new JLabel();
        employeeField = new BaseLookup();
        jLabel6 = new JLabel();
        hoursField = new JFormattedTextField();
        employeeLeaveField = new BaseLookup();
        jLabel14 = new JLabel();
        remarksField = new JTextField();
        jLabel15 = new JLabel();
        statusField = new JComboBox<Object>();
        dateEndField = new JDateChooser();
        jLabel13 = new JLabel();
        paidField = new JCheckBox();
        jLabel16 = new JLabel();
        dateFiledField = new JDateChooser();
        jLabel17 = new JLabel();
        approvedByField = new JTextField();
        jLabel18 = new JLabel();
        approvedDateField = new JDateChooser();
        jLabel19 = new JLabel();

        fileChooser.setName("fileChooser");

        // dateFormat is not declared in this class, so it comes from the BasePanel hierarchy; all
        // four date choosers share it.
        leaveDateField.setDateFormatString(dateFormat);
        leaveDateField.setEnabled(false);
        leaveDateField.setName("leaveDateField");

        // READ_WRITE means a date picked here is written back to leave.leaveStart, and a change to
        // that property on the record updates the chooser.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.leaveStart}"), leaveDateField, BeanProperty.create("date"), "leaveDateFieldDate");
        // When the record or its leaveStart is null, the chooser receives null and shows no date
        // instead of keeping the previous record's value.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new Font("Calibri", 0, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("* Date Start:");
        jLabel10.setName("jLabel10");

        jLabel3.setFont(new Font("Calibri", 0, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("* Hour/s:");
        jLabel3.setName("jLabel3");

        employeeField.setEnabled(false);
        employeeField.setLookupType(BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField");

        // The lookup's entity property is bound to the leave's employeeCode, so choosing an
        // employee in the lookup sets that property on the record.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.employeeCode}"), employeeField, BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new Font("Calibri", 0, 13));
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("* Employee:");
        jLabel6.setName("jLabel6");

        // The pattern groups thousands and keeps at most two decimals. For example, 1234.5 shows
        // as "1,234.5", 8 shows as "8", and 2.257 shows as "2.26". Typing "8" parses to a Long and
        // "7.5" to a Double, so DoubleConverter sits between the formatter's value and
        // leave.hours.
        hoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        hoursField.setEnabled(false);
        hoursField.setName("hoursField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.hours}"), hoursField, BeanProperty.create("value"), "hoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Conversion in both directions between the field's Number value and the hours property is
        // left to DoubleConverter.
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        employeeLeaveField.setEnabled(false);
        employeeLeaveField.setLookupType(BaseLookup.LookupType.Employeeleave);
        employeeLeaveField.setName("employeeLeaveField");

        // The leave-type lookup's entity property maps to employeeLeaveID on the record.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.employeeLeaveID}"), employeeLeaveField, BeanProperty.create("entity"), "employeeLeaveFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // A second binding on the same lookup feeds the chosen employee's own employeeCode into
        // the lookup's filter property. The nested path reads through leave and then employeeCode,
        // so it becomes unreadable or null whenever either link is missing.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.employeeCode.employeeCode}"), employeeLeaveField, BeanProperty.create("filter"), "employeeLeaveFieldFilter");
        // In those cases the literal four-character string "null" is pushed into the filter, not a
        // Java null.
        binding.setSourceNullValue("null");
        binding.setSourceUnreadableValue("null");
        bindingGroup.addBinding(binding);

        jLabel14.setFont(new Font("Calibri", 0, 13));
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("* Leave:");
        jLabel14.setName("jLabel14");

        remarksField.setEnabled(false);
        remarksField.setName("remarksField");

        // A null remarks value is displayed as an empty field. Because the binding is READ_WRITE,
        // editing the field then writes a string, possibly "", back to the record.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.remarks}"), remarksField, BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel15.setFont(new Font("Calibri", 0, 13));
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("* Reason:");
        jLabel15.setName("jLabel15");

        // The combo's items come from LeaveStatusConverter's model, and the same converter class
        // translates leave.status to and from the selected item. The model and the converter must
        // therefore agree on item values for the current status to show as selected.
        statusField.setModel(new LeaveStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(binding);

        dateEndField.setDateFormatString(dateFormat);
        dateEndField.setEnabled(false);
        dateEndField.setName("dateEndField");

        // Same null handling as the start date: a missing leaveEnd clears the chooser.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.leaveEnd}"), dateEndField, BeanProperty.create("date"), "dateEndFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel13.setFont(new Font("Calibri", 0, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Date End:");
        jLabel13.setName("jLabel13");

        paidField.setText("Paid");
        paidField.setEnabled(false);
        paidField.setName("paidField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.paid}"), paidField, BeanProperty.create("selected"), "paidFieldSelected");
        // A null or unreadable paid value is shown as an unchecked box rather than failing, since
        // setSelected takes a primitive boolean.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        jLabel16.setFont(new Font("Calibri", 0, 13));
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Status:");
        jLabel16.setName("jLabel16");

        dateFiledField.setDateFormatString(dateFormat);
        dateFiledField.setEnabled(false);
        dateFiledField.setName("dateFiledField");

        // Maps the filing date to the record's createdDate. Unlike the others, this binding is
        // given no name.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.createdDate}"), dateFiledField, BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel17.setFont(new Font("Calibri", 0, 13));
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("Date Filed:");
        jLabel17.setName("jLabel17");

        approvedByField.setEnabled(false);
        approvedByField.setName("approvedByField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.approvedBy}"), approvedByField, BeanProperty.create("text"));
        // A null approvedBy is passed to setText as null, which a JTextField shows as empty.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel18.setFont(new Font("Calibri", 0, 13));
        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("Approved By:");
        jLabel18.setName("jLabel18");

        approvedDateField.setDateFormatString(dateFormat);
        approvedDateField.setEnabled(false);
        approvedDateField.setName("approvedDateField");

        // Same pattern as the other date choosers: null or unreadable approvedDate clears the
        // chooser.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.approvedDate}"), approvedDateField, BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel19.setFont(new Font("Calibri", 0, 13));
        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("Approved Date:");
        jLabel19.setName("jLabel19");

        // Horizontally the form has four columns in sequence: left labels, left inputs, right
        // labels, right inputs. Each column is a parallel group, so its members share one x
        // position and stretch to a common width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel6)
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel15)
                    .addComponent(jLabel3)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(employeeLeaveField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(hoursField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(paidField, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
                    .addComponent(remarksField, GroupLayout.Alignment.LEADING)
                    .addComponent(approvedByField, GroupLayout.Alignment.LEADING)
                    .addComponent(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel16, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dateEndField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(leaveDateField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dateFiledField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(approvedDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Forces the Employee, Leave and Date Start labels to one width, the widest of their
        // preferred widths.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel10, jLabel14, jLabel6});

        // Vertically the form is five rows separated by related gaps. The top row is start date
        // and employee, then end date and leave, then hours with paid and date filed, then reason
        // and status, then approved by and approved date.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(leaveDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateEndField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(employeeLeaveField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(hoursField)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(dateFiledField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paidField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(remarksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(approvedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(approvedDateField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Gives the listed labels and inputs one shared height, the largest of their preferred
        // heights, so rows line up even though the lookups, choosers and text fields have
        // different natural sizes.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {dateEndField, employeeField, employeeLeaveField, hoursField, jLabel10, jLabel13, jLabel14, jLabel15, jLabel3, jLabel6, leaveDateField, paidField, remarksField, statusField});

        // Clears the accessible names of the Date Start label and of the panel itself.
        jLabel10.getAccessibleContext().setAccessibleName("");
        getAccessibleContext().setAccessibleName("");

        // Activates every binding at once. Each one now reads its source through entityContainer
        // and pushes the value into its component, which is why this comes after all components
        // and bindings exist.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
