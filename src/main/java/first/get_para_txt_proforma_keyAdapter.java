/*
 * Handles keys in the proforma code field of get_para. F1 copies a code chosen in a def_kala
 * dialog. Enter checks typed text with code_pars. An accepted or empty entry moves focus to
 * txt_commer as item 28. Escape calls exit_proc(1) after zeroing pub_var.kol_cod, and F2 calls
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

class get_para_txt_proforma_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_proforma_keyAdapter(get_para adaptee) {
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
			// The selection is read back from pub_var. A kol_cod of 0 after the dialog leaves the
			// field and focus as they were.
			hes1 = new def_kala(null, "Parameters", true, true, "", "", 0);
			hes1.setFont(pub_var.times_bold16);
			// With a screen 1440 wide the dialog opens at x 760, 70 pixels from the top.
			x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			if (pub_var.kol_cod != 0) {
				// For kol 9, moin 4 and taf 12 this produces "9-4-12" before code_pars.standard
				// normalizes it.
				cod = Integer.toString(pub_var.kol_cod).trim() + "-" +
				Integer.toString(pub_var.moin_cod).trim() +
				"-" + Integer.toString(pub_var.taf_cod).trim();
				cod = new code_pars().standard(cod);
				adaptee.txt_proforma.setText(cod);
				adaptee.item_no = 28;
				adaptee.txt_proforma.setBackground(pub_var.tosi);
				adaptee.txt_commer.setBackground(Color.yellow.darker());
				adaptee.txt_commer.requestFocus(true);
			}
			break;
		case KeyEvent.VK_ENTER:
			// Only non-blank input is looked up; an empty field passes straight on to txt_commer.
			if (adaptee.txt_proforma.getText().trim().length() != 0) {
				cod = "";
				cod = new code_pars().standard(adaptee.txt_proforma.getText().
											   trim());
				n = new code_pars().cod_to_name(cod);
				// A blank cod_to_name result rejects the code. The key is consumed, the field is
				// emptied and focus returns here as item 27.
				if (n.trim().length() == 0) {
					JOptionPane.showMessageDialog(null,
												  "کد حساب اشتباه میباشد");
					e.consume();
					adaptee.txt_proforma.setText("");
					adaptee.item_no = 27;
					adaptee.txt_proforma.requestFocus(true);
					break;
				}
				// Shows the standardized code in place of the typed text.
				adaptee.txt_proforma.setText(cod);
				adaptee.item_no = 28;
				adaptee.txt_proforma.setBackground(pub_var.tosi);
				adaptee.txt_commer.setBackground(Color.yellow.darker());
				adaptee.txt_commer.requestFocus(true);
				break;
			} else {
				adaptee.item_no = 28;
				adaptee.txt_proforma.setBackground(pub_var.tosi);
				adaptee.txt_commer.setBackground(Color.yellow.darker());
				adaptee.txt_commer.requestFocus(true);
				break;
			}
		}
	}
}
