/*
 * Maps a row of the policy table to a persistent entity that holds an uploaded document's bytes,
 * its descriptive fields, audit columns and a status flag. A new instance comes from the
 * no-argument constructor. That constructor runs the inherited create() step, records the user
 * from LoginInfo.getUser() as uploader, stamps the upload time and sets status 'A'. Most setters
 * report the old and new value through the inherited changeSupport so bound listeners see each
 * edit, and getSaveError is the check a caller runs before saving. Identity for the persistence
 * layer, equals and hashCode is the policyCode string alone.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.swing.ImageIcon;

@Entity
@Table(name = "policy")
public class Policy extends BaseEntity implements Serializable {

    /**
     * Raw document content, stored as a large object. It is the only field getImageIcon reads, and
     * setDocumentFile assigns it without firing a change event.
     */
    @Lob
    @Column(name = "DocumentFile")
    private byte[] documentFile;

    private static final long serialVersionUID = 1L;
    /**
     * Primary key of at most 25 characters. The constructor does not assign it, so the caller must
     * set it through setPolicyCode.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "PolicyCode", nullable = false, length = 25)
    private String policyCode;

    @Basic(optional = false)
    @Column(name = "FileName", nullable = false, length = 15)
    private String fileName;

    @Basic(optional = false)
    @Column(name = "Description", nullable = false, length = 55)
    private String description;

    @Basic(optional = false)
    @Column(name = "Category", nullable = false, length = 55)
    private String category;

    @Basic(optional = false)
    @Column(name = "UploadedDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date uploadDate;

    /**
     * Many-to-one link that joins the UploadedBy column to the user's UserCode. Both the column
     * and the relation are declared non-optional, and the constructor fills it from
     * LoginInfo.getUser().
     */
    @JoinColumn(name = "UploadedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User uploadedBy;

    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date createdDate;

    @Basic(optional = false)
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    @Basic(optional = false)
    @Column(name = "UpdatedDate")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date updatedDate;

    /**
     * Single-character status. The constructor starts every new policy at 'A'.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;

    @Basic(optional = false)
    @Column(name = "Points", nullable = false)
    private Double points;

    /**
     * Runs the inherited create() first, then fills the uploader, upload time and status, so those
     * three values always come from this constructor for a new policy.
     */
    public Policy() {
        create();
        uploadedBy = LoginInfo.getUser();
        uploadDate = new Date();
        status = 'A';
    }

    /**
     * Hands the policy code to the base class as the key. It is null until setPolicyCode is
     * called.
     */
    @Override
    public Object getPrimarykey() {
        return policyCode;
    }

    /**
     * Checks in a fixed order and returns only the first failure. A null or empty description is
     * reported before the category is looked at, so a policy missing both gets just the
     * Description message. Only when both hold text does it return msgNoError(). The code, file
     * name and points are not checked here.
     */
    @Override
    public String getSaveError() {
        if (description == null || description.isEmpty()) {
            return msgValueRequired("Description");
        }
        if (category == null || category.isEmpty()) {
            return msgValueRequired("Category");
        }

        return msgNoError();
    }

    public String getPolicyCode() {
        return policyCode;
    }

    /**
     * Like the other bound setters, it keeps the previous value before assigning, so the change
     * event carries both the old and the new code.
     */
    public void setPolicyCode(String policyCode) {
        String oldPolicyCode = this.policyCode;
        this.policyCode = policyCode;
        changeSupport.firePropertyChange("policyCode", oldPolicyCode, policyCode);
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

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        Double oldPoints = this.points;
        this.points = points;
        changeSupport.firePropertyChange("points", oldPoints, points);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldfileName = this.fileName;
        this.fileName = fileName;
        changeSupport.firePropertyChange("fileName", oldfileName, fileName);
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        String oldCategory = this.category;
        this.category = category;
        changeSupport.firePropertyChange("category", oldCategory, category);
    }

    public Date getUploadedDate() {
        return uploadDate;
    }

    /**
     * The event is fired under the name uploadDate, not the getter's name, so listeners must
     * register for uploadDate.
     */
    public void setUploadedDate(Date uploadDate) {
        Date olduploadDate = this.uploadDate;
        this.uploadDate = uploadDate;
        changeSupport.firePropertyChange("uploadDate", olduploadDate, uploadDate);
    }

    public User getUploadedBy() {
        return uploadedBy;
    }

    /**
     * Fires the event with the old and new User objects, so listeners receive entity references
     * rather than user codes.
     */
    public void setUploadedBy(User uploadedBy) {
        User olduploadedBy = this.uploadedBy;
        this.uploadedBy = uploadedBy;
        changeSupport.firePropertyChange("uploadedBy", olduploadedBy, uploadedBy);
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

    /**
     * Builds a new Swing icon from the stored bytes on each call. With no document stored it
     * returns null rather than an empty icon.
     */
    public ImageIcon getImageIcon() {
        if (documentFile != null) {
            return new ImageIcon(documentFile);
        }
        return null;
    }

    /**
     * Hashes only the policy code, to stay consistent with equals. A null code hashes to 0, and a
     * code of "A" gives 65, the string's own hash.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (policyCode != null ? policyCode.hashCode() : 0);
        return hash;
    }

    /**
     * Equality rests on the policy code alone: two policies are equal when both codes are null or
     * the codes are equal strings, whatever their other fields hold. Any object that is not a
     * Policy, null included, is unequal.
     */
    @Override
    public boolean equals(Object object) {
        
        if (!(object instanceof Policy)) {
            return false;
        }
        Policy other = (Policy) object;
        if ((this.policyCode == null && other.policyCode != null) || (this.policyCode != null && !this.policyCode.equals(other.policyCode))) {
            return false;
        }
        return true;
    }

    /**
     * The string form is the description text, not the policy code.
     */
    @Override
    public String toString() {
        return description.toString();
    }

    public byte[] getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(byte[] documentFile) {
        this.documentFile = documentFile;
    }

}
