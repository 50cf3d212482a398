/*
 * Handles keys in the tedad editor tfTedad for the current queryDataSet1 row of bforosh. On Enter,
 * Up or Down, a blank text becomes "0" and mablagh is set to that number times fi, so 3 × 1500
 * gives 4500. It then calls set_tah_jam, turns the event into Enter with send_f2 set and moves the
 * selection to column 1. When the row's tik is non-blank, every key press shows a message instead.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class TedadEditorKeyHandler extends KeyAdapter
{
  private final bforosh owner;
  private final JTextField tfTedad;

  TedadEditorKeyHandler(bforosh owner, JTextField tfTedad)
  {
    this.owner = owner;
    this.tfTedad = tfTedad;
  }
  public void keyReleased(final KeyEvent e)
  {
  }
  public void keyTyped(final KeyEvent e)
  {
  }
  public void keyPressed(final KeyEvent e)
  {
    if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
      owner.san_date_table = 5;
      if (e.getKeyCode() == KeyEvent.VK_ENTER ||
          e.getKeyCode() == KeyEvent.VK_UP ||
          e.getKeyCode() == KeyEvent.VK_DOWN) {
        if (tfTedad.getText().trim().length()==0) {tfTedad.setText("0");}
        owner.queryDataSet1.setBigDecimal("mablagh", new BigDecimal(tfTedad.getText().trim()).multiply(owner.queryDataSet1.getBigDecimal("fi")));
        owner.set_tah_jam();
        e.setKeyCode(KeyEvent.VK_ENTER);
        owner.send_f2 = true;
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),1, true, false);
      }
    } else
    {
      JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
    }

  }

}
