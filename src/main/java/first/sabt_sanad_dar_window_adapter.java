/*
 * Links window events to the form. Closing the window runs the same exit_proc(0) that Escape does,
 * and activating it puts keyboard focus back on jdbTable1.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class sabt_sanad_dar_window_adapter extends WindowAdapter {
    sabt_sanad_dar adaptee;

    sabt_sanad_dar_window_adapter(sabt_sanad_dar adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        adaptee.exit_proc(0);
    }
    public void windowActivated(WindowEvent e) {
        adaptee.jdbTable1.requestFocus(true);
    }

}
