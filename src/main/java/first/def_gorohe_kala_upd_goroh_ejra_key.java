/*
 * Handles keys in the dar_goroh_ejra field of a def_gorohe_kala_upd form. It shares the form's
 * item_no with the window listener, which refocuses whichever field item_no names each time the
 * window is activated. Enter moves on to sar_goroh_ejra, F2 calls exit_proc(0) only when
 * test_aghlam passes, and Escape calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_upd_goroh_ejra_key extends KeyAdapter {

	private final def_gorohe_kala_upd owner;

	def_gorohe_kala_upd_goroh_ejra_key(def_gorohe_kala_upd owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode())  {
			case KeyEvent.VK_ENTER:
				// 19 is sar_goroh_ejra in the window listener's table, so a later window
				// activation keeps focus on the field just entered rather than this one.
				owner.item_no = 19;
				owner.dar_goroh_ejra.setBackground(Color.white);
				owner.sar_goroh_ejra.setBackground(Color.ORANGE);
				owner.sar_goroh_ejra.requestFocus(true);
			break;
			case KeyEvent.VK_F2:
				if(owner.test_aghlam()) {
					owner.exit_proc(0);
				} else {
					// Set before the message is shown so that focus returns to this field (item 18)
					// when this window becomes active again.
					owner.item_no = 18;
					JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
				}
			break;
			case KeyEvent.VK_ESCAPE:
				owner.exit_proc(1);
		    break;
		}
	}
	@Override
	public void keyTyped(KeyEvent e) {
	    super.keyTyped(e);
	}
	@Override
	public void keyReleased(KeyEvent e) {
	    super.keyReleased(e);
	}

}
