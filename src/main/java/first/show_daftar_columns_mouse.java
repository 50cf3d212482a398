/*
 * On a click, swaps the show_daftar table's displayed columns for six column objects held by the
 * frame.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class show_daftar_columns_mouse extends MouseAdapter {
  private final show_daftar daftar;

  show_daftar_columns_mouse(show_daftar xNewFrame) {
    daftar = xNewFrame;
  }

  public void mouseClicked(MouseEvent e) {
      // Indices 0 to 5 pair by position with the six TableColumn objects, so both arrays must keep
      // the same length and order.
      daftar.jdbTable1. setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4 , 5},
                 new TableColumn[] {daftar.col_mab_bes, daftar.col_mab_bed, daftar.col_tike,daftar.col_sharh,daftar.col_tarykh,daftar.col_sanadno })) ;
  }
}
