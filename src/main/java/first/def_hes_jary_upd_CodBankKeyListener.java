/*
 * Handles keys in txt_cod_bank. F2 validates and saves, Escape closes without saving, Enter
 * normalizes the typed code and moves on to txt_adr, and F1 opens the def_kala lookup to pick a
 * code. Enter and F1 both copy pub_var.name_hesab into the hidden txt_nam_bank, which exit_proc
 * later stores as bank_name.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class def_hes_jary_upd_CodBankKeyListener extends KeyAdapter {
  private final def_hes_jary_upd form;

  def_hes_jary_upd_CodBankKeyListener(def_hes_jary_upd form){
   this.form=form;
  }

  public void keyPressed(KeyEvent e){
    switch ( e.getKeyCode() )
    {
      
        case KeyEvent.VK_F2:
            form.sw=false;
        form.test_aghlam();
        if (form.sw){   form.exit_proc(0);}
        else{
         form.item_no=8;
         javax.swing.JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
        }
        break;
      
        case KeyEvent.VK_ESCAPE:
           form.exit_proc(1);
           break;       
        case KeyEvent.VK_ENTER:
        {
          String cod="";
          // The field's text is replaced by whatever standard_check_name returns; the name filled
          // in next comes from pub_var.name_hesab, not from this field.
          cod=form.cp.standard_check_name(form.txt_cod_bank.getText());
          form.txt_cod_bank.setText(cod);
          form.txt_nam_bank.setText(pub_var.name_hesab);
          form.item_no=9;
          form.txt_cod_bank.setBackground(Color.white);
          form.txt_adr.setBackground(Color.yellow.darker());
          form.txt_adr.requestFocus(true);
           break;
        }

         case KeyEvent.VK_F1:
         {
             String k="",m="";
       // With an empty field, k and m stay empty and the lookup opens with no preset. Otherwise a
       // part equal to zero is also cleared, and a non-numeric part makes Integer.valueOf throw
       // NumberFormatException before the lookup opens.
       if (form.txt_cod_bank.getText().trim().length()!=0){
          String cod="";
          cod=form.cp.standard(form.txt_cod_bank.getText());
          k=pub_var.substr(cod,1,4);
          m=pub_var.substr(cod,6,4);
          if(Integer.valueOf(k.trim()).intValue()==0) k="";
          if(Integer.valueOf(m.trim()).intValue()==0) m="";
       }
      JDialog hes1= new def_kala(null, "Issue Voucher",true,true,k,m,0);
      hes1.setSize(new Dimension(560,650));
      hes1.setFont(pub_var.times_bold16);
      int x=0;
      // The lookup is placed further left the more parts are preset: on a screen 1366 wide, x is
      // 766 with none, 566 with only k and 366 with both.
      x=pub_var.Scr_Size.width-600;
      if(k.length()!=0 && m.length()==0) x=pub_var.Scr_Size.width-800;
      if(k.length()!=0 && m.length()!=0) x=pub_var.Scr_Size.width-1000;
      hes1.setLocation(x,80);
      hes1.setVisible(true);
      hes1=null;
      // If pub_var.kol_cod is nonzero after the lookup, the three parts are joined with dashes,
      // for example kol 12, moin 3, taf 45 give "12-3-45", and standard reformats that before it
      // is shown.
      if(pub_var.kol_cod!=0){
       String code=(new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim())
       .append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).
       append("-").append(Integer.toString(pub_var.taf_cod).toString().trim())).toString();
        String cod="";
       cod=form.cp.standard(code);
       form.txt_cod_bank.setText(cod);
       form.txt_nam_bank.setText(pub_var.name_hesab);
    
     }
           break;
         }

    }
     
}
  
  
}
