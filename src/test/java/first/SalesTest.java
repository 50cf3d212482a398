/*
 * Drives the sale, sale-return and pre-invoice windows through simulated keys and then checks what
 * they wrote: the invoice tables, the stock in hesab and the vouchers in asnad. The tests run in
 * @Order sequence on one shared database, so invoice and voucher numbers, stock counts and
 * customer balances carry over from one case to the next, and each assertion's expected figure
 * depends on the cases before it. The static helpers sale, line, save, reopen and close repeat the
 * key sequence a user follows. printer swaps in a recording printer, so print jobs are counted
 * instead of printed.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.find;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.if_chap;
import variables.pub_var;

/**
 * انبار → فاکتور فروش, فاکتور برگشت فروش and پیش فاکتور from the menu: a sale saved with its voucher
 * and opened again, a return, a pre-invoice marked settled, the discount and duty figures, the
 * printouts; then the empty line, the ticked line, the warehouse choice and the invoice picker.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SalesTest extends Invoices {

    /**
     * Padded account codes of goods 3-1 and 3-2 as kala_hes and hesabno hold them; the typed "3-1"
     * is stored in this form, as the kala_hes check of the zero-quantity case shows.
     */
    static final String PICH = "3   -1   -0   ", MOHRE = "3   -2   -0   ";

    /**
     * Runs once before the cases: it adds the customer group 4 with accounts 4-1 and 4-2, and
     * gives goods 3-1 and 3-2 a sale price and an opening stock of 100 and 50, which every later
     * stock figure counts down from.
     */
    @BeforeAll
    static void customers() throws Exception {
        sql("insert into hesab (kol,moin,taf,name) values (4,0,0,'بدهکاران'),(4,1,0,'مشتری الف'),(4,2,0,'مشتری ب')");
        sql("update hesab set forosh=1500, mojodi=100 where kol=3 and moin=1");
        sql("update hesab set forosh=300, mojodi=50 where kol=3 and moin=2");
        // the system parameters the duty articles read: its percent and the imported goods' headings
        pub_var.dar_avarez = "0";
        pub_var.kala_varedat = "50  ";
        pub_var.takhfif_kh = "51  ";
        pub_var.kala_goshaye = "52  ";
        pub_var.avarez = "60  ";
    }

    /**
     * Net debit of one account over every voucher, as the database's text; after the first sale it
     * is "9000.000" for customer 4-1.
     */
    static String balance(String customer) throws Exception {
        return one("select sum(mab_bed-mab_bes) from asnad where hesabno=?", customer);
    }

    /** A new sale from the menu: a blank number, the date and the customer, and the grid's first line. */
    static forosh sale(String customer) throws Exception {
        // An empty number with Enter starts a new invoice. Insert is pressed only when the grid
        // has no line yet, so a second blank line is never added.
        forosh f = open(main.anb1, forosh.class);
        type(f.vfactno, "", KeyEvent.VK_ENTER);
        type(f.vfactdate, "1405/09/26", KeyEvent.VK_ENTER);
        type(f.vsaheb_cod, customer, KeyEvent.VK_ENTER);
        if (f.jdbTable1.getRowCount() == 0) Program.key(f.jdbTable1, KeyEvent.VK_INSERT);
        // An empty task on the event thread lets the key events queued before it be handled before
        // the caller types into the grid.
        Program.edt(() -> { });
        return f;
    }

    /** Goods code, quantity and price typed into their cells; the price's Enter opens the next line. */
    static void line(JdbTable t, int row, int hes, String kala, String tedad, String fi) throws Exception {
        // Column hes takes the goods code: 4 normally, 5 when a warehouse column comes first.
        // Quantity goes in column 2 and price in column 1, filled in the order a user types them.
        cell(t, row, hes, kala, KeyEvent.VK_ENTER);
        cell(t, row, 2, tedad, KeyEvent.VK_ENTER);
        cell(t, row, 1, fi, KeyEvent.VK_ENTER);
    }

    /** Enter on the last footer field saves; no duty percent gives its note; the print question is answered no. */
    static void save(forosh f, boolean duty) throws Exception {
        Program.key(f.txt_avarez, KeyEvent.VK_ENTER);
        if (duty) peigamText();                                  // the duty goes to the goods' own account
        else assertTrue(message().contains("درصد عوارض"));
        answer(if_chap.class, "خیر");
        // Waiting for the form to vanish confirms the save ran to its end.
        Program.waitGone(w -> w == f);
    }

    static forosh reopen(String no) throws Exception {
        // Typing an existing number with Enter loads that invoice's header and lines into the
        // form.
        forosh f = open(main.anb1, forosh.class);
        type(f.vfactno, no, KeyEvent.VK_ENTER);
        return f;
    }

    static void close(Window d, javax.swing.JTextField vfactno) throws Exception {
        // Escape closes without saving. Waiting for the window to go keeps the next case from
        // finding the old form.
        Program.key(vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == d);
    }

    @Test
    @Order(1)
    void a_sale_with_two_lines_is_saved_with_its_voucher_moves_stock_and_the_customer_and_opens_again() throws Exception {
        forosh f = sale("4-1");
        assertEquals(" مشتری الف", f.vsaheb_nam.getText());
        // 4 × 1,500 = 6,000 and 10 × 300 = 3,000 give the 9,000 total.
        line(f.jdbTable1, 0, 4, "3-1", "4", "1500");
        assertEquals("پیچ", f.queryDataSet1.getString("kala_nam"));
        line(f.jdbTable1, 1, 4, "3-2", "10", "300");
        assertEquals("9,000", f.tot_mab.getText());
        save(f, false);

        // Each line becomes one forosh row, and both rows carry voucher 1. Stock falls 100 − 4 =
        // 96 and 50 − 10 = 40. Each good's account is credited its line amount, and the customer
        // is debited the whole 9,000.
        assertEquals("2", one("select count(*) from forosh where factno=1"));
        assertEquals("1", one("select distinct sanadno from forosh where factno=1"));
        assertEquals("96.0", one("select mojodi from hesab where kol=3 and moin=1"));
        assertEquals("40.0", one("select mojodi from hesab where kol=3 and moin=2"));
        assertEquals("6000.000", one("select mab_bes from asnad where sanadno=1 and hesabno=?", PICH));
        assertEquals("3000.000", one("select mab_bes from asnad where sanadno=1 and hesabno=?", MOHRE));
        assertEquals("9000.000", balance("4   -1   -0   "));

        // The reopened invoice must bring back its lines, customer, total and its voucher number
        // in current_snno.
        f = reopen("1");
        assertEquals(2, f.queryDataSet1.rowCount());
        assertEquals(" مشتری الف", f.vsaheb_nam.getText());
        assertEquals("9,000", f.tot_mab.getText());
        assertEquals(1, f.current_snno);
        close(f, f.vfactno);
    }

    @Test
    @Order(2)
    void a_sale_return_takes_the_goods_back_and_credits_the_customer() throws Exception {
        bforosh b = open(main.anb2, bforosh.class);
        type(b.vfactno, "", KeyEvent.VK_ENTER);
        type(b.vfactdate, "1405/09/27", KeyEvent.VK_ENTER);
        type(b.vsaheb_cod, "4-1", KeyEvent.VK_ENTER);
        if (b.jdbTable1.getRowCount() == 0) Program.key(b.jdbTable1, KeyEvent.VK_INSERT);
        // Two units of 3-1 at 1,500 come back, worth 3,000.
        line(b.jdbTable1, 0, 4, "3-1", "2", "1500");
        type(b.txt_hav, "R1", KeyEvent.VK_ENTER);
        type(b.txt_mola, "damaged", KeyEvent.VK_ENTER);           // Enter on the last footer field saves
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == b);

        // Stock returns to 96 + 2 = 98. Voucher 2 debits the good's account 3,000, and the
        // customer's balance drops from 9,000 to 6,000.
        assertEquals("2.000", one("select tedad from bforosh where factno=1"));
        assertEquals("damaged", one("select molahezat from bforosh where factno=1"));
        assertEquals("98.0", one("select mojodi from hesab where kol=3 and moin=1"));
        assertEquals("3000.000", one("select mab_bed from asnad where sanadno=2 and hesabno=?", PICH));
        assertEquals("6000.000", balance("4   -1   -0   "));
    }

    @Test
    @Order(3)
    void a_pre_invoice_is_saved_in_pish_for_without_stock_and_F12_marks_it_settled() throws Exception {
        pforosh p = open(main.anb44, pforosh.class);
        type(p.vfactno, "", KeyEvent.VK_ENTER);
        type(p.vfactdate, "1405/09/28", KeyEvent.VK_ENTER);
        type(p.vsaheb_cod, "4-2", KeyEvent.VK_ENTER);
        type(p.txt_haml_tavasot, "علی", KeyEvent.VK_ENTER);
        if (p.jdbTable1.getRowCount() == 0) Program.key(p.jdbTable1, KeyEvent.VK_INSERT);
        // 3 × 1,600 + 5 × 310 = 4,800 + 1,550 = 6,350, the tot_mab checked below.
        line(p.jdbTable1, 0, 4, "3-1", "3", "1600");
        line(p.jdbTable1, 1, 4, "3-2", "5", "310");
        Program.key(p.txt_avarez, KeyEvent.VK_ENTER);              // the last footer field saves
        Program.waitGone(w -> w == p);

        assertEquals("2", one("select count(*) from pish_for where factno=1"));
        assertEquals("6350.000", one("select distinct tot_mab from pish_for where factno=1"));
        assertEquals("علی", one("select distinct haml_tavasot from pish_for where factno=1"));
        // The pish_for counter in shomareh now holds 1. Stock of 3-1 stays at 98, since this save
        // moves no goods.
        assertEquals("1", one("select pish_for from shomareh"));
        assertEquals("98.0", one("select mojodi from hesab where kol=3 and moin=1"));

        pforosh q = open(main.anb44, pforosh.class);
        type(q.vfactno, "1", KeyEvent.VK_ENTER);
        assertEquals(2, q.queryDataSet1.rowCount());
        // F12 on the reopened grid is what sets tasv to pub_var.tick on every row of this
        // pre-invoice.
        Program.key(q.jdbTable1, KeyEvent.VK_F12);
        Program.edt(() -> { });
        assertEquals(pub_var.tick, one("select distinct tasv from pish_for where factno=1"));
        close(q, q.vfactno);
    }

    @Test
    @Order(3)
    void a_pre_invoice_and_a_sale_take_a_discount_percent_with_a_fraction() throws Exception {
        pforosh p = open(main.anb44, pforosh.class);
        type(p.vfactno, "", KeyEvent.VK_ENTER);
        type(p.vfactdate, "1405/09/28", KeyEvent.VK_ENTER);
        type(p.vsaheb_cod, "4-2", KeyEvent.VK_ENTER);
        if (p.jdbTable1.getRowCount() == 0) Program.key(p.jdbTable1, KeyEvent.VK_INSERT);
        line(p.jdbTable1, 0, 4, "3-1", "3", "1600");
        // 2.5% of 4,800 is exactly 120, so a 120 shows the fraction was kept and not cut to 2%.
        type(p.txt_darsad_takhfif, "2.5", KeyEvent.VK_ENTER);
        assertEquals("120", p.txt_takhfif.getText());              // 4,800 x 2.5%
        close(p, p.vfactno);                                        // not saved
        // The same line on a sale must give the same discount. Both forms close unsaved, so no
        // invoice number is used up.
        forosh f = sale("4-2");
        line(f.jdbTable1, 0, 4, "3-1", "3", "1600");
        type(f.txt_darsad_takhfif, "2.5", KeyEvent.VK_ENTER);
        assertEquals("120", f.txt_takhfif.getText());
        close(f, f.vfactno);                                        // not saved
    }

    @Test
    @Order(4)
    void the_discount_percent_floors_and_the_duty_on_the_rest_rounds_up_into_a_balanced_voucher() throws Exception {
        forosh f = sale("4-2");
        // 5 × 2,469 = 12,345, an amount whose 10% has a half.
        line(f.jdbTable1, 0, 4, "3-1", "5", "2469");
        type(f.txt_darsad_takhfif, "10", KeyEvent.VK_ENTER);
        assertEquals("1,234", f.txt_takhfif.getText());          // 12,345 x 10% = 1,234.5
        // The 1,234 shown drops the .5, so the discount floors. Enter accepts it before the duty
        // percent is typed.
        Program.key(f.txt_takhfif, KeyEvent.VK_ENTER);
        type(f.txt_darsad_avarez, "9", KeyEvent.VK_ENTER);
        assertEquals("1,000", f.txt_avarez.getText());           // (12,345 - 1,234) x 9% = 999.99
        // Duty is true here because a percent was typed.
        save(f, true);

        // This sale is invoice 2 with voucher 3. Its debits equal its credits, even though the
        // duty of 999.99 was raised to 1,000.
        assertEquals("1234.000", one("select distinct takhfif from forosh where factno=2"));
        assertEquals("1000.000", one("select distinct avarez from forosh where factno=2"));
        assertEquals("12111.000", balance("4   -2   -0   "));      // 12,345 - 1,234 + 1,000
        assertEquals("0.000", one("select sum(mab_bed-mab_bes) from asnad where sanadno=3"));
    }

    @Test
    @Order(4)
    void the_kasri_is_spread_over_a_total_quantity_of_a_thousand_or_more() throws Exception {
        forosh f = sale("4-2");
        // One line of 1,000 units of 3-2 at 3 each, so the total quantity reaches a thousand.
        line(f.jdbTable1, 0, 4, "3-2", "1000", "3");
        assertEquals("1,000", f.tot_ted.getText());
        // The line is selected before the kasri amount is typed.
        Program.edt(() -> f.jdbTable1.changeSelection(0, 4, false, false));
        type(f.txt_megdar_kasri, "20", KeyEvent.VK_ENTER);
        assertEquals("20", f.txt_kasri.getText());               // 20 over 1,000 units, of the line's 1,000
        close(f, f.vfactno);
    }

    @Test
    @Order(5)
    void the_printouts_get_the_invoice_lines() throws Exception {
        // The recorder is installed first, so every F6 below adds one entry.
        List<String> printed = printer();
        forosh f = reopen("1");
        // The first answer, yes, chooses the formula print chap_forosh_seyyed. The second, no,
        // gives chap_forosh. With noe_printer 1 no question is asked and chap_sopery prints. Each
        // job reports 2 rows because invoice 1 has two lines.
        Program.key(f.jdbTable1, KeyEvent.VK_F6);
        answer(if_chap.class, "بله");                          // with the duty formula
        Program.key(f.jdbTable1, KeyEvent.VK_F6);
        answer(if_chap.class, "خیر");
        pub_var.noe_printer = 1;
        Program.key(f.jdbTable1, KeyEvent.VK_F6);
        Program.edt(() -> { });
        // noe_printer goes back to 0 so later prints ask their question again.
        pub_var.noe_printer = 0;
        close(f, f.vfactno);
        // Pre-invoice 1 also has two lines, so chap_pish_for reports 2.
        pforosh p = open(main.anb44, pforosh.class);
        type(p.vfactno, "1", KeyEvent.VK_ENTER);
        Program.key(p.jdbTable1, KeyEvent.VK_F6);
        Program.edt(() -> { });
        close(p, p.vfactno);
        assertEquals(List.of("chap_forosh_seyyed 2", "chap_forosh 2", "chap_sopery 2", "chap_pish_for 2"), printed);
    }

    @Test
    @Order(6)
    void a_line_without_quantity_is_dropped_when_the_invoice_is_saved() throws Exception {
        forosh f = sale("4-1");
        line(f.jdbTable1, 0, 4, "3-1", "1", "1500");
        // A zero quantity on the second line should drop it at save.
        line(f.jdbTable1, 1, 4, "3-2", "0", "300");
        save(f, false);
        // Only the 3-1 line survives in invoice 3, and 3-2's stock stays at 40 because nothing of
        // it was sold.
        assertEquals(PICH, one("select kala_hes from forosh where factno=3"));
        assertEquals("1", one("select count(*) from forosh where factno=3"));
        assertEquals("40.0", one("select mojodi from hesab where kol=3 and moin=2"));
    }

    @Test
    @Order(7)
    void a_line_ticked_in_the_kardex_is_not_changed() throws Exception {
        // Marks the 3-1 line of invoice 1 as ticked directly in the database, as the kardex would.
        sql("update forosh set tik=? where factno=1 and kala_hes=?", pub_var.tick, PICH);
        forosh f = reopen("1");
        // The grid row of 3-1 is found from the dataset's current row after loading; with two
        // lines, the other row is 1.
        int row = f.queryDataSet1.getString("kala_hes").equals(PICH) ? 0 : 1;
        // Typing another good over the ticked line must be refused with a note, and the line must
        // still name its first good.
        cell(f.jdbTable1, row, 4, "3-2", KeyEvent.VK_ENTER);
        assertTrue(message().contains("تیک خورده"));
        f.queryDataSet1.goToRow(row);
        assertEquals("پیچ", f.queryDataSet1.getString("kala_nam"));
        close(f, f.vfactno);
    }

    @Test
    @Order(7)
    void a_price_that_is_no_number_on_the_line_edit_form_changes_nothing_of_the_line() throws Exception {
        forosh f = sale("4-1");
        line(f.jdbTable1, 0, 4, "3-1", "3", "1500");
        Program.edt(() -> f.jdbTable1.changeSelection(0, 4, false, false));
        java.awt.Component h = f.jdbTable1.getTableHeader();
        // ALT_MASK has the same bit as BUTTON2_MASK in AWT, so this click at (5,5) on the header
        // counts as a middle click. It is posted through invokeLater so it is dispatched on the
        // event thread.
        java.awt.EventQueue.invokeLater(() -> h.dispatchEvent(new java.awt.event.MouseEvent(h,
                java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), java.awt.Event.ALT_MASK, 5, 5, 1, false)));
        Window w = Program.waitFor(x -> x instanceof edit_scr_for_factdetay);   // a middle click opens the line's edit form
        List<javax.swing.JTextField> tf = Program.all((Container) w, javax.swing.JTextField.class);
        // The first field gets a number and the second gets text that is no number. Enter must
        // then reject the edit as a whole.
        Program.edt(() -> { tf.get(0).setText("9999"); tf.get(1).setText("abc"); });
        Program.key(tf.get(0), KeyEvent.VK_ENTER);
        Program.edt(() -> { });
        Program.key(tf.get(0), KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == w);
        f.queryDataSet1.goToRow(0);
        // The amount must still be 3 × 1,500 = 4,500. compareTo is used so a stored scale like
        // 4500.000 still matches.
        assertEquals(0, new java.math.BigDecimal(4500).compareTo(f.queryDataSet1.getBigDecimal("mablagh")));
        close(f, f.vfactno);
    }

    @Test
    @Order(8)
    void with_several_warehouses_a_line_needs_its_warehouse_and_takes_the_stock_out_of_it() throws Exception {
        // Stock of good 3-1 split over two warehouses: 20 in warehouse 1 and 5 in warehouse 2.
        sql("insert into moj_bon (kala_hes,kala_name,bon_code,bon_name,tedad) values (?,'پیچ',1,'انبار یک',20),(?,'پیچ',2,'انبار دو',5)", PICH, PICH);
        // The flag is reset in finally, so a failed assertion cannot leave warehouses on for the
        // later cases.
        pub_var.multy_anbar = true;
        try {
            forosh f = sale("4-1");
            // With warehouses, the goods code moves to column 5 and column 3 takes the warehouse.
            cell(f.jdbTable1, 0, 5, "3-1", KeyEvent.VK_ENTER);
            cell(f.jdbTable1, 0, 3, "", KeyEvent.VK_ENTER);       // an empty warehouse opens the list
            Window list = Program.waitFor(w -> w instanceof date_tools.get_bon);
            // Escape leaves the list with nothing chosen, which must bring the note asking for a
            // warehouse.
            Program.key(find((Container) list, JdbTable.class), KeyEvent.VK_ESCAPE);
            assertTrue(message().contains("انبارها را انتخاب"));   // none chosen: asked again
            bon(2);
            assertEquals(2, f.queryDataSet1.getInt("bon_code"));
            cell(f.jdbTable1, 0, 2, "3", KeyEvent.VK_ENTER);
            cell(f.jdbTable1, 0, 1, "1500", KeyEvent.VK_ENTER);
            Program.key(f.txt_avarez, KeyEvent.VK_ENTER);
            assertTrue(message().contains("درصد عوارض"));
            answer(if_chap.class, "خیر");                         // the invoice
            answer(if_chap.class, "خیر");                         // the warehouse slips
            Program.waitGone(w -> w == f);
        } finally {
            pub_var.multy_anbar = false;
        }
        // This sale is invoice 4. Warehouse 2 drops 5 − 3 = 2, and warehouse 1 keeps its 20.
        assertEquals("2", one("select distinct bon_code from forosh where factno=4"));
        assertEquals("2.000", one("select tedad from moj_bon where bon_code=2"));
        assertEquals("20.000", one("select tedad from moj_bon where bon_code=1"));
    }

    @Test
    @Order(9)
    void F1_on_the_number_lists_the_invoices_and_the_one_picked_opens() throws Exception {
        forosh f = open(main.anb1, forosh.class);
        Program.key(f.vfactno, KeyEvent.VK_F1);
        Window list = Program.waitFor(w -> w instanceof help_for);
        JdbTable t = find((Container) list, JdbTable.class);
        Thread.sleep(500);                                          // the list selects its first row on opening
        // The list's dataset is read through its declared field, so its factno can be matched row
        // by row.
        QueryDataSet q = (QueryDataSet) help_for.class.getDeclaredField("qds_help").get(list);
        // Finds the row of invoice 2 and moves the dataset and the table selection there together.
        // If no row matches, it falls back to row 0.
        Program.edt(() -> {
            int r = 0;
            for (int i = 0; i < t.getRowCount(); i++)
                if (q.goToRow(i) && q.getInt("factno") == 2) r = i;
            q.goToRow(r);
            t.changeSelection(r, 0, false, false);
        });
        Program.key(t, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == list);
        Program.edt(() -> { });
        assertEquals("2", f.vfactno.getText());
        // Enter on the picked number loads invoice 2, whose customer is 4-2.
        type(f.vfactno, f.vfactno.getText(), KeyEvent.VK_ENTER);
        assertEquals(" مشتری ب", f.vsaheb_nam.getText());
        close(f, f.vfactno);
    }

    @Test
    @Order(10)
    void F4_with_no_waybill_leaves_nothing_carried_and_F11_hands_the_invoice_to_hazf_forosh() throws Exception {
        // Invoice 3 is the single-line sale of one 3-1 unit.
        forosh f = reopen("3");
        // F4 opens the waybill list. Escaping it must leave txt_haml empty and haml_shod at zero.
        Program.key(f.jdbTable1, KeyEvent.VK_F4);
        Window list = Program.waitFor(w -> w instanceof get_barname);
        Program.key(find((Container) list, JdbTable.class), KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        Program.edt(() -> { });
        assertEquals("", f.txt_haml.getText());
        assertEquals("0.000", one("select distinct haml_shod from forosh where factno=3"));
        close(f, f.vfactno);
        // Stock is read just before the delete, so the check does not depend on earlier cases:
        // removing the invoice gives back its one unit.
        float pich = Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1"));
        delete(main.anb1, forosh.class, "3", hazf_forosh.class);
        assertEquals("0", one("select count(*) from forosh where factno=3"));
        assertEquals(pich + 1, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1")));   // its one پیچ back
    }

    @Test
    @Order(11)
    void the_duty_rounding_of_a_sale_return_stays_on_its_debit_side() throws Exception {
        bforosh b = open(main.anb2, bforosh.class);
        type(b.vfactno, "", KeyEvent.VK_ENTER);
        type(b.vfactdate, "1405/09/29", KeyEvent.VK_ENTER);
        type(b.vsaheb_cod, "4-1", KeyEvent.VK_ENTER);
        if (b.jdbTable1.getRowCount() == 0) Program.key(b.jdbTable1, KeyEvent.VK_INSERT);
        // Two lines of one unit at 1,005 each, 2,010 in all.
        line(b.jdbTable1, 0, 4, "3-1", "1", "1005");
        line(b.jdbTable1, 1, 4, "3-2", "1", "1005");
        type(b.txt_darsad_avarez, "10", KeyEvent.VK_ENTER);
        assertEquals("201", b.txt_avarez.getText());             // 2,010 x 10%; the lines floor to 100 each
        // Enter on the empty note field saves. Then one peigam note appears per line before the
        // print question.
        type(b.txt_mola, "", KeyEvent.VK_ENTER);
        peigamText();                                              // each line's duty goes to its goods' own account
        peigamText();
        answer(if_chap.class, "خیر");
        Program.waitGone(w -> w == b);

        // The newest voucher is taken from bforosh. Its debits minus its credits must be zero,
        // though the duty of 201 is more than the lines' 100 + 100.
        String snd = one("select max(sanadno) from bforosh");
        assertEquals("0.000", one("select sum(mab_bed-mab_bes) from asnad where sanadno=?", snd));
    }

    /** A default printer whose jobs note the print class and its lines, and lay out its pages on an image. */
    static List<String> printer() {
        // For each job, page 0 is drawn onto a 600×850 image so the page layout code runs. Then
        // the job's queryDataSet1 is read through reflection, and its class and row count are
        // added, e.g. "chap_forosh 2". The list fills as jobs arrive.
        List<String> printed = new ArrayList<>();
        Program.printer(pr -> {
            pr.print(new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB).createGraphics(), new PageFormat(), 0);
            java.lang.reflect.Field f = pr.getClass().getDeclaredField("queryDataSet1");
            f.setAccessible(true);
            printed.add(pr.getClass().getSimpleName() + " " + ((QueryDataSet) f.get(pr)).rowCount());
        });
        return printed;
    }

    @Test
    @Order(12)
    void a_settling_voucher_added_after_Home_books_only_what_the_invoice_still_lacks() throws Exception {
        // Invoice 90 already has two settlements of 300, 600 in all, and voucher 9050 debits
        // customer 4-1 with 700.
        sql("insert into tasvieh (factno,radif,sodor,sarresid,mablagh) values (90,1,'1405/01/01','1405/02/01',300),(90,2,'1405/01/01','1405/03/01',300)");
        sql("insert into asnad (sanadno,articlno,tarykh,hesabno,mab_bed,mab_bes) values (9050,1,'1405/04/01','4   -1   -0   ',700,0)");
        // The settling form opens for invoice 90 with an amount of 1,000.
        java.awt.EventQueue.invokeLater(() -> new tasvie(null, "", true, 90, "4   -1   -0   ", "1000", "1405/01/01").setVisible(true));
        tasvie t = (tasvie) Program.waitFor(w -> w instanceof tasvie);
        Program.key(t.jdbTable1, KeyEvent.VK_HOME);               // the label shows the first line's 300 only
        Program.key(t.jdbTable1, KeyEvent.VK_INSERT);
        answer(if_chap.class, "خیر");                              // a voucher, not a cheque
        Window w = Program.waitFor(x -> x instanceof date_tools.get_1_sanad);
        // Voucher 9050 is picked by its number.
        type(find((Container) w, javax.swing.JTextField.class), "9050", KeyEvent.VK_ENTER);
        Program.waitGone(x -> x == w);
        Program.key(t.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == t);

        // The settlements must total exactly 1,000: the 600 already there plus only the 400 still
        // missing, not the voucher's full 700.
        assertEquals("1000", new java.math.BigDecimal(one("select sum(mablagh) from tasvieh where factno=90")).stripTrailingZeros().toPlainString());
    }

    /** A sale of 19 lines, one page's worth, prints on one page with the duty formula. */
    @Test
    @Order(13)
    void a_sale_of_nineteen_lines_prints_on_one_page_with_the_duty_formula() throws Exception {
        printer();                                                 // when the printouts' case has not set it
        // Nineteen one-unit lines at 1,090 for invoice 9, inserted straight into the table.
        for (int i = 0; i < 19; i++)
            sql("insert into forosh (factno,factdate,saheb_hes,kala_hes,kala_nam,tedad,fi,mablagh) values (9,'1405/09/30','4   -1   -0   ',?,'پیچ',1,1090,1090)", PICH);
        QueryDataSet q = new QueryDataSet();
        pub_var.query(q, "select * from forosh where factno=9");
        q.open();
        teltevia.chap_forosh_seyyed[] c = {null};
        // The print class is built on the event thread. Its page count must be one.
        Program.edt(() -> c[0] = new teltevia.chap_forosh_seyyed(null, "", true, q, 1));
        assertEquals(1, Program.pages(c[0]));
        // Invoice 9 is removed so no later case sees its rows.
        sql("delete from forosh where factno=9");
    }

    @Test
    @Order(14)
    void customers_without_sales_of_a_good_are_listed_each_with_their_own_phone() throws Exception {
        // Each customer gets a phone built from its moin, e.g. 021-1 for 4-1.
        sql("update hesab set sod_zian='x', tel=concat('021-',moin) where kol=4 and moin<>0");
        // Good 3-3 is added and never sold, so every customer lacks a sale of it.
        sql("insert into hesab (kol,moin,taf,name) values (3,3,0,'واشر')");
        amar.adame_forosh[] a = {null};
        java.awt.EventQueue.invokeLater(() -> a[0] = new amar.adame_forosh(null, "", true, "4"));
        type(find((Container) Program.waitFor(w -> w instanceof date_tools.get_code), javax.swing.JTextField.class), "3-3", KeyEvent.VK_ENTER);
        LedgerTest.dates("1405/01/01", "1405/12/29");
        // Waits up to 5 seconds (50 × 100 ms) for the form's constructor to finish and fill a[0].
        for (int i = 0; i < 50 && a[0] == null; i++) Thread.sleep(100);
        JdbTable t = find(a[0], JdbTable.class);
        List<String> rows = new ArrayList<>();
        // Column 2 holds the customer's name and column 3 the phone.
        for (int r = 0; r < t.getRowCount(); r++) rows.add(t.getValueAt(r, 2) + "|" + t.getValueAt(r, 3));
        Program.edt(a[0]::exit_proc);
        assertEquals(List.of("مشتری الف|021-1", "مشتری ب|021-2"), rows);
    }

    @Test
    @Order(14)
    void enter_on_the_sales_per_customer_summary_hands_back_that_customer() throws Exception {
        java.awt.EventQueue.invokeLater(() -> new amar_for_be_moshtari(null, "", true).setVisible(true));
        LedgerTest.dates("1405/09/01", "1405/09/30");
        amar_for_be_moshtari a = (amar_for_be_moshtari) Program.waitFor(w -> w instanceof amar_for_be_moshtari);
        // temp_str is cleared so the assertion sees only what Enter writes into it.
        Program.edt(() -> { a.jdbtable1.changeSelection(0, 0, false, false); pub_var.temp_str = ""; });
        assertEquals("مشتری الف", a.jdbtable1.getValueAt(0, 0));
        Program.key(a.jdbtable1, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == a);
        assertEquals("4   -1   -0   ", pub_var.temp_str);
    }

    @Test
    @Order(15)
    void a_sale_whose_header_cannot_be_copied_onto_its_lines_is_not_saved() throws Exception {
        // Line count and stock are read first, so the check below is relative to them.
        String lines = one("select count(*) from forosh"), stock = one("select mojodi from hesab where kol=3 and moin=1");
        forosh f = sale("4-2");
        line(f.jdbTable1, 0, 4, "3-1", "3", "1600");
        line(f.jdbTable1, 1, 4, "3-2", "5", "310");
        // setText without Enter skips the field's own check and leaves a value that is no number.
        Program.edt(() -> f.txt_megdar_kasri.setText("20 عدد"));  // the shortfall with its unit, left without Enter
        Program.key(f.txt_avarez, KeyEvent.VK_ENTER);
        message();                                                  // no number for the lines: the save stops there
        // After the note, no other option pane may stay showing.
        assertFalse(java.util.Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && find(w, javax.swing.JOptionPane.class) != null));
        close(f, f.vfactno);
        // Neither a line nor the stock may have changed.
        assertEquals(lines, one("select count(*) from forosh"));
        assertEquals(stock, one("select mojodi from hesab where kol=3 and moin=1"));
    }
}
