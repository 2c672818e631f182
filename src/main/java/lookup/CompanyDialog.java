/*
 * Lookup dialog listing active adjustment types with Type 'E', showing code and description
 * ordered by description; the chosen row resolves to an Adjustmenttype entity.
 */
package lookup;

import entity.Adjustmenttype;

import javax.persistence.EntityManager;

public class CompanyDialog extends LookupDialog {

    public CompanyDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Department List");
        query.append("SELECT AdjustmenttypeCode 'Code' ");
        query.append(",Description 'Name' ");
        query.append("FROM adjustmenttype ");
        query.append("WHERE Status = 'A' ");
        query.append("AND Type = 'E' ");
        query.append("ORDER BY Description ");
        entityClass = Adjustmenttype.class;
    }

    @Override
    protected void format() {
        // Column 0 is the code and gets a preferred width of 80.
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
