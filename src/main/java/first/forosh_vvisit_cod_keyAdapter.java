/*
 * Drives the vvisit_cod field in the same way as forosh_vsaheb_cod_keyAdapter. Escape clears
 * pub_var.temp_str and calls exit_proc(-1). Enter on non-blank text normalizes it with
 * cod_pars.standard_check_name and shows pub_var.name_hesab in vvisit_nam. When a name is found
 * and the first segment is not 0, focus moves on to jComboBox1 with san_date_table 5; otherwise it
 * stays here with san_date_table 4. F1 opens a def_kala picker filtered by the typed code and
 * routes the picked code the same way.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class forosh_vvisit_cod_keyAdapter extends KeyAdapter {
  private final forosh owner;

  forosh_vvisit_cod_keyAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ESCAPE:
        pub_var.temp_str = "";
        owner.exit_proc(-1);

        break;
      case KeyEvent.VK_ENTER:

        // Blank text on Enter changes nothing, and focus stays put.
        if (owner.vvisit_cod.getText().trim().length() != 0) {
          // Kept so a failed lookup can restore the typed text.
          String last = owner.vvisit_cod.getText();

          owner.cod = owner.cod_pars.standard_check_name(owner.vvisit_cod.getText());

          owner.vvisit_cod.setText(owner.cod);
          owner.vvisit_nam.setText(" " + pub_var.name_hesab);

          pub_var.temp_str = owner.cod;
          // On a failed lookup, temp_str is emptied, so the segment check below is skipped and
          // focus stays on vvisit_cod.
          if (pub_var.name_hesab.trim().length() == 0) {

            pub_var.temp_str = "";
            pub_var.name_hesab = "";
            owner.san_date_table = 4;
            owner.vvisit_nam.setText(" ");
            owner.vvisit_cod.setText(last);
            owner.vvisit_cod.requestFocus(true);
          }
          else {
            owner.san_date_table = 5;
            owner.vvisit_cod.setBackground(Color.white);
            owner.jComboBox1.setBackground(Color.orange);
            owner.jComboBox1.requestFocus(true);
          }
          // When substr(temp_str, 1, 4) trims to 0, the code is blanked to a single space and
          // focus returns here. Otherwise the jComboBox1 step is repeated, so an accepted code
          // gets there either way.
          if (pub_var.temp_str.trim().length() != 0) {
            if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
              pub_var.temp_str = "";
              owner.san_date_table = 4;
              owner.vvisit_nam.setText(" ");
              owner.vvisit_cod.setText(" ");
              owner.vvisit_cod.requestFocus(true);
            }
            else {

              owner.san_date_table = 5;
              owner.vvisit_cod.setBackground(Color.white);
              owner.jComboBox1.setBackground(Color.orange);
              owner.jComboBox1.requestFocus(true);
            }
          }
        }
        break;
      case KeyEvent.VK_F1:
        {
          pub_var.kol_nam = "";
          pub_var.moin_nam = "";
          // The same placement as for vsaheb_cod: screen width minus 680, shifted to minus 850 and
          // then minus 1000 as the kol and moin segments are non-zero.
          int x = pub_var.Scr_Size.width - 680;

          if (owner.vvisit_cod.getText().trim().length() >= 1) {

            pub_var.temp_str = owner.cod_pars.standard(owner.vvisit_cod.getText());

            // Each cut piece must parse as an integer after trimming, or Integer.valueOf throws
            // before the dialog opens.
            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim());
            pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim());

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
          // Unlike the vsaheb_cod handler, pub_var.cond is not touched around this dialog; hes1 is
          // dropped once setVisible returns.
          owner.hes1 = new def_kala(null, "Issue Voucher", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
          owner.hes1.setFont(pub_var.times_bold16);
          owner.hes1.setLocation(x, 70);
          owner.hes1.setVisible(true);
          owner.hes1 = null;
          // A kol_cod of 0 leaves vvisit_cod unchanged; otherwise codes such as 40, 2 and 7 are
          // joined as 40-2-7 and normalized.
          if (pub_var.kol_cod != 0) {
            owner.cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
                        Integer.toString(pub_var.moin_cod).toString().trim() + "-" +
                            Integer.toString(pub_var.taf_cod).toString().trim();

            owner.cod = owner.cod_pars.standard_check_name(owner.cod);

            owner.vvisit_cod.setText(owner.cod);
            owner.vvisit_nam.setText( " " + pub_var.name_hesab);

            pub_var.temp_str = owner.cod;

            // name_hesab is not tested on this path; only the first-segment check chooses between
            // staying here and moving on to jComboBox1.
            if (pub_var.temp_str.trim().length() != 0) {
              if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
                owner.san_date_table = 4;
                pub_var.temp_str = "";
                owner.vvisit_cod.setText(" ");
                owner.vvisit_cod.requestFocus(true);
              }
              else {

                owner.san_date_table = 5;
                owner.vvisit_cod.setBackground(Color.white);
                owner.jComboBox1.setBackground(Color.orange);
                owner.jComboBox1.requestFocus(true);
              }
            }
          }
          break;
        }
    }
  }
}
