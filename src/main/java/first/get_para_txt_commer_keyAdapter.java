/*
 * Handles keys in the commer code field of get_para. F1 fills the field from a def_kala chooser
 * through pub_var. Enter checks typed text with code_pars. An accepted code or an empty field
 * moves focus to txt_show_ine_kolha as item 29. Escape calls exit_proc(1) after zeroing
 * pub_var.kol_cod, and F2 calls exit_proc(0).
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_commer_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_commer_keyAdapter(get_para adaptee) {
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
			// The chooser's answer is read back from pub_var. A kol_cod of 0 after the dialog
			// leaves the field untouched.
			hes1 = new def_kala(null, "Parameters", true, true, "", "", 0);
			hes1.setFont(pub_var.times_bold16);
			// The x position follows the screen width: on a screen 1366 wide the dialog sits at x
			// 686, y 70.
			x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			if (pub_var.kol_cod != 0) {
				// Builds "kol-moin-taf" text, for example 7, 1 and 300 give "7-1-300", then
				// normalizes it through code_pars.standard.
				cod = Integer.toString(pub_var.kol_cod).trim() + "-" +
				Integer.toString(pub_var.moin_cod).trim() +
				"-" + Integer.toString(pub_var.taf_cod).trim();
				cod = new code_pars().standard(cod);
				adaptee.txt_commer.setText(cod);
				// A picked code sets item_no to 29 and focuses txt_show_ine_kolha, as the
				// Enter path does.
				adaptee.item_no = 29;
				adaptee.txt_commer.setBackground(pub_var.tosi);
				adaptee.txt_show_ine_kolha.setBackground(Color.yellow.darker());
				adaptee.txt_show_ine_kolha.requestFocus(true);
			}
			break;
		case KeyEvent.VK_ENTER:
			// Blank input is accepted without a lookup. Anything else is standardized and then
			// checked by cod_to_name.
			if (adaptee.txt_commer.getText().trim().length() != 0) {
				cod = "";
				cod = new code_pars().standard(adaptee.txt_commer.getText().
											   trim());
				n = new code_pars().cod_to_name(cod);
				// cod_to_name returning only spaces or nothing means the code is unknown. The
				// event is consumed, the text is wiped and focus returns here as item 28.
				if (n.trim().length() == 0) {
					JOptionPane.showMessageDialog(null,
												  "کد حساب اشتباه میباشد");
					e.consume();
					adaptee.txt_commer.setText("");
					adaptee.item_no = 28;
					adaptee.txt_commer.requestFocus(true);
					break;
				}
				// Writes back the standardized form, not the raw typed text.
				adaptee.txt_commer.setText(cod);
				adaptee.item_no = 29;
				adaptee.txt_commer.setBackground(pub_var.tosi);
				adaptee.txt_show_ine_kolha.setBackground(Color.yellow.
					darker());
				adaptee.txt_show_ine_kolha.requestFocus(true);
				break;
			} else {
				adaptee.item_no = 29;
				adaptee.txt_commer.setBackground(pub_var.tosi);
				adaptee.txt_show_ine_kolha.setBackground(Color.yellow.darker());
				adaptee.txt_show_ine_kolha.requestFocus(true);
				break;
			}
		}
	}
}
