/*
 * Maps 'M', 'D' and 'H' to "Monthly", "Daily" and "Hourly" and back, and lists those names for a
 * combo box from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class RateTypeConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public RateTypeConverter() {		
		map.put('M', "Monthly");
		map.put('D', "Daily");
		map.put('H', "Hourly");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The first character of the argument's text picks the key, so 'H' and "Hourly" both give
		// "Hourly"; null or blank input gives null.
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The reverse lookup matches the whole name exactly, so "Daily" gives 'D'.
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
