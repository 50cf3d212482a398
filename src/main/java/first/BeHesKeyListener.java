/*
 * Handles F1 and Enter in the editor field for the be_hes and be_nam columns of the current row of
 * owner.queryDataSet1, exchanging values with the def_kala lookup dialog through static fields of
 * pub_var. F1 builds kol and moin filters from the typed code, opens the dialog and writes back
 * the dash-joined code it leaves in pub_var. Enter normalises the typed text with
 * owner.cod_pars.standard_check_name and accepts it when pub_var.kol_cod and pub_var.name_hesab
 * are set. Accepting a code also fills a zero fi column from pub_var.kharid. Rows with a non-blank
 * tik column are refused with a message.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class BeHesKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfBeHes;

    BeHesKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfBeHes = field;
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
            // Both filters start empty for each lookup so that values from an earlier one are not
            // reused.
            pub_var.kol_nam="";
            pub_var.moin_nam="";

                    // x starts at width minus 680, moves to minus 850 for a kol part and to minus
                    // 1000 for a moin part; a 1366-pixel screen gives 686, 516 or 366.
                    int x = pub_var.Scr_Size.width - 680;
            if (tfBeHes.getText().trim()
                    .length() >= 1) {
                pub_var.temp_str = owner.cod_pars.standard(tfBeHes.getText());
                // Four characters from position 1 give the kol part and four from position 6 the
                // moin part; Integer.valueOf throws NumberFormatException if either is not a
                // number.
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
              if (pub_var.kala.trim().length()!=0)
              {
                 x = pub_var.Scr_Size.width - 850;
                 // A blank field takes the kol filter from the first four characters of
                 // pub_var.kala when that is non-blank.
                 pub_var.kol_nam = pub_var.substr(pub_var.kala, 1, 4).trim();
              }

            }


            owner.hes1 = new def_kala(null, "انتخاب کالا", true, true,
                              pub_var.kol_nam, pub_var.moin_nam, 0);
            owner.hes1.setFont(pub_var.times_bold16);
            owner.hes1.setLocation(x, 70);

            // Results are read from pub_var once setVisible returns, and the dialog reference is
            // then cleared.
            owner.hes1.setVisible(true);



            owner.hes1 = null;

            // A non-zero kol code is taken as a selection; kol 12, moin 3 and taf 7 give "12-3-7"
            // before standard_check_name reshapes it.
            if (pub_var.kol_cod != 0) {
                 String tempst = Integer.toString(pub_var.kol_cod).toString().trim() + "-";
                 tempst += Integer.toString(pub_var.moin_cod).toString().trim();
                 tempst += "-";
                 tempst += Integer.toString(pub_var.taf_cod).toString().trim();
                 tempst = owner.cod_pars.standard_check_name(tempst);
                 tfBeHes.setText(tempst);
                 // fi is filled only when it is still zero and pub_var.kharid is non-zero: fi 0
                 // with kharid 25000 becomes 25000, while fi 100 stays 100.
                 if (owner.queryDataSet1.getBigDecimal("fi").doubleValue()==0 && pub_var.kharid.doubleValue()!=0)
                  owner.queryDataSet1.setBigDecimal("fi",pub_var.kharid);

                                 owner.queryDataSet1.setString("be_hes", tempst);
                if (pub_var.taf_cod == 0) {
                    owner.queryDataSet1.setString("be_nam", pub_var.moin_nam.trim());
                }
                else
                {
                    owner.queryDataSet1.setString("be_nam", pub_var.taf_nam.trim());
                }

                       owner.send_f2 = true;
                       // Later listeners receiving this event see Enter instead of
                       // F1.
                       e.setKeyCode(KeyEvent.VK_ENTER);

                // With or without a selection, F1 ends on column 0 of the current row.
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 0,
                                     true, false);
            }
            else
            {
                      owner.san_date_table = 2;

                  owner.send_f2=true;
                  e.setKeyCode(KeyEvent.VK_ENTER);

                  owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 0,
                                     true, false);

            }
            break;
        case java.awt.event.KeyEvent.VK_ENTER:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }

            // A blank field leaves the row untouched and moves to column 1.
            if (tfBeHes.getText().trim()
                    .length() == 0) {


                owner.send_f2 = true;
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1,
                                     true, false);
                break;
            }


            String cod="";

            cod = owner.cod_pars.standard_check_name(tfBeHes.getText());
            // Whether the typed code is accepted depends on pub_var.kol_cod and pub_var.name_hesab
            // as they stand after standard_check_name runs.
            if (pub_var.kol_cod != 0) {
                String n = pub_var.name_hesab;

                // A blank account name resets the field to one space and focuses the table without
                // moving the selection.
                if (n.trim().length() == 0) {
                    owner.jdbTable1.requestFocus();
                    tfBeHes.setText(" ");
                    break;
                }

                tfBeHes.setText(cod);
                     if ((owner.queryDataSet1.getBigDecimal("fi").doubleValue()==0) && (pub_var.kharid.doubleValue()!=0))
                  owner.queryDataSet1.setBigDecimal("fi",pub_var.kharid);

                 owner.queryDataSet1.setString("be_hes", cod);

                if (pub_var.taf_cod == 0) {
                    owner.queryDataSet1.setString("be_nam", pub_var.moin_nam.trim());
                }
                else
                {
                    owner.queryDataSet1.setString("be_nam", pub_var.taf_nam.trim());
                }


               owner.send_f2 = true;
               e.setKeyCode(KeyEvent.VK_ENTER);

                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 0,
                                     true, false);
                break;

            }
            else
            {

                  owner.send_f2=true;
                  e.setKeyCode(KeyEvent.VK_ENTER);

                  owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 0,
                                     true, false);

           }

           break;

    }
    }


}
