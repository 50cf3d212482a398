/*
 * Handles keys in txt_forosh_no on the get_para form: Escape and F2 both leave through exit_proc,
 * Enter recolours and moves focus, and any other key does nothing.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

/**
 * Enter moves from txt_forosh_no to the check_box_sodor checkbox (step 23). The value is not
 * checked.
 */
class get_para_txt_forosh_no_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_forosh_no_keyAdapter(get_para adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			// Only Escape zeroes the shared kol_cod before exit_proc(1); F2 leaves it as it is.
			pub_var.kol_cod = 0;
			adaptee.exit_proc(1);
			break;
		case KeyEvent.VK_F2:
			adaptee.exit_proc(0);
			break;
		case KeyEvent.VK_ENTER:
			adaptee.txt_forosh_no.setBackground(pub_var.tosi);
			adaptee.check_box_sodor.setBackground(Color.yellow.darker());
			adaptee.item_no = 23;
			adaptee.check_box_sodor.requestFocus(true);
			break;
		}
	}
}
