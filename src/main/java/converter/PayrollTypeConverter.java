/*
 * Converts 'N', 'R' and 'L' to "New", "Regular" and "Last Pay" and back, and offers the names as
 * combo box entries from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class PayrollTypeConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public PayrollTypeConverter() {
		map.put('N', "New");
		map.put('R', "Regular");
		map.put('L', "Last Pay");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Only the first character of the argument's text is used, so 'L', "L" and "Last Pay" all
		// give "Last Pay".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The full name must match exactly: "Last Pay" gives 'L', while "Last" gives null.
		Object recv = map.getKey(arg.toString());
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
