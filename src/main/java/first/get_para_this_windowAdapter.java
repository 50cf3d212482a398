/*
 * Window listener for get_para that closes the dialog through exit_proc(1), the same call the
 * field listeners make on Escape, and on each activation returns keyboard focus to the field
 * numbered by get_para.item_no. The key listeners set item_no as they move from field to field.
 * When another window, such as a lookup picker, closes and this dialog is activated again, focus
 * lands on the field the user had reached.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class get_para_this_windowAdapter extends WindowAdapter {
	private final get_para parent;

	get_para_this_windowAdapter(get_para parent) {
		this.parent = parent;
	}

	/**
	 * Closing from the title bar takes the exit_proc(1) path, but unlike Escape in the field
	 * listeners it leaves pub_var.kol_cod as it is.
	 */
	public void windowClosing(WindowEvent e) {
		parent.exit_proc(1);
	}

	/**
	 * Maps item_no 1 to 37 onto a field. For example, item_no 2, set after Enter on txt_dar_cod,
	 * gives txt_par_cod. Only case 1 also re-highlights its field, and any other value leaves
	 * focus where Swing puts it.
	 */
	public void windowActivated(WindowEvent e) {
		switch (parent.item_no) {
		case 1:
			parent.txt_dar_cod.setBackground(Color.yellow.darker());
			parent.txt_dar_cod.requestFocus(true);
			break;
		case 2:
			parent.txt_par_cod.requestFocus(true);
			break;
		case 3:
			parent.txt_kala_cod.requestFocus(true);
			break;
		case 4:
			parent.txt_nazd_cod.requestFocus(true);
			break;
		case 5:
			parent.txt_bank_cod.requestFocus(true);
			break;
		case 6:
			parent.txt_bar_cod.requestFocus(true);
			break;
		case 7:
			parent.txt_sandogh_cod.requestFocus(true);
			break;
		case 8:
			parent.txt_vaseteh_cod.requestFocus(true);
			break;
		case 9:
			parent.combo_noe.requestFocus(true);
			break;
		case 10:
			parent.txt_avarez_cod.requestFocus(true);
			break;
		case 11:
			parent.txt_darsad_avarez.requestFocus(true);
			break;
		case 12:
			parent.txt_darsad_sod.requestFocus(true);
			break;
		case 13:
			parent.combo_fi.requestFocus(true);
			break;
		case 14:
			parent.txt_vared_cod.requestFocus(true);
			break;
		case 15:
			parent.txt_hazine_hogog.requestFocus(true);
			break;
		case 16:
			parent.txt_foroshande.requestFocus(true);
			break;
		case 17:
			parent.txt_goshayesh.requestFocus(true);
			break;
		case 18:
			parent.txt_kharidar.requestFocus(true);
			break;
		case 19:
			parent.txt_aval_dore.requestFocus(true);
			break;
		case 20:
			parent.txt_kol_ha.requestFocus(true);
			break;
		case 21:
			parent.txt_prevent_hes.requestFocus(true);
			break;
		case 22:
			parent.txt_forosh_no.requestFocus(true);
			break;
		case 23:
			parent.check_box_sodor.requestFocus(true);
			break;
		case 24:
			parent.check_box_anba.requestFocus(true);
			break;
		case 25:
			parent.check_box_tolid.requestFocus(true);
			break;
		case 26:
			parent.check_box_sana.requestFocus(true);
			break;
		case 27:
			parent.txt_proforma.requestFocus(true);
			break;
		case 28:
			parent.txt_commer.requestFocus(true);
			break;
		case 29:
			parent.txt_show_ine_kolha.requestFocus(true);
			break;
		case 30:
			parent.combo_priner.requestFocus(true);
			break;
		case 31:
			parent.combo_tarkhis.requestFocus(true);
			break;
		case 32:
			parent.combo_tarykh.requestFocus(true);
			break;
		case 33:
			parent.combo_chek_no.requestFocus(true);
			break;
		case 34:
			parent.combo_chek_no_maz.requestFocus(true);
			break;
		case 35:
			parent.txt_vared_cod_2_last.requestFocus(true);
			break;
		case 36:
			parent.txt_vared_cod_x_last.requestFocus(true);
			break;
		case 37:
			parent.txt_vared_cod_y_last.requestFocus(true);
			break;
		}
	}
}
