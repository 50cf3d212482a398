/*
 * Handles keys in the vvisit_cod code field of a bforosh form. It works like the vsaheb_cod
 * handler, but an accepted code always moves on to vtasv_date (step 4 in owner.san_date_table),
 * and a rejected one stays here at step 3. Enter standardizes the code through owner.cod_pars and
 * shows pub_var.name_hesab beside it. F1 opens a def_kala picker and rebuilds the code from the
 * kol, moin and taf values in pub_var. Escape closes the form through exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class VvisitCodKeyHandler extends KeyAdapter {
  VvisitCodKeyHandler(final bforosh f0)
  {
    owner = f0;
  }

  public void keyPressed(KeyEvent e) {
    switch(e.getKeyCode()){
              case KeyEvent.VK_ENTER :{
                // Enter on an empty field does nothing, so focus does not move on until a code is
                // typed.
                if(owner.vvisit_cod.getText().trim().length()!=0)
                {
                // The raw text is kept so that a code with no name is put back for correction.
                String last=owner.vvisit_cod.getText();
                owner.cod=owner.cod_pars.standard_check_name(owner.vvisit_cod.getText());
  	        owner.vvisit_cod.setText(owner.cod);
                owner.vvisit_nam.setText(" "+pub_var.name_hesab);
                pub_var.temp_str=owner.cod;
                // With no name, shared values are cleared and focus stays at step 3. temp_str is
                // now empty, so the check below is skipped.
                if(pub_var.name_hesab.trim().length()==0)
                {
                    pub_var.temp_str="";
                    pub_var.name_hesab="";
                    owner.san_date_table=3;
                    owner.vvisit_nam.setText(" ");
                    owner.vvisit_cod.setText(last);
                    owner.vvisit_cod.requestFocus(true);
                }
                else
                {
                owner.san_date_table=4;
		owner.vvisit_cod.setBackground(Color.white);
		owner.vtasv_date.setBackground(Color.orange);
                owner.vtasv_date.requestFocus(true);
                }
                // A code whose first group trims to "0" is rejected: both fields are blanked and
                // the step stays at 3. Any other code repeats the move to step 4.
                if(pub_var.temp_str.trim().length()!=0)
                {
                if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0")==0)
                   {
                   pub_var.temp_str="";
                   owner.san_date_table=3;
                   owner.vvisit_nam.setText(" ");
                   owner.vvisit_cod.setText(" ");
                   owner.vvisit_cod.requestFocus(true);
                   }
                 else
                   {
                   owner.san_date_table=4;
                   owner.vvisit_cod.setBackground(Color.white);
                   owner.vtasv_date.setBackground(Color.orange);
                   owner.vtasv_date.requestFocus(true);
                   }
                }
                }
                break;
    			  }
              case KeyEvent.VK_F1 :{
                   int x;
                   pub_var.kol_nam="";
  		           pub_var.moin_nam="";
                   // x starts at width-680, then becomes width-850 for a non-zero kol group and
                   // width-1000 for a non-zero moin group. On a 1440-pixel screen with both groups
                   // set, x = 440.
                   x=pub_var.Scr_Size.width-680;
		           // An empty field leaves pub_var.kol_cod as it was, and that value decides the
		           // branch after the dialog.
		           if(owner.vvisit_cod.getText().trim().length()>=1)
                  {
		           pub_var.temp_str=owner.cod_pars.standard(owner.vvisit_cod.getText());
                   pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim());
	               pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim());
		           if(pub_var.kol_cod==0)pub_var.kol_nam="";
                   else
                    {
                    pub_var.kol_nam=pub_var.substr(pub_var.temp_str, 1, 4).trim();
                    x=pub_var.Scr_Size.width-850;
                    }
                   if(pub_var.moin_cod==0)pub_var.moin_nam="";
                   else
                    {
                    pub_var.moin_nam=pub_var.substr(pub_var.temp_str, 6, 4).trim();
                    x=pub_var.Scr_Size.width-1000;
                    }
 		  }
                  owner.hes1=new def_kala(null,"Issue Voucher",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
                  owner.hes1.setFont(pub_var.times_bold16);
                  owner.hes1.setLocation(x,70);
                  owner.hes1.setVisible(true);
                  owner.hes1=null;
                  // A non-zero kol_cod after the dialog counts as a pick. The groups are joined
                  // with "-" (3, 12 and 7 give "3-12-7"), standardized, and routed as Enter routes
                  // them, but with no empty-name branch.
                  if(pub_var.kol_cod!=0)
                  {
                  owner.cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                  owner.cod=owner.cod_pars.standard_check_name(owner.cod);
                  owner.vvisit_cod.setText(owner.cod);
                  owner.vvisit_nam.setText(" "+pub_var.name_hesab);
                  pub_var.temp_str=owner.cod;
                  if(pub_var.temp_str.trim().length()!=0)
                  {
                   if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0")==0)
                   {
                   owner.san_date_table=3;
                   pub_var.temp_str="";
                   owner.vvisit_cod.setText(" ");
                   owner.vvisit_cod.requestFocus(true);
                    }
                  else
                  {
                  owner.san_date_table=4;
		  owner.vvisit_cod.setBackground(Color.white);
		  owner.vtasv_date.setBackground(Color.orange);
                  owner.vtasv_date.requestFocus(true);
                   }
                 }
                 }
                break;
                }
              case KeyEvent.VK_ESCAPE :{
                   // temp_str is cleared so no code from this field is left in shared state on
                   // exit.
                   pub_var.temp_str="";
	           owner.exit_proc(-1);
              	   break;
               }
             }
  }
  private final bforosh owner;
}
