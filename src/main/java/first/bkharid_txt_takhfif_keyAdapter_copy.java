/*
 * Escape or Enter in txt_takhfif sets san_date_table to 4, darkens the field, whitens
 * txt_darsad_avarez and moves focus there.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class bkharid_txt_takhfif_keyAdapter_copy extends KeyAdapter {
  private final bkharid owner;

  bkharid_txt_takhfif_keyAdapter_copy(bkharid owner)
  {
      this.owner=owner;
  }

  public void keyPressed(KeyEvent e) {

      if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER){
         owner.san_date_table = 4 ;
         owner.txt_takhfif.setBackground(Color.orange.darker());
         owner.txt_darsad_avarez.setBackground(Color.white);
         owner.txt_darsad_avarez.requestFocus(true); }
   }
  }
