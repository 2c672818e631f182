/*
 * Offers a set of time-keeping reports for one date range. The user picks dates, optionally an
 * employee, ticks any of the nine check boxes and presses Print. The Print handler reads the two
 * dates once and, for each ticked box in a fixed order, hands them and this form's own entity
 * manager to the matching ReportLoader method. Only the violation report also receives an
 * employee's ID No. Nothing is queried before Print, and the form keeps no state between presses
 * beyond its widgets.
 */
package form.report;

import common.ReportLoader;

import entity.Employee;

import java.util.Date;

/**
 * Time keeping report launcher: attendance, logs, shifts and violations for a date range. Print
 * runs every checked report.
 */
public class TimekeepingReports extends BaseReport {

    /**
     * initComponents must run first, since it creates the entity manager handed to the base class
     * and the pickers filled in below.
     */
    public TimekeepingReports() {
        initComponents();
        setBaseEntityManager(entityManager);
        // Both pickers default to today, time of day included. The dates are passed on exactly as
        // the pickers hold them, so any trimming to day boundaries is left to the ReportLoader
        // methods.
        dateFromField.setDate(new Date());
        dateToField.setDate(new Date());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Null at design time. At run time the form opens its own factory on the "PU" persistence
        // unit, and every report started from this form receives this one entity manager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        jLabel1 = new javax.swing.JLabel();
        dateFromField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        dateToField = new com.toedter.calendar.JDateChooser();
        jLabel3 = new javax.swing.JLabel();
        // The lookup starts with no entity, and only the violation report reads it.
        employeeField = new lookup.BaseLookup();
        dailyAttendanceField = new javax.swing.JCheckBox();
        tardinessField = new javax.swing.JCheckBox();
        rawLogsField = new javax.swing.JCheckBox();
        perfectAttendanceField = new javax.swing.JCheckBox();
        absencesWithoutLeaveField = new javax.swing.JCheckBox();
        dtrAdjustmentField = new javax.swing.JCheckBox();
        failureToSwipeField = new javax.swing.JCheckBox();
        employeeShiftField = new javax.swing.JCheckBox();
        violationField = new javax.swing.JCheckBox();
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

        // Restricting the lookup to employees is what makes the Employee cast in the Print handler
        // hold.
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Employee);
        employeeField.setName("employeeField"); // NOI18N

        dailyAttendanceField.setText("Daily Attendance");
        dailyAttendanceField.setName("dailyAttendanceField"); // NOI18N

        tardinessField.setText("Tardiness");
        tardinessField.setName("tardinessField"); // NOI18N

        rawLogsField.setText("Raw Logs");
        rawLogsField.setName("rawLogsField"); // NOI18N

        perfectAttendanceField.setText("Perfect Attendance");
        perfectAttendanceField.setName("perfectAttendanceField"); // NOI18N

        absencesWithoutLeaveField.setText("Absences Without Leave");
        absencesWithoutLeaveField.setName("absencesWithoutLeaveField"); // NOI18N

        dtrAdjustmentField.setText("DTR Adjustments");
        dtrAdjustmentField.setName("dtrAdjustmentField"); // NOI18N

        failureToSwipeField.setText("Failure to Swipe");
        failureToSwipeField.setName("failureToSwipeField"); // NOI18N

        employeeShiftField.setText("Employee Shifts");
        employeeShiftField.setName("employeeShiftField"); // NOI18N

        violationField.setText("Violations");
        violationField.setName("violationField"); // NOI18N

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The labels sit in a trailing-aligned column beside a leading-aligned column of fields
        // and check boxes. The Print button alone spans the full width.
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
                            .addComponent(dailyAttendanceField)
                            .addComponent(tardinessField)
                            .addComponent(rawLogsField)
                            .addComponent(perfectAttendanceField)
                            .addComponent(absencesWithoutLeaveField)
                            .addComponent(dtrAdjustmentField)
                            .addComponent(failureToSwipeField)
                            .addComponent(employeeShiftField)
                            .addComponent(violationField)))
                    .addComponent(printButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows run top to bottom in the same order as the check boxes are declared. Gaps of 18
        // pixels set the check-box block apart from the inputs above it and the button below it.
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
                .addComponent(dailyAttendanceField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tardinessField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rawLogsField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(perfectAttendanceField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(absencesWithoutLeaveField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dtrAdjustmentField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(failureToSwipeField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeShiftField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(violationField)
                .addGap(18, 18, 18)
                .addComponent(printButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Every report takes the two dates; the violation report also takes the employee's ID No.
     * (none means every employee).
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // The dates are read once per press, so every ticked report gets the same pair. A cleared
        // picker gives null, which is passed on without a check.
        Date dateFrom = dateFromField.getDate();
        Date dateTo = dateToField.getDate();
        // Each check is independent. Ticking three boxes calls three ReportLoader methods one
        // after another in this order, and with no box ticked the press does nothing. If one
        // method throws, the calls after it in the same press are skipped.
        if (dailyAttendanceField.isSelected()) {
            ReportLoader.showDailyAttendanceReport(dateFrom, dateTo, entityManager);
        }
        if (tardinessField.isSelected()) {
            ReportLoader.showTardinessReport(dateFrom, dateTo, entityManager);
        }
        if (rawLogsField.isSelected()) {
            ReportLoader.showRawLogs(dateFrom, dateTo, entityManager);
        }
        if (perfectAttendanceField.isSelected()) {
            ReportLoader.showPerfectAttendance(dateFrom, dateTo, entityManager);
        }
        if (absencesWithoutLeaveField.isSelected()) {
            ReportLoader.showAbsencesWithoutLeave(dateFrom, dateTo, entityManager);
        }
        if (dtrAdjustmentField.isSelected()) {
            ReportLoader.showDTRAdjustment(dateFrom, dateTo, entityManager);
        }
        if (failureToSwipeField.isSelected()) {
            ReportLoader.showFailureToSwipe(dateFrom, dateTo, entityManager);
        }
        if (employeeShiftField.isSelected()) {
            ReportLoader.showEmployeeShiftReport(dateFrom, dateTo, entityManager);
        }
        // This is the only report that reads the employee lookup. The eight others are not given
        // the employee, whatever the lookup shows.
        if (violationField.isSelected()) {
            // The cast relies on the Employee lookup type set in initComponents. getEntity gives
            // null when nobody is chosen, and null then goes in place of the ID No.
            Employee employee = (Employee) employeeField.getEntity();
            // This report is keyed by getiDNo, whereas the information sheet in _201Reports is
            // passed getEmployeeCode.
            ReportLoader.showViolationReport(dateFrom, dateTo, employee != null ? employee.getiDNo() : null, entityManager);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox absencesWithoutLeaveField;
    private javax.swing.JCheckBox dailyAttendanceField;
    private com.toedter.calendar.JDateChooser dateFromField;
    private com.toedter.calendar.JDateChooser dateToField;
    private javax.swing.JCheckBox dtrAdjustmentField;
    /**
     * Holds the chosen Employee, or no entity when nobody is chosen.
     */
    private lookup.BaseLookup employeeField;
    private javax.swing.JCheckBox employeeShiftField;
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JCheckBox failureToSwipeField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JCheckBox perfectAttendanceField;
    private javax.swing.JButton printButton;
    private javax.swing.JCheckBox rawLogsField;
    private javax.swing.JCheckBox tardinessField;
    private javax.swing.JCheckBox violationField;
    // End of variables declaration//GEN-END:variables
}
