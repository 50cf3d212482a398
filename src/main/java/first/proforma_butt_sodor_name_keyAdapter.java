/*
 * One link in the form's keyboard walk between buttons: a key press on a button writes the owner's
 * shared item_no and button colours, then passes focus on, while Escape leaves through
 * exit_proc(-1) instead.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter on butt_sodor_name moves the orange highlight to butt_takhsis_arz. item_no records the
 * highlighted step, 19 here.
 */
class proforma_butt_sodor_name_keyAdapter
    extends KeyAdapter
    {
      private final proforma owner;

      proforma_butt_sodor_name_keyAdapter(proforma proforma1)
      {
          owner = proforma1;
      }

      public void keyPressed(KeyEvent e)
      {

        switch(e.getKeyCode()){
            case KeyEvent.VK_ENTER :
               // The old highlight is cleared first, so only one button stays orange.
               owner.butt_sodor_name.setBackground(Color.white);
               owner.item_no = 19;
               owner.butt_takhsis_arz.setBackground(Color.orange);
               owner.butt_takhsis_arz.requestFocus(true);
               break;
            case KeyEvent.VK_ESCAPE :
                owner.exit_proc(-1);    
                break;
        }

      }

    }
