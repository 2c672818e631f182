/*
 * Maps one row of the level table to an entity keyed by its level code, holding a name, five KPI
 * amounts, the Single through Single4 values, four ratios, a confi short and audit fields. Every
 * setter except the one for the child list fires a property change through the inherited
 * changeSupport, passing the property name, the old value and the new value. equals, hashCode,
 * toString and getPrimarykey all rest on levelCode alone, and getSaveError requires only that
 * code. The Performancelevel rows are reached through a one-to-many list with every cascade.
 * persist opens its own persistence context on each call.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "level")
@NamedQueries({
    // Selects every Level row with no filter or ordering; callers run it by this name.
    @NamedQuery(name = "Level.findAll", query = "SELECT l FROM Level l")})
public class Level extends BaseEntity implements Serializable {
    @Transient
    private static final long serialVersionUID = 1L;
    // Primary key and the only input to equals, hashCode, toString and getPrimarykey; the column
    // holds at most 15 characters.
    @Id
    @Basic(optional = false)
    @Column(name = "LevelCode", nullable = false, length = 15)
    private String levelCode;
    @Basic(optional = false)
    @Column(name = "LevelName", nullable = false)
    private String levelName;
    // The five KPI amounts are boxed Doubles, so their getters return null until a setter runs,
    // while each column is declared not null.
    @Column(name = "KpiAmount1", nullable = false)
    private Double kpiAmount1;
    @Column(name = "KpiAmount2", nullable = false)
    private Double kpiAmount2;
    @Column(name = "KpiAmount3", nullable = false)
    private Double kpiAmount3;
    @Column(name = "KpiAmount4", nullable = false)
    private Double kpiAmount4;
    @Column(name = "KpiAmount5", nullable = false)
    private Double kpiAmount5;
    // A primitive short, so a new Level holds 0 here until setConfi is called.
    @Column(name = "Confi", nullable = false)
    private short confi;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Inverse side of the relation: the field named levelCode on Performancelevel owns the join,
    // so adding to or removing from this list alone does not change any foreign key.
    // CascadeType.ALL passes persist, merge, remove, refresh and detach on to each child in the
    // list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "levelCode")
    private List<Performancelevel> performancelevelList;
    // The Single values and the four ratios are primitives, so any that are never set are stored
    // as 0 rather than null.
    @Basic(optional = false)
    @Column(name = "Single", nullable = false)
    private double single;
    @Basic(optional = false)
    @Column(name = "Single1", nullable = false)
    private double single1;
    @Basic(optional = false)
    @Column(name = "Single2", nullable = false)
    private double single2;
    @Basic(optional = false)
    @Column(name = "Single3", nullable = false)
    private double single3;
    @Basic(optional = false)
    @Column(name = "Single4", nullable = false)
    private double single4;
    @Basic(optional = false)
    @Column(name = "SssRatio", nullable = false)
    private float sssRatio;
    @Basic(optional = false)
    @Column(name = "PhilhealthRatio", nullable = false)
    private float philhealthRatio;
    @Basic(optional = false)
    @Column(name = "PagibigRatio", nullable = false)
    private float pagibigRatio;
    @Basic(optional = false)
    @Column(name = "TaxRatio", nullable = false)
    private float taxRatio;
    
    // Only this no-argument constructor calls the inherited create(); the two constructors below
    // skip it.
    public Level() {
        create();
    }

    // Sets only the key, leaving levelName, createdID and createdDate null although their columns
    // are not nullable, so those setters must run before a save.
    public Level(String levelCode) {
        this.levelCode = levelCode;
    }

    public Level(String levelCode, String levelName, String createdID, Date createdDate) {
        this.levelCode = levelCode;
        this.levelName = levelName;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getLevelCode() {
        return levelCode;
    }

    // Changing the code changes the result of equals and hashCode, so a Level held in a HashSet or
    // as a HashMap key must be removed before this call and added back after it.
    public void setLevelCode(String levelCode) {
        String oldLevelcode = this.levelCode;
        this.levelCode = levelCode;
        changeSupport.firePropertyChange("levelCode", oldLevelcode, levelCode);
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        String oldLevelName = this.levelName;
        this.levelName = levelName;
        changeSupport.firePropertyChange("levelName", oldLevelName, levelName);
    }

    public Double getKpiAmount1() {
        return kpiAmount1;
    }

    public void setKpiAmount1(Double kpiAmount1) {
        Double oldKpiAmount1 = this.kpiAmount1;
        this.kpiAmount1 = kpiAmount1;
        changeSupport.firePropertyChange("kpiAmount1", oldKpiAmount1, kpiAmount1);
    }

    public Double getKpiAmount2() {
        return kpiAmount2;
    }

    public void setKpiAmount2(Double kpiAmount2) {
        Double oldKpiAmount2 = this.kpiAmount2;
        this.kpiAmount2 = kpiAmount2;
        changeSupport.firePropertyChange("kpiAmount2", oldKpiAmount2, kpiAmount2);
    }

    public Double getKpiAmount3() {
        return kpiAmount3;
    }

    public void setKpiAmount3(Double kpiAmount3) {
        Double oldKpiAmount3 = this.kpiAmount3;
        this.kpiAmount3 = kpiAmount3;
        changeSupport.firePropertyChange("kpiAmount3", oldKpiAmount3, kpiAmount3);
    }

    public Double getKpiAmount4() {
        return kpiAmount4;
    }

    public void setKpiAmount4(Double kpiAmount4) {
        Double oldKpiAmount4 = this.kpiAmount4;
        this.kpiAmount4 = kpiAmount4;
        changeSupport.firePropertyChange("kpiAmount4", oldKpiAmount4, kpiAmount4);
    }

    public Double getKpiAmount5() {
        return kpiAmount5;
    }

    public void setKpiAmount5(Double kpiAmount5) {
        Double oldKpiAmount5 = this.kpiAmount5;
        this.kpiAmount5 = kpiAmount5;
        changeSupport.firePropertyChange("kpiAmount5", oldKpiAmount5, kpiAmount5);
    }

    public short getConfi() {
        return confi;
    }

    public void setConfi(short confi) {
        short oldConfi = this.confi;
        this.confi = confi;
        changeSupport.firePropertyChange("confi", oldConfi, confi);
    }

    public double getSingle() {
        return single;
    }

    public void setSingle(double single) {
        double oldSingle = this.single;
        this.single = single;
        changeSupport.firePropertyChange("single", oldSingle, single);
    }

    public double getSingle1() {
        return single1;
    }

    public void setSingle1(double single1) {
        double oldSingle1 = this.single1;
        this.single1 = single1;
        changeSupport.firePropertyChange("single1", oldSingle1, single1);
    }

    public double getSingle2() {
        return single2;
    }

    public void setSingle2(double single2) {
        double oldSingle2 = this.single2;
        this.single2 = single2;
        changeSupport.firePropertyChange("single2", oldSingle2, single2);
    }

    public double getSingle3() {
        return single3;
    }

    public void setSingle3(double single3) {
        double oldSingle3 = this.single3;
        this.single3 = single3;
        changeSupport.firePropertyChange("single3", oldSingle3, single3);
    }

    public double getSingle4() {
        return single4;
    }

    public void setSingle4(double single4) {
        double oldSingle4 = this.single4;
        this.single4 = single4;
        changeSupport.firePropertyChange("single4", oldSingle4, single4);
    }

    public float getSssRatio() {
        return sssRatio;
    }

    public void setSssRatio(float sssRatio) {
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

    public float getTaxRatio() {
        return taxRatio;
    }

    public void setTaxRatio(float taxRatio) {
        float oldtaxRatio = this.taxRatio;
        this.taxRatio = taxRatio;
        changeSupport.firePropertyChange("taxRatio", oldtaxRatio, taxRatio);
    }

    // The four audit accessor pairs below read and write real columns, unlike Log, whose audit
    // accessors ignore writes.
    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Performancelevel> getPerformancelevelList() {
        return performancelevelList;
    }

    // Replacing the list fires no property change, unlike every other setter in this class.
    public void setPerformancelevelList(List<Performancelevel> performancelevelList) {
        this.performancelevelList = performancelevelList;
    }

    @Override
    public int hashCode() {
        // Hashes only levelCode so it agrees with equals; a null code hashes to 0.
        int hash = 0;
        hash += (levelCode != null ? levelCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(object instanceof Level)) {
            return false;
        }
        Level other = (Level) object;
        
        // Two Levels are equal when both codes are null or the codes are equal; every other field
        // is ignored. Traced: this code null and other code "A" makes the first clause true, so
        // false; this "A" and other null makes "A".equals(null) false, so false; both "A" passes
        // both clauses, so true even when names differ.
        if ((this.levelCode == null && other.levelCode != null) || (this.levelCode
                != null && !this.levelCode.equals(other.levelCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the bare code, which is null when no code has been set.
        return levelCode;
    }

    @Override
    public Object getPrimarykey() {
        return levelCode;
    }

    @Override
    public String getSaveError() {
        // Only the key is checked; the name and audit columns declared not null are left to the
        // database.
        if (levelCode == null) {
            return msgValueRequired("Level Code");
        }
        return msgNoError();
    }

    // Opens a new factory and manager for persistence unit "PU" on every call, and persists the
    // argument, which need not be this Level. Any exception rolls the transaction back, when the
    // failed commit has not already done so, and is passed on to the caller. The manager is
    // closed either way.
    public void persist(Object object) {

        EntityManagerFactory emf = Persistence.createEntityManagerFactory("PU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try {
            em.persist(object);
            em.getTransaction().commit();
        } catch (Exception e) {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            // Rethrowing the caught Exception compiles with no throws clause because the try block
            // throws only unchecked exceptions, which Java's precise rethrow allows.
            throw e;
        } finally {
            em.close();
        }
    }       
}
