/*
 * Resets the table's columns whenever its header is clicked, picking one of two fixed layouts by
 * pub_var.multy_anbar; the other key adapters select cells by the positions these layouts give.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import variables.pub_var;

class pforosh_jdbTable1_header_mouseAdapter extends MouseAdapter {

    private final pforosh owner;

    pforosh_jdbTable1_header_mouseAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void mouseClicked(MouseEvent e) {
        if (pub_var.multy_anbar) {
            // Six positions: mablagh, fi, tedad, bon_name, kala_nam, kala_hes; the else branch
            // drops bon_name, so kala_hes moves from position 5 to 4.
            owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4, 5
            }, new TableColumn[] {
                owner.col_mablagh, owner.col_fi, owner.col_tedad, owner.col_bon_name, owner.col_kala_nam, owner.col_kala_hes
            }));
        } else {
            owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4
            }, new TableColumn[] {
                owner.col_mablagh, owner.col_fi, owner.col_tedad, owner.col_kala_nam, owner.col_kala_hes
            }));
        }
    }
}
