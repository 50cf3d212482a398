/*
 * Copies the rows of a fixed list of tables from one MySQL database into another. The source
 * database is named "acount" followed by from_acc, and the target is named "acount" followed by
 * to_acc. The constructor shows a wait dialog, stores the two numbers and runs jbInit, then hides
 * the dialog whether jbInit succeeds or fails. jbInit replaces the shared connections and
 * statements held in pub_var. It reads each table through pub_var.stmt_rot and writes every row to
 * pub_var.stmt_data as a complete insert string, one table after another. Each table has its own
 * try block, so an error ends only that table's copy, shows its message and lets the next table
 * start.
 */
package first;

import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.please_wait;

import java.awt.Frame;
import java.io.InputStreamReader;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * The whole copy runs inside the constructor, so creating an instance is what starts it; the
 * object keeps no result afterwards.
 */
public class copy_to_copy {

      InputStreamReader reader ;
      String s="" , tmp="" ;
      boolean eof=false ;

      Database database_data_jds, database_data_my ;
      /**
       * Numbers appended to "acount" to build the source and target database names; the
       * constructor sets them before jbInit builds its connection URLs from them.
       */
      int from_acc =0,to_acc=0  ;

/**
 * from_ selects the source database and to_ the target. Any exception from jbInit, including a
 * failed connection, ends up in the catch at the bottom and is shown in a message box instead of
 * being thrown to the caller.
 */
public copy_to_copy(int from_ ,int to_  ) {


   try{
         // The dialog is non-modal (third argument false), so setVisible returns at once instead
         // of blocking. Calling update with the dialog's own Graphics paints it immediately,
         // before the long copy below starts on this same thread.
         JDialog jd=new please_wait(new Frame(), "Please Wait" , false);
         jd.setVisible(true);
         jd.update(jd.getGraphics());

       // Both fields must be set before jbInit runs, because jbInit reads them when it builds its
       // connection URLs.
       from_acc = from_;
       to_acc   = to_;

       // The finally block closes the wait dialog even when jbInit throws; the exception then
       // passes on to the outer catch, which shows its message.
       try {
       jbInit();
       } finally {
       jd.setVisible(false);
       jd.dispose();
       }


    } catch (Exception ex) {  JOptionPane.showMessageDialog(null ,ex.getMessage()) ;}

}

/**
 * Gives queryDataSetxyz a new QueryDescriptor that holds the query text qu for database db, with
 * true as the third argument; the method only sets the query and executes nothing itself.
 */
void query(QueryDataSet queryDataSetxyz ,Database db,String qu) {
    queryDataSetxyz.setQuery(new QueryDescriptor(db,qu, true ));
    }




 /**
  * Runs every table copy in a fixed order over two shared pub_var connections. Source rows are
  * read with stmt_rot and written with stmt_data. Every value is placed directly into the SQL
  * text, so the quoting chosen for each column decides how nulls and apostrophes come out.
  */
 private void jbInit() throws Exception {


        // One ResultSet variable is reused for every table; each new executeQuery on stmt_rot
        // replaces the previous result, which JDBC closes when the statement runs again.
        ResultSet rst=null ;
        // An earlier source connection left in the shared pub_var field is closed before the field
        // is replaced, so other code holding conn_rot afterwards sees the new connection.
        if (pub_var.conn_rot != null) {
            pub_var.conn_rot.close();
        }
        // Loading the driver class registers it with DriverManager so that the jdbc:mysql URLs
        // below can be resolved.
        Class.forName("com.mysql.jdbc.Driver");
        // The URL has the form host:port/acountN; for example, from_acc 3 connects to the database
        // acount3 with the shared credentials.
        pub_var.conn_rot  =  DriverManager.getConnection("jdbc:mysql://"+pub_var.Db_Server_name+":" +pub_var.Db_port_no+"/acount"+from_acc,pub_var.Db_username,pub_var.Db_password );
        // The statement is forward-only, which is enough here because each result set is only read
        // from its first row to its last.
        pub_var.stmt_rot  =  pub_var.conn_rot.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

        // If the target connection cannot be opened, the source statement and connection just
        // opened are closed before the exception is rethrown. The constructor's catch then shows
        // the message and no table is copied.
        try {
        pub_var.conn_data  =  DriverManager.getConnection("jdbc:mysql://"+pub_var.Db_Server_name+":" +pub_var.Db_port_no+"/acount"+to_acc,pub_var.Db_username,pub_var.Db_password );
        pub_var.stmt_data =  pub_var.conn_data.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
        } catch (Exception ex) {
            pub_var.stmt_rot.close();
            pub_var.conn_rot.close();
            throw ex;
        }


       // contor counts rows only for the console progress lines and is reset to 1 before each
       // table; temp holds the insert statement for the current row.
       int contor = 1 ; String temp="" ;
       try {
               // The target hesab table is not emptied first, so the copied rows are added to
               // whatever it already holds.
               rst = pub_var.stmt_rot.executeQuery("select * from hesab ");
                while ( rst.next()) {
                    System.out.println(" Hesab = " +contor);
                     // Text columns go through sqlText, which doubles apostrophes and writes SQL
                     // null for a null value. getInt returns 0 for a NULL integer column. A null
                     // BigDecimal becomes the word null when concatenated. So a row whose mojodi
                     // is NULL and whose name is ab'c gives the values ... 'ab''c', null ... in
                     // the statement.
                     temp = "insert into hesab( "+
                                     "kol,moin,taf,name,mojodi,vahed,kharid,forosh,adr,tel,fax,goroh,"+
                                     "ostan,shahr,for_code,for_name) "+
                                     "values( "+ rst.getInt("kol")+","+
                                                 rst.getInt("moin")+","+
                                                 rst.getInt("taf")+","+
                                                 sqlText(rst.getString("name"))+","+
                                                 rst.getBigDecimal("mojodi")+","+
                                                 sqlText(rst.getString("vahed"))+","+
                                                 rst.getBigDecimal("kharid")+","+
                                                 rst.getBigDecimal("forosh")+","+
                                                 sqlText(rst.getString("adr"))+","+
                                                 sqlText(rst.getString("tel"))+","+
                                                 sqlText(rst.getString("fax"))+","+
                                                 rst.getInt("goroh")+","+
                                                 sqlText(rst.getString("ostan"))+","+
                                                 sqlText(rst.getString("shahr"))+","+
                                                 rst.getInt("for_code")+","+
                                                 sqlText(rst.getString("for_name"))+")";
                      // An exception here skips the remaining hesab rows and the close below; the
                      // catch shows the message and the parameters copy still runs.
                      pub_var.stmt_data.execute(temp);
                      contor++;
                  }
                  rst.close();
       }
        catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}






       // From here on every table repeats one pattern: reset the counter, select all rows from the
       // source, build one insert per row, and stop that table alone on the first error.
       contor = 1 ; temp="" ;
     try {

           // Unlike the other tables, parameters is cleared in the target before copying, so the
           // source rows replace it rather than add to it. If the delete fails, the catch skips
           // the copy of this table.
           pub_var.stmt_data.execute("delete from parameters");


         rst = pub_var.stmt_rot.executeQuery("select * from parameters ");
                    while ( rst.next()) {
                    System.out.println(" parameters = " +contor);
                     // Text values are wrapped in single quotes without going through sqlText, so
                     // a NULL text column is written as the quoted word null. Boolean columns are
                     // written as 1 or 0; for example, a true multy_anbar gives 1.
                     temp = "insert into parameters(kalaha,asnad_dar,asnad_par,nazd_bank,bank,chk_bar,sandogh,takhfif_kh,takhfif_fo,noe_fi,format_forosh,vasete,"+
                                              "avarez,dar_avarez,dar_sod,sodor_sanad,multy_anbar,tolid_sanaty,form_sanad,hazine_hogog,ashkhas,kala_varedat,aval_dore,kol_ha,kala_goshayesh)  "+
                          "values( '"+ rst.getString("kalaha")+"','"+
                             rst.getString("asnad_dar")+"','"+
                             rst.getString("asnad_par")+"','"+
                             rst.getString("nazd_bank")+"','"+
                             rst.getString("bank")+"','"+  rst.getString("chk_bar")+"','"+
                             rst.getString("sandogh")+"','"+
                             rst.getString("takhfif_kh")+"','"+
                             rst.getString("takhfif_fo")+"',"+
                             rst.getInt("noe_fi")+","+
                             rst.getInt("format_forosh")+",'"+
                             rst.getString("vasete")+"','"+
                             rst.getString("avarez")+"','"+
                             rst.getString("dar_avarez")+"','"+
                             rst.getString("dar_sod")+"',"+
                             (rst.getBoolean("sodor_sanad")   ? 1 : 0) +","+
                             (rst.getBoolean("multy_anbar")   ? 1 : 0) +","+
                             (rst.getBoolean("tolid_sanaty")  ? 1 : 0) +","+
                             (rst.getBoolean("form_sanad")    ? 1 : 0) +",'"+
                              rst.getString("hazine_hogog")   +"','"+
                              rst.getString("ashkhas")        +"','"+
                              rst.getString("kala_varedat")   +"','"+
                              rst.getString("aval_dore" )     +"','"+
                              rst.getString("kol_ha"    )     +"','"+
                              rst.getString("kala_goshayesh"  )  +"')"  ;
                             pub_var.stmt_data.execute(temp);
                             contor++;
                          }
                         rst.close();
     }
      catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}







      contor = 1 ; temp="" ;
      // One code_pars instance serves every asnad row.
      code_pars cp  = new code_pars();

      try {

                // Only the listed columns are read; upd is selected but not written to the target.
                rst = pub_var.stmt_rot.executeQuery("select  sanadno , articlno , tarykh , mab_bes , mab_bed , "+
                                                    "hesabno ,  lock_snd , tike ,  upd , sharh   from asnad ");
                while ( rst.next()) {
                    System.out.println(" asnad = " +contor);

                    // select hesab name .....
                    cp.standard_check_name(rst.getString("hesabno"))  ;


                    // The four name columns come from pub_var.name_hesab, kol_nam, moin_nam and
                    // taf_nam. These are read right after standard_check_name has been called with
                    // this row's hesabno, so that call must stay before this statement. articlno
                    // is read as a float and printed as one, so 2 becomes 2.0. A tike value that
                    // is not blank is written as pub_var.tick plus a space, otherwise as two
                    // spaces. sharh is SQL null when NULL; otherwise its apostrophes are removed,
                    // so it's becomes its.
                    temp =    "insert into asnad "+
                              "(sanadno ,articlno , tarykh , mab_bes , mab_bed , hesabno , hes_name ,  "+
                              "kol_name ,  moin_name , taf_name , lock_snd , tike , sharh )  "+
                              "values( "+
                              rst.getInt("sanadno")+","+
                              "" +rst.getFloat("articlno")+","+
                              "'"  +rst.getString("tarykh")+"',"+
                              "" +rst.getBigDecimal("mab_bes")+","+
                              "" +rst.getBigDecimal("mab_bed")+","+
                              "'"  +rst.getString("hesabno")+"',"+
                              "'"  +pub_var.name_hesab+"',"+
                              "'"  +pub_var.kol_nam+"',"+
                              "'"  +pub_var.moin_nam+"',"+
                              "'"  +pub_var.taf_nam+"',"+
                              "'"  +rst.getString("lock_snd")+"',"+
                              "'"  +((rst.getString("tike") != null && rst.getString("tike").trim().length() != 0)  ? pub_var.tick+" " : "  ")+"',"+
                              (rst.getString("sharh") == null ? "null" : "'"  + rst.getString("sharh").replace("'","")+"'")+")";

                  // A failing insert ends the asnad copy at this row; rows already executed are
                  // not undone by this code.
                  pub_var.stmt_data.execute(temp);
                  contor++;
                }
                rst.close();
    }
     catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}


       contor = 1 ; temp="" ;
       try {
                   // Integer columns such as sanad_san come from getInt, so a NULL there is stored
                   // as 0. sh_check and mablagh are BigDecimal and become the word null when NULL.
                   // Every other column is copied as quoted text.
                   rst = pub_var.stmt_rot.executeQuery("select  *  from  daryaft ");
                   while ( rst.next()) {
                       System.out.println(" Daryaft= " +contor);
                       temp =    "insert into daryaft( "+
                       " sanad_san, sanad_nazd, sanad_bank, sanad_bar, sanad_mar, sanad_kha, factno, "+
                       "factdate, vaziat_cod, vaziat, radif, sader_code, sader_name, sodor, "+
                       " sarresid, sandogh_code,sandogh_name,daryaft_code,daryaft_name,kharj_code,kharj_name,"+
                       "nazd_code,nazd_name,barg_code,barg_name,bank_code,bank_name,hesab_no,sh_check,name_bank,mablagh,sharh,ostan,shahrestan "+
                       ",chap ) "+
                       "values( " +
                       rst.getInt("sanad_san")      +""+","+
                       rst.getInt("sanad_nazd")     +""+","+
                       rst.getInt("sanad_bank")     +""+","+
                       rst.getInt("sanad_bar")      +""+","+
                       rst.getInt("sanad_mar")      +""+","+
                       rst.getInt("sanad_kha")      +""+","+
                       rst.getInt("factno")         +""+","+
                       "'"+rst.getString("factdate") + "'"+","+
                       rst.getInt("vaziat_cod")     +""+","+
                       "'"+rst.getString("vaziat")     +"'"+","+
                       rst.getInt("radif")          +""+","+
                       "'"+rst.getString("sader_code")  +"'"+","+
                       "'"+rst.getString("sader_name")  +"'"+","+
                       "'"+rst.getString("sodor")  +"'"+","+
                       "'"+rst.getString("sarresid")  +"'"+","+
                       "'"+rst.getString("sandogh_code")  +"'"+","+
                       "'"+rst.getString("sandogh_name")  +"'"+","+
                       "'"+rst.getString("daryaft_code")  +"'"+","+
                       "'"+rst.getString("daryaft_name")  +"'"+","+
                       "'"+rst.getString("kharj_code")  +"'"+","+
                       "'"+rst.getString("kharj_name")  +"'"+","+
                       "'"+rst.getString("nazd_code")  +"'"+","+
                       "'"+rst.getString("nazd_name")  +"'"+","+
                       "'"+rst.getString("barg_code")  +"'"+","+
                       "'"+rst.getString("barg_name")  +"'"+","+
                       "'"+rst.getString("bank_code")  +"'"+","+
                       "'"+rst.getString("bank_name")  +"'"+","+
                       "'"+rst.getString("hesab_no")  +"'"+","+
                       (rst.getBigDecimal("sh_check")) +""+","+
                       "'"+rst.getString("name_bank")  +"'"+","+
                       (rst.getBigDecimal("mablagh")) +""+","+
                       "'"+rst.getString("sharh")  +"'"+","+
                       "'"+rst.getString("ostan")  +"'"+","+
                       "'"+rst.getString("shahrestan")  +"'"+","+
                       "'"+rst.getString("chap")  +"')";
                        pub_var.stmt_data.execute(temp);
                        contor++;
                    }
                    rst.close();
       }
        catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}


        contor = 1 ; temp="" ;
        try {
                     rst = pub_var.stmt_rot.executeQuery("select  *  from  pardakht ");
                     while ( rst.next()) {
                         System.out.println(" pardakht = " +contor);
                         // tike is SQL null when NULL. When its trimmed length is over 1, the
                         // untrimmed value is cut with pub_var.substr(tike, 1, 1). Otherwise it is
                         // kept as it is, so " A", whose trimmed length is 1, is written unchanged
                         // with its space.
                         temp =

"insert into pardakht("+
"sanad_san , sanad_bank , vaziat_cod, vaziat, radif, girandeh_code, girandeh_name, sodor,"+
" sarresid, factdate, pardakht_code, pardakht_name, bank_code, bank_name, hesab_no, daste,"+
" sh_check, mablagh, sharh, tike, tagir ) "+
"values( " +
rst.getInt("sanad_san")        +""+","+
rst.getInt("sanad_bank")      +""+","+
rst.getInt("vaziat_cod")      +""+","+
"'"+rst.getString("vaziat")   +"'"+","+
rst.getInt("radif")           +""+","+
"'"+rst.getString("girandeh_code") +"'"+","+
"'"+rst.getString("girandeh_name") +"'"+","+
"'"+rst.getString("sodor") +"'"+","+
"'"+rst.getString("sarresid") +"'"+","+
"'"+rst.getString("factdate") +"'"+","+
"'"+rst.getString("pardakht_code") +"'"+","+
"'"+rst.getString("pardakht_name") +"'"+","+
"'"+rst.getString("bank_code") +"'"+","+
"'"+rst.getString("bank_name") +"'"+","+
"'"+rst.getString("hesab_no") +"'"+","+
       + rst.getInt("daste")+""+","+
       (rst.getBigDecimal("sh_check")) +""+","+
       (rst.getBigDecimal("mablagh")) +""+","+
       "'"+rst.getString("sharh") +"'"+","+
       (rst.getString("tike") == null ? "null" : "'"+((rst.getString("tike").trim().length() > 1 ) ? pub_var.substr(rst.getString("tike"),1,1) : rst.getString("tike"))  +"'")+","+

       "'"+rst.getString("tagir") +"')";

// Inserts one pardakht row; an exception ends only this table's copy, and zemanat is tried next.
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}




contor = 1 ; temp="" ;
try {
              // zemanat mixes integer document numbers, quoted text codes and names, and
              // BigDecimal amounts, which are written unquoted.
              rst = pub_var.stmt_rot.executeQuery("select  *  from  zemanat ");
              while ( rst.next()) {
                  System.out.println(" zemanat "+contor);
 temp = "insert into zemanat("+
 "sanad_pish, sanad_haz,sanad_tas,sanad_tam,sanad_jar,radif,sarresid,"+
 "vaziat_cod,vaziat,zem_no,zem_code,zem_name,kala_code,kala_name,bank_code,bank_name,"+
 "tarkhis_code,tarkhis_name,mablagh,mab_pish,mab_tasv,mab_jarime,karmozd,"+
 "tambr,safte, tarykh1, mab1 ) values("+

rst.getInt("sanad_pish")	+""+","+
rst.getInt("sanad_haz")   +""+","+
rst.getInt("sanad_tas")   +""+","+
rst.getInt("sanad_tam")   +""+","+
rst.getInt("sanad_jar")   +""+","+
rst.getInt("radif")       +""+","+
"'"+rst.getString("sarresid") +"'"+","+
rst.getInt("vaziat_cod")       +""+","+
"'"+rst.getString("vaziat") +"'"+","+
"'"+rst.getString("zem_no") +"'"+","+
"'"+rst.getString("zem_code") +"'"+","+
"'"+rst.getString("zem_name") +"'"+","+
"'"+rst.getString("kala_code") +"'"+","+
"'"+rst.getString("kala_name") +"'"+","+
"'"+rst.getString("bank_code") +"'"+","+
"'"+rst.getString("bank_name") +"'"+","+
"'"+rst.getString("tarkhis_code") +"'"+","+
"'"+rst.getString("tarkhis_name") +"'"+","+

(rst.getBigDecimal("mablagh")) +""+","+
(rst.getBigDecimal("mab_pish")) +""+","+
(rst.getBigDecimal("mab_tasv")) +""+","+
(rst.getBigDecimal("mab_jarime")) +""+","+
(rst.getBigDecimal("karmozd")) +""+","+
(rst.getBigDecimal("tambr")) +""+","+
(rst.getBigDecimal("safte")) +""+","+
"'"+rst.getString("tarykh1") +"'"+","+
(rst.getBigDecimal("mab1")) +")";

pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}




        contor = 1 ; temp="" ;
        try {
             // Most columns follow the usual int, text and BigDecimal handling. The last three
             // text columns go through sqlCut, which trims them and limits them to 20, 20 and 30
             // characters; for example, a 25-character barbari value is cut to 20.
             rst = pub_var.stmt_rot.executeQuery("select  *  from  forosh ");
            while ( rst.next()) {
                System.out.println(" forosh = " +contor);
temp=     "insert into forosh(  factno,ofactno,sanadno, new_san,factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"+
" kala_hes, kala_nam, tedad, fi, mablagh, bon_code, bon_name, haml_shod, haml_nash, cash, dar_avarez, "+
"avarez, dar_takhfif, takhfif ,tot_mab, tot_ted,  havale, mohlat, mount_chk, tasv_date,tasv_mab, tasv, "+
"noe_factor, party ,haml_tavasot,  barbari, ojrat, maghsad ) values( "+
rst.getInt("factno")         +""+","+
rst.getInt("ofactno")        +""+","+
rst.getInt("sanadno")         +""+","+
rst.getInt("new_san")         +""+","+
"'"+rst.getString("factdate")  +"'"+","+
"'"+rst.getString("saheb_hes") +"'"+","+
"'"+rst.getString("saheb_nam") +"'"+","+
"'"+rst.getString("visit_hes") +"'"+","+
"'"+rst.getString("visit_nam") +"'"+","+
"'"+rst.getString("kala_hes") +"'"+","+
"'"+rst.getString("kala_nam") +"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +""+","+
(rst.getBigDecimal("mablagh")) +""+","+
rst.getInt("bon_code")         +""+","+
"'"+rst.getString("bon_name") +"'"+","+
(rst.getBigDecimal("haml_shod")) +""+","+
(rst.getBigDecimal("haml_nash")) +""+","+
(rst.getBigDecimal("cash")) +""+","+
rst.getInt("dar_avarez")         +""+","+
(rst.getBigDecimal("avarez")) +""+","+
rst.getInt("dar_takhfif")         +""+","+
(rst.getBigDecimal("takhfif"))+""+","+
(rst.getBigDecimal("tot_mab")) +""+","+
(rst.getBigDecimal("tot_ted")) +""+","+
"'"+rst.getString("havale") +"'"+","+
"'"+rst.getString("mohlat") +"'"+","+
rst.getInt("mount_chk")          +""+","+
"'"+rst.getString("tasv_date") +"'"+","+
(rst.getBigDecimal("tasv_mab")) +""+","+
"'"+rst.getString("tasv") +"'"+","+
"'"+rst.getString("noe_factor") +"'"+","+
rst.getInt("party")+""+","+
sqlCut(rst.getString("haml_tavasot"),20)+","+

sqlCut(rst.getString("barbari"),20)+","+

(rst.getBigDecimal("ojrat")) +""+","+

sqlCut(rst.getString("maghsad"),30)+")";

// Each forosh insert runs on its own; a failure leaves the rows already inserted in place and
// moves on to bforosh.
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}


contor = 1 ; temp="" ;
try {
// bforosh takes the same columns as forosh except the last four, which are not copied.
rst = pub_var.stmt_rot.executeQuery("select  *  from  bforosh ");
while ( rst.next()) {
System.out.println(" bforosh "+contor);
temp=

"insert into bforosh(  factno,ofactno,sanadno, new_san,factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"+
" kala_hes, kala_nam, tedad, fi, mablagh, bon_code, bon_name, haml_shod, haml_nash, cash, dar_avarez, "+
"avarez, dar_takhfif, takhfif, tot_mab, tot_ted,  havale, mohlat, mount_chk, tasv_date,tasv_mab, tasv, "+
"noe_factor, party ) values( "+
rst.getInt("factno")         +""+","+
rst.getInt("ofactno")        +""+","+
rst.getInt("sanadno")         +""+","+
rst.getInt("new_san")         +""+","+
"'"+rst.getString("factdate")  +"'"+","+
"'"+rst.getString("saheb_hes") +"'"+","+
"'"+rst.getString("saheb_nam") +"'"+","+
"'"+rst.getString("visit_hes") +"'"+","+
"'"+rst.getString("visit_nam") +"'"+","+
"'"+rst.getString("kala_hes") +"'"+","+
"'"+rst.getString("kala_nam") +"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +""+","+
(rst.getBigDecimal("mablagh")) +""+","+
rst.getInt("bon_code")         +""+","+
"'"+rst.getString("bon_name") +"'"+","+
(rst.getBigDecimal("haml_shod")) +""+","+
(rst.getBigDecimal("haml_nash")) +""+","+
(rst.getBigDecimal("cash")) +""+","+
rst.getInt("dar_avarez")         +""+","+
(rst.getBigDecimal("avarez")) +""+","+
rst.getInt("dar_takhfif")         +""+","+
(rst.getBigDecimal("takhfif"))+""+","+
(rst.getBigDecimal("tot_mab")) +""+","+
(rst.getBigDecimal("tot_ted")) +""+","+
"'"+rst.getString("havale") +"'"+","+
"'"+rst.getString("mohlat") +"'"+","+
rst.getInt("mount_chk")          +""+","+
"'"+rst.getString("tasv_date") +"'"+","+
(rst.getBigDecimal("tasv_mab")) +""+","+
"'"+rst.getString("tasv") +"'"+","+
"'"+rst.getString("noe_factor") +"'"+","+
rst.getInt("party")+")";

pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;

try {
 // kharid takes the bforosh column list without ofactno.
 rst = pub_var.stmt_rot.executeQuery("select  *  from  kharid ");
        while ( rst.next()) {
        System.out.println(" Kharid "+contor);
temp=     "insert into kharid(  factno,sanadno, new_san,factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"+
" kala_hes, kala_nam, tedad, fi, mablagh, bon_code, bon_name, haml_shod, haml_nash, cash, dar_avarez, "+
"avarez, dar_takhfif, takhfif, tot_mab, tot_ted,  havale, mohlat, mount_chk, tasv_date,tasv_mab, tasv, "+
"noe_factor, party ) values( "+
rst.getInt("factno")         +""+","+
rst.getInt("sanadno")         +""+","+
rst.getInt("new_san")         +""+","+
"'"+rst.getString("factdate")  +"'"+","+
"'"+rst.getString("saheb_hes") +"'"+","+
"'"+rst.getString("saheb_nam") +"'"+","+
"'"+rst.getString("visit_hes") +"'"+","+
"'"+rst.getString("visit_nam") +"'"+","+
"'"+rst.getString("kala_hes") +"'"+","+
"'"+rst.getString("kala_nam") +"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +""+","+
(rst.getBigDecimal("mablagh")) +""+","+
rst.getInt("bon_code")         +""+","+
"'"+rst.getString("bon_name") +"'"+","+
(rst.getBigDecimal("haml_shod")) +""+","+
(rst.getBigDecimal("haml_nash")) +""+","+
(rst.getBigDecimal("cash")) +""+","+
rst.getInt("dar_avarez")         +""+","+
(rst.getBigDecimal("avarez")) +""+","+
rst.getInt("dar_takhfif")         +""+","+
(rst.getBigDecimal("takhfif"))+""+","+
(rst.getBigDecimal("tot_mab")) +""+","+
(rst.getBigDecimal("tot_ted")) +""+","+
"'"+rst.getString("havale") +"'"+","+
"'"+rst.getString("mohlat") +"'"+","+
rst.getInt("mount_chk")          +""+","+
"'"+rst.getString("tasv_date") +"'"+","+
(rst.getBigDecimal("tasv_mab")) +""+","+
"'"+rst.getString("tasv") +"'"+","+
"'"+rst.getString("noe_factor") +"'"+","+
rst.getInt("party")+")";

pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// bkharid takes exactly the kharid column list in the same order.
rst = pub_var.stmt_rot.executeQuery("select  *  from  bkharid ");
while ( rst.next()) {
System.out.println(" B Kharid = " +contor);
temp = "insert into bkharid(  factno,sanadno, new_san,factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"+
" kala_hes, kala_nam, tedad, fi, mablagh, bon_code, bon_name, haml_shod, haml_nash, cash, dar_avarez, avarez,"+
"dar_takhfif, takhfif, tot_mab, tot_ted,  havale, mohlat, mount_chk, tasv_date,tasv_mab, tasv, noe_factor, party ) values("+
rst.getInt("factno")         +""+","+
rst.getInt("sanadno")         +""+","+
rst.getInt("new_san")         +""+","+
"'"+rst.getString("factdate")  +"'"+","+
"'"+rst.getString("saheb_hes") +"'"+","+
"'"+rst.getString("saheb_nam") +"'"+","+
"'"+rst.getString("visit_hes") +"'"+","+
"'"+rst.getString("visit_nam") +"'"+","+
"'"+rst.getString("kala_hes") +"'"+","+
"'"+rst.getString("kala_nam") +"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +""+","+
(rst.getBigDecimal("mablagh")) +""+","+
rst.getInt("bon_code")         +""+","+
"'"+rst.getString("bon_name") +"'"+","+
(rst.getBigDecimal("haml_shod")) +""+","+
(rst.getBigDecimal("haml_nash")) +""+","+
(rst.getBigDecimal("cash")) +""+","+
rst.getInt("dar_avarez")         +""+","+
(rst.getBigDecimal("avarez")) +""+","+
rst.getInt("dar_takhfif")         +""+","+
(rst.getBigDecimal("takhfif"))+""+","+
(rst.getBigDecimal("tot_mab")) +""+","+
(rst.getBigDecimal("tot_ted")) +""+","+
"'"+rst.getString("havale") +"'"+","+
"'"+rst.getString("mohlat") +"'"+","+
rst.getInt("mount_chk")          +""+","+
"'"+rst.getString("tasv_date") +"'"+","+
(rst.getBigDecimal("tasv_mab")) +""+","+
"'"+rst.getString("tasv") +"'"+","+
"'"+rst.getString("noe_factor") +"'"+","+
rst.getInt("party")+")";

pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// meghdar is copied as quoted text, while arzi, riyal, fi_tarkhis, tarkhis and tedad are written
// as unquoted BigDecimal values.
rst = pub_var.stmt_rot.executeQuery("select  *  from  kharid_kha ");
while ( rst.next()) {
System.out.println(" Kharid_kha = " +contor);
temp = "insert into kharid_kha(  factno,sanadno,factdate,saheb_hes,saheb_nam,good_hes,good_nam,meghdar,"+
"vahed,arzi,noe_arz,riyal,par_date,Country,City,Departure,arrival,be_bandar,fact_no,"+
"Contin,fi_tarkhis,tarkhis,seltetor,kala_hes,kala_nam,tedad,bon_code,bon_name ) values("+
rst.getInt("factno")        +""+","+
rst.getInt("sanadno")        +""+","+
"'"+rst.getString( "factdate")+"'"+","+
"'"+rst.getString( "saheb_hes")+"'"+","+
"'"+rst.getString( "saheb_nam")+"'"+","+
"'"+rst.getString( "good_hes")+"'"+","+
"'"+rst.getString( "good_nam")+"'"+","+
"'"+rst.getString( "meghdar")+"'"+","+
"'"+rst.getString( "vahed")+"'"+","+
(rst.getBigDecimal( "arzi")) +""+","+
"'"+rst.getString( "noe_arz")+"'"+","+
(rst.getBigDecimal( "riyal")) +""+","+
"'"+rst.getString( "par_date")+"'"+","+
"'"+rst.getString( "Country")+"'"+","+
"'"+rst.getString( "City")+"'"+","+
"'"+rst.getString( "Departure")+"'"+","+
"'"+rst.getString( "arrival")+"'"+","+
"'"+rst.getString( "be_bandar")+"'"+","+
"'"+rst.getString( "fact_no")+"'"+","+
"'"+rst.getString( "Contin")+"'"+","+
(rst.getBigDecimal( "fi_tarkhis")) +""+","+
(rst.getBigDecimal( "tarkhis")) +""+","+
"'"+rst.getString( "seltetor")+"'"+","+
"'"+rst.getString( "kala_hes")+"'"+","+
"'"+rst.getString( "kala_nam")+"'"+","+
(rst.getBigDecimal( "tedad")) +""+","+
rst.getInt( "bon_code")        +""+","+
"'"+rst.getString( "bon_name")+"')";

pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// tik and tasv are copied as quoted text; the document numbers and bon codes use getInt, so a NULL
// becomes 0.
rst = pub_var.stmt_rot.executeQuery("select  *  from  enteghal ");
while ( rst.next()) {
System.out.println(" Enteghal =  " +contor);
temp = "insert into enteghal(  factno,factdate,sanad_kala,tik,sanad_hazine,mab_hazine,"+
"az_hes,az_nam,az_bon_code,az_bon_name,be_hes,be_nam,be_bon_code,be_bon_name,tedad,fi,"+
"mablagh,tot_ted,tot_mab,tasv,hes_bon,paskeraye,kharj,san_bon ) values( "+
rst.getInt("factno")        +""+","+
"'"+rst.getString("factdate")+"'"+","+
rst.getInt("sanad_kala")        +""+","+
"'"+rst.getString("tik")+"'"+","+
rst.getInt("sanad_hazine")        +""+","+
(rst.getBigDecimal("mab_hazine")) +""+","+
"'"+rst.getString("az_hes")+"'"+","+
"'"+rst.getString("az_nam")+"'"+","+
rst.getInt("az_bon_code")        +""+","+
"'"+rst.getString("az_bon_name")+"'"+","+
"'"+rst.getString("be_hes")+"'"+","+
"'"+rst.getString("be_nam")+"'"+","+
rst.getInt("be_bon_code")        +""+","+
"'"+rst.getString("be_bon_name")+"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +""+","+
(rst.getBigDecimal("mablagh")) +""+","+
(rst.getBigDecimal("tot_ted")) +""+","+
(rst.getBigDecimal("tot_mab")) +""+","+
"'"+rst.getString("tasv")+"'"+","+
"'"+rst.getString("hes_bon")+"'"+","+
(rst.getBigDecimal("paskeraye")) +""+","+
(rst.getBigDecimal("kharj")) +""+","+
rst.getInt("san_bon")+")";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// moj_bon holds only six columns: the item and bon codes and names, with the quantity and price as
// BigDecimal.
rst = pub_var.stmt_rot.executeQuery("select  *  from  moj_bon ");
while ( rst.next()) {
System.out.println(" Moj_bon =  " +contor);
temp = "insert into moj_bon(  kala_hes,kala_name,bon_code,bon_name,tedad,fi ) values( '"+
rst.getString("kala_hes")+"'"+","+
"'"+rst.getString("kala_name")+"'"+","+
rst.getInt("bon_code")        +""+","+
"'"+rst.getString("bon_name")+"'"+","+
(rst.getBigDecimal("tedad")) +""+","+
(rst.getBigDecimal("fi")) +")";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// The bank, fal_name, goroh_kala and template_bon copies all move a code read with getInt and a
// name written as quoted text.
rst = pub_var.stmt_rot.executeQuery("select  *  from  bank ");
while ( rst.next()) {
System.out.println(" Bank =  " +contor);
     temp = "insert into bank(  code,name ) values( "+
rst.getInt("code")        +""+","+
"'"+rst.getString("name")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// current_no, last_no and first_no are read as BigDecimal, so a NULL in any of them is written as
// SQL null rather than 0.
rst = pub_var.stmt_rot.executeQuery("select  *  from  cheq ");
while ( rst.next()) {
System.out.println(" Cheq =  " +contor);
     temp = "insert into cheq(  radif,current_no,last_no,first_no,bank_nam,hesab_no,bank_cod  ) values( "+
rst.getInt("radif")        +""+","+
(rst.getBigDecimal("current_no")) +""+","+
(rst.getBigDecimal("last_no")) +""+","+
(rst.getBigDecimal("first_no")) +""+","+
"'"+rst.getString("bank_nam")+"'"+","+
"'"+rst.getString("hesab_no")+"'"+","+
"'"+rst.getString("bank_cod")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// fal_name uses the same code and name layout as bank.
rst = pub_var.stmt_rot.executeQuery("select  *  from  fal_name ");
while ( rst.next()) {
System.out.println(" Fal_name = "+contor);
     temp = "insert into fal_name(  code , name  ) values( "+
rst.getInt("code")        +""+","+
"'"+rst.getString("name")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// goroh_kala uses the same code and name layout as bank.
rst = pub_var.stmt_rot.executeQuery("select  *  from  goroh_kala ");
while ( rst.next()) {
System.out.println(" Goroh_kala =  " +contor);
     temp = "insert into goroh_kala(  code , name  ) values( "+
rst.getInt("code")        +""+","+
"'"+rst.getString("name")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// Every column except ashkhas is read with getInt, so a NULL counter in the source becomes 0 in
// the target.
rst = pub_var.stmt_rot.executeQuery("select  *  from  shomareh ");
while ( rst.next()) {
System.out.println(" Shomareh = " +contor);
     temp = "insert into shomareh(  sanadno,zemanat,forosh,bforosh,kharid,bkharid,"+
"ashkhas,kala,daryafti,pardakhti,enteghal,tolid,kharid_kha  ) values( "+
rst.getInt("sanadno")        +""+","+
rst.getInt("zemanat")        +""+","+
rst.getInt("forosh")        +""+","+
rst.getInt("bforosh")        +""+","+
rst.getInt("kharid")        +""+","+
rst.getInt("bkharid")        +""+","+
"'"+rst.getString("ashkhas")+"'"+","+
rst.getInt("kala")        +""+","+
rst.getInt("daryafti")        +""+","+
rst.getInt("pardakhti")        +""+","+
rst.getInt("enteghal")        +""+","+
rst.getInt("tolid")        +""+","+
rst.getInt("kharid_kha")+")";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// template_bon uses the same code and name layout as bank.
rst = pub_var.stmt_rot.executeQuery("select  *  from  template_bon ");
while ( rst.next()) {
System.out.println(" Template_bon =  " +contor);
     temp = "insert into template_bon(  code , name  ) values( "+
rst.getInt("code")        +","+
"'"+rst.getString("name")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}

contor = 1 ; temp="" ;
try {
// Every jary column is copied as quoted text.
rst = pub_var.stmt_rot.executeQuery("select  *  from  jary ");
while ( rst.next()) {
System.out.println(" Jary =  " +contor);
     temp = "insert into jary( noe,bank,saheb_nam,sh_hesab,shobe_cod,shobe_nam,tel,adr,"+
"nazd_code,nazd_name,bank_code,bank_name  ) values( '"+
rst.getString("noe")+"'"+","+
"'"+rst.getString("bank")+"'"+","+
"'"+rst.getString("saheb_nam")+"'"+","+
"'"+rst.getString("sh_hesab")+"'"+","+
"'"+rst.getString("shobe_cod")+"'"+","+
"'"+rst.getString("shobe_nam")+"'"+","+
"'"+rst.getString("tel")+"'"+","+
"'"+rst.getString("adr")+"'"+","+
"'"+rst.getString("nazd_code")+"'"+","+
"'"+rst.getString("nazd_name")+"'"+","+
"'"+rst.getString("bank_code")+"'"+","+
"'"+rst.getString("bank_name")+"')";
pub_var.stmt_data.execute(temp);
contor++;
}
rst.close();
}
catch (Exception e) {JOptionPane.showMessageDialog(null ,e.getMessage()) ;}


// These closes run once every table has been tried, whatever errors the tables hit. Closing
// conn_data also releases stmt_data under JDBC. The pub_var fields still refer to the closed
// objects afterwards, and an exception from a close goes up to the constructor's message box.
pub_var.conn_data.close();
pub_var.stmt_rot.close();
pub_var.conn_rot.close();


 }








/**
 * Builds an SQL text literal: null becomes the bare word null, and otherwise every apostrophe is
 * doubled inside single quotes, so ab'c becomes 'ab''c'.
 */
private static String sqlText(String s) {
        return (s == null) ? "null" : "'" + s.replace("'", "''") + "'";
       }

/**
 * Builds a quoted SQL literal of limited length. null becomes the bare word null. Otherwise the
 * value is trimmed, and if it is still longer than len it is cut with pub_var.substr(s, 1, len).
 * For example, "  ab " with len 20 gives 'ab'.
 */
private static String sqlCut(String s, int len) {
        if (s == null) return "null";
        s = s.trim();
        return "'" + ((s.length() > len) ? pub_var.substr(s, 1, len) : s) + "'";
       }

/**
 * Returns tol characters starting at the 1-based position beg; for example, substr("abcdef", 2, 3)
 * calls substring(1, 4) and gives "bcd". A beg below 1, or a beg+tol-1 past the end of in, throws
 * StringIndexOutOfBoundsException, and a null in throws NullPointerException.
 */
static String  substr(String in, int beg, int tol) {

        return in.substring(beg-1 , (beg+tol) -1 );

       }

}
