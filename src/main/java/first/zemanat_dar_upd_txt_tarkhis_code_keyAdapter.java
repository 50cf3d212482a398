/*
 * Handles Enter, Escape, F1 and F2 on owner.txt_tarkhis_code, the field whose item_no is 6. Enter
 * normalizes the typed code with owner.cp.standard, checks it with cp.cod_to_name and shows its
 * name in txt_tarkhis_name. F1 gets the code from a def_kala dialog through pub_var instead. Both
 * accept paths set item_no to 7 and hand focus to txt_zem_code. Escape clears pub_var.kol_cod and
 * calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_tarkhis_code_keyAdapter extends KeyAdapter {
   private final zemanat_dar_upd owner;

   zemanat_dar_upd_txt_tarkhis_code_keyAdapter(zemanat_dar_upd owner) {
      this.owner = owner;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      // Enter
      case KeyEvent.VK_ENTER:
         // Empty text does nothing, so focus and item_no stay as they were.
         if (this.owner.txt_tarkhis_code.getText().trim().length() != 0) {
            String cod = "";
            cod = this.owner.cp.standard(this.owner.txt_tarkhis_code.getText().trim());
            String name = this.owner.cp.cod_to_name(cod);
            // An empty name from cod_to_name rejects the code: the key event is consumed, the
            // field is cleared and focus stays here with item_no 6.
            if (name.trim().length() == 0) {
               JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
               e.consume();
               this.owner.txt_tarkhis_code.setText("");
               this.owner.item_no = 6;
               this.owner.txt_tarkhis_code.requestFocus(true);
               return;
            }

            this.owner.txt_tarkhis_code.setText(cod);
            // The name shown depends on which levels of pub_var are nonzero after the lookup: kol
            // alone gives kol_nam, kol and moin give moin_nam, and all three give taf_nam. For
            // example, kol 1, moin 2, taf 0 shows moin_nam. With kol_cod 0 no branch runs, and the
            // name field keeps its old text.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0) {
               this.owner.txt_tarkhis_name.setText(" " + pub_var.kol_nam);
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0) {
               this.owner.txt_tarkhis_name.setText(" " + pub_var.moin_nam);
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0) {
               this.owner.txt_tarkhis_name.setText(" " + pub_var.taf_nam);
            }

            this.owner.txt_tarkhis_code.setBackground(pub_var.tosi);
            this.owner.item_no = 7;
            this.owner.txt_zem_code.setBackground(Color.yellow.darker());
            this.owner.txt_zem_code.requestFocus(true);
         }
         break;
      // Escape
      case KeyEvent.VK_ESCAPE:
         pub_var.kol_cod = 0;
         this.owner.exit_proc(1);
         break;
      // F1: pick an account from the lookup dialog
      case KeyEvent.VK_F1:
         // pub_var.kol_cod is read right after setVisible returns; a nonzero value counts as a
         // pick, and zero leaves the fields untouched.
         JDialog dialog = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
         dialog.setFont(pub_var.times_bold16);
         int x = pub_var.Scr_Size.width - 680;
         dialog.setLocation(x, 70);
         dialog.setVisible(true);
         dialog = null;
         if (pub_var.kol_cod != 0) {
            // Joins the levels as kol-moin-taf, so 1, 2 and 0 give "1-2-0", then passes the result
            // through cp.standard like typed input.
            String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
            code = this.owner.cp.standard(code);
            // As with Enter: def_kala sets name_hesab to the deepest picked level's name.
            this.owner.txt_tarkhis_name.setText(" " + pub_var.name_hesab);

            this.owner.txt_tarkhis_code.setText(code);
            this.owner.txt_tarkhis_code.setBackground(pub_var.tosi);
            this.owner.item_no = 7;
            this.owner.txt_zem_code.setBackground(Color.yellow.darker());
            this.owner.txt_zem_code.requestFocus(true);
         }
         break;
      // F2: save if all fields are filled
      case KeyEvent.VK_F2:
         this.owner.sw = false;
         this.owner.test_aghlam();
         if (this.owner.sw) {
            this.owner.exit_proc(0);
         } else {
            this.owner.item_no = 6;
            JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
         }
      }

   }
}
