/*
 * Handles keys in the sar_maliyat_motealeg field of a def_gorohe_kala_upd form. Enter rewrites the
 * field with its code standardized by cp.standard_check_name and cp.standard, then moves focus and
 * the orange highlight to dar_maliyat_alal. F1 runs a def_kala dialog seeded from the current code
 * and puts the code it leaves in pub_var back into the field. Escape and F2 call exit_proc.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_upd_sar_maliyat_motealeg_keyAdapter extends KeyAdapter {
	private final def_gorohe_kala_upd form;

	def_gorohe_kala_upd_sar_maliyat_motealeg_keyAdapter(final def_gorohe_kala_upd def_gorohe_kala_upd) {
		this.form = def_gorohe_kala_upd;
	}

	public void keyPressed(final KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE: {
			this.form.exit_proc(1);
			break;
		}
		case KeyEvent.VK_ENTER: {
			String cod = this.form.cp.standard_check_name(this.form.sar_maliyat_motealeg.getText());
			cod = this.form.cp.standard(cod);
			this.form.sar_maliyat_motealeg.setText(cod);
			// 14 is dar_maliyat_alal's item number; that field restores the same value in its own
			// F2 branch.
			this.form.item_no = 14;
			this.form.sar_maliyat_motealeg.setBackground(Color.white);
			this.form.dar_maliyat_alal.setBackground(Color.ORANGE);
			this.form.dar_maliyat_alal.requestFocus(true);
			break;
		}
		case KeyEvent.VK_F1: {
			String k = "";
			String m = "";
			// Seeding is skipped for a blank field. Otherwise the standardized text is cut with
			// substr(…,1,4) and substr(…,6,4). Each piece must parse as an integer after trim. A
			// piece equal to zero is dropped to "", so "0000" counts as absent.
			if (this.form.sar_maliyat_motealeg.getText().trim().length() != 0) {
				String cod = this.form.cp.standard(this.form.sar_maliyat_motealeg.getText());
				k = pub_var.substr(cod, 1, 4);
				m = pub_var.substr(cod, 6, 4);
				if (Integer.valueOf(k.trim()) == 0) {
					k = "";
				}
				if (Integer.valueOf(m.trim()) == 0) {
					m = "";
				}
			}
			JDialog hes1 = new def_kala(null, "Issue Voucher", true, true, k, m, 0);
			hes1.setFont(pub_var.times_bold16);
			int x = 0;
			// The left edge moves further from the right screen edge as more of the code is known.
			// On a 1920-wide screen, no k gives 1240, k only gives 1070, and k and m give 920. The
			// y position stays at 70.
			x = pub_var.Scr_Size.width - 680;
			if (k.length() != 0 && m.length() == 0) {
				x = pub_var.Scr_Size.width - 850;
			}
			if (k.length() != 0 && m.length() != 0) {
				x = pub_var.Scr_Size.width - 1000;
			}
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;

			// The dialog has returned by this point. kol_cod 0 leaves the field untouched.
			// Otherwise kol, moin and taf, for example 21, 5 and 300, become "21-5-300" before
			// cp.standard reformats the text.
			if (pub_var.kol_cod != 0) {
				final String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-"
						+ Integer.toString(pub_var.moin_cod).toString().trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString().trim();
				String cod = "";
				cod = this.form.cp.standard(code);
				this.form.sar_maliyat_motealeg.setText(cod);
			}
			break;
		}
		case KeyEvent.VK_F2: {
			if (this.form.test_aghlam()) {
				this.form.exit_proc(0);
				break;
			}
			// When the check fails, item_no goes back to 13, this field's number.
			this.form.item_no = 13;
			JOptionPane.showMessageDialog(null,
					"\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");
			break;
		}
		}
	}
}
