/*
 * Maps 'A' and 'R' to "Active" and "Recalled" and back, and gives the combo box both texts, all
 * through one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class LeaveStatusConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public LeaveStatusConverter() {
		map.put('A', "Active");
		map.put('R', "Recalled");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The argument's first character picks the key, so 'R', "R" and "Recalled" all give
		// "Recalled".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Only the first letter is read, so "Active", "A" and "Anything" all give 'A'.
		Object recv = map.get(arg.toString().charAt(0));
		// The returned code is the first letter of the found text, which equals the key because
		// each text begins with it.
		if (recv == null) return null;
		else return recv.toString().charAt(0);
	}

	@Override
	public ComboBoxModel getModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		Object[] values = map.values().toArray();
		
		for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
		return model;
	}

}
