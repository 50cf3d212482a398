/*
 * Key handler for one step of the proforma form's keyboard walk: it changes only the owner's
 * fields and focus, keeping one orange-highlighted control and recording the current step in
 * item_no.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter on butt_arz_bank advances the highlight to butt_arz_saraf and sets item_no to 21. Escape
 * calls exit_proc(-1).
 */
class proforma_butt_arz_bank_keyAdapter
    extends KeyAdapter
    {
      private final proforma owner;

      proforma_butt_arz_bank_keyAdapter(proforma proforma1)
      {
          owner = proforma1;
      }

      public void keyPressed(KeyEvent e)
      {

        // Other keys are neither consumed nor changed.
        switch(e.getKeyCode()){
            case KeyEvent.VK_ENTER :
               owner.butt_arz_bank.setBackground(Color.white);
               owner.item_no = 21;
               owner.butt_arz_saraf.setBackground(Color.orange);
               owner.butt_arz_saraf.requestFocus(true);
               break;
            case KeyEvent.VK_ESCAPE :
                owner.exit_proc(-1);    
                break;
        }

      }

    }
