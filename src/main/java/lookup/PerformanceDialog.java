/*
 * Builds the SQL text for a list of active performance items in the inherited query buffer, names
 * Performance as the entity class, and narrows the code column once the table exists.
 */
package lookup;

import entity.Performance;

import javax.persistence.EntityManager;

/**
 * Active performance items. `filter` is appended verbatim after the WHERE clause, so it must start
 * with AND.
 */
public class PerformanceDialog extends LookupDialog {

    public PerformanceDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Performance List");
        query.append("SELECT PerformanceCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append(",PerformanceGroupCode 'Group' ");
        query.append("FROM performance ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        // The leading space keeps ORDER BY apart from a filter that ends without a trailing space.
        query.append(" ORDER BY Description ");
        entityClass = Performance.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
