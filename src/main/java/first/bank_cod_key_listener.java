/*
 * Handles keys in the bank account code field of a get_para form, one step of an entry sequence
 * tracked by owner.item_no. F2 and Escape leave through owner.exit_proc. F1 fills the field from a
 * lookup dialog through the shared pub_var codes. Enter checks a typed code with code_pars, then
 * moves focus and the yellow highlight to txt_bar_cod and sets item_no to 6.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class bank_cod_key_listener extends KeyAdapter
{
   private final get_para owner;

   bank_cod_key_listener(get_para adaptee)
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
		      // Zeroing kol_cod first leaves the shared selection reading as nothing picked, the
		      // same value the F1 branch treats as no choice.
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
  			  // The dialog returns its pick through pub_var; a kol_cod of 0 means nothing was
  			  // chosen, so the field, colours and item_no are left as they are.
  			  if (pub_var.kol_cod !=0)
  			  { 
  			  // Joins the three parts with dashes, so kol 1, moin 20 and taf 3 give "1-20-3",
  			  // which then passes through code_pars.standard.
  			  String cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-")
  			             .append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
				         .append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
  			  cod=(new code_pars().standard(cod)); 
  			  owner.txt_bank_cod.setText(cod); 
              owner.txt_bank_cod.setBackground(pub_var.tosi);	
              owner.txt_bar_cod.setBackground(Color.yellow.darker()); 
              owner.item_no=6;
              owner.txt_bar_cod.requestFocus(true); 
  			     
  			  }
  			  break;
			  
	      case KeyEvent.VK_ENTER:
	      if (owner.txt_bank_cod.getText().trim().length()!=0)  //age khali nabashad
	      {   
	    	 String cod=""; 
	         cod=(new code_pars().standard(owner.txt_bank_cod.getText().trim()));
	         
	                   
	         String n= new code_pars().cod_to_name(cod);
	        
   	     // An empty name marks an unknown code: the field is cleared and item_no stays 5, so entry
   	     // retries here.
   	     if (n.trim().length()==0) 
             {
	           JOptionPane.showMessageDialog (null,"کد حساب اشتباه میباشد");
       	       e.consume();
               owner.txt_bank_cod.setText("");
               owner.item_no=5;
               owner.txt_bank_cod.requestFocus( true ); 
               break; 
             }   
	         
	         
	         owner.txt_bank_cod.setText(cod); 
	         owner.txt_bank_cod.setBackground(pub_var.tosi);	
	         owner.txt_bar_cod.setBackground(Color.yellow.darker());
         	 owner.item_no=6;
	         owner.txt_bar_cod.requestFocus( true ); 
	         break; 
	         } 
         else //age khali ast
         { 
          
           owner.txt_bank_cod.setBackground(pub_var.tosi);	
           owner.txt_bar_cod.setBackground(Color.yellow.darker());
       	   owner.item_no=6;
           owner.txt_bar_cod.requestFocus( true ); 
           break; 
         } //end of else

      } //end of swich
     
  }

}
