/*
 * Translates one-letter adjustment codes to display text and back, and lists the texts for a combo
 * box; all three methods read the same bidirectional map filled in the constructor.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class AdjustmentTypeConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public AdjustmentTypeConverter() {
		map.put('S', "Salary Adjustment");
		map.put('A', "Allowance");
		map.put('L', "Loan");
		map.put('O', "Others");
	}

	@Override
	public Object convertForward(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
		// The argument is used as the key unchanged, so only a Character such as 'L' finds "Loan";
		// the String "L" matches no key and gives null.
		Object recv = map.get(arg);
		if (recv == null) return null;
		else return recv.toString();
	}
	
	@Override
	public Object convertReverse(Object arg) {
		if (arg == null || arg.toString().trim().isEmpty()) return null;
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
