/*
 * Handles keys in txt_adr. F2 validates and saves, or on failure sets item_no to 9 so focus
 * returns here. Escape closes without saving. Enter moves the highlight and focus on to txt_tel.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_hes_jary_upd_AdrKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

  def_hes_jary_upd_AdrKeyListener(def_hes_jary_upd form){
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
           // item_no is set before the message box so that, when the box closes and the dialog
           // reactivates, windowActivated refocuses txt_adr.
           form.item_no=9;
           javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
       
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
           form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
          form.item_no=10;
          form.txt_adr.setBackground(Color.white);
          form.txt_tel.setBackground(Color.yellow.darker());
          form.txt_tel.requestFocus(true);
           break;
      
       
    }
  }
  

  
}
