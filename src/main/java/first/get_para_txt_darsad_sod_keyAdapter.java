/*
 * Key listener for get_para's txt_darsad_sod: Enter writes 0 into a blank field, marks it
 * pub_var.tosi and passes focus to combo_fi, setting item_no to 13 for the window listener; Escape
 * zeroes pub_var.kol_cod and calls exit_proc(1), F2 calls exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_txt_darsad_sod_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_txt_darsad_sod_keyAdapter(get_para form){ this.form = form; }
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
     if (form.txt_darsad_sod.getText().trim().length() == 0)
       form.txt_darsad_sod.setText("0");
     form.item_no = 13;
     form.txt_darsad_sod.setBackground(pub_var.tosi);
     form.combo_fi.setBackground(Color.yellow.darker());
     form.combo_fi.requestFocus(true);
     break;
   default:
     break;
   }
 }

}
