/*
 * Key listener on get_para's combo_tarkhis: Enter moves highlight and focus to combo_tarykh, while
 * Escape and F2 leave the form through exit_proc.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_combo_tarkhis_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_combo_tarkhis_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// 32 is the combo_tarykh case in get_para_this_windowAdapter, so reactivating the
				// window returns to the field focused here.
				parent.item_no = 32;
				parent.combo_tarkhis.setBackground(pub_var.tosi);
				parent.combo_tarykh.setBackground(Color.yellow.darker());
				parent.combo_tarykh.requestFocus(true);
				break;
			// Escape zeroes pub_var.kol_cod before exit_proc(1). F2 calls exit_proc(0) and leaves
			// kol_cod as it is.
			case KeyEvent.VK_ESCAPE:
				pub_var.kol_cod=0;
				parent.exit_proc(1);
				break;
			case KeyEvent.VK_F2:
				parent.exit_proc(0);
				break;
			}

	}

}
