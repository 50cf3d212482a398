/*
 * Routes keys pressed in the dar_maliyat_motealeg field of a def_gorohe_kala_upd form. Escape
 * calls exit_proc(1). Enter moves focus and the orange highlight to sar_maliyat_motealeg. F2 calls
 * exit_proc(0) only when test_aghlam() returns true.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_upd_dar_maliyat_motealeg_keyAdapter extends KeyAdapter {
	private final def_gorohe_kala_upd form;

	def_gorohe_kala_upd_dar_maliyat_motealeg_keyAdapter(final def_gorohe_kala_upd def_gorohe_kala_upd) {
		this.form = def_gorohe_kala_upd;
	}

	public void keyPressed(final KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE: {
			this.form.exit_proc(1);
			break;
		}
		case KeyEvent.VK_ENTER: {
			// Sets item_no to 13, matching the number sar_maliyat_motealeg restores in its own F2
			// branch.
			this.form.item_no = 13;
			this.form.dar_maliyat_motealeg.setBackground(Color.white);
			this.form.sar_maliyat_motealeg.setBackground(Color.ORANGE);
			this.form.sar_maliyat_motealeg.requestFocus(true);
			break;
		}
		case KeyEvent.VK_F2: {
			// exit_proc(0) is reached only on a true test_aghlam(); the inner break keeps the
			// message from showing.
			if (this.form.test_aghlam()) {
				this.form.exit_proc(0);
				break;
			}
			// On a false result item_no is reset to 12, this field's number, and the form remains
			// open.
			this.form.item_no = 12;
			JOptionPane.showMessageDialog(null,
					"\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");

			break;
		}
		}
	}

	public void keyTyped(final KeyEvent e) {
	}

	public void keyReleased(final KeyEvent e) {
	}
}
