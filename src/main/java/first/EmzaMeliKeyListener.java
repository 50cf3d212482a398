package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class EmzaMeliKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    EmzaMeliKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                // This branch has no break, so the lines after it still run: item_no ends at 14
                // and focus ends on txt_seri_chk whatever the text is. The single space it writes
                // still trims to empty.
                if (owner.txt_emza_meli_code.getText().trim().length() <= 0) {
                    owner.item_no = 13;
                    owner.txt_emza_meli_code.setText(" ");
                    owner.txt_emza_meli_code.requestFocus(true);
                }
                owner.item_no = 14;
                owner.txt_emza_meli_code.setBackground(pub_var.tosi);
                owner.txt_seri_chk.setBackground(Color.yellow.darker());
                owner.txt_seri_chk.requestFocus(true);
                break;

            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. On failure item_no is set to 13.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 13;
                }
                break;
            default:
                break;
        }
    }
}
