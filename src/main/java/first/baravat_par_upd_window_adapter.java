/*
 * Connects the owner window's events to its focus bookkeeping. Closing the window is handled like
 * Escape, through exit_proc(1). Each activation moves focus to the field recorded in
 * owner.item_no. The key handlers set item_no before showing message boxes or moving on, so
 * reactivation returns the user to the field in progress, for example 6 to rcvd_field after a
 * rejected date.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class baravat_par_upd_window_adapter extends WindowAdapter
{
    private final baravat_par_upd owner;

    baravat_par_upd_window_adapter(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.exit_proc(1);
    }

    public void windowActivated(WindowEvent e)
    {
        // item_no 0, 16 and any value without a case leave focus where it is.
        switch (owner.item_no)
        {
            case 0:
            default:
                break;

            case 1:
                owner.txt_bank_cod.requestFocus(true);
                break;

            // Values 2, 4 and 5 also repaint their field in the darker yellow the key handlers use
            // to mark the active field.
            case 2:
                owner.txt_hesab.setBackground(Color.yellow.darker());
                owner.txt_hesab.requestFocus(true);
                break;

            case 3:
                owner.txt_shomare.requestFocus(true);
                break;

            case 4:
                owner.txt_par_cod.setBackground(Color.yellow.darker());
                owner.txt_par_cod.requestFocus(true);
                break;

            case 5:
                owner.txt_giran_cod.requestFocus(true);
                owner.txt_giran_cod.setBackground(Color.yellow.darker());
                break;

            // 6 and 7 are the two date-related fields, rcvd_field and wrtd_field, matching the
            // values set by the date handler.
            case 6:
                owner.rcvd_field.requestFocus(true);
                break;

            case 7:
                owner.wrtd_field.requestFocus(true);
                break;

            case 8:
                owner.txt_sharh.requestFocus(true);
                break;

            case 9:
                owner.txt_sharh_chap.requestFocus(true);
                break;

            case 10:
                owner.txt_shom.requestFocus(true);
                break;

            case 11:
                owner.txt_ir.requestFocus(true);
                break;

            case 12:
                owner.txt_mablagh.requestFocus(true);
                break;

            case 13:
                owner.txt_sayad_shenase.requestFocus(true);
                break;

            case 14:
                owner.txt_seri_chk.requestFocus(true);
                break;

            case 15:
                owner.txt_gir_meli_code.requestFocus(true);
                break;

            // These values map to the two combo boxes and the txt_name_famil field.
            case 17:
                owner.combo_gir_noe_code_shenasai.requestFocus(true);
                break;

            case 18:
                owner.combo_sharh_bank.requestFocus(true);
                break;

            case 19:
                owner.txt_name_famil.requestFocus(true);
                break;
        }
    }

}
