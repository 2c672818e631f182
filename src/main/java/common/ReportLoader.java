/*
 * Loads compiled JasperReports templates from the classpath folder "report/", fills them, and then
 * shows, exports to Excel or prints the result. The data comes from a JDBC connection unwrapped
 * from a JPA EntityManager or from a Swing TableModel. Most public show methods build a parameter
 * map and pass it to the private loadReport, which adds shared parameters before filling and
 * viewing. Each EntityManager path begins a transaction only when none is active and rolls back
 * only that one in a finally block, so a transaction the caller opened is left alone. Several
 * methods write into the map the caller passes in, so its contents change after the call.
 */
package common;

import control.JasperViewPanel;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.RoundingMode;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JFrame;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.util.DefaultFormatFactory;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;

public class ReportLoader {
    /**
     * Passes -1 as the page limit, which fails the pages > 0 test below, so only the plain
     * template is filled.
     */
    public static void loadReportAsExcel(String reportName, HashMap map, EntityManager em) throws JRException {
        loadReportAsExcel(reportName, map, em, -1);
    }
    
    /**
     * A positive page limit n means that when the first fill gives more than n pages,
     * "<name>Full.jasper" is filled instead with the same map. For example, with pages = 1 and a
     * 3-page result, the Full template is used.
     */
    private static void loadReportAsExcel(String reportName, HashMap map, EntityManager em, int pages) throws JRException {
        // These puts go into the caller's map, so any entry it already had under these keys is
        // overwritten.
        map.put("SUBREPORT_DIR", "report/");
        map.put("CONFI", LoginInfo.getUser().getConfi());
        String temp = System.getProperty("java.io.tmpdir");
        // A random UUID in the file name gives each export its own workbook, so a second export of
        // the same report does not overwrite the file from an earlier one.
        String token = UUID.randomUUID().toString();
        boolean closeEntityManager = false;
        // closeEntityManager records whether this method owns the transaction, so the finally
        // block rolls back only what was begun here.
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }
        try {
            // A limit of 0 is treated as 1 here, unlike in loadReport, where 0 turns the Full
            // fallback off.
            if (pages == 0) pages++;
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            // The report's queries run on the EntityManager's own JDBC connection, inside the
            // transaction made active above.
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            if (pages > 0 && jp.getPages().size() > pages) {
                jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + "Full.jasper"));
                jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            }        
            JRXlsxExporter xlsxExporter = new JRXlsxExporter();
            xlsxExporter.setExporterInput(new SimpleExporterInput(jp));
            // For report "Sales" this gives "<tmpdir>/Sales<uuid>.xlsx". The launch command below
            // builds the same string, so the two must stay in step.
            xlsxExporter.setExporterOutput(new SimpleOutputStreamExporterOutput(temp + "/" + reportName + token + ".xlsx"));
            //Excel Report Configuration
            SimpleXlsxReportConfiguration xlsReportConfiguration = new SimpleXlsxReportConfiguration();
            // All pages go on one sheet and row spacing is kept as laid out. Cell type detection
            // makes numeric text cells real numbers, and the white background is not forced.
            xlsReportConfiguration.setOnePagePerSheet(false);
            xlsReportConfiguration.setRemoveEmptySpaceBetweenRows(false);
            xlsReportConfiguration.setDetectCellType(true);
            xlsReportConfiguration.setWhitePageBackground(false);
            xlsxExporter.setConfiguration(xlsReportConfiguration);
            xlsxExporter.exportReport();
        
            // The workbook is opened only after exportReport has returned, so the file is complete
            // when the application starts.
            try {
                // The Windows "start" command opens the exported workbook with whatever
                // application is associated with .xlsx. The path is an argument of its own, after
                // start's empty window title, so a space in it does not split it.
                new ProcessBuilder("cmd", "/c", "start", "", temp + "/" + reportName + token + ".xlsx").start();
            } catch (IOException ex) {
                ex.getMessage();
            }
        } finally {
            // This runs even when loading, filling or exporting throws, so a transaction begun
            // here is never left open.
            if (closeEntityManager) em.getTransaction().rollback();
        }
    }
    
    /**
     * Fills ViolationReport with fromDate, toDate and idNo. The names must match the template's
     * parameter names exactly, since Jasper matches them case-sensitively.
     */
    public static void showViolationReport(Date date1, Date date2, String IDNo, EntityManager em){
        
            try {
                HashMap map = new HashMap();
                map.put("fromDate", date1);
                map.put("toDate", date2);
                map.put("idNo", IDNo);
                loadReport("ViolationReport", map, em);
            } catch (JRException e) {
            }
   
    }
    
    /**
     * Fills from a TableModel, where each table row is one record and report fields are matched to
     * column names. The parameter map is empty, so SUBREPORT_DIR, CONFI and the rounding factory
     * are not supplied.
     */
    public static void loadReport(String reportName, TableModel TM) throws JRException {
        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, new HashMap(), new JRTableModelDataSource(TM));
        JasperViewPanel.viewReport(jp);
    }
    
    /**
     * Passes 0 as the page limit, so the pages > 0 test in the four-argument overload never
     * selects the Full template.
     */
    private static void loadReport(String reportName, HashMap map, EntityManager em) throws JRException {
        loadReport(reportName, map, em, 0);
    }
    
    private static void loadReport(String reportName, HashMap map, EntityManager em, int pages) throws JRException {
         try {
            // Forces HALF_UP rounding on every number pattern the report formats. With the JDK
            // default of HALF_EVEN, 0.125 under "0.00" shows as 0.12; with this factory it shows
            // as 0.13. The null check covers patterns for which the base factory gives no format.
            DefaultFormatFactory defaultFormatFactory = new DefaultFormatFactory(){
             @Override
             public NumberFormat createNumberFormat(String pattern, Locale locale) {
                 NumberFormat numberFormat = super.createNumberFormat(pattern, locale);
                 if (numberFormat != null) {
                     numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                 }
                 return numberFormat;
             }
         };
            // REPORT_FORMAT_FACTORY is the built-in Jasper parameter that the fill uses to create
            // its number and date formats.
            map.put("REPORT_FORMAT_FACTORY", defaultFormatFactory);
        }catch (Exception f){
        System.out.println (f.getMessage());}
         
        map.put("SUBREPORT_DIR", "report/");
        map.put("CONFI", LoginInfo.getUser().getConfi());
        
        boolean closeEntityManager = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }
        try {
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            // Setting the property on the loaded report makes XLS exports started from the viewer
            // detect numeric cells.
            jr.getPropertiesMap().setProperty("net.sf.jasperreports.export.xls.detect.cell.type", "true");
            // Copies the template's own ignore-pagination flag into the built-in
            // IS_IGNORE_PAGINATION parameter, which the fill reads in preference to the template
            // setting.
            map.put("IS_IGNORE_PAGINATION", jr.isIgnorePagination());
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            if (pages > 0 && jp.getPages().size() > pages) {
                jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + "Full.jasper"));
                jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            }
            jp.setName(reportName);
            // The fill has already read all its data by this point, so the rollback in finally
            // does not affect what the viewer shows.
            JasperViewPanel.viewReport(jp);
        } finally {
            if (closeEntityManager) em.getTransaction().rollback();
        }
    }
    
    /**
     * Shows the report in a new JFrame holding a ReportViewer instead of JasperViewPanel, and
     * without the HALF_UP format factory. The frame is the page size plus 300 in each direction;
     * an A4 page of 595 by 842 gives 895 by 1142.
     */
    private static void loadReportDisabledButtons(String reportName, HashMap map, EntityManager em) throws JRException {
        map.put("SUBREPORT_DIR", "report/");
        map.put("CONFI", LoginInfo.getUser().getConfi());
        boolean closeEntityManager = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }
        try {
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            jr.getPropertiesMap().setProperty("net.sf.jasperreports.export.xls.detect.cell.type", "true");
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            ReportViewer rv = new ReportViewer(jp);
            JFrame frame = new JFrame("Report");
            frame.getContentPane().add(rv);
            frame.setPreferredSize(new Dimension(jp.getPageWidth() + 300, jp.getPageHeight() + 300));
            frame.pack();
            frame.setVisible(true);
        } finally {
            if (closeEntityManager) em.getTransaction().rollback();
        }
    }
    
    /**
     * Like the public TableModel overload, but it uses the caller's parameter map instead of an
     * empty one.
     */
    private static void loadReport(String reportName, HashMap map, TableModel TM) throws JRException {
        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, map, new JRTableModelDataSource(TM));
        JasperViewPanel.viewReport(jp);
    }
    
    /**
     * Exports the report as plain text and sends the file to the default print service. No
     * SUBREPORT_DIR or CONFI is added, so the caller's map must hold whatever the template needs.
     */
    private static void printReportLX300(String reportName, HashMap map, EntityManager em) {
        boolean closeEntityManager = false;
        // Unlike the other database paths, the transaction is begun inside the try, so a failure
        // to begin it is also caught here.
        try {
            if (!em.getTransaction().isActive()) {
                em.getTransaction().begin();
                closeEntityManager = true;
            }
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            // createTempFile picks a new unique name on each call, so concurrent prints do not
            // share a file.
            File temp = File.createTempFile("temp", ".txt");
            JRTextExporter exp = new JRTextExporter();
            exp.setParameter(JRTextExporterParameter.JASPER_PRINT, jp);
            exp.setParameter(JRTextExporterParameter.OUTPUT_FILE, temp);
            // The text exporter maps 5 by 17 points of the page to one character cell, so a 595 by
            // 842 page becomes about 119 columns by 49 lines.
            exp.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 5f);
            exp.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 17f);
            exp.exportReport();
            getPrinter(temp);
        } catch (Exception e) {
        } finally {
            if (closeEntityManager) em.getTransaction().rollback();
        }
    }
    
    /**
     * Prints to the default printer without a dialog and returns the boolean that
     * JasperPrintManager.printReport reports.
     */
    private static boolean printReport(String reportName, HashMap map, EntityManager em) throws JRException {
        map.put("SUBREPORT_DIR", "report/");
        map.put("CONFI", LoginInfo.getUser().getConfi());
        boolean closeEntityManager = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }
        try {
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + reportName + ".jasper"));
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
            return JasperPrintManager.printReport(jp, false);
        } finally {
            if (closeEntityManager) em.getTransaction().rollback();
        }
    }
    
    /**
     * AUTOSENSE lets the print service work out the document format from the stream's bytes. The
     * temp file is deleted once job.print returns.
     */
    private static void getPrinter(File temp) throws PrintException, FileNotFoundException {
        //Send the file to the default print service
        DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        
        DocPrintJob job = service.createPrintJob();
        FileInputStream fis = new FileInputStream(temp);
        //Create a Doc to describe the file to print
        Doc doc = new SimpleDoc(fis, flavor, null);
        job.print(doc, pras);
        temp.delete();
    }
    
    /**
     * Uses only the parameters in the given map plus those loadReport adds. A JRException is
     * printed to standard output.
     */
    public static void showGeneric(String reportName, HashMap map,  EntityManager em) {
        
        try {
            loadReport(reportName,map, em);
        } catch (JRException e) {
            e.getMessage();
            System.out.println(e);
        }
    }
    
    /**
     * Convenience form with a new empty map, for reports that take no parameters of their own.
     */
    public static void showGeneric(String reportName, EntityManager em) {
        showGeneric(reportName, new HashMap(), em);
    }
    
     /**
      * Goes through the same loadReport as showGeneric, so the report opens in the viewer rather
      * than going straight to a printer. It differs only in catching every Exception, including
      * runtime ones.
      */
     public static void printGeneric(String reportName, HashMap map,  EntityManager em) {
        
        try {
           loadReport(reportName,map, em);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    public static void printGeneric(String reportName, EntityManager em) {
        printGeneric(reportName, new HashMap(), em);
    }
    
    public static void showPayslip(String payrollNo, Integer periodID,  EntityManager em) {
        
        try {
            HashMap map = new HashMap();
            map.put("PayrollNo", payrollNo);
            map.put("PeriodID", periodID);
            loadReport("Payslip", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }
    
    public static void showPayslip1(String payrollNo, Object periodID,  EntityManager em) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    /**
     * PreparedBy is the logged-in user's toString, and Logo is a decoded image from the classpath.
     * An IOException from reading the image is not caught here and propagates to the caller, and
     * in that case the report is not loaded.
     */
    public static void showPayrollRegisterDaily (HashMap map,  EntityManager em) throws IOException  {
        
        try{
           
            map.put("PreparedBy", LoginInfo.getUser().toString());
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal.png")));
            
            loadReport("PayrollRegister_1", map, em);
            
            
        }
        
        catch (JRException e) {
            String  dummy = e.getMessage();
            System.out.println(dummy);
 
        }
    
    
    }
    
    /**
     * Same parameter setup as showPayrollRegisterDaily, but it fills the Deductions template.
     */
    public static void showDeductions (HashMap map,  EntityManager em) throws IOException  {
        
        try{
           
            map.put("PreparedBy", LoginInfo.getUser().toString());
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal.png")));
            
            loadReport("Deductions", map, em);
            
            
        }
        
        catch (JRException e) {
            String  dummy = e.getMessage();
            System.out.println(dummy);
 
        }
    
    
    }
    
    /**
     * The Employees parameter carries CODE into the template. The report opens in its own frame
     * through loadReportDisabledButtons, not in JasperViewPanel.
     */
    public static void showPayslip1(String payrollNo, Integer periodID,  EntityManager em, String CODE) {
        try {
            HashMap map = new HashMap();
            
            map.put("PayrollNo", payrollNo);
            map.put("PeriodID", periodID);
            map.put("Employees", CODE);
            loadReportDisabledButtons("PayslipAnseca", map, em);
        } catch (JRException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
    
     /**
      * Prints the same template without an Employees parameter. A JRException propagates, and the
      * print manager's result is returned.
      */
     public static boolean printPayslip1(String payrollNo, Integer periodID,  EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("PayrollNo", payrollNo);
        map.put("PeriodID", periodID);
        return printReport("PayslipAnseca", map, em);
    }
   
    
    /**
     * IDNo here is spelled differently from the idNo used for ViolationReport; each must match its
     * own template's parameter name.
     */
    public static void showLeaveMonitoring(String IDNo,  EntityManager em) {
        
        try {
            HashMap map = new HashMap();

            map.put("IDNo", IDNo);
            loadReport("LeaveMonitoring", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }
    
    /**
     * The date reports below send StartDate and EndDate, except EmployeeMovement, EmployeeTraining
     * and EmployeeDisciplinary, which use date1 and date2.
     */
    public static void showEmployeeShiftReport(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("EmployeeShiftReport", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showEmployeeInfo( String employeeCode,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            map.put("employeeCode", employeeCode);
            
            loadReport("EmployeeInfo", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    /**
     * periodID is autoboxed to an Integer, so the template parameter must accept an Integer.
     */
    public static void showBankTransmittalBPI( int periodID, EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            map.put("periodID", periodID);
            
            loadReport("BankTransmittalBPI", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
          
    }
    
    public static void showBankTransmittal( int periodID, EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            map.put("periodID", periodID);
            
            loadReport("BankTransmittal", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
          
    }
    
    public static void showDailyAttendanceReport(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("DailyAttendanceReport", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showTardinessReport(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("Tardiness", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
        
    }
   
    public static void showRawLogs(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("RawLogs", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
        
    }
    
    public static void showPerfectAttendance(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("PerfectAttendance", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showAbsencesWithoutLeave(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("AbsencesWithoutLeave", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showDTRAdjustment(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("DTRAdjustment", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showFailureToSwipe(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("StartDate", StartDate);
            map.put("EndDate", EndDate);
            loadReport("FailureToSwipe", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    /**
     * Keys are date1 and date2 rather than StartDate and EndDate, to match this template's
     * parameter names.
     */
    public static void showEmployeeMovement(Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("date1", StartDate);
            map.put("date2", EndDate);
            loadReport("EmployeeMovement", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showEmployeeTraining (Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("date1", StartDate);
            map.put("date2", EndDate);
            loadReport("EmployeeTraining", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    public static void showEmployeeDisciplinary (Date StartDate, Date EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("date1", StartDate);
            map.put("date2", EndDate);
            loadReport("EmployeeDisciplinary", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }

    /**
     * Despite their names, start and end are ints here and are passed to the template as Integer
     * values.
     */
    public static void showAlphalist (int StartDate, int EndDate,  EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 

            map.put("start", StartDate);
            map.put("end", EndDate);
            loadReport("Alphalist", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
        
    }

    public static void showEmployeeLoan (String employeeCode, EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            
            map.put ("EmployeeCode", employeeCode);
            loadReport ("LoansPerEmployee", map, em);
            
        } catch (JRException e) {
            e.getMessage();
        }
        
    }
    
    /**
     * The logo is read from "report/<logo>.png" before loadReport is called, so a read failure is
     * logged at SEVERE and the report is not shown.
     */
    public static void EmployeeCAFront (Integer employeeAdjustmentID, String logo, EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            map.put("EmployeeAdjustmentID", employeeAdjustmentID);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/" + logo + ".png")));
            loadReport("LoansPerEmployeeFront", map, em);
            
        } catch (JRException e) {
            e.getMessage();
            System.out.println(e);
        } catch (IOException ex) {
            Logger.getLogger(ReportLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * periodStart is passed as an Integer, alongside the employee code, to the back-side template.
     */
    public static void EmployeeCABack (String employeeCode, int periodStart, EntityManager em) {
        
        try {
            HashMap map = new HashMap(); 
            map.put("employeeCode", employeeCode);
            map.put("periodStart", periodStart);
            loadReport("LoansPerEmployeeBack", map, em);
            
        } catch (JRException e) {
            e.getMessage();
        
        }
    }
}
