package form.master;

import com.toedter.calendar.JDateChooser;
import entity.BaseEntity;
import form.App;
import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.text.JTextComponent;
import lookup.BaseLookup;

/**
 * The user's steps on a master form for the tests of this package: type into a panel's field,
 * select a row by its key, and drop rows a former run left behind.
 */
final class MasterSteps {

    private MasterSteps() {
    }

    /** Sets the field of the form's panel as a user would, by the kind of field. */
    static void set(Object form, String panel, String field, Object value) throws Exception {
        Object c = App.field(App.field(form, panel), field);
        App.edt(() -> {
            if (c instanceof JFormattedTextField) {
                ((JFormattedTextField) c).setValue(value);
            } else if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText((String) value);
            } else if (c instanceof JComboBox) {
                ((JComboBox) c).setSelectedItem(value);
            } else if (c instanceof AbstractButton) {
                ((AbstractButton) c).setSelected((Boolean) value);
            } else if (c instanceof BaseLookup) {
                ((BaseLookup) c).setEntity(value);
            } else {
                ((JDateChooser) c).setDate((java.util.Date) value);
            }
        });
    }

    /** Clicks Add and fills the fields given as name, value pairs. */
    static void add(BaseMaster form, String panel, Object... fields) throws Exception {
        App.click(form, "Add");
        for (int i = 0; i < fields.length; i += 2) {
            set(form, panel, (String) fields[i], fields[i + 1]);
        }
    }

    /** Selects the table row of the list element with this key. */
    static void select(BaseMaster form, Object key) throws Exception {
        App.edt(() -> {
            for (int i = 0; i < form.baseList.size(); i++) {
                if (key.equals(((BaseEntity) form.baseList.get(i)).getPrimarykey())) {
                    int row = form.baseTable.convertRowIndexToView(i);
                    form.baseTable.setRowSelectionInterval(row, row);
                    return;
                }
            }
            throw new AssertionError("no row " + key);
        });
    }

    /** Runs a JPQL bulk statement, e.g. to remove rows a former run left behind. */
    static void execute(String jpql, Object... params) {
        EntityManager em = App.db();
        em.getTransaction().begin();
        javax.persistence.Query q = em.createQuery(jpql);
        for (int i = 0; i < params.length; i++) {
            q.setParameter(i + 1, params[i]);
        }
        q.executeUpdate();
        em.getTransaction().commit();
        em.close();
    }
}
