package lookup;

import entity.Reason;

import javax.persistence.EntityManager;

/**
 * Active reasons. `filter` is appended verbatim after the WHERE clause, so it must start with AND.
 */
public class ReasonDialog extends LookupDialog {

    public ReasonDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Reason List");
        query.append("SELECT ReasonCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM reason ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY Description ");
        entityClass = Reason.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
