package lookup;

import entity.Taxtable;

import javax.persistence.EntityManager;

/**
 * Withholding tax statuses from taxtable (no Status column). `filter` is appended verbatim after
 * the WHERE clause, so it must start with AND.
 */
public class WtaxStatusDialog extends LookupDialog {

    public WtaxStatusDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Tax Status List");
        query.append("SELECT WtaxStatus 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM taxtable ");
        query.append("WHERE 1 = 1 ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY WtaxStatus ");
        entityClass = Taxtable.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
