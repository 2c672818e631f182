/*
 * Maps the single row of the taxbracket table: eight income thresholds (annual1 to annual8), a
 * fixed amount for each (amount1 to amount8) and a rate for each (percentage1 to percentage8). The
 * row keeps the N-th threshold, amount and rate together by index. Each setter assigns its value
 * and then hands the old and new values to the inherited changeSupport. The table has no audit
 * columns, so the audit accessors required by BaseEntity do nothing. getSaveError demands all 24
 * bracket values, checking all annuals, then all amounts, then all percentages, and reports the
 * first one missing. The generated id is what equality and hashing compare.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Annual tax brackets: bracket n taxes amountN plus percentageN of the excess over annualN.
 * Only the first row is used (Variables.reload).
 */
@Entity
@Table(name = "taxbracket")
@NamedQueries({
    @NamedQuery(name = "Taxbracket.findAll", query = "SELECT t FROM Taxbracket t")})
public class Taxbracket extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // The id comes from the database on insert (IDENTITY). Until then it is null and hashCode
    // returns 0.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "TaxBracketID", nullable = false)
    private Integer taxBracketID;
    // annualN is the threshold of bracket N; the tax base is the income above it. For example, an
    // income of 300000 with annual3 at 250000 gives an excess of 50000 for bracket 3.
    @Basic(optional = false)
    @Column(name = "Annual1", nullable = false)
    private Double annual1;
    // Each threshold is the lower edge of its bracket, so for the "excess" to mean anything the
    // values must rise from annual1 up to annual8.
    @Basic(optional = false)
    @Column(name = "Annual2", nullable = false)
    private Double annual2;
    @Basic(optional = false)
    @Column(name = "Annual3", nullable = false)
    private Double annual3;
    @Basic(optional = false)
    @Column(name = "Annual4", nullable = false)
    private Double annual4;
    @Basic(optional = false)
    @Column(name = "Annual5", nullable = false)
    private Double annual5;
    @Basic(optional = false)
    @Column(name = "Annual6", nullable = false)
    private Double annual6;
    // annual7 and annual8 together bound the seventh bracket's excess.
    @Basic(optional = false)
    @Column(name = "Annual7", nullable = false)
    private Double annual7;
    // annual8 is the highest threshold. Nothing in this row stores an upper limit above it.
    @Basic(optional = false)
    @Column(name = "Annual8", nullable = false)
    private Double annual8;
    // amountN is the fixed part of bracket N's tax. In the example above, amount3 is paid in full
    // before percentage3 is applied to the 50000 excess.
    @Basic(optional = false)
    @Column(name = "Amount1", nullable = false)
    private Double amount1;
    @Basic(optional = false)
    @Column(name = "Amount2", nullable = false)
    private Double amount2;
    @Basic(optional = false)
    @Column(name = "Amount3", nullable = false)
    private Double amount3;
    @Basic(optional = false)
    @Column(name = "Amount4", nullable = false)
    private Double amount4;
    @Basic(optional = false)
    @Column(name = "Amount5", nullable = false)
    private Double amount5;
    @Basic(optional = false)
    @Column(name = "Amount6", nullable = false)
    private Double amount6;
    @Basic(optional = false)
    @Column(name = "Amount7", nullable = false)
    private Double amount7;
    // amount8 is the fixed part of the top bracket, paired with annual8 and percentage8.
    @Basic(optional = false)
    @Column(name = "Amount8", nullable = false)
    private Double amount8;
    // percentageN is applied only to the excess over annualN, never to the whole income. The row
    // itself does not fix whether the rate is stored as a fraction or as a whole-number percent.
    @Basic(optional = false)
    @Column(name = "Percentage1", nullable = false)
    private Double percentage1;
    @Basic(optional = false)
    @Column(name = "Percentage2", nullable = false)
    private Double percentage2;
    @Basic(optional = false)
    @Column(name = "Percentage3", nullable = false)
    private Double percentage3;
    @Basic(optional = false)
    @Column(name = "Percentage4", nullable = false)
    private Double percentage4;
    @Basic(optional = false)
    @Column(name = "Percentage5", nullable = false)
    private Double percentage5;
    @Basic(optional = false)
    @Column(name = "Percentage6", nullable = false)
    private Double percentage6;
    @Basic(optional = false)
    @Column(name = "Percentage7", nullable = false)
    private Double percentage7;
    // percentage8 is the rate for every amount above annual8, because no ninth bracket exists.
    @Basic(optional = false)
    @Column(name = "Percentage8", nullable = false)
    private Double percentage8;

    // No create() call is made here, and every bracket field starts null. A fresh row therefore
    // fails getSaveError at "Annual 1" until all 24 values are set.
    public Taxbracket() {
    }

    public Integer getTaxBracketID() {
        return taxBracketID;
    }

    // Like every setter in this class, this stores the new value after keeping the old one, then
    // fires a change event named after the field.
    public void setTaxBracketID(Integer taxBracketID) {
        Integer oldTaxBracketID = this.taxBracketID;
        this.taxBracketID = taxBracketID;
        changeSupport.firePropertyChange("taxBracketID", oldTaxBracketID, taxBracketID);
    }

    public Double getAnnual1() {
        return annual1;
    }

    // The event name matches the property name, "annual1", so listeners bound by name pick it up.
    public void setAnnual1(Double annual1) {
        Double oldAnnual1 = this.annual1;
        this.annual1 = annual1;
        changeSupport.firePropertyChange("annual1", oldAnnual1, annual1);
    }

    public Double getAnnual2() {
        return annual2;
    }

    public void setAnnual2(Double annual2) {
        Double oldAnnual2 = this.annual2;
        this.annual2 = annual2;
        changeSupport.firePropertyChange("annual2", oldAnnual2, annual2);
    }

    public Double getAnnual3() {
        return annual3;
    }

    public void setAnnual3(Double annual3) {
        Double oldAnnual3 = this.annual3;
        this.annual3 = annual3;
        changeSupport.firePropertyChange("annual3", oldAnnual3, annual3);
    }

    public Double getAnnual4() {
        return annual4;
    }

    public void setAnnual4(Double annual4) {
        Double oldAnnual4 = this.annual4;
        this.annual4 = annual4;
        changeSupport.firePropertyChange("annual4", oldAnnual4, annual4);
    }

    public Double getAnnual5() {
        return annual5;
    }

    public void setAnnual5(Double annual5) {
        Double oldAnnual5 = this.annual5;
        this.annual5 = annual5;
        changeSupport.firePropertyChange("annual5", oldAnnual5, annual5);
    }

    public Double getAnnual6() {
        return annual6;
    }

    public void setAnnual6(Double annual6) {
        Double oldAnnual6 = this.annual6;
        this.annual6 = annual6;
        changeSupport.firePropertyChange("annual6", oldAnnual6, annual6);
    }

    public Double getAnnual7() {
        return annual7;
    }

    public void setAnnual7(Double annual7) {
        Double oldAnnual7 = this.annual7;
        this.annual7 = annual7;
        changeSupport.firePropertyChange("annual7", oldAnnual7, annual7);
    }

    public Double getAnnual8() {
        return annual8;
    }

    // Changing a threshold does not touch the matching amount or percentage. Keep all three in
    // step when editing a bracket.
    public void setAnnual8(Double annual8) {
        Double oldAnnual8 = this.annual8;
        this.annual8 = annual8;
        changeSupport.firePropertyChange("annual8", oldAnnual8, annual8);
    }

    public Double getAmount1() {
        return amount1;
    }

    // The amount setters follow the same pattern, and the event names run from "amount1" to
    // "amount8".
    public void setAmount1(Double amount1) {
        Double oldAmount1 = this.amount1;
        this.amount1 = amount1;
        changeSupport.firePropertyChange("amount1", oldAmount1, amount1);
    }

    public Double getAmount2() {
        return amount2;
    }

    public void setAmount2(Double amount2) {
        Double oldAmount2 = this.amount2;
        this.amount2 = amount2;
        changeSupport.firePropertyChange("amount2", oldAmount2, amount2);
    }

    public Double getAmount3() {
        return amount3;
    }

    public void setAmount3(Double amount3) {
        Double oldAmount3 = this.amount3;
        this.amount3 = amount3;
        changeSupport.firePropertyChange("amount3", oldAmount3, amount3);
    }

    public Double getAmount4() {
        return amount4;
    }

    public void setAmount4(Double amount4) {
        Double oldAmount4 = this.amount4;
        this.amount4 = amount4;
        changeSupport.firePropertyChange("amount4", oldAmount4, amount4);
    }

    public Double getAmount5() {
        return amount5;
    }

    public void setAmount5(Double amount5) {
        Double oldAmount5 = this.amount5;
        this.amount5 = amount5;
        changeSupport.firePropertyChange("amount5", oldAmount5, amount5);
    }

    public Double getAmount6() {
        return amount6;
    }

    public void setAmount6(Double amount6) {
        Double oldAmount6 = this.amount6;
        this.amount6 = amount6;
        changeSupport.firePropertyChange("amount6", oldAmount6, amount6);
    }

    public Double getAmount7() {
        return amount7;
    }

    public void setAmount7(Double amount7) {
        Double oldAmount7 = this.amount7;
        this.amount7 = amount7;
        changeSupport.firePropertyChange("amount7", oldAmount7, amount7);
    }

    public Double getAmount8() {
        return amount8;
    }

    // This is the last amount setter. After it come the eight rate setters.
    public void setAmount8(Double amount8) {
        Double oldAmount8 = this.amount8;
        this.amount8 = amount8;
        changeSupport.firePropertyChange("amount8", oldAmount8, amount8);
    }

    public Double getPercentage1() {
        return percentage1;
    }

    // Setting a rate changes only bracket 1's share of the excess; other brackets keep their own
    // rates.
    public void setPercentage1(Double percentage1) {
        Double oldPercentage1 = this.percentage1;
        this.percentage1 = percentage1;
        changeSupport.firePropertyChange("percentage1", oldPercentage1, percentage1);
    }

    public Double getPercentage2() {
        return percentage2;
    }

    public void setPercentage2(Double percentage2) {
        Double oldPercentage2 = this.percentage2;
        this.percentage2 = percentage2;
        changeSupport.firePropertyChange("percentage2", oldPercentage2, percentage2);
    }

    public Double getPercentage3() {
        return percentage3;
    }

    public void setPercentage3(Double percentage3) {
        Double oldPercentage3 = this.percentage3;
        this.percentage3 = percentage3;
        changeSupport.firePropertyChange("percentage3", oldPercentage3, percentage3);
    }

    public Double getPercentage4() {
        return percentage4;
    }

    public void setPercentage4(Double percentage4) {
        Double oldPercentage4 = this.percentage4;
        this.percentage4 = percentage4;
        changeSupport.firePropertyChange("percentage4", oldPercentage4, percentage4);
    }

    public Double getPercentage5() {
        return percentage5;
    }

    public void setPercentage5(Double percentage5) {
        Double oldPercentage5 = this.percentage5;
        this.percentage5 = percentage5;
        changeSupport.firePropertyChange("percentage5", oldPercentage5, percentage5);
    }

    public Double getPercentage6() {
        return percentage6;
    }

    public void setPercentage6(Double percentage6) {
        Double oldPercentage6 = this.percentage6;
        this.percentage6 = percentage6;
        changeSupport.firePropertyChange("percentage6", oldPercentage6, percentage6);
    }

    public Double getPercentage7() {
        return percentage7;
    }

    public void setPercentage7(Double percentage7) {
        Double oldPercentage7 = this.percentage7;
        this.percentage7 = percentage7;
        changeSupport.firePropertyChange("percentage7", oldPercentage7, percentage7);
    }

    public Double getPercentage8() {
        return percentage8;
    }

    // percentage8 is the last bracket field; getSaveError checks it last.
    public void setPercentage8(Double percentage8) {
        Double oldPercentage8 = this.percentage8;
        this.percentage8 = percentage8;
        changeSupport.firePropertyChange("percentage8", oldPercentage8, percentage8);
    }

    // The taxbracket table has no audit columns: these return null and ignore their argument.
    @Override
    public String getCreatedID() {
        // The value is always null because no column backs it; code reading audit data gets
        // nothing from this entity.
        return null;
    }

    // The value passed in is dropped and no change event fires.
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
        // Like getCreatedDate, this always returns null.
        return null;
    }

    // This ignores its argument, so setting an update date on this entity has no effect.
    @Override
    public void setUpdatedDate(Date updatedDate) {
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on the id, so it changes from 0 once the row is saved. Add new
        // rows to hash-based collections after saving.
        hash += (taxBracketID != null ? taxBracketID.hashCode() : 0);
        return hash;
    }

    // While the id is null (not yet saved) a row equals only itself.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Taxbracket)) {
            return false;
        }
        Taxbracket other = (Taxbracket) object;
        // Unsaved rows compare unequal even when all 24 bracket values match. Only matching
        // non-null ids make two objects equal.
        if (this.taxBracketID == null || other.taxBracketID == null) {
            return false;
        }
        return this.taxBracketID.equals(other.taxBracketID);
    }

    @Override
    public String toString() {
        // Only the id is printed, not the bracket values.
        return "entity.Taxbracket[ taxBracketID=" + taxBracketID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        // This returns the Integer id as an Object, or null before the row is saved.
        return taxBracketID;
    }

    @Override
    public String getSaveError() {
        // There are 24 checks: all annuals first, then all amounts, then all percentages. For a
        // row missing only amount2 and percentage5, the result is the "Amount 2" message.
        if (annual1 == null) { return msgValueRequired("Annual 1"); }
        if (annual2 == null) { return msgValueRequired("Annual 2"); }
        if (annual3 == null) { return msgValueRequired("Annual 3"); }
        if (annual4 == null) { return msgValueRequired("Annual 4"); }
        if (annual5 == null) { return msgValueRequired("Annual 5"); }
        if (annual6 == null) { return msgValueRequired("Annual 6"); }
        if (annual7 == null) { return msgValueRequired("Annual 7"); }
        if (annual8 == null) { return msgValueRequired("Annual 8"); }
        if (amount1 == null) { return msgValueRequired("Amount 1"); }
        if (amount2 == null) { return msgValueRequired("Amount 2"); }
        if (amount3 == null) { return msgValueRequired("Amount 3"); }
        if (amount4 == null) { return msgValueRequired("Amount 4"); }
        if (amount5 == null) { return msgValueRequired("Amount 5"); }
        if (amount6 == null) { return msgValueRequired("Amount 6"); }
        if (amount7 == null) { return msgValueRequired("Amount 7"); }
        if (amount8 == null) { return msgValueRequired("Amount 8"); }
        // The percentage checks come last, so a missing rate is reported only once every annual
        // and amount is present.
        if (percentage1 == null) { return msgValueRequired("Percentage 1"); }
        if (percentage2 == null) { return msgValueRequired("Percentage 2"); }
        if (percentage3 == null) { return msgValueRequired("Percentage 3"); }
        if (percentage4 == null) { return msgValueRequired("Percentage 4"); }
        if (percentage5 == null) { return msgValueRequired("Percentage 5"); }
        if (percentage6 == null) { return msgValueRequired("Percentage 6"); }
        if (percentage7 == null) { return msgValueRequired("Percentage 7"); }
        if (percentage8 == null) { return msgValueRequired("Percentage 8"); }
        // The success message is reached only when all 24 fields are non-null. Their values and
        // order are not checked.
        return msgNoError();
    }

}
