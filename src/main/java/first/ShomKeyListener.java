package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class ShomKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    ShomKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // Enter accepts any text, an empty field included. Only the highlight and focus
                // change: pub_var.tosi marks the field being left, and a darker yellow marks the
                // field being entered.
                owner.txt_shom.setBackground(pub_var.tosi);
                owner.txt_ir.setBackground(Color.yellow.darker());
                owner.item_no = 11;
                owner.txt_ir.requestFocus(true);
                break;

            // F2 closes only when test_aghlam leaves owner.sw true. On failure
            // item_no becomes 10.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 10;
                }
                break;
            default:
                break;
        }
    }
}
