package lookup;

import entity.User;

import javax.persistence.EntityManager;

/**
 * Active users (the password is not selected). `filter` is appended verbatim after the WHERE
 * clause, so it must start with AND.
 */
public class UserDialog extends LookupDialog {

    public UserDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("User List");
        query.append("SELECT UserCode 'Code' ");
        query.append(",LastName 'Last Name' ");
        query.append(",FirstName 'First Name' ");
        query.append(",MiddleName 'Middle Name' ");
        query.append("FROM `user` ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY LastName, FirstName ");
        entityClass = User.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
