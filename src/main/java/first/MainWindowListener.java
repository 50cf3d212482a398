/*
 * Closing the window runs exit_proc(0), which saves and returns 0. Activating the window gives
 * focus to the table, so TableKeyListener receives keys.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowListener extends WindowAdapter {
    private final daste_cheq dialog;

    MainWindowListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void windowClosing(WindowEvent e) {
        dialog.exit_proc(0);
    }

    public void windowActivated(WindowEvent e) {
        dialog.jtable.requestFocus(true);
    }
}
