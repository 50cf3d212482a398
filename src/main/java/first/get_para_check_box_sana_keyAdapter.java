/*
 * Key listener on get_para's sana checkbox: Escape zeroes pub_var.kol_cod and exits with 1, F2
 * exits with 0, and Enter advances the field chain.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

/**
 * Enter on check_box_sana moves to the txt_proforma code field, step 27. The checkbox state is not
 * read.
 */
class get_para_check_box_sana_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_check_box_sana_keyAdapter(get_para adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * Typing and releases are ignored, so only key presses act.
	 */
	public void keyTyped(KeyEvent e) {
	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			pub_var.kol_cod = 0;
			adaptee.exit_proc(1);
			break;
		case KeyEvent.VK_F2:
			adaptee.exit_proc(0);
			break;
		case KeyEvent.VK_ENTER:
			adaptee.check_box_sana.setBackground(pub_var.tosi);
			// 27 is the txt_proforma case in get_para_this_windowAdapter, so reactivating the
			// window returns here.
			adaptee.item_no = 27;
			adaptee.txt_proforma.setBackground(Color.yellow.darker());
			adaptee.txt_proforma.requestFocus(true);
			break;
		}
	}
}
