/*
 * Mouse listener that, on click, rebuilds the column layout of the owner's jdbTable1 from fourteen
 * of the owner's TableColumn objects. It then hides two further columns and reselects the cell in
 * the first row at column owner.colno.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class sod_ziyan_varedat_columns extends MouseAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_columns(sod_ziyan_varedat owner) {
    this.owner=owner;
  }
  @Override
public void mouseClicked(MouseEvent e) {
       // The index array and the column array both hold fourteen entries and are matched by
       // position.
       owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8,9,10,11,12,13},
                                                                  new TableColumn[] {owner.col_fno, owner.col_maliyat, owner.col_sod,
                                                      owner.col_tafav, owner.col_noe_arz, owner.col_arz,
                                                        owner.col_date,owner.col_sef,owner.col_name,
                                                        owner.col_g,owner.col_rasmi,owner.col_sal,owner.col_for,owner.col_kha}));

     // Indices 14 and 15 are the two that come right after the fourteen customised positions.
     owner.jdbTable1.setHiddenColumns(new int[] {14,15});

     
      owner.jdbTable1.changeSelection(0, owner.colno, false, true);

  }
}
