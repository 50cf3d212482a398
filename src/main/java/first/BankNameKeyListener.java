/*
 * Handles Enter in the editor installed on the bank_nam column: it sets send_f2 and moves the
 * table selection on the same row to column 3, first_no, where entry continues.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BankNameKeyListener extends KeyAdapter {
    private final daste_cheq dialog;

    BankNameKeyListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.send_f2 = true;
            e.setKeyCode(KeyEvent.VK_F2);
            dialog.jtable.changeSelection(dialog.qds_list.row(), 3, false, true);
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
