/*
 * Loads employee adjustments in bulk from the clipboard. Paste turns tab-separated text into
 * Adjustmenttemp rows in an observable list bound to a read-only table. Check looks up each row's
 * D code and employee ID through Variables, and Save stores each row as an Employeeadjustment with
 * one linked Adjustment. The isChecked flag orders these steps: Paste clears it, Check sets it
 * from its result, and Save refuses to run while it is false. Delete removes the selected row, and
 * the search field filters the table through BaseMaster.
 */
package form.master;

import common.Variables;

import entity.Adjustment;
import entity.Adjustmenttemp;
import entity.Employeeadjustment;
import entity.Period;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

public class AdjustmentUploadMaster extends BaseMaster {

    /**
     * Gate for Save; it stays false until a Check finds every row valid.
     */
    boolean isChecked = false;
    /**
     * Message prefixes; a failed Check appends the failing code to them and shows both together.
     * Because they are fields, text appended by an earlier failed Check is still part of later
     * messages.
     */
    String employee = "IDNo not found. : ";
    String adjustmentType = "Adjustment code not found : ";
    /**
     * Rows awaiting upload. The list starts empty, is filled only by Paste, shrinks through Delete
     * and is emptied by a successful Save.
     */
    private List<Adjustmenttemp> adjustmentList;
    private JTable adjustmentTable;
    private JButton checkButton;
    private EntityManager entityManager;
    private JTextField filterField;
    private JButton generateButton;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    /**
     * A disabled lookup, so the user cannot pick another period; Save only tests that it holds an
     * entity.
     */
    private BaseLookup periodField;
    private List<Period> periodList;
    private Query periodQuery;
    private JButton uploadButton;
    private JButton deleteButton;
    private BindingGroup bindingGroup;

    public AdjustmentUploadMaster() {
        initComponents();

        // The table is registered with BaseMaster together with the search field that filters it.
        setBaseFilterField(filterField);
        setBaseTable(adjustmentTable);
        setBaseEntityManager(entityManager);
        setFieldProperties(adjustmentTable);

        // Without this entity Save stops with "period empty".
        periodField.setEntity(Variables.getCurrentPeriod());
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        adjustmentList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<Adjustmenttemp>());
        periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p");
        periodList = Beans.isDesignTime() ? Collections.emptyList() : periodQuery.getResultList();
        jScrollPane1 = new JScrollPane();
        adjustmentTable = new JTable();
        generateButton = new JButton();
        checkButton = new JButton();
        uploadButton = new JButton();
        jLabel3 = new JLabel();
        periodField = new BaseLookup();
        filterField = new JTextField();
        jLabel1 = new JLabel();
        deleteButton = new JButton();
        jScrollPane1.setName("jScrollPane1");
        adjustmentTable.setName("adjustmentTable");
        // Every column is non-editable, so a row can be removed in this form but not corrected.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, adjustmentList, adjustmentTable, "adjustmentTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${employeeCode}"));
        columnBinding.setColumnName("ID No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${DCol}"));
        columnBinding.setColumnName("DCol");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(adjustmentTable);
        // The button labeled Paste is handled by generateButtonActionPerformed; uploadButton is
        // the one labeled Save.
        generateButton.setText("Paste");
        generateButton.setName("generateButton");
        generateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });
        checkButton.setText("Check");
        checkButton.setName("checkButton");
        checkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkButtonActionPerformed(evt);
            }
        });
        uploadButton.setText("Save");
        uploadButton.setName("uploadButton");
        uploadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Period:");
        jLabel3.setName("jLabel3");
        periodField.setEnabled(false);
        periodField.setFont(new Font("Calibri", 0, 13));
        periodField.setLookupType(BaseLookup.LookupType.Period);
        periodField.setName("periodField");
        filterField.setName("filterField");
        filterField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterFieldActionPerformed(evt);
            }
        });
        jLabel1.setText("Search:");
        jLabel1.setName("jLabel1");
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton");
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(generateButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uploadButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(periodField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 22, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(periodField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(generateButton)
                .addComponent(checkButton)
                .addComponent(uploadButton)
                .addComponent(deleteButton))
                .addContainerGap())
        );
        bindingGroup.bind();
        pack();
    }

    /**
     * Each clipboard line becomes one row. Tab-separated columns are read as ID number, D code,
     * description and amount. Columns past the fourth are ignored, and a short line leaves the
     * later fields unset. Every Paste appends to the list, so Check must run again before Save.
     */
    private void generateButtonActionPerformed(ActionEvent evt) {
        // Any Paste invalidates an earlier Check, even a paste that fails.
        isChecked = false;
        try {
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();

            // Throws if the clipboard holds no text; the catch below shows the message and no row
            // is added.
            String trstring = (String) (system.getContents(this).getTransferData(DataFlavor.stringFlavor));

            System.out.println("String is:" + trstring);
            // A quote directly before a line break is removed together with the break, which joins
            // the two lines into one row: a, tab, "b", line break, c becomes a, tab, bc. All
            // remaining quotes are then dropped.
            trstring = trstring.replace("\"" + "\n", "");
            trstring = trstring.replace("\"", "");
            // StringTokenizer skips empty tokens, so blank lines produce no rows.
            StringTokenizer st1 = new StringTokenizer(trstring, "\n");
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat sdfPhil = new SimpleDateFormat("MM/dd/yyyy HH:mm");
            SimpleDateFormat sdfCan = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf2005 = new SimpleDateFormat("MM/dd/yyyy");
            int i = 0;

            while (st1.hasMoreTokens()) {
                Adjustmenttemp adjustmenttemp = new Adjustmenttemp();
                String rowstring = st1.nextToken();
                // split drops trailing empty strings, so a line ending in tabs yields fewer
                // columns than it shows.
                String[] st = rowstring.split("\t");
                for (int j = 0; j < st.length; j++) {
                    String value = st[j];
                    switch (j) {
                        case 0:
                            adjustmenttemp.setEmployeeCode(value);
                            break;
                        case 1:
                            adjustmenttemp.setDCol(value);
                            break;
                        case 2:
                            adjustmenttemp.setDescription(value);
                            break;
                        case 3:
                            // An empty amount becomes 0. Otherwise commas are stripped first, so
                            // 1,234.50 becomes 1234.5. A non-numeric amount throws and ends the
                            // paste in the catch, while rows read before it stay in the list.
                            if(value == null || value.isEmpty())
                                adjustmenttemp.setAmount(0d);
                            else
                                adjustmenttemp.setAmount(Double.valueOf(value.replaceAll(",", "")));
                            break;
                    }
                }
                adjustmentList.add(adjustmenttemp);
                i++;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            JOptionPane.showMessageDialog(this, "Paste stopped: " + e.getMessage());
        }
    }

    private void checkButtonActionPerformed(ActionEvent evt) {
        // Collects the failing code; the loop stops at the first bad row, so one run appends one
        // code.
        StringBuilder message = new StringBuilder();
        boolean isOk = false;

        // Each row is checked for its D code first, then its employee ID; the first failure breaks
        // the loop and leaves later rows unchecked.
        for (int i = 0; i < adjustmentList.size(); i++) {
            Adjustmenttemp adjustmenttemp = adjustmentList.get(i);
            if (Variables.getAdjustmentType(adjustmenttemp.getDCol()) == null) {
                isOk = false;
                message.append(" ").append(adjustmenttemp.getDCol()).append(" ");
                adjustmentType = adjustmentType + message;
                break;
            } else {
                isChecked = true;
                isOk = true;
            }

            // The ID is parsed as an int, so "00123" is looked up as 123. A non-numeric ID is not
            // found.
            if (!adjustmenttemp.getEmployeeCode().matches("\\d+") || Variables.getEmployeeByIdNo(Integer.parseInt(adjustmenttemp.getEmployeeCode())) == null) {
                isOk = false;
                message.append(" ").append(adjustmenttemp.getEmployeeCode()).append(" ");
                employee = employee + message;
                break;
            } else {
                isChecked = true;
                isOk = true;
            }
        }
        // A failed check leaves Save refused.
        isChecked = isOk;

        // With an empty list the loop never runs and isOk stays false, so the failure dialog
        // appears and Save stays refused.
        if (isOk) {
            JOptionPane.showMessageDialog(this, "OK.");
        } else {
            // Both prefixes are shown in every failure, so a failed D code check also shows the ID
            // prefix.
            JOptionPane.showMessageDialog(this, employee + "\r\n" + adjustmentType);
        }
    }

    /**
     * Needs a prior Check and a non-empty period lookup. The period stored on each record is
     * Variables.getCurrentPeriod(), not the lookup's entity. The list is cleared after saving, so
     * a later Save does not store its rows again.
     */
    private void uploadButtonActionPerformed(ActionEvent evt) {
        if (isChecked) {
            try {
                if (this.periodField.getEntity() != null) {
                    for (Adjustmenttemp ad : adjustmentList) {
                        // Each row commits in its own transaction, so if a later row throws,
                        // earlier rows stay stored; the catch rolls back only the open transaction
                        // and leaves the list as it was.
                        entityManager.getTransaction().begin();
                        Employeeadjustment empAdj = new Employeeadjustment();
                        // The adjustment date is the moment of saving, not a value from the pasted
                        // data.
                        empAdj.setAdjustmentDate(new Date());
                        // These lookups repeat the ones Check passed; Integer.valueOf parses the
                        // ID the same way parseInt did there.
                        empAdj.setAdjustmentTypeCode(Variables.getAdjustmentType(ad.getDCol()));
                        empAdj.setEmployeeCode(Variables.getEmployeeByIdNo(Integer.valueOf(ad.getEmployeeCode())));
                        empAdj.setPeriodStart(Variables.getCurrentPeriod());
                        empAdj.setAmount(ad.getAmount());
                        empAdj.setDescription(ad.getDescription());

                        // The child Adjustment carries the same amount and is linked in both
                        // directions: its parent reference is set and it is added to the parent's
                        // list.
                        Adjustment adjustment = new Adjustment();
                        adjustment.setEmployeeAdjustmentID(empAdj);
                        empAdj.getAdjustmentList().add(adjustment);
                        adjustment.setAmount(ad.getAmount());

                        // The parent is persisted before the child that refers to it.
                        entityManager.persist(empAdj);
                        entityManager.persist(adjustment);
                        entityManager.getTransaction().commit();
                    }
                    adjustmentList.clear();
                    JOptionPane.showMessageDialog(null, "upload Successful");
                } else {
                    JOptionPane.showMessageDialog(null, "period empty");
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.getMessage());
                // Rolls back only if a transaction is still open; a failure before begin or after
                // commit leaves none open.
                if (entityManager.getTransaction().isActive())
                    entityManager.getTransaction().rollback();
            }
        } else {
            JOptionPane.showMessageDialog(null, "Check first.");
        }
    }

    private void filterFieldActionPerformed(ActionEvent evt) {
        // Runs when Enter is pressed in the search field; BaseMaster does the filtering with the
        // field registered in the constructor.
        performFilter(evt);
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        if (adjustmentTable.getSelectedRow() > -1) {
            // The selected view row is converted to a model index because filtering can hide or
            // reorder rows. The element at that index is then removed from the observable list,
            // which updates the table. isChecked is left unchanged, since removing rows cannot add
            // an unchecked one.
            adjustmentList.remove(adjustmentList.get(adjustmentTable.convertRowIndexToModel(adjustmentTable.getSelectedRow())));
        }
    }

    protected boolean canDelete() {
        return true;
    }

    protected boolean canSave() {
        return true;
    }
}
