/*
 * Enter in this field moves queryDataSet1 to the next row and selects that row's first column. It
 * also sets send_f2 so the next key starts editing there, and repaints the table's scroll pane at
 * once.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_tf_bl_dt_keyAdapter extends KeyAdapter {
   private final proforma owner;

   proforma_tf_bl_dt_keyAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      if(e.getKeyCode() == KeyEvent.VK_ENTER) {
         this.owner.queryDataSet1.next();
         this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 0, true, false);
         this.owner.send_f2 = true;
         java.awt.Graphics g = this.owner.tableScrollPane1.getGraphics();
         this.owner.tableScrollPane1.update(g);
         g.dispose();
         e.setKeyCode(KeyEvent.VK_ENTER);
      }

   }
}
