/*
 * Drives the warehouse menu of the running program end to end. A class-wide setup starts the
 * program, seeds accounts, warehouses, invoices, a transfer, stock rows and cheque due dates by
 * SQL, and installs a printer that records every job. Each test then clicks a menu item, answers
 * its prompt dialogs, and reads the opened screen's table columns, labels and fields, or the
 * database. All tests share one database and one printed list, so they run in the order set by
 * @Order, and several of them put back the parameters, invoice fields and province they change.
 */
package first;

import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.get_code_date_bon;
import variables.pub_var;

/**
 * The stock cards, stock reports and statistics of the warehouse menu over one good (پیچ) in two
 * warehouses: a purchase of 10 into مرکزی, a sale of 3 and a return of 1 from the Tehran customer,
 * a purchase return of 2, a transfer of 4 to شعبه, and a sale of 2 out of that transfer to the
 * Shiraz customer; one more sale of 1 falls before the year.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class StockTest {

    /**
     * The frame returned by Program.start. Every test clicks its menu items, such as main.anb9_1,
     * and read_parameter is rerun on it after a parameter is changed by SQL.
     */
    static frame1 main;
    /**
     * Padded account codes in the kol-moin-taf form the invoice rows store, one for each seeded
     * hesab row. PICH is row (1000,1,1); TEHRAN, SHIRAZ and SELLER are rows under 2000; AGENT is
     * the row under 3000. Prompts that take a code are given these strings as they stand.
     */
    static final String PICH = "1000-1   -1   ", TEHRAN = "2000-1   -0   ", SHIRAZ = "2000-2   -0   ",
            SELLER = "2000-3   -0   ", AGENT = "3000-1   -0   ";
    /** What reached the printer: each job's Printable and the pages it drew. */
    static final List<Printable> printed = new CopyOnWriteArrayList<>();

    /**
     * Runs once before any test. Parameters are written before read_parameter is called, so the
     * frame sees multy_anbar=1. The printer is installed last, so it is in place before the first
     * F8.
     */
    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Besides names, these rows give پیچ and مهره their purchase and sale prices. They give
        // each customer a province, a visitor name and a barname figure (20 and 10), which the
        // monthly statistics show as the province plan.
        sql("insert into hesab (kol,moin,taf,name,kharid,forosh,ostan,sod_zian,for_name,barname) values "
                + "(1000,0,0,'کالا',0,0,'','','',0),(1000,1,0,'لوازم',0,0,'','','',0),(1000,1,1,'پیچ',100,150,'','','',0),"
                + "(1000,1,2,'مهره',80,90,'','','',0),(2000,0,0,'اشخاص',0,0,'','','',0),"
                + "(2000,1,0,'مشتری تهران',0,0,'تهران','√','ویزیتور یک',20),(2000,2,0,'مشتری شیراز',0,0,'فارس','√','ویزیتور دو',10),"
                + "(2000,3,0,'فروشنده',0,0,'','','',0),(3000,0,0,'واسطه ها',0,0,'','','',0),(3000,1,0,'واسطه یک',0,0,'','','',0)");
        // Points kalaha at group 1000 and turns multy_anbar on. The one-warehouse test switches
        // multy_anbar off and then back on.
        sql("update parameters set kalaha='1000', multy_anbar=1");
        // Warehouse codes 1 and 2 are the bon_code values used by every movement row below.
        sql("insert into template_bon (code,name) values (1,'مرکزی'),(2,'شعبه')");
        // The quoted code and name that open each goods line; the quantity and price columns
        // follow. For example, k + "10,100,1000,1,'مرکزی'" makes a line of 10 at 100, totalling
        // 1000, in warehouse 1.
        String k = "'" + PICH + "','پیچ',";
        sql("insert into kharid (factno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name) values "
                + "(1,'1402/01/10','" + SELLER + "','فروشنده'," + k + "10,100,1000,1,'مرکزی')");
        // Three sales are seeded. The first is 3 to Tehran from مرکزی. The second is 2 to Shiraz
        // from شعبه, with party=1 as the sale out of the transfer. The third is 1 to Tehran dated
        // 1401 with no agent, so it falls before the ranges used below and shows up as a
        // carried-in balance.
        sql("insert into forosh (factno,factdate,saheb_hes,saheb_nam,visit_hes,visit_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name,party) values "
                + "(1,'1402/02/05','" + TEHRAN + "','مشتری تهران','" + AGENT + "','واسطه یک'," + k + "3,150,450,1,'مرکزی',0),"
                + "(2,'1402/03/05','" + SHIRAZ + "','مشتری شیراز','" + AGENT + "','واسطه یک'," + k + "2,150,300,2,'شعبه',1),"
                + "(3,'1401/12/20','" + TEHRAN + "','مشتری تهران','',''," + k + "1,150,150,1,'مرکزی',0)");
        // One sales return of 1 from Tehran into مرکزی.
        sql("insert into bforosh (factno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name) values "
                + "(1,'1402/02/10','" + TEHRAN + "','مشتری تهران'," + k + "1,150,150,1,'مرکزی')");
        // One purchase return of 2 to the seller, out of مرکزی.
        sql("insert into bkharid (factno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name) values "
                + "(1,'1402/02/15','" + SELLER + "','فروشنده'," + k + "2,100,200,1,'مرکزی')");
        // A transfer of 4 پیچ from warehouse 1 to warehouse 2 at 100 each. It is the source of the
        // party sale and of the transfer-status report.
        sql("insert into enteghal (factno,factdate,az_hes,az_nam,az_bon_code,az_bon_name,be_hes,be_nam,be_bon_code,be_bon_name,tedad,fi,mablagh) values "
                + "(1,'1402/03/01'," + k + "1,'مرکزی'," + k + "2,'شعبه',4,100,400)");
        // The stock rows agree with the movements: مرکزی holds 10 - 3 + 1 - 2 - 4 - 1 = 1 and شعبه
        // holds 4 - 2 = 2. The مهره row of 0 is the one the stock report drops or keeps, depending
        // on the answer to its question.
        sql("insert into moj_bon (kala_hes,kala_name,bon_code,bon_name,tedad,fi) values (" + k + "1,'مرکزی',1,100),"
                + "(" + k + "2,'شعبه',2,100),('1000-1   -2   ','مهره',1,'مرکزی',0,80)");
        // Due dates for the transfer's 400 and the Shiraz sale's 300. These give the 31 and 62
        // days that anb11 shows, counted from issue to due date.
        sql("insert into tas_ent (factno,radif,sodor,sarresid,mablagh) values (1,1,'1402/03/01','1402/04/01',400)");
        sql("insert into tasvieh (factno,radif,sodor,sarresid,mablagh) values (2,1,'1402/03/05','1402/05/05',300)");
        // Reloads the parameters on the event thread, so the frame works with the kalaha and
        // multy_anbar values written above.
        edt(main::read_parameter);
        printer();
    }

    /** A default printer that draws each page of a job, twice as the print system asks for it. */
    static void printer() {
        // Each job handed to the program's print hook has its pages drawn, then is kept in
        // printed. After pressing F8, a test reads the last element to get the job that key
        // produced.
        Program.printer(pr -> {
            pages(pr);
            printed.add(pr);
        });
    }

    /**
     * getDeclaredField looks only at the runtime class itself. A field declared in a superclass
     * therefore throws NoSuchFieldException, which fails the test.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Types text into a field and presses Enter on it, waiting until the event thread is done. */
    static void enter(JTextField f, String text) throws Exception {
        edt(() -> f.setText(text));
        key(f, KeyEvent.VK_ENTER);
        // An empty task queued after the key event runs only once the handlers queued before it
        // have finished, so the caller sees the field's reaction to Enter.
        edt(() -> {});
    }

    /** Answers get_code_date_bon: the code, the two dates, and Enter on the warehouse (all of them). */
    static void codeDates(String code, String az, String ta) throws Exception {
        // Draining the queue after the dialog appears lets it finish opening before its fields are
        // filled.
        Window d = waitFor(w -> w instanceof get_code_date_bon);
        edt(() -> {});
        // Fields are filled in order (code, start date, end date), each followed by Enter. Enter
        // on an empty warehouse field leaves the card covering all warehouses.
        enter((JTextField) field(d, "code_field"), code);
        enter((JTextField) field(d, "rcvd_field"), az);
        enter((JTextField) field(d, "wrtd_field"), ta);
        // Only a dialog with has_bonga set gets the extra Enter on its warehouse field. Otherwise
        // the end date's Enter is the last step before waiting for the dialog to close.
        if ((boolean) field(d, "has_bonga")) key((JTextField) field(d, "bonga_field"), KeyEvent.VK_ENTER);
        waitGone(w -> w == d);
    }

    /** Answers get_code and get_2_date, as the statistics screens ask for their goods and range. */
    static void codeThenDates(String code, String az, String ta) throws Exception {
        // The goods code goes into the first text field of get_code. After that window is gone,
        // the first two text fields of get_2_date take the start and end dates.
        Window c = waitFor(w -> w instanceof get_code);
        edt(() -> {});
        enter(all(c, JTextField.class).get(0), code);
        waitGone(w -> w == c);
        Window d = waitFor(w -> w instanceof get_2_date);
        edt(() -> {});
        List<JTextField> f = all(d, JTextField.class);
        enter(f.get(0), az);
        enter(f.get(1), ta);
        waitGone(w -> w == d);
    }

    /** Clicks the button of that text on the question q (peigam, if_chap). */
    static void answer(Class<?> q, String text) throws Exception {
        // Every button whose text matches is clicked on the event thread, and any other button is
        // left alone. A text that matches no button leaves the question open.
        Window d = waitFor(q::isInstance);
        edt(() -> {
            for (AbstractButton b : all(d, AbstractButton.class)) if (text.equals(b.getText())) b.doClick();
        });
        waitGone(w -> w == d);
    }

    /** Selects the first row whose cell in that column reads value. */
    static void select(JTable t, String name, String value) throws Exception {
        // Cells are compared after String.valueOf and trim, so a null cell reads "null". The first
        // match is selected as a single cell and the loop returns; with no match, the selection
        // stays as it was.
        edt(() -> {
            int c = index(t, name);
            for (int r = 0; r < t.getRowCount(); r++)
                if (String.valueOf(t.getValueAt(r, c)).trim().equals(value)) { t.changeSelection(r, c, false, false); return; }
        });
    }

    /**
     * Waits for a window of class k, casts it, and drains the event queue, so work queued while
     * the window opened has run before the test reads it.
     */
    static <T extends Window> T open(Class<T> k) throws Exception {
        T w = k.cast(waitFor(k::isInstance));
        edt(() -> {});
        return w;
    }

    /**
     * Disposes the window on the event thread, then waits until it is no longer found.
     */
    static void close(Window w) throws Exception {
        edt(w::dispose);
        waitGone(x -> x == w);
    }

    /** The view index of the column whose header reads name. */
    static int index(JTable t, String name) {
        // Headers are matched by trimmed text in view order, so a column that has been moved is
        // still found. A missing header throws AssertionError instead of returning -1.
        for (int c = 0; c < t.getColumnCount(); c++)
            if (String.valueOf(t.getColumnModel().getColumn(c).getHeaderValue()).trim().equals(name)) return c;
        throw new AssertionError("no column " + name);
    }

    /** A number without its trailing fraction zeros (4.000 is 4); other text as it is. */
    static String plain(String v) {
        // Only text of the form digits, point, digits (with an optional minus) is changed. So
        // "4.000" becomes "4", "2.500" becomes "2.5" and "-3.0" becomes "-3", while "3", "1,000"
        // and words pass unchanged.
        return v.matches("-?\\d+\\.\\d+") ? new java.math.BigDecimal(v).stripTrailingZeros().toPlainString() : v;
    }

    /** The text of a screen's label or field by its name. */
    static String text(Object screen, String name) throws Exception {
        // Any field that is not a JLabel is cast to JTextField, so any other type throws
        // ClassCastException. Both kinds of text are trimmed.
        Object f = field(screen, name);
        return f instanceof JLabel ? ((JLabel) f).getText().trim() : ((JTextField) f).getText().trim();
    }

    /**
     * Collects the named column's cells from top to bottom, each trimmed and passed through plain.
     * The list is filled on the event thread and returned once edt comes back.
     */
    static List<String> column(JTable t, String name) throws Exception {
        List<String> l = new ArrayList<>();
        edt(() -> {
            int c = index(t, name);
            for (int r = 0; r < t.getRowCount(); r++) l.add(plain(String.valueOf(t.getValueAt(r, c)).trim()));
        });
        return l;
    }

    /**
     * A full-year card for پیچ over all warehouses. The 15 in is 10 bought + 1 returned + 4
     * transferred in, and the 12 out is 1 carried in + 3 + 2 + 4 + 2, leaving 3.
     */
    @Test
    @Order(1)
    void anb9_1_goods_card_lists_the_movements_and_the_running_stock() throws Exception {
        click(main.anb9_1);
        codeDates(PICH, "1402/01/01", "1402/12/29");
        kardex_kala k = open(kardex_kala.class);
        // the sale of 1401 is the balance brought in; the transfer leaves and enters the stock
        assertEquals(List.of("م ف", "خ", "ف", "ب ف", "ب خ", "کسر", "جمع", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals(List.of("1", "10", "3", "1", "2", "4", "4", "2"), column(k.jdbTable1, "تعداد"));
        assertEquals(List.of("15", "12", "3"), List.of(k.txt_vorod.getText(), k.txt_khoroj.getText(), k.txt_mandeh.getText()));
        // Two Down keys reach the third row, where lbl_jam_ted shows the running stock -1 + 10 - 3
        // = 6. End then moves to the last row, where it equals the balance of 3.
        key(k.jdbTable1, KeyEvent.VK_DOWN);
        key(k.jdbTable1, KeyEvent.VK_DOWN);
        edt(() -> {});
        assertEquals("6", k.lbl_jam_ted.getText());
        key(k.jdbTable1, KeyEvent.VK_END);
        edt(() -> {});
        assertEquals("3", k.lbl_jam_ted.getText());
        key(k.jdbTable1, KeyEvent.VK_F8);
        edt(() -> {});
        // F8 prints the card, so the last recorded job is the card's Printable. Its mandeh has a
        // trailing .0 or .000 stripped before it is compared with 3.
        teltevia.kardex_kala_chap card = (teltevia.kardex_kala_chap) printed.get(printed.size() - 1);
        assertEquals("3", field(card, "mandeh").toString().replaceAll("\\.0+$", ""));
        // Insert ticks the purchase row; leaving writes the tick to its invoice line
        edt(() -> k.jdbTable1.changeSelection(1, 0, false, false));
        key(k.jdbTable1, KeyEvent.VK_INSERT);
        key(k.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == k);
        assertEquals(pub_var.tick, one("select tik from kharid where factno=1"));
    }

    @Test
    @Order(2)
    void anb9_1_with_a_warehouse_picked_shows_that_warehouse_only() throws Exception {
        // F1 on the warehouse field opens the warehouse list. Choosing شعبه limits the card to
        // that warehouse, where the transfer of 4 in and the sale of 2 leave 2.
        click(main.anb9_1);
        Window d = open(get_code_date_bon.class);
        enter((JTextField) field(d, "code_field"), PICH);
        enter((JTextField) field(d, "rcvd_field"), "1402/01/01");
        enter((JTextField) field(d, "wrtd_field"), "1402/12/29");
        key((JTextField) field(d, "bonga_field"), KeyEvent.VK_F1);
        Window bon = open(date_tools.get_bon.class);
        JTable t = all(bon, JTable.class).get(0);
        select(t, "نام", "شعبه");
        key(t, KeyEvent.VK_ENTER);
        kardex_kala k = open(kardex_kala.class);
        assertEquals(List.of("جمع", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals(List.of("4", "2", "2"), List.of(k.txt_vorod.getText(), k.txt_khoroj.getText(), k.txt_mandeh.getText()));
        close(k);
    }

    @Test
    @Order(2)
    void anb9_1_with_one_warehouse_lists_the_transfer_out_beside_the_transfer_in() throws Exception {
        // With multy_anbar=0 the same eight rows and the balance of 3 appear. The parameter is set
        // back and reloaded at the end, so later tests again see two warehouses.
        sql("update parameters set multy_anbar=0");
        edt(main::read_parameter);
        click(main.anb9_1);
        codeDates(PICH, "1402/01/01", "1402/12/29");
        kardex_kala k = open(kardex_kala.class);
        assertEquals(List.of("م ف", "خ", "ف", "ب ف", "ب خ", "کسر", "جمع", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals("3", k.txt_mandeh.getText());
        close(k);
        sql("update parameters set multy_anbar=1");
        edt(main::read_parameter);
    }

    @Test
    @Order(3)
    void a_cancelled_card_prompt_opens_no_card() throws Exception {
        // Escape on the code field cancels the prompt. The half-second sleep and the drained queue
        // give a card time to appear before the test checks that none is open.
        click(main.anb9_1);
        Window d = open(get_code_date_bon.class);
        key((JTextField) field(d, "code_field"), KeyEvent.VK_ESCAPE);
        waitGone(w -> w == d);
        Thread.sleep(500);
        edt(() -> {});
        waitGone(w -> w instanceof kardex_kala);
    }

    @Test
    @Order(4)
    void anb7_1_agent_card_lists_the_agents_sales() throws Exception {
        // Only the two sales that carry AGENT count: 3 for 450 and 2 for 300, so 5 out. The 1401
        // sale has no agent.
        click(main.anb7_1);
        codeDates(AGENT, "1402/01/01", "1402/12/29");
        kardex_vasete v = open(kardex_vasete.class);
        JTable t = all(v, JTable.class).get(0);
        assertEquals(List.of("3", "2"), column(t, "تعداد"));
        assertEquals(List.of("450", "300"), column(t, "مبلغ"));
        assertEquals("5", text(v, "txt_khoroj"));
        key(t, KeyEvent.VK_F8);
        edt(() -> {});
        assertInstanceOf(teltevia.kardex_kala_chap.class, printed.get(printed.size() - 1));
        close(v);
    }

    @Test
    @Order(5)
    void anb8_1_and_anb8_2_person_card_by_invoice_and_by_goods() throws Exception {
        // By invoice, the card lists the balance before the range (the 1401 sale of 1), the sale
        // of 3 and the return of 1. The in is the return of 1, the out is 1 + 3 = 4, and the
        // balance is 1 - 4 = -3.
        click(main.anb8_1);
        codeDates(TEHRAN, "1402/01/01", "1402/12/29");
        kardex_ashkhas a = open(kardex_ashkhas.class);
        JTable t = all(a, JTable.class).get(0);
        assertEquals(List.of("مانده قبل", "پیچ", "پیچ"), column(t, "نام کالا"));
        assertEquals(List.of("ف", "ف", "ب ف"), column(t, "نوع"));
        assertEquals(List.of("1", "4", "-3"), List.of(text(a, "txt_vorod"), text(a, "txt_khoroj"), text(a, "txt_mandeh")));
        close(a);
        // By goods, the rows carry the group name لوازم with the quantities 3 and 1.
        click(main.anb8_2);
        codeDates(TEHRAN, "1402/01/01", "1402/12/29");
        a = open(kardex_ashkhas.class);
        t = all(a, JTable.class).get(0);
        assertEquals(List.of("لوازم", "لوازم"), column(t, "نام کالا"));
        assertEquals(List.of("3", "1"), column(t, "تعداد"));
        close(a);
    }

    @Test
    @Order(6)
    void anb10_1_shows_what_was_sold_out_of_each_transfer() throws Exception {
        // for this report the transfer is sold on two invoices, 2 of one shipped and 1 of the other
        sql("update forosh set haml_shod=2 where factno=2");
        // Adds a second sale of 1 from شعبه out of the transfer. Both lines have haml_shod equal
        // to tedad, so nothing is left unshipped.
        sql("insert into forosh (factno,factdate,saheb_hes,kala_hes,kala_nam,tedad,mablagh,bon_code,bon_name,party,haml_shod)"
                + " values (4,'1402/03/06',?,?,'پیچ',1,150,2,'شعبه',1,1)", SHIRAZ, PICH);
        click(main.anb10_1);
        anbar_kala_party p = open(anbar_kala_party.class);
        JTable t = all(p, JTable.class).get(0);
        // The values are read before closing. The extra invoice is removed and haml_shod reset
        // before the assert, so a failure does not leave them for later tests. The expected row
        // has 4 in, 2 + 1 = 3 out and 1 left.
        List<String> row = List.of(t.getRowCount() + "", column(t, "ورود").get(0), column(t, "خروج").get(0),
                column(t, "مانده").get(0), column(t, "سود / زیان").get(0), column(t, "حمل نشده").get(0));
        close(p);
        sql("delete from forosh where factno=4");
        sql("update forosh set haml_shod=0 where factno=2");
        assertEquals(List.of("1", "4", "3", "1", "50", "0"), row);
    }

    @Test
    @Order(7)
    void anb10_2_stock_per_warehouse_without_and_with_zero_rows() throws Exception {
        click(main.anb10_2);
        // Answering بله leaves out zero-stock rows: شعبه shows 2 and مرکزی shows 1, and the مرکزی
        // goods list holds only پیچ.
        answer(date_tools.peigam.class, "بله");
        anbar_koli k = open(anbar_koli.class);
        assertEquals(List.of("شعبه", "مرکزی"), column(k.jdbTable1, "انبار"));
        assertEquals(List.of("2", "1"), column(k.jdbTable1, "موجودی"));
        select(k.jdbTable1, "انبار", "مرکزی");
        key(k.jdbTable1, KeyEvent.VK_ENTER);
        answer(date_tools.if_chap.class, "بله");
        anbar_kala b = open(anbar_kala.class);
        assertEquals(List.of("پیچ"), column(b.jdbTable1, "نام کالا"));
        // Enter on the goods row opens its card limited to مرکزی, where the balance is 1.
        key(b.jdbTable1, KeyEvent.VK_ENTER);
        kardex_kala card = open(kardex_kala.class);
        assertEquals("1", card.txt_mandeh.getText());
        close(card);
        close(b);
        close(k);
        click(main.anb10_2);
        // With خیر the zero row of مهره is kept. The printed job's tot_ted is then the 1 of پیچ
        // plus the 0 of مهره.
        answer(date_tools.peigam.class, "خیر");
        k = open(anbar_koli.class);
        select(k.jdbTable1, "انبار", "مرکزی");
        key(k.jdbTable1, KeyEvent.VK_ENTER);
        answer(date_tools.if_chap.class, "بله");
        b = open(anbar_kala.class);
        assertEquals(List.of("پیچ", "مهره"), column(b.jdbTable1, "نام کالا"));
        key(b.jdbTable1, KeyEvent.VK_F8);
        edt(() -> {});
        assertEquals("1.000", field(printed.get(printed.size() - 1), "tot_ted").toString());
        close(b);
        close(k);
    }

    @Test
    @Order(8)
    void anb11_transfer_status_sets_its_cheques_against_the_sales_out_of_it() throws Exception {
        click(main.anb11);
        help_ent h = open(help_ent.class);
        // Enter on the first row of the transfer list opens the status of the one transfer. The
        // rows of 400 carry 31 days and those of 300 carry 62, the spans seeded in tas_ent and
        // tasvieh.
        key(all(h, JTable.class).get(0), KeyEvent.VK_ENTER);
        Window s = open(date_tools.show_sod_zian_forosh.class);
        JTable t = all(s, JTable.class).get(0);
        assertEquals(List.of("400", "400", "300", "300"), column(t, "مبلغ"));
        assertEquals(List.of("31", "31", "62", "62"), column(t, "روز"));
        // 400 for the 35 days between the two due dates at 4% a month: 186; 300 - 400 - 186
        assertEquals("186", text(s, "txt_eskont"));
        assertEquals("-286", text(s, "txt_sod"));
        close(s);
    }

    @Test
    @Order(9)
    void anb12_1_one_warehouse_and_its_summary() throws Exception {
        click(main.anb12_1);
        Window l = open(date_tools.def_bongah_liste.class);
        JTable t = all(l, JTable.class).get(0);
        // Enter on مرکزی opens its card with six rows: purchase, sale, sales return, purchase
        // return, transfer out and the 1401 sale.
        select(t, "نام", "مرکزی");
        key(t, KeyEvent.VK_ENTER);
        kardex_anbar k = open(kardex_anbar.class);
        assertEquals(6, k.jdbTable1.getRowCount());
        // in 10 - 2, out 3 + 1 + 4 - 1
        assertEquals(List.of("8", "7", "1"), List.of(k.txt_vorod.getText(), k.txt_khoroj.getText(), k.txt_mandeh.getText()));
        // Counting the jobs first lets the test take exactly the one job that F8 on show_daste
        // adds.
        int before = printed.size();
        click(k.butt_kholase);
        show_daste d = open(show_daste.class);
        key(d, KeyEvent.VK_F8);
        edt(() -> {});
        assertEquals(before + 1, printed.size());
        Object page = printed.get(before);
        // the Tehran customer's code has no sales kind in its detail part: other sales, 3 + 1 - 1;
        // the purchases' due date: 1000 on 1402/01/10 and 200 thirty-six days later
        assertEquals(List.of("8.000", "3.000", "1402/01/16"), List.of(field(page, "tkharid").toString(),
                field(page, "tsayer").toString(), field(page, "r_kharid")));
        close(d);
        close(k);
    }

    @Test
    @Order(9)
    void anb12_1_delete_clears_the_tick_of_the_purchase_line() throws Exception {
        // Sets the tick directly, so this test holds whatever earlier tests left in kharid. Delete
        // on the purchase row must then blank it.
        sql("update kharid set tik=? where factno=1", pub_var.tick);
        click(main.anb12_1);
        Window l = open(date_tools.def_bongah_liste.class);
        JTable t = all(l, JTable.class).get(0);
        select(t, "نام", "مرکزی");
        key(t, KeyEvent.VK_ENTER);
        kardex_anbar k = open(kardex_anbar.class);
        select(k.jdbTable1, "نوع", "خ");
        key(k.jdbTable1, KeyEvent.VK_DELETE);
        edt(() -> {});
        assertEquals("", one("select trim(tik) from kharid where factno=1"));
        close(k);
    }

    @Test
    @Order(10)
    void anb13_1_all_warehouses_with_the_sales_of_the_range() throws Exception {
        // Stock over both warehouses is 2 + 1 = 3, and sales in range are 3 + 2 = 5. The
        // per-warehouse columns are headed with the warehouse names.
        click(main.anb13_1);
        codeThenDates(PICH, "1402/01/01", "1402/12/29");
        Window a = open(amar.all_kala.class);
        JTable t = all(a, JTable.class).get(0);
        // the sale of 1401 is out of the range
        assertEquals(List.of("3", "5"), List.of(column(t, "جمع موجودی").get(0), column(t, "فروش").get(0)));
        assertEquals(List.of("2", "1"), List.of(column(t, "شعبه").get(0), column(t, "مرکزی").get(0)));
        key(t, KeyEvent.VK_F8);
        edt(() -> {});
        assertInstanceOf(teltevia.chap_amar_mosh.class, printed.get(printed.size() - 1));
        close(a);
    }

    @Test
    @Order(11)
    void anb14_1_sales_by_province() throws Exception {
        click(main.anb14_1);
        codeThenDates(PICH, "1402/01/01", "1402/12/29");
        Window o = open(date_tools.ostanha.class);
        JTable t = all(o, JTable.class).get(0);
        // Rows are found by name rather than position. A missing province gives -1, and get then
        // throws.
        int tehran = column(t, "نام").indexOf("تهران"), fars = column(t, "نام").indexOf("فارس");
        assertEquals(List.of("3", "450", "2", "300"), List.of(column(t, "تعداد فروش").get(tehran), column(t, "مبلغ فروش").get(tehran),
                column(t, "تعداد فروش").get(fars), column(t, "مبلغ فروش").get(fars)));
        // The report also fills the ostan table, which is read here directly.
        assertEquals("450", one("select round(mablagh) from ostan where name='تهران'"));
        select(t, "نام", "تهران");
        key(t, KeyEvent.VK_ENTER);
        Window v = open(date_tools.ostanha_visitor.class);
        assertEquals(List.of("واسطه یک"), column(all(v, JTable.class).get(0), "نام"));
        assertEquals(List.of("3"), column(all(v, JTable.class).get(0), "فروش"));
        close(v);
        close(o);
    }

    @Test
    @Order(12)
    void anb15_1_goods_sales_per_customer_and_month() throws Exception {
        click(main.anb15_1);
        codeThenDates(PICH, "1402/01/01", "1402/12/29");
        Window a = open(amar.amar_for_mahane.class);
        JTable t = all(a, JTable.class).get(0);
        // The month column comes from the sale date: the Tehran sale of 1402/02/05 falls under 2
        // برج and the Shiraz sale of 1402/03/05 under 3 برج. tot_for is 3 + 2 = 5, and the print
        // job carries the same total as a BigDecimal with three decimals.
        int tehran = column(t, "مشتری").indexOf("مشتری تهران"), shiraz = column(t, "مشتری").indexOf("مشتری شیراز");
        assertEquals(List.of("3", "3", "2", "2"), List.of(column(t, "جمع فروش").get(tehran), column(t, "2 برج").get(tehran),
                column(t, "جمع فروش").get(shiraz), column(t, "3 برج").get(shiraz)));
        assertEquals("5", text(a, "tot_for"));
        key(t, KeyEvent.VK_F8);
        edt(() -> {});
        assertEquals(new java.math.BigDecimal("5.000"), field(printed.get(printed.size() - 1), "total"));
        // Escape lets the screen close itself instead of being disposed by close.
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == a);
    }

    @Test
    @Order(12)
    void anb15_1_a_province_subtotal_carries_the_plan_of_its_own_customers() throws Exception {
        click(main.anb15_1);
        codeThenDates(PICH, "1402/01/01", "1402/12/29");
        Window a = open(amar.amar_for_mahane.class);
        JTable t = all(a, JTable.class).get(0);
        List<String> names = column(t, "مشتری"), plans = column(t, "برنامه ماه");
        // The province rows تهران and فارس carry the barname of their customers, 20 and 10, as
        // seeded in hesab.
        assertEquals(List.of("20", "10"), List.of(plans.get(names.indexOf("تهران")), plans.get(names.indexOf("فارس"))));
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == a);
    }

    @Test
    @Order(13)
    void anb14_and_anb15_write_the_purchases_and_the_proformas_to_excel() throws Exception {
        // Seeds two purchase lines of 5 and 7 and three proforma lines. The files are read from
        // pub_var.source_path after each menu click.
        sql("insert into kharid_kha (factno,factdate,good_hes,good_nam,kala_hes,kala_nam,tedad,bon_code,bon_name,saheb_nam) values "
                + "(1,'1402/04/01','2601-1   -0   ','واردات','2601-1   -1   ','قطعه',5,1,'مرکزی','شرکت خارجی'),"
                + "(2,'1402/04/02','2601-1   -0   ','واردات','2601-1   -2   ','قطعه دو',7,1,'مرکزی','شرکت خارجی')");
        sql("insert into proform (kol,factno,name,tedad,fi,mablagh,factdate) values (26,1,'قطعه',5,10,50,'1402/03/01'),"
                + "(26,1,'قطعه دو',7,10,70,'1402/03/01'),(27,2,'پیچ',1,10,10,'1402/03/02')");
        click(main.anb14);
        message();
        try (var w = new org.apache.poi.xssf.usermodel.XSSFWorkbook(pub_var.source_path + "/khard_kha.xlsx")) {
            var sh = w.getSheetAt(0);
            List<String> names = new ArrayList<>(), counts = new ArrayList<>();
            // Cells are read with getStringCellValue, so POI would throw IllegalStateException on
            // a numeric cell. Names sit in column 3 and quantities in column 4, with 12 = 5 + 7 as
            // the total.
            for (var r : sh) if (r.getCell(3) != null) names.add(r.getCell(3).getStringCellValue().trim());
            for (var r : sh) if (r.getCell(4) != null) counts.add(r.getCell(4).getStringCellValue().trim());
            assertTrue(names.containsAll(List.of("قطعه", "قطعه دو")), names.toString());
            // the total of tedad stands under the tedad column
            assertTrue(counts.containsAll(List.of("5", "7", "12")), counts.toString());
        }
        click(main.anb15);
        message();
        try (var w = new org.apache.poi.xssf.usermodel.XSSFWorkbook(pub_var.source_path + "/proform.xlsx")) {
            // one row per proforma on the first sheet, one per line on the second
            List<String> lines = new ArrayList<>();
            // The second sheet holds one row per proforma line, with the name in column 2.
            for (var r : w.getSheetAt(1)) if (r.getCell(2) != null) lines.add(r.getCell(2).getStringCellValue().trim());
            assertTrue(lines.containsAll(List.of("قطعه", "قطعه دو", "پیچ")), lines.toString());
        }
    }

    @Test
    @Order(14)
    void a_sale_to_an_unlisted_province_counts_in_the_first_row() throws Exception {
        // شیراز is not one of the listed provinces, so the Shiraz sale of 2 is counted in the row
        // named ؟ and فارس stays at 0. The province is set back to فارس at the end.
        sql("update hesab set ostan='شیراز' where kol=2000 and moin=2");
        click(main.anb14_1);
        codeThenDates(PICH, "1402/01/01", "1402/12/29");
        Window o = open(date_tools.ostanha.class);
        close(o);
        assertEquals("2", one("select round(tedad) from ostan where name='؟'"));
        assertEquals("0", one("select round(tedad) from ostan where name='فارس'"));
        sql("update hesab set ostan='فارس' where kol=2000 and moin=2");
    }

    @Test
    @Order(15)
    void a_later_start_date_carries_the_earlier_movements_into_the_balance() throws Exception {
        click(main.anb9_1);
        codeDates(PICH, "1402/02/06", "1402/12/29");
        kardex_kala k = open(kardex_kala.class);
        // -1 + 10 - 3 before the range
        assertEquals("م خ", column(k.jdbTable1, "نوع").get(0));
        assertEquals("6", column(k.jdbTable1, "تعداد").get(0));
        // The balance of 3 does not depend on where the range starts.
        assertEquals("3", k.txt_mandeh.getText());
        // the summary groups the carried-over row as one of its own
        click(k.butt_kholase);
        edt(() -> {});
        // جمع 4 and کسر 4 are the two sides of the transfer, the carried row of 6 takes in the
        // sale of 3 and the purchase of 10, and the purchase return of 2, the sales return of 1
        // and the sale of 2 stay as rows of their own.
        assertEquals(List.of("جمع", "م خ", "کسر", "ب خ", "ب ف", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals(List.of("4", "6", "4", "2", "1", "2"), column(k.jdbTable1, "تعداد"));
        close(k);
    }

    @Test
    @Order(15)
    void a_tick_given_before_the_summary_is_written_on_leaving() throws Exception {
        click(main.anb9_1);
        codeDates(PICH, "1402/01/01", "1402/12/29");
        kardex_kala k = open(kardex_kala.class);
        // Insert ticks the sale of 3; the summary then replaces the detail rows
        edt(() -> k.jdbTable1.changeSelection(2, 0, false, false));
        key(k.jdbTable1, KeyEvent.VK_INSERT);
        click(k.butt_kholase);
        key(k.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == k);
        assertEquals(pub_var.tick, one("select tik from forosh where factno=1"));
        sql("update forosh set tik='' where factno=1");
    }
    @Test
    @Order(16)
    void a_heading_card_of_one_warehouse_carries_the_transfers_into_it() throws Exception {
        click(main.anb9_1);
        Window d = open(get_code_date_bon.class);
        // 1000-1 is the heading above the good. The range starts the day after the transfer, so
        // the transfer of 4 into شعبه is carried in.
        enter((JTextField) field(d, "code_field"), "1000-1");
        enter((JTextField) field(d, "rcvd_field"), "1402/03/02");
        enter((JTextField) field(d, "wrtd_field"), "1402/12/29");
        key((JTextField) field(d, "bonga_field"), KeyEvent.VK_F1);
        // the heading has no stock row of its own: Insert takes the warehouse from the list
        Window bon = open(date_tools.get_bon.class);
        JTable t = all(bon, JTable.class).get(0);
        key(t, KeyEvent.VK_INSERT);
        Window l = open(date_tools.def_bongah_liste.class);
        JTable names = all(l, JTable.class).get(0);
        select(names, "نام", "شعبه");
        key(names, KeyEvent.VK_ENTER);
        waitGone(w -> w == l);
        key(t, KeyEvent.VK_ENTER);
        kardex_kala k = open(kardex_kala.class);
        // the transfer of 4 into شعبه on 1402/03/01 is brought in; the sale of 2 follows
        assertEquals(List.of("م خ", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals(List.of("4", "2"), column(k.jdbTable1, "تعداد"));
        assertEquals("2", k.txt_mandeh.getText());
        close(k);
        // Removes any moj_bon row under the heading's own code, so the stock report in the last
        // test lists only rows of goods.
        sql("delete from moj_bon where kala_hes='1000-1   -0   '");
    }

    @Test
    @Order(17)
    void anb9_1_summary_of_a_part_with_production_use_rows() throws Exception {
        // with industrial production, a sale of 3 of a product made of 2 پیچ each and a return of 1
        sql("update parameters set tolid_sanaty=1");
        edt(main::read_parameter);
        // The product 1000-1-3 is made of 2 پیچ each. Its sale of 3 therefore uses 6 پیچ and its
        // return of 1 gives back 2, on the پیچ card although the invoices name the product.
        sql("insert into ajza (kala_hes,az_hes,az_name,tedad) values ('1000-1   -3   ','" + PICH + "','پیچ',2)");
        // factno 4 is free again, because the anb10_1 test deleted its own invoice 4.
        sql("insert into forosh (factno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name) values "
                + "(4,'1402/04/01','" + TEHRAN + "','مشتری تهران','1000-1   -3   ','میز',3,500,1500,1,'مرکزی')");
        sql("insert into bforosh (factno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name) values "
                + "(2,'1402/04/05','" + TEHRAN + "','مشتری تهران','1000-1   -3   ','میز',1,500,500,1,'مرکزی')");
        click(main.anb9_1);
        // The range starts in 1401, so the Tehran sales of 3 and 1 share one row of 4 instead of
        // forming a carried balance.
        codeDates(PICH, "1401/01/01", "1402/12/29");
        kardex_kala k = open(kardex_kala.class);
        click(k.butt_kholase);
        edt(() -> {});
        // one row per account and kind: the production use of 6 and its return of 2 beside the transfers
        assertEquals(List.of("ب ف", "جمع", "ف", "کسر", "خ", "ب خ", "ف", "ب ف", "ف"), column(k.jdbTable1, "نوع"));
        assertEquals(List.of("2", "4", "6", "4", "10", "2", "4", "1", "2"), column(k.jdbTable1, "تعداد"));
        close(k);
        // Only the parameter is restored; the ajza, forosh and bforosh rows added above stay.
        sql("update parameters set tolid_sanaty=0");
        edt(main::read_parameter);
    }

    @Test
    @Order(18)
    void anb10_2_keeps_a_fraction_of_stock_when_zero_rows_are_dropped() throws Exception {
        // Adds half a مهره to شعبه. Zero rows are dropped, but 0.5 is not zero, so شعبه shows 2 +
        // 0.5 = 2.5 and مرکزی shows 1.
        sql("insert into moj_bon (kala_hes,kala_name,bon_code,bon_name,tedad,fi) values ('1000-1   -2   ','مهره',2,'شعبه',0.5,80)");
        click(main.anb10_2);
        answer(date_tools.peigam.class, "بله");
        anbar_koli k = open(anbar_koli.class);
        assertEquals(List.of("2.5", "1"), column(k.jdbTable1, "موجودی"));
        close(k);
        // Deletes the added half so the stock rows are as seeded again.
        sql("delete from moj_bon where kala_hes='1000-1   -2   ' and bon_code=2");
    }
}
