/*
 * Handles keys in the txt_sandogh_cod account field of a get_para form, entered at item_no 7. F2
 * and Escape exit through owner.exit_proc. F1 copies an account picked in the lookup dialog from
 * pub_var's kol, moin and taf codes. Enter accepts a blank field or a code whose name code_pars
 * finds, and each accepted path ends with focus and the yellow highlight on txt_vaseteh_cod and
 * item_no 8.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class sandogh_cod_key_listener extends KeyAdapter
{
   private final get_para owner;

   sandogh_cod_key_listener(get_para adaptee)
   {
      this.owner = adaptee;
   }

  public void keyPressed(KeyEvent e)
  {
	  switch(e.getKeyCode())
	  {
	    case KeyEvent.VK_F2:
	         owner.exit_proc(0); 
	    	 break;
	    	 
		  case KeyEvent.VK_ESCAPE:  
		      // Clearing kol_cod before exit_proc(1) means any later reader of pub_var sees no
		      // account chosen.
		      pub_var.kol_cod=0;
		      owner.exit_proc(1);
		      break;   

		  case KeyEvent.VK_F1://F1: pick the account from the lookup dialog
        	  JDialog hes1=new def_kala(null,"Parameters", true,true,"","",0);
  			  hes1.setFont(pub_var.times_bold16);
  			  int x= pub_var.Scr_Size.width-680;
  			  hes1.setLocation(x,70);  
  			  hes1.setVisible(true);
  			  hes1=null;
  			  // Only a non-zero kol_cod counts as a pick; otherwise the field, colours and item_no
  			  // are left unchanged.
  			  if (pub_var.kol_cod !=0)
  			  { 
  			  // For example, kol 3, moin 105 and taf 0 become "3-105-0" before code_pars.standard.
  			  String cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-")
  			             .append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
				         .append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
  			  cod=(new code_pars().standard(cod));
  			  owner.txt_sandogh_cod.setText(cod); 
              owner.txt_sandogh_cod.setBackground(pub_var.tosi);	
              owner.txt_vaseteh_cod.setBackground(Color.yellow.darker()); 
              owner.item_no=8;
              owner.txt_vaseteh_cod.requestFocus(true); 
  			     
  			  }
  			  break;
			  
	      case KeyEvent.VK_ENTER:
	      if (owner.txt_sandogh_cod.getText().trim().length()!=0)  //age khali nabashad
	      {   
	         String cod="";	    	 
	         cod=(new code_pars().standard(owner.txt_sandogh_cod.getText().trim()));

	         
	         String n= new code_pars().cod_to_name(cod);
	        
   	         // For an unknown code the message is shown, the Enter press is consumed, the field is
   	         // emptied and item_no is reset to 7 for another try.
   	         if (n.trim().length()==0) 
                {
    	           JOptionPane.showMessageDialog (null,"کد حساب اشتباه میباشد");
       	           e.consume();
                   owner.txt_sandogh_cod.setText("");
                   owner.item_no=7;
                   owner.txt_sandogh_cod.requestFocus( true ); 
                   break; 
                }   
   	     
	         
	         
	         owner.txt_sandogh_cod.setText(cod);
	         owner.txt_sandogh_cod.setBackground(pub_var.tosi);	 
	         owner.txt_vaseteh_cod.setBackground(Color.yellow.darker());
         	 owner.item_no=8;
	         owner.txt_vaseteh_cod.requestFocus( true ); 
	         break; 
	         } 
         else //age khali ast
         { 
          
           // A blank field is allowed, so only the highlight, item_no and focus move on.
           owner.txt_sandogh_cod.setBackground(pub_var.tosi);	 
           owner.txt_vaseteh_cod.setBackground(Color.yellow.darker());
       	   owner.item_no=8;
           owner.txt_vaseteh_cod.requestFocus( true ); 
           break; 
         } //end of else

      } //end of swich

  }

}
