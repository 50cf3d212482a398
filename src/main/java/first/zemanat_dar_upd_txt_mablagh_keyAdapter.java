/*
 * Handles Enter, Escape and F2 on owner.txt_mablagh. Enter checks and reformats the text through
 * owner.nf, then moves on to txt_mab_pish. F2 runs the same check before exit_proc(0).
 * owner.item_no is set to 9 whenever focus must stay on this field, or to 10 once focus leaves it.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_mablagh_keyAdapter extends KeyAdapter {
   private final zemanat_dar_upd owner;

   zemanat_dar_upd_txt_mablagh_keyAdapter(zemanat_dar_upd owner) {
      this.owner = owner;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      // Enter
      case KeyEvent.VK_ENTER:
         try {
            // The text is trimmed and passed through pub_var.remove_kama, then parsed with
            // Double.valueOf; blank or non-numeric text throws NumberFormatException and lands in
            // the catch below.
            this.owner.txt_mablagh.setText(this.owner.nf.format(Double.valueOf(pub_var.remove_kama(this.owner.txt_mablagh.getText().trim())).doubleValue()));
         } catch (NumberFormatException ex) {
            this.owner.txt_mablagh.setText(" ");
            // Blanks the field, keeps item_no at 9 for this field and returns without moving
            // focus, so the user must retype here.
            this.owner.item_no = 9;
            JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062c\u0632 \u0639\u062f\u062f \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u06cc\u0633\u062a");
            return;
         }

         this.owner.txt_mablagh.setBackground(pub_var.tosi);
         // 10 matches txt_mab_pish, the field that receives focus next.
         this.owner.item_no = 10;
         this.owner.txt_mab_pish.setBackground(Color.yellow.darker());
         this.owner.txt_mab_pish.requestFocus(true);
         break;
      // Escape
      case KeyEvent.VK_ESCAPE:
         this.owner.exit_proc(1);
         break;
      // F2: save if all fields are filled and the amount is numeric
      case KeyEvent.VK_F2:
         // sw is cleared first and read again after test_aghlam; the text is parsed only when sw
         // comes back true.
         this.owner.sw = false;
         this.owner.test_aghlam();
         if (this.owner.sw) {
            try {
               this.owner.txt_mablagh.setText(this.owner.nf.format(Double.valueOf(pub_var.remove_kama(this.owner.txt_mablagh.getText().trim())).doubleValue()));
               this.owner.exit_proc(0);
            } catch (NumberFormatException ex) {
               this.owner.sw = false;
               this.owner.txt_mablagh.setText(" ");
               this.owner.item_no = 9;
               JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062c\u0632 \u0639\u062f\u062f \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u062f\u06cc\u06af\u0631\u06cc \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u06cc\u0633\u062a");
               return;
            }
         } else {
            JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
            this.owner.item_no = 9;
         }
      }

   }
}
