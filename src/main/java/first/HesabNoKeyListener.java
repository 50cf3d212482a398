/*
 * Handles keys in the account number field. Enter passes the highlight and focus to the
 * code-at-bank field. F2 checks all fields and either saves or shows a warning. Escape closes
 * without saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** key handling for the account number field */
class HesabNoKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        HesabNoKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                  // Item 7 is txt_cod_nazd in FormWindowListener's numbering.
                  form.item_no=7;
                  form.txt_hesabno.setBackground (Color.white);
                 form.txt_cod_nazd.setBackground (Color.yellow.darker());
               form.  txt_cod_nazd.requestFocus(true);

                break;

                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                  if (form.sw)
                    form.exit_proc(0);
                  else {
                    // A failed check leaves item_no on this field (6) for the next activation.
                    form.item_no=6;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


}
