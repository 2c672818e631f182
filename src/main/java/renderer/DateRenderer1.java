package renderer;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Date renderer for tall rows: the long form "MMMM dd, yyyy" at the top of the cell.
 */
public class DateRenderer1 extends DefaultTableCellRenderer {

    SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");

    public DateRenderer1() {
        setVerticalAlignment(SwingConstants.TOP);
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof Date) setText(format.format((Date) value));
        else super.setValue(value);
    }
}
