package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter moves to the next data-set row and selects its first column, ready for editing.
 */
class proforma_tf_bl_dt_keyAdapter extends KeyAdapter {
   private final proforma this$0;

   proforma_tf_bl_dt_keyAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      if(e.getKeyCode() == 10) {
         this.this$0.queryDataSet1.next();
         this.this$0.jdbTable1.changeSelection(this.this$0.queryDataSet1.row(), 0, true, false);
         this.this$0.send_f2 = true;
         // Repaints the scroll pane at once so the new selection shows.
         java.awt.Graphics g = this.this$0.tableScrollPane1.getGraphics();
         this.this$0.tableScrollPane1.update(g);
         g.dispose();
         e.setKeyCode(10);
      }

   }
}
