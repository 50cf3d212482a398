package first;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_bon;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.text.NumberFormat;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class kharid_kha extends JDialog {
    NumberFormat nf = NumberFormat.getInstance();
    code_pars cod_pars = new code_pars();
    String last_for = "";
    int tsanad_sod = 0;
    int tsanad_mix_mohasebat = 0;
    String tbon_nam = "";
    int tbon_cod = 0;

    int snnox = 0;
    float arx = 1;
    String taraf_avalx = "";
    String taraf_dovomx = "";
    String ttarx = "";
    String shx = "";
    BigDecimal mabx = BigDecimal.ZERO;
    QueryDataSet qds_asnadx;
    QueryDataSet queryDataSet1 = new QueryDataSet();
    BigDecimal a8 = BigDecimal.ZERO;
    JTextField vfactno = new JTextField(" ");
    JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
    JLabel txt_meghdar = new JLabel(" ");
    JButton jtf_4 = new JButton("");
    JButton jtf_5 = new JButton("");
    JButton jtf_14 = new JButton("");
    JButton jtf_15 = new JButton("");
    JButton jtf_16 = new JButton("");
    JButton jtf_20 = new JButton("");
    JButton jtf_21 = new JButton("");
    JButton jtf_amalkard = new JButton("");
    JButton jtf_goroh = new JButton("");
    JButton jtf_moaven = new JButton("");
    JButton jtf_saham = new JButton("");
    JButton jtf_komision = new JButton("");
    JLabel san_mix = new JLabel("");
    JLabel san_mix_mohasebe = new JLabel("");


    final void issu_snd_mix(int old_san, int	sanad_mohasebe_or_sod_zyan)	{
        
       // Article numbering restarts for every voucher. When old_san is given, its rows are deleted
       // first so the voucher is rebuilt under the same number. A failed delete is only shown, and
       // the rebuild still goes ahead.
       arx = 1; 
        
        snnox = old_san;
        
        if(snnox != 0)
		{
       try{pub_var.stmt_data.execute("delete from asnad where sanadno ="+snnox);
       }catch (Exception e){
		JOptionPane.showMessageDialog(null,e.getMessage() );
        }}
	    else snnox = new def_sanad_fact_check_no().def_sanadno();

       qds_asnadx = new QueryDataSet();
       // Opened only as the dataset that the rows below are appended to. Both modes write through
       // it before saving.
       pub_var.query(qds_asnadx, "select  *  from asnad  where sanadno=999999 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno", true);
        

     ttarx = pub_var.substr(pub_var.date_roz,1,10);
     if(sanad_mohasebe_or_sod_zyan==1)  //mohasebat
     {
      taraf_avalx = pub_var.sarfal_andokhte;
	  // The second side is the first 10 characters of the goods code plus a row suffix, padded to
	  // 14: a two-digit suffix with 2 spaces, a one-digit suffix with 3 spaces.
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "20" + "  ";
	  shx = "اندوخته خدمات";
	  // new BigDecimal throws on a blank field, leaving the rows inserted so far unsaved.
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_20.getText())).trim());
      sabt(snnox);
	  
	  taraf_avalx = pub_var.sarfal_khadamat ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "14" + "  ";
	  shx = "خدمات پس از فروش ";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_14.getText())).trim());
      sabt(snnox);
	  
	  taraf_avalx = pub_var.sarfasl_sod_sarmaye ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "16" + "  ";
	  shx = "سود سرمایه گذار";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_16.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl__makharej ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "21" + "  ";
	  shx = "مخارج شرکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_21.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sar_komision ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) +  "22" + "  ";
	  shx = "کمیسیون شرکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_komision.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl_sod_mosharekat ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "15" + "  ";
	  shx = "سود مشارکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_15.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl_sod_amal ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "17" + "  ";
	  shx = "سود عملکرد";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_amalkard.getText())).trim());
      sabt(snnox);
	  
     // This compares text, so "0.00" passes the test, but sabt still skips it because the amount
     // is zero.
     if(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim().compareToIgnoreCase("0") != 0)
     {
	  taraf_avalx = pub_var.sar_maliyat_motealeg ;  
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "5" + "   ";
	  shx = "مالیات متعلقه";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim());
      sabt(snnox);
     }
     
	  if(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim().compareToIgnoreCase("0") != 0)
     {
	  taraf_avalx = pub_var.sar_maliyat_alal ;  
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "4" + "   ";
	  shx = "مالیات الی الحساب";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim());
      sabt(snnox);
     }
     // Only the value-added row is dated last_for; all earlier rows use today's date.
     ttarx = last_for;
	  // The first four characters of both codes must parse as integers. When they match, the
	  // avarez prefix is used, otherwise kala_goshaye. Characters 6 to 9 of the goods code are
	  // added, giving "pppp-nnnn-1" followed by 3 spaces.
	  if(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue()==Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue())
		 taraf_avalx = pub_var.substr(pub_var.avarez,1,4) +"-"+pub_var.substr(vgood_cod.getText(),6,4) + "-1" + "   ";
	  else 
	  taraf_avalx = pub_var.substr(pub_var.kala_goshaye,1,4) +"-"+pub_var.substr(vgood_cod.getText(),6,4) + "-1" + "   ";
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "8" + "   ";
	  shx = "تفاوت ارزش افزوده";
	  mabx = a8;
       sabt(snnox);
	  
       qds_asnadx.saveChanges();
       qds_asnadx.close();
    }

    if(sanad_mohasebe_or_sod_zyan == 2 )  //sod o ziyan
    {
	 taraf_avalx = pub_var.sar_goroh_ejra ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "32" + "  ";
	 shx = "سود و زیان گروه اجرائی";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_goroh.getText())).trim());
     sabt(snnox);
	 taraf_avalx = pub_var.sar_moanenat ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "33" + "  ";
	 shx = "سود و زیان معاونت";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_moaven.getText())).trim());
      sabt(snnox);
	 taraf_avalx = pub_var.sar_sahamdar ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "34" + "  ";
	 shx = "سود و زیان سهام داران";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_saham.getText())).trim());
     sabt(snnox);

     qds_asnadx.saveChanges();
     qds_asnadx.close();
	 
    }
    try{
     if(sanad_mohasebe_or_sod_zyan==1)
     {
      // Any mode other than 1 falls into the else branch and is stored as sanad_sod. A blank or
      // non-numeric invoice number throws here, and the dialog below still reports the voucher as
      // registered.
      String cmdd = "update kharid_kha   set sanad_mix = "+snnox+"  where factno = " + (Integer.valueOf(vfactno.getText().trim()).intValue());
      pub_var.stmt_data.execute(cmdd);
      san_mix_mohasebe.setText("\u00a0سند محاسباتی = "+tsanad_mix_mohasebat+" ");
     }
     else // sanade_sod_ziyan
     {
      String cmdd = "update kharid_kha   set sanad_sod = "+snnox+"  where factno = " + (Integer.valueOf(vfactno.getText().trim()).intValue());
      pub_var.stmt_data.execute(cmdd);
      san_mix.setText("\u00a0سند سود و زیان  = "+tsanad_sod+" ");    
     }
   }catch(Exception ex){JOptionPane.showMessageDialog(null,ex.getMessage());}
   JOptionPane.showMessageDialog(null, "سند شماره(" + snnox + ")" + "ثبت گردید");
   qds_asnadx.close();

}




    /**
     * Writes one balanced pair of rows for the current taraf_avalx/taraf_dovomx/mabx/shx. The sign
     * of mabx picks the sides: for -500 the first row gets mab_bed 500 and the second mab_bes 500,
     * and for +500 the sides swap. A pair is skipped when taraf_avalx is blank or the amount is
     * zero, and a skipped pair uses no article numbers.
     */
    private void sabt(int snnooo) {
        String sx = "";
        boolean kodom = false;//if false so bd otherwise bs

		if(taraf_avalx.trim().length() == 0 || mabx.floatValue() == 0 ){ return;}

        if(mabx.signum() < 0)
          kodom = false;
        else
          kodom = true;

       String sxsx = pub_var.remove_ashar(mabx.toString());
       mabx = new BigDecimal(sxsx );
        
        
        qds_asnadx.last(); 
        qds_asnadx.insertRow(false);
		
		if(!kodom){
        qds_asnadx.setBigDecimal("mab_bed", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bes", BigDecimal.valueOf(0));}
		else{
        qds_asnadx.setBigDecimal("mab_bes", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bed",  BigDecimal.valueOf(0));}
        
        cod_pars.cod_to_name(taraf_avalx);
        qds_asnadx.setString("hesabno", taraf_avalx);
        qds_asnadx.setString("hes_name", pub_var.name_hesab);
        qds_asnadx.setString("kol_name", pub_var.kol_nam);
        qds_asnadx.setString("moin_name", pub_var.moin_nam);
        qds_asnadx.setString("taf_name", pub_var.taf_nam);
        qds_asnadx.setInt("sanadno", snnooo);
        qds_asnadx.setFloat("articlno", arx);
        qds_asnadx.setString("tarykh", ttarx);
        // This call comes after the first account's names are already stored, so the moin_nam used
        // in the description belongs to the goods code, not to either side of the pair.
        cod_pars.cod_to_name(pub_var.substr(vgood_cod.getText(),1,10) + "0   " );
        if(pub_var.moin_nam.trim().length() > 50)
            sx = pub_var.substr(pub_var.moin_nam.trim(),1,50);
         else
             sx = pub_var.moin_nam.trim();
 
        // This appends to the shx field itself, so every caller must assign shx again before each
        // sabt call or the suffix would pile up. Both rows of the pair share this text.
        shx = shx + " "+nf.format(new BigDecimal(pub_var.remove_kama(txt_meghdar.getText()))) +
        " "+queryDataSet1.getString("vahed")+" "+sx+" ف  ="+vfactno.getText().trim();  
        qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
        qds_asnadx.setString("user_nam", pub_var.user_name);
        qds_asnadx.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));

        // Each pair takes two consecutive article numbers: 1 and 2 for the first written pair,
        // then 3 and 4, and so on.
        arx = arx+1;
		 
	    qds_asnadx.last();	
		qds_asnadx.insertRow(false);
		
		if(!kodom){
        qds_asnadx.setBigDecimal("mab_bes", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bed",  BigDecimal.valueOf(0));}
		else{
        qds_asnadx.setBigDecimal("mab_bed", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bes",  BigDecimal.valueOf(0));}
		

        cod_pars.cod_to_name(taraf_dovomx);
        qds_asnadx.setString("hesabno", taraf_dovomx);
        qds_asnadx.setString("hes_name", pub_var.name_hesab);
        qds_asnadx.setString("kol_name", pub_var.kol_nam);
        qds_asnadx.setString("moin_name", pub_var.moin_nam);
        qds_asnadx.setString("taf_name", pub_var.taf_nam);
        qds_asnadx.setInt("sanadno", snnooo);

        qds_asnadx.setFloat("articlno", arx);
        qds_asnadx.setString("tarykh", ttarx);
        
        qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
        qds_asnadx.setString("user_nam", pub_var.user_name);
        qds_asnadx.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));

        arx = arx+1;		
    }

    final void get_bongah(String k_c, String k_n, int lcode,  String lname ) {
    
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        int height = scr_dim.height * 40/100;

        tbon_cod = 0;
        tbon_nam = "";

        // The choice is read back from pub_var after the dialog closes. The dialog reopens with a
        // warning until a nonzero code comes back, so this method never returns without one.
        while(tbon_cod == 0)
        {
            JDialog jd = new get_bon(null,"inee",true, k_c,  k_n,  lcode,  lname,0);
            // Example for a 1400 by 900 screen: a width of 200 + 350 + 60 = 610 and a height of
            // 360 + 2 = 362.
            jd.setSize(width/7+width/4+60,height+2);
            jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);
            tbon_cod = pub_var.temp_int;
            tbon_nam = pub_var.temp_str;

          if(tbon_cod == 0)
              JOptionPane.showMessageDialog(null,"حتما باید یکی از انبارها را انتخاب نمائید");

        }
  

}

  // collects the leading characters up to the first digit or latin letter
  private String get_str(String in){

  String javab = "";

  for(int i = 1;i <= in.length();i++)
  {
     if(pub_var.substr(in,i,1).compareToIgnoreCase("0") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("9") <= 0 )
          break;
     if(pub_var.substr(in,i,1).compareToIgnoreCase("a") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("z") <= 0 )
          break;
     if(pub_var.substr(in,i,1).compareToIgnoreCase("A") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("Z") <= 0)
          break;
   javab = javab + pub_var.substr(in,i,1);

  }
  return javab;}


 /**
  * Characters 1 to 4 and 6 to 9 of the goods code must be numeric, otherwise this throws.
  */
 final void show_vaziat(){taki(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue(),Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue(),1);}


}
