package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class GirMeliKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    GirMeliKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // The empty-text branch has no break, so the code below runs as well. item_no goes
                // from 15 to 17, and focus lands on the combo box even when the field is empty.
                if (owner.txt_gir_meli_code.getText().trim().length() <= 0) {
                    owner.item_no = 15;
                    owner.txt_gir_meli_code.setBackground(pub_var.tosi);
                    owner.txt_gir_meli_code.requestFocus(true);
                }
                owner.item_no = 17;
                // The background is set again here because the branch above runs only for an empty
                // field.
                owner.txt_gir_meli_code.setBackground(pub_var.tosi);
                owner.combo_gir_noe_code_shenasai.setBackground(Color.yellow.darker());
                owner.combo_gir_noe_code_shenasai.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. On failure item_no is set to 15.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 15;
                }
                break;
            default:
                break;
        }
    }
}
