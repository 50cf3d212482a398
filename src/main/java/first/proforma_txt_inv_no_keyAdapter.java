/*
 * Moves entry from txt_inv_no to txt_inv_date on Enter, and calls the form's exit_proc(-1) on
 * Escape.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_inv_no_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_txt_inv_no_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter whitens txt_inv_no, stores 9 in form.item_no, and gives txt_inv_date the orange
   * highlight and the focus; other keys are not handled.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.txt_inv_no.setBackground(Color.white);
            form.item_no = 9;
            
            form.txt_inv_date.setBackground(Color.orange);
            form.txt_inv_date.requestFocus(true);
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
