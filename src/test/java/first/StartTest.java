/*
 * Starts the whole program through main_proc.main by reflection, on a thread of its own, and
 * answers its start windows: the file list sherk_nam, the password dialog and the main frame1. The
 * tests run in @Order sequence and share state. The first stores the frame in main for the menu
 * cases, and the exit cases catch System.exit with a temporary SecurityManager so the test JVM
 * keeps running.
 */
package first;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.sql.Connection;
import java.util.function.Predicate;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * The program's start as main_proc runs it, with the shipped settings, against a data database of
 * its own (Program.home: <prefix>27, built from install/acount.sql).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class StartTest {

    /**
     * Set by the first case and used by the def1 and kho1 cases.
     */
    static frame1 main;

    @BeforeAll
    static void home() throws Exception {
        Program.home();
    }

    static Window waitFor(Predicate<Window> p) throws InterruptedException {
        return Program.waitFor(p);
    }

    static void key(Component c, int code) {
        Program.key(c, code);
    }

    static void login(String password) throws Exception {
        Program.login(password);
    }

    @Test
    @Order(1)
    void start_lists_the_file_opens_its_data_and_the_right_password_opens_the_main_window() throws Exception {
        // main runs on its own thread because its modal windows block it until login. join waits
        // at most 20 seconds.
        Thread start = new Thread(() -> {
            try {
                Class.forName("main_proc").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        start.start();
        sherk_nam list = (sherk_nam) waitFor(w -> w instanceof sherk_nam);
        // The list shows one file, code 27, and Enter opens it.
        assertEquals(1, list.qds_list.rowCount());
        assertEquals(27, list.qds_list.getInt("code"));
        key(list.jtable, KeyEvent.VK_ENTER);
        login("1234");
        main = (frame1) waitFor(w -> w instanceof frame1);
        start.join(20000);
        assertEquals("27", pub_var.table_no);
        // The data connection's catalog is the prefix plus the chosen file's code.
        assertEquals(Program.PREFIX + "27", pub_var.conn_data.getCatalog());
        assertEquals(1, pub_var.limit);
        assertEquals(10, main.jmb.getMenuCount());
        assertEquals(13, main.def.getItemCount());
        assertEquals(9, main.bar3.getItemCount());
        assertTrue(pub_var.date_roz.matches("14\\d\\d/\\d\\d/\\d\\d"));
        // the code's lookups run on stmt_data and move its results with first()
        try (var ps = pub_var.conn_data.prepareStatement("insert into hesab (kol,moin,taf,name) values (?,0,0,?)")) {
            // Account 11 is added so cod_to_name has a row to find for its padded code.
            ps.setInt(1, 11);
            ps.setString(2, "صندوق");
            ps.executeUpdate();
        }
        assertEquals("صندوق", new date_tools.code_pars().cod_to_name("11  -0   -0   "));
    }

    @Test
    @Order(2)
    void a_wrong_password_leaves_limit_0() throws Exception {
        // setVisible blocks on a modal dialog, so it is shown from another thread while login
        // types the wrong password.
        JDialog dl = new ramz_vorod(new Frame(), "password", true);
        Thread shown = new Thread(() -> dl.setVisible(true));
        shown.start();
        login("4321");
        shown.join(20000);
        assertEquals(0, pub_var.limit);
    }

    @Test
    @Order(3)
    void def1_chooses_the_file_again_and_rereads_the_parameters() throws Exception {
        Connection before = pub_var.conn_data;
        // avarez is changed first, so a reread of the parameters can be seen afterwards.
        try (var ps = before.prepareStatement("update parameters set avarez=?")) {
            ps.setString(1, "2101");
            ps.executeUpdate();
        }
        EventQueue.invokeLater(main.def1::doClick);
        sherk_nam list = (sherk_nam) waitFor(w -> w instanceof sherk_nam);
        key(list.jtable, KeyEvent.VK_ENTER);
        // Polls for up to 10 seconds (100 × 100 ms) until the reread value appears.
        for (int i = 0; i < 100 && !"2101".equals(pub_var.avarez); i++) Thread.sleep(100);
        assertEquals("2101", pub_var.avarez);
        assertNotSame(before, pub_var.conn_data);
        assertEquals(Program.PREFIX + "27", pub_var.conn_data.getCatalog());
    }

    /** Refuses System.exit from here on, keeping its status in the array returned (-1 until then). */
    static int[] trapExit() {
        int[] status = {-1};
        // The empty checkPermission lets every other check pass. checkExit records the status and
        // throws, so the exit never ends the JVM.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException("exit");
            }
        });
        return status;
    }

    @Test
    @Order(4)
    void kho1_closes_the_connections_and_ends_the_program() throws Exception {
        int[] status = trapExit();
        try {
            // invokeAndWait wraps the SecurityException from the exit in
            // InvocationTargetException, which is expected here. The manager is removed in finally
            // either way.
            EventQueue.invokeAndWait(main.kho1::doClick);
        } catch (InvocationTargetException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertTrue(pub_var.conn_data.isClosed());
    }

    @Test
    @Order(5)
    void a_wrong_password_at_the_start_ends_the_program() throws Exception {
        int[] status = trapExit();
        Thread start = new Thread(() -> {
            try {
                // Exceptions are swallowed because the trapped exit throws out of main.
                Class.forName("main_proc").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception expected) {
            }
        });
        try {
            start.start();
            key(((sherk_nam) waitFor(w -> w instanceof sherk_nam)).jtable, KeyEvent.VK_ENTER);
            login("4321");
            start.join(20000);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
    }

    @Test
    @Order(6)
    void a_missing_font_file_still_lets_the_start_reach_the_main_window() throws Exception {
        // Deletes the font file, and sound_not_found is cleared, before the start is run again.
        java.nio.file.Files.delete(java.nio.file.Paths.get(pub_var.source_path, "Persian_fonts"));   // shekas.ttf
        pub_var.sound_not_found = null;                                     // as at a fresh start
        Thread start = new Thread(() -> {
            try {
                Class.forName("main_proc").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        start.start();
        key(((sherk_nam) waitFor(w -> w instanceof sherk_nam)).jtable, KeyEvent.VK_ENTER);
        login("1234");
        // A new frame other than the first one shows the start still got through.
        assertNotNull(waitFor(w -> w instanceof frame1 && w != main));
    }
}
