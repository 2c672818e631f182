/*
 * Shows a modal table of rows returned by a SQL query and lets the user narrow them by typing and
 * pick one or more. Subclasses fill query and override format in their constructors. The caller
 * then runs loadData, shows the dialog and, once it hides, reads getPrimaryKey and the key lists.
 * Typing in the text field re-filters the table, and arrow or page keys hand focus to the table.
 * Enter or a double-click calls returnValue, which fills the results and hides the dialog, while
 * Escape empties them and hides it. In multiselect mode a boolean last column marks extra rows to
 * return.
 */
package lookup;

import form.BaseForm;

import java.awt.Robot;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

public class LookupDialog extends BaseDialog {
    /**
     * Built by filter over the table model and reused by every later filter call.
     */
    private TableRowSorter sorter;
    /**
     * Key of the chosen row; null before any choice and after Escape.
     */
    private Object primaryKey;
    /**
     * Keys of every selected row, plus ticked rows in multiselect mode; replaced by a new list on
     * each choice or Escape, so a caller holding the old list does not see the change.
     */
    private List<Object> primaryKeyList = new ArrayList<>();
    /**
     * Filled from the secondaryKeyIndex column only when that index is above 0.
     */
    private List<Object> secondaryKeyList = new ArrayList<>();
    /**
     * Set only when the parent frame is a BaseForm; it stores the result set that the cached path
     * of loadData reuses.
     */
    private BaseForm baseForm;
    /**
     * When true and a BaseForm parent exists, loadData stores the query result on that form and
     * reuses it on later calls instead of querying again.
     */
    protected boolean bCache = false;
    
    /**
     * Column read for primaryKey and primaryKeyList; defaults to the first column.
     */
    private int primaryKeyIndex = 0;
    /**
     * Column read for secondaryKeyList; the default 0 means no secondary keys are collected, so
     * column 0 can never serve as the secondary key.
     */
    private int secondaryKeyIndex = 0;
    /**
     * Shows the Select All button and makes returnValue also collect rows whose last column is
     * true.
     */
    protected boolean bMultiselect = false;
    
    private final EntityManager entityManager;
    
    public Object getPrimaryKey() {
        return primaryKey;
    }

    public List<Object> getPrimaryKeyList() {
        return primaryKeyList;
    }

    public List<Object> getSecondaryKeyList() {
        return secondaryKeyList;
    }
    public void setPrimaryKeyIndex(int primaryKeyIndex) {
        this.primaryKeyIndex = primaryKeyIndex;
    }

    public void setSecondaryKeyIndex(int secondaryKeyIndex) {
        this.secondaryKeyIndex = secondaryKeyIndex;
    }

    /**
     * SQL text that subclasses append to in their constructors; loadData runs it as it stands.
     */
    protected StringBuilder query = new StringBuilder();
    /**
     * Entity type that subclasses set for the rows they list, exposed through getEntityClass.
     */
    protected Class entityClass;
    public Class getEntityClass() {
        return entityClass;
    }
    /**
     * Field initializers for keyListener and mouseListener run right after the super call, so both
     * exist when registered here; initComponents must come before the registrations because it
     * creates textField and table.
     */
    public LookupDialog(java.awt.Frame parent, EntityManager entityManager) {
        super(parent,true);
        if(parent instanceof BaseForm)baseForm = (BaseForm)parent;
        initComponents();
        this.entityManager = entityManager;
        addKeyListener(keyListener);
        textField.addKeyListener(keyListener);
        table.addKeyListener(keyListener);
        table.addMouseListener(mouseListener);
    }
    /**
     * Registered on the dialog, the text field and the table, so Enter and Escape work wherever
     * focus sits.
     */
    KeyAdapter keyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent evt) {
            // Enter only acts with a row selected, because returnValue reads
            // getSelectedRow(), which is -1 when none is selected.
            if(evt.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow()!=-1){
                returnValue();
            }else if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
                // Clearing the results lets the caller tell a cancel from a choice: primaryKey is
                // null and both lists are empty.
                primaryKey = null;
                primaryKeyList = new ArrayList<>();
                secondaryKeyList = new ArrayList<>();
                setVisible(false);
            }
        }
        public void keyReleased(KeyEvent evt){
            if(evt.getSource() instanceof JTextField){
                // Navigation keys in the text field move focus to the table and replay the key
                // there with a Robot, so the same press moves the table selection; any other key
                // re-runs filter.
                if(evt.getKeyCode() == KeyEvent.VK_UP || 
                        evt.getKeyCode() == KeyEvent.VK_DOWN ||
                        evt.getKeyCode() == KeyEvent.VK_PAGE_UP ||                        
                        evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN ){
                    try{
                        table.requestFocus();
                        Robot robot = new Robot();
                        robot.keyPress(evt.getKeyCode());
                    }catch(Exception e){}
                }else filter();
            }else if(evt.getSource() instanceof JTable)if(evt.getKeyCode() != KeyEvent.VK_UP && 
                    evt.getKeyCode() != KeyEvent.VK_DOWN &&
                    evt.getKeyCode() != KeyEvent.VK_PAGE_UP &&                        
                    evt.getKeyCode() != KeyEvent.VK_PAGE_DOWN ){
                // Any non-navigation key in the table sends focus back to the text field, so
                // typing continues the search.
                textField.requestFocus();
            }
        }
    };
    /**
     * The text is split on '&'. Each part must match, case-insensitively, in at least one column,
     * and all parts must match. Example: "abc&12" keeps rows where some column contains "abc" and
     * some column contains "12". Each part is taken as text. Columns whose identifier starts
     * with "EXCLUDE" are never searched. Empty text splits to one empty part, which matches every
     * row. The sorter is built from the model only on the first call.
     */
    private void filter(){
        if(sorter == null)sorter = new TableRowSorter<>(table.getModel());
        String[] text = textField.getText().split("&");
        List<RowFilter<Object, Object>> andFilters = new ArrayList<>();
        List<RowFilter<Object, Object>> orFilters = new ArrayList<>();
        for(int i = 0; i < text.length; i++){
            for(int j = 0; j < table.getColumnModel().getColumnCount(); j++){
                if(!table.getColumnModel().getColumn(j).getIdentifier().toString().startsWith("EXCLUDE"))orFilters.add(RowFilter.regexFilter("(?i)" + Pattern.quote(text[i]), j));
            }
            andFilters.add(RowFilter.orFilter(orFilters));
            orFilters.clear();
        }
        sorter.setRowFilter(RowFilter.andFilter(andFilters));
        table.setRowSorter(sorter);
        // Selecting the first visible row lets Enter pick it at once, since Enter does nothing
        // while no row is selected.
        if(table.getRowCount() > 0)table.setRowSelectionInterval(0,0);
        //filter is "OR condition" for multiple columns in row
        //eg: where ColumnName like '%desc%' or ColumnName like '%desc%' or ColumnName like '%desc%'
    }
    /**
     * Runs or reuses the query, fills the table, then calls format and filter; the constructor
     * loads no data, so callers run this before showing the dialog.
     */
    public void loadData(){
        selectAllButton.setVisible(bMultiselect);
        if(bCache && baseForm!=null && baseForm.getResultSet()!=null){
            try{
                // Moving to the first row and back leaves the stored cursor just before its first
                // row, where a fresh result set starts.
                baseForm.getResultSet().first();
                baseForm.getResultSet().previous();
                table.loadResultSet(baseForm.getResultSet(), false, bMultiselect);
            }catch(SQLException e){}
        }else{
            boolean closeConnection = false;
            // A transaction is begun only when none is active, and only that one is rolled back
            // afterwards, so a transaction the caller already had stays open.
            if(!entityManager.getTransaction().isActive()){
                entityManager.getTransaction().begin();
                closeConnection = true;
            }
            Connection conn = entityManager.unwrap(Connection.class);
            try {
                Statement stmt = conn.createStatement();
                // With bCache and a BaseForm parent but no stored result yet, the fresh result set
                // is kept on the form for later calls.
                if(bCache && baseForm!=null){
                    baseForm.setResultSet(stmt.executeQuery(query.toString()));
                    table.loadResultSet(baseForm.getResultSet(), false, bMultiselect);
                }else{
                    if(bMultiselect)table.loadResultSet(stmt.executeQuery(query.toString()),true, bMultiselect);
                    else table.loadResultSet(stmt.executeQuery(query.toString()));
                }
            } catch (Exception ex) {
                // Query errors are reported in a message box rather than thrown to the caller.
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
            if(closeConnection)entityManager.getTransaction().rollback();
        }
        // format runs once the loaded columns exist and before filter applies the sorter.
        format();
        filter();
    }
    /**
     * Hook for subclasses to size columns or set renderers; empty by default.
     */
    protected void format(){
        
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        textField = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        table = new control.ResultSetTable();
        selectAllButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(900, 400));

        textField.setName("textField"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        table.setName("table"); // NOI18N
        table.setRowHeight(20);
        jScrollPane1.setViewportView(table);

        selectAllButton.setText("Select All");
        selectAllButton.setName("selectAllButton"); // NOI18N
        selectAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(textField)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectAllButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(textField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectAllButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ticks the last column only for rows the current filter shows: with 3 of 10 rows visible,
     * only those 3 become true and hidden rows keep their value.
     */
    private void selectAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAllButtonActionPerformed
        for(int k = 0; k < table.getRowCount(); k++){
            table.setValueAt(true,k,table.getColumnCount()-1);
        }
    }//GEN-LAST:event_selectAllButtonActionPerformed
    /**
     * The first press of a double-click selects the row, so the second press returns it as Enter
     * would.
     */
    MouseAdapter mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent evt) {
            if (evt.getClickCount()==2) returnValue();
        }
    };
    /**
     * primaryKey comes from the first selected row and primaryKeyList from every selected row,
     * read through the view so filtered indices map to the right rows; with two rows selected and
     * primaryKeyIndex 0, the list holds those two first-column values.
     */
    public void returnValue(){
        primaryKey = table.getValueAt(table.getSelectedRow(), primaryKeyIndex);
        primaryKeyList = new ArrayList<>();
        secondaryKeyList = new ArrayList<>();
        for(int i = 0; i < table.getSelectedRows().length; i++){
            primaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], primaryKeyIndex));
            if(secondaryKeyIndex>0)secondaryKeyList.add(table.getValueAt(table.getSelectedRows()[i], secondaryKeyIndex));
        }
        // The filter is cleared so every row is visible, then each row whose last column is true
        // adds its key unless already present, so a row both selected and ticked counts once.
        if(bMultiselect){
            textField.setText("");
            filter();
            int col = table.getColumnCount();
            for(int i = 0; i < table.getRowCount(); i++){
                if((boolean)table.getValueAt(i,col-1)){
                    if(!primaryKeyList.contains(table.getValueAt(i, primaryKeyIndex))){
                        primaryKeyList.add(table.getValueAt(i, primaryKeyIndex));
                        if(secondaryKeyIndex>0)secondaryKeyList.add(table.getValueAt(i, secondaryKeyIndex));
                    }
                }
            }
            if(!primaryKeyList.contains(primaryKey))primaryKeyList.add(primaryKey);
        }
        
        // Hiding the modal dialog returns control to the code that showed it, which then reads the
        // results.
        setVisible(false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton selectAllButton;
    /**
     * Protected so subclasses can set widths and renderers in format.
     */
    protected control.ResultSetTable table;
    private javax.swing.JTextField textField;
    // End of variables declaration//GEN-END:variables
}
