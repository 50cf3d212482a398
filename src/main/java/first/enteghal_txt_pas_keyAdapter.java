/*
 * Handles keys in txt_pas, the field that the txt_bon handler moves to in state 4. Escape and
 * Enter both change the owner's san_date_table, which windowActivated reads to put focus back on
 * the matching field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class enteghal_txt_pas_keyAdapter extends KeyAdapter {
    private final enteghal owner;

    enteghal_txt_pas_keyAdapter(enteghal jd) {
      owner = jd;
    }

    /**
     * Escape drops pub_var.temp_str and returns to the table in state 2. Enter moves on to
     * txt_kharj in state 5.
     */
    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        pub_var.temp_str = "";
        owner.txt_pas.setBackground(Color.orange.darker ());
        owner.san_date_table = 2;
        owner.jdbTable1.requestFocus(true);
      }
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        // The field being left turns darker orange and the next field turns white, the same way
        // the txt_bon handler moves on.
        owner.txt_pas.setBackground(Color.orange.darker ());
        owner.san_date_table = 5;
        owner.txt_kharj.setBackground(Color.white);
        owner.txt_kharj.requestFocus(true);
      }

    }
  }
