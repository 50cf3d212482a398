/*
 * Holds the program's shared state as public static fields: database settings and open
 * connections, user and company context, fonts, colors, cursors, sounds, and scratch values that
 * dialogs leave for their callers. Alongside these are small helpers, most built on the 1-based
 * substr: comma and decimal handling for typed amounts, date checks, a transaction wrapper, and
 * connection setup. The usual order is read_install to fill the Db_ settings, then open_data to
 * open conn_data, stmt_data and database_data. query, get_dt and the one-argument in_transaction
 * depend on those connections. Dialog pickers such as get_one_sarfasl pass their answer back
 * through temp_str instead of a return value.
 */
package variables;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.get_code;
import date_tools.please_wait;
import date_tools.tole;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class pub_var {

    /**
     * When true, avail_dubai skips the server probe and treats the check as passed.
     */
    public static boolean localhost = false;

    public static boolean zero_tafsili = false;

    public static int last_year_code = 30;

    public static int koja = 11;
    public static boolean dubai_test=true;
    /**
     * avail_dubai probes the inner server only while this is true and localhost is false.
     */
    public static boolean pasdaran_test=true;
    public static Socket dubai_sok=null;
    /**
     * Made by the first successful probe in avail_dubai and reused afterwards; while it is
     * non-null, no new socket is opened.
     */
    public static Socket pasdaran_sok=null;
    /**
     * When false, avail_dubai passes as soon as the socket object exists, without asking
     * isConnected.
     */
    public static boolean all_menu_vorod_test=true;

    /**
     * These are the base Gregorian year, month and day that get_en_date hands to tole.add_miladi
     * together with the computed offset; they start at 0.
     */
    public static int sale_milady=0;
    public static int mahe_milady=0;
    public static int roze_milady=0;
    public static String saheb_hes = "";
    public static String good_cod = "";
    public static String noe_arz = "";
    public static int goroh_cod = 0;
    public static int noe_roz = 0;
    /**
     * Set by get_dt from the server's DAYOFWEEK, which numbers Sunday as 1 and Saturday as 7.
     */
    public static int day_of_week = 0;
    public static boolean persian = true;
    public static int noe_tarkhis = 0;
    public static int test_of_pardakht_cheq_no = 0;

    /**
     * Shared connection properties: open_data writes user and password here and gives the same
     * object both to the JDBC driver and to database_data's descriptor.
     */
    public static Properties p = new Properties();

    /**
     * open_data stores its code argument here and appends it to Db_path to name the database, so
     * Db_path "acc" with code "12" selects database acc12.
     */
    public static String table_no = "";
    public static JFrame main_frm;
    public static String Db_Server_name = "";
    public static String Db_path = "";
    public static String Db_username = "";
    public static String Db_password = "";
    public static String Db_readonly = "false";
    public static String Db_port_no = "";
    public static String data_base_url = "";
    public static String parvande_url = "";

    public static Connection other_conn_rot = null;
    public static Statement other_stmt_rot = null;
    public static Connection conn_rot = null;
    public static Statement stmt_rot = null;

    /**
     * read.Class_for_name_connect opens this pair, and close_all closes the connection.
     */
    public static Connection conn_root = null;
    public static Statement stmt_root = null;

    // connection to data
    public static Connection conn_data = null;
    /**
     * Created by open_data as scroll-insensitive and updatable. The one-argument in_transaction
     * runs on its connection, so open_data must have run first.
     */
    public static Statement stmt_data = null;
    public static Connection other_conn_data = null;
    public static Statement other_stmt_data = null;


    public static PreparedStatement ps = null;

    // Create a new database object.
    public static Database database_data = new Database();
    public static Database other_db = new Database();

    /**
     * Working directory at class load; read_install looks for the install folder under it.
     */
    public static String source_path = System.getProperties().getProperty("user.dir").trim();
    /**
     * Loaded with Class.forName by open_data and by read before their connections are made.
     */
    public static String DRIVER = "com.mysql.jdbc.Driver";
    public static String pass_word = "";

    public static int noe_taf = 0;

    public static String sherk_n_qs = "";
    public static String face_grab = "";
    /** Two-character head of the invoice numbers the foreign-purchase pickers look for. */
    public static String fno_header = "";
    
    public static int limit=0;
    public static int sub_limit=0;
    public static boolean limited = false, tasvie_kon = false;
    public static int grh_id = 0;
    public static int sathe_dastresi=0;
    
    public static int barname=0;
    public static String G_name = "";
   
    public static boolean bala_jadval_item = false;
    public static boolean sabt_madarek_dakheli = false;
    public static boolean sabt_madarek_khareji = false;
    public static boolean left_of_below_jadval = false;
    public static boolean right_of_below_jadval = false;
    public static boolean sodor_sanad = true;
    public static boolean multy_anbar = false;
    public static boolean tolid_sanaty = false;
    public static boolean multy_sanad = true;
    public static String kala=" ";
    public static String asnad_dar = "";
    public static String asnad_par = "";
    public static String nazd_bank = "";
    public static String bank = "";
    public static String chk_bar = "";
    public static String sandogh = "";
    public static String takhfif_fo = "";
    public static String vaseteh = " ";
    public static String dar_avarez = "";
    public static String dar_sod = "";
    public static int noe_fi_kharid = 0;
    public static int noe_printer = 0;
    public static int mazrae = 0;
    public static int format_forosh = 2;
    public static String ashkhas = " ";
    public static String goroh_ejra_hes = "";
    public static String avarez = "";
    public static String kala_goshaye = " ";
    public static String kala_varedat = " ";
    public static String takhfif_kh = "";

    public static String kala_varedat_2_last = " ";
    public static String kala_varedat_x_last =" ";
    public static String kala_varedat_y_last =" ";

    public static String cond_daftar = " ";
    public static String file_explorer_path = " ";
    public static String hazine_hogog = " ";
    public static String daramad_arzesh = " ";
    public static String mojodi_aval = " ";
    public static String kol_ha_bed = " ";
    public static String prevent_kol = " ";
    public static String show_ine_kolha = " ";
    public static String last_for = " ";
    public static String proforma = " ";
    public static String commer = " ";
    public static String jari_tel = "";
    public static String jari_adr = "";
    public static String jari_bank_name = "";
    public static String jari_bank_code = "";
    public static String jari_nazd_name = "";
    public static String jari_nazd_code = "";
    public static String jari_noe = "";
    public static String jari_bank = "";
    public static String jari_saheb_nam = "";
    public static String jari_shobe_nam = "";
    public static String jari_shobe_cod = "";
    public static String jari_sh_hesab = "";
    public static String user_name = "";
    public static String date_roz = "";
    public static String nam_man = "";
    public static boolean usb=false;
    public static JTextField txt_shrknam;
    public static String factno="";

    /*** for printing set fonts & colors ***/
    public static Font roya;
    public static Font roya_big;
    public static Font curier = new Font("Courier Bold", Font.PLAIN, 13);
    public static Font tahoma = new Font("Tahoma", Font.PLAIN, 13);
    public static Font times_bold13 = new Font("Times new roman", Font.BOLD, 13);
    public static Font times_bold12 = new Font("Times new roman", Font.BOLD, 12);
    public static Font times_bold16 = new Font("Times new roman", Font.BOLD, 16);
    public static Font times_bold17 = new Font("Times new roman", Font.BOLD, 17);
    public static Font times_Bold20 = new Font("Times new roman", Font.BOLD, 20);
    public static Font times_plain18 = new Font("Times new roman", Font.PLAIN, 19);
    public static Font times_plain20 = new Font("Times new roman", Font.PLAIN, 20);
    public static Font times_plain21 = new Font("Times new roman", Font.PLAIN, 21);
    public static Font times_plain22 = new Font("Times new roman", Font.PLAIN, 22);
    public static Font times_plain23 = new Font("Times new roman", Font.PLAIN, 23);
    public static Font adad18;
    public static Font adad21;
    public static Font adad23;
    public static Font adad25;
    public static Font farsi15;
    public static Font farsi18;
    public static Font farsi21;
    public static Font farsi22;
    public static Font farsi24;
    public static Font farsi20;
    public static Font nazanin;
    public static Font btitr;
    public static Font nas;
    public static Font nast;

    public static Color sefid = new Color(212, 208, 200);
    public static Color tosi = new Color(210, 210, 200);
    public static Color piaz = new Color(0, 102, 140);
    public static Color abi = new Color(0, 0, 140);
    public static Color abi_brith = new Color(150, 150, 255);
    public static Color jigari = new Color(70, 0, 0);
    public static Color black = new Color(10, 10, 10);
    public static Color brown = new Color(150, 90, 0);

    public static String tick = "\u221a";
    public static String tree_ang = "\u25c4";
    public static String sod_zian_tik = "";

    /**
     * Captured once when the class loads, so later screen changes are not seen here.
     */
    public static Dimension Scr_Size = Toolkit.getDefaultToolkit().getScreenSize();
    public static Cursor hand_cursor = new Cursor(Cursor.HAND_CURSOR);
    public static Cursor felesh_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
    public static Cursor hand2_cursor = new Cursor(Cursor.HAND_CURSOR);
    public static Cursor normal_cursor = new Cursor(Cursor.DEFAULT_CURSOR);
    public static Cursor revarsi_3down_cursor = new Cursor(Cursor.S_RESIZE_CURSOR);

    public static AudioClip sound_clic;

    public static AudioClip sound_not_found;
    public static AudioClip sound_done;
    public static AudioClip sound_end;
    public static AudioClip sound_start;
    public static boolean answer;


    public static boolean tasv_mashrot = false;
    public static boolean approved;
    public static boolean on_line, san_multi_print;

    /***** for Dialog Hes_list ********/
    public static int kol_cod;
    public static int moin_cod;
    public static int taf_cod;
    public static int vaziat;
    public static float mojodi;
    public static String kol_nam;
    public static String moin_nam;
    public static String taf_nam;
    public static String name_hesab;
    public static String vahed;
    public static String strx;
    public static String visit_n;
    public static String visit_c;
    public static String rcvd;
    public static String wrtd;
    public static String rcvdd;
    public static String wrtdd;
    public static BigDecimal kharid = new BigDecimal(0);
    public static BigDecimal forosh = new BigDecimal(0);
    public static BigDecimal dolar = new BigDecimal(0);
    public static BigDecimal hazine = new BigDecimal(0);
    public static String forosh_adi = "";
    public static String adr;
    public static String tel;
    public static String fax;
    public static String ostan;
    public static String shahr;
    public static boolean cond = true;
    public static boolean ejaze = true;
    public static int tik_no_tik;

    public static BigDecimal mandeh = new BigDecimal(0);
    /**
     * get_one_sarfasl reads its answer from here after the modal get_code dialog closes, so that
     * dialog must leave the chosen code in this field.
     */
    public static String temp_str = "";
    public static BigDecimal temp_mab = BigDecimal.ZERO;
    public static int temp_int = 0;
    // Left by get_code_kala: the price, the warehouse code and name of the chosen goods.
    public static String temp_fi = "";
    public static int bon_cod;
    public static String bon_nam = "";
    // enteghal: the two-digit year (78 or 79 picks its first date); rep_type 2 opens it read-only.
    public static String current_year = "";
    public static int rep_type;
    // The year KharidKhaOldProductMouse's goods-by-year menu counts back from.
    public static int active_year;
    // def_kala_old's picker: the worksheet report's name and form, its chosen code, all goods codes.
    public static boolean tmp_mojodi_file = false;
    public static String rep_nam = "", form_no = "", kala_hes_all = "";
    public static int ostad = 0;

    public static int o_parvandeh_code = 0;
    public static BigDecimal temp_tot_mab_for = BigDecimal.ZERO;
    public static BigDecimal tmab_bed = BigDecimal.ZERO;
    public static BigDecimal tmab_bes = BigDecimal.ZERO;
    public static String rase_bed = "";
    public static String rase_bes = "";
    public static int tole_bed = 0;
    public static int tole_bes = 0;

    public static int new_upd_del;
    public static int radif1;
    public static int radif2;
    public static boolean tasvie_shod;
    public static KeyEvent ka;

    public static float dar_khadamat = 0;
    public static float dar_sod_mosharekat = 0;
    public static float dar_sod_amal = 0;
    public static float dar_sod_sarmaye = 0;
    public static float dar_makharej = 0;
    public static float dar_maliyat_motealeg = 0;
    public static float dar_maliyat_alal = 0;
    public static float dar_komision = 0;
    public static float dar_goroh_ejra = 0;
    public static float dar_moanenat = 0;
    public static float dar_sahamdar = 0;
    public static String gor_name = "";
    public static String sarfal_khadamat = "";
    public static String sarfal_andokhte = "";
    public static String sarfasl_sod_mosharekat = "";
    public static String sarfasl_sod_amal = "";
    public static String sarfasl_sod_sarmaye = "";
    public static String sarfasl__makharej = "";
    public static String sar_maliyat_motealeg = "";
    public static String sar_maliyat_alal = "";
    public static String sar_sod_ziyan = "";
    public static String sar_komision = "";
    public static String sar_goroh_ejra = "";
    public static String sar_moanenat = "";
    public static String sar_sahamdar = "";

    // collapses runs of blank characters into a single space
    public static String rdjst(String in_str) {
        // The scan stops at the last non-blank character of the untrimmed string, so trailing
        // blanks are dropped. For example "a  b  " gives "a b". A null argument throws
        // NullPointerException.
        int tol = in_str.trim().length() + in_str.indexOf(in_str.trim());
        String out_str = "";
        boolean blank = false;
        // tol counts the leading blanks plus the trimmed text, so leading blanks are kept and
        // collapse like inner ones: "  a" gives tol 3 and the output " a". An all-blank string
        // gives tol 0 and returns an empty string.
        for(int i=1; i <= tol; i++) {
            // A character counts as blank when trim removes it, which is any character at or below
            // U+0020, tabs and newlines included.
            if (substr(in_str, i, 1).trim().length() == 0) {
                if(!blank) {
                    out_str += " ";
                    blank = true;
                }
            } else {
                out_str += substr(in_str,i,1);
                blank = false;
            }
        }
        return out_str;
    }

    /**
     * Cuts to the first 300 characters when the trimmed text is longer than 300; shorter strings
     * come back unchanged. The test uses the trimmed length but the cut uses the untrimmed string,
     * so leading blanks count among the 300 kept.
     */
    public static String fit_to_100(String in_str) {
        int tol = in_str.trim().length();
        if (tol > 300) {
            in_str = substr(in_str, 1, 300);
        }
        return in_str;
    }

    /** Work on the database for in_transaction: what it did is kept when it returns true. */
    public interface sql_work {
        boolean run() throws java.sql.SQLException;
    }

    /** in_transaction on stmt_data's connection. */
    public static void in_transaction(sql_work work) throws java.sql.SQLException {
        // Needs stmt_data, which open_data creates; before that stmt_data is null and this throws
        // NullPointerException.
        in_transaction(stmt_data.getConnection(), work);
    }

    /**
     * Runs work in one transaction on con: it is committed when work returns true and rolled back
     * otherwise, or when it throws, and the connection's auto-commit is put back.
     */
    public static void in_transaction(Connection con, sql_work work) throws java.sql.SQLException {
        // The previous auto-commit mode is read first so that callers running with auto-commit on,
        // as open_data sets conn_data, get it back afterwards.
        boolean auto = con.getAutoCommit();
        // done stays false when run throws, so the finally block rolls back and the exception then
        // propagates to the caller.
        boolean done = false;
        con.setAutoCommit(false);
        try {
            done = work.run();
        } finally {
            try {
                if (done) con.commit(); else con.rollback();
            } finally {
                // The inner finally puts auto-commit back even when commit or rollback itself
                // throws, in which case that SQLException reaches the caller.
                con.setAutoCommit(auto);
            }
        }
    }

    /** The last tol characters of in, padded with leading spaces when in is shorter. */
    public static String last_n(String in, int tol) {
        // Formatting to width tol pads short input on the left, then the substring keeps only the
        // tail. last_n("abc", 5) gives "  abc" and last_n("abcdef", 3) gives "def". A null in
        // throws NullPointerException at in.length().
        return String.format("%" + tol + "s", in).substring(Math.max(0, in.length() - tol));
    }

    /** The first tol characters of in, or all of it when it is shorter. */
    public static String first_n(String in, int tol) {
        // first_n("abcdef", 3) gives "abc"; a tol of in.length() or more returns in itself.
        return in.length() > tol ? in.substring(0, tol) : in;
    }

    /** Reads a TrueType font from the given file and closes the file afterwards. */
    public static Font load_font(String path) throws Exception {
        java.io.FileInputStream in = new java.io.FileInputStream(path);
        try {
            return Font.createFont(Font.TRUETYPE_FONT, in);
        } finally {
            // Closing in finally releases the file also when createFont fails on an unreadable or
            // non-TrueType file.
            in.close();
        }
    }

    // 1-based substring of length tol
    public static String substr(String in, int beg, int tol) {
        // For example, substr("abcd", 2, 2) is "bc". A beg below 1, a negative tol, or beg + tol -
        // 1 past the end throws StringIndexOutOfBoundsException.
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Trims, then copies every character except commas, so " 1,234 " gives "1234"; inner spaces
     * are kept.
     */
    public static String remove_kama(String in){
        in=in.trim();
        String out="";
        for(int i=1;i<=in.length();i++){
            if(substr(in, i, 1).compareToIgnoreCase(",")!=0){
                out=out+substr(in, i, 1);
            }
        }
        return out;
    }

    // thousands separators, e.g. 1234567 gives "1,234,567"
    public static String add_comma(long in){
        // Uses the default locale's number format, so the grouping sign and the digits follow the
        // JVM's locale.
        return java.text.NumberFormat.getInstance().format(in);
    }

    // the typed amount as a number, commas dropped
    public static BigDecimal calc_numeric(String in){
        // Whatever remains must parse as a BigDecimal; empty input or any letter throws
        // NumberFormatException.
        return new BigDecimal(remove_kama(in));
    }

    public static String remove_kama_ashar4(String in){
        in=in.trim();
        String out="";
        for(int i=1;i<=in.length();i++){
            if(substr(in, i, 1).compareToIgnoreCase(",")!=0){
                out=out+substr(in, i, 1);
            }
        }
        // keep at most three digits after the decimal point
        if(out.lastIndexOf(".")>=1){
            // Truncates without rounding. "1,234.56789" becomes "1234.56789", whose last point is
            // at index 4, so its first 8 characters "1234.567" are kept. Math.min keeps short
            // fractions whole, so "12.5" stays "12.5". A point at index 0, as in ".5", fails the
            // test and the text is left alone.
            out=substr(out, 1, Math.min(out.length(), out.lastIndexOf(".")+4));
        }
        return out;
    }

    public static void query(QueryDataSet queryDataSetxyz,String qu){
        // The query runs on database_data, so it reaches whichever database that object was last
        // connected to: open_data's, or acc after read has run.
        queryDataSetxyz.setQuery(new QueryDescriptor(database_data,qu,true));
    }

    // connectivity check is disabled; always reports success
    public static boolean test_http(){
        boolean sw=false;
        sw=true;
        return sw;
    }

  

 /**
  * Drops everything from the last point on: "12.50" gives "12", "1.2.3" gives "1.2" and ".5" gives
  * an empty string. Text with no point comes back trimmed.
  */
 public static String remove_ashar(String in){
        in=in.trim();
        String out="";
        if(in.contains(".")){
            out=substr(in, 1, in.lastIndexOf("."));
        }else{
            out=in;
        }
        
        return out;
    }

 // replaces a leading Persian keheh with the Arabic kaf
 public static String dorost(String inn){
     String k="\u0643";
     String javab=inn;
     // Only the first character is checked and replaced; later ones stay as they are. A
     // one-character string is returned unchanged because of the length test.
     if(inn.length()>1&&substr(inn, 1, 1).contains("\u06a9")){
          javab=k+substr(javab, 2, inn.length()-1);
     }
     return javab;
 }

/**
 * Works like fit_to_100 with a limit of 100: the test uses the trimmed length, and the cut takes
 * the first 100 characters of the untrimmed string.
 */
public static String trim_to_100(String inn){
    String javab=inn;
    if (inn.trim().length() > 100) {
           javab =substr(inn,1,100);
        }
    return javab;
}

/** 0 for a yyyy/mm/dd or yy/mm/dd date with month 1-12 and day 1-31 (1-30 after the sixth month), else 1. */
public static int dateformat(String d){
    d=d.trim();
    // Java's \d matches only ASCII digits here, so a date typed in Persian digits returns 1.
    if(!d.matches("(\\d\\d)?\\d\\d/\\d\\d/\\d\\d")) return 1;
    // Month and day are counted from the end, so both lengths work. In a 10-character date the
    // month is characters 6-7 and the day 9-10, and a day of 31 in month 07 returns 1.
    int mah=Integer.parseInt(substr(d, d.length()-4, 2)), roz=Integer.parseInt(substr(d, d.length()-1, 2));
    return (mah<1 || mah>12 || roz<1 || roz>31 || (mah>6 && roz>30)) ? 1 : 0;
}

public static boolean chek_date(JTextField wrtd_field){
    boolean javab=true;
    String temp=wrtd_field.getText();
        int mah=0;
        int roz=0;
        // Length 8 is read as yy/mm/dd and any other length as yyyy/mm/dd. No format check is
        // done, so non-digits throw NumberFormatException, and text shorter than 10 characters,
        // other than 8, throws StringIndexOutOfBoundsException.
        if(temp.length()==8){
           mah=(Integer.valueOf(substr(temp, 4, 2).trim()));
           roz=(Integer.valueOf(substr(temp, 7, 2).trim()));
        }else{
           mah=(Integer.valueOf(substr(temp, 6, 2).trim()));
           roz=(Integer.valueOf(substr(temp, 9, 2).trim()));
        }
        // Persian calendar: months after the sixth have at most 30 days
        if(roz>31){javab=false;}
        if(mah>6&&roz>30){javab=false;}
        
    return javab;
}


    public static void close_all(){
     try {        
                // The closes run in order inside one try, so the first failure, a null connection
                // included, skips the remaining closes and shows the message.
                conn_data.close();
                conn_root.close();
                database_data.closeConnection();
            } catch (Exception eee) {
              JOptionPane.showMessageDialog(null, "\u0639\u062f\u0645 \u0627\u0645\u06a9\u0627\u0646 \u0642\u0637\u0639 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 -  \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0631\u0627 \u0628\u0647 \u0627\u062f\u0645\u06cc\u0646 \u06af\u0632\u0627\u0631\u0634 \u062f\u0647\u06cc\u062f");
            }
    }

    public static String get_one_sarfasl(String titre){
        String javab="";
         // Centers the 400-pixel dialog horizontally; on a 1280-pixel-wide screen, x is (1280 -
         // 400) / 2 = 440.
         int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
 JDialog jd = new get_code(null, titre , true);
        jd.setSize(400, 100);
        jd.setLocation(x, 300);
        // The dialog is modal, so setVisible blocks here until it closes.
        jd.setVisible(true);
// temp_str is not cleared first, so if the dialog leaves nothing, the value last stored there is
// returned.
javab=temp_str;
 code_pars cp = new code_pars();
        // The raw text goes through code_pars.standard before it is returned.
        javab=cp.standard(javab);
        return javab;
    }

// exits the application when the inner server cannot be reached
public static void avail_dubai(){
    boolean javab=false;

    if(!localhost){
        if(pasdaran_test){
                try {
                    // The socket is made only on the first call. The non-modal wait dialog is
                    // painted at once with update before the blocking connect, and disposed after
                    // the connect succeeds.
                    if(pasdaran_sok==null){
                        JDialog jde = new please_wait(null, "Inner Connection...", false);
                    jde.setVisible(true);
                    jde.update(jde.getGraphics());
                    pasdaran_sok = new Socket("203.0.113.20",80);
                    jde.dispose();}
                    if(all_menu_vorod_test){
                        // Socket.isConnected stays true once the socket has connected, even if the
                        // other side has since closed, so later calls pass on an existing socket.
                        if(pasdaran_sok.isConnected()){javab=true;}else{javab=false;}
                    }else{javab=true;}
                } catch (Exception ex) {

                }
                // A failed connect throws into the empty catch and leaves javab false, so the
                // message shows and System.exit ends the program.
                if(!javab){JOptionPane.showMessageDialog(null, "Inner Server Is Not Connected , Please Call  09000000000");System.exit(0);}
             }
    }else{javab=true;}



}

public static String get_en_date(String akhar){
String javab="";
        // The start point is the first day of akhar's own year, so akhar must be yyyy/mm/dd with a
        // four-digit year. The three values parsed from aval are always that year, 1 and 1.
        String aval = substr(akhar, 1, 4) + "/01/01";
        int as = Integer.valueOf(substr(aval, 1, 4).trim());
        int am = Integer.valueOf(substr(aval, 6, 2).trim());
        int ar = Integer.valueOf(substr(aval, 9, 2).trim());

        int zs = Integer.valueOf(substr(akhar, 1, 4).trim());
        int zm = Integer.valueOf(substr(akhar, 6, 2).trim());
        int zr = Integer.valueOf(substr(akhar, 9, 2).trim());

        tole tl = new tole(0, 0, 0, 0, 0, 0);
        int fasele = tl.tole_shamsi(as, am, ar, zs, zm, zr);

        // The day count from tole_shamsi is added to the base date in sale_milady, mahe_milady and
        // roze_milady. The time part comes from get_dt: in "yyyy-mm-ddThh:mm:ss.00Z", characters
        // 11 to 23 are "Thh:mm:ss.00Z". If get_dt fails it returns an empty string, and substr
        // then throws.
        javab=tl.add_miladi(sale_milady, mahe_milady, roze_milady, fasele) + substr(get_dt(), 11, 13);

        return javab;
}

public static String get_dt(){
String javab="";

   try {
                    QueryDataSet qdstime = new QueryDataSet();
                    // Date, time and weekday come from the database server's clock through
                    // database_data, so that object must already be connected.
                    query(qdstime, "select curdate() dat ,curtime() tim ,dayofweek(curdate()) dow");
                    qdstime.open();
                    qdstime.setRowId(qdstime.getColumn(0).getColumnName(), true);

                    // java.sql.Date and Time print as yyyy-mm-dd and hh:mm:ss, which gives the
                    // 23-character "yyyy-mm-ddThh:mm:ss.00Z". day_of_week is set as a side effect
                    // on each call.
                    javab=qdstime.getDate("dat").toString() + "T" + qdstime.getTime("tim").toString() + ".00Z";
                    day_of_week=((int) qdstime.getLong("dow")) ;

                    qdstime.close();
                } catch (Exception exp) {
                    // Errors are shown in a dialog, not thrown; a failure before the result line
                    // is built returns the empty string.
                    JOptionPane.showMessageDialog(null, exp.getMessage());
                }

return javab;
}

/**
 * Reads the install/ settings into Db_Server_name, Db_port_no, Db_path, Db_username and
 * Db_password (frame1.server_connection and the standalone tools). The text is read in the
 * default charset, as db_server_name writes it, and a trailing newline stays in the value. A
 * missing file shows a message and ends the program.
 */
public static void read_install() {
    String[] v = new String[5], f = {"server_name", "server_port", "server_db_path", "server_user_name", "server_password"};
    try {
        // The five files are read in the order of f into the same positions of v. The first
        // missing file stops the loop, and none of the Db_ fields is then set.
        for (int i = 0; i < 5; i++) v[i] = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(source_path + "/install/" + f[i] + ".txt")));
    } catch (java.io.IOException ex) {
        JOptionPane.showMessageDialog(null, "فولدر Install   را از سی دی نصب مجددا کپی نمائید");
        // close_all runs before the exit; when no connection is open yet, it shows its own message
        // as well.
        close_all();
        System.exit(0);
    }
    Db_Server_name = v[0]; Db_port_no = v[1]; Db_path = v[2]; Db_username = v[3]; Db_password = v[4];
}

/** Opens file code's data connections (conn_data, stmt_data, database_data) over data_base_url and p. */
public static void open_data(String code) throws Exception {
    table_no = code;
    data_base_url = "jdbc:mysql://" + Db_Server_name + ":" + Db_port_no + "/" + Db_path + table_no;
    p.setProperty("user", Db_username);
    p.setProperty("password", Db_password);
    // Loading the driver class registers it with DriverManager before getConnection is called.
    Class.forName(DRIVER);
    conn_data = java.sql.DriverManager.getConnection(data_base_url, p);
    // Scroll-insensitive, updatable statements let callers move freely through results and change
    // rows through them.
    stmt_data = conn_data.createStatement(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_UPDATABLE);
    conn_data.setAutoCommit(true);
    // database_data gets the same URL, user and password, so query and get_dt work on this
    // database too. Both paths run with auto-commit on.
    database_data.setConnection(new com.borland.dx.sql.dataset.ConnectionDescriptor(data_base_url, Db_username, Db_password, false, DRIVER, p));
    database_data.setAutoCommit(true);
}

public static void sort_table(QueryDataSet qdatas,String field)	{
    // Sorts by the single given column and moves to the first row, so readers start at the top of
    // the new order.
    qdatas.setSort(new SortDescriptor("", new String[] {field}, new boolean[] {false}, null, 0));
    qdatas.first();
}
}
