/*
 * Handles keys in the total-count field of the proforma form. Escape calls exit_proc(-1). Enter
 * reformats a numeric entry with the form's nf, then makes the total-weight field current, with
 * item_no 17 and an orange background.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class proforma_txt_kol_ted_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_txt_kol_ted_keyAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------
 @Override
 public void keyPressed(KeyEvent e)
 {
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ESCAPE:
      {
        adaptee.exit_proc(-1);
        break;
      }
      case KeyEvent.VK_ENTER:
      {
        try
        {
          // The text after remove_kama is parsed as a BigDecimal and shown again through nf. Blank
          // text is skipped, and text that fails to parse is left as typed.
          if (pub_var.remove_kama(adaptee.txt_kol_ted.getText()).trim().length()!= 0)
                adaptee.txt_kol_ted.setText(adaptee.nf.format(new BigDecimal(pub_var.remove_kama(adaptee.txt_kol_ted.getText()).trim())));
        }
        catch (NumberFormatException ex)
        {
          // Text that is not a number is left as is.
        }
        // Focus moves on even when the entry was not a number.
        adaptee.txt_kol_ted.setBackground(Color.white);
        adaptee.item_no=17;
        adaptee.txt_kol_vazn.setBackground(Color.orange);
        adaptee.txt_kol_vazn.requestFocus(true);
       break;
      }
   } 
  }
}
