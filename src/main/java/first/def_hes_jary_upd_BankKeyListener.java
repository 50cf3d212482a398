/*
 * Handles keys in txt_bank, the first field of the Enter ring. F2 validates and saves, or keeps
 * item_no at 1 on failure. Escape closes without saving. Enter clears this field's highlight and
 * moves focus to txt_noe.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_hes_jary_upd_BankKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

  def_hes_jary_upd_BankKeyListener(def_hes_jary_upd form){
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
           form.item_no=1;
           javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
           form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
           form.item_no=2;
           form.txt_bank.setBackground (Color.white);
           form.txt_noe.setBackground(Color.yellow.darker());
           form.txt_noe.requestFocus(true);
           break;
      
       
    }
  }
  
  public void keyReleased(KeyEvent e){

}
}
