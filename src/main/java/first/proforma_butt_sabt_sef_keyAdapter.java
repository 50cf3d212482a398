/*
 * Key handler for one step of the proforma form's keyboard walk, acting only on the adaptee's
 * fields: Escape leaves through exit_proc(-1) and Enter passes focus and the orange highlight on.
 * Other keys are neither consumed nor changed.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_butt_sabt_sef_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_butt_sabt_sef_keyAdapter( proforma adaptee)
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

        // Enter moves from the order button to the issue button, which gets the orange highlight.
        adaptee.butt_sabt_sef.setBackground(Color.white);

        // Step 18 is stored before focus moves, like the 12 and 21 the other step handlers store.
        adaptee.item_no=18;
        adaptee.butt_sodor_name.setBackground(Color.orange);
        adaptee.butt_sodor_name.requestFocus(true);
       break;
      }
   } //     switch (e.getKeyCode()) //-----------------------------
   //-------------------------------------------------
 } // public void keyPressed
 //-------------------------------------------------
}
//------------------------------------------------------------------------------------
