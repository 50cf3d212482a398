/*
 * Drives the received-cheque screens of the running application by sending keys to the list table
 * and to the forms it opens. It then checks both what the list shows and what ends up in daryaft.
 * The start method seeds two account headings, one current-account row and the receivable-cheques
 * parameter once, and empty clears daryaft before each test. The open, close and newCheque helpers
 * wrap the shared Program harness and wait for each window to appear or go, so every step follows
 * the event thread. Several tests read the database only after close, because the rows they check
 * are written once the list closes.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.message;
import static first.SabtSanadDarTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;

import javax.swing.JTextField;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import date_tools.if_chap;
import variables.pub_var;

/**
 * چکهای دریافتی (bar1): the received-cheque list baravat_dar and its new and change forms.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BaravatDarTest {

    /**
     * Main window from Program.start, shared by every test; the tests reach the bar1 menu item
     * through it.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Each heading is inserted at moin 0 and again at moin 1, so 20 and 30 each get one
        // sub-account; newCheque's sader code "30-1" names that sub-account of 30, whose name the
        // first test later finds in sader_name.
        for (String[] h : new String[][] {{"20", "اسناد دریافتنی"}, {"30", "مشتریان"}}) {
            sql("insert into hesab (kol,moin,taf,name) values (?,0,0,?)", h[0], h[1]);
            sql("insert into hesab (kol,moin,taf,name) values (?,1,0,?)", h[0], h[1]);
        }
        // The only jary row; the F5 test expects its bank, branch and account number in the
        // workbook header.
        sql("insert into jary (bank,saheb_nam,sh_hesab,shobe_nam) values ('بانک ملی','شرکت','0101-777','ونک')");
        // the receivable-cheques account of the system parameters (def3), which the new form starts from
        sql("update parameters set asnad_dar=?", DAR);
        // Both the parameters row and the in-memory pub_var copy are set to DAR; the first test
        // expects DAR as daryaft_code of the row written.
        pub_var.asnad_dar = DAR;
    }

    @BeforeEach
    void empty() throws Exception {
        // Emptying daryaft lets row counts, totals and the single-value queries of one(...) see
        // only this test's cheques; the hesab and jary rows from start stay for all tests.
        sql("delete from daryaft");
    }

    static baravat_dar open() throws Exception {
        Program.click(main.bar1);
        return (baravat_dar) Program.waitFor(w -> w instanceof baravat_dar);
    }

    static void close(baravat_dar d) throws Exception {
        // Escape on the list table closes it, and waitGone blocks until this same window instance
        // is gone, so database checks made after close see what the list wrote on closing.
        Program.key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == d);
    }

    /** Waits for what the event thread does after a modal box closes. */
    static void until(java.util.function.BooleanSupplier c) throws Exception {
        // Polls at most 50 times at 100 ms, about five seconds, and returns quietly if the
        // condition never holds; the assertion after each call then reports the failure.
        for (int i = 0; i < 50 && !c.getAsBoolean(); i++) Thread.sleep(100);
    }

    static void set(JTextField f, String text) throws Exception {
        Program.edt(() -> f.setText(text));
    }

    /** Opens the new cheque form from the list, fills it with cheque number shomare and saves with F2. */
    static baravat_dar_new newCheque(baravat_dar d, String shomare) throws Exception {
        // With check_box_ras unticked, Insert opens the full new form; the simple-form test ticks
        // it first.
        Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
        baravat_dar_new f = (baravat_dar_new) Program.waitFor(w -> w instanceof baravat_dar_new);
        set(f.txt_sader_cod, "30-1");
        Program.key(f.txt_sader_cod, KeyEvent.VK_ENTER);
        set(f.wrtd_field, "1405/10/15");
        set(f.txt_bank, "ملی");
        set(f.txt_shomare, shomare);
        set(f.txt_hesab, "0101-55");
        set(f.txt_ostan, "ونک");
        set(f.txt_sharh, "فروش آذر");
        set(f.txt_mablagh, "25000000");
        // F2 saves, but the method returns without waiting, so each caller waits for the
        // confirmation box or the error message itself.
        Program.key(f.txt_mablagh, KeyEvent.VK_F2);
        return f;
    }

    @Test
    void a_cheque_entered_on_the_new_form_is_written_when_the_list_closes() throws Exception {
        baravat_dar d = open();
        baravat_dar_new f = newCheque(d, "12345");
        // the first cheque of the session asks before it is kept
        java.awt.Window q = Program.waitFor(w -> w instanceof if_chap);
        // Clicks the yes button of the if_chap box on the event thread; the form closes only after
        // this answer.
        Program.edt(() -> button((Container) q, "بله").doClick());
        Program.waitGone(w -> w == f);
        // The total is updated after the modal box closes, so it is polled before the assertion;
        // note the trailing space in the formatted text.
        until(() -> d.tot_mab.getText().equals("25,000,000 "));
        assertEquals("25,000,000 ", d.tot_mab.getText());
        // Saving changes only the list: daryaft still has no row here, and after close it holds
        // one, with sh_check and mablagh stored with three decimals and both vaziat_cod and radif
        // 1.
        assertNull(one("select radif from daryaft"));
        close(d);
        assertEquals(DAR + "|" + SADER + "|مشتریان|12345.000|25000000.000|1405/10/15|1|1|",
            one("select concat_ws('|',daryaft_code,sader_code,trim(sader_name),sh_check,mablagh,sarresid,vaziat_cod,radif,trim(tagir)) from daryaft"));
    }

    @Test
    void a_cheque_number_that_is_no_number_keeps_the_new_form_open_and_adds_no_row() throws Exception {
        baravat_dar d = open();
        // A dash in the cheque number is refused: the form stays showing and the list gains no
        // row, and after the number is corrected to digits only, F2 saves through the same
        // confirmation box.
        baravat_dar_new f = newCheque(d, "123-45");
        message();
        assertTrue(f.isShowing());
        assertEquals(0, d.queryDataSet1.rowCount());
        set(f.txt_shomare, "12345");
        Program.key(f.txt_mablagh, KeyEvent.VK_F2);
        java.awt.Window q = Program.waitFor(w -> w instanceof if_chap);
        Program.edt(() -> button((Container) q, "بله").doClick());
        Program.waitGone(w -> w == f);
        until(() -> d.queryDataSet1.rowCount() == 1);
        assertEquals(1, d.queryDataSet1.rowCount());
        close(d);
        assertEquals("12345.000", one("select sh_check from daryaft"));
    }

    @Test
    void the_simple_form_adds_a_ticked_cheque_of_its_dates_and_amount() throws Exception {
        baravat_dar d = open();
        // Ticking check_box_ras makes Insert open the simple form, which takes only the received
        // and due dates and the amount.
        Program.edt(() -> d.check_box_ras.setSelected(true));
        Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
        baravat_dar_new_sade f = (baravat_dar_new_sade) Program.waitFor(w -> w instanceof baravat_dar_new_sade);
        set(f.rcvd_field, "1405/09/01");
        set(f.wrtd_field, "1405/10/01");
        set(f.txt_mablagh, "10000000");
        Program.key(f.txt_mablagh, KeyEvent.VK_F2);
        Program.waitGone(w -> w == f);
        close(d);
        // The simple form asks no confirmation, and the row it writes carries pub_var.tick in tike
        // and vaziat_cod 1.
        assertEquals("1405/09/01|1405/10/01|10000000.000|" + pub_var.tick + "|1",
            one("select concat_ws('|',sodor,sarresid,mablagh,tike,vaziat_cod) from daryaft"));
    }

    @Test
    void enter_changes_the_current_cheque_on_the_full_and_on_the_simple_form() throws Exception {
        // cheque(...) comes from SabtSanadDarTest's static imports; its arguments are radif,
        // vaziat_cod, sader code, amount, issue date and due date, both rows here at status 1.
        cheque(1, 1, SADER, 25000000, "1405/09/26", "1405/10/15");
        cheque(2, 1, SADER, 40000000, "1405/09/26", "1405/11/20");
        baravat_dar d = open();
        Program.key(d.jdbTable1, KeyEvent.VK_ENTER);
        baravat_dar_upd u = (baravat_dar_upd) Program.waitFor(w -> w instanceof baravat_dar_upd);
        // Enter opens the change form on the current row, which is radif 2 at first, its amount
        // shown with thousands separators.
        assertEquals("40,000,000", u.txt_mablagh.getText());
        set(u.txt_mablagh, "41000000");
        Program.key(u.txt_mablagh, KeyEvent.VK_F2);
        Program.waitGone(w -> w == u);
        Program.edt(() -> d.check_box_ras.setSelected(true));
        // Up moves to radif 1, and with check_box_ras now ticked, Enter opens the simple change
        // form instead of the full one.
        Program.key(d.jdbTable1, KeyEvent.VK_UP);
        Program.key(d.jdbTable1, KeyEvent.VK_ENTER);
        baravat_dar_upd_sade s = (baravat_dar_upd_sade) Program.waitFor(w -> w instanceof baravat_dar_upd_sade);
        set(s.wrtd_field, "1405/12/01");
        Program.key(s.wrtd_field, KeyEvent.VK_F2);
        Program.waitGone(w -> w == s);
        // 41,000,000 changed plus 25,000,000 unchanged gives the 66,000,000 total.
        until(() -> d.tot_mab.getText().equals("66,000,000 "));
        assertEquals("66,000,000 ", d.tot_mab.getText());
        close(d);
        assertEquals("41000000.000", one("select mablagh from daryaft where radif=2"));
        assertEquals("1405/12/01 25000000.000", one("select concat(sarresid,' ',mablagh) from daryaft where radif=1"));
    }

    @Test
    void del_deletes_the_cheque_and_shift_del_steps_a_posted_one_back() throws Exception {
        cheque(1, 2, SADER, 25000000, "1405/09/26", "1405/10/15");
        // Radif 1 is posted (status 2, sanad_san 7), while radif 2 at status 1 is the current row
        // when the list opens.
        sql("update daryaft set sanad_san=7, vaziat='در صندوق' where radif=1");
        cheque(2, 1, SADER, 40000000, "1405/09/26", "1405/11/20");
        baravat_dar d = open();
        // Delete removes the current unposted cheque from daryaft without waiting for close, so
        // the next line polls the table directly.
        Program.key(d.jdbTable1, KeyEvent.VK_DELETE);
        for (int i = 0; i < 50 && one("select radif from daryaft where radif=2") != null; i++) Thread.sleep(100);
        assertNull(one("select radif from daryaft where radif=2"));
        // The first Shift+Delete steps the posted cheque back to status 1 and clears sanad_san to
        // 0; the second finds it already at the first status and only shows a message.
        Program.key(d.jdbTable1, KeyEvent.VK_DELETE, KeyEvent.SHIFT_DOWN_MASK);
        Program.key(d.jdbTable1, KeyEvent.VK_DELETE, KeyEvent.SHIFT_DOWN_MASK);
        assertTrue(message().contains("عقب تر"));
        close(d);
        assertEquals("1 ثبت/سندنخورده 0", one("select concat_ws(' ',vaziat_cod,vaziat,sanad_san) from daryaft"));
    }

    @Test
    void shift_del_steps_a_cheque_back_to_the_status_its_row_shows_it_came_from() throws Exception {
        cheque(1, 4, SADER, 25000000, "1405/09/26", "1405/10/15");     // collected in cash, 2 -> 4
        sql("update daryaft set sanad_san=7, sanad_bank=8 where radif=1");
        cheque(2, 4, SADER, 40000000, "1405/09/26", "1405/11/20");     // a remittance, 1 -> 4
        sql("update daryaft set sanad_bank=9 where radif=2");
        cheque(3, 5, SADER, 30000000, "1405/09/26", "1405/12/20");     // spent and returned, 2 -> 7 -> 5
        sql("update daryaft set sanad_san=7, sanad_kha=10, sanad_bar=11 where radif=3");
        baravat_dar d = open();
        // Each row's sanad columns show its path: sanad_san plus sanad_bank returns row 1 to
        // status 2, sanad_bank alone returns row 2 to 1, and sanad_kha plus sanad_bar returns row
        // 3 to 7; in each case the column of the undone step is cleared to 0.
        for (int r = 0; r < 3; r++) {
            int row = r;
            Program.edt(() -> d.jdbTable1.changeSelection(row, 0, false, false));
            Program.key(d.jdbTable1, KeyEvent.VK_DELETE, KeyEvent.SHIFT_DOWN_MASK);
        }
        close(d);
        assertEquals("1 2 در صندوق 0 0,2 1 ثبت/سندنخورده 0 0,3 7 خرج شده 0 0",
            one("select group_concat(concat_ws(' ',radif,vaziat_cod,vaziat,sanad_bank,sanad_bar) order by radif) from daryaft"));
    }

    @Test
    void f5_writes_the_ticked_cheques_to_excel_under_the_account_picked() throws Exception {
        cheque(1, 1, SADER, 25000000, "1405/09/26", "1405/10/15");
        cheque(2, 1, SADER, 40000000, "1405/09/26", "1405/11/20");
        baravat_dar d = open();
        // F10 marks the current row; the workbook then holds only the 40,000,000 cheque. F5 opens
        // the account picker def_hes_jary, where Enter takes its single jary row.
        Program.key(d.jdbTable1, KeyEvent.VK_F10);
        Program.key(d.jdbTable1, KeyEvent.VK_F5);
        def_hes_jary j = (def_hes_jary) Program.waitFor(w -> w instanceof def_hes_jary);
        Program.key(j.jdbTable1, KeyEvent.VK_ENTER);
        assertTrue(message().contains("xlsx"));
        close(d);
        try (XSSFWorkbook x = new XSSFWorkbook(new FileInputStream(pub_var.source_path + "/bank.xlsx"))) {
            var sheet = x.getSheetAt(0);
            // Row 11 holds the account header from jary, row 13 the column headings, row 14 the
            // one marked cheque with its amount as formatted text, and row 15 does not exist.
            assertEquals("بانک ملی شعبه ونک حساب 0101-777", sheet.getRow(11).getCell(3).getStringCellValue());
            assertEquals("شماره چک", sheet.getRow(13).getCell(1).getStringCellValue());
            assertEquals("5002", sheet.getRow(14).getCell(1).getStringCellValue());
            assertEquals("40,000,000", sheet.getRow(14).getCell(4).getStringCellValue());
            assertNull(sheet.getRow(15));
        }
    }

    @Test
    void with_gregorian_dates_the_new_form_opens_on_todays_date() throws Exception {
        baravat_dar d = open();
        // The date mode is switched only for this test and restored in finally, so later tests
        // keep Persian dates even when an assertion fails.
        pub_var.persian = false;
        try {
            Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
            baravat_dar_new f = (baravat_dar_new) Program.waitFor(w -> w instanceof baravat_dar_new);
            // The expected date is today's date at the fixed +03:30 offset, in yyyy/MM/dd form.
            assertEquals(java.time.ZonedDateTime.now(java.time.ZoneOffset.ofHoursMinutes(3, 30))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")), f.rcvd_field.getText());
            // Escape closes the new form without saving.
            Program.key(f.txt_shomare, KeyEvent.VK_ESCAPE);
            Program.waitGone(w -> w == f);
        } finally {
            pub_var.persian = true;
        }
        close(d);
    }

    @Test
    void the_new_form_takes_only_digits_for_the_number_and_amount_and_all_fields_filled() throws Exception {
        baravat_dar d = open();
        Program.key(d.jdbTable1, KeyEvent.VK_INSERT);
        baravat_dar_new f = (baravat_dar_new) Program.waitFor(w -> w instanceof baravat_dar_new);
        set(f.txt_shomare, " 123");
        // Typing a letter into the number field shows a message and leaves the text as it was,
        // leading space included.
        Program.key(f.txt_shomare, KeyEvent.VK_A);
        assertTrue(message().contains("فقط عدد"));
        until(() -> f.txt_shomare.getText().equals(" 123"));
        assertEquals(" 123", f.txt_shomare.getText());
        set(f.txt_mablagh, "12x");
        // Enter on an amount holding a letter shows a message and resets the field to a single
        // space.
        Program.key(f.txt_mablagh, KeyEvent.VK_ENTER);
        assertTrue(message().contains("به جز عدد"));
        assertEquals(" ", f.txt_mablagh.getText());
        // F2 with empty fields shows a third message and keeps the form open.
        Program.key(f.txt_shomare, KeyEvent.VK_F2);
        assertTrue(message().contains("تمامی اقلام پر نمیباشند"));
        assertTrue(f.isShowing());
        Program.key(f.txt_shomare, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == f);
        // Waits for the form to be disposed, so the row count read next follows its closing.
        until(() -> !f.isDisplayable());
        assertEquals(0, d.queryDataSet1.rowCount());
        close(d);
        assertNull(one("select radif from daryaft"));
    }
}
