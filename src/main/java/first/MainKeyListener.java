/*
 * Key handler for the account or goods table, driven by outer.vaziat (levels 1 to 3) and
 * outer.sod_zia. Each table row is nine consecutive elements of outer.data, so cell (r, c) is at r
 * * 9 + c. Column 5 holds a code, column 6 a marker (tick, tree_ang, "+", "#" or " "), and columns
 * 0 to 4 hold amounts, a unit, a quantity and a name. Enter goes one level deeper, or at level 3
 * copies the selected row into outer's t* fields. Escape goes one level back, and the function
 * keys set or clear markers, sort, search or print. Navigation keys pass through unconsumed, and
 * every other key is consumed.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;

import teltevia.kardex_forosh_chap;

import variables.pub_var;

class MainKeyListener extends KeyAdapter {
    private final def_kala_old outer;

    MainKeyListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_TAB:
                outer.tf_fani_code.requestFocus(true);
                break;

            case KeyEvent.VK_ENTER: {
                    // getModifiers() != 0 matches any modifier, not only Ctrl. tolid_sanaty is
                    // checked first, so when both flags are set, a modified Enter never reaches
                    // show_anbar.
                    if (pub_var.tolid_sanaty && e.getModifiers() != 0)    // *****   ctrl + enter
                    {
                        outer.def_ajzaye_kala();
                        return;
                    }

                    if (pub_var.multy_anbar && e.getModifiers() != 0)  {
                        outer.show_anbar();
                        outer.tb.requestFocus(true);
                        return;
                    }
                    // ---------------------------------
                    if (outer.sod_zia != 0) {
                        // When sod_zia is nonzero, Enter first puts tree_ang into the row's marker
                        // cell, column 6.
                        outer.data.setElementAt(pub_var.tree_ang, outer.tb.getSelectedRow() * 9 + 6);
                        outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 4);
                    }
                    // A "+" marker stops the drill-down with a message. data.size() > 0 guards the
                    // lookup when the level has no rows.
                    if (outer.data.size() > 0 && outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 6).toString().compareToIgnoreCase("+") == 0) {
                        JOptionPane.showMessageDialog(null, "جهت تعریف زیر حسابهای سرفصل تازه تعریف شده - ابتدا یک مرحله به عقب برگشته و مجدد وارد شوید");
                        return;
                    }
                    // At levels 1 and 2 the next level is loaded with direction 1. Escape at
                    // levels 2 and 3 passes -1 or reloads the top level.
                    switch (outer.vaziat) {
                        case 1: {
                            outer.load_moin(1);
                            return;
                        }
                        case 2: {
                            outer.load_taf(1);
                            return;
                        }
                        case 3: {
                            e.consume();
                            if (outer.data.size() > 0) {
                                // Selected row 2 reads indices 18 to 23. Columns 0 and 1 lose
                                // their separators through remove_kama before BigDecimal parsing,
                                // while columns 3 and 5 go straight to Float and Integer.
                                outer.tkharid = new BigDecimal(pub_var.remove_kama(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 1).toString()));
                                outer.tforosh = new BigDecimal(pub_var.remove_kama(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 0).toString()));
                                outer.tvahed = outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 2).toString();
                                outer.tmojodi = new Float(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 3).toString());
                                outer.ttaf_nam = outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 4).toString();
                                outer.ttaf_cod = new Integer(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 5).toString());
                                // An empty dollar field leaves tdolar at its previous value.
                                if (outer.tf_dolar.getText().trim().length() != 0)
                                    outer.tdolar = new BigDecimal(pub_var.remove_kama(outer.tf_dolar.getText().trim()));
                            }
                            // The row is copied either way, but the form closes only in selection
                            // mode.
                            if (outer.select_or_define) outer.exit_proc();
                            return;
                        }
                    }
                    break;
            }
            case KeyEvent.VK_ESCAPE:
                switch (outer.vaziat) {
                    case 1: {
                        outer.exit_proc();
                        break;
                    }
                    // Limit 5 closes the form instead of returning to level 1. Otherwise pending
                    // data is written, and the top level is rebuilt and refreshed before kol_row
                    // is reselected.
                    case 2: {
                        if (pub_var.limit == 5) {
                            outer.exit_proc();
                            break;
                        }
                        outer.write_data();
                        outer.data.removeAllElements();
                        outer.vaziat = 1;
                        outer.load_kol();
                        outer.my_model.fireTableDataChanged();
                        outer.tb.changeSelection(outer.kol_row, 3, false, false);
                        if (!outer.shavad)
                        {
                            // This blanks kol_row's marker only after the refresh above, and only
                            // in tick mode when no unsaved change is flagged.
                            if (outer.sod_zia == 1) outer.data.setElementAt(" ", outer.kol_row * 9 + 6);
                        }
                        break;
                    }
                    case 3: {
                        outer.load_moin(-1);
                        break;
                    }
                }
                // Only the last assignment stands, so the unconsumed event carries on past this
                // listener as VK_RIGHT rather than Escape.
                e.setKeyCode(KeyEvent.VK_LEFT);
                e.setKeyCode(KeyEvent.VK_RIGHT);
                break;

            // F2 is consumed only when the permission test fails. When it passes, it breaks out
            // unconsumed, and outside tick mode it does nothing.
            case KeyEvent.VK_F2: {    // set tick
                if (pub_var.limit <= 2 && pub_var.cond) {
                    if (outer.sod_zia == 1) {
                        // The code is taken from column 5 for the current level only. At level 3
                        // both tkol_cod and tmoin_cod keep the values set earlier.
                        if (outer.vaziat == 1)
                            outer.tkol_cod = new Integer(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 5).toString());
                        if (outer.vaziat == 2)
                            outer.tmoin_cod = new Integer(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 5).toString());
                        outer.set_tik(outer.tkol_cod, outer.tmoin_cod);
                        outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                        // Selection moves down only when a row follows. With 5 rows (45 elements)
                        // it moves from row 3 to 4 but stays on row 4.
                        if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1)
                            outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);
                    }
                    break;
                }
                // Reached only when the permission test fails.
                e.consume();
                break;
            }
            case KeyEvent.VK_F3: {    // clear tick
                e.consume();
                // Clearing needs the same permission and tick mode as F2.
                if (pub_var.limit <= 2 && pub_var.cond && outer.sod_zia == 1) {
                    if (outer.vaziat == 1)
                        outer.tkol_cod = new Integer(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 5).toString());
                    if (outer.vaziat == 2)
                        outer.tmoin_cod = new Integer(outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 5).toString());
                    // clear_tik gets the codes, then the marker cell is blanked locally to match.
                    outer.clear_tik(outer.tkol_cod, outer.tmoin_cod);
                    outer.data.setElementAt(" ", outer.tb.getSelectedRow() * 9 + 6);
                    outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                    if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1)
                        outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);
                }
                break;
            }
            case KeyEvent.VK_F8: {    // print inventory report
                e.consume();
                QueryDataSet qds_chp = new QueryDataSet();
                // The query gives the dataset the column layout for the rows the loop inserts
                // below.
                pub_var.query(qds_chp,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
                qds_chp.open();
                try {
                qds_chp.setRowId("factno", true);
                // One report row per table row. As in Enter at level 3, columns 0 and 1 go
                // through remove_kama; column 3 is parsed directly, so a separator there throws
                // NumberFormatException.
                for (int i = 0; i < outer.data.size() / 9; i++) {
                    // Fields the table cannot supply are filled with a space or 0.
                    qds_chp.insertRow(false);
                    qds_chp.setBigDecimal("fi", new BigDecimal(pub_var.remove_kama(outer.data.elementAt(i * 9 + 0).toString().trim())));
                    qds_chp.setBigDecimal("mablagh", new BigDecimal(pub_var.remove_kama(outer.data.elementAt(i * 9 + 1).toString().trim())));
                    qds_chp.setString("kala_hes", "  ");
                    qds_chp.setBigDecimal("tedad", new BigDecimal(outer.data.elementAt(i * 9 + 3).toString().trim()));
                    qds_chp.setString("saheb_nam", outer.data.elementAt(i * 9 + 4).toString().trim());
                    qds_chp.setInt("factno", 0);
                    qds_chp.setString("tik", " ");
                    qds_chp.setString("factdate", " ");
                    qds_chp.setString("kala_hes", " ");
                    qds_chp.setString("bon_name", " ");
                    qds_chp.setInt("bon_code", 0);
                }    // end of for
                // The report title is built from tmoin_nam.
                new kardex_forosh_chap(null, "گروه کالا = " + outer.tmoin_nam, true, qds_chp,"Mojodi");
                } finally {
                    // The dataset is closed even if a parse in the loop or the report throws.
                    qds_chp.close();
                }
                break;
            }
            // F9 and F10 sort at any level. Every sort resets the selection to row 0, column 4.
            case KeyEvent.VK_F9: {
                e.consume();
                outer.sort_size_kodom(0);
                outer.tb.changeSelection(0, 4, false, false);
                break;
            }
            case KeyEvent.VK_F10: {
                e.consume();
                outer.sort_size_kodom(1);
                outer.tb.changeSelection(0, 4, false, false);
                break;
            }
            // F11 and F12 sort only below the top level.
            case KeyEvent.VK_F11: {
                e.consume();
                if (outer.vaziat > 1) {
                    outer.sort_size_kodom(2);
                    outer.tb.changeSelection(0, 4, false, false);
                }
                break;
            }
            case KeyEvent.VK_F12: {
                e.consume();
                if (outer.vaziat > 1) {
                    // Any modifier with F12 calls def_100_ta in place of the sort.
                    if (e.getModifiers() != 0) { // ctrl + f12
                        outer.def_100_ta();
                        break;
                    }
                    outer.sort_size_kodom(3);
                    outer.tb.changeSelection(0, 4, false, false);
                }
                break;
            }
            case KeyEvent.VK_SPACE: {
                e.consume();
                // Space opens the search.
                outer.serch_art();
                break;
            }

            case KeyEvent.VK_INSERT: {
                // Unlike Enter, Insert needs getModifiersEx() == 0, so a modified Insert does
                // nothing here.
                if (pub_var.limit <= 2 && pub_var.cond && e.getModifiersEx() == 0) {
                    if (outer.sod_zia == 0) {
                        // By precedence this reads (A && B) || vaziat == 1 || vaziat == 3. The
                        // goshayesh and bedehkaran checks on tkol_cod therefore block only at
                        // level 2.
                        if ((!outer.is_in_goshayesh(outer.tkol_cod)) && (!outer.is_in_bedehkaran(outer.tkol_cod)) || outer.vaziat == 1 || outer.vaziat == 3) {
                            // Unsaved changes are saved and the flag cleared before add_art runs.
                            if (outer.shavad) {
                                outer.save_data();
                                outer.shavad = false;
                            }
                            // The event is left unconsumed, so whatever handles it after this
                            // listener sees F2 rather than Insert.
                            e.setKeyCode(KeyEvent.VK_F2);
                            outer.add_art();
                        } else {
                            e.consume();
                            JOptionPane.showMessageDialog(null, "کاربر محترم : این عمل فقط از طریق بخش تعریف امکان پذیر میباشد");
                        }
                    } else {
                        e.consume();
                        // A row carrying tree_ang cannot be ticked directly. Any other marker is
                        // replaced with the tick.
                        if (outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 6).toString().trim().compareTo(pub_var.tree_ang) == 0)
                            JOptionPane.showMessageDialog(null, "ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
                        else {
                            outer.data.setElementAt(pub_var.tick, outer.tb.getSelectedRow() * 9 + 6);
                            outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                            if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1) {
                                outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);
                            }
                        }
                    }
                }
                break;
            }
            case KeyEvent.VK_DELETE: {
                e.consume();
                // Keyboard removal works only in tick mode. Otherwise a message points to the
                // button.
                if (outer.sod_zia == 1) {
                    if (outer.data.elementAt(outer.tb.getSelectedRow() * 9 + 6).toString().trim().compareTo(pub_var.tree_ang) == 0)
                        JOptionPane.showMessageDialog(null, "ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
                    else {
                        outer.data.setElementAt(" ", outer.tb.getSelectedRow() * 9 + 6);    // set image to " "
                        outer.my_model.fireTableCellUpdated(outer.tb.getSelectedRow(), 6);
                        if (outer.tb.getSelectedRow() < outer.data.size() / 9 - 1) {    // next row
                            outer.tb.changeSelection(outer.tb.getSelectedRow() + 1, 4, false, false);
                        }
                    }
                } else
                    JOptionPane.showMessageDialog(null, "فقط از طریق ماوس بر روی دکمه پائین این عمل امکان پذیر است");
                break;
            }
            // These keys are left unconsumed so the table keeps its normal navigation.
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_END:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_DOWN: {
                break;
            }
            // Any other key is consumed so it goes no further than this listener.
            default: {
                e.consume();
                break;
            }
        }    // end of switch
    }  // end of key pressed

    /**
     * Key releases are ignored.
     */
    public void keyReleased(KeyEvent e) {
    }
}
