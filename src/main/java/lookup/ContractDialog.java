/*
 * Builds a contract lookup: the constructor assembles the SQL in the inherited query buffer and
 * sets the entity class, and format() sizes and renders columns by their position in that SELECT
 * list.
 */
package lookup;

import entity.Contract;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

/**
 * Active contracts with the employee's name; column 0 is the Integer ContractID. `filter` is
 * appended verbatim after the WHERE clause, so it must start with AND.
 */
public class ContractDialog extends LookupDialog {

    public ContractDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Contract List");
        query.append("SELECT ContractID 'ID' ");
        query.append(",contract.EmployeeCode 'Employee' ");
        query.append(",LastName 'Last Name' ");
        query.append(",FirstName 'First Name' ");
        query.append(",contract.DateStart 'Start' ");
        query.append(",contract.DateEnd 'End' ");
        query.append("FROM contract ");
        // A LEFT JOIN keeps contracts with no matching employee row, showing empty name columns
        // for them.
        query.append("LEFT JOIN employee ");
        query.append("ON employee.EmployeeCode = contract.EmployeeCode ");
        query.append("WHERE contract.Status = 'A' ");
        if (filter != null) query.append(filter);
        // Newest start dates come first.
        query.append(" ORDER BY contract.DateStart DESC ");
        entityClass = Contract.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(50);
        // Columns 4 and 5 are the Start and End dates selected above, so reordering the SELECT
        // must move these indexes too.
        table.getColumnModel().getColumn(4).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(new DateRenderer());
    }

}
