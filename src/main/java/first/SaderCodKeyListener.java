/*
 * Handles keys in the issuer account-code field, item_no 2, in the same way as the receivable
 * field: Enter checks the code with cp.cod_to_name, F1 opens the def_kala picker, and a known or
 * picked account fills the code, shows its name in txt_sader_nam and moves on to the issue date.
 * Unlike the receivable field, F1 first splits any typed code into its first two levels and hands
 * them to the picker as its start, placing the picker further left the deeper that start is.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class SaderCodKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  SaderCodKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    String cod;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        dialog.txt_sader_cod.setBackground(pub_var.tosi);
        dialog.txt_dar_cod.setBackground(Color.yellow.darker());
        dialog.txt_dar_cod.requestFocus(true);

        break;
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          dialog.exit_proc(0);
        }
        else {
          // item_no 2 keeps focus on this field after the message.
          dialog.item_no = 2;
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
        }
        break;
      case KeyEvent.VK_ESCAPE:
        // kol_cod is zeroed before closing, as in the receivable field.
        pub_var.kol_cod = 0;
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_F1:
        // kol_nam and moin_nam carry the typed level codes into def_kala as text; they start empty
        // so a blank field opens the picker with no starting level.
        pub_var.kol_nam = "";
        pub_var.moin_nam = "";
        int x = pub_var.Scr_Size.width - 680;
        if (dialog.txt_sader_cod.getText().trim().length() >= 1) {
          pub_var.temp_str = dialog.cp.standard(dialog.txt_sader_cod.getText());
          // The standardized code is read as one level at characters 1 to 4 and another at 6 to 9,
          // each trimmed and parsed; a 0 at either level passes an empty string for it.
          pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,
              1, 4).trim());
          pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,
              6, 4).trim());
          if (pub_var.kol_cod == 0) {
            pub_var.kol_nam = "";
          }
          else {
            pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
            // On a 1280-pixel screen x is 600 with no level, 430 with a first level and 280 with a
            // second.
            x = pub_var.Scr_Size.width - 850;
          }
          if (pub_var.moin_cod == 0) {
            pub_var.moin_nam = "";
          }
          else {
            pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
            x = pub_var.Scr_Size.width - 1000;
          }
        }
        JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, pub_var.kol_nam,
                                    pub_var.moin_nam, 0);
        hes1.setFont(pub_var.times_bold16);
        hes1.setLocation(x, 70);
        hes1.setVisible(true);
        hes1 = null;
        // A zero kol_cod after the picker leaves the field and focus unchanged.
        if (pub_var.kol_cod != 0) {
          cod = Integer.toString(pub_var.kol_cod).
              toString().trim() +
              "-" + Integer.toString(pub_var.moin_cod).
              toString().trim() + "-" +
              Integer.toString(pub_var.taf_cod).
              toString().trim();
          cod = dialog.cp.standard(cod);
          // def_kala sets name_hesab to the deepest picked level's name.
          dialog.txt_sader_nam.setText(" " + pub_var.name_hesab);
          dialog.txt_sader_cod.setText(cod);
          dialog.txt_sader_cod.setBackground(pub_var.tosi);
          dialog.rcvd_field.setBackground(Color.yellow.darker());
          dialog.item_no = 3;
          dialog.rcvd_field.requestFocus(true);

        }
        break;
      case KeyEvent.VK_ENTER:
        if (! (dialog.txt_sader_cod.getText().trim().length() == 0)) {
          cod = "";
          cod = dialog.cp.standard(dialog.txt_sader_cod.getText().trim());
          String n = dialog.cp.cod_to_name(cod);
          if ( (n.trim().length() == 0)) {
            JOptionPane.showMessageDialog(null,
                                          "کد حساب اشتباه میباشد");
            // The Enter press is marked handled, so the field's own key handling does not act on
            // it.
            e.consume();
            dialog.txt_sader_cod.setText("");
            dialog.item_no = 2;
            dialog.txt_sader_cod.requestFocus(true);
          }
          else {
            dialog.txt_sader_cod.setText(cod);
            // The name comes from the deepest nonzero level among kol_cod, moin_cod and taf_cod,
            // as in the receivable field.
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod == 0) &&
                (pub_var.taf_cod == 0)) {
              dialog.txt_sader_nam.setText(" " + pub_var.kol_nam);
            }
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) &&
                (pub_var.taf_cod == 0)) {
              dialog.txt_sader_nam.setText(" " + pub_var.moin_nam);
            }
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) &&
                (pub_var.taf_cod != 0)) {
              dialog.txt_sader_nam.setText(" " + pub_var.taf_nam);
            }
            dialog.txt_sader_cod.setBackground(pub_var.tosi);
            dialog.rcvd_field.setBackground(Color.yellow.darker());
            dialog.item_no = 3;
            dialog.rcvd_field.requestFocus(true);
          }
        }
        break;

    }
  }
}
