/*
 * Moves entry from txt_mabda to txt_vaset on Enter, and sends Escape to the form's exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_mabda_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_txt_mabda_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter whitens txt_mabda, stores 4 in form.item_no, then highlights txt_vaset in orange and
   * focuses it; other keys are ignored.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.txt_mabda.setBackground(Color.white);
            form.item_no = 4;
            form.txt_vaset.setBackground(Color.orange);
            form.txt_vaset.requestFocus(true);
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
