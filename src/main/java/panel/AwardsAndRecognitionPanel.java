/*
 * Shows and edits an employee's award and recognition entries, which are the employee's training
 * records whose type is "AR". setEntity stores the employee in entityContainer and copies only its
 * "AR" records into employeetrainingList. That list is observable and bound read-write to the
 * table, so adding a record to it or removing one from it adds or removes a table row. The Add and
 * Remove handlers keep three things in step: the employee's own training list, the filtered list
 * and the enclosing form's entity manager. The panel also opens its own entity manager at
 * construction and closes it, with its factory, in removeNotify.
 */
package panel;

import common.LoginInfo;

import entity.Employee;
import entity.Employeeeducation;
import entity.Employeeexperience;
import entity.Employeetaxexempt;
import entity.Employeetraining;

import java.util.List;

import javax.persistence.Query;
import javax.swing.DefaultComboBoxModel;

import org.jdesktop.beansbinding.BindingGroup;

public class AwardsAndRecognitionPanel extends BasePanel {
    
    public AwardsAndRecognitionPanel() {
        // initComponents runs first because it creates the two buttons; registering them before
        // that would store null in the lists.
        initComponents();
        
        // The table goes in both the always-editable and the editable-on-add lists that BasePanel
        // exposes through its getters, while the two buttons go only in the always-editable list.
        addBaseEditableAlways(employeetrainingTable);
        addBaseEditableOnAdd(employeetrainingTable);
        addBaseEditableAlways(addEmployeetrainingButton);
        addBaseEditableAlways(removeEmployeetrainingButton);
    }
    
    @Override
    public Object getEntity() {
        return entityContainer.getEmployee();
    }

    @Override
    public void setEntity(Object entity) {
        entityContainer.setEmployee((Employee)entity);
        
        // Clearing first drops the previous employee's rows; with a null entity the list, and so
        // the table, stays empty.
        employeetrainingList.clear();
        if(entity!=null) {
            for(Employeetraining et:entityContainer.getEmployee().getEmployeetrainingList()) {
                // Only records typed "AR" are copied in; the employee's other training records
                // stay in its own list and never appear in this table.
                if(et.getType().equals("AR")) employeetrainingList.add(et);
            }
        }
    }

    /**
     * The panel's own entity manager and its factory end when its window is disposed.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();
        // super.removeNotify runs first, then the manager opened in initComponents is closed; at
        // design time it is null, and closeOwnEntityManager then does nothing.
        closeOwnEntityManager(entityManager);
    }
    
    
    public void refreshSchools() {
        // Reads through the login entity manager rather than the panel's own, and returns each
        // school name once across all education records.
        Query query = LoginInfo.getEntityManager().createQuery("SELECT DISTINCT e.schoolName FROM Employeeeducation e");
        List<String> schoolNameList = query.getResultList();
        
        // A fresh empty model discards the names from an earlier call before the current ones are
        // added, so repeated calls don't pile up entries.
        schoolsCombo.setModel(new DefaultComboBoxModel());
        for(int i = 0; i < schoolNameList.size(); i ++) {
            schoolsCombo.addItem(schoolNameList.get(i));
        }
    }
    
    public void refreshReligions() {
    }
    
    public void refreshCitizenships() {
    }
    

    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {
    bindingGroup = new BindingGroup();

    entityContainer = new EntityContainer();
    // Outside the GUI designer this opens a new factory and manager for the "PU" unit, both of
    // which removeNotify closes later.
    entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
    fileChooser = new javax.swing.JFileChooser();
    // The "WHERE 1=0" queries match no row, so the education, experience and tax-exempt lists
    // built from them start empty.
    employeeeducationQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeeducation e WHERE 1=0");
    employeeeducationList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeeducationQuery.getResultList());
    employeeexperienceQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeeexperience e WHERE 1=0");
    employeeexperienceList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeexperienceQuery.getResultList());
    employeetaxexemptQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeetaxexempt e WHERE 1=0 ORDER BY e.birthdate ASC");
    employeetaxexemptList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeetaxexemptQuery.getResultList());
    educationLevelCombo = new javax.swing.JComboBox();
    schoolsCombo = new javax.swing.JComboBox();
    employeemedicalQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT m FROM Employeemedical m WHERE 1=0");
    // This query has no filter, so until setEntity runs the table holds every training record;
    // setEntity clears that list before filling it.
    employeetrainingQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employeetraining e");
    employeetrainingList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeetrainingQuery.getResultList());
    jScrollPane3 = new javax.swing.JScrollPane();
    addEmployeetrainingButton = new javax.swing.JButton();
    removeEmployeetrainingButton = new javax.swing.JButton();

    fileChooser.setName("fileChooser"); // NOI18N

    educationLevelCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Elementary", "Secondary", "Tertiary", "Vocational", "Graduate School", "Post Graduate" }));
    educationLevelCombo.setName("educationLevelCombo"); // NOI18N

    schoolsCombo.setEditable(true);
    schoolsCombo.setName("schoolsCombo"); // NOI18N

    setName(""); // NOI18N

    jScrollPane3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Awards and Recognition", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Calibri", 0, 13))); // NOI18N
    jScrollPane3.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    jScrollPane3.setName("jScrollPane3"); // NOI18N

    employeetrainingTable.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    employeetrainingTable.setName("employeetrainingTable"); // NOI18N
    // Rows are 100 pixels tall so the multi-line renderers set below can show several lines of
    // text per cell.
    employeetrainingTable.setRowHeight(100);
    employeetrainingTable.setRowMargin(5);

    // READ_WRITE writes cell edits back to the Employeetraining objects, and additions or removals
    // on the observable list add or remove rows. Columns are bound in the order date, title,
    // venue, remarks, and the venue property appears under the "Recognition" heading.
    org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeetrainingList, employeetrainingTable, "medicalHistoryTableElements");
    org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${date}"));
    columnBinding.setColumnName("Date");
    columnBinding.setColumnClass(java.util.Date.class);
    columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${title}"));
    columnBinding.setColumnName("Event Name");
    columnBinding.setColumnClass(String.class);
    columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${venue}"));
    columnBinding.setColumnName("Recognition");
    columnBinding.setColumnClass(String.class);
    columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
    columnBinding.setColumnName("Remarks");
    columnBinding.setColumnClass(String.class);
    bindingGroup.addBinding(jTableBinding);
    jTableBinding.bind();
    jScrollPane3.setViewportView(employeetrainingTable);
    // The columns exist only because the binding was bound just above; renderers are set by index,
    // so column 0 gets the date renderer and columns 1 to 3 the text renderer.
    if (employeetrainingTable.getColumnModel().getColumnCount() > 0) {
      employeetrainingTable.getColumnModel().getColumn(0).setCellRenderer(new renderer.DateRenderer1());
      employeetrainingTable.getColumnModel().getColumn(1).setCellRenderer(new renderer.MultiLineCellRenderer());
      employeetrainingTable.getColumnModel().getColumn(2).setCellRenderer(new renderer.MultiLineCellRenderer());
      employeetrainingTable.getColumnModel().getColumn(3).setCellRenderer(new renderer.MultiLineCellRenderer());
    }

    addEmployeetrainingButton.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    addEmployeetrainingButton.setText("Add");
    addEmployeetrainingButton.setName("addEmployeetrainingButton"); // NOI18N
    addEmployeetrainingButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addEmployeetrainingButtonActionPerformed(evt);
      }
    });

    removeEmployeetrainingButton.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
    removeEmployeetrainingButton.setText("Remove");
    removeEmployeetrainingButton.setName("removeEmployeetrainingButton"); // NOI18N
    removeEmployeetrainingButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        removeEmployeetrainingButtonActionPerformed(evt);
      }
    });

    // The table fills the width and height, and the Add and Remove buttons stack to its right,
    // each 40 pixels tall, starting 20 pixels from the top.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 1253, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(removeEmployeetrainingButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(addEmployeetrainingButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
        .addContainerGap())
      .addGroup(layout.createSequentialGroup()
        .addGap(20, 20, 20)
        .addComponent(addEmployeetrainingButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(removeEmployeetrainingButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    bindingGroup.bind();
  }// </editor-fold>//GEN-END:initComponents

    private void addEmployeetrainingButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addEmployeetrainingButtonActionPerformed
        // The record is persisted through the enclosing form's entity manager, found by
        // getEntityManager, not through the panel's own; it is managed from here on, so the fields
        // set afterwards are tracked too.
        Employeetraining et = new Employeetraining();
        getEntityManager().persist(et);
        et.setEmployeeCode(entityContainer.getEmployee());
        // The "AR" type is what makes setEntity pick this record up again when the employee is
        // loaded later.
        et.setType("AR");
        // It is added to the employee's own list so the relation stays consistent both ways, and
        // to the filtered list so the bound table shows a new empty row.
        entityContainer.getEmployee().getEmployeetrainingList().add(et);
        employeetrainingList.add(et);
    }//GEN-LAST:event_addEmployeetrainingButtonActionPerformed

    private void removeEmployeetrainingButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeEmployeetrainingButtonActionPerformed
        // getSelectedRow returns -1 when no row is selected, and then the handler does nothing.
        if (employeetrainingTable.getSelectedRow()!=-1) {
            // The view row is converted to a model index so the right record is chosen even when
            // the table's rows are sorted.
            Employeetraining et = employeetrainingList.get(employeetrainingTable.convertRowIndexToModel(employeetrainingTable.getSelectedRow()));
            entityContainer.getEmployee().getEmployeetrainingList().remove(et);
            employeetrainingList.remove(et);
            // The record leaves both lists first, which removes the row, and is then marked for
            // deletion in the form's entity manager.
            getEntityManager().remove(et);
        }
    }//GEN-LAST:event_removeEmployeetrainingButtonActionPerformed
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton addEmployeetrainingButton;
  private javax.swing.JComboBox educationLevelCombo;
  private List<Employeeeducation> employeeeducationList;
  private javax.persistence.Query employeeeducationQuery;
  private List<Employeeexperience> employeeexperienceList;
  private javax.persistence.Query employeeexperienceQuery;
  private javax.persistence.Query employeemedicalQuery;
  private List<Employeetaxexempt> employeetaxexemptList;
  private javax.persistence.Query employeetaxexemptQuery;
  /**
   * Unlike the other components it is created at declaration, so it already exists when
   * initComponents configures and binds it.
   */
  private final javax.swing.JTable employeetrainingTable = new javax.swing.JTable();
  private List<Employeetraining> employeetrainingList;
  private javax.persistence.Query employeetrainingQuery;
  private javax.swing.JFileChooser fileChooser;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JButton removeEmployeetrainingButton;
  private javax.swing.JComboBox schoolsCombo;
  // End of variables declaration//GEN-END:variables
    private EntityContainer entityContainer;
    /**
     * The panel's own manager, null at design time, and closed with its factory in removeNotify.
     */
    private javax.persistence.EntityManager entityManager;
    private BindingGroup bindingGroup;
}
