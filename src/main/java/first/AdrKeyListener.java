/*
 * Handles keys in the address field. Enter moves the highlight and focus on to the telephone
 * field. F2 checks the form and then saves or warns. Escape closes the dialog without saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/** key handling for the address field */
class AdrKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        AdrKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                  // Item 10 is the telephone slot in FormWindowListener, so focus returns there
                  // whenever the dialog is reactivated.
                  form.item_no=10;
                  form.txt_adr.setBackground (Color.white);
                 form.txt_tel.setBackground (Color.yellow.darker());
                form. txt_tel.requestFocus(true);

                break;

                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                 if (form.sw)
                    form.exit_proc(0);
                  else {
                    // On a failed check item_no points back at this field (9), so focus can come
                    // back here once the message is dismissed.
                    form.item_no=9;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


}
