/*
 * Handles key presses in the sarfasl_sod_sarmaye field of def_gorohe_kala_new. F1 opens a def_kala
 * dialog using the field's current code and writes the code left in pub_var back into the field. A
 * second switch handles F2, Escape and Enter; Enter normalises the text and moves focus to
 * dar_makharej.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sarfasl_sod_sarmaye_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_sarfasl_sod_sarmaye_keyAdapter(def_gorohe_kala_new owner) {
		outer = owner;
	}
	public void keyPressed(KeyEvent event)
	{
    	// F1 returns when done, so every other key goes on to the second switch.
    	switch (event.getKeyCode()){
    		case KeyEvent.VK_F1:
    		  JDialog hes1;
    	  	  String k = "";
    	  	  String m = "";
    	  	  int x=0;
    	  	  // With non-empty text, k and m are pub_var.substr slices (1,4) and (6,4) of the
    	  	  // standardised code. Each must be an integer once trimmed, and a zero value becomes
    	  	  // empty.
    	  	  if (outer.sarfasl_sod_sarmaye.getText().trim().length() != 0){
      			String cod = outer.cp.standard(outer.sarfasl_sod_sarmaye.getText());
	          	k = pub_var.substr(cod,1,4);
	      		m = pub_var.substr(cod,6,4);
	      		if (Integer.valueOf(k.trim()).intValue() == 0)
	      			k = "";
	      		if (Integer.valueOf(m.trim()).intValue() == 0)
	      			m = "";
   	    	  }
    	  	  hes1 = new def_kala(null, "Issue Voucher", true,true,k,m,0);
   	    	  hes1.setFont(pub_var.times_bold16);
  
   	    	  // With a 1440-wide screen, x is 760 when k is empty, 590 with just k, and 440 with
   	    	  // both k and m.
   	    	  x = pub_var.Scr_Size.width - 680;
   	    	  if ((k.length() != 0 ) && (m.length() == 0))
   	    		  x = pub_var.Scr_Size.width - 850;
   	    	  if ((k.length() != 0) && (m.length() != 0))
   		    	  x = pub_var.Scr_Size.width - 1000;
   	   		
   	    	  hes1.setLocation(x,70);
   	    	  hes1.setVisible(true);	    	  
   	    	  hes1 = null;

   	    	  // kol_cod being 0 leaves the field alone. Otherwise the three codes are dash-joined,
   	    	  // for example 6, 1 and 9 as "6-1-9", then standardised.
   	    	  if (pub_var.kol_cod != 0 ){
   	    		String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + 
	    		              Integer.toString(pub_var.moin_cod).toString().trim()+ "-" +
	    		              Integer.toString(pub_var.taf_cod).toString().trim();
   	    		String cod="";
	    		cod = outer.cp.standard(code);
	    		outer.sarfasl_sod_sarmaye.setText(cod);
	    		
   	    	  }	  
    	      return;
    	}

    	switch (event.getKeyCode()){
    	  case KeyEvent.VK_F2:
    		
    	    // When the check fails, item_no returns to 9, this field's position, and the warning
    	    // is shown.
    	    if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 9; 

    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// The field is normalised with standard_check_name and standard before item_no moves
	    	// on to 10.
	    	String cod = outer.cp.standard_check_name(outer.sarfasl_sod_sarmaye.getText());
    	    cod = outer.cp.standard(cod);
    	    outer.sarfasl_sod_sarmaye.setText(cod);
    	    
	    	outer.item_no = 10;
	    	outer.sarfasl_sod_sarmaye.setBackground(Color.white);	
	    	outer.dar_makharej.setBackground(Color.ORANGE);
	    	outer.dar_makharej.requestFocus(true);
	    	return;
	    	
    	}
	}

}
