/*
 * Maps the finger numbers 1 to 10, from left pinky to right pinky, to their names and back, and
 * supplies the names to a combo box from one bidirectional map with Integer keys.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class FingerNoConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public FingerNoConverter() {
		map.put(1, "Left Pinky");
		map.put(2, "Left Ring");
		map.put(3, "Left Middle");
		map.put(4, "Left Index");
		map.put(5, "Left Thumb");
		map.put(6, "Right Thumb");
		map.put(7, "Right Index");
		map.put(8, "Right Middle");
		map.put(9, "Right Ring");
		map.put(10, "Right Pinky");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The argument must be an Integer, or the cast throws ClassCastException; a number outside
		// 1 to 10 gives null.
		Object recv = map.get((Integer) arg);
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// Returns the Integer key itself, for example 6 for "Right Thumb", or null for an unknown
		// name.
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
