/*
 * Runs the ledger, journal and balance screens on three vouchers inserted in start and checks
 * their rows, totals and prints. The tests run in their Order numbers and share the database.
 * Ticks set by Order 7 are used by Order 10, which clears them. Order 21 posts the closing and
 * opening vouchers 4 and 5, and Order 22 posts voucher 6, so from then on the balances include
 * them. Tests that post a voucher only to look at it delete it and set shomareh back to 3, so that
 * the numbers later tests expect still hold. Printing goes to a test printer that records each job
 * in printed and pages, and the helpers fill the date, code and question dialogs the menus open.
 */
package first;

import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.get_ras_daftar;
import date_tools.get_ras_mix;
import date_tools.get_string_long;
import date_tools.peigam;
import variables.pub_var;

/**
 * The ledgers and balances (menus دفاتر and ترازها) over three vouchers: capital into the cash
 * account, a cash sale and an expense paid in cash; the bank account (31) has no line.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class LedgerTest {

    /**
     * The running main window; its menu items goz*, daf* are clicked.
     */
    static frame1 main;
    /** What reached the printer: each job's Printable and the pages it drew. */
    static final List<Printable> printed = new CopyOnWriteArrayList<>();
    /**
     * Index i here belongs to the same job as printed.get(i). Copy-on-write lists let the test
     * thread read while jobs are being added.
     */
    static final List<Integer> pages = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Cash is 11-1-1, capital 21-1, bank 31-1, sales 41-1 and expense 51-1, each under its kol
        // row.
        sql("insert into hesab (kol,moin,taf,name) values (11,0,0,'صندوق'),(11,1,0,'صندوق ریالی'),(11,1,1,'صندوق شعبه یک'),"
                + "(21,0,0,'سرمایه'),(21,1,0,'سرمایه نقدی'),(31,0,0,'بانک'),(31,1,0,'بانک ملی'),(41,0,0,'فروش'),"
                + "(41,1,0,'فروش کالا'),(51,0,0,'هزینه'),(51,1,0,'هزینه اداری')");
        // Voucher 1 puts capital of 1,000,000 into cash.
        line(1, 1, "1402/01/05", "11  -1   -1   ", 1000000, 0);
        line(1, 2, "1402/01/05", "21  -1   -0   ", 0, 1000000);
        // Voucher 2 is a cash sale of 300,000.
        line(2, 1, "1402/02/10", "11  -1   -1   ", 300000, 0);
        line(2, 2, "1402/02/10", "41  -1   -0   ", 0, 300000);
        // Voucher 3 pays an expense of 50,000 from cash. Cash then stands at debit 1,300,000,
        // credit 50,000 and a balance of 1,250,000.
        line(3, 1, "1402/03/01", "51  -1   -0   ", 50000, 0);
        line(3, 2, "1402/03/01", "11  -1   -1   ", 0, 50000);
        // voucher 3 was changed on 04/01, after its date
        sql("update asnad set user_date='1402/04/01' where sanadno=3");
        // The voucher counter is set to the last voucher, so the first voucher the program posts
        // is number 4.
        sql("update shomareh set sanadno=3");
        printer();
    }

    static void line(int sanadno, int articlno, String tarykh, String hesabno, long bed, long bes) throws Exception {
        // One asnad line; user_date is set to the voucher date, and only voucher 3 is changed
        // later.
        try (var ps = pub_var.conn_data.prepareStatement(
                "insert into asnad (sanadno,articlno,tarykh,hesabno,mab_bed,mab_bes,sharh,user_date) values (?,?,?,?,?,?,'test',?)")) {
            ps.setInt(1, sanadno);
            ps.setInt(2, articlno);
            ps.setString(3, tarykh);
            ps.setString(4, hesabno);
            ps.setLong(5, bed);
            ps.setLong(6, bes);
            ps.setString(7, tarykh);
            ps.executeUpdate();
        }
    }

    /** A default printer that draws each page of a job, twice as the print system asks for it. */
    static void printer() {
        // Each job's Printable is stored next to its page count from Program.pages.
        Program.printer(pr -> {
            int n = Program.pages(pr);
            printed.add(pr);
            pages.add(n);
        });
    }

    /** Types the range into get_2_date and leaves it with Enter on the second date. */
    static void dates(String az, String ta) throws Exception {
        // The first field is the start of the range and the second the end; Enter goes only on the
        // second.
        Window d = waitFor(w -> w instanceof get_2_date);
        List<JTextField> f = all(d, JTextField.class);
        edt(() -> {
            f.get(0).setText(az);
            f.get(1).setText(ta);
        });
        key(f.get(1), KeyEvent.VK_ENTER);
    }

    /** Clicks a button of the window w by its text. */
    static void press(Window w, String text) throws Exception {
        // Clicks the first button whose trimmed text matches, and fails the test if there is none.
        for (AbstractButton b : all(w, AbstractButton.class))
            if (b.getText().trim().equals(text)) {
                click(b);
                return;
            }
        fail("no button " + text);
    }

    /** A text into the one field of a prompt dialog, then Enter. */
    static void type(Window w, String text) throws Exception {
        // Takes the first text field of w, in component order.
        JTextField f = all(w, JTextField.class).get(0);
        edt(() -> f.setText(text));
        key(f, KeyEvent.VK_ENTER);
    }

    static BigDecimal[] row(QueryDataSet q, int kol, int moin, int taf) {
        // Walks from the first row and returns debit, credit, debit balance and credit balance of
        // the matching row, or null. It leaves the dataset's cursor on that row, which tests rely
        // on before pressing Enter.
        for (q.first(); q.inBounds(); q.next())
            if (q.getInt("kol") == kol && q.getInt("moin") == moin && q.getInt("taf") == taf)
                return new BigDecimal[] {q.getBigDecimal("mab_bed"), q.getBigDecimal("mab_bes"), q.getBigDecimal("mand_bed"), q.getBigDecimal("mand_bes")};
        return null;
    }

    static void amounts(BigDecimal[] r, long... v) {
        assertNotNull(r);
        // compareTo ignores scale, so 1300000 matches 1300000.000. Only as many columns as values
        // given are checked.
        for (int i = 0; i < v.length; i++) assertEquals(0, BigDecimal.valueOf(v[i]).compareTo(r[i]), "column " + i + " is " + r[i]);
    }

    static traz_4 traz(AbstractButton item, String az, String ta, boolean hideZero) throws Exception {
        click(item);
        dates(az, ta);
        // The question after the dates: the yes button leaves out zero rows and the no button
        // keeps them.
        press(waitFor(w -> w instanceof peigam), hideZero ? "بله" : "خیر");
        return (traz_4) waitFor(w -> w instanceof traz_4);
    }

    @Test
    @Order(1)
    void goz33_1_the_kol_trial_balance_with_zero_rows_and_its_print() throws Exception {
        traz_4 t = traz(main.goz33_1, "1402/01/01", "1402/12/29", false);
        QueryDataSet q = t.qds_hesab_kol;
        // Five kols, 11, 21, 31, 41 and 51, plus the total row, kol 0.
        assertEquals(6, q.rowCount());
        amounts(row(q, 11, 0, 0), 1300000, 50000, 1250000, 0);
        amounts(row(q, 21, 0, 0), 0, 1000000, 0, 1000000);
        amounts(row(q, 31, 0, 0), 0, 0, 0, 0);
        amounts(row(q, 51, 0, 0), 50000, 0, 50000, 0);
        // Debits 1,000,000+300,000+50,000=1,350,000 equal the credits. The balances are
        // 1,250,000+50,000 on the debit side and 1,000,000+300,000 on the credit side.
        amounts(row(q, 0, 0, 0), 1350000, 1350000, 1300000, 1300000);
        key(t.jdbTable_kol, KeyEvent.VK_F8);
        // Waits up to five seconds for the job to reach the test printer.
        for (int i = 0; i < 50 && printed.isEmpty(); i++) Thread.sleep(100);
        assertTrue(printed.get(0) instanceof teltevia.traz_4_chap);
        assertEquals(1, pages.get(0));
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_4);
    }

    @Test
    @Order(2)
    void goz33_2_the_moin_trial_balance_sums_each_kol_and_leaves_out_zero_rows() throws Exception {
        traz_4 t = traz(main.goz33_2, "1402/01/01", "1402/12/29", true);
        QueryDataSet q = t.qds_hesab_kol;
        // four moin rows, a subtotal row for each of their kol and the total; 31-1 and its
        // subtotal are zero and left out
        assertEquals(9, q.rowCount());
        assertNull(row(q, 31, 1, 0));
        // Kol 11 has a single moin, so the moin row and its subtotal carry the same figures.
        amounts(row(q, 11, 1, 0), 1300000, 50000, 1250000, 0);
        amounts(row(q, 11, 0, 0), 1300000, 50000, 1250000, 0);
        amounts(row(q, 41, 0, 0), 0, 300000, 0, 300000);
        amounts(row(q, 0, 0, 0), 1350000, 1350000, 1300000, 1300000);
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_4);
    }

    @Test
    @Order(3)
    void goz33_3_the_taf_trial_balance_takes_only_the_range() throws Exception {
        traz_4 t = traz(main.goz33_3, "1402/02/01", "1402/12/29", false);
        QueryDataSet q = t.qds_hesab_kol;
        // From 02/01 on, voucher 1 falls outside the range: cash has the sale's 300,000 debit and
        // the expense's 50,000 credit.
        amounts(row(q, 11, 1, 1), 300000, 50000, 250000, 0);
        amounts(row(q, 0, 0, 0), 300000, 50000, 250000, 0);
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_4);
    }

    @Test
    @Order(4)
    void a_range_left_with_escape_opens_nothing() throws Exception {
        click(main.goz33_1);
        Window d = waitFor(w -> w instanceof get_2_date);
        key(all(d, JTextField.class).get(0), KeyEvent.VK_ESCAPE);
        waitGone(w -> w == d);
        // Half a second for any window that would open; after that, neither the question nor the
        // balance may be showing.
        Thread.sleep(500);
        for (Window w : Window.getWindows()) assertFalse(w.isShowing() && (w instanceof peigam || w instanceof traz_4));
    }

    /** A private field of the program's own classes, e.g. a prompt's text field. */
    static Object field(Object o, String name) throws Exception {
        var f = o.getClass().getDeclaredField(name);
        // setAccessible lets the test read private fields of the program's dialogs.
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    @Order(5)
    void goz1_two_column_balances_without_zero_rows_and_down_to_the_ledger() throws Exception {
        click(main.goz1);
        dates("1402/01/01", "1402/12/29");
        press(waitFor(w -> w instanceof peigam), "بله");
        traz_kol t = (traz_kol) waitFor(w -> w instanceof traz_kol);
        QueryDataSet q = t.qds_hesab_kol;
        // the bank (31) has no balance and is left out; the total row is kol 9999
        assertEquals(5, q.rowCount());
        assertNull(row(q, 31, 0, 0));
        amounts(row(q, 9999, 0, 0), 1350000, 1350000, 1300000, 1300000);
        // Enter on the cash account goes down to its moin, its detail account and its ledger
        amounts(row(q, 11, 0, 0), 1300000, 50000, 1250000, 0);
        // row just above left the cursor on kol 11, so Enter opens that kol.
        key(t.jdbTable_kol, KeyEvent.VK_ENTER);
        traz_moin_adi m = (traz_moin_adi) waitFor(w -> w instanceof traz_moin_adi);
        amounts(row(m.qds_hesab_moi, 11, 1, 0), 1300000, 50000, 1250000, 0);
        key(m.jdbTable_moi, KeyEvent.VK_ENTER);
        traz_taf f = (traz_taf) waitFor(w -> w instanceof traz_taf);
        amounts(row(f.qds_hesab_taf, 11, 1, 1), 1300000, 50000, 1250000, 0);
        key(f.jdbTable_taf, KeyEvent.VK_ENTER);
        show_daftar d = (show_daftar) waitFor(w -> w instanceof show_daftar);
        // The three lines of vouchers 1, 2 and 3 on the cash account.
        assertEquals(3, d.queryDataSet1.rowCount());
        // Escape closes each window, innermost first.
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        key(f.jdbTable_taf, KeyEvent.VK_ESCAPE);
        key(m.jdbTable_moi, KeyEvent.VK_ESCAPE);
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_kol);
    }

    @Test
    @Order(6)
    void goz2_four_column_balances_with_zero_rows_and_their_print() throws Exception {
        click(main.goz2);
        dates("1402/01/01", "1402/12/29");
        press(waitFor(w -> w instanceof peigam), "خیر");
        traz_kol t = (traz_kol) waitFor(w -> w instanceof traz_kol);
        assertEquals(6, t.qds_hesab_kol.rowCount());
        amounts(row(t.qds_hesab_kol, 31, 0, 0), 0, 0, 0, 0);
        // Cleared so that printed.get(0) is this job.
        printed.clear();
        key(t.jdbTable_kol, KeyEvent.VK_F8);
        for (int i = 0; i < 50 && printed.isEmpty(); i++) Thread.sleep(100);
        assertTrue(printed.get(0) instanceof teltevia.traz_4_chap);
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_kol);
    }

    /** daf1 for the cash account 11-1-1 over 1402; gives the ledger. */
    static show_daftar ledger() throws Exception {
        click(main.daf1);
        Window g = waitFor(w -> w instanceof date_tools.get_code_date);
        // The dialog's private code, from and to fields, read by reflection.
        JTextField code = (JTextField) field(g, "code_field"), az = (JTextField) field(g, "rcvd_field"), ta = (JTextField) field(g, "wrtd_field");
        edt(() -> code.setText("11-1-1"));
        // Enter on the code comes before the dates are set.
        key(code, KeyEvent.VK_ENTER);
        edt(() -> {
            az.setText("1402/01/01");
            ta.setText("1402/12/29");
        });
        key(ta, KeyEvent.VK_ENTER);
        // Enter on the tick-filter combo opens the ledger with the current filter.
        key((java.awt.Component) field(g, "jComboBox1"), KeyEvent.VK_ENTER);
        return (show_daftar) waitFor(w -> w instanceof show_daftar);
    }

    @Test
    @Order(7)
    void daf1_the_ledger_shows_the_lines_totals_and_running_balance_opens_vouchers_and_keeps_the_ticks() throws Exception {
        show_daftar d = ledger();
        assertEquals(3, d.queryDataSet1.rowCount());
        // End: the account's totals and its balance
        key(d.jdbTable1, KeyEvent.VK_END);
        // Gives the End key time to fill the total labels.
        Thread.sleep(300);
        assertEquals("1,300,000", d.jblbed.getText());
        assertEquals("50,000", d.jblbes.getText());
        assertEquals("1,250,000", d.jblman.getText());
        assertEquals(" بد", d.jbljam.getText());
        // a click on the totals bar: the running balance down to the current (second) line
        edt(() -> d.queryDataSet1.goToRow(1));
        // The running totals up to row 1: debit 1,000,000+300,000=1,300,000 and no credit yet.
        edt(() -> d.jPanel2.dispatchEvent(new java.awt.event.MouseEvent(d.jPanel2, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertEquals("1,300,000", d.jblbed.getText());
        assertEquals("0", d.jblbes.getText());
        // Enter opens the line's voucher in pop
        edt(() -> d.queryDataSet1.goToRow(1));
        key(d.jdbTable1, KeyEvent.VK_ENTER);
        pop p = (pop) waitFor(w -> w instanceof pop);
        // Waits up to five seconds for voucher 2's two lines to load.
        for (int i = 0; i < 50 && p.queryDataSet1.rowCount() != 2; i++) Thread.sleep(100);
        assertEquals("2", p.vsanadno.getText().trim());
        // exit_proc(-1) closes pop without the key path.
        edt(() -> p.exit_proc(-1));
        // Ins ticks the first (debit) and the last (credit) line; Esc and yes keep them in asnad
        edt(() -> d.queryDataSet1.goToRow(0));
        key(d.jdbTable1, KeyEvent.VK_INSERT);
        edt(() -> d.queryDataSet1.goToRow(2));
        key(d.jdbTable1, KeyEvent.VK_INSERT);
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        press(waitFor(w -> w instanceof peigam), "بله");
        waitGone(w -> w instanceof show_daftar);
        // The ticks are written into asnad.tike as pub_var.tick.
        assertEquals(pub_var.tick, stringOf("select tike from asnad where sanadno=1 and articlno=1"));
        assertEquals(pub_var.tick, stringOf("select tike from asnad where sanadno=3 and articlno=2"));
    }

    @Test
    @Order(10)
    void daf1_F1_takes_the_days_between_the_ticked_debit_and_credit_to_sabt_sanad_eskont() throws Exception {
        // Runs after Orders 8 and 9 on the ticks Order 7 saved.
        show_daftar d = ledger();
        key(d.jdbTable1, KeyEvent.VK_F1);
        // the debit ras 01/05 and the credit ras 03/01 are 58 days apart
        String m = message();
        assertTrue(m.contains("tole_rase = 58"), m);
        sabt_sanad_eskont s = (sabt_sanad_eskont) waitFor(w -> w instanceof sabt_sanad_eskont);
        // The days reach the dialog's tole field.
        assertEquals(58, s.tole);
        // 3,000,000,000 at 2% a month over 58 days: 200,000,000 * 58 / 100, past the range of int
        edt(() -> s.txt_mablagh.setText("3000000000"));
        key(s.txt_mablagh, KeyEvent.VK_ENTER);
        edt(() -> s.txt_darsad.setText("2"));
        key(s.txt_darsad, KeyEvent.VK_ENTER);
        edt(() -> {});
        // The 116,000,000 is checked after remove_kama strips the thousands separators.
        assertEquals("116000000", pub_var.remove_kama(s.txt_jam.getText()));
        edt(s::dispose);
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_daftar);
        // Clears every tick so later ledgers start unticked.
        sql("update asnad set tike=''");
    }

    static String stringOf(String s) throws Exception {
        // The first column of the first row as a string.
        ResultSet rs = pub_var.conn_data.createStatement().executeQuery(s);
        rs.next();
        return rs.getString(1);
    }

    @Test
    @Order(11)
    void daf1_the_adjustment_to_a_month_of_def_tavarom_scales_each_line_by_the_rates() throws Exception {
        // One rate per month, for 1402/01 to 1402/03.
        sql("insert into tavarom (nerkh,tarykh) values (100,'1402/01'),(120,'1402/02'),(150,'1402/03')");
        show_daftar d = ledger();
        // Posted with invokeLater so the test thread is free to wait for the rate dialog the click
        // opens.
        java.awt.EventQueue.invokeLater(() -> d.but_tadil.dispatchEvent(new java.awt.event.MouseEvent(d.but_tadil, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        date_tools.def_tavarom t = (date_tools.def_tavarom) waitFor(w -> w instanceof date_tools.def_tavarom);
        QueryDataSet rates = (QueryDataSet) field(t, "qds_list");
        // Row 2 is month 1402/03, rate 150.
        edt(() -> rates.goToRow(2));
        key((java.awt.Component) field(t, "jtable"), KeyEvent.VK_ENTER);
        assertTrue(message().contains("03/1402"));
        // to the rate of 1402/03 (150): 1,000,000 of month 01 (100) and 300,000 of month 02 (120)
        int[] bed = new int[2];
        // Polls until the first line reaches 1,000,000×150/100=1,500,000. The second line becomes
        // 300,000×150/120=375,000.
        for (int i = 0; i < 50 && bed[0] != 1500000; i++) {
            Thread.sleep(100);
            edt(() -> {
                for (int r = 0; r < 2; r++) {
                    d.queryDataSet1.goToRow(r);
                    bed[r] = d.queryDataSet1.getBigDecimal("mab_bed").intValue();
                }
            });
        }
        assertArrayEquals(new int[] {1500000, 375000}, bed);
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_daftar);
    }

    @Test
    @Order(8)
    void daf2_the_journal_and_daf4_the_voucher_summary_list_the_range() throws Exception {
        click(main.daf2);
        dates("1402/01/01", "1402/02/30");
        show_rozname r = (show_rozname) waitFor(w -> w instanceof show_rozname);
        // one row for each kol of each voucher
        assertEquals(4, r.queryDataSet_roz.rowCount());
        // Enter opens the voucher of the row in pop
        edt(() -> r.queryDataSet_roz.goToRow(2));
        key(r.jdbTable2, KeyEvent.VK_ENTER);
        pop p = (pop) waitFor(w -> w instanceof pop);
        for (int i = 0; i < 50 && p.queryDataSet1.rowCount() != 2; i++) Thread.sleep(100);
        assertEquals("2", p.vsanadno.getText().trim());
        edt(() -> p.exit_proc(-1));
        key(r.jdbTable2, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_rozname);
        click(main.daf4);
        dates("1402/01/01", "1402/12/29");
        show_rozname s = (show_rozname) waitFor(w -> w instanceof show_rozname);
        // daf4 gives one row for each voucher: 1, 2 and 3.
        assertEquals(3, s.queryDataSet_roz.rowCount());
        s.queryDataSet_roz.first();
        assertEquals(1, s.queryDataSet_roz.getInt("sanadno"));
        assertEquals(0, new BigDecimal(1000000).compareTo(s.queryDataSet_roz.getBigDecimal("mab_bed")));
        key(s.jdbTable2, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_rozname);
    }

    @Test
    @Order(9)
    void daf5_and_daf6_list_the_vouchers_registered_in_the_range_and_those_changed_in_it() throws Exception {
        // Each pair is registered-in-range then changed-in-range; daf5 and daf6 must give the same
        // rows.
        AbstractButton[][] items = {{main.daf5_1, main.daf5_2}, {main.daf6_1, main.daf6_2}};
        for (AbstractButton[] pair : items) {
            // registered in 01/01..03/30: vouchers 1 and 2, each with a blank row after it
            click(pair[0]);
            dates("1402/01/01", "1402/03/30");
            khas_rozname k = (khas_rozname) waitFor(w -> w instanceof khas_rozname);
            // Two lines each for vouchers 1 and 2, plus a blank after each: 6 rows.
            assertEquals(6, k.queryDataSet_roz.rowCount());
            key(k.jdbTable2, KeyEvent.VK_ESCAPE);
            waitGone(w -> w instanceof khas_rozname);
            // changed in 04/01..04/30: voucher 3, dated 03/01
            click(pair[1]);
            dates("1402/04/01", "1402/04/30");
            khas_rozname c = (khas_rozname) waitFor(w -> w instanceof khas_rozname);
            // Voucher 3's two lines and its blank row; its user_date is 04/01.
            assertEquals(3, c.queryDataSet_roz.rowCount());
            c.queryDataSet_roz.first();
            assertEquals(3, c.queryDataSet_roz.getInt("sanadno"));
            key(c.jdbTable2, KeyEvent.VK_ESCAPE);
            waitGone(w -> w instanceof khas_rozname);
        }
    }

    @Test
    @Order(20)
    void daf3_prints_the_vouchers_of_the_range() throws Exception {
        printed.clear();
        click(main.daf3);
        dates("1402/01/01", "1402/02/30");
        // Waits for both jobs; the extra 300 ms lets a third job, if one came, show in the count.
        for (int i = 0; i < 50 && printed.size() < 2; i++) Thread.sleep(100);
        Thread.sleep(300);
        assertEquals(2, printed.size());
        for (int i = 0; i < 2; i++) {
            var snno = teltevia.sanad.class.getDeclaredField("snno");
            snno.setAccessible(true);
            // The jobs come in voucher order: job i prints voucher i+1, read from its private
            // snno.
            assertEquals(i + 1, snno.getInt(printed.get(i)));
        }
    }

    @Test
    @Order(21)
    void goz5_without_goz4_posts_nothing_then_goz4_goz5_goz6_post_the_closing_and_the_opening() throws Exception {
        click(main.goz5);
        // Without goz4 first, goz5 only shows a message naming the closing calculation.
        assertTrue(message().contains("محاسبه اختتامیه"));
        click(main.goz4);
        // goz4 fills clip_board with one row for each of the four accounts with a balance: cash,
        // capital, sales and expense.
        for (int i = 0; i < 50 && count("select count(*) from clip_board") < 4; i++) Thread.sleep(100);
        assertEquals(4, count("select count(*) from clip_board"));
        click(main.goz5);
        // The account code typed into the get_code prompt.
        type(waitFor(w -> w instanceof get_code), "21-1-0");
        assertEquals("سند شماره(4)ثبت گردید", message());
        // Voucher 4 turns the four balances round, one line each.
        saved(4, 4);
        // the closing voucher turns every balance round, so all accounts stand at zero
        assertEquals(4, count("select count(*) from asnad where sanadno=4 and sharh='اختتامیه'"));
        assertEquals(0, count("select sum(mab_bed)-sum(mab_bes) from asnad where sanadno=4"));
        assertEquals(0, count("select count(*) from (select hesabno from asnad group by hesabno having sum(mab_bed)<>sum(mab_bes)) x"));
        click(main.goz6);
        type(waitFor(w -> w instanceof get_code), "21-1-0");
        assertEquals("سند شماره(5)ثبت گردید", message());
        saved(5, 4);
        assertEquals(0, count("select sum(mab_bed)-sum(mab_bes) from asnad where sanadno=5"));
        // Opening voucher 5 puts back cash's 1,250,000 as a debit.
        assertEquals(1250000, count("select mab_bed from asnad where sanadno=5 and hesabno='11  -1   -1   '"));
    }

    @Test
    @Order(22)
    void goz3_2_posts_the_ticked_balances_turned_round_and_leaves_the_result_in_mandeh() throws Exception {
        // Sales 41-1 and expense 51-1 are marked for the profit and loss with pub_var.tick.
        sql("update hesab set sod_zian='" + pub_var.tick + "' where moin=1 and kol in (41,51)");
        click(main.goz3_2);
        get_mand_tik_dar g = (get_mand_tik_dar) waitFor(w -> w instanceof get_mand_tik_dar);
        assertEquals(2, g.qds_hesab_kol.rowCount());
        // sales 300,000 credit against expenses 50,000 debit: 250,000 profit
        assertEquals(0, new BigDecimal(250000).compareTo(pub_var.mandeh));
        key(g.jdbTable_kol, KeyEvent.VK_F1);
        // The description of the voucher, typed into the text prompt.
        type(waitFor(w -> w instanceof get_string_long), "سود و زیان");
        assertEquals("سند شماره(6)ثبت گردید", message());
        // Voucher 6 follows 4 and 5 from Order 21.
        saved(6, 2);
        // Each balance turned round: sales debited 300,000 and expense credited 50,000.
        assertEquals(300000, count("select mab_bed from asnad where sanadno=6 and hesabno='41  -1   -0   '"));
        assertEquals(50000, count("select mab_bes from asnad where sanadno=6 and hesabno='51  -1   -0   '"));
        printed.clear();
        key(g.jdbTable_kol, KeyEvent.VK_F8);
        for (int i = 0; i < 50 && printed.isEmpty(); i++) Thread.sleep(100);
        assertTrue(printed.get(0) instanceof teltevia.traz_2_chap);
        key(g.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof get_mand_tik_dar);
    }

    /** The voucher is saved after its message is closed: waits for its lines. */
    static void saved(int sanadno, int lines) throws Exception {
        // Polls up to five seconds for the lines; the empty edt call then waits for what the event
        // thread still has queued.
        for (int i = 0; i < 50 && count("select count(*) from asnad where sanadno=" + sanadno) < lines; i++) Thread.sleep(100);
        edt(() -> {});
    }

    static long count(String s) throws Exception {
        // The first column as a long; used for counts and single amounts.
        ResultSet rs = pub_var.conn_data.createStatement().executeQuery(s);
        rs.next();
        return rs.getLong(1);
    }

    /** The ras of ticked ledger lines: 100 on 1402/01/01 and 300 on 1402/01/21 fall on 01/16. */
    @Test
    @Order(23)
    void get_ras_daftar_and_get_ras_mix_weigh_the_ticked_lines_by_amount() throws Exception {
        // Vouchers 90 and up are cleared before and after, so this data does not leak into other
        // tests.
        sql("delete from asnad where sanadno>=90");
        line(90, 1, "1402/01/01", "31  -1   -0   ", 100, 0);
        line(91, 1, "1402/01/21", "31  -1   -0   ", 300, 0);
        line(92, 1, "1402/01/11", "31  -1   -0   ", 0, 200);
        line(93, 1, "1402/02/11", "31  -1   -0   ", 0, 500);
        // Only the first three lines are ticked; the credit of 02/11 stays unticked.
        sql("update asnad set tike='B' where sanadno in (90,91,92)");
        QueryDataSet q = new QueryDataSet();
        // The columns in the order get_ras_daftar reads them.
        pub_var.query(q, "select mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno from asnad where sanadno>=90 order by sanadno");
        q.open();
        new get_ras_daftar(q);
        // Weighted by amount: (100×0 + 300×20) / 400 = 15 days after 01/01 gives 01/16, over a
        // debit total of 400.
        assertEquals("1402/01/16", pub_var.rase_bed);
        assertEquals(15, pub_var.tole_bed);
        assertEquals(0, new BigDecimal(400).compareTo(pub_var.tmab_bed));
        // the unticked credit line of 02/11 is left out
        assertEquals("1402/01/11", pub_var.rase_bes);
        // A single ticked credit line gives its own date and 0 days.
        assertEquals(0, pub_var.tole_bes);
        // all three ticked lines together: (100*0 + 300*20 + 200*10) / 600 = 13.33 days, whole
        // days counted
        new get_ras_mix(q);
        assertEquals("1402/01/14", pub_var.rase_bed);
        assertEquals(13, pub_var.tole_bed);
        // After the mixed calculation rase_bes is left empty.
        assertEquals("", pub_var.rase_bes);
        sql("delete from asnad where sanadno>=90");
    }

    /** F9 on the cash ledger after the tick filter is chosen again posts its balance once. */
    @Test
    @Order(12)
    void daf1_F9_after_a_change_of_the_tick_filter_posts_the_balance_once() throws Exception {
        show_daftar d = ledger();
        // Index 0 of the tick filter before F9.
        edt(() -> d.jComboBox1.setSelectedIndex(0));
        key(d.jdbTable1, KeyEvent.VK_F9);
        // The account code typed into the get_code prompt.
        type(waitFor(w -> w instanceof get_code), "41-1-0");
        assertEquals("سند شماره(4)ثبت گردید", message());
        saved(4, 2);
        // Cash is credited with its balance of 1,250,000 on posted voucher 4.
        long bes = count("select mab_bes from asnad where sanadno=4 and hesabno='11  -1   -1   '");
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_daftar);
        // Voucher 4 is removed and the counter set back to 3, so that goz5 in Order 21 posts
        // number 4 again.
        sql("delete from asnad where sanadno=4");
        sql("update shomareh set sanadno=3");
        // Asserted after the cleanup, so a failure cannot leave voucher 4 behind.
        assertEquals(1250000, bes);
    }

    /** Save with the amount and rate typed but the rate not confirmed with Enter, so no interest yet. */
    @Test
    @Order(13)
    void sabt_sanad_eskont_saved_before_the_interest_is_worked_out_keeps_the_dialog_and_the_voucher_number() throws Exception {
        // Opened with invokeLater so the test thread can wait for the dialog.
        java.awt.EventQueue.invokeLater(() -> new sabt_sanad_eskont(null, "", true, BigDecimal.ZERO, 30, "11  -1   -1   ", "صندوق شعبه یک").setVisible(true));
        sabt_sanad_eskont s = (sabt_sanad_eskont) waitFor(w -> w instanceof sabt_sanad_eskont);
        edt(() -> {
            s.txt_magsad_c.setText("21  -1   -0   ");
            s.txt_sharh.setText("سود");
            s.txt_mablagh.setText("1000000");
            s.txt_darsad.setText("2");
        });
        // The save button, found by its text.
        press(s, "ثبت = F2");
        // Message, visibility and counter are read first, and the dialog is disposed and the
        // counter reset before any assertion, so a failure leaves nothing open.
        String m = message();
        boolean open = s.isShowing();
        String no = one("select sanadno from shomareh");
        edt(s::dispose);
        sql("update shomareh set sanadno=3");
        assertEquals("تمامی اقلام پر نمیباشند", m);
        assertTrue(open);
        // The counter is still 3: no voucher number was taken.
        assertEquals("3", no);
    }

    /** A row clicked with the mouse, then a sort by a header click: the totals run from the first row to the cursor's. */
    @Test
    @Order(14)
    void daf5_the_running_totals_follow_a_row_clicked_with_the_mouse_and_a_header_sort() throws Exception {
        click(main.daf5_1);
        dates("1402/01/01", "1402/03/30");
        khas_rozname k = (khas_rozname) waitFor(w -> w instanceof khas_rozname);
        // rows: voucher 1 (debit 1,000,000, credit 1,000,000, blank), voucher 2 (300,000 each way, blank)
        mouse(k.jdbTable2, 3);
        assertEquals(3, k.queryDataSet_roz.getRow());
        assertEquals("1,300,000", k.jblbed.getText());
        assertEquals("1,000,000", k.jblbes.getText());
        // a sort by the debit column puts the four rows without debit first; the cursor's row comes fifth
        javax.swing.table.JTableHeader h = k.jdbTable2.getTableHeader();
        java.awt.Rectangle c = h.getHeaderRect(1);
        edt(() -> h.dispatchEvent(new java.awt.event.MouseEvent(h, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, c.x + 5, c.y + 5, 1, false, java.awt.event.MouseEvent.BUTTON1)));
        // After the sort, the same line is at index 4. Rows 0–4 now add up to debit 300,000 and
        // credit 1,000,000+300,000.
        assertEquals(4, k.queryDataSet_roz.getRow());
        assertEquals("300,000", k.jblbed.getText());
        assertEquals("1,300,000", k.jblbes.getText());
        key(k.jdbTable2, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof khas_rozname);
        // the same in the voucher summary: vouchers 1 (1,000,000), 2 (300,000) and 3 (50,000)
        click(main.daf4);
        dates("1402/01/01", "1402/12/29");
        show_rozname s = (show_rozname) waitFor(w -> w instanceof show_rozname);
        // Row 1 is voucher 2: running debit 1,000,000+300,000.
        mouse(s.jdbTable2, 1);
        assertEquals("1,300,000", s.jblbed.getText());
        key(s.jdbTable2, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof show_rozname);
    }

    /** A press, release and click of the left button on row r of t. */
    static void mouse(javax.swing.JTable t, int r) throws Exception {
        // All three events go to the first cell of row r, at 5 pixels in; each is dispatched on
        // the event thread in turn.
        java.awt.Rectangle c = t.getCellRect(r, 0, true);
        for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
            edt(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, id, 0, 0, c.x + 5, c.y + 5, 1, false, java.awt.event.MouseEvent.BUTTON1)));
    }

    /** traz_kol on the range of 1402, kept zero rows; positions its cursor on the kol row. */
    static traz_kol balances(AbstractButton item, int kol) throws Exception {
        click(item);
        dates("1402/01/01", "1402/12/29");
        // The no button keeps zero rows.
        press(waitFor(w -> w instanceof peigam), "خیر");
        traz_kol t = (traz_kol) waitFor(w -> w instanceof traz_kol);
        // Besides checking that the kol is listed, row leaves the cursor on it for the caller's
        // Enter.
        assertNotNull(row(t.qds_hesab_kol, kol, 0, 0));
        return t;
    }

    @Test
    @Order(24)
    void goz2_on_a_farm_kol_lists_its_moin_balances_in_traz_moin_mazrae() throws Exception {
        // With mazrae 1 and kol 11 as prevent_kol, Enter on kol 11 opens traz_moin_mazrae; finally
        // restores both values.
        pub_var.mazrae = 1;
        pub_var.prevent_kol = "11";
        try {
            traz_kol t = balances(main.goz2, 11);
            BigDecimal[] k = row(t.qds_hesab_kol, 11, 0, 0);
            key(t.jdbTable_kol, KeyEvent.VK_ENTER);
            traz_moin_mazrae m = (traz_moin_mazrae) waitFor(w -> w instanceof traz_moin_mazrae);
            // the moin row and the total row, each as the kol's only moin
            assertEquals(2, m.qds_hesab_moi.rowCount());
            // The expected values come from the kol row, not constants, since vouchers 4–6 have
            // changed the balances by now.
            amounts(row(m.qds_hesab_moi, 11, 1, 0), k[0].longValue(), k[1].longValue(), k[2].longValue(), k[3].longValue());
            key(m.jdbTable_moi, KeyEvent.VK_ESCAPE);
            key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
            waitGone(w -> w instanceof traz_kol);
        } finally {
            pub_var.mazrae = 0;
            pub_var.prevent_kol = " ";
        }
    }

    @Test
    @Order(25)
    void goz1_F9_on_two_ticked_detail_accounts_numbers_the_lines_in_turn_and_takes_the_stock_as_typed() throws Exception {
        // Goods kol 61 has stocks of 98,765.4 and 2 but no lines in asnad.
        sql("insert into hesab (kol,moin,taf,name,mojodi) values (61,0,0,'کالا',0),(61,1,0,'کالای الف',0),"
            + "(61,1,1,'کالا یک',98765.4),(61,1,2,'کالا دو',2)");
        traz_kol t = balances(main.goz1, 61);
        key(t.jdbTable_kol, KeyEvent.VK_ENTER);
        traz_moin_adi m = (traz_moin_adi) waitFor(w -> w instanceof traz_moin_adi);
        assertNotNull(row(m.qds_hesab_moi, 61, 1, 0));
        key(m.jdbTable_moi, KeyEvent.VK_ENTER);
        traz_taf f = (traz_taf) waitFor(w -> w instanceof traz_taf);
        edt(f.qds_hesab_taf::first);
        // Two Inserts from the first row, then F9 posts.
        key(f.jdbTable_taf, KeyEvent.VK_INSERT);
        key(f.jdbTable_taf, KeyEvent.VK_INSERT);
        key(f.jdbTable_taf, KeyEvent.VK_F9);
        type(waitFor(w -> w instanceof get_code), "21-1-0");
        // The voucher number is the digits of the message.
        int no = Integer.parseInt(message().replaceAll("\\D", ""));
        saved(no, 4);
        // The lines are numbered 1 to 4 in the order they were written.
        assertEquals("1,2,3,4", one("select group_concat(articlno order by row_id) from asnad where sanadno=?", no));
        // the last price of a good without sales is 1, so its line is its stock
        assertEquals("98765.400", one("select mab_bed from asnad where sanadno=? and hesabno='61  -1   -1   '", no));
        key(f.jdbTable_taf, KeyEvent.VK_ESCAPE);
        key(m.jdbTable_moi, KeyEvent.VK_ESCAPE);
        key(t.jdbTable_kol, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof traz_kol);
    }

    /** 31 lines of 100 on the bank account: page 2 printed alone carries page 1's balance, 3,000. */
    @Test
    @Order(26)
    void daf1_a_print_of_the_second_page_alone_carries_the_balance_of_the_first() throws Exception {
        // 31 lines of 100 each, vouchers 90 to 120, on the bank account.
        for (int i = 0; i < 31; i++) line(90 + i, 1, "1402/05/01", "31  -1   -0   ", 100, 0);
        // The ledger's account, tick filter and range go into pub_var directly instead of through
        // the dialog.
        pub_var.kol_cod = 31; pub_var.moin_cod = 1; pub_var.taf_cod = 0; pub_var.tik_no_tik = 0;
        pub_var.rcvd = "1402/01/01"; pub_var.wrtd = "1402/12/29";
        printed.clear();
        java.awt.EventQueue.invokeLater(() -> new teltevia.chap_daftar(null, "", true, false));
        List<JTextField> f = all(waitFor(w -> w instanceof date_tools.az_sanad_ta_sanad), JTextField.class);
        edt(() -> f.get(0).setText("2"));                          // pages 2 to 2 of 2
        key(f.get(1), KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && printed.isEmpty(); i++) Thread.sleep(100);
        java.lang.reflect.Field jam = printed.get(0).getClass().getDeclaredField("jam_satr");
        jam.setAccessible(true);
        BigDecimal balance = (BigDecimal) jam.get(printed.get(0));
        // jam_satr, read by reflection, must be 31×100=3,100.
        assertEquals(0, new BigDecimal(3100).compareTo(balance), "the balance printed is " + balance);
        sql("delete from asnad where sanadno>=90");
    }

    /** A voucher of sixteen lines fills one page of teltevia.sanad: one page, each line counted once. */
    @Test
    @Order(27)
    void a_voucher_of_one_full_page_prints_one_page() throws Exception {
        // Sixteen lines of 1,000 in voucher 95.
        for (int i = 1; i <= 16; i++) line(95, i, "1402/05/01", "51  -1   -0   ", 1000, 0);
        pages.clear();
        printed.clear();
        // Built on the event thread and printed before edt returns, so pages and printed are
        // filled when it does.
        edt(() -> new teltevia.sanad(null, "", true, 95));
        assertEquals(List.of(1), pages);
        var bed = teltevia.sanad.class.getDeclaredField("bed");
        bed.setAccessible(true);
        // The debit total, read from the private bed field, is 16×1,000=16,000.
        assertEquals(0, new BigDecimal(16000).compareTo((BigDecimal) bed.get(printed.get(0))));
        sql("delete from asnad where sanadno=95");
    }
}
