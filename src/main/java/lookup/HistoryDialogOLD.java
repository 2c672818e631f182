package lookup;

import javax.persistence.EntityManager;

public class HistoryDialogOLD extends LookupDialog {

    public HistoryDialogOLD(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("History");
        query.append("SELECT * ");
        query.append("FROM history_employee ");
        // quotes are doubled so the value cannot end the SQL string literal
        query.append("WHERE EmployeeCode = '").append(String.valueOf(filter).replace("'", "''")).append("' ");
    }

}
