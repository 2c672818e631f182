package converter;

import javax.swing.ComboBoxModel;

/**
 * Passes numbers between a formatted field and a Double property; a parse may give a Long or a
 * Double, so the reverse direction always returns a Double.
 */
public class DoubleConverter extends BaseConverter {

    @Override
    public Object convertForward(Object arg) {
        if (arg instanceof Number) return ((Number) arg).doubleValue();
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg instanceof Number) return ((Number) arg).doubleValue();
        if (arg == null || arg.toString().trim().isEmpty()) return null;
        return Double.valueOf(arg.toString().replace(",", "").trim());
    }

    @Override
    public ComboBoxModel getModel() {
        return null;
    }

}
