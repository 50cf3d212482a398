package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_para_txt_show_ine_kolha_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_txt_show_ine_kolha_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

			// Enter moves to combo_priner and sets item_no to 30, the number get_para_this_windowAdapter uses to
			// restore focus on reactivation.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				parent.item_no = 30;
				parent.txt_show_ine_kolha.setBackground(pub_var.tosi);
				parent.combo_priner.setBackground(Color.yellow.darker());
				parent.combo_priner.requestFocus(true);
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
