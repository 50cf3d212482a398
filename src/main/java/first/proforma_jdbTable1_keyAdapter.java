/*
 * Drives the line table from the keyboard, acting on queryDataSet1's cursor rather than on the
 * table selection. Enter is rewritten to F2, and so are most keys while send_f2 is set, so the
 * table starts editing. Page keys, Home and End move the cursor. F5 runs test_aghlam behind a wait
 * dialog, Delete removes a line after confirmation, Insert calls add_end, and Escape calls
 * exit_proc(-1). The focus adapter and the field key adapters set send_f2, and this adapter clears
 * it on the next press. A consumed key is kept from the table's own handling.
 */
package first;

import date_tools.if_chap;
import date_tools.please_wait;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class proforma_jdbTable1_keyAdapter extends KeyAdapter {
   private final proforma owner;

   proforma_jdbTable1_keyAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void keyTyped(KeyEvent e) {
   }

   public void keyPressed(KeyEvent e) {
      // The flag covers one key press only. Arrows, Insert, Delete, Escape and F5 keep their own
      // code so they still act as themselves.
      if(this.owner.send_f2) {
         this.owner.send_f2 = false;
         if(e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT && e.getKeyCode() != KeyEvent.VK_INSERT && e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_F5) {
            e.setKeyCode(KeyEvent.VK_F2);
         }
      }

      switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
         // The table then handles Enter as F2 and opens the current cell for editing.
         e.setKeyCode(KeyEvent.VK_F2);
         break;
      case KeyEvent.VK_ESCAPE:
         this.owner.exit_proc(-1);
         break;
      case KeyEvent.VK_SPACE:
         e.consume();
         break;
      case KeyEvent.VK_PAGE_UP:
         e.consume();

         // Steps the cursor back line_per_page rows, one prior() call at a time.
         for(int j = 1; j <= this.owner.line_per_page; ++j) {
            this.owner.queryDataSet1.prior();
         }

         return;
      case KeyEvent.VK_PAGE_DOWN:
         e.consume();

         for(int j = 1; j <= this.owner.line_per_page; ++j) {
            this.owner.queryDataSet1.next();
         }

         return;
      case KeyEvent.VK_END:
         e.consume();
         if(this.owner.queryDataSet1.getRowCount() >= 1) {
            // next() is called until it returns false, which leaves the cursor on the last row.
            while(this.owner.queryDataSet1.next()) {
               ;
            }
         }

         return;
      case KeyEvent.VK_HOME:
         e.consume();
         // With no rows, Home is consumed and nothing moves.
         if(this.owner.queryDataSet1.getRowCount() >= 1) {
            this.owner.queryDataSet1.first();
            return;
         }
         break;
      case KeyEvent.VK_UP:
      case KeyEvent.VK_RIGHT:
      // Up, Right, Left and any key not listed are left to the table, apart from the F2 rewrite
      // above.
      default:
         return;
      case KeyEvent.VK_DOWN:
         // On the last row, Down is consumed so the cursor stays there. With 5 rows, getRow() 4
         // equals 5 - 1.
         if(this.owner.queryDataSet1.getRow() == this.owner.queryDataSet1.getRowCount() - 1) {
            e.consume();
         }

         return;
      case KeyEvent.VK_F5:
         e.consume();
         JDialog Conf_dlg1 = new please_wait(null, "( در حال ثبت اطلاعات )", false);
         Conf_dlg1.setVisible(true);
         // The modeless wait dialog is painted at once, because test_aghlam runs next on this same
         // event thread.
         Conf_dlg1.update(Conf_dlg1.getGraphics());

         try {
            // sw is cleared first so that only test_aghlam can set it. If it is set, exit_proc(0)
            // runs; if not, item_no becomes 20.
            this.owner.sw = false;
            this.owner.test_aghlam();
            if(this.owner.sw) {
               this.owner.exit_proc(0);
            } else {
               this.owner.item_no = 20;
            }

            Conf_dlg1.dispose();
            break;
         } catch (Exception ex) {
            // Whatever the exception, the wait dialog is closed and the exception's message is
            // shown.
            Conf_dlg1.dispose();
            JOptionPane.showMessageDialog(null, "اشکال در ثبت ،  لطفا مجددا ثبت نمائید" + ex.getMessage());
            break;
         }
      case KeyEvent.VK_DELETE:
         JDialog Conf_dlg = new if_chap(null, "Invalid", "آیا مایل به خذف این سطر میباشید  ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);
         Conf_dlg.setVisible(true);
         // The confirmation is read from pub_var.answer once the dialog returns.
         if(pub_var.answer) {
            this.owner.del_art(e);
            this.owner.set_tah_jam();
         }

         Conf_dlg.dispose();
         // If the delete left no rows, a blank line is seeded as the focus adapter does, but
         // without setting send_f2 or selecting a cell.
         if(this.owner.queryDataSet1.rowCount() == 0) {
            this.owner.queryDataSet1.insertRow(false);
            this.owner.queryDataSet1.setInt("row_id", this.owner.def.def_proform());
            this.owner.queryDataSet1.setInt("kol", this.owner.kol_cod);
            this.owner.queryDataSet1.setInt("factno", this.owner.vfactno);
            this.owner.queryDataSet1.setString("saheb_hes", this.owner.txt_saheb_hes.getText());
            this.owner.queryDataSet1.setString("saheb_nam", this.owner.txt_saheb_nam.getText().trim());
            this.owner.queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
            this.owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
            this.owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
            this.owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
         }

         // This is the same item_no and refocus as after the Excel export.
         this.owner.item_no = 29;
         this.owner.jdbTable1.requestFocus(true);
         break;
      case KeyEvent.VK_INSERT:
         // Insert is handed to add_end. As the last case, it needs no break.
         this.owner.add_end(e);
      }

   }

   public void keyReleased(KeyEvent e) {
   }
}
