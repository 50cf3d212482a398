/*
 * Handles keys in the voucher grid, whose rows come from queryDataSet1. Paging keys move the
 * dataset cursor, F3, F5, F7, F11, Insert and Delete call into the owning window, and every key
 * not listed is consumed. Most row and voucher changes need pub_var.limit below 3. The send_f2
 * flag, set by the account-field editor after a code is accepted, makes the next key act as Enter,
 * which this handler then turns into F2.
 */
package first;

import date_tools.peigam;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class pop_jdbTable1_keyAdapter extends KeyAdapter {
	private final pop owner;

	pop_jdbTable1_keyAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// Escape is left out so it still reaches exit_proc, and the flag is cleared so only one
		// key is rewritten.
		if (this.owner.send_f2 && e.getKeyCode() != KeyEvent.VK_ESCAPE) {
			this.owner.send_f2 = false;
			e.setKeyCode(KeyEvent.VK_ENTER);
		}

		int j;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER:
				// Enter is turned into F2 to start editing the cell
				e.setKeyCode(KeyEvent.VK_F2);
				break;
			case KeyEvent.VK_ESCAPE:
				this.owner.exit_proc(0);
				break;
			case KeyEvent.VK_SPACE:
				e.consume();
				break;
			case KeyEvent.VK_PAGE_UP:
				e.consume();

				// Steps back line_per_page rows one at a time; with line_per_page 20 and the
				// cursor on row 50, it ends on row 30.
				for (j = 1; j <= this.owner.line_per_page; ++j) {
					this.owner.queryDataSet1.prior();
				}
				break;
			case KeyEvent.VK_PAGE_DOWN:
				e.consume();

				for (j = 1; j <= this.owner.line_per_page; ++j) {
					this.owner.queryDataSet1.next();
				}
				break;
			case KeyEvent.VK_END:
				e.consume();
				if (this.owner.queryDataSet1.getRowCount() >= 1) {
					while (this.owner.queryDataSet1.next()) {
						;
					}
				}
				break;
			case KeyEvent.VK_HOME:
				e.consume();
				if (this.owner.queryDataSet1.getRowCount() >= 1) {
					this.owner.queryDataSet1.first();
				}
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_F2:
				break;
			case KeyEvent.VK_DOWN:
				// On the last row, where getRow equals getRowCount minus one, Down is consumed so
				// the grid does not act on it.
				if (this.owner.queryDataSet1.getRow() == this.owner.queryDataSet1.getRowCount() - 1) {
					e.consume();
				}
				break;
			case KeyEvent.VK_F3:
				if (pub_var.limit < 3) {
					this.owner.add_befo(e);
				}
				break;
			case KeyEvent.VK_F5:
				e.consume();
				if (pub_var.limit == 2 && pub_var.sub_limit == 4) {
					JOptionPane.showMessageDialog(null,
							"\u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
				} else if (pub_var.limit < 3) {
					if (this.owner.is_editable) {
						// The amount typed last reaches the footer totals only here.
						this.owner.set_tah_jam();
						BigDecimal bes = new BigDecimal(pub_var.remove_kama(this.owner.jblbes.getText().trim()));
						BigDecimal bed = new BigDecimal(pub_var.remove_kama(this.owner.jblbed.getText().trim()));
						// intValue drops the fraction of bes minus bed, so a difference of 0.40
						// counts as zero; the message does not stop the flow, and end_sabt still
						// runs unless limit is 2 and sub_limit is 5.
						if (bes.add(bed.negate()).intValue() != 0) {
							JOptionPane.showMessageDialog(null,
									"     \u062e\u0637\u0627 :  \u0633\u0646\u062f \u0628\u0627\u0644\u0627\u0646\u0633 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f        ");
						}

						if (pub_var.limit == 2 && pub_var.sub_limit == 5) {
							JOptionPane.showMessageDialog(null,
									"\u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a");
						} else {
							this.owner.end_sabt();
						}
					} else {
						JOptionPane.showMessageDialog(null,
								"\u0633\u0646\u062f \u0642\u0627\u0628\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
					}
				}
				break;
			case KeyEvent.VK_F7:
				e.consume();
				this.owner.show_excell();
				break;
			case KeyEvent.VK_F11:
				if (pub_var.limit < 3) {
					if (this.owner.is_editable) {
						JDialog confDlg = new peigam(null, "Invalid",
								"\u0622\u064a\u0627 \u0645\u0627\u064a\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u064a\u0646 \u0633\u0646\u062f \u0645\u064a\u0628\u0627\u0634\u064a\u062f \u061f",
								true, 295, 230, 2);
						// The dialog is modal, so pub_var.answer is read only after the user has
						// closed it.
						confDlg.setVisible(true);
						confDlg.dispose();
						if (pub_var.answer) {
							// The voucher number and -1 are left in pub_var before exit_proc is
							// called with -1.
							pub_var.temp_int = -1;
							pub_var.temp_str = this.owner.vsanadno.getText().trim();
							this.owner.exit_proc(-1);
						}
					} else {
						JOptionPane.showMessageDialog(null,
								"\u0633\u0646\u062f \u0642\u0627\u0628\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
					}
				}
				break;
			// Delete removes the row, recomputes totals and passes the key on as '&', which is Up.
			case KeyEvent.VK_DELETE:
				e.consume();
				if (pub_var.limit < 3) {
					this.owner.queryDataSet1.deleteRow();
					this.owner.set_tah_jam();
					// The Escape code is replaced at once by Up, so only Up remains on the event.
					e.setKeyCode(KeyEvent.VK_ESCAPE);
					e.setKeyCode(KeyEvent.VK_UP);
				}
				break;
			case KeyEvent.VK_INSERT:
				if (pub_var.limit < 3) {
					this.owner.add_end(e);
				}
				break;
			default:
				// Every key press not listed above is consumed, so the grid's own handling of it
				// is skipped.
				e.consume();
		}

	}

	public void keyReleased(KeyEvent e) {
	}
}
