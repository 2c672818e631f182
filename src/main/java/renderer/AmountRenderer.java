/*
 * Formats numeric cells as grouped amounts with two decimals. Any other value falls back to the
 * default cell text.
 */
package renderer;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows numbers as right-aligned amounts, e.g. "1,234.50"; other values keep their plain text.
 */
public class AmountRenderer extends DefaultTableCellRenderer {

    /**
     * The pattern rounds to two places and groups thousands, so 1234.5 becomes "1,234.50".
     */
    DecimalFormat format = new DecimalFormat("#,##0.00");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Number) {
            setHorizontalAlignment(SwingConstants.RIGHT);
            setText(format.format(value));
        } else {
            // The one component is reused for every cell, so a number cell would otherwise leave
            // RIGHT alignment on the next text cell.
            setHorizontalAlignment(SwingConstants.LEADING);
            super.setValue(value);
        }
    }
}
