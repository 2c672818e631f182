/*
 * Base for editing panels. Each subclass holds one entity through setEntity and getEntity, and it
 * registers the components that may be edited always or only when adding in two lists that callers
 * read through the getters. Beyond that, the class finds the enclosing form's entity manager by
 * walking up the component tree, closes a manager a panel owns together with its factory, and
 * shifts dates by a number of days.
 */
package panel;

import converter.FloatConverter;
import converter.IntegerConverter;
import converter.MasterStatusConverter;

import form.BaseForm;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.FlushModeType;
import javax.swing.JPanel;

import renderer.AmountRenderer;

public abstract class BasePanel extends JPanel {
    
    protected AmountRenderer amountRenderer = new AmountRenderer();
    protected FloatConverter floatConverter = new FloatConverter();
    protected IntegerConverter integerConverter = new IntegerConverter();
    protected MasterStatusConverter statusConverter = new MasterStatusConverter();
    protected List<Component> baseEditableAlways = new ArrayList<Component>();
    protected List<Component> baseEditableOnAdd = new ArrayList<Component>();
    protected String dateFormat = "MM/dd/yyyy";
    protected EntityManager baseEntityManager;
    
    public abstract void setEntity(Object object);
    public abstract Object getEntity();
    
    public List<Component> getBaseEditableAlways() {
        return baseEditableAlways;
    }
    
    public List<Component> getBaseEditableOnAdd() {
        return baseEditableOnAdd;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    protected void setBaseEntityManager(EntityManager baseEntityManager) {
        // COMMIT flush mode sends pending changes to the database only at transaction commit, not
        // before each query run through this manager.
        baseEntityManager.setFlushMode(FlushModeType.COMMIT);
        this.baseEntityManager = baseEntityManager;
    }

    /**
     * Closes a panel's own entity manager and then its factory; called when the panel's window is
     * disposed.
     */
    protected void closeOwnEntityManager(EntityManager entityManager) {
        if (entityManager != null && entityManager.isOpen()) {
            // The factory is fetched before closing because a closed manager rejects most calls;
            // the isOpen check makes a second call do nothing.
            EntityManagerFactory factory = entityManager.getEntityManagerFactory();
            entityManager.close();
            factory.close();
        }
    }
    
    /**
     * The list overloads pass each element in order to the single-component overloads, so
     * duplicates are kept.
     */
    protected void addBaseEditableAlways(List<Component> baseEditableAlways) {
        for(int i=0;i<baseEditableAlways.size();i++) {
            addBaseEditableAlways(baseEditableAlways.get(i));
        }
    }

    protected void addBaseEditableAlways(Component baseEditableAlways) {
        this.baseEditableAlways.add(baseEditableAlways);
    }

    protected void addBaseEditableOnAdd(List<Component> baseEditableOnAdd) {
        for(int i=0;i<baseEditableOnAdd.size();i++) {
            addBaseEditableOnAdd(baseEditableOnAdd.get(i));
        }
    }
    
    protected void addBaseEditableOnAdd(Component baseEditableOnAdd) {
        this.baseEditableOnAdd.add(baseEditableOnAdd);
    }
    
    /**
     * Climbs from the parent upward and takes the base entity manager of any BaseForm it passes.
     * It keeps climbing after a match, so with nested forms the outermost one wins. With no
     * BaseForm ancestor, for example before the panel is added to a window, it returns null.
     */
    public EntityManager getEntityManager() {
        EntityManager entityManager = null;
        BaseForm baseForm = null;
        if(baseForm==null) {
            Container root = this.getParent();
            while(root != null) {
                if(root instanceof BaseForm) {                    
                    baseForm = (BaseForm) root;
                    entityManager = baseForm.getBaseEntityManager();
                }
                root = root.getParent();
            }                
        }
        return entityManager;
    }
    
    /**
     * Returns a new Date shifted by i days in the default calendar; a negative i goes back, and
     * month and year roll over, so the last day of a month plus 1 gives the first day of the next
     * month.
     */
    public static Date addDay(Date date, int i)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, i);
        return cal.getTime();
    }
}
