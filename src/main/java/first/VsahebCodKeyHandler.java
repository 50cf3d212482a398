/*
 * Handles keys in the vsaheb_cod code field of a bforosh form and moves the form to its next entry
 * step. Enter standardizes the typed code through owner.cod_pars and shows pub_var.name_hesab
 * beside it. F1 opens a def_kala picker and rebuilds the code from the kol, moin and taf values
 * left in pub_var. Escape closes the form through exit_proc(-1). Each path records the step in
 * owner.san_date_table (2 stays on this field, 3 moves to vvisit_cod, 4 to vtasv_date), and
 * WindowHandler uses that value to restore focus when the window is activated.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class VsahebCodKeyHandler extends KeyAdapter {
  VsahebCodKeyHandler(final bforosh f0)
  {
    owner = f0;
  }

  public void keyPressed(KeyEvent e) {
    switch(e.getKeyCode()){
              case KeyEvent.VK_ENTER :{
                // The raw text is kept so that a code with no name can be put back for correction
                // instead of its standardized form.
                String last=owner.vsaheb_cod.getText();
                owner.cod=owner.cod_pars.standard_check_name(owner.vsaheb_cod.getText());
  	        owner.vsaheb_cod.setText(owner.cod);
                owner.vsaheb_nam.setText(" "+pub_var.name_hesab);
                pub_var.temp_str=owner.cod;
                // An empty name means the code is not accepted: shared temp_str and name_hesab are
                // cleared and the step stays at 2. Because temp_str is now empty, the second check
                // below is skipped.
                if(pub_var.name_hesab.trim().length()==0)
                {
                    pub_var.temp_str="";
                    pub_var.name_hesab="";
                    owner.vsaheb_nam.setText(" ");
                    owner.san_date_table=2;
                    owner.vsaheb_cod.setText(last);
                    owner.vsaheb_cod.requestFocus(true);
                }
                 else if(pub_var.vaseteh.trim().length()!=0)
                {
                // A non-empty pub_var.vaseteh sends focus to vvisit_cod (step 3); otherwise that
                // field is skipped and vtasv_date gets focus (step 4).
                owner.san_date_table=3;
		owner.vsaheb_cod.setBackground(Color.white);
		owner.vvisit_cod.setBackground(Color.orange);
                owner.vvisit_cod.requestFocus(true);
                }
                else
                {
                owner.san_date_table=4;
		owner.vsaheb_cod.setBackground(Color.white);
		owner.vtasv_date.setBackground(Color.orange);
                owner.vtasv_date.requestFocus(true);
                }
                // Second check on the standardized code: if its first group trims to "0", both
                // fields are blanked and focus returns here. Any other code repeats the move
                // chosen above.
                if(pub_var.temp_str.trim().length()!=0)
                {
                if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0")==0)
                   {
                   pub_var.temp_str="";
                   owner.san_date_table=2;
                   owner.vsaheb_nam.setText(" ");
                   owner.vsaheb_cod.setText(" ");
                   owner.vsaheb_cod.requestFocus(true);
                   }
                 else if(pub_var.vaseteh.trim().length()!=0)
                   {
                   owner.san_date_table=3;
                   owner.vsaheb_cod.setBackground(Color.white);
                   owner.vvisit_cod.setBackground(Color.orange);
                   owner.vvisit_cod.requestFocus(true);
                   }
                  else
                   {
                   owner.san_date_table=4;
                   owner.vsaheb_cod.setBackground(Color.white);
                   owner.vtasv_date.setBackground(Color.orange);
                   owner.vtasv_date.requestFocus(true);
                   }
                }
                break;
    			  }
              case KeyEvent.VK_F1 :{
                   int x;
                   pub_var.kol_nam="";
  		           pub_var.moin_nam="";
                   // The dialog starts at width-680 and moves left for each non-zero group found:
                   // width-850 for kol and width-1000 for moin. On a 1280-pixel screen with both
                   // groups set, x = 280.
                   x=pub_var.Scr_Size.width-680;
		           // With an empty field, kol_cod is not set here, so the test after the dialog
		           // sees whatever pub_var already held.
		           if(owner.vsaheb_cod.getText().trim().length()>=1)
                  {
		           pub_var.temp_str=owner.cod_pars.standard(owner.vsaheb_cod.getText());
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
                  owner.hes1=new def_kala(null,"انتخاب حساب",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
                  owner.hes1.setFont(pub_var.times_bold16);
                  owner.hes1.setLocation(x,70);
                  owner.hes1.setVisible(true);
                  owner.hes1=null;
                  // A non-zero kol_cod after the dialog counts as a pick. kol, moin and taf are
                  // joined with "-" (101, 2 and 15 give "101-2-15"), standardized, and routed as
                  // Enter routes them, but with no empty-name branch.
                  if(pub_var.kol_cod!=0)
                  {
                  owner.cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                  owner.cod=owner.cod_pars.standard_check_name(owner.cod);
                  owner.vsaheb_cod.setText(owner.cod);
                  owner.vsaheb_nam.setText(" "+pub_var.name_hesab);
                  pub_var.temp_str=owner.cod;
                  if(pub_var.temp_str.trim().length()!=0)
                  {
                   if(pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0")==0)
                   {
                   owner.san_date_table=2;
                   pub_var.temp_str="";
                   owner.vsaheb_cod.setText(" ");
                   owner.vsaheb_cod.requestFocus(true);
                    }
                  else if(pub_var.vaseteh.trim().length()!=0)
                    {
                    owner.san_date_table=3;
		    owner.vsaheb_cod.setBackground(Color.white);
		    owner.vvisit_cod.setBackground(Color.orange);
                    owner.vvisit_cod.requestFocus(true);
                    }
                  else
                  {
                  owner.san_date_table=4;
		  owner.vsaheb_cod.setBackground(Color.white);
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
