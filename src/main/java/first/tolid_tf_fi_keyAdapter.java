/*
 * Enter in the grid's fi editor sets the current line's mablagh to tedad times the typed fi, with
 * an empty entry counting as 0. It then refreshes totals through set_tah_jam, clears send_f2 and
 * selects column 4 (kala_hes) of the same row.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;

class tolid_tf_fi_keyAdapter extends KeyAdapter
{
  private final tolid owner;
  private final JTextField tfFi;

  tolid_tf_fi_keyAdapter(tolid owner, JTextField tfFi)
  {
    this.owner = owner;
    this.tfFi = tfFi;
  }

  public void keyPressed(KeyEvent e)
  {
    // Every key, not only Enter, sets the owner's san_date_table to 2.
    this.owner.san_date_table = 2;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if (this.tfFi.getText().trim().length() == 0) {
        this.tfFi.setText("0");
      }
      this.owner.queryDataSet1.setBigDecimal("mablagh", this.owner.queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(this.tfFi.getText().trim())));

      this.owner.set_tah_jam();
      e.setKeyCode(KeyEvent.VK_ENTER);
      this.owner.send_f2 = false;
      this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 4, true, false);
    }
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
  }
}
