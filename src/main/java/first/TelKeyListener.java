/*
 * Handles keys in the telephone field, the last in the Enter chain. Enter wraps the highlight and
 * focus back to the bank name field. F2 checks and saves or warns. Escape closes without saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** key handling for the telephone field */
class TelKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        TelKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                   // Wrapping to item 1 closes the chain, so repeated Enter presses cycle through
                   // all ten fields.
                   form.item_no=1;
                  form.txt_tel.setBackground (Color.white);
                 form.txt_bank.setBackground (Color.yellow.darker());
                 form. txt_bank.requestFocus(true);

                break;

                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                  if (form.sw)
                    form.exit_proc(0);
                  else {
                    // A failed check leaves item_no on this field (10) for the next activation.
                    form.item_no=10;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


}
