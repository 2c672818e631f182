/*
 * Swing form that edits one Log record through four fields: date, employee, section (labelled
 * "Project") and hours. The log sits in entityContainer, and READ_WRITE Beans Binding bindings on
 * the log.* paths copy values both ways between the fields and the log's properties. The panel
 * opens its own EntityManager from the "PU" persistence unit and gives it to both lookups so they
 * can query their entities. When the panel leaves its window, removeNotify closes that manager.
 * initComponents must finish before anything else in the constructor, because it creates every
 * field used there.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import entity.Log;
import entity.Period;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatter;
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

public class LogPanel extends BasePanel {

    private BaseLookup EmployeeField;

    private JDateChooser dateField;

    private EntityContainer entityContainer;

    private EntityManager entityManager;

    private JFileChooser fileChooser;

    private JFormattedTextField hoursField;

    private JLabel jLabel10;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JLabel jLabel6;

    private List<Period> periodList;

    private Query periodQuery;

    private BaseLookup sectionField;

    private BindingGroup bindingGroup;

    /**
     * The UIManager keys are global defaults, so they reach every component created after this
     * point, not only this panel. They are set before initComponents so that the components built
     * there pick them up.
     */
    public LogPanel() {
        UIManager.put("nimbusDisabledText", Color.BLACK);
        UIManager.put("MenuItem[Disabled].textForeground", Color.decode("#8e8f91"));
        UIManager.put("\"JCalendar\".background", Color.BLACK);
        this.initComponents();

        //always editable 
        addBaseEditableAlways(sectionField);
        addBaseEditableAlways(EmployeeField);
        addBaseEditableAlways(hoursField);
        addBaseEditableAlways(dateField);
        
        // Both lookups get the manager only after initComponents has created it. At design time it
        // is null.
        EmployeeField.setEntityManager(entityManager);
        sectionField.setEntityManager(entityManager);
        ((DefaultFormatter) hoursField.getFormatter()).setOverwriteMode(true);
    }

    @Override
    public Object getEntity() {
        // Returns whatever log the container holds now, including any edits the bindings have
        // already written back from the fields.
        return entityContainer.getLog();
    }

    @Override
    public void setEntity(final Object entity) {
        // Anything other than a Log fails here with a ClassCastException. The bindings reach the
        // record through the container's log property rather than holding a Log directly, so the
        // new record is what they read and write from then on.
        entityContainer.setLog((Log) entity);
    }

    /**
     * The panel's own entity manager and its factory end when its window is disposed.
     */
    @Override
    public void removeNotify() {
        // The parent's teardown runs first, so the components detach before the manager they query
        // is closed.
        super.removeNotify();
        closeOwnEntityManager(entityManager);
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // In a GUI builder's design mode there is no persistence unit to open, so the manager is
        // left null. Outside design mode, every panel builds its own factory and manager.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        // The Period query runs only once, here. The result is wrapped so that later changes to
        // the list notify listeners, but the list is never reloaded from the database. At design
        // time it is an empty list.
        periodList = java.beans.Beans.isDesignTime() ? Collections.<Period>emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        dateField = new JDateChooser();
        jLabel10 = new JLabel();
        jLabel3 = new JLabel();
        sectionField = new BaseLookup();
        jLabel6 = new JLabel();
        hoursField = new JFormattedTextField();
        jLabel4 = new JLabel();
        EmployeeField = new BaseLookup();

        fileChooser.setName("fileChooser");

        // dateFormat is not declared in this class, so it comes from BasePanel and gives every
        // date chooser the same pattern.
        dateField.setDateFormatString(dateFormat);
        dateField.setName("dateField");

        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${log.date}"), dateField, BeanProperty.create("date"), "dateFieldDate");
        // Setting the null and unreadable source values to null clears the chooser when there is
        // no log. Without them, the previous record's date could stay on screen.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel10.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Date:");
        jLabel10.setName("jLabel10");

        jLabel3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Hours:");
        jLabel3.setName("jLabel3");

        sectionField.setLookupType(BaseLookup.LookupType.Section);
        sectionField.setName("sectionField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${log.sectionCode}"), sectionField, BeanProperty.create("entity"), "sectionFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Project:");
        jLabel6.setName("jLabel6");

        // The "#0" pattern shows no fraction digits: 7.4 hours displays as "7", and 7.5 rounds to
        // the nearest even number, showing "8". The DoubleConverter set below translates between
        // log.hours and this field's value.
        hoursField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        hoursField.setAlignmentX(0.0F);
        hoursField.setAlignmentY(0.0F);
        hoursField.setName("hoursField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${log.hours}"), hoursField, BeanProperty.create("value"), "hoursFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new converter.DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Employee:");
        jLabel4.setName("jLabel4");

        EmployeeField.setLookupType(BaseLookup.LookupType.Employee);
        EmployeeField.setName("EmployeeField");

        // Unlike the other three bindings, this one gets no name, so the group cannot look it up
        // by name.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${log.employeeCode}"), EmployeeField, BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The labels share a parallel group that cannot be resized, which gives them all one
        // width. The fields fill a second column that stretches with the panel. sectionField's
        // preferred width of 590 sets the column's preferred width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hoursField).addComponent(dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(sectionField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE).addComponent(EmployeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(0, 0, 0))
        );
        // The rows run top to bottom: date, employee, project, hours. The two lookups are fixed at
        // 24 px, and their labels at 23 and 22 px. The final gap can grow to any size, so extra
        // height collects below the hours row and the form stays at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(EmployeeField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, GroupLayout.PREFERRED_SIZE).addComponent(sectionField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hoursField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))
        );
        jLabel10.getAccessibleContext().setAccessibleName("");
        this.getAccessibleContext().setAccessibleName("");

        // bind() runs last, after every binding has been added. It first copies the current log's
        // values into the fields.
        bindingGroup.bind();
    }
}
