/*
 * Loads a voucher when Enter is pressed in its number field: every asnad row with that sanadno is
 * queried into queryDataSet1, which is bound to the grid, and the title, check boxes and totals
 * are refreshed from it. The date field gets the first row's tarykh, or max_date() when the
 * voucher has no rows, and takes focus with san_date_table set to 1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class pop_vsanadno_keyAdapter extends KeyAdapter {
	private final pop owner;

	pop_vsanadno_keyAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			this.owner.exit_proc(-1);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			int snno = 0;
			// An empty field is queried as voucher 0.
			if (this.owner.vsanadno.getText().trim().length() == 0) {
				snno = 0;
			} else {
				snno = Integer.valueOf(this.owner.vsanadno.getText().trim());
			}

			try {
				// The dataset is closed before its query is replaced and reopened.
				this.owner.queryDataSet1.close();
				pub_var.query(this.owner.queryDataSet1, "select mab_bes ,mab_bed ,sharh ,hesabno, hes_name,kol_name, moin_name, taf_name ,sanadno ,tarykh ,articlno ,tasv1,tasv2,tasv3,tasv4,tasv5 ,lock_snd ,user_nam ,user_date from asnad  where sanadno=" + snno);
				this.owner.queryDataSet1.setMetaDataUpdate(1);
				this.owner.queryDataSet1.open();
				this.owner.queryDataSet1.setRowId("sanadno", true);
				this.owner.jdbTable1.setDataSet(this.owner.queryDataSet1);
			} catch (Exception ex) {
				// On a query failure the handler returns, leaving focus and colors as they were.
				ex.printStackTrace();
				return;
			}

			this.owner.queryDataSet1.first();
			this.owner.last_frm.setTitle(this.owner.queryDataSet1.getString("user_date") + " \u0645\u0648\u0631\u062e\u0647 " + this.owner.queryDataSet1.getString("user_nam") + " \u0627\u062e\u0631\u06cc\u0646 \u0627\u0635\u0644\u0627\u062d \u062a\u0648\u0633\u0637 ");
			this.owner.read_chek_box();
			this.owner.set_tah_jam();
			if (this.owner.queryDataSet1.getRowCount() >= 1) {
				this.owner.queryDataSet1.first();
				this.owner.vfactdate.setText(this.owner.queryDataSet1.getString("tarykh").trim());
			} else {
				String s = this.owner.max_date();
				this.owner.vfactdate.setText(s);
			}

			this.owner.san_date_table = 1;
			this.owner.vsanadno.setBackground(Color.white);
			this.owner.vfactdate.setBackground(Color.orange);
			this.owner.vfactdate.requestFocus(true);
		}

	}

	public void keyReleased(KeyEvent e) {
	}
}
