/*
 * Escape or Enter ends entry in the levy amount field: san_date_table is set to 4, txt_avarez gets
 * a darker orange background and focus returns to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class  bkharid_txt_avarez_keyAdapter_copy extends KeyAdapter
{ private final bkharid outer;
	bkharid_txt_avarez_keyAdapter_copy(bkharid owner){outer=owner;}
    public void keyPressed(KeyEvent e)
    { if (e.getKeyCode()==e.VK_ESCAPE || e.getKeyCode()==e.VK_ENTER)
      { outer.san_date_table=4;
        outer.txt_avarez.setBackground(Color.orange.darker());
        outer.jdbTable1.requestFocus(true);
      }
    }
}
