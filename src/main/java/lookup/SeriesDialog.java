package lookup;

import entity.Series;

import javax.persistence.EntityManager;

/**
 * All series (prefix, description, last number used). `filter` is appended verbatim after the
 * WHERE clause, so it must start with AND.
 */
public class SeriesDialog extends LookupDialog {

    public SeriesDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Series List");
        query.append("SELECT SeriesCode 'Code' ");
        query.append(",Description 'Description' ");
        query.append(",LastNumber 'Last Number' ");
        query.append("FROM series ");
        query.append("WHERE 1 = 1 ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY SeriesCode ");
        entityClass = Series.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
