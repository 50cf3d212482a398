/*
 * Handles keys for vsaheb_cod. Enter passes the text through cod_pars.standard_check_name and
 * shows pub_var.name_hesab in vsaheb_nam. It moves on to vtasv_date with san_date_table 3 only if
 * the name is non-blank and the code's first four-character part is not 0; otherwise focus stays
 * on vsaheb_cod with san_date_table 2. F1 opens a def_kala picker seeded from the typed parts and
 * applies the picked codes the same way. Escape clears temp_str and calls exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class bkharid_vsaheb_cod_keyAdapter extends KeyAdapter
{private final bkharid owner;

    bkharid_vsaheb_cod_keyAdapter(bkharid owner)
    {this.owner=owner;}

    public void keyPressed(KeyEvent e)
    {String last;
        switch (e.getKeyCode())
        {case KeyEvent.VK_ENTER:
           last=owner.vsaheb_cod.getText();
           owner.cod = owner.cod_pars.standard_check_name(owner.vsaheb_cod.getText());
           owner.vsaheb_cod.setText(owner.cod);
           owner.vsaheb_nam.setText(" "+pub_var.name_hesab);
           pub_var.temp_str = owner.cod;
           // A blank name restores the text as it was before normalising. It also clears temp_str,
           // so the check just below ends this key press.
           if (pub_var.name_hesab.trim().length() == 0) {
               pub_var.temp_str = "";
               pub_var.name_hesab = "";
               owner.vsaheb_nam.setText(" ");
               owner.san_date_table = 2 ;
               owner.vsaheb_cod.setText(last);
               owner.vsaheb_cod.requestFocus(true);  }
           else {
               owner.san_date_table = 3 ;
               owner.vsaheb_cod.setBackground(Color.white);
               owner.vtasv_date.setBackground(Color.orange);
               owner.vtasv_date.requestFocus(true);}
           if (pub_var.temp_str.trim().length() == 0)
              break;
           // A code whose first four characters trim to 0 is rejected, and both fields are
           // blanked.
           if (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0") == 0){
              pub_var.temp_str = "" ;
              owner.san_date_table = 2 ;
              owner.vsaheb_nam.setText(" ");
              owner.vsaheb_cod.setText(" ");
              owner.vsaheb_cod.requestFocus(true);
              break; }
           owner.san_date_table = 3 ;
           owner.vsaheb_cod.setBackground(Color.white);
           owner.vtasv_date.setBackground(Color.orange);
           owner.vtasv_date.requestFocus(true);
           break;
         case KeyEvent.VK_ESCAPE:
           pub_var.temp_str = "";
           owner.exit_proc(-1);
           break;
         case KeyEvent.VK_F1:
           pub_var.kol_nam = "";
           pub_var.moin_nam = "";
           // x is the picker's left edge. It is 680 pixels in from the right of the screen, 850
           // when a nonzero kol part was typed, and 1000 when a nonzero moin part was typed. On a
           // 1280-pixel screen these give 600, 430 and 280.
           int x = pub_var.Scr_Size.width - 680;
           if (owner.vsaheb_cod.getText().trim().length() >= 1){
              pub_var.temp_str = owner.cod_pars.standard(owner.vsaheb_cod.getText());
              // The kol part is read from positions 1 to 4 of the standardised code and the moin
              // part from positions 6 to 9.
              pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim());
              pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim());
              if (pub_var.kol_cod == 0)
                 pub_var.kol_nam = "";
              else {
                 pub_var.kol_nam = pub_var.substr(pub_var.temp_str,1,4).trim();
                 x = pub_var.Scr_Size.width - 850; }
              if (pub_var.moin_cod == 0)
                 pub_var.moin_nam = "";
              else {
                 pub_var.moin_nam = pub_var.substr(pub_var.temp_str,6,4).trim();
                    x = pub_var.Scr_Size.width - 1000; }
              }
           owner.hes1 = new def_kala((Frame)null,"انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
                 owner.hes1.setFont(pub_var.times_bold16);
                 owner.hes1.setLocation(x,70);
                 owner.hes1.setVisible(true);
                 owner.hes1 = null;
                 // After the picker, a kol_cod of 0 leaves the field unchanged. Otherwise the
                 // codes are joined as kol-moin-taf, so 12, 3 and 45 give 12-3-45, which is then
                 // normalised like typed input.
                 if (pub_var.kol_cod == 0)
                     break;
           owner.cod = (Integer.toString(pub_var.kol_cod).toString().trim())+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
           owner.cod = owner.cod_pars.standard_check_name(owner.cod);
           owner.vsaheb_cod.setText(owner.cod);
           owner.vsaheb_nam.setText(" "+pub_var.name_hesab);
           pub_var.temp_str = owner.cod;
           if (pub_var.temp_str.trim().length() == 0)
              break;
           if (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0") == 0){
              owner.san_date_table = 2 ;
              pub_var.temp_str = "";
              owner.vsaheb_cod.setText(" ");
              owner.vsaheb_cod.requestFocus(true);
              break; }
           owner.san_date_table = 3 ;
           owner.vsaheb_cod.setBackground(Color.white);
           owner.vtasv_date.setBackground(Color.orange);
           owner.vtasv_date.requestFocus(true);
           break;
        }
    }
}
