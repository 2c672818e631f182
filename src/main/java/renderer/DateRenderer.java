package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates as "MM/dd/yyyy"; other values keep their toString text.
 */
public class DateRenderer extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) setText(format.format((Date) value));
        else super.setValue(value);
    }
}
