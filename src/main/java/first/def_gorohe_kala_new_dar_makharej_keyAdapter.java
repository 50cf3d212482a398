/*
 * Handles key presses in the dar_makharej field of def_gorohe_kala_new. F2 tries to finish the
 * form, Escape calls exit_proc(1), and Enter moves the orange highlight and focus on to
 * sarfasl_makharej.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_makharej_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_dar_makharej_keyAdapter(def_gorohe_kala_new owner) {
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
    		// When test_aghlam() is true, exit_proc(0) ends handling. Otherwise item_no goes back
    		// to 10, this field's position, before the warning.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 10; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// 11 is sarfasl_makharej's position, the same value its F2 handler uses.
	    	outer.item_no = 11;
	    	outer.dar_makharej.setBackground(Color.white);	
	    	outer.sarfasl_makharej.setBackground(Color.ORANGE);
	    	outer.sarfasl_makharej.requestFocus(true);
	    	return;
	    	
    	}
	}
}
