/*
 * Maps the codes 'D' and 'E' to "Direct" and "Agency" and back, and lists both names for a combo
 * box from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class EmployeeCategoryConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public EmployeeCategoryConverter() {
		map.put('D', "Direct");
		map.put('E', "Agency");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The name is searched for among the values, not read by its first letter, which is why
		// "Agency" yields 'E' although it starts with 'A'.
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
