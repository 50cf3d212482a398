/*
 * Closing the window cancels through exit_proc(-1). Activating it puts focus back on the control
 * named by the dialog's item_no and colours it orange: 1 txt_fact_no, 2 txt_tarkhis_date, 3
 * txt_tarkhis_mab, 4 txt_tarkhis_hes, 5 butt_sabt. Any other value leaves focus where it is.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusListener extends WindowAdapter {
    private final tarkhis_kar dialog;

    WindowFocusListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        dialog.exit_proc(-1);
    }

    public void windowActivated(WindowEvent e) {
        switch (dialog.item_no) {
            case 1:
                dialog.txt_fact_no.requestFocus(true);
                dialog.txt_fact_no.setBackground(Color.orange);
                break;
            case 2:
                dialog.txt_tarkhis_date.requestFocus(true);
                dialog.txt_tarkhis_date.setBackground(Color.orange);
                break;
            case 3:
                dialog.txt_tarkhis_mab.requestFocus(true);
                dialog.txt_tarkhis_mab.setBackground(Color.orange);
                break;
            case 4:
                dialog.txt_tarkhis_hes.requestFocus(true);
                dialog.txt_tarkhis_hes.setBackground(Color.orange);
                break;
            case 5:
                dialog.butt_sabt.requestFocus(true);
                dialog.butt_sabt.setBackground(Color.orange);
                break;
        }
    }
}
