package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date as its full weekday name, e.g. "Monday"; other values keep their text.
 */
public class DayOfWeekRendererFull extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("EEEE");

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) setText(format.format((Date) value));
        else super.setValue(value);
    }
}
