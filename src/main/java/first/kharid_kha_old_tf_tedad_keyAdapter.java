/*
 * Commits the quantity cell on Enter and moves on to the next row. The owner account code and name
 * from the form header are copied into the current row. An empty quantity becomes 0, and the
 * totals are recalculated with set_tah_jam. The cursor then moves to the next row, or a new row is
 * appended when it was on the last one. Column 4 of the row the cursor now stands on is selected,
 * with send_f2 set.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import variables.pub_var;

class kharid_kha_old_tf_tedad_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;
    private final JTextField tf_tedad;

    kharid_kha_old_tf_tedad_keyAdapter(kharid_kha_old outer, JTextField tf_tedad) {
        this.outer = outer;
        this.tf_tedad = tf_tedad;
    }

    public void keyPressed(KeyEvent e) {

    this.outer.san_date_table = 8;
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {

        this.outer.queryDataSet1.setString("saheb_hes",
                                           this.outer.vsaheb_cod.getText());
        this.outer.queryDataSet1.setString("saheb_nam",
                                           this.outer.vsaheb_nam.getText().trim());
        // Setting "0" before set_tah_jam gives the totals a number rather than an empty field.
        if (tf_tedad.getText().trim().length() == 0) {
            tf_tedad.setText("0");
        }
        this.outer.set_tah_jam();
         // getRow() is zero-based, so this is true on the last row. There a new row is added after
         // it, with kala_hes preset to pub_var.kala_varedat.
         if (this.outer.queryDataSet1.getRow() ==
             (this.outer.queryDataSet1.getRowCount() - 1)) {
           this.outer.queryDataSet1.last();
           this.outer.queryDataSet1.insertRow(false);
           this.outer.queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
         }
         else {
           this.outer.queryDataSet1.next();
         }
         this.outer.san_date_table = 8;
         e.setKeyCode(KeyEvent.VK_F2);
         this.outer.send_f2 = true;
         this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(), 4,
                                         true, false);

         this.outer.tableScrollPane1.update(this.outer.tableScrollPane1.getGraphics());
       }
  }

  public void keyTyped(KeyEvent e) {

  }

  public void keyReleased(KeyEvent e) {

  }


}
