package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class def_zamin$3 extends MouseAdapter {
	private final def_zamin owner;

	def_zamin$3(def_zamin owner) {
		this.owner = owner;
	}

	/**
	 * Clicking does the same as the F2 key.
	 */
	public void mouseClicked(MouseEvent e) {
		this.owner.get_f2();
	}
}
