package control;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Panel holding a report viewer; viewReport shows a filled report in its own window.
 */
public class JasperViewPanel extends JPanel {

    JasperViewPanel(JasperPrint jasperPrint) {
        super(new BorderLayout());
        add(new JRViewer(jasperPrint), BorderLayout.CENTER);
    }

    /**
     * Opens a maximised window titled with the report name and returns at once. Closing the
     * window disposes only the window.
     */
    public static void viewReport(JasperPrint jasperPrint) {
        JFrame frame = new JFrame(jasperPrint.getName());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new JasperViewPanel(jasperPrint));
        frame.pack();
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);
    }
}
