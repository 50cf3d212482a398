/*
 * Handles keys in get_para's txt_vared_cod_2_last field, which is numbered 35 in item_no. Enter
 * validates a typed account code and hands focus to txt_vared_cod_x_last as field 36, and F1 takes
 * the code from the def_kala picker. Escape and F2 call exit_proc with 1 and 0. Validation puts
 * the text through code_pars.standard and accepts it only if cod_to_name gives a non-blank name.
 * On acceptance the standard form replaces the typed text, this field turns pub_var.tosi and the
 * next field turns dark yellow.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_vared_cod_2_last_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_txt_vared_cod_2_last_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			String cod = "";
			if (parent.txt_vared_cod_2_last.getText().trim().length() != 0) {
				cod = (new code_pars()).standard(parent.txt_vared_cod_2_last.getText()
						.trim());
				String n = (new code_pars()).cod_to_name(cod);
				// On rejection the field is cleared and focus stays here as item 35. The consumed
				// Enter and the break end the handling.
				if ("".equals(n.trim())) {
					JOptionPane.showMessageDialog(null,
							"کد حساب اشتباه میباشد");
					e.consume();
					parent.txt_vared_cod_2_last.setText("");
					parent.item_no = 35;
					parent.txt_vared_cod_2_last.requestFocus(true);
					break;
				}

				parent.item_no = 36;
				parent.txt_vared_cod_2_last.setText(cod);
				parent.txt_vared_cod_2_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_x_last.setBackground(Color.yellow.darker());
				parent.txt_vared_cod_x_last.requestFocus(true);
				break;
			} else {
				parent.item_no = 36;
				parent.txt_vared_cod_2_last.setText(cod);
				parent.txt_vared_cod_2_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_x_last.setBackground(Color.yellow.darker());
				parent.txt_vared_cod_x_last.requestFocus(true);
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
			// Runs only when the picker left a non-zero kol_cod. The three pub_var parts are
			// joined with hyphens, so 12, 3 and 45 become "12-3-45", and then standard is applied.
			if (pub_var.kol_cod != 0) {
				cod = Integer.toString(pub_var.kol_cod).toString().trim()
						+ "-"
						+ Integer.toString(pub_var.moin_cod).toString()
								.trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString()
								.trim();
				cod = (new code_pars()).standard(cod);
				parent.txt_vared_cod_2_last.setText(cod);
				parent.item_no = 36;
				parent.txt_vared_cod_2_last.setText(cod);
				parent.txt_vared_cod_2_last.setBackground(pub_var.tosi);
				parent.txt_vared_cod_x_last.setBackground(Color.yellow
						.darker());
				parent.txt_vared_cod_x_last.requestFocus(true);

			}
			break;
		// Resets kol_cod so that exit_proc(1) leaves no picked account in the shared field.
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
