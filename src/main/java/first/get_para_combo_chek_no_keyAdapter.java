/*
 * Key listener for get_para's combo_chek_no: Enter passes highlight and focus to
 * combo_chek_no_maz, Escape zeroes pub_var.kol_cod and exits with 1, and F2 exits with 0.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_combo_chek_no_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_combo_chek_no_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			switch (e.getKeyCode()) {
			// item_no must match the field receiving focus. 34 is combo_chek_no_maz in
			// get_para_this_windowAdapter, so change both together.
			case KeyEvent.VK_ENTER:
				parent.item_no = 34;
				// The field being left returns to pub_var.tosi before the next is highlighted, so
				// only one field shows darker yellow.
				parent.combo_chek_no.setBackground(pub_var.tosi);
				parent.combo_chek_no_maz.setBackground(Color.yellow.darker());
				parent.combo_chek_no_maz.requestFocus(true);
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
