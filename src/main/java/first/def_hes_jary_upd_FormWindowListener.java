/*
 * Ties the dialog's window events to the form: closing the window cancels through exit_proc(1),
 * and each activation moves focus to the field numbered by item_no and paints it dark yellow. Key
 * handlers set item_no before showing a message box, and Enter sets it before moving on.
 * Activation after such a dialog closes therefore puts the user back on the intended field.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class def_hes_jary_upd_FormWindowListener extends WindowAdapter {
  private final def_hes_jary_upd form;

  def_hes_jary_upd_FormWindowListener(def_hes_jary_upd form) {
    this.form=form;
  }

  /**
   * Closing the window never writes data; it takes the same path as Escape.
   */
  public void windowClosing(WindowEvent e){
       form.exit_proc(1);
     }

  public void windowActivated(WindowEvent e){
    // Values outside 1 to 10 match no case, leaving focus where it is.
    switch (form.item_no){
        
       case 1: form.txt_bank.setBackground(Color.yellow.darker());
               form.txt_bank.requestFocus(true);
               break;
         case 2: form.txt_noe.setBackground(Color.yellow.darker());
               form.txt_noe.requestFocus(true);
               break;
        case 3: form.txt_nam_saheb.requestFocus(true);
               form.txt_nam_saheb.setBackground(Color.yellow.darker()); 
               break;
        case 4: form.txt_shobe_nam.requestFocus(true);
               form.txt_shobe_nam.setBackground(Color.yellow.darker()); 
               break;
        case 5: form.txt_shobe_cod.requestFocus(true);
               form.txt_shobe_cod.setBackground(Color.yellow.darker()); 
               break;
         case 6: form.txt_hesabno.requestFocus(true);
               form.txt_hesabno.setBackground(Color.yellow.darker()); 
               break;
        case 7: form.txt_cod_nazd.requestFocus(true);
               form.txt_cod_nazd.setBackground(Color.yellow.darker());
               break; 
       case 8: form.txt_cod_bank.requestFocus(true);
               form.txt_cod_bank.setBackground(Color.yellow.darker());
               break;
       case 9:  form.txt_adr.requestFocus(true);
               form.txt_adr.setBackground(Color.yellow.darker());
                break;
       case 10: form.txt_tel.requestFocus(true);
               form.txt_tel.setBackground(Color.yellow.darker());
               break;

        
    }
  }
}
