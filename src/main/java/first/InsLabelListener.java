/*
 * Clicking the Ins label appends a row through daste_cheq.add_end, without the def_sel check that
 * the Insert key makes.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InsLabelListener extends MouseAdapter {
    private final daste_cheq dialog;

    InsLabelListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void mouseClicked(MouseEvent e) {
        dialog.add_end();
    }
}
