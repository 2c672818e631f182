/*
 * Maps one row of the performanceposition table, linking a Position to a Performance with a
 * numeric weight and audit columns for who created or last updated the row and when. The database
 * generates the integer key on insert, so a new instance holds a null id until it is saved. Each
 * setter stores the new value and then reports the old and new value under the property name
 * through the inherited changeSupport. Before a save, getSaveError checks the two required links,
 * and identity in equals and hashCode rests only on the generated key.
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
 * Performance weight of a position (detail of Position.performancepositionList).
 */
@Entity
@Table(name = "performanceposition")
@NamedQueries({
    // findAll has no filter or ORDER BY, so callers get every row in whatever order the database
    // returns.
    @NamedQuery(name = "Performanceposition.findAll", query = "SELECT p FROM Performanceposition p")})
public class Performanceposition extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // IDENTITY generation leaves this null on a new instance until the row is inserted, which is
    // why equals treats a null id as a separate case.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PerformancePositionID", nullable = false)
    private Integer performancePositionID;
    // Joined on the Position's PositionCode column rather than a numeric id; optional = false and
    // nullable = false mean a row cannot be stored without a position, and getSaveError checks it
    // first.
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position positionCode;
    @JoinColumn(name = "PerformanceCode", referencedColumnName = "PerformanceCode", nullable = false)
    @ManyToOne(optional = false)
    private Performance performanceCode;
    // A primitive double, so an unset weight reads as 0.0 rather than null and getSaveError cannot
    // report it as absent.
    @Basic(optional = false)
    @Column(name = "Weight", nullable = false)
    private double weight;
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

    // Runs the inherited create() on every new instance, including those the persistence provider
    // builds when loading a row; the loaded column values then replace the fields.
    public Performanceposition() {
        create();
    }

    public Integer getPerformancePositionID() {
        return performancePositionID;
    }

    public void setPerformancePositionID(Integer performancePositionID) {
        // The old value is read before the assignment; read afterwards, listeners would get the
        // new value as both old and new.
        Integer oldPerformancePositionID = this.performancePositionID;
        this.performancePositionID = performancePositionID;
        changeSupport.firePropertyChange("performancePositionID", oldPerformancePositionID, performancePositionID);
    }

    public Position getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(Position positionCode) {
        Position oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public Performance getPerformanceCode() {
        return performanceCode;
    }

    public void setPerformanceCode(Performance performanceCode) {
        Performance oldPerformanceCode = this.performanceCode;
        this.performanceCode = performanceCode;
        changeSupport.firePropertyChange("performanceCode", oldPerformanceCode, performanceCode);
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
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
        // An unsaved row hashes to 0, and rows with the same saved id hash alike, as equals
        // requires.
        hash += (performancePositionID != null ? performancePositionID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Performanceposition)) {
            return false;
        }
        Performanceposition other = (Performanceposition) object;
        if (this.performancePositionID == null || other.performancePositionID == null) {
            return false;
        }
        // Integer.equals compares values, so ids such as 1000 and 1000 from separate loads match
        // even where == on the boxed objects would not.
        return this.performancePositionID.equals(other.performancePositionID);
    }

    @Override
    public String toString() {
        // Shows only the class and id, e.g. "entity.Performanceposition[ performancePositionID=7
        // ]", or "null" as the id before the first save.
        return "entity.Performanceposition[ performancePositionID=" + performancePositionID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return performancePositionID;
    }

    @Override
    public String getSaveError() {
        // Returns at the first absent link, so with both links null the message names only
        // "Position"; weight and the audit columns are not checked.
        if (positionCode == null) { return msgValueRequired("Position"); }
        if (performanceCode == null) { return msgValueRequired("Performance"); }
        return msgNoError();
    }

}
