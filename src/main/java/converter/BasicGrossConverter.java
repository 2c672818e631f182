/*
 * Maps the codes 'B' and 'G' to "Basic" and "Gross" in both directions and offers the texts as
 * combo box entries, all from one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class BasicGrossConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public BasicGrossConverter() {
		map.put('B', "Basic");
		map.put('G', "Gross");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		Object recv = map.get(arg);
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The text's first letter is looked up as a code, so "Gross" finds 'G', and the first
		// letter of the found "Gross" is again 'G'; this works because each text starts with its
		// own code.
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
