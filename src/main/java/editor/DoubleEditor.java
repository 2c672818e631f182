/*
 * Edits a Double cell in a right-aligned text field: editing starts from the cell value formatted
 * with the pattern, stopCellEditing parses the text into value, and getCellEditorValue returns
 * that value to the table.
 */
package editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Table cell editor for Double values in the given pattern, e.g. "#,##0.00". Empty text gives 0;
 * text that is not a number keeps the editor open with a red border.
 */
public class DoubleEditor extends DefaultCellEditor {

    private DecimalFormat format;
    /**
     * Last successfully parsed number; it is set just before super.stopCellEditing fires the event
     * that makes the table read it.
     */
    private Double value;

    public DoubleEditor(String pattern) {
        super(new JTextField());
        format = new DecimalFormat(pattern);
        ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // A cell holding null or a non-number starts as empty text, which commits as 0 if left
        // unchanged.
        field.setText(value instanceof Number ? format.format(value) : "");
        // Reset on every edit, so a red border from an earlier failed parse does not carry over.
        field.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }

    @Override
    public boolean stopCellEditing() {
        JTextField field = (JTextField) getComponent();
        String text = field.getText().trim();
        if (text.isEmpty()) {
            value = 0d;
        } else {
            ParsePosition position = new ParsePosition(0);
            Number number = format.parse(text, position);
            // The index check rejects trailing text: "12abc" parses 12 but stops at index 2, not
            // 5, so the edit stays open.
            if (number == null || position.getIndex() != text.length()) {
                field.setBorder(BorderFactory.createLineBorder(Color.RED));
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            value = number.doubleValue();
        }
        return super.stopCellEditing();
    }
}
