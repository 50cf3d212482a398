/*
 * Key handler for the txt_moavenat_hes account field of a kharid_kha form, working through the
 * same pub_var lookup state as the other account fields. F1 fills pub_var.kol_nam and moin_nam
 * from the typed code and opens the modal def_kala chooser. Once the chooser closes, F1 writes
 * back a kol-moin-taf code taken from pub_var. Enter standardizes the typed text, advances
 * san_date_table to 7 and hands focus to txt_sahamdar_hes. Escape clears pub_var.temp_str and
 * calls exit_proc(-1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_moavenatKey extends KeyAdapter {
    private final kharid_kha outer;

    kharid_kha_moavenatKey(kharid_kha outer) {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e) {
        String cod;
        switch (e.getKeyCode()) {
                case KeyEvent.VK_F1:
                    pub_var.kol_nam="";
                    pub_var.moin_nam="";
                    int x=pub_var.Scr_Size.width-680;
                    // If the field is empty, pub_var.kol_cod and moin_cod are left as they were,
                    // so the check after the dialog sees their earlier values.
                    if (outer.txt_moavenat_hes.getText().trim().length()>=1)
                    {
                      pub_var.temp_str=outer.cod_pars.standard(outer.txt_moavenat_hes.getText());
                      pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
                      pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();
                      if (pub_var.kol_cod==0) pub_var.kol_nam="";
                      else
                      {
                      pub_var.kol_nam=pub_var.substr(pub_var.temp_str,1,4).trim();
                      // Each known part shifts the chooser left: with a 1280-wide screen x is 600
                      // for no kol, 430 for a kol and 280 when moin is known as well.
                      x=pub_var.Scr_Size.width-850;
                      }
                      if (pub_var.moin_cod==0) pub_var.moin_nam="";
                      else
                    {     pub_var.moin_nam=pub_var.substr(pub_var.temp_str,6,4).trim();
                     x=pub_var.Scr_Size.width-1000;
                    }
                    }

                    JDialog hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
                    hes1.setFont(pub_var.times_bold16);
                    hes1.setLocation(x, 70);
                    hes1.setVisible(true);
                    hes1 = null;
                    cod="";
                    // The new code comes from pub_var.kol_cod, moin_cod and taf_cod after the
                    // dialog returns; when kol is 0 the field keeps its old text.
                    if (pub_var.kol_cod==0)
                    {
                    }
                    else
                    {
                            cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
                            cod=outer.cod_pars.standard(cod);
                            outer.cod_pars.cod_to_name(cod);
                            outer.txt_moavenat_hes.setText(cod);
                            pub_var.temp_str=cod;
                            if (pub_var.temp_str.trim().length()==0)
                            {
                            }
                            else
                            {
                                // A code whose first part is 0 is cleared to a single space and
                                // focus returns to the field; otherwise the code stays and the
                                // highlight goes white.
                                if (pub_var.substr(pub_var.temp_str.trim(),1,4).trim().compareToIgnoreCase("0") == 0)
                                {
                                  pub_var.temp_str="";
                                  outer.txt_moavenat_hes.setText(" ");
                                  outer.txt_moavenat_hes.requestFocus(true);
                                }  else  {
                                  outer.txt_moavenat_hes.setBackground(Color.white);
                                }
                            }
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    // Enter accepts the typed text as the code after standardizing it, without
                    // opening the chooser.
                    cod=outer.cod_pars.standard(outer.txt_moavenat_hes.getText().trim());
                    cod=outer.cod_pars.standard(cod);
                    outer.cod_pars.cod_to_name(cod);
                    outer.txt_moavenat_hes.setText(cod);
                    pub_var.temp_str=cod;
                    outer.san_date_table=7;
                    outer.txt_moavenat_hes.setBackground(Color.white);
                    outer.txt_sahamdar_hes.setBackground(Color.orange);
                    outer.txt_sahamdar_hes.requestFocus(true);
                    break;
                case KeyEvent.VK_ESCAPE:
                    pub_var.temp_str="";
                    outer.exit_proc(-1);
                    break;
        }
    }
}
