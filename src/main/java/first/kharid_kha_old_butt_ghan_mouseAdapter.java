/*
 * Asks a yes/no question in an if_chap dialog. On a yes, it shows a def_bongah_liste list of every
 * parvandeh.sherk_nam row, with no code filter, and passes pub_var.temp_int to
 * outer.other_connect; if that succeeds, it calls
 * outer.get_forosh_adi_and_ghanoni_other_parvandeh. A false connect ends the handler. Otherwise a
 * screen-sized show_kholase_forosh dialog is shown over outer.qds_riz and outer.qds_riz_other,
 * then disposed and cleared from outer.hes1.
 */
package first;

import date_tools.def_bongah_liste;
import date_tools.if_chap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import variables.pub_var;

class kharid_kha_old_butt_ghan_mouseAdapter
		extends MouseAdapter {
	private final kharid_kha_old	outer;


	kharid_kha_old_butt_ghan_mouseAdapter(kharid_kha_old pouter) {
		outer = pouter;
	}

	public void mouseClicked(MouseEvent e) {
		JDialog Conf_dlg = new if_chap(null, "Invalid",
				"\u0622\u06cc\u0627 \u0628\u0647 \u067e\u0631\u0648\u0646\u062f\u0647 \u062f\u06cc\u06af\u0631\u06cc \u062c\u0647\u062a \u06af\u0632\u0627\u0631\u0634 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u062f\u061f ", true,
				(pub_var.Scr_Size.width - 300) / 2, 230);
		Conf_dlg.setVisible(true);
		// pub_var.answer is never set in this method, so the branch depends on shared state read
		// after setVisible returns.
		if (pub_var.answer == true) {
			java.awt.Dimension scr_dim =
					java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			int width = scr_dim.width;
			int height = scr_dim.height * 90 / 100;
			JDialog bon_templat = new def_bongah_liste(null,
					"\u062a\u0639\u0631\u06cc\u0641 \u0627\u0633\u0627\u0645\u06cc \u067e\u0631\u0648\u0646\u062f\u0647 \u0647\u0627", true,
					"select  name , code  from  parvandeh.sherk_nam   order by code", 1);
			// On a 1920x1080 screen, height is 972, so the list is placed at (230, 116) with size
			// 768x874.
			bon_templat.setLocation(width * 12 / 100, height * 12 / 100);
			bon_templat.setSize(width * 40 / 100, height * 90 / 100);
			bon_templat.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			bon_templat.setTitle("");
			bon_templat.setVisible(true);
			bon_templat = null;
			// On a false return, Conf_dlg is disposed first, because the early return skips the
			// later dispose call.
			if (!outer.other_connect(pub_var.temp_int)) { Conf_dlg.dispose(); return; }
			outer.get_forosh_adi_and_ghanoni_other_parvandeh();
		}
		Conf_dlg.dispose();
		// Opens on a no, or on a yes whose file opened, here with mode 2; qds_riz_other is reloaded
		// only on a yes.
		outer.hes1 = new show_kholase_forosh(null, "   F8 = Print  ", true,
				outer.qds_riz, outer.qds_riz_other, 2);
		outer.hes1.setSize(new java.awt.Dimension(pub_var.Scr_Size.width,
				pub_var.Scr_Size.height * 95 / 100));
		outer.hes1.setLocation(0, 0);
		outer.hes1.setVisible(true);
		outer.hes1.dispose();
		outer.hes1 = null;
	}
}
