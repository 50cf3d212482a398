/*
 * Builds a sales summary for one foreign purchase invoice held in another company file's database.
 * The constructor first asks the user to pick a file from a list and connects to it with
 * other_connect. It then reads the invoice's goods account code, and
 * get_forosh_adi_and_ghanoni_other_parvandeh collects the matching sales rows, including accounts
 * they were transferred to. The totals are split into two groups by whether the invoice's avarez
 * is nonzero. The steps share state through static pub_var fields (other_db, answer, good_cod,
 * G_name, forosh_adi), and qds_riz_other must be filled before the summary dialog opens.
 */
package first;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.def_bongah_liste;
import date_tools.please_wait;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.DriverManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class test_forosh_other  {

  /**
   * Invoice number passed to the constructor; the kharid_kha lookup uses the parameter directly.
   */
  int other_kharid_kha=0;
  /**
   * Goods account code of the foreign purchase, read from good_hes; its first part is the prefix
   * for every kala_hes code searched in forosh.
   */
  String vgood_cod="";

  QueryDataSet qds_riz;
  QueryDataSet qds_riz_other;

  /**
   * Running totals: the *_adi_* fields collect rows with zero avarez and the *_ghan_* fields rows
   * with nonzero avarez, skipping rows whose voucher carries the tick mark.
   */
  BigDecimal ted_adi_other  = BigDecimal.ZERO;
  BigDecimal mab_adi_other  = BigDecimal.ZERO;
  float  afz_a_other  =0;
  BigDecimal ted_ghan_other = BigDecimal.ZERO;
  BigDecimal mab_ghan_other = BigDecimal.ZERO;
  float  afz_g_other  =0;
  QueryDataSet qds_adi_other =new QueryDataSet();
  QueryDataSet qds_ghan_other=new QueryDataSet();
   QueryDataSet qds ;

  public test_forosh_other(int o_fact_kha,QueryDataSet qds_in) {

   other_kharid_kha=o_fact_kha;
   qds=qds_in;

   Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
   int  width= scr_dim.width;
   // Layout is based on 90% of screen height; for example, a 1920x1080 screen gives height 972,
   // the list at (230, 97) and a size of 768x797.
   int  height=scr_dim.height*90/100;

    // temp_int is zeroed before the list opens and is read as the chosen file code right after
    // setVisible returns, so it stays 0 if nothing sets it.
    pub_var.temp_int=0;
    JDialog bon_templat=new def_bongah_liste( null , "تعریف اسامی پرونده ها",true,
                                                       "select  name , code  from  parvandeh.sherk_nam   order by code",1);
   bon_templat.setLocation( width*12/100,height*10/100);
   bon_templat.setSize(width*40/100,height*82/100);
   bon_templat.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
   bon_templat.setTitle("");
   bon_templat.setVisible(true);
   bon_templat=null;
   pub_var.o_parvandeh_code=pub_var.temp_int;


   // On connection failure, answer is cleared and the constructor returns before any query runs on
   // other_db.
   if (!other_connect(pub_var.o_parvandeh_code)) { pub_var.answer=false; return; }
   QueryDataSet qds_other =new QueryDataSet();
   // The invoice number is concatenated into the SQL, and the query runs against the other file's
   // database, not the current one.
   qds_other.setQuery(new QueryDescriptor(pub_var.other_db,"select factno ,good_hes from kharid_kha where factno="+o_fact_kha,true));
   qds_other.open();
   qds_other.setRowId("factno",true);
   // No matching purchase shows a message and sets answer false, so nothing further runs.
   if (qds_other.getRowCount()==0) {
     qds_other.close();
     JOptionPane.showMessageDialog(null,"خرید خارجی شماره "+o_fact_kha+" وجود ندارد");
     pub_var.answer=false;
     return;
   }
   // good_hes is read from the current row, which after open is the first one; setRowId marks
   // factno as the row key.
   vgood_cod=qds_other.getString("good_hes");
   pub_var.good_cod=vgood_cod;
   // G_name is "G" followed by the trimmed result of substr(vgood_cod,6,4).
   pub_var.G_name="G"+pub_var.substr(vgood_cod,6,4).trim();
   qds_other.close();




   get_forosh_adi_and_ghanoni_other_parvandeh();
   // answer is only ever set to false in this class, so the dialog appears only if answer was
   // already true on entry and no step cleared it.
   if (pub_var.answer) {
     // The summary dialog receives the caller's dataset, the collected sales rows and the goods
     // code. Its size is 95% of the stored screen height and it is disposed after it closes.
     JDialog hes1=new show_kholase_forosh_other(null,"   F8 = Print  ",true, qds,qds_riz_other,vgood_cod);
     hes1.setSize( new Dimension(pub_var.Scr_Size.width,pub_var.Scr_Size.height*95/100));
     hes1.setLocation(0,0);
     hes1.setVisible(true);
     hes1.dispose();hes1=null;
   }

  }


 /**
  * Opens two connections to the chosen file: the dataset Database pub_var.other_db and a plain
  * JDBC connection and statement. The return value reflects only the first connection. A failure
  * of the second shows a message, closes everything and ends the process.
  */
 public boolean other_connect(int table_cod) {
   boolean javab=false;
   JDialog pw=null;
   pw=new please_wait(null,"اتصال به پرونده دیگر",false);
   pw.setVisible(true);
   // update(getGraphics()) paints the wait dialog at once, so it shows before the blocking
   // connection work that follows on the same thread.
   pw.update(pw.getGraphics());

    // The database name is Db_path with the file code appended; for example, code 7 gives
    // ".../<Db_path>7".
    String db_url ="jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/"+pub_var.Db_path+table_cod;

    try {
      pub_var.other_db.setConnection(new ConnectionDescriptor(db_url,pub_var.Db_username,pub_var.Db_password, false, pub_var.DRIVER));
      pub_var.other_db.setAutoCommit(true);
      javab=true;
    }
    catch (Exception ex) {
      // A failure here leaves javab false, but execution still continues to the second connection
      // attempt.
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }

    try {
      Class.forName(pub_var.DRIVER);
      pub_var.other_conn_data=DriverManager.getConnection(db_url,pub_var.Db_username,pub_var.Db_password);
      // The statement is forward-only and updatable, with auto-commit on.
      pub_var.other_stmt_data=pub_var.other_conn_data.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY,java.sql.ResultSet.CONCUR_UPDATABLE);
      pub_var.other_conn_data.setAutoCommit(true);
    }

    catch (Exception ex) {
       JOptionPane.showMessageDialog(null,"server_conn  "+ex.getMessage());
       pub_var.close_all();
       System.exit(0);
    }

   pw.dispose();


   return javab;
 }


  /**
   * Runs in three stages: build a condition from transfers, query forosh in the other database,
   * then sum quantities, amounts and per-unit avarez shares into the fields. Any exception shows
   * its message. The wait dialog is disposed after the catch block, so it closes on both the
   * normal and the error path.
   */
  private void get_forosh_adi_and_ghanoni_other_parvandeh() {

     JDialog jde_lp=new please_wait(null,"مشخصات فروش",false,1);
     jde_lp.setVisible(true);
     jde_lp.update(jde_lp.getGraphics());
     String sx="";
     String new_cond_other="";
     boolean vaz_forosh=true;
     try {
      new_cond_other="";
      String if_cond="";
      jde_lp.update(jde_lp.getGraphics());

         // collect the accounts that codes 35..95 were transferred to
         for ( int con=35; con<=95; con++) {
            // The title shows progress, from the current code up to 95.
            jde_lp.setTitle("code = "+con+"\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
            jde_lp.update(jde_lp.getGraphics());
            // The code is built in the same form as the literals below: the prefix, the two-digit
            // number and two trailing spaces.
            if_cond=get_taf_ent_other(pub_var.substr(vgood_cod,1,10)+con+"  ");
            // get_taf_ent_other returns "()" when no transfer exists, which is exactly 2
            // characters, so the >2 test drops it.
            if (if_cond.trim().length()>2) {
               if (new_cond_other.trim().length()==0)
                  new_cond_other=if_cond;
                else
                   new_cond_other=new_cond_other+"  OR  " + if_cond;
            }
         }
     // With transfers found, their conditions are ORed after the 61 direct codes 35..95; otherwise
     // only the direct codes are matched. Both branches sort by factno.
     if (new_cond_other.trim().length()!=0) {
        sx="select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes ,sanadno  from  forosh  where    (kala_hes ='"+
     			     pub_var.substr(vgood_cod,1,10)+"35  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"36  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"37  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"38  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"39  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"40  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"41  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"42  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"43  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"44  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"45  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"46  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"47  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"48  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"49  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"50  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"51  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"52  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"53  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"54  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"55  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"56  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"57  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"58  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"59  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"60  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"61  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"62  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"63  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"64  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"65  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"66  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"67  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"68  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"69  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"70  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"71  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"72  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"73  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"74  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"75  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"76  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"77  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"78  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"79  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"80  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"81  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"82  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"83  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"84  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"85  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"86  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"87  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"88  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"89  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"90  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"91  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"92  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"93  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"94  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"95  '   OR  "+
     			     new_cond_other+")  order by factno";

     }
      else
         sx="select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes ,sanadno   from  forosh  where    (kala_hes ='"+
     			     pub_var.substr(vgood_cod,1,10)+"35  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"36  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"37  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"38  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"39  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"40  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"41  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"42  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"43  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"44  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"45  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"46  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"47  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"48  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"49  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"50  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"51  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"52  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"53  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"54  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"55  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"56  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"57  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"58  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"59  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"60  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"61  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"62  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"63  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"64  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"65  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"66  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"67  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"68  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"69  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"70  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"71  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"72  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"73  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"74  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"75  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"76  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"77  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"78  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"79  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"80  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"81  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"82  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"83  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"84  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"85  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"86  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"87  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"88  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"89  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"90  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"91  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"92  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"93  '   OR  "+
     			    " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"94  '   OR  "+
     			     " kala_hes ='"+pub_var.substr(vgood_cod,1,10)+"95  ')  order by factno";


        // The factno=-1 filter opens qds_riz with the forosh columns and, unless an invoice
        // numbered -1 exists, no rows.
        String ssx="select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes ,sanadno  from   forosh   where factno=-1 ";
        qds_riz = new QueryDataSet();
        qds_riz.setQuery(new QueryDescriptor(pub_var.other_db,ssx,true));
        qds_riz.open();qds_riz.setRowId("factno",true);


       jde_lp.update(jde_lp.getGraphics());
       qds_riz_other= new QueryDataSet();
       qds_riz_other.setQuery(new QueryDescriptor(pub_var.other_db,sx,true));
       qds_riz_other.open();qds_riz_other.setRowId("factno",true);

   // An empty result shows a message, clears answer and skips all totals through vaz_forosh.
   if (qds_riz_other.getRowCount()==0) {
       JOptionPane.showMessageDialog(null,"فاکتور فروش وجود ندارد و یا قبلا این انتقال انجام شده");
       vaz_forosh=false;pub_var.answer=false;
   }
   if (vaz_forosh) {
        // Both template datasets are opened on code=-1, so they hold the name/code columns and no
        // rows unless such a code exists.
        qds_adi_other.setQuery(new QueryDescriptor(pub_var.other_db,"select  name , code  from  template_bon where code=-1",true));
      	qds_adi_other.open();qds_adi_other.setRowId(qds_adi_other.getColumn(0).getColumnName(),true);
        qds_ghan_other.setQuery(new QueryDescriptor(pub_var.other_db,"select  name , code  from  template_bon where code=-1",true));
      	qds_ghan_other.open();qds_ghan_other.setRowId(qds_adi_other.getColumn(0).getColumnName(),true);


     	// The totals are reset here so that each call starts again from zero.
     	ted_adi_other = BigDecimal.ZERO;
     	mab_adi_other = BigDecimal.ZERO;
      afz_a_other=0;
     	ted_ghan_other = BigDecimal.ZERO;
     	mab_ghan_other = BigDecimal.ZERO;
       afz_g_other=0;
      boolean tik_san=false;
   qds_riz_other.first();
   while( qds_riz_other.inBounds()) {
   jde_lp.setTitle("Fact No = "+qds_riz_other.getInt("factno"));
   jde_lp.update(jde_lp.getGraphics());

    	 // One asnad query runs per sales row; rows whose voucher has tike equal to pub_var.tick
    	 // are left out of both groups.
    	 tik_san=test_tik_sanad_of_forosh(qds_riz_other.getInt("sanadno"));
    	 if (!tik_san) {
     		// A row with nonzero avarez goes to the ghan group, and one with zero avarez goes to
     		// the adi group.
     		if (qds_riz_other.getBigDecimal("avarez").floatValue()!=0 ) {
            // An unsettled invoice (blank tasv) only triggers a warning; it is still added to the
            // totals.
            if (qds_riz_other.getString("tasv").trim().length()==0)
               JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+" تسویه نشده ");

      			ted_ghan_other = ted_ghan_other.add(qds_riz_other.getBigDecimal("tedad"));
      			mab_ghan_other = mab_ghan_other.add(qds_riz_other.getBigDecimal("mablagh"));
      			// Gives this row's share of avarez, pro rata by quantity; for example, avarez 900,
      			// tot_ted 30 and tedad 10 add 300.
      			afz_g_other +=
                 qds_riz_other.getBigDecimal("avarez").floatValue()/
                     qds_riz_other.getBigDecimal("tot_ted").floatValue() *
                           qds_riz_other.getBigDecimal("tedad").floatValue();
    		}
    		else {
             if (qds_riz_other.getString("tasv").trim().length()==0)
                  JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+" تسویه نشده ");
    			ted_adi_other = ted_adi_other.add(qds_riz_other.getBigDecimal("tedad"));
    			mab_adi_other = mab_adi_other.add(qds_riz_other.getBigDecimal("mablagh"));

          // avarez is zero on this branch, so the term adds 0 whenever tot_ted is nonzero.
          afz_a_other+=qds_riz_other.getBigDecimal("avarez").floatValue()/
                           qds_riz_other.getBigDecimal("tot_ted").floatValue() *
                           qds_riz_other.getBigDecimal("tedad").floatValue();

    		}
    	 }
    // Moves to the next row, ending the loop when inBounds becomes false.
    qds_riz_other.next();
   }



   }
    }
catch (Exception ex) {
   JOptionPane.showMessageDialog(null,ex.getMessage());
}
          jde_lp.dispose();
 }

 /**
  * Returns true if the other database holds at least one asnad row with this sanadno and tike
  * equal to pub_var.tick.
  */
 private boolean test_tik_sanad_of_forosh(int tsn) {
   boolean javab=false;
   QueryDataSet qds_sanad=new QueryDataSet();
   qds_sanad.setQuery(new QueryDescriptor(pub_var.other_db,"select * from asnad where sanadno="+tsn+" AND tike='"+pub_var.tick+"'",true));
   qds_sanad.open();
   qds_sanad.setRowId("sanadno",true);
   qds_sanad.first();
   if (qds_sanad.rowCount()>0) javab=true;
   qds_sanad.close();
   return javab;
 }

  /**
   * Looks up the enteghal rows whose az_hes equals in_cod. It returns their be_hes accounts as a
   * parenthesised OR of kala_hes tests; for example, one row with be_hes X gives "(
   * kala_hes='X')", and no rows give "()".
   */
  private String get_taf_ent_other(String in_cod) {
    QueryDataSet qds_ent= new QueryDataSet();
    String javab="";
    String sx="";

       sx="select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"+in_cod+"'";
       qds_ent.setQuery(new QueryDescriptor(pub_var.other_db,sx,true));
      	qds_ent.open();qds_ent.setRowId("factno",true);
      	qds_ent.first();
      	while (qds_ent.inBounds()) {

          // Each be_hes found is appended to the shared pub_var.forosh_adi, separated by " | ".
          // The field is not cleared here, so it builds up across all 61 codes and across calls.
          pub_var.forosh_adi=pub_var.forosh_adi+" | "+qds_ent.getString("be_hes");

                    if (javab.trim().length()==0)
    		         javab =" kala_hes='"+qds_ent.getString("be_hes")+"'";
    		      else
    			     javab =javab+ " OR  kala_hes='"+qds_ent.getString("be_hes")+"'";
                 qds_ent.next();
    	  }
      // The parentheses are added even when javab is empty, which is why the caller tests for a
      // length over 2.
      javab="("+javab+")";
    	qds_ent.close();

    return javab;
  }


}
