package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Read-only table filled from a JDBC result set, one column per result column headed by its
 * label. The values keep their JDBC types.
 */
public class ResultSetTable extends JTable {

    public void loadResultSet(ResultSet rs) {
        loadResultSet(rs, true, false);
    }

    /**
     * With multiSelect a last "Select" check-box column is added, the only editable one; its
     * identifier starts with EXCLUDE so the lookup filter skips it. With close the result set and
     * its statement are closed after reading. A null result set leaves an empty table.
     */
    public void loadResultSet(ResultSet rs, boolean close, boolean multiSelect) {
        Vector<String> names = new Vector<String>();
        Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
        if (rs != null) {
            try {
                ResultSetMetaData md = rs.getMetaData();
                int count = md.getColumnCount();
                for (int i = 1; i <= count; i++) names.add(md.getColumnLabel(i));
                while (rs.next()) {
                    Vector<Object> row = new Vector<Object>();
                    for (int i = 1; i <= count; i++) row.add(rs.getObject(i));
                    if (multiSelect) row.add(Boolean.FALSE);
                    rows.add(row);
                }
                if (close) {
                    if (rs.getStatement() != null) rs.getStatement().close();
                    rs.close();
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage());
            }
        }
        if (multiSelect) names.add("Select");
        final int selectColumn = multiSelect ? names.size() - 1 : -1;
        final Class[] classes = columnClasses(rows, names.size());
        setModel(new DefaultTableModel(rows, names) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column == selectColumn;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return column == selectColumn ? Boolean.class : classes[column];
            }
        });
        if (multiSelect) getColumnModel().getColumn(selectColumn).setIdentifier("EXCLUDE Select");
    }

    /**
     * A column whose values are all numbers (or all booleans) of one class gets that class, so it
     * sorts by value; any other column is Object.
     */
    private Class[] columnClasses(Vector<Vector<Object>> rows, int count) {
        Class[] classes = new Class[count];
        for (int i = 0; i < count; i++) {
            Class found = null;
            for (Vector<Object> row : rows) {
                Object value = row.get(i);
                if (value == null) continue;
                if (found == null) found = value.getClass();
                else if (found != value.getClass()) {
                    found = Object.class;
                    break;
                }
            }
            boolean typed = found != null && (Number.class.isAssignableFrom(found) || found == Boolean.class);
            classes[i] = typed ? found : Object.class;
        }
        return classes;
    }
}
