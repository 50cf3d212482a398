/*
 * Handles keys in the clearance amount field of tarkhis_kar: Escape leaves through exit_proc(-1),
 * and Enter tidies the amount and passes focus on.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class TarkhisAmountKeyListener extends KeyAdapter {
    private final tarkhis_kar dialog;

    TarkhisAmountKeyListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            dialog.exit_proc(-1);
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // Reformats the typed amount through nf. In an English locale, 1250000 shows as
            // 1,250,000. Focus then moves to the account code.
            if (dialog.txt_tarkhis_mab.getText().trim().length() > 0)
            dialog.txt_tarkhis_mab.setText(dialog.nf.format(new BigDecimal(pub_var.remove_kama(dialog.txt_tarkhis_mab.getText()
                    .trim()))));
            // Setting item_no to 4 records the account code as the active step. The orange
            // highlight moves from this field to that one.
            dialog.item_no = 4;
            dialog.txt_tarkhis_mab.setBackground(Color.white);
            dialog.txt_tarkhis_hes.setBackground(Color.orange);
            dialog.txt_tarkhis_hes.requestFocus(true);
        }
    }
}
