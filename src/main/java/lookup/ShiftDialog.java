/*
 * Lookup of active shifts that lists each shift code with its four in and out times, drawing those
 * time columns with TimeRenderer.
 */
package lookup;

import entity.Shift;

import javax.persistence.EntityManager;

import renderer.TimeRenderer;

public class ShiftDialog extends LookupDialog{
    public ShiftDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Shift List");
        query.append("SELECT ShiftCode 'Code' ");
        query.append(",In1 'In1' ");
        query.append(",Out1 'Out1' ");
        query.append(",In2 'In2' ");
        query.append(",Out2 'Out2' ");
        query.append("FROM shift ");
        // No ORDER BY is added, so rows appear in the order the database returns them.
        query.append("WHERE Status = 'A' ");
        entityClass = Shift.class;
    }
    @Override
    protected void format(){
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
        // Columns 1 to 4 follow the query order In1, Out1, In2, Out2, and each gets its own
        // TimeRenderer instance.
        table.getColumnModel().getColumn(1).setCellRenderer(new TimeRenderer());
        table.getColumnModel().getColumn(2).setCellRenderer(new TimeRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new TimeRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new TimeRenderer());
    }
}
