/*
 * Maps a row of the position table to an entity with a code, a name, a status flag, audit columns,
 * a medical flag, a type, a confi value and three lists of related rows. The no-argument
 * constructor runs the inherited create() and sets status 'A'; the two other constructors fill
 * only what they are given and skip create(). Most setters report each change through the
 * inherited changeSupport, and getSaveError checks the code and name before a save. The position
 * code alone is the identity used by getPrimarykey, equals and hashCode, and the findAll named
 * query loads every position.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "position")
@NamedQueries({@NamedQuery(name = "Position.findAll", query = "SELECT p FROM Position p")})
public class Position extends BaseEntity implements Serializable {

    // Inverse side of the relation owned by the positionCode field of Employeemovement. No cascade
    // is set, so persisting or removing a position leaves these rows as they are.
    @OneToMany(mappedBy = "positionCode")
    private List<Employeemovement> employeemovementList;

    private static final long serialVersionUID = 1L;
    // Primary key of at most 25 characters, and the value getPrimarykey, equals and hashCode use.
    @Id
    @Basic(optional = false)
    @Column(name = "PositionCode", nullable = false, length = 25)
    private String positionCode;

    @Basic(optional = false)
    @Column(name = "PositionName", nullable = false, length = 45)
    private String positionName;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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

    // Persist, merge and refresh cascade to the employees, but remove does not, so deleting a
    // position never deletes its employees through this mapping.
    @OneToMany(mappedBy = "positionCode", cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    private List<Employee> employeeList;

    // A primitive boolean, so a new position reads false until setMedical is called.
    @Column(name = "Medical")
    private boolean medical;

    // Cascade ALL includes removal, so the position's Performanceposition rows follow it through
    // every entity manager operation, deletion included.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "positionCode")
    private List<Performanceposition> performancepositionList;

    // A wrapper Character, so it stays null until set. setType assigns it without firing a change
    // event.
    @Column(name = "Type")
    private Character type;
    
    // The column is declared non-null, and as a primitive short the field starts at 0 on a new
    // position.
    @Column(name = "Confi", nullable = false)
    private short confi;

    public Position() {
        create();
        status = 'A';
    }

    public Position(String positionCode) {
        this.positionCode = positionCode;
    }

    // Fills the five non-null columns straight from the arguments, also without calling create().
    public Position(String positionCode, String positionName, char status, String createdID, Date createdDate) {
        this.positionCode = positionCode;
        this.positionName = positionName;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        String oldPositionCode = this.positionCode;
        this.positionCode = positionCode;
        changeSupport.firePropertyChange("positionCode", oldPositionCode, positionCode);
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        String oldPositionName = this.positionName;
        this.positionName = positionName;
        changeSupport.firePropertyChange("positionName", oldPositionName, positionName);
    }
    
    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public boolean isMedical() {
        return medical;
    }

    public void setMedical(boolean medical) {
        boolean oldMedical = this.medical;
        this.medical = medical;
        changeSupport.firePropertyChange("medical", oldMedical, medical);
    }

    public List<Performanceposition> getPerformancepositionList() {
        return performancepositionList;
    }

    // The list setters assign the list as given and fire no change event, unlike the scalar
    // setters.
    public void setPerformancepositionList(List<Performanceposition> performancepositionList) {
        this.performancepositionList = performancepositionList;
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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
    
    public short getConfi() {
        return confi;
    }

    public void setConfi(short confi) {
        short oldConfi = this.confi;
        this.confi = confi;
        changeSupport.firePropertyChange("confi", oldConfi, confi);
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

    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
    }

    // Hashes only the position code, to match equals. A null code gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (positionCode != null ? positionCode.hashCode() : 0);
        return hash;
    }

    // Two positions are equal when their codes are both null or are equal strings. A non-Position
    // argument, null included, is always unequal.
    @Override
    public boolean equals(Object object) {
        
        if (!(object instanceof Position)) {
            return false;
        }
        Position other = (Position) object;
        if ((this.positionCode == null && other.positionCode != null) || (this.positionCode != null && !this.positionCode.equals(other.positionCode))) {
            return false;
        }
        return true;
    }

    // The string form is the position name, which is null until set.
    @Override
    public String toString() {
        return positionName;
    }

    public List<Employeemovement> getEmployeemovementList() {
        return employeemovementList;
    }

    public void setEmployeemovementList(List<Employeemovement> employeemovementList) {
        this.employeemovementList = employeemovementList;
    }

    @Override
    public Object getPrimarykey() {
        return positionCode;
    }
    
    // Checks the code and then the name, and returns the first one missing. Only null fails, so an
    // empty string passes here, unlike the empty check in Policy.getSaveError.
    @Override
    public String getSaveError()
    {
        if (positionCode == null) {
            return msgValueRequired("Position Code");
        }
        if (positionName == null) {
            return msgValueRequired("Position Name");
        }
        

        return msgNoError();
    }

}
