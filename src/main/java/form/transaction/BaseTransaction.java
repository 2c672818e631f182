package form.transaction;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Base for transaction forms: a print (main action) button and a delete button wired to
 * performPrint and performDelete, which subclasses override.
 */
public abstract class BaseTransaction extends BaseForm {

    protected void setBasePrintButton(JButton button) {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performPrint(evt);
            }
        });
    }

    protected void setBaseDeleteButton(JButton button) {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                performDelete(evt);
            }
        });
    }

    /**
     * Does nothing unless overridden.
     */
    protected void performPrint(ActionEvent evt) {
    }

    /**
     * Does nothing unless overridden.
     */
    protected void performDelete(ActionEvent evt) {
    }
}
