/*
 * Runs sabt_sanad_dar in each of its nine modes, opened from the menu items bar3_1 to bar3_9,
 * against cheques written straight into daryaft. Set-up runs once: it starts the program and adds
 * eight accounts, each with a moin 0 row and a moin 1 row. Each test begins with daryaft emptied.
 * A test ticks rows with Insert, typing an account into get_code when the mode asks for one. It
 * then posts with Escape, the offered date and بله, and reads the cheque's new status and its
 * voucher in asnad. asnad is never emptied, so tests find vouchers by number or compare counts.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.find;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import date_tools.code_pars;
import date_tools.get_1_date;
import date_tools.get_code;
import date_tools.peigam;
import variables.pub_var;

/**
 * صدور سند دریافتی (bar3_1..bar3_9): sabt_sanad_dar in its nine modes, from the menu.
 */
@Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SabtSanadDarTest {

    /**
     * The main window returned by Program.start, shared by every test for opening screens from its
     * menu.
     */
    static frame1 main;
    /**
     * The codes are put in the standard form by code_pars, so they can be stored in daryaft and
     * compared directly with asnad.hesabno.
     */
    static final String DAR = code("20-1"), SADER = code("30-1"), SADER2 = code("31-1"), NAZD = code("12-1"),
        BANK = code("13-1"), BARG = code("14-1"), KHARJ = code("15-1");

    static String code(String c) {
        return new code_pars().standard(c);
    }

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Each account gets a moin 0 row and a moin 1 row. The tests use the moin 1 codes, such as
        // 20-1; 11-1 has no constant and is typed only in mode 8.
        String[][] hesab = {{"20", "اسناد دریافتنی"}, {"30", "مشتری یک"}, {"31", "مشتری دو"}, {"12", "چکهای نزد بانک"},
            {"13", "بانک ملی"}, {"14", "چکهای برگشتی"}, {"15", "فروشنده"}, {"11", "صندوق"}};
        for (String[] h : hesab) {
            sql("insert into hesab (kol,moin,taf,name) values (?,0,0,?)", h[0], h[1]);
            sql("insert into hesab (kol,moin,taf,name) values (?,1,0,?)", h[0], h[1]);
        }
    }

    @BeforeEach
    void empty() throws Exception {
        // Only daryaft is emptied, so each test sees just its own cheques.
        sql("delete from daryaft");
    }

    /** A received cheque in status vaziat, with every account the nine postings read. */
    static void cheque(int radif, int vaziat, String sader, int mablagh, String sodor, String sarresid) throws Exception {
        // Every account column is filled, so whichever mode reads the row finds the accounts it
        // posts to. sh_check is 5000 + radif, which keeps cheque numbers distinct. tike starts
        // blank, so the row is not ticked.
        sql("insert into daryaft (radif,vaziat_cod,vaziat,sader_code,sader_name,daryaft_code,daryaft_name,nazd_code,nazd_name,"
            + "bank_code,bank_name,barg_code,barg_name,kharj_code,kharj_name,sh_check,name_bank,mablagh,sodor,sarresid,tike,"
            + "hesab_no,shahrestan,ostan,sharh) values (?,?,'',?,'مشتری',?,'اسناد دریافتنی',?,'نزد بانک',?,'بانک ملی',?,'برگشتی',?,"
            + "'فروشنده',?,'ملت',?,?,?,'','0101','تهران','ونک','فروش')",
            radif, vaziat, sader, DAR, NAZD, BANK, BARG, KHARJ, 5000 + radif, mablagh, sodor, sarresid);
    }

    /**
     * Depth first search for the first button whose text is exactly text; returns null if there is
     * none.
     */
    static AbstractButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText())) return (AbstractButton) x;
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Fills the window's first text field on the event thread, presses Enter, and waits for the
     * window to close, so it suits dialogs that close on Enter.
     */
    static void type(Window w, String text) throws Exception {
        JTextField f = find((Container) w, JTextField.class);
        Program.edt(() -> f.setText(text));
        Program.key(f, KeyEvent.VK_ENTER);
        Program.waitGone(x -> x == w);
    }

    /**
     * Counts the rows with a non-blank tike by walking the whole data set on the event thread. It
     * then returns to the row it started on, because Insert acts on the current row. The
     * one-element array carries the count out of the lambda.
     */
    static int ticked(sabt_sanad_dar d) throws Exception {
        int[] n = {0};
        Program.edt(() -> {
            int r = d.queryDataSet1.row();
            for (d.queryDataSet1.first(); d.queryDataSet1.inBounds(); d.queryDataSet1.next())
                if (d.queryDataSet1.getString("tike").trim().length() != 0) n[0]++;
            d.queryDataSet1.goToRow(r);
        });
        return n[0];
    }

    static sabt_sanad_dar open(int mode) throws Exception {
        AbstractButton[] items = {main.bar3_1, main.bar3_2, main.bar3_3, main.bar3_4, main.bar3_5, main.bar3_6, main.bar3_7,
            main.bar3_8, main.bar3_9};
        // Mode k is the menu item at index k - 1. The click is not waited for, so the screen is
        // found with waitFor instead.
        Program.click(items[mode - 1]);
        return (sabt_sanad_dar) Program.waitFor(w -> w instanceof sabt_sanad_dar);
    }

    /** Insert on the current row; in the modes that ask for an account, the account typed. */
    static void tick(sabt_sanad_dar d, String account, int expected) throws Exception {
        Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
        if (account != null) type(Program.waitFor(w -> w instanceof get_code), account);
        // Insert is sent without waiting, so the tick count is polled for up to about 10 s, 100
        // tries at 100 ms. expected is the total number of ticked rows, not the number added by
        // this call.
        for (int i = 0; i < 100 && ticked(d) < expected; i++) Thread.sleep(100);
        assertEquals(expected, ticked(d));
    }

    /** Esc: the voucher date as offered, yes to the question; returns the message shown. */
    static String post(sabt_sanad_dar d) throws Exception {
        // Escape asks for the voucher date. Enter accepts the offered date, بله confirms the
        // question, and the message box that follows is read and closed before the screen goes.
        Program.key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        Window date = Program.waitFor(w -> w instanceof get_1_date);
        Program.key(find((Container) date, JTextField.class), KeyEvent.VK_ENTER);
        Window q = Program.waitFor(w -> w instanceof peigam);
        Program.edt(() -> button((Container) q, "بله").doClick());
        String m = message();
        Program.waitGone(w -> w == d);
        return m;
    }

    @Test
    void each_mode_moves_a_cheque_to_its_next_status_and_posts_a_balanced_voucher() throws Exception {
        // mode, status it takes, status it gives, the voucher column, the account it asks for
        Object[][] modes = {{1, 1, 2, "sanad_san", null}, {2, 2, 3, "sanad_nazd", "12-1"}, {3, 3, 4, "sanad_bank", null},
            {4, 3, 5, "sanad_bar", "14-1"}, {5, 5, 6, "sanad_mar", null}, {6, 2, 7, "sanad_kha", "15-1"},
            {7, 7, 5, "sanad_bar", "14-1"}, {8, 2, 4, "sanad_bank", "11-1"}, {9, 1, 4, "sanad_bank", null}};
        // Each mode gets a single cheque in its starting status, with radif equal to the mode. For
        // mode 4, the cheque starts in status 3, account 14-1 is typed, the cheque ends in status
        // 5, and its voucher number is kept in sanad_bar.
        for (Object[] m : modes) {
            int mode = (Integer) m[0];
            sql("delete from daryaft");
            cheque(mode, (Integer) m[1], SADER, 2500000, "1403/01/05", "1403/04/05");
            sabt_sanad_dar d = open(mode);
            tick(d, (String) m[4], 1);
            assertTrue(post(d).contains("ثبت گردید"), "mode " + mode);
            assertEquals(m[2] + "", one("select vaziat_cod from daryaft where radif=?", mode), "mode " + mode);
            String sanad = one("select " + m[3] + " from daryaft where radif=?", mode);
            assertNotEquals("0", sanad, "mode " + mode);
            // A value of "0" in the voucher column would mean no voucher was recorded. The voucher
            // itself must hold exactly two rows, 2,500,000 debit and 2,500,000 credit.
            assertEquals("2500000.000 2500000.000 2", one("select concat(sum(mab_bed),' ',sum(mab_bes),' ',count(*)) from asnad where sanadno=?", sanad),
                         "mode " + mode);
        }
    }

    @Test
    void escape_at_the_voucher_date_posts_nothing() throws Exception {
        cheque(1, 1, SADER, 2500000, "1403/01/05", "1403/04/05");
        String vouchers = one("select count(*) from asnad");
        sabt_sanad_dar d = open(1);
        tick(d, null, 1);
        Program.key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        Window date = Program.waitFor(w -> w instanceof get_1_date);
        // Escape at the date closes the screen without posting: the cheque stays in status 1 and
        // asnad has no new rows.
        Program.key(find((Container) date, JTextField.class), KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == d);
        assertEquals("1", one("select vaziat_cod from daryaft where radif=1"));
        assertEquals(vouchers, one("select count(*) from asnad"));
    }

    @Test
    void cashbox_takes_one_issuer_and_averages_the_due_dates_on_the_summary_line() throws Exception {
        cheque(1, 1, SADER, 100, "1403/01/10", "1403/02/01");
        cheque(2, 1, SADER, 300, "1403/01/01", "1403/03/01");
        cheque(3, 1, SADER2, 700, "1403/01/01", "1403/03/01");
        sabt_sanad_dar d = open(1);
        tick(d, null, 1);
        tick(d, null, 2);
        // Cheques 1 and 2 belong to SADER and cheque 3 to SADER2. This third Insert is refused
        // with a message, and the tick count stays at 2.
        Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
        assertTrue(message().contains("فقط یک نفر"));
        assertEquals(2, ticked(d));
        post(d);
        // Cheque 3 was not ticked and stays in status 1, while both ticked cheques share a single
        // voucher.
        assertEquals("1", one("select vaziat_cod from daryaft where radif=3"));
        String sanad = one("select sanad_san from daryaft where radif=1");
        assertEquals(sanad, one("select sanad_san from daryaft where radif=2"));
        // earliest issue 1403/01/01; 100 due in 31 days and 300 in 62: (3100+18600)/400 = 54 days
        String sharh = one("select sharh from asnad where sanadno=? and mab_bes<>0", sanad);
        assertTrue(sharh.contains("54 روزه به سررسيد 24/02/1403"), sharh);
        assertEquals("400.000", one("select mab_bes from asnad where sanadno=? and mab_bes<>0", sanad));
        assertEquals(SADER, one("select hesabno from asnad where sanadno=? and mab_bes<>0", sanad));
        // The credit side is one summary row of 100 + 300 = 400 on the issuer, and the debit side
        // has two rows that also total 400.
        assertEquals("400.000 2", one("select concat(sum(mab_bed),' ',count(*)) from asnad where sanadno=? and mab_bed<>0", sanad));
    }

    @Test
    void each_mode_lists_only_the_statuses_it_moves_from() throws Exception {
        // Cheque v is put in status v, giving one cheque in each of the statuses 1 to 7.
        for (int v = 1; v <= 7; v++) cheque(v, v, SADER, 1000, "1403/01/01", "1403/02/01");
        String[] takes = {"[1]", "[2, 5]", "[3]", "[3]", "[5]", "[2]", "[7]", "[2]", "[1]"};
        for (int mode = 1; mode <= 9; mode++) {
            List<sabt_sanad_dar> d = new ArrayList<>();
            int k = mode;
            // Each screen is built directly on the event thread instead of from the menu, read,
            // and disposed, so no window has to be waited for. The list only carries the screen
            // out of the lambda.
            Program.edt(() -> d.add(new sabt_sanad_dar(main, "", true, k)));
            // The TreeSet sorts the codes and drops repeats, so mode 2's cheques in statuses 2 and
            // 5 compare as "[2, 5]".
            TreeSet<Integer> listed = new TreeSet<>();
            Program.edt(() -> {
                for (d.get(0).queryDataSet1.first(); d.get(0).queryDataSet1.inBounds(); d.get(0).queryDataSet1.next())
                    listed.add(d.get(0).queryDataSet1.getInt("vaziat_cod"));
                d.get(0).dispose();
            });
            assertEquals(takes[mode - 1], listed.toString(), "mode " + mode);
        }
    }

    @Test
    void a_returned_cheque_posts_when_the_debtor_list_holds_more_than_fifteen_codes() throws Exception {
        // The static list is saved so that finally can restore it for the other tests, even when a
        // step fails.
        String list = pub_var.kol_ha_bed;
        pub_var.kol_ha_bed = "1,2,3,4,5,6,7,8,9,10,21,22,23,24,25,30";
        try {
            cheque(1, 5, SADER, 2500000, "1403/01/05", "1403/04/05");
            sabt_sanad_dar d = open(5);
            tick(d, null, 1);
            assertTrue(post(d).contains("ثبت گردید"));
            assertEquals("6", one("select vaziat_cod from daryaft where radif=1"));
            // the sixteenth code, 30, is listed, so the debit goes to the issuer's built detail account
            assertEquals(SADER.substring(0, 10) + (pub_var.noe_taf == 0 ? "7   " : "1   "),
                one("select hesabno from asnad where sanadno=? and mab_bed<>0", one("select sanad_mar from daryaft where radif=1")));
        } finally {
            pub_var.kol_ha_bed = list;
        }
    }
}
