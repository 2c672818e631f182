/*
 * Binds a Holiday's description, date and type to Swing fields, and manages the divisions the
 * holiday is limited to through a table, a lookup and two buttons. Every field binding reads and
 * writes through entityContainer, so the form edits the held Holiday directly. setEntity swaps the
 * Holiday and refills divisionList from its holidaypositionList. The add and remove handlers
 * change that entity list and divisionList together, because the table is bound to divisionList
 * and not to the entity's own list. Removing a saved row also goes to the EntityManager that
 * getEntityManager returns.
 */
package panel;

import entity.Holiday;
import entity.Holidayposition;
import entity.Position;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import com.toedter.calendar.JDateChooser;

/**
 * Edits a Holiday's description, date and type, and the divisions (Position rows of type 'D') it
 * is limited to. A holiday with no division applies to every employee.
 */
public class HolidayPanel extends BasePanel {

    /**
     * initComponents must run first, because it creates the components that the
     * addBaseEditableAlways calls register.
     */
    public HolidayPanel() {
        initComponents();

        // The id is generated, so every field is editable on add and on edit. All start disabled.
        addBaseEditableAlways(descriptionField);
        addBaseEditableAlways(dateField);
        addBaseEditableAlways(typeField);
        addBaseEditableAlways(divisionField);
        addBaseEditableAlways(addDivisionButton);
        addBaseEditableAlways(removeDivisionButton);
    }

    /**
     * Returns the Holiday held in entityContainer. Because the field bindings are READ_WRITE, it
     * already carries the user's edits to description, date and type.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getHoliday();
    }

    /**
     * The division table shows a copy of the holiday's list, so that rows added or removed here
     * appear in it.
     */
    @Override
    public void setEntity(Object object) {
        entityContainer.setHoliday((Holiday) object);
        // Clearing before the copy keeps the previous holiday's rows out of the table. With a null
        // holiday or a null list, the table ends up empty.
        divisionList.clear();
        if (object != null && ((Holiday) object).getHolidaypositionList() != null) {
            divisionList.addAll(((Holiday) object).getHolidaypositionList());
        }
    }

    /**
     * Creates the components, binds each one to a holiday property or to divisionList, and lays
     * them out. The field bindings take effect at the bindingGroup.bind() call at the end.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        // The list is observable, so the JTableBinding on divisionTable sees each add and remove
        // and redraws its rows.
        divisionList = ObservableCollections.observableList(new ArrayList<Holidayposition>());
        jLabel1 = new JLabel();
        descriptionField = new JTextField();
        jLabel2 = new JLabel();
        dateField = new JDateChooser();
        jLabel3 = new JLabel();
        typeField = new JComboBox<>();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        divisionTable = new JTable();
        divisionField = new BaseLookup();
        addDivisionButton = new JButton();
        removeDivisionButton = new JButton();

        jLabel1.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel1.setText("Description:");
        jLabel1.setName("jLabel1"); // NOI18N

        descriptionField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        descriptionField.setEnabled(false);
        descriptionField.setName("descriptionField"); // NOI18N

        // READ_WRITE: typing in the field writes back into holiday.description, and a change in
        // the source shows in the field. Null or unreadable source values show as an empty field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${holiday.description}"), descriptionField, BeanProperty.create("text"), "descriptionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel2.setText("Date:");
        jLabel2.setName("jLabel2"); // NOI18N

        // dateFormat is not declared in this class, so it is inherited and must already be set
        // when initComponents runs.
        dateField.setDateFormatString(dateFormat);
        dateField.setEnabled(false);
        dateField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        dateField.setName("dateField"); // NOI18N

        // A null date shows as an empty chooser. Picking a date writes it into holiday.date.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${holiday.date}"), dateField, BeanProperty.create("date"), "dateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel3.setText("Type:");
        jLabel3.setName("jLabel3"); // NOI18N

        // PayrollProcessing.generateHours knows exactly these two values.
        typeField.setFont(new Font("Calibri", 0, 13)); // NOI18N
        typeField.setModel(new DefaultComboBoxModel<>(new String[] { "Legal", "Special" }));
        typeField.setEnabled(false);
        typeField.setName("typeField"); // NOI18N

        // The selected string, "Legal" or "Special", is written into holiday.type as is, since no
        // converter is set. The combo box is not editable, so a stored value that matches neither
        // item leaves the current selection unchanged.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${holiday.type}"), typeField, BeanProperty.create("selectedItem"), "typeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setFont(new Font("Calibri", 0, 13)); // NOI18N
        jLabel4.setText("Divisions:");
        jLabel4.setToolTipText("With no division the holiday applies to every employee.");
        jLabel4.setName("jLabel4"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        divisionTable.setName("divisionTable"); // NOI18N

        // Both columns are set non-editable below, so rows change only through the Add and Remove
        // buttons.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, divisionList, divisionTable, "divisionTableElements");
        // The Code column walks from each Holidayposition to its position's positionCode.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${position.positionCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The Division column holds the Position object itself. JTable's default renderer shows it
        // through its toString.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${position}"));
        columnBinding.setColumnName("Division");
        columnBinding.setColumnClass(Position.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(divisionTable);

        divisionField.setFilter("AND type = 'D'");
        divisionField.setLookupType(BaseLookup.LookupType.Position);
        divisionField.setName("divisionField"); // NOI18N

        addDivisionButton.setFont(new Font("Calibri", 0, 13)); // NOI18N
        addDivisionButton.setText("Add");
        addDivisionButton.setEnabled(false);
        addDivisionButton.setName("addDivisionButton"); // NOI18N
        // The button listeners only forward to the handler methods below, which hold the logic.
        addDivisionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addDivisionButtonActionPerformed(evt);
            }
        });

        removeDivisionButton.setFont(new Font("Calibri", 0, 13)); // NOI18N
        removeDivisionButton.setText("Remove");
        removeDivisionButton.setEnabled(false);
        removeDivisionButton.setName("removeDivisionButton"); // NOI18N
        removeDivisionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeDivisionButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: a right-aligned label column, then the three fields stretching from a
        // 200-pixel preferred width, an 18-pixel gap, the Divisions label, and the table with the
        // lookup and both buttons in a row beneath it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(dateField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(typeField, 0, 200, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(divisionField, GroupLayout.PREFERRED_SIZE, 200, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addDivisionButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(removeDivisionButton)))
                .addContainerGap())
        );
        // Vertical layout: the three field rows and the divisions block sit side by side from the
        // top. The table is fixed at 90 pixels high, and the lookup row is center-aligned with its
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(divisionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(addDivisionButton)
                            .addComponent(removeDivisionButton))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binds the whole group so that each field starts showing values from entityContainer.
        // Bindings are added to the group above this call so that it binds them.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds the division chosen in the lookup to the holiday, once. The new row is saved with the
     * holiday (cascade).
     */
    private void addDivisionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addDivisionButtonActionPerformed
        Holiday holiday = entityContainer.getHoliday();
        Position division = (Position) divisionField.getEntity();
        // Nothing happens when no holiday is loaded or the lookup is empty.
        if (holiday == null || division == null) {
            return;
        }
        // A new holiday may have no list yet. One is created so the new row has somewhere to go.
        if (holiday.getHolidaypositionList() == null) {
            holiday.setHolidaypositionList(new ArrayList<Holidayposition>());
        }
        // The duplicate check uses Position.equals. If the division is already present, the method
        // returns and leaves the lookup as it is. Example: with divisions A and B present,
        // choosing B adds nothing, while choosing C adds a third row.
        for (Holidayposition hp : holiday.getHolidaypositionList()) {
            if (division.equals(hp.getPosition())) {
                return;
            }
        }
        // The row gets both ends of the link: the holiday as its owner and the chosen division.
        Holidayposition hp = new Holidayposition();
        hp.setHolidayID(holiday);
        hp.setPosition(division);
        // Both lists must change. The entity's list is what is saved with the holiday, while
        // divisionList is the separate copy the table shows. Skipping either one leaves the table
        // and the holiday out of step.
        holiday.getHolidaypositionList().add(hp);
        divisionList.add(hp);
        // Clears the lookup so the next division can be picked.
        divisionField.setEntity(null);
    }//GEN-LAST:event_addDivisionButtonActionPerformed

    /**
     * Takes the selected division off the holiday. A saved row is removed from the database when
     * the holiday is saved; a cancel rolls the removal back.
     */
    private void removeDivisionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeDivisionButtonActionPerformed
        Holiday holiday = entityContainer.getHoliday();
        // getSelectedRow returns -1 when no row is selected, and the handler then does nothing.
        if (holiday == null || divisionTable.getSelectedRow() < 0) {
            return;
        }
        // The selected view row is converted to a model index before indexing divisionList, so the
        // right row is taken even if the table view is sorted.
        Holidayposition hp = divisionList.get(divisionTable.convertRowIndexToModel(divisionTable.getSelectedRow()));
        // As in the add handler, the row leaves both the entity's list and the table's list.
        holiday.getHolidaypositionList().remove(hp);
        divisionList.remove(hp);
        EntityManager em = getEntityManager();
        // Only a row with an id has been saved. A row added and removed before saving just drops
        // out of the lists. em.remove needs a managed instance, so a detached row is merged first
        // and the merged instance is removed.
        if (em != null && hp.getHolidayPositionID() != null) {
            em.remove(em.contains(hp) ? hp : em.merge(hp));
        }
    }//GEN-LAST:event_removeDivisionButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addDivisionButton;
    private JDateChooser dateField;
    private JTextField descriptionField;
    private BaseLookup divisionField;
    /**
     * Table rows: a copy of the holiday's holidaypositionList, refilled by setEntity and changed
     * alongside it by the two handlers.
     */
    private List<Holidayposition> divisionList;
    private JTable divisionTable;
    /**
     * Bean holding the edited Holiday, and the source of every field binding.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JButton removeDivisionButton;
    /**
     * Raw type. Its items are the two type strings set in initComponents.
     */
    private JComboBox typeField;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
