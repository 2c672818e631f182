/*
 * Maps one amount for a performance item at a given Level, as a persistent bean with change-firing
 * setters and its own audit columns. Each row joins one Level and one Performance by their codes,
 * and both joins are required. Identity rests on the generated performanceLevelID, so an unsaved
 * row equals only itself and all unsaved rows share hash 0. getSaveError checks the two links in
 * order, level before performance, and leaves the amount unchecked.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Performance amount of a level (detail of Level.performancelevelList).
 */
@Entity
@Table(name = "performancelevel")
@NamedQueries({
    @NamedQuery(name = "Performancelevel.findAll", query = "SELECT p FROM Performancelevel p")})
public class Performancelevel extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Database-generated, and null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PerformanceLevelID", nullable = false)
    private Integer performanceLevelID;
    // Required join to Level on LevelCode; the field holds the Level object.
    @JoinColumn(name = "LevelCode", referencedColumnName = "LevelCode", nullable = false)
    @ManyToOne(optional = false)
    private Level levelCode;
    // Required join to Performance on PerformanceCode; the field holds the Performance object.
    @JoinColumn(name = "PerformanceCode", referencedColumnName = "PerformanceCode", nullable = false)
    @ManyToOne(optional = false)
    private Performance performanceCode;
    // A primitive double, so a new row starts at 0.0 and is never null. No range is enforced here,
    // so negative values pass getSaveError.
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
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

    // Calls the inherited create(). Unlike Performance and Performancegroup, there is no status
    // field to set.
    public Performancelevel() {
        create();
    }

    public Integer getPerformanceLevelID() {
        return performanceLevelID;
    }

    public void setPerformanceLevelID(Integer performanceLevelID) {
        Integer oldPerformanceLevelID = this.performanceLevelID;
        this.performanceLevelID = performanceLevelID;
        changeSupport.firePropertyChange("performanceLevelID", oldPerformanceLevelID, performanceLevelID);
    }

    public Level getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(Level levelCode) {
        Level oldLevelCode = this.levelCode;
        this.levelCode = levelCode;
        changeSupport.firePropertyChange("levelCode", oldLevelCode, levelCode);
    }

    public Performance getPerformanceCode() {
        return performanceCode;
    }

    public void setPerformanceCode(Performance performanceCode) {
        Performance oldPerformanceCode = this.performanceCode;
        this.performanceCode = performanceCode;
        changeSupport.firePropertyChange("performanceCode", oldPerformanceCode, performanceCode);
    }

    public double getAmount() {
        return amount;
    }

    // Accepts any double, including zero and negative values.
    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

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

    @Override
    public int hashCode() {
        int hash = 0;
        // Row 4 hashes to 4, and unsaved rows hash to 0.
        hash += (performanceLevelID != null ? performanceLevelID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Performancelevel)) {
            return false;
        }
        Performancelevel other = (Performancelevel) object;
        if (this.performanceLevelID == null || other.performanceLevelID == null) {
            return false;
        }
        // Two saved rows with the same id are equal even if their amounts differ in memory.
        return this.performanceLevelID.equals(other.performanceLevelID);
    }

    @Override
    public String toString() {
        // Shows only the id, for example "entity.Performancelevel[ performanceLevelID=4 ]".
        return "entity.Performancelevel[ performanceLevelID=" + performanceLevelID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return performanceLevelID;
    }

    @Override
    public String getSaveError() {
        if (levelCode == null) { return msgValueRequired("Level"); }
        if (performanceCode == null) { return msgValueRequired("Performance"); }
        return msgNoError();
    }

}
