/*
 * On Enter over the Ok button, saves and closes through exit_proc(0), but only when test_aghlam
 * finds all four fields filled.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SaveKeyListener extends KeyAdapter {
    private final tarkhis_kar dialog;

    SaveKeyListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && dialog.test_aghlam()) {
            dialog.exit_proc(0);
        }
    }
}
