/*
 * Handles key presses in the sar_maliyat_motealeg field of def_gorohe_kala_new. F1 opens a
 * def_kala dialog from the field's current code and then fills the field from pub_var.kol_cod,
 * moin_cod and taf_cod. Through a second switch, F2 tries to finish, Escape calls exit_proc(1),
 * and Enter normalises the text and passes focus to dar_maliyat_alal.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sar_maliyat_motealeg_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_sar_maliyat_motealeg_keyAdapter(def_gorohe_kala_new owner) {
		outer = owner;
	}
	public void keyPressed(KeyEvent event)
	{
    	// F1 returns after its work, so only other keys reach the second switch.
    	switch (event.getKeyCode()){
    		case KeyEvent.VK_F1:
    		  JDialog hes1;
    	  	  String k = "";
    	  	  String m = "";
    	  	  int x=0;
    	  	  // With text present, k and m come from pub_var.substr(cod,1,4) and (cod,6,4) of the
    	  	  // standardised code. Each must parse as an integer once trimmed, and a zero result
    	  	  // is blanked.
    	  	  if (outer.sar_maliyat_motealeg.getText().trim().length() != 0){
      			String cod = outer.cp.standard(outer.sar_maliyat_motealeg.getText());
	          	k = pub_var.substr(cod,1,4);
	      		m = pub_var.substr(cod,6,4);
	      		if (Integer.valueOf(k.trim()).intValue() == 0)
	      			k = "";
	      		if (Integer.valueOf(m.trim()).intValue() == 0)
	      			m = "";
   	    	  }
    	  	  hes1 = new def_kala(null, "Issue Voucher", true,true,k,m,0);
   	    	  hes1.setFont(pub_var.times_bold16);
  
   	    	  // x depends only on k and m. With a width of 1920 it is 1240 when k is empty (even
   	    	  // if m is set), 1070 with only k, and 920 with both.
   	    	  x = pub_var.Scr_Size.width - 680;
   	    	  if ((k.length() != 0 ) && (m.length() == 0))
   	    		  x = pub_var.Scr_Size.width - 850;
   	    	  if ((k.length() != 0) && (m.length() != 0))
   		    	  x = pub_var.Scr_Size.width - 1000;
   	   		
   	    	  hes1.setLocation(x,70);
   	    	  hes1.setVisible(true);	    	  
   	    	  hes1 = null;

   	    	  // If kol_cod is 0 the field is not changed. Otherwise, for example, 2, 5 and 0 yield
   	    	  // "2-5-0", which is passed through cp.standard.
   	    	  if (pub_var.kol_cod != 0 ){
   	    		String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + 
	    		              Integer.toString(pub_var.moin_cod).toString().trim()+ "-" +
	    		              Integer.toString(pub_var.taf_cod).toString().trim();
   	    		String cod="";
	    		cod = outer.cp.standard(code);
	    		outer.sar_maliyat_motealeg.setText(cod);
	    		
   	    	  }	    	    	
    	      return;
    	}

    	switch (event.getKeyCode()){
    	  case KeyEvent.VK_F2:
    		// On failure item_no is restored to 13, this field's own position.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 13; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// Both normalising calls run before the highlight moves and item_no advances to 14.
	    	String cod = outer.cp.standard_check_name(outer.sar_maliyat_motealeg.getText());
    	    cod = outer.cp.standard(cod);
    	    outer.sar_maliyat_motealeg.setText(cod);
    	    
	    	outer.item_no = 14;
	    	outer.sar_maliyat_motealeg.setBackground(Color.white);	
	    	outer.dar_maliyat_alal.setBackground(Color.ORANGE);
	    	outer.dar_maliyat_alal.requestFocus(true);
	    	return;
	    	
    	}
	}

}
