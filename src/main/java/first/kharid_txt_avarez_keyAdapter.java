/*
 * Key handler for the kharid form's txt_avarez field; keys other than the two it checks are
 * neither consumed nor acted on.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class kharid_txt_avarez_keyAdapter extends KeyAdapter{
  private final kharid outer;

  kharid_txt_avarez_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyPressed(KeyEvent e)
  {

    // Escape and Enter both finish through end_sabt.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      outer.end_sabt();
    }
  }
}
