package converter;

import javax.swing.ComboBoxModel;

/**
 * Passes numbers between a formatted field and a Float property (e.g. a percent ratio).
 */
public class FloatConverter extends BaseConverter {

    @Override
    public Object convertForward(Object arg) {
        if (arg instanceof Number) return ((Number) arg).floatValue();
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg instanceof Number) return ((Number) arg).floatValue();
        if (arg == null || arg.toString().trim().isEmpty()) return null;
        return Float.valueOf(arg.toString().replace(",", "").trim());
    }

    @Override
    public ComboBoxModel getModel() {
        return null;
    }

}
