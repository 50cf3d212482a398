/*
 * Builds a date in txt_tarkhis_date one part per Enter press. part tracks the step: 1 reads the
 * day, 2 the month, 3 the year, and 4 means done, at which point focus moves to txt_tarkhis_mab
 * with item_no 3. After each accepted part the text gains a "/" separator and the key is turned
 * into Home, so the caret goes back to the start and the next part is typed in front of what is
 * there. An out-of-range value brings up a peigam message and leaves part unchanged, so the same
 * step is retried.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class TarkhisDateKeyListener extends KeyAdapter {

	/**
	 * State kept across key presses; part starts at 1 and this listener never sets it back, so
	 * once it reaches 4 later Enter presses only act through the length check below.
	 */
	int sal = 0, mah = 0, roz = 0, part = 1, temp = 0,
			str_len = 0;
	String m = "";
	private final tarkhis_kar dialog;

	TarkhisDateKeyListener(tarkhis_kar dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			dialog.exit_proc(-1);
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// A full 10-character date, or a blank field, skips the remaining steps: part becomes
			// 4 and the switch below finds nothing to do.
			if (dialog.txt_tarkhis_date.getText().trim().length() == 10
					|| dialog.txt_tarkhis_date.getText().trim().length() == 0) {
				part = 4;

				dialog.item_no = 3;
				dialog.txt_tarkhis_date.setBackground(Color.white);
				dialog.txt_tarkhis_mab.setBackground(Color.orange);
				dialog.txt_tarkhis_mab.requestFocus(true);
				e.setKeyCode(KeyEvent.VK_HOME);
			}
			switch (part) {
			case 1: // روز

				// The whole text is parsed as the day, so non-numeric text throws
				// NumberFormatException from Integer.valueOf. Above 31 the field is cleared and
				// the method returns with part still 1.
				temp = Integer.valueOf(dialog.txt_tarkhis_date.getText().trim())
						.intValue();
				if (temp > 31) {
					dialog.txt_tarkhis_date.setText("");
					m = "بیشتر از";
					m += " 31 ";
					m += "روز مورد قبول نمیباشد";
					JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
							295, 230);
					Conf_dlg.setVisible(true);
					return;
				}
				roz = Integer.valueOf(dialog.txt_tarkhis_date.getText().trim())
						.intValue();
				part = 2;
				// A one-digit day is padded: typing 5 gives "/05", typing 17 gives "/17".
				if (roz < 10 && dialog.txt_tarkhis_date.getText().trim().length() == 1)
					dialog.txt_tarkhis_date.setText("/0"
							+ dialog.txt_tarkhis_date.getText().trim());
				else
					dialog.txt_tarkhis_date.setText("/"
							+ dialog.txt_tarkhis_date.getText().trim());

				// Changing the key code to Home lets the text field act on it as Home, placing the
				// caret at the start for the month.
				e.setKeyCode(KeyEvent.VK_HOME);

				return;

			case 2: // ماه
				m = dialog.txt_tarkhis_date.getText().trim();
				// Subtracting 3, the length of "/DD", leaves the number of month digits typed in
				// front: "3/05" gives 1, "11/05" gives 2, and nothing typed gives 0, which does
				// nothing.
				str_len = m.length() - 3;
				mah = 0;
				switch (str_len) {
				case 0:
					break;
				case 1:
					mah = Integer.valueOf(pub_var.substr(m, 1, 1))
							.intValue();
					part = 3;
					// A one-digit month is padded, so "3/05" becomes "/03/05".
					dialog.txt_tarkhis_date.setText("/0"
							+ dialog.txt_tarkhis_date.getText().trim());
					e.setKeyCode(KeyEvent.VK_HOME);
					break;
				case 2:
					mah = Integer
							.valueOf(pub_var.substr(m, 1, 2))
							.intValue();
					// A two-digit month above 12 shows the error and keeps part 2; three or more
					// digits, or a text shorter than the separator, falls to default with the same
					// message.
					if (mah > 12) {
						m = "تعداد ماه در سال بیشتر از";
						m += " 12 ";
						m += "اشتباه میباشد";
						JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
								295, 230);
						Conf_dlg.setVisible(true);
					} else {
						part = 3;
						dialog.txt_tarkhis_date.setText("/"
								+ dialog.txt_tarkhis_date.getText().trim());
						e.setKeyCode(KeyEvent.VK_HOME);
					}
					break;
				default:
					m = "تعداد ماه در سال بیشتر از";
					m += " 12 ";
					m += "اشتباه میباشد";
					JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
							295, 230);
					Conf_dlg.setVisible(true);
				}
				break;

			case 3: // سال

				m = dialog.txt_tarkhis_date.getText().trim();
				// 6 is the length of "/MM/DD", so "02/03/05" counts 2 year digits and "1402/03/05"
				// counts 4.
				str_len = m.length() - 6;
				sal = 0;
				// Two or four year digits are accepted and finish the date; one, three or any
				// other count shows an error. Four digits make a 10-character text, which the
				// length check above already catches first.
				switch (str_len) {
				case 0:
					break;
				case 1:
					m = "سال اشتباه میباشد";
					JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
							295, 230);
					Conf_dlg.setVisible(true);
					break;
				case 2:
					sal = Integer
							.valueOf(pub_var.substr(m, 1, 2))
							.intValue();
					part = 4;
					dialog.item_no = 3;
					dialog.txt_tarkhis_date.setBackground(Color.white);
					dialog.txt_tarkhis_mab.setBackground(Color.orange);
					dialog.txt_tarkhis_mab.requestFocus(true);
					e.setKeyCode(KeyEvent.VK_HOME);
					break;
				case 3:
					m = "سال اشتباه میباشد";
					Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
					Conf_dlg.setVisible(true);
					break;
				case 4:
					sal = Integer
							.valueOf(pub_var.substr(m, 1, 2))
							.intValue();
					part = 4;
					dialog.item_no = 3;
					dialog.txt_tarkhis_date.setBackground(Color.white);
					dialog.txt_tarkhis_mab.setBackground(Color.orange);
					dialog.txt_tarkhis_mab.requestFocus(true);
					e.setKeyCode(KeyEvent.VK_HOME);
					break;
				default:
					JDialog Con_dlg = new peigam(null, "Invalid",
							"سال اشتباه میباشد", true, 295, 230);
					Con_dlg.setVisible(true);
					break;
				}
			case 4:
			}
		}
	}
}
