/*
 * On Enter in the quantity field, recomputes the current row's mablagh as quantity times fi,
 * refreshes the owner's totals and reselects the current row in the table.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;

class tolid_tf_tedad_keyAdapter extends KeyAdapter
{
  private final tolid owner;
  private final JTextField tfTedad;

  tolid_tf_tedad_keyAdapter(tolid owner, JTextField tfTedad)
  {
    this.owner = owner;
    this.tfTedad = tfTedad;
  }

  public void keyPressed(KeyEvent e)
  {
    // Stage 2 on any key, so a reactivated window puts focus on the table.
    this.owner.san_date_table = 2;
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // An empty field becomes 0 so BigDecimal can parse it; quantity 3 with fi 1000 stores
      // mablagh 3000.
      if (this.tfTedad.getText().trim().length() == 0) {
        this.tfTedad.setText("0");
      }
      this.owner.queryDataSet1.setBigDecimal("mablagh", new BigDecimal(this.tfTedad.getText().trim()).multiply(this.owner.queryDataSet1.getBigDecimal("fi")));

      this.owner.set_tah_jam();
      this.owner.set_tah_jam();
      e.setKeyCode(KeyEvent.VK_ENTER);
      this.owner.send_f2 = true;
      this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 1, true, false);
    }
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
  }
}
