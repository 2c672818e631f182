package form.report;

import form.BaseForm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import renderer.AmountRenderer;

/**
 * Base for report forms: runs native SQL on the form's entity manager for a result table.
 */
public abstract class BaseReport extends BaseForm {

    protected JTable baseTable;
    protected AmountRenderer amountRenderer = new AmountRenderer();

    protected void setBaseTable(JTable table) {
        this.baseTable = table;
    }

    /**
     * Rows of the query, copied so they can be read after the connection is released; null after
     * an error, which is shown. A transaction is begun only if none is active, and only that one
     * is rolled back.
     */
    protected ResultSet getResultSet(String sql) {
        boolean began = false;
        if (!baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().begin();
            began = true;
        }
        CachedRowSet rows = null;
        try {
            Connection conn = baseEntityManager.unwrap(Connection.class);
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            rows = RowSetProvider.newFactory().createCachedRowSet();
            rows.populate(rs);
            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
            rows = null;
        }
        if (began) baseEntityManager.getTransaction().rollback();
        return rows;
    }
}
