/*
 * Handles keys in the aval_dore code field of get_para. F1 opens a def_kala chooser and copies the
 * code it leaves in pub_var into the field. Enter checks typed text through code_pars. A good code
 * or a blank field moves focus to txt_kol_ha as item 20. Escape calls exit_proc(1) after zeroing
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

class get_para_txt_aval_dore_keyAdapter extends KeyAdapter {
	get_para adaptee;

	get_para_txt_aval_dore_keyAdapter(get_para adaptee) {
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
			// The picked code comes back through pub_var.kol_cod, moin_cod and taf_cod. If kol_cod
			// is still 0 afterwards, the field, colours and focus stay as they were.
			hes1 = new def_kala(null, "Parameters", true, true, "", "", 0);
			hes1.setFont(pub_var.times_bold16);
			// Places the dialog 680 pixels left of the screen's right edge and 70 pixels from the
			// top; on a screen 1920 wide, x is 1240.
			x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			if (pub_var.kol_cod != 0) {
				// Joins the three numbers as kol-moin-taf: 12, 3 and 45 give "12-3-45".
				// code_pars.standard then rewrites that into the form's standard layout.
				cod = Integer.toString(pub_var.kol_cod).trim() + "-" +
				Integer.toString(pub_var.moin_cod).trim() + "-" +
				Integer.toString(pub_var.taf_cod).trim();
				cod = new code_pars().standard(cod);
				adaptee.txt_aval_dore.setText(cod);
				adaptee.txt_aval_dore.setBackground(pub_var.tosi);
				adaptee.txt_kol_ha.setBackground(Color.yellow.darker());
				adaptee.item_no = 20;
				adaptee.txt_kol_ha.requestFocus(true);
			}
			break;
		case KeyEvent.VK_ENTER:
			// An empty field is allowed and simply moves on. Typed text must standardize to a code
			// whose cod_to_name result is not blank.
			if (adaptee.txt_aval_dore.getText().trim().length() != 0) {
				cod = "";
				cod = new code_pars().standard(adaptee.txt_aval_dore.getText().
											   trim());
				n = new code_pars().cod_to_name(cod);
				// A blank name marks the code as unknown. The key event is consumed, the field is
				// cleared and focus stays here as item 19 for another try.
				if (n.trim().length() == 0) {
					JOptionPane.showMessageDialog(null,
												  "کد حساب اشتباه میباشد");
					e.consume();
					adaptee.txt_aval_dore.setText("");
					adaptee.item_no = 19;
					adaptee.txt_aval_dore.requestFocus(true);
					break;
				}
				// The standardized code replaces the typed text, so after a good Enter the field
				// shows the normalized form.
				adaptee.txt_aval_dore.setText(cod);
				adaptee.txt_aval_dore.setBackground(pub_var.tosi);
				adaptee.txt_kol_ha.setBackground(Color.yellow.darker());
				adaptee.item_no = 20;
				adaptee.txt_kol_ha.requestFocus(true);
				break;
			} else {
				adaptee.txt_aval_dore.setBackground(pub_var.tosi);
				adaptee.txt_kol_ha.setBackground(Color.yellow.darker());
				adaptee.item_no = 20;
				adaptee.txt_kol_ha.requestFocus(true);
				break;
			}
		}
	}
}
