package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Keys for txt_shomare, whose text is saved to sh_check as a BigDecimal.
 */
class ShomareKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  ShomareKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyTyped(KeyEvent e) {
    if (Character.isLetter(e.getKeyChar())) e.consume();
  }

  public void keyPressed(KeyEvent e) {
    // Refuses letter keys (VK_A to VK_Z, 65 to 90), VK_DECIMAL, VK_DIVIDE and VK_SLASH.
    // && binds tighter than ||, so each code is tested on its own. Other non-digit keys pass
    // here and only fail when exit_proc parses the number.
    if ((e.getKeyCode() >= KeyEvent.VK_A) && (e.getKeyCode() <= KeyEvent.VK_Z) ||
        (e.getKeyCode() == KeyEvent.VK_DECIMAL) || (e.getKeyCode() == KeyEvent.VK_DIVIDE) ||
        (e.getKeyCode() == KeyEvent.VK_SLASH)) {
      JOptionPane.showMessageDialog(null,
                                    "حروف مورد قبول نمیباشد - فقط عدد استفاده نمائید");
      if (dialog.txt_shomare.getText().trim().length() >= 1 &&
          Character.isLetter(dialog.txt_shomare.getText().trim().charAt(dialog.txt_shomare.getText().trim().length() - 1))) {
        // Typed letters are consumed in keyTyped; a trailing letter in the text is dropped and
        // the leading space kept, so " 1234a" becomes " 1234".
        dialog.txt_shomare.setText(" " +
                                   baravat_dar_new.substr(dialog.txt_shomare.getText().
                                                trim(),
                                                1,
                                                dialog.txt_shomare.getText().
                                                trim().length() - 1));
      }
      e.consume();
      dialog.item_no = 6;
    }
    else {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
          dialog.txt_shomare.setBackground(pub_var.tosi);
          dialog.txt_bank.setBackground(Color.yellow.darker());
          dialog.txt_bank.requestFocus(true);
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
            dialog.item_no = 6;
          }

          break;
        case KeyEvent.VK_ESCAPE:
          dialog.exit_proc(1);
          break;
        case KeyEvent.VK_ENTER:
          dialog.txt_shomare.setBackground(pub_var.tosi);
          dialog.txt_hesab.setBackground(Color.yellow.darker());
          dialog.item_no = 7;
          dialog.txt_hesab.requestFocus(true);
          break;
      }
    }
  }
}
