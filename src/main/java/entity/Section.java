/*
 * Maps a row of the section table, keyed by a text code set by the caller rather than a generated
 * number, with a name, an optional Department link, a status character and audit columns. Setters
 * store the value and then report the old and new value through the inherited changeSupport.
 * equals and hashCode compare only the code, and toString returns the section name rather than the
 * code.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Section keyed by sectionCode. Its columns must not share names with employee columns that
 * EmployeeDialog selects unqualified.
 */
@Entity
@Table(name = "section")
@NamedQueries({
    @NamedQuery(name = "Section.findAll", query = "SELECT s FROM Section s")})
public class Section extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // No generator, so the code must be assigned before saving; getSaveError reports it when null.
    @Id
    @Basic(optional = false)
    @Column(name = "SectionCode", nullable = false, length = 25)
    private String sectionCode;
    @Basic(optional = false)
    @Column(name = "SectionName", nullable = false, length = 45)
    private String sectionName;
    // Neither optional = false nor nullable = false is set, so a section may be saved without a
    // department, and getSaveError does not check it.
    @JoinColumn(name = "DepartmentCode", referencedColumnName = "DepartmentCode")
    @ManyToOne
    private Department departmentCode;
    // A primitive char that the no-argument constructor sets to 'A'; on other instances it stays
    // the zero character until set.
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

    // Stamps the creation fields and starts the record active.
    public Section() {
        create();
        status = 'A';
    }

    // Sets only the key: create() is not run and status is not set, so the creation fields stay
    // null and status stays the zero character.
    public Section(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        // The old code is kept before assigning so listeners receive distinct old and new values.
        String oldSectionCode = this.sectionCode;
        this.sectionCode = sectionCode;
        changeSupport.firePropertyChange("sectionCode", oldSectionCode, sectionCode);
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        String oldSectionName = this.sectionName;
        this.sectionName = sectionName;
        changeSupport.firePropertyChange("sectionName", oldSectionName, sectionName);
    }

    public Department getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(Department departmentCode) {
        Department oldDepartmentCode = this.departmentCode;
        this.departmentCode = departmentCode;
        changeSupport.firePropertyChange("departmentCode", oldDepartmentCode, departmentCode);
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
        // A null code hashes to 0, matching equals, which treats two null codes as equal.
        hash += (sectionCode != null ? sectionCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Section)) {
            return false;
        }
        Section other = (Section) object;
        // False when exactly one code is null or both are set and differ; two null codes fall
        // through to true, and "PROD" against "prod" is false because String.equals is
        // case-sensitive.
        if ((this.sectionCode == null && other.sectionCode != null) || (this.sectionCode != null && !this.sectionCode.equals(other.sectionCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Converts to the name, so an instance whose name is unset gives null and the code never
        // appears.
        return sectionName;
    }

    @Override
    public Object getPrimarykey() {
        // The String code is the key.
        return sectionCode;
    }

    @Override
    public String getSaveError() {
        // Checks the code before the name and returns at the first null; an empty string passes
        // since only null is tested, and department and status are not checked.
        if (sectionCode == null) { return msgValueRequired("Section Code"); }
        if (sectionName == null) { return msgValueRequired("Section Name"); }
        return msgNoError();
    }

}
