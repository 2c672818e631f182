/*
 * Converts the character codes '0', '1' and '2' to expense and inventory kinds and back, and lists
 * the kinds for a combo box from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class InventoryConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public InventoryConverter() {
		map.put('0', "Direct Expense");
		map.put('1', "Chargeable Expense");
		map.put('2', "Inventory");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The keys are characters, not numbers, so the argument's text is reduced to its first
		// character: the Integer 1 becomes "1", then '1', giving "Chargeable Expense".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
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
