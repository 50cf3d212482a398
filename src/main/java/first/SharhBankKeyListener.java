package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class SharhBankKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    SharhBankKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // As with the other combo box, Enter does not look at the selected item before it
                // moves on.
                owner.item_no = 19;
                owner.combo_sharh_bank.setBackground(pub_var.tosi);
                owner.txt_name_famil.setBackground(Color.yellow.darker());
                owner.txt_name_famil.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. Otherwise the message is shown.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 18;
                }
                break;
            default:
                break;
        }
    }
}
