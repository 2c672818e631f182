/*
 * Builds a Swing window for choosing payroll reports and, when Print is pressed, runs each checked
 * report through ReportLoader. initComponents creates a form-local EntityManager and loads every
 * Period whose periodID is above zero into an observable list shared by the period combo boxes. It
 * also lays out one tab per reporting scope. The constructor then gives that EntityManager to
 * BaseReport, preselects the current period and month, hides two last-pay boxes and removes the
 * first tab. printButtonActionPerformed branches on the selected tab's index, fills a parameter
 * map from that tab's controls and employee filter, and calls ReportLoader once per checked box
 * with that map and the same EntityManager.
 */
package form.report;

import common.LoginInfo;
import common.ReportLoader;
import common.Variables;

import entity.Period;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;

/**
 * A report window whose tabs each pair a column of report check boxes with an EmployeeFilterPanel,
 * plus one Print button shared by all tabs. Nothing is generated while boxes are toggled; every
 * decision is made in printButtonActionPerformed from the state of the visible tab at the moment
 * of the click.
 */
public class PayrollReports extends BaseReport {

    /**
     * The order of these steps matters: every field used below is created inside initComponents,
     * so that call must come first.
     */
    public PayrollReports() {
        initComponents();
        // entityManager is only assigned inside initComponents, so handing it to the base class
        // before that call would pass null.
        setBaseEntityManager(entityManager);
        // The combo box keeps its items in periodList, so selecting the current period only takes
        // effect if an equal Period is in that list; for a non-editable JComboBox an item not
        // found in the model leaves the selection unchanged.
        periodField.setSelectedItem(Variables.getCurrentPeriod());
        // Defaults the Monthly tab to today's month; only the month and year count, since the
        // chooser shows "MMM yyyy" and the print code derives the month from this date.
        dateField.setDate(new Date());
        // Both boxes stay in the layout but are hidden, so users cannot tick them on the Quincena
        // tab and their report branches run only if the boxes are selected by other means.
        payrollRegisterLastPayField.setVisible(false);
        payrollEntriesLastPayField.setVisible(false);
        // Drops the first tab added, "Weekly", so the indices tested in printButtonActionPerformed
        // become 0 = Quincena, 1 = Monthly, 2 = Summary and anything else = Period. Adding,
        // removing or reordering tabs shifts these numbers and changes which branch runs.
        tabbedPane.remove(0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Holds the combo box bindings created below; none of them is active until
        // bindingGroup.bind() runs near the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Each form opens its own EntityManager from the persistence unit "PU", and that instance
        // is passed to every report call. In a GUI builder at design time it stays null, and the
        // two Beans.isDesignTime() guards below keep the query from running there.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        buttonGroup = new javax.swing.ButtonGroup();
        // Only periods with periodID greater than zero are offered; the query runs once here, so
        // periods added later do not appear until a new form is created.
        periodQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p WHERE p.periodID > 0");
        // The query result is wrapped in an observable list so the Swing bindings can follow
        // changes to it. At design time an empty list is used so the combo boxes still render.
        periodList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(periodQuery.getResultList());
        tabbedPane = new javax.swing.JTabbedPane();
        jPanel5 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        periodField1 = new javax.swing.JComboBox<>();
        payslipField1 = new javax.swing.JCheckBox();
        salaryAdjustmentsField1 = new javax.swing.JCheckBox();
        payrollEntriesField1 = new javax.swing.JCheckBox();
        employeeFilterPanelQuincena1 = new panel.EmployeeFilterPanel();
        payrollRegisterLastPayField1 = new javax.swing.JCheckBox();
        payrollEntriesLastPayField1 = new javax.swing.JCheckBox();
        payrollRegisterDailyField1 = new javax.swing.JCheckBox();
        bankTransferField1 = new javax.swing.JCheckBox();
        jPanel1 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        periodField = new javax.swing.JComboBox<>();
        payslipField = new javax.swing.JCheckBox();
        salaryAdjustmentsField = new javax.swing.JCheckBox();
        payrollEntriesField = new javax.swing.JCheckBox();
        employeeFilterPanelQuincena = new panel.EmployeeFilterPanel();
        payrollRegisterLastPayField = new javax.swing.JCheckBox();
        payrollEntriesLastPayField = new javax.swing.JCheckBox();
        payrollRegisterDailyField = new javax.swing.JCheckBox();
        bankTransferField = new javax.swing.JCheckBox();
        jobTicketField = new javax.swing.JCheckBox();
        payrollDivisionSummaryField = new javax.swing.JCheckBox();
        payrollDeduction = new javax.swing.JCheckBox();
        payrollLedgerField = new javax.swing.JCheckBox();
        payrollRegisterExcelField = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        dateField = new com.toedter.calendar.JDateChooser();
        sssListField = new javax.swing.JCheckBox();
        philhealthListField = new javax.swing.JCheckBox();
        pagibigListField = new javax.swing.JCheckBox();
        employeeFilterPanelMonthly = new panel.EmployeeFilterPanel();
        alphaListField = new javax.swing.JCheckBox();
        laborHoursIndividual = new javax.swing.JCheckBox();
        laborHoursPerDepartment = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        employeeFilterPanelSummary = new panel.EmployeeFilterPanel();
        thirteenthMonthField = new javax.swing.JCheckBox();
        lastPayField = new javax.swing.JCheckBox();
        deductionsField = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        employeeFilterPanelPeriod = new panel.EmployeeFilterPanel();
        alphalistField = new javax.swing.JCheckBox();
        periodStartField = new lookup.BaseLookup();
        periodEndField = new lookup.BaseLookup();
        laborHoursIndividualPeriod = new javax.swing.JCheckBox();
        laborHoursSummaryPeriod = new javax.swing.JCheckBox();
        printButton = new javax.swing.JButton();

        tabbedPane.setName("tabbedPane"); // NOI18N

        jPanel5.setName("jPanel5"); // NOI18N

        jLabel5.setText("Period:");
        jLabel5.setName("jLabel5"); // NOI18N

        periodField1.setName("periodField1"); // NOI18N

        // Fills periodField1 (Weekly tab) from periodList in READ_WRITE mode. The same list also
        // backs periodField below, so both combo boxes show the same Period objects.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField1);
        bindingGroup.addBinding(jComboBoxBinding);

        payslipField1.setText("Payslips");
        payslipField1.setName("payslipField1"); // NOI18N
        payslipField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payslipField1ActionPerformed(evt);
            }
        });

        salaryAdjustmentsField1.setText("Salary Adjustments");
        salaryAdjustmentsField1.setName("salaryAdjustmentsField1"); // NOI18N

        payrollEntriesField1.setText("Payroll Entries");
        payrollEntriesField1.setName("payrollEntriesField1"); // NOI18N

        employeeFilterPanelQuincena1.setName("employeeFilterPanelQuincena1"); // NOI18N

        payrollRegisterLastPayField1.setText("Payroll Register Last Pay");
        payrollRegisterLastPayField1.setName("payrollRegisterLastPayField1"); // NOI18N
        payrollRegisterLastPayField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollRegisterLastPayField1ActionPerformed(evt);
            }
        });

        payrollEntriesLastPayField1.setText("Payroll Entries Last Pay");
        payrollEntriesLastPayField1.setName("payrollEntriesLastPayField1"); // NOI18N

        payrollRegisterDailyField1.setText("Payroll Register");
        payrollRegisterDailyField1.setName("payrollRegisterDailyField1"); // NOI18N

        bankTransferField1.setText("Bank Transfer");
        bankTransferField1.setName("bankTransferField1"); // NOI18N
        bankTransferField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankTransferField1ActionPerformed(evt);
            }
        });

        // Every tab uses the same GroupLayout pattern: a label and a fixed 200-pixel-wide period
        // combo, a vertical column of check boxes, then the employee filter panel stretching to
        // fill the remaining width.
        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(salaryAdjustmentsField1)
                    .addComponent(periodField1, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payslipField1)
                    .addComponent(payrollEntriesField1)
                    .addComponent(payrollRegisterLastPayField1)
                    .addComponent(payrollEntriesLastPayField1)
                    .addComponent(payrollRegisterDailyField1)
                    .addComponent(bankTransferField1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeFilterPanelQuincena1, javax.swing.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The vertical order of the boxes here (adjustments, register, last pay register,
        // payslips, entries, ...) differs from the horizontal group; GroupLayout places each
        // component by both groups, so a new box must be added to both or layout fails at runtime.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(periodField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(salaryAdjustmentsField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterDailyField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterLastPayField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payslipField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesLastPayField1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankTransferField1)
                .addContainerGap(168, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelQuincena1, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
        );

        // This Weekly tab is added first and is then removed in the constructor, which makes
        // Quincena the tab at index 0.
        tabbedPane.addTab("Weekly", jPanel5);

        jPanel1.setName("jPanel1"); // NOI18N

        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3"); // NOI18N

        periodField.setName("periodField"); // NOI18N

        // The Quincena combo box reuses the jComboBoxBinding variable for a second binding on the
        // same periodList, under the name "periodFieldElements".
        jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodField, "periodFieldElements");
        // Setting the null and unreadable source values to null means a missing or unreadable list
        // leaves the combo box empty instead of failing the binding.
        jComboBoxBinding.setSourceNullValue(null);
        jComboBoxBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(jComboBoxBinding);

        payslipField.setText("Payslips");
        payslipField.setName("payslipField"); // NOI18N
        payslipField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payslipFieldActionPerformed(evt);
            }
        });

        salaryAdjustmentsField.setText("Salary Adjustments");
        salaryAdjustmentsField.setName("salaryAdjustmentsField"); // NOI18N

        payrollEntriesField.setText("Payroll Entries");
        payrollEntriesField.setName("payrollEntriesField"); // NOI18N

        employeeFilterPanelQuincena.setName("employeeFilterPanelQuincena"); // NOI18N

        payrollRegisterLastPayField.setText("Payroll Register Last Pay");
        payrollRegisterLastPayField.setName("payrollRegisterLastPayField"); // NOI18N
        payrollRegisterLastPayField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollRegisterLastPayFieldActionPerformed(evt);
            }
        });

        payrollEntriesLastPayField.setText("Payroll Entries Last Pay");
        payrollEntriesLastPayField.setName("payrollEntriesLastPayField"); // NOI18N

        payrollRegisterDailyField.setText("Payroll Register");
        payrollRegisterDailyField.setName("payrollRegisterDailyField"); // NOI18N

        bankTransferField.setText("Bank Transfer");
        bankTransferField.setName("bankTransferField"); // NOI18N
        bankTransferField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankTransferFieldActionPerformed(evt);
            }
        });

        jobTicketField.setText("Job Ticket");
        jobTicketField.setName("jobTicketField"); // NOI18N
        jobTicketField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jobTicketFieldActionPerformed(evt);
            }
        });

        payrollDivisionSummaryField.setText("Payroll Division Summary");
        payrollDivisionSummaryField.setName("payrollDivisionSummaryField"); // NOI18N
        payrollDivisionSummaryField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollDivisionSummaryFieldActionPerformed(evt);
            }
        });

        payrollDeduction.setText("Payroll Deduction");
        payrollDeduction.setName("payrollDeduction"); // NOI18N
        payrollDeduction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollDeductionActionPerformed(evt);
            }
        });

        payrollLedgerField.setText("Payroll Ledger");
        payrollLedgerField.setName("payrollLedgerField"); // NOI18N
        payrollLedgerField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payrollLedgerFieldActionPerformed(evt);
            }
        });

        payrollRegisterExcelField.setText("Payroll Register Excel");
        payrollRegisterExcelField.setName("payrollRegisterExcelField"); // NOI18N

        // Thirteen check boxes share one LEADING column so their left edges line up; each must
        // also appear in the vertical group below.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(salaryAdjustmentsField)
                    .addComponent(periodField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payslipField)
                    .addComponent(payrollEntriesField)
                    .addComponent(payrollRegisterLastPayField)
                    .addComponent(payrollEntriesLastPayField)
                    .addComponent(payrollRegisterDailyField)
                    .addComponent(bankTransferField)
                    .addComponent(jobTicketField)
                    .addComponent(payrollDivisionSummaryField)
                    .addComponent(payrollDeduction)
                    .addComponent(payrollLedgerField)
                    .addComponent(payrollRegisterExcelField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeFilterPanelQuincena, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(periodField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(salaryAdjustmentsField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterDailyField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterExcelField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollRegisterLastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payslipField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollEntriesLastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankTransferField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jobTicketField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollDivisionSummaryField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollDeduction)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(payrollLedgerField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelQuincena, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // After the constructor's remove(0) this becomes tab index 0, handled by the first branch
        // of printButtonActionPerformed.
        tabbedPane.addTab("Quincena", jPanel1);

        jPanel2.setName("jPanel2"); // NOI18N

        jLabel1.setText("Month:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Only month and year are shown; the print code still uses the full Date and derives month
        // boundaries and a "yyyyMM" key from it.
        dateField.setDateFormatString("MMM yyyy");
        dateField.setName("dateField"); // NOI18N

        sssListField.setText("SSS");
        sssListField.setName("sssListField"); // NOI18N

        philhealthListField.setText("Philhealth");
        philhealthListField.setName("philhealthListField"); // NOI18N

        pagibigListField.setText("Pagibig");
        pagibigListField.setName("pagibigListField"); // NOI18N

        employeeFilterPanelMonthly.setName("employeeFilterPanelMonthly"); // NOI18N

        alphaListField.setText("Alpha List");
        alphaListField.setName("alphaListField"); // NOI18N

        laborHoursIndividual.setText("Labor hours Individual");
        laborHoursIndividual.setName("laborHoursIndividual"); // NOI18N

        laborHoursPerDepartment.setText("Labor hours Per Department");
        laborHoursPerDepartment.setName("laborHoursPerDepartment"); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The date chooser is held at 176 pixels wide and the Monthly filter panel takes the
        // remaining width, starting at 472 pixels.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pagibigListField)
                    .addComponent(sssListField)
                    .addComponent(philhealthListField)
                    .addComponent(alphaListField)
                    .addComponent(laborHoursIndividual)
                    .addComponent(laborHoursPerDepartment))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeFilterPanelMonthly, javax.swing.GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sssListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(philhealthListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pagibigListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(alphaListField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(laborHoursIndividual)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(laborHoursPerDepartment)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelMonthly, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
        );

        // Gives the "Month:" label and the date chooser the same height so their text lines up in
        // the first row.
        jPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {dateField, jLabel1});

        // After the constructor removes the first tab this is index 1, the Monthly branch of the
        // print handler.
        tabbedPane.addTab("Monthly", jPanel2);

        jPanel3.setName("jPanel3"); // NOI18N

        employeeFilterPanelSummary.setName("employeeFilterPanelSummary"); // NOI18N

        thirteenthMonthField.setText("13th Month");
        thirteenthMonthField.setName("thirteenthMonthField"); // NOI18N

        lastPayField.setText("Last Pay");
        lastPayField.setName("lastPayField"); // NOI18N

        deductionsField.setText("Deductions");
        deductionsField.setName("deductionsField"); // NOI18N
        deductionsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deductionsFieldActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The Summary tab has no period or date selector; its reports depend only on the employee
        // filter.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(thirteenthMonthField, javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastPayField)
                    .addComponent(deductionsField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeFilterPanelSummary, javax.swing.GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(employeeFilterPanelSummary, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(thirteenthMonthField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastPayField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deductionsField)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // After the first tab is removed this is index 2, the Summary branch of the print handler.
        tabbedPane.addTab("Summary", jPanel3);

        jPanel4.setName("jPanel4"); // NOI18N

        jLabel2.setText("Start:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel4.setText("End:");
        jLabel4.setName("jLabel4"); // NOI18N

        employeeFilterPanelPeriod.setName("employeeFilterPanelPeriod"); // NOI18N

        alphalistField.setText("Alphalist Breakdown");
        alphalistField.setName("alphalistField"); // NOI18N

        // Both lookups are set to the Period type, which is why the print handler casts their
        // getEntity() results to Period.
        periodStartField.setLookupType(lookup.BaseLookup.LookupType.Period);
        periodStartField.setName("periodStartField"); // NOI18N

        periodEndField.setLookupType(lookup.BaseLookup.LookupType.Period);
        periodEndField.setName("periodEndField"); // NOI18N

        laborHoursIndividualPeriod.setText("Labor hours");
        laborHoursIndividualPeriod.setName("laborHoursIndividualPeriod"); // NOI18N

        laborHoursSummaryPeriod.setText("Labor hours Summary");
        laborHoursSummaryPeriod.setName("laborHoursSummaryPeriod"); // NOI18N

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The non-resizable inner parallel group (the false argument) gives the alphalist box and
        // both period lookups one common width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(alphalistField)
                        .addComponent(periodStartField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(periodEndField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(laborHoursIndividualPeriod)
                    .addComponent(laborHoursSummaryPeriod))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(employeeFilterPanelPeriod, javax.swing.GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The start and end lookups are kept at preferred height (the start one at 23 pixels) and
        // aligned beside the Start and End labels.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(periodStartField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(periodEndField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(alphalistField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(laborHoursIndividualPeriod)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(laborHoursSummaryPeriod)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(employeeFilterPanelPeriod, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
        );

        // Linking the label and lookup heights keeps "Start:" and "End:" on the same rows as their
        // lookups, together with the next linkSize call.
        jPanel4Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel2, periodStartField});

        jPanel4Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel4, periodEndField});

        // This is the last tab, index 3 after the removal, and the print handler reaches it
        // through its final else branch.
        tabbedPane.addTab("Period", jPanel4);

        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The content pane stacks the tab pane above a Print button that stretches to the full
        // width between container gaps.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tabbedPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(printButton)
                .addContainerGap())
        );

        // Turns on every binding added above; this fills the period combo boxes from periodList,
        // so it must run after all addBinding calls.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes computed by the layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each checked box produces its own report, in the order of the if statements, so one click
     * can open or print several reports. The reports of one tab share one map, so a key added for
     * one report stays set for every later report in that click. Exceptions that are caught are
     * logged at SEVERE and the remaining reports still run, because each try covers a single call.
     */
    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // Maps the Quincena filter's type combo to a one-letter code: "Direct" gives "D", "Agency"
        // gives "E", and any other selection gives "". It always reads the Quincena panel,
        // whichever tab is active, but only the Quincena branch puts the code into a map.
        String type = employeeFilterPanelQuincena.getTypeCombo().getSelectedItem().toString().equals("Direct") ? "D"
                : employeeFilterPanelQuincena.getTypeCombo().getSelectedItem().toString().equals("Agency") ? "E" : "";
        // Index 0 is the Quincena tab because the constructor removed the Weekly tab that was
        // added first.
        if (tabbedPane.getSelectedIndex() == 0) {
            // A period must be selected here; getPeriodID() is called on the selected item with no
            // null check.
            Period period = (Period) periodField.getSelectedItem();
            HashMap map = new HashMap();
            // "PeriodID" and "Period" are both given the same period id, so report templates that
            // read either key see the same value.
            map.put("PeriodID", period.getPeriodID());
            map.put("Period", period.getPeriodID());
            // The employee filter result is passed to the reports unchanged under "Employees".
            map.put("Employees", employeeFilterPanelQuincena.getEmployees());
            map.put("Type", type);
            // The daily register goes through its own ReportLoader method, which can throw
            // IOException. That exception is caught here and logged, and the other selected
            // reports still run.
            if (payrollRegisterDailyField.isSelected()) {
                try {
                    ReportLoader.showPayrollRegisterDaily(map, entityManager);
                } catch (IOException ex) {
                    Logger.getLogger(PayrollReports.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Exports the "NewPayrollRegister" template as a spreadsheet with the same map; a
            // JRException is logged and does not stop the later reports.
            if (payrollRegisterExcelField.isSelected()) {
                try {
                    ReportLoader.loadReportAsExcel("NewPayrollRegister", map, entityManager);
                } catch (JRException ex) {
                    Logger.getLogger(PayrollReports.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Hidden by the constructor, so this report runs only if the box is selected by other
            // means.
            if (payrollRegisterLastPayField.isSelected()) {
                ReportLoader.printGeneric("PayrollRegisterLastPay", map, entityManager);
            }
            // The bank transmittal is the one Quincena report called through showGeneric; the
            // others in this branch go through printGeneric.
            if (bankTransferField.isSelected()) {
                ReportLoader.showGeneric("BankTransmittal", map, entityManager);
            }
            if (payslipField.isSelected()) {
                ReportLoader.printGeneric("Payslip", map, entityManager);
            }
            if (salaryAdjustmentsField.isSelected()) {
                ReportLoader.printGeneric("AdjustmentMonitoring", map, entityManager);
            }
            // One check box runs two templates, the per-filter entries and the "All" variant, both
            // with the same map.
            if (payrollEntriesField.isSelected()) {
                ReportLoader.printGeneric("PayrollEntries", map, entityManager);
                ReportLoader.printGeneric("PayrollEntriesAll", map, entityManager);
            }
            // Like payroll entries, the last-pay entries box runs two templates in turn.
            if (payrollEntriesLastPayField.isSelected()) {
                ReportLoader.printGeneric("PayrollEntriesLastPay", map, entityManager);
                ReportLoader.printGeneric("PayrollEntriesLastPayAll", map, entityManager);
            }
            if (jobTicketField.isSelected()) {
                ReportLoader.printGeneric("JobTicket", map, entityManager);
            }
            if (payrollDivisionSummaryField.isSelected()) {
                ReportLoader.printGeneric("PayrollDivisionSummary", map, entityManager);
            }
            if (payrollDeduction.isSelected()) {
                ReportLoader.printGeneric("PayrollDeduction", map, entityManager);
            }
            if (payrollLedgerField.isSelected()) {
                ReportLoader.printGeneric("PayrollLedger", map, entityManager);
            }
        } else if (tabbedPane.getSelectedIndex() == 1) {
            // The Monthly branch builds its map from the date chooser; every key below is set
            // before any report runs, except the labor-hours keys added inside their own blocks.
            HashMap map = new HashMap();
            map.put("DatePeriod", dateField.getDate());
            // SimpleDateFormat with "yyyyMM" gives the four-digit year followed by a two-digit
            // month, so a date in March gives the year followed by "03".
            String yearMonth = new SimpleDateFormat("yyyyMM").format(dateField.getDate());
            map.put("YearMonth", yearMonth);
            map.put("Employees", employeeFilterPanelMonthly.getEmployees());
            // "PreparedBy" takes the current login user's toString(), so a user must be logged in
            // before printing from this tab.
            map.put("PreparedBy", LoginInfo.getUser().toString());
            map.put("DatePeriod", dateField.getDate());
            // "start" and "end" hold the ids of the first and last periods that Variables finds
            // for the chosen month; both lookups must return a Period, because getPeriodID() is
            // called on the result directly.
            map.put("start", Variables.getStartPeriodOfMonth(dateField.getDate()).getPeriodID());
            map.put("end", Variables.getEndPeriodOfMonth(dateField.getDate()).getPeriodID());
            // The SSS logo is read through the system class loader from "report/SSSlogo.jpg" on
            // the classpath. If reading throws IOException, the error is logged and "sssLogo" is
            // left out of the map while the reports still run.
            try {
                map.put("sssLogo", ImageIO.read(ClassLoader.getSystemResource("report/SSSlogo.jpg")));
            } catch (IOException ex) {
                Logger.getLogger(PayrollReports.class.getName()).log(Level.SEVERE, null, ex);
            }
            // This branch also reads payrollLedgerField, payrollEntriesField and
            // salaryAdjustmentsField, which sit on the Quincena tab, so their state there decides
            // whether these reports run from the Monthly tab.
            if (payrollLedgerField.isSelected()) {
                ReportLoader.printGeneric("PayrollLedger", map, entityManager);
            }
            if (payrollEntriesField.isSelected()) {
                ReportLoader.printGeneric("PayrollEntries", map, entityManager);
                ReportLoader.printGeneric("PayrollEntriesAll", map, entityManager);
            }
            if (salaryAdjustmentsField.isSelected()) {
                ReportLoader.printGeneric("AdjustmentMonitoring", map, entityManager);
            }

            if (sssListField.isSelected()) {
                ReportLoader.printGeneric("SSSContributions", map, entityManager);
            }
            // dateFrom and dateTo are added only when this box is checked, and they stay in the
            // shared map for the later reports of this click.
            if (laborHoursIndividual.isSelected()) {
                map.put("dateFrom", Variables.getStartDateOfMonth(dateField.getDate()));
                map.put("dateTo", Variables.getEndDateOfMonth(dateField.getDate()));
                ReportLoader.printGeneric("LaborHrsIndividual", map, entityManager);
            }
            if (philhealthListField.isSelected()) {
                ReportLoader.printGeneric("PHICContribution", map, entityManager);
            }
            if (pagibigListField.isSelected()) {
                ReportLoader.printGeneric("HDMFContribution", map, entityManager);
            }
            if (alphaListField.isSelected()) {
                ReportLoader.printGeneric("AlphalistOfEmployeeWithNoPreviousEmployer", map, entityManager);
            }
            // Adds the start and end period ids again under "PeriodIDStart" and "PeriodIDEnd", and
            // the month key in lower case "yearMonth", as well as the "start", "end" and
            // "YearMonth" entries set above.
            if (laborHoursPerDepartment.isSelected()) {
                map.put("PeriodIDStart", Variables.getStartPeriodOfMonth(dateField.getDate()).getPeriodID());
                map.put("PeriodIDEnd", Variables.getEndPeriodOfMonth(dateField.getDate()).getPeriodID());
                map.put("yearMonth", new SimpleDateFormat("yyyyMM").format(dateField.getDate()));
                ReportLoader.printGeneric("LaborHrs", map, entityManager);
            }
        } else if (tabbedPane.getSelectedIndex() == 2) {
            // The Summary branch passes only the employee filter; none of its reports gets a
            // period or date parameter.
            HashMap map = new HashMap();
            map.put("Employees", employeeFilterPanelSummary.getEmployees());
            if (lastPayField.isSelected()) {
                ReportLoader.printGeneric("LastPayComputation", map, entityManager);
            }
            // Deductions go through a dedicated ReportLoader method that can throw IOException,
            // which is logged. The 13th month report below still runs afterwards.
            if (deductionsField.isSelected()) {
                try {
                    ReportLoader.showDeductions(map, entityManager);
                } catch (IOException ex) {
                    Logger.getLogger(PayrollReports.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (thirteenthMonthField.isSelected()) {
                ReportLoader.printGeneric("13thMonth", map, entityManager);
            }
        } else {
            // The final else covers any index other than 0 to 2, which with the current tabs means
            // the Period tab.
            HashMap map = new HashMap();
            map.put("Employees", employeeFilterPanelPeriod.getEmployees());
            // Both period lookups must hold a Period: getEntity() is cast and dereferenced with no
            // null check, so an empty lookup stops the handler before any report runs.
            map.put("PeriodStart", ((Period) periodStartField.getEntity()).getPeriodID());
            map.put("PeriodEnd", ((Period) periodEndField.getEntity()).getPeriodID());
            if (laborHoursIndividualPeriod.isSelected()) {
                // Labor hours span from the start date of the first period to the end date of the
                // last period. Those dates are added only when this box is checked, and they stay
                // in the map for the reports that follow.
                map.put("dateFrom", ((Period) periodStartField.getEntity()).getPeriodStart());
                map.put("dateTo", ((Period) periodEndField.getEntity()).getPeriodEnd());
                ReportLoader.printGeneric("LaborHrsIndividual", map, entityManager);
            }
            if (alphalistField.isSelected()) {
                ReportLoader.printGeneric("AlphalistBreakdown", map, entityManager);
            }
            // The summary report receives the same "PeriodStart"/"PeriodEnd" ids and employees,
            // plus dateFrom/dateTo when the labor hours box was also checked.
            if (laborHoursSummaryPeriod.isSelected()) {
                ReportLoader.printGeneric("LaborSummaryReport", map, entityManager);
            }
        }
    }//GEN-LAST:event_printButtonActionPerformed

    /**
     * The check box handlers registered in initComponents have empty bodies; a click only toggles
     * the box, and its state is read when Print is pressed.
     */
    private void payslipFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payslipFieldActionPerformed
    }//GEN-LAST:event_payslipFieldActionPerformed

    private void payrollRegisterLastPayFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollRegisterLastPayFieldActionPerformed
    }//GEN-LAST:event_payrollRegisterLastPayFieldActionPerformed

    private void bankTransferFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankTransferFieldActionPerformed
    }//GEN-LAST:event_bankTransferFieldActionPerformed

    private void deductionsFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deductionsFieldActionPerformed
    }//GEN-LAST:event_deductionsFieldActionPerformed

    private void payslipField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payslipField1ActionPerformed
    }//GEN-LAST:event_payslipField1ActionPerformed

    private void payrollRegisterLastPayField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollRegisterLastPayField1ActionPerformed
    }//GEN-LAST:event_payrollRegisterLastPayField1ActionPerformed

    private void bankTransferField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankTransferField1ActionPerformed
    }//GEN-LAST:event_bankTransferField1ActionPerformed

    private void jobTicketFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jobTicketFieldActionPerformed
    }//GEN-LAST:event_jobTicketFieldActionPerformed

    private void payrollDivisionSummaryFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollDivisionSummaryFieldActionPerformed
    }//GEN-LAST:event_payrollDivisionSummaryFieldActionPerformed

    private void payrollDeductionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollDeductionActionPerformed
    }//GEN-LAST:event_payrollDeductionActionPerformed

    private void payrollLedgerFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payrollLedgerFieldActionPerformed
    }//GEN-LAST:event_payrollLedgerFieldActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox alphaListField;
    /**
     * The "Alphalist Breakdown" box on the Period tab; it is a different field from
     * alphaListField, the "Alpha List" box on the Monthly tab.
     */
    private javax.swing.JCheckBox alphalistField;
    private javax.swing.JCheckBox bankTransferField;
    private javax.swing.JCheckBox bankTransferField1;
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * The Monthly tab's month picker, set to today's date by the constructor; the Monthly branch
     * reads it several times, so it must hold a date when Print is pressed.
     */
    private com.toedter.calendar.JDateChooser dateField;
    private javax.swing.JCheckBox deductionsField;
    private panel.EmployeeFilterPanel employeeFilterPanelMonthly;
    private panel.EmployeeFilterPanel employeeFilterPanelPeriod;
    /**
     * The filter shown on the Quincena tab; it supplies both the "Employees" value and the type
     * code computed at the start of the print handler.
     */
    private panel.EmployeeFilterPanel employeeFilterPanelQuincena;
    private panel.EmployeeFilterPanel employeeFilterPanelQuincena1;
    private panel.EmployeeFilterPanel employeeFilterPanelSummary;
    /**
     * Created once per form in initComponents and used for the period query, the base class and
     * every ReportLoader call, so all reports from one window share it.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JCheckBox jobTicketField;
    private javax.swing.JCheckBox laborHoursIndividual;
    private javax.swing.JCheckBox laborHoursIndividualPeriod;
    private javax.swing.JCheckBox laborHoursPerDepartment;
    private javax.swing.JCheckBox laborHoursSummaryPeriod;
    private javax.swing.JCheckBox lastPayField;
    private javax.swing.JCheckBox pagibigListField;
    private javax.swing.JCheckBox payrollDeduction;
    private javax.swing.JCheckBox payrollDivisionSummaryField;
    private javax.swing.JCheckBox payrollEntriesField;
    private javax.swing.JCheckBox payrollEntriesField1;
    private javax.swing.JCheckBox payrollEntriesLastPayField;
    private javax.swing.JCheckBox payrollEntriesLastPayField1;
    private javax.swing.JCheckBox payrollLedgerField;
    /**
     * The Quincena "Payroll Register" box, which calls ReportLoader.showPayrollRegisterDaily
     * instead of a generic report method.
     */
    private javax.swing.JCheckBox payrollRegisterDailyField;
    private javax.swing.JCheckBox payrollRegisterDailyField1;
    private javax.swing.JCheckBox payrollRegisterExcelField;
    private javax.swing.JCheckBox payrollRegisterLastPayField;
    private javax.swing.JCheckBox payrollRegisterLastPayField1;
    private javax.swing.JCheckBox payslipField;
    private javax.swing.JCheckBox payslipField1;
    /**
     * The Period tab's end lookup; its Period supplies both the "PeriodEnd" id and, for labor
     * hours, the "dateTo" end date.
     */
    private lookup.BaseLookup periodEndField;
    /**
     * The Quincena period selector, filled from periodList by the binding and preset to
     * Variables.getCurrentPeriod() in the constructor when that period is in the list.
     */
    private javax.swing.JComboBox periodField;
    private javax.swing.JComboBox periodField1;
    /**
     * Loaded once from periodQuery and shared by both period combo boxes through their bindings.
     */
    private java.util.List<entity.Period> periodList;
    private javax.persistence.Query periodQuery;
    /**
     * The Period tab's start lookup; its Period supplies both the "PeriodStart" id and, for labor
     * hours, the "dateFrom" start date.
     */
    private lookup.BaseLookup periodStartField;
    private javax.swing.JCheckBox philhealthListField;
    private javax.swing.JButton printButton;
    private javax.swing.JCheckBox salaryAdjustmentsField;
    private javax.swing.JCheckBox salaryAdjustmentsField1;
    private javax.swing.JCheckBox sssListField;
    /**
     * Its selected index chooses the branch in printButtonActionPerformed. Those indices hold only
     * after the constructor has removed the first tab.
     */
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JCheckBox thirteenthMonthField;
    /**
     * Owns every binding made in initComponents; the bindings update their components only after
     * bindingGroup.bind() has been called.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
