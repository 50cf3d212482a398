package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler of the name field: Enter moves on to txt_mabda and Escape exits.
 */
class proforma_txt_nam_keyAdapter extends KeyAdapter {
   private final proforma this$0;

   proforma_txt_nam_keyAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      case 10:
         // Enter moves on only when the name is not blank; otherwise focus stays here.
         if(this.this$0.txt_nam.getText().trim().length() != 0) {
            this.this$0.txt_nam.setBackground(Color.white);
            this.this$0.item_no = 3;
            this.this$0.txt_mabda.setBackground(Color.orange);
            this.this$0.txt_mabda.requestFocus(true);
         }
         break;
      case 27:
         this.this$0.exit_proc(-1);
      }

   }
}
