/*
 * Handles keys in the txt_giran_cod code field. Enter checks a typed code through the parent's cp
 * helper and shows its name. F1 opens the def_kala picker and takes the code it leaves in pub_var,
 * F2 tries to finish the form, and Escape cancels it. When Enter or F1 succeeds, the field is
 * marked with pub_var.tosi, rcvd_field is highlighted and item_no becomes 6, so entry goes on to
 * the date. Names and chosen codes are read from pub_var's static kol, moin and taf fields right
 * after each lookup.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_txt_giran_cod_keyAdapter extends KeyAdapter {
    private final baravat_par_new parent;

    baravat_par_new_txt_giran_cod_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // An empty field makes Enter do nothing.
                if (parent.txt_giran_cod.getText().trim().length() != 0) {
                    String cod = "";
                    // The code is reformatted by standard and then looked up. An empty name means
                    // it is unknown.
                    cod = parent.cp.standard(parent.txt_giran_cod.getText().trim());
                    String n = parent.cp.cod_to_name(cod);
                    if (n.trim().equals("")) {
                        JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                        // For an unknown code the Enter is consumed, the field is cleared and
                        // item_no 5 keeps focus here.
                        e.consume();
                        parent.txt_giran_cod.setText("");
                        parent.item_no = 5;
                        parent.txt_giran_cod.requestFocus(true);
                        break;
                    }
                    parent.txt_giran_cod.setText(cod);
                    // The name shown depends on which pub_var codes are nonzero: kol alone shows
                    // kol_nam, kol with moin shows moin_nam, and all three show taf_nam. Any other
                    // mix leaves txt_giran_nam as it was.
                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod == 0) && (pub_var.taf_cod == 0)) {
                        parent.txt_giran_nam.setText(" " + pub_var.kol_nam);
                    }

                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) && (pub_var.taf_cod == 0)) {
                        parent.txt_giran_nam.setText(" " + pub_var.moin_nam);
                    }
                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) && (pub_var.taf_cod != 0)) {
                        parent.txt_giran_nam.setText(" " + pub_var.taf_nam);
                    }
                    parent.txt_giran_cod.setBackground(pub_var.tosi);
                    parent.rcvd_field.setBackground(Color.yellow.darker());
                    parent.item_no = 6;
                    parent.rcvd_field.requestFocus(true);
                }
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.kol_cod = 0;
                parent.exit_proc(1);
                break;
            case KeyEvent.VK_F1:
                pub_var.kol_nam = "";
                pub_var.moin_nam = "";
                // The picker is placed further left as more of the code is preset. On a screen
                // 1920 wide, x is 1240 with nothing typed, 1070 with a kol part and 920 with a
                // moin part too.
                int x = pub_var.Scr_Size.width - 680;
                if (parent.txt_giran_cod.getText().trim().length() >= 1) {
                    pub_var.temp_str = parent.cp.standard(parent.txt_giran_cod.getText());
                    // The kol and moin parts are parsed from the standardized code at the
                    // positions given to substr. Their digit strings, not names, go into kol_nam
                    // and moin_nam as the picker's presets.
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
                JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                // A nonzero kol_cod after the picker means a code was chosen. It is rebuilt as
                // "kol-moin-taf" and standardized like a typed code.
                if (pub_var.kol_cod != 0) {
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                    cod = parent.cp.standard(cod);
                    // def_kala sets name_hesab to the deepest picked level's name.
                    parent.txt_giran_nam.setText(" " + pub_var.name_hesab);
                    parent.txt_giran_cod.setText(cod);
                    parent.txt_giran_cod.setBackground(pub_var.tosi);
                    parent.rcvd_field.setBackground(Color.yellow.darker());
                    parent.item_no = 6;
                    parent.rcvd_field.requestFocus(true);
                }
                break;
            case KeyEvent.VK_F2:
                parent.sw = false;
                parent.test_aghlam();
                if (parent.sw) {
                    parent.exit_proc(0);
                } else {
                    parent.item_no = 5;
                    JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                }
                break;
        }

    }

}
