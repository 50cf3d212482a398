/*
 * Routes keys pressed in the dar_maliyat_alal field of a def_gorohe_kala_upd form. Escape calls
 * exit_proc(1). Enter moves focus and the orange highlight to sar_maliyat_alal. F2 calls
 * exit_proc(0) only when test_aghlam() is true.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_upd_dar_maliyat_alal_keyAdapter extends KeyAdapter {
	private final def_gorohe_kala_upd form;

	def_gorohe_kala_upd_dar_maliyat_alal_keyAdapter(final def_gorohe_kala_upd def_gorohe_kala_upd) {
		this.form = def_gorohe_kala_upd;
	}

	public void keyPressed(final KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE: {
			this.form.exit_proc(1);
			break;
		}
		case KeyEvent.VK_ENTER: {
			// Sets item_no to 15, the same number sar_maliyat_alal's F2 branch gives back to
			// itself.
			this.form.item_no = 15;
			this.form.dar_maliyat_alal.setBackground(Color.white);
			this.form.sar_maliyat_alal.setBackground(Color.ORANGE);
			this.form.sar_maliyat_alal.requestFocus(true);
			break;
		}
		case KeyEvent.VK_F2: {
			// A true result closes the form, and the break skips the message; a false one falls
			// through to the lines below.
			if (this.form.test_aghlam()) {
				this.form.exit_proc(0);
				break;
			}
			// item_no returns to 14, this field's number, so the form still points at
			// dar_maliyat_alal.
			this.form.item_no = 14;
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
