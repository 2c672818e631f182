/*
 * Maps a stored employee document to a JPA entity keyed by a document code that the caller
 * supplies. The row carries descriptive fields, the file name, the uploading User and the upload
 * time, and the file's bytes in a LOB column. The constructor stamps uploader and upload time from
 * the current login, and setters assign and then fire change events through changeSupport.
 * Identity rests on documentCode for equals, hashCode and getPrimarykey. getSaveError requires an
 * employee and a document type.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 201-file document of an employee; the file itself is kept in documentFile.
 */
@Entity
@Table(name = "document")
@NamedQueries({
    // Document.findAll loads whole entities, including the LOB column unless the provider defers
    // it, so it can pull every stored file at once.
    @NamedQuery(name = "Document.findAll", query = "SELECT d FROM Document d")})
public class Document extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // This key is not generated and must be set before persisting, up to 25 characters, yet
    // getSaveError does not check it.
    @Id
    @Basic(optional = false)
    @Column(name = "DocumentCode", nullable = false, length = 25)
    private String documentCode;
    // The join column is nullable and the relation is optional, so the database accepts a document
    // without an employee. getSaveError is what rejects it.
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employeeCode;
    // DATE drops the time of day. uploadedDate below is a TIMESTAMP and keeps it.
    @Column(name = "DocumentDate")
    @Temporal(TemporalType.DATE)
    private Date documentDate;
    @Column(name = "DocumentDescription", length = 255)
    private String documentDescription;
    @Column(name = "DocumentType", length = 45)
    private String documentType;
    @Column(name = "DocumentRemarks", length = 255)
    private String documentRemarks;
    @Column(name = "FileName", length = 255)
    private String fileName;
    // Joined to User on UserCode rather than on a column named after the field.
    @JoinColumn(name = "UploadedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User uploadedBy;
    @Column(name = "UploadedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date uploadedDate;
    // @Lob maps the whole file to one large binary column, held in memory as a single byte array.
    @Lob
    @Column(name = "DocumentFile")
    private byte[] documentFile;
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

    // Uploader and upload date are taken when the object is built.
    public Document() {
        // This runs first, then the upload fields and status are written. For rows loaded by JPA,
        // the stored uploader, upload date and status then overwrite these values directly in the
        // fields.
        create();
        // Whatever LoginInfo.getUser() returns at construction time becomes the uploader. If it
        // returns null, uploadedBy stays null, because the relation is optional.
        uploadedBy = LoginInfo.getUser();
        // The time recorded is when the object was built, not when it was saved, so a form left
        // open for a while records the earlier time.
        uploadedDate = new Date();
        status = 'A';
    }

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDocumentCode(String documentCode) {
        String oldDocumentCode = this.documentCode;
        this.documentCode = documentCode;
        changeSupport.firePropertyChange("documentCode", oldDocumentCode, documentCode);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        String oldDocumentDescription = this.documentDescription;
        this.documentDescription = documentDescription;
        changeSupport.firePropertyChange("documentDescription", oldDocumentDescription, documentDescription);
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        String oldDocumentType = this.documentType;
        this.documentType = documentType;
        changeSupport.firePropertyChange("documentType", oldDocumentType, documentType);
    }

    public String getDocumentRemarks() {
        return documentRemarks;
    }

    public void setDocumentRemarks(String documentRemarks) {
        String oldDocumentRemarks = this.documentRemarks;
        this.documentRemarks = documentRemarks;
        changeSupport.firePropertyChange("documentRemarks", oldDocumentRemarks, documentRemarks);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldFileName = this.fileName;
        this.fileName = fileName;
        changeSupport.firePropertyChange("fileName", oldFileName, fileName);
    }

    public User getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(User uploadedBy) {
        User oldUploadedBy = this.uploadedBy;
        this.uploadedBy = uploadedBy;
        changeSupport.firePropertyChange("uploadedBy", oldUploadedBy, uploadedBy);
    }

    public Date getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(Date uploadedDate) {
        Date oldUploadedDate = this.uploadedDate;
        this.uploadedDate = uploadedDate;
        changeSupport.firePropertyChange("uploadedDate", oldUploadedDate, uploadedDate);
    }

    public byte[] getDocumentFile() {
        // The stored array itself is returned, so changing its elements alters this entity's file
        // content without any change event.
        return documentFile;
    }

    public void setDocumentFile(byte[] documentFile) {
        // Listeners get the previous and new array references, and those are what the event
        // compares, not the file contents.
        byte[] oldDocumentFile = this.documentFile;
        this.documentFile = documentFile;
        changeSupport.firePropertyChange("documentFile", oldDocumentFile, documentFile);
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
        // A document without a code hashes to 0, the same as every other document without a code.
        int hash = 0;
        hash += (documentCode != null ? documentCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Document)) {
            return false;
        }
        Document other = (Document) object;
        // Matching codes make two documents equal whatever their file contents. Two documents that
        // both lack a code are equal as well.
        if ((this.documentCode == null && other.documentCode != null) || (this.documentCode != null && !this.documentCode.equals(other.documentCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shown as its description, so a document without one prints as null.
        return documentDescription;
    }

    @Override
    public Object getPrimarykey() {
        return documentCode;
    }

    @Override
    public String getSaveError() {
        // The employee is checked before the type, and only the first failure is reported. A type
        // of blank spaces passes, since isEmpty does not trim.
        if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        if (documentType == null || documentType.isEmpty()) {
            return msgValueRequired("Document Type");
        }
        return msgNoError();
    }

}
