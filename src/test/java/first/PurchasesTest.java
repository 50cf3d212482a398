/*
 * Drives the kharid and bkharid screens of the running program, opened from the main window's menu
 * items, by typing into their header fields and grid cells, then checks the screen totals and the
 * rows written to kharid, bkharid, shomareh, hesab and asnad. The tests share one database and run
 * in @Order order, and later tests rest on earlier ones: the order-9 delete needs purchase 1 from
 * order 1 and return 1 from order 2, and order 5 reopens purchase 1. Each test closes its screen
 * with Escape, or by saving, and waits for it to go, so the next test starts from the main window
 * alone.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import date_tools.if_chap;
import variables.pub_var;

/**
 * انبار → فاکتور خرید and فاکتور برگشت خرید, from the menu, and the rules they rest on.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PurchasesTest extends Invoices {
    /** A new purchase return of supplier 2-1, dated today, from its menu item: the grid is next. */
    static bkharid newReturn() throws Exception {
        // Enter on a blank number starts a new document. Each header field is retyped with the
        // text it already holds and left with Enter, so the screen's offered date and settle date
        // are kept. The steps follow the screen's field order because each Enter moves the cursor
        // to the next field.
        bkharid b = open(main.anb4, bkharid.class);
        type(b.vfactno, "", KeyEvent.VK_ENTER);
        type(b.vfactdate, b.vfactdate.getText(), KeyEvent.VK_ENTER);
        // The supplier is typed in short form, 2-1; the stored code is the padded form "2   -1
        // -0   ", as the later queries on asnad show.
        type(b.vsaheb_cod, "2-1", KeyEvent.VK_ENTER);
        type(b.vtasv_date, b.vtasv_date.getText(), KeyEvent.VK_ENTER);
        return b;
    }

    @Test
    @Order(1)
    void purchase_of_two_lines_is_saved_with_its_voucher_moves_stock_and_opens_again() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "", KeyEvent.VK_ENTER);                 // a new invoice: today's date
        type(k.vfactdate, k.vfactdate.getText(), KeyEvent.VK_ENTER);
        type(k.vsaheb_cod, "2-1", KeyEvent.VK_ENTER);
        assertEquals("شرکت الف", k.vsaheb_nam.getText().trim());
        type(k.vtasv_date, k.vtasv_date.getText(), KeyEvent.VK_ENTER);
        // Each line is filled in the order goods code (column 4), count (column 2), price (column
        // 1). The code comes first so the goods' name and price are loaded before the count and
        // price overwrite the line.
        cell(k.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);      // the goods' price comes in as fi
        assertEquals("پیچ", k.queryDataSet1.getString("kala_nam"));
        cell(k.jdbTable1, 0, 2, "5", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 1, "1000", KeyEvent.VK_ENTER);     // a new row follows
        cell(k.jdbTable1, 1, 4, "3-2", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 1, 2, "3", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 1, 1, "250", KeyEvent.VK_ENTER);
        // The total is 5 x 1000 + 3 x 250 = 5000 + 750 = 5,750, and tot_ted adds the counts, 5 + 3
        // = 8.
        assertEquals("5,750", k.tot_mab.getText().trim());
        assertEquals("8", k.tot_ted.getText().trim());
        type(k.txt_avarez, "0", KeyEvent.VK_ENTER);              // Enter on the last field saves
        // After saving, the screen asks its question in an if_chap window; the test answers خیر
        // and then waits for the invoice screen to close.
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == k);

        // The counter in shomareh holds 1, the number this first purchase of the fresh database
        // took, and both grid lines are stored under that number.
        assertEquals("1", one("select kharid from shomareh"));
        assertEquals("2", one("select count(*) from kharid where factno=1"));
        assertEquals("5750.000", one("select sum(mablagh) from kharid where factno=1"));
        assertEquals("5.0", one("select mojodi from hesab where kol=3 and moin=1"));
        assertEquals("3.0", one("select mojodi from hesab where kol=3 and moin=2"));
        assertEquals("250.0", one("select kharid from hesab where kol=3 and moin=2"));   // the average of no stock at 200 and 3 at 250
        String snd = one("select sanadno from kharid where factno=1");
        // The supplier, stored as a padded code, is credited the full 5,750, and the debit column
        // of the whole voucher also sums to 5,750, so the voucher balances.
        assertEquals("5750.000", one("select sum(mab_bes) from asnad where sanadno=? and hesabno=?", snd, "2   -1   -0   "));
        assertEquals("5750.000", one("select sum(mab_bed) from asnad where sanadno=?", snd));

        // Typing the saved number reloads the document: the grid gets back its two lines, and the
        // supplier field shows the padded code as it is stored.
        kharid again = open(main.anb20, kharid.class);
        type(again.vfactno, "1", KeyEvent.VK_ENTER);
        assertEquals(2, again.queryDataSet1.rowCount());
        assertEquals("2   -1   -0   ", again.vsaheb_cod.getText());
        assertEquals("5,750", again.tot_mab.getText().trim());
        Program.key(again.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == again);
    }

    @Test
    @Order(1)
    void F1_on_the_number_lists_the_purchases_with_their_date_number_and_type_columns() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        Program.key(k.vfactno, KeyEvent.VK_F1);
        help_for list = (help_for) Program.waitFor(w -> w instanceof help_for);
        // The list is read for its JdbTable, the first one found depth first, and the header
        // values are read on the event thread because the table is a Swing component.
        com.borland.dbswing.JdbTable t = Program.find(list, com.borland.dbswing.JdbTable.class);
        List<Object> heads = new ArrayList<>();
        Program.edt(() -> {
            for (int i = 0; i < t.getColumnCount(); i++) heads.add(t.getColumnModel().getColumn(i).getHeaderValue());
        });
        // Both windows are closed before the assertion, so a failing check still leaves only the
        // main window for the next test.
        Program.key(t, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == k);
        // The first two columns are left out of the check; the remaining six must match in this
        // order.
        assertEquals(List.of("مبلغ", "تعداد", "مشتری", "تاریخ", "شماره", "حواله"), heads.subList(2, heads.size()));
    }

    @Test
    @Order(10)
    void half_a_unit_is_kept_and_its_voucher_written_with_the_duty_left_as_it_starts() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "", KeyEvent.VK_ENTER);
        type(k.vfactdate, k.vfactdate.getText(), KeyEvent.VK_ENTER);
        type(k.vsaheb_cod, "2-1", KeyEvent.VK_ENTER);
        type(k.vtasv_date, k.vtasv_date.getText(), KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);
        // A count of 0.5 checks that fractions are kept: 0.5 x 1000 = 500, stored as tedad 0.500,
        // with a supplier credit of 500 on the voucher.
        cell(k.jdbTable1, 0, 2, "0.5", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 1, "1000", KeyEvent.VK_ENTER);
        type(k.txt_avarez, k.txt_avarez.getText(), KeyEvent.VK_ENTER);   // the duty as it starts: blank
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == k);
        // max(factno) finds the purchase just saved, because the order-9 test has already deleted
        // purchase 1.
        String no = one("select max(factno) from kharid");
        assertEquals("0.500", one("select tedad from kharid where factno=?", no));
        assertEquals("500.000", one("select sum(mab_bes) from asnad where sanadno=(select sanadno from kharid where factno=?)", no));
    }

    @Test
    @Order(2)
    void purchase_return_takes_the_goods_out_and_debits_the_supplier() throws Exception {
        bkharid b = newReturn();
        cell(b.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 0, 2, "2", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 0, 1, "1000", KeyEvent.VK_ENTER);
        assertEquals("2,000", b.tot_mab.getText().trim());
        // The return's total is 2 x 1000 = 2,000, and a discount of 225 is entered before saving.
        type(b.txt_takhfif, "225", KeyEvent.VK_ENTER);            // 112 a unit, and 1 left over
        Program.key(b.jdbTable1, KeyEvent.VK_F5);                 // F5 in the grid saves
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == b);

        assertEquals("1", one("select bkharid from shomareh"));
        assertEquals("2000.000", one("select sum(mablagh) from bkharid where factno=1"));
        // The stock of goods 3-1 goes from 5, left by the order-1 purchase, down to 3 as the two
        // returned units go out.
        assertEquals("3.0", one("select mojodi from hesab where kol=3 and moin=1"));
        String snd = one("select sanadno from bkharid where factno=1");
        // The voucher debits the supplier 2,000 and credits goods account 3-1 the same amount. The
        // 225 discount posts the other way round, crediting the supplier and debiting the goods,
        // so each side of the voucher totals 2,225.
        assertEquals("2000.000", one("select sum(mab_bed) from asnad where sanadno=? and hesabno=?", snd, "2   -1   -0   "));
        assertEquals("2000.000", one("select sum(mab_bes) from asnad where sanadno=? and hesabno=?", snd, "3   -1   -0   "));
        assertEquals("225.000", one("select sum(mab_bes) from asnad where sanadno=? and hesabno=?", snd, "2   -1   -0   "));
        assertEquals("225.000", one("select sum(mab_bed) from asnad where sanadno=? and hesabno=?", snd, "3   -1   -0   "));
    }
    @Test
    @Order(3)
    void the_date_is_typed_day_month_year_and_a_wrong_day_or_month_is_refused() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "", KeyEvent.VK_ENTER);
        // A day above 31 is refused: the message names 31 and the field is emptied.
        type(k.vfactdate, "45", KeyEvent.VK_ENTER);
        assertTrue(peigamText().contains("31"));
        assertEquals("", k.vfactdate.getText());
        // A lone number is taken as the day and shown as /05, with the month and year still to
        // come.
        type(k.vfactdate, "5", KeyEvent.VK_ENTER);
        assertEquals("/05", k.vfactdate.getText());
        // Month 13 is refused with a message that names 12.
        type(k.vfactdate, "13/05", KeyEvent.VK_ENTER);
        assertTrue(peigamText().contains("12"));
        Program.edt(() -> {});                                      // no year message: the year is checked on the next Enter
        assertFalse(java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof date_tools.peigam));
        // 9/05 gives a valid month and day. The full year/month/day is then typed, and Enter moves
        // on, filling the settle date.
        type(k.vfactdate, "9/05", KeyEvent.VK_ENTER);
        type(k.vfactdate, "1405/09/05", KeyEvent.VK_ENTER);
        assertEquals("1405/09/12", k.vtasv_date.getText());       // the settle date: a week after the invoice
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == k);
    }

    @Test
    @Order(4)
    void line_amount_is_count_times_price_and_discount_and_duty_are_floored_percents_of_the_total() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 2, "3", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 1, "411", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 1, 4, "3-2", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 1, 2, "7", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 1, 1, "200", KeyEvent.VK_ENTER);
        // The expected 1233 is 3 x 411, the first line. With 7 x 200 = 1400 on the second, the
        // total is 2,633. Trailing zeros are stripped so the stored scale does not matter.
        assertEquals("1233", k.queryDataSet1.getBigDecimal("mablagh").stripTrailingZeros().toPlainString().replace(".000", ""));
        assertEquals("2,633", k.tot_mab.getText().trim());
        type(k.txt_darsad_takhfif, "10", KeyEvent.VK_ENTER);
        assertEquals("263", k.txt_takhfif.getText().trim());         // 263.3
        type(k.txt_darsad_avarez, "9", KeyEvent.VK_ENTER);
        assertEquals("236", k.txt_avarez.getText().trim());          // 236.97
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == k);
    }

    @Test
    @Order(5)
    void a_line_ticked_in_the_card_is_refused() throws Exception {
        // The tick is set straight in the database on the 3-1 line of purchase 1, so the screen
        // meets it as a line that is already ticked.
        sql("update kharid set tik='*' where factno=1 and kala_hes=?", "3   -1   -0   ");
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "1", KeyEvent.VK_ENTER);
        // The row holding goods 3-1 is worked out from the row the data set stands on after
        // loading, because the test does not fix the order the lines come in.
        int r = k.queryDataSet1.getString("kala_hes").startsWith("3   -1") ? 0 : 1;
        cell(k.jdbTable1, r, 2, "9", KeyEvent.VK_ENTER);
        assertTrue(message().contains("تیک خورده"));
        Program.edt(() -> k.queryDataSet1.goToRow(r));
        // The refused edit left the line as order 1 saved it: 5 x 1000 = 5000.
        assertEquals(0, k.queryDataSet1.getBigDecimal("mablagh").compareTo(new java.math.BigDecimal(5000)));
        // F1 on the goods code of the ticked line is refused with the same message.
        cell(k.jdbTable1, r, 4, "3-1", KeyEvent.VK_F1);                // no goods list opens
        assertTrue(message().contains("تیک خورده"));
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == k);
        // The tick is cleared so that later tests find purchase 1 as order 1 left it.
        sql("update kharid set tik='' where factno=1");
    }

    @Test
    @Order(6)
    void a_purchase_is_printed_to_its_page() throws Exception {
        List<Integer> pages = new ArrayList<>();
        // No real printer is used: every job sent to the default printer goes through
        // Program.pages, and its page count is recorded in pages.
        Program.printer(pr -> pages.add(Program.pages(pr)));
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "1", KeyEvent.VK_ENTER);
        Program.key(k.jdbTable1, KeyEvent.VK_F6);                 // F6 in the grid prints
        // The empty event-thread call returns only after the F6 press, and the print it starts on
        // the event thread, have run, so pages is filled before it is checked.
        Program.edt(() -> { });
        // Exactly one print job was sent, and it had exactly one page.
        assertEquals(List.of(1), pages);
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == k);
    }

    /** A new purchase return with the lines 3 x 411 and 7 x 200, 2,633 in all. */
    static bkharid returnOfTwoLines() throws Exception {
        bkharid b = newReturn();
        cell(b.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 0, 2, "3", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 0, 1, "411", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 1, 4, "3-2", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 1, 2, "7", KeyEvent.VK_ENTER);
        cell(b.jdbTable1, 1, 1, "200", KeyEvent.VK_ENTER);
        assertEquals("2,633", b.tot_mab.getText().trim());
        return b;
    }

    @Test
    @Order(7)
    void the_discount_percent_of_a_purchase_return_is_taken_of_its_total() throws Exception {
        bkharid b = returnOfTwoLines();
        Program.edt(() -> b.txt_darsad_takhfif.setText("10"));    // its listener takes the released Enter
        // A key release is sent rather than a press, because the key release is what the field's
        // listener reacts to.
        Program.release(b.txt_darsad_takhfif, KeyEvent.VK_ENTER);
        // The empty event-thread call waits until the queued release has run, so the discount
        // field is filled before it is read.
        Program.edt(() -> { });
        assertEquals("263", b.txt_takhfif.getText().trim());         // 263.3
        Program.key(b.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == b);
    }

    @Test
    @Order(8)
    void the_duty_percent_of_a_purchase_return_is_taken_of_its_total() throws Exception {
        bkharid b = returnOfTwoLines();
        // The duty percent is set the same way as the discount percent: its text first, then a
        // released Enter.
        Program.edt(() -> b.txt_darsad_avarez.setText("10"));
        Program.release(b.txt_darsad_avarez, KeyEvent.VK_ENTER);
        Program.edt(() -> { });
        assertEquals("263", b.txt_avarez.getText().trim());          // 10% of 2,633, not of one line
        Program.key(b.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == b);
    }

    @Test
    @Order(9)
    void delete_of_a_purchase_or_a_return_removes_its_lines_and_voucher_and_takes_its_stock_back() throws Exception {
        // The stock of goods 3-1 and the voucher number of purchase 1 are read before anything is
        // deleted, so the checks below work on differences.
        float pich = Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1"));
        String snd = one("select sanadno from kharid where factno=1");
        delete(main.anb20, kharid.class, "1", hazf_kharid.class);
        assertEquals("0", one("select count(*) from kharid"));
        assertEquals("0", one("select count(*) from asnad where sanadno=?", snd));
        // Deleting purchase 1, which brought in 5 units, lowers the stock by 5.
        assertEquals(pich - 5, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1")));
        delete(main.anb4, bkharid.class, "1", hazf_bkharid.class);
        assertEquals("0", one("select count(*) from bkharid"));
        // Deleting return 1, which took 2 units out, gives them back: pich - 5 + 2 = pich - 3.
        assertEquals(pich - 3, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1")));
    }

    @Test
    @Order(11)
    void a_purchase_whose_voucher_fails_is_not_saved_and_keeps_its_old_voucher_and_stock() throws Exception {
        kharid k = open(main.anb20, kharid.class);
        type(k.vfactno, "", KeyEvent.VK_ENTER);
        type(k.vfactdate, k.vfactdate.getText(), KeyEvent.VK_ENTER);
        type(k.vsaheb_cod, "2-1", KeyEvent.VK_ENTER);
        type(k.vtasv_date, k.vtasv_date.getText(), KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 4, "3-1", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 2, "2", KeyEvent.VK_ENTER);
        cell(k.jdbTable1, 0, 1, "1000", KeyEvent.VK_ENTER);
        type(k.txt_avarez, "0", KeyEvent.VK_ENTER);
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == k);
        // The purchase just saved is the highest number in kharid; its voucher number and the
        // stock after saving are the baseline for the checks after the failed edit.
        String no = one("select max(factno) from kharid"), snd = one("select sanadno from kharid where factno=?", no);
        String stock = one("select mojodi from hesab where kol=3 and moin=1");
        pub_var.avarez = "60  ";                                    // a duty account, but no purchase discount account for its articles
        // pub_var.avarez is static and shared by every screen in this JVM, so finally puts it back
        // to blank even when a step fails.
        try {
            kharid again = open(main.anb20, kharid.class);
            type(again.vfactno, no, KeyEvent.VK_ENTER);
            cell(again.jdbTable1, 0, 2, "7", KeyEvent.VK_ENTER);
            type(again.txt_avarez, "100", KeyEvent.VK_ENTER);       // the voucher cannot be built
            message();
            Program.key(again.vfactno, KeyEvent.VK_ESCAPE);
            Program.waitGone(w -> w == again);
        } finally {
            pub_var.avarez = "";
        }
        // The old voucher still has its 2 rows, the stored duty is still 0.000, and the stock is
        // unchanged, so the count change from 2 to 7 was not kept either.
        assertEquals("2", one("select count(*) from asnad where sanadno=?", snd));
        assertEquals("0.000", one("select avarez from kharid where factno=?", no));
        assertEquals(stock, one("select mojodi from hesab where kol=3 and moin=1"));
    }
}
