package first;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * What the tests share: a working folder that links the shipped resources and names the data
 * databases after $TEST_DB (default acounttest), a data database <prefix>27 built from
 * install/acount.sql, and the program started as main_proc starts it, up to the main window.
 * Surefire gives every test class a JVM of its own.
 */
public class Program {

    public static final String PREFIX = System.getenv().getOrDefault("TEST_DB", "acounttest");
    public static String user, pass;

    /** Builds the working folder and the data database <prefix><code> from the shipped schema. */
    public static void home() throws Exception {
        Path root = Paths.get("").toAbsolutePath(), home = Files.createTempDirectory("start");
        Files.createDirectories(home.resolve("install"));
        for (String f : new String[] {"server_name", "server_port", "server_user_name", "server_password"})
            Files.copy(root.resolve("install/" + f + ".txt"), home.resolve("install/" + f + ".txt"));
        Files.writeString(home.resolve("install/server_db_path.txt"), PREFIX);
        for (String d : new String[] {"images", "sound", "Persian_Fonts", "persian_fonts", "Persian_fonts"})
            Files.createSymbolicLink(home.resolve(d), root.resolve(d));
        user = Files.readString(root.resolve("install/server_user_name.txt"));
        pass = Files.readString(root.resolve("install/server_password.txt"));
        database(27);
        pub_var.source_path = home.toString();
    }

    /** A fresh data database <prefix><code> from install/acount.sql; returns its name. */
    public static String database(int code) throws Exception {
        String name = PREFIX + code;
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/", user, pass)) {
            c.createStatement().execute("drop database if exists " + name);
            c.createStatement().execute("create database " + name);
        }
        try (Connection c = DriverManager.getConnection(
                "jdbc:mysql://localhost:3306/" + name + "?allowMultiQueries=true", user, pass)) {
            c.createStatement().execute(Files.readString(Paths.get("install/acount.sql")));
        }
        return name;
    }

    /** home(), then main_proc.main: file 27 chosen with Enter, password 1234; returns the main window. */
    public static frame1 start() throws Exception {
        home();
        Thread start = new Thread(() -> {
            try {
                Class.forName("main_proc").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        start.start();
        sherk_nam list = (sherk_nam) waitFor(w -> w instanceof sherk_nam);
        key(list.jtable, KeyEvent.VK_ENTER);
        login("1234");
        frame1 main = (frame1) waitFor(w -> w instanceof frame1);
        start.join(20000);
        return main;
    }

    /**
     * The showing window p accepts, once it is active (or after 3 s, for a window under a modal
     * one): the screens select their saved row and field when activated, and a test acts after that.
     */
    public static Window waitFor(Predicate<Window> p) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && p.test(w)) {
                    for (int j = 0; j < 30 && !w.isActive(); j++) Thread.sleep(100);
                    idle();
                    return w;
                }
            Thread.sleep(100);
        }
        throw new AssertionError("no such window");
    }

    /** Waits until no window that p accepts is showing, and the event it closed in has run on. */
    public static void waitGone(Predicate<Window> p) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            boolean any = false;
            for (Window w : Window.getWindows())
                any |= w.isShowing() && p.test(w);
            if (!any) {
                idle();
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the window stays");
    }

    /** Waits until the event thread has run what is queued on it, and the event it is in. */
    static void idle() throws InterruptedException {
        try {
            EventQueue.invokeAndWait(() -> {});
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /** A key pressed on c, on the event thread, not waited for (a modal dialog may open). */
    public static void key(Component c, int code) {
        key(c, code, 0);
    }

    public static void key(Component c, int code, int modifiers) {
        EventQueue.invokeLater(() -> c.dispatchEvent(
                new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** A key released on c, on the event thread, not waited for: the half of a key stroke that key leaves out. */
    public static void release(Component c, int code) {
        EventQueue.invokeLater(() -> c.dispatchEvent(
                new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Clicks a menu item (or button) on the event thread without waiting for it. */
    public static void click(AbstractButton b) {
        EventQueue.invokeLater(b::doClick);
    }

    /** Runs r on the event thread and waits for it. */
    public static void edt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    public static void login(String password) throws Exception {
        ramz_vorod login = (ramz_vorod) waitFor(w -> w instanceof ramz_vorod);
        EventQueue.invokeAndWait(() -> login.jPasswordField1.setText(password));
        key(login.jPasswordField1, KeyEvent.VK_ENTER);
    }

    /** Runs a statement with its ? parameters on the program's data connection. */
    public static void sql(String s, Object... p) throws Exception {
        try (PreparedStatement ps = pub_var.conn_data.prepareStatement(s)) {
            for (int i = 0; i < p.length; i++) ps.setObject(i + 1, p[i]);
            ps.execute();
        }
    }

    /** The first column of the first row a query with its ? parameters gives; null if no row. */
    public static String one(String s, Object... p) throws Exception {
        try (PreparedStatement ps = pub_var.conn_data.prepareStatement(s)) {
            for (int i = 0; i < p.length; i++) ps.setObject(i + 1, p[i]);
            ResultSet r = ps.executeQuery();
            return r.next() ? r.getString(1) : null;
        }
    }

    /** The first component of class k inside c, depth first; null if there is none. */
    public static <T> T find(Container c, Class<T> k) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) return k.cast(x);
            if (x instanceof Container) {
                T t = find((Container) x, k);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Every component of class k inside c, depth first. */
    public static <T> List<T> all(Container c, Class<T> k) {
        List<T> out = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) out.add(k.cast(x));
            if (x instanceof Container) out.addAll(all((Container) x, k));
        }
        return out;
    }

    /** The message box now showing: its text, once it is closed with OK. */
    public static String message() throws Exception {
        Window w = waitFor(x -> find(x, JOptionPane.class) != null);
        JOptionPane o = find(w, JOptionPane.class);
        edt(() -> o.setValue(JOptionPane.OK_OPTION));
        waitGone(x -> x == w);
        edt(() -> {});                                              // the code after the message runs
        return String.valueOf(o.getMessage());
    }

    /** What a test does with each Printable the program sends to the printer. */
    public interface Job {
        void print(Printable pr) throws Exception;
    }

    /** Makes the default printer one whose jobs hand their Printable to job, as there is no printer here. */
    public static void printer(Job job) {
        ClassLoader cl = Program.class.getClassLoader();
        DocPrintJob dj = (DocPrintJob) Proxy.newProxyInstance(cl, new Class<?>[] {DocPrintJob.class}, (o, m, a) -> {
            if (m.getName().equals("print")) job.print((Printable) ((Doc) a[0]).getPrintData());
            return null;
        });
        PrintService ps = (PrintService) Proxy.newProxyInstance(cl, new Class<?>[] {PrintService.class}, (o, m, a) -> {
            switch (m.getName()) {
                case "createPrintJob": return dj;
                case "getName": return "test";
                case "equals": return o == a[0];
                case "hashCode": return 1;
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService getDefaultPrintService() { return ps; }
            public PrintService[] getPrintServices(DocFlavor f, AttributeSet a) { return new PrintService[] {ps}; }
            public PrintService[] getPrintServices() { return new PrintService[] {ps}; }
            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] f, AttributeSet a) { return new MultiDocPrintService[0]; }
        });
    }

    /** Draws every page of pr on an image, each twice as a print system asks for it; the page count. */
    public static int pages(Printable pr) throws Exception {
        int n = 0;
        for (; pr.print(new BufferedImage(850, 850, BufferedImage.TYPE_INT_RGB).createGraphics(), new PageFormat(), n) == Printable.PAGE_EXISTS; n++)
            pr.print(new BufferedImage(850, 850, BufferedImage.TYPE_INT_RGB).createGraphics(), new PageFormat(), n);
        return n;
    }
}
