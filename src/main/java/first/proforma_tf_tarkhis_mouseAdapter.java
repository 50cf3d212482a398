/*
 * Mirrors the freight handler on the tarkhis_mab column, opening tarkhis_kar instead. It acts only
 * when the line's vaz is at least 3 and its moin_name is filled in. The dialog gets queryDataSet1
 * and the line's row_id, and the value it leaves in pub_var.mandeh becomes the line's tarkhis_mab.
 * Afterwards set_tah_jam runs and the cursor returns to the starting row.
 */
package first;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class proforma_tf_tarkhis_mouseAdapter extends MouseAdapter {
   private final proforma owner;

   proforma_tf_tarkhis_mouseAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void mousePressed(MouseEvent e) {
      // Saved so the cursor returns here after any path, including a failure.
      int row_id = this.owner.queryDataSet1.getRow();
      // Any line with vaz below 3 gets only a message.
      if(this.owner.queryDataSet1.getInt("vaz") >= 3) {
         try {
            // Size is 60% of pub_var.Scr_Size on each axis, and the dialog is centred on the
            // toolkit's screen size.
            int x = (int)((double)pub_var.Scr_Size.width * 0.6D);
            int y = (int)((double)pub_var.Scr_Size.height * 0.6D);
            // The finally block switches the decorated look off again if building the dialog
            // throws.
            JDialog.setDefaultLookAndFeelDecorated(true);
            if(this.owner.queryDataSet1.getString("moin_name").trim().length() != 0) {
               // r_id puts the cursor back on the edited line before tarkhis_mab is written.
               int r_id = this.owner.queryDataSet1.getRow();
               // A cancelled dialog leaves pub_var.mandeh alone, so it starts as the line's own amount.
               pub_var.mandeh = this.owner.queryDataSet1.getBigDecimal("tarkhis_mab");
               JDialog jd = new tarkhis_kar(null, "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0(مشخصات ترخیصکار) " + (this.owner.tmoin + "").trim() + "-" + (this.owner.kol_cod + "").trim() + "=G" + this.owner.tmoin, true, this.owner.kol_cod, this.owner.tmoin, this.owner.queryDataSet1, this.owner.queryDataSet1.getInt("row_id"), x, y);
               jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
               JDialog.setDefaultLookAndFeelDecorated(false);
               jd.setSize(x, y);
               jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - x) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - y) / 2);
               jd.setVisible(true);
               this.owner.queryDataSet1.goToRow(r_id);
               // The cell's editor, still open, would write its old text back over the result.
               this.owner.jdbTable1.removeEditor();
               this.owner.queryDataSet1.setBigDecimal("tarkhis_mab", pub_var.mandeh);
            } else {
               JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
            }
         } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
         } finally {
            JDialog.setDefaultLookAndFeelDecorated(false);
         }
      } else {
         JOptionPane.showMessageDialog(null, "لطفا پس از تعریف بخش ثبت سفارش اقدام به این عمل نمائید");
      }

      // This runs whether the dialog opened, a message was shown, or an exception was caught.
      this.owner.set_tah_jam();
      this.owner.queryDataSet1.goToRow(row_id);
   }

   public void mouseReleased(MouseEvent e) {
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }
}
