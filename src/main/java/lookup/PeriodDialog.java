/*
 * Builds the SQL text for a list of active periods in the inherited query buffer and names Period
 * as the entity class; format narrows the ID column and gives both date columns a DateRenderer.
 */
package lookup;

import entity.Period;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

/**
 * Active periods, newest first; column 0 is the Integer PeriodID. `filter` is appended verbatim
 * after the WHERE clause, so it must start with AND.
 */
public class PeriodDialog extends LookupDialog {

    public PeriodDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Period List");
        query.append("SELECT PeriodID 'ID' ");
        query.append(",PeriodStart 'Start' ");
        query.append(",PeriodEnd 'End' ");
        query.append(",YearMonth 'Year-Month' ");
        query.append(",Quincena 'Quincena' ");
        query.append(",Type 'Type' ");
        query.append("FROM period ");
        // Rows with a PeriodID of 0 or below are dropped before the Status test and before any
        // filter is applied.
        query.append("WHERE PeriodID > 0 ");
        query.append("AND Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY PeriodStart DESC ");
        entityClass = Period.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(50);
        // Indexes 1 and 2 are Start and End in SELECT order, so adding or reordering selected
        // columns moves these renderers onto the wrong data.
        table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
    }

}
