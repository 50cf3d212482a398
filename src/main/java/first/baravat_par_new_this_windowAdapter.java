/*
 * Closes the form when the window's close button is used. Each time the window becomes active, it
 * puts keyboard focus on the field whose number the key adapters left in the parent's item_no.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class baravat_par_new_this_windowAdapter extends WindowAdapter {
    private final baravat_par_new parent;

    baravat_par_new_this_windowAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void windowClosing(WindowEvent e) {
        // Closing the window is handled like Escape in the fields, with exit code 1.
        parent.exit_proc(1);
    }

    public void windowActivated(WindowEvent e) {
        // item_no maps to a field: the key adapters use 3 for txt_shomare, 4 for txt_par_cod, 5
        // for txt_giran_cod, 6 for rcvd_field and 7 for wrtd_field. A field that sets it before
        // showing a dialog therefore gets focus back when the window is active again. Values with
        // no case here, such as 16, leave focus where it is.
        switch (parent.item_no) {
            case 1:
                parent.txt_bank_cod.requestFocus(true);
                break;
            case 2:
                // Cases 2, 4 and 5 also repaint their field in the darker yellow that marks the
                // field being edited.
                parent.txt_hesab.setBackground(Color.yellow.darker());
                parent.txt_hesab.requestFocus(true);
                break;
            case 3:
                parent.txt_shomare.requestFocus(true);
                break;
            case 4:
                parent.txt_par_cod.setBackground(Color.yellow.darker());
                parent.txt_par_cod.requestFocus(true);
                break;
            case 5:
                parent.txt_giran_cod.requestFocus(true);
                parent.txt_giran_cod.setBackground(Color.yellow.darker());
                break;
            case 6:
                parent.rcvd_field.requestFocus(true);
                break;
            case 7:
                parent.wrtd_field.requestFocus(true);
                break;
            case 8:
                parent.txt_sharh.requestFocus(true);
                break;
            case 9:
                parent.txt_sharh_chap.requestFocus(true);
                break;
            case 10:
                parent.txt_shom.requestFocus(true);
                break;
            case 11:
                parent.txt_ir.requestFocus(true);
                break;
            case 12:
                parent.txt_mablagh.requestFocus(true);
                break;
            case 13:
                parent.txt_sayad_shenase.requestFocus(true);
                break;
            case 14:
                parent.txt_seri_chk.requestFocus(true);
                break;
            case 15:
                parent.txt_gir_meli_code.requestFocus(true);
                break;
            case 17:
                parent.combo_gir_noe_code_shenasai.requestFocus(true);
                break;
            case 18:
                parent.combo_sharh_bank.requestFocus(true);
                break;
            case 19:
                parent.txt_name_famil.requestFocus(true);
        }
    }

}
