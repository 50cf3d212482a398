/*
 * Handles keys in get_para's txt_nazd_cod field. Enter checks a typed account code and moves focus
 * to txt_bank_cod, and F1 fills the field from the def_kala picker. Escape calls exit_proc(1) and
 * F2 calls exit_proc(0). A typed code is accepted only when code_pars.cod_to_name returns a
 * non-blank name for its standard form. Each forward move colours this field pub_var.tosi and
 * txt_bank_cod dark yellow, and sets item_no to 5, the number of the field taking focus.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_nazd_cod_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_txt_nazd_cod_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			if (parent.txt_nazd_cod.getText().trim().length() != 0) {
				String cod = "";
				cod = (new code_pars())
						.standard(parent.txt_nazd_cod.getText().trim());
				String n = (new code_pars()).cod_to_name(cod);
				// A blank name rejects the code: a message is shown, the Enter is consumed, the
				// field is cleared and focus stays here as item 4. The inner break leaves the
				// switch.
				if ("".equals(n.trim())) {
					JOptionPane.showMessageDialog(null,
							"کد حساب اشتباه میباشد");
					e.consume();
					parent.txt_nazd_cod.setText("");
					parent.item_no = 4;
					parent.txt_nazd_cod.requestFocus(true);
					break;
				}
				parent.txt_nazd_cod.setText(cod);
				parent.txt_nazd_cod.setBackground(pub_var.tosi);
				parent.txt_bank_cod.setBackground(Color.yellow.darker());
				parent.item_no = 5;
				parent.txt_bank_cod.requestFocus(true);
				break;
			} else {
				parent.txt_nazd_cod.setBackground(pub_var.tosi);
				parent.txt_bank_cod.setBackground(Color.yellow.darker());
				parent.item_no = 5;
				parent.txt_bank_cod.requestFocus(true);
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
			// The choice is read from pub_var after setVisible returns, and a kol_cod of 0 leaves
			// the field unchanged. For example, kol 1, moin 2 and taf 3 join to "1-2-3" before
			// standard is applied.
			if (pub_var.kol_cod != 0) {
				String cod = Integer.toString(pub_var.kol_cod)
						.toString().trim()
						+ "-"
						+ Integer.toString(pub_var.moin_cod).toString()
								.trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString()
								.trim();
				cod = (new code_pars()).standard(cod);
				parent.txt_nazd_cod.setText(cod);
				parent.txt_nazd_cod.setBackground(pub_var.tosi);
				parent.txt_bank_cod.setBackground(Color.yellow.darker());
				parent.item_no = 5;
				parent.txt_bank_cod.requestFocus(true);
			}
			break;
		case KeyEvent.VK_ESCAPE:
			// Clears the shared kol_cod before leaving, so no earlier pick is left behind.
			pub_var.kol_cod = 0;
			parent.exit_proc(1);
			break;
		case KeyEvent.VK_F2:
			parent.exit_proc(0);
			break;
		}

	}

}
