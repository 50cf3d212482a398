package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles Enter in the first_no column editor: it sets send_f2, rewrites the event to F2 and moves
 * the selection on the same row to column 2, last_no.
 */
class FirstNoKeyListener extends KeyAdapter {
    private final daste_cheq dialog;

    FirstNoKeyListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.send_f2 = true;
            e.setKeyCode(KeyEvent.VK_F2);
            dialog.jtable.changeSelection(dialog.qds_list.row(), 2, false, true);
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
