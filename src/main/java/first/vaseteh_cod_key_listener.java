/*
 * Handles keys in the txt_vaseteh_cod account field of a get_para form, entered at item_no 8, the
 * code field before the combo_noe selector. F2 and Escape exit through owner.exit_proc. F1 fills
 * the field from the lookup dialog's pub_var kol, moin and taf codes, and Enter checks a typed
 * code with code_pars. Every outcome of Enter ends with focus and the yellow highlight on
 * combo_noe and item_no 9.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class vaseteh_cod_key_listener extends KeyAdapter
{
   private final get_para owner;


   vaseteh_cod_key_listener(get_para adaptee)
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
		      // Escape zeroes kol_cod so the shared selection reads as empty once the form exits.
		      pub_var.kol_cod=0;
		      owner.exit_proc(1);
		      break;   

          case KeyEvent.VK_F1://F1: pick the account from the lookup dialog
        	  // The dialog is positioned before setVisible is called, and its result is read from
        	  // pub_var only after setVisible returns.
        	  JDialog hes1=new def_kala(null,"Parameters", true,true,"","",0);
  			  hes1.setFont(pub_var.times_bold16);
  			  int x= pub_var.Scr_Size.width-680;
  			  hes1.setLocation(x,70);  
  			  hes1.setVisible(true);
  			  hes1=null;
  			  if (pub_var.kol_cod !=0)
  			  { 
  			  // Builds "kol-moin-taf", so 2, 10 and 45 give "2-10-45", and passes it through
  			  // code_pars.standard.
  			  String cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-")
  			             .append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
				         .append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
  			  cod=(new code_pars().standard(cod));
  			  owner.txt_vaseteh_cod.setText(cod); 
              owner.txt_vaseteh_cod.setBackground(pub_var.tosi);	
              owner.combo_noe.setBackground(Color.yellow.darker()); 
              owner.item_no=9;
              owner.combo_noe.requestFocus(true); 

  			     
  			  }
  			  break;
			  
	      case KeyEvent.VK_ENTER:
	      if (owner.txt_vaseteh_cod.getText().trim().length()!=0)  //age khali nabashad
	      {
	    	  String cod="";
	    	  cod=(new code_pars().standard(owner.txt_vaseteh_cod.getText().trim()));

	    	         
	         String n= new code_pars().cod_to_name(cod);
	        
   	     // Here an unknown code is cleared but not retried: focus still moves on to combo_noe and
   	     // the field is left empty.
   	     if (n.trim().length()==0) 
             {
	           JOptionPane.showMessageDialog (null,"کد حساب اشتباه میباشد");
	      	   e.consume();
	           owner.txt_vaseteh_cod.setText("");
	           owner.txt_vaseteh_cod.setBackground(pub_var.tosi);	 
		       owner.combo_noe.setBackground(Color.yellow.darker());
	      	   owner.item_no=9;
	           owner.combo_noe.requestFocus( true ); 
	           break; 
             }   
   	        
         
	         owner.txt_vaseteh_cod.setText(cod);
	         owner.txt_vaseteh_cod.setBackground(pub_var.tosi);	 
		     owner.combo_noe.setBackground(Color.yellow.darker());
         	 owner.item_no=9;
	         owner.combo_noe.requestFocus( true ); 
	         break; 
	      } 
          else //age khali ast
          { 
           // A blank field is accepted without a name lookup.
           owner.txt_vaseteh_cod.setBackground(pub_var.tosi);	
		   owner.combo_noe.setBackground(Color.yellow.darker());
       	   owner.item_no=9;
           owner.combo_noe.requestFocus( true ); 
           break; 
          } //end of else

      } //end of swich

  }

}
