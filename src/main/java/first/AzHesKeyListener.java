/*
 * Handles F1 and Enter in the editor field for the az_hes and az_nam columns of the current row of
 * owner.queryDataSet1, exchanging values with the def_kala lookup dialog through static fields of
 * pub_var. F1 derives kol and moin filters from the typed code and opens the dialog. It then
 * writes back a dash-joined code built from pub_var.kol_cod, moin_cod and taf_cod. Enter
 * normalises the typed text with owner.cod_pars.standard_check_name and writes it when
 * pub_var.kol_cod and pub_var.name_hesab are set. Rows with a non-blank tik column are refused
 * with a message, and most other paths set owner.send_f2 and move the table selection.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class AzHesKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfAzHes;

    AzHesKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfAzHes = field;
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
                    owner.san_date_table = 2;

        switch (e.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_F1:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }
            // Cleared so that filters from an earlier lookup are not passed to the dialog when
            // this field is blank or its parts are zero.
            pub_var.kol_nam="";
            pub_var.moin_nam="";            

                    // Dialog x position is width minus 680 by default, minus 850 once a kol part
                    // is known and minus 1000 once a moin part is known; on a 1280-pixel screen
                    // that gives 600, 430 or 280.
                    int x = pub_var.Scr_Size.width - 680;
            if (tfAzHes.getText().trim()
                    .length() >= 1) {
                pub_var.temp_str = owner.cod_pars.standard(tfAzHes.getText());
                // Four characters from position 1 form the kol part and four from position 6 the
                // moin part; a non-numeric part makes Integer.valueOf throw NumberFormatException.
                pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4)
                        .trim());
                pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6,
                        4).trim());

   
                if (pub_var.kol_cod == 0) {
                    pub_var.kol_nam = "";
                }
                else
                {
                    pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
                      x = pub_var.Scr_Size.width - 850;
                }
                if (pub_var.moin_cod == 0) {
                    pub_var.moin_nam = "";
                }
                else
                {
                    pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
                    x = pub_var.Scr_Size.width - 1000;
                }



            }
            else
            {
              // With a blank field, the kol filter comes from the first four characters of
              // pub_var.kala_varedat, but only when pub_var.kala is non-blank.
              if (pub_var.kala.trim().length()!=0)
              {
                 x = pub_var.Scr_Size.width - 850;
                 pub_var.kol_nam = pub_var.substr(pub_var.kala_varedat, 1, 4).trim();
              }

            }


            owner.hes1 = new def_kala(null, "انتخاب کالا", true, true,
                              pub_var.kol_nam, pub_var.moin_nam, 0);
            owner.hes1.setFont(pub_var.times_bold16);
            owner.hes1.setLocation(x, 70);

            // The selection is read from pub_var as soon as setVisible returns, and the dialog
            // reference is then dropped.
            owner.hes1.setVisible(true);


            owner.hes1 = null;
            // A non-zero pub_var.kol_cod counts as a chosen account; for kol 12, moin 3 and taf 0,
            // the text passed to standard_check_name is "12-3-0".
            if (pub_var.kol_cod != 0) {
                 String tempst = Integer.toString(pub_var.kol_cod).toString().trim() + "-";
                 tempst += Integer.toString(pub_var.moin_cod).toString().trim();
                 tempst += "-";
                 tempst += Integer.toString(pub_var.taf_cod).toString().trim();
                 tempst = owner.cod_pars.standard_check_name(tempst);
                 tfAzHes.setText(tempst);
                owner.queryDataSet1.setString("az_hes", tempst);
                // az_nam takes the moin name when there is no taf part and the taf name otherwise.
                if (pub_var.taf_cod == 0) {
                    owner.queryDataSet1.setString("az_nam", pub_var.moin_nam.trim());
                }
                else
                {
                    owner.queryDataSet1.setString("az_nam", pub_var.taf_nam.trim());
                }
                owner.san_date_table = 2;

                       owner.send_f2 = true;
                       // The same event object goes on to later listeners, which
                       // now see Enter instead of F1.
                       e.setKeyCode(KeyEvent.VK_ENTER);

                // On a chosen account the selection goes to column 4 of owner.rowno; with nothing
                // chosen it goes to column 5 instead.
                owner.jdbTable1.changeSelection(owner.rowno, 4,
                                     true, false);
            }
            else
            {
                      owner.san_date_table = 2;

                  owner.send_f2=true;
                  e.setKeyCode(KeyEvent.VK_ENTER);

                  owner.jdbTable1.changeSelection(owner.rowno, 5,
                                     true, false);

            }
            break;
        case java.awt.event.KeyEvent.VK_ENTER:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }

            // A blank field writes nothing to the row and jumps to column 5.
            if (tfAzHes.getText().trim()
                    .length() == 0) {


                      owner.san_date_table = 2;

                owner.send_f2 = true;
                owner.jdbTable1.changeSelection(owner.rowno, 5,
                                     true, false);
                break;
            }

            String cod="";

            cod = owner.cod_pars.standard_check_name(tfAzHes.getText());
            // pub_var.kol_cod and pub_var.name_hesab are read right after standard_check_name, so
            // their values at this point decide whether the typed code is accepted.
            if (pub_var.kol_cod != 0) {
                String n = pub_var.name_hesab;

                // A blank account name sets the field to a single space, gives focus to the table
                // and leaves the row and selection as they were.
                if (n.trim().length() == 0) {
                    owner.jdbTable1.requestFocus();
                    tfAzHes.setText(" ");
                    break;
                }

                tfAzHes.setText(cod);

             
     
                owner.queryDataSet1.setString("az_hes", cod);
                if (pub_var.taf_cod == 0) {
                    owner.queryDataSet1.setString("az_nam", pub_var.moin_nam.trim());
                }
                else
                {
                    owner.queryDataSet1.setString("az_nam", pub_var.taf_nam.trim());
                }

                      owner.san_date_table = 2;

               owner.send_f2 = true;

               e.setKeyCode(KeyEvent.VK_ENTER);


                owner.jdbTable1.changeSelection(owner.rowno, 4,
                                     true, false);
                break;

            }
            else
            {
                      // With a zero kol code, the row is left unchanged and the selection moves to
                      // column 4.
                      owner.san_date_table = 2;

                  owner.send_f2=true;
                  e.setKeyCode(KeyEvent.VK_ENTER);
                 owner.jdbTable1.changeSelection(owner.rowno, 4,
                                     true, false);
           }

            break;
        }
    }


}
