/*
 * Handles keys in the account code field of the pforosh screen. Enter normalizes the typed code
 * through cod_pars.standard_check_name and then reads pub_var.name_hesab as the account name. An
 * empty name keeps focus here with the typed text restored; otherwise focus moves on to
 * txt_haml_tavasot. F1 opens a def_kala chooser prefilled from the code's first two parts, and the
 * choice is read back from pub_var.kol_cod, moin_cod and taf_cod. Escape clears pub_var.temp_str
 * and calls exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class pforosh_vsaheb_cod_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_vsaheb_cod_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
            pub_var.temp_str = "";
            owner.exit_proc(-1);
            break;
        case KeyEvent.VK_ENTER:
            // The raw text is kept so that it can be put back when the code resolves to no name.
            String last = owner.vsaheb_cod.getText();
            owner.cod = owner.cod_pars.standard_check_name(owner.vsaheb_cod.getText());
            owner.vsaheb_cod.setText(owner.cod);
            owner.vsaheb_nam.setText(" " + pub_var.name_hesab);
            pub_var.temp_str = owner.cod;
            // A blank name means no account matched. The shared name and temp_str are cleared,
            // san_date_table goes to 4, and the field keeps the user's original text.
            if (pub_var.name_hesab.trim().length() == 0) {
                pub_var.temp_str = "";
                pub_var.name_hesab = "";
                owner.vsaheb_nam.setText(" ");
                owner.san_date_table = 4;
                owner.vsaheb_cod.setText(last);
                owner.vsaheb_cod.requestFocus(true);
                break;
            }
            owner.san_date_table = 5;
            owner.vsaheb_cod.setBackground(Color.white);
            owner.txt_haml_tavasot.setBackground(Color.orange.darker());
            owner.txt_haml_tavasot.requestFocus(true);
            break;
        case KeyEvent.VK_F1:
            pub_var.kol_nam = "";
            pub_var.moin_nam = "";
            // The chooser's x position moves left as more of the code is known: width-680 with no
            // code, width-850 once the first part is nonzero, and width-1000 once the second part
            // is nonzero too.
            int x = pub_var.Scr_Size.width - 680;
            if (owner.vsaheb_cod.getText().trim().length() >= 1) {
                pub_var.temp_str = owner.cod_pars.standard(owner.vsaheb_cod.getText());
                // The first and second parts are taken from the standardized code with
                // substr(temp_str, 1, 4) and substr(temp_str, 6, 4). A zero part leaves its
                // prefill name empty.
                pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
                pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();
                if (pub_var.kol_cod == 0) {
                    pub_var.kol_nam = "";
                } else {
                    pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
                    x = pub_var.Scr_Size.width - 850;
                }
                if (pub_var.moin_cod == 0) {
                    pub_var.moin_nam = "";
                } else {
                    pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
                    x = pub_var.Scr_Size.width - 1000;
                }
            }
            // pub_var.cond is false only while the modal chooser is open, since setVisible blocks
            // until the dialog closes.
            pub_var.cond = false;
            owner.hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
            owner.hes1.setFont(pub_var.times_bold16);
            owner.hes1.setLocation(x, 70);
            owner.hes1.setVisible(true);
            owner.hes1 = null;
            pub_var.cond = true;
            // A nonzero kol_cod after the dialog means a choice was made. The three parts are
            // joined with dashes and normalized again, the same way Enter does it.
            if (pub_var.kol_cod != 0) {
                owner.cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                owner.cod = owner.cod_pars.standard_check_name(owner.cod);
                owner.vsaheb_cod.setText(owner.cod);
                owner.vsaheb_nam.setText(" " + pub_var.name_hesab);
                pub_var.temp_str = owner.cod;
                // An empty normalized code sends the step back to 3 and refocuses this field.
                // Otherwise step 4 is set and the colours change, but focus is not moved.
                if (pub_var.temp_str.trim().length() == 0) {
                    owner.san_date_table = 3;
                    pub_var.temp_str = "";
                    owner.vsaheb_cod.setText(" ");
                    owner.vsaheb_cod.requestFocus(true);
                    break;
                }
                owner.san_date_table = 4;
                owner.vsaheb_cod.setBackground(Color.white);
                owner.txt_haml_tavasot.setBackground(Color.orange.darker());
            }
        }
    }
}
