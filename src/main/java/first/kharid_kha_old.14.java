package first;
import com.borland.dbswing.JdbLabel;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.ParameterType;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.please_wait;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Dialog whose fields are placed by screen fraction and which can post a balancing document for
 * the transfer pairs reached from the rows of queryDataSet1.
 */
public class kharid_kha_old extends  JDialog {
  /**
   * Zero means no document number has been taken yet; otherwise it holds the number used last
   * time, which a rerun deletes and reuses.
   */
  int tsanad_eslahe_enteghal=0;
  /**
   * Article counter for the document being built; reset to 1 per run and raised once per written
   * row.
   */
  float arx=1;
  String ttarx="";
  String shx="";
  QueryDataSet qds_asnadx;

  JPanel jPanel1 = new JPanel();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  JButton form_chp = new JButton(new ImageIcon(pub_var.source_path+"/images/print.png"));
  JTextField vfactno = new JTextField(" ");

  JLabel lbl_goroh_ejra_hes  = new JLabel(" ");
  JTextField txt_goroh_ejra_hes  = new JTextField(" ");
  JLabel lbl_moavenat_hes  = new JLabel(" ");
  JTextField txt_moavenat_hes  = new JTextField(" ");
  JLabel lbl_sahamdar_hes  = new JLabel(" ");
  JTextField txt_sahamdar_hes  = new JTextField(" ");

  JLabel vsaheb_lbl = new JdbLabel("فروشنده");
  JLabel vsaheb_cod = new JLabel(" ");
  JLabel vsaheb_nam = new JLabel(" ");
  JLabel vgood_lbl = new JdbLabel("کد کالا ");
  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel vgood_nam = new JLabel(" ");
  JLabel lbl_vgoroh = new JLabel("گروه کالا");
  JLabel vgoroh_nam = new JLabel(" ");

  JLabel lbl_meghdar = new JLabel("مقدار");
  JLabel txt_meghdar = new JLabel(" ");

   JLabel lbl_part = new JLabel("لیست پارتی ها");
  JButton jb_part = new JButton(new ImageIcon(pub_var.source_path+"/images/kardex.jpg"));

  JLabel lbl_arzi= new JLabel("مبلغ ارزی") ;
  JLabel txt_arzi= new JLabel(" ") ;
  JLabel lbl_noe_arzi= new JLabel("نوع ارز") ;
  JLabel txt_noe_arzi= new JLabel(" ") ;
  JLabel lbl_riyal= new JLabel("ریالی") ;
  JLabel txt_riyal= new JLabel(" ") ;
  JLabel lbl_nameh= new JLabel("نامه بانک") ;
  JLabel txt_nameh= new JLabel(" ") ;

  JButton jb_amar;
  code_pars cod_pars = new code_pars();
  JLabel lbl_ava = new JLabel("ارزش افزوده ");
  JLabel lbl_mab = new JLabel("مبلغ(بدون تخفیف )");
  JLabel lbl_teb = new JLabel("تعداد");
  JLabel lbl_ted_adi = new JLabel("عادی");
  JLabel txt_ted_adi = new JLabel(" ");
  JLabel txt_mab_adi = new JLabel(" ");
  JLabel txt_ava_adi = new JLabel(" ");

  JButton butt_adi = new JButton("شماره فاکتورها ");
  JLabel lbl_ted_ghan= new JLabel("قانونی") ;
  JLabel txt_ted_ghan= new JLabel(" ") ;
  JLabel txt_mab_ghan= new JLabel(" ") ;
  JLabel txt_ava_ghan= new JLabel(" ") ;
  JButton butt_ghan = new JButton("شماره فاکتورها ");
  JTextField txt_ted_jam= new JTextField(" ") ;
  JTextField txt_ted_mand= new JTextField(" ") ;



  /**
   * Positions and sizes are fractions of the screen, so the layout scales; on a 1280x800 screen
   * x*36/80 is 576 and y*10/85 is 94. A size of -1 takes the component's preferred size.
   */
  final void add_aglam()
  {
   int x=Toolkit.getDefaultToolkit().getScreenSize().width;
   int y=Toolkit.getDefaultToolkit().getScreenSize().height;

    jPanel1.add( vsaheb_lbl ,new XYConstraints(x*36/80,y*10/85, x/10,-1));
    jPanel1.add( vsaheb_cod ,new XYConstraints(x*30/80,y*10/85, x/8,-1));
    jPanel1.add( vsaheb_nam ,new XYConstraints(x*5/80,y*10/85, x/4+60,-1));

   jPanel1.add( vgood_lbl ,new XYConstraints(x*36/80,y*10/150, x/10,-1));
   jPanel1.add( vgood_cod ,new XYConstraints(x*30/80,y*10/150, x/8,-1));
    jPanel1.add( vgood_nam ,new XYConstraints(x*5/80,y*10/150, x/4+60,30));
    jPanel1.add( lbl_vgoroh ,new XYConstraints(x*52/80+5,y*10/150, x/10,-1));
    jPanel1.add( vgoroh_nam ,new XYConstraints(x*45/80,y*10/150, x/7,-1));

    jPanel1.add( lbl_noe_arzi ,new XYConstraints(x*52/80+5,y*10/85, x/10,-1));
    jPanel1.add( txt_noe_arzi,new XYConstraints(x*45/80,y*10/85, x/7,-1));

    jPanel1.add( lbl_meghdar,new XYConstraints(x*51/80,y*9/43, x/10,-1));
    jPanel1.add(txt_meghdar,new XYConstraints(x*45/80,y*9/43, x/7,-1));

    jPanel1.add( lbl_arzi ,new XYConstraints(x*36/80,y*9/43, x/10,-1));
    jPanel1.add( txt_arzi,new XYConstraints(x*32/80,y*9/43, x/10,-1));
    jPanel1.add( lbl_riyal ,new XYConstraints(x*21/80,y*9/43, x/10,-1));
    jPanel1.add( txt_riyal,new XYConstraints(x*15/80,y*9/43, x/7,-1));
    jPanel1.add( lbl_nameh ,new XYConstraints(x*5/80,y*9/43, x/10,-1));
    jPanel1.add( txt_nameh,new XYConstraints(x*1/80,y*9/43, x/10,-1));

    jPanel1.add( lbl_goroh_ejra_hes ,new XYConstraints(x*70/80+5,y*15/43, x/10,31));
    jPanel1.add( txt_goroh_ejra_hes,new XYConstraints(x*61/80,y*15/43,  x/8,31));
    jPanel1.add( lbl_moavenat_hes,new XYConstraints(x*70/80+5,y*17/43, x/10,31));
    jPanel1.add( txt_moavenat_hes,new XYConstraints(x*61/80,y*17/43, x/8,31));
    jPanel1.add( lbl_sahamdar_hes,new XYConstraints(x*70/80+5,y*19/43, x/10,31));
    jPanel1.add( txt_sahamdar_hes,new XYConstraints(x*61/80,y*19/43,  x/8,31));

    jPanel1.add( lbl_part ,new XYConstraints(x*70/80+5,y*10/48, x/10,-1));
    jPanel1.add( jb_part ,new XYConstraints(x*61/80,y*10/55, x/7,65));

    //    جدول
    jPanel1.add( lbl_ava ,new XYConstraints(x*10/80,y*13/43+5, x/9,-1));
    jPanel1.add(lbl_mab,new XYConstraints(x*20/80,y*13/43+5, x/9,-1));
    jPanel1.add(lbl_teb,new XYConstraints(x*30/80,y*13/43+5, x/9,-1));


    jPanel1.add(butt_adi,new XYConstraints(x*1/80,y*15/43, x/10,-1));
    jPanel1.add(txt_ava_adi,new XYConstraints(x*10/80,y*15/43, x/9,-1));
    jPanel1.add(txt_mab_adi,new XYConstraints(x*20/80,y*15/43, x/9,-1));
    jPanel1.add(txt_ted_adi,new XYConstraints(x*30/80,y*15/43, x/9,-1));
    jPanel1.add( lbl_ted_adi,new XYConstraints(x*35/80,y*15/43, x/9,-1));

    jPanel1.add(butt_ghan,new XYConstraints(x*1/80,y*17/43, x/10,-1));
    jPanel1.add(txt_ava_ghan,new XYConstraints(x*10/80,y*17/43+5, x/9,-1));
    jPanel1.add(txt_mab_ghan,new XYConstraints(x*20/80,y*17/43+5, x/9,-1));
    jPanel1.add(txt_ted_ghan,new XYConstraints(x*30/80,y*17/43+5, x/9,-1));
    jPanel1.add( lbl_ted_ghan,new XYConstraints(x*35/80,y*17/43+5, x/9,-1));

    jPanel1.add( txt_ted_jam,new XYConstraints(x*30/80,y*19/43+5, x/9,-1));
    jPanel1.add( txt_ted_mand,new XYConstraints(x*1/80,y*19/43+5, x/10,-1));


    jPanel1.add(jb_amar,new XYConstraints(x*52/80,y*53/150, -1,-1));
    jPanel1.add(form_chp,new XYConstraints(5,15,-1,-1));

  }

  /**
   * Rebuilds the transfer correction document: gathers distinct transfer pairs, reads each
   * destination balance and writes two opposite rows per pair under one document number.
   */
  final void eslahe_sanad_enteghal()
  {
     // The work runs on the calling thread, so the wait dialog is repainted by hand at each step.
     JDialog j_lp = new please_wait(null, "لطفا صبر کنید",false,1);
        j_lp.setVisible(true);
  j_lp.update(j_lp.getGraphics());

    String sx="";
    String az="";
    String be="";
    int rc=0;
    QueryDataSet qds_read = new QueryDataSet();
    QueryDataSet qds_ent = new QueryDataSet();
    j_lp.update(j_lp.getGraphics());
    // A rerun deletes the earlier document and keeps its number, so the invoice's stored reference
    // stays valid.
    if (tsanad_eslahe_enteghal!= 0)
    {
      delet_sanadno(tsanad_eslahe_enteghal);
    }
    else
    {
      def_sanad_fact_check_no dsfn= new def_sanad_fact_check_no();
      tsanad_eslahe_enteghal= dsfn.def_sanadno();
    }
    // factno=-1 gives an empty result with the table's columns; it is used only as an in-memory
    // list of pairs.
    pub_var.query(qds_read,"select   factno ,az_hes ,be_hes ,mablagh  from  enteghal where  factno=-1 ");
    qds_read.open();
    qds_read.setRowId("az_hes",true);
  qds_read.first();
    queryDataSet1.first();
    while (queryDataSet1.inBounds())
    {
      j_lp.update(j_lp.getGraphics());
      ParameterRow prm_ent = new ParameterRow();
      prm_ent.addColumn("az_hes", Variant.STRING, ParameterType.IN);
      prm_ent.setString("az_hes", queryDataSet1.getString("kala_hes"));
      QueryDescriptor qd_read = qds_read.getQuery();
      // Reuses the database and load option of qds_read, binding the current row's kala_hes as the
      // source account.
      qds_ent.setQuery(new QueryDescriptor(qd_read.getDatabase(), "select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = ?", prm_ent, true, qd_read.getLoadOption()));

      qds_ent.open();
      qds_ent.setRowId("factno",true);
      qds_ent.first();
      while (qds_ent.inBounds())
      {
         j_lp.update(j_lp.getGraphics());
        az=qds_ent.getString("az_hes");
        be=qds_ent.getString("be_hes");
        // chek_exist returns true when the pair is absent, comparing case-insensitively, so each
        // pair is listed once.
        if (chek_exist(qds_read, az,be))
        {
          qds_read.insertRow(false);
          qds_read.setString("az_hes",az);
          qds_read.setString("be_hes",be);
          // Placeholder only; the next loop overwrites it with the balance.
          qds_read.setBigDecimal("mablagh", BigDecimal.ZERO);
        }
        qds_ent.next();
      }
      qds_ent.close();
      queryDataSet1.next();
    }
    BigDecimal tmab=BigDecimal.ZERO;

    get_mandeh gm = new get_mandeh();
    qds_read.first();
    while (qds_read.inBounds())
    {
       j_lp.update(j_lp.getGraphics());
        az=qds_read.getString("az_hes");
        be=qds_read.getString("be_hes");
        // The amount for a pair is the balance of the destination account, not of the source.
        qds_read.setBigDecimal("mablagh",gm.get_mandeh_koli(be));
        qds_read.next();
    }
 // With no pairs, nothing is posted, saved or linked to the invoice.
 if (qds_read.rowCount() >0)
      {
         j_lp.update(j_lp.getGraphics());
          ttarx=pub_var.substr(pub_var.date_roz, 1, 10);
       arx=1;

       qds_asnadx = new  QueryDataSet();
       pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno = -1 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno",true);

       qds_read.first();
       while (qds_read.inBounds())
       {
         rc++;
          j_lp.update(j_lp.getGraphics());
        az=qds_read.getString("az_hes");
        be=qds_read.getString("be_hes");
          // The test uses the integer part, so balances such as 0.6 or -0.4 are skipped.
          if (qds_read.getBigDecimal("mablagh").intValue()!=0)
          {
            // Moving to the last row before insertRow(false) appends, keeping rows in article
            // order.
            qds_asnadx.last();
            qds_asnadx.insertRow(false);
            // The two rows take opposite sides: a balance of -250 credits the source 250 and
            // debits the destination 250, so each pair nets to zero.
            if (qds_read.getBigDecimal("mablagh").signum()<0)
            {
              qds_asnadx.setBigDecimal("mab_bes",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
            else
            {
              qds_asnadx.setBigDecimal("mab_bed",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
            }
            cod_pars.cod_to_name(az);
            qds_asnadx.setString("hesabno",az);
            qds_asnadx.setString("hes_name",pub_var.name_hesab);
            qds_asnadx.setString("kol_name",pub_var.kol_nam);
            qds_asnadx.setString("moin_name",pub_var.moin_nam);
            qds_asnadx.setString("taf_name",pub_var.taf_nam);
            qds_asnadx.setInt("sanadno",tsanad_eslahe_enteghal);
            qds_asnadx.setFloat("articlno",arx);
            qds_asnadx.setString("tarykh",ttarx);
            shx="اصلاح مبلغ انتقال از "+az+" " +"به"+" "+be ;
            qds_asnadx.setString("sharh",pub_var.fit_to_100(shx.trim()));
            qds_asnadx.setString("user_nam",pub_var.user_name);
            qds_asnadx.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));
            // Articles are numbered 1,2 for the first written pair, 3,4 for the next, skipped
            // pairs taking no number.
            arx++;
            qds_asnadx.last();
            qds_asnadx.insertRow(false);
            if (qds_read.getBigDecimal("mablagh").signum()<0)
            {
              qds_asnadx.setBigDecimal("mab_bed",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
            }
            else
            {
              qds_asnadx.setBigDecimal("mab_bes",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
            cod_pars.cod_to_name(be);
            qds_asnadx.setString("hesabno",be);
            qds_asnadx.setString("hes_name",pub_var.name_hesab);
            qds_asnadx.setString("kol_name",pub_var.kol_nam);
            qds_asnadx.setString("moin_name",pub_var.moin_nam);
            qds_asnadx.setString("taf_name",pub_var.taf_nam);
            qds_asnadx.setInt("sanadno",tsanad_eslahe_enteghal);
            qds_asnadx.setFloat("articlno",arx);
            qds_asnadx.setString("tarykh",ttarx);
            shx="اصلاح مبلغ انتقال از "+az+" " +"به"+" "+be ;
            qds_asnadx.setString("sharh",pub_var.fit_to_100(shx.trim()));
            qds_asnadx.setString("user_nam",pub_var.user_name);
            qds_asnadx.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));
            arx++;
          }
          qds_read.next();
     }

  j_lp.dispose();

  try
  {
    qds_asnadx.first();
    while (qds_asnadx.inBounds())
    {
        System.out.println("hesab="+qds_asnadx.getString("hesabno").toString() +
                           "      bed="+qds_asnadx.getBigDecimal("mab_bed").toString()+
                           "    bed="+qds_asnadx.getBigDecimal("mab_bes").toString());
      qds_asnadx.next();
    }
    // Only the document rows are saved; the update then stores its number on the invoice named in
    // vfactno.
    qds_asnadx.saveChanges();
    qds_asnadx.close();
    PreparedStatement ps_update = pub_var.stmt_data.getConnection().prepareStatement("update kharid_kha set  sanad_eslahe_enteghal=? where factno=?");
    ps_update.setInt(1, tsanad_eslahe_enteghal);
    ps_update.setString(2, vfactno.getText().trim());
    ps_update.execute();
    ps_update.close();
     if (rc> 0)
    {
      String m="";
      m= "سند اصلاح انتقال شماره   ";
      m= m+"  "+ String.valueOf(tsanad_eslahe_enteghal)+"  " ;
      m= m+"ثبت گردید" ;
      JOptionPane.showMessageDialog(null, m);
    }
  }
  catch (SQLException ex)
  {
  JOptionPane.showMessageDialog(null, ex.getMessage());
  }

      }
      // qds_read is never saved, so the gathered pairs stay out of the enteghal table.
      qds_read.cancel();
    qds_read.close();
  // Leaves queryDataSet1 on its first row again after the loop walked it to the end.
  queryDataSet1.first();

  }

  /**
   * Returns true when the pair is not yet listed. Scans from the first row and leaves the cursor
   * on the first row.
   */
  private boolean chek_exist(QueryDataSet qds_read, String az,String be)
  {
    boolean javab=true;
    qds_read.first();
    while(qds_read.inBounds())
    {
      if ((qds_read.getString("az_hes").compareToIgnoreCase(az)==0)&&(qds_read.getString("be_hes").compareToIgnoreCase(be)==0))
      {
        javab=false;
        break;
      }
      qds_read.next();
    }
   qds_read.first();
   return javab;

  }

  /**
   * Points pub_var.other_db at the database numbered table_cod on the configured server; returns
   * false and shows the message if the connection cannot be set.
   */
  public boolean other_connect(int table_cod)
  {
    boolean javab=false;
    JDialog pw=null;
    pw=new please_wait( null,"اتصال به پرونده دیگر" , false) ;
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    // For table_cod 3 the database name is acount3.
    String db_url = "jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/acount"+table_cod;
    try
    {
      pub_var.other_db.setConnection(new ConnectionDescriptor(db_url, "root", "DB_PASSWORD", false, pub_var.DRIVER));
      // Autocommit on, so each statement run through other_db commits by itself.
      pub_var.other_db.setAutoCommit(true);
      javab=true;
    }
    catch (Exception ex)
    {
    JOptionPane.showMessageDialog(null, ex.getMessage());
    }
    pw.dispose();

    return javab;

  }

}
