/*
 * Drives the definition windows of the running program from the main frame's menu items, then
 * checks both the widgets and the database rows those windows write. All tests share one program
 * instance and one database, and they run in @Order sequence. Later tests depend on earlier ones:
 * order 2 expects the account code saved in order 1, order 4 the units added in order 3, and order
 * 6 the warehouses added in order 5. Each step clicks a menu item or sends a key, then waits for
 * the window to appear or vanish before asserting, because the program handles the input on the
 * event thread.
 */
package first;

import static first.DefKalaTest.*;
import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * The system parameters (def3, get_para), the unit and holiday lists (def4 and emk6, def_vahed)
 * and the warehouse list (def5, def_code_name_list), each opened from its menu item.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DefinitionsTest {

    /**
     * The frame returned by Program.start, whose menu items every test clicks.
     */
    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        // Account 1000-0-0 has to exist before order 1, because Enter on a code field accepts only
        // codes found in hesab.
        sql("insert into hesab (kol,moin,taf,name) values (1000,0,0,'کالا')");
    }

    @Test
    @Order(1)
    void def3_saves_a_checked_account_code_that_read_parameter_reads_back() throws Exception {
        click(main.def3);
        get_para p = (get_para) waitFor(w -> w instanceof get_para);
        edt(() -> p.txt_kala_cod.setText("1000"));
        // Enter checks the code against hesab and rewrites it in padded form: each of the three
        // parts is padded to four characters and the parts are joined by dashes, so "1000" becomes
        // the value asserted below.
        key(p.txt_kala_cod, KeyEvent.VK_ENTER);
        // An empty task on the event thread makes the rewrite queued by Enter finish before the
        // field is read.
        edt(() -> {});
        assertEquals("1000-0   -0   ", p.txt_kala_cod.getText());
        edt(() -> p.txt_nazd_cod.setText("9999"));
        // 9999 has no hesab row, so a message is shown and the field is emptied.
        key(p.txt_nazd_cod, KeyEvent.VK_ENTER);
        assertEquals("کد حساب اشتباه میباشد", message());
        assertEquals("", p.txt_nazd_cod.getText());
        key(p.txt_kala_cod, KeyEvent.VK_F2);
        waitGone(w -> w == p);
        // Polls up to 50 times 100 ms for the saved code to reach pub_var.kala, since it is read
        // back after the window has closed.
        for (int i = 0; i < 50 && !"1000".equals(pub_var.kala); i++) Thread.sleep(100);
        assertEquals("1000", pub_var.kala);
        assertEquals("1000-0   -0   ", one("select kalaha from parameters"));
        // The field emptied above is stored as four spaces.
        assertEquals("    ", one("select nazd_bank from parameters"));
    }

    @Test
    @Order(2)
    void def3_escape_leaves_the_parameters_as_they_were() throws Exception {
        click(main.def3);
        get_para p = (get_para) waitFor(w -> w instanceof get_para);
        edt(() -> p.txt_kala_cod.setText("2000"));
        // Esc closes without saving, so the column still holds the code from order 1 even though
        // the field was changed.
        key(p.txt_kala_cod, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == p);
        assertEquals("1000-0   -0   ", one("select kalaha from parameters"));
    }

    @Test
    @Order(7)
    void def3_saves_a_code_shorter_than_four_characters_typed_without_enter() throws Exception {
        click(main.def3);
        get_para p = (get_para) waitFor(w -> w instanceof get_para);
        // The values go straight into the fields without Enter, so no check or padding runs and
        // the short values are stored as typed; the query joins both columns with '|'.
        edt(() -> { p.txt_vaseteh_cod.setText("12"); p.txt_darsad_sod.setText("9"); });
        key(p.txt_kala_cod, KeyEvent.VK_F2);
        waitGone(w -> w == p);
        assertEquals("12|9", one("select concat(vasete,'|',dar_sod) from parameters"));
    }

    @Test
    @Order(8)
    void def3_saves_a_code_typed_after_the_pad_space_of_a_blank_field_as_four_digits() throws Exception {
        click(main.def3);
        get_para p = (get_para) waitFor(w -> w instanceof get_para);
        // A blank field holds one pad character. The code is inserted after it, and the saved
        // value is the four digits without that character.
        edt(() -> { p.txt_vared_cod.setCaretPosition(1); p.txt_vared_cod.replaceSelection("2000"); });
        key(p.txt_kala_cod, KeyEvent.VK_F2);
        waitGone(w -> w == p);
        assertEquals("2000", pub_var.kala_varedat);
        assertEquals("2000", one("select kala_varedat from parameters"));
    }

    /** Opens a def_vahed list from its menu item, adds the names with Ins and closes it with Esc. */
    static void names(javax.swing.AbstractButton item, String... names) throws Exception {
        click(item);
        def_vahed v = (def_vahed) waitFor(w -> w instanceof def_vahed);
        for (String n : names) {
            key(v.tb, KeyEvent.VK_INSERT);
            edt(() -> {
                // Ins may or may not leave the new row in edit mode, so editing is started on the
                // lead selected row when needed. Setting the text and committing run in one
                // event-thread task.
                if (!v.tb.isEditing()) v.tb.editCellAt(v.tb.getSelectionModel().getLeadSelectionIndex(), 0);
                ((JTextField) v.tb.getEditorComponent()).setText(n);
                v.tb.getCellEditor().stopCellEditing();
            });
        }
        // The caller counts rows only after waitGone has seen the list close.
        key(v.tb, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == v);
    }

    @Test
    @Order(3)
    void def4_adds_units_to_vaheds_and_emk6_holidays_to_holiday() throws Exception {
        names(main.def4, "متر", "عدد");
        assertEquals(2, count("vaheds"));
        assertEquals(1, count("vaheds where name='متر'"));
        // emk6 opens the same def_vahed list but writes to holiday; the unchanged vaheds count
        // shows the units are left alone.
        names(main.emk6, "1403/01/01");
        assertEquals(1, count("holiday where name='1403/01/01'"));
        assertEquals(2, count("vaheds"));
    }

    @Test
    @Order(4)
    void a_unit_name_already_in_the_list_is_refused() throws Exception {
        click(main.def4);
        def_vahed v = (def_vahed) waitFor(w -> w instanceof def_vahed);
        // The unit added second in order 3 is the first row here, and the duplicate is typed over
        // it.
        assertEquals("عدد", v.tb.getValueAt(0, 0));
        key(v.tb, KeyEvent.VK_INSERT);
        edt(() -> {
            if (!v.tb.isEditing()) v.tb.editCellAt(v.tb.getSelectionModel().getLeadSelectionIndex(), 0);
            ((JTextField) v.tb.getEditorComponent()).setText("عدد");
        });
        // Posted without waiting, unlike the commits in names: the refusal opens a message while
        // stopCellEditing runs, and message() has to read it from this thread.
        java.awt.EventQueue.invokeLater(() -> v.tb.getCellEditor().stopCellEditing());
        assertEquals("تکراری میباشد", message());
        key(v.tb, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == v);
        // The refused name was not stored, so the row from order 3 is still the only one.
        assertEquals(1, count("vaheds where name='عدد'"));
    }

    @Test
    @Order(5)
    void def5_adds_warehouses_and_refuses_to_delete_one() throws Exception {
        click(main.def5);
        Window l = waitFor(w -> w instanceof date_tools.def_code_name_list);
        JTable t = find(l, JTable.class);
        for (String n : new String[] {"مرکزی", "شعبه"}) {
            key(t, KeyEvent.VK_INSERT);
            edt(() -> {
                // The same add-a-row steps as names, on the table found inside the warehouse list.
                if (!t.isEditing()) t.editCellAt(t.getSelectionModel().getLeadSelectionIndex(), 0);
                ((JTextField) t.getEditorComponent()).setText(n);
                t.getCellEditor().stopCellEditing();
            });
        }
        // Codes are handed out in insert order, 1 and 2, as checked at the end. A moj_bon row with
        // bon_code 2 marks the second warehouse as used, so Delete with the selection left on it
        // is refused.
        sql("insert into moj_bon (bon_code) values (2)");             // شعبه holds stock
        key(t, KeyEvent.VK_DELETE);
        assertEquals("این بنگاه در فاکتورها استفاده شده لذا قابل حذف نمیباشد", message());
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == l);
        assertEquals("1", one("select code from template_bon where name='مرکزی'"));
        assertEquals("2", one("select code from template_bon where name='شعبه'"));
    }

    @Test
    @Order(6)
    void def5_deletes_a_warehouse_no_stock_row_uses() throws Exception {
        click(main.def5);
        Window l = waitFor(w -> w instanceof date_tools.def_code_name_list);
        JTable t = find(l, JTable.class);
        // On reopening, the first row (code 1) is selected. No moj_bon row uses code 1, so Delete
        // removes it with no message and code 2 remains.
        assertEquals("مرکزی", t.getValueAt(0, 0));
        key(t, KeyEvent.VK_DELETE);
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == l);
        assertNull(one("select code from template_bon where name='مرکزی'"));
        assertEquals("2", one("select code from template_bon where name='شعبه'"));
    }
}
