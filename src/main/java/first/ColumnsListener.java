/*
 * On a click, lays out owner.jdbTable1 so that column indexes 0 to 3, the ones the key listeners
 * move between, show col_mab_bes, col_mab_bed, col_sharh and col_hesabno in that order.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class ColumnsListener extends MouseAdapter {
    
    private final pop owner;
    ColumnsListener(pop owner) {
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3}, new TableColumn[]{owner.col_mab_bes, owner.col_mab_bed, owner.col_sharh, owner.col_hesabno}));
    }
}
