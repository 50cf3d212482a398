/*
 * Handles keys in the dar_sod_sarmaye field. Enter moves the orange highlight and focus to
 * sarfasl_sod_sarmaye, F2 calls exit_proc(0) if test_aghlam() accepts the form, and Escape calls
 * exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_sod_sarmaye_key extends KeyAdapter {

	def_gorohe_kala_new_dar_sod_sarmaye_key(def_gorohe_kala_new def_gorohe_kala_new1) {
		super();
		outer = def_gorohe_kala_new1;
	}

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			// The value 9 is the highest item_no that any of these handlers assigns.
			outer.item_no = 9;
                        outer.dar_sod_sarmaye.setBackground(Color.white);
			outer.sarfasl_sod_sarmaye.setBackground(Color.ORANGE);
			outer.sarfasl_sod_sarmaye.requestFocus(true);
			break;

		case KeyEvent.VK_F2:
			if (outer.test_aghlam()) {
				outer.exit_proc(0);
			} else {
				// The value 8 matches what the sarfasl_sod_amal handler assigns on Enter as it
				// focuses this field.
				outer.item_no = 8;
				JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
			}
			break;

		case KeyEvent.VK_ESCAPE:
			outer.exit_proc(1);
			break;

		}
	}

	public void keyTyped(KeyEvent e) {
		   
	}
	
	public void keyReleased(KeyEvent e) {
			  
	}
	
	private final def_gorohe_kala_new outer;

}
