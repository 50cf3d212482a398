/*
 * Handles keys in the invoice-number field, the first stop (item_no 0). Enter looks the number up
 * in the forosh table and, when a row is found, copies its date into jLabel_factdate and its
 * account code and name into the issuer fields. Focus then goes to the receivable code, or
 * straight past it to the issuer code when pub_var.asnad_dar already supplies a receivable code.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class FactNoKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  FactNoKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          dialog.exit_proc(0);
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
          // A failed F2 names field 7, the account number, as the one to refocus.
          dialog.item_no = 7;
        }
        break;
      case KeyEvent.VK_ESCAPE:
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_ENTER:
        // A blank invoice number skips the lookup, and focus still moves on below.
        if (! (dialog.txt_factno.getText().trim().length() == 0)) {
          int f = Integer.valueOf(pub_var.remove_kama(dialog.txt_factno.getText().trim()));
          QueryDataSet qds = new QueryDataSet();
          pub_var.query(qds,
                        " select saheb_hes , saheb_nam ,factdate from forosh where factno=" +
                        f);
          qds.open();
          qds.setRowId("saheb_hes", true);
          // With no matching row the date label and issuer fields keep whatever they already held.
          if (qds.rowCount() != 0) {
            dialog.jLabel_factdate.setText(qds.getString("factdate"));
            dialog.txt_sader_cod.setText(qds.getString("saheb_hes"));
            dialog.txt_sader_nam.setText(qds.getString("saheb_nam"));
          }
          qds.close();
        }
        dialog.txt_factno.setBackground(pub_var.tosi);
        if (! (pub_var.asnad_dar.trim().length() == 0)) {
          dialog.item_no = 2;
          // pub_var.factno is updated only on this branch, when a receivable code is preset.
          pub_var.factno = dialog.txt_factno.getText().trim();
          dialog.txt_sader_cod.setBackground(Color.yellow.darker());
          dialog.txt_sader_cod.requestFocus(true);
        }
        else {
          dialog.item_no = 1;
          dialog.txt_dar_cod.setBackground(Color.yellow.darker());
          dialog.txt_dar_cod.requestFocus(true);
        }
        break;
    }
  }
}
