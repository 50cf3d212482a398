/*
 * Handles keys in get_para's txt_vared_cod_x_last field. Enter accepts an empty field, or a code
 * whose standard form code_pars.cod_to_name can name, and F1 fills the field from the def_kala
 * picker. Escape clears pub_var.kol_cod and calls exit_proc(1), while F2 calls exit_proc(0). Focus
 * and item_no move forward only on acceptance or a picked account, and a rejected code keeps focus
 * on this field.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Same rules as get_para_txt_vared_cod_2_last_keyAdapter, applied to txt_vared_cod_x_last (field 36). Success moves on to
 * txt_vared_cod_y_last as field 37.
 */
class get_para_txt_vared_cod_x_last_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_txt_vared_cod_x_last_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			String cod = "";
			if (parent.txt_vared_cod_x_last.getText().trim().length() != 0) {
				cod = (new code_pars()).standard(parent.txt_vared_cod_x_last.getText()
						.trim());
				String n = (new code_pars()).cod_to_name(cod);
				// A blank name rejects the code: a message is shown, the Enter is consumed, the
				// text is cleared and item_no stays 36. The break skips the move forward.
				if ("".equals(n.trim())) {
					JOptionPane.showMessageDialog(null,
							"کد حساب اشتباه میباشد");
					e.consume();
					parent.txt_vared_cod_x_last.setText("");
					parent.item_no = 36;
					parent.txt_vared_cod_x_last.requestFocus(true);
					break;
				}

				// Only the standardised code is stored, so a later read of the field sees the
				// normal form and not what was typed.
				parent.item_no = 37;
				parent.txt_vared_cod_x_last.setText(cod);
				parent.txt_vared_cod_x_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_y_last.setBackground(Color.yellow.darker());
				parent.txt_vared_cod_y_last.requestFocus(true);
				break;
			} else {

				// cod is still "" here, so a field of spaces becomes empty while focus moves on.
				parent.item_no = 37;
				parent.txt_vared_cod_x_last.setText(cod);
				parent.txt_vared_cod_x_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_y_last.setBackground(Color.yellow.darker());
				parent.txt_vared_cod_y_last.requestFocus(true);

			}
			break;
		case KeyEvent.VK_F1:
			/*
			 * F1 ===== choose hesab
			 */
			JDialog hes1 = new def_kala(null, "Parameters", true, true,
					"", "", 0);
			hes1.setFont(pub_var.times_bold16);
			int x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			// Nothing is done when the picker leaves kol_cod at 0. Otherwise kol 3, moin 0 and taf
			// 7 give "3-0-7", which is passed through standard.
			if (pub_var.kol_cod != 0) {
				cod = Integer.toString(pub_var.kol_cod).toString().trim()
						+ "-"
						+ Integer.toString(pub_var.moin_cod).toString()
								.trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString()
								.trim();
				cod = (new code_pars()).standard(cod);
				parent.txt_vared_cod_x_last.setText(cod);
				parent.item_no = 37;
				parent.txt_vared_cod_x_last.setText(cod);
				parent.txt_vared_cod_x_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_y_last.setBackground(Color.yellow
						.darker());
				parent.txt_vared_cod_y_last.requestFocus(true);

			}
			break;
		// Clearing kol_cod before exit_proc(1) keeps a stale pick out of the shared pub_var
		// fields.
		case KeyEvent.VK_ESCAPE:
			pub_var.kol_cod = 0;
			parent.exit_proc(1);
			break;
		case KeyEvent.VK_F2:
			parent.exit_proc(0);
			break;
		}

	}

}
