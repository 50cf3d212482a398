/*
 * Blocks editing of its field: presses and releases other than Escape are consumed, and since
 * getKeyCode() is VK_UNDEFINED for typed events, every typed character is consumed too.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class pforosh_tf_mab_keyAdapter extends KeyAdapter {
   pforosh_tf_mab_keyAdapter(pforosh form) {
      this.owner = form;
   }

   public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() != KeyEvent.VK_ESCAPE) {
         event.consume();
      }

   }

   public void keyTyped(KeyEvent event) {
      if(event.getKeyCode() != KeyEvent.VK_ESCAPE) {
         event.consume();
      }

   }

   public void keyReleased(KeyEvent event) {
      if(event.getKeyCode() != KeyEvent.VK_ESCAPE) {
         event.consume();
      }

   }

   private final pforosh owner;
}
