/*
 * Maps one row of the adjustmenttype table as a JPA entity keyed by adjustmentTypeCode. The row
 * carries audit columns, flags and amounts, an optional image and the Employeeadjustment rows that
 * refer to it. Construction stamps the creator through BaseEntity.create and sets defaults. Most
 * setters then report changes through the inherited changeSupport, which lets addUpdateListener
 * stamp updatedID and updatedDate on edits. Identity, hashing and getPrimarykey rest on the key
 * alone, and getSaveError answers with the "OK" sentinel from msgNoError when its check passes.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.swing.ImageIcon;

@Entity
@Table(name = "adjustmenttype")

public class Adjustmenttype extends  BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key and the only input to equals, hashCode and getPrimarykey, so changing it after
     * an instance sits in a hash-based collection makes that entry unreachable.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "AdjustmentTypeCode", nullable = false)
    private String adjustmentTypeCode;
    @Basic(optional = false)
    @Column(name = "Name", nullable = false)
    private String name;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false)
    private String description;
    @Basic(optional = false)
    @Column(name = "Code", nullable = false)
    private String code;
    @Basic(optional = false)
    @Column(name = "Deduction", nullable = false)
    private boolean deduction;
    @Basic(optional = false)
    @Column(name = "Taxable", nullable = false)
    private int taxable;
    @Basic(optional = false)
    @Column(name = "Daily", nullable = false)
    private boolean daily;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Basic(optional = false)
    @Column(name = "Monthly", nullable = false)
    private double monthly;
    @Basic(optional = false)
    @Column(name = "Ratio", nullable = false)
    private float ratio;
    /**
     * Set to 'A' by the no-argument constructor; JPA loading or setStatus can replace it.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    /**
     * Filled by create() only when a user is logged in; otherwise it stays null until setCreatedID
     * is called.
     */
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
    /**
     * Inverse side of the relation: Employeeadjustment holds the owning adjustmentTypeCode field,
     * and CascadeType.ALL passes persist, merge, remove, refresh and detach from this entity to
     * every row in the list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "adjustmentTypeCode")
    private List<Employeeadjustment> employeeadjustmentList;
    /**
     * Raw image bytes stored as a large object; getImageIcon decodes them into a Swing icon on
     * request.
     */
    @Lob
    @Column(name = "Image")
    private byte[] image;
    @Column(name = "PagibigNo", length = 45)
    private String pagibigNo;
    @Column(name = "PhilhealthNo", length = 45)
    private String philhealthNo;
    @Column(name = "SSSNo", length = 45)
    private String sssNo;

  

    /**
     * changeSupport is created by BaseEntity's field initializer before this body runs, so the
     * setters that create() calls can fire; no listener is registered yet, so those events reach
     * no one. The list starts empty so new records can be iterated without a null check.
     */
    public Adjustmenttype() {
        create();
        status = 'A'; 
        employeeadjustmentList = new ArrayList<>();
        deduction = true; 
    }  

    public String getAdjustmentTypeCode() {
        return adjustmentTypeCode;
    }

    /**
     * PropertyChangeSupport sends no event when old and new values are equal and non-null, so
     * setting the same code twice stamps nothing through an update listener.
     */
    public void setAdjustmentTypeCode(String adjustmentTypeCode) {
        String oldAdjustmentTypeCode = this.adjustmentTypeCode;
        this.adjustmentTypeCode = adjustmentTypeCode;
        changeSupport.firePropertyChange("adjustmentTypeCode", oldAdjustmentTypeCode, adjustmentTypeCode);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public String getPagibigNo() {
        return pagibigNo;
    }

    /**
     * Unlike most setters here, this one and those for philhealthNo, sssNo, image and
     * employeeadjustmentList fire no property change, so an update listener does not stamp
     * updatedID or updatedDate for these edits.
     */
    public void setPagibigNo(String pagibigNo) {
        this.pagibigNo = pagibigNo;
    }

    public String getPhilhealthNo() {
        return philhealthNo;
    }

    public void setPhilhealthNo(String philhealthNo) {
        this.philhealthNo = philhealthNo;
    }

    public String getSssNo() {
        return sssNo;
    }

    public void setSssNo(String sssNo) {
        this.sssNo = sssNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        String oldCode = this.code;
        this.code = code;
        changeSupport.firePropertyChange("code", oldCode, code);
    }

    /**
     * Builds a new ImageIcon from the stored bytes on every call, or returns null when no image is
     * set, so callers must handle a missing picture.
     */
    public ImageIcon getImageIcon() {
        if (image != null) {
            return new ImageIcon(image);
        } else {
            return null;
        }
    }

    public boolean isDeduction() {
        return deduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        changeSupport.firePropertyChange("name", oldName, name);
    }
    
    public void setDeduction(boolean deduction) {
        boolean oldDeduction = this.deduction;
        this.deduction = deduction;
        changeSupport.firePropertyChange("deduction", oldDeduction, deduction);
    }

    public int getTaxable() {
        return taxable;
    }

    public void setTaxable(int taxable) {
        int oldTaxable = this.taxable;
        this.taxable = taxable;
        changeSupport.firePropertyChange("taxable", oldTaxable, taxable);
    }

    public boolean isDaily() {
        return daily;
    }

    public void setDaily(boolean daily) {
        boolean oldDaily = this.daily;
        this.daily = daily;
        changeSupport.firePropertyChange("daily", oldDaily, daily);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public double getMonthly() {
        return monthly;
    }

    /**
     * The double is boxed for the event: changing monthly from 0.0 to 1500.0 fires one event, and
     * a registered update listener then stamps the audit fields.
     */
    public void setMonthly(double monthly) {
        double oldMonthly = this.monthly;
        this.monthly = monthly;
        changeSupport.firePropertyChange("monthly", oldMonthly, monthly);
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        float oldRatio = this.ratio;
        this.ratio = ratio;
        changeSupport.firePropertyChange("ratio", oldRatio, ratio);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    /**
     * Returns the stored array itself, so writes into it alter this entity without firing any
     * event.
     */
    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }  
    
    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Employeeadjustment> getEmployeeadjustmentList() {
        return employeeadjustmentList;
    }

    /**
     * Replaces the list reference directly; null is accepted, and addUpdateListener guards against
     * it.
     */
    public void setEmployeeadjustmentList(List<Employeeadjustment> employeeadjustmentList) {
        this.employeeadjustmentList = employeeadjustmentList;
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash: two instances with key "X" hash alike whatever their other
        // fields, and a null key hashes to 0.
        int hash = 0;
        hash += (adjustmentTypeCode != null ? adjustmentTypeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Adjustmenttype)) {
            return false;
        }
        // Reached only for non-null Adjustmenttype objects, because instanceof is false for null;
        // two instances whose keys are both null count as equal.
        Adjustmenttype other = (Adjustmenttype) object;
        if ((this.adjustmentTypeCode == null && other.adjustmentTypeCode != null) || (this.adjustmentTypeCode != null && !this.adjustmentTypeCode.equals(other.adjustmentTypeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Display text is the description, so it is null until a description is set.
        return description;
    }

    @Override
    public Object getPrimarykey() {
      return adjustmentTypeCode;
    }

    @Override
    public String getSaveError() {
        // Only null is rejected; an empty description passes and the method returns "OK".
        if(description == null){ return msgValueRequired("Description"); }
        return msgNoError();
    }  
    
    @Override
    public void addUpdateListener(){
        // The base call registers the stamping listener on this entity; each child then registers
        // through its own addUpdateListener, so edits to a child are not seen by this entity's
        // listener. Calling this again adds a further listener each time.
        super.addUpdateListener();
        if(employeeadjustmentList != null){
            for(Employeeadjustment e : employeeadjustmentList){
                e.addUpdateListener();
            }
        }
    }
    
}
