/*
 * Handles keys in dar_sahamdar: Enter steps to sar_sahamdar, F2 calls exit_proc(0) only if
 * test_aghlam holds and otherwise warns, and Escape calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_upd_sahamdar_key extends KeyAdapter {

	private final def_gorohe_kala_upd owner;

	def_gorohe_kala_upd_sahamdar_key(def_gorohe_kala_upd owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode())  {
			case KeyEvent.VK_ENTER:
				// 23 is sar_sahamdar, the last field of this Enter chain; its own handler wraps
				// back to txt_name, item 1.
				owner.item_no = 23;
				owner.dar_sahamdar.setBackground(Color.white);
				owner.sar_sahamdar.setBackground(Color.ORANGE);
				owner.sar_sahamdar.requestFocus(true);
			break;
			case KeyEvent.VK_F2:
				if(owner.test_aghlam()) {
					owner.exit_proc(0);
				} else {
					// 22 restores focus to this field after the warning closes.
					owner.item_no = 22;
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
