/*
 * Checks enteghal_forosh, which moves a sale invoice from file 26 into file 27 and writes the
 * vouchers that settle it in both files. files gives both databases the same accounts and sets
 * their counters, invoice seeds a two-line invoice and its voucher in file 26, and each test runs
 * the move through ToolsTest.run, which also dismisses the message the move ends with. The tests
 * share both files in order, so each moved invoice takes the numbers left by the one before: sales
 * 71, 72, 73 and vouchers from 11 upward in file 27, and vouchers from 41 upward in file 26.
 */
package variable;

import static convert.ConvertTest.exec;
import static convert.ConvertTest.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import date_tools.datef;
import first.Program;
import variables.ToolsTest;
import variables.pub_var;

/**
 * enteghal_forosh moves a sale invoice of file 26 into file 27 (here, as its main opens it) and
 * settles it between the two files.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class EnteghalForoshTest {

    /**
     * Customer 3-1-2, goods 5-1-3 and 5-1-4, and 5-15-1, the account the settlement is made
     * against.
     */
    static final String ACCOUNTS = "insert into hesab (kol,moin,taf,name) values (3,0,0,'Debtors'),(3,1,0,'Customers'),(3,1,2,'Hasan'),"
        + "(5,0,0,'Goods'),(5,1,0,'Food'),(5,1,3,'Rice'),(5,1,4,'Tea'),(5,15,0,'Opening'),(5,15,1,'G48')";

    @BeforeAll
    static void files() throws Exception {
        Program.home();
        Program.database(26);
        // Reading the install and opening file 27 make it the program's working file.
        pub_var.read_install();
        pub_var.open_data("27");
        pub_var.date_roz = pub_var.substr(new datef().get_dat(), 1, 10);
        // The counters hold the last numbers used: here the next voucher is 11 and the next sale
        // 71.
        exec(27, ACCOUNTS, "update shomareh set sanadno=10, forosh=70");
        exec(26, ACCOUNTS, "update shomareh set sanadno=40");
    }

    /** Invoice factno of file 26, voucher sanadno: Rice 10 x 100 and Tea 5 x 100, to pay by 1403/03/01. */
    static void invoice(int factno, int sanadno) throws Exception {
        // Both rows of the invoice share the totals of the whole invoice, 1500 and 15 units, and
        // its payment due date.
        String row = "insert into forosh (factno,sanadno,factdate,saheb_hes,saheb_nam,kala_hes,kala_nam,tedad,fi,mablagh,tot_mab,tot_ted,mohlat) values ("
            + factno + "," + sanadno + ",'1403/02/01','3   -1   -2   ','Hasan',";
        // The invoice's voucher in file 26 debits the customer 1500 and credits Rice 1500.
        exec(26, row + "'5   -1   -3   ','Rice',10,100,1000,1500,15,'1403/03/01')", row + "'5   -1   -4   ','Tea',5,100,500,1500,15,'1403/03/01')",
            "insert into asnad (sanadno,articlno,hesabno,mab_bed,mab_bes) values (" + sanadno + ",1,'3   -1   -2   ',1500,0),(" + sanadno + ",2,'5   -1   -3   ',0,1500)");
    }

    @Test
    @Order(1)
    void the_invoice_moves_here_with_its_voucher_and_is_settled_in_both_files() throws Exception {
        invoice(33, 40);
        ToolsTest.run(() -> new enteghal_forosh(26, 33, "5   -15  -1   ", "G48/98"));
        // The moved lines take sale number 71 and voucher 11 in file 27.
        assertEquals(List.of("71|11|1403/02/01|3   -1   -2   |5   -1   -3   |Rice|10.000|1000.000", "71|11|1403/02/01|3   -1   -2   |5   -1   -4   |Tea|5.000|500.000"),
            rows(27, "select factno,sanadno,factdate,saheb_hes,kala_hes,kala_nam,tedad,mablagh from forosh order by kala_nam"));
        // Voucher 11 debits the customer and credits each goods line; voucher 12 settles the 1500
        // by crediting the customer and debiting 5-15-1.
        assertEquals(List.of("11|5   -1   -3   |0.000|1000.000", "11|5   -1   -4   |0.000|500.000", "11|3   -1   -2   |1000.000|0.000", "11|3   -1   -2   |500.000|0.000",
                             "12|3   -1   -2   |0.000|1500.000", "12|5   -15  -1   |1500.000|0.000"),
            rows(27, "select sanadno,hesabno,mab_bed,mab_bes from asnad order by sanadno,articlno"));
        // File 26 gets voucher 41 with the opposite entry, and its invoice is gone.
        assertEquals(List.of("41|3   -1   -2   |1500.000|0.000", "41|5   -15  -1   |0.000|1500.000"),
            rows(26, "select sanadno,hesabno,mab_bed,mab_bes from asnad order by sanadno,articlno"));
        assertEquals(List.of(), rows(26, "select factno from forosh"));
    }

    /** The moved invoice and its vouchers take this file's next numbers; tasvieh points at the settlement voucher. */
    @Test
    @Order(2)
    void the_numbers_come_from_the_counters_of_each_file() throws Exception {
        invoice(34, 44);
        ToolsTest.run(() -> new enteghal_forosh(26, 34, "5   -15  -1   ", "G48/98"));
        // The second invoice takes sale 72 and vouchers 13 and 14.
        assertEquals(List.of("71|11", "72|13"), rows(27, "select distinct factno,sanadno from forosh order by factno"));
        // Each settlement row takes its settlement voucher as radif and the invoice's due date as
        // sarresid.
        assertEquals(List.of("71|12|1500.000|1403/03/01", "72|14|1500.000|1403/03/01"), rows(27, "select factno,radif,mablagh,sarresid from tasvieh order by factno"));
        assertEquals(List.of("72|14"), rows(27, "select forosh,sanadno from shomareh"));
        // Only the settlement vouchers 41 and 42 remain in file 26; the seeded vouchers 40 and 44
        // no longer appear.
        assertEquals(List.of("41", "42"), rows(26, "select distinct sanadno from asnad order by sanadno"));
    }

    /** A freight amount on the invoice moves with it and is spread over the goods in the voucher here. */
    @Test
    @Order(3)
    void the_freight_moves_with_the_invoice() throws Exception {
        invoice(35, 46);
        exec(26, "update forosh set ojrat=30 where factno=35");
        ToolsTest.run(() -> new enteghal_forosh(26, 35, "5   -15  -1   ", "G48/98"));
        assertEquals(List.of("30.000"), rows(27, "select distinct ojrat from forosh where factno=73"));
        // The freight of 30 is credited to the customer and debited to the goods in proportion to
        // their amounts: 30 × 1000/1500 = 20 to Rice and 30 × 500/1500 = 10 to Tea.
        assertEquals(List.of("3   -1   -2   |0.000|30.000", "5   -1   -3   |20.000|0.000", "5   -1   -4   |10.000|0.000"),
            rows(27, "select hesabno,mab_bed,mab_bes from asnad where sharh like 'اجرت%' order by articlno"));
    }
}
