package lookup;

import entity.Department;

import javax.persistence.EntityManager;

/**
 * Active departments. `filter` is appended verbatim after the WHERE clause, so it must start with
 * AND.
 */
public class DepartmentDialog extends LookupDialog {

    public DepartmentDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Department List");
        query.append("SELECT DepartmentCode 'Code' ");
        query.append(",DepartmentName 'Name' ");
        query.append("FROM department ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY DepartmentName ");
        entityClass = Department.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
