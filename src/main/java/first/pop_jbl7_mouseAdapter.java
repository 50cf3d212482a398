/*
 * Guards a delete request made with the mouse: the access level, the form's editable flag and a
 * peigam confirmation must all pass before any shared pub_var state is written or the form is
 * closed.
 */
package first;

import date_tools.peigam;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class pop_jbl7_mouseAdapter extends MouseAdapter {
	private final pop owner;

	pop_jbl7_mouseAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void mouseClicked(MouseEvent e) {
		// This is the mouse form of F11. It uses the same confirmation and hands temp_int -1 with
		// the voucher number to exit_proc(-1).
		if (pub_var.limit < 3) {
			// With limit 3 or more the click is ignored silently, so only lower limits reach this
			// editable check and its message.
			if (this.owner.is_editable) {
				JDialog confDlg = new peigam(null, "Invalid",
						"\u0622\u064a\u0627 \u0645\u0627\u064a\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u064a\u0646 \u0633\u0646\u062f \u0645\u064a\u0628\u0627\u0634\u064a\u062f \u061f",
						true, 295, 230, 2);
				confDlg.setVisible(true);
				confDlg.dispose();
				if (pub_var.answer) {
					pub_var.temp_int = -1;
					pub_var.temp_str = this.owner.vsanadno.getText().trim();
					this.owner.exit_proc(-1);
				}
			} else {
				JOptionPane.showMessageDialog(null,
						"\u0633\u0646\u062f \u0642\u0627\u0628\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
			}
		}

	}
}
