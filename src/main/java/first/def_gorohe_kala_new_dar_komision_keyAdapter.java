/*
 * Handles key presses in the dar_komision field of def_gorohe_kala_new. F2 tries to finish the
 * form, Escape calls exit_proc(1), and Enter passes the orange highlight and focus to
 * sar_komision.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_komision_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_dar_komision_keyAdapter(def_gorohe_kala_new owner) {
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
    		// If test_aghlam() is true, exit_proc(0) ends handling. Otherwise item_no is set to
    		// 16, this field's own position, and the warning is shown.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 16; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// 17 is sar_komision's position. sar_komision's own F2 handler also uses 17.
	    	outer.item_no = 17;
	    	outer.dar_komision.setBackground(Color.white);	
	    	outer.sar_komision.setBackground(Color.ORANGE);
	    	outer.sar_komision.requestFocus(true);
	    	return;
	    	
    	}
	}
}
