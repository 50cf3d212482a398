/*
 * On a click, calls the dialog's def_aks with tkol, tfactno and the current qds_dada row's row_id
 * as scan_nom.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AddPictureMouseListener extends MouseAdapter {
    private final tarkhis_kar dialog;

    AddPictureMouseListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e) {
        dialog.def_aks(dialog.tkol, dialog.tfactno, dialog.qds_dada.getInt("row_id"));
    }
}
