/*
 * Reacts to keys in txt_hesab on the baravat_par_new form. Escape cancels through exit_proc(1).
 * Enter moves the highlight and the focus on to txt_shomare. F2 asks test_aghlam, through
 * owner.sw, whether the form may close with exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class AccountKeyListener extends KeyAdapter {

    /**
     * This is the listener's only field, and all state it reads or changes (item_no, sw, the text
     * fields) lives on this form.
     */
    private final baravat_par_new owner;

    AccountKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                owner.txt_hesab.setBackground(pub_var.tosi);
                owner.txt_shomare.setBackground(Color.yellow.darker());
                // item_no goes to 3 together with the focus move to txt_shomare, one past the 2
                // that BankCodeKeyListener sets when it sends focus here.
                owner.item_no = 3;
                owner.txt_shomare.requestFocus(true);
                break;
            // F2 closes with exit_proc(0) only when test_aghlam leaves owner.sw
            // true. Otherwise the message is shown and item_no is set back to 2.
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 2;
                }
                break;
            default:
                break;
        }
    }
}
