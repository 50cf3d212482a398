/*
 * Key handler of the txt_parvan_no field of the proforma form: Escape calls exit_proc(-1), and
 * Enter passes the orange highlight and focus on to butt_sabt_sef.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_txt_parvan_no_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_txt_parvan_no_keyAdapter( proforma adaptee)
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

        // Enter leaves this field and hands focus to the order button, highlighted orange as the
        // next step.
        adaptee.txt_parvan_no.setBackground(Color.white);

        // item_no records the step reached; 17 follows the numbers the form's other field handlers
        // set, such as 15 and 16 for the unit and count fields.
        adaptee.item_no=17;
        adaptee.butt_sabt_sef.setBackground(Color.orange);
        adaptee.butt_sabt_sef.requestFocus(true);
       break;
      }
   } //     switch (e.getKeyCode()) //-----------------------------
   //-------------------------------------------------
 } // public void keyPressed
 //-------------------------------------------------
}
//------------------------------------------------------------------------------------
