/*
 * Supplies the machinery shared by the entity classes: a PropertyChangeSupport that subclass
 * setters fire through, audit stamping from the logged-in user, validation messages built around
 * an "OK" sentinel, and static rounding helpers. Subclasses implement the key, the save check and
 * the audit accessors, which create, update and the listener from addUpdateListener call. Stamping
 * happens only while LoginInfo.getUser() returns a user, and the listener stamps only changes made
 * after it is registered.
 */
package entity;

import common.LoginInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseEntity {
  
   /**
    * Built with this entity as the event source before any subclass constructor body runs, so
    * setters called from constructors already have it.
    */
   protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
   /**
    * A flag, false by default, whose setter fires an "include" event like any entity property.
    */
   protected boolean include = false;
  
    //abstract methods
    public abstract Object getPrimarykey();
    public abstract String getSaveError();
    public abstract String getCreatedID();
    public abstract void setCreatedID(String createdID);
    public abstract Date getCreatedDate();
    public abstract void setCreatedDate(Date createdDate);
    public abstract String getUpdatedID();
    public abstract void setUpdatedID(String updatedID);
    public abstract Date getUpdatedDate();
    public abstract void setUpdatedDate(Date updatedDate);
    
    /**
     * Final, so subclasses cannot change what their constructors' call does; it goes through the
     * subclass's abstract setters, and with no logged-in user it leaves createdID and createdDate
     * untouched.
     */
    public final void create(){
        if(LoginInfo.getUser() != null){
            setCreatedID(LoginInfo.getUser().getUserCode());
            setCreatedDate(new Date());
        }
    }
    
    /**
     * Same as create but for updatedID and updatedDate; each call takes a fresh timestamp.
     */
    public void update(){
        if(LoginInfo.getUser() != null){
            setUpdatedID(LoginInfo.getUser().getUserCode());
            setUpdatedDate(new Date());
        }
    }
    
    /**
     * Each call registers another anonymous listener, and PropertyChangeSupport keeps duplicates,
     * so repeated calls make every change stamp once per listener.
     */
    public void addUpdateListener(){
        addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pce) {
               // Skipping updatedDate and updatedID stops the stamping setters from firing back
               // into this listener without end. Any other property, including include, triggers a
               // stamp; with no logged-in user nothing is set, as in update().
               if(!pce.getPropertyName().equals("updatedDate") && !pce.getPropertyName().equals("updatedID") && LoginInfo.getUser() != null){
                   setUpdatedID(LoginInfo.getUser().getUserCode());
                   setUpdatedDate(new Date());
               }
            }
        });
    }
    
    /**
     * "OK" is the success sentinel: getSaveError(List) compares results to it with equals, so
     * changing this text changes what counts as passing.
     */
    public String msgNoError(){
        return "OK";
    }
    
    public String msgValueRequired(String field){
        return "Value required for " + field;
    }
    
    public String msgValueCannotBeZero(String field){
        return "Value for " + field + " cannot be zero";
    }
    
    public String msgValueCannotBeNegative(String field){
        return "Value for " + field + " cannot be negative";
    }
    
    public String msgValueCannotBeLater(String firstDate, String secondDate){
        return firstDate + " cannot be later than " + secondDate;
    }
    
    public String msgValueCannotBeMoreThan(String firstValue, String secondValue){
        return firstValue + " cannot be more than " + secondValue;
    }
    
    public String msgStringMustBeAtLeast(String field, String numOfCharacters){
        return field + " must be at least " + numOfCharacters + " characters long";
    }
    
    public String msgStringMustBeExactly(String field, String numOfCharacters){
        return field + " must be exactly " + numOfCharacters + " characters long";
    }
    
    public String msgStringMustBeLessThan(String field, String numOfCharacters){
        return field + " must be less than " + numOfCharacters + " characters long";
    }
    
    /**
     * Validates detail rows in order and stops at the first failure, numbering from 1: if the
     * second of three rows returns "Value required for Description", the result is "Detail row #
     * 2: Value required for Description". Each element must be a BaseEntity, or the cast throws
     * ClassCastException.
     */
    public String getSaveError(List list){
        if(list.isEmpty()){ return "Record must have at least one detail."; }
        String noError = msgNoError();
        for (int i = 0; i < list.size(); i++) {
            String value = ((BaseEntity) list.get(i)).getSaveError();
            
            if(!value.equals(noError)){
                return "Detail row # " + Integer.toString(i + 1) + ": " + value;
            }
        }
        return msgNoError();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Public so code outside the entity can raise events on it; equal non-null old and new values
     * produce no event.
     */
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(name, oldValue, newValue);
    }
    
    public static Double round1(Double num){
        if(num == null){ return null; }
        // Math.round takes halves toward positive infinity: 2.25 gives 22.5, then 23, then 2.3,
        // while -2.25 gives -22.5, then -22, then -2.2.
        return Math.round(num * 10.0) / 10.0;
    }
    
    public static Double round2(Double num){
        if(num == null){ return null; }
        // Adding 1e-8 before scaling lifts values stored just under a half: 1.005 is held slightly
        // below 1.005, so plain scaling yields 100.4999… and 1.0; with the nudge it becomes about
        // 100.500001 and rounds to 1.01.
        return Math.round((num + 0.00000001) * 100.0) / 100.0;
    }
    
    public static Double round3(Double num){
        if(num == null){ return null; }
        // Same nudge at three places: 2.0015 becomes about 2001.50001 and rounds to 2.002.
        return Math.round((num + 0.00000001) * 1000.0) / 1000.0;
    }
    
    public static double roundDown2(double d) {
    // The long cast truncates toward zero instead of rounding: 2.349 gives 234.9, then 234, then
    // 2.34, and -2.349 gives -2.34.
    return (long)(d * 100) / 100.0;
    }
    
    public static Double round(Double num){
        if(num == null){ return null; }
        // Rounds to a whole number kept as a Double: 2.5 gives 3.0 and -2.5 gives -2.0.
        return Math.round(num * 1.0) / 1.0;
    }
    
    public LocalDateTime convertToLocalDateTimeViaMilisecond(Date dateToConvert) {
    // Reads the instant in the JVM's default time zone, so one Date gives different local times on
    // machines set to different zones.
    return Instant.ofEpochMilli(dateToConvert.getTime())
      .atZone(ZoneId.systemDefault())
      .toLocalDateTime();
    }
    
    public static Double halfround3thplace(Double num){
    // Locale.ROOT fixes the decimal separator as a dot so Double.valueOf can parse the text; the
    // '#' pattern has no grouping and drops trailing zeros, so 1.23456 formats as "1.235". Unlike
    // round1 to round3, there is no null branch.
    DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
    df.setRoundingMode(RoundingMode.HALF_UP);
    return Double.valueOf(df.format(num));
    }
    
    public static Double halfround8thplace(Double num){
    // Eight places instead of three; a zero integer part is omitted, so 0.123456789 formats as
    // ".12345679", which Double.valueOf still parses.
    DecimalFormat df = new DecimalFormat("#.########", DecimalFormatSymbols.getInstance(Locale.ROOT));
    df.setRoundingMode(RoundingMode.HALF_UP);
    return Double.valueOf(df.format(num));
    }
    
    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        boolean oldInclude = this.include;
        this.include = include;
        changeSupport.firePropertyChange("include", oldInclude, include);
    }
    
}
