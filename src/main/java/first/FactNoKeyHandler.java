/*
 * Loads or starts an invoice when the number field gets Enter, in two stages. The first try parses
 * the number and reopens owner.queryDataSet1 on the forosh table; the second binds that data set
 * to the grid and copies its first row into the form. The stages are linked through fnno and the
 * owner's save_to_shomareh flag, and the fill runs only when fnno is nonzero and the flag is
 * false. The help dialog hands its choice back through pub_var.temp_int. Focus then moves on with
 * owner.san_date_table set to 1 or 2.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import variables.pub_var;

/**
 * Key handler for the invoice number field (vfactno).
 *
 * <p>ESC exits. F1 opens help_for with option 1 and, if a number was chosen, puts it into the
 * field and restores focus. Enter loads the invoice whose number is typed (or, on a blank number,
 * primes a new invoice dated today), fills the header, total and adjustment fields, shows the due
 * date and the last-amendment title, and then moves focus to {@code vparty} (multi-warehouse, new
 * invoice) or to {@code vfactdate}.
 *
 * <p>If loading the typed number fails, the invoice is treated as new and
 * {@code save_to_shomareh} is set.
 */
class FactNoKeyHandler extends KeyAdapter {

    private final forosh owner;

    FactNoKeyHandler(forosh owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {
        // ESC, F1 and Enter are checked in separate ifs rather than else-ifs.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            owner.exit_proc(-1);
        }

        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            // temp_int is cleared before the dialog and read after setVisible returns. It stays 0
            // when nothing is chosen, and only a nonzero value replaces the field text.
            pub_var.temp_int = 0;
            Dimension scr_dim = Toolkit.getDefaultToolkit().
                                getScreenSize();
            // The dialog takes the full screen width and 955/1000 of its height; on a 1920x1080
            // screen that is 1920x1031.
            int height = (scr_dim.height * 955) / 1000;
            int width = scr_dim.width;
            JDialog jd = new help_for(null, "inee", true, 1);
            jd.setSize(width, height);
            jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);
            if (pub_var.temp_int != 0) {
                owner.vfactno.setText(String.valueOf(pub_var.temp_int));

                owner.vfactno.requestFocus(true);
            }
        }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            int fnno;
            // A blank number means a new invoice: fnno stays 0 and the date takes the first 10
            // characters of date_roz. The visitor field is primed with the vaseteh code plus a
            // dash and the caret after it, so for "12" the text is "12-" with the caret at 3.
            if (owner.vfactno.getText().trim().length() == 0) {
                fnno = 0;
                owner.vfactdate.setText(forosh.substr(pub_var.date_roz, 1, 10));
                owner.vvisit_cod.setText(pub_var.vaseteh.trim() + "-");
                owner.vvisit_cod.setCaretPosition(pub_var.vaseteh.trim().length() + 1);
            } else {
                // This parse sits inside the try, so text that is not a number is handled like a
                // failed load.
                fnno = 0;
                try {
                    fnno = (new Integer(owner.vfactno.getText().trim())).intValue();
                    // The data set is closed before its query is replaced and reopened afterwards.
                    // The multi-warehouse query also selects bon_name and bon_code, which the
                    // other query lacks.
                    owner.queryDataSet1.close();
                    if (pub_var.multy_anbar)
                        pub_var.query(owner.queryDataSet1,
                                      "select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri ,ojrat ,tik  from forosh " +
                                      " where factno=" + fnno);
                    else
                        pub_var.query(owner.queryDataSet1,
                                      "select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri  ,ojrat ,tik  from forosh " +
                                      " where factno=" + fnno);
                    owner.queryDataSet1.open();
                    owner.queryDataSet1.setRowId("factno", true);
                    // Only the first row is read for the header. Its kala_hes gives nameh_date,
                    // and user_date, user_nam and nameh_date make up the amendment title of
                    // last_frm.
                    owner.queryDataSet1.first();
                    owner.nameh_date = owner.get_date_nameh(owner.queryDataSet1.getString("kala_hes"));
                    owner.last_frm.setTitle(owner.queryDataSet1.getString("user_date") +
                                            " مورخه " + owner.queryDataSet1.getString("user_nam") +
                                            " اخرین اصلاح توسط " + "    " + owner.nameh_date);
                    owner.current_snno = owner.queryDataSet1.getInt("sanadno");
                }

                catch (Exception eee) {
                    // Any exception in the parse, the query or the reads above lands here. This
                    // handler sets save_to_shomareh but never clears it, so while the flag stays
                    // true the fill below is skipped for later numbers too.
                    owner.save_to_shomareh = true;
                    owner.vfactdate.setText(forosh.substr(pub_var.date_roz, 1, 10));
                    owner.vvisit_cod.setText(pub_var.vaseteh.trim() + "-");
                    owner.vvisit_cod.setCaretPosition(pub_var.vaseteh.trim().length() + 1);
                }
            }
            // This stage runs for blank, loaded and failed numbers alike. With fnno 0 or a failed
            // load, it only sets the default surcharge and discount percents.
            try {
                owner.jdbTable1.setDataSet(owner.queryDataSet1);

                owner.queryDataSet1.first();
                if (fnno != 0 && owner.save_to_shomareh == false) {
                    // The last_* fields keep copies of the loaded customer, visitor, date,
                    // discount and surcharge.
                    owner.last_saheb_cod = owner.queryDataSet1.getString("saheb_hes");
                    owner.last_visit_cod = owner.queryDataSet1.getString("visit_hes");
                    owner.last_date = owner.queryDataSet1.getString("factdate");
                    owner.last_takhfif = owner.queryDataSet1.getBigDecimal("takhfif");
                    owner.last_avarez = owner.queryDataSet1.getBigDecimal("avarez");
                    owner.vparty.setText(String.valueOf(owner.queryDataSet1.getInt("party")));
                    owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
                    owner.vtasv_date.setText(owner.queryDataSet1.getString("tasv_date").trim());
                    owner.vsaheb_cod.setText(owner.queryDataSet1.getString("saheb_hes"));
                    owner.vsaheb_nam.setText(" " + owner.queryDataSet1.getString("saheb_nam"));
                    owner.vvisit_cod.setText(owner.queryDataSet1.getString("visit_hes"));
                    owner.vvisit_nam.setText(" " + owner.queryDataSet1.getString("visit_nam"));
                    owner.tot_mab.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_mab")));
                    owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));
                    owner.txt_haml_tavasot.setText(owner.queryDataSet1.getString("haml_tavasot"));
                    owner.txt_barbari.setText(owner.queryDataSet1.getString("barbari"));
                    owner.txt_maghsad.setText(owner.queryDataSet1.getString("maghsad"));
                    // kasri is shown through a float: the BigDecimal becomes a Float, and its
                    // toString is passed through remove_ashar and then remove_kama.
                    owner.txt_megdar_kasri.setText(pub_var.remove_kama(pub_var.remove_ashar(
                            (new Float(owner.queryDataSet1.getBigDecimal(
                                    "kasri").floatValue())).
                            toString())));
                    owner.txt_kasri.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("mab_kasri")));
                    owner.txt_ojrat.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("ojrat")));
                    if (owner.queryDataSet1.getBigDecimal("takhfif").toString().trim().length() != 0) {
                        owner.txt_takhfif.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal(
                                "takhfif")));
                    } else {
                        owner.txt_takhfif.setText("0");
                    }
                    // A stored percent of 0 is shown as "0"; any other value is shown as its
                    // integer text.
                    if ((new Integer(owner.queryDataSet1.getInt("dar_takhfif"))).
                            intValue() != 0) {
                        owner.txt_darsad_takhfif.setText(owner.queryDataSet1.getInt("dar_takhfif") + "");
                    } else {
                        owner.txt_darsad_takhfif.setText("0");
                    }
                    if (owner.queryDataSet1.getBigDecimal("avarez").toString().length() != 0) {
                        owner.txt_avarez.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal(
                                "avarez")));
                    } else {
                        owner.txt_avarez.setText("0");
                    }
                    if ((new Integer(owner.queryDataSet1.getInt("dar_avarez"))).
                            intValue() != 0) {
                        owner.txt_darsad_avarez.setText(owner.queryDataSet1.getInt("dar_avarez") + "");
                    } else {
                        owner.txt_darsad_avarez.setText("0");
                    }
                    owner.txt_haml.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("haml_shod")));
                    owner.vamani = owner.queryDataSet1.getBoolean("amany");
                    owner.vmount_chk = owner.queryDataSet1.getInt("mount_chk");
                    owner.vmohlat = owner.queryDataSet1.getString("mohlat");
                    // The due-date label is set only when mohlat has 8 or 10 characters; otherwise
                    // it keeps its previous text. Positions 9, 6 and 1 reorder "1403/03/05" into
                    // "05/03/1403".
                    if (owner.vmohlat.trim().length() == 8 || owner.vmohlat.trim().length() == 10) {
                        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
                        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
                        // When nameh_date is also an 8- or 10-character date, the label adds it in
                        // parentheses in the same day/month/year order. Otherwise only the
                        // invoice's own due date is shown.
                        if (owner.nameh_date.trim().length() == 8 ||
                            owner.nameh_date.trim().length() == 10) {
                            owner.lbl_mohlat.setText("راس تسویه" + "\u00a0\u00a0" +
                                            pub_var.substr(owner.vmohlat, 9, 2) + "/" +
                                            pub_var.substr(owner.vmohlat, 6, 2) + "/" +
                                            pub_var.substr(owner.vmohlat, 1, 4) + "\u00a0\u00a0" + "(" +
                                            "نسبت به نامه بانک" +
                                            pub_var.substr(owner.nameh_date, 9, 2) + "/" +
                                            pub_var.substr(owner.nameh_date, 6, 2) + "/" +
                                            pub_var.substr(owner.nameh_date, 1, 4) + ")");

                        } else {
                            owner.lbl_mohlat.setText("راس تسویه فاکتور جاری" + "  \u00a0\u00a0" +
                                                     pub_var.substr(owner.vmohlat, 9, 2) + "/" +
                                                     pub_var.substr(owner.vmohlat, 6, 2) + "/" +
                                                     pub_var.substr(owner.vmohlat, 1, 4));
                        }
                    }
                    owner.current_snno = owner.queryDataSet1.getInt("sanadno");

                    owner.lbl_current_snno.setText(" سند حسابداری = " + owner.current_snno);
                    owner.vofactno = owner.queryDataSet1.getInt("ofactno");
                    owner.vhavale = owner.queryDataSet1.getString("havale");
                    if (owner.vamani == false) {
                        owner.jComboBox1.setSelectedIndex(0);
                    } else {
                        owner.jComboBox1.setSelectedIndex(1);
                    }
                    // mount_chk is used directly as the combo index, so it must lie within the
                    // combo's item range. Otherwise Swing's setSelectedIndex throws
                    // IllegalArgumentException, and the outer catch reports it.
                    owner.jComboBox2.setSelectedIndex(owner.vmount_chk);
                    // A nonblank tasv column ticks the settlement check box.
                    if (owner.queryDataSet1.getString("tasv").trim().length() == 0)
                        owner.check_box_tasv.setSelected(false);
                    else
                        owner.check_box_tasv.setSelected(true);
                    owner.set_tah_jam();
                } else {
                    // Default percents for a new or unloaded invoice: the surcharge comes from
                    // pub_var.dar_avarez and the discount is 0.
                    try {
                        owner.txt_darsad_avarez.setText(pub_var.dar_avarez);
                        owner.txt_darsad_takhfif.setText("0");
                    } catch (Exception eee) {
                        JOptionPane.showMessageDialog(null, "این شماره در نظر گرفته نمیشود و شماره سریال ماشین بجای ان در نظر گرفته میشود");
                    }

                }

            }

            catch (Exception e1) {
                // Any failure while filling shows its message in a dialog, and the focus move
                // below still runs.
                JOptionPane.showMessageDialog(null, e1.getMessage());
            }

            owner.vfactno.setBackground(Color.white);
            // Only a blank number in multi-warehouse mode goes to the party field (san_date_table
            // 1). A typed number, even one whose load failed, goes to the date field
            // (san_date_table 2).
            if (pub_var.multy_anbar) {
                if (owner.vfactno.getText().trim().length() == 0) {
                    owner.san_date_table = 1;
                    owner.vparty.setBackground(Color.orange);
                    owner.vparty.requestFocus(true);

                } else {
                    owner.san_date_table = 2;
                    owner.vfactdate.setBackground(Color.orange);
                    owner.vfactdate.requestFocus(true);
                }
            } else {
                owner.san_date_table = 2;
                owner.vfactdate.setBackground(Color.orange);
                owner.vfactdate.requestFocus(true);
            }

        }

    }

}
