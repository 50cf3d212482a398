/*
 * Handles keys on the tolid check box, with the same Escape and F2 exits as the other boxes. Enter
 * always hands focus to the sana box.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_check_box_tolid_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_check_box_tolid_keyAdapter(get_para adaptee) {
		this.adaptee = adaptee;
	}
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
			// Sana is item 26 whether it is reached from here or from a checked anba box, so both
			// routes leave item_no the same.
			adaptee.item_no = 26;
			adaptee.check_box_tolid.setBackground(pub_var.tosi);
			adaptee.check_box_sana.setBackground(Color.yellow.darker());
			adaptee.check_box_sana.requestFocus(true);
			break;
		}
	}
}
