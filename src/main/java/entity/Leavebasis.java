/*
 * Maps one row of the leavebasis table: a level range (from and to), a years-of-service figure and
 * two amounts named vl and sl, all nullable Doubles, plus creation and update audit fields. The
 * no-argument constructor starts every number at 0.0, and each setter except setId reports the old
 * and new values through the inherited changeSupport. Equality compares only the ID and the audit
 * fields, and getSaveError applies no checks.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The named query Leavebasis.findAll loads every row.
 */
@Entity
@Table(name = "leavebasis")
@NamedQueries({
    @NamedQuery(name = "Leavebasis.findAll", query = "SELECT b FROM Leavebasis b")
})
public class Leavebasis extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    // The database assigns this identity column on insert, so it stays null until the row is
    // saved.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ID", nullable = false)
    private Long id;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;

    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    
    @Column(name = "LevelFrom")
    private Double levelFrom;
    
    @Column(name = "LevelTo")
    private Double levelTo;
    
    // The field is named yearOfService, but the column is YearsOfService; events fire under the
    // field name.
    @Column(name = "YearsOfService")
    private Double yearOfService;
    
    @Column(name = "VL")
    private Double vl;
    
    @Column(name = "SL")
    private Double sl;

    // Runs the inherited create() first, then sets every numeric field to 0.0, so a new row starts
    // with zeros instead of nulls in these nullable columns.
    public Leavebasis() {
        create();
        sl = 0.0;
        vl = 0.0;
        
        levelFrom = 0.0;
        levelTo = 0.0;
        yearOfService = 0.0;
    }

    public Long getId() {
        return id;
    }

    // Unlike the other setters, this one fires no property change.
    public void setId(Long id) {
        this.id = id;
    }

    public Double getLevelFrom() {
        return levelFrom;
    }

    public void setLevelFrom(Double levelFrom) {
        Double oldLevelFrom = this.levelFrom;
        this.levelFrom = levelFrom;
        changeSupport.firePropertyChange("levelFrom", oldLevelFrom, levelFrom);
    }

    public Double getLevelTo() {
        return levelTo;
    }

    public void setLevelTo(Double levelTo) {
        Double oldLevelTo = this.levelTo;
        this.levelTo = levelTo;
        changeSupport.firePropertyChange("levelTo", oldLevelTo, levelTo);
    }

    public Double getYearOfService() {
        return yearOfService;
    }

    public void setYearOfService(Double yearOfService) {
        Double oldYearOfService = this.yearOfService;
        this.yearOfService = yearOfService;
        changeSupport.firePropertyChange("yearOfService", oldYearOfService, yearOfService);
    }

    public Double getVl() {
        return vl;
    }

    public void setVl(Double vl) {
        Double oldVl = this.vl;
        this.vl = vl;
        changeSupport.firePropertyChange("vl", oldVl, vl);
    }

    public Double getSl() {
        return sl;
    }

    public void setSl(Double sl) {
        Double oldSl = this.sl;
        this.sl = sl;
        changeSupport.firePropertyChange("sl", oldSl, sl);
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
        // Returns 7 for every instance, so equal objects always share a hash code no matter which
        // fields have changed.
        int hash = 7;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Leavebasis other = (Leavebasis) obj;
        // Only createdID, updatedID, id, createdDate and updatedDate are compared; the level
        // range, years of service, vl and sl are not. Two rows with the same ID and audit values
        // are therefore equal even when one has vl 5.0 and the other 10.0.
        if (!Objects.equals(this.createdID, other.createdID)) {
            return false;
        }
        if (!Objects.equals(this.updatedID, other.updatedID)) {
            return false;
        }
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        if (!Objects.equals(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Objects.equals(this.updatedDate, other.updatedDate)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text includes only the ID and audit fields, not the numeric ones.
        return "Leavebasis{" + "id=" + id + ", createdDate=" + createdDate + ", updatedDate=" + updatedDate + ", createdID=" + createdID + ", updatedID=" + updatedID + '}';
    }

    @Override
    public Object getPrimarykey() {
        return id;
    }

    @Override
    public String getSaveError() {
        // Always reports no error; no range or ordering check is made on levelFrom, levelTo or the
        // other numbers.
        return msgNoError();
    }

}
