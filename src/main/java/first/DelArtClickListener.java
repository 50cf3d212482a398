/*
 * On a click outside tick mode, it calls del_art. In tick mode it acts like the Delete key and
 * blanks the selected row's marker, column 6, unless that marker is tree_ang.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class DelArtClickListener extends MouseAdapter {
    private final def_kala_old outer;

    DelArtClickListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void mouseClicked(MouseEvent e) {
        if (pub_var.limit <= 2 && pub_var.cond) {
            if (outer.sod_zia == 0) {    // تعریف کالا و خدمت
                e.consume();
                outer.del_art();
            } else {
                // Row r's marker is at r * 9 + 6, so row 3 reads index 33.
                if (outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 6).toString().trim().compareTo(pub_var.tree_ang) == 0)
                    JOptionPane.showMessageDialog(null, "ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
                else {
                    outer.data.setElementAt(" ", outer.tb.getSelectedRow() * 9 + 6);
                    outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                    // The selection advances only when a later row exists, so the last row stays
                    // selected.
                    if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1) {
                        outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);    // next row
                    }
                }
            }
        }
    }
}
