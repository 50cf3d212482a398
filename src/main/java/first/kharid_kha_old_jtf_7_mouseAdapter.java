/*
 * Normalizes outer.vgood_cod with code_pars.standard and parses its fixed-width fields into
 * pub_var.kol_cod, moin_cod and taf_cod. It then sets a fixed rcvd/wrtd range, shows a show_daftar
 * dialog, and re-enables tooltips with zero delay before outer.set_tool_tip runs.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import variables.pub_var;

class kharid_kha_old_jtf_7_mouseAdapter
		extends MouseAdapter {
	private final kharid_kha_old	outer;


	kharid_kha_old_jtf_7_mouseAdapter(kharid_kha_old pouter) {
		outer = pouter;
	}

	public void mouseClicked(MouseEvent e) {
		code_pars cp = new code_pars();
		outer.vgood_cod.setText(cp.standard(outer.vgood_cod.getText()));

		// A blank or non-numeric field throws NumberFormatException here, before any pub_var value
		// changes.
		int med = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 11, 4).trim()).intValue() /
		          100;
		pub_var.kol_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 1,
				4).trim());
		pub_var.moin_cod = Integer.valueOf(pub_var.substr(outer.vgood_cod.getText(), 6,
				4).trim());
		// A field of 3415 gives med 34, so taf_cod becomes 3407.
		pub_var.taf_cod = med * 100 + 7;
		pub_var.rcvd = "1000/01/01";
		pub_var.wrtd = "1999/12/30";

		int height = pub_var.Scr_Size.height * 96 / 100;
		int width = pub_var.Scr_Size.width;

		JDialog jd = new show_daftar(null, "inee", true, null);
		jd.setSize(width, height);
		jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		jd.setVisible(true);
		jd = null;
		ToolTipManager.sharedInstance().setEnabled(true);
		ToolTipManager.sharedInstance().setInitialDelay(0);
		outer.set_tool_tip();
	}
}
