/*
 * Seeds accounts, three voucher lines, a sale invoice and the counters into data database 1, then
 * runs read_sarfasl in its own Java process through ConvertTest.main with the working folder as
 * its directory. It then reads data database 61 back through ConvertTest.rows and checks what
 * arrived. Program.home must run before the database calls, because the run uses
 * pub_var.source_path as its working folder.
 */
package brameria;

import static convert.ConvertTest.exec;
import static convert.ConvertTest.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import convert.ConvertTest;
import first.Program;
import variables.pub_var;

/** read_sarfasl copies the old store (<prefix>1, standing in for D1.jds) into the MySQL file <prefix>61. */
@Timeout(300)
class ReadSarfaslTest {

    @Test
    void the_copy_brings_accounts_vouchers_with_their_names_invoices_and_counters() throws Exception {
        Program.home();
        // Database 1 is the source of the copy and 61 its target; both are readied before any row
        // is written.
        Program.database(1);
        Program.database(61);
        exec(1, "insert into hesab (kol,moin,taf,name) values (1,0,0,'Cash'),(1,1,0,'Box'),(2,0,0,'Sales'),(2,1,0,'Goods')",
            "insert into asnad (sanadno,articlno,tarykh,mab_bed,mab_bes,hesabno,sharh) values"
                + " (3,1,'1403/01/05',500,0,'1   -1   -0   ','sold on 1403/01/05'),(3,2,'1403/01/05',0,500,'2   -1   -0   ','sold'),"
                + " (8,1,'1403/02/01',70,0,'1   -1   -0   ','paid')",
            "insert into forosh (factno,saheb_nam,kala_nam,tedad,fi,mablagh) values (9,'Ali','Rice',2,35,70)",
            "update shomareh set sanadno=8, forosh=9");
        ConvertTest.main(Paths.get(pub_var.source_path), "brameria.read_sarfasl");
        assertEquals(List.of("1|0|0|Cash", "1|1|0|Box", "2|0|0|Sales", "2|1|0|Goods"), rows(61, "select kol,moin,taf,name from hesab order by kol,moin"));
        // The copy fills hes_name, kol_name and moin_name from hesab by the account code, so '1
        // -1   -0   ' gives Box, Cash, Box. The slashes of a date inside a description come back
        // as dashes. articlno reads back as a decimal such as 1.0.
        assertEquals(List.of("3|1.0|500.000|0.000|1   -1   -0   |Box|Cash|Box|sold on 1403-01-05",
                             "3|2.0|0.000|500.000|2   -1   -0   |Goods|Sales|Goods|sold",
                             "8|1.0|70.000|0.000|1   -1   -0   |Box|Cash|Box|paid"),
            rows(61, "select sanadno,articlno,mab_bed,mab_bes,hesabno,hes_name,kol_name,moin_name,sharh from asnad order by sanadno,articlno"));
        assertEquals(List.of("9|Ali|Rice|2.000|35.000|70.000"), rows(61, "select factno,saheb_nam,kala_nam,tedad,fi,mablagh from forosh"));
        // The counters arrive as the update set them: sanadno 8 and forosh 9.
        assertEquals(List.of("8|9"), rows(61, "select sanadno,forosh from shomareh"));
    }
}
