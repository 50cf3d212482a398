/*
 * Handles keys in the code field. Enter normalises the typed code with cod_pars, shows its
 * looked-up name and moves to txt_nam. F1 opens the def_kala picker, passing the first two parts
 * of the code, and writes the code chosen there back with its name. Escape clears temp_str and
 * calls exit_proc(-1). The values pass through pub_var: temp_str holds the accepted code,
 * name_hesab is read after cod_to_name, and kol_cod, moin_cod and taf_cod are read after the
 * picker closes.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class proforma_txt_saheb_hes_keyAdapter extends KeyAdapter {
   private final proforma owner;

   proforma_txt_saheb_hes_keyAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
         String tmpstr = "";
         // temp_str stays empty unless a non-blank code is accepted below.
         pub_var.temp_str = "";
         if(this.owner.txt_saheb_hes.getText().trim().length() != 0) {
            tmpstr = this.owner.cod_pars.standard(this.owner.txt_saheb_hes.getText().trim());
            // standard runs a second time on its own output before the lookup.
            tmpstr = this.owner.cod_pars.standard(tmpstr);
            this.owner.cod_pars.cod_to_name(tmpstr);
            this.owner.txt_saheb_hes.setText(tmpstr);
            this.owner.txt_saheb_nam.setText(" " + pub_var.name_hesab);
            pub_var.temp_str = tmpstr;
         } else {
            // An empty field clears the name and still moves on to txt_nam.
            this.owner.txt_saheb_nam.setText("");
         }

         this.owner.item_no = 2;
         this.owner.txt_saheb_hes.setBackground(Color.white);
         this.owner.txt_nam.setBackground(Color.orange);
         this.owner.txt_nam.requestFocus(true);
         break;
      case KeyEvent.VK_ESCAPE:
         pub_var.temp_str = "";
         this.owner.exit_proc(-1);
         break;
      case KeyEvent.VK_F1:
         pub_var.kol_nam = "";
         pub_var.moin_nam = "";
         // The picker sits 680 pixels from the right edge. That becomes 850 when kol is non-zero
         // and 1000 when moin is non-zero. On a 1920-wide screen this gives 1240, 1070 or 920.
         int x = pub_var.Scr_Size.width - 680;
         if(this.owner.txt_saheb_hes.getText().trim().length() >= 1) {
            pub_var.temp_str = this.owner.cod_pars.standard(this.owner.txt_saheb_hes.getText());
            // Parts 1-4 and 6-9 of the standardised code are parsed as integers. A part that is
            // not numeric throws NumberFormatException out of this handler.
            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
            pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();
            // A zero part goes to the picker as an empty string, and a non-zero part as its
            // trimmed text.
            if(pub_var.kol_cod == 0) {
               pub_var.kol_nam = "";
            } else {
               pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
               x = pub_var.Scr_Size.width - 850;
            }

            if(pub_var.moin_cod == 0) {
               pub_var.moin_nam = "";
            } else {
               pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
               x = pub_var.Scr_Size.width - 1000;
            }
         }

         JDialog hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
         hes1.setFont(pub_var.times_bold16);
         hes1.setLocation(x, 70);
         hes1.setVisible(true);
         hes1 = null;
         tmpstr = "";
         // The field is rewritten only when pub_var.kol_cod is non-zero once the picker closes.
         // The code is rebuilt as kol-moin-taf, for example 12, 3 and 45 give 12-3-45, and then
         // formatted by standard.
         if(pub_var.kol_cod != 0) {
            tmpstr = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
            tmpstr = this.owner.cod_pars.standard(tmpstr);
            this.owner.cod_pars.cod_to_name(tmpstr);
            this.owner.txt_saheb_hes.setText(tmpstr);
            this.owner.txt_saheb_nam.setText(" " + pub_var.name_hesab);
            pub_var.temp_str = tmpstr;
            if(pub_var.temp_str.trim().length() != 0) {
               // A code whose first part reads 0 is discarded. temp_str is cleared, the field is
               // set to a space and focus stays here. Otherwise only the field's highlight is
               // cleared.
               if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
                  pub_var.temp_str = "";
                  this.owner.txt_saheb_hes.setText(" ");
                  this.owner.txt_saheb_hes.requestFocus(true);
                  return;
               }

               this.owner.txt_saheb_hes.setBackground(Color.white);
            }
         }
      }

   }
}
