package first;

import javax.swing.JDialog;

import date_tools.code_pars;

import variables.pub_var;

/**
 * The F10 pickers of baravat_par_new over the existing lists: the current (bank) accounts of
 * def_hes_jary in pick mode and the persons list def_bedehkar in pick mode. Each returns the code
 * chosen, or "" when the list is closed without a choice.
 */
public class call_search {

    /** The bank account code (jary.bank_code) of the current account chosen. */
    public static String show_search_bank_list(String path) {
        pub_var.jari_bank_code = "";
        show(new def_hes_jary(null, "", true, 1));
        return pub_var.jari_bank_code;
    }

    /** The account number (jary.sh_hesab) of the current account chosen. */
    public static String show_search_hesab_list(String s, String bank, String path) {
        pub_var.jari_sh_hesab = "";
        show(new def_hes_jary(null, "", true, 1));
        return pub_var.jari_sh_hesab;
    }

    /** An account under the payable notes heading of the parameters (pub_var.asnad_par). */
    public static String pardakht_par_name_list_search(String s) {
        return people_name_list_search(pub_var.asnad_par);
    }

    /** A person; with start "" the persons list asks for the group first. */
    public static String people_name_list_search(String start) {
        pub_var.temp_str = "";
        show(new def_bedehkar(null, "", true, start, "yes"));
        return pub_var.temp_str.trim().length() == 0 ? "" : new code_pars().standard(pub_var.temp_str);
    }

    static void show(JDialog jd) {
        jd.setSize(pub_var.Scr_Size.width - 50, 500);
        jd.setLocation(25, 100);
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setVisible(true);
    }
}
