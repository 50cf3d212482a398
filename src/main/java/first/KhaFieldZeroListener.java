/*
 * Puts "0" into tf_kha when Enter is pressed on an empty or whitespace-only field, leaving other
 * keys untouched.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class KhaFieldZeroListener extends KeyAdapter {
    private final def_kala_old outer;
    private final JTextField tf_kha;

    KhaFieldZeroListener(def_kala_old outer, JTextField tf_kha) {
        this.outer = outer;
        this.tf_kha = tf_kha;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // Nonblank text is left as typed; the other key methods do nothing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && tf_kha.getText().trim().length() == 0)
            tf_kha.setText("0");
    }

    public void keyReleased(KeyEvent e) {
    }
}
