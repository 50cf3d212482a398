/*
 * Key handler for the jb_part control: Escape exits through exit_proc(-1), and Enter sets entry
 * step 5, unhighlights jb_part and moves the orange highlight and focus to txt_goroh_ejra_hes.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KharidKhaOldEnterKey extends KeyAdapter {

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
            owner.exit_proc(-1);
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            owner.san_date_table = 5;
            owner.jb_part.setBackground(Color.white);
            owner.txt_goroh_ejra_hes.setBackground(Color.orange);
            owner.txt_goroh_ejra_hes.requestFocus(true);
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    KharidKhaOldEnterKey(kharid_kha_old owner) {
        this.owner = owner;
    }

    private final kharid_kha_old owner;
}
