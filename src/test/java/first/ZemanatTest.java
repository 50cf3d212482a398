/*
 * Works the guarantee screens of the started program in @Order sequence over one shared database.
 * The register adds guarantees Z-100 and Z-200, the voucher items post them and record each
 * voucher's number on the guarantee, and the last tests check what the form refuses. form fills
 * the entry form, post opens a voucher screen, ticks rows and posts them, and posted takes the
 * resulting message and waits for the screen to close. sanad and zemanat read a voucher's totals
 * and a guarantee's state and voucher numbers, each joined with '|'. Voucher numbers 1 to 6 follow
 * from the order in which the tests post, so reordering the tests changes every expected number.
 */
package first;

import static first.Program.message;
import static first.Program.one;
import static first.Program.sql;
import static first.PersonelTest.window;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * The guarantee menu (ضمانت نامه): the register with its form, and the six vouchers that move a
 * guarantee through its states, each opened from its menu item on the started program.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ZemanatTest {

    /**
     * The main frame from Program.start, whose menu items zem1 to zem7 the tests click.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        // The program is started once for all tests of the class.
        main = Program.start();
        // The four accounts the form uses: bank 11-2, goods 15-1, clearance 16-1 and guarantee
        // 17-1, each under its kol heading.
        sql("insert into hesab (kol,moin,taf,name) values (11,0,0,'بانک'),(11,2,0,'بانک ملی'),(15,0,0,'کالا'),"
            + "(15,1,0,'کالای الف'),(16,0,0,'ترخیص'),(16,1,0,'ترخیص کار'),(17,0,0,'ضمانت'),(17,1,0,'ضمانت نامه ها')");
        // The program's current day, read from pub_var by the screens.
        pub_var.date_roz = "1403/05/20";
    }

    /**
     * A guarantee typed into the register's form: due date and the four accounts with Enter, then
     * its number and amounts (mablagh, mab_pish, karmozd, tambr, safte, mab_tasv, mab_jarime), F2.
     */
    static zemanat_dar_upd form(zemanat_dar list, String date, String no, String... mab) throws Exception {
        // Insert on the register's grid opens the entry form.
        Program.key(list.jdbTable1, KeyEvent.VK_INSERT);
        zemanat_dar_upd u = window(zemanat_dar_upd.class);
        // The text is set first and Enter is then sent, so that the field's own Enter handling
        // runs as it would after typing.
        Program.edt(() -> u.txt_wrtd.setText(date));
        Program.key(u.txt_wrtd, KeyEvent.VK_ENTER);
        String[] cod = {"11-2-0", "15-1-0", "16-1-0", "17-1-0"};
        JTextField[] f = {u.txt_bank_code, u.txt_kala_code, u.txt_tarkhis_code, u.txt_zem_code};
        // Each code field gets its code followed by Enter, in the order bank, goods, clearance,
        // guarantee.
        for (int i = 0; i < f.length; i++) {
            JTextField t = f[i];
            String c = cod[i];
            Program.edt(() -> t.setText(c));
            Program.key(t, KeyEvent.VK_ENTER);
        }
        JTextField[] m = {u.txt_mablagh, u.txt_mab_pish, u.txt_karmozd, u.txt_tambr, u.txt_safte, u.txt_mab_tasv, u.txt_mab_jarime};
        // Fewer than seven amounts fill only the first fields and leave the rest as the form shows
        // them; for example, Z-200 passes four, so safte, mab_tasv and mab_jarime keep their shown
        // values. The form is not saved here: the caller presses F2 in whichever field it chooses.
        Program.edt(() -> {
            u.txt_zem_no.setText(no);
            for (int i = 0; i < mab.length; i++) m[i].setText(mab[i]);
        });
        return u;
    }

    /** Opens the voucher item, ticks the listed rows at the given places, posts with Esc. */
    static sabt_sanad_zemanat post(AbstractButton item, int listed, int... tick) throws Exception {
        Program.click(item);
        sabt_sanad_zemanat s = window(sabt_sanad_zemanat.class);
        // listed is the number of guarantees the screen offers for this voucher.
        assertEquals(listed, s.queryDataSet1.rowCount());
        for (int r : tick) {
            // Row positions count from 0; the row is made current and Insert then ticks it.
            Program.edt(() -> s.queryDataSet1.goToRow(r));
            Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        }
        // Esc posts the ticked rows.
        Program.key(s.jdbTable1, KeyEvent.VK_ESCAPE);
        return s;
    }

    /** The posted voucher's message, once its screen has saved and closed. */
    static String posted(sabt_sanad_zemanat s) throws Exception {
        // The message is read before waiting for the screen to close.
        String m = message();
        Program.waitGone(w -> w == s);
        return m;
    }

    static String sanad(int no) throws Exception {
        // Line count, total debit and total credit of a voucher; a balanced voucher has equal
        // totals, for example 2|150000.000|150000.000.
        return one("select concat_ws('|',count(*),sum(mab_bed),sum(mab_bes)) from asnad where sanadno=" + no);
    }

    static String zemanat(String no) throws Exception {
        // State code, then the numbers of the five vouchers the guarantee records, 0 where none
        // has been posted.
        return one("select concat_ws('|',vaziat_cod,sanad_pish,sanad_tam,sanad_haz,sanad_jar,sanad_tas) from zemanat where zem_no='" + no + "'");
    }

    @Test
    @Order(1)
    void zem1_adds_two_guarantees_and_edits_the_renewal_of_one() throws Exception {
        Program.click(main.zem1);
        zemanat_dar list = window(zemanat_dar.class);
        // An amount typed with separators, 10,000,000, is stored as 10000000.000.
        zemanat_dar_upd u = form(list, "1403/08/30", "Z-100", "10,000,000", "2000000", "50000", "10000", "5000", "8000000", "300000");
        Program.key(u.txt_mab_jarime, KeyEvent.VK_F2);
        Program.waitGone(w -> w == u);
        // A blank commission is stored as 0.000, as the check on Z-200 shows.
        zemanat_dar_upd u2 = form(list, "1403/09/15", "Z-200", "5000000", "1000000", " ", "5000");
        Program.key(u2.txt_mab_pish, KeyEvent.VK_F2);
        Program.waitGone(w -> w == u2);
        // The first row is Z-100, and F2 opens it in the form for editing.
        Program.edt(list.queryDataSet1::first);
        Program.key(list.jdbTable1, KeyEvent.VK_F2);
        zemanat_dar_upd e = window(zemanat_dar_upd.class);
        assertEquals("Z-100", e.txt_zem_no.getText());
        assertEquals("10,000,000", e.txt_mablagh.getText().trim());
        Program.edt(() -> e.txt_tarykh1.setText("1403/09/01"));
        Program.key(e.txt_tarykh1, KeyEvent.VK_ENTER);
        Program.edt(() -> e.txt_mab1.setText("150000"));
        Program.key(e.txt_mab1, KeyEvent.VK_F2);
        Program.waitGone(w -> w == e);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        // Z-100 has row number 1, state 1, the renewal date and amount of the edit, the bank's
        // padded code, the names of the four accounts and its seven amounts.
        assertEquals("1|1|ثبت/سندنخورده|1403/08/30|1403/09/01|150000.000|11  -2   -0   |بانک ملی|کالای الف|ترخیص کار|ضمانت نامه ها"
                     + "|10000000.000|2000000.000|50000.000|10000.000|5000.000|8000000.000|300000.000",
                     one("select concat_ws('|',radif,vaziat_cod,vaziat,sarresid,tarykh1,mab1,bank_code,bank_name,kala_name,"
                         + "tarkhis_name,zem_name,mablagh,mab_pish,karmozd,tambr,safte,mab_tasv,mab_jarime) from zemanat where zem_no='Z-100'"));
        assertEquals("2|0.000|5000.000|0.000|0.000", one("select concat_ws('|',radif,karmozd,tambr,mab_tasv,mab1) from zemanat where zem_no='Z-200'"));
        // The counter in shomareh has counted the two guarantees.
        assertEquals("2", one("select zemanat from shomareh"));
    }

    @Test
    @Order(2)
    void zem2_to_zem5_issue_renew_cost_and_fine_post_balanced_and_record_their_numbers() throws Exception {
        // zem2 lists both guarantees and posts both, as voucher 1 with 8 lines whose debits and
        // credits are each 18000000; each guarantee moves to state 2 with sanad_pish 1.
        assertEquals("سند شماره(1)ثبت گردید", posted(post(main.zem2, 2, 0, 1)));
        assertEquals("8|18000000.000|18000000.000", sanad(1));
        assertEquals("2|1|0|0|0|0", zemanat("Z-100"));
        assertEquals("2|1|0|0|0|0", zemanat("Z-200"));

        // Voucher 2 carries Z-100's renewal amount, 150000, dated by its renewal date.
        assertEquals("سند شماره(2)ثبت گردید", posted(post(main.zem3, 2, 0)));
        assertEquals("2|150000.000|150000.000", sanad(2));
        assertEquals("1403/09/01", one("select min(tarykh) from asnad where sanadno=2"));

        assertEquals("سند شماره(3)ثبت گردید", posted(post(main.zem4, 2, 0)));
        assertEquals("4|130000.000|130000.000", sanad(3));

        // Voucher 4 carries Z-100's fine, the 300000 in mab_jarime.
        assertEquals("سند شماره(4)ثبت گردید", posted(post(main.zem5, 2, 0)));
        assertEquals("2|300000.000|300000.000", sanad(4));
        // Vouchers 2, 3 and 4 fill sanad_tam, sanad_haz and sanad_jar of Z-100 in that order.
        assertEquals("2|1|2|3|4|0", zemanat("Z-100"));
        assertEquals("0", one("select count(*) from zemanat where trim(tagir)<>''"));
    }

    @Test
    @Order(3)
    void a_guarantee_is_not_listed_again_for_a_voucher_it_has_and_nothing_ticked_posts_nothing() throws Exception {
        // Both guarantees already have the zem2 voucher, so none is listed, and Esc with nothing
        // ticked closes the screen with no voucher.
        sabt_sanad_zemanat s = post(main.zem2, 0);
        Program.waitGone(w -> w == s);
        // Each of these lists only Z-200, which has none of their vouchers yet.
        for (AbstractButton item : new AbstractButton[] {main.zem3, main.zem4, main.zem5}) {
            sabt_sanad_zemanat t = post(item, 1);
            assertEquals("Z-200", t.queryDataSet1.getString("zem_no").trim());
            Program.waitGone(w -> w == t);
        }
        // No voucher after 4 was written.
        assertEquals("4", one("select max(sanadno) from asnad"));
    }

    @Test
    @Order(4)
    void zem6_settles_one_guarantee_and_zem7_cancels_the_other() throws Exception {
        // Settlement takes only a guarantee with its settlement amount: Z-200 has none.
        Program.click(main.zem6);
        sabt_sanad_zemanat s = window(sabt_sanad_zemanat.class);
        assertEquals(2, s.queryDataSet1.rowCount());
        // Row 1 is Z-200, which is refused because it has no settlement amount.
        Program.edt(() -> s.queryDataSet1.goToRow(1));
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        assertEquals("مبلغ تسویه خالی میباشد", message());
        Program.edt(s.queryDataSet1::first);
        Program.key(s.jdbTable1, KeyEvent.VK_INSERT);
        Program.key(s.jdbTable1, KeyEvent.VK_ESCAPE);
        assertEquals("سند شماره(5)ثبت گردید", posted(s));
        // Voucher 5 settles Z-100 with 3 lines that balance at its mablagh of 10000000, and sets
        // state 3 and sanad_tas 5.
        assertEquals("3|10000000.000|10000000.000", sanad(5));
        assertEquals("3|1|2|3|4|5", zemanat("Z-100"));

        // Only Z-200 is offered for cancelling; its voucher 6 records in sanad_tas and sets state
        // 4.
        assertEquals("سند شماره(6)ثبت گردید", posted(post(main.zem7, 1, 0)));
        assertEquals("4|6000000.000|6000000.000", sanad(6));
        assertEquals("4|1|0|0|0|6", zemanat("Z-200"));
        assertEquals("ابطال گرديد", one("select vaziat from zemanat where zem_no='Z-200'"));
    }

    @Test
    @Order(5)
    void the_form_refuses_a_guarantee_without_its_number_and_esc_adds_nothing() throws Exception {
        Program.click(main.zem1);
        zemanat_dar list = window(zemanat_dar.class);
        // A blank number and only a mablagh make the form refuse the save.
        zemanat_dar_upd u = form(list, "1403/10/01", " ", "7000000");
        Program.key(u.txt_mablagh, KeyEvent.VK_F2);
        assertEquals("تمامی اقلام پر نمیباشند", message());
        // The commission field, not typed into, still shows 0.
        assertEquals("0", u.txt_karmozd.getText());
        Program.key(u.txt_mablagh, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == u);
        Program.edt(() -> { });
        // The register still lists only the two guarantees.
        assertEquals(2, list.queryDataSet1.rowCount());
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        assertEquals("2", one("select count(*) from zemanat"));
        // The counter is unchanged, so the refused add took no number.
        assertEquals("2", one("select zemanat from shomareh"));
    }

    @Test
    @Order(6)
    void an_edit_whose_amount_is_no_number_changes_nothing() throws Exception {
        Program.click(main.zem1);
        zemanat_dar list = window(zemanat_dar.class);
        Program.edt(list.queryDataSet1::first);
        Program.key(list.jdbTable1, KeyEvent.VK_F2);
        zemanat_dar_upd e = window(zemanat_dar_upd.class);
        // A new number together with a commission that is not a number.
        Program.edt(() -> {
            e.txt_zem_no.setText("Z-900");
            e.txt_karmozd.setText("abc");
        });
        Program.key(e.txt_zem_no, KeyEvent.VK_F2);
        // The message is dismissed without checking its text.
        message();
        Program.waitGone(w -> w == e);
        // Opening the first row again shows the old number, so the edit was not saved.
        Program.key(list.jdbTable1, KeyEvent.VK_F2);
        zemanat_dar_upd e2 = window(zemanat_dar_upd.class);
        assertEquals("Z-100", e2.txt_zem_no.getText());
        Program.key(e2.txt_zem_no, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == e2);
        Program.key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        Program.waitGone(w -> w == list);
        assertEquals("0", one("select count(*) from zemanat where zem_no='Z-900'"));
    }
}
