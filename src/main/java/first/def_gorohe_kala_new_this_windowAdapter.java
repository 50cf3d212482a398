/*
 * Handles window events for a def_gorohe_kala_new form. Closing the window calls exit_proc(1), the
 * same call the field adapters make on Escape. Each time the window is activated, the form's
 * item_no, which the key adapters set whenever they move focus or show a message, picks the field
 * that gets the orange highlight and the focus again. In this way focus comes back to the right
 * field after a message box or a lookup dialog has taken it away.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class def_gorohe_kala_new_this_windowAdapter extends WindowAdapter
{
    private final def_gorohe_kala_new outer;

    def_gorohe_kala_new_this_windowAdapter(def_gorohe_kala_new outer)
    {
        this.outer = outer;
    }

    /**
     * Closing from the title bar goes through exit_proc(1), so it follows the same path as
     * pressing Escape in any field.
     */
    public void windowClosing(WindowEvent e)
    {
        outer.exit_proc(1);
    }

    /**
     * item_no works as a cursor across the form's fields. This method highlights the field it
     * points to and focuses it, but it leaves unchanged any colour the key adapters have already
     * set on other fields.
     */
    public void windowActivated(WindowEvent e)
    {
        // Values from 1 to 23 each map to one field. Any other value matches no case, so
        // activation then changes neither the highlight nor the focus.
        switch (outer.item_no)
        {
        // 1 is txt_name, the field that sar_sahamdar's Enter wraps back to at the end of the
        // chain.
        case 1:
            outer.txt_name.setBackground(Color.ORANGE);
            outer.txt_name.requestFocus(true);
            break;

        case 2:
            outer.dar_khadamat.setBackground(Color.ORANGE);
            outer.dar_khadamat.requestFocus(true);
            break;

        case 3:
            outer.sarfal_khadamat.requestFocus(true);
            outer.sarfal_khadamat.setBackground(Color.ORANGE);
            break;

        case 4:
            outer.sarfal_andokhte.requestFocus(true);
            outer.sarfal_andokhte.setBackground(Color.ORANGE);
            break;

        case 5:
            outer.dar_sod_mosharekat.requestFocus(true);
            outer.dar_sod_mosharekat.setBackground(Color.ORANGE);
            break;

        case 6:
            outer.sarfasl_sod_mosharekat.requestFocus(true);
            outer.sarfasl_sod_mosharekat.setBackground(Color.ORANGE);
            break;

        case 7:
            outer.dar_sod_amal.requestFocus(true);
            outer.dar_sod_amal.setBackground(Color.ORANGE);
            break;

        case 8:
            outer.sarfasl_sod_amal.requestFocus(true);
            outer.sarfasl_sod_amal.setBackground(Color.ORANGE);
            break;

        case 9:
            outer.dar_sod_sarmaye.requestFocus(true);
            outer.dar_sod_sarmaye.setBackground(Color.ORANGE);
            break;

        case 10:
            outer.sarfasl_sod_sarmaye.requestFocus(true);
            outer.sarfasl_sod_sarmaye.setBackground(Color.ORANGE);
            break;

        case 11:
            outer.dar_makharej.requestFocus(true);
            outer.dar_makharej.setBackground(Color.ORANGE);
            break;

        case 12:
            outer.sarfasl_makharej.requestFocus(true);
            outer.sarfasl_makharej.setBackground(Color.ORANGE);
            break;

        case 13:
            outer.dar_maliyat_motealeg.requestFocus(true);
            outer.dar_maliyat_motealeg.setBackground(Color.ORANGE);
            break;

        case 14:
            outer.sar_maliyat_motealeg.requestFocus(true);
            outer.sar_maliyat_motealeg.setBackground(Color.ORANGE);
            break;

        case 15:
            outer.dar_maliyat_alal.requestFocus(true);
            outer.dar_maliyat_alal.setBackground(Color.ORANGE);
            break;

        case 16:
            outer.dar_komision.requestFocus(true);
            outer.dar_komision.setBackground(Color.ORANGE);
            break;

        case 17:
            outer.sar_komision.requestFocus(true);
            outer.sar_komision.setBackground(Color.ORANGE);
            break;

        // 18 to 23 are the dar and sar field pairs that the shown key adapters step through in
        // order: goroh_ejra, moanenat and sahamdar.
        case 18:
            outer.dar_goroh_ejra.requestFocus(true);
            outer.dar_goroh_ejra.setBackground(Color.ORANGE);
            break;

        case 19:
            outer.sar_goroh_ejra.requestFocus(true);
            outer.sar_goroh_ejra.setBackground(Color.ORANGE);
            break;

        case 20:
            outer.dar_moanenat.requestFocus(true);
            outer.dar_moanenat.setBackground(Color.ORANGE);
            break;

        case 21:
            outer.sar_moanenat.requestFocus(true);
            outer.sar_moanenat.setBackground(Color.ORANGE);
            break;

        case 22:
            outer.dar_sahamdar.requestFocus(true);
            outer.dar_sahamdar.setBackground(Color.ORANGE);
            break;

        // 23 is sar_sahamdar, whose Enter handler sets item_no back to 1.
        case 23:
            outer.sar_sahamdar.requestFocus(true);
            outer.sar_sahamdar.setBackground(Color.ORANGE);
            break;
        }
    }
}
