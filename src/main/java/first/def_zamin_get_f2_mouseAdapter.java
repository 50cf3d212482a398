/*
 * Forwards each mouse click on the control it is attached to into get_f2 on the owning def_zamin
 * frame.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class def_zamin_get_f2_mouseAdapter extends MouseAdapter {
	private final def_zamin owner;

	def_zamin_get_f2_mouseAdapter(def_zamin owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		this.owner.get_f2();
	}
}
