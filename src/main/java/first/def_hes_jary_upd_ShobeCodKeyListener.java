/*
 * Handles keys in txt_shobe_cod. F2 validates and saves, or on failure sets item_no to 5 so focus
 * returns here. Escape closes without saving. Enter moves the highlight and focus on to
 * txt_hesabno.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_hes_jary_upd_ShobeCodKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

   def_hes_jary_upd_ShobeCodKeyListener(def_hes_jary_upd form){
   this.form=form;
  }

  public void keyPressed(KeyEvent e){
    switch ( e.getKeyCode() )
    {
      
        case KeyEvent.VK_F2:
            form.sw=false;
        form.test_aghlam();
        if (form.sw){   form.exit_proc(0);}
        else{
         // Set before the message box so windowActivated refocuses txt_shobe_cod once the box
         // closes.
         form.item_no=5;
         javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
           form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
          form.item_no=6;
          form.txt_shobe_cod.setBackground(Color.white);
          form.txt_hesabno.setBackground(Color.yellow.darker());
          form.txt_hesabno.requestFocus(true);
           break;
      
       
    }
  }
   
 
  
}
