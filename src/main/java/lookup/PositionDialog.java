/*
 * Lookup of active positions listing code and name, sorted by name, with the code column narrowed
 * in format.
 */
package lookup;

import entity.Position;

import javax.persistence.EntityManager;

public class PositionDialog extends LookupDialog{
    public PositionDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Position List");
        query.append("SELECT PositionCode 'Code' ");
        query.append(",PositionName 'Name' ");
        query.append("FROM position ");
        query.append("WHERE Status = 'A' ");
        // The caller's text goes between the status condition and ORDER BY as it stands, so it
        // must continue the WHERE clause, for example starting with AND.
        if(filter!=null)query.append(filter);
        query.append(" ORDER BY PositionName ");
        entityClass = Position.class;
    }
    @Override
    protected void format(){
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }
}
