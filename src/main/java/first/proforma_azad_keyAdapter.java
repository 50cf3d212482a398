/*
 * Moves entry on from radio_pan when Enter is pressed, and hands Escape to the form's
 * exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_azad_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_azad_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  /**
   * Enter clears radio_pan's orange highlight, stores 12 in form.item_no, then highlights and
   * focuses txt_goroh_bank; any other key is left alone.
   */
  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            form.radio_pan.setBackground(Color.white);
            form.item_no = 12;
            form.txt_goroh_bank.setBackground(Color.orange);
            form.txt_goroh_bank.requestFocus(true);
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
