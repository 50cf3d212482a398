/*
 * Any click on the table header reapplies the fixed column order of jdbTable1. The bon_name column
 * is included only when pub_var.multy_anbar is set. With it, bon_name is index 3 and kala_nam and
 * kala_hes are 4 and 5; without it, they are 3 and 4. The other forosh adapters use these same
 * indices.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import variables.pub_var;

class forosh_jdbTable1_header_mouseAdapter extends MouseAdapter {
  private final forosh owner;

  forosh_jdbTable1_header_mouseAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void mouseClicked(MouseEvent e) {
        if(pub_var.multy_anbar)
            owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                new int[]{0, 1, 2, 3, 4, 5},
                new TableColumn[]{
                owner.col_mablagh, owner.col_fi, owner.col_tedad, owner.col_bon_name, owner.col_kala_nam, owner.col_kala_hes
                })); else
            owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                new int[]{0, 1, 2, 3, 4},
                new TableColumn[]{
                owner.col_mablagh, owner.col_fi, owner.col_tedad, owner.col_kala_nam, owner.col_kala_hes
                }));

  }
}
