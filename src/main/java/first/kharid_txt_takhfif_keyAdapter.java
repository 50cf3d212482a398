/*
 * Key handler for the kharid form's txt_takhfif field, passing entry on to the avarez percent
 * field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class kharid_txt_takhfif_keyAdapter extends KeyAdapter {
  private final kharid outer;

  kharid_txt_takhfif_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyPressed(KeyEvent e) {
    // Escape and Enter both move on to txt_darsad_avarez without recomputing anything.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE ||   e.getKeyCode() == KeyEvent.VK_ENTER)
    { outer.san_date_table=4;
      // Setting san_date_table to 4 beforehand means a window reactivation sends focus to the
      // table.
      outer.txt_takhfif.setBackground(Color.orange.darker());
      outer.txt_darsad_avarez.setBackground(Color.white);
      outer.txt_darsad_avarez.requestFocus(true);
    }
  }
}
