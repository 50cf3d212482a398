package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class pop_jdbTable1_focusAdapter extends FocusAdapter {
	private final pop this$0;

	pop_jdbTable1_focusAdapter(pop pop1) {
		this.this$0 = pop1;
	}

	public void focusGained(FocusEvent e) {
		// Start an empty voucher with its first article row
		if (this.this$0.queryDataSet1.rowCount() == 0) {
			this.this$0.send_f2 = true;
			this.this$0.queryDataSet1.insertRow(false);
			this.this$0.queryDataSet1.setFloat("articlno", 1.0F);
			this.this$0.jdbTable1.changeSelection(0, 3, false, true);
		}

	}
}
