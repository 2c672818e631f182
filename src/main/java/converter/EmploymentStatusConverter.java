/*
 * Maps 'R', 'P' and 'C' to "Regular", "Probationary" and "Contractual" and back, and lists those
 * names for a combo box from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class EmploymentStatusConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public EmploymentStatusConverter() {
		map.put('R', "Regular");
		map.put('P', "Probationary");
		map.put('C', "Contractual");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// Only the first character of the argument's text is looked up, so the Character 'P' or
		// the String "P" both give "Probationary"; unknown letters give null.
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The reverse lookup needs the exact name; "Contractual" gives 'C'.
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
