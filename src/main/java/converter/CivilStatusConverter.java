/*
 * Converts the civil status codes 'S' and 'M' to "Single" or "Married" and back, and builds a
 * combo box model from the same bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class CivilStatusConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public CivilStatusConverter() {
		map.put('S', "Single");
		map.put('M', "Married");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Only the first character of the argument's text is used, so the Character 'M', the
		// String "M" and even "Married" all give "Married".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString().charAt(0);
	}

	@Override
	public ComboBoxModel getModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// A new model is built on each call, with the texts in the hash map's iteration order.
		Object[] values = map.values().toArray();
		
		for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
		return model;
	}

}
