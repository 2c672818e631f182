/*
 * Offers four personnel reports: three over a date range and one for a single employee. Print
 * calls the matching ReportLoader method for each ticked check box, in a fixed order, with this
 * form's own entity manager. The range reports get the two picker dates, and the information sheet
 * gets the chosen employee's code. Dates default to today, and nothing is queried until Print is
 * pressed.
 */
package form.report;

import common.ReportLoader;

import entity.Employee;

import java.util.Date;

/**
 * 201 report launcher: movement, training and disciplinary reports for a date range, and the
 * employee information sheet of one employee. Print runs every checked report.
 */
public class _201Reports extends BaseReport {

    /**
     * initComponents must come first, because it creates the entity manager and the pickers used
     * on the next lines.
     */
    public _201Reports() {
        initComponents();
        setBaseEntityManager(entityManager);
        // The pickers start on today with the current time included. They feed only the three
        // range reports.
        dateFromField.setDate(new Date());
        dateToField.setDate(new Date());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Null at design time. At run time a factory on the "PU" unit is opened for this form
        // alone, and every report it starts is given this entity manager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        jLabel1 = new javax.swing.JLabel();
        dateFromField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        dateToField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();
        employeeField = new lookup.BaseLookup();
        employeeMovementField = new javax.swing.JCheckBox();
        employeeTrainingField = new javax.swing.JCheckBox();
        employeeDisciplinaryField = new javax.swing.JCheckBox();
        employeeInfoField = new javax.swing.JCheckBox();
        printButton = new javax.swing.JButton();

        jLabel1.setText("From:");
        jLabel1.setName("jLabel1"); // NOI18N

        dateFromField.setDateFormatString("MM/dd/yyyy");
        dateFromField.setName("dateFromField"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        dateToField.setDateFormatString("MM/dd/yyyy");
        dateToField.setName("dateToField"); // NOI18N

        jLabel3.setText("Employee:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Setting the Employee lookup type is what lets the cast in the Print handler yield an
        // Employee.
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField"); // NOI18N

        employeeMovementField.setText("Employee Movement");
        employeeMovementField.setName("employeeMovementField"); // NOI18N

        employeeTrainingField.setText("Employee Training");
        employeeTrainingField.setName("employeeTrainingField"); // NOI18N

        employeeDisciplinaryField.setText("Employee Disciplinary");
        employeeDisciplinaryField.setName("employeeDisciplinaryField"); // NOI18N

        employeeInfoField.setText("Employee Information");
        employeeInfoField.setName("employeeInfoField"); // NOI18N

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The labels form a trailing-aligned column beside the pickers, the lookup and the check
        // boxes. The Print button stretches across the full width beneath them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dateFromField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateToField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(employeeField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(employeeMovementField)
                            .addComponent(employeeTrainingField)
                            .addComponent(employeeDisciplinaryField)
                            .addComponent(employeeInfoField)))
                    .addComponent(printButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(dateFromField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(dateToField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(employeeField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(employeeMovementField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeTrainingField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeDisciplinaryField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeInfoField)
                .addGap(18, 18, 18)
                .addComponent(printButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The range reports use the two dates; the information sheet uses the chosen employee.
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // Each box is checked on its own, so one press can start several reports. An exception
        // from one method skips those after it.
        if (employeeMovementField.isSelected()) {
            // The dates are read afresh for each report. getDate returns null for a cleared
            // picker, and that value is passed on as it is.
            ReportLoader.showEmployeeMovement(dateFromField.getDate(), dateToField.getDate(), entityManager);
        }
        if (employeeTrainingField.isSelected()) {
            ReportLoader.showEmployeeTraining(dateFromField.getDate(), dateToField.getDate(), entityManager);
        }
        if (employeeDisciplinaryField.isSelected()) {
            ReportLoader.showEmployeeDisciplinary(dateFromField.getDate(), dateToField.getDate(), entityManager);
        }
        // The information sheet ignores both dates.
        if (employeeInfoField.isSelected()) {
            // getEntity returns null when no employee is chosen, and null is then passed in place
            // of an employee code without any check here.
            Employee employee = (Employee) employeeField.getEntity();
            // This report is keyed by getEmployeeCode, whereas the violation report in
            // TimekeepingReports is passed getiDNo.
            ReportLoader.showEmployeeInfo(employee != null ? employee.getEmployeeCode() : null, entityManager);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.toedter.calendar.JDateChooser dateFromField;
    private com.toedter.calendar.JDateChooser dateToField;
    private javax.swing.JCheckBox employeeDisciplinaryField;
    /**
     * Holds the chosen Employee, or no entity when nobody is chosen.
     */
    private lookup.BaseLookup employeeField;
    private javax.swing.JCheckBox employeeInfoField;
    private javax.swing.JCheckBox employeeMovementField;
    private javax.swing.JCheckBox employeeTrainingField;
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton printButton;
    // End of variables declaration//GEN-END:variables
}
