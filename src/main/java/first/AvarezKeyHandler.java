/*
 * Escape or Enter in bforosh's txt_avarez field ends its entry: san_date_table becomes 4, the
 * field turns dark orange again and focus goes back to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AvarezKeyHandler extends KeyAdapter {
	  private final bforosh owner;

	  AvarezKeyHandler(bforosh owner)
	  {this.owner = owner;}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER) {
			owner.san_date_table = 4;
			owner.txt_avarez.setBackground(Color.orange.darker());
			owner.jdbTable1.requestFocus(true);
		}
	}
}
