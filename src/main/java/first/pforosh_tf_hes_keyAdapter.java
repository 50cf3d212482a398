/*
 * Edits kala_hes. Enter parses the typed text through owner.cod_pars.standard_check_name and reads
 * the outcome from pub_var. F1 opens a def_kala picker, placed by how much code is already typed,
 * and reads its pick from the same pub_var fields. On success both write kala_hes, kala_nam and
 * possibly fi into the row and move to the next column with send_f2 raised. Rows whose tik is
 * non-blank are refused.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class pforosh_tf_hes_keyAdapter extends KeyAdapter {
   pforosh_tf_hes_keyAdapter(pforosh form, JTextField field) {
      this.owner = form;
      this.tf_hes = field;
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      this.owner.san_date_table = 7;
      switch(event.getKeyCode()) {
      case KeyEvent.VK_ENTER:
         if(this.owner.queryDataSet1.getString("tik").trim().length() != 0) {
            JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
         } else {
            String code = "";
            code = this.owner.cod_pars.standard_check_name(this.tf_hes.getText());
            // With kol_cod 0 the row is left unchanged and the selection goes to column 5, or 4,
            // without raising send_f2.
            if(pub_var.kol_cod != 0) {
               String name = pub_var.name_hesab;
               // Blank name_hesab: focus returns to the table, the field gets one space, and break
               // leaves the switch with the row untouched.
               if(name.trim().length() == 0) {
                  this.owner.jdbTable1.requestFocus();
                  this.tf_hes.setText(" ");
                  break;
               }

               this.tf_hes.setText(code);
               this.owner.queryDataSet1.setString("kala_hes", code);
               // fi is filled only while it is still 0 and forosh is nonzero, so an fi already
               // entered is kept.
               if(this.owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0.0D && pub_var.forosh.doubleValue() != 0.0D) {
                  this.owner.queryDataSet1.setBigDecimal("fi", pub_var.forosh);
               }

               if(pub_var.taf_cod == 0) {
                  this.owner.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
               } else {
                  this.owner.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());
               }

               // In the header layouts column 3 is bon_name with multy_anbar, and column 2 is
               // tedad without it.
               this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?3:2, true, false);
               this.owner.send_f2 = true;
               event.setKeyCode(KeyEvent.VK_ENTER);
            } else {
               this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
               event.setKeyCode(KeyEvent.VK_ENTER);
            }
         }
         break;
      case KeyEvent.VK_F1:
         if(this.owner.queryDataSet1.getString("tik").trim().length() != 0) {
            JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
         } else {
            // Names are cleared first so a blank or zero part reaches def_kala as an empty filter.
            pub_var.kol_nam = "";
            pub_var.moin_nam = "";
            // x is the dialog's left edge: width minus 680 with no code, minus 850 once kol is
            // set, minus 1000 once moin is set; a 1920 wide screen gives 1240, 1070 or 920.
            int x = pub_var.Scr_Size.width - 680;
            if(this.tf_hes.getText().trim().length() >= 1) {
               pub_var.temp_str = this.owner.cod_pars.standard(this.tf_hes.getText());
               // The slices substr(temp_str,1,4) and substr(temp_str,6,4) are parsed as kol_cod
               // and moin_cod; a slice that is not a number makes Integer.valueOf throw.
               pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
               pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();
               if(pub_var.kol_cod == 0) {
                  pub_var.kol_nam = "";
               } else {
                  pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
                  x = pub_var.Scr_Size.width - 850;
               }

               if(pub_var.moin_cod == 0) {
                  pub_var.moin_nam = "";
               } else {
                  pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
                  x = pub_var.Scr_Size.width - 1000;
               }
            } else if(pub_var.kala.trim().length() != 0) {
               x = pub_var.Scr_Size.width - 850;
               pub_var.kol_nam = pub_var.substr(pub_var.kala, 1, 4).trim();
            }

            this.owner.hes1 = new def_kala(null, "انتخاب کالا", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
            this.owner.hes1.setFont(pub_var.times_bold16);
            this.owner.hes1.setLocation(x, 70);
            this.owner.hes1.setVisible(true);
            this.owner.hes1 = null;
            if(pub_var.kol_cod != 0) {
               // Rebuilds the code as kol-moin-taf, e.g. 12-3-45, and checks it through
               // standard_check_name as Enter does.
               String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
               code = this.owner.cod_pars.standard_check_name(code);
               this.tf_hes.setText(code);
               this.owner.queryDataSet1.setString("kala_hes", code);
               if(this.owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0.0D && pub_var.forosh.doubleValue() != 0.0D) {
                  this.owner.queryDataSet1.setBigDecimal("fi", pub_var.forosh);
               }

               if(pub_var.taf_cod == 0) {
                  this.owner.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
               } else {
                  this.owner.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());
               }

               this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?3:2, true, false);
               this.owner.send_f2 = true;
               event.setKeyCode(KeyEvent.VK_ENTER);
            } else {
               // Nothing picked: san_date_table is set to 8 and column 5, or 4, is selected with
               // send_f2 raised.
               this.owner.san_date_table = 8;
               this.owner.jdbTable1.changeSelection(this.owner.queryDataSet1.row(), pub_var.multy_anbar?5:4, true, false);
               this.owner.send_f2 = true;
               event.setKeyCode(KeyEvent.VK_ENTER);
            }
         }
      }

   }

   private final pforosh owner;
   private final JTextField tf_hes;
}
