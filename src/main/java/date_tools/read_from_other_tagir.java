/*
 * Copies rows of the asnad table from a second .jds file, chosen by the user, into the current
 * asnad table, giving each run of equal sanadno a new number and one account code. The constructor
 * first calls other_connect, which asks a yes/no question, the new account code, a folder name and
 * a file code, and then opens other_db. It then asks for a number range through pub_var.radif1 and
 * radif2, renumbers the selected rows in memory and appends them to target. The rows are committed
 * through pub_var.database_data. other_db is closed at the end whether or not any step ran.
 */
package date_tools;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Toolkit;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_from_other_tagir {
  Database other_db=new Database();
  QueryDataSet other_qds=new QueryDataSet();
  int az=0;
  int ta=0;
  int sn=0;
  /**
   * Set by other_connect to 1 when pub_var.answer is true and to 2 otherwise; it picks which
   * amount column must be zero or null for a row to be read.
   */
  int bed_bes=0;
  /**
   * Account code entered in other_connect and written into hesabno of every row the renumbering
   * loop visits.
   */
  String new_sader_cod="";
  
  public read_from_other_tagir() {
    QueryDataSet target=new QueryDataSet();
    int snno=0;
    int new_snno=0;
    String qs="";
  
    
    if(other_connect()) {
      // Reset before the range dialog so a dialog closed without entry leaves zeros, and the check
      // below then skips the copy.
      pub_var.radif1=0;
      pub_var.radif2=0;
      JDialog jdi=new san_ta_san(null, "", true);
      jdi.setSize(300, 100);
      int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
      jdi.setLocation(x, 150);
      jdi.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jdi.setVisible(true);  
      // Both bounds must be nonzero, and the query treats them as inclusive: radif1=10 and
      // radif2=12 take sanadno 10, 11 and 12.
      if(pub_var.radif1!=0 && pub_var.radif2!=0) {
      // With bed_bes 1 only rows whose mab_bes is zero or null are read, otherwise only rows whose
      // mab_bed is zero or null; sorting by sanadno keeps rows of one number next to each other
      // for the grouping loop.
      if(bed_bes==1)
        qs="select * from asnad where  (mab_bes=0 OR mab_bes is null ) AND "+
           "sanadno>="+pub_var.radif1+" AND sanadno<="+pub_var.radif2+" order by sanadno";
      else
        qs="select * from asnad where  (mab_bed=0 OR mab_bed is null ) AND "+
           "sanadno>="+pub_var.radif1+" AND sanadno<="+pub_var.radif2+" order by sanadno";
      other_qds.setQuery(new QueryDescriptor(other_db, qs, true));
      other_qds.open();
      other_qds.setRowId("sanadno" , true);

      // Each outer pass handles one run of equal sanadno values: the inner loop sets every row of
      // the run to one number from def_sanadno and stops at the first row with a different number,
      // so source numbers 5, 5, 7 give both rows of 5 one new number and the row of 7 the result
      // of a second call.
      while (other_qds.inBounds()) {
        snno=other_qds.getInt("sanadno");
        new_snno=new def_sanad_fact_check_no().def_sanadno();        
        while (other_qds.inBounds() && snno==other_qds.getInt("sanadno")) {
            // These edits are made in other_qds; they reach the current database only through the
            // copy loop below.
            other_qds.setInt("sanadno",new_snno);
            other_qds.setString("hesabno",new_sader_cod);
            other_qds.next();
        }        
      } 
      //  انتقال ديتابيس         
     
      pub_var.query(target,
                    "select * from asnad where sanadno=-1");
      // The sanadno=-1 query gives target the asnad columns, so copied rows can be appended with
      // insertRow.
      target.open();
      target.setRowId("sanadno" , true);    
      // Rewind, because the renumbering pass left the cursor past the last row.
      other_qds.first(); 
      while (other_qds.inBounds()) {        
        target.insertRow(false);        
        target.setInt("sanadno",other_qds.getInt("sanadno"));  
        target.setFloat("articlno",other_qds.getFloat("articlno")); 
        target.setString("tarykh",other_qds.getString("tarykh")); 
        target.setBigDecimal("mab_bes",other_qds.getBigDecimal("mab_bes"));
        target.setBigDecimal("mab_bed",other_qds.getBigDecimal("mab_bed"));
        target.setString("hesabno",other_qds.getString("hesabno") ); 
        target.setString("hes_name",other_qds.getString("hes_name") );
        target.setString("kol_name",other_qds.getString("kol_name") );
        target.setString("moin_name",other_qds.getString("moin_name") );
        target.setString("taf_name",other_qds.getString("taf_name") );                
        target.setString("sharh",other_qds.getString("sharh") );
        // lock_snd, tike and upd are set to a single space instead of being copied.
        target.setString("lock_snd"," ");
        target.setString("tike"," ");
        target.setString("upd"," ");
        target.setString("user_nam",other_qds.getString("user_nam") );
        target.setString("user_date",other_qds.getString("user_date") );
        other_qds.next();
      }
      
      // saveChanges writes the appended rows, and the commit on pub_var.database_data makes them
      // permanent.
      target.saveChanges();
      pub_var.database_data.commit();
      target.close();      
      other_qds.cancel();
      other_qds.close();
      
      JOptionPane.showMessageDialog(null, "عمل انتقال انجام شد");
      }
    }
    // Runs even when other_connect returned false or the range was not entered.
    other_db.closeConnection();
  }
  
  //  انتخاب پرونده
  public boolean other_connect(){
    // Gathers all user input through modal dialogs before connecting; returns true only when
    // setConnection did not throw, and otherwise shows the exception message and returns false.
    boolean javab;
    javab=false;
    
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
    int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
    bed_bes=0;
    // pub_var.answer, read after this modal dialog closes, decides bed_bes.
    JDialog Conf_dlg = new if_chap(null, "Invalid", "\u0627\u06cc\u0627 \u0633\u062a\u0648\u0646  \u0628\u062f\u0647\u06a9\u0627\u0631  \u0645\u0646\u062a\u0642\u0644  \u0634\u0648\u062f \u061f",true,
                                   (pub_var.Scr_Size.width-300)/ 2, 230);
    Conf_dlg.setVisible(true);
    if(pub_var.answer)
      bed_bes=1;  //  بدهکار
    else
      bed_bes=2;  // بستانکار
    
    
    
    int xx=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
    // pub_var.temp_str is cleared before each input dialog, so a dialog closed without input
    // yields an empty value rather than the previous answer.
    pub_var.temp_str="";
    JDialog jdx=new get_code(null, "کد جدید  حساب ", true);
    jdx.setSize(400, 100);
    
    jdx.setLocation(x, 300);
    jdx.setVisible(true);  
    new_sader_cod=pub_var.temp_str;
    
    
    
     pub_var.temp_str="";
     JDialog jd=new get_string(null, "نام پرونده ", true);
     jd.setSize(300, 100);
      
     jd.setLocation(x, y);
     jd.setVisible(true);
    
    String url=pub_var.temp_str.trim();
    
    pub_var.temp_str="";
     jd=new get_string(null, "کد پرونده ", true);
     jd.setSize(300, 100);
      
     jd.setLocation(x, y);
     jd.setVisible(true);
     String dx=pub_var.temp_str.trim();
    
    JDialog pw=null;
      pw=new please_wait(null, "اتصال با پرونده  Star  ",false);
      pw.setVisible(true);
      pw.update(pw.getGraphics());    
    // The folder name and file code form the path, so folder "acc" with code "2" ends it in
    // /acc/D2.jds.
    String db_url="jdbc:borland:dsremote://files-server.example/f:/data/"+url+"/D"+dx+".jds";
    
    System.out.println(db_url);
    Properties pp=new Properties();
    pp.setProperty("user", pub_var.Db_username);
    pp.setProperty("password", pub_var.Db_password);
    pp.setProperty("readonly", "false");
    pp.setProperty("port", "8080");
    
    try {			
      other_db.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username,
                                pub_var.Db_password, false,pub_var.DRIVER,pp));
      // Auto-commit is off for the source connection.
      other_db.setAutoCommit(false);
      javab=true;
    }
    catch(Exception ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
    // The wait dialog is disposed whether or not the connection succeeded.
    pw.dispose();
    return javab;
  }  
  
}
