/*
 * Drives the transfer and production screens through the started program's menus, typing into
 * their fields and grid cells as a user would, then checks the rows and stock figures left in the
 * database. The tests run in @Order sequence over one shared database: the first two create
 * transfer 1 and production 1, and the third deletes them, so later tests start from the seeded
 * stock. The helpers open, type, cell, bon and delete are inherited from Invoices, while Program
 * supplies sql, one, message and the event-thread waits. A save is over only when its window is
 * gone, so each save is followed by waitGone before the database is read.
 */
package first;

import static first.Program.sql;
import static first.Program.one;
import static first.Program.message;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import date_tools.please_wait;
import variables.pub_var;

/**
 * انبار → فاکتور انتقال and فاکتور تولید, from the menu, and what their delete leaves.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TransferProductionTest extends Invoices {
    @Test
    @Order(1)
    void transfer_moves_stock_from_one_warehouse_to_another() throws Exception {
        // Seeds goods 3-1 with 3 in warehouse 1 and 0 in warehouse 2; the goods code is stored
        // padded, each part four characters wide and followed by a dash.
        sql("insert into moj_bon (kala_hes,kala_name,bon_code,bon_name,tedad) values (?,'پیچ',1,'انبار یک',3),(?,'پیچ',2,'انبار دو',0)",
            "3   -1   -0   ", "3   -1   -0   ");
        // The goods account's total stock before the move: a transfer between two warehouses of
        // the same goods must leave it unchanged, as the last assertion checks.
        String mojodi = one("select mojodi from hesab where kol=3 and moin=1");
        enteghal e = open(main.anb5, enteghal.class);
        // An empty task on the event thread returns only after the events queued by opening the
        // screen have run, so the number field already holds its value when it is read.
        Program.edt(() -> { });
        String no = e.vfactno.getText().trim();                    // the next transfer number, taken on opening
        assertEquals("1", no);
        type(e.vfactno, no, KeyEvent.VK_ENTER);
        type(e.vfactdate, "1405/09/26", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 5, "3-1", KeyEvent.VK_ENTER);         // from goods
        cell(e.jdbTable1, 0, 4, "", KeyEvent.VK_ENTER);            // from warehouse: the list opens
        // Picks warehouse 1 from the list that Enter on the empty cell opened.
        bon(1);
        // The quantity moved, 2, which the assertions find in tedad.
        cell(e.jdbTable1, 0, 3, "2", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 2, "1000", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 1, "3-1", KeyEvent.VK_ENTER);         // to goods
        cell(e.jdbTable1, 0, 0, "", KeyEvent.VK_ENTER);            // to warehouse
        bon(2);
        Program.key(e.jdbTable1, KeyEvent.VK_F5);                  // F5 goes to the footer
        type(e.txt_bon, "", KeyEvent.VK_ENTER);                     // Enter on an empty bongah code saves
        assertTrue(message().contains("ثبت گردید"));               // the voucher numbers are shown
        Program.waitGone(w -> w == e);

        // Warehouse 1 goes from 3 to 3 - 2 = 1 and warehouse 2 from 0 to 2, with the three
        // decimals the columns return.
        assertEquals("2.000", one("select sum(tedad) from enteghal where factno=?", no));
        assertEquals("1.000", one("select tedad from moj_bon where bon_code=1"));
        assertEquals("2.000", one("select tedad from moj_bon where bon_code=2"));
        assertEquals(mojodi, one("select mojodi from hesab where kol=3 and moin=1"));   // out of and into the same goods
    }
    @Test
    @Order(2)
    void production_takes_the_components_out_and_puts_the_product_in() throws Exception {
        // Adds product 3-3 and its components in ajza: 2 of goods 3-1 and 4 of goods 3-2 for each
        // unit made.
        sql("insert into hesab (kol,moin,taf,name,vahed) values (3,3,0,'میز','عدد')");
        sql("insert into ajza (kala_hes,az_hes,az_name,tedad) values (?,?,'پیچ',2),(?,?,'مهره',4)",
            "3   -3   -0   ", "3   -1   -0   ", "3   -3   -0   ", "3   -2   -0   ");
        // Component stock before production, kept as text and parsed when it is compared below.
        String pich = one("select mojodi from hesab where kol=3 and moin=1"), mohre = one("select mojodi from hesab where kol=3 and moin=2");
        tolid t = open(main.anb6, tolid.class);
        type(t.vfactno, "", KeyEvent.VK_ENTER);
        type(t.vfactdate, "1405/09/26", KeyEvent.VK_ENTER);       // a whole valid date: a first row to fill
        cell(t.jdbTable1, 0, 4, "3-3", KeyEvent.VK_ENTER);
        // Entering the goods code fills the row's name from hesab.
        assertEquals("میز", t.queryDataSet1.getString("kala_nam"));
        cell(t.jdbTable1, 0, 2, "2", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 1, "5000", KeyEvent.VK_ENTER);
        Program.key(t.jdbTable1, KeyEvent.VK_F5);                 // F5 in the grid saves
        Program.waitGone(w -> w == t);

        // 2 units at 5000 give a mablagh of 10000.
        assertEquals("10000.000", one("select sum(mablagh) from tolid where factno=1"));
        // The new product row starts with no stock and gains the 2 units made.
        assertEquals("2.0", one("select mojodi from hesab where kol=3 and moin=3"));
        // The components leave in proportion to the quantity: 2 units × 2 = 4 of 3-1 and 2 units ×
        // 4 = 8 of 3-2.
        assertEquals(Float.parseFloat(pich) - 4, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1")));
        assertEquals(Float.parseFloat(mohre) - 8, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=2")));
    }
    @Test
    @Order(3)
    void delete_of_a_transfer_or_a_production_removes_its_lines_and_takes_its_stock_back() throws Exception {
        // Stock of component 3-1 before the production is deleted, so that the 4 units it used can
        // be seen coming back.
        float pich = Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1"));
        // Deletes transfer 1 through its delete screen, reached from the same menu item.
        delete(main.anb5, enteghal.class, "1", hazf_enteghal.class);
        assertEquals("0", one("select count(*) from enteghal"));
        // Both warehouses return to the seeded 3 and 0.
        assertEquals("3.000", one("select tedad from moj_bon where bon_code=1"));
        assertEquals("0.000", one("select tedad from moj_bon where bon_code=2"));
        delete(main.anb6, tolid.class, "1", hazf_tolid.class);
        assertEquals("0", one("select count(*) from tolid"));
        // The product's 2 units are taken back out, and component 3-1 gets back the 4 that
        // production used.
        assertEquals("0.0", one("select mojodi from hesab where kol=3 and moin=3"));
        assertEquals(pich + 4, Float.parseFloat(one("select mojodi from hesab where kol=3 and moin=1")));
    }
    @Test
    @Order(3)
    void two_blank_lines_of_a_transfer_are_both_dropped_when_it_is_saved() throws Exception {
        enteghal e = open(main.anb5, enteghal.class);
        Program.edt(() -> { });
        String no = e.vfactno.getText().trim();
        type(e.vfactno, no, KeyEvent.VK_ENTER);
        type(e.vfactdate, "1405/09/26", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 5, "3-1", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 4, "", KeyEvent.VK_ENTER);
        bon(1);
        cell(e.jdbTable1, 0, 3, "1", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 2, "1000", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 1, "3-1", KeyEvent.VK_ENTER);
        cell(e.jdbTable1, 0, 0, "", KeyEvent.VK_ENTER);
        bon(2);                                                     // the next, blank, line is opened
        Program.key(e.jdbTable1, KeyEvent.VK_INSERT);              // and Insert adds another
        Program.edt(() -> { });
        // Three rows: the filled line, the blank line opened after the destination warehouse was
        // chosen, and the one Insert added.
        assertEquals(3, e.queryDataSet1.rowCount());
        Program.key(e.jdbTable1, KeyEvent.VK_F5);
        type(e.txt_bon, "", KeyEvent.VK_ENTER);
        assertTrue(message().contains("ثبت گردید"));
        Program.waitGone(w -> w == e);

        // Only the filled line reaches the table.
        assertEquals("1", one("select count(*) from enteghal where factno=?", no));
        delete(main.anb5, enteghal.class, no, hazf_enteghal.class);
    }

    @Test
    @Order(4)
    void with_goods_in_several_warehouses_a_production_line_takes_its_goods_code() throws Exception {
        // With the multi-warehouse flag on, the save takes the line's own goods code; the flag is
        // set back to false after the save.
        pub_var.multy_anbar = true;                                 // the parameter, as read_parameter sets it
        tolid t = open(main.anb6, tolid.class);
        type(t.vfactno, "", KeyEvent.VK_ENTER);
        type(t.vfactdate, "1405/09/27", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 4, "3-3", KeyEvent.VK_ENTER);
        assertEquals("میز", t.queryDataSet1.getString("kala_nam"));
        cell(t.jdbTable1, 0, 2, "2", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 1, "5000", KeyEvent.VK_ENTER);
        Program.key(t.jdbTable1, KeyEvent.VK_F5);
        Program.waitGone(w -> w == t);
        pub_var.multy_anbar = false;

        // A single tolid row exists, because production 1 was deleted by the earlier test.
        assertEquals("3   -3   -0   ", one("select kala_hes from tolid"));
        // The product's stock, back to 0 after that delete, is 2 again.
        assertEquals("2.0", one("select mojodi from hesab where kol=3 and moin=3"));
    }

    @Test
    @Order(5)
    void two_blank_lines_of_a_production_are_both_dropped_when_it_is_saved() throws Exception {
        tolid t = open(main.anb6, tolid.class);
        type(t.vfactno, "", KeyEvent.VK_ENTER);
        type(t.vfactdate, "1405/09/28", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 4, "3-3", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 2, "1", KeyEvent.VK_ENTER);
        cell(t.jdbTable1, 0, 1, "5000", KeyEvent.VK_ENTER);
        Program.key(t.jdbTable1, KeyEvent.VK_INSERT);              // two blank lines
        Program.key(t.jdbTable1, KeyEvent.VK_INSERT);
        Program.edt(() -> { });
        // The filled line and the two blank lines Insert added.
        assertEquals(3, t.queryDataSet1.rowCount());
        // After Insert the grid is editing the new row's code cell, so F5 is sent to the cell
        // editor and not to the table.
        Program.key(t.jdbTable1.getEditorComponent(), KeyEvent.VK_F5);   // F5 in the code cell Insert opened saves
        Program.waitGone(w -> w == t);

        // Both blank lines are dropped and only the filled one is kept under this number.
        assertEquals("1", one("select count(*) from tolid where factno=?", t.vfactno.getText().trim()));
    }

    @Test
    @Order(6)
    void a_transfer_whose_voucher_lines_are_refused_is_not_announced_as_registered() throws Exception {
        // A MariaDB trigger that raises SQLSTATE 45000 on each insert into asnad, so writing the
        // transfer's voucher lines fails.
        sql("create trigger no_asnad before insert on asnad for each row signal sqlstate '45000' set message_text='no voucher'");
        enteghal e = open(main.anb5, enteghal.class);
        try {
            Program.edt(() -> { });
            type(e.vfactno, e.vfactno.getText().trim(), KeyEvent.VK_ENTER);
            type(e.vfactdate, "1405/09/29", KeyEvent.VK_ENTER);
            cell(e.jdbTable1, 0, 5, "3-1", KeyEvent.VK_ENTER);
            cell(e.jdbTable1, 0, 4, "", KeyEvent.VK_ENTER);
            bon(1);
            cell(e.jdbTable1, 0, 3, "1", KeyEvent.VK_ENTER);
            cell(e.jdbTable1, 0, 2, "1000", KeyEvent.VK_ENTER);
            cell(e.jdbTable1, 0, 1, "3-1", KeyEvent.VK_ENTER);
            cell(e.jdbTable1, 0, 0, "", KeyEvent.VK_ENTER);
            bon(2);
            Program.key(e.jdbTable1, KeyEvent.VK_F5);
            type(e.txt_bon, "", KeyEvent.VK_ENTER);                 // the save stops at the voucher lines asnad refuses
            // Gives the failed save time to show whatever message it shows before the open windows
            // are scanned.
            Thread.sleep(500);
            for (Window w : Window.getWindows())                    // and no message says the voucher was registered
                if (w.isShowing() && Program.find(w, JOptionPane.class) != null) assertFalse(message().contains("ثبت گردید"));
        } finally {
            // Runs even when an assertion fails: dropping the trigger lets later tests write
            // vouchers again, and disposing the transfer screen and any wait dialog keeps them
            // from lingering into later tests.
            sql("drop trigger no_asnad");
            for (Window w : Window.getWindows()) if (w == e || w instanceof please_wait) Program.edt(w::dispose);
        }
    }
}
