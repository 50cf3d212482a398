/*
 * On every mouse click this listener receives, it reapplies the table's column layout and moves
 * the cursor back to the first row.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

class sabt_sanad_dar_mouse_adapter extends MouseAdapter {
    sabt_sanad_dar adaptee;

    sabt_sanad_dar_mouse_adapter(sabt_sanad_dar adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        // Index i is paired with the i-th TableColumn: 30 indexes from 0 to 29, and 30 columns.
        // When a column is added, both arrays must grow together, or indexes and columns fall out
        // of step.
        adaptee.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                 new int[] { 0, 1, 2, 3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29 },
                 new TableColumn[] {
                    adaptee.col_tike, adaptee.col_mablagh, adaptee.col_sader_name,
                    adaptee.col_sh_check, adaptee.col_name_bank, adaptee.col_sarresid,adaptee.col_radif,adaptee.col_sodor,
                    adaptee.col_vaziat_cod,adaptee.col_vaziat,adaptee.col_sharh,
                    adaptee.col_sader_code,adaptee.col_kharj_code,adaptee.col_kharj_name,adaptee.col_sandogh_code,adaptee.col_sandogh_name,
                    adaptee.col_barg_code,adaptee.col_barg_name,adaptee.col_daryaft_code,adaptee.col_daryaft_name,
                    adaptee.col_bank_code, adaptee.col_bank_name,adaptee.col_nazd_code,adaptee.col_nazd_name,adaptee.col_sanad_san,
                    adaptee.col_sanad_nazd,adaptee.col_sanad_bank,adaptee.col_sanad_kha,adaptee.col_sanad_bar,adaptee.col_sanad_mar
                 }
             )
    );
      // Runs after the layout is applied, so the view starts again from the top row.
      adaptee.queryDataSet1.first();
    }
}
