/*
 * Handles keys in the unit price editor of bforosh's rows. F8 opens the calculator and copies its
 * result, with separators removed, into the field. Enter, Up or Down set the row's mablagh to
 * tedad times the price and refresh totals through set_tah_jam, then go to the next row. On the
 * last row they first append a blank row, then select the price column (5 with multy_anbar, 4
 * without) with send_f2 set.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class FiEditorKeyHandler extends KeyAdapter
{
  private final bforosh owner;
  private final JTextField tfFi;

  FiEditorKeyHandler(bforosh owner, JTextField tfFi)
  {
    this.owner = owner;
    this.tfFi = tfFi;
  }
  public void keyReleased(final KeyEvent e)
  {
  }
  public void keyTyped(final KeyEvent e)
  {
  }
  public void keyPressed(final KeyEvent e)
  {
    owner.san_date_table = 5;

    if (e.getKeyCode() == KeyEvent.VK_F8)
    {
      // The calculator returns its result through pub_var.temp_str, so the caller's value is saved
      // here and put back afterwards.
      String s = pub_var.temp_str;
      pub_var.temp_str = "";
      JDialog window = new calculator();
      window.setVisible(true);
      tfFi.setText(pub_var.remove_kama(pub_var.temp_str));
      pub_var.temp_str = s;
    }

    if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_UP ||
        e.getKeyCode() == KeyEvent.VK_DOWN) {
      // An empty price counts as 0, so the BigDecimal below can be built.
      if (tfFi.getText().trim().length()==0) {tfFi.setText("0");}
      owner.queryDataSet1.setBigDecimal("mablagh",owner.queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tfFi.getText().trim())));
      owner.set_tah_jam();
      // getRow is zero-based, so this holds only on the last row.
      if (owner.queryDataSet1.getRow()==owner.queryDataSet1.rowCount()-1)
      {
        owner.queryDataSet1.last();
        owner.queryDataSet1.insertRow(false);
        // The new row's kala_hes is pub_var.kala plus "-", with zero price, amount and quantity.
        owner.queryDataSet1.setString("kala_hes",pub_var.kala.trim()+"-");
        owner.queryDataSet1.setBigDecimal("fi",BigDecimal.ZERO);
        owner.queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
        owner.queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
        e.setKeyCode(KeyEvent.VK_ENTER);
        owner.send_f2 = true;
        owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
      } else
      {
        owner.queryDataSet1.next();
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
        e.setKeyCode(KeyEvent.VK_ENTER);
        owner.send_f2 = true;
        owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
      }

    }
  }

}
