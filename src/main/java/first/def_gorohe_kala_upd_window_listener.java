/*
 * Restores the input position of a def_gorohe_kala_upd form whenever its window is activated, such
 * as after a key handler's warning dialog closes. The key handlers write the form's shared item_no
 * before moving focus or showing a message. This listener maps that number to one field and gives
 * it focus and an orange background. The numbers 1 to 23 each name one field; any other value
 * leaves focus where it is.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class def_gorohe_kala_upd_window_listener extends WindowAdapter {

	private final def_gorohe_kala_upd owner;

	def_gorohe_kala_upd_window_listener(def_gorohe_kala_upd owner) {
		this.owner = owner;
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Within the chains the shown handlers drive, the numbers follow Enter order: 2 to 4 run
		// dar_khadamat, sarfal_khadamat and sarfal_andokhte, and 18 to 23 run dar_goroh_ejra
		// through sar_sahamdar, whose handler wraps to 1.
		switch(owner.item_no) {
			case 1:
				// txt_name is the target when Enter in the sar_sahamdar handler wraps around.
				owner.txt_name.setBackground(Color.orange); owner.txt_name.requestFocus(true);
			break;
			case 2:
				owner.dar_khadamat.setBackground(Color.orange); owner.dar_khadamat.requestFocus(true);
			break;
			case 3:
				owner.sarfal_khadamat.requestFocus(true); owner.sarfal_khadamat.setBackground(Color.orange);
			break;
			case 4:
				owner.sarfal_andokhte.requestFocus(true); owner.sarfal_andokhte.setBackground(Color.orange);
			break;
			case 5:
				owner.dar_sod_mosharekat.requestFocus(true); owner.dar_sod_mosharekat.setBackground(Color.orange);
			break;
			case 6:
				owner.sarfasl_sod_mosharekat.requestFocus(true); owner.sarfasl_sod_mosharekat.setBackground(Color.orange);
			break;
			case 7:
				owner.dar_sod_amal.requestFocus(true); owner.dar_sod_amal.setBackground(Color.orange);
			break;
			case 8:
				owner.sarfasl_sod_amal.requestFocus(true); owner.sarfasl_sod_amal.setBackground(Color.orange);
			break;
			case 9:
				owner.dar_sod_sarmaye.requestFocus(true); owner.dar_sod_sarmaye.setBackground(Color.orange);
			break;
			case 10:
				owner.sarfasl_sod_sarmaye.requestFocus(true); owner.sarfasl_sod_sarmaye.setBackground(Color.orange);
			break;
			case 11:
				owner.dar_makharej.requestFocus(true); owner.dar_makharej.setBackground(Color.orange);
			break;
			case 12:
				owner.sarfasl_makharej.requestFocus(true); owner.sarfasl_makharej.setBackground(Color.orange);
			break;
			case 13:
				owner.dar_maliyat_motealeg.requestFocus(true); owner.dar_maliyat_motealeg.setBackground(Color.orange);
			break;
			case 14:
				owner.sar_maliyat_motealeg.requestFocus(true); owner.sar_maliyat_motealeg.setBackground(Color.orange);
			break;
			case 15:
				owner.dar_maliyat_alal.requestFocus(true); owner.dar_maliyat_alal.setBackground(Color.orange);
			break;
			case 16:
				owner.dar_komision.requestFocus(true); owner.dar_komision.setBackground(Color.orange);
			break;
			case 17:
				owner.sar_komision.requestFocus(true); owner.sar_komision.setBackground(Color.orange);
			break;
			case 18:
				owner.dar_goroh_ejra.requestFocus(true); owner.dar_goroh_ejra.setBackground(Color.orange);
			break;
			case 19:
				owner.sar_goroh_ejra.requestFocus(true); owner.sar_goroh_ejra.setBackground(Color.orange);
			break;
			case 20:
				owner.dar_moanenat.requestFocus(true); owner.dar_moanenat.setBackground(Color.orange);
			break;
			case 21:
				owner.sar_moanenat.requestFocus(true); owner.sar_moanenat.setBackground(Color.orange);
			break;
			case 22:
				owner.dar_sahamdar.requestFocus(true); owner.dar_sahamdar.setBackground(Color.orange);
			break;
			// 23 is also the value the sar_sahamdar handler records on a failed F2, which brings
			// the user back to that field.
			case 23:
				owner.sar_sahamdar.requestFocus(true); owner.sar_sahamdar.setBackground(Color.orange);
			break;
		}
	}
}
