package first;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import java.awt.ComponentOrientation;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class kharid_kha_old  extends JDialog 
{
 NumberFormat nf = NumberFormat.getInstance();
 QueryDataSet queryDataSet1 = new QueryDataSet();
 JTextField  vfactno = new JTextField(" ");
 JLabel txt_noe_arzi=new JLabel(" ");
 JButton issu_sanad = new JButton("\u00a0\u00a0صدور سند \u00a0\u00a0",new ImageIcon(pub_var.source_path+"/images/save.png"));
 code_pars cod_pars = new code_pars();
 /**
  * Reverses the stock effect of invoice fnno as stored in the database, then applies the rows now
  * held in queryDataSet1. Subtracting first and adding second keeps an unchanged invoice net zero.
  */
 private void balance_mojodi(int fnno)
 {
  QueryDataSet qds_last = new QueryDataSet();
  pub_var.query(qds_last,"select * from kharid_kha  where factno="+fnno);  
    qds_last.open();
  qds_last.setRowId("factno",true);
  // first
  qds_last.first();
  String tmoj = "";
  int k = 0;
  int m = 0;
  int t = 0;
  String kala_cod = "";
  while (qds_last.inBounds())
  {
   // Rows with a blank kala_hes carry no stock and are skipped in both passes.
   if (qds_last.getString("kala_hes").trim().length() != 0)
   {
    kala_cod = qds_last.getString("kala_hes");
    tmoj = pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
    // kala_hes is read as three four-character numeric fields at positions 1, 6 and 11. A
    // non-numeric field throws here, outside the try, so the method stops with earlier rows
    // already updated.
    k = Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    try
    {
  // With no tafsili part (t == 0) only the moin-level row (taf=0) changes. Otherwise both the
  // tafsili row and its moin row change, so the moin balance keeps including its tafsili.
  if (t == 0)
  {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
  else
  {
     // ******************* MOJODI TAFSILI
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);  
     // ****************** MOJODI AZ MOIN
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
    }
   catch (Exception e1)
   {
    // A failed hesab update only shows a message; the moj_bon update for the same row still runs.
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //*************** UPDATE MOJODI BON CODES
  try
  {
     exec_moj_bon("update moj_bon set tedad=tedad-"+tmoj+" where kala_hes=? AND bon_code="+qds_last.getInt("bon_code"),kala_cod);  
  }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** UPDATE MOJODI BON CODES END
   }
   qds_last.next();
  }
 // END FIRST
  //second
  queryDataSet1.first();
  tmoj = "";
  k = 0;
  m = 0;
  t = 0;
  kala_cod = "";
  while (queryDataSet1.inBounds())
  {
   if (queryDataSet1.getString("kala_hes").trim().length() != 0)
   {
    // Second pass: the same steps as the first, with the sign flipped to add the current
    // quantities.
    kala_cod = queryDataSet1.getString("kala_hes");
    tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
    k = Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    try
    {
  if (t == 0)
  {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
  else
  {
     // ******************* MOJODI TAFSILI
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);  
     // ****************** MOJODI AZ MOIN
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
    }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** MOJODI BON CODES
  try
  {
     exec_moj_bon("update moj_bon set tedad=tedad+"+tmoj+" where kala_hes=? AND bon_code="+queryDataSet1.getInt("bon_code"),kala_cod);  
  }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** MOJODI BON CODES END
   }
   queryDataSet1.next();
  }
  // END SECOND
  try
  {
  qds_last.close();
  }
  catch (Exception e){}
 }
 /**
  * kala_cod is bound as the single parameter. The statement is closed even when execute throws.
  */
 private void exec_moj_bon(String sql, String kala_cod) throws Exception
 {
  PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(sql);
  try
  {
   ps.setString(1,kala_cod);
   ps.execute();
  }
  finally
  {
   ps.close();
  }
 }
 private void delet_sanadno(int snno)
 {
  ResultSet rst = null;
  try
  {
   // Removes every article of voucher snno.
   pub_var.stmt_data.execute("delete from asnad where sanadno="+snno);  
  }
  catch (Exception e2)
  {
   JOptionPane.showMessageDialog(null,e2.getMessage());
  }
 }
 private void issu_sanad()
 {
  try
  {
  QueryDataSet qds_asnad = new QueryDataSet();
  pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
     " from asnad  where sanadno=99999 ");
  qds_asnad.open();
  qds_asnad.setRowId("sanadno",true);
  float ar = 1;
  String sx = "";
  JTextField tsh = new JTextField();
  tsh.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
  String shakhs_code = "";
  String shakhs_name = "";
  queryDataSet1.first();
  // The voucher number comes from the first invoice row. A zero there means none is assigned yet,
  // so a new number is taken.
  int snno = queryDataSet1.getInt("sanadno");
  if (snno == 0)
  {
   date_tools.def_sanad_fact_check_no dsno = new date_tools.def_sanad_fact_check_no();
   snno = dsno.def_sanadno();
  }
  boolean sw = true;
  queryDataSet1.first();
  QueryDataSet list_tar = new QueryDataSet();
  pub_var.query(list_tar,"select  riyal ,arzi ,tarkhis_hes ,tarkhis_nam ,saheb_hes ,saheb_nam ,meghdar ,factno ,row_id   from  kharid_kh_parts  where  factno="+Integer.valueOf(vfactno.getText().trim()).intValue());
  list_tar.open();
  list_tar.setRowId("factno",true);
  //***************
  list_tar.first();
  // Each kharid_kh_parts row yields two articles with the same absolute riyal amount: a credit to
  // saheb_hes and a debit to good_hes. articlno counts up by one per article, so the first part
  // gives 1 and 2 and the second gives 3 and 4.
  while (list_tar.inBounds()) { 
  //**************
  qds_asnad.last();
  qds_asnad.insertRow(false);
  qds_asnad.setBigDecimal("mab_bed",java.math.BigDecimal.valueOf(0));
  qds_asnad.setBigDecimal("mab_bes",list_tar.getBigDecimal("riyal").abs());
  qds_asnad.setString("hesabno",list_tar.getString("saheb_hes"));
  qds_asnad.setString("hes_name",list_tar.getString("saheb_nam")); 
  // cod_to_name reports through pub_var.kol_nam, moin_nam and taf_nam, so these must be read right
  // after the call and before the next lookup overwrites them.
  cod_pars.cod_to_name(list_tar.getString("saheb_hes")); 
  qds_asnad.setString("kol_name",pub_var.kol_nam);
  qds_asnad.setString("moin_name",pub_var.moin_nam);
  qds_asnad.setString("taf_name",pub_var.taf_nam);
  qds_asnad.setInt("sanadno",snno);
  qds_asnad.setFloat("articlno",ar);
  // par_date takes precedence; factdate is used only when par_date is blank.
  if (queryDataSet1.getString("par_date").trim().length() != 0)
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("par_date"));
  }
  else
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
  }
  // Looks up the goods moin (first nine characters plus "-0") for the description. This runs after
  // the account names above were already stored.
  cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
  pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
  if (pub_var.multy_sanad == false)
  {
   tsh.setText("فروش "+nf.format(new java.math.BigDecimal(pub_var.remove_kama(list_tar.getString("meghdar"))))+" "+queryDataSet1.getString("vahed").trim()+" "+pub_var.moin_nam.trim().trim()
  	+" به مبلغ "+nf.format(new java.math.BigDecimal(pub_var.remove_ashar(list_tar.getBigDecimal("arzi").toString()).trim()))+" "+txt_noe_arzi.getText().trim()+" ف ="+queryDataSet1.getInt("factno"));
  }
  else
  {
   tsh.setText("فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
  }
  qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
  qds_asnad.setString("user_nam",pub_var.user_name);
  qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10)); 
  //********************
  ar = ar + 1;
  //*******************************
  qds_asnad.last();
  qds_asnad.insertRow(false);
  qds_asnad.setBigDecimal("mab_bed",list_tar.getBigDecimal("riyal").abs());
  qds_asnad.setBigDecimal("mab_bes",java.math.BigDecimal.valueOf(0));
  qds_asnad.setString("hesabno",queryDataSet1.getString("good_hes"));
  qds_asnad.setString("hes_name",queryDataSet1.getString("good_nam")); 
  cod_pars.cod_to_name(queryDataSet1.getString("good_hes")); 
  qds_asnad.setString("kol_name",pub_var.kol_nam);
  qds_asnad.setString("moin_name",pub_var.moin_nam);
  qds_asnad.setString("taf_name",pub_var.taf_nam);
  qds_asnad.setInt("sanadno",snno);
  qds_asnad.setFloat("articlno",ar);
  if (queryDataSet1.getString("par_date").trim().length() != 0)
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("par_date"));
  }
  else
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
  }
  // The supplier moin name is saved in sx before the next lookup replaces pub_var.moin_nam with
  // the goods moin.
  cod_pars.cod_to_name(pub_var.substr(list_tar.getString("saheb_hes"),1,9)+"-0   ");
  sx = pub_var.moin_nam.trim();
  cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
  pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
  if (pub_var.multy_sanad == false)
  {
   tsh.setText("خرید "+nf.format(new java.math.BigDecimal(pub_var.remove_kama(list_tar.getString("meghdar"))))+" "+queryDataSet1.getString("vahed").trim()+" "+pub_var.moin_nam.trim()
  	+" به مبلغ "+nf.format(new java.math.BigDecimal(pub_var.remove_ashar(list_tar.getBigDecimal("arzi").toString()).trim()))+" "+txt_noe_arzi.getText().trim()+" از "+sx.trim()+" ف ="+queryDataSet1.getInt("factno"));
  }
  else
  {
   tsh.setText("خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));
  }
  qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
  qds_asnad.setString("user_nam",pub_var.user_name);
  qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10)); 
  //********************
  ar = ar + 1;
  //*******************************
  list_tar.next();
  }
  //**************
  if (pub_var.test_http() == false)
   JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
 
  // All inserted articles are written together here.
  qds_asnad.saveChanges();
  qds_asnad.close();
  }
  catch (Exception exy)
  {
   JOptionPane.showMessageDialog(null,exy.getMessage());
  }
 }
}
