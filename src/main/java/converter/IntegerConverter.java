/*
 * Moves values between a field and an Integer property: any Number is narrowed with intValue, and
 * in reverse blank text gives null while other text loses its commas and is parsed.
 */
package converter;

import javax.swing.ComboBoxModel;

/**
 * Passes numbers between a formatted field and an Integer property.
 */
public class IntegerConverter extends BaseConverter {

    @Override
    public Object convertForward(Object arg) {
        if (arg instanceof Number) return ((Number) arg).intValue();
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        // Narrowing truncates, so Double 12.9 becomes 12.
        if (arg instanceof Number) return ((Number) arg).intValue();
        if (arg == null || arg.toString().trim().isEmpty()) return null;
        return Integer.valueOf(arg.toString().replace(",", "").trim());
    }

    @Override
    public ComboBoxModel getModel() {
        return null;
    }

}
