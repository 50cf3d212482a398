/*
 * Key listener for get_para's combo_priner: Enter colours it pub_var.tosi, highlights
 * combo_tarkhis and sets item_no to 31 so windowActivated refocuses there; Escape zeroes
 * pub_var.kol_cod and calls exit_proc(1), F2 calls exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_combo_priner_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_combo_priner_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				parent.item_no = 31;
				parent.combo_priner.setBackground(pub_var.tosi);
				parent.combo_tarkhis.setBackground(Color.yellow.darker());
				parent.combo_tarkhis.requestFocus(true);
				break;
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
