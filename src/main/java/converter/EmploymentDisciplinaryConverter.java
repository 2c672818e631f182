/*
 * Converts four disciplinary action codes to their descriptions and back, and provides the
 * descriptions as combo box entries; one bidirectional map serves all three methods.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class EmploymentDisciplinaryConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public EmploymentDisciplinaryConverter() {
		map.put('V', "Verbal Counseling");
		map.put('W', "Written Counseling/ Stern Warning");
		map.put('S', "Suspension");
		map.put('T', "Termination");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// 'S' or "Suspension" both yield "Suspension", since only the first character is used.
		Object recv = map.get(arg.toString().charAt(0));
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null) return null;
		// The description must match exactly, including the space after the slash in "Written
		// Counseling/ Stern Warning", for 'W' to come back; any other text gives null.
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
