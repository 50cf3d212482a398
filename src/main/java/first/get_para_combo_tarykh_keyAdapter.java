/*
 * Key listener for get_para's combo_tarykh: Enter colours it pub_var.tosi, highlights
 * combo_chek_no and records item_no 33, the index windowActivated maps back to combo_chek_no;
 * Escape zeroes pub_var.kol_cod before exit_proc(1), F2 calls exit_proc(0).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_combo_tarykh_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_combo_tarykh_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				parent.item_no = 33;
				parent.combo_tarykh.setBackground(pub_var.tosi);
				parent.combo_chek_no.setBackground(Color.yellow.darker());
				parent.combo_chek_no.requestFocus(true);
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
