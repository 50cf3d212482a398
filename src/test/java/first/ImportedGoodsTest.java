/*
 * Drives the running Swing program end to end as one shared session: the program is started once,
 * parameters, accounts and a goods group are seeded, and ordered tests then work through the
 * imported-goods list, one proforma and the dialogs it opens, and finally the profit report. The
 * windows in `main` and `list` are shared across tests. Each test after the first reopens the
 * proforma saved in the second test through `edit()` and checks its results with SQL. Tests that
 * share an order number may run in either order among themselves, so none of them relies on
 * another of the same number. The timeout runs each test off the event thread, which is why Swing
 * state is changed through `Program.edt` and mouse events are queued.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JFileChooser;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;


/**
 * تعریف اسامی کالاهای وارداتی: the yearly lists (def7_0..def7_4), one proforma through them with
 * what it opens, and the profit report (def7_5), from the program's start.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ImportedGoodsTest {

    /**
     * The program's main frame, set once in `start()`; its menu items open the lists under test.
     */
    static frame1 main;
    /**
     * The list window opened in the first test; later tests open proformas from it until the
     * order-7 test closes it with Escape.
     */
    static varedat list;

    @BeforeAll
    static void start() throws Exception {
        // Must run before any SQL, because the seeded rows go into the database of the program
        // just started.
        main = Program.start();
        // Each account parameter gets its own number, so the test can tell from a list's title
        // which parameter a menu item used; `kala_varedat_y_last` is deliberately left blank.
        sql("update parameters set kala_varedat='2100', takhfif_kh='2101', kala_varedat_2_last='2102',"
                + " kala_varedat_x_last='2103', kala_varedat_y_last='', kala_goshayesh='2200', avarez='2300'");
        // The rows are the heading for the imported-goods account 2100 and a supplier under 3000;
        // the detail row 3000-1-1 is the account later typed into the proforma.
        sql("insert into hesab(kol,moin,taf,name) values (2100,0,0,'کالاهای وارداتی'),(3000,0,0,'فروشندگان'),(3000,1,0,'شرکت الف'),(3000,1,1,'Alpha Trading')");
        sql("insert into goroh_kala(code,name) values (1,'لاستیک')");
        // Reloads the parameters on the event thread so the frame sees the values written above
        // instead of those it read at startup.
        Program.edt(main::read_parameter);
    }

    /**
     * Depth-first search that checks `c` itself first, then its children in component order; it
     * returns the first instance of `k`, or null if the tree holds none.
     */
    static <T> T find(Component c, Class<T> k) {
        if (k.isInstance(c)) return k.cast(c);
        if (c instanceof Container)
            for (Component x : ((Container) c).getComponents()) {
                T t = find(x, k);
                if (t != null) return t;
            }
        return null;
    }

    static Window waitFor(Predicate<Window> p) throws InterruptedException {
        return Program.waitFor(p);
    }

    /** A mouse event of the given kind on c, on the event thread, not waited for. */
    static void mouse(Component c, int id) {
        // Queued with `invokeLater` and not waited for, because the handler may open a modal
        // dialog that would block a waiting caller; the event has a click count of 1 at point
        // (1,1).
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    /**
     * Throws `ClassCastException` if the column's editor is not a `DefaultCellEditor`; the
     * returned component is what the mouse events in these tests target.
     */
    static Component editor(TableColumn c) {
        return ((DefaultCellEditor) c.getCellEditor()).getComponent();
    }

    /** The proforma of the list's current row, as Ctrl+Enter opens it. */
    static proforma edit() throws Exception {
        // Acts on whichever row the list cursor is on; there is one proforma, so it is always the
        // one saved in the second test.
        Program.key(list.jdbTable1, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
        return (proforma) waitFor(w -> w instanceof proforma);
    }

    /**
     * Returns only once the proforma window is gone, so a save that leaves the window open makes
     * the test hang until the timeout.
     */
    static void save(proforma p) throws Exception {
        Program.click(p.butt_sabt);
        Program.waitGone(w -> w == p);
    }

    @Test
    @Order(1)
    void def7_items_open_the_list_of_the_year_their_parameter_names() throws Exception {
        // The `def7_0` item gives the unfilled-parameters message instead of opening a list.
        Program.click(main.def7_0);
        assertEquals("بخش تعاریف -  پارامترهای سیستم پر نشده", message());
        // The title ends with 2101, the value of `takhfif_kh`, so `def7_3` opens the list for that
        // parameter.
        Program.click(main.def7_3);
        varedat last = (varedat) waitFor(w -> w instanceof varedat);
        assertTrue(last.getTitle().endsWith("2101"));
        Program.key(last.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == last);
        // This window is kept in `list` for every later test and starts with no rows.
        Program.click(main.def7_4);
        list = (varedat) waitFor(w -> w instanceof varedat);
        assertTrue(list.getTitle().endsWith("2100"));
        assertEquals(0, list.queryDataSet1.rowCount());
    }

    @Test
    @Order(2)
    void a_proforma_of_two_lines_is_saved_and_read_back_from_the_list() throws Exception {
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        proforma p = (proforma) waitFor(w -> w instanceof proforma);
        // 1 is the first number given, since no proforma exists yet.
        assertEquals(1, p.vfactno);
        Program.edt(() -> {
            // 3000-1-1 and group 1 match the rows seeded in `start()`.
            p.txt_saheb_hes.setText("3000-1-1");
            p.txt_nam.setText("Tyre 195");
            p.txt_noe_pol.setText("USD");
            p.txt_goroh.setText("1");
            p.txt_vahed.setText("PCS");
            p.txt_kol_ted.setText("100");
            p.txt_parvan_no.setText("F-9");
            // Column 0 is the line name, 4 the quantity and 5 the unit price.
            p.jdbTable1.setValueAt("Tyre A", 0, 0);
            p.jdbTable1.setValueAt("50", 0, 4);
            p.jdbTable1.setValueAt("12.5", 0, 5);
        });
        // Insert adds the second line asynchronously, so the loop below polls for up to 5 seconds
        // (50 × 100 ms) before the new row is written.
        Program.key(p.jdbTable1, KeyEvent.VK_INSERT);
        for (int i = 0; i < 50 && p.queryDataSet1.rowCount() < 2; i++) Thread.sleep(100);
        Program.edt(() -> {
            p.jdbTable1.setValueAt("Tyre B", 1, 0);
            p.jdbTable1.setValueAt("30", 1, 4);
        });
        // A click on the table header triggers the recount of the remaining quantity: 100 declared
        // minus 50 + 30 entered gives 20.
        mouse(p.jdbTable1.getTableHeader(), MouseEvent.MOUSE_CLICKED);
        for (int i = 0; i < 50 && !"20".equals(p.txt_mandeh_ted.getText()); i++) Thread.sleep(100);
        assertEquals("20", p.txt_mandeh_ted.getText());
        save(p);
        // Both lines store the same header totals: `tot_ted` 80 (50 + 30), `remain_ted` 20 and
        // state 2.
        assertEquals("2", one("select count(*) from proform where kol=2100 and factno=1 and tot_ted=80 and remain_ted=20 and vaz=2"));
        // Line ids are 1 and 2, and the counter in `shomareh` has advanced to 2.
        assertEquals("1,2 2", one("select concat(group_concat(row_id order by row_id),' ',(select proform from shomareh)) from proform"));
        assertEquals("Tyre 195", one("select name from hesab where kol=2100 and moin=1 and taf=0"));
        assertEquals("Tyre B", one("select name from hesab where kol=2100 and moin=1 and taf=36"));
        // The list refreshes on its own after the save, so this polls before reading the name.
        for (int i = 0; i < 50 && list.queryDataSet1.rowCount() == 0; i++) Thread.sleep(100);
        assertEquals("Tyre 195", list.queryDataSet1.getString("name"));

        // Reopening checks that the header and both lines are read back; Cancel closes the
        // proforma without saving.
        proforma again = edit();
        assertEquals(2, again.queryDataSet1.rowCount());
        assertEquals("USD", again.txt_noe_pol.getText());
        assertEquals("Tyre B", again.jdbTable1.getValueAt(1, 0));
        Program.click(again.butt_enseraf);
        Program.waitGone(w -> w == again);
    }

    @Test
    @Order(3)
    void a_saved_line_of_zero_quantity_is_dropped_on_save() throws Exception {
        // A zero-quantity line is inserted straight into the table so that it exists only as
        // stored data.
        sql("insert into proform(row_id,kol,factno,moin_name,tedad) values (99,2100,1,'Tyre 195',0)");
        proforma p = edit();
        // It is loaded with the other two lines, so the drop happens on save and not on read.
        assertEquals(3, p.queryDataSet1.rowCount());
        save(p);
        assertEquals("1,2", one("select group_concat(row_id order by row_id) from proform where kol=2100 and factno=1"));
    }

    @Test
    @Order(3)
    void a_declared_total_that_is_not_a_number_is_reported_on_save() throws Exception {
        proforma p = edit();
        // The declared total uses letter O's, so it is not a number.
        Program.edt(() -> p.txt_kol_ted.setText("1OO"));
        Program.click(p.butt_sabt);
        // Save is clicked directly rather than through `save()`, because the error message has to
        // be read first; the window still closes afterwards.
        assertTrue(message().startsWith("part2 = "));
        Program.waitGone(w -> w == p);
        // `distinct` yields one value only if every line kept the old total of 100.
        assertEquals("100.000", one("select distinct kol_ted from proform where kol=2100 and factno=1"));
    }

    @Test
    @Order(3)
    void customs_and_transport_cost_rows_are_summed_into_their_line() throws Exception {
        proforma p = edit();
        // Row 1 is the line named Tyre B.
        Program.edt(() -> p.queryDataSet1.goToRow(1));
        // A click on the clearance editor opens the list of cost rows (`Tar_gomrok`); a press on
        // the same editor, used in later tests, opens the clearance dialog instead.
        mouse(editor(p.col_tarkhis_mab), MouseEvent.MOUSE_CLICKED);
        Tar_gomrok t = (Tar_gomrok) waitFor(w -> w instanceof Tar_gomrok);
        // Each pass inserts a row, waits until the row count grows past `n`, then fills in the
        // heading (column 0) and amount (column 1) of that new row at index `n`.
        for (String[] r : new String[][] {{"حقوق گمرکی", "1500000"}, {"انبارداری", "250000"}}) {
            int n = t.qds_list.rowCount();
            Program.key(t.jtable, KeyEvent.VK_INSERT);
            for (int i = 0; i < 50 && t.qds_list.rowCount() == n; i++) Thread.sleep(100);
            Program.edt(() -> {
                t.jtable.setValueAt(r[0], n, 0);
                t.jtable.setValueAt(r[1], n, 1);
            });
        }
        Program.key(t.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == t);
        mouse(editor(p.col_haml_mab), MouseEvent.MOUSE_CLICKED);
        // The cast succeeds only if the `ham_kala` window is also a `Tar_gomrok`; its single row
        // holds only an amount.
        Tar_gomrok h = (Tar_gomrok) waitFor(w -> w instanceof ham_kala);
        Program.key(h.jtable, KeyEvent.VK_INSERT);
        for (int i = 0; i < 50 && h.qds_list.rowCount() == 0; i++) Thread.sleep(100);
        Program.edt(() -> h.jtable.setValueAt("700000", 0, 1));
        Program.key(h.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == h);
        String line = "(select row_id from proform where name='Tyre B')";
        assertEquals("2", one("select count(*) from tar_gomrok where row_id_proform=" + line));
        // The sum 1,500,000 + 250,000 = 1,750,000 is already stored before the proforma is saved,
        // and the in-memory line below holds the same value.
        assertEquals("1750000.000", one("select tarkhis_mab from proform where row_id=" + line));
        assertEquals("700000.000", one("select haml_mab from proform where row_id=" + line));
        assertEquals(0, new BigDecimal("1750000").compareTo(p.queryDataSet1.getBigDecimal("tarkhis_mab")));
        save(p);
        // Saving the proforma keeps the summed amount instead of overwriting it.
        assertEquals("1750000.000", one("select tarkhis_mab from proform where row_id=" + line));
    }

    @Test
    @Order(4)
    void a_picture_is_stored_under_its_name_and_shown() throws Exception {
        // A 40 × 30 image, so the shown icon can be recognised by its height of 30.
        File png = File.createTempFile("proforma", ".png");
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        proforma p = edit();
        mouse(p.butt_add_aks_proform, MouseEvent.MOUSE_CLICKED);
        get_aks_nam g = (get_aks_nam) waitFor(w -> w instanceof get_aks_nam);
        Program.edt(() -> g.txt_nam.setText("Invoice"));
        Program.key(g.txt_nam, KeyEvent.VK_ENTER);
        // The file chooser sits inside whatever window is opened next, so the test waits for any
        // window that contains one and then takes the chooser out of it.
        JFileChooser fc = find(waitFor(w -> find(w, JFileChooser.class) != null), JFileChooser.class);
        Program.edt(() -> {
            fc.setSelectedFile(png);
            fc.approveSelection();
        });
        assertEquals("انتقال با موفقیت انجام شد", message());
        // The stored blob has exactly the file's byte length, under the name typed and the `png`
        // extension.
        assertEquals(String.valueOf(Files.size(png.toPath())),
                one("select length(photo) from proform_photo where kol=2100 and factno=1 and scan_nom=4 and name='Invoice' and noe_file='png'"));
        mouse(p.butt_show_aks_proform, MouseEvent.MOUSE_CLICKED);
        show_aks s = (show_aks) waitFor(w -> w instanceof show_aks);
        // The icon may load after the window appears, so this polls until the height matches the
        // image.
        for (int i = 0; i < 50 && (s.lbl_aks.getIcon() == null || s.lbl_aks.getIcon().getIconHeight() != 30); i++) Thread.sleep(100);
        assertEquals(30, s.lbl_aks.getIcon().getIconHeight());
        Program.key(s.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == s);
        // The proforma is cancelled, not saved, so the checks above show the picture was stored on
        // its own when it was added.
        Program.click(p.butt_enseraf);
        Program.waitGone(w -> w == p);
    }

    @Test
    @Order(5)
    void currency_allocation_waits_for_the_order_registration_and_needs_every_field() throws Exception {
        proforma p = edit();
        mouse(p.butt_takhsis_arz, MouseEvent.MOUSE_CLICKED);
        // Allocation is refused with this message while no order registration exists.
        assertEquals("لطفا پس از تعریف بخش ثبت سفارش اقدام به این عمل نمائید", message());

        mouse(p.butt_sabt_sef, MouseEvent.MOUSE_CLICKED);
        sabt_seltetor s = (sabt_seltetor) waitFor(w -> w instanceof sabt_seltetor);
        Program.edt(() -> {
            s.txt_sabtsefaresh_seltetor_no.setText("S-55");
            s.txt_sabtsefaresh_bank_name.setText("Melli");
            s.txt_sabtsefaresh_karmozd.setText("1000");
            s.txt_sabtsefaresh_haz_dampez.setText("0");
            s.txt_sabtsefaresh_haz_haml.setText("300");
        });
        // Enter on the dialog's save button stores the registration and closes the dialog.
        Program.key(s.butt_sabt, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == s);
        save(p);
        // Both lines move to state 3 and carry the registration number.
        assertEquals("2", one("select count(*) from proform where factno=1 and vaz=3 and sabtsefaresh_seltetor_no='S-55'"));

        proforma q = edit();
        mouse(q.butt_takhsis_arz, MouseEvent.MOUSE_CLICKED);
        takhsis_arz t = (takhsis_arz) waitFor(w -> w instanceof takhsis_arz);
        // With every field empty, Enter does not close the dialog; the half-second wait gives it
        // time to close if it were going to.
        Program.key(t.butt_sabt, KeyEvent.VK_ENTER);
        Thread.sleep(500);
        assertTrue(t.isShowing());
        Program.edt(() -> {
            t.txt_takhsisarz_date.setText("1403/06/01");
            // Amounts are typed with thousands separators and stored as plain numbers: 40,000
            // becomes 40000 and 1,200 becomes 1200.
            t.txt_takhsisarz_mab.setText("40,000");
            t.txt_takhsisarz_noe.setText("USD");
            t.txt_takhsisarz_enghez_date.setText("1403/12/01");
            t.txt_takhsisarz_karmozd_date.setText("1403/06/05");
            t.txt_takhsisarz_karmozd_mab.setText("1,200");
        });
        Program.key(t.butt_sabt, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == t);
        save(q);
        // A complete allocation moves both lines from state 3 to state 5.
        assertEquals("2", one("select count(*) from proform where factno=1 and vaz=5 and takhsisarz_mablagh=40000 and takhsisarz_karmozd_mab=1200"));
    }

    @Test
    @Order(6)
    void the_clearance_and_the_shipment_of_a_line_are_saved_with_their_vouchers() throws Exception {
        proforma p = edit();
        Program.edt(() -> p.queryDataSet1.goToRow(0));
        // Row 0 is the line named Tyre A; a press, not a click, opens the clearance dialog.
        mouse(editor(p.col_tarkhis_mab), MouseEvent.MOUSE_PRESSED);
        tarkhis_kar t = (tarkhis_kar) waitFor(w -> w instanceof tarkhis_kar);
        Program.key(t.txt_fact_no, KeyEvent.VK_ENTER);
        // Enter on an empty invoice-number field is rejected with this message.
        assertEquals("فیلد شماره فاکتور نمیتوتند خالی باشد", message());
        Program.edt(() -> {
            t.txt_fact_no.setText("T-10");
            t.txt_tarkhis_date.setText("1403/04/10");
            t.txt_tarkhis_mab.setText("5,000,000");
            // The account is typed in the padded form that the `hesabno` column of the voucher
            // table uses.
            t.txt_tarkhis_hes.setText("3000-1   -1   ");
        });
        Program.key(t.butt_sabt, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == t);

        Program.edt(() -> p.queryDataSet1.goToRow(1));
        mouse(editor(p.col_haml_mab), MouseEvent.MOUSE_PRESSED);
        hamle_khareji h = (hamle_khareji) waitFor(w -> w instanceof hamle_khareji);
        Program.edt(() -> {
            h.txt_fact_no.setText("BL-9");
            h.txt_tarkhis_date.setText("1403/05/01");
            h.txt_tarkhis_mab.setText("700,000");
            h.txt_tarkhis_hes.setText("3000-1   -1   ");
        });
        Program.key(h.butt_sabt, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == h);
        // a clearance dialog cancelled on the other line leaves that line's amount
        mouse(editor(p.col_tarkhis_mab), MouseEvent.MOUSE_PRESSED);
        tarkhis_kar c = (tarkhis_kar) waitFor(w -> w instanceof tarkhis_kar);
        Program.click(c.butt_enseraf);
        Program.waitGone(w -> w == c);
        assertEquals(0, new BigDecimal("1750000").compareTo(p.queryDataSet1.getBigDecimal("tarkhis_mab")));
        save(p);
        assertEquals("5000000.000", one("select tarkhis_mab from proform where name='Tyre A' and tarkhis_factno='T-10'"));
        assertEquals("700000.000", one("select haml_mab from proform where name='Tyre B' and haml_factno='BL-9'"));
        String s = one("select tarkhis_sanad from proform where name='Tyre A'");
        // The clearance voucher debits the line's own account by the clearance amount on the
        // clearance date.
        assertEquals("5000000.000", one("select mab_bed from asnad where sanadno=" + s + " and hesabno='2100-1   -2   ' and tarykh='1403/04/10'"));
        s = one("select haml_sanad from proform where name='Tyre B'");
        // The shipment voucher credits the carrier account 3000-1-1 by 700,000 on the shipment
        // date.
        assertEquals("700000.000", one("select mab_bes from asnad where sanadno=" + s + " and hesabno='3000-1   -1   ' and tarykh='1403/05/01'"));
    }

    @Test
    @Order(6)
    void the_waybill_voucher_of_a_line_takes_each_of_its_waybills() throws Exception {
        proforma p = edit();
        // A one-element array, because the lambda run on the event thread cannot assign a local
        // variable.
        String[] row = new String[1];
        Program.edt(() -> {
            p.queryDataSet1.goToRow(0);
            row[0] = p.queryDataSet1.getString("row_id").trim();
        });
        sql("insert into barnameh (noe,factno,row,mablagh,bar_no,barbari,bar_date) values"
                + " (1,1,?,700,'W-1','3000-1-1','1403/05/02'),(1,1,?,500,'W-2','3000-1-1','1403/05/03')", row[0], row[0]);
        // Shift+F2 on the line table opens the waybill window.
        Program.key(p.jdbTable1, KeyEvent.VK_F2, InputEvent.SHIFT_DOWN_MASK);
        Window b = waitFor(w -> w instanceof get_barname);
        com.borland.dbswing.JdbTable t = find(b, com.borland.dbswing.JdbTable.class);
        Program.key(t, KeyEvent.VK_END);                           // the cursor on the last waybill
        Program.key(t, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == b);
        // Both waybills share one voucher number, so `distinct` yields a single value.
        String s = one("select distinct barbari_sanad from barnameh where noe=1 and factno=1");
        String carried = one("select sum(mab_bes) from asnad where sanadno=" + s);
        Program.click(p.butt_enseraf);
        Program.waitGone(w -> w == p);
        // The voucher, the waybills and the voucher links are removed before the assertion, so the
        // cleanup runs even if the sum is wrong and other tests do not see these rows.
        sql("delete from asnad where sanadno=" + s);
        sql("delete from barnameh");
        sql("update proform set barbari_sanad=0");
        // The voucher credits both waybills: 700 + 500 = 1200.
        assertEquals("1200.000", carried);
    }

    @Test
    @Order(6)
    void a_cancelled_clearance_or_shipment_dialog_leaves_the_cursor_on_its_line() throws Exception {
        proforma p = edit();
        Program.edt(() -> p.queryDataSet1.goToRow(0));
        mouse(editor(p.col_tarkhis_mab), MouseEvent.MOUSE_PRESSED);
        tarkhis_kar t = (tarkhis_kar) waitFor(w -> w instanceof tarkhis_kar);
        Program.click(t.butt_enseraf);
        Program.waitGone(w -> w == t);
        // Row 0 is still current after each cancelled dialog.
        assertEquals(0, p.queryDataSet1.getRow());
        mouse(editor(p.col_haml_mab), MouseEvent.MOUSE_PRESSED);
        hamle_khareji h = (hamle_khareji) waitFor(w -> w instanceof hamle_khareji);
        Program.click(h.butt_enseraf);
        Program.waitGone(w -> w == h);
        assertEquals(0, p.queryDataSet1.getRow());
        Program.click(p.butt_enseraf);
        Program.waitGone(w -> w == p);
    }

    @Test
    @Order(7)
    void the_profit_report_sets_purchase_sale_and_profit_of_an_imported_good() throws Exception {
        // Closes the imported-goods list.
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        // A purchase of Tyre 195 under number 7 is booked against the good's account 2100-1-1.
        sql("insert into kharid_kha(factno,good_hes,good_nam,sanad_mix,noe_arz,arzi) values (7,'2100-1   -1   ','Tyre 195',1,'USD',40000)");
        // Voucher 90 debits the good's account by 30,000,000, and voucher 91 credits 50,000,000 to
        // another detail account under 2100-1.
        sql("insert into asnad(sanadno,articlno,hesabno,mab_bed,mab_bes,tarykh) values"
                + " (90,1,'2100-1   -1   ',30000000,0,'1403/03/01'),(91,1,'2100-1   -35  ',0,50000000,'1403/07/01')");
        Program.click(main.def7_5);
        // The report asks two questions in turn; the first is answered No and the second Yes.
        for (boolean yes : new boolean[] {false, true}) {
            Window q = waitFor(w -> w instanceof date_tools.peigam);
            // The click is queued instead of made directly, so the test thread is not held by the
            // modal question.
            EventQueue.invokeLater(() -> button(q, yes ? "بله" : "خیر").doClick());
            Program.waitGone(w -> w == q);
        }
        sod_ziyan_varedat r = (sod_ziyan_varedat) waitFor(w -> w instanceof sod_ziyan_varedat);
        assertEquals(1, r.queryDataSet1.rowCount());
        assertEquals("35700000", r.queryDataSet1.getBigDecimal("jam_kharid").stripTrailingZeros().toPlainString());
        assertEquals("-50000000", r.queryDataSet1.getBigDecimal("jam_forosh").stripTrailingZeros().toPlainString());
        // The profit is the sale total with its sign flipped minus the purchase total: 50,000,000
        // − 35,700,000 = 14,300,000.
        assertEquals("14300000", r.queryDataSet1.getBigDecimal("sod_zian").stripTrailingZeros().toPlainString());
        assertEquals("Tyre 195", r.queryDataSet1.getString("good_nam"));
        // The registration number S-55 comes from the order-5 test.
        assertEquals("S-55", r.queryDataSet1.getString("seltetor"));
        // the expense headings picked (none here) are taken off the profit
        mouse(r.btn_sod_ziyan, MouseEvent.MOUSE_CLICKED);
        // The two pickers opened by the button are closed without picking anything.
        for (Class<?> k : new Class<?>[] {def_kala.class, get_mand_tik_dar.class}) {
            Window d = waitFor(k::isInstance);
            Program.edt(d::dispose);
        }
        // With no expense headings picked, the shown profit keeps its value, formatted with
        // separators.
        for (int i = 0; i < 50 && !r.tf_s_z.getText().equals("14,300,000"); i++) Thread.sleep(100);
        assertEquals("14,300,000", r.tf_s_z.getText());
        Program.key(r.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == r);
        // Closing the report writes the purchase total back into the purchase row.
        assertEquals("35700000.000", one("select jam_kharid from kharid_kha where factno=7 and contin='G1'"));
    }

    /**
     * Depth-first search for a button whose text matches exactly, looking into nested containers;
     * it returns null if none matches.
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

    @Test
    @Order(6)
    void a_date_typed_again_after_a_finished_one_is_built_again() throws Exception {
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        proforma p = (proforma) waitFor(w -> w instanceof proforma);
        // Both date fields are checked the same way: a full date is completed first, then a fresh
        // "9" is entered.
        for (javax.swing.JTextField f : new javax.swing.JTextField[] {p.txt_inv_date, p.txt_valid_date}) {
            Program.edt(() -> f.setText("1403/05/07"));
            Program.key(f, KeyEvent.VK_ENTER);
            Program.edt(() -> f.setText("9"));
            Program.key(f, KeyEvent.VK_ENTER);
            Program.edt(() -> { });
            // The second entry is rebuilt from "9" into "/09" instead of being kept or appended to
            // the earlier date.
            assertEquals("/09", f.getText());
        }
        Program.click(p.butt_enseraf);
        Program.waitGone(w -> w == p);
    }

    @Test
    @Order(6)
    void the_rial_amount_of_a_new_exchange_payment_with_a_blank_rial_fee_is_computed() throws Exception {
        proforma p = edit();
        mouse(p.butt_arz_saraf, MouseEvent.MOUSE_CLICKED);
        proform_par_arz_sarraf s = (proform_par_arz_sarraf) waitFor(w -> w instanceof proform_par_arz_sarraf);
        // the amount typed, the rial fee left blank, then the rate, each closed with Enter
        for (Object[] c : new Object[][] {{8, s.col_9, "1000"}, {5, s.col_6, ""}, {3, s.col_4, "42,000"}}) {
            // The editor component is fetched outside the event thread; editing is started and its
            // text set inside the event thread, and Enter then commits the cell.
            javax.swing.JTextField tf = (javax.swing.JTextField) editor((TableColumn) c[1]);
            Program.edt(() -> {
                s.jtable.editCellAt(0, (Integer) c[0]);
                tf.setText((String) c[2]);
            });
            Program.key(tf, KeyEvent.VK_ENTER);
        }
        Program.edt(() -> { });
        // With the rial fee blank, the rial amount is amount × rate: 1000 × 42,000 = 42,000,000.
        assertEquals(0, new BigDecimal("42000000").compareTo(s.qds_list.getBigDecimal("mab_riyal")));
        Program.key(s.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == s);
        Program.click(p.butt_enseraf);
        Program.waitGone(w -> w == p);
    }

    @Test
    @Order(6)
    void an_order_registration_with_a_cost_that_is_no_number_changes_no_line() throws Exception {
        proforma p = edit();
        mouse(p.butt_sabt_sef, MouseEvent.MOUSE_CLICKED);
        sabt_seltetor s = (sabt_seltetor) waitFor(w -> w instanceof sabt_seltetor);
        Program.edt(() -> {
            s.txt_sabtsefaresh_seltetor_no.setText("S-77");
            // "30o" ends with a letter o, so the cost is not a number.
            s.txt_sabtsefaresh_haz_haml.setText("30o");
        });
        Program.key(s.butt_sabt, KeyEvent.VK_ENTER);
        Program.edt(() -> { });
        Program.click(s.butt_enseraf);
        Program.waitGone(w -> w == s);
        save(p);
        // No line takes the registration number S-77, so the rejected registration left every line
        // as it was.
        assertEquals("0", one("select count(*) from proform where factno=1 and sabtsefaresh_seltetor_no='S-77'"));
    }
}
