/*
 * Converts 'A' and 'I' to "Active" or "Inactive" and back, and lists both texts for a combo box
 * from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class MasterStatusConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public MasterStatusConverter() {
		map.put('A', "Active");
		map.put('I', "Inactive");
	}
	
	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Null or whitespace-only input returns null before any lookup; otherwise the first
		// character decides, so "A" and "Active" both give "Active".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Any text starting with 'I' returns 'I'.
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString().charAt(0);
	}

	@Override
	public ComboBoxModel getModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// A new model is filled on each call, with the texts in the hash map's iteration order,
		// which need not match the order of the put calls.
		Object[] values = map.values().toArray();
		
		for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
		return model;
	}

}
