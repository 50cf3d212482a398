/*
 * Checks and fills the item account code cell (kala_hes) of the current row. Enter passes the
 * typed text to cod_pars.standard_check_name and then reads the account fields it left in pub_var.
 * F1 opens a def_kala picker and builds the code from the chosen kol, moin and taf parts. Both
 * paths write the code and name into queryDataSet1. They set send_f2 and select column 2 on
 * success. After an unknown code, an empty group or a taf code below 35, they return to column 4.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class kharid_kha_old_tf_hes_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;
    private final JTextField tf_hes;

    kharid_kha_old_tf_hes_keyAdapter(kharid_kha_old outer, JTextField tf_hes) {
        this.outer = outer;
        this.tf_hes = tf_hes;
    }

    public void keyPressed(KeyEvent e) {

    switch (e.getKeyCode()) {
        case  KeyEvent.VK_ENTER:
            String cod = "";
            // After this call, the code reads pub_var.name_hesab, kol_cod, taf_cod, moin_nam and
            // taf_nam as the result of the lookup.
            cod = this.outer.cod_pars.standard_check_name(this.tf_hes.
                getText());
            if (pub_var.name_hesab.trim().length() == 0) {
              JOptionPane.showMessageDialog(null,
                  "این کد موجود نمیباشد");
              this.outer.san_date_table = 8;
              this.outer.send_f2 = true;
              this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),4,true,false);
              break;
            }
            // A zero group code sends the user back to column 4 with no message.
            if (pub_var.kol_cod == 0) {
              this.outer.san_date_table = 8;
              this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),4,true,false);
              this.outer.send_f2 = true;
              e.setKeyCode(KeyEvent.VK_ENTER);
              break;
            }
            String n = pub_var.name_hesab;
            if ( n.trim() == "") {
              this.outer.jdbTable1.requestFocus();
              this.tf_hes.setText(" ");
              break;
            }
            this.tf_hes.setText(cod);
            this.outer.queryDataSet1.setString("kala_hes", cod);
            // The stored name is moin_nam when there is no taf part (taf_cod 0), and taf_nam
            // otherwise.
            if (pub_var.taf_cod == 0) {
              this.outer.queryDataSet1.setString("kala_nam",
                  pub_var.moin_nam.trim());
            }
            else {
              this.outer.queryDataSet1.setString("kala_nam",
                  pub_var.taf_nam.trim());
            }
            // The code and name are already written to the row when this check runs. A taf code
            // below 35 only shows the message and keeps the user on column 4.
            if (pub_var.taf_cod < 35) {
               JOptionPane.showMessageDialog(null,
                    "کد کالا از عدد 35  شروع میشود ");
              this.outer.san_date_table = 8;
              this.outer.send_f2 = true;
              this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),4,true,false);
              break;
            }
            this.outer.san_date_table = 8;
            // On success the selection moves to column 2 of the same row.
            this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),2,true,false);
            this.outer.send_f2 = true;
            e.setKeyCode(KeyEvent.VK_ENTER);
            break;
          case KeyEvent.VK_F1:
          int x;
          pub_var.kol_nam = "";
          pub_var.moin_nam = "";
          // The picker's horizontal position depends on how much of the code is already known.
          // With a 1280-pixel screen, x is 600 with no group, 430 with a group, and 280 once a
          // moin part is present.
          x = pub_var.Scr_Size.width - 680;
          if (this.tf_hes.getText().trim().length() >= 1) {
            pub_var.temp_str = this.outer.cod_pars.standard(tf_hes.getText());
            // The group and moin codes are parsed from the two four-character slices that
            // pub_var.substr takes from the standardised text. A slice that is not numeric throws
            // NumberFormatException out of this handler.
            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
            pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();

            if (pub_var.kol_cod == 0) {
              pub_var.kol_nam = "";
            }
            else {
              pub_var.kol_nam = pub_var.substr(pub_var.temp_str,1,4).trim();
              x = pub_var.Scr_Size.width - 850;
            }
            if (pub_var.moin_cod == 0) {
              pub_var.moin_nam = "";
            }
            else {
              pub_var.moin_nam = pub_var.substr(pub_var.temp_str,6,4).trim();
              x = pub_var.Scr_Size.width - 1000;
            }
          }
          else {
            // With an empty field, the group is taken from the start of pub_var.kala_varedat, when
            // that is set.
            if (pub_var.kala_varedat.trim().length() != 0) {
              x = pub_var.Scr_Size.width - 850;
              pub_var.kol_nam = pub_var.substr(pub_var.kala_varedat,1,4).trim();
            }
          }

          this.outer.hes1 = new def_kala(null, "انتخاب کالا",
                                        true, true, pub_var.kol_nam,
                                        pub_var.moin_nam, 0);
          this.outer.hes1.setFont(pub_var.times_bold16);
          this.outer.hes1.setLocation(x, 70);
          this.outer.hes1.setVisible(true);
          // The chosen account is read back from pub_var once setVisible returns. A group code of
          // 0 after this is treated as no selection.
          this.outer.hes1 = null;
          if (pub_var.kol_cod == 0) {
              this.outer.san_date_table = 8;
              this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),4,true,false);
              this.outer.send_f2 = true;
              e.setKeyCode(KeyEvent.VK_ENTER);
              break;
            }
            // Builds kol-moin-taf from the chosen parts, for example 12-3-40, and passes it
            // through standard_check_name before storing it.
            cod = Integer.toString(pub_var.kol_cod).
               toString().trim() +
               "-" +
               Integer.toString(pub_var.moin_cod).
               toString().trim() +
               "-" +
               Integer.toString(pub_var.taf_cod).
               toString().trim();       cod = this.outer.cod_pars.standard_check_name(cod);
            this.tf_hes.setText(cod);
            this.outer.queryDataSet1.setString("kala_hes", cod);
            if (pub_var.taf_cod == 0) {
                this.outer.queryDataSet1.setString("kala_nam",
                    pub_var.moin_nam.trim());
              }
              else {
                this.outer.queryDataSet1.setString("kala_nam",
                    pub_var.taf_nam.
                    trim());
              }
              // As with Enter, the row already holds the new code and name before a taf code below
              // 35 is rejected.
              if (pub_var.taf_cod < 35) {
                JOptionPane.showMessageDialog(null, "کد کالا از عدد 35  شروع میشود ");
                this.outer.san_date_table = 8;
                this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),4,true,false);
                this.outer.send_f2 = true;
                e.setKeyCode(KeyEvent.VK_ENTER);
                break;
              }
              this.outer.san_date_table = 8;
              this.outer.jdbTable1.changeSelection(this.outer.queryDataSet1.row(),2,true,false);
              this.outer.send_f2 = true;
              e.setKeyCode(KeyEvent.VK_ENTER);
            break;
    }
  }

  public void keyReleased(KeyEvent e) {

  }


}
