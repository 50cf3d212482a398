/*
 * Drives the real program started by Program.start through its vouchers menu. It clicks menu
 * items, types into dialogs with key events on the event thread, and checks the results directly
 * through pub_var.conn_data. Every test shares one main frame and the six accounts written once at
 * start. Before each test, the access levels are reset, asnad is emptied and the voucher counter
 * is set to 0. open, cell, line and post act like a user on the pop screen; number, answer and
 * listed handle the other dialogs; rows reads tables back as text joined by '|'.
 */
package first;

import static first.Program.pages;
import static first.Program.sql;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.print.Printable;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.dbswing.JdbTable;

import variables.pub_var;

/**
 * The vouchers menu (اسناد) from the program's start: issuing and editing a voucher in pop, printing,
 * deleting vouchers and invoices, the year wipe, copying, renumbering and the voucher lists.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AsnadTest {

    /**
     * The frame comes from Program.start and is shared by every test; its menu items asn1 to asn8
     * are the entry points.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // These six rows are the whole chart of accounts: headings 1, 2 and 3, each with moin 1.
        // The year-wipe test counts them, and tests that add kol 4 delete it afterwards.
        sql("insert into hesab (kol,moin,taf,name) values (1,0,0,'دارایی'),(1,1,0,'صندوق'),(2,0,0,'بانکها'),(2,1,0,'بانک ملی'),(3,0,0,'کالا'),(3,1,0,'کالای الف')");
    }

    @BeforeEach
    void empty() throws Exception {
        // The lock test raises these levels to 2 and 2, and resetting them here keeps every other
        // test at 1 and 0.
        pub_var.limit = 1;
        pub_var.sub_limit = 0;
        // Only asnad and the voucher counter are cleared here; tests that fill other tables delete
        // those rows themselves.
        sql("delete from asnad");
        sql("update shomareh set sanadno=0");
    }

    // ---- helpers ----

    static List<String> rows(String s, Object... p) throws Exception {
        List<String> out = new ArrayList<>();
        try (PreparedStatement ps = pub_var.conn_data.prepareStatement(s)) {
            // The parameters are bound in order from index 1.
            for (int i = 0; i < p.length; i++) ps.setObject(i + 1, p[i]);
            ResultSet rs = ps.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder b = new StringBuilder();
                // stripTrailingZeros with toPlainString turns 1500.000 into 1500, and 1000 stays
                // 1000 rather than 1E+3. A non-decimal column such as mojodi reads through
                // getString, for example 87.0.
                for (int i = 1; i <= n; i++) b.append(i > 1 ? "|" : "").append(rs.getObject(i) instanceof BigDecimal ? rs.getBigDecimal(i).stripTrailingZeros().toPlainString() : rs.getString(i));
                out.add(b.toString());
            }
        }
        return out;
    }

    /** A voucher as the program stores it: lines of account (kol-moin), debit and credit. */
    static void voucher(int no, String date, String sharh, Object... lines) throws Exception {
        // The lines come in threes: account 'kol-moin', debit, credit. The article number is
        // i/3+1, and code_pars().standard pads the code to the stored form that asn4's substr
        // reads back.
        for (int i = 0; i < lines.length; i += 3)
            sql("insert into asnad (sanadno,articlno,tarykh,hesabno,sharh,mab_bed,mab_bes) values (?,?,?,?,?,?,?)",
                    no, i / 3 + 1, date, new date_tools.code_pars().standard((String) lines[i]), sharh, lines[i + 1], lines[i + 2]);
    }

    static void until(Callable<Boolean> c) throws Exception {
        // The condition is polled up to 200 times with 50 ms between tries, about 10 seconds,
        // before the test fails; an exception from the condition ends the wait.
        for (int i = 0; i < 200; i++) {
            if (c.call()) return;
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    static Window waitFor(Predicate<Window> p) throws InterruptedException {
        return Program.waitFor(p);
    }

    static void key(Component c, int code) {
        Program.key(c, code);
    }

    static <T> T on(Callable<T> c) throws Exception {
        // The one-element arrays carry the result and any exception out of the lambda that
        // Program.edt runs; the exception is rethrown here, on the caller's thread.
        Object[] r = new Object[1];
        Exception[] x = new Exception[1];
        Program.edt(() -> {
            try {
                r[0] = c.call();
            } catch (Exception e) {
                x[0] = e;
            }
        });
        if (x[0] != null) throw x[0];
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    static AbstractButton button(Container c, String text) {
        // The search goes depth first in component order and matches the exact button text; it
        // returns null when no button matches.
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Answers the next yes/no dialog (peigam, if_chap) of the given class. */
    static void answer(String cls, boolean yes) throws Exception {
        // The dialog is found by its simple class name, its yes or no button is clicked by label,
        // and the code waits for the dialog to close before the next step.
        Window w = waitFor(x -> x.getClass().getSimpleName().equals(cls));
        Program.click(button((Container) w, yes ? "بله" : "خیر"));
        Program.waitGone(x -> x == w);
    }

    static JTextField field(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField && k.isShowing()) return (JTextField) k;
            // A child that holds a showing field is searched a second time to return that field.
            if (k instanceof Container && field((Container) k) != null) return field((Container) k);
        }
        return null;
    }

    /** Opens asn1's voucher screen and gives it voucher number no ("" for a new one) and, for a new one, date. */
    static pop open(String no, String date) throws Exception {
        Program.click(main.asn1);
        // pop is a window of its own, so it is waited for rather than read from main.
        pop p = (pop) waitFor(w -> w instanceof pop);
        Program.edt(() -> p.vsanadno.setText(no));
        key(p.vsanadno, KeyEvent.VK_ENTER);
        // When date is null, the stored voucher's date is kept, but Enter is still given on the
        // date field.
        if (date != null) Program.edt(() -> p.vfactdate.setText(date));
        key(p.vfactdate, KeyEvent.VK_ENTER);
        // The screen is ready for lines only once the table has the focus and at least one row.
        until(() -> on(() -> p.jdbTable1.hasFocus() && p.queryDataSet1.rowCount() > 0));
        return p;
    }

    /** Enter on the table opens the cell's editor; the text is typed there and Enter given to it. */
    static void cell(pop p, String text) throws Exception {
        key(p.jdbTable1, KeyEvent.VK_ENTER);
        // Typing starts only after the editor has the focus, and the next cell starts only after
        // editing ends and the focus returns to the table.
        until(() -> on(() -> p.jdbTable1.isEditing() && p.jdbTable1.getEditorComponent().hasFocus()));
        JTextField ed = on(() -> (JTextField) p.jdbTable1.getEditorComponent());
        Program.edt(() -> ed.setText(text));
        key(ed, KeyEvent.VK_ENTER);
        until(() -> on(() -> !p.jdbTable1.isEditing() && p.jdbTable1.hasFocus()));
    }

    /** One line as a user types it: account, description, then debit, or a blank debit and the credit. */
    static void line(pop p, String code, String sharh, String bed, String bes) throws Exception {
        cell(p, code);
        cell(p, sharh);
        cell(p, bed);
        // A null bes marks a debit line; a credit line passes an empty bed and then the credit.
        if (bes != null) cell(p, bes);
    }

    /** F5 posts the voucher: the key pending after an Enter opens an editor, Escape there leaves it. */
    static void post(pop p) throws Exception {
        key(p.jdbTable1, KeyEvent.VK_F5);
        // This wait fails after about 10 seconds if the first F5 does not open an editor.
        until(() -> on(() -> p.jdbTable1.isEditing()));
        key(on(() -> p.jdbTable1.getEditorComponent()), KeyEvent.VK_ESCAPE);
        until(() -> on(() -> !p.jdbTable1.isEditing()));
        // The second F5, given with no editor open, is the one that posts.
        key(p.jdbTable1, KeyEvent.VK_F5);
    }

    // ---- the menu items ----

    @Test
    void asn1_issues_a_voucher_of_two_lines_under_the_next_number_and_opens_it_again_to_edit() throws Exception {
        // The counter stands at 4, so a voucher with no number is given 5, and the counter becomes
        // 5.
        sql("update shomareh set sanadno=4");
        pop p = open("", "1403/05/20");
        line(p, "1-1", "پرداخت نقدی", "1500", null);
        line(p, "2-1", "واریز به بانک", "", "1500");
        post(p);
        Program.waitGone(w -> w == p);
        // hes_name is taken from the account's name, so 1-1 gives the first 'moin' name.
        assertEquals(List.of("5|1|1403/05/20|1   -1   -0   |صندوق|پرداخت نقدی|1500|0", "5|2|1403/05/20|2   -1   -0   |بانک ملی|واریز به بانک|0|1500"),
                rows("select sanadno,cast(articlno as signed),tarykh,hesabno,hes_name,sharh,mab_bed,mab_bes from asnad order by articlno"));
        assertEquals(List.of("5"), rows("select sanadno from shomareh"));

        pop again = open("5", null);
        assertEquals("1403/05/20", on(() -> again.vfactdate.getText()));
        assertEquals(2, on(() -> again.jdbTable1.getRowCount()));
        assertEquals("واریز به بانک", on(() -> again.jdbTable1.getValueAt(1, 2)));
        // Row 0, column 2 is the first line's description, which cell then retypes.
        Program.edt(() -> again.jdbTable1.changeSelection(0, 2, false, false));
        cell(again, "پرداخت نقدی صندوق");
        post(again);
        Program.waitGone(w -> w == again);
        assertEquals(List.of("پرداخت نقدی صندوق", "واریز به بانک"), rows("select sharh from asnad where sanadno=5 order by articlno"));
    }

    @Test
    void asn2_prints_each_voucher_of_the_range_through_teltevia_sanad() throws Exception {
        voucher(1, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        voucher(2, "1403/01/06", "b", "1-1", 20, 0, "2-1", 0, 20);
        // Voucher 3's credit is 5 plus 35, giving the 40.000 printed below, while its debit is 30.
        voucher(3, "1403/01/07", "c", "1-1", 30, 5, "2-1", 0, 35);
        List<String> printed = printer();
        Program.click(main.asn2);
        date_tools.shomare_san s = (date_tools.shomare_san) waitFor(w -> w instanceof date_tools.shomare_san);
        // The fields are sorted right to left, so the first one is the start of the range and the
        // second its end.
        List<JTextField> f = on(() -> fields(s));
        Program.edt(() -> f.get(0).setText("2"));
        key(f.get(0), KeyEvent.VK_ENTER);
        Program.edt(() -> f.get(1).setText("3"));
        key(f.get(1), KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == s);
        // Voucher 1 lies outside the range 2 to 3 and is not printed.
        assertEquals(List.of("2: 1 page, debit 20.000, credit 20.000", "3: 1 page, debit 30.000, credit 40.000"), printed);
    }

    /** A default printer whose jobs run the Printable on an image, a page at a time as a print system does. */
    static List<String> printer() {
        List<String> printed = new ArrayList<>();
        // For each job, the private fields snno, bed and bes are read from the Printable, and
        // pages counts the pages it drew.
        Program.printer(pr -> printed.add(get(pr, "snno") + ": " + pages(pr) + " page, debit " + get(pr, "bed") + ", credit " + get(pr, "bes")));
        return printed;
    }

    static List<JTextField> fields(Container c) {
        List<JTextField> out = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) out.add((JTextField) k);
            else if (k instanceof Container) out.addAll(fields((Container) k));
        }
        // A larger x comes first, so the rightmost field has index 0.
        out.sort((a, b) -> b.getX() - a.getX());   // right to left, as the labels read
        return out;
    }

    static Object get(Object o, String name) throws Exception {
        // getDeclaredField finds only fields that the object's own class declares, not inherited
        // ones.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Opens a menu item's dialog, types the number into its field and gives it Enter. */
    static void number(javax.swing.JMenuItem item, Class<?> dialog, String no) throws Exception {
        Program.click(item);
        // The dialog is matched by class, because several menu items open dialogs with the same
        // layout.
        Window d = waitFor(w -> dialog.isInstance(w));
        JTextField t = on(() -> field((Container) d));
        Program.edt(() -> t.setText(no));
        key(t, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == d);
    }

    /** Deletes voucher sanadno with asn3_1 and gives the message it shows. */
    static String deleteVoucher(String sanadno) throws Exception {
        // The delete runs on its own thread because the message it shows blocks until dismissed,
        // and message reads and closes it here.
        Thread t = new Thread(() -> {
            try {
                number(main.asn3_1, Hazf_san.class, sanadno);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        String shown = message();
        // The join waits at most 20 seconds and does not fail if the thread is still running.
        t.join(20000);
        return shown;
    }

    @Test
    void asn3_1_deletes_a_voucher_and_refuses_one_that_belongs_to_an_invoice() throws Exception {
        voucher(1, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        voucher(2, "1403/01/06", "b", "1-1", 20, 0, "2-1", 0, 20);
        voucher(3, "1403/01/07", "c", "1-1", 30, 0, "2-1", 0, 30);
        // Invoice 9 points to voucher 3 through sanadno, and that link makes the deletion of
        // voucher 3 refused.
        sql("insert into forosh (factno,sanadno,kala_hes,tedad) values (9,3,'3   -1   -0   ',1)");
        assertEquals("حدف از بروات", deleteVoucher("2"));
        assertEquals(List.of("1", "3"), rows("select distinct sanadno from asnad order by 1"));
        // After voucher 2 is deleted, the counter becomes 3, the highest remaining number; the
        // code polls because the update can follow the message.
        until(() -> rows("select sanadno from shomareh").equals(List.of("3")));
        assertEquals("این سند مرتبط با فاکتور میباشد لذا قابل حذف نمیباشد", deleteVoucher("3"));
        assertEquals(List.of("1", "3"), rows("select distinct sanadno from asnad order by 1"));
        sql("delete from forosh");
    }

    @Test
    void asn3_1_gives_a_paid_cheque_that_loses_its_bank_voucher_the_status_text_of_its_code() throws Exception {
        voucher(2, "1403/01/06", "b", "1-1", 20, 0, "2-1", 0, 20);
        sql("delete from pardakht");
        sql("insert into pardakht (radif,sanad_bank,vaziat_cod,vaziat) values (1,2,2,'درجریان پرداخت'),(2,2,3,'پرداخت شد')");
        assertEquals("حدف از بروات", deleteVoucher("2"));
        // code 3 steps back to 2, any other code goes to 1, each with its own status text
        until(() -> rows("select concat_ws(' ',radif,sanad_bank,vaziat_cod,vaziat) from pardakht order by radif")
                .equals(List.of("1 0 1 صدور چک", "2 0 2 درجریان پرداخت")));
        sql("delete from pardakht");
    }

    @Test
    void asn3_2_to_asn3_9_delete_each_kind_of_invoice_with_its_voucher() throws Exception {
        // Each item names a menu item, its dialog class and the invoice table; kind 8 is missing
        // because asn3_8 is the year wipe.
        Object[][] kinds = {
            {main.asn3_2, hazf_kharid.class, "kharid"}, {main.asn3_3, hazf_forosh.class, "forosh"},
            {main.asn3_4, hazf_bkharid.class, "bkharid"}, {main.asn3_5, hazf_bforosh.class, "bforosh"},
            {main.asn3_6, hazf_enteghal.class, "enteghal"}, {main.asn3_7, hazf_tolid.class, "tolid"},
            {main.asn3_9, hazf_khareji.class, "kharid_kha"}};
        int no = 10;
        for (Object[] k : kinds) {
            String t = (String) k[2];
            no++;
            voucher(no, "1403/02/01", t, "3-1", 100, 0, "1-1", 0, 100);
            voucher(no + 50, "1403/02/02", t, "3-1", 5, 0, "1-1", 0, 5);
            // enteghal links to its voucher through sanad_kala instead of sanadno.
            if (t.equals("enteghal")) {
                sql("insert into enteghal (factno,sanad_kala,az_hes,be_hes,tedad) values (?,?,'3   -1   -0   ','3   -1   -0   ',2)", no, no);
                sql("insert into enteghal (factno,sanad_kala,az_hes,be_hes,tedad) values (?,?,'3   -1   -0   ','3   -1   -0   ',2)", no + 50, no + 50);
            } else {
                sql("insert into " + t + " (factno,sanadno,kala_hes,tedad) values (?,?,'3   -1   -0   ',2)", no, no);
                sql("insert into " + t + " (factno,sanadno,kala_hes,tedad) values (?,?,'3   -1   -0   ',2)", no + 50, no + 50);
            }
            number((javax.swing.JMenuItem) k[0], (Class<?>) k[1], String.valueOf(no));
            // Invoice no+50 and its voucher must survive, showing that only the typed number is
            // deleted.
            assertEquals(List.of(String.valueOf(no + 50)), rows("select factno from " + t), t);
            assertEquals(List.of(String.valueOf(no + 50)), rows("select distinct sanadno from asnad"), t);
            // Both tables are emptied before the next kind reuses the same numbers.
            sql("delete from asnad");
            sql("delete from " + t);
        }
    }

    @Test
    void asn3_9_takes_each_row_of_the_foreign_purchase_out_of_stock_once() throws Exception {
        sql("insert into hesab (kol,moin,taf,name,mojodi) values (4,1,0,'برنج',107),(4,1,2,'برنج هندی',50)");
        sql("insert into kharid_kha (factno,sanadno,kala_hes,tedad) values (7,7,'4   -1   -2   ',15),(7,7,'4   -1   -0   ',5)");
        number(main.asn3_9, hazf_khareji.class, "7");
        // The taf-0 row loses both quantities, 107 − 5 − 15 = 87, while taf 2 loses only its own
        // row, 50 − 15 = 35.
        assertEquals(List.of("0|87.0", "2|35.0"), rows("select taf,mojodi from hesab where kol=4 order by taf"));
        sql("delete from hesab where kol=4");
    }

    @Test
    void asn3_2_passes_over_a_purchase_line_without_goods_and_deletes_the_invoice() throws Exception {
        sql("insert into hesab (kol,moin,taf,name,mojodi) values (4,1,0,'برنج',107)");
        sql("insert into kharid (factno,sanadno,kala_hes,tedad) values (8,8,'4   -1   -0   ',5),(8,8,'',2)");
        number(main.asn3_2, hazf_kharid.class, "8");
        // 107 − 5 = 102; the line with an empty goods code changes no stock, and the invoice is
        // still deleted.
        assertEquals(List.of("102.0"), rows("select mojodi from hesab where kol=4"));
        assertEquals(List.of(), rows("select factno from kharid where factno=8"));
        sql("delete from hesab where kol=4");
    }

    @Test
    void asn3_8_wipes_vouchers_and_invoices_for_a_new_year_and_keeps_the_definitions() throws Exception {
        voucher(1, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        sql("insert into forosh (factno,sanadno,kala_hes,tedad) values (1,1,'3   -1   -0   ',1)");
        sql("insert into kharid (factno,sanadno,kala_hes,tedad) values (1,1,'3   -1   -0   ',4)");
        sql("update shomareh set sanadno=1, forosh=1, kharid=1");
        Program.click(main.asn3_8);
        // Answering no to the first question leaves everything in place, as the forosh count
        // shows.
        answer("peigam", false);
        assertEquals(1, rows("select * from forosh").size());
        Program.click(main.asn3_8);
        answer("peigam", true);
        answer("if_chap", false);                   // sazmande: "test the vouchers?" no
        Program.waitGone(w -> w instanceof date_tools.please_wait);
        for (String t : new String[] {"asnad", "kharid", "forosh", "bkharid", "bforosh", "enteghal", "tolid", "kharid_kha", "barnameh"})
            assertEquals(List.of(), rows("select * from " + t), t);
        // Accounts and parameters survive the wipe, and all the counters return to 0.
        assertEquals(6, rows("select * from hesab").size());
        assertEquals(1, rows("select * from parameters").size());
        assertEquals(List.of("0|0|0"), rows("select sanadno,forosh,kharid from shomareh"));
    }

    @Test
    void asn4_copies_a_voucher_to_a_new_number_with_the_sides_swapped_on_request() throws Exception {
        voucher(3, "1403/01/07", "c", "1-1", 30, 0, "2-1", 0, 30);
        for (int swap = 0; swap <= 1; swap++) {
            Program.click(main.asn4);
            date_tools.get_sanadno g = (date_tools.get_sanadno) waitFor(w -> w instanceof date_tools.get_sanadno);
            List<JTextField> f = on(() -> fields(g));
            int s = swap;
            Program.edt(() -> {
                f.get(0).setText("3");
                // The first pass copies voucher 3 to 7, and the second copies it to 8.
                f.get(1).setText(String.valueOf(7 + s));
            });
            key(f.get(0), KeyEvent.VK_ENTER);
            key(f.get(1), KeyEvent.VK_ENTER);
            javax.swing.JComboBox<?> combo = on(() -> (javax.swing.JComboBox<?>) get(g, "combo1"));
            // Combo index 0 keeps the sides of each line, and index 1 swaps debit and credit, as
            // voucher 8 shows.
            Program.edt(() -> combo.setSelectedIndex(s));
            key(combo, KeyEvent.VK_ENTER);
            Program.waitGone(w -> w == g);
        }
        // The code waits for the six lines and for the counter to reach 8, the highest number
        // made.
        until(() -> rows("select * from asnad").size() == 6 && rows("select sanadno from shomareh").equals(List.of("8")));
        assertEquals(List.of("3|1-1|30|0", "3|2-1|0|30", "7|1-1|30|0", "7|2-1|0|30", "8|1-1|0|30", "8|2-1|30|0"),
                rows("select sanadno,concat(trim(substr(hesabno,1,4)),'-',trim(substr(hesabno,6,4))),mab_bed,mab_bes from asnad order by sanadno,articlno"));
        assertEquals(List.of("8"), rows("select sanadno from shomareh"));
    }

    @Test
    void asn5_renumbers_the_vouchers_in_date_order_and_closes_the_gaps() throws Exception {
        // By date, voucher 9 (01/02) becomes 1, voucher 12 (01/05) becomes 2, and voucher 4
        // (01/09) becomes 3.
        voucher(4, "1403/01/09", "d", "1-1", 40, 0, "2-1", 0, 40);
        voucher(9, "1403/01/02", "i", "1-1", 90, 0, "2-1", 0, 90);
        voucher(12, "1403/01/05", "l", "1-1", 12, 0, "2-1", 0, 12);
        // A received cheque that points to voucher 12 should follow it to its new number, 2.
        sql("insert into daryaft (radif,sanad_san) values (1,12)");
        Program.click(main.asn5);
        answer("peigam", true);
        Window d = waitFor(w -> w instanceof JDialog && button((Container) w, "شروع بازنویسی") != null);
        Program.click(button((Container) d, "شروع بازنویسی"));
        Program.waitGone(w -> w == d);
        assertEquals(List.of("1|i", "2|l", "3|d"), rows("select distinct sanadno,sharh from asnad order by sanadno"));
        assertEquals(List.of("2"), rows("select sanad_san from daryaft"));
        assertEquals(List.of("3"), rows("select sanadno from shomareh"));
        sql("delete from daryaft");
    }

    /** The names listed by a def_bongah_list that shows next; it is closed with Escape. */
    static List<String> listed(String title) throws Exception {
        // The list's title tells the two lists apart, and the names are read from column 0 of its
        // table.
        date_tools.def_bongah_list l = (date_tools.def_bongah_list) waitFor(w -> w instanceof date_tools.def_bongah_list);
        assertEquals(title, l.getTitle());
        JdbTable t = (JdbTable) get(l, "jtable");
        List<String> out = on(() -> {
            List<String> r = new ArrayList<>();
            for (int i = 0; i < t.getRowCount(); i++) r.add(String.valueOf(t.getValueAt(i, 0)));
            return r;
        });
        // exit_proc closes the list, just as Escape does.
        Program.edt(l::exit_proc);
        Program.waitGone(w -> w == l);
        return out;
    }

    @Test
    void asn6_lists_the_unbalanced_vouchers_and_not_the_balanced_ones() throws Exception {
        voucher(1, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        voucher(2, "1403/01/06", "b", "1-1", 20, 0, "2-1", 0, 19);
        voucher(3, "1403/01/07", "c", "1-1", 30, 0, "2-1", 0, 30);
        // Voucher 4 has 5 on the credit side of its first line and nothing on the debit side, so
        // it is unbalanced; voucher 2 is off by 1.
        voucher(4, "1403/01/08", "d", "1-1", 0, 5, "2-1", 0, 0);
        Program.click(main.asn6);
        assertEquals(List.of("2", "4"), listed("شماره اسناد غير بالانس"));
        // The helper table temp_list must be gone once the list closes.
        until(() -> rows("show tables like 'temp_list'").isEmpty());
    }

    @Test
    void asn7_lists_the_numbers_missing_between_the_vouchers() throws Exception {
        voucher(1, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        voucher(4, "1403/01/06", "b", "1-1", 20, 0, "2-1", 0, 20);
        voucher(5, "1403/01/07", "c", "1-1", 30, 0, "2-1", 0, 30);
        Program.click(main.asn7);
        // Only the gaps below the highest voucher, 5, are listed.
        assertEquals(List.of("2", "3"), listed("شماره اسناد حذف شده"));
    }

    @Test
    void asn8_finds_the_voucher_lines_holding_the_text_and_opens_the_voucher_in_pop() throws Exception {
        voucher(1, "1403/01/05", "خرید لوازم", "1-1", 10, 0, "2-1", 0, 10);
        voucher(2, "1403/01/06", "فروش نقدی", "1-1", 20, 0, "2-1", 0, 20);
        Program.click(main.asn8);
        date_tools.get_string g = (date_tools.get_string) waitFor(w -> w instanceof date_tools.get_string);
        JTextField t = on(() -> field(g));
        Program.edt(() -> t.setText("فروش"));
        key(t, KeyEvent.VK_ENTER);
        show_rozname r = (show_rozname) waitFor(w -> w instanceof show_rozname);
        // Both lines of voucher 2 carry the description, and columns 9 and 7 of the result hold
        // the voucher number and the description.
        assertEquals(List.of("2|فروش نقدی", "2|فروش نقدی"), on(() -> {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < r.queryDataSet_roz.rowCount(); i++) l.add(r.queryDataSet_roz.getValueAt(i, 9) + "|" + r.queryDataSet_roz.getValueAt(i, 7));
            return l;
        }));
        // Enter on a found line opens that line's voucher in pop.
        key(r.jdbTable2, KeyEvent.VK_ENTER);
        pop p = (pop) waitFor(w -> w instanceof pop);
        until(() -> on(() -> p.queryDataSet1.rowCount() == 2 && "2".equals(p.vsanadno.getText())));
        Program.edt(() -> p.exit_proc(-1));
        key(r.jdbTable2, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == r);
    }

    // ---- voucher rules ----

    @Test
    void f5_warns_of_an_unbalanced_voucher_and_saves_it_and_the_counter_only_rises() throws Exception {
        sql("update shomareh set sanadno=20");
        pop p = open("25", "1403/06/01");
        line(p, "1-1", "یک", "700", null);
        // Debit 700 against credit 600 leaves the voucher unbalanced.
        line(p, "2-1", "دو", "", "600");
        post(p);
        assertEquals("خطا :  سند بالانس نمیباشد", message().trim());
        Program.waitGone(w -> w == p);
        assertEquals(List.of("25|700|0", "25|0|600"), rows("select sanadno,mab_bed,mab_bes from asnad order by articlno"));
        // The unbalanced voucher is still saved, and the counter rises from 20 to 25.
        assertEquals(List.of("25"), rows("select sanadno from shomareh"));

        pop q = open("3", "1403/06/02");
        line(q, "1-1", "سه", "50", null);
        line(q, "2-1", "سه", "", "50");
        post(q);
        Program.waitGone(w -> w == q);
        assertEquals(List.of("3", "3", "25", "25"), rows("select sanadno from asnad order by sanadno"));
        // Voucher 3, below the counter, is saved, and the counter stays at 25.
        assertEquals(List.of("25"), rows("select sanadno from shomareh"));
    }

    @Test
    void f5_drops_two_lines_in_a_row_that_have_no_amount() throws Exception {
        // The two middle lines have no amount on either side and stand next to each other.
        voucher(10, "1403/01/05", "a", "1-1", 10, 0, "1-1", 0, 0, "2-1", 0, 0, "2-1", 0, 10);
        pop p = open("10", null);
        key(p.jdbTable1, KeyEvent.VK_F5);
        Program.waitGone(w -> w == p);
        assertEquals(List.of("10|0", "0|10"), rows("select mab_bed,mab_bes from asnad order by articlno"));
    }

    @Test
    void f3_puts_a_line_above_and_the_posted_voucher_keeps_its_approval() throws Exception {
        voucher(9, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        sql("update asnad set tasv1=?", pub_var.tick);
        pop p = open("9", null);
        key(p.jdbTable1, KeyEvent.VK_F3);
        // F3 adds a blank third row and opens its editor, and Escape closes that editor without
        // typing.
        until(() -> on(() -> p.queryDataSet1.rowCount() == 3 && p.jdbTable1.isEditing()));
        key(on(() -> p.jdbTable1.getEditorComponent()), KeyEvent.VK_ESCAPE);
        until(() -> on(() -> !p.jdbTable1.isEditing()));
        post(p);                                                    // the blank line is dropped
        Program.waitGone(w -> w == p);
        // Both remaining lines keep their approval mark after posting.
        assertEquals(List.of(pub_var.tick, pub_var.tick), rows("select tasv1 from asnad where sanadno=9"));
    }

    @Test
    void f8_in_an_amount_opens_the_calculator_and_its_result_becomes_the_amount() throws Exception {
        pop p = open("", "1403/07/01");
        cell(p, "1-1");
        cell(p, "خرید با ماشین حساب");
        key(p.jdbTable1, KeyEvent.VK_ENTER);
        until(() -> on(() -> p.jdbTable1.isEditing()));
        JTextField bed = on(() -> (JTextField) p.jdbTable1.getEditorComponent());
        // This value must survive the calculator's run unchanged.
        pub_var.temp_str = "kept";
        key(bed, KeyEvent.VK_F8);
        date_tools.calculator c = (date_tools.calculator) waitFor(w -> w instanceof date_tools.calculator);
        JTextField sum = on(() -> field(c));
        // The comma is read as a thousands mark, so 1200*3+50 gives 3650.
        Program.edt(() -> sum.setText("1,200*3+50"));
        key(sum, KeyEvent.VK_ENTER);
        key(sum, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == c);
        until(() -> on(() -> bed.getText().equals("3650")));
        assertEquals("kept", pub_var.temp_str);
        // pop clicked active again (no window manager here does it) gives the table the focus
        // (WindowActivateListener): Enter opens the amount again
        java.awt.Point at = on(() -> {
            java.awt.Point o = p.tableScrollPane1.getLocationOnScreen();
            return new java.awt.Point(o.x + p.tableScrollPane1.getWidth() / 2, o.y + p.tableScrollPane1.getHeight() - 20);
        });
        // A real mouse click in the lower part of the table area activates pop again, because no
        // window manager does it here.
        java.awt.Robot robot = new java.awt.Robot();
        robot.mouseMove(at.x, at.y);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        until(() -> on(() -> p.jdbTable1.hasFocus()));
        cell(p, "3650");
        line(p, "2-1", "بانک", "", "3650");
        post(p);
        Program.waitGone(w -> w == p);
        assertEquals(List.of("3650|0", "0|3650"), rows("select mab_bed,mab_bes from asnad order by articlno"));
    }

    @Test
    void f11_asks_before_it_hands_the_voucher_to_hazf_san_which_deletes_it() throws Exception {
        voucher(6, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        pop p = open("6", null);
        key(p.jdbTable1, KeyEvent.VK_F11);
        // Answering no leaves pop open; the second F11 with yes closes pop and opens Hazf_san with
        // the number already filled in.
        answer("peigam", false);
        assertTrue(on(p::isShowing));
        key(p.jdbTable1, KeyEvent.VK_F11);
        answer("peigam", true);
        Program.waitGone(w -> w == p);
        Hazf_san h = (Hazf_san) waitFor(w -> w instanceof Hazf_san);
        assertEquals("6", on(() -> field(h).getText()));
        key(on(() -> field(h)), KeyEvent.VK_ENTER);
        assertEquals("حدف از بروات", message());
        Program.waitGone(w -> w == h);
        assertEquals(List.of(), rows("select * from asnad"));
    }

    @Test
    void the_lock_box_needs_the_accountant_password_and_a_locked_voucher_cannot_be_changed() throws Exception {
        voucher(8, "1403/01/05", "a", "1-1", 10, 0, "2-1", 0, 10);
        pop p = open("8", null);
        // At limit 1 and sub limit 0, ticking the box is refused and no line is locked.
        click(p.check_box_lock);
        assertEquals("شما مجوز این انتخاب را ندارید", message());
        assertEquals(List.of("", ""), rows("select lock_snd from asnad"));

        pub_var.limit = 2;
        pub_var.sub_limit = 2;
        // The box is unticked first, so the click turns it on at the higher levels.
        Program.edt(() -> p.check_box_lock.setSelected(false));
        click(p.check_box_lock);
        until(() -> rows("select distinct lock_snd from asnad").equals(List.of(pub_var.tick)));
        Program.edt(() -> p.exit_proc(-1));
        Program.waitGone(w -> w == p);

        pop q = open("8", null);
        assertTrue(on(() -> q.check_box_lock.isSelected()));
        key(q.jdbTable1, KeyEvent.VK_F5);
        // The locked voucher reopens with the box ticked, and F5 is refused with a message.
        assertEquals("سند قابل تغییر نمیباشد", message());
        Program.edt(() -> q.exit_proc(-1));
    }

    /** A click on a check box: it turns over, then its mouse listeners run. */
    static void click(javax.swing.JCheckBox b) throws Exception {
        // The state is flipped first, and the click is posted later on the event thread so that
        // the listeners see the new state; the method does not wait for it.
        Program.edt(() -> b.setSelected(!b.isSelected()));
        java.awt.EventQueue.invokeLater(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }
}
