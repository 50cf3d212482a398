package first;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import variables.pub_var;

public class kharid_kha_old extends JDialog {
  JDialog inee=this ;
  QueryDataSet queryDataSet1 = new QueryDataSet();
  JLabel vsaheb_cod  = new JLabel(" ") ;
  JLabel vsaheb_nam  =  new JLabel(" ") ;
  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel vgood_nam = new JLabel(" ");
  JLabel vgoroh_nam= new JLabel(" ") ;
  JLabel txt_vahed=new JLabel(" ") ;
  JLabel txt_noe_arzi=new JLabel(" ") ;
  JLabel txt_Country=new JLabel(" ") ;
  JLabel txt_be_bandar=new JLabel(" ") ;

  JButton jb_amar;
  JLabel jlb_amalkard = new JLabel("");
  JLabel jlb_1 = new JLabel("");
  JLabel jlb_2 = new JLabel("");
  JLabel jlb_3 = new JLabel("");
  JLabel jlb_4 = new JLabel("");
  JLabel jlb_5 = new JLabel("");
  JLabel jlb_7 = new JLabel("");
  JLabel jlb_10 = new JLabel("");
  JLabel jlb_11 = new JLabel("");
  JLabel jlb_12 = new JLabel("");
  JLabel jlb_13 = new JLabel("");
  JLabel jlb_14= new JLabel ("");
  JLabel jlb_15 = new JLabel("");
  JLabel jlb_16 = new JLabel("");
  JLabel jlb_18 = new JLabel("");
  JLabel jlb_20 = new JLabel("");
  JLabel jlb_21 = new JLabel("");
  JLabel jlb_35 = new JLabel("");
  JLabel jlb_36 = new JLabel("");
  JLabel lbl_ghabel_forosh = new JLabel("");
  JLabel lbl_jam_khar = new JLabel("");
  JLabel lbl_par_ghanon = new JLabel("");
  JLabel lbl_sod_ziyan_v = new JLabel("");
  JLabel jlb_sod_n = new JLabel("");
  JLabel lbl_komision = new JLabel("");

  code_pars cp=new code_pars() ;

  /**
   * Tooltips embed the rates held in pub_var at call time, so call this after test_aghlam has
   * loaded the group's rates. jb_amar has no initializer and must be created first, or this throws
   * NullPointerException.
   */
  final void set_tool_tip() {
    jlb_1.setToolTipText("بر مبنای تاریخ نامه بانک");
    // noe_tarkhis 0 describes jlb_2 by the first payment to each clearing agent; any other value
    // describes it by the payment due date.
    if (pub_var.noe_tarkhis == 0) {
      jlb_2.setToolTipText( "بر اساس راس  -  اولین تاریخ پرداخت به هر ترخیصکار  ");
    }

    else {
      jlb_2.setToolTipText( "بر اساس راس  -   راس پرداخت به هر ترخیصکار "  ) ;
    }
    jlb_3.setToolTipText( "بر اساس اولین پرداخت");
    jlb_7.setToolTipText("بر اساس تاریخ ترخیص کار");
    jlb_10.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_11.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_13.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_12.setToolTipText( "فعلا بر اساس راس دفتری است که باید به راس پرداخت چک یا سند به انباردار شود  ");
    jlb_18.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_amalkard.setToolTipText( "%"+pub_var.dar_sod_amal  + " * (خرید ارز  + بدهی ارزی)");
    jlb_14.setToolTipText( "(خرید ارز + بدهی انتقال ارز) *  %"+pub_var.dar_khadamat);
    lbl_ghabel_forosh.setToolTipText( "جمع خرید  +  خدمات پس از فروش +  سود مشارکت +  سود عملکرد  ");
    lbl_jam_khar.setToolTipText( "جمع موارد فوق"  ) ;
    lbl_par_ghanon.setToolTipText( "جمع خرید   + ارزش افزوده خرید");
    jlb_35.setToolTipText( "جمع فاکتورهای فروش ");
    jlb_sod_n.setToolTipText( " خدمات پس از فروش +  سود مشارکت +  سود عملکرد");
    jlb_20.setToolTipText("(فروش + ارزش افزوده فروش) *  %" + pub_var.dar_khadamat);
      jlb_21.setToolTipText(" ( Forosh  +  Arzesh Afzode Forosh ) *  %"+pub_var.dar_khadamat );
      lbl_komision.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh ) *  %"+pub_var.dar_komision);
      jlb_4.setToolTipText(" ( Forosh + Arzesh Afzode Forosh )  *  %"+pub_var.dar_maliyat_alal);
    // A nonzero commission rate moves the jlb_4 base from the sale to the total purchase,
    // replacing the text set just above.
    if (pub_var.dar_komision!=0) {
      jlb_4.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh )  *  %"+pub_var.dar_maliyat_alal);
    }
    jlb_5.setToolTipText(" ( Forosh - Kharid )  *  %"+pub_var.dar_maliyat_motealeg);
    jlb_36.setToolTipText( "جمع هفت مورد فوق -  سفید رنگ   ");
    lbl_sod_ziyan_v.setToolTipText( " سود نا خالص منهای جمع فوق ");
    jb_amar.setToolTipText( "توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد ");
    jlb_16.setToolTipText("((kharid Ghanoni -  Karmozde Enteghal Arz ) * %3.5 / 30) *  Fasele Rase Kharid ta "+
                          "(rase tasvie forosh + 1 roz) ");
    jlb_15.setToolTipText( "فاصله  تاریخ  نامه  بانک  تا  تاریخ  اولین  فروش  *   365  / (خرید ارز *  18%  )");
  }

  // 1: account has no goods group, 2: goods group not found, 3/4: group values loaded
  final int test_goroh(String cod_e) {
    int vaz = 0;
    // kol comes from the first four-character field of the code and moin from the next; a blank or
    // non-numeric field throws NumberFormatException.
    int k = Integer.valueOf(pub_var.substr(cod_e, 1, 4).trim()).intValue();
    int m = Integer.valueOf(pub_var.substr(cod_e, 6, 4).trim()).intValue();
    int gor = 0;
    QueryDataSet qds_test = new QueryDataSet();
    pub_var.query(qds_test, "select  kol, moin, taf, goroh_kala "+
                  " from hesab where  kol="  + k + " AND moin=" + m +
                  " AND taf=0 " );

    qds_test.open();
    qds_test.setRowId("kol", true);
    // goroh_kala 0 means the account has no goods group, so the goroh_kala table is not queried.
    gor = qds_test.getInt("goroh_kala");
    if (gor == 0) {vaz = 1;
    }
    qds_test.close();
    if (gor != 0) {
      pub_var.query(qds_test, "select  * "+
                  " from goroh_kala where code=" + gor  );

      qds_test.open();
      qds_test.setRowId("code", true);
      {if (qds_test.rowCount() == 0) {vaz = 2;
      }
      else {
              // test_aghlam copies the group's rates and ledger codes into pub_var as a side
              // effect, so later calculations and tooltips use this group.
              vaz = test_aghlam(qds_test) ? 4 : 3;
            }
            if (vaz == 4) {
          // The group name is shown only when the group's values were loaded.
          vgoroh_nam.setText(" " +qds_test.getString("name"));
      }
      qds_test.close();
    }}
    return vaz;
  }

  /**
   * Every field is read and assigned to pub_var whatever the earlier fields held, because each
   * read sits inside its own condition.
   */
  private boolean test_aghlam(QueryDataSet qs) {
    boolean sw = true;
    if ( (pub_var.dar_khadamat = qs.getFloat("dar_khadamat")) == 0) {sw = true; }
    if ( (pub_var.dar_sod_mosharekat = qs.getFloat("dar_sod_mosharekat")) ==
        0) {sw = true; }
    if ( (pub_var.dar_sod_amal = qs.getFloat("dar_sod_amal")) == 0) {sw = true; }
    if ( (pub_var.dar_sod_sarmaye = qs.getFloat("dar_sod_sarmaye")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_makharej = qs.getFloat("dar_makharej")) == 0) {sw = true; }
    if ( (pub_var.dar_maliyat_motealeg = qs.getFloat(
        "dar_maliyat_motealeg")) == 0) {sw = true; }
    if ( (pub_var.dar_maliyat_alal = qs.getFloat("dar_maliyat_alal")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_goroh_ejra = qs.getFloat("dar_goroh_ejra")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_moanenat = qs.getFloat("dar_moanenat")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_sahamdar = qs.getFloat("dar_sahamdar")) == 0) {
      sw = true;
    }

   if ( (pub_var.dar_komision = qs.getFloat("dar_komision")) == 0) {
     sw = true;
   }
    if ( (pub_var.gor_name = qs.getString("name")).trim().length() == 0) {
      sw = true;
    }
    if ( (pub_var.sarfal_khadamat = qs.getString("sarfal_khadamat")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfal_andokhte = qs.getString("sarfal_andokhte")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_mosharekat = qs.getString(
        "sarfasl_sod_mosharekat")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_amal = qs.getString("sarfasl_sod_amal")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_sarmaye = qs.getString("sarfasl_sod_sarmaye")).
        trim().length() == 0) {sw = true; }
    if ( (pub_var.sarfasl__makharej = qs.getString("sarfasl__makharej")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sar_maliyat_motealeg = qs.getString("sar_maliyat_motealeg")).
        trim().length() == 0) {sw = true; }
    if ( (pub_var.sar_maliyat_alal = qs
          .getString("sar_maliyat_alal")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sar_sod_ziyan = qs.getString("sar_sod_ziyan")).trim().
        length() == 0) {sw = true; }

if ( (pub_var.sar_komision = qs.getString("sar_komision")).trim().
        length() == 0) {sw = true; }

    return sw;
  }



  private String get_gor_name(int tc) {
    String javab="" ;
    String sx="" ;
    QueryDataSet tgor=new QueryDataSet() ;
    sx= "select  code,name  from  goroh_kala  where code="+tc ;
    pub_var.query(tgor,sx) ;
    tgor.open();
    tgor.setRowId("code",true) ;
    javab=tgor.getString("name") ;
    tgor.close();
    return javab ;
  }

  final void fill_form(int kodome) {
    // A blank account holder means no seller is set; the else branch shows an error and closes the
    // dialog.
    if (pub_var.saheb_hes.trim().length()!=0) {
    add_aglam();
      vgoroh_nam.setText(" " +get_gor_name(pub_var.goroh_cod)) ;
    txt_vahed.setText(" "+pub_var.vahed) ;
    txt_Country.setText(" "+pub_var.rcvd) ;
    txt_be_bandar.setText(" "+pub_var.wrtd) ;
    txt_noe_arzi.setText(" " +pub_var.noe_arz) ;
    vgood_cod.setText(cp.standard_check_name(pub_var.good_cod));
    vgood_nam.setText(pub_var.moin_nam);
    // The account is shown from its first ten characters with "0" appended, then normalised.
    vsaheb_cod.setText(cp.standard(pub_var.substr(pub_var.saheb_hes,1,10)+"0"));
    // The lookup takes the label's text, so the label must be set before this call.
    cp.cod_to_name(vsaheb_cod.getText());
    vsaheb_nam.setText("\u00a0"+pub_var.name_hesab);

    if (kodome==1) {
      QueryDataSet qds_proform=new QueryDataSet() ;
      int tk=Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue();
      int tm=Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue();
      pub_var.query(qds_proform,"select * from proform where kol="+tk+" AND factno="+tm) ;
      qds_proform.open();
      qds_proform.setRowId("row_id",true);
      // Proforma rows are copied only when there are at least as many of them as rows already in
      // queryDataSet1.
      if (qds_proform.rowCount()>=queryDataSet1.rowCount()) {
        // Item codes get suffixes counting up from 35, one per named proforma row. For example,
        // the first two named rows get the good's first ten characters plus 35 and 36.
        int c=35 ;
        qds_proform.first();
        queryDataSet1.first();
        while (qds_proform.inBounds()) {
          if (queryDataSet1.inBounds()==false) {
            // Rows are added once the existing ones run out. The placeholder code stays on any
            // added row whose proforma name is blank.
            queryDataSet1.insertRow(false) ;
            queryDataSet1.setString("kala_hes","    -    -    ");
          }
          // Rows with a blank proforma name are skipped but still advance both cursors, so the
          // rows stay paired by position.
          if (qds_proform.getString("name").trim().length()!=0) {
            queryDataSet1.setString("kala_hes",
                         cp.standard(pub_var.substr(vgood_cod.getText(), 1, 10)+ c));
            queryDataSet1.setString("kala_nam",qds_proform.getString("name"));
            queryDataSet1.setBigDecimal("tedad", BigDecimal.ONE);
            c++;
          }
          qds_proform.next();
          queryDataSet1.next();

        }
      }
    }}
    else {
      JOptionPane.showMessageDialog(null, "خطا : فروشنده تعریف نشده") ;
      inee.dispose();
    }
  }

  /**
   * Returns true when any voucher is posted to the account and asks the user to delete it first.
   */
  final boolean test_sanad(String test_cod) {
    boolean javab=false ;
    QueryDataSet qds_test=new QueryDataSet() ;
    // quotes in the code are doubled so they stay inside the SQL literal
    pub_var.query(qds_test,"select sanadno from asnad where hesabno='"+ String.valueOf(test_cod).replace("'", "''")+"'") ;
    qds_test.open();
    qds_test.setRowId("sanadno",true) ;
    if (qds_test.rowCount()!=0) {
      javab=true ;
      // Only the current row's voucher number is shown, even when several vouchers match.
      JOptionPane.showMessageDialog(null,
                                    " سند "+qds_test.getInt("sanadno")+"  "+
                                    "را باید حذف نمائید") ;
    }
    qds_test.close();
    return javab ;
  }
}
