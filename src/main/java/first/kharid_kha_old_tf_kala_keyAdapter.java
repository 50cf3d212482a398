/*
 * Blocks keyboard input in the item name field by consuming every press, typed and release event
 * except Escape. Only Escape reaches any other listener.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class kharid_kha_old_tf_kala_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;

    kharid_kha_old_tf_kala_keyAdapter(kharid_kha_old outer) {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();
    }


  public void keyTyped(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();

  }

  public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();

  }

}
