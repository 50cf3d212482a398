/*
 * Steps the date field through its parts on each Enter: part 1 reads the day, 2 the month, 3 the
 * year, and 4 means done, after which the selection moves to column 3 of the grid and
 * san_date_table becomes 2. Each accepted part gets a leading slash and the key is rewritten to
 * Home, so the next part is typed in front of it. Text of length 8 or 10 counts as a finished date
 * and goes straight to the grid. Escape calls exit_proc with -1.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class pop_vfactdate_keyAdapter extends KeyAdapter {
	int sal;
	int mah;
	int roz;
	int part;
	int temp;
	int str_len;
	String m;
	private final pop owner;

	pop_vfactdate_keyAdapter(pop pop1) {
		this.owner = pop1;
		this.sal = 0;
		this.mah = 0;
		this.roz = 0;
		this.part = 1;
		this.temp = 0;
		this.str_len = 0;
		this.m = "";
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			this.owner.exit_proc(-1);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter after a finished date starts again from the day, unless the text is still a
			// complete date.
			if (this.part == 4) {
				this.part = 1;
			}

			// A complete date moves straight on to the table
			if (this.owner.vfactdate.getText().trim().length() == 8 || this.owner.vfactdate.getText().trim().length() == 10) {
				// Part 4 has no case in the switch below, so nothing more runs on this press.
				this.part = 4;
				this.owner.san_date_table = 2;
				this.owner.vfactdate.setBackground(Color.white);
				this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 3, false, true);
				this.owner.jdbTable1.requestFocus(true);
			}

			// Day, month and year are entered in turn, each typed in front of the previous part
			switch (this.part) {
				case 1:
					// Only values above 31 are refused; the text is cleared and part stays 1.
					this.temp = Integer.valueOf(this.owner.vfactdate.getText().trim());
					if (this.temp > 31) {
						this.owner.vfactdate.setText("");
						this.m = "\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
						this.m = this.m + " 31 ";
						this.m = this.m + "\u0631\u0648\u0632 \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
						JDialog confDlg = new peigam(null, "Invalid", this.m, true, 295, 230);
						confDlg.setVisible(true);
						return;
					}

					this.roz = Integer.valueOf(this.owner.vfactdate.getText().trim());
					this.part = 2;
					// A one-digit day is zero-padded, so typing 5 gives /05, while 07 or 15 only
					// gets the slash.
					if (this.roz < 10 && this.owner.vfactdate.getText().trim().length() == 1) {
						this.owner.vfactdate.setText("/0" + this.owner.vfactdate.getText().trim());
					} else {
						this.owner.vfactdate.setText("/" + this.owner.vfactdate.getText().trim());
					}

					// With the code changed to Home, the text field handles the key as Home
					// instead of Enter, which puts the caret at the start.
					e.setKeyCode(KeyEvent.VK_HOME);
					return;
				case 2:
					this.m = this.owner.vfactdate.getText().trim();
					// The 3 characters of /dd are left out, so str_len is the length of the new
					// month; for example 3/05 gives 1 and mah 3 and becomes /03/05, while 11/05
					// gives 2 and mah 11.
					this.str_len = this.m.length() - 3;
					this.mah = 0;
					switch (this.str_len) {
						// With no new digits nothing changes and part stays 2.
						case 0:
							break;
						case 1:
							this.mah = Integer.valueOf(pop.substr(this.m, 1, 1));
							this.part = 3;
							this.owner.vfactdate.setText("/0" + this.owner.vfactdate.getText().trim());
							e.setKeyCode(KeyEvent.VK_HOME);
							break;
						case 2:
							this.mah = Integer.valueOf(pop.substr(this.m, 1, 2));
							if (this.mah <= 12) {
								this.part = 3;
								this.owner.vfactdate.setText("/" + this.owner.vfactdate.getText().trim());
								e.setKeyCode(KeyEvent.VK_HOME);
							} else {
								this.m = "\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
								this.m = this.m + " 12 ";
								this.m = this.m + "\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
								JDialog confDlg = new peigam(null, "Invalid", this.m, true, 295, 230);
								confDlg.setVisible(true);
							}
							break;
						default: {
							this.m = "\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
							this.m = this.m + " 12 ";
							this.m = this.m + "\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
							JDialog confDlg = new peigam(null, "Invalid", this.m, true, 295, 230);
							confDlg.setVisible(true);
						}
					}
					break;
				case 3:
					this.m = this.owner.vfactdate.getText().trim();
					// The 6 characters of /mm/dd are left out, so str_len counts the year digits,
					// and lengths 1 and 3 are refused.
					this.str_len = this.m.length() - 6;
					this.sal = 0;
					switch (this.str_len) {
						case 0:
							break;
						case 1:
						case 3: {
							this.m = "\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
							JDialog confDlg = new peigam(null, "Invalid", this.m, true, 295, 230);
							confDlg.setVisible(true);
							break;
						}
						case 2:
						case 4:
							if (this.str_len == 8) {
								this.sal = Integer.valueOf(pop.substr(this.m, 1, 2));
							} else {
								this.sal = Integer.valueOf(pop.substr(this.m, 1, 4));
							}

							this.part = 4;
							e.setKeyCode(KeyEvent.VK_HOME);
							this.owner.san_date_table = 2;
							this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 3, false, true);
							this.owner.jdbTable1.requestFocus(true);
							break;
						default: {
							JDialog yearDlg = new peigam(null, "Invalid", "\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f", true, 295, 230);
							yearDlg.setVisible(true);
						}
					}
			}

		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
}
