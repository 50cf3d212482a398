/*
 * Key listener for the owner's sarfasl_sod_mosharekat code field. Enter runs the text through
 * cp.standard_check_name and then cp.standard, writes it back, sets item_no to 6, and passes focus
 * and the orange highlight to dar_sod_amal. F1 opens a def_kala dialog seeded from the first two
 * parts of the current code, then copies the code left in pub_var into the field. Escape calls
 * exit_proc(1). F2 calls exit_proc(0) only if test_aghlam() returns true, and otherwise sets
 * item_no to 6 and shows a message dialog.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class def_gorohe_kala_upd_sarfasl_sod_mosharekat_keys extends KeyAdapter {
  private final def_gorohe_kala_upd owner;

    def_gorohe_kala_upd_sarfasl_sod_mosharekat_keys(def_gorohe_kala_upd owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
    switch ( e.getKeyCode() )
     {
   case KeyEvent.VK_ENTER:
     String cod     = "" ;
     cod = owner.cp.standard_check_name(owner.sarfasl_sod_mosharekat.getText()) ;
     cod = owner.cp.standard(cod) ;
     owner.sarfasl_sod_mosharekat.setText(cod) ;

     owner.item_no = 6 ;

     owner.sarfasl_sod_mosharekat.setBackground(java.awt.Color.white) ;
     owner.dar_sod_amal.setBackground(java.awt.Color.ORANGE) ;
     owner.dar_sod_amal.requestFocus(true) ;
     break ;

 case KeyEvent.VK_ESCAPE:
     owner.exit_proc(1) ;     
     break ;

 case KeyEvent.VK_F1:
     // open the account lookup, starting from the parts of the code already entered
     String k = ""  ;
     String m = "" ;

     java.awt.Frame frame = null ;
     if ((owner.sarfasl_sod_mosharekat.getText().trim().length() != 0))
       {
         String cod1 = owner.cp.standard(owner.sarfasl_sod_mosharekat.getText()) ;
         k = pub_var.substr(cod1,1,4) ;
         m = pub_var.substr(cod1,6,4) ;

         // Integer.valueOf throws NumberFormatException unless the trimmed part is an integer, and
         // a part equal to zero is passed to the dialog as empty.
         if (Integer.valueOf(k.trim()).intValue() == 0) k = "" ;
         if (Integer.valueOf(m.trim()).intValue() == 0) m = "" ;
       }

     JDialog hes1 = new def_kala(frame,"Issue Voucher",true,true,k,m,0) ;

     hes1.setFont(pub_var.times_bold16) ;
     int x=0 ;
     // The x offset depends on how much of the code is known. With a screen width of 1920, no
     // parts give 1240, k alone gives 1070, and both parts give 920.
     x = pub_var.Scr_Size.width - 680 ;
     if((k.length() != 0) && (m.length() ==0))
       x = pub_var.Scr_Size.width - 850 ;
     if((k.length() != 0) && (m.length() !=0))
       x = pub_var.Scr_Size.width - 1000 ;
     hes1.setLocation(x,70);
     hes1.setVisible(true) ;
     hes1 = null ;

     // Read after setVisible returns. For example, kol_cod 12, moin_cod 3 and taf_cod 45 build
     // "12-3-45" before cp.standard, while a kol_cod of 0 leaves the field unchanged.
     if (pub_var.kol_cod !=0)
      {
          String code = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim())
                  .append("-").append(Integer.toString(pub_var.moin_cod).toString().trim())
                  .append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString() ;

          String cod1 = "" ;
          cod1 =owner.cp.standard(code) ;
          owner.sarfasl_sod_mosharekat.setText(cod1) ;
      }
     break ;

 case KeyEvent.VK_F2:
     if (owner.test_aghlam())
       {
         owner.exit_proc(0) ;   
         break ; 
       }

     owner.item_no = 6 ;
     javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");     
     break ;
      }
    }
}
