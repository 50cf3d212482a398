/*
 * Tests the chart-of-accounts screen def_kala as several menu items open it, and the stock flag
 * that fill_o_mojodi sets. The methods run in the order given by @Order, and each sees the hesab,
 * moj_bon, anva and parameters rows that earlier ones left behind. The helpers send keys through
 * Program's key, edt and waitFor, and follow each key with an empty edt call so assertions run
 * after the event thread has handled it. select and names work on the name column 4, and close
 * first walks back up the levels before the last Escape closes the window. Tests that switch a
 * parameter write it to the table, reload it with read_parameter, and reset it at their end.
 */
package first;

import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * The chart of accounts and the goods screen (def_kala) as the menu opens it: def2 (define),
 * goz3_1 (tick the P&L headings), anb13 (goods with stock, warehouse key), anb16_1 (without zero
 * stock), def8 (stock workbook); then the level rules of Ins/Del and the stock flag fill_o_mojodi sets.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DefKalaTest {

    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Seeds heading 1000 with sub-account 1000-1 and two goods at taf 1 and 2 (stock 12 and 0,
        // with sale and buy prices), plus headings 61 and 62; kalaha='1000' makes 1000 the goods
        // heading once read_parameter loads it.
        sql("insert into hesab (kol,moin,taf,name,mojodi,forosh,kharid) values (1000,0,0,'کالا',0,0,0),"
                + "(1000,1,0,'لوازم',0,0,0),(1000,1,1,'پیچ',12,1500,1200),(1000,1,2,'مهره',0,900,800),"
                + "(61,0,0,'فروش',0,0,0),(62,0,0,'هزینه',0,0,0)");
        sql("update parameters set kalaha='1000'");
        edt(main::read_parameter);
    }

    static int count(String s) throws Exception {
        // s is a table name optionally followed by a where clause; one returns the single count as
        // text.
        return Integer.parseInt(one("select count(*) from " + s));
    }

    /** Answers the yes/no question (date_tools.peigam) with yes. */
    static void yes() throws Exception {
        // After the click, it waits until the box is gone and then runs an empty edt, so what the
        // click started has finished before the caller reads the table.
        Window q = waitFor(w -> w instanceof date_tools.peigam);
        edt(() -> button(q, "بله").doClick());
        waitGone(w -> w == q);
        edt(() -> {});
    }

    static AbstractButton button(Container c, String text) {
        // Returns the first button whose text matches exactly, or null when none does, so a
        // missing label fails at the caller's doClick.
        for (AbstractButton x : all(c, AbstractButton.class))
            if (text.equals(x.getText())) return x;
        return null;
    }

    static def_kala open(AbstractButton item) throws Exception {
        click(item);
        def_kala d = (def_kala) waitFor(w -> w instanceof def_kala);
        edt(() -> {});
        return d;
    }

    /** Sends a key to the table and waits until the event thread has handled it. */
    static void press(def_kala d, int code) throws Exception {
        key(d.tb, code);
        edt(() -> {});
    }

    static void select(def_kala d, String name) throws Exception {
        edt(() -> {
            // Selects every row whose trimmed name matches, so with duplicates the last one stays
            // selected; with no match the selection is left unchanged.
            for (int r = 0; r < d.tb.getRowCount(); r++)
                if (d.tb.getValueAt(r, 4).toString().trim().equals(name)) d.tb.changeSelection(r, 4, false, false);
        });
    }

    static List<String> names(def_kala d) {
        List<String> l = new ArrayList<>();
        // Names in table order; the assertions compare the whole list, order included.
        for (int r = 0; r < d.tb.getRowCount(); r++) l.add(d.tb.getValueAt(r, 4).toString().trim());
        return l;
    }

    /**
     * Ins, then the name typed into the cell editor. Ins hands the table an F2, which starts the
     * edit only while the table has the focus; without a window manager it may not, so the edit
     * F2 would start is started here.
     */
    static void insert(def_kala d, String name) throws Exception {
        press(d, KeyEvent.VK_INSERT);
        edt(() -> {
            if (!d.tb.isEditing()) d.tb.editCellAt(d.tb.getSelectedRow(), 4);
            ((JTextField) d.tb.getEditorComponent()).setText(name);
            d.tb.getCellEditor().stopCellEditing();
        });
    }

    static void close(def_kala d) throws Exception {
        while (d.isShowing() && d.vaziat > 1) press(d, KeyEvent.VK_ESCAPE);
        key(d.tb, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == d);
    }

    @Test
    @Order(1)
    void def2_adds_an_account_and_deletes_it_with_its_sub_accounts() throws Exception {
        def_kala d = open(main.def2);
        assertEquals(List.of("فروش", "کالا", "هزینه"), names(d));
        insert(d, "بانک");
        // The new heading gets code 1001, one above the largest heading 1000, and column 6 marks
        // it "+" until close writes it to hesab.
        assertEquals("1001", d.tb.getValueAt(3, 5).toString());
        assertEquals("+", d.tb.getValueAt(3, 6));
        close(d);
        assertEquals("بانک", one("select name from hesab where kol=1001 and moin=0 and taf=0"));

        d = open(main.def2);
        select(d, "بانک");
        // Enter on a heading goes to level 2, where Insert adds a sub-account with moin 1.
        press(d, KeyEvent.VK_ENTER);
        assertEquals(2, d.vaziat);
        insert(d, "ملی");
        close(d);
        assertEquals("ملی", one("select name from hesab where kol=1001 and moin=1 and taf=0"));

        d = open(main.def2);
        select(d, "بانک");
        key(d.tb, KeyEvent.VK_DELETE);
        yes();
        // After yes, the row stays in the table marked "-" in column 6; at close every hesab row
        // under kol 1001 is removed, sub-accounts included.
        assertEquals("-", d.tb.getValueAt(d.tb.getSelectedRow(), 6));
        close(d);
        assertEquals(0, count("hesab where kol=1001"));
    }

    @Test
    @Order(2)
    void goz3_1_ticks_a_heading_into_hesab_sod_zian() throws Exception {
        def_kala d = open(main.goz3_1);
        select(d, "فروش");
        // Under goz3_1, Insert ticks the selected heading instead of adding a row; at close only
        // 61 gets pub_var.tick in sod_zian and 62 stays empty.
        press(d, KeyEvent.VK_INSERT);
        assertEquals(pub_var.tick, d.tb.getValueAt(0, 6));
        close(d);
        assertEquals(pub_var.tick, one("select sod_zian from hesab where kol=61 and moin=0"));
        assertEquals("", one("select sod_zian from hesab where kol=62 and moin=0"));
    }

    @Test
    @Order(3)
    void anb13_shows_the_goods_of_the_goods_heading_with_their_stock() throws Exception {
        def_kala d = open(main.anb13);
        // anb13 opens at level 2 under the goods heading from kalaha, and Enter lists the goods
        // with their stock in column 3 as Float values.
        assertEquals(2, d.vaziat);
        assertEquals(List.of("لوازم"), names(d));
        press(d, KeyEvent.VK_ENTER);
        assertEquals(List.of("پیچ", "مهره"), names(d));
        assertEquals(12f, d.tb.getValueAt(0, 3));
        assertEquals(0f, d.tb.getValueAt(1, 3));
        close(d);
    }

    @Test
    @Order(4)
    void anb13_warehouse_key_lists_the_warehouses_of_a_good_and_opens_its_card() throws Exception {
        sql("update parameters set multy_anbar=1");
        sql("insert into template_bon (code,name) values (1,'مرکزی'),(2,'شعبه')");
        // kala_hes is the account key with kol, moin and taf each padded to four characters and
        // joined by '-', the same form asnad.hesabno uses later.
        sql("insert into moj_bon (kala_hes,kala_name,bon_code,bon_name,tedad) values "
                + "('1000-1   -1   ','پیچ',1,'مرکزی',7),('1000-1   -1   ','پیچ',2,'شعبه',5)");
        edt(main::read_parameter);
        def_kala d = open(main.anb13);
        press(d, KeyEvent.VK_ENTER);
        select(d, "پیچ");
        // Ctrl+Enter on a good lists its warehouses in get_bon, one row per moj_bon row, and Enter
        // there opens the good's kardex_kala, which the test disposes directly.
        key(d.tb, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
        Window bon = waitFor(w -> w instanceof date_tools.get_bon);
        JTable t = find(bon, JTable.class);
        assertEquals(2, t.getRowCount());
        key(t, KeyEvent.VK_ENTER);
        Window card = waitFor(w -> w instanceof kardex_kala);
        edt(card::dispose);
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == bon);
        close(d);
        sql("update parameters set multy_anbar=0");
        edt(main::read_parameter);
    }

    @Test
    @Order(5)
    void anb16_1_hides_a_good_without_stock() throws Exception {
        def_kala d = open(main.anb16_1);
        // anb16_1 leaves out goods with zero stock: پیچ (12) stays and مهره (0) goes.
        press(d, KeyEvent.VK_ENTER);
        assertEquals(List.of("پیچ"), names(d));
        close(d);
    }

    @Test
    @Order(6)
    void def8_writes_the_goods_with_their_stock_to_a_workbook() throws Exception {
        click(main.def8);
        // def8 writes bank.xlsx under source_path; from row 13 on come a heading row, then one row
        // per good with its name in cell 3 and its stock as text in cell 4.
        assertTrue(message().contains("written successfully"));
        List<String> rows = new ArrayList<>();
        try (XSSFWorkbook w = new XSSFWorkbook(new FileInputStream(Paths.get(pub_var.source_path, "bank.xlsx").toFile()))) {
            XSSFSheet s = w.getSheetAt(0);
            for (int r = 13; r <= s.getLastRowNum(); r++)
                rows.add(s.getRow(r).getCell(3).getStringCellValue() + "=" + s.getRow(r).getCell(4).getStringCellValue());
        }
        assertEquals(List.of("نام=تعداد", "پیچ=12", "مهره=0"), rows);
        // The helper table tempx must no longer exist once the workbook is written.
        assertEquals("0", one("select count(*) from information_schema.tables where table_schema=database() and table_name='tempx'"));
    }

    @Test
    @Order(7)
    void ins_takes_the_next_code_of_its_level_and_a_new_heading_opens_only_once_saved() throws Exception {
        def_kala d = open(main.def2);
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        insert(d, "ابزار");
        // The next moin under 1000 after لوازم (1) is 2, and Enter on this still unsaved heading
        // is refused with a message, keeping level 2.
        assertEquals("2", d.tb.getValueAt(d.tb.getSelectedRow(), 5).toString());
        key(d.tb, KeyEvent.VK_ENTER);
        assertTrue(message().startsWith("جهت تعریف زیر حسابهای سرفصل تازه تعریف شده"));
        assertEquals(2, d.vaziat);
        // Going back to level 1 and in again finds ابزار saved, so Enter now opens level 3, where
        // the first good takes taf 1.
        press(d, KeyEvent.VK_ESCAPE);
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        select(d, "ابزار");
        press(d, KeyEvent.VK_ENTER);
        assertEquals(3, d.vaziat);
        insert(d, "آچار");
        assertEquals("1", d.tb.getValueAt(d.tb.getSelectedRow(), 5).toString());
        close(d);
        assertEquals("آچار", one("select name from hesab where kol=1000 and moin=2 and taf=1"));
    }

    @Test
    @Order(8)
    void a_used_code_is_refused_and_del_of_an_unsaved_row_writes_nothing() throws Exception {
        def_kala d = open(main.def2);
        select(d, "فروش");
        int row = d.tb.getSelectedRow();
        edt(() -> d.tb.editCellAt(row, 5));
        // The edit is committed with invokeLater rather than edt, so this thread stays free to
        // read the message box that the commit opens.
        EventQueue.invokeLater(() -> {
            ((JTextField) d.tb.getEditorComponent()).setText("62");
            d.tb.getCellEditor().stopCellEditing();
        });
        assertEquals("این کد تکراری میباشد", message());
        // 62 is already the code of the هزینه heading, so it is refused and the cell goes back to
        // 61.
        assertEquals("61", d.tb.getValueAt(row, 5).toString());
        int rows = d.tb.getRowCount();
        insert(d, "موقت");
        // Deleting the row that was just inserted and never saved removes it from the table after
        // yes, and nothing reaches hesab.
        key(d.tb, KeyEvent.VK_DELETE);
        yes();
        assertEquals(rows, d.tb.getRowCount());
        close(d);
        assertEquals(0, count("hesab where name='موقت'"));
        assertEquals(1, count("hesab where kol=61"));
    }

    @Test
    @Order(8)
    void a_changed_code_moves_the_vouchers_of_that_account_only() throws Exception {
        sql("insert into hesab (kol,moin,taf,name) values (1000,1,8,'پین')");
        // Two voucher lines share moin 1 and taf 8 but differ in kol; changing taf from 8 to 9
        // rewrites only the 1000 line's hesabno.
        sql("insert into asnad (sanadno,hesabno) values (90,'1000-1   -8   '),(90,'62  -1   -8   ')");
        def_kala d = open(main.def2);
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        select(d, "لوازم");
        press(d, KeyEvent.VK_ENTER);
        select(d, "پین");
        int row = d.tb.getSelectedRow();
        edt(() -> {
            d.tb.editCellAt(row, 5);
            ((JTextField) d.tb.getEditorComponent()).setText("9");
            d.tb.getCellEditor().stopCellEditing();
        });
        close(d);
        assertEquals(1, count("hesab where kol=1000 and moin=1 and taf=9 and name='پین'"));
        assertEquals("1000-1   -9   |62  -1   -8   ", one("select group_concat(hesabno order by row_id separator '|') from asnad where sanadno=90"));
    }

    @Test
    @Order(9)
    void fill_o_mojodi_marks_the_goods_whose_warehouse_rows_move() throws Exception {
        sql("delete from moj_bon");
        // Expected outcome: 1000-1-1 has rows +5 and -5, which sum to 0, yet it is marked 1;
        // 1000-1-2 with one 0 row gets 0; 1000-1-3 with 0.5 gets 1; 1000-1-4 with no rows stays 0;
        // 1000-1-5 is cleared from 1 to 0.
        sql("insert into hesab (kol,moin,taf,name,o_mojodi) values (1000,1,3,'واشر',0),(1000,1,4,'فنر',0),(1000,1,5,'میخ',1)");
        sql("insert into moj_bon (kala_hes,tedad) values ('1000-1   -1   ',5),('1000-1   -1   ',-5),"
                + "('1000-1   -2   ',0),('1000-1   -3   ',0.5)");
        edt(main::fill_o_mojodi);
        assertEquals("1", one("select o_mojodi from hesab where kol=1000 and moin=1 and taf=1"));
        assertEquals("0", one("select o_mojodi from hesab where kol=1000 and moin=1 and taf=2"));
        assertEquals("1", one("select o_mojodi from hesab where kol=1000 and moin=1 and taf=3"));
        assertEquals("0", one("select o_mojodi from hesab where kol=1000 and moin=1 and taf=4"));
        assertEquals("0", one("select o_mojodi from hesab where kol=1000 and moin=1 and taf=5"));
    }

    @Test
    @Order(10)
    void the_parts_key_of_a_good_opens_its_parts_list_and_saves_a_part() throws Exception {
        // With tolid_sanaty on, Ctrl+Enter on a good opens its parts list def_ajza instead of the
        // warehouse list.
        sql("update parameters set tolid_sanaty=1");
        edt(main::read_parameter);
        def_kala d = open(main.anb13);
        select(d, "لوازم");
        press(d, KeyEvent.VK_ENTER);
        select(d, "پیچ");
        key(d.tb, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
        Window a = waitFor(w -> w instanceof date_tools.def_ajza);
        JTable t = find(a, JTable.class);
        key(t, KeyEvent.VK_INSERT);
        Window c = waitFor(w -> w instanceof date_tools.get_code);
        JTextField f = find(c, JTextField.class);
        // The code is typed unpadded, while az_hes is saved padded; the part takes مهره's name,
        // and its mablagh is 3 × 800 (مهره's buy price) = 2400.
        edt(() -> f.setText("1000-1-2"));
        key(f, KeyEvent.VK_ENTER);
        waitGone(w -> w == c);
        // Lets the event thread finish what the closed code box queued before the quantity cell's
        // editor is used.
        edt(() -> {});
        edt(() -> {
            ((JTextField) t.getEditorComponent()).setText("3");
            t.getCellEditor().stopCellEditing();
        });
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == a);
        close(d);
        assertEquals("مهره 3.000 2400.000", one("select concat(az_name,' ',tedad,' ',mablagh) from ajza "
                + "where kala_hes='1000-1   -1   ' and az_hes='1000-1   -2   '"));
        sql("update parameters set tolid_sanaty=0");
        edt(main::read_parameter);
    }

    @Test
    @Order(11)
    void the_ins_label_adds_no_account_under_a_persons_heading() throws Exception {
        sql("update parameters set kol_ha='61'");
        edt(main::read_parameter);
        def_kala d = open(main.def2);
        select(d, "فروش");
        press(d, KeyEvent.VK_ENTER);
        int rows = d.tb.getRowCount();
        // The click is dispatched to the b_ins label with invokeLater, so the modal refusal can be
        // read while it is open; with kol_ha='61' no row is added.
        EventQueue.invokeLater(() -> d.b_ins.dispatchEvent(new java.awt.event.MouseEvent(d.b_ins,
                java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
        assertEquals("کاربر محترم : این عمل فقط از طریق بخش تعریف امکان پذیر میباشد", message());
        assertEquals(rows, d.tb.getRowCount());
        close(d);
        sql("update parameters set kol_ha=''");
        edt(main::read_parameter);
    }

    @Test
    @Order(12)
    void a_good_added_with_ins_and_given_a_price_before_leaving_reaches_hesab_with_it() throws Exception {
        def_kala d = open(main.def2);
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        select(d, "لوازم");
        press(d, KeyEvent.VK_ENTER);
        insert(d, "پرچ");
        int row = d.tb.getSelectedRow();
        // The price column 0 is edited and committed with Enter before close; forosh is then read
        // back from hesab as 700.0.
        edt(() -> d.tb.editCellAt(row, 0));
        JTextField f = (JTextField) d.tb.getEditorComponent();
        edt(() -> f.setText("700"));
        key(f, KeyEvent.VK_ENTER);
        close(d);
        assertEquals("700.0", one("select forosh from hesab where kol=1000 and moin=1 and name='پرچ'"));
    }

    @Test
    @Order(12)
    void a_good_added_with_a_dollar_price_and_a_technical_code_reaches_hesab_with_them() throws Exception {
        def_kala d = open(main.def2);
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        select(d, "لوازم");
        press(d, KeyEvent.VK_ENTER);
        insert(d, "بست");
        int row = d.tb.getSelectedRow();
        // Waits until satr_no follows the selected row, so the fields below the table belong to
        // the new good.
        for (int i = 0; i < 50 && d.satr_no != row; i++) Thread.sleep(100);
        // typed and entered in one event: a repaint of the row puts the stored values back in the fields
        for (JTextField f : new JTextField[] {d.tf_fani_code, d.tf_dolar})
            edt(() -> {
                // Each field is set and sent Enter in a single event thread task, because a
                // repaint of the row between the two would put the stored values back into the
                // fields.
                f.setText(f == d.tf_dolar ? "12.5" : "A-12");
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
            });
        close(d);
        assertEquals("12.5|A-12", one("select concat(dolar,'|',fani_code) from hesab where kol=1000 and moin=1 and name='بست'"));
    }

    /** F1 on the good پیچ (1000-1-1) opens its varieties (def_anva_kala); returns that dialog's table. */
    static JTable anva(def_kala d) throws Exception {
        select(d, "کالا");
        press(d, KeyEvent.VK_ENTER);
        select(d, "لوازم");
        press(d, KeyEvent.VK_ENTER);
        select(d, "پیچ");
        key(d.tb, KeyEvent.VK_F1);
        return find(waitFor(w -> w instanceof date_tools.def_anva_kala), JTable.class);
    }

    @Test
    @Order(13)
    void a_variety_deleted_leaves_no_old_price_or_name_in_the_goods_row() throws Exception {
        // Two varieties at prices 100 and 200 are mirrored in fi1/name1 and fi2/name2; deleting
        // the first moves درشت into slot 1 and clears slot 2 to 0.000 and an empty name.
        sql("insert into anva (kol,moin,taf,name,fi) values (1000,1,1,'ریز',100),(1000,1,1,'درشت',200)");
        sql("update hesab set fi1=100,name1='ریز',fi2=200,name2='درشت' where kol=1000 and moin=1 and taf=1");
        def_kala d = open(main.def2);
        JTable t = anva(d);
        key(t, KeyEvent.VK_DELETE);
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof date_tools.def_anva_kala);
        close(d);
        assertEquals("200.000 درشت 0.000 ", one("select concat_ws(' ',fi1,name1,fi2,name2) from hesab where kol=1000 and moin=1 and taf=1"));
    }

    @Test
    @Order(14)
    void a_variety_name_too_long_to_save_is_told_and_the_varieties_stay_open() throws Exception {
        def_kala d = open(main.def2);
        JTable t = anva(d);
        key(t, KeyEvent.VK_INSERT);
        edt(() -> {
            if (!t.isEditing()) t.editCellAt(t.getSelectedRow(), 1);
            ((JTextField) t.getEditorComponent()).setText("پیچ ".repeat(30));
            t.getCellEditor().stopCellEditing();
        });
        key(t, KeyEvent.VK_ESCAPE);
        assertTrue(message().contains("too long"));
        assertTrue(t.isShowing());
        key(t, KeyEvent.VK_DELETE);
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w instanceof date_tools.def_anva_kala);
        close(d);
    }
}
