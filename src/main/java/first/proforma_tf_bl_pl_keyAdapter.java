/*
 * Enter in this field selects column 9 of the current row and sets send_f2, so the next key starts
 * editing that cell.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_tf_bl_pl_keyAdapter extends KeyAdapter {
   private final proforma owner;

   proforma_tf_bl_pl_keyAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      if(e.getKeyCode() == KeyEvent.VK_ENTER) {
         this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 9, true, false);
         this.owner.send_f2 = true;
         e.setKeyCode(KeyEvent.VK_ENTER);
      }

   }
}
