/*
 * Handles keys on the get_para form's anba check box. Escape zeroes pub_var.kol_cod and calls
 * exit_proc(1), and F2 calls exit_proc(0). Enter moves on: it sets adaptee.item_no to the next
 * field's number, paints this box pub_var.tosi and the next one dark yellow, then requests focus
 * for the next one.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_check_box_anba_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_check_box_anba_keyAdapter(get_para adaptee) {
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
			// A checked anba box skips tolid and goes to sana (item_no 26); an unchecked one goes
			// to tolid (item_no 25).
			if (adaptee.check_box_anba.isSelected()) {
				adaptee.item_no = 26;
				adaptee.check_box_anba.setBackground(pub_var.tosi);
				adaptee.check_box_sana.setBackground(Color.yellow.darker());
				adaptee.check_box_sana.requestFocus(true);
				break;
			} else {
				adaptee.item_no = 25;
				adaptee.check_box_anba.setBackground(pub_var.tosi);
				adaptee.check_box_tolid.setBackground(Color.yellow.darker());
				adaptee.check_box_tolid.requestFocus(true);
				break;
			}
		}
	}
}
