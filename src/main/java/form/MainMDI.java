/*
 * Runs the application's main window: a small frame whose menu bar opens every master, transaction
 * and report form, with a status line that names the logged-in user. The constructor builds the
 * components and opens the entity manager. It then numbers the menu entries, reconciles the stored
 * schema version with the program's, and blocks on a login dialog that enables menu items
 * according to the user's rights. Each menu handler passes a form class, and sometimes a mode
 * value, to showMenu, which creates the form by reflection and tracks it in a radio-button group.
 * The same entity manager backs the version, login, password and period dialogs, and Variables
 * shares it with the other forms.
 */
package form;

import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.mint.MintLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.smart.SmartLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import common.LoginInfo;
import common.Variables;

import entity.Period;
import entity.Settings;
import entity.User;

import form.master.AdjustmentTypeMaster;
import form.master.BankMaster;
import form.master.BranchMaster;
import form.master.DepartmentMaster;
import form.master.DocumentMaster;
import form.master.DtrMaster;
import form.master.EmployeeMaster;
import form.master.EquipmentMaster;
import form.master.HolidayMaster;
import form.master.LeaveBasisMaster;
import form.master.LeaveTypeMaster;
import form.master.LevelMaster;
import form.master.PayrollSettings;
import form.master.PerformanceGroupMaster;
import form.master.PerformanceMaster;
import form.master.PeriodMaster;
import form.master.PeriodMasterAgency;
import form.master.PhilhealthMaster;
import form.master.PolicyMaster;
import form.master.PositionMaster;
import form.master.ReasonMaster;
import form.master.SSSMaster;
import form.master.SeriesMaster;
import form.master.ShiftMaster;
import form.master.TaxMaster;
import form.master.UserMaster;
import form.master.UsergroupMaster;
import form.report.BenefitsReports;
import form.report.MetroDownload;
import form.report.PayrollReports;
import form.report.SystemLogs;
import form.report.TimekeepingReports;
import form.report._201Reports;
import form.transaction.AllowanceEntry;
import form.transaction.EmployeeShiftUpdating2;
import form.transaction.EquipmentUpdating;
import form.transaction.GeneratePayroll;
import form.transaction.LastPayEntry;
import form.transaction.LeaveEntry;
import form.transaction.LoanEntry;
import form.transaction.LogUpload;
import form.transaction.OvertimeEntry;
import form.transaction.PayrollEntry;
import form.transaction.SalaryAdjustmentEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;

/**
 * Top-level frame, built and shown on the event dispatch thread by main. Its dialogs come from
 * JOptionPane.createDialog and are modal, so the constructor returns only after a login succeeds;
 * cancelling any login dialog exits the JVM instead.
 */
public class MainMDI extends JFrame
{
  /**
   * Cursor offset inside the frame, recorded on mouse press. formMouseDragged subtracts it so the
   * frame follows the pointer instead of jumping its corner to the pointer.
   */
  private final Point point = new Point();
  /**
   * Every numbered menu entry collected by loadShortcuts, in walk order. setMenuEnabled reads this
   * list to apply rights, so it must be filled before the first login.
   */
  private final List<JMenuItem> menuItems = new ArrayList<>();
  /**
   * Shown in the About dialog; the window title is built from version instead.
   */
  private final String title   = "Sample Company HRIS";
  /**
   * Program version in dotted form. checkVer drops the dot and compares the result as an integer
   * with the version stored in the database, so "1.32" counts as 132.
   */
  private final String version = "1.32";
  /**
   * Opened in the desktop browser from the Help menu, and when the database reports a newer
   * version than the program.
   */
  private final String website = "http://software.example/wp/hris-payroll";
  private JMenuItem Level_2;
  private JRadioButtonMenuItem WindowsRadioButtonMenuItem;
  private JMenuItem _201ReportsMenuItem;
  private JMenuItem aboutMenuItem;
  private JMenuItem accessGroupMenuItem;
  private JMenuItem adjustmentMenuItem;
  private JMenuItem adjustmentMenuItem1;
  private JMenuItem adjustmentTypeMenuItem;
  private JMenuItem adjustmentTypeMenuItem2;
  private JMenuItem allowanceMenuItem;
  private JCheckBoxMenuItem alwaysOnTopMenuItem;
  private JMenuItem bankMenuItem;
  private JMenuItem benefitsReportsMenuItem;
  private JMenuItem branchMenuItem;
  private JMenuItem changePasswordMenuItem;
  private JMenuItem changePeriodMenuItem;
  private JMenuItem departmentMenuItem;
  private JMenuItem documentsMenuItem;
  private JMenuItem dtrEntryMenuItem;
  private JMenuItem employeeMenuItem;
  private JMenuItem employeeMenuItem1;
  /**
   * Single entity manager created from the "PU" persistence unit. Every query and transaction in
   * this class goes through it, and the constructor hands it to Variables after login.
   */
  private EntityManager entityManager;
  private JMenuItem equipmentMenuItem;
  private JMenuItem equipmentMenuItem1;
  private JMenuItem exitMenuItem;
  private JMenu fileMenu;
  private JMenuItem generateLeavesMenu;
  private JMenuItem generatePayrollMenuItem;
  private JMenu helpMenu;
  private JMenuItem holidayMenuItem;
  private JMenu jMenu1;
  private JMenu jMenu2;
  private JMenu jMenu3;
  private JMenu jMenu4;
  private JMenu jMenu5;
  private JMenu jMenu6;
  private JMenu jMenu7;
  private JMenu jMenu8;
  private JMenu jMenu9;
  private JMenuItem jMenuItem1;
  private JRadioButtonMenuItem jRadioButtonMenuItem1;
  private JPopupMenu.Separator jSeparator1;
  private JPopupMenu.Separator jSeparator4;
  private JPopupMenu.Separator jSeparator5;
  private JMenuItem leaveMenuItem;
  private JMenuItem leavetypeMenuItem;
  private JMenuItem loanEntryMenuItem;
  private JMenuItem loanTypeMenuItem;
  private JMenuItem logUploadMenuItem;
  private JMenuItem logoutMenuItem;
  private JMenuBar menuBar;
  private JRadioButtonMenuItem mintRadioButtonMenuItem;
  private JRadioButtonMenuItem nimbusRadioButtonMenuItem;
  private JMenuItem payrollMenuItem;
  private JMenuItem payrollMenuItem1;
  private JMenuItem payrollReportsMenuItem;
  private JMenuItem payrollReportsMenuItem1;
  private JMenuItem payrollSettingsMenuItem;
  private JMenuItem performanceGroupMenuItem;
  private JMenuItem performanceMenuItem;
  /**
   * Reused by changePeriod as its selector; a binding fills its items from periodList.
   */
  private JComboBox periodCombo;
  /**
   * All periods ordered by start date, read once when the frame is built.
   */
  private List<Period> periodList;
  private JMenuItem periodMenuItem;
  private JMenuItem periodMenuItem1;
  private Query periodQuery;
  private JMenuItem philhealthMenuItem;
  private JMenuItem positionMenuItem;
  private JMenuItem positionMenuItem1;
  private JMenuItem positionMenuItem2;
  private JMenuItem reasonForSeparationMenuItem;
  private JMenu regulatoryMenu;
  private JMenuItem seriesMenuItem;
  /**
   * Settings rows read once at construction; changePeriod uses only the first row, as the holder
   * of the current period.
   */
  private List<Settings> settingsList;
  private JMenu settingsMenu;
  private Query settingsQuery;
  private JMenuItem shiftMenuItem;
  private ButtonGroup skinsButtonGroup;
  private JMenu skinsMenu;
  private JMenuItem sssMenuItem;
  private JPanel statusPanel;
  /**
   * Rows of entity.System. checkVer treats the first row as the database's version record and
   * creates it when the table is empty. The entity is always written fully qualified so that plain
   * System still means java.lang.System.
   */
  private List<entity.System> systemList;
  private JMenuItem systemLogsMenuItem;
  private JMenu systemMenu;
  private Query systemQuery;
  private JMenuItem taxMenuItem;
  private JMenuItem timekeepingReportsMenuItem;
  private JMenuItem userAccountMenuItem;
  private JLabel userLabel;
  private JMenuItem websiteMenuItem;
  /**
   * Holds one radio item per form opened through showMenu, so only the item of the most recently
   * activated form is selected.
   */
  private ButtonGroup windowButtonGroup;
  /**
   * Owns the period-combo and always-on-top bindings; neither takes effect until bind() runs at
   * the end of initComponents.
   */
  private BindingGroup bindingGroup;
  
  /**
   * The order of calls matters. loadShortcuts needs the finished menu bar. checkVer needs the
   * entity manager and systemList from initComponents, and may exit through exitMenuItem. login
   * calls setMenuEnabled, which reads the menuItems list that loadShortcuts fills.
   */
  public MainMDI()
  {
    //skins
    UIManager.put("nimbusDisabledText", Color.BLACK);    
    // These UI defaults are put before any component exists, so the menus created in
    // initComponents pick them up when their UI delegates are installed.
    UIManager.put("MenuItem[Disabled].textForeground", Color.decode("#8e8f91"));    
    UIManager.put("\"JCalendar\".background", Color.BLACK);
    
    // The frame icon is loaded from the class path resource form/vade.png.
    setIconImage(new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png"))).getImage());
    
    //init form components
    initComponents();
    // Runs after initComponents and before login, because rights are applied to the list this call
    // builds.
    loadShortcuts();
    
    //check ver
    checkVer();
    
    //set title
    setTitle(" HRIS Ver "+ version);
    
    //init login
    login();    
    
    //share the entity manager with the other forms
    Variables.setEntityManager(entityManager);

    // Hidden after login. setMenuEnabled only toggles the enabled state, so these four stay
    // invisible through later logins. They keep the numbers loadShortcuts gave them, so the
    // Payroll menu shows [1], [2], [4] with Allowance's [3] missing.
    adjustmentMenuItem1.setVisible(false);
    performanceGroupMenuItem.setVisible(false);
    performanceMenuItem.setVisible(false);
    allowanceMenuItem.setVisible(false);
  }
  
  /**
   * Builds the menu tree and layout and runs the three startup queries. The Beans.isDesignTime()
   * checks skip the queries inside a GUI builder. At run time the queries execute immediately, so
   * a database failure throws out of the constructor before the frame is usable.
   */
  private void initComponents()
  {
    bindingGroup = new BindingGroup();
    skinsButtonGroup = new ButtonGroup();
    entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
    systemQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM System s");
    // getResultList runs the query now. When the list is empty, checkVer adds the new version row
    // to it directly.
    systemList = Beans.isDesignTime() ? Collections.emptyList() : systemQuery.getResultList();
    windowButtonGroup = new javax.swing.ButtonGroup();
    // Ordering by periodStart fixes the order of the periods in the Change Period combo.
    periodQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT p FROM Period p ORDER BY p.periodStart");
    periodList = Beans.isDesignTime() ? Collections.emptyList() : periodQuery.getResultList();
    periodCombo = new JComboBox();
    settingsQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Settings s");
    // changePeriod and its preselection expect this list to hold at least one row.
    settingsList = Beans.isDesignTime() ? Collections.emptyList() : settingsQuery.getResultList();
    statusPanel = new JPanel();
    userLabel = new JLabel();
    menuBar = new JMenuBar();
    fileMenu = new JMenu();
    changePeriodMenuItem = new JMenuItem();
    jSeparator1 = new JPopupMenu.Separator();
    logoutMenuItem = new JMenuItem();
    jSeparator4 = new JPopupMenu.Separator();
    changePasswordMenuItem = new JMenuItem();
    jSeparator5 = new JPopupMenu.Separator();
    systemMenu = new JMenu();
    userAccountMenuItem = new JMenuItem();
    accessGroupMenuItem = new JMenuItem();
    seriesMenuItem = new JMenuItem();
    systemLogsMenuItem = new JMenuItem();
    exitMenuItem = new JMenuItem();
    jMenu4 = new JMenu();
    employeeMenuItem = new JMenuItem();
    employeeMenuItem1 = new JMenuItem();
    documentsMenuItem = new JMenuItem();
    jMenu6 = new JMenu();
    dtrEntryMenuItem = new JMenuItem();
    logUploadMenuItem = new JMenuItem();
    adjustmentTypeMenuItem2 = new JMenuItem();
    leaveMenuItem = new JMenuItem();
    jMenuItem1 = new JMenuItem();
    jMenu7 = new JMenu();
    generatePayrollMenuItem = new JMenuItem();
    payrollMenuItem = new JMenuItem();
    allowanceMenuItem = new JMenuItem();
    loanEntryMenuItem = new JMenuItem();
    adjustmentMenuItem = new JMenuItem();
    payrollMenuItem1 = new JMenuItem();
    adjustmentMenuItem1 = new JMenuItem();
    jMenu5 = new JMenu();
    jMenu3 = new JMenu();
    branchMenuItem = new JMenuItem();
    positionMenuItem = new JMenuItem();
    positionMenuItem1 = new JMenuItem();
    positionMenuItem2 = new JMenuItem();
    Level_2 = new JMenuItem();
    departmentMenuItem = new JMenuItem();
    bankMenuItem = new JMenuItem();
    reasonForSeparationMenuItem = new JMenuItem();
    equipmentMenuItem = new JMenuItem();
    equipmentMenuItem1 = new JMenuItem();
    jMenu2 = new JMenu();
    generateLeavesMenu = new JMenuItem();
    leavetypeMenuItem = new JMenuItem();
    loanTypeMenuItem = new JMenuItem();
    performanceGroupMenuItem = new JMenuItem();
    performanceMenuItem = new JMenuItem();
    jMenu8 = new JMenu();
    shiftMenuItem = new JMenuItem();
    jMenu1 = new JMenu();
    payrollSettingsMenuItem = new JMenuItem();
    periodMenuItem = new JMenuItem();
    periodMenuItem1 = new JMenuItem();
    holidayMenuItem = new JMenuItem();
    adjustmentTypeMenuItem = new JMenuItem();
    regulatoryMenu = new JMenu();
    sssMenuItem = new JMenuItem();
    philhealthMenuItem = new JMenuItem();
    taxMenuItem = new JMenuItem();
    jMenu9 = new JMenu();
    _201ReportsMenuItem = new JMenuItem();
    benefitsReportsMenuItem = new JMenuItem();
    timekeepingReportsMenuItem = new JMenuItem();
    payrollReportsMenuItem = new JMenuItem();
    payrollReportsMenuItem1 = new JMenuItem();
    settingsMenu = new JMenu();
    skinsMenu = new JMenu();
    nimbusRadioButtonMenuItem = new JRadioButtonMenuItem();
    WindowsRadioButtonMenuItem = new JRadioButtonMenuItem();
    jRadioButtonMenuItem1 = new JRadioButtonMenuItem();
    mintRadioButtonMenuItem = new JRadioButtonMenuItem();
    alwaysOnTopMenuItem = new JCheckBoxMenuItem();
    helpMenu = new JMenu();
    aboutMenuItem = new JMenuItem();
    websiteMenuItem = new JMenuItem();

    // The READ_WRITE combo binding fills periodCombo with the Period objects from periodList. The
    // combo's selected item is therefore a Period, which changePeriod casts back.
    JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, periodList, periodCombo, "periodComboElements");
    jComboBoxBinding.setSourceNullValue(null);
    jComboBoxBinding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(jComboBoxBinding);

    // Closing the main window ends the JVM, together with every form opened from it.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    // Pressing and dragging on the frame body moves the window; the press records point and each
    // drag shifts the frame by the pointer's travel.
    addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
    {
      @Override
      public void mouseDragged(java.awt.event.MouseEvent evt)
      {
        formMouseDragged(evt);
      }
    });
    addMouseListener(new java.awt.event.MouseAdapter()
    {
      @Override
      public void mousePressed(java.awt.event.MouseEvent evt)
      {
        formMousePressed(evt);
      }
    });

    statusPanel.setFont(new java.awt.Font("sansserif", 0, 10));

    // login replaces this text with the user code and user once a login succeeds.
    userLabel.setText("Not logged in");
    userLabel.setVerticalTextPosition(SwingConstants.TOP);

    GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
    statusPanel.setLayout(statusPanelLayout);
    statusPanelLayout.setHorizontalGroup(
      statusPanelLayout.createParallelGroup(Alignment.LEADING)
      .addComponent(userLabel, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
    );
    statusPanelLayout.setVerticalGroup(
      statusPanelLayout.createParallelGroup(Alignment.LEADING)
      .addGroup(statusPanelLayout.createSequentialGroup()
        .addComponent(userLabel)
        .addGap(0, 0, Short.MAX_VALUE))
    );

    // Lays the top-level menus out as a two-column grid inside a 300 by 120 bar, so the eight
    // menus form four rows instead of a single strip.
    menuBar.setLayout(new GridLayout(0, 2));
    menuBar.setBorder(BorderFactory.createEtchedBorder());
    menuBar.setPreferredSize(new Dimension(300, 120));

    fileMenu.setText("File");

    changePeriodMenuItem.setText("Change Period");
    changePeriodMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        changePeriodMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(changePeriodMenuItem);
    fileMenu.add(jSeparator1);

    logoutMenuItem.setText("Logout");
    logoutMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        logoutMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(logoutMenuItem);
    fileMenu.add(jSeparator4);

    changePasswordMenuItem.setText("Change Password");
    changePasswordMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        changePasswordMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(changePasswordMenuItem);
    fileMenu.add(jSeparator5);

    systemMenu.setText("System");

    userAccountMenuItem.setText("User Account");
    userAccountMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        userAccountMenuItemActionPerformed(evt);
      }
    });
    systemMenu.add(userAccountMenuItem);

    accessGroupMenuItem.setText("Access Group");
    accessGroupMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        accessGroupMenuItemActionPerformed(evt);
      }
    });
    systemMenu.add(accessGroupMenuItem);

    seriesMenuItem.setText("Series");
    seriesMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        seriesMenuItemActionPerformed(evt);
      }
    });
    systemMenu.add(seriesMenuItem);

    fileMenu.add(systemMenu);

    systemLogsMenuItem.setText("System Logs");
    systemLogsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        systemLogsMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(systemLogsMenuItem);

    exitMenuItem.setMnemonic('x');
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        exitMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(exitMenuItem);

    menuBar.add(fileMenu);

    jMenu4.setText("201");

    employeeMenuItem.setText("Employee (Agency)");
    employeeMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        employeeMenuItemActionPerformed(evt);
      }
    });
    jMenu4.add(employeeMenuItem);

    employeeMenuItem1.setText("Employee (Direct)");
    employeeMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        employeeMenuItem1ActionPerformed(evt);
      }
    });
    jMenu4.add(employeeMenuItem1);

    documentsMenuItem.setText("Document");
    documentsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        documentsMenuItemActionPerformed(evt);
      }
    });
    jMenu4.add(documentsMenuItem);

    menuBar.add(jMenu4);

    jMenu6.setText("Time Keeping");

    dtrEntryMenuItem.setText("Dtr Entry");
    dtrEntryMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        dtrEntryMenuItemActionPerformed(evt);
      }
    });
    jMenu6.add(dtrEntryMenuItem);

    logUploadMenuItem.setText("Log Upload");
    logUploadMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        logUploadMenuItemActionPerformed(evt);
      }
    });
    jMenu6.add(logUploadMenuItem);

    adjustmentTypeMenuItem2.setText("Overtime");
    adjustmentTypeMenuItem2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        adjustmentTypeMenuItem2ActionPerformed(evt);
      }
    });
    jMenu6.add(adjustmentTypeMenuItem2);

    leaveMenuItem.setText("Leaves");
    leaveMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        leaveMenuItemActionPerformed(evt);
      }
    });
    jMenu6.add(leaveMenuItem);

    jMenuItem1.setText("Employee Shift Updating");
    jMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jMenuItem1ActionPerformed(evt);
      }
    });
    jMenu6.add(jMenuItem1);

    menuBar.add(jMenu6);

    jMenu7.setText("Payroll");

    generatePayrollMenuItem.setText("Generate Payroll");
    generatePayrollMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        generatePayrollMenuItemActionPerformed(evt);
      }
    });
    jMenu7.add(generatePayrollMenuItem);

    payrollMenuItem.setText("Payroll");
    payrollMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        payrollMenuItemActionPerformed(evt);
      }
    });
    jMenu7.add(payrollMenuItem);

    allowanceMenuItem.setText("Allowance");
    allowanceMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        allowanceMenuItemActionPerformed(evt);
      }
    });
    jMenu7.add(allowanceMenuItem);

    loanEntryMenuItem.setText("Loan Entry");
    loanEntryMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        loanEntryMenuItemActionPerformed(evt);
      }
    });
    jMenu7.add(loanEntryMenuItem);

    adjustmentMenuItem.setText("Salary Adjustment Entry");
    adjustmentMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        adjustmentMenuItemActionPerformed(evt);
      }
    });
    jMenu7.add(adjustmentMenuItem);

    payrollMenuItem1.setText("Last Pay");
    payrollMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        payrollMenuItem1ActionPerformed(evt);
      }
    });
    jMenu7.add(payrollMenuItem1);

    adjustmentMenuItem1.setText("Job Ticketing");
    adjustmentMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        adjustmentMenuItem1ActionPerformed(evt);
      }
    });
    jMenu7.add(adjustmentMenuItem1);

    menuBar.add(jMenu7);

    jMenu5.setText("Maintenance");

    jMenu3.setText("201");

    branchMenuItem.setText("Branch");
    branchMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        branchMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(branchMenuItem);

    positionMenuItem.setText("Position");
    positionMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        positionMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(positionMenuItem);

    positionMenuItem1.setText("Division");
    positionMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        positionMenuItem1ActionPerformed(evt);
      }
    });
    jMenu3.add(positionMenuItem1);

    positionMenuItem2.setText("Cost Center");
    positionMenuItem2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        positionMenuItem2ActionPerformed(evt);
      }
    });
    jMenu3.add(positionMenuItem2);

    Level_2.setText("Level");
    Level_2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        LevelActionPerformed(evt);
      }
    });
    jMenu3.add(Level_2);

    departmentMenuItem.setText("Department");
    departmentMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        departmentMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(departmentMenuItem);

    bankMenuItem.setText("Bank");
    bankMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        bankMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(bankMenuItem);

    reasonForSeparationMenuItem.setText("Reason for Separation");
    reasonForSeparationMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        reasonForSeparationMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(reasonForSeparationMenuItem);

    equipmentMenuItem.setText("Company");
    equipmentMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        equipmentMenuItemActionPerformed(evt);
      }
    });
    jMenu3.add(equipmentMenuItem);

    equipmentMenuItem1.setText("Policy");
    equipmentMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        equipmentMenuItem1ActionPerformed(evt);
      }
    });
    jMenu3.add(equipmentMenuItem1);

    jMenu5.add(jMenu3);

    jMenu2.setText("Benefits");

    generateLeavesMenu.setText("Leave Credit Update");
    generateLeavesMenu.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        generateLeavesMenuActionPerformed(evt);
      }
    });
    jMenu2.add(generateLeavesMenu);

    leavetypeMenuItem.setText("Leave Type");
    leavetypeMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        leavetypeMenuItemActionPerformed(evt);
      }
    });
    jMenu2.add(leavetypeMenuItem);

    loanTypeMenuItem.setText("Loan Type");
    loanTypeMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        loanTypeMenuItemActionPerformed(evt);
      }
    });
    jMenu2.add(loanTypeMenuItem);

    performanceGroupMenuItem.setText("Performance Group");
    performanceGroupMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        performanceGroupMenuItemActionPerformed(evt);
      }
    });
    jMenu2.add(performanceGroupMenuItem);

    performanceMenuItem.setText("Performance");
    performanceMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        performanceMenuItemActionPerformed(evt);
      }
    });
    jMenu2.add(performanceMenuItem);

    jMenu5.add(jMenu2);

    jMenu8.setText("Time Keeping");

    shiftMenuItem.setText("Shift");
    shiftMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        shiftMenuItemActionPerformed(evt);
      }
    });
    jMenu8.add(shiftMenuItem);

    jMenu5.add(jMenu8);

    jMenu1.setText("Payroll");

    payrollSettingsMenuItem.setText("Payroll Settings");
    payrollSettingsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        payrollSettingsMenuItemActionPerformed(evt);
      }
    });
    jMenu1.add(payrollSettingsMenuItem);

    periodMenuItem.setText("Period(Direct)");
    periodMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        periodMenuItemActionPerformed(evt);
      }
    });
    jMenu1.add(periodMenuItem);

    periodMenuItem1.setText("Period(Agency)");
    periodMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        periodMenuItem1ActionPerformed(evt);
      }
    });
    jMenu1.add(periodMenuItem1);

    holidayMenuItem.setText("Holiday");
    holidayMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        holidayMenuItemActionPerformed(evt);
      }
    });
    jMenu1.add(holidayMenuItem);

    adjustmentTypeMenuItem.setText("Adjustment Type");
    adjustmentTypeMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        adjustmentTypeMenuItemActionPerformed(evt);
      }
    });
    jMenu1.add(adjustmentTypeMenuItem);

    jMenu5.add(jMenu1);

    regulatoryMenu.setText("Regulatory");

    sssMenuItem.setText("SSS");
    sssMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        sssMenuItemActionPerformed(evt);
      }
    });
    regulatoryMenu.add(sssMenuItem);

    philhealthMenuItem.setText("Philhealth");
    philhealthMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        philhealthMenuItemActionPerformed(evt);
      }
    });
    regulatoryMenu.add(philhealthMenuItem);

    taxMenuItem.setText("Tax");
    taxMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        taxMenuItemActionPerformed(evt);
      }
    });
    regulatoryMenu.add(taxMenuItem);

    jMenu5.add(regulatoryMenu);

    menuBar.add(jMenu5);

    jMenu9.setText("Reports");

    _201ReportsMenuItem.setText("201 Reports");
    _201ReportsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        _201ReportsMenuItemActionPerformed(evt);
      }
    });
    jMenu9.add(_201ReportsMenuItem);

    benefitsReportsMenuItem.setText("Benefits Reports");
    benefitsReportsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        benefitsReportsMenuItemActionPerformed(evt);
      }
    });
    jMenu9.add(benefitsReportsMenuItem);

    timekeepingReportsMenuItem.setText("Time Keeping Reports");
    // The explicit action command keeps "Timekeeping Reports" as the rights key and form title,
    // while the label reads "Time Keeping Reports".
    timekeepingReportsMenuItem.setActionCommand("Timekeeping Reports");
    timekeepingReportsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        timekeepingReportsMenuItemActionPerformed(evt);
      }
    });
    jMenu9.add(timekeepingReportsMenuItem);

    payrollReportsMenuItem.setText("Payroll Reports");
    payrollReportsMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        payrollReportsMenuItemActionPerformed(evt);
      }
    });
    jMenu9.add(payrollReportsMenuItem);

    payrollReportsMenuItem1.setText("Bank Transmittal");
    // The action command of the Bank Transmittal item is "Payroll Reports". setMenuEnabled
    // therefore checks the Payroll Reports view right for it, and the MetroDownload form it opens
    // is titled "Payroll Reports".
    payrollReportsMenuItem1.setActionCommand("Payroll Reports");
    payrollReportsMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        payrollReportsMenuItem1ActionPerformed(evt);
      }
    });
    jMenu9.add(payrollReportsMenuItem1);

    menuBar.add(jMenu9);

    settingsMenu.setText("Settings");

    skinsMenu.setText("Skins");

    // All four skin items share one ButtonGroup and the skinChanged handler, which reads the label
    // of the clicked item.
    skinsButtonGroup.add(nimbusRadioButtonMenuItem);
    nimbusRadioButtonMenuItem.setText("Nimbus");
    nimbusRadioButtonMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        skinChanged(evt);
      }
    });
    skinsMenu.add(nimbusRadioButtonMenuItem);

    skinsButtonGroup.add(WindowsRadioButtonMenuItem);
    WindowsRadioButtonMenuItem.setText("Windows");
    WindowsRadioButtonMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        skinChanged(evt);
      }
    });
    skinsMenu.add(WindowsRadioButtonMenuItem);

    skinsButtonGroup.add(jRadioButtonMenuItem1);
    // Graphite starts selected to match the look and feel that main installs before the frame
    // exists.
    jRadioButtonMenuItem1.setSelected(true);
    jRadioButtonMenuItem1.setText("Graphite");
    jRadioButtonMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        skinChanged(evt);
      }
    });
    skinsMenu.add(jRadioButtonMenuItem1);

    skinsButtonGroup.add(mintRadioButtonMenuItem);
    mintRadioButtonMenuItem.setText("Mint");
    mintRadioButtonMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        skinChanged(evt);
      }
    });
    skinsMenu.add(mintRadioButtonMenuItem);

    settingsMenu.add(skinsMenu);

    alwaysOnTopMenuItem.setText("Always on Top");

    // Two-way binding between the frame's alwaysOnTop property and the check item. Ticking the
    // item pins the frame above other windows without any action listener.
    Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${alwaysOnTop}"), alwaysOnTopMenuItem, BeanProperty.create("selected"));
    bindingGroup.addBinding(binding);

    settingsMenu.add(alwaysOnTopMenuItem);

    menuBar.add(settingsMenu);

    helpMenu.setText("Help");

    aboutMenuItem.setText("About");
    aboutMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        aboutMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(aboutMenuItem);

    websiteMenuItem.setText("Website");
    websiteMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        websiteMenuItemActionPerformed(evt);
      }
    });
    helpMenu.add(websiteMenuItem);

    menuBar.add(helpMenu);

    setJMenuBar(menuBar);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // The content pane holds only the status panel at its preferred size; the menu grid above it
    // gives the frame most of its height.
    layout.setHorizontalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );
    // Bindings start only here, after every binding has been added to the group. pack then sizes
    // the frame from the menu bar's preferred size and the status panel.
    bindingGroup.bind();
    pack();
  }

  //Menu Form Mapping
  private void exitMenuItemActionPerformed(ActionEvent evt)
  {
    // This System is java.lang.System; the entity with the same simple name is written as
    // entity.System.
    System.exit(0);
  }
  /**
   * Logout reopens the login dialog. A successful login replaces the user in LoginInfo and
   * reapplies rights; cancelling exits.
   */
  private void logoutMenuItemActionPerformed(ActionEvent evt)
  {
    login();
  }
  private void userAccountMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(UserMaster.class, evt);
  }
  private void seriesMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(SeriesMaster.class, evt);
  }
  private void accessGroupMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(UsergroupMaster.class, evt);
  }  
  private void changePasswordMenuItemActionPerformed(ActionEvent evt)
  {
    changePassword();
  }
  private void skinChanged(ActionEvent evt)
  {
    // The label carries the "[n] " prefix that loadShortcuts adds, for example "[3] Graphite".
    // That prefix is why setSkin matches by substring.
    setSkin(((JRadioButtonMenuItem)evt.getSource()).getText());
  }
  private void aboutMenuItemActionPerformed(ActionEvent evt)
  {
    showAbout();
  }
  private void websiteMenuItemActionPerformed(ActionEvent evt)
  {
    try
    {
      // A failure to launch the browser surfaces as an IOException, and its message is shown to
      // the user.
      Desktop.getDesktop().browse(URI.create(website));
    }
    catch(IOException e)
    {
      JOptionPane.showMessageDialog(MainMDI.this, e.getMessage());
    }
  }
  /**
   * Stores where inside the frame the button went down, measured from the frame's own origin.
   */
  private void formMousePressed(MouseEvent evt)
  {
    point.x = evt.getX();
    point.y = evt.getY();
  }
  /**
   * Moves the frame by the pointer's travel since the press. Example: frame at (100, 100), press
   * at (10, 5), drag event at (30, 15) gives (100 + 30 - 10, 100 + 15 - 5) = (120, 110). The next
   * event is measured against the same press point, because the frame moved under the pointer.
   */
  private void formMouseDragged(MouseEvent evt)
  {
    Point p = getLocation();
    setLocation(p.x + evt.getX() - point.x, p.y + evt.getY() - point.y);
  }
  private void employeeMenuItemActionPerformed(ActionEvent evt)
  {
    // The Agency and Direct employee items open the same EmployeeMaster class. The FormFunction
    // value selects the constructor that takes that enum and the mode it runs in.
    showMenu(EmployeeMaster.class, evt, EmployeeMaster.FormFunction.AGENT);
  }
  private void payrollMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PayrollEntry.class, evt);
  }
  private void sssMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(SSSMaster.class, evt);
  }
  private void philhealthMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PhilhealthMaster.class, evt);
  }
  private void shiftMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(ShiftMaster.class, evt);
  }
  private void adjustmentTypeMenuItemActionPerformed(ActionEvent evt)
  {
    // Adjustment Type and Loan Type share AdjustmentTypeMaster; the two are told apart only by the
    // FormFunction value passed.
    showMenu(AdjustmentTypeMaster.class, evt, AdjustmentTypeMaster.FormFunction.Adjustment);
  }
  private void periodMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PeriodMaster.class, evt);
  }
  private void logUploadMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(LogUpload.class, evt);
  }
  private void leaveMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(LeaveEntry.class, evt);
  }  
  private void adjustmentMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(SalaryAdjustmentEntry.class, evt);
  }  
  private void taxMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(TaxMaster.class, evt);
  } 
  private void changePeriodMenuItemActionPerformed(ActionEvent evt)
  {
    changePeriod();
  }
  private void holidayMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(HolidayMaster.class, evt);
  }
  private void payrollSettingsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PayrollSettings.class, evt);
  }
  private void leavetypeMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(LeaveTypeMaster.class, evt);
  }
  private void allowanceMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(AllowanceEntry.class, evt);
  }
  private void timekeepingReportsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(TimekeepingReports.class, evt);
  }
  private void payrollReportsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PayrollReports.class, evt);
  }
  private void benefitsReportsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(BenefitsReports.class, evt);
  }
  private void generatePayrollMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(GeneratePayroll.class,evt);
  }
  private void performanceMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PerformanceMaster.class, evt);
  }
  private void performanceGroupMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(PerformanceGroupMaster.class, evt);
  }
  private void _201ReportsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(_201Reports.class, evt);
  }
  private void loanTypeMenuItemActionPerformed(ActionEvent evt)
  {
    // Loan Type reuses AdjustmentTypeMaster in its Loan mode rather than a separate form class.
    showMenu(AdjustmentTypeMaster.class, evt, AdjustmentTypeMaster.FormFunction.Loan);
  }
  private void loanEntryMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(LoanEntry.class, evt);
  }
  private void bankMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(BankMaster.class, evt);
  }
  private void departmentMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(DepartmentMaster.class, evt);
  }
  private void LevelActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(LevelMaster.class, evt);
  }
  private void positionMenuItemActionPerformed(ActionEvent evt)
  {
    // Position, Division and Cost Center all open PositionMaster, each with a different
    // FormFunction.
    showMenu(PositionMaster.class, evt, PositionMaster.FormFunction.Position);
  }  
  private void branchMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(BranchMaster.class, evt);
  }  
  private void documentsMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(DocumentMaster.class, evt);
  }    
  private void reasonForSeparationMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(ReasonMaster.class, evt);
  }
  private void systemLogsMenuItemActionPerformed(ActionEvent evt)
  {
    showMenu(SystemLogs.class, evt);
  }

  private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(EmployeeShiftUpdating2.class, evt);
  }

  /**
   * The Job Ticketing item opens EquipmentUpdating; the constructor hides this item after login.
   */
  private void adjustmentMenuItem1ActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(EquipmentUpdating.class, evt);
  }

  /**
   * The Company item under Maintenance opens EquipmentMaster.
   */
  private void equipmentMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(EquipmentMaster.class, evt);
  }
  private void dtrEntryMenuItemActionPerformed(java.awt.event.ActionEvent evt)
  {
    showMenu(DtrMaster.class, evt);
  }
  /**
   * The Overtime item under Time Keeping opens OvertimeEntry.
   */
  private void adjustmentTypeMenuItem2ActionPerformed(ActionEvent evt)
  {
    showMenu(OvertimeEntry.class, evt);    
  }
  private void employeeMenuItem1ActionPerformed(ActionEvent evt)
  {
    showMenu(EmployeeMaster.class, evt, EmployeeMaster.FormFunction.DIRECT);    
  }
  private void positionMenuItem1ActionPerformed(ActionEvent evt)
  {
    showMenu(PositionMaster.class, evt, PositionMaster.FormFunction.Division);    
  }
  private void positionMenuItem2ActionPerformed(ActionEvent evt)
  {
    showMenu(PositionMaster.class, evt, PositionMaster.FormFunction.Cost);    
  }
  private void payrollMenuItem1ActionPerformed(ActionEvent evt)
  {
    showMenu(LastPayEntry.class, evt);    
  }
  private void periodMenuItem1ActionPerformed(ActionEvent evt)
  {
    showMenu(PeriodMasterAgency.class, evt);    
  }
  /**
   * The Bank Transmittal item opens MetroDownload, titled by its "Payroll Reports" action command.
   */
  private void payrollReportsMenuItem1ActionPerformed(ActionEvent evt)
  {
    showMenu(MetroDownload.class, evt);    
  }
  /**
   * The Leave Credit Update item opens LeaveBasisMaster.
   */
  private void generateLeavesMenuActionPerformed(ActionEvent evt)
  {
    showMenu(LeaveBasisMaster.class, evt);
  }

  private void equipmentMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
    // The Policy item under Maintenance opens PolicyMaster with its no-argument constructor.
    showMenu(PolicyMaster.class, evt);
  }

  /**
   * First installs the Graphite look and feel on the event dispatch thread and waits for that to
   * finish. The frame queued next is therefore created under Graphite. If Graphite is unsupported,
   * the exception is ignored and Swing's default stays.
   */
  public static void main(String[] args) throws InterruptedException, InvocationTargetException
  {
    SwingUtilities.invokeAndWait(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            UIManager.setLookAndFeel(new GraphiteLookAndFeel());
          }
          catch (UnsupportedLookAndFeelException e) { }
      }
    });
    
    // Building the frame is queued as a separate event, so it runs after the look-and-feel task
    // has completed.
    EventQueue.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // The constructor runs the version check and the login dialog before the frame is visible,
        // so the main window appears only after a successful login.
        MainMDI main = new MainMDI();
        main.setVisible(true);
        // Centering runs after setVisible and uses the size that pack gave the frame.
        main.setLocationRelativeTo(null);        
      }
    });
  }
  
  /**
   * Switches the look and feel by substring match on a menu label. The JTattoo checks run first.
   * The loop then tries each installed look and feel whose name appears in the label, such as
   * Nimbus, or Windows where the platform installs it, and stops at the first match. A label that
   * matches nothing leaves the current look and feel but still refreshes the tree.
   */
  private void setSkin(String skin)
  {
    try
    {
      if(skin.contains("Graphite"))
      {
        UIManager.setLookAndFeel(new GraphiteLookAndFeel());
      }
      if(skin.contains("Noire"))
      {
        UIManager.setLookAndFeel(new NoireLookAndFeel());
      }
      if(skin.contains("Smart"))
      {        
        UIManager.setLookAndFeel(new SmartLookAndFeel());
      }
      if(skin.contains("Texture"))
      {
        UIManager.setLookAndFeel(new TextureLookAndFeel());
      }
      if(skin.contains("Mint"))
      {
        UIManager.setLookAndFeel(new MintLookAndFeel());
      } 
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) 
      {
        if (skin.contains(info.getName())) 
        {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
      // Components that already exist keep their old UI delegates until this call refreshes this
      // frame's component tree.
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch (ClassNotFoundException ex)
    {
      Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (InstantiationException ex)
    {
      Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (IllegalAccessException ex)
    {
      Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (UnsupportedLookAndFeelException ex)
    {
      Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
  
  /**
   * Sets the icon of the first frame that Frame.getFrames() reports, loading it from
   * images/vade.png. The constructor loads its icon from form/vade.png instead.
   */
  private void setImage()
  {
    URL url = ClassLoader.getSystemResource("images/vade.png");
    Toolkit kit = Toolkit.getDefaultToolkit();
    Image img = kit.createImage(url);
    getFrames()[0].setIconImage(img);
  }
  
  /**
   * Reconciles the schema version stored in the database with version. Both become integers by
   * dropping the dot: "1.17" gives 117 and "1.32" gives 132. A lower stored value runs the schema
   * steps it needs and then stores the program version. A higher stored value sends the user to
   * the website and exits.
   */
  private void checkVer()
  {
    // A fresh database has no System row. One is created at "1.00" (100) and added to systemList,
    // which makes every guarded upgrade step below apply.
    if(systemList.isEmpty())
    {
      entityManager.getTransaction().begin();
      entity.System s = new entity.System(true);
      s.setVersion("1.00");
      systemList.add(s);
      entityManager.persist(s);
      entityManager.getTransaction().commit();
    }
        
    // A stored version containing anything other than digits and dots throws NumberFormatException
    // here and aborts construction.
    int dbVer   = Integer.parseInt(systemList.get(0).getVersion().replace(".", ""));
    int progVer = Integer.parseInt(version.replace(".", ""));
    
    if(progVer > dbVer)
    {
      // A single transaction wraps the schema steps and the version write; the write is flushed at
      // the commit below.
      entityManager.getTransaction().begin();
      
      // Each step is guarded by the version that needs it. A database below 118 gets the Graveyard
      // column on the shift table; one at 118 or above skips it. Example: stored "1.17" gives 117,
      // so the column is added; stored "1.20" gives 120, so only the version moves.
      if(dbVer < 118)
      {
        // Raw JDBC is used here because ALTER TABLE is DDL, which JPQL cannot express.
        Connection conn = entityManager.unwrap(Connection.class);
        
        try
        {
          Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
          StringBuilder sb = new StringBuilder();
          
          sb.append("ALTER TABLE `shift` ");
          sb.append("ADD COLUMN `Graveyard` BIT NULL AFTER `Out2`");
          
          stmt.executeUpdate(sb.toString());
          
          systemList.get(0).setVersion(version);
        }
        catch(SQLException ex)
        {
          JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
        }
      }
      
      // Set here as well, so the version advances on every upgrade path, including when the
      // guarded step is skipped.
      systemList.get(0).setVersion(version);
      
      entityManager.getTransaction().commit();
      
      JOptionPane.showMessageDialog(this, "Successfully updated to version "+ version);
    }
    else if(dbVer != progVer)
    {
      // Reached only when the stored version is higher than the program's. The user is told, the
      // website opens, and the program then exits.
      JOptionPane.showMessageDialog(this, "Current installed version is "+ version +". Newer version is required to proceed. Redirecting to download site.");
      
      try
      {
        Desktop.getDesktop().browse(URI.create(website));
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(this, e.getMessage());
      }
      // doClick runs exitMenuItemActionPerformed, which calls System.exit, so the constructor
      // never reaches login.
      exitMenuItem.doClick();
    }
  }
  
  /**
   * Prefixes each menu entry, up to three levels deep, with its position as "[n] " and sets the
   * first digit of n as its mnemonic. Each numbered entry is added to menuItems. Separators are
   * not JMenuItems, so they use no number. In File this yields [1] Change Period, [2] Logout, [3]
   * Change Password, [4] System, [5] System Logs and [6] Exit, and inside System [1] User Account,
   * [2] Access Group, [3] Series.
   */
  private void loadShortcuts()
  {
    // Each depth has its own counter. count3 restarts for each submenu and count2 for each
    // top-level menu, while count1 runs across the whole bar.
    Integer count3 = 1, count2 = 1, count1 = 1;
    
    for(Component level1: menuBar.getComponents())
    {
      if(level1 instanceof JMenu)
      {
        for(Component level2: ((JMenu)level1).getMenuComponents())
        {
          if(level2 instanceof JMenu)
          {
            // The children of a submenu are numbered before the submenu itself gets its own prefix
            // in the level2 step below.
            for(Component level3: ((JMenu)level2).getMenuComponents())
            {
              if(level3 instanceof JMenuItem || level3 instanceof JMenu)
              {
                // An item with no explicit action command reports its label as the command. The
                // command is therefore read before the label changes and then set explicitly. This
                // keeps commands such as "Exit" free of the "[6] " prefix for form titles and
                // rights checks.
                String actionCommand = ((JMenuItem)level3).getActionCommand();
                
                ((JMenuItem)level3).setText("[" + count3 + "] " + ((JMenuItem)level3).getText());
                ((JMenuItem)level3).setMnemonic(count3.toString().charAt(0));
                ((JMenuItem)level3).setActionCommand(actionCommand);
                menuItems.add(((JMenuItem)level3));
                
                // Only the first digit becomes the mnemonic. Policy, the tenth entry under
                // Maintenance > 201, is labelled [10] and gets mnemonic '1', the same as Branch.
                count3++;
              }
            }
            count3 = 1;
          }
          
          // This test also matches the submenus themselves, since JMenu extends JMenuItem. A
          // submenu such as Maintenance > 201 therefore gets a number among its siblings after its
          // own children were numbered.
          if(level2 instanceof JMenuItem || level2 instanceof JMenu)
          {
            String actionCommand = ((JMenuItem)level2).getActionCommand();
            
            ((JMenuItem)level2).setText("[" + count2 + "] " + ((JMenuItem)level2).getText());
            ((JMenuItem)level2).setMnemonic(count2.toString().charAt(0));
            ((JMenuItem)level2).setActionCommand(actionCommand);
            menuItems.add(((JMenuItem)level2));            
            
            count2++;
          }
        }
        count2 = 1;
      }
      
      // Top-level menus are numbered after their contents: File becomes [1] File and Help becomes
      // [8] Help.
      if(level1 instanceof JMenuItem || level1 instanceof JMenu)
      {
        String actionCommand = ((JMenuItem)level1).getActionCommand();
        
        ((JMenuItem)level1).setText("[" + count1 + "] " + ((JMenuItem)level1).getText());
        ((JMenuItem)level1).setMnemonic(count1.toString().charAt(0));
        ((JMenuItem)level1).setActionCommand(actionCommand);
        menuItems.add(((JMenuItem)level1));            
        
        count1++;
      }
    }
  }
  
  /**
   * Public entry point for opening a form through its no-argument constructor, titled by the
   * action command of the event.
   */
  public void showMenu(Class formClass, ActionEvent evt)
  {
    showMenu(formClass, evt, null);
  }
  
  /**
   * Creates formClass by reflection and shows it at the screen's top-left corner. It titles the
   * form with the item's action command, for example "Loan Entry" rather than "[4] Loan Entry".
   * The class must extend BaseForm. It needs a public constructor that takes exactly the runtime
   * class of arg, or a public no-argument one when arg is null. The listed reflection failures
   * appear in a message dialog, and the cursor is then reset.
   */
  private void showMenu(Class formClass, ActionEvent evt, Object arg)
  {
    //set cursor wait
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    try
    {      
      //pass the form function to the constructor when one is given
      final BaseForm newForm;
      if(arg != null)
      {
        // getConstructor matches parameter types exactly. An enum constant such as
        // PositionMaster.FormFunction.Division therefore finds the constructor declared with that
        // enum type.
        newForm = (BaseForm)formClass.getConstructor(arg.getClass()).newInstance(arg);
      }
      else
      {
        newForm = (BaseForm)formClass.newInstance();
      }
      newForm.setVisible(true);
      newForm.setBaseTitle(evt.getActionCommand());
      newForm.setLocation(0, 0);

      // The item joins windowButtonGroup already selected, which deselects the item of the form
      // opened or activated before it.
      final JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(newForm.getBaseTitle());
      windowButtonGroup.add(menuItem);
      menuItem.setSelected(true);

      // Choosing the item selects it again and moves focus to its form.
      menuItem.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          menuItem.setSelected(true);
          newForm.requestFocus();
        }
      });

      // Keeps the group in step with the window. Activating the form marks its item, and closing
      // the form removes the item from the group.
      newForm.addWindowListener(new WindowAdapter()
      {
        @Override
        public void windowClosing(WindowEvent evt)
        {
          windowButtonGroup.remove(menuItem);
        }

        @Override
        public void windowActivated(WindowEvent evt)
        {
          menuItem.setSelected(true);
        }
      });
    }
    catch (InstantiationException ex)
    {
      JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
    }
    catch (IllegalAccessException ex)
    {
      JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
    }
    catch (IllegalArgumentException ex)
    {
      JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
    }
    catch (InvocationTargetException ex)
    {
      JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
    }
    catch (NoSuchMethodException ex)
    {
      JOptionPane.showMessageDialog(MainMDI.this, ex.getMessage());
    }

    //set cursor default
    setCursor(Cursor.getDefaultCursor());
  }
  
  /**
   * Applies the logged-in user's rights. Every top-level menu follows val. When val is true, each
   * numbered item other than submenus, radio items and the exempt commands is enabled only if
   * LoginInfo grants "<action command> - View". When val is false, items keep their states and are
   * reachable only through their menus, which are disabled.
   */
  public final void setMenuEnabled(boolean val)
  {
    for(int i=0;i<menuBar.getMenuCount();i++)
    {
      menuBar.getMenu(i).setEnabled(val);
    }
    
    if(val)
    {
      for(int i=0;i<menuItems.size();i++)
      {
        //ignore jmenu, period and logout menus
        if(!(menuItems.get(i) instanceof JMenu) && 
                !(menuItems.get(i) instanceof JRadioButtonMenuItem) &&
                !menuItems.get(i).getActionCommand().contains("Change Period") &&
                !menuItems.get(i).getActionCommand().contains("Logout") &&
                !menuItems.get(i).getActionCommand().contains("Exit") && 
                !menuItems.get(i).getActionCommand().contains("Change Password") &&
                !menuItems.get(i).getActionCommand().contains("About") && 
                !menuItems.get(i).getActionCommand().contains("Website") &&
                !menuItems.get(i).getActionCommand().contains("Upload Payroll") && 
                !menuItems.get(i).getActionCommand().contains("Always on Top"))
        {
          // Example: the Loan Entry item asks for "Loan Entry - View", and the Bank Transmittal
          // item, whose command is "Payroll Reports", asks for "Payroll Reports - View". Always on
          // Top is a check item, not a radio item, so it needs its own exemption by command.
          if(LoginInfo.hasRights(menuItems.get(i).getActionCommand() +" - View"))
          {
            menuItems.get(i).setEnabled(true);
          }
          else
          {
            menuItems.get(i).setEnabled(false);
          }
        }
      }
    }
  }
  
  /**
   * Shows a modal login dialog and repeats, by recursion, until a valid active user signs in.
   * Cancelling or closing the dialog exits the application. On success the user goes to LoginInfo,
   * menu rights are applied, and the status label shows the user code and the user's string form.
   */
  private void login()
  {
    final JTextField userField = new JTextField();
    JPasswordField passwordField = new JPasswordField();
    JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter User Name: "), userField, new JLabel("Enter Password: "), passwordField}, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    JDialog dialog = jop.createDialog("Login");
    
    dialog.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentShown(ComponentEvent e)
      {
        // Focus is requested from a later event, so it runs after the dialog has finished showing
        // and setting its own initial focus, leaving the caret in the user name field.
        SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run() {
              userField.requestFocusInWindow();
          }
        });
      }
    });
    // The dialog is modal, so this call blocks until it closes; only then is getValue read.
    dialog.setVisible(true);
    
    // getValue is null when the dialog is closed without a button, and an Integer when a button
    // was pressed; equals compares that Integer by value.
    if(jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION))
    {
      // The user name is the User primary key; an unknown name returns null and is reported as an
      // invalid user.
      User u = entityManager.find(User.class, userField.getText());
      
      // Any status other than 'I' may go on to the password check.
      if(u != null && u.getStatus() != 'I')
      {
        // refresh reloads the row from the database, so the password checked is the stored one
        // even if the cached entity is stale.
        entityManager.refresh(u);
        String password = new String(passwordField.getPassword());
        if(u.checkPassword(password))
        {
          //a password still stored as plain text is stored hashed from this login on
          if(!u.isPasswordHashed())
          {
            entityManager.getTransaction().begin();
            u.setPassword(User.hashPassword(password, null));
            entityManager.getTransaction().commit();
          }
          // LoginInfo must hold the user before setMenuEnabled runs, because the rights checks
          // read it.
          LoginInfo.setUser(u, entityManager);
          setMenuEnabled(true);
          userLabel.setText(u.getUserCode() +" - "+ u.toString());
        }
        else
        {
          JOptionPane.showMessageDialog(this, "Invalid Password.");
          // Each failed attempt shows a message and starts a new login call; the outer call
          // returns once the inner one finishes.
          login();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Invalid User.");
        login();
      }
    }
    else
    {
      // Cancelling or closing exits through the Exit item, both at startup and after Logout.
      exitMenuItem.doClick();
    }
  }
  
  /**
   * Asks for the old password and then the new one twice. The new password needs at least 6
   * characters, and both entries must match. Cancelling does nothing, and each failed check only
   * shows a message without changing anything.
   */
  private void changePassword()
  {
    final JPasswordField jpf1 = new JPasswordField();
    final JPasswordField jpf2 = new JPasswordField();
    final JPasswordField jpf3 = new JPasswordField();
    JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Old Password: "), jpf1, new JLabel("Enter New Password: "), jpf2, new JLabel("Verify New Password: "), jpf3}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    JDialog dialog = jop.createDialog("Password:");
    
    dialog.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentShown(ComponentEvent e)
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run() {
              jpf1.requestFocusInWindow();
          }
        });
      }
    });
    dialog.setVisible(true);
    
    if(jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION))
    {
      // merge returns the managed copy of the user that LoginInfo holds, so the changes made
      // inside the transaction below are written at commit.
      User u = entityManager.merge(LoginInfo.getUser());
      
      String oldPassword = new String(jpf1.getPassword());
      
      if(u.checkPassword(oldPassword))
      {
        String newPassword1 = new String(jpf2.getPassword());
        
        // Lengths of 6 or more pass: a 5-character password is rejected and a 6-character one
        // accepted.
        if(!(newPassword1.length() < 6))
        {
          String newPassword2 = new String(jpf3.getPassword());

          if(newPassword1.equals(newPassword2))
          {
            // The password is hashed before it is stored, the same way login stores a password on
            // first use.
            entityManager.getTransaction().begin();
            u.update();
            u.setPassword(User.hashPassword(newPassword1, null));
            // LoginInfo receives the managed instance, so later rights checks and edits see the
            // updated user.
            LoginInfo.setUser(u, entityManager);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Password successfully changed.");
          }
          else
          {
            JOptionPane.showMessageDialog(this, "Passwords did not match.");
          }
        }
        else
        {
          JOptionPane.showMessageDialog(this, u.msgStringMustBeAtLeast("New Password", "6"));
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, "Invalid Password.");
      }
    }
  }
  
  /**
   * Builds a message dialog from labels: the company icon and name from Variables.getSettings(),
   * then the program title, version and website, then the vendor's contact block. Nothing is read
   * back from the dialog.
   */
  private void showAbout()
  {
    Icon iconVade = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/vade.png")));
    // Requires Variables.getSettings() to return a settings object, because its icon and name are
    // read unconditionally.
    Icon iconCompany = Variables.getSettings().getImageIcon();
    
    JOptionPane jop = new JOptionPane(new Object[]{
              new JLabel(iconCompany), 
              new JLabel(Variables.getSettings().getCompanyName()), 
              new JLabel(title), 
              new JLabel("Version " + version), 
              new JLabel(website), 
              new JLabel(" "), 
              new JLabel(iconVade), 
              new JLabel(" "), 
              new JLabel("Sample Software Co."),
              new JLabel("555 0100 (Cebu)"), 
              new JLabel("(02) 5550100 (Manila)"),
              new JLabel("support@software.example")});
    JDialog dialog = jop.createDialog("About");
    dialog.setVisible(true);
  }
  
  /**
   * Lets the user pick the current period from periodCombo. The choice is saved in Variables, for
   * other forms, and in the first Settings row.
   */
  private void changePeriod()
  {
    // The shared combo is placed inside the option pane, so its selection stays in place between
    // calls.
    JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Select Period: "), periodCombo}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    JDialog dialog  = jop.createDialog("Change Period");
    
    dialog.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentShown(ComponentEvent e)
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          @Override
          public void run() {
            periodCombo.requestFocusInWindow();
            // Preselection happens after the dialog shows and uses the stored current period.
            // Because the combo is not editable, an object not found among its items leaves the
            // selection unchanged.
            periodCombo.setSelectedItem(settingsList.get(0).getCurrentPeriod());
          }
        });
      }
    });
    dialog.setVisible(true);
    
    // Cancelling or closing the dialog changes nothing, even if the user moved the combo
    // selection.
    if(jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION))
    {
      // The selected Period is looked up again by its ID through the entity manager, so Variables
      // receives the managed instance.
      Variables.setCurrentPeriod(entityManager.find(Period.class, ((Period)periodCombo.getSelectedItem()).getPeriodID()));
      
      // Only the first Settings row stores the current period; the transaction writes it at
      // commit.
      entityManager.getTransaction().begin();
      settingsList.get(0).setCurrentPeriod(Variables.getCurrentPeriod());
      entityManager.getTransaction().commit();
    }
  }

  private void uploadLeaves()
  {
    
  }
}
