/*
 * Handles keys in a numeric cell of the grid bound to queryDataSet1. On a row with a blank tik,
 * Enter, Up or Down recomputes that row's mablagh and the totals and moves the selection to column
 * 1; on a row with a non-blank tik, every key press shows a warning instead.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class kharid_tf_tedad_keyAdapter extends KeyAdapter
{
	private final kharid owner;
    private final JTextField tfTedad;
        
    kharid_tf_tedad_keyAdapter(kharid owner, JTextField tfTedad)
    {
        this.owner = owner;
        this.tfTedad = tfTedad;
    }
        
    public void keyPressed(KeyEvent e)
    {
        if (owner.queryDataSet1.getString("tik").trim().length() == 0)
        {
            owner.san_date_table=4;
            if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_UP)
                                || (e.getKeyCode() == KeyEvent.VK_DOWN))
            {
                // An empty cell is treated as 0, so mablagh becomes this value times fi, e.g. 3 ×
                // 2500 = 7500; text that is not a number makes new BigDecimal throw
                // NumberFormatException.
                if (this.tfTedad.getText().trim().length() == 0)
                    this.tfTedad.setText("0");
                owner.queryDataSet1.setBigDecimal("mablagh",
                                    new BigDecimal(this.tfTedad.getText().trim()).multiply(owner.queryDataSet1.getBigDecimal("fi")));
                // set_tah_jam runs after mablagh is stored, so the totals include the new amount.
                owner.set_tah_jam();
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1, true, false);
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.send_f2=true;
            }
        } else {
            JOptionPane.showMessageDialog(null ,
                    "این کالا در کاردکس تیک خورده" +
                                " لذا قابل تغییر نمیباشد");
        }
    }
        
    public void keyTyped(KeyEvent e)
    {
    }
        
    public void keyReleased(KeyEvent e)
    {
    }
}
