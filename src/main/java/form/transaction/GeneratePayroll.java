package form.transaction;

import common.LoginInfo;
import common.PayrollProcessing;
import common.Variables;

import entity.Adjustment;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Payroll;
import entity.Payrollhours;
import entity.Period;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

/**
 * Generates the payrolls of the current period for the checked employees, and deletes them again.
 * The static helpers build and remove one payroll and are shared with LastPayEntry.
 */
public class GeneratePayroll extends BaseTransaction
{

    private JCheckBox assumePresentCheckBox;
    private JButton checkAllButton;
    private JButton deleteButton;
    private java.util.List<Employee> employeeList;
    private Query employeeQuery;
    private JTable employeeTable;
    private EntityManager entityManager;
    private JButton generatePayrollButton;
    private JScrollPane jScrollPane2;
    private JProgressBar progressBarField;
    private JButton uncheckAllButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    public GeneratePayroll()
    {
        initComponents();
        // initComponents must run first, because it creates the entity manager and the buttons
        // handed over here.
        setBaseEntityManager(entityManager);
        setBaseDeleteButton(deleteButton);
        loadEmployeeList();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The query matches nothing, so the table starts empty until loadEmployeeList fills the
        // same observable list.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 0 = 1");
        employeeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeQuery.getResultList());
        jScrollPane2 = new JScrollPane();
        employeeTable = new JTable();
        generatePayrollButton = new JButton();
        deleteButton = new JButton();
        uncheckAllButton = new JButton();
        progressBarField = new JProgressBar();
        checkAllButton = new JButton();
        assumePresentCheckBox = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        employeeTable.setAutoCreateRowSorter(true);

        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, employeeList, employeeTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${iDNo}"));
        columnBinding.setColumnName("IDNo");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastName}"));
        columnBinding.setColumnName("Last Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${firstName}"));
        columnBinding.setColumnName("First Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The payroll number of the current period; updateStatus fires "currentPayroll".
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${currentPayroll}"));
        columnBinding.setColumnName("Payroll");
        columnBinding.setColumnClass(Payroll.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);

        jTableBinding.bind();
        jScrollPane2.setViewportView(employeeTable);

        generatePayrollButton.setText("Generate");
        generatePayrollButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                generatePayrollButtonActionPerformed(evt);
            }

        });

        deleteButton.setText("Delete");

        uncheckAllButton.setText("Uncheck All");
        uncheckAllButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                uncheckAllButtonActionPerformed(evt);
            }

        });

        checkAllButton.setText("Check All");
        checkAllButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                checkAllButtonActionPerformed(evt);
            }

        });

        // Fills the missing punches of ordinary workdays from the shift, for employees paid
        // without punches.
        assumePresentCheckBox.setText("Assume Present");

        GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(progressBarField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(assumePresentCheckBox).addGap(0, 0, Short.MAX_VALUE).addComponent(checkAllButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(uncheckAllButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(generatePayrollButton))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(progressBarField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(assumePresentCheckBox).addComponent(generatePayrollButton).addComponent(deleteButton).addComponent(uncheckAllButton).addComponent(checkAllButton)).addContainerGap()));

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The controls stay disabled while the worker runs, so the include flags and the list can't
     * change underneath it. done() turns them back on.
     */
    private void generatePayrollButtonActionPerformed(ActionEvent evt)
    {
        setControlsEnabled(false);
        GenerateTask task = new GenerateTask();
        task.execute();
    }

    /**
     * Generate needs the form's Add right and Delete its Delete right.
     */
    private void setControlsEnabled(boolean enabled)
    {
        generatePayrollButton.setEnabled(enabled && LoginInfo.hasRights(baseTitle + " - Add"));
        deleteButton.setEnabled(enabled && LoginInfo.hasRights(baseTitle + " - Delete"));
        uncheckAllButton.setEnabled(enabled);
        checkAllButton.setEnabled(enabled);
        employeeTable.setEnabled(enabled);
    }

    @Override
    public void setBaseTitle(String title)
    {
        super.setBaseTitle(title);
        // The rights are known only now.
        setControlsEnabled(true);
    }

    /**
     * Active employees (of the user's company, if the user has one). Each starts checked when it
     * has no payroll in the current period yet.
     */
    private void loadEmployeeList()
    {
        // Rows other forms changed since the last run (e.g. a loan approved meanwhile) are read
        // afresh instead of from this entity manager.
        entityManager.clear();
        HashMap param = new HashMap();

        StringBuilder query = new StringBuilder();
        query.append("SELECT e FROM Employee e WHERE e.status = 'A' ");
        if (LoginInfo.getUser().getCompanyCode() != null)
        {
            query.append(" AND e.company = :company ");
            param.put("company", LoginInfo.getUser().getCompanyCode());
        }
        query.append(" ORDER BY e.lastName, e.firstName ");
        employeeQuery = entityManager.createQuery(query.toString());
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext())
        {
            String key = keys.next();
            employeeQuery.setParameter(key, param.get(key));
        }

        employeeList.clear();
        employeeList.addAll(employeeQuery.getResultList());
        for (Employee employee : employeeList)
        {
            employee.updateStatus();
        }
    }

    /**
     * Used as the progress bar maximum, so it counts only the checked rows.
     */
    private int getIncludeCount()
    {
        int count = 0;
        for (Employee employee : employeeList)
        {
            if (employee.isInclude())
            {
                count++;
            }
        }
        return count;
    }

    private void startProgress(int maximum)
    {
        progressBarField.setMinimum(0);
        progressBarField.setMaximum(maximum);
        progressBarField.setValue(0);
        progressBarField.setString(0 + "/" + maximum);
        progressBarField.setStringPainted(true);
    }

    private void stepProgress(int progress, int maximum)
    {
        progressBarField.setValue(progress);
        progressBarField.setString(progress + "/" + maximum);
    }

    /**
     * Builds, without persisting it, the payroll of employee for period: its number from the
     * series, the day rows, leaves, punches, advance overtime, loans, adjustments and allowances,
     * and finally every figure through recomputeHours. Must run inside a transaction of em,
     * because the series row is locked and incremented.
     */
    static Payroll createPayroll(Employee employee, Period period, boolean assumePresent, EntityManager em)
    {
        Payroll payroll = new Payroll();
        payroll.setPayrollNo(generateSeries(em, "PR-"));
        // Period before employee: the recomputes started by the day rows need both.
        payroll.setPeriodID(period);
        payroll.setEmployeeCode(employee);
        payroll.setBranchCode(employee.getBranchCode());
        // The constructor leaves both lists null, and PayrollProcessing adds to them.
        payroll.setPayrollhoursList(new ArrayList<>());
        payroll.setAdjustmentList(new ArrayList<>());

        PayrollProcessing payrollProcessing = new PayrollProcessing();
        // The day rows go to a working list of their own as well: every row change recomputes
        // the payroll, which sorts the payroll's list, so walking that same list would fail.
        List<Payrollhours> payrollhoursList = new ArrayList<>();
        payrollProcessing.generateHours(payroll, em, payrollhoursList);
        // loadDTR needs at least one day row; a period without a start date gives none.
        if (!payrollhoursList.isEmpty())
        {
            // Leaves first: assumePresent skips leave days, and loadDTR keeps days already full.
            payrollProcessing.loadLeaves(payroll, em, payrollhoursList);
            payrollProcessing.loadDTR(payroll, em, payrollhoursList);
            if (assumePresent)
            {
                payrollProcessing.assumePresent(em, payrollhoursList);
            }
            // Needs the actual overtime that the punches give.
            payrollProcessing.loadAdvanceOvertime(payroll, em, payrollhoursList);
            // Hourly ('H') employees only; it replaces approved overtime with the rounded total.
            payroll.recomputeOvertimeApproved();
        }
        payrollProcessing.loadLoans(payroll, em);
        payrollProcessing.loadAdjustments(payroll, em);
        payrollProcessing.loadAllowances(payroll, em);
        // Last, so the wages include the adjustment earnings and the net every deduction.
        payroll.recomputeHours();
        // The new deductions count as paid on their employee adjustments.
        for (Adjustment adjustment : payroll.getAdjustmentList())
        {
            adjustment.getEmployeeAdjustmentID().recomputePaid();
        }
        return payroll;
    }

    /**
     * Removes payroll with its day rows (cascade) and adjustments, as GenerateLeaves' DeleteTask
     * does. Payrolls naming it as their previous payroll are unlinked first. Must run inside a
     * transaction of em.
     */
    static void deletePayroll(Payroll payroll, EntityManager em)
    {
        Query query = em.createQuery("SELECT p FROM Payroll p WHERE p.previousPayroll = :payroll");
        query.setParameter("payroll", payroll);
        List<Payroll> temp = query.getResultList();
        for (Payroll p : temp)
        {
            p.setPreviousPayroll(null);
        }
        // A copy is walked, because the payroll's own list shrinks inside the loop.
        for (Adjustment adjustment : new ArrayList<>(payroll.getAdjustmentList()))
        {
            Employeeadjustment ea = adjustment.getEmployeeAdjustmentID();
            ea.getAdjustmentList().remove(adjustment);
            payroll.getAdjustmentList().remove(adjustment);
            em.remove(adjustment);
            // The paid total is recomputed without the removed deduction.
            ea.recomputePaid();
        }
        payroll.getEmployeeCode().getPayrollList().remove(payroll);
        em.remove(payroll);
    }

    class GenerateTask extends SwingWorker<String, Void>
    {

        /**
         * Returns the error that stopped the run, or null.
         */
        @Override
        public String doInBackground()
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Period period = entityManager.find(Period.class, Variables.getCurrentPeriod().getPeriodID());
            boolean assumePresent = assumePresentCheckBox.isSelected();
            int count = getIncludeCount();
            int progress = 0;
            startProgress(count);
            String error = null;
            // One transaction covers every included employee. Nothing is stored unless all of
            // them succeed.
            if (!entityManager.getTransaction().isActive())
            {
                entityManager.getTransaction().begin();
            }
            for (Employee employee : employeeList)
            {
                if (!employee.isInclude())
                {
                    continue;
                }
                // An employee who already has a payroll in the period keeps it.
                if (employee.getCurrentPayroll() == null)
                {
                    try
                    {
                        Payroll payroll = createPayroll(employee, period, assumePresent, entityManager);
                        entityManager.persist(payroll);
                        employee.getPayrollList().add(payroll);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        error = "Error : " + employee.toString() + "\n" + e;
                        break;
                    }
                }
                stepProgress(++progress, count);
            }
            if (error == null)
            {
                try
                {
                    entityManager.getTransaction().commit();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    error = e.getMessage();
                }
            }
            if (error != null && entityManager.getTransaction().isActive())
            {
                entityManager.getTransaction().rollback();
            }
            return error;
        }

        @Override
        public void done()
        {
            finishTask(this);
        }
    }

    /**
     * Shows the error a task returned, then reads the list again: a rollback detaches the listed
     * employees, and after a commit the Payroll column and the checks follow the new payrolls.
     */
    private void finishTask(SwingWorker<String, Void> task)
    {
        Toolkit.getDefaultToolkit().beep();
        String error;
        try
        {
            error = task.get();
        } catch (Exception e)
        {
            error = e.getMessage();
        }
        if (error != null)
        {
            JOptionPane.showMessageDialog(this, error);
        }
        loadEmployeeList();
        setControlsEnabled(true);
        setCursor(null); //turn off the wait cursor
    }

    private void uncheckAllButtonActionPerformed(ActionEvent evt)
    {
        for (Employee employee : employeeList)
        {
            employee.setInclude(false);
        }
    }

    private void checkAllButtonActionPerformed(ActionEvent evt)
    {
        for (Employee employee : employeeList)
        {
            employee.setInclude(true);
        }
    }

    /**
     * Deletes the current-period payrolls of the checked employees after a confirmation.
     */
    @Override
    protected void performDelete(ActionEvent evt)
    {
        if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete ALL payroll records for this Quincena?",
                "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
        {
            return;
        }
        setControlsEnabled(false);
        DeleteTask task = new DeleteTask();
        task.execute();
    }

    class DeleteTask extends SwingWorker<String, Void>
    {

        /**
         * Returns the error that stopped the deletion, or null.
         */
        @Override
        public String doInBackground()
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            int count = getIncludeCount();
            int progress = 0;
            startProgress(count);
            try
            {
                if (!entityManager.getTransaction().isActive())
                {
                    entityManager.getTransaction().begin();
                }
                for (Employee employee : employeeList)
                {
                    if (!employee.isInclude())
                    {
                        continue;
                    }
                    Payroll payroll = employee.getCurrentPayroll();
                    // Only a payroll of the current period is deleted. Earlier periods are left
                    // alone.
                    if (payroll != null)
                    {
                        deletePayroll(payroll, entityManager);
                    }
                    stepProgress(++progress, count);
                }
                entityManager.getTransaction().commit();
            } catch (Exception e)
            {
                e.printStackTrace();
                if (entityManager.getTransaction().isActive())
                {
                    entityManager.getTransaction().rollback();
                }
                return e.getMessage();
            }
            return null;
        }

        @Override
        public void done()
        {
            finishTask(this);
        }
    }
}
