package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class tolid_jdbTable1_header_mouseAdapter extends MouseAdapter
{
  private final tolid owner;

  tolid_jdbTable1_header_mouseAdapter(tolid owner)
  {
    this.owner = owner;
  }

  /**
   * A click puts back the fixed column order, the five columns tolid sets in either mode, with
   * kala_hes at index 4.
   */
  public void mouseClicked(MouseEvent e)
  {
    this.owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4 }, new TableColumn[] { this.owner.col_mablagh, this.owner.col_fi, this.owner.col_tedad, this.owner.col_kala_nam, this.owner.col_kala_hes }));
  }
}
