package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class pforosh_txt_takhfif_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_txt_takhfif_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.san_date_table = 8;
            owner.txt_takhfif.setBackground(Color.white);
            // Thousands separators are removed and the amount is stored as a plain long. Non-digit
            // text, or a value beyond long range, throws. Escape and Enter both move on.
            if (owner.txt_takhfif.getText().trim().length() != 0) owner.txt_takhfif.setText(Long.valueOf(pub_var.remove_kama(owner.txt_takhfif.getText().trim())).toString());
            owner.txt_darsad_avarez.setBackground(Color.orange.darker());
            owner.txt_darsad_avarez.requestFocus(true);
        }
    }
}
