/*
 * Handles keys in the sarfasl_sod_mosharekat code field of def_gorohe_kala_new. Enter processes
 * and stores the code, then moves focus to dar_sod_amal. F1 opens a def_kala dialog and refills
 * the field from pub_var codes. F2 exits only when test_aghlam() passes, and Escape calls
 * exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_new_sarfasl_sod_mosharekat_key extends KeyAdapter {

	def_gorohe_kala_new_sarfasl_sod_mosharekat_key(def_gorohe_kala_new def_gorohe_kala_new1) {
		super();
		outer = def_gorohe_kala_new1;
	}

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			// Both outer.cp calls run in this order, and the field shows the final result.
			String cod = outer.cp.standard_check_name(outer.sarfasl_sod_mosharekat.getText());
			cod = outer.cp.standard(cod);
			outer.sarfasl_sod_mosharekat.setText(cod);
			outer.item_no = 6;
			outer.sarfasl_sod_mosharekat.setBackground(Color.white);
			outer.dar_sod_amal.setBackground(Color.ORANGE);
			outer.dar_sod_amal.requestFocus(true);
			break;

		case KeyEvent.VK_F1:
			String k = "";
			String m = "";
			// k and m stay empty for a blank field or for a piece whose integer value is 0.
			if (outer.sarfasl_sod_mosharekat.getText().trim().length() != 0) {
				String c = outer.cp.standard(outer.sarfasl_sod_mosharekat.getText());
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
			// If only m is set, the default width minus 680 applies, the same as when neither
			// piece is set.
			x = pub_var.Scr_Size.width - 680;
			if (k.length() != 0 && m.length() == 0)
				x = pub_var.Scr_Size.width - 850;
			if (k.length() != 0 && m.length() != 0)
				x = pub_var.Scr_Size.width - 1000;
			hes1.setLocation(x, 70);
			hes1.setVisible(true);
			hes1 = null;
			// Nothing is written unless kol_cod is non-zero. The codes are joined as kol-moin-taf,
			// for example "4-11-2".
			if (pub_var.kol_cod != 0) {
				String code = (new StringBuffer()).append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
				String cod1 = "";
				cod1 = outer.cp.standard(code);
				outer.sarfasl_sod_mosharekat.setText(cod1);
			}
			break;

		case KeyEvent.VK_F2:
			if (outer.test_aghlam()) {
				outer.exit_proc(0);
			} else {
				// The value 5 is what the dar_sod_mosharekat handler assigns on Enter as it
				// focuses this field.
				outer.item_no = 5;
				JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
			}
			break;
                        
		case KeyEvent.VK_ESCAPE:
                    outer.exit_proc(1);
                    break;
		}
	}
	private final def_gorohe_kala_new outer;

}
