/*
 * Maps the one-letter employee status to a word for a table cell. Any other value falls back to
 * the default cell text.
 */
package renderer;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows an employee status 'A'/'I' as "Active"/"Separated".
 */
public class ActiveSeparatedRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        // Null becomes an empty string, so it matches neither code and reaches the default path.
        String status = value == null ? "" : value.toString();
        if (status.equals("A")) setText("Active");
        else if (status.equals("I")) setText("Separated");
        else super.setValue(value);
    }
}
