/*
 * A click on the Ok button saves and closes through exit_proc(0) if test_aghlam finds no required
 * field blank.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SaveMouseListener extends MouseAdapter {
    private final tarkhis_kar dialog;

    SaveMouseListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e) {
        if (dialog.test_aghlam())
            dialog.exit_proc(0);
    }
}
