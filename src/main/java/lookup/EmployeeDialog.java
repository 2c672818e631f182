/*
 * Builds the SQL for an employee lookup that lists code, ID number, names, branch, department,
 * section, position, level and status. The display names come in through left joins, so employees
 * with a missing link still appear. Options narrow the list to employees without a payroll row in
 * a given period, to active employees only and to the logged-in user's company, and extra
 * conditions arrive through filter. The chosen row resolves to an Employee entity.
 */
package lookup;

import common.LoginInfo;

import entity.Employee;

import javax.persistence.EntityManager;

import renderer.ActiveSeparatedRenderer;

public class EmployeeDialog extends LookupDialog {

    public EmployeeDialog(java.awt.Frame parent, String filter, String periodID, boolean includeSeparated, EntityManager entityManager) {
        // Defaults to single selection.
        this(parent, filter, periodID, includeSeparated, false, entityManager);
    }

    public EmployeeDialog(java.awt.Frame parent, String filter, String periodID, boolean includeSeparated, boolean multiSelect, EntityManager entityManager) {
        super(parent, entityManager);
        // Users whose confi value is 3 see every company; others with a company code get a company
        // condition appended to the filter. Example: filter " AND x = 1" with code C1 becomes "
        // AND x = 1 AND employee.company = 'C1' ".
        if (LoginInfo.getUser().getConfi() != 3) {
            if (LoginInfo.getUser().getCompanyCode() != null) {
                String companyCode = String.valueOf(LoginInfo.getUser().getCompanyCode().getAdjustmentTypeCode()).replace("'", "''");
                if (filter != null) {
                    filter = filter + " AND employee.company = '" + companyCode + "' ";
                } else {
                    filter = " AND employee.company = '" + companyCode + "' ";
                }

            }
        }
        setTitle("Employee List");
        query.append("SELECT employee.EmployeeCode 'Code' ");
        query.append(",IDNo 'ID #' ");
        query.append(",LastName 'Last Name' ");
        query.append(",FirstName 'First Name' ");
        query.append(",BranchName 'Branch' ");
        query.append(",DepartmentName 'Department' ");
        query.append(",SectionName 'Section' ");
        query.append(",PositionName 'Position' ");
        query.append(",LevelCode 'Level' ");
        query.append(",employee.Status 'Status' ");
        query.append("FROM employee ");
        query.append("LEFT JOIN branch ");
        query.append("ON branch.BranchCode = employee.BranchCode ");
        query.append("LEFT JOIN department ");
        query.append("ON department.DepartmentCode = employee.DepartmentCode ");
        query.append("LEFT JOIN section ");
        query.append("ON section.SectionCode = employee.SectionCode ");
        query.append("LEFT JOIN position ");
        query.append("ON position.PositionCode = employee.PositionCode ");
        // Joining payroll only for the given period and then requiring PayrollNo IS NULL keeps the
        // employees that have no payroll row in that period.
        if (periodID != null) {
            query.append("LEFT JOIN payroll ");
            query.append("ON payroll.EmployeeCode = employee.EmployeeCode ");
            // quotes are doubled so the value cannot end the SQL string literal
            query.append("AND PeriodID = '").append(periodID.replace("'", "''")).append("' ");
        }
        // An always-true condition, so every optional clause, including filter, can start with
        // AND.
        query.append("WHERE 1 = 1 ");
        if (periodID != null) {
            query.append(" AND PayrollNo IS NULL ");
        }
        if (!includeSeparated) {
            query.append(" AND employee.Status = 'A' ");
        }
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Employee.class;
        bMultiselect = multiSelect;
    }

    @Override
    protected void format() {
        // Column 9 is Status, the tenth selected column.
        table.getColumnModel().getColumn(9).setCellRenderer(new ActiveSeparatedRenderer());
    }

}
