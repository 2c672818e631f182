/*
 * Maps the codes 'M', 'C' and 'O' to "Cash", "Check" and "Online" and back, and lists those names
 * for a combo box from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class PaymentTypeConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public PaymentTypeConverter() {
		map.put('M', "Cash");
		map.put('C', "Check");
		map.put('O', "Online");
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
		// Because "Cash" is stored under 'M', the code is found by searching for the exact name,
		// not by its first letter; unknown names give null.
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
