/*
 * Edits fi: F8 fills the field from a calculator dialog. Enter sets mablagh to tedad times the
 * field, refreshes the totals and moves to the kala_hes column of the next row, appending a row
 * when on the last one.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class pforosh_tf_fi_keyAdapter extends KeyAdapter {
   pforosh_tf_fi_keyAdapter(pforosh form, JTextField field) {
      this.owner = form;
      this.tf_fi = field;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      this.owner.san_date_table = 8;
      if(event.getKeyCode() == KeyEvent.VK_F8) {
         // the calculator returns its result through pub_var.temp_str
         String saved = pub_var.temp_str;
         pub_var.temp_str = "";
         JDialog calc = new calculator();
         calc.setVisible(true);
         this.tf_fi.setText(pub_var.remove_kama(pub_var.temp_str));
         // Puts back the saved value once setVisible returns, leaving temp_str as other code left
         // it.
         pub_var.temp_str = saved;
      }

      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
         // Blank counts as 0 so new BigDecimal gets text; e.g. tedad 3 with fi 2500 gives mablagh
         // 7500.
         if(this.tf_fi.getText().trim().length() == 0) {
            this.tf_fi.setText("0");
         }

         this.owner.queryDataSet1.setBigDecimal("mablagh", this.owner.queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(this.tf_fi.getText().trim())));
         this.owner.set_tah_jam();
         // On the last row (getRow() equals rowCount()-1) a row is appended with kala_hes
         // prefilled as pub_var.kala plus a dash and the three amounts at zero; otherwise next()
         // advances.
         if(this.owner.queryDataSet1.getRow() == this.owner.queryDataSet1.rowCount() - 1) {
            this.owner.queryDataSet1.last();
            this.owner.queryDataSet1.insertRow(false);
            this.owner.queryDataSet1.setString("kala_hes", pub_var.kala.trim() + "-");
            this.owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
            this.owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
            this.owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
            this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
            event.setKeyCode(KeyEvent.VK_ENTER);
            this.owner.send_f2 = true;
            // Repaints the scroll pane at once so the change shows before the next key.
            this.owner.tableScrollPane1.update(this.owner.tableScrollPane1.getGraphics());
         } else {
            this.owner.queryDataSet1.next();
            this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
            event.setKeyCode(KeyEvent.VK_ENTER);
            this.owner.send_f2 = true;
            this.owner.tableScrollPane1.update(this.owner.tableScrollPane1.getGraphics());
         }
      }

   }

   private final pforosh owner;
   private final JTextField tf_fi;
}
