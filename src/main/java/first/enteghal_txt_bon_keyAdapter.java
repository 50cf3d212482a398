/*
 * Reads and writes the shared pub_var fields (kol_cod, moin_cod, taf_cod, name_hesab, temp_str)
 * that cod_pars and the def_kala dialog fill in. It moves the owner's step counter san_date_table
 * between 2 (table), 3 (this field) and 4 (txt_pas), so that the window adapter can restore focus
 * to the same place later.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

/**
 * This handles keys in the account field txt_bon: Escape goes back to the table, F1 opens a
 * lookup dialog, and Enter accepts the typed code.
 */
class enteghal_txt_bon_keyAdapter extends KeyAdapter {
    private final enteghal owner;

    enteghal_txt_bon_keyAdapter(enteghal jd) {
      owner = jd;
    }

    public void keyPressed(KeyEvent e) {
      switch (e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
          owner.txt_bon.setBackground(Color.orange.darker ());
          // Step 2 is the value the window adapter maps back to the table when the window is
          // reactivated.
          owner.san_date_table = 2;
          owner.jdbTable1.requestFocus(true);
          break;
        case KeyEvent.VK_F1:
          pub_var.kol_nam = "";
          pub_var.moin_nam = "";

          // The lookup dialog's x position starts at width-680 and moves left as more of the typed
          // code is known: width-850 with a non-zero first segment and width-1000 with a non-zero
          // second one. For example, on a 1280-pixel screen a code with both segments gives x=280.
          int x = pub_var.Scr_Size.width - 680;
          if (owner.txt_bon.getText().trim().length() >= 1) {
            // The typed code is normalised first, and the two segments that substr takes at (1,4)
            // and (6,4) are then parsed as the shared kol_cod and moin_cod.
            pub_var.temp_str = owner.cod_pars.standard(owner.txt_bon.getText());
            owner.txt_bon_name = pub_var.name_hesab;
            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,
               1, 4).trim()).intValue();
            pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.
               temp_str, 6, 4).trim()).intValue();

            if (pub_var.kol_cod == 0) {
              pub_var.kol_nam="";
            }
            else {
              pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
              x = pub_var.Scr_Size.width - 850;
            }
            if (pub_var.moin_cod == 0) {
              pub_var.moin_nam="";
            }
            else {
              pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
              x = pub_var.Scr_Size.width - 1000;
            }

          }
          // cond stays false while the lookup dialog is shown and is set back to true once
          // setVisible returns.
          pub_var.cond = false;
          owner.hes1 = new def_kala(null, "انتخاب حساب", true, true,
              pub_var.kol_nam,pub_var.moin_nam,0);
          owner.hes1.setFont(pub_var.times_bold16);
          owner.hes1.setLocation(x, 70);
          owner.hes1.setVisible(true);
          owner.hes1 = null;
          pub_var.cond = true;

          // A non-zero kol_cod after the dialog counts as a chosen account. The code is rebuilt as
          // kol-moin-taf (12, 3 and 0 give "12-3-0") and normalised, and name_hesab is read back.
          if (pub_var.kol_cod != 0) {
            owner.cod = new StringBuffer()
                .append(Integer.toString(pub_var.kol_cod).toString().trim())
                .append("-")
                .append(Integer.toString(pub_var.moin_cod).toString().trim())
                .append("-")
                .append(Integer.toString(pub_var.taf_cod).toString().trim())
                .toString();
            owner.cod = owner.cod_pars.standard_check_name(owner.cod);
            owner.txt_bon_name = pub_var.name_hesab;
            owner.txt_bon.setText(owner.cod);
            pub_var.temp_str = owner.cod;

            if (pub_var.temp_str.trim().length() != 0) {
              // A first segment of "0" is not a usable account. The field is set to a single space
              // and entry stays on step 3.
              if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().
                  compareToIgnoreCase("0") == 0) {
                pub_var.temp_str = "";
                owner.san_date_table = 3;
                owner.txt_bon.setText(" ");
                owner.txt_bon.requestFocus(true);
                break;
              }
              // The darker orange marks this field as done, and entry moves to txt_pas at step 4.
              owner.txt_bon.setBackground(Color.orange.darker ());
              owner.san_date_table = 4;
              owner.txt_pas.setBackground(Color.white);
              owner.txt_pas.requestFocus(true);
            }

          }

          break;
        case KeyEvent.VK_ENTER:
          String last = owner.txt_bon.getText();
          // Enter on an empty account field finishes the entry through end_sabt instead of
          // validating.
          if (last.trim().length() == 0) {
            owner.end_sabt();
            break;
          }
          owner.cod = owner.cod_pars.standard_check_name(owner.txt_bon.getText());
          owner.txt_bon.setText(owner.cod);
          owner.txt_bon_name = pub_var.name_hesab;
          pub_var.temp_str = owner.cod;

          // An empty name_hesab after standard_check_name means the code matched no account. The
          // shared name and temp_str are cleared, and focus stays here at step 3.
          if (pub_var.name_hesab.trim().length() == 0) {
            pub_var.temp_str = "";
            pub_var.name_hesab = "";
            owner.san_date_table = 3;
            owner.txt_bon.setText(" ");
            owner.txt_bon.requestFocus(true);
            break;
          }
          if (pub_var.temp_str.trim().length() != 0) {
            if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().
                compareToIgnoreCase("0") == 0) {
              pub_var.temp_str = "";
              owner.san_date_table = 3;
              owner.txt_bon.setText(" ");
              owner.txt_bon.requestFocus(true);
              break;
            }
            owner.txt_bon.setBackground(Color.orange.darker ());
            owner.san_date_table = 4;
            owner.txt_pas.setBackground(Color.white);
            owner.txt_pas.requestFocus(true);
          }
          break;
      }
    }
  }
