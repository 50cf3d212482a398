/*
 * Handles keys in the receivable account-code field, item_no 1. Enter checks the typed code with
 * cp.cod_to_name and either clears it and stays, or shows the account name and moves to the issuer
 * code. F1 lets the user pick an account in a def_kala dialog and builds the code from the pub_var
 * level codes read after it returns. F2 saves when test_aghlam passes, Esc cancels, and Up returns
 * to the invoice number.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class DarCodKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  DarCodKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    String cod = "";
    String n;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        dialog.txt_dar_cod.setBackground(pub_var.tosi);
        dialog.txt_factno.setBackground(Color.yellow.darker());
        dialog.txt_factno.requestFocus(true);
        break;
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          dialog.exit_proc(0);
        }
        else {
          // item_no 1 keeps this field as the one FocusWindowListener refocuses.
          dialog.item_no = 1;
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
        }
        break;
      case KeyEvent.VK_ESCAPE:
        // kol_cod is zeroed before closing; the F1 and Enter branches test that same value.
        pub_var.kol_cod = 0;
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_F1:
        JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
        hes1.setFont(pub_var.times_bold16);
        int x = pub_var.Scr_Size.width - 680;
        hes1.setLocation(x, 70);
        hes1.setVisible(true);
        hes1 = null;
        // A zero kol_cod after the picker leaves the field, the name and the focus as they were.
        if (pub_var.kol_cod != 0) {
          // The code is joined as kol-moin-taf, so levels 11, 3 and 0 give "11-3-0", before
          // cp.standard is applied.
          cod = Integer.toString(pub_var.kol_cod).
              toString().trim() +
              "-" + Integer.toString(pub_var.moin_cod).
              toString().trim() + "-" +
              Integer.toString(pub_var.taf_cod).
              toString().trim();
          cod = dialog.cp.standard(cod);

          // def_kala sets name_hesab to the deepest picked level's name.
          dialog.txt_dar_nam.setText(" " + pub_var.name_hesab);
          dialog.txt_dar_cod.setText(cod);
          dialog.txt_dar_cod.setBackground(pub_var.tosi);
          dialog.txt_sader_cod.setBackground(Color.yellow.darker());
          dialog.item_no = 2;
          dialog.txt_sader_cod.requestFocus(true);

        }
        break;
      case KeyEvent.VK_ENTER:
        // A blank field ignores Enter, so focus does not move on until a code is typed or picked.
        if (! (dialog.txt_dar_cod.getText().trim().length() == 0)) {
          cod = "";
          cod = dialog.cp.standard(dialog.txt_dar_cod.getText().trim());
          n = dialog.cp.cod_to_name(cod);
          // An empty name marks the code as unknown: the text is cleared and item_no 1 keeps focus
          // here.
          if ( (n.trim().length() == 0)) {
            JOptionPane.showMessageDialog(null,
                                          "کد حساب اشتباه میباشد");
            dialog.txt_dar_cod.setText("");
            dialog.item_no = 1;
            dialog.txt_dar_cod.requestFocus(true);
          }
          else {
            dialog.txt_dar_cod.setText(cod);
            // The name shown is the deepest nonzero level among pub_var's kol, moin and taf codes,
            // e.g. kol 11, moin 3, taf 0 shows moin_nam; with kol_cod 0 no branch matches and the
            // name label keeps its text.
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod == 0) &&
                (pub_var.taf_cod == 0)) {
              dialog.txt_dar_nam.setText(" " + pub_var.kol_nam);
            }
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) &&
                (pub_var.taf_cod == 0)) {
              dialog.txt_dar_nam.setText(" " + pub_var.moin_nam);
            }
            if ( (pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) &&
                (pub_var.taf_cod != 0)) {
              dialog.txt_dar_nam.setText(" " + pub_var.taf_nam);
            }
            dialog.txt_dar_cod.setBackground(pub_var.tosi);
            dialog.txt_sader_cod.setBackground(Color.yellow.darker());
            dialog.item_no = 2;
            dialog.txt_sader_cod.requestFocus(true);
          }
        }
        break;
    }
  }
}
