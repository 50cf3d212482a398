/*
 * Drives the owner's account table from the keyboard, with vaziat as the level (1 kol, 2 moin, 3
 * taf rows, as the F7 queries show). Enter loads the next level via load_moin or load_taf, or at
 * level 3 copies the selected row into the owner's t* fields; Escape climbs back or exits. Each
 * table row lives in owner.data as nine consecutive slots, row r at r*9+k, with slot 6 holding its
 * mark (tree_ang, tick, blank or "+"). Function keys add, delete, mark, sort, export and print
 * rows through owner methods, firing cell updates so the table repaints.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.please_wait;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.kardex_forosh_chap;

import variables.pub_var;

class def_kala_main_key_listener extends KeyAdapter {

	private final def_kala owner;

	def_kala_main_key_listener(def_kala owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@SuppressWarnings({ "static-access", "deprecation" })
	@Override
	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		// Tab sends focus to tf_fani_code and marks it orange, the same way the name field hands
		// off to the code field.
		case KeyEvent.VK_TAB:
			owner.tf_fani_code.setBackground(Color.orange);
			owner.tf_fani_code.requestFocus(true);
			break;
		case KeyEvent.VK_ENTER:
			// update(getGraphics()) paints the wait dialog synchronously: this handler runs on the
			// event thread, so an ordinary repaint would not be drawn until it returns.
			JDialog jde = new please_wait(null, "لطفا صبر کنید", false);
			jde.setVisible(true);
			try {
			jde.update(jde.getGraphics());
			// Enter with any modifier runs def_ajzaye_kala when pub_var.tolid_sanaty is set,
			// otherwise show_anbar when pub_var.multy_anbar is set; tolid_sanaty is tested first.
			if (pub_var.tolid_sanaty && e.getModifiers() != 0) {
				jde.update(jde.getGraphics());
				owner.def_ajzaye_kala();
				jde.setVisible(false);
				jde.dispose();
			}
			// multy anbar forosh
			else if (pub_var.multy_anbar && e.getModifiers() != 0) {
				jde.dispose();
				owner.show_anbar();
				owner.tb.requestFocus(true);
			} else {
				// A nonzero sod_zia marks the selected row with pub_var.tree_ang in slot 6 before
				// loading; Insert and Delete later refuse to change a row carrying this mark.
				if (owner.sod_zia != 0) {
					jde.update(jde.getGraphics());
					owner.data.setElementAt(pub_var.tree_ang, owner.tb.getSelectedRow() * 9 + 6);
					owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 4);
				}
				// A row whose slot 6 holds "+" is not entered; only the message is shown and
				// vaziat stays unchanged.
				if (owner.data.size() > 0 && owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 6).toString()
						.compareToIgnoreCase("+") == 0) {
					JOptionPane.showMessageDialog(null,
							"جهت تعریف زیر حسابهای سرفصل تازه تعریف شده - ابتدا یک مرحله به عقب برگشته و مجدد وارد شوید");

				} else {
					switch (owner.vaziat) {
					case 1:
						jde.update(jde.getGraphics());
						owner.load_moin(1);
						jde.update(jde.getGraphics());
						break;
					case 2:
						jde.update(jde.getGraphics());
						owner.load_taf(1);
						jde.update(jde.getGraphics());
						break;
					case 3:
						jde.update(jde.getGraphics());
						// Level 3 copies the selected row: slot 0 to tforosh, 1 to tkharid, 2 to
						// tvahed, 3 to tmojodi, 4 to ttaf_nam, 5 to ttaf_cod; then exit_proc runs
						// if select_or_define is set. A malformed number throws out of the
						// handler, and the finally block still disposes the wait dialog.
						e.consume();
						// *******ti select shodan***********************
						if (owner.data.size() > 0) {
							owner.tkharid = new BigDecimal(pub_var
									.remove_kama(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 1).toString()));
							owner.tforosh = new BigDecimal(pub_var
									.remove_kama(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 0).toString()));
							owner.tvahed = owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 2).toString();
							owner.tmojodi = new Float(
									owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 3).toString());
							owner.ttaf_nam = owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 4).toString();
							owner.ttaf_cod = new Integer(
									owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
							// tdolar keeps its previous value when tf_dolar is blank.
							if (owner.tf_dolar.getText().trim().length() != 0)
								owner.tdolar = new BigDecimal(
										pub_var.remove_kama(owner.tf_dolar.getText().trim()));
						}
						// *******exit***********************
						if (owner.select_or_define)
							owner.exit_proc();
						break;
					}
				}
				jde.setVisible(false);
				jde.dispose();
			}
			} finally {
				// Runs on every path, including exceptions from the loads or parsing; repeating
				// dispose after the earlier calls is allowed for a window.
				jde.dispose();
			}
			break;
		case KeyEvent.VK_ESCAPE:
			jde = new please_wait(null, "لطفا صبر کنید", false);
			jde.setVisible(true);
			jde.update(jde.getGraphics());
			// Escape climbs one level: level 1 exits, and level 3 runs load_moin(-1) unless khoroj
			// is set, in which case it exits.
			switch (owner.vaziat) {
			case 1:
				jde.update(jde.getGraphics());
				owner.exit_proc();
				break;
			case 2:
				// With pub_var.limit 5, Escape at level 2 exits; otherwise write_data runs while
				// data still holds the level-2 rows, since the next step empties it.
				if (pub_var.limit == 5) {
					jde.update(jde.getGraphics());
					owner.exit_proc();
				} else {
					jde.update(jde.getGraphics());
					owner.write_data();
					jde.update(jde.getGraphics());

					// data is emptied and vaziat reset before load_kol refills it;
					// fireTableDataChanged then redraws every row and the selection returns to
					// kol_row, column 3.
					owner.data.removeAllElements();
					owner.vaziat = 1;
					owner.load_kol();
					jde.update(jde.getGraphics());
					owner.my_model.fireTableDataChanged();
					owner.tb.changeSelection(owner.kol_row, 3, false, false);
					// This clears kol_row's slot 6 without firing a cell update.
					if (!owner.shavad && owner.sod_zia == 1)
						owner.data.setElementAt(" ", owner.kol_row * 9 + 6);
				}
				break;
			case 3:
				if (!owner.khoroj) {
					jde.update(jde.getGraphics());
					owner.load_moin(-1);
					jde.update(jde.getGraphics());
				} else
					owner.exit_proc();
				break;
			}
			jde.setVisible(false);
			jde.dispose();
			// The second setKeyCode replaces the first, so the event continues as VK_RIGHT.
			e.setKeyCode(KeyEvent.VK_LEFT);
			e.setKeyCode(KeyEvent.VK_RIGHT);
			break;
		// Navigation keys stay unconsumed so the table's own key bindings still move the
		// selection; the default branch consumes every other key, keeping it from those bindings.
		case KeyEvent.VK_LEFT:
			break;
		case KeyEvent.VK_UP:
			break;
		case KeyEvent.VK_DOWN:
			break;
		case KeyEvent.VK_RIGHT:
			break;
		case KeyEvent.VK_PAGE_UP:
			break;
		case KeyEvent.VK_PAGE_DOWN:
			break;
		case KeyEvent.VK_END:
			break;
		case KeyEvent.VK_HOME:
			break;
		case KeyEvent.VK_SPACE:
			e.consume();
			owner.serch_art();
			break;
		case KeyEvent.VK_F6:
		case KeyEvent.VK_INSERT:
			// Gate shared by Insert, Delete and F2: pub_var.limit 2 with sub_limit 5 only gets a
			// refusal message.
			if (pub_var.limit == 2 && pub_var.sub_limit == 5)
				JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
			else {
				// Changes also need limit at most 2, pub_var.cond set and no modifier held
				// (getModifiersEx 0).
				if (pub_var.limit <= 2 && pub_var.cond && e.getModifiersEx() == 0) {
					// With sod_zia 0, Insert runs add_art; when shavad is set, save_data runs
					// first and the flag is cleared, and the event continues as F2.
					if (owner.sod_zia == 0) {
						if (owner.shavad) {
							owner.save_data();
							owner.shavad = false;
						}
						e.setKeyCode(KeyEvent.VK_F2);
						owner.add_art();
					} else {
						// Otherwise Insert marks the row with pub_var.tick unless it carries
						// tree_ang, then steps down one row. The last row, index data.size()/9 -
						// 1, keeps the selection: 5 rows give 45 slots, so rows 0 to 3 advance and
						// row 4 stays.
						e.consume();
						if (owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 6).toString().trim()
								.compareTo(pub_var.tree_ang) == 0) {
							JOptionPane.showMessageDialog(null,
									"ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
							return;
						}
						owner.data.setElementAt(pub_var.tick, owner.tb.getSelectedRow() * 9 + 6);
						owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
						// *******roy row bad********
						if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
							owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
					}
				}
			}
			break;
		case KeyEvent.VK_DELETE:
			// Delete is always consumed; with sod_zia 1 it blanks slot 6 and steps down like
			// Insert, otherwise del_art runs.
			e.consume();
			if (pub_var.limit == 2 && pub_var.sub_limit == 5)
				JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
			else {
				if (owner.sod_zia == 1) {
					if (owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 6).toString().trim()
							.compareTo(pub_var.tree_ang) == 0) {
						JOptionPane.showMessageDialog(null,
								"ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
						return;
					}
					owner.data.setElementAt(" ", owner.tb.getSelectedRow() * 9 + 6);
					owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
					// *******roy row bad********
					if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
						owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
				} else {
					e.consume();
					owner.del_art();
				}
			}
			break;
		case KeyEvent.VK_F7:
			e.consume();
			// Each level's query is built from the owner's current tkol_cod and tmoin_cod, and the
			// result goes to show_excell.
			String qu = "";
			if (owner.vaziat == 3)
				qu = "select   kharid ,forosh ,vahed ,masraf_ab ,name   ,ostan ,shahr ,adr ,tel,fax    ,zamen_name ,zamenx_name ,kol,moin,taf   from hesab  where   kol="
						+ owner.tkol_cod + " AND moin=" + owner.tmoin_cod + " AND taf<>0  order by kol,moin,taf";
			if (owner.vaziat == 2)
				qu = "select   kharid ,forosh ,vahed ,masraf_ab ,name  ,ostan ,shahr ,adr ,tel,fax     ,zamen_name ,zamenx_name ,kol,moin,taf   from hesab  where   kol="
						+ owner.tkol_cod + " AND moin<>0  AND taf=0  order by kol,moin,taf";
			if (owner.vaziat == 1)
				qu = "select   kharid ,forosh ,vahed ,masraf_ab ,name     ,ostan ,shahr ,adr ,tel,fax  ,zamen_name ,zamenx_name  ,kol,moin,taf   from hesab  where   kol<>0 AND moin=0  AND taf=0  order by kol,moin,taf";
			owner.show_excell(qu);
			break;

		case KeyEvent.VK_F8:
			e.consume();
			{
				QueryDataSet qds_chp = new QueryDataSet();
				// Only the column layout of kharid is used here. Each row is built from
				// owner.data: offset 0 to fi, 1 to mablagh, 3 to tedad, 4 to saheb_nam. The prices
				// are passed through remove_kama; tedad must be a plain number.
				pub_var.query(qds_chp,
						"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
				qds_chp.open();
				qds_chp.setRowId("factno", true);
				// One dataset row per table row; columns not taken from data get blanks or zero.
				for (int i = 0; i < owner.data.size() / 9; i++) {
					qds_chp.insertRow(false);
					qds_chp.setBigDecimal("fi",
							new BigDecimal(pub_var.remove_kama(owner.data.elementAt(i * 9 + 0).toString().trim())));
					qds_chp.setBigDecimal("mablagh",
							new BigDecimal(pub_var.remove_kama(owner.data.elementAt(i * 9 + 1).toString().trim())));
					qds_chp.setString("kala_hes", "  ");
					qds_chp.setBigDecimal("tedad",
							new BigDecimal(owner.data.elementAt(i * 9 + 3).toString().trim()));
					qds_chp.setString("saheb_nam", owner.data.elementAt(i * 9 + 4).toString().trim());
					qds_chp.setInt("factno", 0);
					qds_chp.setString("tik", " ");
					qds_chp.setString("factdate", " ");
					qds_chp.setString("kala_hes", " ");
					qds_chp.setString("bon_name", " ");
					qds_chp.setInt("bon_code", 0);
				}
				// qds_chp is closed only after the kardex_forosh_chap constructor returns, with
				// tmoin_nam added to its title.
				new kardex_forosh_chap(null, "گروه کالا = " + owner.tmoin_nam, true, qds_chp,
						"Mojodi");
				qds_chp.close();
				break;
			}

		case KeyEvent.VK_F9:
			e.consume();
			// F9, F10 and F11 call sort_size_kodom with keys 0, 1 and 2, then select row 0, column
			// 4; key 2 only applies above level 1.
			owner.sort_size_kodom(0);
			owner.tb.changeSelection(0, 4, false, false);
			break;
		case KeyEvent.VK_F10:
			e.consume();
			owner.sort_size_kodom(1);
			owner.tb.changeSelection(0, 4, false, false);
			break;
		case KeyEvent.VK_F11:
			e.consume();
			if (owner.vaziat > 1) {
				owner.sort_size_kodom(2);
				owner.tb.changeSelection(0, 4, false, false);
			}
			break;
		case KeyEvent.VK_F12:
			e.consume();
			// F12 at level 3 with no modifier runs def_3_ta when pub_var.mazrae is 1, otherwise
			// def_100_ta.
			if (owner.vaziat == 3 && e.getModifiers() == 0) {
				if (pub_var.mazrae == 1)
					owner.def_3_ta();
				else
					owner.def_100_ta();
			}
			break;
		case KeyEvent.VK_F1:
			e.consume();
			owner.def_anva();
			break;
		// F2 marks through set_tik: at level 1 the row's slot-5 code becomes tkol_cod, at level 2
		// tmoin_cod, and at level 3 both keep their loaded values. Allowed F2 and the limit 2 /
		// sub_limit 5 refusal leave the event unconsumed; only other failed checks consume it.
		case KeyEvent.VK_F2:
			if (pub_var.limit == 2 && pub_var.sub_limit == 5)
				JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
			else if (pub_var.limit <= 2 && pub_var.cond) {
				if (owner.sod_zia == 1) {
					if (owner.vaziat == 1)
						owner.tkol_cod = new Integer(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
					if (owner.vaziat == 2)
						owner.tmoin_cod = new Integer(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
					owner.set_tik(owner.tkol_cod, owner.tmoin_cod);
					owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
					if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
						owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
				}
			} else
				e.consume();
			break;
		case KeyEvent.VK_F3:
			// F3 mirrors F2 with clear_tik and blanks slot 6 itself; it is always consumed and has
			// no tree_ang check.
			e.consume();
			if (pub_var.limit <= 2 && pub_var.cond) {
				if (owner.sod_zia == 1) {
					if (owner.vaziat == 1)
						owner.tkol_cod = new Integer(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
					if (owner.vaziat == 2)
						owner.tmoin_cod = new Integer(owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
					owner.clear_tik(owner.tkol_cod, owner.tmoin_cod);
					owner.data.setElementAt(" ", owner.tb.getSelectedRow() * 9 + 6);
					owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
					if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
						owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
				}
			}
			break;
		default:
			e.consume();
			break;
		}

	}

}
