/*
 * Handles Enter, Escape and F2 on owner.txt_zem_no, the field whose item_no is 8. Enter accepts
 * whatever was typed without any check, sets item_no to 9 and moves focus to txt_mablagh. Escape
 * clears pub_var.kol_cod and calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_zem_no_keyAdapter extends KeyAdapter {
   private final zemanat_dar_upd owner;

   zemanat_dar_upd_txt_zem_no_keyAdapter(zemanat_dar_upd owner) {
      this.owner = owner;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      // Enter
      case KeyEvent.VK_ENTER:
         this.owner.txt_zem_no.setBackground(pub_var.tosi);
         this.owner.item_no = 9;
         this.owner.txt_mablagh.setBackground(Color.yellow.darker());
         this.owner.txt_mablagh.requestFocus(true);
         break;
      // Escape
      case KeyEvent.VK_ESCAPE:
         pub_var.kol_cod = 0;
         this.owner.exit_proc(1);
         break;
      // F2: save if all fields are filled
      case KeyEvent.VK_F2:
         // F2 calls exit_proc(0) only if test_aghlam leaves sw true; otherwise item_no is set to 8
         // and a message is shown.
         this.owner.sw = false;
         this.owner.test_aghlam();
         if (this.owner.sw) {
            this.owner.exit_proc(0);
         } else {
            this.owner.item_no = 8;
            JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
         }
      }

   }
}
