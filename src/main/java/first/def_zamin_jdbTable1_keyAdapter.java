/*
 * Turns key presses on the def_zamin table into actions on the owner's queryDataSet1 and
 * jdbTable1. Arrow, paging, Home and End keys move the dataset cursor directly, while Enter,
 * Insert, F2, F7 and Space call owner methods or open a def_kala dialog. F9 and F10 replace the
 * dataset's query with a filtered one and bind the result to the table again. Dialogs pass their
 * choices back through pub_var fields such as temp_str, kol_cod and name_hesab, and the code reads
 * those right after setVisible returns. Most handled keys consume the event so the table does not
 * also act on them.
 */
package first;

import date_tools.code_pars;
import date_tools.get_string;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.chap_ashkhas;

import variables.pub_var;

class def_zamin_jdbTable1_keyAdapter extends KeyAdapter {
	/**
	 * The frame whose dataset, table, page size and account codes every key action reads or
	 * drives.
	 */
	private final def_zamin owner;

	def_zamin_jdbTable1_keyAdapter(def_zamin owner) {
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e) {
		JDialog dialog = null;
		// Serves both as a dialog's screen x position and as the loop counter for paging.
		int pos;
		// without system parameters every key acts as Escape
		if(pub_var.takhfif_kh.trim().length()==0)
			e.setKeyCode(KeyEvent.VK_ESCAPE);
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// Plain Enter opens the def_kala dialog. Enter with any modifier, such as Ctrl, runs
			// tagir_art and then tah_jam, consumes the event and returns instead.
			if(e.getModifiersEx() == 0) {
				pos = 0;
				if(pub_var.takhfif_kh.trim().length()==0) {
					JOptionPane.showMessageDialog(null, "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
					break;
				}
				// Passes the owner's tkol_cod and the current row's moin as strings, so the dialog
				// opens on the selected row's account.
				dialog = new def_kala(null, "", true, false, (new StringBuffer()).append(owner.tkol_cod).append("").toString(), (new StringBuffer()).append(owner.queryDataSet1.getInt("moin")).append("").toString(), 0,true);
				// Places the dialog 1000 px left of the screen's right edge; on a 1920-wide screen
				// x is 920.
				pos = pub_var.Scr_Size.width - 1000;
				dialog.setLocation(pos, 70);
				dialog.setVisible(true);
				dialog.dispose();
				dialog = null;
				break;
			} else {
				this.owner.tagir_art();
				this.owner.tah_jam();
				e.consume();
				return;
			}
		case KeyEvent.VK_ESCAPE:
			this.owner.exit_proc();
			break;
		case KeyEvent.VK_SPACE:
			e.consume();
			owner.serch();
			break;
		case KeyEvent.VK_PAGE_UP:
			e.consume();
			// Moves one page back by calling prior() line_per_page times, for example 20 calls for
			// a 20-line page.
			for(pos = 1; pos <= this.owner.line_per_page; ++pos)
				this.owner.queryDataSet1.prior();
			break;
		case KeyEvent.VK_PAGE_DOWN:
			e.consume();
			for(pos = 1; pos <= this.owner.line_per_page; ++pos)
				this.owner.queryDataSet1.next();
			break;
		case KeyEvent.VK_END:
			e.consume();
			// The guard skips last() on an empty dataset.
			if(this.owner.queryDataSet1.getRowCount() >= 1)
				this.owner.queryDataSet1.last();
			break;
		case KeyEvent.VK_HOME:
			e.consume();
			if(this.owner.queryDataSet1.getRowCount() >= 1)
				this.owner.queryDataSet1.first();
			break;
		// Left arrow is ignored here, as is any key not listed.
		case KeyEvent.VK_LEFT:
		default:
			break;
		case KeyEvent.VK_UP:
			e.consume();
			// At row index 0, or in an empty set, the key is swallowed and the cursor does not
			// move.
			if(this.owner.queryDataSet1.getRow() == 0 || this.owner.queryDataSet1.rowCount() == 0) {
				e.consume();
				break;
			}

			this.owner.queryDataSet1.prior();
			break;
		case KeyEvent.VK_DOWN:
			e.consume();
			// Stops at the last row, index getRowCount()-1; with 5 rows, the cursor on row 4 stays
			// put.
			if(this.owner.queryDataSet1.getRow() == this.owner.queryDataSet1.getRowCount() - 1 || this.owner.queryDataSet1.rowCount() == 0) {
				e.consume();
				break;
			}

			this.owner.queryDataSet1.next();
			break;
		case KeyEvent.VK_F2:
			this.owner.get_f2();
			break;
		case KeyEvent.VK_F7:
			e.consume();
			this.owner.show_excell();
			break;
		case KeyEvent.VK_F8:
			e.consume();
			// Builds the dialog from the current dataset; the instance is not stored.
			new chap_ashkhas(null,"",true,this.owner.queryDataSet1);
			break;

		case KeyEvent.VK_F9:  // F9: filter by province or city
			// Clearing temp_str first means a cancelled or empty prompt leaves it blank, and the
			// filter below is skipped.
			pub_var.temp_str="";
			JDialog jd=new get_string(null,"\u0646\u0627\u0645 \u0627\u0633\u062a\u0627\u0646 \u064a\u0627 \u0634\u0647\u0631",true);
			jd.setSize(300,100);
			int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
			int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
			jd.setLocation(x,y);
			jd.setVisible(true);
			jd=null;
			pub_var.temp_int=0;
			if(pub_var.temp_str.trim().length()!=0) {
				// Doubling each single quote keeps a name that contains an apostrophe inside the
				// quoted SQL literal.
				String place = pub_var.temp_str.trim().replace("'", "''");
				// The dataset is cancelled and closed before its query is replaced, and it is
				// reopened after the query is set.
				owner.queryDataSet1.cancel();
				owner.queryDataSet1.close();
				  // Which query runs depends on the drill level. Both codes zero lists kol
				  // accounts, a set kol lists its moin accounts, and both set lists its taf
				  // accounts. Each query matches the place against ostan or shahr.
				  if (owner.tkol_cod == 0 && owner.tmoi_cod == 0)
					  pub_var.query(this.owner.queryDataSet1, "select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ," +
							  "mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
							  " where kol<>0 AND moin=0 AND taf=0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");

					  if (owner.tkol_cod != 0 && owner.tmoi_cod == 0)
						  pub_var.query(owner.queryDataSet1, "select adr ,tel ,name ,moin ,for_name ,fax ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ," +
								  "sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
								  " where kol=" + owner.tkol_cod + " and moin<>0 and taf=0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");

					  if (owner.tkol_cod != 0 && owner.tmoi_cod != 0)
						  pub_var.query(owner.queryDataSet1, "select adr ,tel ,name ,taf ,for_name ,fax ,kol ,moin ,vahed ,mojodi ,kharid ,forosh " +
								  ",sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
								  " where kol=" + owner.tkol_cod + " and moin=" + owner.tmoi_cod + " AND  taf<>0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");

					  owner.queryDataSet1.open();
					  // Rows are keyed by name, and the table is bound again so it shows the new
					  // result.
					  owner.queryDataSet1.setRowId("name", true);
					  owner.jdbTable1.setDataSet(owner.queryDataSet1);
			}
			break;
		case KeyEvent.VK_F10:  // F10: filter by chosen account
			e.consume();
			pub_var.kol_cod = 0;
			pub_var.kol_nam = "";
			pub_var.moin_nam = "";
			// The dialog's x is 600 px left of the screen's right edge.
			pos = pub_var.Scr_Size.width - 600;
			dialog = new def_kala(null, "Issue Voucher", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
			dialog.setSize(new Dimension(560, 650));
			dialog.setFont(pub_var.times_bold16);
			dialog.setLocation(pos, 80);
			dialog.setVisible(true);
			dialog = null;
			// kol_cod was zeroed before the dialog opened, so it stays 0 when nothing was picked,
			// and the filter is skipped.
			if(pub_var.kol_cod != 0) {
				String cod;
				// Builds a kol-moin-taf string such as 3-12-0, which code_pars normalises before
				// fields are cut out of it.
				cod = Integer.toString(pub_var.kol_cod).trim() + "-" + Integer.toString(pub_var.moin_cod).trim() + "-" + Integer.toString(pub_var.taf_cod).trim();
				cod = (new code_pars()).standard_check_name(cod);
				pub_var.temp_str = pub_var.name_hesab;
				// temp_int takes the four characters at offset 11 when they parse to a non-zero
				// number, otherwise those at offset 6, and that number is matched against
				// for_code.
				pub_var.temp_int = Integer.valueOf(pub_var.substr(cod, 11, 4).trim()).intValue() != 0?Integer.valueOf(pub_var.substr(cod, 11, 4).trim()).intValue():Integer.valueOf(pub_var.substr(cod, 6, 4).trim()).intValue();
				owner.queryDataSet1.cancel();
				owner.queryDataSet1.close();
				// Uses the same three drill levels as F9, but filters on for_code instead of
				// place.
				if (owner.tkol_cod == 0 && owner.tmoi_cod == 0)
					pub_var.query(this.owner.queryDataSet1, "select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
							" where kol<>0 AND moin=0 AND taf=0 AND for_code=" + pub_var.temp_int + " order by name");

				if (owner.tkol_cod != 0 && owner.tmoi_cod == 0)
					pub_var.query(owner.queryDataSet1, "select adr ,tel ,name ,moin ,for_name ,fax ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
							" where kol=" + owner.tkol_cod + " and moin<>0 and taf=0 AND for_code=" + pub_var.temp_int + " order by name");

				if (owner.tkol_cod != 0 && owner.tmoi_cod != 0)
					pub_var.query(owner.queryDataSet1, "select adr ,tel ,name ,taf ,for_name ,fax ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab " +
							" where kol=" + owner.tkol_cod + " and moin=" + owner.tmoi_cod + " AND  taf<>0 AND for_code=" + pub_var.temp_int + " order by name");

				owner.queryDataSet1.open();
				owner.queryDataSet1.setRowId("name", true);
				owner.jdbTable1.setDataSet(owner.queryDataSet1);
			}
			break;
		case KeyEvent.VK_DELETE:
			e.consume();
			// Deletion is refused here with a message; the event is consumed and the handler
			// returns at once.
			JOptionPane.showMessageDialog(null, "\u0627\u0645\u0643\u0627\u0646 \u062d\u0630\u0641 \u0641\u0642\u0637 \u062f\u0631 \u0628\u062e\u0634 \u062a\u0639\u0631\u064a\u0641 \u0633\u0631\u0641\u0635\u0644 \u062d\u0633\u0627\u0628\u0647\u0627 \u0645\u064a\u0628\u0627\u0634\u062f");
			return;
		case KeyEvent.VK_INSERT:
			e.consume();
			// Creates a new entry and then runs tah_jam after it.
			this.owner.new_art();
			this.owner.tah_jam();
		}

	}
}
