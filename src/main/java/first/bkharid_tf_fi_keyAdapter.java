/*
 * Handles keys in the price (fi) cell editor of bkharid's table. F8 opens the calculator and
 * writes its result into the field. Enter, Up or Down recompute the row's mablagh from tedad and
 * the typed price and refresh the totals through set_tah_jam. Editing then moves to column 5 or 4
 * of the next row, and a zeroed row is added first when the cursor is on the last one. send_f2
 * makes the table adapter turn the next key into F2, so that cell opens for editing.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class bkharid_tf_fi_keyAdapter extends KeyAdapter
{ private final bkharid outer;private final JTextField tfFi;bkharid_tf_fi_keyAdapter(bkharid owner,JTextField ftFi){outer=owner;tfFi=ftFi;}
    public void keyTyped(KeyEvent e)
    {}
    public void keyPressed(KeyEvent e)
    { outer.san_date_table=4;
        if ( (e.getKeyCode()==e.VK_F8))
        {String s=pub_var.temp_str;
          pub_var.temp_str="";
          JDialog window=new calculator();
          window.setVisible(true);
          tfFi.setText(pub_var.remove_kama(pub_var.temp_str));
          pub_var.temp_str=s;
        }
       // Text that is not numeric makes new BigDecimal throw before mablagh or the totals change.
       if ((e.getKeyCode()==e.VK_ENTER)||(e.getKeyCode()==e.VK_UP)||(e.getKeyCode()==e.VK_DOWN))
       {
        // An empty price counts as 0.
        if (tfFi.getText().trim().length()==0) tfFi.setText("0");
          // mablagh = tedad × fi, for example 2 at 500 gives 1000.
          outer.queryDataSet1.setBigDecimal("mablagh",(outer.queryDataSet1.getBigDecimal("tedad")).multiply(new BigDecimal(tfFi.getText().trim())));
          // set_tah_jam runs after mablagh is written, so the totals include the new amount.
          outer.set_tah_jam();
          // On the last row a fresh row is added, with kala_hes prefilled from pub_var.kala and
          // all amounts zero. Otherwise the cursor moves to the next row.
          if (outer.queryDataSet1.getRow()==outer.queryDataSet1.rowCount()-1)
          {
            outer.queryDataSet1.last();
            outer.queryDataSet1.insertRow(false);
            outer.queryDataSet1.setString("kala_hes",pub_var.kala.trim()+"-");
            outer.queryDataSet1.setBigDecimal("fi",BigDecimal.valueOf(0));
            outer.queryDataSet1.setBigDecimal("mablagh",BigDecimal.valueOf(0));
            outer.queryDataSet1.setBigDecimal("tedad",BigDecimal.valueOf(0));
            // Column 5 with multy_anbar and column 4 otherwise is where the header layout places
            // col_kala_hes, so the new row starts at its item code.
            if (pub_var.multy_anbar)
               outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),5,true,false);
            else
               outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),4,true,false);
            e.setKeyCode(e.VK_ENTER);
            outer.send_f2=true;
	    // Repaints at once so the new row is visible.
	    outer.tableScrollPane1.update(outer.tableScrollPane1.getGraphics());

          }
          else
          { outer.queryDataSet1.next();
            // Same column choice as for a new row, one row further down.
            if (pub_var.multy_anbar)
               outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),5,true,false);
            else
               outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),4,true,false);
            e.setKeyCode(e.VK_ENTER);
            outer.send_f2=true;
            outer.tableScrollPane1.update(outer.tableScrollPane1.getGraphics());
          }
       }
    }

    public void keyReleased(KeyEvent e)
    {
    }
}
