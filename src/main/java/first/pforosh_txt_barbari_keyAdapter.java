/*
 * Moves focus on from txt_barbari: Escape returns to the table, and Enter passes to txt_maghsad,
 * highlighting it as the next field; both clear this field's highlight.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class pforosh_txt_barbari_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_txt_barbari_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.san_date_table = 8;
            owner.txt_barbari.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.san_date_table = 8;
            owner.txt_barbari.setBackground(Color.white);
            // Darker orange marks the field that has focus in the footer chain.
            owner.txt_maghsad.setBackground(Color.orange.darker());
            owner.txt_maghsad.requestFocus(true);
        }
    }
}
