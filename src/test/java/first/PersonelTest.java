/*
 * These tests drive the payroll screens of the running program through Swing, typing into fields
 * and pressing keys, and then check the database rows the screens leave. Setup adds accounts, two
 * work groups and the payroll expense account, and fixes the working date. The tests run in @Order
 * and share database state: later tests use group 3, the two rows of month 5, voucher 1 and the
 * month 6 row made earlier. Tests that change pub_var.date_roz set it back to 1403/05/20 at their
 * end. Each test gets 90 seconds on a separate thread.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.all;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.get_roze_hozor;
import teltevia.chap_fish_hogog;
import variables.pub_var;

/**
 * The payroll menu (پرسنلی): work groups, the month's attendance, the payroll voucher, payslips and
 * the working-day check, each opened from its menu item on the started program.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PersonelTest {

    /**
     * The frame returned by Program.start, kept for all tests so each can click its menu items.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        // The program is started first; the inserts below then give the persons, expense account
        // and groups that the tests type in.
        main = Program.start();
        // Accounts 31-1-1 (علی) and 31-1-2 (رضا) are the two persons used throughout; 81-1-0 is
        // the account the payroll voucher charges.
        sql("insert into hesab (kol,moin,taf,name) values (31,0,0,'حقوق'),(31,1,0,'کارکنان'),(31,1,1,'علی'),"
            + "(31,1,2,'رضا'),(81,0,0,'هزینه'),(81,1,0,'هزینه حقوق')");
        // Groups 1 and 2 hold the rates the totals are priced from; per4 later reads a base_income
        // of 5000000 for group 1 and 4000000 for group 2.
        sql("insert into goroh values (1,'کارمند',5000000,8,800,600,600,70000,100000,1200,1000,50000,10),"
            + "(2,'کارگر',4000000,8,600,400,400,60000,80000,900,700,40000,0)");
        // Account codes are stored padded to fixed-width parts, as the voucher test shows when it
        // matches this same string.
        sql("update parameters set hazine_hogog='81  -1   -0   '");
        // The frame rereads its parameters on the event thread so the new expense account takes
        // effect.
        Program.edt(main::read_parameter);
        // The screens use this date; any test that changes it restores this value.
        pub_var.date_roz = "1403/05/20";
    }

    /** The year and month prompt the item opens first, answered with Enter. */
    static void sal_mah(AbstractButton item, String sal, String mah) throws Exception {
        // The month may be given as "05" or "5"; both forms are used below.
        Program.click(item);
        Window d = Program.waitFor(w -> w instanceof date_tools.get_sal_mah);
        // The first two text fields of the dialog are taken as year and month, in that order.
        List<JTextField> f = all((Container) d, JTextField.class);
        Program.edt(() -> {
            f.get(0).setText(sal);
            f.get(1).setText(mah);
        });
        Program.key(f.get(1), KeyEvent.VK_ENTER);
    }

    @SuppressWarnings("unchecked")
    static <T extends Window> T window(Class<T> k) throws Exception {
        // Blocks until a window of the class opens; the cast holds because only instances of k
        // match.
        T w = (T) Program.waitFor(k::isInstance);
        // the screens reselect their row when activated: act after that
        for (int i = 0; i < 50 && !w.isActive(); i++) Thread.sleep(100);
        // An empty task on the event thread returns only after the events queued before it,
        // including the reselect, have run.
        Program.edt(() -> {});
        return w;
    }

    /** One attendance row typed into the new-row form: group, account, then the hours and days. */
    static void vorod(def_personel_vorod list, String gor, String hes, String... v) throws Exception {
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        def_personel_vorod_new f = window(def_personel_vorod_new.class);
        Program.edt(() -> f.txt_goroh_cod.setText(gor));
        // Enter after each code lets the form take it in before the next field is filled.
        Program.key(f.txt_goroh_cod, KeyEvent.VK_ENTER);
        Program.edt(() -> f.txt_saheb_cod.setText(hes));
        Program.key(f.txt_saheb_cod, KeyEvent.VK_ENTER);
        JTextField[] t = {f.txt_takhir, f.txt_kasr_kar, f.txt_ezaf_kar, f.txt_gheibat, f.txt_mamoryat, f.txt_padash};
        Program.edt(() -> {
            for (int i = 0; i < v.length; i++) t[i].setText(v[i]);
        });
        // F2 on the last field saves the row; the helper returns only once the form has closed.
        Program.key(f.txt_padash, KeyEvent.VK_F2);
        Program.waitGone(w -> w == f);
    }

    @Test
    @Order(1)
    void per3_adds_a_work_group_cell_by_cell() throws Exception {
        Program.click(main.per3);
        def_gor g = window(def_gor.class);
        // Ins starts the name of the new row; each Enter moves to the next cell, which the next key
        // opens for editing. A table edits on a key only while it has the focus.
        for (int i = 0; i < 100 && !g.jtable.hasFocus(); i++) {
            Program.edt(g.jtable::requestFocus);
            Thread.sleep(50);
        }
        Program.key(g.jtable, KeyEvent.VK_INSERT);
        // The twelve values go to the cells in the order the assertion reads them back: name, day
        // length, the rates, base income and the allowances.
        String[] v = {"مدیر", "8", "900", "900", "1500", "1000", "1200", "9000000", "200000", "60000", "80000", "5"};
        for (int i = 0; i < v.length; i++) {
            // The first value goes straight into the editor Insert opened; each later cell is
            // opened with F2.
            if (i > 0) Program.key(g.jtable, KeyEvent.VK_F2);
            String x = v[i];
            Program.edt(() -> {
                JTextField ed = (JTextField) g.jtable.getEditorComponent();
                ed.setText(x);
                // Enter commits the cell and moves to the next one.
                Program.key(ed, KeyEvent.VK_ENTER);
            });
            // Lets the move to the next cell finish before F2 is sent to it.
            Program.edt(() -> { });
        }
        Program.key(g.jtable, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == g);
        // Code 3 because setup already made groups 1 and 2; base_income comes back with three
        // decimals.
        assertEquals("مدیر|8|900|900|1500|1000|1200|9000000.000|200000|60000|80000|5",
                     one("select concat_ws('|',name,day_long,jar_takhir,jar_kasr,mozd_ezaf,jar_gheibat,mozd_mamor,"
                         + "base_income,maskan,olad,khar_bar,sayer) from goroh where code=3"));
    }

    @Test
    @Order(2)
    void per1_adds_the_months_attendance_of_two_people_and_edits_one() throws Exception {
        sal_mah(main.per1, "1403", "05");
        def_personel_vorod list = window(def_personel_vorod.class);
        vorod(list, "1", "31-1-1", "2.30", "1", "3.15", "1.5", "2", "22");
        vorod(list, "2", "31-1-2", "0", "0", "1", "0", "0", "100000");
        // Both new rows are in the month's list before any edit.
        assertEquals(2, list.queryDataSet1.rowCount());
        // The first row is علی, as the name in the edit form confirms.
        Program.edt(list.queryDataSet1::first);
        Program.key(list.jdbTable1, KeyEvent.VK_F2);
        def_personel_vorod_upd u = window(def_personel_vorod_upd.class);
        assertEquals("علی", u.txt_saheb_nam.getText());
        // Only the reward is changed; the total must be recomputed from it on save.
        Program.edt(() -> u.txt_padash.setText("200000"));
        Program.key(u.txt_padash, KeyEvent.VK_F2);
        Program.waitGone(w -> w == u);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        // Ali: 1,200 overtime pay and 2,000 mission pay less 1,500 + 600 + 1,300 of fines, the
        // group's 5,220,010 of fixed pay and 200,000 reward.
        assertEquals(5422510, Double.parseDouble(one("select jam from personel where hes_name='علی' and sal=1403 and mah=5")), 1);
        // The stored delay drops its trailing zero (2.30 becomes 2.3) and the account is kept in
        // its padded form.
        assertEquals("1|31  -1   -1   |2.3|3.15|1.5|2", one("select concat_ws('|',code_gor,hes_code,takhir,ezaf_kar,gheibat,mamoryat) from personel where hes_name='علی'"));
        // رضا's total is checked with the same tolerance of 1.
        assertEquals(4280900, Double.parseDouble(one("select jam from personel where hes_name='رضا' and sal=1403 and mah=5")), 1);
    }

    @Test
    @Order(2)
    void the_minutes_of_a_rate_60_does_not_divide_are_priced_in_a_new_and_an_edited_row() throws Exception {
        // Month 7 keeps this test off the month 5 rows the later voucher test counts.
        pub_var.date_roz = "1403/07/20";
        sal_mah(main.per1, "1403", "07");
        def_personel_vorod list = window(def_personel_vorod.class);
        // group 2 fines 400 an hour of delay and of shortfall: 30 and 45 minutes cost 200 and 300
        vorod(list, "2", "31-1-2", "0.30", "0.45", "0", "0", "0", "0");
        // The total is read from the list's current row, the one just added.
        assertEquals(4179500, list.queryDataSet1.getBigDecimal("jam").doubleValue(), 1);
        Program.key(list.jdbTable1, KeyEvent.VK_F2);
        def_personel_vorod_upd u = window(def_personel_vorod_upd.class);
        // A reward of 1000 on edit must raise the total by exactly that: 4179500 + 1000 = 4180500.
        Program.edt(() -> u.txt_padash.setText("1000"));
        Program.key(u.txt_padash, KeyEvent.VK_F2);
        Program.waitGone(w -> w == u);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        assertEquals(4180500, Double.parseDouble(one("select jam from personel where sal=1403 and mah=7")), 1);
        pub_var.date_roz = "1403/05/20";
    }

    @Test
    @Order(3)
    void per2_posts_the_months_payroll_voucher_balanced_on_their_figures() throws Exception {
        // Month "5" without a leading zero must find the rows entered as "05".
        sal_mah(main.per2, "1403", "5");
        sabt_sanad_hogog s = window(sabt_sanad_hogog.class);
        assertEquals(2, s.queryDataSet1.rowCount());
        Program.edt(s.queryDataSet1::first);
        // One Insert per row, starting from the first, marks both rows of the month for the
        // voucher.
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        // Escape posts the voucher and reports its number.
        Program.key(s.jdbTable1, KeyEvent.VK_ESCAPE);
        assertEquals("سند شماره(1)ثبت گردید", message());
        Program.waitGone(w -> w == s);
        // Four lines balance at 9703410, the two totals 5422510 + 4280900.
        assertEquals("4|9703410.000|9703410.000", one("select concat_ws('|',count(*),sum(mab_bed),sum(mab_bes)) from asnad where sanadno=1"));
        // Two of the four lines go to the payroll expense account set in setup.
        assertEquals("2", one("select count(*) from asnad where sanadno=1 and hesabno='81  -1   -0   '"));
        // Both month 5 rows are stamped with voucher 1.
        assertEquals("2", one("select count(*) from personel where sanadno=1 and sal=1403 and mah=5"));
    }

    @Test
    @Order(4)
    void per4_sends_the_ticked_rows_of_the_month_to_the_payslip_print() throws Exception {
        // A month 6 row for علی, which the month 5 list must leave out; the later month 6 test
        // also uses it.
        sql("insert into personel (code_gor,hes_code,hes_name,sal,mah,jam) values (1,'31  -1   -1   ','علی',1403,6,1000)");
        sal_mah(main.per4, "1403", "5");
        select_fish_hogog s = window(select_fish_hogog.class);
        assertEquals(2, s.queryDataSet1.rowCount());
        Program.edt(s.queryDataSet1::first);
        // Only the first row is ticked before Escape sends the print.
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        Program.key(s.jdbTable1, KeyEvent.VK_ESCAPE);
        assertEquals("No default printer is configured.", message());
        Program.waitGone(w -> w == s);
        // With no printer chap_fish_hogog tells the user so, and the tick it selects by stays on
        // the month's first row only.
        assertEquals("علی", one("select group_concat(hes_name) from personel where tike='" + pub_var.tick + "'"));
        // The month 6 row of the same person is not ticked.
        assertEquals("5", one("select mah from personel where tike='" + pub_var.tick + "'"));
    }

    @Test
    @Order(5)
    void a_payslip_page_the_print_system_asks_for_once_is_drawn() throws Exception {
        // A one-slot array lets the thread hand the built object back.
        chap_fish_hogog[] c = new chap_fish_hogog[1];
        // Built off the test thread, since the constructor shows the no-printer message and does
        // not return until it is answered.
        Thread t = new Thread(() -> c[0] = new chap_fish_hogog(null, "", true, "1403", "5"));
        t.start();
        assertEquals("No default printer is configured.", message());
        // After join the field write is visible here.
        t.join();
        BufferedImage img = new BufferedImage(850, 850, BufferedImage.TYPE_INT_RGB);
        // Page 0 is drawn onto an 850 × 850 image so a pixel can be checked.
        c[0].print(img.createGraphics(), new PageFormat(), 0);
        assertEquals(Color.yellow.getRGB(), img.getRGB(372, 167));    // the heading band
    }

    @Test
    @Order(5)
    void per5_shows_the_working_day_of_its_date() throws Exception {
        pub_var.date_roz = "1400/11/20";
        Program.click(main.per5);
        // Date 1400/11/20 gives working day 9 and the kind Adi.
        assertEquals(" roz = 9   Adi", message());
        pub_var.date_roz = "1403/05/20";
    }

    @Test
    @Order(6)
    void a_day_of_the_holiday_list_is_tatil_and_a_day_of_another_month_is_0() {
        pub_var.date_roz = "1400/11/20";
        // Day 8 gives 8 with noe_roz 0 and day 9 gives 9 with noe_roz 1; a date of month 10 gives
        // 0.
        assertEquals(8, new get_roze_hozor().get_roze_adi("1400-11-08", "08:00:00"));
        assertEquals(0, pub_var.noe_roz);
        assertEquals(9, new get_roze_hozor().get_roze_adi("1400-11-09", "08:00:00"));
        assertEquals(1, pub_var.noe_roz);
        assertEquals(0, new get_roze_hozor().get_roze_adi("1400-10-09", "08:00:00"));
        pub_var.date_roz = "1403/12/20";                            // a leap year's month 12 has a 30th
        assertEquals(30, new get_roze_hozor().get_roze_adi("1403-12-30", "08:00:00"));
        pub_var.date_roz = "1403/05/20";
    }

    @Test
    @Order(7)
    void the_list_shows_only_its_month_a_blank_account_is_refused_and_del_deletes() throws Exception {
        sal_mah(main.per1, "1403", "6");
        def_personel_vorod list = window(def_personel_vorod.class);
        // Only the month 6 row added by the per4 test is listed, with its total of 1000.
        assertEquals(1, list.queryDataSet1.rowCount());
        assertEquals(1000, list.queryDataSet1.getBigDecimal("jam").intValue());
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        def_personel_vorod_new f = window(def_personel_vorod_new.class);
        Program.edt(() -> f.txt_goroh_cod.setText("1"));
        // Saving with no account gives the message that not all items are filled.
        Program.key(f.txt_goroh_cod, KeyEvent.VK_F2);
        assertEquals("تمامی اقلام پر نمیباشند", message());
        // Escape closes the form and adds nothing, as the row count after shows.
        Program.key(f.txt_goroh_cod, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == f);
        assertEquals(1, list.queryDataSet1.rowCount());
        // Delete removes the current row from the table and the database.
        Program.key(list.jdbTable1, KeyEvent.VK_DELETE);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        assertEquals("0", one("select count(*) from personel where mah=6"));
        // Month 5's two rows are untouched.
        assertEquals("2", one("select count(*) from personel where mah=5"));
    }

    @Test
    @Order(8)
    void per4_figures_each_payslip_with_the_rates_of_its_own_persons_group() throws Exception {
        List<String> pages = new ArrayList<>();
        // The handler gets the payslip printable and prints pages 0 and 1 itself.
        Program.printer(pr -> {
            for (int n = 0; n < 2; n++) {
                Graphics2D g = new BufferedImage(850, 850, BufferedImage.TYPE_INT_RGB).createGraphics();
                // Each page is printed twice; the name is read after the first call and the rate
                // after the second, so the rate must still belong to that page's person.
                pr.print(g, new PageFormat(), n);
                String name = ((QueryDataSet) AsnadTest.get(pr, "queryDataSet1")).getString("hes_name");
                pr.print(g, new PageFormat(), n);
                pages.add(name + " " + ((QueryDataSet) AsnadTest.get(pr, "qds_parameter")).getBigDecimal("base_income").intValue());
            }
        });
        sal_mah(main.per4, "1403", "5");
        select_fish_hogog s = window(select_fish_hogog.class);
        Program.edt(s.queryDataSet1::first);
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        Program.key(s.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == s);
        // علی is priced at group 1's 5000000 and رضا at group 2's 4000000.
        assertEquals(List.of("علی 5000000", "رضا 4000000"), pages);
    }

    @Test
    @Order(9)
    void the_work_group_list_in_pick_mode_hands_back_the_group_on_the_first_enter() throws Exception {
        def_gor[] pick = new def_gor[1];
        // Made on the event thread; with these arguments it opens in pick mode.
        Program.edt(() -> pick[0] = new def_gor(null, "", true, 1));
        // setVisible runs on its own thread, as it may block until the dialog closes.
        new Thread(() -> pick[0].setVisible(true)).start();
        def_gor g = window(def_gor.class);
        int[] code = new int[1];
        Program.edt(() -> code[0] = g.qds_list.getInt("code"));
        // -1 is never a group code, so a match proves Enter wrote the value.
        pub_var.temp_int = -1;
        Program.key(g.jtable, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == g);
        assertEquals(code[0], pub_var.temp_int);
    }
    @Test
    @Order(10)
    void a_row_whose_delay_cannot_be_read_is_told_and_added_to_the_month_neither_half_nor_whole() throws Exception {
        // Month 9 has no rows, so any row in it would come from this save.
        pub_var.date_roz = "1403/09/20";
        sal_mah(main.per1, "1403", "9");
        def_personel_vorod list = window(def_personel_vorod.class);
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        def_personel_vorod_new f = window(def_personel_vorod_new.class);
        Program.edt(() -> f.txt_goroh_cod.setText("1"));
        Program.key(f.txt_goroh_cod, KeyEvent.VK_ENTER);
        Program.edt(() -> f.txt_saheb_cod.setText("31-1-1"));
        Program.key(f.txt_saheb_cod, KeyEvent.VK_ENTER);
        // A comma in place of the dot cannot be parsed as a number.
        Program.edt(() -> f.txt_takhir.setText("2,30"));
        Program.key(f.txt_padash, KeyEvent.VK_F2);
        // The message is the number parser's own error text.
        assertEquals("For input string: \"2,30\"", message());
        // The form stays open after the failed save.
        assertTrue(f.isShowing());
        assertEquals(0, list.queryDataSet1.rowCount());
        Program.key(f.txt_padash, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == f);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        // Nothing for month 9 reached the database.
        assertEquals("0", one("select count(*) from personel where sal=1403 and mah=9"));
        pub_var.date_roz = "1403/05/20";
    }
}
