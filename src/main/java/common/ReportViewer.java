package common;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerToolbar;

/**
 * Report viewer whose Save and Print buttons stay disabled, so the report can only be read.
 */
public class ReportViewer extends JRViewer {

    public ReportViewer(JasperPrint jasperPrint) {
        super(jasperPrint);
    }

    @Override
    protected JRViewerToolbar createToolbar() {
        return new JRViewerToolbar(viewerContext) {
            {
                btnSave.setEnabled(false);
                btnPrint.setEnabled(false);
            }

            @Override
            protected void refreshPage() {
                super.refreshPage();
                btnSave.setEnabled(false);
                btnPrint.setEnabled(false);
            }
        };
    }
}
