/*
 * Handles key presses in the sar_maliyat_alal field of def_gorohe_kala_new. F1 opens a def_kala
 * dialog seeded from the field's code and copies the code that pub_var holds afterwards back into
 * the field. A second switch handles F2, Escape and Enter; Enter normalises the text and moves
 * focus to dar_komision.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sar_maliyat_alal_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_sar_maliyat_alal_keyAdapter(def_gorohe_kala_new owner) {
		outer = owner;
	}
	public void keyPressed(KeyEvent event)
	{
    	// Only F1 is handled here and it returns, so all other keys reach the second switch.
    	switch (event.getKeyCode()){
    		case KeyEvent.VK_F1:
    		  JDialog hes1;
    	  	  String k = "";
    	  	  String m = "";
    	  	  int x=0;
    	  	  // An empty field leaves k and m blank. Otherwise both come from pub_var.substr of
    	  	  // the standardised text, must parse as integers after trimming, and are blanked when
    	  	  // zero.
    	  	  if (outer.sar_maliyat_alal.getText().trim().length() != 0){
      			String cod = outer.cp.standard(outer.sar_maliyat_alal.getText());
	          	k = pub_var.substr(cod,1,4);
	      		m = pub_var.substr(cod,6,4);
	      		if (Integer.valueOf(k.trim()).intValue() == 0)
	      			k = "";
	      		if (Integer.valueOf(m.trim()).intValue() == 0)
	      			m = "";
   	    	  }
    	  	  hes1 = new def_kala(null, "Issue Voucher", true,true,k,m,0);
   	    	  hes1.setFont(pub_var.times_bold16);
  
   	    	  // For example, a screen width of 1280 gives x of 600 with k empty, 430 with only k,
   	    	  // and 280 with both k and m.
   	    	  x = pub_var.Scr_Size.width - 680;
   	    	  if ((k.length() != 0 ) && (m.length() == 0))
   	    		  x = pub_var.Scr_Size.width - 850;
   	    	  if ((k.length() != 0) && (m.length() != 0))
   		    	  x = pub_var.Scr_Size.width - 1000;
   	   		
   	    	  hes1.setLocation(x,70);
   	    	  hes1.setVisible(true);	    	  
   	    	  hes1 = null;

   	    	  // pub_var is read after setVisible returns. A kol_cod of 0 keeps the old text, while
   	    	  // 4, 7 and 2 would be joined as "4-7-2" and then standardised.
   	    	  if (pub_var.kol_cod != 0 ){
   	    		String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + 
	    		              Integer.toString(pub_var.moin_cod).toString().trim()+ "-" +
	    		              Integer.toString(pub_var.taf_cod).toString().trim();
   	    		String cod="";
	    		cod = outer.cp.standard(code);
	    		outer.sar_maliyat_alal.setText(cod);
	    		
   	    	  }	    	    	
    	      return;
    	}

    	switch (event.getKeyCode()){
    	  case KeyEvent.VK_F2:
    		// Failing test_aghlam() sets item_no back to 15, this field's position, before the
    		// warning.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 15; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// The text is normalised by standard_check_name and then standard before item_no
	    	// advances to 16.
	    	String cod = outer.cp.standard_check_name(outer.sar_maliyat_alal.getText());
    	    cod = outer.cp.standard(cod);
    	    outer.sar_maliyat_alal.setText(cod);
    	    
	    	outer.item_no = 16;
	    	outer.sar_maliyat_alal.setBackground(Color.white);	
	    	outer.dar_komision.setBackground(Color.ORANGE);
	    	outer.dar_komision.requestFocus(true);
	    	return;
	    	
    	}
	}

}
