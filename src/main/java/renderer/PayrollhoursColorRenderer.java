/*
 * Formats payroll hour table cells by column and value type, writing dates, weekdays, clock times
 * and decimal hours as text and colouring the background per column, selection and an edited flag
 * in column 22.
 */
package renderer;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders payroll hour table cells: dates, weekdays, times and hour amounts,
 * with background colours per column and for edited rows.
 */
public class PayrollhoursColorRenderer extends DefaultTableCellRenderer {

    DecimalFormat format = new DecimalFormat("#,##0.00");
    SimpleDateFormat sdfMD = new SimpleDateFormat("MM/dd");
    Date date = null;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call sets default text from the value; the branches below only override
        // the text for Date and Double values.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The background is reset on every call because one renderer instance paints many cells,
        // and a colour set for one cell would otherwise carry over.
        if (isSelected) {
            setBackground(table.getSelectionBackground());
        } else {
            setBackground(table.getBackground());
        }

        if (value instanceof Date && column == 0) {
            String strDate = this.sdfMD.format((Date) value);
            setText(strDate);
        }

        if (value instanceof Date && column == 1) {
            String strDate = new SimpleDateFormat("EEE").format((Date) value);
            setText(strDate);
            if (!isSelected) {
                setBackground(Color.lightGray);
            }
        }

        // Columns 3 through 8 show 12-hour clock times with an AM/PM marker.
        if (value instanceof Date && (column == 3 || column == 4 || column == 5 || column == 6 || column == 7 || column == 8)) {
            String strDate = new SimpleDateFormat("hh:mm aa").format((Date) value);
            setText(strDate);
        }

        // Decimal hours are shown as HH:mm, blank when zero
        if (value instanceof Double) {
            Double temp = (Double) value;
            boolean negative = (temp < 0);
            temp = Math.abs(temp);
            // Rounded to the minute first, so 7.9999 shows "08:00" and not "07:60".
            temp = Math.round(temp * 60) / 60d;
            // For 7.5 the whole hours give "07" and the remainder 0.5 times 60 gives "30", so the
            // cell shows "07:30"; -1.25 becomes "-01:15".
            String strDate = new DecimalFormat("00").format(temp.intValue());
            temp = temp - temp.intValue();
            temp = temp * 60;
            strDate = strDate + ":" + new DecimalFormat("00").format(temp);
            if (negative && !strDate.equals("00:00")) {
                strDate = "-" + strDate;
            }
            if (strDate.equals("00:00")) {
                setText(null);
            } else {
                setText(strDate);
            }
        }

        if (!isSelected && (column == 10 || column == 11 || column == 12 || column == 13 || column == 18)) {
            this.setBackground(Color.lightGray);
        }

        if (!isSelected && column == 9) {
            this.setBackground(Color.YELLOW);
        }

        // Column 22 must hold a non-null Boolean, since unboxing null throws; a true flag paints
        // red even over the selection colour.
        boolean isEdited = (Boolean) table.getValueAt(row, 22);
        if (isEdited) {
            this.setBackground(Color.RED);
        }

        return this;
    }
}
