/*
 * Handles key presses in the dar_maliyat_alal field of def_gorohe_kala_new. F2 tries to finish the
 * form, Escape calls exit_proc(1), and Enter hands the orange highlight and focus to
 * sar_maliyat_alal.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_maliyat_alal_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_dar_maliyat_alal_keyAdapter(def_gorohe_kala_new owner) {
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
    		// If test_aghlam() is true, exit_proc(0) ends handling. Otherwise item_no is set back
    		// to 14, this field's position, and the warning dialog appears.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 14; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// 15 matches the value sar_maliyat_alal's own F2 handler restores.
	    	outer.item_no = 15;
	    	outer.dar_maliyat_alal.setBackground(Color.white);	
	    	outer.sar_maliyat_alal.setBackground(Color.ORANGE);
	    	outer.sar_maliyat_alal.requestFocus(true);
	    	return;
	    	
    	}
	}
}
