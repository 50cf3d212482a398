/*
 * Ends the txt_haml_tavasot, txt_barbari, txt_maghsad chain: Escape and Enter both clear the
 * highlight, set san_date_table to 6 and return focus to the table.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class pforosh_txt_maghsad_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_txt_maghsad_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.san_date_table = 6;
            owner.txt_maghsad.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.san_date_table = 6;
            owner.txt_maghsad.setBackground(Color.white);
            // Enter also selects column 5 (4 without multy_anbar) of the current row; the flags
            // false, true extend the selection from its anchor rather than toggle the cell.
            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), (pub_var.multy_anbar ? 5 : 4), false, true);
            owner.jdbTable1.requestFocus(true);
        }
    }
}
