/*
 * Swing form that lists employees with status 'A', category 'D' and a hire date, then lets the
 * user tick which ones get new leave credits. loadEmployeeList fills the table-bound employeeList,
 * keeping only employees with at least one year of service. Generate starts GenerateTask, which
 * runs in one JPA transaction. For each ticked employee it closes the active leave rows, turning
 * leftover sick leave into a payroll adjustment, then adds fresh VL and SL rows sized by a
 * matching Leavebasis row. performDelete starts DeleteTask, which removes the current-period
 * payroll of each ticked employee along with its hours and adjustments. Both tasks lock the
 * buttons and table while they run, and their done() unlocks them and reports any error.
 */
package form.transaction;

import common.PayrollProcessing;
import common.Variables;

import entity.Adjustment;
import entity.Adjustmenttype;
import entity.BaseEntity;
import entity.Employee;
import entity.Employeeadjustment;
import entity.Employeeleave;
import entity.EmployeeshiftTemp;
import entity.Leavebasis;
import entity.Leavetype;
import entity.Payroll;
import entity.Payrollhours;
import entity.Shift;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.TimeRenderer;

/**
 * Built on BaseTransaction, which is handed this form's entity manager and Generate button in the
 * constructor.
 */
public class GenerateLeaves extends BaseTransaction
{

    PayrollProcessing payrollProcessing = new PayrollProcessing();
    /**
     * Leave basis rows are read once from Variables when the form is built; getLeavebasis scans
     * them in this order, so the first row that fits wins.
     */
    List<Leavebasis> leavebasisList = Variables.getLeavebasisList();
    private JButton checkAllButton;
    private DateRenderer dateRenderer;
    /**
     * Observable list bound to employeeTable; the Include column writes each row's include flag
     * back, and both tasks read that flag to pick employees.
     */
    private java.util.List<Employee> employeeList;
    private Query employeeQuery;
    private JTable employeeTable;
    private java.util.List<EmployeeshiftTemp> employeeshiftTempList;
    /**
     * Single entity manager shared by the form's queries, the table data and both background
     * tasks; all changes made by a task go through its one transaction.
     */
    private EntityManager entityManager;
    private JButton generatePayrollButton;
    private JScrollPane jScrollPane2;
    private JProgressBar progressBarField;
    private JComboBox shiftCodeCombo;
    private java.util.List<Shift> shiftList;
    private Query shiftQuery;
    private TimeRenderer timeRenderer;
    private JButton uncheckAllButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * initComponents must run first: it creates entityManager and the buttons that are then handed
     * to BaseTransaction, and loadEmployeeList queries through that manager.
     */
    public GenerateLeaves()
    {
        initComponents();
        setBaseEntityManager(entityManager);
        setBasePrintButton(generatePayrollButton);
        loadEmployeeList();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time no persistence unit is opened, so the queries below are skipped too and
        // the lists start empty.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        timeRenderer = new renderer.TimeRenderer();
        dateRenderer = new renderer.DateRenderer();
        shiftCodeCombo = new JComboBox();
        shiftQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Shift s");
        shiftList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : shiftQuery.getResultList();
        // The always-false condition gives an empty starting list; loadEmployeeList later swaps in
        // the real query and refills this same list object, so the table binding keeps working.
        employeeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Employee e WHERE 0 = 1");
        employeeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(employeeQuery.getResultList());
        employeeshiftTempList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<EmployeeshiftTemp>());
        jScrollPane2 = new JScrollPane();
        employeeTable = new JTable();
        generatePayrollButton = new JButton();
        uncheckAllButton = new JButton();
        progressBarField = new JProgressBar();
        checkAllButton = new JButton();

        timeRenderer.setText("timeRenderer1");

        dateRenderer.setText("dateRenderer1");

        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, shiftList, shiftCodeCombo, "shiftCodeComboElements");
        bindingGroup.addBinding(jComboBoxBinding);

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
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lengthOfService}"));
        columnBinding.setColumnName("Years of Service");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payLevel}"));
        columnBinding.setColumnName("Level");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Only this column is editable; ticking it sets include on the employee, which the
        // Generate and Delete tasks filter on.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);

        jTableBinding.bind();
        jScrollPane2.setViewportView(employeeTable);
        // Column 3 is Years of Service, shown with AmountRenderer; the guard avoids asking for a
        // column when the binding made none.
        if (employeeTable.getColumnModel().getColumnCount() > 0)
        {
            employeeTable.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
        }

        generatePayrollButton.setText("Generate");
        generatePayrollButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                generatePayrollButtonActionPerformed(evt);
            }

        });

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

        GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(progressBarField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(checkAllButton).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(uncheckAllButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(generatePayrollButton))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(progressBarField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(generatePayrollButton).addComponent(uncheckAllButton).addComponent(checkAllButton)).addContainerGap()));

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Locks the controls so the list and include flags stay unchanged while GenerateTask runs on a
     * worker thread; GenerateTask.done() unlocks them.
     */
    private void generatePayrollButtonActionPerformed(ActionEvent evt)
    {
        generatePayrollButton.setEnabled(false);
        uncheckAllButton.setEnabled(false);
        employeeTable.setEnabled(false);
        checkAllButton.setEnabled(false);

        GenerateTask task = new GenerateTask();
        task.execute();
    }

    /**
     * Rebuilds employeeList in place from the query, then keeps and ticks only employees whose
     * rounded length of service is at least 1. It runs at start and again after a failed
     * generation, so the table shows freshly read rows.
     */
    private void loadEmployeeList()
    {
        HashMap param = new HashMap();

        StringBuilder query = new StringBuilder();
        query.append("SELECT e FROM Employee e WHERE e.status = 'A' AND e.category = :category ");
        query.append(" AND e.dateHired IS NOT NULL ");
        employeeQuery = entityManager.createQuery(query.toString());
        // param stays empty, so this loop binds nothing; only the category set below is bound.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext())
        {
            String key = keys.next();
            employeeQuery.setParameter(key, param.get(key));
        }

        employeeQuery.setParameter("category", 'D');
        // clear and addAll keep the same observable list object, which is the one the table is
        // bound to.
        employeeList.clear();
        employeeList.addAll(employeeQuery.getResultList());
        Date curDate = getCurrentDate();
        if (curDate == null)
        {
            curDate = new Date();
        }
        // keep only employees with at least one year of service
        for (int k = 0; k < employeeList.size(); k++)
        {
            Employee employee = employeeList.get(k);
            // For example, 0.5 years is dropped, while 1.0 years or more is kept with include set
            // to true.
            if (BaseEntity.round2(employee.getLengthOfService()) >= 1)
            {
                employee.setInclude(true);
            } else
            {
                employeeList.remove(employee);
                // Removing shifts later rows down, so k is stepped back to recheck slot k; with
                // rows A and B and A removed, k returns to 0 and B is checked next.
                k--;
            }
        }

    }

    /**
     * Worker that regenerates leave off the event thread; an exception thrown from doInBackground
     * ends the run and is reported by done() through get().
     */
    class GenerateTask extends SwingWorker<Void, Void>
    {

        /**
         * Counts the ticked employees; used as the progress bar maximum and in its label.
         */
        public int getIncludeCount()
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

        @Override
        public Void doInBackground() throws Exception
        {
            // One transaction covers every included employee, and it is committed only after the
            // loop, so nothing is stored unless all of them succeed.
            entityManager.getTransaction().begin();
            int progress = 0;
            setProgress(0);
            progressBarField.setMinimum(0);
            progressBarField.setMaximum(getIncludeCount());
            progressBarField.setValue(0);
            progressBarField.setString(progress + "/" + getIncludeCount());
            progressBarField.setStringPainted(true);

            for (Employee employee : employeeList)
            {
                if (!employee.isInclude())
                {
                    continue;
                }
                try
                {
                    // Ticked employees with no pay level are passed over without any change and
                    // without an error.
                    if (employee.getPayLevel() != null)
                    {

                        // Rounded service and pay level pick the basis row; for example, 5.4 years
                        // at level 3 picks the row for year 5 whose level range holds 3.
                        double lengthOfService = BaseEntity.round2(employee.getLengthOfService());
                        Leavebasis lb = getLeavebasis(lengthOfService, employee.getPayLevel());
                        // Stops before the old credits are closed when no basis row fits.
                        if (lb == null)
                        {
                            throw new IllegalStateException("No leave basis for " + employee);
                        }
                        // Old credits are closed before the new ones are added, so the new VL and
                        // SL rows, which addLeave appends to the same list, are not closed in this
                        // call.
                        deactivateOldLeaveCredits(employee);
                        addLeave(employee, lb.getVl(), "VL");
                        addLeave(employee, lb.getSl(), "SL");
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Nothing of the run is stored; done() tells which employee failed.
                    entityManager.getTransaction().rollback();
                    // The employee and the cause are put in the message, which done() shows
                    // through getCause().
                    throw new Exception("Error : " + employee.toString() + "\n" + e, e);
                }
            }
            entityManager.getTransaction().commit();
            // updateStatus is called on every listed employee, included or not, after the commit.
            for (Employee employee : employeeList)
            {
                employee.updateStatus();
            }
            return null;
        }

        /**
         * Runs on the event thread after doInBackground ends, whether or not it succeeded; get()
         * rethrows a failure wrapped, so getCause() yields the Exception thrown in doInBackground.
         */
        @Override
        public void done()
        {
            Toolkit.getDefaultToolkit().beep();
            generatePayrollButton.setEnabled(true);
            uncheckAllButton.setEnabled(true);
            employeeTable.setEnabled(true);
            checkAllButton.setEnabled(true);

            try
            {
                get();
                JOptionPane.showMessageDialog(null, "Done.");
            } catch (Exception e)
            {
                JOptionPane.showMessageDialog(null, e.getCause().getMessage());
                // The rollback detached the listed employees, so they are read again.
                loadEmployeeList();
            }
            setCursor(null); //turn off the wait cursor
        }

        /**
         * Creates a leave row with status 'A' for the given type code, allocates balance to it and
         * links it to the employee. The Leavetype is found by its code inside the open
         * transaction.
         */
        private void addLeave(Employee employee, Double balance, final String leaveType)
        {
            Employeeleave empLeave = new Employeeleave();
            // A null VL or SL value on the basis row throws here when it is unboxed, which rolls
            // the whole run back through the catch in doInBackground.
            empLeave.setAllocated(balance.floatValue());
            empLeave.setLeaveTypeCode(entityManager.find(Leavetype.class, leaveType));
            empLeave.setStatus('A');
            empLeave.setEmployeeCode(employee);
            entityManager.persist(empLeave);
            // Kept in the employee's list, so a later run in this form closes it too.
            employee.getEmployeeleaveList().add(empLeave);
        }

        /**
         * Returns the first row, in leavebasisList order, whose level range holds payLevel and
         * whose year of service either equals the whole years served or is a cap that the service
         * exceeds. Service is cut to whole years, so 11.9 counts as 11. Caps apply to rows with
         * levelFrom below 4 and year 12 or more, or levelFrom above 4 and year 10 or more. A row
         * with levelFrom exactly 4 matches only on equal years. Returns null when nothing fits.
         */
        private Leavebasis getLeavebasis(Double lengthOfService, Double payLevel)
        {
            int los = lengthOfService.intValue();

            for (Leavebasis lb : leavebasisList)
            {
                if (payLevel >= lb.getLevelFrom() && payLevel <= lb.getLevelTo())
                {
                    if (los == lb.getYearOfService().intValue())
                    {
                        return lb;
                    } else if (lb.getLevelFrom() < 4 && lb.getYearOfService() >= 12 && los > lb.getYearOfService().intValue())
                    {
                        return lb;
                    } else if (lb.getLevelFrom() > 4 && lb.getYearOfService() >= 10 && los > lb.getYearOfService().intValue())
                    {
                        return lb;
                    }
                }
            }
            return null;
        }

        /**
         * Sets every status 'A' leave row of the employee to 'I'. Before that, an SL row with an
         * available balance above zero is turned into an Employeeadjustment worth the balance
         * times the daily rate, dated to the current period.
         */
        private void deactivateOldLeaveCredits(Employee employee)
        {
            for (Employeeleave empLeave : employee.getEmployeeleaveList())
            {
                if (empLeave.getStatus() == 'A')
                {
                    // remaining sick leave is converted into a payroll adjustment
                    if (empLeave.getLeaveTypeCode().getLeaveTypeCode().equals("SL"))
                    {
                        double balance = empLeave.getAvailable();
                        if (balance > 0d)
                        {
                            Employeeadjustment ea = new Employeeadjustment();
                            ea.setEmployeeCode(employee);
                            // The adjustment type is looked up by this fixed code.
                            ea.setAdjustmentTypeCode(entityManager.find(Adjustmenttype.class, "A-0036"));
                            ea.setPeriodStart(Variables.getCurrentPeriod());
                            ea.setRemarks("Converted Sick Leave");
                            // For example, 3 days at a daily rate of 1000 gives an amount of 3000.
                            ea.setAmount(balance * getRatePerDay(employee));
                            entityManager.persist(ea);
                            Adjustment adjustment;
                            // An existing first Adjustment is reused, otherwise a new one is made,
                            // so ea ends with a linked Adjustment that carries the same amount.
                            if (ea.getAdjustmentList() != null && !ea.getAdjustmentList().isEmpty())
                            {
                                adjustment = ea.getAdjustmentList().get(0);
                            } else
                            {
                                adjustment = new Adjustment();

                            }
                            adjustment.setEmployeeAdjustmentID(ea);
                            ea.getAdjustmentList().add(adjustment);
                            adjustment.setAmount(ea.getAmount());
                            // Looks up the employee's payroll for that period; the Adjustment is
                            // only linked to a payroll and persisted when one exists.
                            Query query = entityManager.createQuery("SELECT p FROM Payroll p WHERE p.periodID = :period AND p.employeeCode = :employee");
                            query.setParameter("period", ea.getPeriodStart());
                            query.setParameter("employee", ea.getEmployeeCode());
                            if (!query.getResultList().isEmpty())
                            {
                                Payroll payroll = (Payroll) query.getResultList().get(0);
                                adjustment.setPayrollNo(payroll);
                                // The contains check keeps the adjustment from being listed twice
                                // on the payroll.
                                if (!payroll.getAdjustmentList().contains(adjustment))
                                {
                                    payroll.getAdjustmentList().add(adjustment);
                                }
                                // Recomputed after the adjustment is added, so the wages and net
                                // include the converted amount.
                                payroll.recomputeTotalWages();
                                payroll.recomputeNet();
                                entityManager.persist(adjustment);
                            }
                        }
                    }
                    // Set for every active row, SL or not, so the old credits are closed once the
                    // new ones are added.
                    empLeave.setStatus('I');
                }
            }
        }

        /**
         * Salary is used before declared salary, and the settings minimum only when both are null.
         * For pay type 'M' the monthly amount is divided by 30.417 for employees isConfiManager
         * accepts and by 26.167 for others; for example, 26167 monthly for a non-confi employee
         * gives 1000. Any other or null pay type returns the amount unchanged.
         */
        private double getRatePerDay(Employee employeeCode)
        {
            if (employeeCode.getSalary() != null)
            {
                if (employeeCode.getPayType() != null && employeeCode.getPayType().charValue() == 'M')
                {
                    if (isConfiManager(employeeCode))
                    {
                        return employeeCode.getSalary() / 30.417;
                    } else
                    {
                        return employeeCode.getSalary() / 26.167;
                    }
                } else
                {
                    return employeeCode.getSalary();
                }
            } else if (employeeCode.getDeclaredSalary() != null)
            {
                if (employeeCode.getPayType() != null && employeeCode.getPayType().charValue() == 'M')
                {
                    if (isConfiManager(employeeCode))
                    {
                        return employeeCode.getDeclaredSalary() / 30.417;
                    } else
                    {
                        return employeeCode.getDeclaredSalary() / 26.167;
                    }
                } else
                {
                    return employeeCode.getDeclaredSalary();
                }
            } else
            {
                return Variables.getSettings().getMinimum();
            }
        }

        /**
         * True only when the employee and its level code are both set and confi equals 2; a null
         * employee or level code gives false.
         */
        public boolean isConfiManager(Employee employeeCode)
        {
            boolean isMngr = false;
            if (employeeCode != null)
            {
                if (employeeCode.getLevelCode() != null)
                {
                    if (employeeCode.getLevelCode().getConfi() == 2)
                    {
                        isMngr = true;
                    }
                }
            }
            return isMngr;
        }
    }

    /**
     * Clears include on every listed employee, so Generate and Delete skip all of them until rows
     * are ticked again.
     */
    private void uncheckAllButtonActionPerformed(ActionEvent evt)
    {
        for (Employee employee : employeeList)
        {
            employee.setInclude(false);
        }
    }

    /**
     * Sets include on every listed employee, so the next Generate or Delete covers the whole list.
     */
    private void checkAllButtonActionPerformed(ActionEvent evt)
    {
        for (Employee employee : employeeList)
        {
            employee.setInclude(true);
        }
    }

    /**
     * Override from BaseTransaction that locks the controls and starts DeleteTask;
     * DeleteTask.done() unlocks them again.
     */
    @Override
    protected void performDelete(ActionEvent evt)
    {
        generatePayrollButton.setEnabled(false);
        checkAllButton.setEnabled(false);
        uncheckAllButton.setEnabled(false);
        employeeTable.setEnabled(false);
        DeleteTask task = new DeleteTask();
        task.execute();
        if (task.isDone())
        {
            task.done();
        }
    }

    /**
     * Worker that, after a Yes on the confirmation, deletes the current-period payroll of each
     * ticked employee, with its hours and adjustments, in one transaction.
     */
    class DeleteTask extends SwingWorker<Void, Void>
    {

        public int getIncludeCount()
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

        @Override
        public Void doInBackground()
        {
            int progress = 0;
            setProgress(0);
            progressBarField.setMinimum(0);
            progressBarField.setMaximum(getIncludeCount());
            progressBarField.setValue(0);
            progressBarField.setString(progress + "/" + getIncludeCount());
            progressBarField.setStringPainted(true);

            // The transaction is begun and committed only on Yes. Answering No leaves none open.
            if (JOptionPane.showConfirmDialog(GenerateLeaves.this, "Are you sure you want to delete ALL payroll records for this Quincena?",
                    "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
            {
                entityManager.getTransaction().begin();
                for (Employee employee : employeeList)
                {
                    // Only a ticked employee's current payroll is touched, and only when its
                    // period is the current one; every other employee just advances the progress
                    // count.
                    if (employee.getCurrentPayroll() != null && employee.isInclude())
                    {
                        Payroll payroll = employee.getCurrentPayroll();
                        if (payroll.getPeriodID().equals(Variables.getCurrentPeriod()))
                        {
                            // Payrolls that name this one as their previous payroll are unlinked
                            // first, so none is left referring to the removed row.
                            Query query = entityManager.createQuery("SELECT p FROM Payroll p WHERE p.previousPayroll = :payroll");
                            query.setParameter("payroll", payroll);
                            List<Payroll> temp = query.getResultList();
                            for (Payroll p : temp)
                            {
                                p.setPreviousPayroll(null);
                            }
                            entityManager.remove(employee.getCurrentPayroll());
                            // Also removed from the employee's payroll list, so the in-memory list
                            // matches what is deleted.
                            employee.getPayrollList().remove(payroll);
                            for (int i = 0; i < payroll.getPayrollhoursList().size(); i++)
                            {
                                Payrollhours hours = payroll.getPayrollhoursList().get(i);
                                payroll.getPayrollhoursList().remove(hours);
                                entityManager.remove(hours);
                                payroll.getPayrollhoursList().remove(hours);
                                // remove shifts the later rows down by one, so stepping i back
                                // keeps the next row from being skipped.
                                i--;
                            }

                            // Each adjustment is taken off its Employeeadjustment, unlinked from
                            // the payroll and removed; recomputePaid is then called on that
                            // Employeeadjustment after it loses the row.
                            for (int k = 0; k < payroll.getAdjustmentList().size(); k++)
                            {
                                Adjustment adjust = payroll.getAdjustmentList().get(k);
                                Employeeadjustment ea = adjust.getEmployeeAdjustmentID();
                                ea.getAdjustmentList().remove(adjust);
                                adjust.setPayrollNo(null);
                                entityManager.remove(adjust);
                                ea.recomputePaid();
                            }
                        }
                    }
                    // The wait cursor and progress bar advance for every listed employee, ticked
                    // or not.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    progressBarField.setValue(++progress);
                    progressBarField.setString(progress + "/" + employeeList.size());
                    progressBarField.setStringPainted(true);
                }
                entityManager.getTransaction().commit();
            }
            // updateStatus is called on every listed employee whether the user answered Yes or No.
            for (Employee employee : employeeList)
            {
                employee.updateStatus();
            }
            return null;
        }

        /**
         * Re-enables the controls and shows the message of any exception from doInBackground;
         * unlike GenerateTask it shows no success dialog and does not reload the list.
         */
        @Override
        public void done()
        {
            Toolkit.getDefaultToolkit().beep();
            uncheckAllButton.setEnabled(true);
            employeeTable.setEnabled(true);
            generatePayrollButton.setEnabled(true);
            checkAllButton.setEnabled(true);
            try
            {
                get();
            } catch (Exception e)
            {
                JOptionPane.showMessageDialog(null, e.getCause().getMessage());
            }
            setCursor(null); //turn off the wait cursor
        }
    }
}
