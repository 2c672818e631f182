package lookup;

import entity.Shiftgroup;

import javax.persistence.EntityManager;

/**
 * Active shift groups. `filter` is appended verbatim after the WHERE clause, so it must start with
 * AND.
 */
public class ShiftgroupDialog extends LookupDialog {

    public ShiftgroupDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Shift Group List");
        query.append("SELECT ShiftGroupCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM shiftgroup ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY Description ");
        entityClass = Shiftgroup.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
