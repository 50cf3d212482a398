/*
 * Handles keys in the city field, item_no 8, which starts with a default city name: Enter moves on
 * to the branch (9), Up returns to the account number, Esc cancels through exit_proc(1), and F2
 * saves only when test_aghlam sets sw.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class ShahresKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  ShahresKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        // Up moves back without changing item_no, so an activation still refocuses the field
        // item_no last named.
        dialog.txt_shahres.setBackground(pub_var.tosi);
        dialog.txt_hesab.setBackground(Color.yellow.darker());
        dialog.txt_hesab.requestFocus(true);

        break;
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          dialog.exit_proc(0);
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
          dialog.item_no = 8;
        }

        break;
      case KeyEvent.VK_ESCAPE:
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_ENTER:
        dialog.txt_shahres.setBackground(pub_var.tosi);
        dialog.txt_ostan.setBackground(Color.yellow.darker());
        dialog.item_no = 9;
        dialog.txt_ostan.requestFocus(true);

        break;
    }
  }
}
