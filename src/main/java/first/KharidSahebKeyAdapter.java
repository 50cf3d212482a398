/*
 * Handles keys in vsaheb_cod and decides whether focus may move on to vtasv_date. Enter and F1
 * both end with a code standardized by cod_pars.standard_check_name, with pub_var.name_hesab shown
 * in vsaheb_nam. A code whose first part is zero, or whose name is empty, keeps focus here with
 * san_date_table at 2; otherwise san_date_table becomes 3. Escape calls exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class KharidSahebKeyAdapter extends KeyAdapter {
  private final kharid outer;
  KharidSahebKeyAdapter(kharid outer){this.outer=outer;}

  public void keyPressed(KeyEvent e) {
    String last;
    int x;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_F1:
        pub_var.kol_nam = "";
        pub_var.moin_nam = "";
        // x is the dialog's left edge: 680 pixels left of the screen's right edge with no filter,
        // 850 with a kol filter and 1000 with a moin filter, so a 1280-wide screen with a moin
        // filter gives 280.
        x = pub_var.Scr_Size.width - 680;
        if (outer.vsaheb_cod.getText().trim().length() >= 1) {
          pub_var.temp_str = outer.cod_pars.standard(outer.vsaheb_cod.getText());
          // The kol and moin parts come from substr at 1,4 and 6,4 of the standardized code and
          // must be digits, else Integer.valueOf throws; a zero part gives no filter.
          pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim());
          pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim());
          if (pub_var.kol_cod == 0) {
            pub_var.kol_nam = "";
          }
          else {
            pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
            x = pub_var.Scr_Size.width - 850;
          }
          if (pub_var.moin_cod == 0) {
            pub_var.moin_nam = "";
          }
          else {
            pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
            x = pub_var.Scr_Size.width - 1000;
          }
        }
        outer.hes1 = new def_kala(null, "انتخاب حساب", true, true,
                            pub_var.kol_nam, pub_var.moin_nam, 0);
        outer.hes1.setFont(pub_var.times_bold16);
        outer.hes1.setLocation(x, 70);
        outer.hes1.setVisible(true);
        outer.hes1 = null;
        // A kol_cod of 0 after the dialog ends the F1 handling with the field unchanged.
        if (pub_var.kol_cod == 0) {
          break;
        }
        else {
          // Rebuilds the code from the shared parts, so kol 101, moin 2 and taf 15 give
          // "101-2-15", before it is standardized.
          outer.cod = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").
              append(Integer.toString(pub_var.moin_cod).toString().trim()).
              append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).
              toString();
        }
        outer.cod = outer.cod_pars.standard_check_name(outer.cod);
        outer.vsaheb_cod.setText(outer.cod);
        outer.vsaheb_nam.setText(new StringBuffer().append(" ").append(pub_var.name_hesab).
                                 toString());
        pub_var.temp_str = outer.cod;
        if (pub_var.temp_str.trim().length()==0)
          break;

        // A code whose first four characters trim to "0" is rejected and the field is cleared to a
        // space.
        if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") ==
            0) {
          outer.san_date_table = 2;
          pub_var.temp_str = "";
          outer.vsaheb_cod.setText(" ");
          outer.vsaheb_cod.requestFocus(true);
          break;
        }
        else {
          outer.san_date_table = 3;
      outer.vsaheb_cod.setBackground(Color.white);
      outer.vtasv_date.setBackground(Color.orange);
          outer.vtasv_date.requestFocus(true);
        }
        break;

      case KeyEvent.VK_ENTER:
        last = outer.vsaheb_cod.getText();
        outer.cod = outer.cod_pars.standard_check_name(outer.vsaheb_cod.getText());
        outer.vsaheb_cod.setText(outer.cod);
        outer.vsaheb_nam.setText(new StringBuffer().append(" ").append(pub_var.name_hesab).
                                 toString());
        pub_var.temp_str = outer.cod;
        // An unknown code is put back as typed; temp_str is cleared, so the check below ends at
        // the break.
        if (pub_var.name_hesab.trim().length() == 0) {
          pub_var.temp_str = "";
          pub_var.name_hesab = "";
          outer.vsaheb_nam.setText(" ");
          outer.san_date_table = 2;
      outer.vsaheb_cod.setText(last);
          outer.vsaheb_cod.requestFocus(true);
        }
        else {
          outer.san_date_table = 3;
      outer.vsaheb_cod.setBackground(Color.white);
      outer.vtasv_date.setBackground(Color.orange);
          outer.vtasv_date.requestFocus(true);
        }
        if (pub_var.temp_str.trim().length()==0)
          break;

        // This runs even after a name was found, so a zero first part still sends focus back to
        // vsaheb_cod.
        if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") ==
            0) {
          pub_var.temp_str = "";
          outer.san_date_table = 2;
          outer.vsaheb_nam.setText(" ");
          outer.vsaheb_cod.setText(" ");
          outer.vsaheb_cod.requestFocus(true);
          break;
        }
        else {
          outer.san_date_table = 3;
      outer.vsaheb_cod.setBackground(Color.white);
      outer.vtasv_date.setBackground(Color.orange);
          outer.vtasv_date.requestFocus(true);
        }

        break;

      case KeyEvent.VK_ESCAPE:
        pub_var.temp_str = "";
        outer.exit_proc(-1);
        break;
    }
  }
}
