/*
 * A click anywhere on the table header reapplies a fixed column order to jdbTable1: mablagh, fi,
 * tedad, kala_nam and kala_hes. When pub_var.multy_anbar is set, bon_name is placed before
 * kala_nam. The index array holds one position per column, so it has six entries in that mode and
 * five otherwise.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import variables.pub_var;

class bkharid_jdbTable1_header_mouseAdapter extends MouseAdapter
{
   private final bkharid owner;

    bkharid_jdbTable1_header_mouseAdapter(bkharid owner)
    {
        this.owner=owner;
    }

    public void mouseClicked(MouseEvent e)
    {
       if (pub_var.multy_anbar)
          owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5},new TableColumn[] {owner.col_mablagh,owner.col_fi, owner.col_tedad,owner.col_bon_name,owner.col_kala_nam,owner.col_kala_hes}));

       else
          owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4},new TableColumn[] {owner.col_mablagh,owner.col_fi, owner.col_tedad,owner.col_kala_nam,owner.col_kala_hes}));
    }
}
