/*
 * On every mouse click on its component, re-applies the kardex table's eight-column layout, in the
 * same column order the F12 key uses.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class KardexKalaMouseHandler extends MouseAdapter {
    private final kardex_kala owner;

    KardexKalaMouseHandler(kardex_kala owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                new int[]{0, 1, 2, 3, 4, 5, 6, 7}
                , new TableColumn[]{owner.col_mablagh, owner.col_fi,
                owner.col_tedad, owner.col_tasv, owner.col_saheb_nam, owner.col_tarykh
                , owner.col_noe, owner.col_factno}));
    }
}
