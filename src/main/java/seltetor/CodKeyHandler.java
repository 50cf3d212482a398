/*
 * Handles keys typed in the code field of def_pro_comm_taf_new_upd, reading and writing that
 * dialog's fields directly. Enter checks the typed code against min_cod and moves the highlight on
 * to the name field, F2 validates all three fields and saves, and Escape closes without saving.
 */
package seltetor;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class CodKeyHandler extends KeyAdapter {
    private final def_pro_comm_taf_new_upd dialog;

    CodKeyHandler(def_pro_comm_taf_new_upd dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
       switch (e.getKeyCode()){
           case KeyEvent.VK_ENTER:
             if (dialog.txt_cod.getText().trim().length()!=0)
              {
               // Codes below min_cod are replaced by min_cod and focus stays here; e.g. with
               // min_cod 0, typing -3 leaves 0 in the field.
               if (Integer.valueOf(dialog.txt_cod.getText().trim()).intValue() <dialog.min_cod ){
                    dialog.item_no=1;
                   JOptionPane.showMessageDialog (null,"کد نزولی قابل قبول نمیباشد");
                   dialog.txt_cod.setText(""+dialog.min_cod);
                   dialog.txt_cod.requestFocus(true);
                   }
               else{
                   dialog.item_no=2;
                   dialog.txt_cod.setBackground(Color.white);
                   dialog.txt_nam.setBackground(Color.yellow.darker());
                   dialog.txt_nam.requestFocus(true);}
               }
           break;
           case KeyEvent.VK_F2:
             // sw is cleared first because test_aghlam reports its result only through it.
             dialog.sw=false;
             dialog.test_aghlam();
             if (dialog.sw) dialog.exit_proc(0);
             else { 
              dialog.item_no=1;
             JOptionPane.showMessageDialog (null,"تمامی اقلام پر نمیباشند");}
           break;
           case KeyEvent.VK_ESCAPE:
            // pub_var.kol_cod is reset to 0 before the dialog closes, on this path only.
            pub_var.kol_cod=0;
             dialog.exit_proc(1);                                       
           break;
      }
   }
}
