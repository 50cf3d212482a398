/*
 * Handles keys in get_para's txt_vared_cod_y_last field, item 37. On acceptance it hands focus to
 * txt_dar_cod and sets item_no to 1. Enter validates a typed code by standardising it with
 * code_pars and requiring a non-blank cod_to_name result, F1 fills the code from the def_kala
 * picker, and Escape and F2 call exit_proc with 1 and 0. An accepted code replaces the typed text
 * and turns this field pub_var.tosi, and txt_dar_cod is coloured dark yellow.
 */
package first;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class get_para_txt_vared_cod_y_last_keyAdapter extends KeyAdapter {
	private final get_para parent;

	get_para_txt_vared_cod_y_last_keyAdapter(get_para parent) {
		this.parent = parent;
	}

	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			String cod = "";
			if (parent.txt_vared_cod_y_last.getText().trim().length() != 0) {
				cod = (new code_pars()).standard(parent.txt_vared_cod_y_last.getText()
						.trim());
				String n = (new code_pars()).cod_to_name(cod);
				// Rejection keeps focus here as item 37, with the text cleared and the Enter
				// consumed.
				if ("".equals(n.trim())) {
					JOptionPane.showMessageDialog(null,
							"کد حساب اشتباه میباشد");
					e.consume();
					parent.txt_vared_cod_y_last.setText("");
					parent.item_no = 37;
					parent.txt_vared_cod_y_last.requestFocus(true);
					break;
				}

				// Here item_no is set back to 1, the number given to txt_dar_cod, which takes
				// focus next.
				parent.item_no = 1;
				parent.txt_vared_cod_y_last.setText(cod);
				parent.txt_vared_cod_y_last.setBackground(pub_var.tosi);
				parent.txt_dar_cod.setBackground(Color.yellow.darker());
				parent.txt_dar_cod.requestFocus(true);
				break;
			} else {
				// Because cod is still "", text made only of spaces is stored as an empty field.
				parent.item_no = 1;
				parent.txt_vared_cod_y_last.setText(cod);
				parent.txt_vared_cod_y_last.setBackground(pub_var.tosi);
				parent.txt_dar_cod.setBackground(Color.yellow.darker());
				parent.txt_dar_cod.requestFocus(true);
			}
			break;
		case KeyEvent.VK_F1:
			/*
			 * F1 == choose hesab
			 */
			JDialog hes1 = new def_kala(null, "Parameters", true, true,
					"", "", 0);
			hes1.setFont(pub_var.times_bold16);
			int x = pub_var.Scr_Size.width - 680;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			// Reads the pick from pub_var after the dialog returns and skips everything when
			// kol_cod is 0. For example, 4, 1 and 9 are joined into "4-1-9" before standard is
			// applied.
			if (pub_var.kol_cod != 0) {
				cod = Integer.toString(pub_var.kol_cod).toString().trim()
						+ "-"
						+ Integer.toString(pub_var.moin_cod).toString()
								.trim() + "-"
						+ Integer.toString(pub_var.taf_cod).toString()
								.trim();
				cod = (new code_pars()).standard(cod);
				parent.txt_vared_cod_y_last.setText(cod);
				parent.item_no = 1;
				parent.txt_vared_cod_y_last.setText(cod);
				parent.txt_vared_cod_y_last.setBackground(pub_var.tosi);
				parent.txt_dar_cod.setBackground(Color.yellow.darker());
				parent.txt_dar_cod.requestFocus(true);

			}
			break;
		// kol_cod is zeroed before exit_proc(1) so that no stale pick remains.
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
