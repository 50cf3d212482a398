/*
 * Handles keys in the bon cell of queryDataSet1's current row. Enter on an empty field, and F1,
 * call owner.get_bongah with the row's kala and bon values. They then copy the result left in
 * owner.tbon_cod and owner.tbon_nam into bon_code and bon_name; rows with a non-blank tik are
 * refused. Other keys clear the field. Whatever the key, the selection then moves on and send_f2
 * is raised.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class pforosh_tf_bon_keyAdapter extends KeyAdapter {
   pforosh_tf_bon_keyAdapter(pforosh form, JTextField field) {
      this.owner = form;
      this.tf_bon = field;
   }

   public void keyTyped(KeyEvent event) {
      // For KEY_TYPED events getKeyCode() is VK_UNDEFINED, so this test always holds and every
      // typed character is consumed; keyReleased below filters on the real code.
      if(event.getKeyCode() != KeyEvent.VK_F1 && event.getKeyCode() != KeyEvent.VK_ENTER) {
         event.consume();
      }

   }

   public void keyReleased(KeyEvent event) {
      if(event.getKeyCode() != KeyEvent.VK_F1 && event.getKeyCode() != KeyEvent.VK_ENTER) {
         event.consume();
      }

   }

   public void keyPressed(KeyEvent event) {
      this.owner.san_date_table = 8;
      if(event.getKeyCode() != KeyEvent.VK_F1 && event.getKeyCode() != KeyEvent.VK_ENTER) {
         this.tf_bon.setText("");
         event.consume();
      } else {
         switch(event.getKeyCode()) {
         case KeyEvent.VK_ENTER:
            if(this.owner.queryDataSet1.getString("tik").trim().length() != 0) {
               JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
            } else if(this.tf_bon.getText().trim().length() == 0) {
               this.tf_bon.setText("");
               this.owner.get_bongah(this.owner.queryDataSet1.getString("kala_hes"), this.owner.queryDataSet1.getString("kala_nam"), this.owner.queryDataSet1.getInt("bon_code"), this.owner.queryDataSet1.getString("bon_name"));
               this.owner.queryDataSet1.setInt("bon_code", this.owner.tbon_cod);
               this.owner.queryDataSet1.setString("bon_name", this.owner.tbon_nam);
               this.tf_bon.setText(this.owner.tbon_nam);
               // The shared fields are reset to 0 and empty after copying, so a later call starts
               // clean.
               this.owner.tbon_cod = 0;
               this.owner.tbon_nam = "";
            }
            break;
         case KeyEvent.VK_F1:
            if(this.owner.queryDataSet1.getString("tik").trim().length() != 0) {
               JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
            } else {
               this.owner.get_bongah(this.owner.queryDataSet1.getString("kala_hes"), this.owner.queryDataSet1.getString("kala_nam"), this.owner.queryDataSet1.getInt("bon_code"), this.owner.queryDataSet1.getString("bon_name"));
               this.owner.queryDataSet1.setInt("bon_code", this.owner.tbon_cod);
               this.owner.queryDataSet1.setString("bon_name", this.owner.tbon_nam);
               this.tf_bon.setText(this.owner.tbon_nam);
               this.owner.tbon_cod = 0;
               this.owner.tbon_nam = "";
            }
            break;
         default:
            event.consume();
            this.tf_bon.setText("");
         }
      }

      // Runs even for refused or cleared keys: column 2 is tedad in the multy_anbar layout, and
      // the key becomes Enter.
      this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?2:1, true, false);
      event.setKeyCode(KeyEvent.VK_ENTER);
      this.owner.send_f2 = true;
   }

   private final pforosh owner;
   private final JTextField tf_bon;
}
