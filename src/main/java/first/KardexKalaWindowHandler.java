/*
 * Sends window closing to the owner's exit_proc and gives focus back to the kardex table on
 * activation, so its keys work.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KardexKalaWindowHandler extends WindowAdapter {
    private final kardex_kala owner;

    KardexKalaWindowHandler(kardex_kala owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
        owner.exit_proc();
    }

    public void windowActivated(WindowEvent e) {
        owner.jdbTable1.requestFocus(true);
    }
}
