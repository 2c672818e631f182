package lookup;

import entity.Employeeleave;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

/**
 * Active leave credits of one employee. `filter` is the employee code (not SQL); the text "null"
 * matches nothing.
 */
public class EmployeeleaveDialog extends LookupDialog {

    public EmployeeleaveDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Leave Credit List");
        query.append("SELECT EmployeeLeaveID 'ID' ");
        query.append(",LeaveTypeCode 'Leave Type' ");
        query.append(",Allocated 'Allocated' ");
        query.append(",Used 'Used' ");
        query.append(",Allocated - Used 'Available' ");
        query.append(",CreatedDate 'Created' ");
        query.append("FROM employeeleave ");
        query.append("WHERE Status = 'A' ");
        // quotes are doubled so the value cannot end the SQL string literal
        if (filter != null) query.append("AND EmployeeCode = '").append(filter.replace("'", "''")).append("' ");
        query.append(" ORDER BY CreatedDate DESC ");
        entityClass = Employeeleave.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(50);
        table.getColumnModel().getColumn(5).setCellRenderer(new DateRenderer());
    }

}
