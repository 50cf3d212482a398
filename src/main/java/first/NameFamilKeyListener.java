package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class NameFamilKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    NameFamilKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // item_no 1 is the same value that BankCodeKeyListener sets when it rejects a
                // code, so both listeners use one number for txt_bank_cod.
                owner.item_no = 1;
                owner.txt_name_famil.setBackground(pub_var.tosi);
                owner.txt_bank_cod.setBackground(Color.yellow.darker());
                owner.txt_bank_cod.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. On failure item_no is set to 19.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 19;
                }
                break;
            default:
                break;
        }
    }
}
