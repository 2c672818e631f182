package lookup;

import entity.Bank;

import javax.persistence.EntityManager;

/**
 * Active banks. `filter` is appended verbatim after the WHERE clause, so it must start with AND.
 */
public class BankDialog extends LookupDialog {

    public BankDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Bank List");
        query.append("SELECT BankCode 'Code' ");
        query.append(",BankName 'Name' ");
        query.append("FROM bank ");
        query.append("WHERE Status = 'A' ");
        if (filter != null) query.append(filter);
        query.append(" ORDER BY BankName ");
        entityClass = Bank.class;
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setPreferredWidth(80);
    }

}
