/*
 * Fills the row_id_parts cell of the current row from a multy_part_select dialog instead of typed
 * input. Enter on an empty field, or F1, opens the dialog for the invoice number in outer.vfactno
 * and copies pub_var.temp_int into the row and the field. Every key press then repaints the table,
 * sets send_f2 and puts the selection on column 1 with focus on the table.
 */
package first;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import variables.pub_var;

class kharid_kha_old_tf_part_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;
    private final JTextField tf_part;

    kharid_kha_old_tf_part_keyAdapter(kharid_kha_old outer, JTextField tf_part) {
        this.outer = outer;
        this.tf_part = tf_part;
    }

    public void keyTyped(KeyEvent e) {

        // Typed events carry VK_UNDEFINED as the key code, so every typed character is consumed
        // here.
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
    int tpart = 0;
    JDialog jd;
    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    // height is 90% of the screen height, and the dialog uses 80% of that. A 1080-pixel screen
    // gives 972 and then a 777-pixel dialog at full width.
    int height = (scr_dim.height * 90) / 100;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        if (tf_part.getText().trim().length() == 0) {
          // temp_int is reset first, so if the dialog leaves it untouched the row gets part id 0.
          pub_var.temp_int = 0;
          jd = new multy_part_select(null,
                                     "",
                                     true,
                                     Integer.valueOf(this.outer.vfactno.getText().trim()));
          jd.setSize(width, (height * 80) / 100);
          jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
          jd.setTitle("  ");
          jd.setLocation(0, 0);
          jd.setVisible(true);
          jd = null;
          // The value is read only after setVisible returns, so the dialog is expected to have set
          // pub_var.temp_int by then.
          this.outer.queryDataSet1.setInt("row_id_parts", pub_var.temp_int);
          this.tf_part.setText(pub_var.temp_int + "");
        }
        break;

      case KeyEvent.VK_F1:
        pub_var.temp_int = 0;

        jd = new multy_part_select(null,
                                   "",
                                   true,
                                   Integer.valueOf(this.outer.vfactno.getText().trim()));
        jd.setSize(width, (height * 80) / 100);
        jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        jd.setTitle("   ");
        jd.setLocation(0, 0);
        jd.setVisible(true);
        jd = null;
        this.outer.queryDataSet1.setInt("row_id_parts", pub_var.temp_int);
        this.tf_part.setText(pub_var.temp_int + "");
        break;
      default:
        e.consume();
        break;
    }

    this.outer.tableScrollPane1.update(this.outer.tableScrollPane1.getGraphics());
    this.outer.san_date_table = 8;
    this.outer.send_f2 = true;
    e.setKeyCode(KeyEvent.VK_ENTER);
    // Runs for every key, so any press in this field returns the user to column 1 of the table.
    this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(), 1,
                                true, false);
    this.outer.jdbTable1.requestFocus(true);
  }

}
