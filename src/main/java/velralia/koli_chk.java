package velralia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Frame;

import teltevia.baravat_chap;

import variables.pub_var;

/**
 * The ticked cheques of the list on paper for the current account just picked (pub_var.jari_*),
 * printed as baravat_chap prints the list.
 */
public class koli_chk extends baravat_chap {

    public koli_chk(Frame frame, String title, boolean modal, QueryDataSet qds, int noe_bank) {
        super(frame, title, modal, qds, noe_bank);
    }

    protected boolean chosen(QueryDataSet qds) {
        return qds.getString("tike").trim().length() != 0;
    }

    protected String titr() {
        return pub_var.jari_bank.trim() + " شعبه " + pub_var.jari_shobe_nam.trim() + " حساب " + pub_var.jari_sh_hesab.trim()
            + " " + pub_var.jari_saheb_nam.trim();
    }
}
