/*
 * Handles keys in txt_kol_ha on get_para: Escape and F2 leave through exit_proc with 1 and 0, and
 * keys other than Enter do nothing.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

/**
 * Enter moves from txt_kol_ha (step 20) to txt_prevent_hes (step 21). The typed value is not
 * checked.
 */
class get_para_txt_kol_ha_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_kol_ha_keyAdapter(get_para adaptee) {
		this.adaptee = adaptee;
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
			// Dims this field to tosi and highlights the next one in darker yellow before focus
			// moves.
			adaptee.txt_kol_ha.setBackground(pub_var.tosi);
			adaptee.txt_prevent_hes.setBackground(Color.yellow.darker());
			adaptee.item_no = 21;
			adaptee.txt_prevent_hes.requestFocus(true);
			break;
		}
	}
}
