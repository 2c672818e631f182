/*
 * Maps the Short codes 0 to 3 to rank labels and back, and fills a combo box with the labels, so
 * callers pass and receive Short values.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class ConfiConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public ConfiConverter() {
		map.put((short)0, "Rank and File");
		map.put((short)1, "Officer");
		map.put((short)2, "Manager");
		map.put((short)3, "All");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The cast requires a Short; an Integer or String argument throws ClassCastException
		// instead of returning null.
		Object recv = map.get(((Short) arg).shortValue());
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// Only the exact label matches, so "Manager" gives (short)2 while "manager" gives null.
		return map.getKey(arg.toString());
	}

	@Override
	public ComboBoxModel getModel() {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		Object[] values = map.values().toArray();
		
		for(int i=0; i < values.length; i++) model.addElement(values[i].toString());
		return model;
	}

}
