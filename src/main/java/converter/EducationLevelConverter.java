/*
 * Translates six education level codes to their names and back, and supplies the names to a combo
 * box, all through one bidirectional map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class EducationLevelConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public EducationLevelConverter() {
		map.put('E', "Elementary");
		map.put('S', "Secondary");
		map.put('T', "Tertiary");
		map.put('V', "Vocational");
		map.put('G', "Graduate School");
		map.put('P', "Post Graduate");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The first character of the argument's text picks the key, so 'G', "G" and "Graduate
		// School" all give "Graduate School".
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The reverse lookup needs the full, exact name: "Graduate School" gives 'G', while
		// "Graduate" gives null.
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
