/*
 * Writes the tasv5 check box of owner to the asnad row whose sanadno is in owner.vsanadno, storing
 * pub_var.tick or a single space. Changing it needs pub_var.limit 2 and sub_limit of at least 5: a
 * user with sub_limit 4 is refused and the box reverts to owner.last_tasv5.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class Tasv5Listener extends MouseAdapter {
    private final pop owner;
    Tasv5Listener(pop owner) {
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e) {
        if (pub_var.limit == 2 && pub_var.sub_limit >= 5) {
            try {

                if (owner.check_box_tasv5.isSelected()) {
                    // A non-integer sanadno throws before any update, and the catch restores the
                    // box.
                    pub_var.stmt_data.execute("update asnad set tasv5='" + pub_var.tick + "'  where sanadno=" + Integer.valueOf(owner.vsanadno.getText().trim()).intValue());
                } else {
                    pub_var.stmt_data.execute("update asnad set tasv5=' '  where sanadno=" + Integer.valueOf(owner.vsanadno.getText().trim()).intValue());
                }
                // Recorded only on success, so a later revert returns the box to the last value
                // written.
                owner.last_tasv5 = owner.check_box_tasv5.isSelected();
                // Value 3 sends window activation to its default case.
                owner.san_date_table = 3;
                owner.jdbTable1.requestFocus(true);
            } catch (Exception p) {
                owner.check_box_tasv5.setSelected(owner.last_tasv5);
                JOptionPane.showMessageDialog(null, "nasod");
            }
        } else {
            JOptionPane.showMessageDialog(null, "شما مجوز این انتخاب را ندارید");
            owner.check_box_tasv5.setSelected(owner.last_tasv5);
        }
    }
}
