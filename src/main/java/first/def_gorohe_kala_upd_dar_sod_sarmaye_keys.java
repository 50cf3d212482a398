/*
 * Key listener for the owner's dar_sod_sarmaye field. Enter sets item_no to 9 and moves focus and
 * the orange highlight to sarfasl_sod_sarmaye. Escape calls exit_proc(1). F2 calls exit_proc(0)
 * only when test_aghlam() returns true; otherwise it sets item_no to 8 and shows a message dialog.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_gorohe_kala_upd_dar_sod_sarmaye_keys extends KeyAdapter {
  private final def_gorohe_kala_upd owner;

    def_gorohe_kala_upd_dar_sod_sarmaye_keys(def_gorohe_kala_upd owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    switch ( e.getKeyCode() )
     {
   case KeyEvent.VK_ENTER:
     owner.item_no = 9 ;

     owner.dar_sod_sarmaye.setBackground(java.awt.Color.white) ;
     owner.sarfasl_sod_sarmaye.setBackground(java.awt.Color.ORANGE) ;
     owner.sarfasl_sod_sarmaye.requestFocus(true) ;
     break ;

 case KeyEvent.VK_ESCAPE:
     owner.exit_proc(1) ;     
     break ;

 case KeyEvent.VK_F2:
     if (owner.test_aghlam())
       {
         owner.exit_proc(0) ;   
         break ; 
       }
     // Reached only when test_aghlam() returned false.
     owner.item_no = 8 ;
     javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
     break ;
      }
    }

    public void keyReleased(KeyEvent e) {
    }
}
