/*
 * Key handler that continues the keyboard chain from butt_takhsis_arz by writing the owner's
 * shared item_no and moving the orange highlight and focus to the next button.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter on butt_takhsis_arz advances the highlight to butt_arz_bank and sets item_no to 20. Escape
 * calls exit_proc(-1).
 */
class proforma_butt_takhsis_arz_keyAdapter
    extends KeyAdapter
    {
      private final proforma owner;

      proforma_butt_takhsis_arz_keyAdapter(proforma proforma1)
      {
          owner = proforma1;
      }

      public void keyPressed(KeyEvent e)
      {

        switch(e.getKeyCode()){
            case KeyEvent.VK_ENTER :
               owner.butt_takhsis_arz.setBackground(Color.white);
               // 20 is also the item_no that the grid's F5 handler sets when a save does not close
               // the form.
               owner.item_no = 20;
               owner.butt_arz_bank.setBackground(Color.orange);
               owner.butt_arz_bank.requestFocus(true);
               break;
            case KeyEvent.VK_ESCAPE :
                owner.exit_proc(-1);    
                break;
        }

      }

    }
