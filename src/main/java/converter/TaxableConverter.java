package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

/**
 * Taxable codes of an adjustment type: 0 Non-Taxable, 1 Taxable. TaxableRenderer shows the same
 * labels.
 */
public class TaxableConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public TaxableConverter() {
        map.put(0, "Non-Taxable");
        map.put(1, "Taxable");
    }

    @Override
    public Object convertForward(Object arg) {
        if (!(arg instanceof Number)) return null;
        Object recv = map.get(((Number) arg).intValue());
        if (recv == null) return null;
        else return recv.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return 0;
        // The property is a primitive int, so an unknown label gives 0 rather than null.
        Object recv = map.getKey(arg.toString());
        if (recv == null) return 0;
        else return recv;
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        Object[] values = map.values().toArray();

        for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
        return model;
    }

}
