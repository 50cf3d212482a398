/*
 * Ties window events of def_pro_comm_taf_new_upd to its state: closing ends it without saving, and
 * each activation puts focus and the highlight on the field chosen by item_no (1 code, 2 name, 3
 * unit); other values change nothing.
 */
package seltetor;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter {
    private final def_pro_comm_taf_new_upd dialog;

    WindowHandler(def_pro_comm_taf_new_upd dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
       dialog.exit_proc(1);
   }

    public void windowActivated(WindowEvent e) {
     switch (dialog.item_no){
     case 1:{
          dialog.txt_cod.setBackground(Color.yellow.darker());
          dialog.txt_cod.requestFocus(true);
          }break;
      case 2:{
          dialog.txt_nam.requestFocus(true);
          dialog.txt_nam.setBackground(Color.yellow.darker());
           }break;
      case 3:{
         dialog.txt_vahed.requestFocus(true);
         dialog.txt_vahed.setBackground(Color.yellow.darker());
          
   }break;
   }
  }
}
