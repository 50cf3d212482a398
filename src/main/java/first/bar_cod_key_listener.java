/*
 * Handles keys in the txt_bar_cod account field of a get_para form, which is reached at item_no 6.
 * Escape and F2 exit through owner.exit_proc. F1 takes an account from the lookup dialog through
 * pub_var's kol, moin and taf codes. Enter validates a typed code by looking up its name, then
 * moves focus and the yellow highlight to txt_sandogh_cod and sets item_no to 7.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class bar_cod_key_listener extends KeyAdapter
{
   private final get_para owner;

   bar_cod_key_listener(get_para adaptee)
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
         pub_var.kol_cod=0;
         owner.exit_proc(1);
         break;
         
       case KeyEvent.VK_ENTER:
         if (owner.txt_bar_cod.getText().trim().length()!=0)  //age khali nabashad
	      {   
	          String cod="";
	         // The trimmed text goes through code_pars.standard first, and that result is both
	         // looked up and written back into the field.
	         cod=(new code_pars().standard(owner.txt_bar_cod.getText().trim()));
	         
	         String n= new code_pars().cod_to_name(cod);
	        
   	     if (n.trim().length()==0) 
             {
	           JOptionPane.showMessageDialog (null,"کد حساب اشتباه میباشد");
       	       // Consuming the Enter press keeps the field's default handling from also acting on
       	       // it once the field is cleared; item_no stays 6 for another try.
       	       e.consume();
               owner.txt_bar_cod.setText("");
               owner.item_no=6;
               owner.txt_bar_cod.requestFocus( true ); 
               break; 
             }   
   	         
	         owner.txt_bar_cod.setText(cod);
	         owner.txt_bar_cod.setBackground(pub_var.tosi);	 
	         owner.txt_sandogh_cod.setBackground(Color.yellow.darker());
         	 owner.item_no=7;
	         owner.txt_sandogh_cod.requestFocus( true ); 
	         break; 
	         } 
         else //age khali ast
         { 
           // A blank field skips the name lookup and is accepted as it is.
           owner.txt_bar_cod.setBackground(pub_var.tosi);	 
           owner.txt_sandogh_cod.setBackground(Color.yellow.darker());
       	   owner.item_no=7;
           owner.txt_sandogh_cod.requestFocus( true ); 
           break; 
         } //end of else
        
         
         case KeyEvent.VK_F1://F1: pick the account from the lookup dialog
         	  JDialog hes1=new def_kala(null,"Parameters", true,true,"","",0);
  			  hes1.setFont(pub_var.times_bold16);
  			  // Places the dialog 680 pixels in from the screen's right edge, so a screen 1366
  			  // pixels wide gives x 686.
  			  int x= pub_var.Scr_Size.width-680;
  			  hes1.setLocation(x,70);  
  			  hes1.setVisible(true);
  			  hes1=null;
  			  if (pub_var.kol_cod !=0)
  			  { 
	  			  String cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-")
	  			             .append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
					         .append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
	              cod=(new code_pars().standard(cod));
	              
	  			  owner.txt_bar_cod.setText(cod);
	  			  owner.txt_bar_cod.setBackground(pub_var.tosi);
	              owner.txt_sandogh_cod.setBackground(Color.yellow.darker()); 
	              owner.item_no=7;
	              owner.txt_sandogh_cod.requestFocus(true); 
  			     
  			  }
  			  break;
     } //end of swich

  }

}
