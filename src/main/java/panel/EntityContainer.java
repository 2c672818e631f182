/*
 * Holds one current instance of each of many entity types as bean properties, so Swing panels can
 * bind to them by name, as EmployeePanel3 does with the expression ${employee}. Every setter
 * stores the new value and then fires a property change event through one shared
 * PropertyChangeSupport, carrying the property name and the old and new values. Listeners added
 * through addPropertyChangeListener receive events for every property. The properties are
 * independent of one another, so setting one never touches another.
 */
package panel;

import entity.Adjustmenttype;
import entity.Bank;
import entity.Branch;
import entity.Company;
import entity.Contract;
import entity.Department;
import entity.Document;
import entity.Dtr;
import entity.Employee;
import entity.Employeebeneficiary;
import entity.Employeefingerprint;
import entity.Employeeimage;
import entity.Employeeleave;
import entity.Employeemedical;
import entity.Employeemovement;
import entity.Employeetraining;
import entity.History;
import entity.Holiday;
import entity.Leavebasis;
import entity.Leaves;
import entity.Leavetype;
import entity.Level;
import entity.Log;
import entity.Payroll;
import entity.Payrollhours;
import entity.Performance;
import entity.Performancegroup;
import entity.Period;
import entity.Philhealthtable;
import entity.Policy;
import entity.Position;
import entity.Reason;
import entity.Section;
import entity.Series;
import entity.Settings;
import entity.Shift;
import entity.Shiftgroup;
import entity.Ssstable;
import entity.Taxbracket;
import entity.Taxtable;
import entity.User;
import entity.Usergroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EntityContainer {

    /**
     * Property change events
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Every field starts out null, so each getter returns null until the matching setter has been
     * called. Bindings that read a property before it is set must cope with null.
     */
    private Adjustmenttype adjustmenttype;
    private Bank bank;
    private Branch branch;
    private Company company;
    private Contract contract;
    private Department department;
    private Document document;
    private Dtr dtr;
    /**
     * This property is read and written by EmployeePanel3, both directly and through its
     * read-write binding to the payroll subpanel.
     */
    private Employee employee;
    private Employeeimage employeeimage;
    private Employeebeneficiary employeebeneficiary;
    private Employeefingerprint employeefingerprint;
    private Employeeleave employeeleave;
    private Employeemovement employeemovement;
    private Employeemedical employeemedical;
    private Employeetraining employeetraining;
    private Holiday holiday;
    private History history;
    /**
     * The field and its property are named "leave" although the type is Leaves. Binding
     * expressions must use ${leave}, because that is the name the setter fires.
     */
    private Leaves leave;
    private Leavebasis leavebasis;
    private Leavetype leavetype;
    private Level level;
    private Log log;
    private Payroll payroll;
    private Payrollhours payrollhours;
    private Performance performance;
    private Performancegroup performancegroup;
    private Period period;
    private Philhealthtable philhealthtable;
    private Position position;
    private Policy policy;
    private Reason reason;
    private Section section;
    private Series series;
    private Settings settings;
    private Shift shift;
    private Shiftgroup shiftgroup;
    private Ssstable ssstable;
    private Taxtable taxtable;
    private Taxbracket taxbracket;
    private User user;
    private Usergroup usergroup;

    public Taxbracket getTaxbracket() {
        return taxbracket;
    }

    /**
     * The setter follows the same pattern as all the others, so one description covers them all.
     * It captures the old value, assigns the new one, and then fires the event.
     */
    public void setTaxbracket(Taxbracket taxbracket) {
        // The old value has to be read before the assignment. Otherwise the event would carry the
        // new value twice, and PropertyChangeSupport would treat it as no change and send nothing.
        Taxbracket oldTaxbracket = this.taxbracket;
        this.taxbracket = taxbracket;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null.
        // Setting the same instance twice notifies listeners only the first time. A null-to-null
        // change is still sent.
        changeSupport.firePropertyChange("taxbracket", oldTaxbracket, taxbracket);
    }

    public Adjustmenttype getAdjustmenttype() {
        return adjustmenttype;
    }

    /**
     * Passing null clears the property and fires an event whose new value is null, so listeners
     * must handle a null new value.
     */
    public void setAdjustmenttype(Adjustmenttype adjustmenttype) {
        Adjustmenttype oldAdjustmenttype = this.adjustmenttype;
        this.adjustmenttype = adjustmenttype;
        changeSupport.firePropertyChange("adjustmenttype", oldAdjustmenttype, adjustmenttype);
    }

    public History getHistory() {
        return history;
    }

    /**
     * Changing fields inside the stored History object fires nothing here. Only replacing the
     * reference through this setter notifies listeners.
     */
    public void setHistory(History history) {
        History oldHistory = this.history;
        this.history = history;
        changeSupport.firePropertyChange("history", oldHistory, history);
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        Bank oldBank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldBank, bank);
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        Branch oldBranch = this.branch;
        this.branch = branch;
        changeSupport.firePropertyChange("branch", oldBranch, branch);
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        Company oldCompany = this.company;
        this.company = company;
        changeSupport.firePropertyChange("company", oldCompany, company);
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        Policy oldPolicy = this.policy;
        this.policy = policy;
        changeSupport.firePropertyChange("policy", oldPolicy, policy);
    }

    public Dtr getDtr() {
        return dtr;
    }

    /**
     * The event is fired synchronously on the calling thread, so listeners run before this setter
     * returns.
     */
    public void setDtr(Dtr dtr) {
        Dtr oldDtr = this.dtr;
        this.dtr = dtr;
        changeSupport.firePropertyChange("dtr", oldDtr, dtr);
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        Contract oldContract = this.contract;
        this.contract = contract;
        changeSupport.firePropertyChange("contract", oldContract, contract);
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        Department oldDepartment = this.department;
        this.department = department;
        changeSupport.firePropertyChange("department", oldDepartment, department);
    }

    public Employee getEmployee() {
        return employee;
    }

    /**
     * EmployeePanel3 relies on this event. Its binding on ${employee} copies the new employee into
     * the payroll subpanel, and that subpanel writing back calls this setter again.
     */
    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        // The field is assigned before the event fires, so a listener that calls getEmployee while
        // handling the event already sees the new employee.
        this.employee = employee;
        // If an equal employee is set again, no event goes out, and the bound subpanel keeps what
        // it already shows.
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Employeeimage getEmployeeimage() {
        return employeeimage;
    }

    public void setEmployeeimage(Employeeimage employeeimage) {
        Employeeimage oldEmployeeimage = this.employeeimage;
        this.employeeimage = employeeimage;
        changeSupport.firePropertyChange("employeeimage", oldEmployeeimage, employeeimage);
    }

    public Employeebeneficiary getEmployeebeneficiary() {
        return employeebeneficiary;
    }

    public void setEmployeebeneficiary(Employeebeneficiary employeebeneficiary) {
        Employeebeneficiary oldEmployeebeneficiary = this.employeebeneficiary;
        this.employeebeneficiary = employeebeneficiary;
        changeSupport.firePropertyChange("employeebeneficiary", oldEmployeebeneficiary, employeebeneficiary);
    }

    public Employeeleave getEmployeeleave() {
        return employeeleave;
    }

    public void setEmployeeleave(Employeeleave employeeleave) {
        Employeeleave oldEmployeeleave = this.employeeleave;
        this.employeeleave = employeeleave;
        changeSupport.firePropertyChange("employeeleave", oldEmployeeleave, employeeleave);
    }

    public Employeemovement getEmployeemovement() {
        return employeemovement;
    }

    public void setEmployeemovement(Employeemovement employeemovement) {
        Employeemovement oldEmployeemovement = this.employeemovement;
        this.employeemovement = employeemovement;
        changeSupport.firePropertyChange("employeemovement", oldEmployeemovement, employeemovement);
    }

    public Employeemedical getEmployeemedical() {
        return employeemedical;
    }

    public void setEmployeemedical(Employeemedical employeemedical) {
        Employeemedical oldEmployeemedical = this.employeemedical;
        this.employeemedical = employeemedical;
        changeSupport.firePropertyChange("employeemedical", oldEmployeemedical, employeemedical);
    }

    public Employeetraining getEmployeetraining() {
        return employeetraining;
    }

    public void setEmployeetraining(Employeetraining employeetraining) {
        Employeetraining oldEmployeetraining = this.employeetraining;
        this.employeetraining = employeetraining;
        changeSupport.firePropertyChange("employeetraining", oldEmployeetraining, employeetraining);
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        Document oldDocument = this.document;
        this.document = document;
        changeSupport.firePropertyChange("document", oldDocument, document);
    }

    public Employeefingerprint getEmployeefingerprint() {
        return employeefingerprint;
    }

    public void setEmployeefingerprint(Employeefingerprint employeefingerprint) {
        Employeefingerprint oldEmployeefingerprint = this.employeefingerprint;
        this.employeefingerprint = employeefingerprint;
        changeSupport.firePropertyChange("employeefingerprint", oldEmployeefingerprint, employeefingerprint);
    }

    public Holiday getHoliday() {
        return holiday;
    }

    public void setHoliday(Holiday holiday) {
        Holiday oldHoliday = this.holiday;
        this.holiday = holiday;
        changeSupport.firePropertyChange("holiday", oldHoliday, holiday);
    }

    /**
     * The getter and setter are named Leave to match the "leave" property name, not the Leaves
     * type.
     */
    public Leaves getLeave() {
        return leave;
    }

    public void setLeave(Leaves leave) {
        Leaves oldLeave = this.leave;
        this.leave = leave;
        // The property name given here has to match the getter and setter names. Otherwise
        // bindings on ${leave} would read the value but never hear of changes.
        changeSupport.firePropertyChange("leave", oldLeave, leave);
    }

    public Leavebasis getLeavebasis() {
        return leavebasis;
    }

    public void setLeavebasis(Leavebasis leavebasis) {
        Leavebasis oldLeavebasis = this.leavebasis;
        this.leavebasis = leavebasis;
        changeSupport.firePropertyChange("leavebasis", oldLeavebasis, leavebasis);
    }

    public Leavetype getLeavetype() {
        return leavetype;
    }

    public void setLeavetype(Leavetype leavetype) {
        Leavetype oldLeavetype = this.leavetype;
        this.leavetype = leavetype;
        changeSupport.firePropertyChange("leavetype", oldLeavetype, leavetype);
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        Level oldLevel = this.level;
        this.level = level;
        changeSupport.firePropertyChange("level", oldLevel, level);
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        Log oldLog = this.log;
        this.log = log;
        changeSupport.firePropertyChange("log", oldLog, log);
    }

    public Payroll getPayroll() {
        return payroll;
    }

    /**
     * A listener that reacts to the payroll event sees only this property. Other properties that
     * may relate to it, such as period or payrollhours, are not updated with it.
     */
    public void setPayroll(Payroll payroll) {
        Payroll oldPayroll = this.payroll;
        this.payroll = payroll;
        changeSupport.firePropertyChange("payroll", oldPayroll, payroll);
    }

    public Payrollhours getPayrollhours() {
        return payrollhours;
    }

    public void setPayrollhours(Payrollhours payrollhours) {
        Payrollhours oldPayrollhours = this.payrollhours;
        this.payrollhours = payrollhours;
        changeSupport.firePropertyChange("payrollhours", oldPayrollhours, payrollhours);
    }

    public Performance getPerformance() {
        return performance;
    }

    public void setPerformance(Performance performance) {
        Performance oldPerformance = this.performance;
        this.performance = performance;
        changeSupport.firePropertyChange("performance", oldPerformance, performance);
    }

    public Performancegroup getPerformancegroup() {
        return performancegroup;
    }

    public void setPerformancegroup(Performancegroup performancegroup) {
        Performancegroup oldPerformancegroup = this.performancegroup;
        this.performancegroup = performancegroup;
        changeSupport.firePropertyChange("performancegroup", oldPerformancegroup, performancegroup);
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        Period oldPeriod = this.period;
        this.period = period;
        changeSupport.firePropertyChange("period", oldPeriod, period);
    }

    public Philhealthtable getPhilhealthtable() {
        return philhealthtable;
    }

    public void setPhilhealthtable(Philhealthtable philhealthtable) {
        Philhealthtable oldPhilhealthtable = this.philhealthtable;
        this.philhealthtable = philhealthtable;
        changeSupport.firePropertyChange("philhealthtable", oldPhilhealthtable, philhealthtable);
    }

    public Position getPosition() {
        return position;
    }

    /**
     * A listener added while this setter runs is not called for the event already being sent.
     */
    public void setPosition(Position position) {
        Position oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    public Reason getReason() {
        return reason;
    }

    public void setReason(Reason reason) {
        Reason oldReason = this.reason;
        this.reason = reason;
        changeSupport.firePropertyChange("reason", oldReason, reason);
    }

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        Section oldSection = this.section;
        this.section = section;
        changeSupport.firePropertyChange("section", oldSection, section);
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        Series oldSeries = this.series;
        this.series = series;
        changeSupport.firePropertyChange("series", oldSeries, series);
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Settings is handled like any other property here, with no default value. It stays null until
     * a caller sets it.
     */
    public void setSettings(Settings settings) {
        Settings oldSettings = this.settings;
        this.settings = settings;
        changeSupport.firePropertyChange("settings", oldSettings, settings);
    }

    public Shift getShift() {
        return shift;
    }

    public void setShift(Shift shift) {
        Shift oldShift = this.shift;
        this.shift = shift;
        changeSupport.firePropertyChange("shift", oldShift, shift);
    }

    public Shiftgroup getShiftgroup() {
        return shiftgroup;
    }

    public void setShiftgroup(Shiftgroup shiftgroup) {
        Shiftgroup oldShiftgroup = this.shiftgroup;
        this.shiftgroup = shiftgroup;
        changeSupport.firePropertyChange("shiftgroup", oldShiftgroup, shiftgroup);
    }

    public Ssstable getSsstable() {
        return ssstable;
    }

    public void setSsstable(Ssstable ssstable) {
        Ssstable oldSsstable = this.ssstable;
        this.ssstable = ssstable;
        changeSupport.firePropertyChange("ssstable", oldSsstable, ssstable);
    }

    public Taxtable getTaxtable() {
        return taxtable;
    }

    public void setTaxtable(Taxtable taxtable) {
        Taxtable oldTaxtable = this.taxtable;
        this.taxtable = taxtable;
        changeSupport.firePropertyChange("taxtable", oldTaxtable, taxtable);
    }

    public User getUser() {
        return user;
    }

    /**
     * The user is stored like any other property, with no checks.
     */
    public void setUser(User user) {
        User oldUser = this.user;
        this.user = user;
        changeSupport.firePropertyChange("user", oldUser, user);
    }

    public Usergroup getUsergroup() {
        return usergroup;
    }

    public void setUsergroup(Usergroup usergroup) {
        Usergroup oldUsergroup = this.usergroup;
        this.usergroup = usergroup;
        changeSupport.firePropertyChange("usergroup", oldUsergroup, usergroup);
    }

    /**
     * Adds property change listener
     * @param listener 
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Beans Binding finds this method on the source object to observe it. Without it,
        // expressions like ${employee} would read the value once and never follow later setter
        // calls. One listener receives events for all properties and can tell them apart by
        // getPropertyName.
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Removes property change listener
     * @param listener 
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removing a listener that was never added, or a null listener, is ignored by
        // PropertyChangeSupport. If the same listener was added twice, one call removes only one
        // of its registrations.
        changeSupport.removePropertyChangeListener(listener);
    }
}
