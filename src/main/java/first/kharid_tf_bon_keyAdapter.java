/*
 * Handles keys in the bon cell editor of kharid's grid, which sets a row's bon_code and bon_name.
 * Enter on an empty field, or F1 at any time, calls kharid.get_bongah with the row's goods and
 * current bon values, then copies kharid.tbon_cod and tbon_nam into the row and the field. A row
 * whose tik column is non-blank cannot be changed. After every key press the grid selection
 * returns to the current row, and send_f2 is set so that kharid_jdbTable1_keyAdapter rewrites the
 * table's next key to F2.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class kharid_tf_bon_keyAdapter extends KeyAdapter
{
	private final kharid owner;
    private final JTextField tfBon;
        
    kharid_tf_bon_keyAdapter(kharid owner, JTextField tfBon)
    {
        this.owner = owner;
        this.tfBon = tfBon;
    }
        
    public void keyTyped(KeyEvent e)
    {
        // For KEY_TYPED events getKeyCode returns VK_UNDEFINED, so this test passes for every
        // typed character and each one is consumed. Text therefore cannot be typed into the field
        // directly.
        if (e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_ENTER)
            e.consume();
    }
        
    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_ENTER)
            e.consume();
    }
        
    public void keyPressed(KeyEvent e)
    {
           // Marks the editor as the source by setting san_date_table to 4 on every key press,
           // before the switch runs.
           owner.san_date_table=4;
        switch (e.getKeyCode())
        {
        case KeyEvent.VK_ENTER:
            // A non-blank tik locks the row: a message is shown and the bon fields are left
            // untouched.
            if (owner.queryDataSet1.getString("tik").trim().length() == 0)
            {
                if (this.tfBon.getText().trim().length() == 0)
                {
                    owner.get_bongah(owner.queryDataSet1.getString("kala_hes"),owner. queryDataSet1.getString("kala_nam"),
                            owner.queryDataSet1.getInt("bon_code"), owner.queryDataSet1.getString("bon_name"));

                    // tbon_cod and tbon_nam are read from kharid after get_bongah returns, so they
                    // must hold the chosen bon at that point.
                    owner.queryDataSet1.setInt("bon_code", owner.tbon_cod);
                    owner.queryDataSet1.setString("bon_name", owner.tbon_nam);
                    this.tfBon.setText(owner.tbon_nam);
                }
            } else {
                JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده" +
                                    " لذا قابل تغییر نمیباشد");
            }
            break;
        case KeyEvent.VK_F1:
            if (owner.queryDataSet1.getString("tik").trim().length() == 0)
            {
                     owner. get_bongah(owner.queryDataSet1.getString("kala_hes"), owner.queryDataSet1.getString("kala_nam"),
				                owner.queryDataSet1.getInt("bon_code"), owner.queryDataSet1.getString("bon_name"));

                   owner. queryDataSet1.setInt("bon_code", owner.tbon_cod);
                   owner. queryDataSet1.setString("bon_name", owner.tbon_nam);
                    this.tfBon.setText(owner.tbon_nam);
            } else {
                JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده" +
                                    " لذا قابل تغییر نمیباشد");
            }
            break;
        default:
            // Other keys are consumed, but the selection reset and send_f2 below still run for
            // them.
            e.consume();
        }
        // The bon column is column 2 when pub_var.multy_anbar is set and column 1 otherwise, so
        // the selection follows the extra column.
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
        		pub_var.multy_anbar ? 2 : 1, true, false);
        e.setKeyCode(KeyEvent.VK_ENTER);
        owner.send_f2=true;
    }
}
