/*
 * Handles keys in the description field, item_no 10: Enter moves on to the amount (11), Up returns
 * to the branch, Esc cancels through exit_proc(1), and F2 saves only when test_aghlam sets sw.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class SharhKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  SharhKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        // Up recolours and refocuses but leaves item_no as it was, so an activation may return
        // focus to another field.
        dialog.txt_sharh.setBackground(pub_var.tosi);
        dialog.txt_ostan.setBackground(Color.yellow.darker());
        dialog.txt_ostan.requestFocus(true);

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
          dialog.item_no = 10;
        }

        break;
      case KeyEvent.VK_ESCAPE:
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_ENTER:
        dialog.txt_sharh.setBackground(pub_var.tosi);
        dialog.txt_mablagh.setBackground(Color.yellow.darker());
        dialog.item_no = 11;
        dialog.txt_mablagh.requestFocus(true);

        break;
    }
  }
}
