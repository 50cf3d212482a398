/*
 * Handles keys in the owner form's second code field, txt_kala_code, in the same way as the
 * bank-code field. F1 fills it from a def_kala pick, Enter validates a typed code through
 * cp.standard and cp.cod_to_name, and Escape and F2 close the form. A good code writes the code
 * and its name, sets item_no to 6 and sends focus to txt_tarkhis_code. A bad code clears the field
 * and keeps item_no at 5.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_kala_code_keyAdapter extends KeyAdapter
{
	private final zemanat_dar_upd owner;

	zemanat_dar_upd_txt_kala_code_keyAdapter(zemanat_dar_upd owner){this.owner=owner;}
    
public void keyPressed(KeyEvent e)
    {
     String cod="";
     switch(e.getKeyCode())
     {
      // Zeroing kol_cod before exit leaves no account level from this form in pub_var.
      case KeyEvent.VK_ESCAPE:pub_var.kol_cod=0;
                              owner.exit_proc(1);break;
      case KeyEvent.VK_F1:	    // choose from list
                              JDialog hes1 = new def_kala(null,"Issue Cheque",true,true,"","",0);
		                      hes1.setFont(pub_var.times_bold16);
		                      // The dialog goes 680 pixels in from the right screen edge, e.g. x =
		                      // 1240 on a 1920-pixel-wide screen, and 70 pixels from the top.
		                      int x=pub_var.Scr_Size.width-680;
		                      hes1.setLocation(x,70);hes1.setVisible(true);hes1=null;
		                      // The check runs after setVisible returns; a zero kol_cod means no
		                      // pick was made, and nothing is changed.
		                      if(pub_var.kol_cod!=0)
		                      {   cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
		                    	  cod=owner.cp.standard(cod);
		                    	  // def_kala sets name_hesab to the deepest picked level's name.
		                    	  owner.txt_kala_name.setText(" "+pub_var.name_hesab);
		                    	  owner.txt_kala_code.setText(cod);
		                    	  owner.txt_kala_code.setBackground(pub_var.tosi);
                                  owner.item_no=6; 
                                  owner.txt_tarkhis_code.setBackground(Color.yellow.darker());
                                  owner.txt_tarkhis_code.requestFocus(true);
		                      }
		                      break;
		                      
        case KeyEvent.VK_ENTER:
            			// Enter on an empty field is ignored and focus stays put.
            			if((owner.txt_kala_code.getText().trim()).length()!=0)
            			{
                                cod=owner.cp.standard(owner.txt_kala_code.getText().trim());
            				String n=owner.cp.cod_to_name(cod);
            				// An unknown code yields a blank name: the field is cleared, item_no
            				// is reset to 5 and focus returns for another try.
            				if(n.trim().equals(""))
            				{
                                  JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                                  e.consume();owner.txt_kala_code.setText("");owner.item_no=5;owner.txt_kala_code.requestFocus(true);
                                  break;
                            }
                           owner.txt_kala_code.setText(cod);
                           // Only the deepest nonzero level's name is shown; e.g. kol 2, moin 5,
                           // taf 9 shows taf_nam. With kol_cod zero, the name field is left
                           // unchanged.
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0) owner.txt_kala_name.setText(" "+pub_var.kol_nam);
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0) owner.txt_kala_name.setText(" "+pub_var.moin_nam);
                           if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0) owner.txt_kala_name.setText(" "+pub_var.taf_nam);
                           owner.txt_kala_code.setBackground(pub_var.tosi);
                           owner.item_no=6; 
                           owner.txt_tarkhis_code.setBackground(Color.yellow.darker());
                           owner.txt_tarkhis_code.requestFocus(true);
                     }
                     break;
       case KeyEvent.VK_F2:
                    // sw starts false so only test_aghlam's result decides; on true the form
                    // closes with exit_proc(0), otherwise item_no goes back to 5.
                    owner.sw=false;
                    owner.test_aghlam();
                    if(owner.sw)
                    {
                    owner.exit_proc(0);
	 		   	     }
        else{owner.item_no=5;JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");}
                     break;
      }
   }
}
