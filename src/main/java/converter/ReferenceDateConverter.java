/*
 * Converts 'D' and 'I' to "Delivery Date" or "Invoice Date" and back, and fills a combo box with
 * both texts from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class ReferenceDateConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public ReferenceDateConverter() {
		map.put('D', "Delivery Date");
		map.put('I', "Invoice Date");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Only the first character is looked up, so 'D', "D" and "Delivery Date" all give
		// "Delivery Date".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// "Invoice Date" and "I" both give 'I'.
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString().charAt(0);
	}

	@Override
	public ComboBoxModel getModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		Object[] values = map.values().toArray();
		
		// The texts are added to a new model on each call, so changing the model does not change
		// the map.
		for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
		return model;
	}

}
