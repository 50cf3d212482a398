/*
 * Runs the tools read, mogayese and eslah of package variables, and the day arithmetic of
 * date_tools.tole, against test databases. run, which EnteghalForoshTest also uses, captures
 * standard output while a tool runs on its own thread, waits for the first dialog that holds a
 * JOptionPane, closes it with OK and returns the printed text. Each test that works in file 27
 * opens it through pub_var first, and the home method sets up file 1 before any test.
 */
package variables;

import static convert.ConvertTest.exec;
import static convert.ConvertTest.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import first.Program;

/**
 * The check tools of package variables, each run as its main runs it: read lists acc.DL (MariaDB's
 * database acc standing in for the SQL Server one); mogayese and eslah work in file 27
 * (pub_var.read_install, open_data), mogayese against file 1, the old store.
 */
@Timeout(120)
public class ToolsTest {

    @BeforeAll
    static void home() throws Exception {
        Program.home();
        Program.database(1);
    }

    /**
     * A depth-first search that returns the first JOptionPane found inside c, or null when there
     * is none.
     */
    static JOptionPane pane(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof Container && pane((Container) k) != null) return pane((Container) k);
        }
        return null;
    }

    /** Runs job on a thread of its own, closes the message it ends with and returns what it printed. */
    public static String run(Runnable job) throws Exception {
        // The real standard output is kept so that the finally block restores it even when waiting
        // fails.
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Autoflush writes each print at once, in UTF-8 so that Persian text decodes correctly
        // below.
        System.setOut(new PrintStream(b, true, "UTF-8"));
        try {
            Thread t = new Thread(job);
            t.start();
            // The tool's closing message: a dialog that holds a JOptionPane.
            JDialog d = (JDialog) Program.waitFor(w -> w instanceof JDialog && pane((Container) w) != null);
            JOptionPane p = pane(d);
            // Setting the pane's value closes the dialog as a click on OK would.
            Program.edt(() -> p.setValue(JOptionPane.OK_OPTION));
            // Waits at most 20 seconds for the tool to finish.
            t.join(20000);
        } finally {
            System.setOut(out);
        }
        return b.toString("UTF-8");
    }

    @Test
    void read_lists_the_titles_of_acc_DL() throws Exception {
        // Connects to the server without choosing a database, so that acc can be created first.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/", Program.user, Program.pass)) {
            c.createStatement().execute("create database if not exists acc");
            c.createStatement().execute("drop table if exists acc.DL");
            c.createStatement().execute("create table acc.DL (AccNum INT PRIMARY KEY, Title VARCHAR(100), DLType INT, LatinTitle VARCHAR(100),"
                + " Definition VARCHAR(255), HasCurrency TINYINT(1), CurrencyRef INT, Active TINYINT(1))");
            c.createStatement().execute("insert into acc.DL (AccNum,Title) values (101,'صندوق'),(102,'بانک ملی')");
        }
        String out = run(() -> new read());
        // Each title is printed with its place and the row count, for example 1 of 2.
        assertTrue(out.contains("1     from 2   صندوق"), out);
        assertTrue(out.contains("2     from 2   بانک ملی"), out);
    }

    @Test
    void mogayese_reports_each_moin_of_kol_55_named_otherwise_here() throws Exception {
        pub_var.read_install();
        pub_var.open_data("27");
        // File 1 names moin 1, 2 and 3 of kol 55 Ali, Reza and Sara; file 27 has ' ali ' and Mina
        // and no moin 3.
        exec(1, "insert into hesab (kol,moin,taf,name) values (55,0,0,'Debtors'),(55,1,0,'Ali'),(55,2,0,'Reza'),(55,3,0,'Sara')");
        exec(27, "insert into hesab (kol,moin,taf,name) values (55,0,0,'Debtors'),(55,1,0,' ali '),(55,2,0,'Mina')");
        String out = run(() -> new mogayese());
        // ' ali ' is not reported against Ali, so case and surrounding spaces do not count as a
        // different name.
        assertFalse(out.contains("moin  = 1 "), out);
        assertTrue(out.contains("dar 96 moin  = 2 ba 97 esm digary ast"), out);
        // A moin missing from file 27 is reported the same way as one with another name.
        assertTrue(out.contains("dar 96 moin  = 3 ba 97 esm digary ast"), out);
    }

    @Test
    void eslah_rewrites_the_bank_line_of_each_paid_cheque_voucher() throws Exception {
        pub_var.read_install();
        pub_var.open_data("27");
        // Cheque 12345 is paid, state 3, with bank voucher 20; cheque 777 has state 1 and voucher
        // 21.
        exec(27, "insert into pardakht (radif,vaziat_cod,sh_check,sharh,sanad_bank) values (1,3,12345,'rent',20),(2,1,777,'loan',21)",
            "insert into asnad (sanadno,articlno,hesabno,sharh,mab_bes) values (20,1,'2   -3   -1   ','chk 12345 Melli',900),"
                + "(20,2,'2   -3   -1   ','chk 12345 again',900),(20,3,'1   -1   -0   ','chk 12345',0),(21,1,'2   -3   -1   ','chk 777',50)");
        // eslah is run directly, without run, because it ends without a message dialog.
        new eslah();
        // Only article 1 of voucher 20 is rewritten from the cheque's number and sharh; article 2
        // on the same account, article 3 and the voucher of the unpaid cheque keep their text.
        assertEquals(List.of("20|1.0|وصول چک شماره  12345  بابت rent", "20|2.0|chk 12345 again", "20|3.0|chk 12345", "21|1.0|chk 777"),
            rows(27, "select sanadno,articlno,sharh from asnad order by sanadno,articlno"));
    }

    @Test
    void days_cross_month_ends_by_the_months_own_lengths() {
        date_tools.tole t = new date_tools.tole(0, 0, 0, 0, 0, 0);
        // The day before the first day of month 7 is day 31 of month 6, since the first six months
        // have 31 days.
        assertEquals("1403/06/31", t.sub_shamsi(1403, 7, 1, 1));
        // 1403 is a leap year
        assertEquals("1403/12/30", t.add_shamsi(1403, 12, 29, 1));
        // The day before a new year falls on day 30 of month 12 when the year before is leap.
        assertEquals("1403/12/30", t.sub_shamsi(1404, 1, 1, 1));
        // From day 29 to day 30 of month 12 counts as 1 day.
        assertEquals(1, t.tole_shamsi(1403, 12, 29, 1403, 12, 30));
        // Gregorian 2023 is not a leap year, so the day after February 28 is March 1.
        assertEquals("2023-03-01", t.add_miladi(2023, 2, 28, 1));
    }
}
