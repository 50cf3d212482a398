/*
 * Closes photo_box when Escape is pressed in it; the stored outer is not read by this listener.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class EscapeCloseListener extends KeyAdapter {
    private final def_kala_old outer;
    private final JDialog photo_box;

    EscapeCloseListener(def_kala_old outer, JDialog photo_box) {
        this.outer = outer;
        this.photo_box = photo_box;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) photo_box.dispose();
    }
}
