/*
 * Handles keys in the par_cod code field of get_para. F1 copies a code picked in a def_kala
 * chooser. Enter checks typed text with code_pars. An accepted or empty entry moves focus to
 * txt_kala_cod as item 3. Escape calls exit_proc(1) after zeroing pub_var.kol_cod, and F2 calls
 * exit_proc(0).
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_par_cod_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_par_cod_keyAdapter(get_para adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		JDialog hes1;
		int x;
		String cod = "", n;
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			pub_var.kol_cod = 0;
			adaptee.exit_proc(1);
			break;
		case KeyEvent.VK_F2:
			adaptee.exit_proc(0);
			break;
		case KeyEvent.VK_F1:
			// After the dialog is shown, the chosen parts are read from pub_var. If kol_cod is 0,
			// nothing in the field or focus changes.
			hes1 = new def_kala(null, "Parameters", true, true, "", "", 0);
			hes1.setFont(pub_var.times_bold16);
			// The dialog's x is screen width minus 680; with a width of 1280 it opens at x 600, y
			// 70.
			x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			if (pub_var.kol_cod != 0) {
				// Joins kol, moin and taf with dashes, e.g. 3, 8 and 0 give "3-8-0", then
				// standardizes the result.
				cod = Integer.toString(pub_var.kol_cod).trim() + "-" +
				Integer.toString(pub_var.moin_cod).trim() +
				"-" + Integer.toString(pub_var.taf_cod).trim();
				cod = new code_pars().standard(cod);
				adaptee.txt_par_cod.setText(cod);
				adaptee.txt_par_cod.setBackground(pub_var.tosi);
				adaptee.txt_kala_cod.setBackground(Color.yellow.darker());
				adaptee.item_no = 3;
				adaptee.txt_kala_cod.requestFocus(true);
			}
			break;
		case KeyEvent.VK_ENTER:
			// Blank input moves on to txt_kala_cod without a lookup.
			if (adaptee.txt_par_cod.getText().trim().length() != 0) {
				cod = "";
				cod = new code_pars().standard(adaptee.txt_par_cod.getText().
											   trim());
				n = new code_pars().cod_to_name(cod);
				// An unknown code, shown by a blank cod_to_name result, clears the field, consumes
				// the key and keeps focus here as item 2.
				if (n.trim().length() == 0) {
					JOptionPane.showMessageDialog(null,
												  "کد حساب اشتباه میباشد");
					e.consume();
					adaptee.txt_par_cod.setText("");
					adaptee.item_no = 2;
					adaptee.txt_par_cod.requestFocus(true);
					break;
				}
				// The field keeps the standardized code rather than the typed text.
				adaptee.txt_par_cod.setText(cod);
				adaptee.txt_par_cod.setBackground(pub_var.tosi);
				adaptee.txt_kala_cod.setBackground(Color.yellow.darker());
				adaptee.item_no = 3;
				adaptee.txt_kala_cod.requestFocus(true);
				break;
			} else {
				adaptee.txt_par_cod.setBackground(pub_var.tosi);
				adaptee.txt_kala_cod.setBackground(Color.yellow.darker());
				adaptee.item_no = 3;
				adaptee.txt_kala_cod.requestFocus(true);
				break;
			}
		}
	}
}
