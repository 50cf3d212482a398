/*
 * Key listener for get_para's combo_chek_no_maz: Enter advances into txt_vared_cod_2_last, Escape
 * zeroes pub_var.kol_cod and exits with 1, and F2 exits with 0.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_combo_chek_no_maz_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_combo_chek_no_maz_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			switch (e.getKeyCode()) {
			// Enter leads from combo_chek_no_maz into the account code fields. 35 marks
			// txt_vared_cod_2_last, which get_para_txt_vared_cod_2_last_keyAdapter validates.
			case KeyEvent.VK_ENTER:
					parent.item_no = 35;
					parent.combo_chek_no_maz.setBackground(pub_var.tosi);
					parent.txt_vared_cod_2_last.setBackground(Color.yellow.darker());
					parent.txt_vared_cod_2_last.requestFocus(true);
				break;
			case KeyEvent.VK_ESCAPE:
				// Only Escape clears kol_cod, so a caller can tell a cancel from an F2 exit by
				// that value.
				pub_var.kol_cod=0;
				parent.exit_proc(1);
				break;
			case KeyEvent.VK_F2:
				parent.exit_proc(0);
				break;
			}

	}

}
