package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Single row (key true) holding the database version that MainMDI.checkVer compares with the
 * program version. Inside package entity this class shadows java.lang.System.
 */
@Entity
@Table(name = "system")
@NamedQueries({
    @NamedQuery(name = "System.findAll", query = "SELECT s FROM System s")})
public class System extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "primarykey", nullable = false)
    private Boolean primarykey;
    // Digits and dots only, e.g. "1.32": checkVer drops the dots and parses the rest as a number.
    @Basic(optional = false)
    @Column(name = "Version", nullable = false, length = 10)
    private String version;

    public System() {
    }

    public System(boolean primarykey) {
        this.primarykey = primarykey;
    }

    // Also the BaseEntity key accessor (a covariant override).
    @Override
    public Boolean getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(Boolean primarykey) {
        Boolean oldPrimarykey = this.primarykey;
        this.primarykey = primarykey;
        changeSupport.firePropertyChange("primarykey", oldPrimarykey, primarykey);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        String oldVersion = this.version;
        this.version = version;
        changeSupport.firePropertyChange("version", oldVersion, version);
    }

    // The system table has no audit columns: these return null and ignore their argument.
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
        int hash = 0;
        hash += (primarykey != null ? primarykey.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof System)) {
            return false;
        }
        System other = (System) object;
        if ((this.primarykey == null && other.primarykey != null) || (this.primarykey != null && !this.primarykey.equals(other.primarykey))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return version;
    }

    @Override
    public String getSaveError() {
        if (version == null) { return msgValueRequired("Version"); }
        return msgNoError();
    }

}
