/*
 * Keys for txt_kharj, step 5 in the window adapter's focus order. Escape clears the shared
 * temp_str and returns to the table at step 2. Enter marks the field done in darker orange and
 * calls end_sabt.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class enteghal_txt_kharj_keyAdapter extends KeyAdapter {
    private final enteghal owner;

    enteghal_txt_kharj_keyAdapter(enteghal jd) {
      owner = jd;
    }

    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        pub_var.temp_str = "";
        owner.txt_kharj.setBackground(Color.orange.darker ());
        owner.san_date_table = 2;
        owner.jdbTable1.requestFocus(true);
      }
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        owner.txt_kharj.setBackground(Color.orange.darker ());
        owner.end_sabt();
      }

    }
  }
