package lookup;

import entity.Section;

import javax.persistence.EntityManager;

/**
 * Active sections. `filter` is appended verbatim after the WHERE clause, so it must start with
 * AND.
 */
public class SectionDialog extends LookupDialog {

    public SectionDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Section List");
        query.append("SELECT SectionCode 'Code' ");
        query.append(",SectionName 'Name' ");
        query.append("FROM section ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY SectionName ");
        entityClass = Section.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
