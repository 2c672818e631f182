package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows date and time, e.g. "03/07/2024 01:30 PM"; other values keep their toString text.
 */
public class DateTimeRenderer extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) setText(format.format((Date) value));
        else super.setValue(value);
    }
}
