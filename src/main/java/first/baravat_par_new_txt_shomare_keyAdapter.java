/*
 * Keeps the txt_shomare field to digits and moves entry on to txt_par_cod once test_sh_chek
 * accepts the number on Enter. keyTyped drops letter characters before they reach the text.
 * keyPressed warns on letter keys A to Z and trims a letter already at the end. Escape and F2
 * close the form as the other fields do.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_txt_shomare_keyAdapter extends KeyAdapter {
    private final baravat_par_new parent;

    baravat_par_new_txt_shomare_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() >= KeyEvent.VK_A) && (e.getKeyCode() <= KeyEvent.VK_Z)) {
            JOptionPane.showMessageDialog(null, "حروف مورد قبول نمیباشد - فقط عدد استفاده نمائید");
            if (parent.txt_shomare.getText().trim().length() >= 1 && Character.isLetter(parent.txt_shomare.getText().trim().charAt(parent.txt_shomare.getText().trim().length() - 1))) {
                // A trailing letter is cut off and the rest is written back with a leading space.
                parent.txt_shomare.setText(" " + baravat_par_new.substr(parent.txt_shomare.getText().trim(), 1, parent.txt_shomare.getText().trim().length() - 1));
            }
            e.consume();
            parent.item_no = 3;
        } else {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                    if (parent.txt_shomare.getText().trim().length() != 0) {
                        // test_sh_chek decides whether the number is accepted. On failure item_no
                        // stays 3 and focus returns here.
                        if (parent.test_sh_chek()) {
                            parent.txt_shomare.setBackground(pub_var.tosi);
                            parent.txt_par_cod.setBackground(Color.yellow.darker());
                            parent.item_no = 4;
                            parent.txt_par_cod.requestFocus(true);
                        } else {
                            parent.item_no = 3;
                            parent.txt_shomare.requestFocus(true);
                        }
                    }
                    break;
                case KeyEvent.VK_ESCAPE:
                    parent.exit_proc(1);
                    break;
                case KeyEvent.VK_F2:
                    // sw is cleared first because test_aghlam reports success only by setting it.
                    // F2 exits with 0 only when every field is filled.
                    parent.sw = false;
                    parent.test_aghlam();
                    if (parent.sw) {
                        parent.exit_proc(0);
                    } else {
                        JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                        parent.item_no = 3;
                    }
                    break;
            }

        }
    }

    public void keyTyped(KeyEvent e) {
        // Consuming the key-typed event keeps any character that Character.isLetter accepts, in
        // any script, from being inserted. The warning in keyPressed only covers key codes A to Z.
        if (Character.isLetter(e.getKeyChar())) {
            e.consume();
        }
    }

}
