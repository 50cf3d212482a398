/*
 * Handles keys in the sarfal_andokhte code field of def_gorohe_kala_new. Enter passes the typed
 * text through outer.cp, writes the result back and moves focus to dar_sod_mosharekat. F1 opens a
 * def_kala dialog seeded from the current code, then rebuilds the field from pub_var.kol_cod,
 * moin_cod and taf_cod. F2 and Escape go to exit_proc in the same way as the other field handlers.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sarfal_andokhte_key extends KeyAdapter {

    def_gorohe_kala_new_sarfal_andokhte_key(def_gorohe_kala_new def_gorohe_kala_new1) {
        super();
        outer = def_gorohe_kala_new1;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            // standard_check_name runs before standard, and the result replaces the field text, so
            // later reads see the processed value.
            String cod = outer.cp.standard_check_name(outer.sarfal_andokhte.getText());
            cod = outer.cp.standard(cod);
            outer.sarfal_andokhte.setText(cod);
            outer.item_no = 5;
            outer.sarfal_andokhte.setBackground(Color.white);
            outer.dar_sod_mosharekat.setBackground(Color.ORANGE);
            outer.dar_sod_mosharekat.requestFocus(true);
            break;

        case KeyEvent.VK_F1:
            String k = "";
            String m = "";
            // An empty field leaves k and m empty. Otherwise two pieces are cut from the
            // standardised code, and any piece whose integer value is 0 is blanked too.
            if (outer.sarfal_andokhte.getText().trim().length() != 0) {
                String c = outer.cp.standard(outer.sarfal_andokhte.getText());
                k = pub_var.substr(c, 1, 4);
                m = pub_var.substr(c, 6, 4);
                if (Integer.valueOf(k.trim()).intValue() == 0)
                    k = "";
                if (Integer.valueOf(m.trim()).intValue() == 0)
                    m = "";
            }
            JDialog hes1 = new def_kala(null, "Issue Voucher", true, true, k, m, 0);
            hes1.setFont(pub_var.times_bold16);
            int x = 0;
            // The dialog moves further left as more pieces are set. On a 1920-pixel-wide screen x
            // is 1240 with neither piece, 1070 with only k, and 920 with both.
            x = pub_var.Scr_Size.width - 680;
            if (k.length() != 0 && m.length() == 0)
                x = pub_var.Scr_Size.width - 850;
            if (k.length() != 0 && m.length() != 0)
                x = pub_var.Scr_Size.width - 1000;
            hes1.setLocation(x, 70);
            hes1.setVisible(true);
            hes1 = null;
            // The field is rewritten only when kol_cod is non-zero after the dialog returns. The
            // three codes are joined with hyphens, so 12, 3 and 45 give "12-3-45", before going
            // through standard.
            if (pub_var.kol_cod != 0) {
                String code = (new StringBuffer()).append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                String cod1 = "";
                cod1 = outer.cp.standard(code);
                outer.sarfal_andokhte.setText(cod1);
            }
            break;

        case KeyEvent.VK_ESCAPE:
            outer.exit_proc(1);
            break;

        case KeyEvent.VK_F2:
            if (outer.test_aghlam()) {
                outer.exit_proc(0);
            } else {
                outer.item_no = 4;
                JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
            }
            break;

        }
    }

    private final def_gorohe_kala_new outer;
}
