/*
 * Maps one time-record row (an ID number, a timestamp and a type string) to the "dtr" table. Every
 * setter except setMore and setHistoryList publishes a property-change event through the inherited
 * changeSupport. The in/out views read the one stored date and type and split them into separate
 * in and out properties. Writes through those views fold back into the stored date and type. The
 * audit fields required by BaseEntity hold nothing for this entity.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "dtr")

public class Dtr extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns this value on insert, so a new record holds null here until it is
     * persisted; hashCode, equals and toString all depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DtrID", nullable = false)
    private Integer dtrID;
    @Basic(optional = false)
    @Column(name = "Date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    @Basic(optional = false)
    @Column(name = "Type")
    private String type;
    @Basic(optional = false)
    @Column(name = "IDNo")
    private String idNo;
    /**
     * Transient fields like this one are never written to the table and exist only in memory.
     */
    @Transient
    private Employee employeeCode;
    @Transient
    private Date inDate;
    @Transient
    private Date outDate;
    @Transient
    private String inType;
    @Transient
    private String outType;
    @Column(name = "Edited")
    private boolean edited;
    /**
     * History rows point back through their "dtr" field, and every persistence operation on this
     * record cascades to them.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "dtr")
    private List<History> historyList;
    @Column(name = "More")
    private boolean more;

    public Dtr() {
        edited = false;
    }

    /**
     * Only the three stored columns are set here; edited and more keep the default false.
     */
    public Dtr(final Date date, final String type, final String idNo) {
        this.date = date;
        this.type = type;
        this.idNo = idNo;
    }

    public Integer getDtrID() {
        return this.dtrID;
    }

    public void setDtrID(final Integer dtrID) {
        final Integer oldDtrID = this.dtrID;
        this.dtrID = dtrID;
        // changeSupport comes from BaseEntity; any bound listener receives the old and new id.
        this.changeSupport.firePropertyChange("dtrID", oldDtrID, dtrID);
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(final Date date) {
        final Date oldDate = this.date;
        this.date = date;
        this.changeSupport.firePropertyChange("date", oldDate, date);
    }

    public String getIdNo() {
        return this.idNo;
    }

    public void setIdNo(final String idNo) {
        final String oldIdNo = this.idNo;
        this.idNo = idNo;
        this.changeSupport.firePropertyChange("idNo", oldIdNo, idNo);
    }

    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        final String oldType = this.type;
        this.type = type;
        this.changeSupport.firePropertyChange("type", oldType, type);
    }

    public boolean isMore() {
        return this.more;
    }

    /**
     * Unlike the other setters, this one fires no change event, so bound listeners are not told
     * when more changes.
     */
    public void setMore(final boolean more) {
        this.more = more;
    }

    public Employee getEmployeeCode() {
        return this.employeeCode;
    }

    public void setEmployeeCode(final Employee employeeCode) {
        final Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        this.changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only the id feeds the hash, so a record's hash changes once the database assigns its id.
        hash += this.dtrID != null ? this.dtrID.hashCode() : 0;

        return hash;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof Dtr)) {
            return false;
        }
        final Dtr other = (Dtr) object;
        // Equality rests on the id, as the hash does. A record without an id yet equals only
        // itself.
        return !((this.dtrID == null && this != other) || (this.dtrID != null && !this.dtrID.equals(other.dtrID)));
    }

    @Override
    public String toString() {
        // A record without an id shows as an empty string.
        return this.dtrID != null ? this.dtrID.toString() : "";
    }

    @Override
    public Object getPrimarykey() {
        return this.dtrID;
    }

    @Override
    public String getSaveError() {
        // Checks run in this order, so a record missing both values reports only the missing ID
        // No.
        if (idNo == null) {
            return msgValueRequired("ID No");
        }
        if (date == null) {
            return msgValueRequired("Date");
        }
        return msgNoError();
    }

    @Override
    public String getCreatedID() {
        // These audit accessors always return null, and the matching setters discard their
        // arguments.
        return null;
    }

    @Override
    public void setCreatedID(final String createdID) {
    }

    @Override
    public Date getCreatedDate() {
        return null;
    }

    @Override
    public void setCreatedDate(final Date createdDate) {
    }

    @Override
    public String getUpdatedID() {
        return null;
    }

    @Override
    public void setUpdatedID(final String updatedID) {
    }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(final Date updatedDate) {
    }

    /**
     * @return the inDate
     */
    public Date getInDate() {
        // "C/In" and "Out Back" count as in punches. For example, type "C/In" returns the stored
        // date, while type "Out" returns null here.
        if (type != null) {
            if (type.equals("C/In") || type.equals("Out Back")) {
                return date;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * @param inDate the inDate to set
     */
    public void setInDate(final Date inDate) {
        this.inDate = inDate;
        // The new value reaches the stored date only when a date already exists. On a record whose
        // date is null, only the transient inDate changes.
        if (date != null) {
            setDate(inDate);
        }
    }

    /**
     * @return the outDate
     */
    public Date getOutDate() {
        if (type != null) {
            // This is the mirror of getInDate: any non-null type other than the two in types,
            // including an unrecognised one, counts as out and yields the stored date.
            if (type.equals("C/In") || type.equals("Out Back")) {
                return null;
            } else {
                return date;
            }
        }
        return null;
    }

    /**
     * @param outDate the outDate to set
     */
    public void setOutDate(final Date outDate) {
        this.outDate = outDate;
        if (date != null) {
            setDate(outDate);
        }
    }

    /**
     * @return the inType
     */
    public String getInType() {
        // Once a type is stored it takes precedence: an out type yields "", and the transient
        // inType is returned only while type is null.
        if (type != null) {
            if (type.equals("C/In")) {
                return "C/In";
            } else if (type.equals("Out Back")) {
                return "Out Back";
            } else {
                return "";
            }
        }
        return inType;
    }

    /**
     * @param inType the inType to set
     */
    public void setInType(final String inType) {
        final String oldType = this.inType;
        this.inType = inType;
        this.changeSupport.firePropertyChange("inType", oldType, inType);
        // This fires the inType event and then setType, so setting an in type also replaces the
        // stored type.
        setType(inType);
    }

    /**
     * @return the outType
     */
    public String getOutType() {
        // Only "Out" and "C/Out" are reported. For example, type "Out Back" yields "" here even
        // though getOutDate treats it as out.
        if (type != null) {
            if (type.equals("Out")) {
                return "Out";
            } else if (type.equals("C/Out")) {
                return "C/Out";
            } else {
                return "";
            }
        }
        return outType;
    }

    /**
     * @param outType the outType to set
     */
    public void setOutType(final String outType) {
        final String oldType = this.outType;
        this.outType = outType;
        this.changeSupport.firePropertyChange("outType", oldType, outType);
        // As with setInType, the chosen out type also becomes the stored type and fires its own
        // "type" event.
        setType(outType);
    }

    /**
     * @return the edited
     */
    public boolean isEdited() {
        return edited;
    }

    /**
     * @param edited the edited to set
     */
    public void setEdited(final boolean edited) {
        final boolean oldEdited = this.edited;
        this.edited = edited;
        this.changeSupport.firePropertyChange("edited", oldEdited, edited);
    }

	/**
	 * @return the historyList
	 */
	public List<History> getHistoryList() {
		return historyList;
	}

	/**
	 * @param historyList the historyList to set
	 */
	public void setHistoryList(List<History> historyList) {
		this.historyList = historyList;
	}
}
