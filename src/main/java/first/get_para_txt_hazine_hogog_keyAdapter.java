/*
 * Key listener for get_para's txt_hazine_hogog field, whose accepted code leads on to
 * txt_foroshande. Typed text goes through code_pars: standard gives the stored form, and
 * cod_to_name must return a non-blank name for it to pass. F1 opens def_kala and, if a code was
 * picked, builds it from pub_var.kol_cod, moin_cod and taf_cod. Success marks the field
 * pub_var.tosi, highlights txt_foroshande and sets item_no to 16, the number windowActivated maps
 * to that field.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_hazine_hogog_keyAdapter extends KeyAdapter{
 private final get_para form;

 get_para_txt_hazine_hogog_keyAdapter(get_para form){ this.form = form; }

 public void keyPressed(KeyEvent event)
 {
   switch (event.getKeyCode())
   {
   case KeyEvent.VK_F2:
     form.exit_proc(0);
     break;
   case KeyEvent.VK_ESCAPE:
     // Escape zeroes kol_cod, the value the F1 branch uses for no pick, then calls exit_proc(1).
     pub_var.kol_cod = 0;
     form.exit_proc(1);
     break;
   case KeyEvent.VK_ENTER:
   {
     // Enter: validate a typed account code before moving on
     if (form.txt_hazine_hogog.getText().trim().length() != 0)
     {
       String cod = "";
       cod = new code_pars().standard(form.txt_hazine_hogog.getText().trim());
       String name = new code_pars().cod_to_name(cod);
       // The code is rejected when no name is found: a message is shown, the field is emptied and
       // item_no is set to 15, so focus returns here.
       if (name.trim().length() == 0)
       {
         JOptionPane.showMessageDialog(null, "\u06a9\u062f \u062d\u0633\u0627\u0628 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
         event.consume();
         form.txt_hazine_hogog.setText("");
         form.item_no = 15;
         form.txt_hazine_hogog.requestFocus(true);
       }
       else
       {
         form.txt_hazine_hogog.setText(cod);
         form.txt_hazine_hogog.setBackground(pub_var.tosi);
         form.txt_foroshande.setBackground(Color.yellow.darker());
         form.item_no = 16;
         form.txt_foroshande.requestFocus(true);
       }
     }
     else
     {
       // Empty input skips the lookup and is accepted as empty.
       form.txt_hazine_hogog.setBackground(pub_var.tosi);
       form.txt_foroshande.setBackground(Color.yellow.darker());
       form.item_no = 16;
       form.txt_foroshande.requestFocus(true);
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
     // setVisible on the modal picker returns only after it closes, so the shared codes are ready
     // to read here.
     if (pub_var.kol_cod != 0)
     {
       String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
       cod = new code_pars().standard(cod);
       form.txt_hazine_hogog.setText(cod);
       form.txt_hazine_hogog.setBackground(pub_var.tosi);
       form.txt_foroshande.setBackground(Color.yellow.darker());
       form.item_no = 16;
       form.txt_foroshande.requestFocus(true);
     }
     break;
   }
   default:
     break;
   }
 }
}
