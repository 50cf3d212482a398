/*
 * Key listener for get_para's txt_dar_cod field, item 1 of the window listener's focus map and the
 * field that leads to txt_par_cod. Enter checks a typed account code by standardising it with
 * code_pars and asking cod_to_name for its name. F1 takes the code from the def_kala picker
 * through pub_var.kol_cod, moin_cod and taf_cod. Either way, a good code is written back in
 * standard form and item_no moves to 2.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_dar_cod_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_txt_dar_cod_keyAdapter(get_para form){ this.form = form; }

 public void keyPressed(KeyEvent event)
 {
   switch (event.getKeyCode())
   {
   case KeyEvent.VK_F1:
   {
     // F1: pick the account from the lookup dialog
     JDialog dialog = new def_kala(null, "Parameters", true, true, "", "", 0);
     dialog.setFont(pub_var.times_bold16);

     int x = pub_var.Scr_Size.width - 680;
     dialog.setLocation(x, 70);
     dialog.setVisible(true);
     dialog = null;
     // The modal picker has closed by now. A kol_cod of 0, which Escape also sets, is read as no
     // choice.
     if (pub_var.kol_cod != 0)
     {
       String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
       cod = new code_pars().standard(cod);
       form.txt_dar_cod.setText(cod);
       form.txt_dar_cod.setBackground(pub_var.tosi);
       form.txt_par_cod.setBackground(Color.yellow.darker());
       form.item_no = 2;
       form.txt_par_cod.requestFocus(true);
     }
     break;
   }
   case KeyEvent.VK_ESCAPE:
     pub_var.kol_cod = 0;
     form.exit_proc(1);
     break;
   case KeyEvent.VK_ENTER:
   {
     // Enter: validate a typed account code before moving on
     if (form.txt_dar_cod.getText().trim().length() != 0)
     {
       String cod = "";
       cod = new code_pars().standard(form.txt_dar_cod.getText().trim());
       String name = new code_pars().cod_to_name(cod);
       // A blank name rejects the code: the text is cleared and item_no is reset to 1, so
       // reactivation returns focus here.
       if (name.trim().length() == 0)
       {
         JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
         form.txt_dar_cod.setText("");
         form.item_no = 1;
         form.txt_dar_cod.requestFocus(true);
       }
       else
       {
         form.txt_dar_cod.setText(cod);
         form.txt_dar_cod.setBackground(pub_var.tosi);
         form.txt_par_cod.setBackground(Color.yellow.darker());
         form.item_no = 2;
         form.txt_par_cod.requestFocus(true);
       }
     }
     else
     {
       // Leaving the field empty is accepted without a lookup.
       form.txt_dar_cod.setBackground(pub_var.tosi);
       form.txt_par_cod.setBackground(Color.yellow.darker());
       form.item_no = 2;
       form.txt_par_cod.requestFocus(true);
     }
     break;
   }
   case KeyEvent.VK_F2:
     form.exit_proc(0);
     break;
   default:
     break;
   }
 }

}
