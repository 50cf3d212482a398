/*
 * Key listener on get_para's combo_fi that reacts only to F2, Escape and Enter; Escape also zeroes
 * pub_var.kol_cod before exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

/**
 * Key handling for combo_fi, step 13. Enter accepts any selection and moves on to txt_vared_cod,
 * step 14.
 */
class get_para_combo_fi_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_combo_fi_keyAdapter(get_para form){ this.form = form; }

 public void keyPressed(KeyEvent event)
 {
   switch (event.getKeyCode())
   {
   case KeyEvent.VK_F2:
     form.exit_proc(0);
     break;
   case KeyEvent.VK_ESCAPE:
     pub_var.kol_cod = 0;
     form.exit_proc(1);
     break;
   case KeyEvent.VK_ENTER:
     // The combo drops back to pub_var.tosi first, then the next field gets the darker yellow
     // highlight.
     form.combo_fi.setBackground(pub_var.tosi);
     form.item_no = 14;
     form.txt_vared_cod.setBackground(Color.yellow.darker());
     form.txt_vared_cod.requestFocus(true);
     break;
   // Other keys are not consumed, so the combo box still handles them itself.
   default:
     break;
   }
 }

}
