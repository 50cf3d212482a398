package first;

import static first.Program.sql;
import static first.Program.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;

import com.borland.dbswing.JdbTable;

import date_tools.get_bon;
import date_tools.peigam;
import variables.pub_var;

/**
 * What the tests of the invoice screens (انبار → فاکتور خرید, برگشت خرید, انتقال, تولید) share:
 * the program started, goods 3-1 and 3-2 with their prices, suppliers 2-1 and 2-2, two warehouses,
 * and the keys and dialogs the screens take.
 */
abstract class Invoices {

    static frame1 main;

    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        sql("insert into hesab (kol,moin,taf,name) values (2,0,0,'بستانکاران'),(2,1,0,'شرکت الف'),(2,2,0,'شرکت ب'),(3,0,0,'کالا')");
        sql("insert into hesab (kol,moin,taf,name,vahed,kharid) values (3,1,0,'پیچ','عدد',1000),(3,2,0,'مهره','عدد',200)");
        sql("insert into template_bon (code,name) values (1,'انبار یک'),(2,'انبار دو')");
        sql("update parameters set dar_avarez='0'");     // the default surcharge percent a new return starts with
        pub_var.kala = "3   ";
        pub_var.sodor_sanad = true;
    }

    /** Answers the yes/no dialog of class k with the button of that text. */
    static void answer(Class<? extends Window> k, String button) throws Exception {
        Window w = Program.waitFor(k::isInstance);
        AbstractButton b = button((Container) w, button);
        Program.click(b);
        Program.waitGone(x -> x == w);
    }

    static AbstractButton button(Container c, String text) {
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText().trim())) return (AbstractButton) x;
            if (x instanceof Container) {
                AbstractButton b = button((Container) x, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Closes the peigam showing with its yes button and returns its text. */
    static String peigamText() throws Exception {
        Window w = Program.waitFor(x -> x instanceof peigam);
        String text = find((Container) w, javax.swing.JLabel.class).getText();
        Program.click(button((Container) w, "بله"));
        Program.waitGone(x -> x == w);
        return text;
    }

    /** Text in a field, then a key on it; waits until the key has been handled. */
    static void type(JTextField f, String text, int key) throws Exception {
        Program.edt(() -> f.setText(text));
        Program.key(f, key);
        Program.edt(() -> { });
    }

    /** Starts editing the cell as F2 does, types text in its editor and presses key there. */
    static void cell(JdbTable t, int row, int col, String text, int key) throws Exception {
        JTextField[] f = {null};
        Program.edt(() -> {
            t.changeSelection(row, col, false, false);
            t.editCellAt(row, col);
            f[0] = (JTextField) t.getEditorComponent();
        });
        type(f[0], text, key);
    }

    /** Picks warehouse code in the get_bon list that is showing. */
    static void bon(int code) throws Exception {
        Window w = Program.waitFor(x -> x instanceof get_bon);
        JdbTable t = find((Container) w, JdbTable.class);
        Thread.sleep(500);                                          // the list selects its first row on opening
        Program.edt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (t.getModel().getValueAt(r, 4).toString().equals("" + code)) t.changeSelection(r, 0, false, false);
        });
        Program.key(t, KeyEvent.VK_ENTER);
        Program.waitGone(x -> x == w);
        Program.edt(() -> { });                                     // the caller reads the choice
    }

    static <T extends Window> T open(AbstractButton item, Class<T> k) throws Exception {
        Program.click(item);
        return k.cast(Program.waitFor(k::isInstance));
    }

    /** Opens invoice no of the item, F11 on its grid, yes, then Enter on the delete form the menu opens. */
    static void delete(AbstractButton item, Class<? extends Window> k, String no, Class<? extends Window> hazf) throws Exception {
        Window d = open(item, k);
        Program.edt(() -> { });
        JTextField vfactno = (JTextField) d.getClass().getDeclaredField("vfactno").get(d);
        type(vfactno, no, KeyEvent.VK_ENTER);
        Program.key((JdbTable) d.getClass().getDeclaredField("jdbTable1").get(d), KeyEvent.VK_F11);
        if (!peigamText().contains("حذف")) throw new AssertionError("no delete question");
        Program.waitGone(w -> w == d);
        Window h = Program.waitFor(hazf::isInstance);
        JTextField f = find((Container) h, JTextField.class);
        if (!no.equals(f.getText())) throw new AssertionError(f.getText());
        Program.key(f, KeyEvent.VK_ENTER);
        Program.waitGone(w -> w == h);
    }
}
