/*
 * Handles key presses on jcombo_vaziat, the step whose Enter sends the baravat_par_upd form back
 * to its first step. F2, Escape and Enter act only on the parent's shared sw flag, its item_no and
 * the backgrounds of its fields.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Key handling for jcombo_vaziat. F2 tries to finish, Escape calls exit_proc(1), and
 * Enter moves the yellow highlight and focus back to txt_bank_cod as item 1.
 */
class baravat_par_upd_jcombo_vaziat_keyAdapter extends KeyAdapter {
    /**
     * Form whose fields and flags each branch reads and writes directly.
     */
    private final baravat_par_upd parent;
    
    baravat_par_upd_jcombo_vaziat_keyAdapter(final baravat_par_upd parent) {
        this.parent = parent;
    }
    
    @Override
    public void keyPressed(final KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F2: {
                // Clearing sw makes test_aghlam the only thing that can allow exit_proc(0).
                this.parent.sw = false;
                this.parent.test_aghlam();
                if (this.parent.sw) {
                    this.parent.exit_proc(0);
                    break;
                }
                JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
                // A failed finish sets item_no to 1, the same step Enter leads to, not this
                // field's own step.
                this.parent.item_no = 1;
                break;
            }
            case KeyEvent.VK_ESCAPE: {
                this.parent.exit_proc(1);
                break;
            }
            case KeyEvent.VK_ENTER: {
                // The old field is reset to pub_var.tosi before txt_bank_cod is painted yellow, so
                // only the target looks active.
                this.parent.jcombo_vaziat.setBackground(pub_var.tosi);
                this.parent.txt_bank_cod.setBackground(Color.yellow.darker());
                this.parent.item_no = 1;
                this.parent.txt_bank_cod.requestFocus(true);
                break;
            }
        }
    }
}
