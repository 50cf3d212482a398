/*
 * Key listener for get_para's txt_avarez_cod field, which leads on to txt_darsad_avarez. A typed
 * code is put in standard form by code_pars and kept only if cod_to_name returns a non-blank name;
 * F1 fills the field from the def_kala picker instead. On acceptance the field turns pub_var.tosi,
 * the next field is highlighted and item_no becomes 11, the index the window listener uses to
 * refocus txt_darsad_avarez.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_avarez_cod_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_txt_avarez_cod_keyAdapter(get_para form){ this.form = form; }

 public void keyPressed(KeyEvent event)
 {
   switch (event.getKeyCode())
   {
   case KeyEvent.VK_F2:
     form.exit_proc(0);
     break;
   case KeyEvent.VK_ESCAPE:
     // Escape zeroes the shared kol_cod, the same value the F1 branch reads as no choice, before
     // calling exit_proc(1).
     pub_var.kol_cod = 0;
     form.exit_proc(1);
     break;
   case KeyEvent.VK_ENTER:
   {
     // Enter: validate a typed account code before moving on
     if (form.txt_avarez_cod.getText().trim().length() != 0)
     {
       String cod = "";
       cod = new code_pars().standard(form.txt_avarez_cod.getText().trim());
       String name = new code_pars().cod_to_name(cod);
       // For an unknown code the field is cleared, item_no stays 10 and focus returns here;
       // consume() marks this Enter as handled.
       if (name.trim().length() == 0)
       {
         JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
         event.consume();
         form.txt_avarez_cod.setText("");
         form.item_no = 10;
         form.txt_avarez_cod.requestFocus(true);
       }
       else
       {
         form.txt_avarez_cod.setText(cod);
         form.txt_avarez_cod.setBackground(pub_var.tosi);
         form.txt_darsad_avarez.setBackground(Color.yellow.darker());
         form.item_no = 11;
         form.txt_darsad_avarez.requestFocus(true);
       }
     }
     else
     {
       form.txt_avarez_cod.setBackground(pub_var.tosi);
       form.txt_darsad_avarez.setBackground(Color.yellow.darker());
       form.item_no = 11;
       form.txt_darsad_avarez.requestFocus(true);
     }
     break;
   }
   case KeyEvent.VK_F1:
   {
     // F1: pick the account from the lookup dialog
     JDialog dialog = new def_kala(null, "Parameters", true, true, "", "", 0);
     dialog.setFont(pub_var.times_bold16);

     int x = pub_var.Scr_Size.width - 680;
     dialog.setLocation(x, 70);
     dialog.setVisible(true);
     dialog = null;
     // setVisible blocks until the modal picker closes. A kol_cod of 0 is taken as no choice and
     // leaves the field unchanged. For kol 12, moin 3, taf 0 the code below is built as 12-3-0
     // before standard reformats it.
     if (pub_var.kol_cod != 0)
     {
       String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
       cod = new code_pars().standard(cod);
       form.txt_avarez_cod.setText(cod);
       form.txt_avarez_cod.setBackground(pub_var.tosi);
       form.txt_darsad_avarez.setBackground(Color.yellow.darker());
       form.item_no = 11;
       form.txt_darsad_avarez.requestFocus(true);
     }
     break;
   }
   default:
     break;
   }
 }

}
