/*
 * Edits tedad. On Enter it turns a blank field into 0, sets mablagh to tedad times the row's fi,
 * refreshes the totals and moves to the fi column. For any key, rows with a non-blank tik get a
 * message instead.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class pforosh_tf_tedad_keyAdapter extends KeyAdapter {
   pforosh_tf_tedad_keyAdapter(pforosh form, JTextField field) {
      this.owner = form;
      this.tf_tedad = field;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      if(this.owner.queryDataSet1.getString("tik").trim().length() == 0) {
         this.owner.san_date_table = 8;
         if(event.getKeyCode() == KeyEvent.VK_ENTER) {
            if(this.tf_tedad.getText().trim().length() == 0) {
               this.tf_tedad.setText("0");
            }

            // E.g. tedad 4 with fi 1250 gives mablagh 5000; text that is not a number makes new
            // BigDecimal throw.
            this.owner.queryDataSet1.setBigDecimal("mablagh", (new BigDecimal(this.tf_tedad.getText().trim())).multiply(this.owner.queryDataSet1.getBigDecimal("fi")));
            this.owner.set_tah_jam();
            // Column 1 is fi in both header layouts.
            this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 1, true, false);
            event.setKeyCode(KeyEvent.VK_ENTER);
            this.owner.send_f2 = true;
         }
      } else {
         JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
      }

   }

   private final pforosh owner;
   private final JTextField tf_tedad;
}
