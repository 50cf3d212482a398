/*
 * Handles key presses in the tf_gkala text field. On Enter, it fills a blank field with "0", moves
 * owner.jdbTable1's selection to column 3 of the dataset's current row, and sets owner.send_f2.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class proforma_tf_gkala_keyAdapter
    extends KeyAdapter
    {
      private final proforma owner;
      private final JTextField tf_gkala;

      public void keyPressed(KeyEvent e)
      {

        // Every other key is ignored, so only Enter triggers the default value and the table move.
        if (e.getKeyCode()==KeyEvent.VK_ENTER)
            {

             // A blank or whitespace-only entry becomes "0" so the field always holds a value.
             if ( tf_gkala.getText().trim().length() == 0 )
                     tf_gkala.setText("0");

             owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),  3,  true,  false);    
             owner.send_f2 = true;
             e.setKeyCode(KeyEvent.VK_ENTER);

            }

      }

        proforma_tf_gkala_keyAdapter(final proforma owner, final JTextField tf_gkala)
        {
        this.owner = owner;
      this.tf_gkala = tf_gkala;

        }
    }
