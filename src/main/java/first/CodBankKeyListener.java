/*
 * Handles keys in the bank code field. Enter runs the text through form.cp.standard_check_name,
 * writes the result back, copies pub_var.name_hesab into the bank name field and moves on to the
 * address field. F1 opens a def_kala lookup seeded from the typed code and copies the chosen code
 * and name back. F2 checks and saves, and Escape closes without saving.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/** key handling for the bank code field */
class CodBankKeyListener extends KeyAdapter
{
        /** adaptee */
        private final def_hes_jary_new form;

        /** Constructor
         * @param form owning dialog
         */
        CodBankKeyListener(def_hes_jary_new form)
        {
                this.form = form;
        }


        public void keyPressed(KeyEvent e) {


                switch (e.getKeyCode ())
                {
                case KeyEvent.VK_ENTER:
                  String cod=form.cp.standard_check_name(form.txt_cod_bank.getText());
                  form.txt_cod_bank.setText(cod);
                  // pub_var.name_hesab is read only after the check call above has run.
                  form.txt_nam_bank.setText(pub_var.name_hesab);


                  form.item_no=9;
                  form.txt_cod_bank.setBackground (Color.white);
                 form.txt_adr.setBackground (Color.yellow.darker());
                form. txt_adr.requestFocus(true);


                break;

                // F1: pick the account from a lookup dialog, starting at the typed code
                case KeyEvent.VK_F1:

                String k="",m="";
                String n="";
                // Only a non-blank field seeds the lookup. k and m are the four-character parts at
                // positions 1 and 6 of the standardized code, and each is blanked when it parses
                // to zero. Both parts must parse as integers here.
                if ( form.txt_cod_bank.getText().trim().length()!=0) {
                  String code=form.cp.standard(form.txt_cod_bank.getText());
                  k=pub_var.substr(code,1,4);
                  m=pub_var.substr(code,6,4);
                  if (Integer.valueOf(k.trim()).intValue()==0) k="";
                  if (Integer.valueOf(m.trim()).intValue()==0) m="";
                }
                JDialog hes1=new def_kala(null,"Issue Voucher",true,true,k,m,0);
               hes1.setFont (pub_var.times_bold16);
               int x=0;


                // Shifts the lookup further left as more parts are given. On a 1280-pixel-wide
                // screen x is 600 with no parts, 430 with only k, and 280 with both.
                x=pub_var.Scr_Size.width-680;
                if (k.length()!=0 && m.length()==0) x=pub_var.Scr_Size.width-850;
                if (k.length()!=0 && m.length()!=0) x=pub_var.Scr_Size.width-1000;



                hes1.setLocation(x,70);
               hes1.setVisible(true);
               hes1=null;
               // A zero kol_cod leaves both fields unchanged. Otherwise the three codes are
               // joined, for example as 12-3-45, and standardized before display.
               if (pub_var.kol_cod!=0) {
                  String code=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
                              Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
                              Integer.toString(pub_var.taf_cod).toString().trim();
                     n="";
                     n=form.cp.standard(code);
                  form.txt_cod_bank.setText(n);
                  form.txt_nam_bank.setText(pub_var.name_hesab);
                }
                break;


                case KeyEvent.VK_F2:
                  form.sw = false;
                 form.test_aghlam();
                  if (form.sw)
                    form.exit_proc(0);
                  else {
                    // Keeps item 8 so focus can return to this field.
                    form.item_no=8;
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
                break;

                case KeyEvent.VK_ESCAPE:
                  form.exit_proc(1);
                break;
     }
        }


}
