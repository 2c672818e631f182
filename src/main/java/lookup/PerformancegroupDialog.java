package lookup;

import entity.Performancegroup;

import javax.persistence.EntityManager;

/**
 * Active performance groups. `filter` is appended verbatim after the WHERE clause, so it must
 * start with AND.
 */
public class PerformancegroupDialog extends LookupDialog {

    public PerformancegroupDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Performance Group List");
        query.append("SELECT PerformanceGroupCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM performancegroup ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY Description ");
        entityClass = Performancegroup.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
