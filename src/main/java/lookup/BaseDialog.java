package lookup;

import javax.swing.JDialog;

/**
 * Base for the lookup dialogs, also used as the viewer dialog of a lookup's "View" button.
 */
public class BaseDialog extends JDialog {

    public BaseDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
