/*
 * Handles keys in the sarfasl_sod_sarmaye field of a def_gorohe_kala_upd form. Enter reformats the
 * code through cp.standard_check_name and cp.standard and hands focus to dar_makharej. F1 opens a
 * def_kala dialog seeded from the existing code and writes back any code set in pub_var. Escape
 * calls exit_proc(1). F2 closes the form through exit_proc(0) only when test_aghlam() is true.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_upd_sarfasl_sod_sarmaye_keyAdapter extends KeyAdapter {
	private final def_gorohe_kala_upd form;

	def_gorohe_kala_upd_sarfasl_sod_sarmaye_keyAdapter(final def_gorohe_kala_upd def_gorohe_kala_upd) {
		this.form = def_gorohe_kala_upd;
	}

	public void keyPressed(final KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE: {
			this.form.exit_proc(1);
			break;
		}
		case KeyEvent.VK_ENTER: {
			String cod = this.form.cp.standard_check_name(this.form.sarfasl_sod_sarmaye.getText());
			cod = this.form.cp.standard(cod);
			this.form.sarfasl_sod_sarmaye.setText(cod);
			// 10 is dar_makharej's item number; its own F2 branch resets item_no to the same
			// value.
			this.form.item_no = 10;
			this.form.sarfasl_sod_sarmaye.setBackground(Color.white);
			this.form.dar_makharej.setBackground(Color.ORANGE);
			this.form.dar_makharej.requestFocus(true);
			break;
		}
		case KeyEvent.VK_F1: {
			String k = "";
			String m = "";
			// Only a non-blank field seeds the dialog. The two substr slices, at (1,4) and (6,4),
			// of the standardized code are parsed after trim and must be numeric. Zero values,
			// such as "0000", are replaced by "".
			if (this.form.sarfasl_sod_sarmaye.getText().trim().length() != 0) {
				String cod = this.form.cp.standard(this.form.sarfasl_sod_sarmaye.getText());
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
			// The offset from the right screen edge is 680 by default, 850 with only k, and 1000
			// with both k and m. For a 1366-wide screen that gives 686, 516 and 366.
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

			// The dialog has closed before this line runs. A non-zero kol_cod joins kol, moin and
			// taf with hyphens, so 3, 1 and 0 give "3-1-0", which cp.standard reformats into the
			// field.
			if (pub_var.kol_cod != 0) {
				final String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-"
						+ Integer.toString(pub_var.moin_cod).toString().trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString().trim();
				String cod = "";
				cod = this.form.cp.standard(code);
				this.form.sarfasl_sod_sarmaye.setText(cod);
			}
			break;
		}
		case KeyEvent.VK_F2: {
			if (this.form.test_aghlam()) {
				this.form.exit_proc(0);
				break;
			}
			// A failed check leaves item_no at 9, this field's number, and keeps the form open.
			this.form.item_no = 9;
			JOptionPane.showMessageDialog(null,
					"\u062a\u0645\u0627\u0645\u06cc \u0627\u0642\u0644\u0627\u0645 \u067e\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u0646\u062f");

			break;
		}
		}
	}
}
