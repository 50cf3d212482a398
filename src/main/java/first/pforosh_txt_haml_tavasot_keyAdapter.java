/*
 * Moves focus on from txt_haml_tavasot: Escape returns to the table, and Enter goes to
 * txt_barbari, the next footer field; either way this field loses its highlight.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class pforosh_txt_haml_tavasot_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_txt_haml_tavasot_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.san_date_table = 8;
            owner.txt_haml_tavasot.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.san_date_table = 8;
            owner.txt_haml_tavasot.setBackground(Color.white);
            // Highlights the next field before focusing it, as the other footer adapters do.
            owner.txt_barbari.setBackground(Color.orange.darker());
            owner.txt_barbari.requestFocus(true);
        }
    }
}
