package entity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * One pasted row of AdjustmentUploadMaster (ID No, D code, description, amount). Kept in memory
 * only, so it is a plain bean and not an entity.
 */
public class Adjustmenttemp implements Serializable {

    private static final long serialVersionUID = 1L;
    private transient final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    // Holds the ID No text, not an employee code.
    private String employeeCode;
    private String dCol;
    private String description;
    private Double amount;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        String oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    // The bean property is "DCol", as bound by ${DCol}.
    public String getDCol() {
        return dCol;
    }

    public void setDCol(String dCol) {
        String oldDCol = this.dCol;
        this.dCol = dCol;
        changeSupport.firePropertyChange("DCol", oldDCol, dCol);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

}
