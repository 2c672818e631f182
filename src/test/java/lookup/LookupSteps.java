package lookup;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import javax.persistence.EntityManager;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import form.App;

/**
 * The user's steps on the program's own modal dialogs (lookup lists, history, View panels),
 * which the harness's watcher leaves alone, and fixture rows written with native SQL.
 */
public final class LookupSteps {

    private LookupSteps() {
    }

    /** When a dialog of this class shows (within 60 s), runs the action on it on the event thread. */
    public static <T extends Dialog> void when(Class<T> type, Consumer<T> action) {
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing()) {
                        SwingUtilities.invokeLater(() -> action.accept(type.cast(w)));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Answers the next lookup list: the rows are put in shown, then the row keyed key is chosen. */
    public static void choose(Object key, List<List<Object>> shown) {
        when(LookupDialog.class, d -> {
            shown.addAll(rows(d));
            for (int i = 0; i < d.table.getRowCount(); i++) {
                if (key.equals(d.table.getValueAt(i, 0))) {
                    d.table.setRowSelectionInterval(i, i);
                    d.returnValue();
                    return;
                }
            }
            d.setVisible(false);
        });
    }

    /** Types the text into the list's search field; the list filters on the key's release. */
    public static void search(LookupDialog d, String text) {
        JTextField field = App.components(d, JTextField.class).get(0);
        field.setText(text);
        d.keyListener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
    }

    /** The rows a lookup list shows, column by column. */
    public static List<List<Object>> rows(LookupDialog d) {
        List<List<Object>> rows = new ArrayList<>();
        for (int i = 0; i < d.table.getRowCount(); i++) {
            List<Object> row = new ArrayList<>();
            for (int j = 0; j < d.table.getColumnCount(); j++) {
                row.add(d.table.getValueAt(i, j));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Runs native SQL statements in one transaction, e.g. fixture rows with INSERT IGNORE. */
    public static void sql(String... statements) {
        EntityManager em = App.db();
        em.getTransaction().begin();
        for (String s : statements) {
            em.createNativeQuery(s).executeUpdate();
        }
        em.getTransaction().commit();
        em.close();
    }
}
