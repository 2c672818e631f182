/*
 * Lists change history rows for one dtrID, showing who edited and the previous and current date
 * and type, with the two date columns drawn by DateTimeRenderer.
 */
package lookup;

import javax.persistence.EntityManager;

import renderer.DateTimeRenderer;

public class HistoryDialog extends LookupDialog {

    public HistoryDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("History List");
        // The filter argument is the dtrID to match, not a clause; String.valueOf turns a null
        // filter into the text null.
        query.append("SELECT userID as 'Edited By' ");
        query.append(", oldDateTime as 'Previous Date' ");
        query.append(", oldType as 'Previous Type' ");
        query.append(", newDateTime as 'Current Date' ");
        query.append(", newType as 'Current Type' ");
        query.append("FROM history ");
        // quotes are doubled so the value cannot end the SQL string literal
        query.append("WHERE dtrID = '").append(String.valueOf(filter).replace("'", "''")).append("' ");
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(1).setCellRenderer(new DateTimeRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new DateTimeRenderer());
    }

}
