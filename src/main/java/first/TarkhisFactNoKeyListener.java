/*
 * Handles keys in tarkhis_kar's invoice number field: Escape leaves through exit_proc(-1), and
 * Enter passes focus to the date field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class TarkhisFactNoKeyListener extends KeyAdapter {
    private final tarkhis_kar dialog;

    TarkhisFactNoKeyListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        // Escape and Enter are checked separately.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            dialog.exit_proc(-1);
        // Enter moves on to the date only when the invoice number is non-blank. Otherwise it warns
        // and keeps focus.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (dialog.txt_fact_no.getText().trim().length() != 0) {
                // Setting item_no to 2 records the date as the active step. The orange highlight
                // moves from this field to the date field.
                dialog.item_no = 2;
                dialog.txt_fact_no.setBackground(Color.white);
                dialog.txt_tarkhis_date.setBackground(Color.orange);
                dialog.txt_tarkhis_date.requestFocus(true);
            } else {
                JOptionPane.showMessageDialog(null, "فیلد شماره فاکتور نمیتوتند خالی باشد");
                dialog.txt_fact_no.requestFocus(true);
            }
        }
    }
}
