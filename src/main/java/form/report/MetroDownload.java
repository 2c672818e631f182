/*
 * Swing report form that lists, for the chosen company and the current payroll period, each
 * employee's bank account number and positive net pay, and writes those rows to a text file. The
 * Load button builds a SQL string from the company lookup, the current period and the logged-in
 * user's Confi level, and fills the result table through the inherited getResultSet. The Download
 * Files button then reads the rows back out of that table, so it writes an empty file unless Load
 * ran first. The static helpers format padded amounts and compute a check value from an account
 * number and amount using small string routines named Mid, Right, Asc, Val, IIf and CStr.
 */
package form.report;

import common.Variables;

import control.ResultSetTable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

public class MetroDownload extends BaseReport {
    
    /** Creates new form MetroDownload */
    public MetroDownload() {
        // Must run first: it creates resultTable and entityManager, which would still be null when
        // handed to the base class below.
        initComponents();
        setBaseTable(this.resultTable);
        setBaseEntityManager(this.entityManager);
    }
    
    // List of class variables
    private BaseLookup companyFilter;
    private JButton downloadFilesButton;
    /**
     * Created in initComponents from the persistence unit "PU" and shared with the base report for
     * its queries; it stays null when the form is opened in a GUI designer.
     */
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JLabel jLabel17;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    /**
     * Holds the last loaded result set; the download handler reads its rows and columns rather
     * than querying again.
     */
    private ResultSetTable resultTable;
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Beans.isDesignTime() is true inside a form designer, where no database connection should
        // be opened.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new javax.swing.JFileChooser();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new control.ResultSetTable();
        loadButton = new javax.swing.JButton();
        downloadFilesButton = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        companyFilter = new lookup.BaseLookup();
        
        fileChooser.setName("fileChooser"); // NOI18N
        
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        
        // With a row sorter the user can reorder rows, and getValueAt in the download loop uses
        // view rows, so the file follows the order shown on screen.
        resultTable.setAutoCreateRowSorter(true);
        // Starts with no rows and no columns; loadResultSet replaces this model when Load is
        // pressed.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
            ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);
        
        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });
        
        downloadFilesButton.setText("Download Files");
        downloadFilesButton.setName("downloadFilesButton"); // NOI18N
        downloadFilesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadFilesButtonActionPerformed(evt);
            }
        });
        
        jLabel17.setText("Company:");
        jLabel17.setName("jLabel17"); // NOI18N
        
        companyFilter.setFont(new java.awt.Font("Calibri", 0, 13)); // NOI18N
        companyFilter.setLookupType(lookup.BaseLookup.LookupType.Company);
        companyFilter.setName("companyFilter"); // NOI18N
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel17)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(companyFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(loadButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(downloadFilesButton)))
                        .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(loadButton)
                                        .addComponent(downloadFilesButton))
                                .addComponent(jLabel17)
                                .addComponent(companyFilter, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                        .addContainerGap())
                );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void loadButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
        // Nothing is queried until a company is picked. The company check further down then
        // always passes.
        if (this.companyFilter.getEntity() != null) {
            HashMap<String, Object> Parameters = new HashMap();
            
            StringBuilder sb = new StringBuilder();
            sb.append(" SELECT Company ");
            sb.append("       ,LastName ");
            sb.append("       ,FirstName ");
            sb.append("       ,BankAccountNo 'Account #' ");
            sb.append("       ,round(Net, 2) 'Net' ");
            sb.append("   FROM payroll ");
            sb.append("   JOIN employee ");
            sb.append("     ON employee.EmployeeCode = payroll.EmployeeCode ");
            sb.append("   JOIN position ");
            sb.append("     ON position.PositionCode = employee.PositionCode ");
            // The period ID is appended as a number straight into the SQL text, so only the
            // current period's payroll rows are read.
            sb.append("  WHERE PeriodID = ").append(Variables.getCurrentPeriod().getPeriodID());
          

            if (this.companyFilter.getEntity() != null) {
                // Single quotes in the code are doubled so a value such as O'Neil becomes
                // 'O''Neil' and stays inside the SQL string literal.
                sb.append("   AND employee.Company = '").append(((entity.Adjustmenttype) this.companyFilter.getEntity()).getAdjustmentTypeCode().replaceAll("'", "''")).append("' ");
            }
            
            // Confi level 0 sees only positions marked '0', level 1 sees everything except '2',
            // and level 2 sees '0', '1' or '2'; any other level adds no restriction.
            if (common.LoginInfo.getUser().getConfi() == 0) {
                sb.append("AND position.Confi = '0' ");
            } else if (common.LoginInfo.getUser().getConfi() == 1) {
                sb.append("AND position.Confi != '2' ");
            } else if (common.LoginInfo.getUser().getConfi() == 2) {
                sb.append("AND position.Confi IN ('0', '1', '2') ");
            }
            
            // Rows without an account number or with zero or negative net are dropped, since
            // nothing can be paid to them.
            sb.append("  And BankAccountNo is not null ");
            sb.append("  And Net > 0 ");
            sb.append("  Order by LastName, FirstName ");
            
            this.resultTable.loadResultSet(this.getResultSet(sb.toString()));
            // Column 4 is the rounded Net column of the SELECT, shown with the amount renderer.
            this.resultTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
        } else {
            JOptionPane.showMessageDialog(this, "Select company first.");
        }
    }//GEN-LAST:event_loadButtonActionPerformed

    private void downloadFilesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_downloadFilesButtonActionPerformed
        StringBuilder employeeList = new StringBuilder();
        DecimalFormat df = new DecimalFormat("0.00");

        double total = 0d;

        // Each row becomes "Company | Account # | amount" followed by CRLF, taken from columns 0,
        // 3 and 4 of the result, wherever they were dragged. An empty table produces an empty file.
        for (int i = 0; i < this.resultTable.getRowCount(); i++) {
            employeeList.append(this.resultTable.getValueAt(i, this.resultTable.convertColumnIndexToView(0)));
            employeeList.append(" | ");
            employeeList.append(this.resultTable.getValueAt(i, this.resultTable.convertColumnIndexToView(3)));
            employeeList.append(" | ");
            // The cast assumes the Net column arrives as a Double; for example 1234.5 is written
            // as "1234.50", with no grouping commas.
            String amount = new DecimalFormat("0.00").format((Double) this.resultTable.getValueAt(i, this.resultTable.convertColumnIndexToView(4)));
            employeeList.append(amount);
            employeeList.append("\r\n");
        }

        try {
            this.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Only folders can be picked; cancelling or closing the dialog skips writing, and the
            // rows built above are discarded.
            if (this.fileChooser.showDialog(this, "Load File") == JFileChooser.APPROVE_OPTION && this.fileChooser.getSelectedFile() != null) {
                try {
                    File file = this.fileChooser.getSelectedFile();

                    // The file is named from the current period's end date as two-digit month,
                    // two-digit day and four-digit year plus ".txt", so a second download for the
                    // same period overwrites the earlier file.
                    String writeFile = file.getAbsolutePath() + "/" + (new SimpleDateFormat("MMddyyyy")).format(Variables.getCurrentPeriod().getPeriodEnd()) + ".txt";
                    // Text is encoded as Cp1252; a folder that cannot be written raises
                    // FileNotFoundException, which the inner catch shows in a dialog.
                    PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(writeFile), "Cp1252")));

                    out.print(employeeList.toString());

                    // Closing flushes the buffered writer; without it the file could be left
                    // empty.
                    out.close();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, ex.getMessage());
                }
            }
        } catch (Exception ex) {
            // Anything else thrown by the dialog or file code is only printed to standard output,
            // with no message to the user.
            System.out.println(ex.getMessage());
        }



    }//GEN-LAST:event_downloadFilesButtonActionPerformed

// Global Methods
    public static String padRight(String s, int n) {
        // Left-justifies to a minimum width of n and upper-cases the result, e.g. padRight("ab",
        // 5) gives "AB   "; longer strings are not cut, and n must be at least 1 for a valid
        // format.
        return String.format("%1$-" + n + "s", s).toUpperCase();
    }

    public static String padRight(Double s, int n) {
        // Formats to two decimals, then left-justifies, e.g. padRight(3.5, 8) gives "3.50"
        // followed by four spaces.
        return String.format("%1$-" + n + "s", new DecimalFormat("0.00").format(s));
    }

    public static String padRightWithComma(Double s, int n) {
        // Same as padRight but with thousands separators, e.g. 1234.5 with n = 10 gives "1,234.50
        // ".
        return String.format("%1$-" + n + "s", new DecimalFormat("#,##0.00").format(s));
    }

    public static String padLeft(Double s, int n) {
        // Right-justifies by leaving out the '-' flag, e.g. padLeft(3.5, 6) gives "  3.50".
        return String.format("%1$" + n + "s", new DecimalFormat("0.00").format(s));
    }

    public static String padLeftWithComma(Double s, int n) {
        // Right-justified with thousands separators, e.g. 1234.5 with n = 10 gives "  1,234.50".
        return String.format("%1$" + n + "s", new DecimalFormat("#,##0.00").format(s));
    }

    /**
     * Computes a check value from an account number and an amount.
     *
     * @param cAcctNo the account number, padded with zeros to 19 characters.
     * @param cAmount the amount string, padded with zeros to 13 characters.
     * @return the last 12 digits of the weighted sum of the character codes.
     */
    public static String hash(String cAcctNo, String cAmount) {
        // Right keeps the last 19 characters, so "12345" becomes 14 zeros then "12345", and an
        // account longer than 19 characters loses its leading ones.
        cAcctNo = Right("0000000000000000000" + cAcctNo, 19);
        cAmount = Right("0000000000000" + cAmount, 13);

        // Combine them, giving 32 characters
        String cMyString = cAcctNo + cAmount;

        //  Split the string into 8 groups of 4 characters
        String cGrp1 = Mid(cMyString, 1, 4);
        // Mid counts from 1, so the groups start at characters 1, 5, 9 and so on up to 29 and
        // together cover all 32 characters.
        String cGrp2 = Mid(cMyString, 5, 4);
        String cGrp3 = Mid(cMyString, 9, 4);
        String cGrp4 = Mid(cMyString, 13, 4);
        String cGrp5 = Mid(cMyString, 17, 4);
        String cGrp6 = Mid(cMyString, 21, 4);
        String cGrp7 = Mid(cMyString, 25, 4);
        String cGrp8 = Mid(cMyString, 29, 4);

        // Group 1 Convert to Ascii values
        String cGrpAsc1 = "";
        for (int i = 1; i <= 4; i++) {
            // Each character becomes its Cp1252 code padded to three digits, so "0012" turns into
            // "048048049050" and each group gives a 12-digit number.
            String cAsc = Right("000" + Asc(Mid(cGrp1, i, 1)), 3);
            cGrpAsc1 = cGrpAsc1 + cAsc;
        }

        // Group 2 Convert to Ascii values
        String cGrpAsc2 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp2, i, 1)), 3);
            cGrpAsc2 = cGrpAsc2 + cAsc;
        }

        // Group 3 Convert to Ascii values
        String cGrpAsc3 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp3, i, 1)), 3);
            cGrpAsc3 = cGrpAsc3 + cAsc;
        }

        // Group 4 Convert to Ascii values
        String cGrpAsc4 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp4, i, 1)), 3);
            cGrpAsc4 = cGrpAsc4 + cAsc;
        }

        // Group 5 Convert to Ascii values
        String cGrpAsc5 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp5, i, 1)), 3);
            cGrpAsc5 = cGrpAsc5 + cAsc;
        }

        // Group 6 Convert to Ascii values
        String cGrpAsc6 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp6, i, 1)), 3);
            cGrpAsc6 = cGrpAsc6 + cAsc;
        }

        // Group 7 Convert to Ascii values
        String cGrpAsc7 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp7, i, 1)), 3);
            cGrpAsc7 = cGrpAsc7 + cAsc;
        }

        // Group 8 Convert to Ascii values
        String cGrpAsc8 = "";
        for (int i = 1; i <= 4; i++) {
            String cAsc = Right("000" + Asc(Mid(cGrp8, i, 1)), 3);
            cGrpAsc8 = cGrpAsc8 + cAsc;
        }

        // Weight each group by 1, 3 or 7 and by the last non-zero digit
        // of the previous group's product (1 if that digit is zero)
        long cGrpProd1 = Val(cGrpAsc1) * 1;
        // Example: if the first group is "0000" its product is 48048048048, ending in 8, so a
        // second group "0000" gives 48048048048 * 3 * 8 = 1153153153152; a previous product ending
        // in 0 uses a factor of 1 instead.
        long cGrpProd2 = Val(cGrpAsc2) * 3 * IIf(Val(Right(CStr(cGrpProd1), 1)) > 0, Val(Right(CStr(cGrpProd1), 1)), 1);
        long cGrpProd3 = Val(cGrpAsc3) * 7 * IIf(Val(Right(CStr(cGrpProd2), 1)) > 0, Val(Right(CStr(cGrpProd2), 1)), 1);
        long cGrpProd4 = Val(cGrpAsc4) * 1 * IIf(Val(Right(CStr(cGrpProd3), 1)) > 0, Val(Right(CStr(cGrpProd3), 1)), 1);
        long cGrpProd5 = Val(cGrpAsc5) * 3 * IIf(Val(Right(CStr(cGrpProd4), 1)) > 0, Val(Right(CStr(cGrpProd4), 1)), 1);
        long cGrpProd6 = Val(cGrpAsc6) * 7 * IIf(Val(Right(CStr(cGrpProd5), 1)) > 0, Val(Right(CStr(cGrpProd5), 1)), 1);
        long cGrpProd7 = Val(cGrpAsc7) * 1 * IIf(Val(Right(CStr(cGrpProd6), 1)) > 0, Val(Right(CStr(cGrpProd6), 1)), 1);
        long cGrpProd8 = Val(cGrpAsc8) * 3 * IIf(Val(Right(CStr(cGrpProd7), 1)) > 0, Val(Right(CStr(cGrpProd7), 1)), 1);

        // Get the sum of product
        long cProdSum = cGrpProd1 + cGrpProd2 + cGrpProd3 + cGrpProd4 + cGrpProd5 + cGrpProd6 + cGrpProd7 + cGrpProd8;

        // Return the last 12 digits
        return Right(CStr(cProdSum), 12);
    }

    /**
     * One-based substring; Mid("abcdef", 2, 3) gives "bcd", and a range past the end of the string
     * throws StringIndexOutOfBoundsException.
     */
    public static String Mid(String val, int start, int count) {
        start--;
        return val.substring(start, start + count);
    }

    public static String Asc(String val) {
        // Concatenates the unsigned decimal value of each encoded byte, so "A" gives "65"; with
        // one character per call, as in hash, the result is a single code of up to three digits.
        byte[] bytes = val.getBytes(Charset.forName("Cp1252"));

        String result = "";
        for (byte b : bytes) {
            result += b & 0xff;
        }
        return result;
    }

    public static String Right(String val, int length) {
        // Keeps the last length characters, e.g. Right("12345", 2) gives "45"; a length larger
        // than the string throws StringIndexOutOfBoundsException.
        return val.substring(val.length() - length);
    }

    public static long Val(String val) {
        // Throws NumberFormatException for empty or non-numeric text; in hash every input is built
        // from digit characters only.
        return Long.parseLong(val);
    }

    /*
     * IIf(boolean, long, long)
     */
    public static long IIf(boolean condition, long a, long b) {
        // Both a and b are evaluated by the caller before this runs, unlike a short-circuit
        // conditional expression.
        if (condition) {
            return a;
        } else {
            return b;
        }
    }

    /**
     * Returns a string representation of the number.
     */
    public static String CStr(Long value) {
        // long arguments are autoboxed to Long here; a null Long would throw NullPointerException.
        return value.toString();
    }
}
