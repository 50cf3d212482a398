/*
 * Handles keys in the kala_hes editor of the tolid grid. Enter normalizes the typed code with
 * cod_pars.standard_check_name. When pub_var.kol_cod is then nonzero and a name is found, the code
 * and the name are written into the current line, a zero fi is filled from pub_var.kharid, and
 * selection moves to column 2. F1 opens a def_kala chooser and applies its result in the same way.
 * When kol_cod is zero, send_f2 is set and selection returns to column 4, so the next key reopens
 * this editor.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import variables.pub_var;

class tolid_tf_hes_keyAdapter extends KeyAdapter
{
  private final tolid owner;
  private final JTextField tfHes;

  tolid_tf_hes_keyAdapter(tolid owner, JTextField tfHes)
  {
    this.owner = owner;
    this.tfHes = tfHes;
  }

  public void keyPressed(KeyEvent e)
  {
    this.owner.san_date_table = 2;

    switch (e.getKeyCode()) { case KeyEvent.VK_ENTER:
      String cod = "";
      cod = this.owner.cod_pars.standard_check_name(this.tfHes.getText());
      // pub_var.kol_cod and name_hesab are read right after standard_check_name. A nonzero kol_cod
      // with a blank name blanks the editor and hands focus back to the grid, without setting
      // send_f2.
      if (pub_var.kol_cod != 0) {
        String n = pub_var.name_hesab;
        if (n.trim().equals("")) {
          this.owner.jdbTable1.requestFocus();
          this.tfHes.setText(" ");
        }
        else {
          this.tfHes.setText(cod);
          this.owner.queryDataSet1.setString("kala_hes", cod);
          // A price already on the line is kept. pub_var.kharid only fills a fi of 0, and only
          // when kharid itself is nonzero.
          if ((this.owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0.0D) && (pub_var.kharid.doubleValue() != 0.0D))
          {
            this.owner.queryDataSet1.setBigDecimal("fi", pub_var.kharid);
          }
          // The line's name comes from taf_nam when taf_cod is nonzero, otherwise from moin_nam.
          if (pub_var.taf_cod == 0)
            this.owner.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
          else
            this.owner.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());

          // send_f2 makes the grid's next key open the editor in the newly selected tedad cell.
          this.owner.send_f2 = true;
          e.setKeyCode(KeyEvent.VK_ENTER);
          // A valid code moves on to the tedad column 2. An unresolved
          // code stays on kala_hes.
          this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 2, true, false);
        }
      } else {
        this.owner.send_f2 = true;
        e.setKeyCode(KeyEvent.VK_ENTER);
        this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 4, true, false); } break;
    case KeyEvent.VK_F1: pub_var.kol_nam = "";
      pub_var.moin_nam = "";
      // With no typed code, a nonempty pub_var.kala still prefills the first part and shifts the
      // chooser to width-850. Typed parts shift it to width-850 or width-1000, depending on which
      // parts are nonzero.
      int x = pub_var.Scr_Size.width - 680;
      if (this.tfHes.getText().trim().length() >= 1) {
        pub_var.temp_str = this.owner.cod_pars.standard(this.tfHes.getText());
        pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
        pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();

        if (pub_var.kol_cod == 0)
          pub_var.kol_nam = "";
        else {
          pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
          x = pub_var.Scr_Size.width - 850;
        }
        if (pub_var.moin_cod == 0)
          pub_var.moin_nam = "";
        else {
          pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
          x = pub_var.Scr_Size.width - 1000;
        }
      } else if (pub_var.kala.trim().length() != 0) {
        x = pub_var.Scr_Size.width - 850;
        pub_var.kol_nam = pub_var.substr(pub_var.kala, 1, 4).trim();
      }
      this.owner.hes1 = new def_kala(null, "\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0644\u0627", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
      this.owner.hes1.setFont(pub_var.times_bold16);
      this.owner.hes1.setLocation(x, 70);
      this.owner.hes1.setVisible(true);
      this.owner.hes1 = null;
      // After the modal chooser closes, a nonzero kol_cod is joined with moin_cod and taf_cod as
      // "k-m-t" (for example 12, 3 and 0 give "12-3-0") before being normalized again.
      if (pub_var.kol_cod != 0) {
        cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();

        cod = this.owner.cod_pars.standard_check_name(cod);
        this.tfHes.setText(cod);
        this.owner.queryDataSet1.setString("kala_hes", cod);
        if ((this.owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0.0D) && (pub_var.kharid.doubleValue() != 0.0D))
        {
          this.owner.queryDataSet1.setBigDecimal("fi", pub_var.kharid);
        }
        if (pub_var.taf_cod == 0)
          this.owner.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
        else
          this.owner.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());

        this.owner.send_f2 = true;
        e.setKeyCode(KeyEvent.VK_ENTER);
        this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 2, true, false);
      } else {
        // No choice was made: step 2 is kept and selection returns to kala_hes with send_f2 set.
        this.owner.san_date_table = 2;
        this.owner.send_f2 = true;
        e.setKeyCode(KeyEvent.VK_ENTER);
        this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), 4, true, false); } break;
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }
}
