/*
 * Handles keys typed on a pforosh form, working on that form's public fields and the shared static
 * fields of pub_var. Escape calls exit_proc(-1). F1 opens a help_pish dialog and copies back the
 * number it leaves in pub_var.temp_int. Enter parses the number in vfactno and reloads
 * queryDataSet1 with the matching pish_for rows, choosing the column list by pub_var.multy_anbar.
 * It then fills the form's text fields from the first row, or for a blank or failed number sets a
 * fallback date and default percentages.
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

class pforoshKeyListener extends KeyAdapter {
  private final pforosh owner;

  pforoshKeyListener(pforosh owner) {
    this.owner = owner;
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    // Escape closes the form
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      owner.exit_proc(-1);
    }
    // F1 opens the lookup dialog for picking a number
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      // Reset to 0 so that a dialog closed without a choice leaves 0 and vfactno is left
      // untouched; the check below relies on the dialog having set temp_int by the time setVisible
      // returns.
      pub_var.temp_int = 0;
      Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
      // Height is 95.5% of the screen, e.g. a 1080-pixel screen gives 1080*955/1000 = 1031.
      int height = (scr_dim.height * 955) / 1000;
      int width = scr_dim.width;
      JDialog jd = new help_pish(null, "inee", true, 6);
      jd.setSize(width, height);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.setTitle("");
      jd.setVisible(true);
      if (pub_var.temp_int != 0) {
        owner.vfactno.setText(String.valueOf(pub_var.temp_int));
        owner.vfactno.requestFocus(true);
      }
    }
    // Enter loads the entered number
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      int fnno = 0;
      // With a blank field fnno stays 0 and no query runs, so queryDataSet1 keeps whatever rows it
      // already held and the field-filling branch below is skipped.
      if (owner.vfactno.getText().trim().length() == 0) {
        fnno=0;
        owner.vfactdate.setText(pforosh.substr(pub_var.date_roz, 1, 10));
      }
      else{
      try {
        // Non-numeric text makes new Integer throw NumberFormatException, and so does a failing
        // query or open; both land in the catch, which sets save_to_shomareh.
        fnno = (new Integer(owner.vfactno.getText().trim()));
        // The dataset is closed before its query is replaced, then reopened after the new SQL is
        // set.
        owner.queryDataSet1.close();
        // When multy_anbar is true the query also selects bon_name and bon_code.
        if (pub_var.multy_anbar) {
          pub_var.query(owner.queryDataSet1,
                   new StringBuffer().append(
                              "select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri ,ojrat ,tik  from pish_for  where factno=").
                              append(fnno).toString());
        }
        else {
          pub_var.query(owner.queryDataSet1,
           new StringBuffer().append(
                              "select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri  ,ojrat ,tik  from pish_for  where factno=").
                              append(fnno).toString());
        }
        owner.queryDataSet1.open();
        // factno is marked as the row-identifying column before the cursor moves to the first row.
        owner.queryDataSet1.setRowId("factno",true);
        owner.queryDataSet1.first();
        // Header values such as user_date, user_nam and sanadno are read from the first returned
        // row only.
        owner.last_frm.setTitle(new StringBuffer().append(owner.queryDataSet1.getString("user_date")).append(" مورخه ").append(owner.queryDataSet1.getString("user_nam")).append(" اخرین اصلاح توسط ").toString());
        owner.current_snno = owner.queryDataSet1.getInt("sanadno");
        owner.lbl_current_snno.setText(new StringBuffer().append(" شماره فروش  = ").append(owner.current_snno).toString());
      }
      catch (Exception eee) {
       // This flag makes the check at the filling step take the defaults branch. Nothing in this
       // method sets it back to false, so a later Enter also takes that branch.
       owner.save_to_shomareh=true;
        owner.vfactdate.setText(pforosh.substr(pub_var.date_roz,1,10));
      }
      }
      try {
        // The table is bound to the dataset on every Enter, including the blank and failed cases.
        owner.jdbTable1.setDataSet(owner.queryDataSet1);
        owner.queryDataSet1.first();
        // Fields are filled only when a nonzero number was parsed and no failure was flagged. For
        // example, "0" parses but still takes the defaults branch.
        if ((fnno != 0)&&(!owner.save_to_shomareh))
         {
           // These last_* values keep the loaded customer, date, discount and surcharge on the
           // owner for use elsewhere in pforosh.
           owner.last_saheb_cod=owner.queryDataSet1.getString("saheb_hes");
          owner.last_date=owner.queryDataSet1.getString("factdate");
          owner.last_takhfif=owner.queryDataSet1.getBigDecimal("takhfif");
          owner.last_avarez=owner.queryDataSet1.getBigDecimal("avarez");
          owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
          owner.vsaheb_cod.setText(owner.queryDataSet1.getString("saheb_hes"));
          owner.vsaheb_nam.setText(new StringBuffer().append(" ").append(owner.queryDataSet1.getString("saheb_nam")).toString());
          owner.tot_mab.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_mab")));
          owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));
          owner.txt_haml_tavasot.setText(owner.queryDataSet1.getString("haml_tavasot"));
          owner.txt_barbari.setText(owner.queryDataSet1.getString("barbari"));
          owner.txt_maghsad.setText(owner.queryDataSet1.getString("maghsad"));
          // An empty takhfif string shows "0"; otherwise the value is formatted with the owner's
          // nf formatter. The same pattern applies to avarez below.
          if (owner.queryDataSet1.getBigDecimal("takhfif").toString().trim().length() != 0) {
            owner.txt_takhfif.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("takhfif")));
          }
          else {
            owner.txt_takhfif.setText("0");
          }
          // A zero percentage is written as the literal "0", and any other value as its integer
          // text.
          if ((new Integer(owner.queryDataSet1.getInt("dar_takhfif"))).intValue()!=0) {
            owner.txt_darsad_takhfif.setText(new StringBuffer().append(owner.queryDataSet1.getInt("dar_takhfif")).append("").toString());
          }
          else {
            owner.txt_darsad_takhfif.setText("0");
          }


          if (owner.queryDataSet1.getBigDecimal("avarez").toString().length() != 0) {
            owner.txt_avarez.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("avarez")));
          }
          else {
            owner.txt_avarez.setText("0");
          }
          if ((new Integer(owner.queryDataSet1.getInt("dar_avarez"))).intValue()!=0) {
          owner.txt_darsad_avarez.setText(new StringBuffer().append(owner.queryDataSet1.getInt("dar_avarez")).append("").toString());
          }
          else {
            owner.txt_darsad_avarez.setText("0");
          }


          owner.vamani = owner.queryDataSet1.getBoolean("amany");
          owner.vmount_chk = owner.queryDataSet1.getInt("mount_chk");
          owner.vmohlat = owner.queryDataSet1.getString("mohlat");
          owner.vofactno = owner.queryDataSet1.getInt("ofactno");
          owner.vhavale = owner.queryDataSet1.getString("havale");
          // The tasv check box is ticked exactly when the tasv column holds non-blank text.
          if (owner.queryDataSet1.getString("tasv").trim().length() == 0) {
            owner.check_box_tasv.setSelected(false);
          }
          else {
            owner.check_box_tasv.setSelected(true);
          }
          // set_tah_jam runs only after every field above has been filled.
          owner.set_tah_jam();
        }
        else {
          try {
            // For a new number, the surcharge percentage defaults to dar_avarez from the first row
            // of the parameters table, and the discount percentage is set to 0.
            QueryDataSet queryDataSet2 = new QueryDataSet();
           pub_var.query(queryDataSet2,"select * from parameters ");
            queryDataSet2.open();
           queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(),true);
            owner.txt_darsad_avarez.setText(queryDataSet2.getString("dar_avarez"));
            queryDataSet2.close();
          owner.txt_darsad_takhfif.setText("0");
          }
          catch (Exception eee) {
              // Any failure while reading parameters shows this fixed message instead of the
              // exception text.
              JOptionPane.showMessageDialog(null,"این شماره در نظر گرفته نمیشود و شماره سریال ماشین بجای ان در نظر گرفته میشود");
            }

        }
      }
      catch (Exception e1) {
        // Errors raised while filling the fields are shown with their own message, and the method
        // then continues to the focus step.
        JOptionPane.showMessageDialog(null, e1.getMessage());

      }
      // In either branch of multy_anbar, san_date_table becomes 2, and focus moves to the date
      // field, which is highlighted orange.
      owner.vfactno.setBackground(Color.white);
      if (pub_var.multy_anbar) {
        owner.san_date_table = 2;
        owner.vfactdate.setBackground(Color.orange);
        owner.vfactdate.requestFocus(true);
      }
      else {
        owner.san_date_table = 2;
        owner.vfactdate.setBackground(Color.orange);
        owner.vfactdate.requestFocus(true);
      }
    }
  }

  public void keyReleased(KeyEvent e) {
  }
}
