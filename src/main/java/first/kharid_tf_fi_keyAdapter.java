/*
 * Handles keys in the fi cell editor of kharid's grid. F8 fills the field from the calculator
 * dialog. Enter, Up and Down recompute the row's mablagh from tedad and the field text, call
 * set_tah_jam, and then move to the next row; on the last row they first append an empty row. Each
 * move selects column 4, or column 5 with pub_var.multy_anbar, and sets send_f2 so that
 * kharid_jdbTable1_keyAdapter turns the table's next key press into F2. Every key press sets
 * san_date_table to 4.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class kharid_tf_fi_keyAdapter extends KeyAdapter
{
	private final kharid owner;
	private final JTextField tfFi;
        
    kharid_tf_fi_keyAdapter(kharid owner, JTextField tfFi)
    {
        this.owner = owner;
        this.tfFi = tfFi;
    }
        
    public void keyPressed(KeyEvent e)
    {
        owner.san_date_table = 4;
        if (e.getKeyCode() == KeyEvent.VK_F8)
        {
             // open the calculator and take its result, keeping the previous temp_str
             String str=pub_var.temp_str;
             // temp_str is cleared so that only what the calculator writes is read back after
             // setVisible returns. pub_var.remove_kama is applied to that result before it goes
             // into the field.
             pub_var.temp_str="";
             JDialog window=new calculator();
             window.setVisible(true);
              this.tfFi.setText(pub_var.remove_kama(pub_var.temp_str));
              pub_var.temp_str=str;
        }
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_UP)
                            || (e.getKeyCode() == KeyEvent.VK_DOWN))
        {
            // An empty field counts as 0, giving a mablagh of 0. Text that BigDecimal cannot parse
            // makes the constructor throw NumberFormatException.
            if (this.tfFi.getText().trim().length() == 0)
                this.tfFi.setText("0");
            // mablagh = tedad × fi text, e.g. 2 × 250 = 500.
            owner.queryDataSet1.setBigDecimal("mablagh",
                                    owner.queryDataSet1.getBigDecimal("tedad")
                                    .multiply(new BigDecimal(this.tfFi.getText().trim())));

            owner.set_tah_jam();
            // rowCount() - 1 is the zero-based index of the last row, so the branch below runs
            // only on the final row.
            if (owner.queryDataSet1.getRow() == owner.queryDataSet1.rowCount() - 1)
            {
                owner.queryDataSet1.last();
                // last() has just moved to the final row, so insertRow(false) adds the new row
                // after it. kala_hes is seeded with pub_var.kala plus "-", and fi, mablagh and
                // tedad are set to zero.
                owner.queryDataSet1.insertRow(false);
                owner.queryDataSet1.setString("kala_hes", pub_var.kala.trim() + "-");
                owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
                owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
                owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                		pub_var.multy_anbar ? 5 : 4, true, false);
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.send_f2=true;

                // update with the scroll pane's own Graphics repaints it at once, so the new
                // selection shows before the event finishes.
                owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
            } else {
                // On any row except the last, the cursor moves down one row without adding a row.
                owner.queryDataSet1.next();
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                		pub_var.multy_anbar ? 5 : 4, true, false);
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.send_f2=true;
                owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
            }
        }
    }
        
    public void keyTyped(KeyEvent e)
    {
    }
        
    public void keyReleased(KeyEvent e)
    {
    }
}
