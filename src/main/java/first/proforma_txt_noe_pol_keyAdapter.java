/*
 * Moves entry from txt_noe_pol to txt_inv_no on Enter, and calls the form's exit_proc(-1) on
 * Escape.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_noe_pol_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_txt_noe_pol_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter whitens txt_noe_pol, stores 8 in form.item_no, and gives txt_inv_no the orange highlight
   * and the focus; other keys are not handled.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.txt_noe_pol.setBackground(Color.white);
            form.item_no = 8;
            
            form.txt_inv_no.setBackground(Color.orange);
            form.txt_inv_no.requestFocus(true);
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
