/*
 * Handles keys in the bank name field, the first in the Enter chain. Enter passes the highlight
 * and focus to the account type field. F2 checks all fields and either saves or shows a warning.
 * Escape closes without saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** key handling for the bank name field */
class def_hes_jary_new_BankKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        def_hes_jary_new_BankKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                  // Item 2 is txt_noe in FormWindowListener's numbering.
                  form.item_no=2;
                  form.txt_bank.setBackground (Color.white);
                 form.txt_noe.setBackground (Color.yellow.darker());
                 form. txt_noe.requestFocus(true);

                break;

                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                  if (form.sw)
                    form.exit_proc(0);
                  else {
                    // A failed check leaves item_no on this field (1) so reactivation refocuses
                    // it.
                    form.item_no=1;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


  /**
   * Both remaining handlers are empty, as KeyAdapter's own already are.
   */
  public void keyReleased(KeyEvent e) { }
  public void keyTyped(KeyEvent e) { }



}
