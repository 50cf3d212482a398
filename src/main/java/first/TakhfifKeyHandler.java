/*
 * On Escape or Enter in the takhfif field, sets san_date_table to 4, darkens txt_takhfif to
 * orange, whitens txt_darsad_avarez and moves focus there.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TakhfifKeyHandler extends KeyAdapter
{
  private final bforosh owner;

  TakhfifKeyHandler(bforosh owner)
  {this.owner = owner;}

  public void keyPressed(KeyEvent e) {
	  if (e.getKeyCode()==KeyEvent.VK_ESCAPE||e.getKeyCode()==KeyEvent.VK_ENTER) {
		owner.san_date_table=4;
		owner.txt_takhfif.setBackground(Color.orange.darker());
		owner.txt_darsad_avarez.setBackground(Color.white);
		owner.txt_darsad_avarez.requestFocus(true);
	  }
  }

}
