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


public class kharid_kha_old extends javax.swing.JDialog
{

    NumberFormat nf=NumberFormat.getInstance();    
    String tbon_nam ="";
    int tbon_cod =0 ;
    int snnox = 0;
    float arx = 1 ;
    String taraf_avalx = ""; 
    String taraf_dovomx="";
    String ttarx="";
    String shx = "";
    BigDecimal mabx=BigDecimal.ZERO;
    QueryDataSet   qds_asnadx ;
    QueryDataSet queryDataSet1 = new QueryDataSet();
    BigDecimal a4 = BigDecimal.ZERO;
   BigDecimal a5 = BigDecimal.ZERO;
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
   
   
   /**
    * Rebuilds the stock voucher for this purchase. A nonzero old_san means its rows are deleted
    * and the number is reused; zero takes a new number. Each amount button's text must parse as a
    * number, or NumberFormatException stops the method before anything is saved.
    */
   final void issu_snd_mix(int old_san)
    {  
     // Article numbers restart at 1 for every voucher built here.
     arx = 1 ;
     snnox =old_san;
     if (snnox != 0)
        {
           try
           {
             pub_var.stmt_data.execute("delete from asnad where sanadno ="+snnox);
           }
           catch(Exception e)
           {
               // A failed delete is only reported, and the new rows are still added under the same
               // number.
               JOptionPane.showMessageDialog(null, e.getMessage()); 
           }
        }
        else
        snnox = new def_sanad_fact_check_no().def_sanadno();

           qds_asnadx = new QueryDataSet();
            // The dataset is opened only to receive inserted rows, which saveChanges later writes.
            pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno=99999 ");
            qds_asnadx.open();
            qds_asnadx.setRowId("sanadno",true);
    
        ttarx=pub_var.substr(pub_var.date_roz,1,10); 
        
           taraf_avalx = pub_var.sarfal_andokhte;
           // The counter account is the first 10 characters of the goods code plus a 4-character
           // suffix ("20" padded with two spaces), so every such code is 14 characters.
           taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"20  ";
           shx = "اندوخته خدمات";
           mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_20.getText())).trim());
           sabt(snnox);
            
  
            taraf_avalx = pub_var.sarfal_khadamat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"14  ";
            shx = "خدمات پس از فروش ";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_14.getText())).trim());
            sabt(snnox);
  

                taraf_avalx =pub_var.sarfasl_sod_sarmaye;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"16  ";
            shx = "سود سرمایه گذار";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_16.getText())).trim());
            sabt(snnox);

   
                taraf_avalx =   pub_var.sarfasl__makharej;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"21  ";
            shx = "مخارج شرکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_21.getText())).trim());
            sabt(snnox);
   

                taraf_avalx =  pub_var.sar_komision;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"22  ";
            shx = "کمیسیون شرکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_komision.getText())).trim());
            sabt(snnox);
            // With dar_komision set, the four rows 15, 17, 5 and 4 are replaced by a single
            // account-4 row carrying a4 instead of jtf_4's text.
            if(pub_var.dar_komision!=0)
            {
                a5=BigDecimal.ZERO;
                taraf_avalx = pub_var.sar_maliyat_alal;
                  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"4   ";
                  shx = "مالیات علی الحساب";
                  mabx = a4;
                sabt(snnox);
                
            }
            else
            {
                
                taraf_avalx = pub_var.sarfasl_sod_mosharekat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"15  ";
            shx = "سود مشارکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_15.getText())).trim());
            sabt(snnox);
   

             
              taraf_avalx = pub_var.sarfasl_sod_amal;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"17  ";
              shx = "سود عملکرد";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_amalkard.getText())).trim());
             sabt(snnox);
   
              taraf_avalx = pub_var.sar_maliyat_motealeg;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"5   ";
              shx = "مالیات متعلقه";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim());
              sabt(snnox);
               
                taraf_avalx = pub_var.sar_maliyat_alal;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"4   ";
              shx = "مالیات الی الحساب";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim());
              sabt(snnox);
            }
            
            
           taraf_avalx =  pub_var.sar_goroh_ejra;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"32  ";
            shx = "سود و زیان گروه اجرائی";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_goroh.getText())).trim());
            sabt(snnox);
  

             
                taraf_avalx = pub_var.sar_moanenat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"33  ";
            shx = "سود و زیان معاونت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_moaven.getText())).trim());
            sabt(snnox);
   

            
                taraf_avalx =  pub_var.sar_sahamdar;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"34  ";
            shx = "سود و زیان سهام داران";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_saham.getText())).trim());
            sabt(snnox);

       // Nothing reaches the database until this save, so an exception in an earlier step leaves
       // the old rows deleted and no new ones written.
       qds_asnadx.saveChanges();
       qds_asnadx.close();

       // value-added difference goes into a separate voucher
       qds_asnadx = new QueryDataSet();
       // a8 goes in its own voucher. arx is not reset, so its articles continue the first
       // voucher's numbering.
       int snnoy = new def_sanad_fact_check_no().def_sanadno();
       pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno=99999 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno",true);
       // This voucher is dated last_for, not today's date.
       ttarx = last_for;
       
       // If the goods code's first 4 digits equal kala_varedat's, the avarez group is used,
       // otherwise kala_goshaye. Characters 6-9 of the goods code form the middle part, giving
       // e.g. group + "-" + "0012" + "-1   ".
       if (Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue()==Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue())
           taraf_avalx = pub_var.substr(pub_var.avarez,1,4)+"-"+pub_var.substr(vgood_cod.getText(),6,4)+"-1   ";
       else
           taraf_avalx = pub_var.substr(pub_var.kala_goshaye,1,4)+"-"+pub_var.substr(vgood_cod.getText(),6,4)+"-1   ";
       taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"8   ";
       shx = "تفاوت ارزش افزوده";
       mabx = a8;
       sabt(snnoy);
       
       qds_asnadx.saveChanges();
       qds_asnadx.close();
       try
           {
             // Only the first voucher's number is stored on the invoice. A non-numeric invoice
             // number fails here and is only shown in a message.
             pub_var.stmt_data.execute("update kharid_kha   set sanad_mix = "+snnox+
                    "  where factno = "+Integer.valueOf(vfactno.getText().trim()).intValue() );
           }
           catch(Exception ex)
           {  
               JOptionPane.showMessageDialog(null, ex.getMessage());
           }
       
         JOptionPane.showMessageDialog(null,"سند شماره("+snnox+")"+"ثبت گردید");
       qds_asnadx.close();
        
    }


     // Adds a debit/credit pair of rows for taraf_avalx and taraf_dovomx with amount mabx.
     private void sabt(int snnooo)
    {  
        // Each call adds two rows with the same absolute amount, one on each side, so the voucher
        // stays balanced and arx advances by 2. The row is skipped when the account is blank or
        // the amount is zero, and then no article number is used.
        String sx="";
        boolean kodom=false ;
         if(taraf_avalx.trim().length() != 0 && mabx.floatValue() != 0)
         {

         // A negative amount debits taraf_avalx and credits taraf_dovomx. A positive amount does
         // the reverse.
         if(mabx.signum() < 0)
                kodom=false;
         else
                kodom=true;

        String sxsx = pub_var.remove_ashar(mabx.toString());
        mabx = new BigDecimal(sxsx);

       qds_asnadx.last();
        qds_asnadx.insertRow(false);
        if(!kodom)
         {
           qds_asnadx.setBigDecimal("mab_bed",mabx.abs());
           qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
         }
         else
         {
           qds_asnadx.setBigDecimal("mab_bes",mabx.abs());
           qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         }
       // The pub_var name fields below are read right after cod_to_name for this account, so that
       // call must come first.
       cod_pars.cod_to_name(taraf_avalx);
       qds_asnadx.setString ("hesabno",taraf_avalx);
   
       qds_asnadx.setString("hes_name",pub_var.name_hesab);
       qds_asnadx.setString("kol_name",pub_var.kol_nam);
       qds_asnadx.setString("moin_name",pub_var.moin_nam);
       qds_asnadx.setString("taf_name",pub_var.taf_nam);
       qds_asnadx.setInt ("sanadno",snnooo);
       qds_asnadx.setFloat ("articlno",arx);
       qds_asnadx.setString ("tarykh",ttarx);
       // The description takes its name from the goods code with suffix "0   ", cut to 50
       // characters. shx is extended here and reused for the second row, so callers reset shx
       // before each call.
       cod_pars.cod_to_name((pub_var.substr(vgood_cod.getText(),1,10)+"0   "));
       sx= pub_var.moin_nam.trim().length()>50?pub_var.substr(pub_var.moin_nam.trim(),1,50):pub_var.moin_nam.trim();
       shx = shx+" "+nf.format(new BigDecimal(pub_var.remove_kama(txt_meghdar.getText())))+" "+queryDataSet1.getString("vahed")+" "+sx+" "+"ف  ="+vfactno.getText().trim();   
       qds_asnadx.setString ("sharh",pub_var.fit_to_100(shx.trim()));
       qds_asnadx.setString ("user_nam",pub_var.user_name);
       qds_asnadx.setString ("user_date",pub_var.substr(pub_var.date_roz,1,10));
       arx = arx + 1 ;

           qds_asnadx.last();
        qds_asnadx.insertRow(false);
        if(!kodom)
            {

          qds_asnadx.setBigDecimal("mab_bes",mabx.abs());
          qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
        else
        {

          qds_asnadx.setBigDecimal("mab_bed",mabx.abs());
          qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
        }


       // This resets the name fields to the counter account before the second row reads them.
       cod_pars.cod_to_name(taraf_dovomx);
       qds_asnadx.setString ("hesabno",taraf_dovomx);
   
       qds_asnadx.setString("hes_name",pub_var.name_hesab);
       qds_asnadx.setString("kol_name",pub_var.kol_nam);
       qds_asnadx.setString("moin_name",pub_var.moin_nam);
       qds_asnadx.setString("taf_name",pub_var.taf_nam);
       qds_asnadx.setInt ("sanadno",snnooo);
       qds_asnadx.setFloat ("articlno",arx);
       qds_asnadx.setString ("tarykh",ttarx);
       qds_asnadx.setString ("sharh",pub_var.fit_to_100(shx.trim()));
       qds_asnadx.setString ("user_nam",pub_var.user_name);
       qds_asnadx.setString ("user_date",pub_var.substr(pub_var.date_roz,1,10));
       arx = arx + 1 ;
         }
        }

    /**
     * Keeps reopening the picker until it leaves a nonzero code in pub_var.temp_int. The user
     * cannot leave without choosing. On a 1920x1080 screen the dialog is 274+480+60=814 by
     * 432+2=434.
     */
    final void get_bongah(String k_c,String k_n,int  lcode, String lname)
    {
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
        int width=scr_dim.width;
        int height = scr_dim.height*40/100;
        JDialog jd;

             tbon_cod = 0;
          tbon_nam="";
        while(tbon_cod ==0)
        {
             jd=new get_bon(null,"inee",true,k_c,k_n,lcode,lname, 0);
             jd.setSize(width/7+width/4+60,height+2);
             jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
             jd.setTitle("");
             jd.setVisible(true);
             tbon_cod = pub_var.temp_int;
             tbon_nam = pub_var.temp_str;

          if(tbon_cod ==0)
          {
            JOptionPane.showMessageDialog(null, "حتما باید یکی از انبارها را انتخاب نمائید");
          }
          
        }
    }
 
 // Returns the leading part of the string up to the first ASCII letter or digit.
 private String get_str (String in)
{
    // substr is 1-based. Input "-- x1" returns "-- ", and an empty string returns "".
    String javab="";
     for(int i=1;i<=in.length();i++)
     if (  (pub_var.substr(in,i,1).compareToIgnoreCase("0")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("9")<=0)
        || (pub_var.substr(in,i,1).compareToIgnoreCase("a")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("z")<=0 )   
        || (pub_var.substr(in,i,1).compareToIgnoreCase("A")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("Z")<=0 ))
            break;
    else
        javab += pub_var.substr(in,i,1);
    
    
    return javab;
}

final void show_vaziat()
{
   // Passes characters 1-4 and 6-9 of the goods code as integers. A non-digit there throws
   // NumberFormatException.
   taki(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue(),Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue(),1);

}

   
   code_pars cod_pars = new code_pars();
   String last_for="";
   
}
