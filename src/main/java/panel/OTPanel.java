/*
 * A Swing form for entering overtime. The left side edits an overtime date and a status on a
 * Leaves record held in an EntityContainer, and also shows who encoded it and when it was posted.
 * The right side lists employees, each with editable hours, shift and straight-time columns.
 * initComponents builds every widget, runs the JPA queries that fill the shift and employee lists,
 * and binds the fields through Beans Binding to leave.* paths on the container. A final
 * bindingGroup.bind() starts all of those bindings, and getEntity and setEntity read and replace
 * the Leaves inside that same container.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.LeaveStatusConverter;

import editor.DoubleEditor;

import entity.Employee;
import entity.Leaves;
import entity.Period;
import entity.Shift;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Extends BasePanel, which supplies the dateFormat pattern and the addBaseEditable helpers used
 * here. Its entity hooks are overridden so that they deal in Leaves records held by the entity
 * container.
 */
public class OTPanel extends BasePanel {

    private String function;
    private JButton addButton;
    private JDateChooser datePostedField;
    private JLabel datePostedLabel;
    private JLabel dateStartLabel;
    private JButton deleteButton;
    /**
     * Rows of the employee table. It starts empty because its query matches nothing. It is an
     * observable list, so adding or removing Employee objects through getEmployeeList adds or
     * removes table rows.
     */
    private List<Employee> employeeList;
    private JPanel employeePanel;
    private Query employeeQuery;
    private JTable employeeTable;
    private BaseLookup encoderField;
    private JLabel encoderLabel;
    /**
     * The source object for every form binding, reached through its leave property. setEntity
     * swaps the Leaves inside it, so the paths leave.leaveStart, leave.status, leave.createdID and
     * leave.createdDate resolve against whichever record it currently holds.
     */
    private EntityContainer entityContainer;
    /**
     * Null in a GUI builder at design time. Otherwise it is opened from the persistence unit named
     * "PU", and every query in initComponents is created from it.
     */
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JLabel jLabel12;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JDateChooser leaveDateField;
    private List<Period> periodList;
    private Query periodQuery;
    private JComboBox shiftCombo;
    /**
     * Active shifts. They fill shiftCombo, which is the only way a shift is chosen in the table.
     */
    private List<Shift> shiftList;
    private Query shiftQuery;
    private JComboBox statusField;
    /**
     * Collects every binding made in initComponents so that they can be started together at its
     * end and reached later through getBindingGroup.
     */
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because it creates the components registered next. The date
     * chooser and the status combo start disabled and are registered with BasePanel's
     * always-editable group, while Add and Remove join the on-add group. The
     * terminateEditOnFocusLost property makes JTable stop a cell edit when the table loses focus,
     * so a half-typed Hours value reaches the bound Employee before, for example, a button click
     * is handled.
     */
    public OTPanel() {
        initComponents();
        addBaseEditableAlways(leaveDateField);
        addBaseEditableAlways(statusField);
        addBaseEditableOnAdd(addButton);
        addBaseEditableOnAdd(deleteButton);

        // Used for commit value during focus change
        employeeTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * Returns the Leaves held by the container. This is the object the form fields are bound to,
     * so READ_WRITE edits already made in the fields are present in it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getLeave();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any non-Leaves argument. A null passes the cast
        // and is handed to the container as is.
        entityContainer.setLeave((Leaves) entity);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The group is created before any component so that each binding can be added to it as
        // soon as it is made.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // At design time no database is opened. Every query then stays null and every list is an
        // empty immutable list, which lets the form render without a persistence unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(periodQuery.getResultList());
        // The condition 1=0 never matches, so this yields an empty result whose only use is to be
        // wrapped as an observable list the table can track.
        employeeQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Employee l WHERE 1=0");
        employeeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(employeeQuery.getResultList());
        // Excludes shifts whose status is 'I'. Under SQL comparison rules, rows with a null status
        // also fail the <> test and are left out.
        shiftQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Shift l WHERE l.status <> 'I'");
        shiftList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(shiftQuery.getResultList());
        shiftCombo = new JComboBox();
        jPanel1 = new JPanel();
        employeePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        employeeTable = new JTable();
        addButton = new JButton();
        deleteButton = new JButton();
        jPanel3 = new JPanel();
        leaveDateField = new JDateChooser();
        dateStartLabel = new JLabel();
        statusField = new JComboBox();
        jLabel12 = new JLabel();
        encoderField = new BaseLookup();
        encoderLabel = new JLabel();
        datePostedField = new JDateChooser();
        datePostedLabel = new JLabel();

        fileChooser.setName("fileChooser"); // NOI18N

        shiftCombo.setName("shiftCombo"); // NOI18N
        // The combo's items track shiftList. The combo is never placed in a layout; it appears
        // only as the cell editor for the Shift column.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCombo);
        bindingGroup.addBinding(jComboBoxBinding);

        setPreferredSize(new Dimension(1028, 221));

        jPanel1.setName("jPanel1"); // NOI18N

        employeePanel.setBorder(BorderFactory.createTitledBorder("Employee/s"));
        employeePanel.setName("employeePanel"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        employeeTable.setName("employeeTable"); // NOI18N

        // Each table row is an Employee, and each column reads one bean property via EL. Emp. No,
        // Last Name and First Name are read-only. Hours, Shift and Straight Time stay editable,
        // and because the binding is READ_WRITE their edits are written back to the Employee's
        // hours, transShift and include properties.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("Emp. No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${hours}"));
        columnBinding.setColumnName("Hours");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${transShift}"));
        columnBinding.setColumnName("Shift");
        columnBinding.setColumnClass(Shift.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${include}"));
        columnBinding.setColumnName("Straight Time");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        // Bound here, earlier than the group bind at the end, so that the table's column model
        // already holds the six columns when editors are attached by index below.
        jTableBinding.bind();
        jScrollPane1.setViewportView(employeeTable);
        // The editors are attached by position, in the order the columns were added above: index 3
        // is Hours and index 4 is Shift. Inserting a column binding before them would attach these
        // editors to the wrong columns. The check skips this step when no columns exist.
        if (employeeTable.getColumnModel().getColumnCount() > 0) {
            // The pattern "#,##0.##" is given to DoubleEditor for the Hours cells.
            employeeTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.##"));
            // Picking an item in shiftCombo puts that Shift object into the cell, and the table
            // binding then writes it to the Employee's transShift.
            employeeTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(shiftCombo));
        }

        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        // The anonymous listener only forwards the event to the private handler, as the one for
        // Remove does below.
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        deleteButton.setText("Remove");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        // The table takes the full panel width, preferring 520 pixels and growing without limit.
        // Add sits at the left and Remove at the right, each 100 pixels wide, pushed apart by a
        // gap that stretches.
        GroupLayout employeePanelLayout = new GroupLayout(employeePanel);
        employeePanel.setLayout(employeePanelLayout);
        employeePanelLayout.setHorizontalGroup(
            employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(employeePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addGroup(employeePanelLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The scroll pane's preferred height is 0 and it may grow to any height, so the table gets
        // whatever height is left above the row of buttons.
        employeePanelLayout.setVerticalGroup(
            employeePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(employeePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGap(7, 7, 7)
                .addGroup(employeePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        jPanel3.setName("jPanel3"); // NOI18N

        // dateFormat comes from BasePanel, so this field and the posted-date field below show
        // dates in the same pattern.
        leaveDateField.setDateFormatString(dateFormat);
        leaveDateField.setEnabled(false);
        leaveDateField.setName("leaveDateField"); // NOI18N

        // The chooser's date is tied to the record's leaveStart, which the label presents as the
        // OT date. Both replacement values are null, so the chooser shows no date both when
        // leaveStart is null and when the container holds no record to read it from.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.leaveStart}"), leaveDateField, BeanProperty.create("date"), "leaveDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        dateStartLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        dateStartLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateStartLabel.setText("OT Date:");
        dateStartLabel.setName("dateStartLabel"); // NOI18N

        // The combo's model and the binding's converter come from the same class, so the items the
        // combo offers match the values the converter produces from and stores into leave.status.
        statusField.setModel(new LeaveStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new LeaveStatusConverter());
        bindingGroup.addBinding(binding);

        jLabel12.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Status:");
        jLabel12.setName("jLabel12"); // NOI18N

        // Disabled here and not registered in the constructor. The BaseLookup is of type User, and
        // it receives the record's createdID through the binding below.
        encoderField.setEnabled(false);
        encoderField.setLookupType(BaseLookup.LookupType.User);
        encoderField.setName("encoderField"); // NOI18N

        // Unlike the date and status bindings, this one and the posted-date binding set no
        // replacement values for a null or unreadable source.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.createdID}"), encoderField, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        encoderLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        encoderLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        encoderLabel.setText("Encoder:");
        encoderLabel.setName("encoderLabel"); // NOI18N

        // Also disabled and not registered with BasePanel. It shows the record's createdDate.
        datePostedField.setDateFormatString(dateFormat);
        datePostedField.setEnabled(false);
        datePostedField.setName("datePostedField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${leave.createdDate}"), datePostedField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        datePostedLabel.setFont(new Font("Calibri", 0, 13)); // NOI18N
        datePostedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        datePostedLabel.setText("Date Posted:");
        datePostedLabel.setName("datePostedLabel"); // NOI18N

        // The labels share one right-aligned column whose width is set by the widest of them. The
        // four fields share a second column that stretches, with the encoder lookup preferring 368
        // pixels.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(encoderLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dateStartLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addComponent(datePostedLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel12, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(leaveDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(encoderField, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addComponent(datePostedField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A fixed 30-pixel gap sits above the OT date row. The rows then run date, status, encoder
        // and posted date, and the bottom gap is at least 56 pixels but may grow.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(leaveDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateStartLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(encoderField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(encoderLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datePostedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datePostedLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(56, Short.MAX_VALUE))
        );

        dateStartLabel.getAccessibleContext().setAccessibleName("");

        // The field panel keeps its preferred width, and the employee panel takes all the
        // remaining width to its right. The two panels stretch to the same height.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(employeePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The outer layout leaves the default container gap on the left and top, and a fixed
        // 20-pixel gap on the right.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(20, 20, 20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleName("");

        // Starts every binding added to the group, so the fields show the current record's values
        // from here on. All bindings are registered above, which is why this call stays last.
        bindingGroup.bind();
    }

    private void addButtonActionPerformed(ActionEvent evt) {
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Exposes the button so that code using this panel can reach it, for example to attach
     * listeners or change its state.
     */
    public JButton getAddButton() {
        return addButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * Returns the live observable list that the table is bound to, not a copy. Adding, removing or
     * replacing elements in it changes the table's rows at once.
     */
    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    /**
     * Gives access to the table, whose columns are, in order, Emp. No, Last Name, First Name,
     * Hours, Shift and Straight Time.
     */
    public JTable getEmployeeTable() {
        return employeeTable;
    }

    /**
     * Gives access to the group that holds every binding made in initComponents, including the
     * table binding.
     */
    public BindingGroup getBindingGroup() {
        return bindingGroup;
    }

    /**
     * Reads the chooser directly rather than the bound record. It returns null when no date is
     * picked.
     */
    public Date getDate() {
        return leaveDateField.getDate();
    }
}
