/*
 * Links one Holiday to one Position as a persistent bean whose setters fire change events. It is
 * the owning side of Holiday.holidaypositionList, so its holidayID field is what fills the
 * HolidayID foreign key when the row is written. The table carries no audit columns, so the audit
 * accessors do nothing and the constructor does not call create(). Identity is the generated
 * holidayPositionID, handled the same way as in Holiday.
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

/**
 * Division (a Position of type 'D') a Holiday applies to.
 */
@Entity
@Table(name = "holidayposition")
@NamedQueries({
    @NamedQuery(name = "Holidayposition.findAll", query = "SELECT h FROM Holidayposition h")})
public class Holidayposition extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Database-generated, and null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HolidayPositionID", nullable = false)
    private Integer holidayPositionID;
    // Holds the Holiday object, not a number, despite the field name. Holiday's mappedBy refers to
    // this field by name.
    @JoinColumn(name = "HolidayID", referencedColumnName = "HolidayID", nullable = false)
    @ManyToOne(optional = false)
    private Holiday holidayID;
    // Both joins are required (optional = false), so both must be set before the row is written.
    @JoinColumn(name = "PositionCode", referencedColumnName = "PositionCode", nullable = false)
    @ManyToOne(optional = false)
    private Position position;

    public Holidayposition() {
    }

    public Integer getHolidayPositionID() {
        return holidayPositionID;
    }

    public void setHolidayPositionID(Integer holidayPositionID) {
        Integer oldHolidayPositionID = this.holidayPositionID;
        this.holidayPositionID = holidayPositionID;
        changeSupport.firePropertyChange("holidayPositionID", oldHolidayPositionID, holidayPositionID);
    }

    public Holiday getHolidayID() {
        return holidayID;
    }

    public void setHolidayID(Holiday holidayID) {
        Holiday oldHolidayID = this.holidayID;
        this.holidayID = holidayID;
        changeSupport.firePropertyChange("holidayID", oldHolidayID, holidayID);
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        Position oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    // The holidayposition table has no audit columns: these return null and ignore their argument.
    @Override
    public String getCreatedID() {
        return null;
    }

    @Override
    public void setCreatedID(String createdID) {
    }

    @Override
    public Date getCreatedDate() {
        return null;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
    }

    @Override
    public String getUpdatedID() {
        return null;
    }

    @Override
    public void setUpdatedID(String updatedID) {
    }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
    }

    @Override
    public int hashCode() {
        // Unsaved rows all hash to 0; a saved row hashes to its id, so id 12 gives 12.
        int hash = 0;
        hash += (holidayPositionID != null ? holidayPositionID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Holidayposition)) {
            return false;
        }
        Holidayposition other = (Holidayposition) object;
        if (this.holidayPositionID == null || other.holidayPositionID == null) {
            return false;
        }
        // Equal only when both ids are set and hold the same value.
        return this.holidayPositionID.equals(other.holidayPositionID);
    }

    @Override
    public String toString() {
        return "entity.Holidayposition[ holidayPositionID=" + holidayPositionID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return holidayPositionID;
    }

    @Override
    public String getSaveError() {
        if (position == null) { return msgValueRequired("Division"); }
        return msgNoError();
    }

}
