/*
 * Key handling for a tedad field of bkharid, working on the current row of outer.queryDataSet1.
 * While that row's tik is blank, any key sets san_date_table to 4. Enter, Up or Down recompute
 * mablagh, call set_tah_jam, set send_f2 and reselect the row at column 1. A row with a non-blank
 * tik shows a message on every key press instead.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class  bkharid_tf_tedad_keyAdapter extends KeyAdapter
{ private final bkharid outer;
	private final JTextField tfTedad;
    bkharid_tf_tedad_keyAdapter(bkharid owner,JTextField ftTedad){outer=owner;tfTedad=ftTedad;}
     public void keyPressed(KeyEvent e)
    {
    if (outer.queryDataSet1.getString("tik").trim().length()==0)
    {outer.san_date_table=4;
	   if ((e.getKeyCode()==e.VK_ENTER)||(e.getKeyCode()==e.VK_UP)||(e.getKeyCode()==e.VK_DOWN))
    {
       if (tfTedad.getText().trim().length()==0) tfTedad.setText("0");
       // mablagh is tedad times fi. For example, text "3" with fi 1500 gives 4500, and a field
       // left blank counts as 0.
       outer.queryDataSet1.setBigDecimal("mablagh",(new BigDecimal(tfTedad.getText().trim())).multiply( outer.queryDataSet1.getBigDecimal("fi")));
       outer.set_tah_jam();
       // Up and Down are rewritten to Enter, so listeners that run after this one on the same
       // event see Enter.
       e.setKeyCode(e.VK_ENTER);
       outer.send_f2=true;
       outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),1,true,false);
      }
    }
    else
       JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
    }

     public void keyTyped(KeyEvent e)
    {
    }
     public void keyReleased(KeyEvent e)
    {
    }
}
