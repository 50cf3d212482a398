/*
 * Enter in the name field advances only when it holds text. It clears this field's highlight, sets
 * item_no to 3, and highlights and focuses txt_mabda. Escape calls exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_nam_keyAdapter extends KeyAdapter {
   private final proforma owner;

   proforma_txt_nam_keyAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
         // On blank input, focus and colours stay as they are.
         if(this.owner.txt_nam.getText().trim().length() != 0) {
            this.owner.txt_nam.setBackground(Color.white);
            this.owner.item_no = 3;
            this.owner.txt_mabda.setBackground(Color.orange);
            this.owner.txt_mabda.requestFocus(true);
         }
         break;
      case KeyEvent.VK_ESCAPE:
         this.owner.exit_proc(-1);
      }

   }
}
