/*
 * Handles keys in the amount field, the last stop (item_no 11). Enter and F2 both parse the text
 * through pub_var.remove_kama and Double and show it again with nf, the default-locale
 * NumberFormat; text that does not parse is blanked and refused. Enter then wraps focus back to
 * the receivable code, and F2 saves through exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class MablaghKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  MablaghKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        dialog.txt_mablagh.setBackground(pub_var.tosi);
        dialog.txt_sharh.setBackground(Color.yellow.darker());
        dialog.txt_sharh.requestFocus(true);

        break;
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          try {
            // The shown text is reformatted before saving; exit_proc reads it back through
            // remove_kama into a BigDecimal.
            dialog.txt_mablagh.setText(dialog.nf.format(Double.valueOf(pub_var.
                remove_kama(dialog.txt_mablagh.getText().trim())).doubleValue()));
            dialog.exit_proc(0);
          }
          catch (NumberFormatException ex) {
            // A single space counts as blank in test_aghlam, so F2 is refused until a valid amount
            // is typed.
            dialog.sw = false;
            dialog.txt_mablagh.setText(" ");
            dialog.item_no = 11;
            JOptionPane.showMessageDialog(null,
                                          "به جز عدد کاراکتر دیگری مورد قبول نیست");
          }
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
          dialog.item_no = 11;
        }

        break;
      case KeyEvent.VK_ESCAPE:
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_ENTER:
        try {
          // In a locale that groups with commas 1500000 shows as 1,500,000, and nf's default of at
          // most three fraction digits turns 12.3456 into 12.346.
          dialog.txt_mablagh.setText(dialog.nf.format(Double.
                                                      valueOf(pub_var.
              remove_kama(dialog.txt_mablagh.
                          getText().trim())).
              doubleValue()));
          dialog.txt_mablagh.setBackground(pub_var.tosi);
          dialog.txt_dar_cod.setBackground(Color.yellow.darker());
          dialog.item_no = 1;
          dialog.txt_dar_cod.requestFocus(true);
        }
        catch (NumberFormatException ex1) {
          dialog.txt_mablagh.setText(" ");
          dialog.item_no = 11;
          JOptionPane.showMessageDialog(null,
                                        "به جز عدد کاراکتر دیگری مورد قبول نیست");
        }
        break;
    }
  }
}
