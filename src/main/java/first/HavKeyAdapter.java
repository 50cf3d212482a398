/*
 * Handles key presses on the owner's txt_hav field: Enter hands focus to txt_mola, whose
 * background is reset to white, while Escape returns focus to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HavKeyAdapter extends KeyAdapter
{
  private final bforosh owner;

  HavKeyAdapter(bforosh owner)
  {this.owner = owner;}

  public void keyPressed(KeyEvent e) {
	  if (e.getKeyCode()==KeyEvent.VK_ENTER) {
		  owner.txt_hav.setBackground(Color.orange.darker());
		  owner.txt_mola.setBackground(Color.white);
		  owner.txt_mola.requestFocus(true);
	  } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		owner.txt_hav.setBackground(Color.orange.darker());
		owner.jdbTable1.requestFocus(true);
	}
  }

  /**
   * Typed and released events do nothing; only presses act.
   */
  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}
}
