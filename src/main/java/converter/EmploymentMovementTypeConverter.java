/*
 * Translates twelve one-letter employment movement codes to their names and back, and offers the
 * names in a combo box, all through one bidirectional map filled in the constructor.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class EmploymentMovementTypeConverter extends BaseConverter {
	
	BidiMap map = new DualHashBidiMap();
	
	public EmploymentMovementTypeConverter() {
		map.put('N', "Newly Hired");
		map.put('R', "Regularization");
		// Several codes differ from the first letter of their name, such as 'M' here, 'H' for
		// "Rehired" and 'W' for "Renewal".
		map.put('M', "Salary Adjustment");
		map.put('P', "Promotion");
		map.put('T', "Transfer");
		map.put('S', "Separation");
		map.put('C', "Change of Position");
		map.put('A', "Absorption");
		map.put('H', "Rehired");
		map.put('W', "Renewal");
		map.put('F', "Fixed Contract");
		map.put('Q', "Competency Assessment");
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
		// Searching the values for the exact name is what turns "Rehired" into 'H'; a partial or
		// differently cased name gives null.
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
