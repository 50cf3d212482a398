/*
 * Key handler for txt_sahamdar_hes, the last account field in the entry sequence. Enter
 * standardizes the code, writes it to the field and to pub_var.temp_str, sets step 8 and moves
 * focus to jdbTable1. Escape clears temp_str and exits with exit_proc(-1). F1 opens a def_kala
 * picker placed and seeded from the parsed kol and moin parts, then turns the kol, moin and taf
 * codes left in pub_var into a new field value.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class KharidKhaOldSahamdarKey extends KeyAdapter {
    private final kharid_kha_old owner;

    KharidKhaOldSahamdarKey(kharid_kha_old owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        String cod;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                cod = owner.cod_pars.standard(owner.txt_sahamdar_hes.getText().trim());
                cod = owner.cod_pars.standard(cod);
                owner.cod_pars.cod_to_name(cod);
                owner.txt_sahamdar_hes.setText(cod);
                pub_var.temp_str = cod;
                // Step 8 is the last state KharidKhaOldWindow handles, refocusing jdbTable1;
                // unlike the earlier fields, no next field is highlighted.
                owner.san_date_table = 8;
                owner.txt_sahamdar_hes.setBackground(Color.white);
                owner.jdbTable1.requestFocus(true);
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.temp_str = "";
                owner.exit_proc(-1);
                break;
            case KeyEvent.VK_F1:
                JDialog hes1 = null;
                int x = 0;
                pub_var.kol_nam = "";
                pub_var.moin_nam = "";
                // x starts at screen width minus 680 and drops to minus 850 and then minus 1000 as
                // kol and moin turn out nonzero, e.g. 1240, 1070 and 920 at 1920 pixels.
                x = pub_var.Scr_Size.width - 680;
                if (owner.txt_sahamdar_hes.getText().trim().length() >= 1) {
                    pub_var.temp_str = owner.cod_pars.standard(owner.txt_sahamdar_hes.getText());
                    // kol and moin are parsed from the standardized text; a zero part leaves its
                    // name string empty for the picker.
                    pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
                    pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();
                    if (pub_var.kol_cod == 0)
                        pub_var.kol_nam = "";
                    else {
                        pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
                        x = pub_var.Scr_Size.width - 850;
                    }
                    if (pub_var.moin_cod == 0)
                        pub_var.moin_nam = "";
                    else {
                        pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
                        x = pub_var.Scr_Size.width - 1000;
                    }
                }
                hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam , pub_var.moin_nam , 0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                cod = "";
                // This runs only when kol_cod is nonzero after the picker returns; taf_cod is
                // joined in, so kol 3, moin 0 and taf 0 give "3-0-0".
                if (pub_var.kol_cod != 0) {
                    cod = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                    cod = owner.cod_pars.standard(cod);
                    owner.cod_pars.cod_to_name(cod);
                    owner.txt_sahamdar_hes.setText(cod);
                    pub_var.temp_str = cod;
                    if (pub_var.temp_str.trim().length() != 0)
                        if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
                            pub_var.temp_str = "";
                            owner.txt_sahamdar_hes.setText(" ");
                            owner.txt_sahamdar_hes.requestFocus(true);
                        } else {
                            owner.txt_sahamdar_hes.setBackground(Color.white);
                        }
                }
                break;
        }
    }
}
