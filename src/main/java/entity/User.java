/*
 * Maps a login account row to a JPA entity keyed by userCode, linked many-to-one to its Usergroup
 * and to the Adjustmenttype row that serves as its company. hashPassword builds a salt-and-key
 * string, and isPasswordHashed recognises that form. checkPassword rehashes a candidate with the
 * salt taken from the stored value, and falls back to a plain comparison for rows not yet in that
 * form. Setters report each change through the inherited changeSupport, and equality, hashing and
 * the primary key depend only on userCode.
 */
package entity;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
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
 * Login account keyed by userCode. companyCode is a company, i.e. an Adjustmenttype of type 'E';
 * confi is the confidentiality level (0 Rank and File .. 3 All).
 */
@Entity
@Table(name = "user")
@NamedQueries({
    @NamedQuery(name = "User.findAll", query = "SELECT u FROM User u")})
public class User extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    // The 45-character width equals the length of a hashPassword result, so a stored hash always
    // fits exactly.
    @Basic(optional = false)
    @Column(name = "Password", nullable = false, length = 45)
    private String password;
    @Column(name = "LastName", length = 45)
    private String lastName;
    @Column(name = "FirstName", length = 45)
    private String firstName;
    @Column(name = "MiddleName", length = 45)
    private String middleName;
    // The join uses GroupCode. getSaveError requires a group, while the company link may stay
    // null.
    @JoinColumn(name = "GroupCode", referencedColumnName = "GroupCode")
    @ManyToOne
    private Usergroup groupCode;
    @Basic(optional = false)
    @Column(name = "Confi", nullable = false)
    private short confi;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // The join targets AdjustmentTypeCode, so the company is an Adjustmenttype row; the link is
    // optional.
    @JoinColumn(name = "CompanyCode", referencedColumnName = "AdjustmentTypeCode")
    @ManyToOne
    private Adjustmenttype companyCode;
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

    // Stamps the creation fields and starts the user active and rank and file.
    public User() {
        create();
        status = 'A';
        confi = 0;
    }

    public User(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getPassword() {
        return password;
    }

    // Stores the value exactly as given; any hashing must be done by the caller through
    // hashPassword, and checkPassword accepts either form.
    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    /**
     * The form in which a password is stored: a salted PBKDF2 hash, the 12-byte salt and the
     * 20-byte key in Base64 joined by '$' (16 + 1 + 28 = 45 characters, the Password column's
     * width). A null salt draws a new one.
     */
    public static String hashPassword(String password, byte[] salt) {
        // Fresh random bytes are drawn only when no salt is passed. checkPassword passes the
        // stored salt, so the same password then yields the same string.
        if (salt == null) {
            salt = new byte[12];
            new SecureRandom().nextBytes(salt);
        }
        try {
            // PBEKeySpec takes the iteration count and then the key length in bits. 160 bits gives
            // the 20-byte key, which encodes to 28 Base64 characters ending in one '='.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 600000, 160)).getEncoded();
            return Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(key);
        } catch (GeneralSecurityException e) {
            // A failure to find the algorithm or to derive the key becomes an unchecked
            // IllegalStateException, so callers have no checked exception to handle.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the stored password is in the form hashPassword gives; a row saved before passwords
     * were hashed holds plain text.
     */
    public boolean isPasswordHashed() {
        // 12 salt bytes encode to exactly 16 Base64 characters with no padding, and 20 key bytes
        // encode to 27 characters plus one '='. That gives the pattern 16 + '$' + 27 + '='. A null
        // stored password counts as not hashed.
        return password != null && password.matches("[A-Za-z0-9+/]{16}\\$[A-Za-z0-9+/]{27}=");
    }

    /**
     * Whether password is this user's: through the stored hash and its salt, or by plain
     * comparison where the stored password is still plain text.
     */
    public boolean checkPassword(String password) {
        // A stored value in plain text is compared directly, so a null argument throws here, just
        // as it does in hashPassword through toCharArray.
        if (!isPasswordHashed()) {
            return password.equals(this.password);
        }
        // The first 16 characters are the Base64 salt; decoding them gives back the 12 bytes that
        // were used when the stored value was made.
        String hash = hashPassword(password, Base64.getDecoder().decode(this.password.substring(0, 16)));
        // Rebuilds the whole salt$key string and compares full byte arrays with
        // MessageDigest.isEqual, which does not stop at the first differing byte.
        return MessageDigest.isEqual(hash.getBytes(), this.password.getBytes());
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public Usergroup getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Usergroup groupCode) {
        Usergroup oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public short getConfi() {
        return confi;
    }

    public void setConfi(short confi) {
        short oldConfi = this.confi;
        this.confi = confi;
        changeSupport.firePropertyChange("confi", oldConfi, confi);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Adjustmenttype getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(Adjustmenttype companyCode) {
        Adjustmenttype oldCompanyCode = this.companyCode;
        this.companyCode = companyCode;
        changeSupport.firePropertyChange("companyCode", oldCompanyCode, companyCode);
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
        // Only userCode feeds the hash, so a user with no code hashes to 0.
        hash += (userCode != null ? userCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof User)) {
            return false;
        }
        User other = (User) object;
        // Users match when both codes are null or the codes are equal; names, group and password
        // play no part.
        if ((this.userCode == null && other.userCode != null) || (this.userCode != null && !this.userCode.equals(other.userCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // String concatenation turns a missing name into the text null, so a user with only a last
        // name shows as that name followed by ", null".
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        return userCode;
    }

    @Override
    public String getSaveError() {
        // Stops at the first missing field in this order. Middle name and company are optional,
        // and confi and status, being primitives, need no check.
        if (userCode == null) { return msgValueRequired("User Code"); }
        if (password == null) { return msgValueRequired("Password"); }
        if (lastName == null) { return msgValueRequired("Last Name"); }
        if (firstName == null) { return msgValueRequired("First Name"); }
        if (groupCode == null) { return msgValueRequired("Access Group"); }
        return msgNoError();
    }

}
