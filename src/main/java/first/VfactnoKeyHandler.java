/*
 * Handles keys in the invoice number field vfactno of bforosh. Escape calls exit_proc(-1), and F1
 * opens a screen-wide help_for dialog that may put a number into the field. Enter prepares a new
 * invoice when the field is blank. Otherwise it reloads queryDataSet1 with every bforosh row for
 * the typed factno and copies the first row's header columns into the form fields and owner's
 * state, falling back to parameters defaults when nothing loads. Each Enter ends by passing focus
 * to vfactdate.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Keyboard listener for the main bforosh frame.
 * Handles ESC (close), F1 (help), ENTER (factor number lookup).
 */
class VfactnoKeyHandler extends KeyAdapter {

    private final bforosh owner;

    VfactnoKeyHandler(bforosh owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.exit_proc(-1);
        }
        if (e.getKeyCode() == KeyEvent.VK_F1) {
            pub_var.temp_int = 0;
            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
            // Integer arithmetic keeps 95.5% of the screen height, so a height of 1080 gives 1031.
            int height = scr_dim.height * 955 / 1000;
            int width = scr_dim.width;
            JDialog jd = new help_for(null, "inee", true, 2);
            jd.setSize(width, height);
            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);

            // temp_int is zeroed before the dialog opens, so a non-zero value afterwards is a
            // number the dialog left, and it replaces the field text.
            if (pub_var.temp_int != 0) {
                owner.vfactno.setText(String.valueOf(pub_var.temp_int));
                owner.vfactno.requestFocus(true);
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            int fnno;
            // A blank number starts a new invoice. fnno is 0, the date is the first ten characters
            // of pub_var.date_roz, and vvisit_cod gets pub_var.vaseteh plus a dash with the caret
            // placed after the dash.
            if (owner.vfactno.getText().trim().length() == 0) {
                fnno = 0;
                owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
                owner.vvisit_cod.setText(pub_var.vaseteh.trim() + "-");
                owner.vvisit_cod.setCaretPosition(pub_var.vaseteh.trim().length() + 1);
            } else {
                fnno = new Integer(owner.vfactno.getText().trim()).intValue();
                try {
                    owner.queryDataSet1.close();
                    // With multy_anbar set, the query also returns bon_name and bon_code. fnno is
                    // an int, so only its digits go into the where clause.
                    if (pub_var.multy_anbar) {
                        pub_var.query(owner.queryDataSet1,
                            "select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date,tik,molahezat,noe_factor  from bforosh  " +
                            "where factno=" + fnno);
                    } else {
                        pub_var.query(owner.queryDataSet1,
                            "select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date,tik,molahezat,noe_factor  from bforosh  " +
                            "where factno=" + fnno);
                    }
                    owner.queryDataSet1.open();
                    // Uses factno as the row id, then moves to the first row, whose user_date and
                    // user_nam go into the title of last_frm.
                    owner.queryDataSet1.setRowId("factno", true);
                    owner.queryDataSet1.first();
                    owner.last_frm.setTitle(owner.queryDataSet1.getString("user_date") + " \u0645\u0648\u0631\u062e\u0647 " + owner.queryDataSet1.getString("user_nam") + " \u0627\u062e\u0631\u06cc\u0646 \u0627\u0635\u0644\u0627\u062d \u062a\u0648\u0633\u0637 ");

                } catch (Exception eee) {
                    // Any failure while reloading sets save_to_shomareh and falls back to the
                    // new-invoice defaults, and the flag then sends the code below into the else
                    // branch.
                    owner.save_to_shomareh = true;
                    owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
                    owner.vvisit_cod.setText(pub_var.vaseteh.trim() + "-");
                    owner.vvisit_cod.setCaretPosition(pub_var.vaseteh.trim().length() + 1);
                }
            }

            try {
                // Binds the table to the dataset whichever way the reload went.
                owner.jdbTable1.setDataSet(owner.queryDataSet1);
                owner.queryDataSet1.first();
                // Header fields are filled from the first row only for a typed number that loaded.
                // save_to_shomareh is not cleared in this method, so a true value left from an
                // earlier press also leads to the else branch.
                if ((fnno != 0) && (owner.save_to_shomareh == false)) {
                    // Keeps the loaded saheb_hes, visit_hes, factdate, takhfif and avarez in
                    // owner's last_* fields.
                    owner.last_saheb_cod = owner.queryDataSet1.getString("saheb_hes");
                    owner.last_visit_cod = owner.queryDataSet1.getString("visit_hes");
                    owner.last_date = owner.queryDataSet1.getString("factdate");
                    owner.last_takhfif = owner.queryDataSet1.getBigDecimal("takhfif");
                    owner.last_avarez = owner.queryDataSet1.getBigDecimal("avarez");

                    owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
                    owner.vtasv_date.setText(owner.queryDataSet1.getString("tasv_date").trim());

                    owner.vsaheb_cod.setText(owner.queryDataSet1.getString("saheb_hes"));
                    owner.vsaheb_nam.setText(" " + owner.queryDataSet1.getString("saheb_nam"));

                    owner.vvisit_cod.setText(owner.queryDataSet1.getString("visit_hes"));
                    owner.vvisit_nam.setText(" " + owner.queryDataSet1.getString("visit_nam"));

                    owner.tot_mab.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_mab")));
                    owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));

                    // Amounts are shown through owner.nf, and a zero dar_takhfif or dar_avarez is
                    // shown as "0".
                    if (owner.queryDataSet1.getBigDecimal("takhfif").toString().trim().length() != 0)
                        owner.txt_takhfif.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("takhfif")));
                    else
                        owner.txt_takhfif.setText("0");
                    if (new Integer(owner.queryDataSet1.getInt("dar_takhfif")).intValue() != 0)
                        owner.txt_darsad_takhfif.setText(owner.queryDataSet1.getInt("dar_takhfif") + "");
                    else
                        owner.txt_darsad_takhfif.setText("0");

                    if (owner.queryDataSet1.getBigDecimal("avarez").toString().length() != 0)
                        owner.txt_avarez.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("avarez")));
                    else
                        owner.txt_avarez.setText("0");
                    if (new Integer(owner.queryDataSet1.getInt("dar_avarez")).intValue() != 0)
                        owner.txt_darsad_avarez.setText(owner.queryDataSet1.getInt("dar_avarez") + "");
                    else
                        owner.txt_darsad_avarez.setText("0");
                    owner.txt_haml.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("haml_shod")));

                    // amany, mount_chk and mohlat are kept on owner rather than shown.
                    owner.vamani = owner.queryDataSet1.getBoolean("amany");
                    owner.vmount_chk = owner.queryDataSet1.getInt("mount_chk");
                    owner.vmohlat = owner.queryDataSet1.getString("mohlat");

                    // The sanadno goes into current_snno and into the label after a fixed caption.
                    owner.current_snno = owner.queryDataSet1.getInt("sanadno");
                    owner.lbl_current_snno.setText(" \u0633\u0646\u062f \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc = " + owner.current_snno);
                    owner.vhavale = owner.queryDataSet1.getString("havale");

                    // A blank tasv column clears check_box_tasv, and any other text ticks it.
                    if (owner.queryDataSet1.getString("tasv").trim().length() == 0) {
                        owner.check_box_tasv.setSelected(false);
                    } else {
                        owner.check_box_tasv.setSelected(true);
                    }
                    owner.txt_mola.setText(owner.queryDataSet1.getString("molahezat"));
                    owner.txt_hav.setText(owner.queryDataSet1.getString("noe_factor"));
                    // set_tah_jam is called once every field is loaded.
                    owner.set_tah_jam();
                } else {
                    try {
                        // For a new invoice or a failed load, the first parameters row supplies
                        // dar_avarez for txt_darsad_avarez, and the takhfif percent is set to "0".
                        // A failure here shows a fixed message.
                        QueryDataSet queryDataSet2 = new QueryDataSet();
                        pub_var.query(queryDataSet2, "select * from parameters ");
                        queryDataSet2.open();
                        // The first column of parameters is used as the row id.
                        queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
                        owner.txt_darsad_avarez.setText(queryDataSet2.getString("dar_avarez"));
                        queryDataSet2.close();
                        owner.txt_darsad_takhfif.setText("0");
                    } catch (Exception eee) {
                        JOptionPane.showMessageDialog(null, "\u0627\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u062f\u0631 \u0646\u0638\u0631 \u06af\u0631\u0641\u062a\u0647 \u0646\u0645\u06cc\u0634\u0648\u062f \u0648 \u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644 \u0645\u0627\u0634\u06cc\u0646 \u0628\u062c\u0627\u06cc \u0627\u0646 \u062f\u0631 \u0646\u0638\u0631 \u06af\u0631\u0641\u062a\u0647 \u0645\u06cc\u0634\u0648\u062f");
                    }

                }
            } catch (Exception e1) {
                // An exception from the binding or the field copying shows its message, and focus
                // still moves on afterwards.
                JOptionPane.showMessageDialog(null, e1.getMessage());

            }
            // Runs on every Enter: san_date_table becomes 1, vfactno turns white, and vfactdate
            // turns orange and takes focus.
            owner.san_date_table = 1;
            owner.vfactno.setBackground(Color.white);
            owner.vfactdate.setBackground(Color.orange);
            owner.vfactdate.requestFocus(true);

        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
