/*
 * Handles keys typed in the owner form's bank-code field. Escape and F2 close the form through
 * exit_proc. F1 picks an account from a def_kala dialog, and Enter checks a typed code. Both paths
 * read the account levels from the shared pub_var fields kol_cod, moin_cod and taf_cod. On success
 * they write the standardized code and its name back into the owner's fields, set item_no to 5 and
 * move focus to txt_kala_code. On a bad code, item_no stays 4 and focus stays here.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_bank_code_keyAdapter extends KeyAdapter
{
	private final zemanat_dar_upd owner;

	zemanat_dar_upd_txt_bank_code_keyAdapter(zemanat_dar_upd owner){this.owner=owner;}
public void keyPressed(KeyEvent e)
    {
     String cod="";
     switch(e.getKeyCode())
     {
      // kol_cod is zeroed before closing, so no account level from this form is left in pub_var.
      case KeyEvent.VK_ESCAPE:pub_var.kol_cod=0;
                              owner.exit_proc(1);break;
      case KeyEvent.VK_F1:	    // choose from list
                              JDialog hes1 = new def_kala(null,"Issue Cheque",true,true,"","",0);
		                      hes1.setFont(pub_var.times_bold16);
		                      // The dialog is placed 680 pixels left of the screen's right edge
		                      // and 70 pixels down; on a 1920-pixel-wide screen that is x = 1240.
		                      int x=pub_var.Scr_Size.width-680;
		                      hes1.setLocation(x,70);hes1.setVisible(true);hes1=null;
		                      // kol_cod is read only after setVisible returns; a zero top level
		                      // means nothing was picked, so the fields keep their old values.
		                      if(pub_var.kol_cod!=0)
		                      {   cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
		                    	  cod=owner.cp.standard(cod);
		                    	  // def_kala sets name_hesab to the deepest picked level's name.
		                    	  owner.txt_bank_name.setText(" "+pub_var.name_hesab);
		                    	  owner.txt_bank_code.setText(cod);
		                    	  owner.txt_bank_code.setBackground(pub_var.tosi);
                                  owner.item_no=5; 
                                  owner.txt_kala_code.setBackground(Color.yellow.darker());
                                  owner.txt_kala_code.requestFocus(true);
		                      }
		                      break;
		                      
        case KeyEvent.VK_ENTER:
            			// An empty field does nothing on Enter, so focus stays here.
            			if((owner.txt_bank_code.getText().trim()).length()!=0)
            			{
                                cod=owner.cp.standard(owner.txt_bank_code.getText().trim());
            				String n=owner.cp.cod_to_name(cod);
            				// A blank name from cod_to_name marks an unknown code: the field is
            				// cleared, item_no stays 4 and focus returns here.
            				if(n.trim().equals(""))
            				{
                                  JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                                  e.consume();owner.txt_bank_code.setText("");owner.item_no=4; owner.txt_bank_code.requestFocus(true);
                                  break;
                            }
                           owner.txt_bank_code.setText(cod);
                           // Shows the name of the deepest nonzero level now in pub_var; e.g. kol
                           // 3, moin 7, taf 0 picks moin_nam. If kol_cod is zero, none of the
                           // three lines runs and the name field keeps its old text.
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0) owner.txt_bank_name.setText(" "+pub_var.kol_nam);
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0) owner.txt_bank_name.setText(" "+pub_var.moin_nam);
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0) owner.txt_bank_name.setText(" "+pub_var.taf_nam);
                           owner.txt_bank_code.setBackground(pub_var.tosi);
                           owner.item_no=5; 
                           owner.txt_kala_code.setBackground(Color.yellow.darker());
                           owner.txt_kala_code.requestFocus(true);
                     }
                     break;
       case KeyEvent.VK_F2:
                    // sw is reset before test_aghlam, so an earlier true cannot close the form;
                    // true closes it with exit_proc(0), while false keeps it open with item_no 4.
                    owner.sw=false;
                    owner.test_aghlam();
                    if(owner.sw)
	 		   		  {
	 		   		   owner.exit_proc(0);
			        }
                    else
                     {
	 			         owner.item_no=4;
                           JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
			         }
                     break;
      }
   }
}
