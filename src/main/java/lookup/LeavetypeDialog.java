package lookup;

import entity.Leavetype;

import javax.persistence.EntityManager;

/**
 * Active leave types. `filter` is appended verbatim after the WHERE clause, so it must start with
 * AND.
 */
public class LeavetypeDialog extends LookupDialog {

    public LeavetypeDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Leave Type List");
        query.append("SELECT LeaveTypeCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM leavetype ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY LeaveTypeCode ");
        entityClass = Leavetype.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
