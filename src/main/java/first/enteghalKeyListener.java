/*
 * Handles keys typed in the transfer form's number field, working directly on the owning
 * enteghal's fields and widgets. Escape calls the owner's exit_proc(-1). F1 opens a modal help_ent
 * dialog and takes a picked number back through pub_var.temp_int. Enter loads the transfer with
 * the typed number into queryDataSet1, fills the summary fields from its first row and moves focus
 * to the date field. When the lookup fails, save_to_shomareh is set to true, so later code treats
 * the number as one to save under.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class enteghalKeyListener extends KeyAdapter {
    private final enteghal owner;

enteghalKeyListener(enteghal enteghal1) {
        owner = enteghal1;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.exit_proc(-1);
        }
        // temp_int is cleared first so that a value left over from earlier use is not read as a
        // pick. The dialog is modal, so the check after setVisible runs only once it closes.
        // Height is 95.5% of the screen: for a height of 1080, 1080*955/1000 = 1031.
        if (e.getKeyCode() == KeyEvent.VK_F1) {
            pub_var.temp_int=0;
            Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
            int height=scr_dim.height*955/1000;
            int width=scr_dim.width;
            JDialog jd=new help_ent(null,"inee",true);
            jd.setSize(width,height);
            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);
            if(pub_var.temp_int!=0)
            {
                owner.vfactno.setText(String.valueOf(pub_var.temp_int));
                owner.vfactno.requestFocus(true);
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            int fnno;
            // A blank number means fnno 0 and no query, so queryDataSet1 keeps whatever it already
            // holds and only the date is reset.
            if (owner.vfactno.getText().trim().length() == 0) {
                fnno = 0;
                owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
            }
            else {
                try {
                    // The text is trimmed before parsing, so " 42 " gives 42. Text such as "12a"
                    // shows the exception message and returns with nothing else changed.
                    fnno = new Integer(owner.vfactno.getText().trim()).intValue();
                }
                catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog(null,nfe.getMessage());
                    return;
                }
                try {
                    owner.queryDataSet1.close();
                    pub_var.query(owner.queryDataSet1,
                                  "select be_bon_name ,be_hes ,fi ,tedad ,az_bon_name ,az_hes   ,be_bon_code "+
                                      ",be_nam,az_bon_code ,az_nam, mablagh,mab_hazine,sanad_hazine,sanad_kala,tot_ted"+
                                      ",factdate,factno,tasv ,hes_bon ,paskeraye ,kharj ,san_bon ,user_nam,user_date"+
                                      ",tik  from enteghal  where factno=" +
                            fnno);
                    owner.queryDataSet1.open();
                    owner.queryDataSet1.setRowId("factno", true);
                    owner.queryDataSet1.first();
                    owner.last_frm.setTitle(owner.queryDataSet1.getString("user_date")+" \u0645\u0648\u0631\u062e\u0647 "
                                            + owner.queryDataSet1.getString("user_nam") +
                                            " \u0627\u062e\u0631\u06cc\u0646 \u0627\u0635\u0644\u0627\u062d \u062a\u0648\u0633\u0637 ");
                }
                catch (Exception eee) {
                    owner.save_to_shomareh = true;
                    owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
                }
            }
            try {
                owner.jdbTable1.setDataSet(owner.queryDataSet1);
                owner.queryDataSet1.first();
                // Fields are filled only for a nonzero number whose lookup did not fail. The table
                // binding and set_tah_jam still run in every other case.
                if (fnno != 0 && owner.save_to_shomareh == false) {
                    owner.txt_bon.setText(owner.queryDataSet1.getString("hes_bon"));
                    owner.txt_pas.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("paskeraye")));
                    owner.txt_kharj.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("kharj")));
                    owner.txt_san.setText(owner.queryDataSet1.getInt("san_bon") + "");
                    owner.last_date = owner.queryDataSet1.getString("factdate");
                    owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
                    owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));
                    owner.current_snno = owner.queryDataSet1.getInt("sanad_kala");
                    owner.lbl_current_snno.setText(" \u0633\u0646\u062f \u0627\u0646\u062a\u0642\u0627\u0644 = " + owner.current_snno);
                    // A blank tasv value leaves the check box cleared; any other text selects it.
                    if (owner.queryDataSet1.getString("tasv").trim().length() == 0) {
                        owner.check_box_tasv.setSelected(false);
                    }
                    else {
                        owner.check_box_tasv.setSelected(true);
                    }
                }
                owner.set_tah_jam();
            }
            catch (Exception e1) {
                JOptionPane.showMessageDialog(null,e1.getMessage());
            }
            // Focus and the highlight colour always move from the number field to the date field,
            // even after an error in the block above.
            owner.san_date_table = 1;
            owner.vfactno.setBackground(Color.white);
            owner.vfactdate.setBackground(Color.orange);
            owner.vfactdate.requestFocus(true);

        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
