package form;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;

import entity.Series;
import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.LockModeType;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Base for every form: its own window and entity manager, the form state, and the title that
 * MainMDI sets from the menu action command (also the prefix of the form's rights).
 */
public abstract class BaseForm extends JFrame {

    public static enum FormState { NORMAL, ADD, EDIT }

    protected FormState formState = FormState.NORMAL;
    protected EntityManager baseEntityManager;
    protected String baseTitle;
    protected Date currentDate;
    private ResultSet resultSet;

    /**
     * Closing the window disposes the form only, then ends its entity manager.
     */
    public BaseForm() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                if (baseEntityManager != null && baseEntityManager.isOpen()) {
                    if (baseEntityManager.getTransaction().isActive()) {
                        baseEntityManager.getTransaction().rollback();
                    }
                    baseEntityManager.close();
                }
            }
        });
    }

    protected void setFormState(FormState formState) {
        this.formState = formState;
    }

    protected void setBaseEntityManager(EntityManager baseEntityManager) {
        // Pending changes are written only at commit, as in BasePanel.
        if (baseEntityManager != null) baseEntityManager.setFlushMode(FlushModeType.COMMIT);
        this.baseEntityManager = baseEntityManager;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    /**
     * Called after construction; the state is applied again now that the rights prefix is known.
     */
    public void setBaseTitle(String title) {
        this.baseTitle = title;
        setTitle(title);
        setFormState(formState);
    }

    public String getBaseTitle() {
        return baseTitle;
    }

    /**
     * Result set cached for lookup dialogs; null unless one was stored.
     */
    public ResultSet getResultSet() {
        return resultSet;
    }

    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Null unless the form sets one; callers then use the system clock.
     */
    public Date getCurrentDate() {
        return currentDate;
    }

    public static Date addDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * Next code of the series named by prefix, e.g. "PL-000001". The series row is created when
     * missing and locked for the transaction, so codes counted in one transaction follow on; the
     * counter is saved by the commit.
     */
    public static String generateSeries(EntityManager em, String prefix) {
        Series series = em.find(Series.class, prefix);
        if (series == null) {
            series = new Series(prefix);
            series.setLength(6);
            series.setLastNumber(0);
            em.persist(series);
            em.flush();
        }
        if (em.getLockMode(series) != LockModeType.PESSIMISTIC_WRITE) {
            em.lock(series, LockModeType.PESSIMISTIC_WRITE);
        }
        series.setLastNumber(series.getLastNumber() + 1);
        return prefix + String.format("%0" + series.getLength() + "d", series.getLastNumber());
    }

    /**
     * Opens another form the way the menu opens it, through the running MainMDI.
     */
    public void showMenu(Class formClass, ActionEvent evt) {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MainMDI && frame.isDisplayable()) {
                ((MainMDI) frame).showMenu(formClass, evt);
                return;
            }
        }
    }

    /**
     * Used by MainMDI's window menu: brings the form to the front, restoring it if minimised.
     */
    @Override
    public void requestFocus() {
        if ((getExtendedState() & Frame.ICONIFIED) != 0) {
            setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        }
        toFront();
        super.requestFocus();
    }
}
