package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter jumps to column 9 of the current row and arms editing.
 */
class proforma_tf_bl_pl_keyAdapter extends KeyAdapter {
   private final proforma this$0;

   proforma_tf_bl_pl_keyAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      if(e.getKeyCode() == 10) {
         this.this$0.jdbTable1.changeSelection(this.this$0.queryDataSet1.row(), 9, true, false);
         this.this$0.send_f2 = true;
         // The key stays Enter, so the table still handles it afterwards.
         e.setKeyCode(10);
      }

   }
}
