package converter;

import javax.swing.ComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * Base for the binding converters: code to label forward, label to code in reverse, and the
 * labels as a combo box model.
 */
public abstract class BaseConverter extends Converter<Object, Object> {

    public abstract ComboBoxModel getModel();

}
