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
      private final proforma this$0;

      proforma_butt_takhsis_arz_keyAdapter(proforma proforma1)
      {
          this$0 = proforma1;
      }

      public void keyPressed(KeyEvent e)
      {

        switch(e.getKeyCode()){
            case KeyEvent.VK_ENTER :
               this$0.butt_takhsis_arz.setBackground(Color.white);
               this$0.item_no = 20;
               this$0.butt_arz_bank.setBackground(Color.orange);
               this$0.butt_arz_bank.requestFocus(true);
               break;
            case KeyEvent.VK_ESCAPE :
                this$0.exit_proc(-1);    
                break;
        }

      }

    }
