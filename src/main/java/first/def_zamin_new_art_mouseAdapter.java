/*
 * Forwards each mouse click on the control it is attached to into new_art on the owning def_zamin
 * frame.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class def_zamin_new_art_mouseAdapter extends MouseAdapter {
	private final def_zamin owner;

	def_zamin_new_art_mouseAdapter(def_zamin owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		this.owner.new_art();
	}
}
