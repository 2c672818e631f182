package lookup;

import entity.Level;

import javax.persistence.EntityManager;

/**
 * All levels (the level table has no Status). `filter` is appended verbatim after the WHERE
 * clause, so it must start with AND.
 */
public class LevelDialog extends LookupDialog {

    public LevelDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Level List");
        query.append("SELECT LevelCode 'Code' ");
        query.append(",LevelName 'Name' ");
        query.append("FROM level ");
        query.append("WHERE 1 = 1 ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY LevelCode ");
        entityClass = Level.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
