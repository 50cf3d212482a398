/*
 * Handles Enter, Escape, F1 and F2 on owner.txt_zem_code, whose item_no is 7. A code can be typed
 * and confirmed with Enter, or picked with F1 from a def_kala dialog. Either way it is normalized
 * through owner.cp.standard and its name is written to txt_zem_name. Both paths then set item_no
 * to 8 and move focus to txt_zem_no. Escape clears pub_var.kol_cod before exit_proc(1), and F2
 * calls exit_proc(0) only when test_aghlam leaves sw true.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_zem_code_keyAdapter extends KeyAdapter {
   private final zemanat_dar_upd owner;

   zemanat_dar_upd_txt_zem_code_keyAdapter(zemanat_dar_upd owner) {
      this.owner = owner;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      // Enter
      case KeyEvent.VK_ENTER:
         if (this.owner.txt_zem_code.getText().trim().length() != 0) {
            String cod = "";
            cod = this.owner.cp.standard(this.owner.txt_zem_code.getText().trim());
            String name = this.owner.cp.cod_to_name(cod);
            // A blank name from cod_to_name means the code is rejected; consuming the event and
            // returning keeps focus here, with item_no set back to 7.
            if (name.trim().length() == 0) {
               JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
               e.consume();
               this.owner.txt_zem_code.setText("");
               this.owner.item_no = 7;
               this.owner.txt_zem_code.requestFocus(true);
               return;
            }

            this.owner.txt_zem_code.setText(cod);
            // At most one of these tests holds, chosen by the deepest nonzero level: all three set
            // gives taf_nam, moin_cod without taf_cod gives moin_nam, and kol_cod alone gives
            // kol_nam.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0) {
               this.owner.txt_zem_name.setText(" " + pub_var.kol_nam);
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0) {
               this.owner.txt_zem_name.setText(" " + pub_var.moin_nam);
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0) {
               this.owner.txt_zem_name.setText(" " + pub_var.taf_nam);
            }

            this.owner.txt_zem_code.setBackground(pub_var.tosi);
            this.owner.item_no = 8;
            this.owner.txt_zem_no.setBackground(Color.yellow.darker());
            this.owner.txt_zem_no.requestFocus(true);
         }
         break;
      // Escape
      case KeyEvent.VK_ESCAPE:
         pub_var.kol_cod = 0;
         this.owner.exit_proc(1);
         break;
      // F1: pick an account from the lookup dialog
      case KeyEvent.VK_F1:
         JDialog dialog = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
         dialog.setFont(pub_var.times_bold16);
         // Places the dialog 680 pixels left of the screen's right edge and 70 pixels down.
         int x = pub_var.Scr_Size.width - 680;
         dialog.setLocation(x, 70);
         dialog.setVisible(true);
         dialog = null;
         if (pub_var.kol_cod != 0) {
            // With pub_var.kol_cod nonzero once setVisible returns, the three levels are joined
            // with hyphens, so 4, 0 and 0 become "4-0-0", before going through cp.standard.
            String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
            code = this.owner.cp.standard(code);
            // def_kala sets name_hesab to the deepest picked level's name.
            this.owner.txt_zem_name.setText(" " + pub_var.name_hesab);

            this.owner.txt_zem_code.setText(code);
            this.owner.txt_zem_code.setBackground(pub_var.tosi);
            this.owner.item_no = 8;
            this.owner.txt_zem_no.setBackground(Color.yellow.darker());
            this.owner.txt_zem_no.requestFocus(true);
         }
         break;
      // F2: save if all fields are filled
      case KeyEvent.VK_F2:
         // If the check fails, item_no is set back to 7 and a message is shown, while focus stays
         // where it is.
         this.owner.sw = false;
         this.owner.test_aghlam();
         if (this.owner.sw) {
            this.owner.exit_proc(0);
         } else {
            this.owner.item_no = 7;
            JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
         }
      }

   }
}
