/*
 * Moves entry from txt_goroh_bank to lbl_sar_goroh on Enter, and calls the form's exit_proc(-1) on
 * Escape.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_goroh_bank_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_txt_goroh_bank_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter whitens txt_goroh_bank, stores 13 in form.item_no, and gives lbl_sar_goroh the orange
   * highlight and the focus; other keys pass through.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.txt_goroh_bank.setBackground(Color.white);
            form.item_no = 13;
            form.lbl_sar_goroh.setBackground(Color.orange);
            form.lbl_sar_goroh.requestFocus(true);
            break;
        }
        case KeyEvent.VK_ESCAPE:
        {
            form.exit_proc(-1);
            break;
        }
    }
  }

}
