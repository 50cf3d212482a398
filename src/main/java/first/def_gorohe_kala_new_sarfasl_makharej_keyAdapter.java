/*
 * Handles key presses in the sarfasl_makharej field of def_gorohe_kala_new. F1 opens a def_kala
 * dialog seeded from the field's code and copies pub_var's resulting code into the field. A second
 * switch handles F2, Escape and Enter; Enter normalises the text and hands focus to
 * dar_maliyat_motealeg.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sarfasl_makharej_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_sarfasl_makharej_keyAdapter(def_gorohe_kala_new owner) {
		outer = owner;
	}
	public void keyPressed(KeyEvent event)
	{
    	// Only F1 is handled in this switch, and its return keeps it out of the second one.
    	switch (event.getKeyCode()){
    		case KeyEvent.VK_F1:
    		  JDialog hes1;
    	  	  String k = "";
    	  	  String m = "";
    	  	  int x=0;
    	  	  // k and m stay blank for an empty field. Otherwise they come from pub_var.substr on
    	  	  // the standardised code, must parse as integers after trimming, and are blanked when
    	  	  // zero.
    	  	  if (outer.sarfasl_makharej.getText().trim().length() != 0){
      			String cod = outer.cp.standard(outer.sarfasl_makharej.getText());
	          	k = pub_var.substr(cod,1,4);
	      		m = pub_var.substr(cod,6,4);
	      		if (Integer.valueOf(k.trim()).intValue() == 0)
	      			k = "";
	      		if (Integer.valueOf(m.trim()).intValue() == 0)
	      			m = "";
   	    	  }
    	  	  hes1 = new def_kala(null, "Issue Voucher", true,true,k,m,0);
   	    	  hes1.setFont(pub_var.times_bold16);
  
   	    	  // Example with screen width 1600: x is 920 when k is empty, 750 with k only, and 600
   	    	  // when both are filled.
   	    	  x = pub_var.Scr_Size.width - 680;
   	    	  if ((k.length() != 0 ) && (m.length() == 0))
   	    		  x = pub_var.Scr_Size.width - 850;
   	    	  if ((k.length() != 0) && (m.length() != 0))
   		    	  x = pub_var.Scr_Size.width - 1000;
   	   		
   	    	  hes1.setLocation(x,70);
   	    	  hes1.setVisible(true);	    	  
   	    	  hes1 = null;

   	    	  // The result is read from pub_var after setVisible. A kol_cod of 0 keeps the field
   	    	  // as it is, while 3, 10 and 1 become "3-10-1" before cp.standard.
   	    	  if (pub_var.kol_cod != 0 ){
   	    		String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + 
	    		              Integer.toString(pub_var.moin_cod).toString().trim()+ "-" +
	    		              Integer.toString(pub_var.taf_cod).toString().trim();
   	    		String cod="";
	    		cod = outer.cp.standard(code);
	    		outer.sarfasl_makharej.setText(cod);
	    		
   	    	  }	    	    	
    	      return;
    	}

    	switch (event.getKeyCode()){
    	  case KeyEvent.VK_F2:
    		// A failed test_aghlam() resets item_no to 11, this field's position, before the
    		// warning.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 11; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// The text is normalised through standard_check_name and then standard, then item_no
	    	// advances to 12.
	    	String cod = outer.cp.standard_check_name(outer.sarfasl_makharej.getText());
    	    cod = outer.cp.standard(cod);
    	    outer.sarfasl_makharej.setText(cod);
    	    
	    	outer.item_no = 12;
	    	outer.sarfasl_makharej.setBackground(Color.white);	
	    	outer.dar_maliyat_motealeg.setBackground(Color.ORANGE);
	    	outer.dar_maliyat_motealeg.requestFocus(true);
	    	return;
	    	
    	}
	}

}
