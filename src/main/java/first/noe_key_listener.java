/*
 * Handles keys on the combo_noe selector of a get_para form. F2 and Escape exit through
 * owner.exit_proc, and Enter accepts the current choice, moves focus and the yellow highlight to
 * txt_avarez_cod, and sets item_no to 10.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class noe_key_listener extends KeyAdapter
{
   private final get_para owner;

   noe_key_listener(get_para adaptee)
   {
      this.owner = adaptee;
   }

   public void keyPressed(KeyEvent e)
   {
     switch(e.getKeyCode())
     {
       case KeyEvent.VK_F2:
         owner.exit_proc(0); 
       	 break;
       case KeyEvent.VK_ESCAPE:
         pub_var.kol_cod=0;
         owner.exit_proc(1);
         break;    
         
       case KeyEvent.VK_ENTER:
		 owner.combo_noe.setBackground(pub_var.tosi);	 
	     owner.txt_avarez_cod.setBackground(Color.yellow.darker());
    	 owner.item_no=10;
	     owner.txt_avarez_cod.requestFocus( true ); 
         break;
     } //end of swich

  }

}
