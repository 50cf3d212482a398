/*
 * Handles keys in txt_noe. F2 validates and saves, or on failure sets item_no to 2 so focus
 * returns here. Escape closes without saving. Enter moves the highlight and focus on to
 * txt_nam_saheb.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_hes_jary_upd_NoeKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

 def_hes_jary_upd_NoeKeyListener(def_hes_jary_upd form){
  this.form=form;
 }

  /**
   * keyTyped and keyReleased are empty overrides, so only keyPressed reacts.
   */
  public void keyTyped(KeyEvent e) {
  }
  
  public void keyPressed(KeyEvent e){
    switch ( e.getKeyCode() )
    {
      
        case KeyEvent.VK_F2:
            form.sw=false;
        form.test_aghlam();
        if (form.sw){   form.exit_proc(0);}
        else{
             form.item_no=2;
           javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
          form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
          form.item_no=3;
         form.txt_noe.setBackground(Color.white);
         form.txt_nam_saheb.setBackground(Color.yellow.darker());
         form.txt_nam_saheb.requestFocus(true);
           break;
      
       
    }
  }
  
  public void keyReleased(KeyEvent e){

}
  
}
