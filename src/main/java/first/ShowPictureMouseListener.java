/*
 * On a click, calls show_aks with tkol, tfactno and the current qds_dada row's row_id, the same
 * key Add Picture uses.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ShowPictureMouseListener extends MouseAdapter {
    private final tarkhis_kar dialog;

    ShowPictureMouseListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e) {
        dialog.show_aks(dialog.tkol, dialog.tfactno, dialog.qds_dada.getInt("row_id"));
    }
}
