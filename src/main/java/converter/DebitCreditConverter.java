/*
 * Converts 'C' and 'D' to "Credit" and "Debit" and back through one bidirectional map, and lists
 * both texts for a combo box.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class DebitCreditConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public DebitCreditConverter() {
		map.put('C', "Credit");
		map.put('D', "Debit");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The lookup uses the argument as is, so it must be a Character; the String "D" finds
		// nothing and returns null.
		Object recv = map.get(arg);
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// "Debit" is read by its first letter 'D', which is both the key found and the letter
		// returned.
		Object recv = map.get(arg.toString().charAt(0));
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
