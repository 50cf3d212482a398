/*
 * Checks the fixed-width text importers by writing each input file as the old export did, running
 * the importer's main as a separate Java process, and reading the result from MySQL. rec and num
 * place text at exact 1-based columns, run writes the records as UTF-16LE after a byte order mark,
 * and main starts the process and waits for it. rows and exec connect to the data databases named
 * Program.PREFIX plus a number. home must run first, because it fixes the working folder and
 * readies databases 34 and 1. main, rows and exec are public so that other test classes can reuse
 * them.
 */
package convert;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import first.Program;
import variables.pub_var;

/**
 * The fixed-width text imports, each run from its main in a working folder whose install/ names
 * the test databases: <prefix>34 (the MySQL ones) and <prefix>1 (the old store D1.jds).
 */
@Timeout(300)
public class ConvertTest {

    /**
     * This working folder is shared by every test. home sets it once from pub_var.source_path, and
     * run places the input files under it.
     */
    static Path home;

    @BeforeAll
    static void home() throws Exception {
        Program.home();
        home = Paths.get(pub_var.source_path);
        Program.database(34);
        Program.database(1);
    }

    /** A record of len characters: each text at its 1-based column, spaces between, a line break at its end. */
    static String rec(int len, Object... at) {
        char[] r = new char[len];
        // The record starts as all spaces, so any column that no pair fills stays blank.
        Arrays.fill(r, ' ');
        for (int i = 0; i < at.length; i += 2) {
            // Each text must already be a String, so numbers go through num first; any other type
            // throws ClassCastException.
            String t = (String) at[i + 1];
            // The text is copied starting at index column−1 and overwrites whatever an earlier
            // pair put there; a text that runs past len throws.
            t.getChars(0, t.length(), r, (Integer) at[i] - 1);
        }
        // The last two characters are always set to CR and LF, so a text that reaches them loses
        // its end; rec(370) with no pairs gives 368 spaces and then CR LF.
        r[len - 2] = '\r';
        r[len - 1] = '\n';
        return new String(r);
    }

    /** A number right-aligned in a field of width w. */
    static String num(Object n, int w) {
        // num(7, 5) gives four spaces and then 7; a value longer than w is not cut, so it spills
        // into the next field.
        return String.format("%" + w + "s", n);
    }

    /** Runs main of cls with the working folder as its working directory; returns what it printed. */
    public static String main(Path home, String cls) throws Exception {
        // The log is named after the class, so a second run of the same importer overwrites it.
        Path log = home.resolve(cls + ".log");
        // The same Java runtime and the test's own class path are used, so the importer loads the
        // same classes and JDBC driver; standard error is merged into the log.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), cls)
            .directory(home.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        // After a 120-second wait the process is killed, and the assertion that follows fails with
        // the log text as its message.
        if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly();
        assertFalse(p.isAlive(), cls + " still ran: " + Files.readString(log));
        // A non-zero exit code fails the test, and the importer's printed output is shown as the
        // message.
        assertEquals(0, p.exitValue(), Files.readString(log));
        return Files.readString(log);
    }

    /** Writes the records as the old export did (UTF-16LE after a byte order mark), then runs main of cls. */
    static void run(String cls, String file, String... recs) throws Exception {
        Path f = home.resolve(file);
        // The parent folders of the input path are created before the write, because the importers
        // read from nested paths such as convert/forosh.
        Files.createDirectories(f.getParent());
        // U+FEFF encoded as UTF-16LE gives the bytes FF FE, the byte order mark. The records are
        // joined with no separator other than each record's own CR LF.
        Files.write(f, ("\uFEFF" + String.join("", recs)).getBytes(StandardCharsets.UTF_16LE));
        main(home, cls);
    }

    /** The rows of sql in data database <prefix><file>, each as its columns joined by '|'. */
    public static List<String> rows(int file, String sql) throws Exception {
        List<String> out = new ArrayList<>();
        // Database 34, for example, is reached as PREFIX34 on localhost:3306 with Program.user and
        // Program.pass.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + Program.PREFIX + file, Program.user, Program.pass);
             ResultSet r = c.createStatement().executeQuery(sql)) {
            int n = r.getMetaData().getColumnCount();
            while (r.next()) {
                StringBuilder b = new StringBuilder();
                // Values arrive as their column text, so a decimal reads as 1500.000 and an SQL
                // NULL is written as the word null.
                for (int i = 1; i <= n; i++) b.append(i > 1 ? "|" : "").append(r.getString(i));
                out.add(b.toString());
            }
        }
        return out;
    }

    /** Runs each statement in data database <prefix><file>. */
    public static void exec(int file, String... sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + Program.PREFIX + file, Program.user, Program.pass)) {
            // The statements run in order; the first one that fails throws, and the statements
            // after it are skipped.
            for (String q : sql) c.createStatement().execute(q);
        }
    }

    @Test
    void read_san_imports_voucher_lines_into_asnad() throws Exception {
        // Column 21 holds a 13-wide amount that the expected rows show landing in mab_bes, and
        // column 34 lands in mab_bed.
        run("convert.read_san", "c:/ornet/asnad.txt",
            rec(200, 1, num(7, 5), 6, num(1, 5), 11, "1403/01/05", 21, num(0, 13), 34, num(1500, 13), 47, "1   -1   -0   ", 61, "cash in"),
            rec(200, 1, num(7, 5), 6, num(2, 5), 11, "1403/01/05", 21, num(1500, 13), 34, num(0, 13), 47, "2   -1   -0   ", 61, "sales"));
        // user_nam is always System, and the date keeps its slashes.
        assertEquals(List.of("7|1.0|1403/01/05|0.000|1500.000|1   -1   -0   |cash in|System",
                             "7|2.0|1403/01/05|1500.000|0.000|2   -1   -0   |sales|System"),
            rows(34, "select sanadno,articlno,tarykh,mab_bes,mab_bed,hesabno,sharh,user_nam from asnad where sanadno=7 order by articlno"));
    }

    @Test
    void read_sar_imports_accounts_into_hesab() throws Exception {
        run("convert.read_sar", "c:/ornet/SARFASL.TXT",
            rec(300, 1, num(61, 4), 5, num(0, 4), 9, num(0, 4), 13, "Cash", 63, "Tehran st 1", 143, "021-1", 183, "Tehran"),
            rec(300, 1, num(61, 4), 5, num(1, 4), 9, num(0, 4), 13, "Box", 143, "021-2"));
        // A blank address or city comes back as an empty string, not null, as the Box row shows.
        assertEquals(List.of("61|0|0|Cash|Tehran st 1|021-1|Tehran", "61|1|0|Box||021-2|"),
            rows(34, "select kol,moin,taf,name,adr,tel,ostan from hesab where kol=61 order by moin"));
    }

    @Test
    void read_mar_imports_accounts_into_the_store_sal_names() throws Exception {
        // read_mar writes into data database 1, unlike read_sar, which writes into 34.
        run("convert.read_mar", "d:/client_b/a/sarfasl.txt",
            rec(300, 1, num(62, 4), 5, num(0, 4), 9, num(0, 4), 13, "Bank", 63, "Shiraz", 143, "071-1"),
            rec(300, 1, num(62, 4), 5, num(3, 4), 9, num(2, 4), 13, "Melli"));
        assertEquals(List.of("62|0|0|Bank|Shiraz|071-1", "62|3|2|Melli||"),
            rows(1, "select kol,moin,taf,name,adr,tel from hesab where kol=62 order by moin"));
    }

    @Test
    void read_dar_imports_received_cheques_into_daryaft() throws Exception {
        run("convert.read_dar", "c:/ornet/dar.txt",
            rec(750, 1, num(12, 6), 37, "2", 38, num(901, 6), 44, "1   -2   -    ", 58, "Ali", 108, "14030105", 116, "14030405",
                380, "2   -3   -4   ", 394, "Melli", 444, "123-4", 474, num(55501, 15), 489, "Sepah", 519, num(2500000, 15), 534, "rent"),
            rec(750, 37, "4", 38, num(902, 6), 44, "1   -2   -7   ", 58, "Reza", 519, num(700, 15)));
        // The status code alone chooses the vaziat text, so 2 and 4 each get their own. The blank
        // third group of '1   -2   -    ' is stored as 0. The record with no bank code gets '
        // 0   ', and its blank numbers become 0 and 0.000.
        assertEquals(List.of("12|2|در صندوق|901|1   -2   -0   |Ali|14030105|14030405|2   -3   -4   |Melli|123-4|55501.000|Sepah|2500000.000|rent",
                             "0|4|وصول شد|902|1   -2   -7   |Reza|||          0   |||0.000||700.000|"),
            rows(34, "select sanad_san,vaziat_cod,vaziat,radif,sader_code,sader_name,trim(sodor),trim(sarresid),bank_code,bank_name,hesab_no,sh_check,name_bank,mablagh,sharh"
                + " from daryaft where radif in (901,902) order by radif"));
    }

    @Test
    void read_par_imports_paid_cheques_into_pardakht() throws Exception {
        run("convert.read_par", "c:/ornet/par.txt",
            rec(700, 1, num(14, 6), 7, num(15, 6), 13, "3", 14, num(801, 6), 20, "3   -1   -2   ", 34, "Hasan", 84, "14030110",
                92, "14030510", 164, "2   -3   -4   ", 178, "Saderat", 228, "77-1", 258, num(99001, 15), 273, num(125000, 15), 288, "goods"),
            rec(700, 13, "1", 14, num(802, 6), 20, "3   -1   -5   ", 34, "Mina"));
        // The status codes 3 and 1 each take their own text. The blank dates and bank fields of
        // record 802 come back empty, and its amounts come back as 0.000.
        assertEquals(List.of("14|15|3|پرداخت شد|801|3   -1   -2   |Hasan|14030110|14030510|2   -3   -4|Saderat|77-1|99001.000|125000.000|goods",
                             "0|0|1|صدور چک|802|3   -1   -5   |Mina||||||0.000|0.000|"),
            rows(34, "select sanad_san,sanad_bank,vaziat_cod,vaziat,radif,girandeh_code,girandeh_name,trim(sodor),trim(sarresid),trim(bank_code),bank_name,hesab_no,sh_check,mablagh,sharh"
                + " from pardakht where radif in (801,802) order by radif"));
    }

    /** An invoice line of the four invoice exports (370 characters). */
    static String line(int factno, String kala, String kala_nam, Object tedad, Object fi) {
        // Every invoice line carries sanadno 40, the date '1403 1 5', owner 3-1-2, amount 1000 and
        // branch 2 'Main'. Only the invoice number, goods code, goods name, quantity and price
        // vary.
        return rec(370, 1, num(factno, 8), 9, num(40, 8), 17, "1403 1 5", 25, "3   -1   -2   ", 39, "Hasan",
            153, kala, 167, kala_nam, 217, num(tedad, 15), 232, num(fi, 15), 247, num(1000, 15), 262, num(2, 5), 267, "Main");
    }

    /**
     * Each test adds its own table name and where clause to this shared select list.
     */
    static final String LINES = "select factno,sanadno,factdate,saheb_hes,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name from ";

    @Test
    void read_forosh_imports_sale_lines_into_forosh() throws Exception {
        run("convert.read_forosh", "convert/forosh/forosh.txt", line(501, "5   -1   -3   ", "Rice", 10, 100), line(501, "5   -2   -    ", "Tea", 4, 250));
        // The blank third group of '5   -2   -    ' becomes 0, and the date '1403 1 5' becomes
        // 14030105. mablagh stays at the file's 1000 rather than quantity times price.
        assertEquals(List.of("501|40|14030105|3   -1   -2   |5   -1   -3   |Rice|10.000|100.000|1000.000|2|Main",
                             "501|40|14030105|3   -1   -2   |5   -2   -0   |Tea|4.000|250.000|1000.000|2|Main"),
            rows(1, LINES + "forosh where factno=501 order by kala_nam"));
    }

    @Test
    void read_bforosh_imports_sale_returns_into_bforosh() throws Exception {
        run("convert.read_bforosh", "convert/bforosh/bforosh.txt", line(502, "5   -1   -3   ", "Rice", 1, 100), line(503, "5   -1   -3   ", "Rice", 2, 100));
        // Two separate invoices, 502 and 503, are each imported as their own line.
        assertEquals(List.of("502|40|14030105|3   -1   -2   |5   -1   -3   |Rice|1.000|100.000|1000.000|2|Main",
                             "503|40|14030105|3   -1   -2   |5   -1   -3   |Rice|2.000|100.000|1000.000|2|Main"),
            rows(1, LINES + "bforosh where factno in (502,503) order by factno"));
    }

    @Test
    void read_kha_imports_purchase_lines_into_kharid() throws Exception {
        run("convert.read_kha", "convert/kharid.txt", line(504, "5   -1   -3   ", "Rice", 50, 80), line(504, "5   -3   -1   ", "Oil", 20, 90));
        // The rows are ordered by goods name, so Oil comes before Rice even though Rice was
        // written first.
        assertEquals(List.of("504|40|14030105|3   -1   -2   |5   -3   -1   |Oil|20.000|90.000|1000.000|2|Main",
                             "504|40|14030105|3   -1   -2   |5   -1   -3   |Rice|50.000|80.000|1000.000|2|Main"),
            rows(1, LINES + "kharid where factno=504 order by kala_nam"));
    }

    @Test
    void read_bkha_imports_purchase_returns_into_bkharid() throws Exception {
        run("convert.read_bkha", "convert/bkharid.txt", line(505, "5   -1   -3   ", "Rice", 5, 80), line(506, "5   -3   -1   ", "Oil", 6, 90));
        assertEquals(List.of("505|40|14030105|3   -1   -2   |5   -1   -3   |Rice|5.000|80.000|1000.000|2|Main",
                             "506|40|14030105|3   -1   -2   |5   -3   -1   |Oil|6.000|90.000|1000.000|2|Main"),
            rows(1, LINES + "bkharid where factno in (505,506) order by factno"));
    }

    /** A file that ends in part of a record, here a last line break, is imported up to it. */
    @Test
    void a_part_record_at_the_end_of_the_file_ends_the_import() throws Exception {
        // The lone CR LF after a full record is too short to form a record, so only invoice 509 is
        // imported.
        run("convert.read_bforosh", "convert/bforosh/bforosh.txt", line(509, "5   -1   -3   ", "Rice", 1, 100), "\r\n");
        assertEquals(List.of("509|40|14030105|3   -1   -2   |5   -1   -3   |Rice|1.000|100.000|1000.000|2|Main"),
            rows(1, LINES + "bforosh where factno=509"));
    }

    /**
     * The invoice layout column by column: blank numbers and blank code groups, spaces in the date,
     * and the end of the file, a record whose first and last characters are not blank.
     */
    @Test
    void invoice_fields_stand_at_their_columns_and_blanks_take_their_defaults() throws Exception {
        // This record fills every column: a blank goods code becomes 0-0-0, a blank price becomes
        // 0.000, and '1403 2 9' becomes 14030209. The three amounts at columns 317, 332 and 347
        // land in haml_shod, haml_nash and takhfif.
        String all = rec(370, 1, num(507, 8), 9, num(41, 8), 17, "1403 2 9", 25, "3   -    -    ", 39, "Sara", 89, "4   -1   -    ", 103, "Visitor",
            153, "              ", 167, "Salt", 217, num(3, 15), 232, "", 247, num(30, 15), 262, num(7, 5), 267, "Store 7",
            317, num(11, 15), 332, num(12, 15), 347, num(13, 15));
        // The record is 370 characters long: an X, 367 spaces and XX in place of CR LF. Its first
        // and last characters are not blank, and that marks the end of the data.
        String end = "X" + rec(370).substring(1, 368) + "XX";
        run("convert.read_forosh", "convert/forosh/forosh.txt", all, end, line(508, "5   -1   -3   ", "never", 1, 1));
        // Only 507 comes back, so invoice 508, which follows the end record, is never read.
        assertEquals(List.of("507|41|14030209|3   -0   -0   |Sara|4   -1   -0   |Visitor|0   -0   -0   |Salt|3.000|0.000|30.000|7|Store 7|11.000|12.000|13.000"),
            rows(1, "select factno,sanadno,factdate,saheb_hes,saheb_nam,visit_hes,visit_nam,kala_hes,kala_nam,tedad,fi,mablagh,bon_code,bon_name,haml_shod,haml_nash,takhfif"
                + " from forosh where factno in (507,508)"));
    }
}
