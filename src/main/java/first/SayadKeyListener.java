package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class SayadKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    SayadKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // This branch has no break. It writes a space and asks for focus, and then the
                // lines below set item_no to 13 and move focus on, so an empty field still moves
                // on.
                if (owner.txt_sayad_shenase.getText().trim().length() <= 0) {
                    owner.item_no = 12;
                    owner.txt_sayad_shenase.setText(" ");
                    owner.txt_sayad_shenase.requestFocus(true);
                }
                // item_no is normally 12 already on arrival, because AmountKeyListener sets 12
                // when it sends focus here.
                owner.item_no = 13;
                owner.txt_sayad_shenase.setBackground(pub_var.tosi);
                owner.txt_emza_meli_code.setBackground(Color.yellow.darker());
                owner.txt_emza_meli_code.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. On failure item_no is set to 12.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 12;
                }
                break;
            default:
                break;
        }
    }
}
