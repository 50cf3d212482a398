package first;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import java.awt.ComponentOrientation;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.text.NumberFormat;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Purchase invoice dialog. It keeps stock balances in hesab and moj_bon in step with the invoice
 * rows, and posts the invoice's accounting voucher into asnad.
 */
public class kharid_kha extends JDialog  {
      NumberFormat nf = NumberFormat.getInstance();

   QueryDataSet queryDataSet1 = new QueryDataSet();
   JTextField vfactno = new JTextField(" ");
   JLabel txt_noe_arzi = new JLabel(" ");
   code_pars cod_pars=new code_pars();
    /**
     * Replaces the saved quantities of invoice fnno with the current rows of queryDataSet1. The
     * saved rows are subtracted first and the current rows added back, so an unchanged invoice
     * leaves mojodi where it was. Only after a save would this run twice without doubling the
     * effect.
     */
    private void balance_mojodi(int fnno) {
     QueryDataSet freeze_rst = new QueryDataSet();
           String tmoj = "";
        int k = 0;
        int m = 0;
        int t = 0;
        String kala_cod = "";
        pub_var.query(freeze_rst, "select * from kharid_kha  where factno=" + fnno);
        freeze_rst.open();
        freeze_rst.setRowId("factno" , true);
        freeze_rst.first();
        while (freeze_rst.inBounds()) {
            if (freeze_rst.getString("kala_hes").trim().length() != 0) {
                kala_cod = freeze_rst.getString("kala_hes");
                tmoj = pub_var.remove_kama(freeze_rst.getBigDecimal("tedad").toString().trim());
                // kala_hes must hold integers at substr(1,4), (6,4) and (11,4). A non-numeric
                // field throws here, outside the try blocks, and ends the method part way.
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
                try {
                    // A zero taf updates only the taf=0 row. Otherwise both the taf row and its
                    // taf=0 row are lowered, so the taf=0 row always carries the total.
                    if (t == 0) pub_var.stmt_data.execute("update hesab " +
                                                       "  set mojodi=mojodi-" +
                                                       tmoj + " where kol=" + k +
                                                       " AND moin=" + m +
                                                       " AND taf=0");
                    else {
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi-" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=" + t);
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi-" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=0");

                    }
                } catch (Exception E) {
                    // A failed update only shows a message. Rows already changed stay changed, and
                    // the loop goes on.
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

                    try{
                        update_moj_bon("-", tmoj, kala_cod, freeze_rst.getInt("bon_code"));
                        }catch(Exception ee)
                        {
                          javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        }
            }
            freeze_rst.next();
        }

        // add the quantities of the current rows back to the stock
        queryDataSet1.first();
        tmoj = "";
        k = 0;
        m = 0;
        t = 0;
        kala_cod = "";
        // The cursor ends past the last row of queryDataSet1.
        while (queryDataSet1.inBounds()) {
            if (queryDataSet1.getString("kala_hes").trim().length() != 0) {
                kala_cod = queryDataSet1.getString("kala_hes");
                tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
                try {
                    if (t == 0) pub_var.stmt_data.execute("update hesab " +
                                                       "  set mojodi=mojodi+" +
                                                       tmoj + " where kol=" + k +
                                                       " AND moin=" + m +
                                                       " AND taf=0");
                    else {
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi+" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=" + t);
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi+" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=0");

                    }
                } catch (Exception E) {
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

                    try{
                        update_moj_bon("+", tmoj, kala_cod, queryDataSet1.getInt("bon_code"));
                        }catch(Exception ee)
                        {
                          javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        }
            }
            queryDataSet1.next();
        }
try {freeze_rst.close();} catch (Exception ce){}
    }
    /**
     * sign is pasted into the SQL, so only "+" or "-" make a valid statement. toPlainString writes
     * tmoj without an exponent: "1E+2" becomes "100", so sign "-" gives "tedad=tedad-100". A
     * non-numeric tmoj throws NumberFormatException.
     */
    private void update_moj_bon(String sign, String tmoj, String kala_cod, int bon_code) throws java.sql.SQLException {
        java.sql.PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(
                "update moj_bon set tedad=tedad" + sign + new BigDecimal(tmoj).toPlainString() +
                " where kala_hes=? AND bon_code=?");
        try {
            ps.setString(1, kala_cod);
            ps.setInt(2, bon_code);
            ps.executeUpdate();
        } finally {
            // Closes the statement even when executeUpdate fails.
            ps.close();
        }
    }
   /**
    * Deletes every asnad row with this sanadno.
    */
   private void delet_sanadno(int sno) {
       ResultSet rst = null;
       try {
           pub_var.stmt_data.execute("delete from asnad" + " where sanadno=" + sno);
       }
       catch (Exception E) {
           JOptionPane.showMessageDialog(null, E.getMessage());
       }
   }

   /**
    * Builds one voucher for the invoice in vfactno. Each kharid_kh_parts row adds two articles of
    * the same amount, |riyal|: a credit to saheb_hes and a debit to good_hes. The voucher
    * therefore balances.
    */
   private void issu_sanad() {
       try {
           QueryDataSet qaz = new QueryDataSet();
           // Rows are only inserted into this dataset, and all of them are saved together at the
           // end.
           pub_var.query(qaz, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
           qaz.open();
           qaz.setRowId("sanadno" , true);
           float ar = 1;
           String sx = "";
           JTextField tsh = new JTextField();
           tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
           String shakhs_code = "";
           String shakhs_name = "";
           // Header fields come from the first row of queryDataSet1 only. That row is never
           // advanced, so every article uses them.
           queryDataSet1.first();
           int snno=queryDataSet1.getInt("sanadno");
           // A sanadno of 0 means the invoice has no voucher yet, so a new number is taken.
           if (snno==0)snno=new def_sanad_fact_check_no().def_sanadno();
           boolean sw=true;
           queryDataSet1.first();
           QueryDataSet file_sq=new QueryDataSet();
           // A non-integer vfactno throws here, and the outer catch shows the message with nothing
           // saved.
           pub_var.query(file_sq,"select  riyal ,arzi ,tarkhis_hes ,tarkhis_nam ,saheb_hes ,saheb_nam ,meghdar ,factno ,row_id   from  kharid_kh_parts  where  factno="+Integer.valueOf(vfactno.getText().trim()).intValue());
           file_sq.open();
           file_sq.setRowId("factno" , true);
           file_sq.first();
           while (file_sq.inBounds()) {
               qaz.last();
               qaz.insertRow(false);
               qaz.setBigDecimal("mab_bed",new java.math.BigDecimal(0));
               qaz.setBigDecimal("mab_bes",file_sq.getBigDecimal("riyal").abs());
               qaz.setString("hesabno", file_sq.getString("saheb_hes"));
               qaz.setString("hes_name", file_sq.getString("saheb_nam"));
               // cod_to_name fills the shared pub_var.kol_nam, moin_nam and taf_nam. They must be
               // copied out before the next cod_to_name call overwrites them.
               cod_pars.cod_to_name(file_sq.getString("saheb_hes"));
               qaz.setString("kol_name", pub_var.kol_nam);
               qaz.setString("moin_name", pub_var.moin_nam);
               qaz.setString("taf_name", pub_var.taf_nam);

               qaz.setInt("sanadno" , snno);
               // articlno runs 1, 2 for the first part, then 3, 4 for the next, and so on.
               qaz.setFloat("articlno" ,ar);
               // par_date wins when it is not blank; otherwise factdate is used.
               if (queryDataSet1.getString("par_date").trim().length() != 0)qaz.setString(
                                               "tarykh", queryDataSet1.getString("par_date"));
                                       else qaz.setString("tarykh", queryDataSet1.getString("factdate"));
               // Looks up the code formed from the first nine characters of good_hes plus "-0   ".
               // Only its moin name is used, for the description text.
               cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
               pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
               // With multy_sanad set, the description names only the invoice number.
               if (!pub_var.multy_sanad)tsh.setText("فروش " + nf.format(new BigDecimal(pub_var.remove_kama(file_sq.getString("meghdar")))) +
                                               " " + queryDataSet1.getString("vahed").trim() +
                                               " " + pub_var.moin_nam.trim().trim() + " به مبلغ " +
                                               nf.format(
                                                       new
                                                       BigDecimal(pub_var.remove_ashar(file_sq.getBigDecimal("arzi").
                       toString()).trim())) + " " + txt_noe_arzi.getText().trim()+" ف ="+queryDataSet1.getInt("factno"));
                                       else tsh.setText("فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
               // fit_to_100 is applied to every description before it is stored.
               qaz.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
               qaz.setString("user_nam", pub_var.user_name);
               qaz.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
             ar+=1;
               qaz.last();
               qaz.insertRow(false);

               qaz.setBigDecimal("mab_bed",file_sq.getBigDecimal("riyal").abs());
               qaz.setBigDecimal("mab_bes",new java.math.BigDecimal(0));

               qaz.setString("hesabno", queryDataSet1.getString("good_hes"));
               qaz.setString("hes_name", queryDataSet1.getString("good_nam"));
               cod_pars.cod_to_name(queryDataSet1.getString("good_hes"));

               qaz.setString("kol_name", pub_var.kol_nam);

               qaz.setString("moin_name", pub_var.moin_nam);
               qaz.setString("taf_name", pub_var.taf_nam);
               qaz.setInt("sanadno" , snno);
               qaz.setFloat("articlno" ,ar);
               if (queryDataSet1.getString("par_date").trim().length() != 0)qaz.setString(
                                               "tarykh", queryDataSet1.getString("par_date"));
                                       else qaz.setString("tarykh", queryDataSet1.getString("factdate"));
							                         // sx keeps the moin name of saheb_hes for the "از"
							                         // part of the text. The good_hes lookup below then
							                         // overwrites moin_nam.
							                         cod_pars.cod_to_name(pub_var.substr(file_sq.getString("saheb_hes"),1,9)+"-0   ");
               sx = pub_var.moin_nam.trim();
               cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
               pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
                if (!pub_var.multy_sanad) tsh.setText("خرید " +
                                                   nf.format(new BigDecimal(pub_var.remove_kama(file_sq.getString("meghdar"))))
                                                   + " " + queryDataSet1.getString("vahed").trim() +
                                                   " " + pub_var.moin_nam.trim() + " به مبلغ " +
                                                   nf.format(new BigDecimal(pub_var.remove_ashar(file_sq.getBigDecimal("arzi").toString()).trim())) +
                                                   " " + txt_noe_arzi.getText().trim()+" از "+sx.trim()+" ف ="+queryDataSet1.getInt("factno"));
                else tsh.setText("خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));
               qaz.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
               qaz.setString("user_nam", pub_var.user_name);
               qaz.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
               ar+=1;

             file_sq.next();

           }
  // The confirmation is shown only when test_http() is false. The save below runs either way.
  if (!pub_var.test_http()){
                   JOptionPane.showMessageDialog(null, "سند شماره(" + snno + ")" +
                             "ثبت گردید");
  }

        qaz.saveChanges();
        qaz.close();

       }
       catch (Exception ex) {
           javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());
       }
   }


}
