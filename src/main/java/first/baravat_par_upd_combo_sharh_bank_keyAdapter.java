package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Key handling for combo_sharh_bank. F2 tries to finish, Escape calls exit_proc(1), and
 * Enter moves the yellow highlight and focus to txt_name_famil as item 19.
 */
class baravat_par_upd_combo_sharh_bank_keyAdapter extends KeyAdapter {
    private final baravat_par_upd parent;
    
    baravat_par_upd_combo_sharh_bank_keyAdapter(final baravat_par_upd parent) {
        this.parent = parent;
    }
    
    @Override
    public void keyPressed(final KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F2: {
                // sw is cleared so that only test_aghlam can set it. If it stays false, the
                // message shows and item_no is set to 18.
                this.parent.sw = false;
                this.parent.test_aghlam();
                if (this.parent.sw) {
                    this.parent.exit_proc(0);
                    break;
                }
                JOptionPane.showMessageDialog(null, "\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
                this.parent.item_no = 18;
                break;
            }
            case KeyEvent.VK_ESCAPE: {
                this.parent.exit_proc(1);
                break;
            }
            case KeyEvent.VK_ENTER: {
                this.parent.item_no = 19;
                this.parent.combo_sharh_bank.setBackground(pub_var.tosi);
                this.parent.txt_name_famil.setBackground(Color.yellow.darker());
                this.parent.txt_name_famil.requestFocus(true);
                break;
            }
        }
    }
}
