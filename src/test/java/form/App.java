/*
 * Drives the running program for the UI tests from the test thread. The start method boots it once
 * and keeps it in a static field. Actions run on the event thread through invokeAndWait. A daemon
 * watcher polls every 50 ms for dialogs holding an option pane or a file chooser. Answers are
 * queued before the action that raises the dialogs, and each dialog takes the next one in FIFO
 * order. Separately, db gives tests their own entity manager factory for checking stored rows.
 */
package form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test harness: starts the program through MainMDI.main, logs in through its login dialog and
 * opens forms through its menu. A watcher thread answers modal dialogs: with the next queued
 * answer, else with OK (or Yes); the text of every message is kept in {@link #messages}.
 */
public final class App {

    /**
     * Grows across tests. Tests that read it clear it first.
     */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private static final Deque<Consumer<JDialog>> answers = new ConcurrentLinkedDeque<>();
    /**
     * Dialogs already answered and still showing. This keeps one dialog from taking two answers
     * while its answer waits on the event thread.
     */
    private static final List<JDialog> handled = Collections.synchronizedList(new ArrayList<>());
    private static EntityManagerFactory factory;
    private static MainMDI main;

    private App() {
    }

    /** The running program, started and logged in as the seeded administrator on first use. */
    public static synchronized MainMDI start() throws Exception {
        if (main == null) {
            // It is a daemon thread, so its endless loop does not keep the JVM alive after the
            // tests end.
            Thread watcher = new Thread(App::watch, "dialog-watcher");
            watcher.setDaemon(true);
            watcher.start();
            // The login answer is queued before main runs, so the first dialog the program raises
            // takes it.
            answerLogin("admin", "admin");
            MainMDI.main(new String[0]);
            long end = System.currentTimeMillis() + 60000;
            // Polls every 100 ms for up to 60 seconds. If no MainMDI frame is showing by then,
            // main stays null and the next call tries again.
            while (main == null && System.currentTimeMillis() < end) {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof MainMDI && f.isShowing()) {
                        main = (MainMDI) f;
                    }
                }
                Thread.sleep(100);
            }
            // An empty task on the event thread returns only after the events already queued have
            // run.
            edt(() -> { });
        }
        return main;
    }

    /** Clicks the menu item with this action command and returns the form it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseForm> T open(String actionCommand) throws Exception {
        JMenuItem item = menuItem(start(), actionCommand);
        if (item == null) {
            throw new AssertionError("no menu item " + actionCommand);
        }
        // Frames that existed before the click are excluded, so an earlier form is not returned.
        List<Frame> before = List.of(Frame.getFrames());
        edt(item::doClick);
        Frame last = null;
        for (Frame f : Frame.getFrames()) {
            // If several new forms show up, the last one in getFrames order is returned. If none
            // does, the result is null.
            if (f instanceof BaseForm && f.isShowing() && !before.contains(f)) {
                last = f;
            }
        }
        return (T) last;
    }

    /** The menu item with this action command, hidden ones included. */
    public static JMenuItem menuItem(MainMDI mdi, String actionCommand) {
        List<JMenuItem> found = new ArrayList<>();
        // Searches every top menu depth first. The first match wins, and items are found even when
        // not visible.
        for (int i = 0; i < mdi.getJMenuBar().getMenuCount(); i++) {
            collect(mdi.getJMenuBar().getMenu(i), actionCommand, found);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(JMenu menu, String actionCommand, List<JMenuItem> found) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu) {
                collect((JMenu) c, actionCommand, found);
            } else if (c instanceof JMenuItem && actionCommand.equals(((JMenuItem) c).getActionCommand())) {
                found.add((JMenuItem) c);
            }
        }
    }

    /** Queues the answer for the next dialog. */
    public static void answer(Consumer<JDialog> answer) {
        answers.add(answer);
    }

    public static void answerOption(int option) {
        // Setting the value of a JOptionPane closes the dialog built from it. A value of 0 is OK
        // or Yes.
        answer(d -> pane(d).setValue(option));
    }

    public static void answerLogin(String user, String password) {
        answer(d -> {
            // JPasswordField extends JTextField, so the password box is found here too. The user
            // box must come first and the password box second.
            List<JTextField> fields = components(d, JTextField.class);
            fields.get(0).setText(user);
            ((JPasswordField) fields.get(1)).setText(password);
            pane(d).setValue(JOptionPane.OK_OPTION);
        });
    }

    public static void answerFile(File file, boolean approve) {
        answer(d -> {
            // The dialog's first chooser is used. setSelectedFile runs before approve, so the
            // chosen file is the one returned.
            JFileChooser chooser = components(d, JFileChooser.class).get(0);
            chooser.setSelectedFile(file);
            if (approve) {
                chooser.approveSelection();
            } else {
                chooser.cancelSelection();
            }
        });
    }

    private static void watch() {
        while (true) {
            try {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    // Only dialogs with an option pane or a file chooser are answered. Other
                    // dialogs are left to the test.
                    if (w instanceof JDialog && w.isShowing() && !handled.contains(w)
                            && (!components((JDialog) w, JOptionPane.class).isEmpty()
                            || !components((JDialog) w, JFileChooser.class).isEmpty())) {
                        JDialog d = (JDialog) w;
                        // Marked before the answer runs, since the next scan 50 ms later may still
                        // see the dialog showing.
                        handled.add(d);
                        // The answer is taken here, in scan order. The components are touched only
                        // on the event thread.
                        Consumer<JDialog> answer = answers.poll();
                        SwingUtilities.invokeLater(() -> {
                            if (!components(d, JOptionPane.class).isEmpty()) {
                                // Only option panes add to messages, so a file chooser leaves no
                                // entry.
                                messages.add(text(pane(d).getMessage()));
                            }
                            if (answer != null) {
                                answer.accept(d);
                            } else if (!components(d, JOptionPane.class).isEmpty()) {
                                // With nothing queued, a message is confirmed and a file chooser
                                // is cancelled.
                                pane(d).setValue(JOptionPane.OK_OPTION);
                            } else {
                                components(d, JFileChooser.class).get(0).cancelSelection();
                            }
                        });
                    } else if (!w.isShowing()) {
                        // Once hidden, a dialog leaves the list, so the same dialog object shown
                        // again is answered again.
                        handled.remove(w);
                    }
                }
            } catch (Exception e) {
                // the watcher keeps running
            }
        }
    }

    /**
     * Flattens a message to text. Arrays are joined with spaces, and labels give their text. Other
     * components give an empty string, so {"Name:", a JTextField} yields "Name:" after the trim.
     */
    private static String text(Object message) {
        if (message instanceof Object[]) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (Object[]) message) {
                sb.append(text(o)).append(' ');
            }
            return sb.toString().trim();
        }
        if (message instanceof JLabel) {
            return ((JLabel) message).getText();
        }
        return message instanceof Component ? "" : String.valueOf(message);
    }

    private static JOptionPane pane(JDialog d) {
        return components(d, JOptionPane.class).get(0);
    }

    /** Every component of that class inside the container, in tree order. */
    public static <T> List<T> components(Container c, Class<T> type) {
        // Walks the tree depth first, parent before children. A match that is itself a container
        // is searched too.
        List<T> list = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                list.add(type.cast(child));
            }
            if (child instanceof Container) {
                list.addAll(components((Container) child, type));
            }
        }
        return list;
    }

    /** The first button with this text inside the container. */
    public static AbstractButton button(Container c, String text) {
        // The text must match exactly, case included. When nothing matches, an AssertionError
        // fails the test.
        for (AbstractButton b : components(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Clicks the button on the event thread; its modal dialogs are answered by the watcher. */
    public static void click(Container c, String text) throws Exception {
        AbstractButton b = button(c, text);
        // doClick runs on the event thread. A modal dialog it opens blocks this call until the
        // watcher answers it, so the caller sees the state after the dialog closes.
        edt(b::doClick);
    }

    /** A field of a form or panel, found by its name in the class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // The class is searched first, then each superclass, and the first declared field with
        // that name wins. When none has it, NoSuchFieldException is thrown.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static void edt(Runnable r) throws Exception {
        // It waits for the task to finish. invokeAndWait throws an Error when called from the
        // event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Runs the task on the event thread and hands back its result. A thrown exception is kept and
     * rethrown here on the caller's thread.
     */
    public static <T> T call(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** A new entity manager on the database, to check what a job stored. */
    public static synchronized EntityManager db() {
        // The factory is created once on first use. Each call still gets a new entity manager with
        // its own persistence context.
        if (factory == null) {
            factory = Persistence.createEntityManagerFactory("PU");
        }
        return factory.createEntityManager();
    }

    /** The last message a dialog showed. */
    public static String lastMessage() {
        // Null until some dialog has shown a message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
