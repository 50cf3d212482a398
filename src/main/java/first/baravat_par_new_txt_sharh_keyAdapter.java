/*
 * Moves the form on from txt_sharh to txt_sharh_chap on Enter, or leaves or finishes it, all
 * through the shared parent. item_no names the field the window adapter refocuses on activation.
 * sw is reset before test_aghlam, so only that call can set it. Other keys do nothing.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_txt_sharh_keyAdapter extends KeyAdapter {
    private final baravat_par_new parent;

    baravat_par_new_txt_sharh_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    /**
     * Enter moves on to txt_sharh_chap as step 9. Escape and F2 act as on the due-date field, and
     * an incomplete form keeps step 8 current.
     */
    public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            parent.txt_sharh.setBackground(pub_var.tosi);
            parent.txt_sharh_chap.setBackground(Color.yellow.darker());
            parent.item_no = 9;
            parent.txt_sharh_chap.requestFocus(true);
            break;
        case KeyEvent.VK_ESCAPE:
            parent.exit_proc(1);
            break;
        case KeyEvent.VK_F2:
            parent.sw = false;
            parent.test_aghlam();
            if (parent.sw) {
                parent.exit_proc(0);
                // Breaking here skips the message below, so that message shows only when the form
                // is incomplete.
                break;
            }

            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            parent.item_no = 8;
        }

    }
}
