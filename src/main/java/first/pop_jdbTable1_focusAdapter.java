/*
 * When the table gains focus with no rows, inserts one row numbered article 1, selects its column
 * 3 and sets send_f2, so the table's next key starts editing.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class pop_jdbTable1_focusAdapter extends FocusAdapter {
	private final pop owner;

	pop_jdbTable1_focusAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void focusGained(FocusEvent e) {
		// Start an empty voucher with its first article row
		if (this.owner.queryDataSet1.rowCount() == 0) {
			this.owner.send_f2 = true;
			this.owner.queryDataSet1.insertRow(false);
			this.owner.queryDataSet1.setFloat("articlno", 1.0F);
			this.owner.jdbTable1.changeSelection(0, 3, false, true);
		}

	}
}
