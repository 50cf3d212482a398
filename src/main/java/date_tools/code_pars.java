/*
 * Turns an account code typed as up to three dash-separated parts (kol, moin, taf) into a fixed
 * 14-character form, and looks the parts up in the hesab table. Each part is padded or cut to 4
 * characters, giving fields at positions 1-4, 6-9 and 11-14. standard only formats the code.
 * cod_to_name takes an already formatted code, and standard_check_name formats, checks and loads
 * in one call; both copy the found rows into the static pub_var fields that the rest of the
 * program reads. The lookups run on the shared pub_var.stmt_data statement and reuse one result
 * set, and errors inside their try blocks are shown in dialogs instead of being thrown.
 */
package date_tools;

import java.math.BigDecimal;
import java.sql.ResultSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Keeps no data of its own except the shared result set, because every result goes into pub_var
 * statics, so any instance gives the same results, as main shows by using two.
 */
public class code_pars extends JFrame {

    /**
     * Each executeQuery on the single shared statement replaces this result set, so every column
     * needed from a row is read before the next query runs.
     */
    ResultSet rst;

    public code_pars() {
    }//constuctor

    /* this function processes an input String like 'k-m-t' and returns a string like
       'kol -moin-taf ' where each part is padded with spaces or cut to 4 characters;
       an empty part becomes '0   '. For an empty input the account variables are cleared
       and an empty string is returned */
    public String standard(String in_str) {
        // k only holds a part's length before padding, so the padding loop knows how many spaces
        // to add.
        int k = 0; //kol    
        int i = 0;
        int tol = 0; //kole tabe
        String temp = "";
        String out = "";

        // The length is taken before any trim, so leading or trailing spaces count as characters
        // of the first or last part; a null input throws NullPointerException here.
        tol = in_str.length();
        if (in_str.trim().length() == 0) //code is empty
        {
            pub_var.kol_nam = "";
            pub_var.kol_cod = 0;
            pub_var.moin_nam = "";
            pub_var.moin_cod = 0;
            pub_var.taf_nam = "";
            pub_var.taf_cod = 0;
            pub_var.name_hesab = "";
            pub_var.vahed = "";
            return "";
        }

        // Scans the first part with a 1-based index until the first dash; the loop stops with i on
        // the dash, or at tol+1 when there is no dash.
        for (i = 1; (i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0); i++) {
            temp += substr(in_str, i, 1);
        }
        // Stepping over the dash puts i on the first character of the next part; with no dash, i
        // passes tol, the later loops read nothing and those parts become "0   ".
        i++;          //pass sign -
        // Pads a short part to exactly 4 characters, e.g. "12" becomes "12  ", so every field sits
        // at a fixed position.
        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }

        } else if (temp.length() > 4) {
            // A longer part keeps only its first 4 characters, e.g. "12345" becomes "1234".
            temp = substr(temp, 1, 4);
        }

        // An empty or blank part, as in "-5-", becomes "0   ", so a later Integer.valueOf on the
        // trimmed field reads 0 rather than failing.
        temp = (temp.trim().length() == 0) ? "0   " : temp;
        out += temp;
        temp = "";
//----------KOL--------------

        while ((i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0)) {
            temp += substr(in_str, i, 1);
            i++;
        }
        i++;//pass sign -
        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }
        } else if (temp.length() > 4) {
            temp = substr(temp, 1, 4);
        }

        temp = (temp.trim().length() == 0) ? "0   " : temp;

        // The dash between fields keeps the layout at positions 1-4, 6-9 and 11-14, which
        // cod_to_name and standard_check_name read by position.
        out += "-" + temp;
        temp = "";
        //-----------MOIN----------------------

        while ((i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0)) {
            temp += substr(in_str, i, 1);
            i++;
        }

        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }
        } else if (temp.length() > 4) {
            temp = substr(temp, 1, 4);
        }

        temp = (temp.trim().length() == 0) ? "0   " : temp;
        out += "-" + temp;
        // Example: "1-1-0" gives "1   " + "-1   " + "-0   " = "1   -1   -0   ", 14 characters
        // long.
        return out;

    }//-------------- function standrad--------------------------------

    /*
       this function get a unique code like
     *  '0z-0v-0n' and return the specified name of code
    
     */
    public String cod_to_name(String in_code) {
        int k = 0;
        int m = 0;
        int t = 0;
        String n = "";

        // Everything is reset before the lookup, so a blank code or a missing row leaves empty and
        // zero values instead of those of the previous code.
        pub_var.forosh = new BigDecimal(0);
        pub_var.kharid = new BigDecimal(0);
        pub_var.kol_nam = "";
        pub_var.kol_cod = 0;
        pub_var.moin_nam = "";
        pub_var.moin_cod = 0;
        pub_var.taf_nam = "";
        pub_var.taf_cod = 0;
        pub_var.name_hesab = "";
        pub_var.vahed = "";
        pub_var.visit_c = "";
        pub_var.visit_n = "";
        pub_var.adr = "";
        pub_var.tel = "";
        pub_var.fax = "";
        pub_var.ostan = "";
        pub_var.shahr = "";
        pub_var.barname = 0;
        pub_var.mojodi = 0.0f;

        if (in_code.trim().length() == 0) {
            return "";
        }

        // Reads the fields by fixed position, so the input must already be in standard's layout;
        // an input shorter than 14 characters or a non-numeric field throws here, outside the try,
        // so the exception reaches the caller.
        k = Integer.valueOf(substr(in_code, 1, 4).trim());
        m = Integer.valueOf(substr(in_code, 6, 4).trim());
        t = Integer.valueOf(substr(in_code, 11, 4).trim());

        n = "";

        // At most one of the three branches runs, chosen by which fields are non-zero; a code with
        // kol 0, or with moin 0 and taf non-zero, matches none and returns "" with pub_var left
        // reset.
        try {
            // A kol-only code reads the kol row itself, the row whose moin and taf are both 0.
            if ((k != 0) && (m == 0) && (t == 0)) {
                rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,kharid ,forosh ,barname from hesab  "
                        + "where kol=" + k + " and moin=0 and taf=0 ");
                // first() moves to the first row if there is one; getRow() then returns 0 when the
                // query found nothing, which is the test used after every lookup below.
                rst.first();

                if (rst.getRow() == 0) {
                    this.set_pubvars_to_null();
                } else {
                    n = rst.getString("name");
                    pub_var.kol_nam = rst.getString("name");
                    pub_var.kol_cod = k;
                    pub_var.moin_nam = "";
                    pub_var.moin_cod = 0;
                    pub_var.taf_nam = "";
                    pub_var.taf_cod = 0;
                    // The price is read with getInt, so the BigDecimal always holds a whole
                    // number.
                    pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                    pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());
                    pub_var.visit_c = "";
                    pub_var.visit_n = "";
                }
            }

            // A moin-level code first checks that the parent kol row exists, and loads the moin
            // row only if it does.
            if ((k != 0) && (m != 0) && (t == 0)) {
                rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed  from hesab  "
                        + "where kol=" + k + " and moin=0 and taf=0 ");
                rst.first();

                if (rst.getRow() == 0) {
                    this.set_pubvars_to_null();
                } else {
                    pub_var.kol_nam = rst.getString("name");
                    pub_var.kol_cod = k;

                    // select * is used because this row supplies most of the pub_var fields,
                    // including address and contact columns.
                    rst = variables.pub_var.stmt_data.executeQuery("select * from hesab  "
                            + " where kol=" + k + " and moin=" + m + " and taf=0");
                    rst.first();

                    if (rst.getRow() == 0) {
                        this.set_pubvars_to_null();
                    } else {
                        // For a moin-level code the returned name is the moin name, which also
                        // becomes name_hesab.
                        n = rst.getString("name");
                        pub_var.vahed = rst.getString("vahed");
                        pub_var.moin_nam = rst.getString("name");
                        pub_var.name_hesab = rst.getString("name");
                        pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                        pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());

                        pub_var.adr = rst.getString("adr");
                        pub_var.tel = rst.getString("tel");
                        pub_var.fax = rst.getString("fax");
                        pub_var.ostan = rst.getString("ostan");
                        pub_var.shahr = rst.getString("shahr");

                        pub_var.mojodi = rst.getFloat("mojodi");
                        // The numeric for_code is turned into a string, because visit_c is a
                        // String.
                        pub_var.visit_c = rst.getInt("for_code") + "";
                        pub_var.visit_n = rst.getString("for_name");
                        pub_var.barname = rst.getInt("barname");
                        pub_var.sod_zian_tik = rst.getString("sod_zian");
                        pub_var.moin_cod = m;
                    }

                    // The taf fields are cleared whether or not the moin row was found, since this
                    // branch handles only two-level codes.
                    pub_var.taf_nam = "";
                    pub_var.taf_cod = 0;
                }
            }

            // A three-level code runs three queries (kol, moin, taf); the taf query still runs
            // when the moin row was missing, but not when the kol row was.
            if ((k != 0) && (m != 0) && (t != 0)) {
                String sx = "select name ,vahed  from hesab  where kol=" + k + " and moin=0 and taf=0 ";

                rst = variables.pub_var.stmt_data.executeQuery(sx);
                rst.first();

                if (rst.getRow() == 0) {
                    this.set_pubvars_to_null();
                } else {
                    pub_var.kol_nam = rst.getString("name");
                    pub_var.kol_cod = k;

                    rst = variables.pub_var.stmt_data.executeQuery("select *  from hesab  "
                            + "where kol=" + k + " and moin=" + m + " and taf=0");
                    rst.first();

                    if (rst.getRow() == 0) {
                        this.set_pubvars_to_null();
                    } else {
                        // From the moin row this branch copies only unit, name, visit, barname,
                        // sod_zian_tik and tel; kharid, forosh, adr, fax, ostan, shahr and mojodi
                        // keep their reset values until the taf row is read.
                        pub_var.vahed = rst.getString("vahed");
                        pub_var.moin_nam = rst.getString("name");
                        pub_var.visit_c = rst.getInt("for_code") + "";
                        pub_var.visit_n = rst.getString("for_name");
                        pub_var.barname = rst.getInt("barname");
                        pub_var.sod_zian_tik = rst.getString("sod_zian");
                        pub_var.moin_cod = m;
                        // tel is copied only when the column is not null, so the trim on
                        // pub_var.tel further down always finds a string.
                        if (rst.getString("tel") != null) {
                            pub_var.tel = rst.getString("tel");
                        }
                    }

                    rst = variables.pub_var.stmt_data.executeQuery("select  * from hesab  "
                            + "where kol=" + k + " and moin=" + m + " and taf=" + t);
                    rst.first();

                    if (rst.getRow() == 0) {
                        this.set_pubvars_to_null();
                    } else {
                        // For a three-level code the returned name and name_hesab are the taf
                        // name, and the taf row's unit replaces the moin row's unit.
                        n = rst.getString("name");
                        pub_var.vahed = rst.getString("vahed");
                        pub_var.taf_nam = rst.getString("name");
                        pub_var.taf_cod = t;
                        pub_var.name_hesab = rst.getString("name");
                        pub_var.mojodi = rst.getFloat("mojodi");

                        // values of the detail account are used only where the moin account left them empty
                        if (pub_var.kharid.intValue() == 0) {
                            pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                        }

                        if (pub_var.forosh.intValue() == 0) {
                            pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());

                        }
                        if (pub_var.adr.trim().length() == 0) {
                            pub_var.adr = rst.getString("adr");
                        }
                        if (pub_var.tel.trim().length() == 0) {
                            pub_var.tel = rst.getString("tel");
                        }
                        if (pub_var.fax.trim().length() == 0) {
                            pub_var.fax = rst.getString("fax");
                        }
                        if (pub_var.ostan.trim().length() == 0) {
                            pub_var.ostan = rst.getString("ostan");
                        }
                        if (pub_var.shahr.trim().length() == 0) {
                            pub_var.shahr = rst.getString("shahr");
                        }

                        if ((int) pub_var.mojodi == 0) {
                            pub_var.mojodi = rst.getFloat("mojodi");
                        }

                    }//if herfie
                }//if rst.isnull
            }//if k<>0 then
        } catch (java.lang.Exception e) {
            n = "";
            JOptionPane.showMessageDialog(null, e.getMessage());
        }//try
        return n;
    }//---------------end cod_to_name---------

    /*-----this function set public variables to null*/
    void set_pubvars_to_null() {
        pub_var.kol_nam = "";
        pub_var.kol_cod = 0;
        pub_var.moin_nam = "";
        pub_var.moin_cod = 0;
        pub_var.taf_nam = "";
        pub_var.taf_cod = 0;
        pub_var.visit_c = "";
        pub_var.visit_n = "";
        pub_var.kharid = new BigDecimal(0);
        pub_var.forosh = new BigDecimal(0);
        pub_var.vahed = "";
        pub_var.tel = "";
        pub_var.fax = "";
        pub_var.ostan = "";
        pub_var.shahr = "";
        pub_var.barname = 0;
        pub_var.mojodi = 0.0f;
    }

    /////----------this function check the input string --------
    //this function has the same operation like `standrad` function
    //but return a unique string like '0z-0v-0n' and set
    //other variables
    public String standard_check_name(String in_str) {
        int k = 0; //kol    
        int i = 0;
        int tol = 0; //kole tabe
        String temp = "";
        String out = "";

        // Trimming first means that, unlike standard, surrounding spaces never enter the first or
        // last field.
        in_str = in_str.trim();

        tol = in_str.length();
        // A blank code clears the account fields and returns "" without any query.
        if (in_str.trim().length() == 0) {
            pub_var.forosh = new BigDecimal(0);
            pub_var.kharid = new BigDecimal(0);
            pub_var.kol_nam = "";
            pub_var.kol_cod = 0;
            pub_var.moin_nam = "";
            pub_var.moin_cod = 0;
            pub_var.taf_nam = "";
            pub_var.taf_cod = 0;
            pub_var.visit_c = "";
            pub_var.visit_n = "";
            pub_var.name_hesab = "";
            pub_var.vahed = "";
            pub_var.tel = "";
            pub_var.mojodi = 0.0f;
            pub_var.barname = 0;
            pub_var.ostan = "";
            return "";
        }

        // The parsing from here to the end of the third part is the same as in standard, so both
        // methods produce the same layout for a given trimmed input.
        for (i = 1; (i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0); i++) {
            temp += substr(in_str, i, 1);
        }
        i++;          //pass sign -
        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }
        } else if (temp.length() > 4) {
            temp = substr(temp, 1, 4);
        }

        temp = (temp.trim().length() == 0) ? "0   " : temp;
        out += temp;
        temp = "";

        while ((i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0)) {
            temp += substr(in_str, i, 1);
            i++;
        }
        i++;//pass sign -
        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }
        } else if (temp.length() > 4) {
            temp = substr(temp, 1, 4);
        }

        temp = (temp.trim().length() == 0) ? "0   " : temp;

        out += "-" + temp;
        temp = "";
        //-----------

        while ((i <= tol) && (substr(in_str, i, 1).compareTo("-") != 0)) {
            temp += substr(in_str, i, 1);
            i++;
        }

        if (temp.length() < 4) {
            k = temp.length();
            for (int j = 1; j <= 4 - k; j++) {
                temp += " ";
            }
        } else if (temp.length() > 4) {
            temp = substr(temp, 1, 4);
        }

        temp = (temp.trim().length() == 0) ? "0   " : temp;
        out += "-" + temp;

        k = 0;
        int m = 0;
        int t = 0;

        // The three numbers are read back from the formatted out; a non-numeric part such as
        // "ab-1-2" throws NumberFormatException here, before the try, so no dialog is shown and
        // the exception reaches the caller.
        k = Integer.valueOf(substr(out, 1, 4).trim());
        m = Integer.valueOf(substr(out, 6, 4).trim());
        t = Integer.valueOf(substr(out, 11, 4).trim());

        try {
            // The reset happens inside the try, after parsing, so pub_var is cleared only once the
            // code has been read as three numbers.
            pub_var.kharid = new BigDecimal(0);
            pub_var.forosh = new BigDecimal(0);
            pub_var.kol_nam = "";
            pub_var.kol_cod = 0;
            pub_var.moin_nam = "";
            pub_var.moin_cod = 0;
            pub_var.taf_nam = "";
            pub_var.taf_cod = 0;
            pub_var.visit_c = "";
            pub_var.visit_n = "";
            pub_var.name_hesab = "";
            pub_var.vahed = "";
            pub_var.tel = "";
            pub_var.mojodi = 0.0f;
            pub_var.barname = 0;
            pub_var.sod_zian_tik = "";
            pub_var.ostan = "";

            // A kol-only code is refused: a message is shown, pub_var stays cleared, and out is
            // still returned.
            if ((k != 0) && (m == 0) && (t == 0)) {
                JOptionPane.showMessageDialog(null, "سرفصل کل مورد قبول نمیباشد");
            }


            // A moin-level code is accepted only if its kol row exists, its moin row exists and no
            // taf row exists under it.
            if ((k != 0) && (m != 0) && (t == 0)) {
                rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed from hesab  "
                        + "where kol=" + k + " and moin=0 and taf=0 ");
                rst.first();

                if (rst.getRow() == 0) {
                    // The message has the entered code appended, so the user sees which input was
                    // refused.
                    JOptionPane.showMessageDialog(null, "کد کل اشتباه میباشد" + in_str);

                    this.set_pubvars_to_null();
                    pub_var.name_hesab = "";
                } else {

                    pub_var.kol_nam = rst.getString("name");
                    pub_var.kol_cod = k;
                    // name_hesab follows the deepest level found so far: first the kol name, then
                    // the moin name once that row is read.
                    pub_var.name_hesab = pub_var.kol_nam;


                    rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,kharid ,forosh "
                            + " ,for_code ,for_name ,tel ,mojodi ,barname ,sod_zian,ostan "
                            + " from hesab  "
                            + " where kol=" + k + " and moin=" + m + " and taf=0");
                    rst.first();

                    if (rst.getRow() == 0) {
                        JOptionPane.showMessageDialog(null, "کد معین اشتباه میباشد" + in_str);
                        this.set_pubvars_to_null();
                        pub_var.name_hesab = "";
                    } else {
                        pub_var.vahed = rst.getString("vahed");
                        pub_var.moin_nam = rst.getString("name");
                        pub_var.moin_cod = m;
                        pub_var.name_hesab = pub_var.moin_nam;
                        pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                        pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());
                        pub_var.visit_c = String.valueOf(rst.getInt("for_code")).toString().trim();
                        pub_var.visit_n = rst.getString("for_name");
                        pub_var.tel = rst.getString("tel");
                        pub_var.mojodi = rst.getFloat("mojodi");
                        pub_var.barname = rst.getInt("barname");
                        pub_var.sod_zian_tik = rst.getString("sod_zian");
                        pub_var.ostan = rst.getString("ostan");


                        // a moin account that has detail accounts may not be chosen
                        rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,barname from hesab  "
                                + "where kol=" + k + " and moin=" + m + " and taf<>0");
                        rst.first();
                        // getRow() != 0 means at least one detail row exists under this moin; the
                        // moin values just loaded are then discarded, but out is still returned,
                        // so callers must check pub_var (e.g. moin_cod back to 0) to tell a
                        // rejection from a success.
                        if (rst.getRow() != 0) {
                            JOptionPane.showMessageDialog(null, "\u062d\u0633\u0627\u0628 \u0645\u0639\u064a\u0646 " + pub_var.moin_nam
                                    + " " + " \u062f\u0627\u0631\u0627\u064a \u0633\u0631\u0641\u0635\u0644 \u062a\u0641\u0635\u064a\u0644\u064a \u0645\u064a\u0628\u0627\u0634\u062f \u0644\u0630\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u064a\u0646 \u0645\u0639\u064a\u0646 \u0635\u062d\u064a\u062d \u0646\u064a\u0633\u062a");
                            this.set_pubvars_to_null();
                            pub_var.name_hesab = "";
                        }

                    }//if herfie-----------------------------------------------
                }//if rst.isnull===============================
            }//if k<>0 then





            // A taf-level code checks the kol row, then the moin row, then the taf row, and each
            // failure clears everything loaded so far.
            if ((k != 0) && (m != 0) && (t != 0)) {
                rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,barname from hesab  "
                        + "where kol=" + k + " and moin=0 and taf=0 ");
                rst.first();

                if (rst.getRow() == 0) {
                    JOptionPane.showMessageDialog(null, "کد کل اشتباه میباشد" + in_str);

                    this.set_pubvars_to_null();
                    pub_var.name_hesab = "";

                } else {
                    pub_var.kol_nam = rst.getString("name");
                    pub_var.kol_cod = k;
                    pub_var.name_hesab = pub_var.kol_nam;

                    rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,kharid"
                            + ",forosh ,for_code ,for_name ,tel ,mojodi ,barname ,sod_zian ,ostan  "
                            + " from hesab  "
                            + " where kol=" + k + " and moin=" + m + " and taf=0");
                    rst.first();

                    if (rst.getRow() == 0) {
                        JOptionPane.showMessageDialog(null, "کد معین اشتباه میباشد" + in_str);
                        this.set_pubvars_to_null();
                        pub_var.name_hesab = "";
                    } else {
                        pub_var.vahed = rst.getString("vahed");
                        pub_var.moin_nam = rst.getString("name");
                        pub_var.moin_cod = m;
                        pub_var.name_hesab = pub_var.moin_nam;

                        // Each price has its own try, so a bad value only sets that price to zero
                        // and shows a message instead of jumping to the outer catch, which would
                        // clear every field.
                        try {
                            pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                        } catch (Exception exx) {
                            pub_var.kharid = BigDecimal.ZERO;
                            JOptionPane.showMessageDialog(null, "فی خرید" + pub_var.taf_nam + " ایراد دارد ");
                        }


                        try {
                            pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());
                        } catch (Exception exx) {
                            pub_var.forosh = BigDecimal.ZERO;
                            JOptionPane.showMessageDialog(null, "فی فروش  " + pub_var.taf_nam + " ایراد دارد ");
                        }


                        pub_var.visit_c = String.valueOf(rst.getInt("for_code")).toString().trim();
                        pub_var.visit_n = rst.getString("for_name");
                        pub_var.tel = rst.getString("tel");
                        pub_var.mojodi = rst.getFloat("mojodi");
                        pub_var.barname = rst.getInt("barname");
                        pub_var.sod_zian_tik = rst.getString("sod_zian");
                        pub_var.ostan = rst.getString("ostan");

                        // The moin row has already set visit, tel, barname, sod_zian_tik and
                        // ostan; the taf query selects only the columns that it overrides or that
                        // name it.
                        rst = variables.pub_var.stmt_data.executeQuery("select name ,vahed ,kharid ,forosh "
                                + " ,tel ,mojodi  from hesab  "
                                + " where kol=" + k + " and moin=" + m + " and taf=" + t);
                        rst.first();

                        // A missing taf row clears the kol and moin data as well, so a three-part
                        // code either fully loads or leaves pub_var empty.
                        if (rst.getRow() == 0) {
                            this.set_pubvars_to_null();
                            pub_var.name_hesab = "";
                        } else {
                            // The taf row's unit, name and prices replace the moin values, and
                            // name_hesab becomes the taf name.
                            pub_var.vahed = rst.getString("vahed");
                            pub_var.taf_nam = rst.getString("name");
                            pub_var.taf_cod = t;
                            pub_var.name_hesab = pub_var.taf_nam;
                            try {
                                pub_var.kharid = new BigDecimal(String.valueOf(rst.getInt("kharid")).trim());
                            } catch (Exception exx) {
                                pub_var.kharid = BigDecimal.ZERO;
                                JOptionPane.showMessageDialog(null, "فی خرید " + pub_var.taf_nam + " ایراد دارد ");
                            }

                            try {
                                pub_var.forosh = new BigDecimal(String.valueOf(rst.getInt("forosh")).trim());
                            } catch (Exception exx) {
                                pub_var.forosh = BigDecimal.ZERO;
                                JOptionPane.showMessageDialog(null, "فی فروش  " + pub_var.taf_nam + " ایراد دارد ");
                            }

                            // Stock is taken from the taf row; the other moin-level fields keep
                            // the moin row's values.
                            pub_var.mojodi = rst.getFloat("mojodi");
                        }
                    }
                }



            }//if k<>0 then
        } catch (Exception e) {
            // On an exception, out is still returned below, and pub_var is cleared as for a
            // rejected level.
            JOptionPane.showMessageDialog(null, "سرفصل حساب" + in_str + " ایراد دارد " + e.getMessage());
            this.set_pubvars_to_null();
            pub_var.name_hesab = "";
        }//try

        // The formatted code is returned whatever the lookup decided; success shows only in
        // pub_var, e.g. kol_cod left at 0 after a refusal.
        return out;



    }//---------------end function -------------

    // --------function to substract a part of string
    static String substr(String in, int beg, int tol) {
        // Takes tol characters starting at the 1-based position beg, e.g. substr("1   -2   -3   ",
        // 6, 4) gives "2   "; a range past the end throws StringIndexOutOfBoundsException.
        return in.substring(beg - 1, beg + tol - 1);
    }//substr

    public static void main(String s[]) {

        // "1-1-0" is formatted to "1   -1   -0   ", which cod_to_name reads as kol 1, moin 1, taf
        // 0 and so takes the moin-level branch.
        String code = new code_pars().standard("1-1-0");
        String name = new code_pars().cod_to_name(code);

        // Shows the returned moin name, or an empty string if no matching row was found.
        JOptionPane.showConfirmDialog(null, name);

    }//main module



}//------------end code_pars class ---------
