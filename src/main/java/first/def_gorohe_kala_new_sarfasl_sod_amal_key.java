/*
 * Handles keys in the sarfasl_sod_amal code field of the shared def_gorohe_kala_new form. Enter
 * runs the text through outer.cp, stores the result back and passes focus to dar_sod_sarmaye. F1
 * opens a def_kala dialog seeded from the field's current code and then copies back the kol, moin
 * and taf codes left in pub_var. F2 exits only after test_aghlam() succeeds, and Escape calls
 * exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sarfasl_sod_amal_key extends KeyAdapter {

	def_gorohe_kala_new_sarfasl_sod_amal_key(def_gorohe_kala_new def_gorohe_kala_new1) {
            super();
            outer = def_gorohe_kala_new1;
        }

	public void keyPressed(KeyEvent e) {
            
            switch (e.getKeyCode()) {

            case KeyEvent.VK_ENTER:
                // The processed text is written back before focus moves on, so the next field sees
                // the standardised code.
                String cod = outer.cp.standard_check_name(outer.sarfasl_sod_amal.getText());
                cod = outer.cp.standard(cod);
                outer.sarfasl_sod_amal.setText(cod);
                outer.item_no = 8;
                outer.sarfasl_sod_amal.setBackground(Color.white);
                outer.dar_sod_sarmaye.setBackground(Color.ORANGE);
                outer.dar_sod_sarmaye.requestFocus(true);
                break;

            case KeyEvent.VK_F2:
                if (outer.test_aghlam()) {
                    outer.exit_proc(0);
                } else {
                    // The value 7 matches what the dar_sod_amal handler sets on Enter when it
                    // hands focus here.
                    outer.item_no = 7;
                    JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
                }
                break;

            case KeyEvent.VK_ESCAPE:
                outer.exit_proc(1);
                break;
                    
            case KeyEvent.VK_F1:
                String k = "";
                String m = "";
                // Blank text skips slicing, so both pieces stay empty. A piece that parses to 0 is
                // also treated as empty, which then decides the dialog position below.
                if (outer.sarfasl_sod_amal.getText().trim().length() != 0) {
                    String c = outer.cp.standard(outer.sarfasl_sod_amal.getText());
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
                // The default offset is 680. It becomes 850 when only k is set and 1000 when both
                // are set, so a 1366-pixel screen gives x of 686, 516 or 366.
                x = pub_var.Scr_Size.width - 680;
                if (k.length() != 0 && m.length() == 0)
                    x = pub_var.Scr_Size.width - 850;
                if (k.length() != 0 && m.length() != 0)
                    x = pub_var.Scr_Size.width - 1000;
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                // A zero kol_cod leaves the field untouched. Otherwise, for example, kol 7, moin
                // 20 and taf 3 become "7-20-3", which is then passed through standard.
                if (pub_var.kol_cod != 0) {
                    String code = (new StringBuffer()).append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
                    String cod1 = "";
                    cod1 = outer.cp.standard(code);
                    outer.sarfasl_sod_amal.setText(cod1);
                }
                break;

            }
        }
	private final def_gorohe_kala_new outer;

}
