/*
 * Moves entry from txt_mag to txt_noe_pol on Enter, and sends Escape to the form's exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_mag_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_txt_mag_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter whitens txt_mag, stores 6 in form.item_no, then highlights txt_noe_pol in orange and
   * focuses it; other keys are ignored.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.txt_mag.setBackground(Color.white);
            form.item_no = 6;
            form.txt_noe_pol.setBackground(Color.orange);
            form.txt_noe_pol.requestFocus(true);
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
