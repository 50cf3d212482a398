/*
 * Handles keys in txt_tel, the last field of the Enter ring. F2 validates and saves, or on failure
 * sets item_no to 10 so focus returns here. Escape closes without saving. Enter wraps round to
 * txt_bank.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_hes_jary_upd_TelKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

  def_hes_jary_upd_TelKeyListener(def_hes_jary_upd form){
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
         form.item_no=10;
         javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
           form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
         // Wrapping resets item_no to 1, matching txt_bank's place at the start of the ring.
         form.item_no=1;
         form.txt_tel.setBackground(Color.white);
         form.txt_bank.setBackground(Color.yellow.darker());
         form.txt_bank.requestFocus(true);
           break;
      
       
    }
  }
  

   
  
}
