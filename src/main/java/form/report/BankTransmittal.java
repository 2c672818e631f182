/*
 * Lists each employee's positive net pay for the current payroll period and writes the list to a
 * text file. Load runs a native SQL query through the inherited getResultSet, fills resultTable
 * with the result, and renders the Net column with amountRenderer. Download Files then reads the
 * rows as the table currently shows them and writes account number and net, separated by a tab, to
 * a file in a chosen folder; the file is named after the period's end date. Static helpers pad
 * amounts and strings to fixed widths and derive a 12-digit value from an account number and an
 * amount, using the small string functions Mid, Asc, Right, Val, IIf and CStr defined at the end.
 */
package form.report;

import common.Variables;

import control.ResultSetTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class BankTransmittal extends BaseReport {
    private JButton downloadFilesButton;
    private EntityManager entityManager;
    private JFileChooser fileChooser;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private ResultSetTable resultTable;

    public BankTransmittal() {
        // initComponents has to run before the setters, which would otherwise receive null.
        initComponents();
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {
        // In a GUI builder, no persistence unit is opened, so the form can be drawn without a
        // database.
        entityManager = Beans.isDesignTime() ? null: Persistence.createEntityManagerFactory("PU").createEntityManager();
        fileChooser = new JFileChooser();
        jScrollPane1 = new JScrollPane();
        resultTable = new ResultSetTable();
        loadButton = new JButton();
        downloadFilesButton = new JButton();

        fileChooser.setName("fileChooser");
        jScrollPane1.setName("jScrollPane1");
        // Users can re-sort rows by clicking a header. That is why the download walks view rows
        // and converts column indexes.
        resultTable.setAutoCreateRowSorter(true);
        // The table has no rows and no columns until Load is pressed.
        resultTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] {}));
        resultTable.setName("resultTable");
        jScrollPane1.setViewportView(resultTable);

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton");
        loadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        downloadFilesButton.setText("Download Files");
        downloadFilesButton.setName("downloadFilesButton");
        downloadFilesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                downloadFilesButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(loadButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(downloadFilesButton).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(loadButton).addComponent(downloadFilesButton)).addGap(12, 12, 12).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE).addContainerGap()));
        pack();
    }

    private void loadButtonActionPerformed(ActionEvent evt) {
        StringBuilder sb = new StringBuilder();
        // IFNULL turns a missing bank account into an empty string, so the file gets an empty
        // field instead of the text null. The column order matters: the download reads result
        // columns 0 (account) and 3 (Net).
        sb.append(" SELECT IFNULL(BankAccountNo, '') 'Account #' ");
        sb.append("       ,LastName ");
        sb.append("       ,FirstName ");
        sb.append("       ,round(Net,2) 'Net' ");
        sb.append("   FROM payroll ");
        sb.append("   JOIN employee ");
        sb.append("     ON employee.EmployeeCode = payroll.EmployeeCode ");
        // Only the current period's rows are kept. Net > 0 drops zero and negative pay, so those
        // employees appear in neither the table nor the file.
        sb.append("  WHERE PeriodID = ").append(Variables.getCurrentPeriod().getPeriodID());
        sb.append("  AND Net > 0 ");

        resultTable.loadResultSet(getResultSet(sb.toString()));
        // Index 3 is the fourth selected column, Net.
        resultTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
    }

    /**
     * Rows come from the table, not from a new query. Pressing Download Files before Load
     * therefore writes an empty file, and the file always matches what the table shows.
     */
    private void downloadFilesButtonActionPerformed(ActionEvent evt) {
        StringBuilder employeeList = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double total = 0;

        // JTable.getValueAt takes view indexes. The file therefore follows the table's current
        // sort order; the columns 0 and 3 of the result are found wherever they were dragged.
        for(int i=0; i<resultTable.getRowCount(); i++) {
            // Detail Record Layout Starts Here
            employeeList.append("");
            // Each line is the string form of the two cells joined by a tab and ended by CR LF. A
            // null cell would be written as the text null.
            employeeList.append(resultTable.getValueAt(i, resultTable.convertColumnIndexToView(0)));
            employeeList.append("\t");
            employeeList.append(resultTable.getValueAt(i, resultTable.convertColumnIndexToView(3)));
            employeeList.append("\r\n");
        }

        try {
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // DIRECTORIES_ONLY makes getSelectedFile the target folder. Cancelling or closing the
            // dialog writes nothing.
            if(fileChooser.showDialog(this, "Save File") == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null){
                try{
                    File file = fileChooser.getSelectedFile();
                    // The name is the period end date in MMddyyyy form, eight digits followed by
                    // .txt. A second download for the same period in the same folder therefore
                    // replaces the earlier file.
                    String writeFile = file.getAbsolutePath() + "/" + new SimpleDateFormat("MMddyyyy").format(Variables.getCurrentPeriod().getPeriodEnd()) + ".txt";
                    // Cp1252 sets the byte encoding of the output. Opening the stream and looking
                    // up the encoding are the steps that can raise the IOException caught below;
                    // PrintWriter itself reports write errors only through checkError.
                    PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(writeFile), "Cp1252")));
                    out.print(employeeList.toString());
                    // close flushes the BufferedWriter; without it, buffered lines may never reach
                    // the file.
                    out.close();
                }catch(IOException ex){
                    JOptionPane.showMessageDialog(this, ex.getMessage());
                }
            }
        }
        catch(Exception e) {
            // Exceptions other than IOException, for example from the chooser or the period
            // lookup, reach only standard output, and no dialog is shown.
            System.out.println(e.getMessage());
        }
    }

    public static String padRight(String s, int n) {
        // The value is left-justified in a field of n spaces and upper-cased, so padRight("ab", 4)
        // gives "AB  ". Longer strings are not cut. n must be positive to form a valid width.
        return String.format("%1$-" + n + "s", s).toUpperCase();
    }

    public static String padRight(Double d, int n) {
        // The value gets two decimals without grouping and is padded on the right, so 1234.5 with
        // n 9 gives "1234.50  ".
        return String.format("%1$-" + n + "s", new DecimalFormat("0.00").format(d));
    }

    public static String padRightWithComma(Double d, int n) {
        // Same as padRight, but with thousands separators: 1234.5 becomes "1,234.50".
        return String.format("%1$-" + n + "s", new DecimalFormat("#,##0.00").format(d));
    }

    public static String padLeft(Double d, int n) {
        // Right-justified: padLeft(5.0, 6) gives "  5.00".
        return String.format("%1$" + n + "s", new DecimalFormat("0.00").format(d));
    }

    public static String padLeftWithComma(Double d, int n) {
        return String.format("%1$" + n + "s", new DecimalFormat("#,##0.00").format(d));
    }


    /**
     * Pads both inputs with zeros to 32 characters in total and cuts them into eight groups of
     * four. Each group is turned into a number made from its character codes, and these numbers
     * are multiplied by chained weights and summed. The last 12 digits of the sum are returned.
     */
    public static String hash(String cAcctNo, String cAmount) {

        String cMyString, cGrp1, cGrp2, cGrp3, cGrp4, cGrp5, cGrp6, cGrp7, cGrp8,
               cAsc, cGrpAsc1, cGrpAsc2, cGrpAsc3, cGrpAsc4, cGrpAsc5, cGrpAsc6, cGrpAsc7, cGrpAsc8;
        long cProdSum, cGrpProd1, cGrpProd2, cGrpProd3, cGrpProd4, cGrpProd5, cGrpProd6, cGrpProd7, cGrpProd8;

        // Right keeps the last 19 characters of the zero-padded account and the last 13 of the
        // amount. Short values therefore gain leading zeros, and longer ones lose leading
        // characters.
        cAcctNo = Right("0000000000000000000" + cAcctNo, 19);
        cAmount = Right("0000000000000" + cAmount, 13);


        cMyString = cAcctNo + cAmount;

        // Split each 8 digits into 2 groups of 4 digits
        cGrp1 = Mid (cMyString, 1, 4);
        // Offsets count from 1, as Mid expects. Eight groups of four cover all 32 characters.
        cGrp2 = Mid (cMyString, 5, 4);
        cGrp3 = Mid (cMyString, 9, 4);
        cGrp4 = Mid (cMyString, 13, 4);
        cGrp5 = Mid (cMyString, 17, 4);
        cGrp6 = Mid (cMyString, 21, 4);
        cGrp7 = Mid (cMyString, 25, 4);
        cGrp8 = Mid (cMyString, 29, 4);


        // Group - Get the ASCII values of each character
        cGrpAsc1 = "";
        // Each character becomes its three-digit Cp1252 code, so every group yields 12 digits; for
        // example, "0012" gives 048048049050.
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp1, i, 1)),3);
            cGrpAsc1 = cGrpAsc1 + cAsc;
        }
        cGrpAsc2 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp2, i, 1)),3);
            cGrpAsc2 = cGrpAsc2 + cAsc;
        }
        cGrpAsc3 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp3, i, 1)),3);
            cGrpAsc3 = cGrpAsc3 + cAsc;
        }
        cGrpAsc4 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp4, i, 1)),3);
            cGrpAsc4 = cGrpAsc4 + cAsc;
        }
        cGrpAsc5 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp5, i, 1)),3);
            cGrpAsc5 = cGrpAsc5 + cAsc;
        }
        cGrpAsc6 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp6, i, 1)),3);
            cGrpAsc6 = cGrpAsc6 + cAsc;
        }
        cGrpAsc7 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp7, i, 1)),3);
            cGrpAsc7 = cGrpAsc7 + cAsc;
        }
        cGrpAsc8 = "";
        for (int i=1; i<=4; i++) {
            cAsc = Right("000"+Asc(Mid(cGrp8, i, 1)),3);
            cGrpAsc8 = cGrpAsc8 + cAsc;
        }

        // Group - Multiply the ASCII values with the assigned multipliers
        cGrpProd1 = Val(cGrpAsc1)*1*1;
        // The fixed weights cycle through 1, 3 and 7. Each group is also multiplied by the last
        // digit of the previous group's product, or by 1 when that digit is 0, so the products
        // must be computed in this order. For example, group 1 "0000" gives 48048048048, which
        // ends in 8, so group 2 is multiplied by 3*8.
        cGrpProd2 = Val(cGrpAsc2)*3*IIf(Val(Right(CStr(cGrpProd1),1))>0, Val(Right(CStr(cGrpProd1),1)), 1);
        cGrpProd3 = Val(cGrpAsc3)*7*IIf(Val(Right(CStr(cGrpProd2),1))>0, Val(Right(CStr(cGrpProd2),1)), 1);
        cGrpProd4 = Val(cGrpAsc4)*1*IIf(Val(Right(CStr(cGrpProd3),1))>0, Val(Right(CStr(cGrpProd3),1)), 1);
        cGrpProd5 = Val(cGrpAsc5)*3*IIf(Val(Right(CStr(cGrpProd4),1))>0, Val(Right(CStr(cGrpProd4),1)), 1);
        cGrpProd6 = Val(cGrpAsc6)*7*IIf(Val(Right(CStr(cGrpProd5),1))>0, Val(Right(CStr(cGrpProd5),1)), 1);
        cGrpProd7 = Val(cGrpAsc7)*1*IIf(Val(Right(CStr(cGrpProd6),1))>0, Val(Right(CStr(cGrpProd6),1)), 1);
        cGrpProd8 = Val(cGrpAsc8)*3*IIf(Val(Right(CStr(cGrpProd7),1))>0, Val(Right(CStr(cGrpProd7),1)), 1);

        // The largest possible group code, 255255255255, times the largest factor, 63, summed over
        // eight groups stays far below Long.MAX_VALUE, so the sum cannot overflow.
        cProdSum = cGrpProd1 + cGrpProd2 + cGrpProd3 + cGrpProd4 + cGrpProd5 + cGrpProd6 + cGrpProd7 + cGrpProd8;

        // With digit input, every product is at least 48048048048, so the sum has at least 12
        // digits and Right never indexes before the start of the string.
        return (Right(CStr(cProdSum),12));


    }

    public static String Mid(final String val, int start, final int count) {
        // start counts from 1, so Mid("abcdef", 2, 3) returns "bcd". A range that runs past the
        // end throws StringIndexOutOfBoundsException.
        start--;
        return val.substring(start, start + count);
    }

    // Returns the Cp1252 byte values of the characters
    public static String Asc(final String val) {
        byte[] bytes = val.getBytes(Charset.forName("Cp1252"));
        String result = "";
        // & 0xFF turns Java's signed byte into 0 to 255, so the byte -23 becomes 233. Characters
        // that Cp1252 cannot map are encoded as ?, code 63.
        for (byte b : bytes) result += b & 0xFF;
        return result;
    }

    public static String Right(final String val, final int length) {
        // Returns the last length characters. A val shorter than length makes the start index
        // negative, which throws.
        return val.substring(val.length() - length);
    }

    public static long Val(final String val) {
        // Leading zeros are accepted, so "048048049050" parses to 48048049050. Input with anything
        // other than digits and an optional leading sign throws NumberFormatException.
        return Long.parseLong(val);
    }

    public static long IIf(final boolean condition, final long a, final long b) {return (condition) ? a : b;}
    /**
     * Takes a boxed Long; the long values passed at the call sites are autoboxed.
     */
    public static String CStr(final Long value) {return value.toString();}
}
