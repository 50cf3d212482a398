/*
 * Drives the foreign-purchase screen from the program's main menu, with the database set up once
 * in start. The tests run in their Order numbers, not in the order they are written, and they
 * share one invoice: Order 1 saves invoice 1 with two goods lines (taf 35 and 36) and a voucher,
 * and each later test reopens invoice 1 by number to check sales sums, another file's sales, the
 * profit voucher, the save checks and a part without quantity. Each test opens its own kharid_kha
 * with open() and closes it with Escape or dispose, so no form is left for the next test. The
 * helpers post events to the event thread and then poll, because the screen answers
 * asynchronously.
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
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * انبار → خرید خارجی + Proform (anb3): a foreign purchase made from its proforma, saved with its
 * voucher, opened again by number; then the rules it rests on. From the program's start.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 180, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class KharidKhaTest {

    /**
     * The running main window; its menu items, such as anb3, are what the tests click.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Points the import parameters at kols 2100, 2200 and 2300 and turns voucher issuing on
        // with sodor_sanad=1.
        sql("update parameters set kala_varedat='2100', takhfif_kh='2101', kala_varedat_2_last='2102',"
                + " kala_varedat_x_last='2103', kala_goshayesh='2200', avarez='2300', sodor_sanad=1");
        // Kol 2100 takes the imported goods, 3000-1-1 is the seller named in the proforma, and
        // 4000-1-1 is the clearing agent that each part refers to.
        sql("insert into hesab(kol,moin,taf,name) values (2100,0,0,'کالاهای وارداتی'),(3000,0,0,'فروشندگان'),"
                + "(3000,1,0,'شرکت الف'),(3000,1,1,'Alpha Trading'),"
                + "(4000,0,0,'ترخیص کاران'),(4000,1,0,'ترخیص'),(4000,1,1,'Bandar Clearing')");
        // Goods group 1, which the proforma's group field names and which test Order 4 later gives
        // its rates.
        sql("insert into goroh_kala(code,name) values (1,'لاستیک')");
        // Runs main's read_parameter on the event thread after the parameter update above.
        Program.edt(main::read_parameter);
    }

    /**
     * Depth-first search that checks the component itself before its children and returns the
     * first match, or null. With a null text, any component of type k matches; otherwise only an
     * AbstractButton whose trimmed text equals text matches.
     */
    static <T extends Component> T find(Component c, Class<T> k, String text) {
        if (k.isInstance(c) && (text == null || c instanceof AbstractButton && text.equals(((AbstractButton) c).getText().trim())))
            return k.cast(c);
        if (c instanceof Container)
            for (Component x : ((Container) c).getComponents()) {
                T t = find(x, k, text);
                if (t != null) return t;
            }
        return null;
    }

    static void mouse(Component c) {
        // Queued with invokeLater, so it returns before the click is handled. The event goes to
        // c's own mouse listeners, with a single click at (1,1), and callers then wait for the
        // outcome with waitFor or until.
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    static void until(java.util.function.BooleanSupplier ok) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds in all. It then checks once more
        // through assertTrue, so a condition that is still false fails the test instead of passing
        // silently.
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(ok.getAsBoolean());
    }

    /** A key pressed on a cell editor, handed to its listeners (the table is not editing it). */
    static void press(Component c, int code) {
        EventQueue.invokeLater(() -> {
            // The key code goes with CHAR_UNDEFINED, and keyPressed is called on each listener
            // directly on the event thread, without focus or the table's key bindings.
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
            for (java.awt.event.KeyListener l : c.getKeyListeners()) l.keyPressed(e);
        });
    }

    static kharid_kha open() throws Exception {
        // Each call opens a fresh form from the anb3 menu item and returns it once it is showing.
        Program.click(main.anb3);
        return (kharid_kha) Program.waitFor(w -> w instanceof kharid_kha);
    }

    @Test
    @Order(1)
    void a_foreign_purchase_of_two_goods_is_saved_with_its_voucher_and_opened_again() throws Exception {
        kharid_kha k = open();
        // Zero as the last invoice means no purchase is saved yet, so this test must run first on
        // the empty database.
        assertEquals(" اخرین فاکتور =  0", k.lbl_last_factno.getText());
        // a new number opens an empty form at its date
        Program.edt(() -> k.vfactno.setText("1"));
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        assertEquals(" Read -> begin 0, end 10, length 0", message());
        // san_date_table is the form's stage. The test waits for stage 2 once the number is
        // accepted and for stage 4 once the date is.
        until(() -> k.san_date_table == 2);
        Program.edt(() -> k.vfactdate.setText("1403/05/10"));
        Program.key(k.vfactdate, KeyEvent.VK_ENTER);
        until(() -> k.san_date_table == 4);
        // no goods yet: Enter on the proforma button offers the yearly lists of imported goods
        Program.key(k.jb_proform, KeyEvent.VK_ENTER);
        // The predicate matches k itself only once the menu item can be found inside k's component
        // tree, that is, once the popup is showing within the form.
        Window w = Program.waitFor(x -> x == k && find(x, JMenuItem.class, "کالاهای سال جاری این پرونده") != null);
        Program.click(find(w, JMenuItem.class, "کالاهای سال جاری این پرونده"));
        varedat list = (varedat) Program.waitFor(x -> x instanceof varedat);
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        proforma p = (proforma) Program.waitFor(x -> x instanceof proforma);
        Program.edt(() -> {
            // Quantity 80 in total is split over the two lines below as 50 + 30; group 1 and
            // seller 3000-1-1 come from start.
            p.txt_saheb_hes.setText("3000-1-1");
            p.txt_nam.setText("Tyre 195");
            p.txt_noe_pol.setText("USD");
            p.txt_goroh.setText("1");
            p.txt_vahed.setText("PCS");
            p.txt_kol_ted.setText("80");
            p.jdbTable1.setValueAt("Tyre A", 0, 0);
            p.jdbTable1.setValueAt("50", 0, 4);
        });
        // Insert adds a second row, and the test waits for it before writing into row 1.
        Program.key(p.jdbTable1, KeyEvent.VK_INSERT);
        until(() -> p.queryDataSet1.rowCount() == 2);
        Program.edt(() -> {
            p.jdbTable1.setValueAt("Tyre B", 1, 0);
            p.jdbTable1.setValueAt("30", 1, 4);
        });
        Program.click(p.butt_sabt);
        Program.waitGone(x -> x == p);
        // After the save, the list holds the one proforma, and Enter takes it into the invoice as
        // two lines.
        until(() -> list.queryDataSet1.rowCount() == 1);
        Program.key(list.jdbTable1, KeyEvent.VK_ENTER);
        Program.waitGone(x -> x == list);
        until(() -> k.san_date_table == 4 && k.queryDataSet1.rowCount() == 2);
        assertEquals("2100-1   -1   ", k.vgood_cod.getText());
        assertEquals("3000-1   -0   ", k.vsaheb_cod.getText());
        // The current line is the second one, and its goods account is detail 36. The lines are
        // numbered from 35, so the first line is 35.
        assertEquals("2100-1   -36  ", k.queryDataSet1.getString("kala_hes"));
        // the parts of the purchase: foreign and rial amounts of each bank letter
        mouse(k.jb_part);
        multy_part_kharid parts = (multy_part_kharid) Program.waitFor(x -> x instanceof multy_part_kharid);
        // Each row gives quantity, foreign amount, rial amount and the letter date. The totals
        // checked below are 50+30=80, 20,000+10,000=30,000 and
        // 900,000,000+460,000,000=1,360,000,000.
        for (String[] r : new String[][] {{"50", "20000", "900000000", "1403/04/01"}, {"30", "10000", "460000000", "1403/04/20"}}) {
            // n is the row count before Insert, so row n is the new row (rows count from 0).
            int n = parts.qds_list.rowCount();
            Program.key(parts.jtable, KeyEvent.VK_INSERT);
            until(() -> parts.qds_list.rowCount() == n + 1);
            Program.edt(() -> {
                // Insert may start a cell edit; it is cancelled so that the editor cannot write
                // over the values set straight into the dataset.
                if (parts.jtable.isEditing()) parts.jtable.getCellEditor().cancelCellEditing();
                parts.qds_list.goToRow(n);
                parts.qds_list.setString("meghdar", r[0]);
                parts.qds_list.setBigDecimal("arzi", new java.math.BigDecimal(r[1]));
                parts.qds_list.setBigDecimal("riyal", new java.math.BigDecimal(r[2]));
                parts.qds_list.setString("nameh_date", r[3]);
                parts.qds_list.setString("saheb_hes", "3000-1   -1   ");
                parts.qds_list.setString("tarkhis_hes", "4000-1   -1   ");
            });
        }
        Program.key(parts.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == parts);
        until(() -> k.san_date_table == 5);
        assertEquals("30,000", k.txt_arzi.getText());
        assertEquals("1,360,000,000", k.txt_riyal.getText());
        assertEquals("80", k.txt_meghdar.getText());
        // Enter passes each of the three account fields as they stand; after the third the form
        // reaches stage 8, where the line quantities are typed.
        for (javax.swing.JTextField f : new javax.swing.JTextField[] {k.txt_goroh_ejra_hes, k.txt_moavenat_hes, k.txt_sahamdar_hes}) {
            Program.key(f, KeyEvent.VK_ENTER);
        }
        until(() -> k.san_date_table == 8);
        Program.edt(() -> {
            k.jdbTable1.setValueAt(new java.math.BigDecimal(50), 0, 0);
            k.jdbTable1.setValueAt(new java.math.BigDecimal(30), 1, 0);
        });
        // F5 saves the invoice and closes the form.
        Program.key(k.jdbTable1, KeyEvent.VK_F5);
        Program.waitGone(x -> x == k);
        // Both lines are stored with the invoice's number, date, goods account and the total rial
        // amount.
        assertEquals("2", one("select count(*) from kharid_kha where factno=1 and factdate='1403/05/10' and good_hes='2100-1   -1   ' and riyal=1360000000"));
        // Stock goes to each goods line (50 on taf 35, 30 on taf 36), and their parent row, taf 0,
        // holds the sum, 80.
        assertEquals("50 30 80", one("select concat((select mojodi from hesab where kol=2100 and moin=1 and taf=35),' ',"
                + "(select mojodi from hesab where kol=2100 and moin=1 and taf=36),' ',(select mojodi from hesab where kol=2100 and moin=1 and taf=0))"));
        String sn = one("select sanadno from kharid_kha where factno=1 limit 1");
        // The voucher balances at 1,360,000,000 on each side over four lines.
        assertEquals("1360000000.000 1360000000.000 4", one("select concat(sum(mab_bed),' ',sum(mab_bes),' ',count(*)) from asnad where sanadno=" + sn));
        // Article 2 debits the goods account with the first part's rial amount, 900,000,000.
        assertEquals("900000000.000", one("select mab_bed from asnad where sanadno=" + sn + " and hesabno='2100-1   -1   ' and articlno=2"));

        kharid_kha again = open();
        // typed after the blank the field is created with
        Program.edt(() -> again.vfactno.setText(" 1"));
        // a whole Enter: its release reloads the invoice by the number's ending (the listener on vfactno)
        Program.key(again.vfactno, KeyEvent.VK_ENTER);
        Program.release(again.vfactno, KeyEvent.VK_ENTER);
        // This message is expected on every reload of the invoice; the same text appears among the
        // report's messages in test Order 4.
        assertEquals("اشکال اول :  فاکتور فروش معادل یافت نمیگردد", message());
        until(() -> again.san_date_table == 3);
        assertEquals(2, again.queryDataSet1.rowCount());
        assertEquals("1403/05/10", again.vfactdate.getText());
        assertEquals("Tyre 195", again.vgood_nam.getText());
        assertEquals("1,360,000,000", again.txt_riyal.getText());
        assertEquals("80", again.tot_ted.getText());
        // The label names the voucher read from kharid_kha above.
        assertEquals(" سند حسابداری = " + sn, again.lbl_current_snno.getText());
        Program.key(again.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == again);
    }

    @Test
    @Order(6)
    void a_part_left_without_its_quantity_is_saved_with_the_others() throws Exception {
        // Runs after Order 5, on the invoice as Order 1 saved it.
        kharid_kha k = open();
        Program.edt(() -> k.vfactno.setText("1"));
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        until(() -> k.san_date_table == 3);
        mouse(k.jb_part);
        multy_part_kharid parts = (multy_part_kharid) Program.waitFor(x -> x instanceof multy_part_kharid);
        int n = parts.qds_list.rowCount();
        // a new part: its quantity stays at the blank it is given
        Program.key(parts.jtable, KeyEvent.VK_INSERT);
        until(() -> parts.qds_list.rowCount() == n + 1);
        Program.edt(() -> {
            if (parts.jtable.isEditing()) parts.jtable.getCellEditor().cancelCellEditing();
            parts.qds_list.goToRow(n);
            // Only the foreign amount and the letter date are set; the quantity keeps the blank it
            // was created with.
            parts.qds_list.setBigDecimal("arzi", new java.math.BigDecimal(5000));
            parts.qds_list.setString("nameh_date", "1403/05/01");
        });
        Program.key(parts.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == parts);
        // Escape on the parts grid saved the new part alongside the n already stored for invoice
        // 1.
        assertEquals(n + 1 + "", one("select count(*) from kharid_kh_parts where factno=1"));
        // The quantity total stays at 80, because a part without quantity adds nothing to it.
        assertEquals("80", k.txt_meghdar.getText());
        Program.edt(k::dispose);
    }

    @Test
    @Order(2)
    void the_sales_of_its_goods_are_summed_ordinary_and_legal_and_listed_by_invoice() throws Exception {
        // Sales 11 and 13 are on taf 35 with no surcharge: 10+4=14 pieces and
        // 200,000,000+80,000,000=280,000,000, counted as ordinary. Sale 12 is on taf 36 with a
        // surcharge of 11,250,000 and is the one counted as legal.
        sql("insert into forosh(factno,factdate,saheb_nam,kala_hes,tedad,fi,mablagh,avarez,tot_ted,tasv) values"
                + " (11,'1403/06/01','Buyer A','2100-1   -35  ',10,20000000,200000000,0,10,'x'),"
                + " (12,'1403/06/02','Buyer B','2100-1   -36  ',5,25000000,125000000,11250000,5,'x'),"
                + " (13,'1403/06/03','Buyer A','2100-1   -35  ',4,20000000,80000000,0,4,'x')");
        kharid_kha k = open();
        Program.edt(() -> k.vfactno.setText("1"));
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        until(() -> k.san_date_table == 3);
        assertEquals("14", k.txt_ted_adi.getText());
        assertEquals("280,000,000", k.txt_mab_adi.getText());
        assertEquals("5", k.txt_ted_ghan.getText());
        assertEquals("125,000,000", k.txt_mab_ghan.getText());
        assertEquals("11,250,000", k.txt_ava_ghan.getText());
        // Sold in all 14+5=19, which leaves 80−19=61 of the purchase.
        assertEquals("19", k.txt_ted_jam.getText());
        assertEquals("61", k.txt_ted_mand.getText());
        // the ordinary invoices, listed from this file only
        mouse(k.butt_adi);
        // The question is answered with the no button here and with the yes button in the next
        // test, which brings in another file.
        Window q = Program.waitFor(x -> x instanceof date_tools.if_chap);
        Program.click(find(q, AbstractButton.class, "خیر"));
        show_kholase_forosh list = (show_kholase_forosh) Program.waitFor(x -> x instanceof show_kholase_forosh);
        // The two ordinary invoices, 11 and 13, with the same totals as the form.
        assertEquals(2, list.queryDataSet1.rowCount());
        assertEquals("14", list.jbl6.getText());
        assertEquals("280,000,000", list.jbl7.getText());
        // F8 prints the list; with no printer here the user is told so
        Program.key(list.jdbTable1, KeyEvent.VK_F8);
        assertEquals("No default printer is configured.", message());
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == list);
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == k);
    }

    @Test
    @Order(3)
    void the_legal_sales_of_the_goods_in_another_file_join_the_figures_and_the_list() throws Exception {
        // The name of the database for file 28, which the next lines fill and register.
        String other = Program.database(28);
        // A direct JDBC connection with the program's credentials; it is closed by
        // try-with-resources once the one sale of 6 pieces on taf 36 is in.
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mysql://localhost:3306/" + other, Program.user, Program.pass)) {
            c.createStatement().execute("insert into forosh(factno,factdate,saheb_nam,kala_hes,tedad,fi,mablagh,avarez,tot_ted,tasv) values"
                    + " (5,'1403/06/09','Buyer C','2100-1   -36  ',6,25000000,150000000,13500000,6,'x')");
        }
        // File 28 is listed in parvandeh.sherk_nam only while this test runs; finally removes it,
        // even on failure, so later tests do not see it.
        pub_var.stmt_root.execute("insert into parvandeh.sherk_nam(code,name) values (28,'other file')");
        try {
            kharid_kha k = open();
            Program.edt(() -> k.vfactno.setText("1"));
            Program.key(k.vfactno, KeyEvent.VK_ENTER);
            until(() -> k.san_date_table == 3);
            mouse(k.butt_ghan);
            Window q = Program.waitFor(x -> x instanceof date_tools.if_chap);
            Program.click(find(q, AbstractButton.class, "بله"));
            Window files = Program.waitFor(x -> x instanceof date_tools.def_bongah_liste);
            // the list selects its first row when activated: choose after that
            for (int i = 0; i < 50 && !files.isActive(); i++) Thread.sleep(100);
            Program.edt(() -> {});
            com.borland.dbswing.JdbTable t = find(files, com.borland.dbswing.JdbTable.class, null);
            // Row 1 is the second entry of the file list.
            Program.edt(() -> t.changeSelection(1, 0, false, false));
            Program.key(t, KeyEvent.VK_ENTER);
            show_kholase_forosh list = (show_kholase_forosh) Program.waitFor(x -> x instanceof show_kholase_forosh);
            // Legal sales are now 5+6=11 pieces and 125,000,000+150,000,000=275,000,000, and the
            // total sold is 14+11=25.
            assertEquals("11", k.txt_ted_ghan.getText());
            assertEquals("275,000,000", k.txt_mab_ghan.getText());
            assertEquals("25", k.txt_ted_jam.getText());
            // Invoice 12 from this file and invoice 5 from file 28.
            assertEquals(2, list.queryDataSet1.rowCount());
            Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
            Program.waitGone(x -> x == list);
            Program.edt(k::dispose);
        } finally {
            pub_var.stmt_root.execute("delete from parvandeh.sherk_nam where code=28");
        }
    }

    @Test
    @Order(4)
    void the_profit_lines_follow_the_group_rates_and_their_button_issues_the_calculation_voucher() throws Exception {
        // Group 1 gets rates of 2 and 1 percent with their reserve accounts, which the next line
        // creates.
        sql("update goroh_kala set dar_khadamat=2, dar_sod_amal=1, sarfal_khadamat='6000-1   -1   ', sarfasl_sod_amal='6000-1   -2   '");
        sql("insert into hesab(kol,moin,taf,name) values (6000,0,0,'ذخایر'),(6000,1,0,'ذخیره'),(6000,1,1,'خدمات'),(6000,1,2,'عملکرد')");
        kharid_kha k = open();
        Program.edt(() -> k.vfactno.setText("1"));
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        until(() -> k.san_date_table == 3);
        mouse(k.jb_amar);
        // the report names the data its due dates lack: no payment to the clearing agent of either
        // part, no order registration, no settled sale with a due date
        for (String m : new String[] {"ترخیص کار با کد   1   -1   -4000    دارای اطلاعات نمیباشد",
                "ترخیص کار با کد   1   -1   -4000    دارای اطلاعات نمیباشد", "تاریخ ا.لین  پرداخت به ترخیص کار وجود ندارد",
                "کمترین تاریخ ثبت سفارش وجود ندارد", "اشکال اول :  فاکتور فروش معادل یافت نمیگردد",
                "فاکتور فروش مربوطه دارای مشکل کد کالا یا مشکل عدم تسویه صحیح  فاکتور  میباشد"})
            assertEquals(m, message());
        // String.valueOf keeps a dialog with a null title from throwing inside the predicate.
        Window profit = Program.waitFor(x -> x instanceof javax.swing.JDialog && String.valueOf(((javax.swing.JDialog) x).getTitle()).startsWith("Tarkhis"));
        assertEquals("1,360,000,000", k.jtf_1.getText());
        assertEquals("1,360,000,000", k.jtf_jam_khar.getText());
        // Two percent of 1,360,000,000 is 27,200,000; one percent, below, is 13,600,000.
        assertEquals("27,200,000", k.jtf_14.getText());
        assertEquals("13,600,000", k.jtf_amalkard.getText());
        mouse(k.issu_sanad_mohasebat);
        String done = message();
        String sn = one("select sanadno from asnad where hesabno='6000-1   -1   '");
        // The message carries the number of the new voucher, which is read back from the line on
        // 6000-1-1.
        assertEquals("سند شماره(" + sn + ")ثبت گردید", done);
        assertEquals("\u00a0سند محاسباتی = " + sn + " ", k.san_mix_mohasebe.getText());
        assertEquals("27200000.000", one("select mab_bes from asnad where sanadno=" + sn + " and hesabno='6000-1   -1   '"));
        assertEquals("27200000.000", one("select mab_bed from asnad where sanadno=" + sn + " and hesabno='2100-1   -14  '"));
        assertEquals("13600000.000", one("select mab_bed from asnad where sanadno=" + sn + " and hesabno='2100-1   -17  '"));
        assertEquals("4", one("select count(*) from asnad where sanadno=" + sn));
        // issued once: the voucher now on the goods' accounts stops a second one
        mouse(k.issu_sanad_mohasebat);
        // The second try gives two identical messages and then a refusal, with no new voucher.
        assertEquals(" سند " + sn + "  را باید حذف نمائید", message());
        assertEquals(" سند " + sn + "  را باید حذف نمائید", message());
        assertEquals("به علت وجود سند محاسباتی ، امکان صدور سند جدید وجود ندارد", message());
        Program.edt(profit::dispose);
        // the due-date workings go to <invoice no>.txt beside the program
        assertTrue(java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get("1.txt")));
        Program.key(k.vfactno, KeyEvent.VK_ESCAPE);
        Program.waitGone(x -> x == k);
    }

    @Test
    @Order(5)
    void the_checks_a_purchase_passes_before_it_is_saved() throws Exception {
        // goods whose account has no goods group are sent back to the number
        sql("update hesab set goroh_kala=0 where kol=2100 and moin=1 and taf=0");
        kharid_kha k = open();
        Program.edt(() -> k.vfactno.setText("1"));
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        assertEquals(" در منوی تعاریف -  در بخش تعریف اسامی کالاهای وارداتی  -  گروه کالا مشخص نشده ", message());
        // The form goes back to stage 1, the number field.
        until(() -> k.san_date_table == 1);
        sql("update hesab set goroh_kala=1 where kol=2100 and moin=1 and taf=0");
        Program.key(k.vfactno, KeyEvent.VK_ENTER);
        until(() -> k.san_date_table == 3);
        // a line's goods code must exist and be one of the goods' lines (35 on)
        javax.swing.JTextField hes = (javax.swing.JTextField) ((javax.swing.DefaultCellEditor) k.col_kala_hes.getCellEditor()).getComponent();
        Program.edt(() -> hes.setText("2100-9-40"));
        // press is used because the table is not editing this cell, so a real key would not reach
        // the editor.
        press(hes, KeyEvent.VK_ENTER);
        assertEquals("کد معین اشتباه میباشد2100-9-40", message());
        assertEquals("این کد موجود نمیباشد", message());
        Program.edt(() -> hes.setText("2100-1-2"));
        press(hes, KeyEvent.VK_ENTER);
        // 2100-1-2 exists but lies below 35, so it is refused with this message; the row still
        // holds the code, padded to four-character parts.
        assertEquals("کد کالا از عدد 35  شروع میشود ", message());
        assertEquals("2100-1   -2   ", k.queryDataSet1.getString("kala_hes"));
        Program.edt(() -> hes.setText("2100-1-35"));
        press(hes, KeyEvent.VK_ENTER);
        // 2100-1-35 is a valid goods line, and its name, Tyre A, fills the row.
        until(() -> "Tyre A".equals(k.queryDataSet1.getString("kala_nam")));
        // a user whose rights stop at editing cannot save
        pub_var.limit = 2;
        pub_var.sub_limit = 4;
        Program.key(k.jdbTable1, KeyEvent.VK_F5);
        assertEquals("امکان پذیر نیست", message());
        pub_var.limit = 0;
        Program.edt(k::dispose);
        assertEquals("2100-1   -35  ,2100-1   -36   80.000", one("select concat(group_concat(kala_hes order by kala_hes),' ',sum(tedad)) from kharid_kha where factno=1"));
    }

    @Test
    @Order(7)
    void a_date_typed_again_after_a_whole_one_is_taken_day_first() throws Exception {
        kharid_kha k = open();
        Program.edt(() -> k.vfactdate.setText("1403/05/10"));
        Program.key(k.vfactdate, KeyEvent.VK_ENTER);
        // A single digit typed after a whole date is accepted into the field.
        Program.edt(() -> k.vfactdate.setText("5"));
        Program.key(k.vfactdate, KeyEvent.VK_ENTER);
        Program.edt(() -> {});
        // The field then reads /05; the empty edt call above waits until the Enter has been
        // handled.
        assertEquals("/05", k.vfactdate.getText());
        Program.edt(k::dispose);
    }
}
