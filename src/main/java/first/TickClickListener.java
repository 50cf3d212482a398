/*
 * Handles a click on the tick control. Outside tick mode, it saves pending changes, adds an entry
 * and then sends the table a synthetic F2 key press. In tick mode it marks the selected row with
 * the tick, as Insert does, and moves down.
 */
package first;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class TickClickListener extends MouseAdapter {
    private final def_kala_old outer;

    TickClickListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void mouseClicked(MouseEvent em) {    // ******************************* add tick
        // A click with any modifier held does nothing.
        if (pub_var.limit <= 2 && pub_var.cond && em.getModifiersEx() == 0) {
            if (outer.sod_zia == 0) {
                // Unsaved changes are saved before add_art so the added entry starts from stored
                // data.
                if (outer.shavad) {
                    outer.save_data();
                    outer.shavad = false;
                }
                outer.add_art();
                // The event has zero time, no modifiers and VK_F2, and dispatchEvent hands it to
                // the table's key handling as a press.
                KeyEvent e = new KeyEvent(outer.tb, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_F2, ' ');
                outer.tb.dispatchEvent(e);
            }       // تعریف کالا و خدمت
            else {
                em.consume();
                // A row carrying tree_ang is refused with a message.
                if (outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 6).toString().trim().compareTo(pub_var.tree_ang) == 0)
                    JOptionPane.showMessageDialog(null, "ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");

                else {
                    outer.data.setElementAt(pub_var.tick, outer.tb.getSelectedRow() * 9 + 6);
                    outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                    if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1) {
                        outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);    // next row
                    }
                }
            }
        }
    }
}
