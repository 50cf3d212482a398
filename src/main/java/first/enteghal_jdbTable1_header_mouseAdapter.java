/*
 * A click anywhere on the enteghal table header sets the table back to six custom columns at
 * positions 0 to 5, in this order: col_be_bon_name, col_be_kala_hes, col_fi, col_tedad,
 * col_az_bon_name, col_az_kala_hes.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class enteghal_jdbTable1_header_mouseAdapter extends MouseAdapter {
    private final enteghal owner;

    enteghal_jdbTable1_header_mouseAdapter(enteghal jd) {
      owner = jd;
    }

    public void mouseClicked(MouseEvent e) {
      //مشخص کردن نمایش ستون های خروجی از ستون های حسابداری
      owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
         new int[] {
         0, 1, 2, 3, 4, 5}
         , new javax.swing.table.TableColumn[] {
         owner.col_be_bon_name, owner.col_be_kala_hes, owner.col_fi, owner
         .col_tedad,
         owner.col_az_bon_name, owner.col_az_kala_hes}
         ));

    }

  }
