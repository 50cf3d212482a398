/*
 * Writes the lock check box of owner to the asnad row whose sanadno is typed in owner.vsanadno. A
 * checked box stores pub_var.tick and a cleared box stores a single space. Only pub_var.limit 2
 * with sub_limit of at least 2 may change it. A refused or failed update puts the box back to
 * owner.last_lock.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class LockListener extends MouseAdapter {
    private final pop owner;
    LockListener(pop owner) {
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e) {
        if (pub_var.limit == 2 && pub_var.sub_limit >= 2) {
            try {

                if (owner.check_box_lock.isSelected()) {
                    // vsanadno must hold an integer; otherwise Integer.valueOf throws, no update
                    // runs and the catch restores the box.
                    pub_var.stmt_data.execute("update asnad set lock_snd='" + pub_var.tick + "'  where sanadno=" + Integer.valueOf(owner.vsanadno.getText().trim()).intValue());
                } else {
                    pub_var.stmt_data.execute("update asnad set lock_snd=' '  where sanadno=" + Integer.valueOf(owner.vsanadno.getText().trim()).intValue());
                }
                // last_lock is updated only after the update succeeds, so later reverts return to
                // the last stored state.
                owner.last_lock = owner.check_box_lock.isSelected();
                // Value 3 sends WindowActivateListener to its default case, which only focuses the
                // table.
                owner.san_date_table = 3;
                owner.jdbTable1.requestFocus(true);
            } catch (Exception p) {
                JOptionPane.showMessageDialog(null, "nasod");
                owner.check_box_lock.setSelected(owner.last_lock);
            }
        } else {
            JOptionPane.showMessageDialog(null, "شما مجوز این انتخاب را ندارید");
            owner.check_box_lock.setSelected(owner.last_lock);
        }
    }
}
