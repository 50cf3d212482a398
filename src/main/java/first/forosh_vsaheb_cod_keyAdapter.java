/*
 * Drives the vsaheb_cod field. Escape clears pub_var.temp_str and calls exit_proc(-1). Enter
 * normalizes the code with cod_pars.standard_check_name and shows pub_var.name_hesab beside it.
 * When no name comes back, or the first segment is 0, focus stays on the code field with
 * san_date_table 3. Otherwise it moves on to vvisit_cod (4) when pub_var.vaseteh is non-blank, or
 * to jComboBox1 (5) when it is blank. F1 opens a def_kala picker filtered by the typed code and
 * routes the picked code the same way. Results are read back from pub_var statics after each call.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class forosh_vsaheb_cod_keyAdapter extends KeyAdapter {
  private final forosh owner;

  forosh_vsaheb_cod_keyAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ESCAPE:
        pub_var.temp_str = "";
        owner.exit_proc(-1);

        break;
      case KeyEvent.VK_ENTER:

        {
          // Kept so a failed lookup can put the user's original text back.
          String last = owner.vsaheb_cod.getText();

          // The normalized code is shown at once, and pub_var.name_hesab is read right after this
          // call; an empty name is treated as a failed lookup.
          owner.cod = owner.cod_pars.standard_check_name(owner.vsaheb_cod.getText());

          owner.vsaheb_cod.setText(owner.cod);
          owner.vsaheb_nam.setText(" " + pub_var.name_hesab);

          pub_var.temp_str = owner.cod;
          // On a failed lookup, temp_str is emptied, so the segment check further down is skipped
          // and focus stays here.
          if (pub_var.name_hesab.trim().length() == 0) {
            pub_var.temp_str = "";
            pub_var.name_hesab = "";
            owner.vsaheb_nam.setText(" ");
            owner.san_date_table = 3;
            owner.vsaheb_cod.setText(last);
            owner.vsaheb_cod.requestFocus(true);
          }
          else {
            // vvisit_cod is prefilled with vaseteh and a dash only while it is blank, so an
            // existing visitor code is not overwritten.
            if (pub_var.vaseteh.trim().length() != 0) {


              owner.san_date_table = 4;
              //--------------------------------
              if (owner.vvisit_cod.getText().trim().length() == 0)
                owner.vvisit_cod.setText(pub_var.vaseteh.trim()+"-");

              owner.vsaheb_cod.setBackground(Color.white);
              owner.vvisit_cod.setBackground(Color.orange);
              owner.vvisit_cod.requestFocus(true);
            }
            else {
              owner.san_date_table = 5;
              owner.vsaheb_cod.setBackground(Color.white);
              owner.jComboBox1.setBackground(Color.orange);
              owner.jComboBox1.requestFocus(true);
            }
          }
          // This is a second check on the stored code: when substr(temp_str, 1, 4) trims to 0, the
          // code is blanked to a single space and focus returns here. Otherwise the routing above
          // is repeated, this time without prefilling vvisit_cod.
          if (pub_var.temp_str.trim().length() != 0) {
            if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
              pub_var.temp_str = "";
              owner.san_date_table = 3;
              owner.vsaheb_nam.setText(" ");
              owner.vsaheb_cod.setText(" ");
              owner.vsaheb_cod.requestFocus(true);
            }
            else {

              if (pub_var.vaseteh.trim().length() != 0) {

                owner.san_date_table = 4;
                owner.vsaheb_cod.setBackground(Color.white);
                owner.vvisit_cod.setBackground(Color.orange);
                owner.vvisit_cod.requestFocus(true);
              }
              else {
                owner.san_date_table = 5;
                owner.vsaheb_cod.setBackground(Color.white);
                owner.jComboBox1.setBackground(Color.orange);
                owner.jComboBox1.requestFocus(true);
              }
            }

          }
          break;
        }
      case KeyEvent.VK_F1:
        {
          pub_var.kol_nam = "";
          pub_var.moin_nam = "";
          // The dialog's x position moves left as segments are known. It starts at screen width
          // minus 680, becomes minus 850 with a kol segment and minus 1000 with a moin segment; on
          // a 1366-wide screen with both, x is 366.
          int x = pub_var.Scr_Size.width - 680;

          if (owner.vsaheb_cod.getText().trim().length() >= 1) {

            pub_var.temp_str = owner.cod_pars.standard(owner.vsaheb_cod.getText());

            // The standardized text is cut at substr(…, 1, 4) and substr(…, 6, 4), and each piece
            // must parse as an integer after trimming, or Integer.valueOf throws.
            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim());
            pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim());

            // A zero segment passes an empty filter to the dialog, and a non-zero one passes its
            // trimmed text.
            if (pub_var.kol_cod==0)
              pub_var.kol_nam = "";
            else {
              pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
              x = pub_var.Scr_Size.width - 850;
            }

            if (pub_var.moin_cod==0)
              pub_var.moin_nam = "";
            else {
              pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
              x = pub_var.Scr_Size.width - 1000;
            }
          }
          // pub_var.cond is false while setVisible runs and is set back to true after it returns;
          // hes1 is released in between.
          pub_var.cond = false;
          owner.hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
          owner.hes1.setFont(pub_var.times_bold16);
          owner.hes1.setLocation(x, 70);
          owner.hes1.setVisible(true);
          owner.hes1 = null;
          pub_var.cond = true;

          // The pick is read from pub_var.kol_cod, moin_cod and taf_cod. A kol_cod of 0 leaves the
          // field alone; otherwise 12, 3 and 45 become 12-3-45 before standard_check_name
          // normalizes it.
          if (pub_var.kol_cod != 0) {
            owner.cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
                        Integer.toString(pub_var.moin_cod).toString().trim() + "-" +
                            Integer.toString(pub_var.taf_cod).toString().trim();

            owner.cod = owner.cod_pars.standard_check_name(owner.cod);

            owner.vsaheb_cod.setText(owner.cod);
            owner.vsaheb_nam.setText( " " + pub_var.name_hesab);

            pub_var.temp_str = owner.cod;

            // Unlike Enter, this path does not test name_hesab; only the first-segment check
            // decides the route.
            if (pub_var.temp_str.trim().length() != 0) {
              if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
                owner.san_date_table = 3;
                pub_var.temp_str = "";
                owner.vsaheb_cod.setText(" ");
                owner.vsaheb_cod.requestFocus(true);
              }
              else {

                if (pub_var.vaseteh.trim().length() != 0) {


                  owner.san_date_table = 4;
                  // Here vvisit_cod is always overwritten with vaseteh, a dash and visit_c, and
                  // vvisit_nam is set from visit_n.
                  owner.vvisit_cod.setText(pub_var.vaseteh.trim() + "-" + pub_var.visit_c);
                  owner.vvisit_nam.setText(pub_var.visit_n);

                  owner.vsaheb_cod.setBackground(Color.white);
                  owner.vvisit_cod.setBackground(Color.orange);
                  owner.vvisit_cod.requestFocus(true);
                }
                else {
                  owner.san_date_table = 5;
                  owner.vsaheb_cod.setBackground(Color.white);
                  owner.jComboBox1.setBackground(Color.orange);
                  owner.jComboBox1.requestFocus(true);
                }
              }
            }
          }
          break;
        }
    }
  }
}
