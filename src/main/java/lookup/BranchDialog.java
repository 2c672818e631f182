package lookup;

import entity.Branch;

import javax.persistence.EntityManager;

/**
 * Active branches. `filter` is appended verbatim after the WHERE clause, so it must start with
 * AND.
 */
public class BranchDialog extends LookupDialog {

    public BranchDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Branch List");
        query.append("SELECT BranchCode 'Code' ");
        query.append(",BranchName 'Name' ");
        query.append("FROM branch ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY BranchName ");
        entityClass = Branch.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
