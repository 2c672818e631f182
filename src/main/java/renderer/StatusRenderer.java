/*
 * Turns a master record status into a label through a converter. When no label is found, the cell
 * falls back to the default text.
 */
package renderer;

import converter.MasterStatusConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a master record status 'A'/'I' as "Active"/"Inactive".
 */
public class StatusRenderer extends DefaultTableCellRenderer {

    MasterStatusConverter converter = new MasterStatusConverter();

    @Override
    protected void setValue(Object value) {
        // Every value, null included, goes to the converter. A null label means the default text
        // is shown.
        Object label = converter.convertForward(value);
        if (label != null) setText(label.toString());
        else super.setValue(value);
    }
}
