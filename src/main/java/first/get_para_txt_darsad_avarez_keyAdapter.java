/*
 * Key listener for get_para's txt_darsad_avarez: Enter fills a blank field with 0, colours it
 * pub_var.tosi and moves to txt_darsad_sod with item_no 12; Escape zeroes pub_var.kol_cod and
 * calls exit_proc(1), F2 calls exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_txt_darsad_avarez_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_txt_darsad_avarez_keyAdapter(get_para form){ this.form = form; }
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
     // Only blank text is replaced; any other text is kept as typed.
     if (form.txt_darsad_avarez.getText().trim().length() == 0)
       form.txt_darsad_avarez.setText("0");
     form.item_no = 12;
     form.txt_darsad_avarez.setBackground(pub_var.tosi);
     form.txt_darsad_sod.setBackground(Color.yellow.darker());
     form.txt_darsad_sod.requestFocus(true);
     break;
   default:
     break;
   }
 }

}
