/*
 * Maps the settings table to a JPA entity that holds contribution ratios and bases, company name,
 * address and logo, minimum pay values and links to three Period rows (current, from and to).
 * Callers read and write it through getters and setters. Some setters also publish a change event
 * through changeSupport so bound listeners see old and new values, while the rest assign silently.
 * Identity, equality and hash depend only on the Boolean key, so the table can hold at most two
 * rows. getImageIcon turns the stored logo bytes into a Swing icon on demand.
 */
package entity;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.swing.ImageIcon;

/**
 * A list of most used set up on the system
 */
@Entity
@Table(name = "settings")
@NamedQueries({
    // Returns every row, which is at most two because the key can only be true or false.
    @NamedQuery(name = "Settings.findAll", query = "SELECT s FROM Settings s")})
public class Settings implements Serializable{
    // Marked transient so JPA neither maps nor stores the listener registry. Listeners hear only
    // from setters that call firePropertyChange, and PropertyChangeSupport sends nothing when the
    // old and new values are equal and non-null.
    @Transient
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    /** A primary key */
    @Id
    @Basic(optional = false)
    @Column(name = "primarykey", nullable = false)
    private Boolean primarykey;
    /** Current period */
    @JoinColumn(name = "CurrentPeriod", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period currentPeriod;
    /** Rate ratio of SSS contributions */
    @Basic(optional = false)
    @Column(name = "SssRatio", nullable = false)
    private float sssRatio;
    /** Rate ratio of Philhealth contributions */
    @Basic(optional = false)
    @Column(name = "PhilhealthRatio", nullable = false)
    private float philhealthRatio;
    /** Rate ratio of Pag-ibig contributions */
    @Basic(optional = false)
    @Column(name = "PagibigRatio", nullable = false)
    private float pagibigRatio;
    /** Salary/basis of SSS contributions */
    @Basic(optional = false)
    @Column(name = "SssBasis", nullable = false)
    private Character sssBasis;
    /** Salary/basis of Philhealth contributions */
    @Basic(optional = false)
    @Column(name = "PhilhealthBasis", nullable = false)
    private Character philhealthBasis;
    /** Salary/basis of Pagibig contributions */
    @Basic(optional = false)
    @Column(name = "PagibigBasis", nullable = false)
    private Character pagibigBasis;
    /** Company logo */
    @Lob
    @Column(name = "Logo")
    private byte[] logo;
    /** A name of a company */
    @Basic(optional = false)
    @Column(name = "CompanyName", nullable = false, length = 100)
    private String companyName;
    /** Address of a company */
    @Basic(optional = false)
    @Column(name = "CompanyAddress", nullable = false, length = 225)
    private String companyAddress;
    /** Maximum contribution for Pag-Ibig */
    @Basic(optional = false)
    @Column(name = "PagibigMax", nullable = false)
    private double pagibigMax;
    /** Hours offtime to equivalent the 1 day */
    @Basic(optional = false)
    @Column(name = "AmountEquivalentSup", nullable = false)
    private double amountEquivalentSup;
    /** Hours offtime to equivalent the 1 day, make it half if the breach is above the equivalent */
    @Basic(optional = false)
    @Column(name = "AmountEquivalent", nullable = false)
    private double amountEquivalent;
    /** Minimum salary/basic pay that order by law */
    @Basic(optional = false)
    @Column(name = "Minimum", nullable = false)
    private double minimum;
    /** Minimum Cost of living allowance that order by law */
    @Basic(optional = false)
    @Column(name = "MinimumCola", nullable = false)
    private double minimumCola;

    // Many-to-one link stored in column FromPeriod and joined to Period on PeriodID. It may be
    // null, and its setter fires a fromPeriod change event.
    @JoinColumn(name = "FromPeriod", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period fromPeriod;

    // Joined the same way through column ToPeriod, but setToPeriod assigns without firing an
    // event, so bound listeners are not told of changes to it.
    @JoinColumn(name = "ToPeriod", referencedColumnName = "PeriodID")
    @ManyToOne
    private Period toPeriod;

    // Primitive int, so a new Settings starts at 0 until a value is set or loaded.
    @Column(name = "DaysInYear", nullable = false)
    private int daysInYear;

    // Boxed Double: the column is non-null, yet the field is null in memory until set, so its
    // getter can return null rather than 0.
    @Basic(optional = false)
    @Column(name = "PhilhealthContri", nullable = false)
    private Double philhealthContri;

    // The setters for philhealthFrom and philhealthTo assign silently, unlike those for
    // philhealthContri, philhealthBelow and philhealthAbove, which fire change events.
    @Basic(optional = false)
    @Column(name = "PhilhealthFrom", nullable = false)
    private Double philhealthFrom;

    @Basic(optional = false)
    @Column(name = "PhilhealthTo", nullable = false)
    private Double philhealthTo;

    @Basic(optional = false)
    @Column(name = "PhilhealthBelow", nullable = false)
    private Double philhealthBelow;

    @Basic(optional = false)
    @Column(name = "PhilhealthAbove", nullable = false)
    private Double philhealthAbove;

    // JPA needs this no-arg constructor. It leaves the key, the Period links and the boxed fields
    // null, and every primitive number at 0.
    public Settings() {
    }

    // Sets only the key; every other field keeps its default until assigned.
    public Settings(Boolean primarykey) {
        this.primarykey = primarykey;
    }


    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public double getMinimumCola() {
        return minimumCola;
    }

    public void setMinimumCola(double minimumCola) {
        this.minimumCola = minimumCola;
    }

    public Boolean getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(Boolean primarykey) {
        this.primarykey = primarykey;
    }

    public int getDaysInYear() {
        return daysInYear;
    }

    public void setDaysInYear(int daysInYear) {
        this.daysInYear = daysInYear;
    }



    public Period getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(Period currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public float getSssRatio() {
        return sssRatio;
    }

    public void setSssRatio(float sssRatio) {
        // The old value is captured before assignment so the event can carry both. The float
        // values are boxed to Float when passed as event values.
        float oldSssRatio = this.sssRatio;
        this.sssRatio = sssRatio;
        changeSupport.firePropertyChange("sssRatio", oldSssRatio, sssRatio);
    }

    public float getPhilhealthRatio() {
        return philhealthRatio;
    }

    public void setPhilhealthRatio(float philhealthRatio) {
        float oldPhilhealthRatio = this.philhealthRatio;
        this.philhealthRatio = philhealthRatio;
        changeSupport.firePropertyChange("philhealthRatio", oldPhilhealthRatio, philhealthRatio);
    }

    public float getPagibigRatio() {
        return pagibigRatio;
    }

    public void setPagibigRatio(float pagibigRatio) {
        float oldPagibigRatio = this.pagibigRatio;
        this.pagibigRatio = pagibigRatio;
        changeSupport.firePropertyChange("pagibigRatio", oldPagibigRatio, pagibigRatio);
    }

    public Character getSssBasis() {
        return sssBasis;
    }

    // Assigns without firing an event, as do the other basis, logo, company, limit and minimum
    // setters.
    public void setSssBasis(Character sssBasis) {
        this.sssBasis = sssBasis;
    }

    public Character getPhilhealthBasis() {
        return philhealthBasis;
    }

    public void setPhilhealthBasis(Character philhealthBasis) {
        this.philhealthBasis = philhealthBasis;
    }

    public Character getPagibigBasis() {
        return pagibigBasis;
    }

    public void setPagibigBasis(Character pagibigBasis) {
        this.pagibigBasis = pagibigBasis;
    }

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public double getPagibigMax() {
        return pagibigMax;
    }

    public void setPagibigMax(double pagibigMax) {
        this.pagibigMax = pagibigMax;
    }

    public double getAmountEquivalentSup() {
        return amountEquivalentSup;
    }

    public void setAmountEquivalentSup(double amountEquivalentSup) {
        double oldAmountEquivalentSup = this.amountEquivalentSup;
        this.amountEquivalentSup = amountEquivalentSup;
        // Fires like the ratio setters, so listeners on changeSupport receive both the previous
        // and the new equivalent value.
        changeSupport.firePropertyChange("amountEquivalentSup", oldAmountEquivalentSup, amountEquivalentSup);
    }

    public double getAmountEquivalent() {
        return amountEquivalent;
    }

    public void setAmountEquivalent(double amountEquivalent) {
        double oldAmountEquivalent = this.amountEquivalent;
        this.amountEquivalent = amountEquivalent;
        changeSupport.firePropertyChange("amountEquivalent", oldAmountEquivalent, amountEquivalent);
    }
    public ImageIcon getImageIcon(){
        // Builds a new ImageIcon from the stored bytes on each call rather than caching one. It
        // returns null when no logo is stored, so callers must check before display.
        if(this.logo!=null)
            return new ImageIcon(this.logo);
        else
            return null;
    }
    @Override
    public int hashCode() {
        // The hash comes from the key alone: true gives 1231, false gives 1237 and null gives 0,
        // the Boolean.hashCode values.
        int hash = 0;
        hash += (primarykey != null ? primarykey.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Settings)) {
            return false;
        }
        Settings other = (Settings) object;
        // Keys are compared by value. Two instances whose keys are both null pass both tests and
        // count as equal, for example two new Settings() objects.
        if ((this.primarykey == null && other.primarykey != null) || (this.primarykey != null && !this.primarykey.equals(other.primarykey))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, for example entity.Settings[ primarykey=true ].
        return "entity.Settings[ primarykey=" + primarykey + " ]";
    }

    public Double getPhilhealthContri() {
        return philhealthContri;
    }

    public void setPhilhealthContri(Double philhealthContri) {
        // Prints the incoming value to standard output, then does the usual event-firing
        // assignment.
        java.lang.System.out.println("contri "+philhealthContri);
        Double oldPhilhealthContri = this.philhealthContri;
        this.philhealthContri = philhealthContri;
        changeSupport.firePropertyChange("philhealthContri", oldPhilhealthContri, philhealthContri);
    }

    public Double getPhilhealthFrom() {
        return philhealthFrom;
    }

    public void setPhilhealthFrom(Double philhealthFrom) {
        this.philhealthFrom = philhealthFrom;
    }

    public Double getPhilhealthTo() {
        return philhealthTo;
    }

    public void setPhilhealthTo(Double philhealthTo) {
        this.philhealthTo = philhealthTo;
    }

    public Double getPhilhealthBelow() {
        return philhealthBelow;
    }

    public void setPhilhealthBelow(Double philhealthBelow) {
        Double oldPhilhealthBelow = this.philhealthBelow;
        this.philhealthBelow = philhealthBelow;
        // The old value is kept so listeners get both values; a null-to-null change fires nothing.
        changeSupport.firePropertyChange("philhealthBelow", oldPhilhealthBelow, philhealthBelow);
    }

    public Double getPhilhealthAbove() {
        return philhealthAbove;
    }

    public void setPhilhealthAbove(Double philhealthAbove) {
        Double oldPhilhealthAbove = this.philhealthAbove;
        this.philhealthAbove = philhealthAbove;
        changeSupport.firePropertyChange("philhealthAbove", oldPhilhealthAbove, philhealthAbove);
    }

    public Period getFromPeriod() {
        return fromPeriod;
    }

    public void setFromPeriod(Period fromPeriod) {
        Period oldFromPeriod = this.fromPeriod;
        this.fromPeriod = fromPeriod;
        changeSupport.firePropertyChange("fromPeriod", oldFromPeriod, fromPeriod);
    }

    public Period getToPeriod() {
        return toPeriod;
    }

    public void setToPeriod(Period toPeriod) {
        this.toPeriod = toPeriod;
        // Prints a fixed line to standard output after the assignment; no property change is
        // published.
        java.lang.System.out.println("This is ToPeriod Setter");
    }
}
