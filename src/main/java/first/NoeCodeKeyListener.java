package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class NoeCodeKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    NoeCodeKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                // Across these listeners, Escape always passes 1 to exit_proc, and 0 is passed
                // only after a successful test_aghlam check.
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // Enter does not read the combo's selected item before moving on.
                owner.item_no = 18;
                owner.combo_gir_noe_code_shenasai.setBackground(pub_var.tosi);
                owner.combo_sharh_bank.setBackground(Color.yellow.darker());
                owner.combo_sharh_bank.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. On failure item_no is set to 17.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 17;
                }
                break;
            default:
                break;
        }
    }
}
