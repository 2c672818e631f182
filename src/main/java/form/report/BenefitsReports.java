/*
 * Lets the user choose an optional employee and tick the Leave Monitoring and Loans boxes, then
 * starts the ticked reports through ReportLoader when Print is clicked. The employee lookup
 * supplies the key each report needs. The one entity manager created in initComponents goes both
 * to the base form and to every ReportLoader call.
 */
package form.report;

import common.ReportLoader;

import entity.Employee;

/**
 * Benefits report launcher: leave monitoring and the loans of an employee. Print runs every
 * checked report.
 */
public class BenefitsReports extends BaseReport {

    /**
     * initComponents creates entityManager, so it must run before the field is passed to the base
     * form.
     */
    public BenefitsReports() {
        initComponents();
        setBaseEntityManager(entityManager);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Null at design time, when no persistence unit is available; at run time, a new entity
        // manager from the "PU" unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        jLabel1 = new javax.swing.JLabel();
        employeeField = new lookup.BaseLookup();
        leaveMonitoringField = new javax.swing.JCheckBox();
        loansField = new javax.swing.JCheckBox();
        printButton = new javax.swing.JButton();

        jLabel1.setText("Employee:");
        jLabel1.setName("jLabel1"); // NOI18N

        // The Employee lookup type is what makes the Employee cast in printButtonActionPerformed
        // hold.
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField"); // NOI18N

        leaveMonitoringField.setText("Leave Monitoring");
        leaveMonitoringField.setName("leaveMonitoringField"); // NOI18N

        loansField.setText("Loans");
        loansField.setName("loansField"); // NOI18N

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        // Print is the only action with a listener; the check boxes are read only when it is
        // clicked.
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(employeeField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(leaveMonitoringField)
                            .addComponent(loansField)))
                    .addComponent(printButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(employeeField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(leaveMonitoringField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loansField)
                .addGap(18, 18, 18)
                .addComponent(printButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Leave monitoring takes the employee's ID No. (none means every employee); loans take the
     * employee code.
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // getEntity is null when no employee is chosen, and both report calls below test for that.
        Employee employee = (Employee) employeeField.getEntity();
        // The two checks are independent. With both boxes ticked, the leave report starts first
        // and then the loans report; with neither ticked, the click does nothing and shows no
        // message.
        if (leaveMonitoringField.isSelected()) {
            ReportLoader.showLeaveMonitoring(employee != null ? employee.getiDNo() : null, entityManager);
        }
        if (loansField.isSelected()) {
            // With no employee chosen, null is passed as the employee code.
            ReportLoader.showEmployeeLoan(employee != null ? employee.getEmployeeCode() : null, entityManager);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private lookup.BaseLookup employeeField;
    /**
     * Created in initComponents, registered with the base form in the constructor and passed to
     * each ReportLoader call.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JCheckBox leaveMonitoringField;
    private javax.swing.JCheckBox loansField;
    private javax.swing.JButton printButton;
    // End of variables declaration//GEN-END:variables
}
