/*
 * Handles keys in the branch code field. Enter passes the highlight and focus to the account
 * number field. F2 checks all fields and either saves or shows a warning. Escape closes without
 * saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** key handling for the branch code field */
class ShobeCodKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        ShobeCodKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                  // Item 6 is txt_hesabno in FormWindowListener's numbering.
                  form.item_no=6;
                  form.txt_shobe_cod.setBackground (Color.white);
                 form.txt_hesabno.setBackground (Color.yellow.darker());
                form. txt_hesabno.requestFocus(true);

                break;

                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                  if (form.sw)
                    form.exit_proc(0);
                  else {
                    // A failed check leaves item_no on this field (5) so reactivation refocuses
                    // it.
                    form.item_no=5;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


}
