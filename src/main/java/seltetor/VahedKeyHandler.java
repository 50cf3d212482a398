/*
 * Handles keys typed in the unit field of def_pro_comm_taf_new_upd. Enter wraps the highlight
 * round to an earlier field, F2 validates and saves, Escape closes without saving, and F1 opens a
 * unit dialog and then copies pub_var.vahed into the field.
 */
package seltetor;

import first.def_vahed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class VahedKeyHandler extends KeyAdapter {
    private final def_pro_comm_taf_new_upd dialog;

    VahedKeyHandler(def_pro_comm_taf_new_upd dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
       switch (e.getKeyCode()){
           case KeyEvent.VK_ENTER:
            // In new mode (new_upd 1) Enter cycles back to the code field; in update mode it goes
            // to the name field, so the code field is skipped.
            if (dialog.new_upd==1)
            {dialog.item_no=1;
             dialog.txt_vahed.setBackground(Color.white);
             dialog.txt_cod.setBackground(Color.yellow.darker());
             dialog.txt_cod.requestFocus(true);
             }
             else
            {dialog.item_no=2;
            dialog.txt_vahed.setBackground(Color.white);
            dialog.txt_nam.setBackground(Color.yellow.darker());
            dialog.txt_nam.requestFocus(true);
            }
           break;
           case KeyEvent.VK_F2:
            dialog.sw=false;
            dialog.test_aghlam();
            if (dialog.sw) dialog.exit_proc(0);
            else { 
             JOptionPane.showMessageDialog (null,"تمامی اقلام پر نمیباشند");dialog.item_no=3;}
           break;
           case KeyEvent.VK_ESCAPE:
              dialog.exit_proc(1);                                       
           break;
     
           case KeyEvent.VK_F1:
            // The dialog is modal, so setVisible blocks until it closes; only then is
            // pub_var.vahed read into the unit field and focus returned here.
            JDialog vaheds=new def_vahed(null,"تعریف اسامی واحدها",true);
            vaheds.setSize(new Dimension(240,520));
            vaheds.setLocation(pub_var.Scr_Size.width-600,90);
            vaheds.setVisible(true);
            vaheds=null;
            dialog.txt_vahed.setText(pub_var.vahed);
            dialog.item_no=3;
            dialog.txt_vahed.requestFocus(true);
           break;
           
      }
      }
}
