/*
 * Handles keys in the total-weight field of the proforma form, as the next step after the count
 * field. Escape calls exit_proc(-1). Enter parses the text after remove_kama as a BigDecimal and
 * writes it back through the form's nf. It then makes the txt_kol_mab field current, with item_no
 * 18 and an orange background.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class proforma_txt_kol_vazn_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_txt_kol_vazn_keyAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------
 @Override
 public void keyPressed(KeyEvent e)
 {
    switch (e.getKeyCode())
    //-----------------------------
    {
      case KeyEvent.VK_ESCAPE:
      {
        adaptee.exit_proc(-1);
        break;
      }
      case KeyEvent.VK_ENTER:
      {
        // The blank check keeps an empty field empty. Without it, new BigDecimal("") would throw
        // and be silently caught below.
        if (pub_var.remove_kama(adaptee.txt_kol_vazn.getText()).trim().length()!= 0)
        {
          try
          {
              adaptee.txt_kol_vazn.setText(adaptee.nf.format(new BigDecimal(pub_var.remove_kama(adaptee.txt_kol_vazn.getText()).trim())));
          }
          catch (NumberFormatException ex)
          {
            // non-numeric input is left as typed
          }
        }
        // Whether or not parsing worked, this field is reset to white and the next field is
        // highlighted, so exactly one field in the chain is orange.
        adaptee.txt_kol_vazn.setBackground(Color.white);
        adaptee.item_no=18;
        adaptee.txt_kol_mab.setBackground(Color.orange);
        adaptee.txt_kol_mab.requestFocus(true);
       break;
      }
   } //     switch (e.getKeyCode()) //-----------------------------
   //-------------------------------------------------
 } // public void keyPressed
 //-------------------------------------------------
}
//------------------------------------------------------------------------------------
