/*
 * Links window events to the def_zamin frame: closing runs exit_proc, and activation puts focus
 * back on the table and reselects the stored row.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class def_zamin_this_windowAdapter extends WindowAdapter {
	private final def_zamin owner;

	def_zamin_this_windowAdapter(def_zamin owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		this.owner.exit_proc();
	}

	public void windowActivated(WindowEvent e) {
		owner.jdbTable1.requestFocus(true);
		owner.tableScrollPane1.repaint();
		owner.jdbTable1.changeSelection(owner.rowno, 2, false, true);
	}
}
