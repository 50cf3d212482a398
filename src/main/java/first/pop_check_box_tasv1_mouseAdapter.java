/*
 * Writes the check box state into the tasv1 column of every asnad row whose sanadno equals the
 * number in the voucher field, and does so only when limit is 2 and sub_limit is at least 1.
 * last_tasv1 keeps the state last written, so a refused or failed click puts the box back to it.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class pop_check_box_tasv1_mouseAdapter extends MouseAdapter {
	private final pop owner;

	pop_check_box_tasv1_mouseAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void mouseClicked(MouseEvent e) {
		if (pub_var.limit == 2 && pub_var.sub_limit >= 1) {
			try {
				if (this.owner.check_box_tasv1.isSelected()) {
					// The voucher text is parsed as an int, so text that is not a number ends in
					// the catch block just as a failed update does.
					pub_var.stmt_data.execute("update asnad set tasv1='" + pub_var.tick + "'  where sanadno="
							+ Integer.valueOf(this.owner.vsanadno.getText().trim()).intValue());
				} else {
					pub_var.stmt_data.execute(
							"update asnad set tasv1=' '  where sanadno=" + Integer.valueOf(this.owner.vsanadno.getText().trim()).intValue());
				}

				this.owner.last_tasv1 = this.owner.check_box_tasv1.isSelected();
				this.owner.san_date_table = 3;
				this.owner.jdbTable1.requestFocus(true);
			} catch (Exception ex) {
				this.owner.check_box_tasv1.setSelected(this.owner.last_tasv1);
				JOptionPane.showMessageDialog(null, "nasod");
			}
		} else {
			JOptionPane.showMessageDialog(null,
					"\u0634\u0645\u0627 \u0645\u062c\u0648\u0632 \u0627\u06cc\u0646 \u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f");
			// Revert the checkbox to its last stored state
			this.owner.check_box_tasv1.setSelected(this.owner.last_tasv1);
		}

	}
}
