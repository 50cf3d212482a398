/*
 * Edits the bon cell of the current row through a lookup dialog, not by typing. Enter on an empty
 * field, or F1, calls outer.get_bongah with the row's item code, item name and current bon values.
 * It then writes outer.tbon_cod and tbon_nam back into the row and the field. Every key press ends
 * by repainting the table, setting send_f2 and returning focus to column 0 of the current row.
 * outer.san_date_table is 12 while the key is handled and 8 afterwards.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class kharid_kha_old_tf_bon_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;
    private final JTextField tf_bon;

    kharid_kha_old_tf_bon_keyAdapter(kharid_kha_old outer, JTextField tf_bon) {
        this.outer = outer;
        this.tf_bon = tf_bon;
    }

    public void keyTyped(KeyEvent e) {

        // For key-typed events Java reports VK_UNDEFINED as the key code, so this test consumes
        // every typed character and the field takes no direct input.
        if ( (e.getKeyCode() != KeyEvent.VK_F1) &&
            (e.getKeyCode() != KeyEvent.VK_ENTER)) {
          e.consume();
      }
    }
    public void keyReleased(KeyEvent e) {
        if ( (e.getKeyCode() != KeyEvent.VK_F1) &&
            (e.getKeyCode() != KeyEvent.VK_ENTER)) {
          e.consume();
      }
    }


    public void keyPressed(KeyEvent e) {
        this.outer.san_date_table = 12;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        if (tf_bon.getText().trim().length() == 0) {
          // The lookup gets the row's current bon values. Whatever get_bongah leaves in tbon_cod
          // and tbon_nam is then copied back unchecked.
          this.outer.get_bongah(this.outer.queryDataSet1.getString("kala_hes"),
                                this.outer.queryDataSet1.getString("kala_nam"),
                                this.outer.queryDataSet1.getInt("bon_code"),
                                this.outer.queryDataSet1.getString("bon_name"));
          this.outer.queryDataSet1.setInt("bon_code", this.outer.tbon_cod);
          this.outer.queryDataSet1.setString("bon_name", this.outer.tbon_nam);
          this.tf_bon.setText(this.outer.tbon_nam);
        }
        break;

      case KeyEvent.VK_F1:
          this.outer.get_bongah(this.outer.queryDataSet1.getString("kala_hes"),
                             this.outer.queryDataSet1.getString("kala_nam"),
                             this.outer.queryDataSet1.getInt("bon_code"),
                                this.outer.queryDataSet1.getString("bon_name"));
          this.outer.queryDataSet1.setInt("bon_code", this.outer.tbon_cod);
          this.outer.queryDataSet1.setString("bon_name", this.outer.tbon_nam);
          this.tf_bon.setText(this.outer.tbon_nam);

        break;
      default:
        e.consume();
        break;
    }

    // Runs for every key, including the consumed ones, so any key press in this field sends the
    // user back to the table.
    this.outer.tableScrollPane1.update(this.outer.tableScrollPane1.getGraphics());
    this.outer.san_date_table = 8;
    // send_f2 makes the table adapter turn the next non-navigation key into F2, which reopens cell
    // editing there.
    this.outer.send_f2 = true;
    e.setKeyCode(KeyEvent.VK_ENTER);
    this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(), 0,
                                true, false);
    this.outer.jdbTable1.requestFocus(true);

  }

}
