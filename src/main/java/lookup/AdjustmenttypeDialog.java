package lookup;

import entity.Adjustmenttype;

import javax.persistence.EntityManager;

/**
 * Active adjustment types. `filter` is a type letter such as "S" (not SQL); null lists every type.
 */
public class AdjustmenttypeDialog extends LookupDialog {

    public AdjustmenttypeDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Adjustment Type List");
        query.append("SELECT AdjustmentTypeCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append("FROM adjustmenttype ");
        query.append("WHERE Status = 'A' ");
        // quotes are doubled so the value cannot end the SQL string literal
        if (filter != null) query.append("AND Type = '").append(filter.replace("'", "''")).append("' ");
        query.append(" ORDER BY Description ");
        entityClass = Adjustmenttype.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
