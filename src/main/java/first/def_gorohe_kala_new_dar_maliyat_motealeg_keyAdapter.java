/*
 * Handles key presses in the dar_maliyat_motealeg field of def_gorohe_kala_new. F2 tries to finish
 * the form, Escape calls exit_proc(1), and Enter moves the orange highlight and focus on to
 * sar_maliyat_motealeg.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_maliyat_motealeg_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_dar_maliyat_motealeg_keyAdapter(def_gorohe_kala_new owner) {
		outer = owner;
	}
	public void keyTyped(KeyEvent e){

	}
	public void keyReleased(KeyEvent e){

			
	}
	/**
	 * Keys other than F2, Escape and Enter fall through the switch and are ignored.
	 */
	public void keyPressed(KeyEvent event)
	{
    	switch (event.getKeyCode()){
    	  case KeyEvent.VK_F2:
    		// When test_aghlam() is true, exit_proc(0) ends handling. Otherwise item_no is reset
    		// to 12, this field's position, before the warning.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 12; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// 13 is sar_maliyat_motealeg's position, the value its F2 handler also uses.
	    	outer.item_no = 13;
	    	outer.dar_maliyat_motealeg.setBackground(Color.white);	
	    	outer.sar_maliyat_motealeg.setBackground(Color.ORANGE);
	    	outer.sar_maliyat_motealeg.requestFocus(true);
	    	return;
	    	
    	}
	}
}
