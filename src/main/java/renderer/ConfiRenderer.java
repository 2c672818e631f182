/*
 * Turns a confidentiality code into its label through a converter. When no label is found, the
 * cell falls back to the default text.
 */
package renderer;

import converter.ConfiConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the confidentiality level with the labels of ConfiConverter.
 */
public class ConfiRenderer extends DefaultTableCellRenderer {

    ConfiConverter converter = new ConfiConverter();

    @Override
    protected void setValue(Object value) {
        // Only Short values reach the converter. Other types, and a null label, use the default
        // text.
        Object label = value instanceof Short ? converter.convertForward(value) : null;
        if (label != null) setText(label.toString());
        else super.setValue(value);
    }
}
