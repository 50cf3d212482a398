/*
 * Drives the editor of the grid's hesabno cell. Enter checks the typed code and F1 opens the
 * def_kala picker; both then read the kol, moin and taf codes and names from pub_var, and kol_cod
 * 0 counts as a rejected choice. On success the code and names go into the current row of
 * queryDataSet1 and the three sath labels, the selection moves to column 2 and send_f2 is set, so
 * pop_jdbTable1_keyAdapter turns the next key into Enter and editing starts there. On rejection a
 * message is shown and the selection goes to column 3.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class pop_tf1_keyAdapter extends KeyAdapter {
	private final pop owner;
	private final JTextField tf1;

	pop_tf1_keyAdapter(pop pop1, JTextField field) {
		this.owner = pop1;
		this.tf1 = field;
	}

	public void keyPressed(KeyEvent e) {
		String cod;
		String k;
		String m;
		JDialog hes1;
		int x;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				cod = "";
				cod = this.owner.cod_pars.standard_check_name(this.tf1.getText());
				if (pub_var.kol_cod != 0) {
					String name = pub_var.name_hesab;
					// A code that passes but has no name leaves the row untouched, clears the
					// field and hands focus back to the grid.
					if (name.trim().length() == 0) {
						this.owner.jdbTable1.requestFocus();
						this.tf1.setText("");
						return;
					}

					this.tf1.setText(cod);
					this.owner.queryDataSet1.setString("hesabno", cod);
					// With taf_cod 0 hes_name takes the moin name, otherwise the taf name.
					if (pub_var.taf_cod == 0) {
						this.owner.queryDataSet1.setString("hes_name", pub_var.moin_nam.trim());
					} else {
						this.owner.queryDataSet1.setString("hes_name", pub_var.taf_nam.trim());
					}

					this.owner.queryDataSet1.setString("kol_name", pub_var.kol_nam.trim());
					this.owner.queryDataSet1.setString("moin_name", pub_var.moin_nam.trim());
					this.owner.queryDataSet1.setString("taf_name", pub_var.taf_nam);
					this.owner.sath_kol.setText(" " + pub_var.kol_nam.trim());
					this.owner.sath_moin.setText(" " + pub_var.moin_nam.trim());
					this.owner.sath_taf.setText(" " + pub_var.taf_nam.trim());
					this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 2, true, false);
					this.owner.send_f2 = true;
					e.setKeyCode(KeyEvent.VK_ENTER);
				} else {
					JOptionPane.showMessageDialog(null,
							"\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u06cc\u0646 \u0633\u0631\u0641\u0635\u0644 \u0645\u0645\u0646\u0648\u0639 \u0645\u06cc\u0628\u0627\u0634\u062f");
					this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 3, true, false);
					e.setKeyCode(KeyEvent.VK_ENTER);
				}
				break;
			case KeyEvent.VK_F1:
				// F1: open the account picker, pre-filtered by the typed kol/moin parts
				k = "";
				m = "";
				// An empty field opens the picker unfiltered; otherwise kol is taken from
				// characters 1 to 4 and moin from 6 to 9 of the standardized code, and a part
				// whose value is 0 is blanked so the picker is not narrowed by it.
				if (this.tf1.getText().trim().length() != 0) {
					cod = this.owner.cod_pars.standard(this.tf1.getText());
					k = pub_var.substr(cod, 1, 4);
					m = pub_var.substr(cod, 6, 4);
					if (Integer.valueOf(k.trim()).intValue() == 0) {
						k = "";
					}

					if (Integer.valueOf(m.trim()).intValue() == 0) {
						m = "";
					}
				}

				hes1 = new def_kala(null, "Issue Voucher", true, true, k, m, 0);
				hes1.setFont(pub_var.times_bold16);
				x = 0;
				// The picker sits further left the more filters it gets; on a screen 1366 pixels
				// wide x is 686 with none, 516 with kol only and 366 with both.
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
				if (pub_var.kol_cod != 0) {
					// The picked codes are joined as kol-moin-taf, for example 12-3-0, and then
					// normalized by standard().
					String code = Integer.toString(pub_var.kol_cod).toString().trim()
							+ "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod)
							.toString().trim();
					cod = "";
					cod = this.owner.cod_pars.standard(code);
					this.tf1.setText(cod);
					this.owner.queryDataSet1.setString("hesabno", cod);
					// def_kala sets name_hesab to the deepest picked level's name.
					this.owner.queryDataSet1.setString("hes_name", pub_var.name_hesab.trim());

					this.owner.queryDataSet1.setString("kol_name", pub_var.kol_nam.trim());
					this.owner.queryDataSet1.setString("moin_name", pub_var.moin_nam.trim());
					this.owner.queryDataSet1.setString("taf_name", pub_var.taf_nam.trim());
					this.owner.sath_kol.setText(" " + pub_var.kol_nam.trim());
					this.owner.sath_moin.setText(" " + pub_var.moin_nam.trim());
					this.owner.sath_taf.setText(" " + pub_var.taf_nam.trim());
					this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 2, true, false);
					this.owner.send_f2 = true;
					e.setKeyCode(KeyEvent.VK_ENTER);
				} else {
					JOptionPane.showMessageDialog(null,
							"\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u06cc\u0646 \u0633\u0631\u0641\u0635\u0644 \u0645\u0645\u0646\u0648\u0639 \u0645\u06cc\u0628\u0627\u0634\u062f");
					this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 3, true, false);
					e.setKeyCode(KeyEvent.VK_ENTER);
				}
				break;
			// F5 returns to column 3 and is passed on as Escape.
			case KeyEvent.VK_F5:
				this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 3, false, true);
				e.setKeyCode(KeyEvent.VK_ESCAPE);
		}

	}

	public void keyReleased(KeyEvent e) {
	}
}
