/*
 * Renders a table cell as a word-wrapping text area. The table's colors and font are copied onto
 * the component each time it draws a cell.
 */
package renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Shows text wrapped over several lines within the row height.
 */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

    public MultiLineCellRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // One component paints every cell, so the colors are reset on each call. Otherwise a
        // selected row's colors would stay on the next cells.
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setFont(table.getFont());
        // Null shows as a blank cell, not the text "null".
        setText(value == null ? "" : value.toString());
        return this;
    }
}
