/*
 * Maps one stored picture per employee to the employeeimage table, keyed directly by the Employee
 * relation rather than by a generated number. The raw bytes are held as a large object, and
 * getImageIcon turns them into a Swing icon on request. Every setter fires a property change
 * through the inherited changeSupport, so bound screens see edits as they happen. Identity,
 * hashing and getPrimarykey all rest on the employee alone, and getSaveError refuses to save until
 * an employee is set.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.swing.ImageIcon;

/**
 * Picture of an employee. The employee is the key, so find(Employeeimage.class, employeeCode)
 * works with the employee's code.
 */
@Entity
@Table(name = "employeeimage")
@NamedQueries({
    @NamedQuery(name = "Employeeimage.findAll", query = "SELECT e FROM Employeeimage e")})
public class Employeeimage extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The Employee object itself is the identifier, so the table holds at most one row per
    // employee and a second image for the same employee is the same row.
    @Id
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // Holds the whole picture in memory; getImage hands back this very array, so changing its
    // contents in place fires no change event.
    @Lob
    @Column(name = "Image")
    private byte[] image;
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

    // EmployeePanel persists a new image without stamping it, so the stamp is set here.
    public Employeeimage() {
        // JPA also builds loaded rows through this constructor, then overwrites the annotated
        // fields from the database, so stored audit values replace whatever create() set here.
        create();
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        // The old value is captured before assignment so listeners receive the real before and
        // after pair.
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        byte[] oldImage = this.image;
        this.image = image;
        changeSupport.firePropertyChange("image", oldImage, image);
    }

    /**
     * A new icon from the stored bytes, or null when there are none.
     */
    public ImageIcon getImageIcon() {
        // A fresh ImageIcon is decoded from the bytes on every call, so callers that show it often
        // may want to keep the result.
        if (image != null) {
            return new ImageIcon(image);
        }
        return null;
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
        // Uses only the employee, matching equals, so two images of one employee hash alike
        // whatever their bytes.
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employeeimage)) {
            return false;
        }
        Employeeimage other = (Employeeimage) object;
        // Equal when both employees are equal or both are null; the image bytes and audit fields
        // play no part.
        if ((this.employeeCode == null && other.employeeCode != null) || (this.employeeCode != null && !this.employeeCode.equals(other.employeeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Employeeimage[ employeeCode=" + (employeeCode != null ? employeeCode.getEmployeeCode() : null) + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // Returns the employee's code rather than the Employee object, or null while no employee
        // is set.
        return employeeCode != null ? employeeCode.getEmployeeCode() : null;
    }

    @Override
    public String getSaveError() {
        // The employee is the only required value; a row with no image bytes still passes.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }

}
