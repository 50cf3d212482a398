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
      private final proforma this$0;

      proforma_butt_arz_bank_keyAdapter(proforma proforma1)
      {
          this$0 = proforma1;
      }

      public void keyPressed(KeyEvent e)
      {

        switch(e.getKeyCode()){
            case KeyEvent.VK_ENTER :
               this$0.butt_arz_bank.setBackground(Color.white);
               this$0.item_no = 21;
               this$0.butt_arz_saraf.setBackground(Color.orange);
               this$0.butt_arz_saraf.requestFocus(true);
               break;
            case KeyEvent.VK_ESCAPE :
                this$0.exit_proc(-1);    
                break;
        }

      }

    }
