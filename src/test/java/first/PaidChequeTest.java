/*
 * Drives the cheque part of the Swing program through its menu items: each test seeds tables with
 * sql, clicks a menu item on the shared main frame, works the dialogs with typed text and key
 * presses, and then checks the rows the dialogs wrote. start runs once: it opens the frame, adds
 * the accounts, sets the pub_var parameters the forms read and installs a printer that records
 * each job. empty runs before each test, clearing the tables the tests touch and turning the
 * cheque-number check back on. The helpers list, ins, issue, vouchers and post chain the usual
 * dialog sequence, waiting for each window to open or close before the next step.
 */
package first;

import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import date_tools.tole;
import variables.pub_var;

/**
 * چک / برات: چکهای پرداختی (bar2: baravat_par with baravat_par_new, baravat_par_upd, daste_cheq),
 * صدور سند پرداختی (bar4_1..bar4_3: sabt_sanad_par), خلاصه وضعيت بانك (bar5: vaziat_hesab, bank_ha),
 * حالت خاص چک (bar6: halate_khas_cheq), from the menu.
 */
@Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PaidChequeTest {

    /**
     * The frame returned by Program.start, shared by every test because JUnit's BeforeAll method
     * is static; every menu click goes through it.
     */
    static frame1 main;
    /**
     * Account codes in the stored form, built once at class load; the SQL checks compare trimmed
     * column values against their trimmed forms.
     */
    static final String BANK = code("13-1-1"), BANK2 = code("13-1-2"), NAZD = code("12-1-1"), PAR = code("21-1"),
        GIR = code("30-1-1"), GIR2 = code("30-1-2");
    /**
     * The Printable of each print job, kept in a CopyOnWriteArrayList so the test thread can poll
     * it while the printer callback adds to it; it is never cleared between tests.
     */
    static final List<Printable> printed = new CopyOnWriteArrayList<>();

    /**
     * Turns a dash-separated code such as "13-1-1" into the form the forms and tables use, through
     * code_pars.standard.
     */
    static String code(String c) {
        return new code_pars().standard(c);
    }

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Each row is kol, moin, taf and name, with zeros marking the group rows; the leaves
        // 13-1-1, 13-1-2, 12-1-1, 30-1-1 and 30-1-2 are BANK, BANK2, NAZD, GIR and GIR2.
        String[][] hesab = {{"13", "0", "0", "بانکها"}, {"13", "1", "0", "حسابهای جاری"}, {"13", "1", "1", "بانک ملت"},
            {"13", "1", "2", "بانک ملی"}, {"12", "0", "0", "چکهای نزد بانک"}, {"12", "1", "0", "چکهای نزد بانک"},
            {"12", "1", "1", "نزد ملت"}, {"12", "1", "2", "نزد ملی"}, {"21", "0", "0", "اسناد پرداختنی"},
            {"21", "1", "0", "اسناد پرداختنی"}, {"30", "0", "0", "فروشندگان"}, {"30", "1", "0", "فروشندگان"},
            {"30", "1", "1", "فروشنده الف"}, {"30", "1", "2", "فروشنده ب"}};
        // The cast passes the row's four strings as the four query parameters rather than as one
        // argument.
        for (String[] h : hesab) sql("insert into hesab (kol,moin,taf,name) values (?,?,?,?)", (Object[]) h);
        // the parameters the part reads (تعاریف - پارامترهای سیستم)
        pub_var.bank = code("13-1");
        pub_var.nazd_bank = code("12-1");
        pub_var.asnad_par = PAR;
        // Installed once for the class; only the bar5 test prints here, so it reads the first
        // recorded job.
        printer();
    }

    @BeforeEach
    void empty() throws Exception {
        // hesab is not cleared, so the accounts from start and the balance set in the bar5 test
        // stay for later tests; asnad is cleared so the voucher counts and sums in the bar4 test
        // start from zero.
        for (String t : new String[] {"pardakht", "daryaft", "zemanat", "cheq", "asnad", "holiday"}) sql("delete from " + t);
        // Undoes the value 1 that the third test sets, so each test starts with the book-number
        // check on.
        pub_var.test_of_pardakht_cheq_no = 0;
    }

    /** The cheque book radif of BANK, numbers first..last, at current, ticked (the book in use). */
    static void book(int radif, int first, int last, int current) throws Exception {
        // tik gets pub_var.tick, the mark of the book in use; the fixed account number 0101-555 is
        // what the first test expects to find on the saved cheque.
        sql("insert into cheq (radif,first_no,last_no,current_no,bank_cod,bank_nam,hesab_no,tik) values (?,?,?,?,?,'بانک ملت','0101-555',?)",
            radif, first, last, current, BANK, pub_var.tick);
    }

    /** A paid cheque in status vaziat, as baravat_par_new writes it. */
    static void cheque(int radif, int vaziat, int sh, int mablagh, String girandeh, String sarresid) throws Exception {
        // daste is fixed at 1, the status text is left empty, the payment account is PAR and the
        // issue date is fixed; hesab_no and sharh_chap are not set.
        sql("insert into pardakht (radif,vaziat_cod,vaziat,sh_check,daste,mablagh,bank_code,bank_name,pardakht_code,pardakht_name,"
            + "girandeh_code,girandeh_name,sodor,sarresid,sharh,tike) values (?,?,'',?,1,?,?,'بانک ملت',?,'اسناد پرداختنی',?,'فروشنده',"
            + "'1405/01/10',?,'خرید','')", radif, vaziat, sh, mablagh, BANK, PAR, girandeh, sarresid);
    }

    /**
     * Searches the container tree depth first for the first button whose text equals text exactly,
     * returning null when there is none.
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

    /** Types text into the one-field prompt w and sends Enter. */
    static void type(Window w, String text) throws Exception {
        // The prompt's first text field gets the text; waiting for w itself to close confirms that
        // Enter was accepted.
        JTextField f = find((Container) w, JTextField.class);
        edt(() -> f.setText(text));
        key(f, KeyEvent.VK_ENTER);
        waitGone(x -> x == w);
    }

    static void set(JTextField f, String text) throws Exception {
        // Text is set through edt so the Swing component is changed on the event dispatch thread.
        edt(() -> f.setText(text));
    }

    static baravat_par list() throws Exception {
        click(main.bar2);
        return (baravat_par) waitFor(w -> w instanceof baravat_par);
    }

    static void close(baravat_par l) throws Exception {
        // Escape on the table closes the list; waitGone makes sure it has gone before the next
        // step.
        key(l.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == l);
    }

    /** Ins: the bank BANK typed at the prompt, its ticked book picked with Enter. */
    static void ins(baravat_par l) throws Exception {
        // Insert asks first for a bank code through get_code and then lists that bank's books in
        // daste_cheq; Enter takes the selected book, so the new cheque's number comes from that
        // book's current_no.
        key(l.jdbTable1, KeyEvent.VK_INSERT);
        type(waitFor(w -> w instanceof get_code), "13-1-1");
        daste_cheq d = (daste_cheq) waitFor(w -> w instanceof daste_cheq);
        key(d.jtable, KeyEvent.VK_ENTER);
        waitGone(w -> w == d);
    }

    /** A new cheque to GIR for mablagh, due sarresid; F2 on the amount. */
    static void issue(baravat_par l, String mablagh, String sarresid) throws Exception {
        ins(l);
        baravat_par_new f = (baravat_par_new) waitFor(w -> w instanceof baravat_par_new);
        set(f.txt_giran_cod, "30-1-1");
        // Enter on the payee code makes the form fill the payee's name; the loop polls up to 50
        // times at 100 ms, about five seconds, until the name appears.
        key(f.txt_giran_cod, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && f.txt_giran_nam.getText().trim().isEmpty(); i++) Thread.sleep(100);
        // Enter on the number fills txt_ir, which is waited for until it holds at least three
        // characters.
        key(f.txt_shomare, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && f.txt_ir.getText().trim().length() < 3; i++) Thread.sleep(100);
        set(f.wrtd_field, sarresid);
        set(f.txt_sharh, "خرید کالا");
        set(f.txt_sharh_chap, "بابت فاکتور");
        set(f.txt_mablagh, mablagh);
        // F2 on the amount saves the cheque and closes the form, which waitGone confirms.
        key(f.txt_mablagh, KeyEvent.VK_F2);
        waitGone(w -> w == f);
    }

    @Test
    void bar2_a_cheque_from_its_book_takes_the_next_number_is_changed_and_deleted() throws Exception {
        // Book 1 runs from 100001 to 100050 and starts at 100001.
        book(1, 100001, 100050, 100001);
        baravat_par l = list();
        issue(l, "2500000", "1405/03/01");
        // One issued cheque moves current_no from 100001 to 100002; the column comes back with
        // three decimals.
        assertEquals("100002.000", one("select current_no from cheq where radif=1"));
        issue(l, "1200000", "1405/04/01");
        assertEquals("100003.000", one("select current_no from cheq where radif=1"));
        assertEquals(2, l.queryDataSet1.rowCount());
        // The total is 2,500,000 + 1,200,000 = 3,700,000, shown with grouping and a trailing
        // space.
        assertEquals("3,700,000 ", l.tot_mab.getText());
        // F2 on the first: the amount and the status changed
        edt(() -> l.queryDataSet1.first());
        key(l.jdbTable1, KeyEvent.VK_F2);
        baravat_par_upd u = (baravat_par_upd) waitFor(w -> w instanceof baravat_par_upd);
        assertEquals("100001", u.txt_shomare.getText());
        assertEquals("2,500,000", u.txt_mablagh.getText());
        // Status index 1 is the one that is saved as vaziat_cod 2 with its text, as the check
        // below shows.
        edt(() -> u.jcombo_vaziat.setSelectedIndex(1));
        set(u.txt_mablagh, "3000000");
        key(u.txt_mablagh, KeyEvent.VK_F2);
        waitGone(w -> w == u);
        close(l);
        // Expected in order: number 100001, daste 1, the changed amount 3000000, status 2 with its
        // text, the trimmed payee, payable and bank codes, the book's account number and the due
        // date.
        assertEquals("100001.000 1 3000000.000 2 درجریان پرداخت " + GIR.trim() + " " + PAR.trim() + " " + BANK.trim() + " 0101-555 1405/03/01",
            one("select concat_ws(' ',sh_check,daste,mablagh,vaziat_cod,vaziat,trim(girandeh_code),trim(pardakht_code),trim(bank_code),"
                + "hesab_no,sarresid) from pardakht where sh_check=100001"));
        // The second cheque's ir must equal what create_ir builds from BANK and its number 100002.
        assertEquals(new create_ir().get_bank_ir(BANK, "100002"), one("select ir from pardakht where sh_check=100002"));
        // Del deletes the current cheque at once
        baravat_par l2 = list();
        edt(() -> l2.queryDataSet1.first());
        key(l2.jdbTable1, KeyEvent.VK_DELETE);
        // Delete asks nothing, so the test only polls until one row is left.
        for (int i = 0; i < 50 && !"1".equals(one("select count(*) from pardakht")); i++) Thread.sleep(100);
        assertEquals("100002.000", one("select sh_check from pardakht"));
        close(l2);
    }

    @Test
    void bar2_f3_defines_the_cheque_books_of_a_bank() throws Exception {
        book(1, 100001, 100050, 100001);
        baravat_par l = list();
        key(l.jdbTable1, KeyEvent.VK_F3);
        type(waitFor(w -> w instanceof get_code), "13-1-1");
        daste_cheq d = (daste_cheq) waitFor(w -> w instanceof daste_cheq);
        // Opened with F3, the book list starts with def_sel 0 and shows the single book of BANK.
        assertEquals(0, d.def_sel);
        assertEquals(1, d.qds_list.rowCount());
        key(d.jtable, KeyEvent.VK_INSERT);
        // Insert adds an empty row; the loop waits until the row count reaches 2.
        for (int i = 0; i < 50 && d.qds_list.rowCount() < 2; i++) Thread.sleep(100);
        // the values the cell editors put in the new row
        edt(() -> {
            d.qds_list.setString("bank_cod", BANK);
            d.qds_list.setString("bank_nam", "بانک ملت");
            d.qds_list.setInt("first_no", 300001);
            d.qds_list.setInt("last_no", 300025);
            d.qds_list.setInt("current_no", 300001);
        });
        key(d.jtable, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == d);
        close(l);
        // The new book gets radif 2, after the existing book 1, and keeps the current number
        // 300001 that was set in the row.
        assertEquals("2 300001.000", one("select concat_ws(' ',radif,current_no) from cheq where first_no=300001"));
    }

    @Test
    void the_form_refuses_a_number_past_the_book_or_used_a_wrong_due_date_and_a_wrong_amount() throws Exception {
        // current_no 100051 is past last_no 100050, so Insert shows a message and no new-cheque
        // form opens.
        book(1, 100001, 100050, 100051);
        baravat_par l = list();
        ins(l);
        assertTrue(message().contains("از اخرین شماره چک بزرگتر"));
        assertFalse(showing(baravat_par_new.class));
        // With current_no back at 100010 and a cheque already numbered 100010, Insert is refused
        // as a duplicate.
        sql("update cheq set current_no=100010");
        cheque(9, 1, 100010, 5000, GIR, "1405/02/01");
        ins(l);
        assertTrue(message().contains("تکراری"));
        // with the test of the book's numbers off, the number past the book is taken
        pub_var.test_of_pardakht_cheq_no = 1;
        sql("update cheq set current_no=100051");
        ins(l);
        baravat_par_new f = (baravat_par_new) waitFor(w -> w instanceof baravat_par_new);
        // With the check off, the form takes 100051 even though the book ends at 100050.
        assertEquals("100051", f.txt_shomare.getText());
        set(f.rcvd_field, "1405/05/10");
        set(f.wrtd_field, "1405/05/01");
        // The due date 1405/05/01 in wrtd_field falls before the date 1405/05/10 in rcvd_field, so
        // Enter on the due date is refused.
        key(f.wrtd_field, KeyEvent.VK_ENTER);
        assertTrue(message().contains("تاریخ صدور بزرگتر از تاریخ سررسید"));
        set(f.txt_mablagh, "12a0");
        key(f.txt_mablagh, KeyEvent.VK_ENTER);
        // An amount with a letter in it is refused; the field is reset to a single space and
        // item_no reads 12.
        assertTrue(message().contains("به جز عدد"));
        assertEquals(" ", f.txt_mablagh.getText());
        assertEquals(12, f.item_no);
        // Escape drops the form; afterwards only the seeded cheque 100010 exists and current_no is
        // still 100051, so no refused attempt used up a number.
        key(f.txt_mablagh, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == f);
        close(l);
        assertEquals("1", one("select count(*) from pardakht"));
        assertEquals("100051.000", one("select current_no from cheq"));
    }

    @Test
    void a_wrong_amount_saved_from_another_field_adds_no_cheque() throws Exception {
        book(1, 100001, 100050, 100001);
        baravat_par l = list();
        ins(l);
        baravat_par_new f = (baravat_par_new) waitFor(w -> w instanceof baravat_par_new);
        set(f.txt_giran_cod, "30-1-1");
        key(f.txt_giran_cod, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && f.txt_giran_nam.getText().trim().isEmpty(); i++) Thread.sleep(100);
        set(f.wrtd_field, "1405/03/01");
        set(f.txt_sharh, "خرید کالا");
        set(f.txt_sharh_chap, "بابت فاکتور");
        set(f.txt_mablagh, "12a0");
        // F2 pressed from the description field, not the amount, must still catch the bad amount;
        // the form shows an error, closes, and the list stays empty.
        key(f.txt_sharh, KeyEvent.VK_F2);
        assertTrue(message().contains("خطا"));
        waitGone(w -> w == f);
        assertEquals(0, l.queryDataSet1.rowCount());
        close(l);
        assertEquals("0", one("select count(*) from pardakht"));
    }

    @Test
    void a_wrong_amount_on_the_change_form_changes_nothing() throws Exception {
        cheque(1, 1, 100010, 5000, GIR, "1405/02/01");
        // Fills the two columns that cheque leaves unset.
        sql("update pardakht set hesab_no='0101-555', sharh_chap='بابت فاکتور'");
        baravat_par l = list();
        edt(() -> l.queryDataSet1.first());
        key(l.jdbTable1, KeyEvent.VK_F2);
        baravat_par_upd u = (baravat_par_upd) waitFor(w -> w instanceof baravat_par_upd);
        edt(() -> u.jcombo_vaziat.setSelectedIndex(1));
        set(u.txt_mablagh, "12a0");
        key(u.txt_sharh, KeyEvent.VK_F2);
        assertTrue(message().contains("خطا"));
        // Escape is sent only if the form is still open after the error.
        if (u.isShowing()) key(u.txt_sharh, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == u);
        close(l);
        // Neither the status chosen in the combo nor the bad amount reaches the row, so status 1
        // and amount 5000 remain.
        assertEquals("1 5000.000", one("select concat_ws(' ',vaziat_cod,mablagh) from pardakht"));
    }

    @Test
    void bar2_f3_takes_a_last_number_with_more_digits_than_the_first() throws Exception {
        book(1, 100001, 100050, 100001);
        baravat_par l = list();
        key(l.jdbTable1, KeyEvent.VK_F3);
        type(waitFor(w -> w instanceof get_code), "13-1-1");
        daste_cheq d = (daste_cheq) waitFor(w -> w instanceof daste_cheq);
        // The cells edit through DefaultCellEditor text fields, which the test reaches directly
        // instead of through the table.
        JTextField first = (JTextField) ((javax.swing.DefaultCellEditor) d.c_first_no.getCellEditor()).getComponent();
        JTextField last = (JTextField) ((javax.swing.DefaultCellEditor) d.c_last_no.getCellEditor()).getComponent();
        // a book of cheques 9001 to 10000, typed into the two cells
        set(first, "9001");
        set(last, "10000");
        // Enter given straight to the last number editor's listeners (the editor is not on screen)
        java.awt.EventQueue.invokeLater(() -> {
            // The key listeners are called on the event dispatch thread with a made-up Enter
            // press.
            for (java.awt.event.KeyListener k : last.getKeyListeners())
                k.keyPressed(new KeyEvent(last, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
        });
        // The empty edt call lets the queued key task run before the checks below.
        edt(() -> {});
        // no "last number below the first" message, and the typed number stays
        assertFalse(java.util.Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && find(w, javax.swing.JOptionPane.class) != null));
        // 10000 has five digits against 9001's four, so the book must be accepted by numeric order
        // and not by text order, in which "10000" would sort before "9001".
        assertEquals("10000", last.getText());
        key(d.jtable, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == d);
        close(l);
    }

    /**
     * Reports whether any open window is an instance of k.
     */
    static boolean showing(Class<?> k) {
        for (Window w : Window.getWindows())
            if (w.isShowing() && k.isInstance(w)) return true;
        return false;
    }

    @Test
    void the_ir_id_is_the_bank_and_the_number_with_sheba_check_digits() {
        // The cheque number is given with three decimals, as the database returns it.
        String ir = new create_ir().get_bank_ir(BANK, "100002.000");
        assertEquals("IR", ir.substring(0, 2));
        assertEquals(26, ir.length());
        // 26 characters: "IR", two check digits, then 22 digits made of the bank part, zero
        // padding and the number 100002 without its decimals.
        assertEquals("1311000000000000100002", ir.substring(4));
        // the check of ISO 13616: the digits, then I=18 R=27 and the check digits, leave 1 mod 97
        assertEquals(1, new BigInteger(ir.substring(4) + "1827" + ir.substring(2, 4)).mod(BigInteger.valueOf(97)).intValue());
        // a long bank code gives up its last digits, never the cheque number's
        assertTrue(new create_ir().get_bank_ir("1234567890123456789", "4455667").endsWith("1234567890123454455667"));
    }

    static sabt_sanad_par vouchers(int mode) throws Exception {
        // Mode 1 to 3 picks bar4_1 to bar4_3 through index mode - 1; any other mode throws
        // ArrayIndexOutOfBoundsException.
        click(new AbstractButton[] {main.bar4_1, main.bar4_2, main.bar4_3}[mode - 1]);
        return (sabt_sanad_par) waitFor(w -> w instanceof sabt_sanad_par);
    }

    /** Insert on each row listed, then Esc, the date offered, and yes (or no) where the mode asks. */
    static String post(sabt_sanad_par d, Boolean yes) throws Exception {
        // Insert is pressed once for each row listed when the loop starts.
        for (int i = 0; i < d.queryDataSet1.rowCount(); i++) key(d.jdbTable1, KeyEvent.VK_INSERT);
        key(d.jdbTable1, KeyEvent.VK_ESCAPE);
        Window date = waitFor(w -> w instanceof get_1_date);
        key(find((Container) date, JTextField.class), KeyEvent.VK_ENTER);
        String m = "";
        // null means the mode asks no question; false clicks the no button and then reads no
        // message.
        if (yes != null) {
            Window q = waitFor(w -> w instanceof peigam);
            edt(() -> button((Container) q, yes ? "بله" : "خیر").doClick());
        }
        if (yes == null || yes) m = message();
        waitGone(w -> w == d);
        return m;
    }

    static String voucher(String column, int radif) throws Exception {
        // Lists the articles of the voucher whose number is in the given column of pardakht row
        // radif, each as "account debit credit", joined by " | " in article order.
        return one("select group_concat(concat_ws(' ',trim(hesabno),mab_bed,mab_bes) order by articlno separator ' | ') from asnad "
            + "where sanadno=(select " + column + " from pardakht where radif=?)", radif);
    }

    @Test
    void bar4_the_three_modes_move_the_cheques_and_post_balanced_vouchers() throws Exception {
        cheque(1, 1, 100001, 2500000, GIR, "1405/03/01");
        cheque(2, 1, 100002, 1200000, GIR2, "1405/04/01");
        // Cheque 3 is already at status 3, so mode 1 lists only the two cheques at status 1.
        cheque(3, 3, 100003, 900000, GIR, "1405/01/20");
        // 1: issued -> in payment: payable credited, payee debited, for every ticked cheque
        sabt_sanad_par d = vouchers(1);
        assertEquals(2, d.queryDataSet1.rowCount());
        assertTrue(post(d, null).contains("ثبت گردید"));
        assertEquals("2 2", one("select group_concat(vaziat_cod separator ' ') from pardakht where radif<3"));
        // Each cheque gives a pair of articles: PAR credited and the payee debited by the cheque's
        // amount.
        assertEquals(PAR.trim() + " 0.000 2500000.000 | " + GIR.trim() + " 2500000.000 0.000 | " + PAR.trim() + " 0.000 1200000.000 | "
            + GIR2.trim() + " 1200000.000 0.000", voucher("sanad_san", 1));
        // 2 answered no posts nothing
        post(vouchers(2), false);
        assertEquals("0", one("select count(*) from asnad where sanadno<>(select sanad_san from pardakht where radif=1)"));
        // 2: in payment -> paid: payable debited, bank credited
        sabt_sanad_par d2 = vouchers(2);
        assertEquals(2, d2.queryDataSet1.rowCount());
        // Only the first row, radif 1, is taken in mode 2, so radif 2 stays in payment for mode 3.
        edt(() -> d2.queryDataSet1.first());
        key(d2.jdbTable1, KeyEvent.VK_INSERT);
        key(d2.jdbTable1, KeyEvent.VK_ESCAPE);
        key(find((Container) waitFor(w -> w instanceof get_1_date), JTextField.class), KeyEvent.VK_ENTER);
        Window q = waitFor(w -> w instanceof peigam);
        edt(() -> button((Container) q, "بله").doClick());
        message();
        waitGone(w -> w == d2);
        assertEquals("3 پرداخت شد", one("select concat_ws(' ',vaziat_cod,vaziat) from pardakht where radif=1"));
        assertEquals(PAR.trim() + " 2500000.000 0.000 | " + BANK.trim() + " 0.000 2500000.000", voucher("sanad_bank", 1));
        // 3: in payment -> cancelled: payable debited, payee credited back
        sabt_sanad_par d3 = vouchers(3);
        // Mode 3 lists just radif 2, the one cheque still in payment.
        assertEquals(1, d3.queryDataSet1.rowCount());
        post(d3, true);
        assertEquals("4 ابطال شد", one("select concat_ws(' ',vaziat_cod,vaziat) from pardakht where radif=2"));
        assertEquals(PAR.trim() + " 1200000.000 0.000 | " + GIR2.trim() + " 0.000 1200000.000", voucher("sanad_bank", 2));
        // Cheque 3, seeded at status 3, is left alone and has no bank voucher.
        assertEquals("3 0", one("select concat_ws(' ',vaziat_cod,sanad_bank) from pardakht where radif=3"));
        // Eight articles, four from mode 1 and two each from modes 2 and 3, and the debits equal
        // the credits.
        assertEquals("0.000 8", one("select concat_ws(' ',sum(mab_bed)-sum(mab_bes),count(*)) from asnad"));
    }

    /** A default printer that draws each page of a job, twice as the print system asks for it. */
    static void printer() {
        // Each job is drawn through pages before it is recorded, so its drawing code runs.
        Program.printer(pr -> {
            pages(pr);
            printed.add(pr);
        });
    }

    @Test
    void bar5_the_bank_position_on_a_date_and_its_print() throws Exception {
        // before is one day before day by sub_shamsi, and before2 is one day before that.
        String day = "1405/02/10", before = new tole(0, 0, 0, 0, 0, 0).sub_shamsi(1405, 2, 10, 1);
        String[] b = before.split("/");
        String before2 = new tole(0, 0, 0, 0, 0, 0).sub_shamsi(Integer.valueOf(b[0]), Integer.valueOf(b[1]), Integer.valueOf(b[2]), 1);
        // Gives account 12-1-1 a debit balance of 5,000,000, the bank's balance in the report.
        sql("update hesab set mab_bed=5000000 where kol=12 and moin=1 and taf=1");
        // paid cheques in payment on bank 13-1-1, due on the day and on the holiday before it
        cheque(1, 2, 100001, 700000, GIR, day);
        cheque(2, 2, 100002, 50000, GIR, before);
        sql("insert into holiday (name) values (?)", before);
        // A cheque at status 1 due on the day stays out of the payments, which come to 700,000 +
        // 50,000 = 750,000.
        cheque(3, 1, 100003, 999, GIR, day);
        // received cheques at bank 12-1-1 due the day before; the day before that is no holiday, so its cheque waits
        sql("insert into daryaft (radif,vaziat_cod,nazd_code,mablagh,sarresid,shahrestan) values (1,3,?,400000,?,'تهران'),(2,3,?,60000,?,'شیراز'),"
            + "(3,3,?,8000,?,'تهران')", NAZD, before, NAZD, before, NAZD, before2);
        // A 300,000 guarantee on BANK2 appears as the only amount for taf 2.
        sql("insert into zemanat (radif,vaziat_cod,bank_code,mab_tasv,sarresid) values (1,2,?,300000,?)", BANK2, day);
        click(main.bar5);
        type(waitFor(w -> w instanceof get_1_date), day);
        vaziat_hesab v = (vaziat_hesab) waitFor(w -> w instanceof vaziat_hesab);
        StringBuilder rows = new StringBuilder();
        edt(() -> {
            for (v.qds_hesab_taf.first(); v.qds_hesab_taf.inBounds(); v.qds_hesab_taf.next())
                rows.append(v.qds_hesab_taf.getInt("taf")).append(":").append(v.qds_hesab_taf.getBigDecimal("mand_bes").intValue()).append(",")
                    .append(v.qds_hesab_taf.getBigDecimal("mand_bed").intValue()).append(",")
                    .append(v.qds_hesab_taf.getBigDecimal("mab_bes").intValue()).append(",")
                    .append(v.qds_hesab_taf.getBigDecimal("mab_bed").intValue()).append(" ");
        });
        // guarantee, payments, probable receipts, balance
        assertEquals("1:0,750000,460000,5000000 2:300000,0,0,0 ", rows.toString());
        // guarantees and payments less receipts and balance
        assertTrue(v.getTitle().contains("-4,410,000"), v.getTitle());
        // F8 prints; the loop polls up to about five seconds for the recorded job.
        key(v.jdbTable_taf, KeyEvent.VK_F8);
        for (int i = 0; i < 50 && printed.isEmpty(); i++) Thread.sleep(100);
        assertTrue(printed.get(0) instanceof teltevia.bank_ha);
        key(v.jdbTable_taf, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == v);
    }

    @Test
    void bar6_moves_a_received_cheque_to_a_chosen_status_with_its_voucher_and_refuses_the_same_status() throws Exception {
        // One received cheque at status 3 held at NAZD.
        sql("insert into daryaft (radif,vaziat_cod,vaziat,sader_code,sader_name,nazd_code,nazd_name,sh_check,mablagh) "
            + "values (1,3,'نزد بانک',?,'فروشنده',?,'نزد ملت',9001,400000)", GIR, NAZD);
        click(main.bar6);
        halate_khas_cheq h = (halate_khas_cheq) waitFor(w -> w instanceof halate_khas_cheq);
        set(h.txt_radif, "2");
        key(h.txt_radif, KeyEvent.VK_ENTER);
        // There is no row 2, so the form refuses that radif.
        assertTrue(message().contains("شماره ردیف اشتباه"));
        set(h.txt_radif, "1");
        key(h.txt_radif, KeyEvent.VK_ENTER);
        // Row 1 is loaded once its current status is shown.
        for (int i = 0; i < 50 && h.txt_vaziat_feli.getText().trim().isEmpty(); i++) Thread.sleep(100);
        key(h.txt_sanad_date, KeyEvent.VK_ENTER);
        edt(() -> h.jcombo_vaziat_badi.setSelectedIndex(1));
        key(h.jcombo_vaziat_badi, KeyEvent.VK_ENTER);
        // Index 1 is refused as being the same status the cheque is already in.
        assertTrue(message().contains("ضعیت مشابه"));
        // Index 2 moves the cheque to status 4 and opens the destination field.
        edt(() -> h.jcombo_vaziat_badi.setSelectedIndex(2));
        key(h.jcombo_vaziat_badi, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && h.txt_magsad_c.getText().trim().isEmpty(); i++) Thread.sleep(100);
        set(h.txt_magsad_c, "13-1-1");
        key(h.txt_magsad_c, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && h.txt_sharh.getText().trim().isEmpty(); i++) Thread.sleep(100);
        key(h.txt_sharh, KeyEvent.VK_F2);
        assertTrue(message().contains("ثبت گردید"));
        waitGone(w -> w == h);
        assertEquals("4 وصول شد " + BANK.trim(), one("select concat_ws(' ',vaziat_cod,vaziat,trim(bank_code)) from daryaft"));
        // The voucher credits NAZD and debits BANK by the cheque's 400,000.
        assertEquals(NAZD.trim() + " 0.000 400000.000 | " + BANK.trim() + " 400000.000 0.000",
            one("select group_concat(concat_ws(' ',trim(hesabno),mab_bed,mab_bes) order by articlno separator ' | ') from asnad "
                + "where sanadno=(select sanad_bank from daryaft)"));
    }

    @Test
    void bar6_keeps_a_destination_saved_without_enter_in_standard_form_with_its_own_name() throws Exception {
        sql("insert into daryaft (radif,vaziat_cod,vaziat,sader_code,sader_name,nazd_code,nazd_name,sh_check,mablagh) "
            + "values (1,3,'نزد بانک',?,'فروشنده',?,'نزد ملت',9001,400000)", GIR, NAZD);
        click(main.bar6);
        halate_khas_cheq h = (halate_khas_cheq) waitFor(w -> w instanceof halate_khas_cheq);
        set(h.txt_radif, "1");
        key(h.txt_radif, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && h.txt_vaziat_feli.getText().trim().isEmpty(); i++) Thread.sleep(100);
        key(h.txt_sanad_date, KeyEvent.VK_ENTER);
        edt(() -> h.jcombo_vaziat_badi.setSelectedIndex(2));
        key(h.jcombo_vaziat_badi, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && h.txt_magsad_c.getText().trim().isEmpty(); i++) Thread.sleep(100);
        set(h.txt_magsad_c, "13-1-1");
        set(h.txt_sharh, "وصول");
        // F2 is pressed while still in the destination field, with no Enter on it, and the
        // destination must still be saved.
        key(h.txt_magsad_c, KeyEvent.VK_F2);
        assertTrue(message().contains("ثبت گردید"));
        waitGone(w -> w == h);
        // The typed "13-1-1" is saved in standard form as BANK, together with that account's name
        // from hesab.
        assertEquals(BANK.trim() + " بانک ملت", one("select concat_ws(' ',trim(bank_code),bank_name) from daryaft"));
    }
}
