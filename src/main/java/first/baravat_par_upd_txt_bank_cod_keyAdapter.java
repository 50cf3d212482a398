/*
 * Handles keys on the form's account-code field, where a code is either typed or picked from a
 * def_kala dialog. Both routes turn pub_var's kol_cod, moin_cod and taf_cod levels into a dashed
 * code passed through cp.standard and fill txt_bank_nam with a name. The F1 path reads what the
 * dialog leaves in pub_var, so those globals must be set before the dialog returns. Escape zeroes
 * kol_cod before it leaves.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Key handling for the bank-code step. F2 tries to finish the form, Escape leaves it,
 * F1 opens a lookup dialog, and Enter checks the typed code and moves on to txt_hesab
 * as item 2.
 */
class baravat_par_upd_txt_bank_cod_keyAdapter extends KeyAdapter {
    private final baravat_par_upd parent;
    
    baravat_par_upd_txt_bank_cod_keyAdapter(final baravat_par_upd parent) {
        this.parent = parent;
    }
    
    @Override
    public void keyPressed(final KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F2: {
                this.parent.sw = false;
                this.parent.test_aghlam();
                if (this.parent.sw) {
                    this.parent.exit_proc(0);
                    break;
                }
                JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
                this.parent.item_no = 1;
                break;
            }
            case KeyEvent.VK_ESCAPE: {
                // kol_cod is zeroed before exit_proc(1), so a later read of pub_var does not see a
                // code picked earlier as a new pick.
                pub_var.kol_cod = 0;
                this.parent.exit_proc(1);
                break;
            }
            case KeyEvent.VK_F1: {
                String kol = "";
                String moi = "";
                // Dialog x depends on how much of pub_var.bank is filled. With a screen width of
                // 1366, an empty bank gives 686, a nonblank one gives 516, and one over 5 trimmed
                // chars gives 366.
                int x = pub_var.Scr_Size.width - 680;
                if (pub_var.bank.trim().length() > 0) {
                    // Parts of pub_var.bank taken by baravat_par_upd.substr become the kol and moi
                    // arguments of def_kala. The second part is taken only when bank is longer
                    // than 5 chars.
                    kol = baravat_par_upd.substr(pub_var.bank, 1, 4);
                    x = pub_var.Scr_Size.width - 850;
                }
                if (pub_var.bank.trim().length() > 5) {
                    moi = baravat_par_upd.substr(pub_var.bank, 6, 4);
                    x = pub_var.Scr_Size.width - 1000;
                }
                JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, kol, moi, 0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                // kol_cod is read right after setVisible. Nonzero counts as a pick and moves on to
                // txt_hesab. Zero leaves the field, focus and item_no as they were.
                if (pub_var.kol_cod != 0) {
                    // Joins the three levels with dashes. For example, kol 1, moin 20 and taf 0
                    // give "1-20-0", which is then passed through cp.standard.
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                    cod = this.parent.cp.standard(cod);
                    // def_kala sets name_hesab to the deepest picked level's name.
                    this.parent.txt_bank_nam.setText(" " + pub_var.name_hesab);
                    this.parent.txt_bank_cod.setText(cod);
                    this.parent.txt_bank_cod.setBackground(pub_var.tosi);
                    this.parent.txt_hesab.setBackground(Color.yellow.darker());
                    this.parent.item_no = 2;
                    this.parent.txt_hesab.requestFocus(true);
                    break;
                }
                break;
            }
            case KeyEvent.VK_ENTER: {
                // An empty field makes Enter do nothing, so focus stays here.
                if (this.parent.txt_bank_cod.getText().trim().length() == 0) {
                    break;
                }
                String cod = "";
                cod = this.parent.cp.standard(this.parent.txt_bank_cod.getText().trim());
                // An empty name from cod_to_name counts as an unknown code. The field is cleared
                // and the step stays at 1.
                final String n = this.parent.cp.cod_to_name(cod);
                if (n.trim().equals("")) {
                    JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
                    this.parent.txt_bank_cod.setText("");
                    this.parent.item_no = 1;
                    this.parent.txt_bank_cod.requestFocus(true);
                    break;
                }
                this.parent.txt_bank_cod.setText(cod);
                // Picks the name of the deepest nonzero level in pub_var: kol only gives kol_nam,
                // kol and moin give moin_nam, and all three give taf_nam. Any other mix leaves
                // txt_bank_nam unchanged.
                if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0) {
                    this.parent.txt_bank_nam.setText(" " + pub_var.kol_nam);
                }
                if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0) {
                    this.parent.txt_bank_nam.setText(" " + pub_var.moin_nam);
                }
                if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0) {
                    this.parent.txt_bank_nam.setText(" " + pub_var.taf_nam);
                }
                this.parent.txt_bank_cod.setBackground(pub_var.tosi);
                this.parent.txt_hesab.setBackground(Color.yellow.darker());
                this.parent.item_no = 2;
                this.parent.txt_hesab.requestFocus(true);
                break;
            }
        }
    }
}
