/*
 * On Escape or Enter in txt_avarez, sets san_date_table to 8, darkens the field to orange, returns
 * focus to jdbTable1, and then calls end_sabt on the owner form.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class forosh_txt_avarez_keyAdapter extends KeyAdapter {
    private final forosh owner;

    forosh_txt_avarez_keyAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
			if ( e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER) {
			    owner.san_date_table = 8;
			    owner.txt_avarez.setBackground(Color.orange.darker());
				owner.jdbTable1.requestFocus(true);
				owner.end_sabt();
			}
	      }
	  }
