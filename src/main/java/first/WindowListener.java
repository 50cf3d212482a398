/*
 * Closing the window runs exit_proc, and opening it gives the table keyboard focus.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowListener extends WindowAdapter {
    private final def_kala_old outer;

    WindowListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void windowClosing(WindowEvent e) {
        outer.exit_proc();
    }

    public void windowOpened(WindowEvent e) {
        outer.tb.requestFocus(true);
    }
}
