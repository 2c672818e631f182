package lookup;

import entity.Usergroup;

import javax.persistence.EntityManager;

/**
 * Active access groups. `filter` is appended verbatim after the WHERE clause, so it must start
 * with AND.
 */
public class UsergroupDialog extends LookupDialog {

    public UsergroupDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Access Group List");
        query.append("SELECT GroupCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM usergroup ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY GroupCode ");
        entityClass = Usergroup.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
