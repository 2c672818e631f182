/*
 * Turns a taxable code into a label through a converter. When no label is found, the cell falls
 * back to the default text.
 */
package renderer;

import converter.TaxableConverter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the taxable code with the labels of TaxableConverter.
 */
public class TaxableRenderer extends DefaultTableCellRenderer {

    TaxableConverter converter = new TaxableConverter();

    @Override
    protected void setValue(Object value) {
        // Every value goes to the converter unfiltered. A null label means the default text is
        // shown.
        Object label = converter.convertForward(value);
        if (label != null) setText(label.toString());
        else super.setValue(value);
    }
}
