package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a 12-hour time, e.g. "01:30 PM"; null shows blank.
 */
public class TimeRenderer extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) setText(format.format((Date) value));
        else super.setValue(value);
    }
}
