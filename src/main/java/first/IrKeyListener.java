package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class IrKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    IrKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                owner.txt_ir.setBackground(pub_var.tosi);
                owner.txt_mablagh.setBackground(Color.yellow.darker());
                // Text of at most two characters after trim is replaced by two spaces. For
                // example, "12" becomes blank while "123" is kept. The move to txt_mablagh happens
                // either way.
                if (owner.txt_ir.getText().trim().length() <= 2) {
                    owner.txt_ir.setText("  ");
                }
                owner.item_no = 12;
                owner.txt_mablagh.requestFocus(true);
                break;

            // F2 submits only when test_aghlam sets owner.sw. On failure item_no is
            // set to 11.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 11;
                }
                break;
            default:
                break;
        }
    }
}
