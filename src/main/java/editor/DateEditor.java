package editor;

import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JDateChooserCellEditor;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Table cell editor picking a date with a calendar, shown as "MM/dd/yyyy".
 */
public class DateEditor extends JDateChooserCellEditor {

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ((JDateChooser) component).setDateFormatString("MM/dd/yyyy");
        return component;
    }
}
