/*
 * Handles key presses in the txt_name field of def_gorohe_kala_new. F2 tries to finish the form,
 * Escape calls exit_proc(1), and Enter moves the orange highlight and focus on to dar_khadamat.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_txt_name_keyAdapter extends KeyAdapter{
	private final def_gorohe_kala_new outer;
	
	def_gorohe_kala_new_txt_name_keyAdapter(def_gorohe_kala_new owner) {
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
    		// If test_aghlam() is true, exit_proc(0) ends handling. Otherwise item_no is set to 1,
    		// this field's position, before the warning.
    		if (outer.test_aghlam()){
    		  outer.exit_proc(0);
    		  return;
    		}
    		else
			  outer.item_no = 1; 
    		JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");

    	    return;
    	    
	      case KeyEvent.VK_ESCAPE:
   	        outer.exit_proc(1);
   	      return;

	      case KeyEvent.VK_ENTER:
	    	// Unlike the code fields, the name text is passed on without any cp normalisation.
	    	outer.item_no = 2;
	    	outer.txt_name.setBackground(Color.white);	
	    	outer.dar_khadamat.setBackground(Color.ORANGE);
	    	outer.dar_khadamat.requestFocus(true);
	    	return;
	    	
    	}
	}
}
