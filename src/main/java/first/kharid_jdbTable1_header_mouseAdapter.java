/*
 * On a header click, reapplies one of two fixed column sets to kharid's jdbTable1, chosen by
 * pub_var.multy_anbar.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import variables.pub_var;

class kharid_jdbTable1_header_mouseAdapter extends MouseAdapter {
  private final kharid outer;

  kharid_jdbTable1_header_mouseAdapter(kharid kharid1) {
    outer = kharid1;
  }

  /**
   * Every click this listener receives, whatever the button or click count, rebuilds the layout.
   */
  public void mouseClicked(MouseEvent e) {

    // The two layouts differ only by col_bon_name. Every column after it shifts one index between
    // them, as the 3:2 and 5:4 selections elsewhere show.
    if (pub_var.multy_anbar == true) {
      // Six columns, with col_bon_name at index 3 between col_tedad and col_kala_nam.
      outer.jdbTable1.setCustomColumns(new
                                       CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5},
          new TableColumn[] {outer.col_mablagh, outer.col_fi, outer.col_tedad,  outer.col_bon_name, outer.col_kala_nam,
                             outer.col_kala_hes}));
    }
    else {
      // Five columns, so col_kala_nam and col_kala_hes move down to indexes 3 and 4.
      outer.jdbTable1.setCustomColumns(new
                                       CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4},
          new TableColumn[] {outer.col_mablagh, outer.col_fi, outer.col_tedad,  outer.col_kala_nam,
                             outer.col_kala_hes}));
    }

  }
}
