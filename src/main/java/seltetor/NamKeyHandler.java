/*
 * Handles keys typed in the name field of def_pro_comm_taf_new_upd. Enter moves the highlight and
 * focus on to the unit field, F2 validates and saves, and Escape closes without saving.
 */
package seltetor;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class NamKeyHandler extends KeyAdapter {
    private final def_pro_comm_taf_new_upd dialog;

    NamKeyHandler(def_pro_comm_taf_new_upd dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
       switch (e.getKeyCode()){
           case KeyEvent.VK_ENTER:
            // Enter advances only while the code field is non-empty; item_no 3 marks the unit
            // field as the one to refocus.
            if (dialog.txt_cod.getText().trim().length()!=0)
              {
               dialog.item_no=3;
               dialog.txt_nam.setBackground(Color.white);
               dialog.txt_vahed.setBackground(Color.yellow.darker());
               dialog.txt_vahed.requestFocus(true);
               }
           break;
           case KeyEvent.VK_F2:
            dialog.sw=false;
            dialog.test_aghlam();
             if (dialog.sw) dialog.exit_proc(0);
             else { 
             // item_no 2 makes WindowHandler return focus and the highlight to the name field once
             // the message closes.
             JOptionPane.showMessageDialog (null,"تمامی اقلام پر نمیباشند");dialog.item_no=2;}
           break;
           case KeyEvent.VK_ESCAPE:
              dialog.exit_proc(1);                                       
           break;
      }
   }
}
