/*
 * Drives the utilities menu items of the main frame end to end against two databases. One is the
 * program's own data, read and written through Program.sql and rows. The other is the data
 * database of file FILE, reached through the connection other, listed in parvandeh.sherk_nam for
 * the class and dropped at the end. start seeds the parameters and a chart of accounts. empty
 * clears the transaction tables in both databases and zeroes the counters in shomareh before each
 * test, so the tests do not depend on each other's vouchers. Helpers answer the dialogs each
 * operation opens, in order: type for get_string and get_code, input for option-pane input and
 * pickFile for the file list. Expected rows are written as columns joined by '|', with account
 * codes padded to four characters per part.
 */
package first;

import static first.Program.sql;
import static first.Program.message;
import static first.Program.find;
import static first.AsnadTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import variables.pub_var;

/**
 * The utilities menu (امکانات) from the program's start: organising the files, passwords, sale
 * prices, the background image, reading vouchers, cheques, a foreign purchase with its sales and an
 * account's articles from another file, settling sales, ticking, rewriting and the restructure.
 * "Another file" is the data database <prefix>9009, listed in parvandeh.sherk_nam while the class runs.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class EmkTest {

    static final int FILE = 9009;
    static frame1 main;
    /**
     * Connection to FILE's data database, used by osql, orows, empty and end alongside the
     * program's own connection.
     */
    static Connection other;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        other = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + Program.database(FILE), Program.user, Program.pass);
        // Removed again in end; while this row is listed, FILE can be typed or picked as the other
        // file.
        sql("insert into parvandeh.sherk_nam (code,name) values (?,'پرونده آزمایش')", FILE);
        // Points the parameters at accounts seeded below. read_parameter reloads them into the
        // running program, which otherwise keeps the values it read at start.
        sql("update parameters set kalaha='3   -0   -0   ', avarez='4   -1   -1   ', dar_avarez='9', takhfif_kh='7   -1   -0   ', kala_varedat='8   -1   -0   ', kala_goshayesh='6   -1   -0   '");
        Program.edt(main::read_parameter);
        // Each kol has heading rows with moin and taf zero above its leaf accounts: goods 3-1-1
        // and 3-1-2, the sale account 5-15-35 of the foreign purchase, and the opening heading
        // 9-1-0.
        sql("insert into hesab (kol,moin,taf,name) values (1,0,0,'دارایی'),(1,1,0,'صندوق'),(1,1,1,'صندوق یک'),(2,0,0,'اشخاص'),(2,1,0,'بدهکاران'),(2,1,1,'خریدار'),"
                + "(3,0,0,'کالا'),(3,1,0,'کالای داخلی'),(3,1,1,'کالای الف'),(3,1,2,'کالای ب'),(4,0,0,'عوارض'),(4,1,0,'عوارض فروش'),(4,1,1,'عوارض یک'),"
                + "(5,0,0,'خارجی'),(5,15,0,'محموله'),(5,15,35,'محموله فروش'),(9,0,0,'افتتاحیه'),(9,1,0,'سرفصل افتتاحیه')");
    }

    @AfterAll
    static void end() throws Exception {
        sql("delete from parvandeh.sherk_nam where code=?", FILE);
        // Removes FILE's data database together with all its tables.
        other.createStatement().execute("drop database " + Program.PREFIX + FILE);
    }

    @BeforeEach
    void empty() throws Exception {
        // Only transaction tables are cleared, in both databases. hesab and parameters keep their
        // rows across tests, for instance the sale prices set by the emk4/emk5 test.
        for (String t : new String[] {"asnad", "forosh", "kharid", "kharid_kha", "daryaft", "tasvieh", "enteghal"}) {
            sql("delete from " + t);
            other.createStatement().execute("delete from " + t);
        }
        // Zeroed counters make the numbers an operation hands out predictable, such as voucher 1
        // for the first voucher moved in.
        sql("update shomareh set sanadno=0, forosh=0, kharid=0, kharid_kha=0, daryafti=0");
    }

    static void osql(String s) throws Exception {
        other.createStatement().execute(s);
    }

    static List<String> orows(String s) throws Exception {
        // rows is made to read the other file by swapping pub_var.conn_data for one query; finally
        // restores the program's connection even when the query throws.
        Connection c = pub_var.conn_data;
        pub_var.conn_data = other;
        try {
            return rows(s);
        } finally {
            pub_var.conn_data = c;
        }
    }

    /** Types text into the next get_string / get_code dialog and gives it Enter. */
    static void type(Class<?> dialog, String text) throws Exception {
        JDialog d = (JDialog) waitFor(w -> dialog.isInstance(w));
        // The field is looked up on the event thread. After Enter, waiting for the dialog to go
        // keeps the next waitFor from finding this same dialog.
        JTextField f = on(() -> field(d));
        Program.edt(() -> f.setText(text));
        key(f, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == d);
    }

    /** Answers the next JOptionPane input dialog. */
    static void input(String text) throws Exception {
        JDialog d = (JDialog) waitFor(w -> w instanceof JDialog && find(w, JOptionPane.class) != null);
        JOptionPane p = find(d, JOptionPane.class);
        Program.edt(() -> {
            // The input value is set before the value, because setting the value closes the option
            // pane's dialog and the caller then reads the input value.
            p.setInputValue(text);
            p.setValue(JOptionPane.OK_OPTION);
        });
        Program.waitGone(w -> w == d);
    }

    /** Picks file FILE in the list of files def_bongah_liste shows. */
    static void pickFile() throws Exception {
        date_tools.def_bongah_liste l = (date_tools.def_bongah_liste) waitFor(w -> w instanceof date_tools.def_bongah_liste);
        QueryDataSet q = (QueryDataSet) get(l, "qds_list");
        JdbTable t = (JdbTable) get(l, "jtable");
        // In one go: the list puts its selection back on the first row whenever it is activated.
        Program.edt(() -> {
            for (int i = 0; i < q.rowCount(); i++)
                if (((Number) q.getValueAt(i, 1)).intValue() == FILE) t.changeSelection(i, 0, false, false);
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
        });
        Program.waitGone(w -> w == l);
    }

    @Test
    void emk1_organising_sets_the_last_numbers_and_the_stock_from_the_data() throws Exception {
        // Voucher 9, sale 3, purchase 4 and cheque row 7 are the largest numbers, and emk1 writes
        // them back as the last numbers in shomareh.
        sql("insert into asnad (sanadno,hesabno,mab_bed) values (5,'1   -1   -1   ',10),(9,'1   -1   -1   ',20)");
        sql("insert into kharid (factno,sanadno,kala_hes,saheb_hes,tedad) values (4,5,'3   -1   -1   ','2   -1   -1   ',10)");
        sql("insert into forosh (factno,sanadno,kala_hes,saheb_hes,tedad,tasv) values (3,9,'3   -1   -1   ','2   -1   -1   ',4,'x')");
        sql("insert into daryaft (radif,mablagh) values (7,1),(2,1)");
        Program.click(main.emk1);
        answer("if_chap", false);                   // "test the vouchers?" no
        // The please_wait window closing marks the end of the job.
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("9|3|4|7"), rows("select sanadno,forosh,kharid,daryafti from shomareh"));
        // 10 bought less 4 sold leaves 6, stored on account 3-1-1 and on its heading row with taf
        // 0.
        assertEquals(List.of("0|6.0", "1|6.0"), rows("select taf,mojodi from hesab where kol=3 and moin=1 and taf in (0,1) order by taf"));
    }

    @Test
    void emk2_saved_passwords_log_in_with_the_limit_of_their_role() throws Exception {
        Program.click(main.emk2);
        JDialog d = (JDialog) waitFor(w -> w instanceof date_tools.get_put_pass_word);
        JTextField hesabdar = (JTextField) get(d, "tf_hesabdar"), anbardar = (JTextField) get(d, "tf_anbardar");
        // tf_asli already holds the main password, 1234 as the saved row below shows.
        assertTrue(((JPasswordField) get(d, "tf_asli")).echoCharIsSet());    // the saved passwords show masked
        Program.edt(() -> {
            hesabdar.setText("555");
            anbardar.setText("777");
        });
        key((JTextField) get(d, "tf_gozaresh"), KeyEvent.VK_ENTER);     // Enter on the last field saves
        Program.waitGone(w -> w == d);
        assertEquals(List.of("1234|555|777"), rows("select asli,hesabdar,anbardar from password"));
        // Each password with the limit and sub_limit it should give: the two set here give 2|1 and
        // 3|0, the main one 1|0, and an unknown one 0|0.
        for (String[] p : new String[][] {{"555", "2|1"}, {"777", "3|0"}, {"1234", "1|0"}, {"999", "0|0"}}) {
            // Reset so that a sub_limit left by the previous login can't pass for this one.
            pub_var.sub_limit = 0;
            // The login dialog is modal, so it is shown from its own thread while Program.login
            // types the password from this one; join waits at most 20 s for that thread.
            Thread t = new Thread(() -> new ramz_vorod(new Frame(), "password", true).setVisible(true));
            t.start();
            Program.login(p[0]);
            t.join(20000);
            assertEquals(p[1], pub_var.limit + "|" + pub_var.sub_limit, p[0]);
        }
        // pub_var is static and shared by every test of the run, so the limit is set back to 1
        // after the logins changed it.
        pub_var.limit = 1;
    }

    @Test
    void emk4_emk5_add_to_and_take_from_the_sale_price_of_the_goods() throws Exception {
        sql("update hesab set forosh=500 where kol=3 and moin=1 and taf=1");
        sql("update hesab set forosh=200 where kol=3 and moin=1 and taf=2");
        // Every other row is zeroed so that the final query lists only the two goods.
        sql("update hesab set forosh=0 where not (kol=3 and taf<>0)");
        Program.click(main.emk4);
        type(date_tools.get_string.class, "100");
        // Adding 100 gives 600 and 300; taking 30 below gives 570 and 270, the pair checked at the
        // end.
        until(() -> rows("select forosh from hesab where kol=3 and taf=1").equals(List.of("600.0")));
        Program.click(main.emk5);
        type(date_tools.get_string.class, "30");
        until(() -> rows("select forosh from hesab where kol=3 and taf=1").equals(List.of("570.0")));
        Program.click(main.emk5);
        type(date_tools.get_string.class, "سی");                  // not a number: a message, no change
        assertFalse(message().isEmpty());
        assertEquals(List.of("3|1|1|570.0", "3|1|2|270.0"), rows("select kol,moin,taf,forosh from hesab where forosh<>0 order by kol,moin,taf"));
    }

    @Test
    void emk8_keeps_the_chosen_background_and_emk7_reads_it_back() throws Exception {
        // The stored IMAGE_NAME and imgx are compared with this canonical file's path.
        File img = new File("images/good.gif").getCanonicalFile();
        Program.click(main.emk8);
        JDialog d = (JDialog) waitFor(w -> w instanceof JDialog && chooser((Container) w) != null);
        JFileChooser c = chooser(d);
        Program.edt(() -> {
            c.setSelectedFile(img);
            c.approveSelection();
        });
        // Approving stores the path in shomareh and sets main.imgx.
        until(() -> rows("select IMAGE_NAME from shomareh").equals(List.of(img.getPath())));
        assertEquals(img.getPath(), main.imgx);
        Program.click(main.emk8);                                   // cancelled: the stored name stays
        JDialog d2 = (JDialog) waitFor(w -> w instanceof JDialog && chooser((Container) w) != null);
        Program.edt(() -> chooser(d2).cancelSelection());
        // Cancelling clears imgx but keeps the stored name, which emk7 then reads back into imgx.
        until(() -> main.imgx.isEmpty());
        Program.click(main.emk7);
        until(() -> main.imgx.equals(img.getPath()));
        assertEquals(List.of(img.getPath()), rows("select IMAGE_NAME from shomareh"));
    }

    /**
     * Depth-first search of the component tree for the first JFileChooser. It returns null when
     * there is none, which lets the waitFor at 356 skip other dialogs.
     */
    static JFileChooser chooser(Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JFileChooser) return (JFileChooser) k;
            if (k instanceof Container && chooser((Container) k) != null) return chooser((Container) k);
        }
        return null;
    }

    @Test
    void emk10_settles_each_unsettled_sale_from_its_cheques_in_issue_order() throws Exception {
        // Sale 1 totals 100 and sale 2 totals 50. Sale 3 is already settled ('x'), so it and its
        // cheque of 70 are left alone.
        sql("insert into forosh (factno,kala_hes,saheb_hes,tot_mab,tasv) values (1,'3   -1   -1   ','2   -1   -1   ',100,''),(2,'3   -1   -1   ','2   -1   -1   ',50,''),(3,'3   -1   -1   ','2   -1   -1   ',70,'x')");
        // Sale 1's two cheques of 60 are entered out of order, and radif 1 is issued first. So
        // radif 1 is used whole (60) and radif 2 covers the remaining 40 in part, and sale 1 gets
        // pub_var.tick. Sale 2's cheque of 20 is used whole but leaves 30 open, so sale 2 stays
        // unticked.
        sql("insert into daryaft (radif,factno,mablagh,sodor,sarresid) values (2,1,60,'1403/01/02','1403/02/02'),(1,1,60,'1403/01/01','1403/02/01'),(3,2,20,'1403/01/03','1403/02/03'),(4,3,70,'1403/01/04','1403/02/04')");
        Program.click(main.emk10);
        until(() -> rows("select * from tasvieh").size() == 3);
        assertEquals(List.of("1|1|60|تمامی مبلغ چک", "1|2|40|بخشی از مبلغ چک", "2|3|20|تمامی مبلغ چک"),
                rows("select factno,radif,mablagh,trim(sharh) from tasvieh order by factno,radif"));
        assertEquals(List.of("1|" + pub_var.tick, "2|", "3|x"), rows("select factno,tasv from forosh order by factno"));
    }

    @Test
    void emk11_ticks_the_lines_of_accounts_whose_balance_is_zero() throws Exception {
        // Account 1-1-1 is debited 50 and credited 50, a zero balance, so both its lines get 'C'.
        // 2-1-1 and 3-1-1 each carry 30 on one side only and stay blank.
        sql("insert into asnad (sanadno,hesabno,mab_bed,mab_bes) values (1,'1   -1   -1   ',50,0),(2,'1   -1   -1   ',0,50),(1,'2   -1   -1   ',30,0),(2,'3   -1   -1   ',0,30)");
        Program.click(main.emk11);
        until(() -> rows("select * from asnad where tike='C'").size() == 2);
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("1   -1   -1   |C", "1   -1   -1   |C", "2   -1   -1   |", "3   -1   -1   |"), rows("select hesabno,tike from asnad order by hesabno"));
    }

    @Test
    void emk13_rewrites_the_vouchers_up_to_the_last_number() throws Exception {
        // The last voucher number is 1, so only voucher 1 is rewritten. Its line without an
        // account and its line with zero amounts are dropped, and the rest are renumbered 1 and 2
        // with padded codes. Voucher 2 stays as entered, though it too has no amount.
        sql("insert into asnad (sanadno,articlno,hesabno,mab_bed,mab_bes) values (1,5,'1-1-1',10,0),(1,6,'',5,0),(1,7,'2   -1   -1   ',0,0),(1,9,'3-1-1',0,10),(2,4,'1-1-1',0,0)");
        sql("update shomareh set sanadno=1");
        Program.click(main.emk13);
        until(() -> rows("select * from asnad where sanadno=1").size() == 2);
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("1|1.0|1   -1   -1   |10|0", "1|2.0|3   -1   -1   |0|10", "2|4.0|1-1-1|0|0"),
                rows("select sanadno,articlno,hesabno,mab_bed,mab_bes from asnad order by sanadno,articlno"));
    }

    @Test
    void emk13_numbers_the_kept_rows_once_when_the_last_row_is_dropped() throws Exception {
        // Here the dropped line is the last one, and the two kept lines end up numbered 1 and 2.
        sql("insert into asnad (sanadno,articlno,hesabno,mab_bed,mab_bes) values (1,1,'1-1-1',10,0),(1,2,'3-1-1',0,10),(1,3,'2   -1   -1   ',0,0)");
        sql("update shomareh set sanadno=1");
        Program.click(main.emk13);
        until(() -> rows("select * from asnad where sanadno=1").size() == 2);
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("1|1.0|1   -1   -1   ", "1|2.0|3   -1   -1   "),
                rows("select sanadno,articlno,hesabno from asnad order by sanadno,articlno"));
    }

    @Test
    void emk14_rebuilds_the_vouchers_of_sales_with_value_added_tax() throws Exception {
        // Sale 5 carries avarez 9, so its voucher 7 is rebuilt: goods credited and buyer debited
        // 100, then the 9 booked against the same two accounts. Sale 6 has no avarez, so voucher 8
        // keeps its old line.
        sql("insert into forosh (factno,sanadno,factdate,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,fi,mablagh,tot_mab,tot_ted,avarez,dar_avarez) values "
                + "(5,7,'1403/01/05','3   -1   -1   ','کالای الف','2   -1   -1   ','خریدار',2,50,100,100,2,9,9),"
                + "(6,8,'1403/01/06','3   -1   -1   ','کالای الف','2   -1   -1   ','خریدار',1,50,50,50,1,0,0)");
        // These old lines show which voucher is replaced (7) and which is kept (8).
        sql("insert into asnad (sanadno,hesabno,mab_bed,mab_bes) values (7,'1   -1   -1   ',1,0),(8,'1   -1   -1   ',2,0)");
        Program.click(main.emk14);
        until(() -> rows("select * from asnad where sanadno=7").size() == 4);
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("7|3   -1   -1   |0|100", "7|2   -1   -1   |100|0", "7|3   -1   -1   |0|9", "7|2   -1   -1   |9|0", "8|1   -1   -1   |2|0"),
                rows("select sanadno,hesabno,mab_bed,mab_bes from asnad order by sanadno,articlno"));
    }

    @Test
    void emk16_restructure_gives_old_dates_their_century_on_the_shipped_schema() throws Exception {
        // A two-digit year gets 13 prefixed, so 82 becomes 1382; four-digit years stay as they
        // are.
        sql("insert into asnad (sanadno,tarykh) values (1,'82/01/05'),(2,'1403/01/05')");
        sql("insert into forosh (factno,factdate) values (1,'82/02/05')");
        Program.click(main.emk16);
        assertEquals("Ok", message());
        assertEquals(List.of("1382/01/05", "1403/01/05"), rows("select tarykh from asnad order by sanadno"));
        assertEquals(List.of("1382/02/05"), rows("select factdate from forosh"));
    }

    /** emk9 on file FILE: the range az..ta, with the amounts reversed or not. */
    static void readVouchers(boolean reverse, String az, String ta) throws Exception {
        Program.click(main.emk9);
        type(date_tools.get_string.class, String.valueOf(FILE));
        answer("peigam", reverse);
        JDialog r = (JDialog) waitFor(w -> w instanceof date_tools.san_ta_san);
        JTextField f1 = (JTextField) get(r, "jTextField1"), f2 = (JTextField) get(r, "jTextField2");
        Program.edt(() -> {
            f1.setText(az);
            f2.setText(ta);
        });
        // Enter in the first range field moves to the second, and Enter there runs the copy.
        key(f1, KeyEvent.VK_ENTER);
        key(f2, KeyEvent.VK_ENTER);
        assertEquals("عمل انتقال انجام شد", message());
    }

    @Test
    void emk9_copies_a_range_of_vouchers_of_another_file_each_under_the_next_number() throws Exception {
        osql("insert into asnad (sanadno,articlno,tarykh,hesabno,mab_bed,mab_bes,sharh) values (3,1,'1403/01/03','1   -1   -1   ',40,0,'a'),(3,2,'1403/01/03','2   -1   -1   ',0,40,'a'),"
                + "(4,1,'1403/01/04','1   -1   -1   ',0,25,'b'),(4,2,'1403/01/04','3   -1   -1   ',25,0,'b'),(8,1,'1403/01/08','1   -1   -1   ',7,0,'c'),(8,2,'1403/01/08','3   -1   -1   ',0,7,'c')");
        // With the last voucher at 10, vouchers 3 and 4 come in as 11 and 12. Voucher 8, copied
        // with debit and credit swapped, comes in as 13, which becomes the new last number.
        sql("update shomareh set sanadno=10");
        readVouchers(false, "3", "4");
        readVouchers(true, "8", "8");                               // amounts reversed
        assertEquals(List.of("11|1403/01/03|1   -1   -1   |40|0|a", "11|1403/01/03|2   -1   -1   |0|40|a", "12|1403/01/04|1   -1   -1   |0|25|b",
                "12|1403/01/04|3   -1   -1   |25|0|b", "13|1403/01/08|1   -1   -1   |0|7|c", "13|1403/01/08|3   -1   -1   |7|0|c"),
                rows("select sanadno,tarykh,hesabno,mab_bed,mab_bes,sharh from asnad order by sanadno,articlno"));
        assertEquals(List.of("13"), rows("select sanadno from shomareh"));
        assertEquals(6, orows("select * from asnad").size());      // the other file keeps its vouchers
    }

    @Test
    void emk12_copies_the_cheques_of_one_status_due_from_1402_from_another_file() throws Exception {
        // Only rows of status 2 due from the cutoff year on are copied: radif 6 falls due too
        // early and radif 7 has status 3. Copied rows keep their radif and take the status name
        // for code 2. A nonzero sanad_san becomes 999999, while 0 stays 0.
        osql("insert into daryaft (radif,vaziat_cod,vaziat,sodor,sarresid,mablagh,sh_check,sanad_san,sader_code,sader_name) values "
                + "(5,2,'x','1403/01/01','1403/02/01',100,11,12,'2   -1   -1   ','خریدار'),(6,2,'x','1401/01/01','1401/02/01',50,12,0,'',''),"
                + "(7,3,'x','1403/01/01','1403/02/01',70,13,0,'',''),(9,2,'x','1403/01/02','1404/01/01',30,14,0,'','')");
        // This local row stays, and daryafti becomes the largest radif, 9.
        sql("insert into daryaft (radif,vaziat_cod,mablagh) values (1,1,5)");
        Program.click(main.emk12);
        type(date_tools.get_string.class, String.valueOf(FILE));
        input("2");                                                 // status code: in the cashbox
        assertEquals("عمل انتقال انجام شد", message());
        assertEquals(List.of("1|1||0|5|0|", "5|2|در صندوق|999999|100|11|2   -1   -1   ", "9|2|در صندوق|0|30|14|"),
                rows("select radif,vaziat_cod,vaziat,sanad_san,mablagh,sh_check,sader_code from daryaft order by radif"));
        assertEquals(List.of("9"), rows("select daryafti from shomareh"));
    }

    /** The foreign purchase 1 of file FILE bought goods 5-15, sold from 5-15-35 on invoice 1. */
    static void foreignPurchase() throws Exception {
        // Purchase 1 is booked in voucher 20 and its unsettled sale (tasv empty) in voucher 21;
        // both vouchers balance.
        osql("insert into kharid_kha (factno,sanadno,factdate,good_hes,good_nam,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,riyal) values "
                + "(1,20,'1403/01/10','5   -15  -0   ','محموله','5   -15  -0   ','محموله','2   -1   -1   ','فروشنده',10,1000)");
        osql("insert into forosh (factno,sanadno,factdate,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,fi,mablagh,tot_mab,tot_ted,tasv) values "
                + "(1,21,'1403/01/15','5   -15  -35  ','محموله فروش','2   -1   -1   ','خریدار',4,25,100,100,4,'')");
        osql("insert into asnad (sanadno,articlno,tarykh,hesabno,mab_bed,mab_bes,sharh) values (20,1,'1403/01/10','5   -15  -0   ',1000,0,'خرید ف=1'),"
                + "(20,2,'1403/01/10','2   -1   -1   ',0,1000,'خرید ف=1'),(21,1,'1403/01/15','5   -15  -35  ',0,100,'فروش'),(21,2,'1403/01/15','2   -1   -1   ',100,0,'فروش')");
    }

    /** emk15_1 on the foreign purchase fact of file FILE, up to the file's choice. */
    static void emk15_1(String fact) throws Exception {
        Program.click(main.emk15_1);
        type(date_tools.get_string.class, fact);
        answer("peigam", true);
        pickFile();
    }

    @Test
    void emk15_1_moves_a_foreign_purchase_and_its_sales_from_another_file() throws Exception {
        foreignPurchase();
        emk15_1("1");
        // The unsettled sale is reported, then listed with its buyer and 100; closing the summary
        // leads on to the opening heading prompt.
        assertTrue(message().contains("تسویه نشده"));
        show_kholase_forosh_other s = (show_kholase_forosh_other) waitFor(w -> w instanceof show_kholase_forosh_other);
        assertEquals(List.of("1|خریدار|100|"), on(() -> shown(s)));
        key((JdbTable) get(s, "jdbTable1"), KeyEvent.VK_ESCAPE);
        type(date_tools.get_code.class, "9-1-0");                   // the opening heading
        assertEquals("عمل انتقال فروش و تسویه فروش انجام شد", message());
        // With zeroed counters, vouchers 20 and 21 arrive as 1 and 2.
        assertEquals(List.of("1|1|5   -15  -0   |10"), rows("select factno,sanadno,good_hes,tedad from kharid_kha"));
        assertEquals(List.of("1|2|5   -15  -35  |محموله فروش|4|100"), rows("select factno,sanadno,kala_hes,kala_nam,tedad,mablagh from forosh"));
        assertEquals(List.of("1|5   -15  -0   |1000|0", "1|2   -1   -1   |0|1000", "2|5   -15  -35  |0|100", "2|2   -1   -1   |100|0"),
                rows("select sanadno,hesabno,mab_bed,mab_bes from asnad order by sanadno,articlno"));
        // The three tables of the other file are emptied of what was moved.
        for (String t : new String[] {"kharid_kha", "forosh", "asnad"}) assertEquals(List.of(), orows("select * from " + t), t);
    }

    @Test
    void emk15_1_debits_the_buyer_of_a_settled_sale_of_two_lines_once_in_the_other_file() throws Exception {
        foreignPurchase();
        // Both lines of invoice 1 are now settled, at 50 each and 100 in total.
        osql("update forosh set tasv='x', tedad=2, mablagh=50");
        osql("insert into forosh (factno,sanadno,factdate,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,fi,mablagh,tot_mab,tot_ted,tasv) values "
                + "(1,21,'1403/01/15','5   -15  -35  ','محموله فروش','2   -1   -1   ','خریدار',2,25,50,100,4,'x')");
        emk15_1("1");
        show_kholase_forosh_other s = (show_kholase_forosh_other) waitFor(w -> w instanceof show_kholase_forosh_other);
        key((JdbTable) get(s, "jdbTable1"), KeyEvent.VK_ESCAPE);
        type(date_tools.get_code.class, "9-1-0");                   // the opening heading
        assertEquals("عمل انتقال فروش و تسویه فروش انجام شد", message());
        // the settlement voucher left in the other file: the buyer debited once, as the heading is credited
        assertEquals(List.of("2   -1   -1   |100|0", "9   -1   -0   |0|100"), orows("select hesabno,mab_bed,mab_bes from asnad order by articlno"));
    }

    @Test
    void emk15_1_brings_the_transfers_of_the_goods_without_adding_rows_of_their_numbers() throws Exception {
        foreignPurchase();
        // One transfer from the purchased goods to the sale account, which arrives as a single row
        // here.
        osql("insert into enteghal (factno,factdate,sanad_kala,az_hes,az_nam,be_hes,be_nam,tedad,fi,mablagh) values "
                + "(7,'1403/01/12',0,'5   -15  -0   ','محموله','5   -15  -35  ','محموله فروش',3,10,30)");
        emk15_1("1");
        assertTrue(message().contains("تسویه نشده"));
        show_kholase_forosh_other s = (show_kholase_forosh_other) waitFor(w -> w instanceof show_kholase_forosh_other);
        key((JdbTable) get(s, "jdbTable1"), KeyEvent.VK_ESCAPE);
        type(date_tools.get_code.class, "9-1-0");                   // the opening heading
        assertEquals("عمل انتقال فروش و تسویه فروش انجام شد", message());
        assertEquals(List.of("5   -15  -0   |5   -15  -35  |3"), rows("select az_hes,be_hes,tedad from enteghal"));
    }

    /** factno, buyer, amount and remark of each row of the summary. */
    static List<String> shown(show_kholase_forosh_other s) throws Exception {
        QueryDataSet q = (QueryDataSet) get(s, "queryDataSet1");
        List<String> out = new java.util.ArrayList<>();
        // Walks every row of the summary's data set. Stripping trailing zeros prints an amount
        // such as 100.00 as 100.
        for (q.first(); q.inBounds(); q.next())
            out.add(q.getInt("factno") + "|" + q.getString("saheb_nam") + "|" + q.getBigDecimal("mablagh").stripTrailingZeros().toPlainString() + "|" + q.getString("user_nam"));
        return out;
    }

    @Test
    void emk15_1_moves_nothing_without_sales_or_while_an_invoice_holds_other_goods() throws Exception {
        foreignPurchase();
        osql("update forosh set tasv='x'");
        osql("insert into kharid_kha (factno,sanadno,good_hes) values (2,22,'5   -16  -0   ')");
        // Purchase 2 has no sale, and purchase 1's sales are all settled, so this message comes
        // instead of a summary.
        emk15_1("2");
        assertEquals("فاکتور فروش وجود ندارد و یا قبلا این انتقال انجام شده", message());
        // Invoice 1 gets a second line on goods 3-1-1, outside the purchase's goods. The summary
        // marks it with the remark and nothing moves, and the other file keeps both purchases and
        // both sale lines.
        osql("insert into forosh (factno,sanadno,kala_hes,saheb_nam,mablagh,tasv) values (1,21,'3   -1   -1   ','خریدار',50,'x')");
        emk15_1("1");
        show_kholase_forosh_other s = (show_kholase_forosh_other) waitFor(w -> w instanceof show_kholase_forosh_other);
        assertEquals(List.of("1|خریدار|100|تفکیک کنید"), on(() -> shown(s)));
        key((JdbTable) get(s, "jdbTable1"), KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == s);
        // move_G would ask the opening heading first
        assertFalse(on(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof date_tools.get_code)));
        assertEquals(List.of(), rows("select * from kharid_kha"));
        assertEquals(2, orows("select * from kharid_kha").size());
        assertEquals(2, orows("select * from forosh").size());
    }

    @Test
    void emk15_2_moves_an_accounts_articles_from_another_file_one_balanced_voucher_a_day() throws Exception {
        // Only lines of 2-1-1 move. On the first day, 100 debit and 40 credit are balanced by the
        // heading credited 60 under the typed remark; on the second day, 70 debit is balanced by
        // 70. The 1-1-1 line of voucher 31 stays, and the other file keeps all four rows.
        osql("insert into asnad (sanadno,articlno,tarykh,hesabno,mab_bed,mab_bes,sharh) values (30,1,'1403/01/05','2   -1   -1   ',100,0,'s1'),(31,1,'1403/01/05','2   -1   -1   ',0,40,'s2'),"
                + "(31,2,'1403/01/05','1   -1   -1   ',40,0,'x'),(32,1,'1403/01/09','2   -1   -1   ',70,0,'s3')");
        Program.click(main.emk15_2);
        type(date_tools.get_code.class, "2-1-1");                   // the account
        pickFile();
        type(date_tools.get_code.class, "9-1-0");                   // the opening heading
        type(date_tools.get_string.class, "انتقال حساب");
        input("3");                                                 // all lines, ticked or not
        assertEquals("عمل انتقال انجام شد", message());
        assertEquals(List.of("1|1403/01/05|2   -1   -1   |100|0|s1", "1|1403/01/05|2   -1   -1   |0|40|s2", "1|1403/01/05|9   -1   -0   |0|60|انتقال حساب",
                "2|1403/01/09|2   -1   -1   |70|0|s3", "2|1403/01/09|9   -1   -0   |0|70|انتقال حساب"),
                rows("select sanadno,tarykh,hesabno,mab_bed,mab_bes,sharh from asnad order by articlno"));
        assertEquals(4, orows("select * from asnad").size());
    }

    @Test
    void emk14_keeps_the_freight_rows_and_books_each_line_at_the_invoices_own_rate() throws Exception {
        // Invoice 5 has two lines, 100 and 200, totalling 300, with freight 10, tax 18 and
        // dar_avarez 6. The buyer is credited 10 and the freight is split 5 and 5 onto the goods
        // lines. Tax is charged at the invoice's 6 rather than the parameter's 9, giving 6 on 100
        // and 12 on 200, and the buyer is debited 18.
        sql("insert into forosh (factno,sanadno,factdate,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,fi,mablagh,tot_mab,tot_ted,avarez,dar_avarez,ojrat) values "
                + "(5,7,'1403/01/05','3   -1   -1   ','کالای الف','2   -1   -1   ','خریدار',1,100,100,300,2,18,6,10),"
                + "(5,7,'1403/01/05','3   -1   -2   ','کالای ب','2   -1   -1   ','خریدار',1,200,200,300,2,18,6,10)");
        Program.click(main.emk14);
        until(() -> rows("select * from asnad where sanadno=7").size() == 9);
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("3   -1   -1   |0|100", "3   -1   -2   |0|200", "2   -1   -1   |300|0", "2   -1   -1   |0|10", "3   -1   -1   |5|0",
                "3   -1   -2   |5|0", "3   -1   -1   |0|6", "3   -1   -2   |0|12", "2   -1   -1   |18|0"),
                rows("select hesabno,mab_bed,mab_bes from asnad order by articlno"));
    }

    @Test
    void emk14_keeps_a_voucher_it_cannot_rebuild() throws Exception {
        // With a discount of 12.5 the rebuild fails with the message, and voucher 7 keeps its one
        // old line.
        sql("insert into forosh (factno,sanadno,factdate,kala_hes,kala_nam,saheb_hes,saheb_nam,tedad,fi,mablagh,tot_mab,tot_ted,avarez,dar_avarez,takhfif) values "
                + "(5,7,'1403/01/05','3   -1   -1   ','کالای الف','2   -1   -1   ','خریدار',2,50,100,100,2,9,9,12.5)");
        sql("insert into asnad (sanadno,hesabno,mab_bed,mab_bes) values (7,'1   -1   -1   ',1,0)");
        Program.click(main.emk14);
        assertTrue(message().contains("قسمت ثبت سند مشکل دارد"));
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("7|1   -1   -1   |1|0"), rows("select sanadno,hesabno,mab_bed,mab_bes from asnad"));
    }

    @Test
    void emk12_with_a_file_that_cannot_be_opened_tells_of_no_transfer_and_keeps_the_counter() throws Exception {
        sql("insert into daryaft (radif,vaziat_cod,mablagh) values (4,1,5)");
        Program.click(main.emk12);
        // Without a database to read, no row is copied, so daryafti stays 0.
        type(date_tools.get_string.class, String.valueOf(FILE - 1));   // no such data database
        assertNotEquals("عمل انتقال انجام شد", message());
        assertEquals(List.of("0"), rows("select daryafti from shomareh"));
    }

    @Test
    void emk1_with_the_voucher_number_prompt_cancelled_still_sets_the_last_voucher_number() throws Exception {
        sql("insert into asnad (sanadno,hesabno,mab_bed) values (5,'1   -1   -1   ',10)");
        Program.click(main.emk1);
        answer("if_chap", true);                    // "test the vouchers?" yes, then Cancel on the number
        JDialog d = (JDialog) waitFor(w -> w instanceof JDialog && find(w, JOptionPane.class) != null);
        // Even with the number prompt cancelled, the largest voucher number, 5, is written back.
        Program.edt(() -> find(d, JOptionPane.class).setValue(JOptionPane.CANCEL_OPTION));
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        assertEquals(List.of("5"), rows("select sanadno from shomareh"));
    }

    @Test
    void emk15_1_of_a_purchase_the_other_file_lacks_says_so_and_moves_nothing() throws Exception {
        foreignPurchase();
        emk15_1("5");
        // The message names the purchase number typed, 5.
        assertEquals("خرید خارجی شماره 5 وجود ندارد", message());
        // move_G would ask the opening heading first
        assertFalse(on(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof date_tools.get_code)));
        assertEquals(1, orows("select * from kharid_kha").size());
    }

    @Test
    void emk15_1_moves_a_sales_freight_with_it_and_books_it_in_the_voucher_here() throws Exception {
        foreignPurchase();
        // Freight 20 on the sale moves with it. Here it is booked as buyer credited 20 and 5-15-35
        // debited 20, lines picked out by the prefix of their remark.
        osql("update forosh set ojrat=20");
        emk15_1("1");
        assertTrue(message().contains("تسویه نشده"));
        show_kholase_forosh_other s = (show_kholase_forosh_other) waitFor(w -> w instanceof show_kholase_forosh_other);
        key((JdbTable) get(s, "jdbTable1"), KeyEvent.VK_ESCAPE);
        type(date_tools.get_code.class, "9-1-0");                   // the opening heading
        assertEquals("عمل انتقال فروش و تسویه فروش انجام شد", message());
        assertEquals(List.of("20"), rows("select ojrat from forosh"));
        assertEquals(List.of("2   -1   -1   |0|20", "5   -15  -35  |20|0"),
                rows("select hesabno,mab_bed,mab_bes from asnad where sharh like 'اجرت%' order by articlno"));
    }

    @Test
    void emk10_settles_a_sale_past_the_int_range_of_rials_from_its_cheque() throws Exception {
        // 3000000000 is above the int maximum of 2147483647, yet the sale is settled in full from
        // its one cheque and ticked.
        sql("insert into forosh (factno,kala_hes,saheb_hes,tot_mab,tasv) values (1,'3   -1   -1   ','2   -1   -1   ',3000000000,'')");
        sql("insert into daryaft (radif,factno,mablagh,sodor,sarresid) values (1,1,3000000000,'1403/01/01','1403/02/01')");
        Program.click(main.emk10);
        until(() -> rows("select * from tasvieh").size() == 1);
        assertEquals(List.of("1|1|3000000000|تمامی مبلغ چک"), rows("select factno,radif,mablagh,trim(sharh) from tasvieh"));
        assertEquals(List.of("1|" + pub_var.tick), rows("select factno,tasv from forosh"));
    }
}
