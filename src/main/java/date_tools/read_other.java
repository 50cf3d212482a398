/*
 * Replaces rows of the current asnad table, one sanadno at a time, with the rows of the same
 * number from another .jds file chosen by the user. The constructor calls other_connect, then
 * walks the caller's dataset, whose first column holds the numbers. For each number found in the
 * other file, it deletes the local rows through pub_var.stmt_data and appends the other file's
 * rows to target. Numbers absent from the other file leave the local rows untouched. The closing
 * message is shown even when the connection failed.
 */
package date_tools;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_other {
  Database other_db=new Database();
  QueryDataSet other_qds=new QueryDataSet();
  int az=0;
  int ta=0;
  int sn=457;
  
  public read_other(QueryDataSet qds) {
    QueryDataSet target=new QueryDataSet();
    String qs="";
    int sn_ns=0;
  
    
    if(other_connect()) {
      qds.first();
      while (qds.inBounds()) {
        // Column 1 of qds is read as the sanadno to transfer.
        sn_ns=qds.getInt(1);
        System.out.println(sn_ns);
        qs="select * from asnad where  sanadno="+sn_ns;      
        other_qds.setQuery(new QueryDescriptor(other_db, qs, true));
        other_qds.open();
        other_qds.setRowId("sanadno" , true);
        // The delete and the copy happen only when the other file holds at least one row with this
        // number.
        if(other_qds.rowCount()>=1) {
          try {
            //  حذف سند
            pub_var.stmt_data.execute("delete from asnad where sanadno="+sn_ns); 
          }
          catch (Exception e) {
            // On a failed delete this number is skipped; closing other_qds and calling qds.next()
            // before continue keeps the loop from repeating the same row.
            JOptionPane.showMessageDialog(null,"سند حذف نشد"+sn_ns);
            other_qds.cancel();
            other_qds.close();
            qds.next();
            continue;
          }
          pub_var.query(target,
                        "select * from asnad where sanadno=-1");
          // The sanadno=-1 query gives target the asnad columns for appending the copied rows.
          target.open();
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
            // lock_snd, tike and upd are blanked rather than copied.
            target.setString("lock_snd"," ");
            target.setString("tike"," ");
            target.setString("upd"," ");
            target.setString("user_nam",other_qds.getString("user_nam") );
            target.setString("user_date",other_qds.getString("user_date") );
            other_qds.next();
          }
          target.saveChanges();
          target.close();
        }
        // Each number gets its own query, so the dataset is closed before the next setQuery.
        other_qds.cancel();
        other_qds.close();
        qds.next();
      }
    
    
    }
    other_db.closeConnection();
    JOptionPane.showMessageDialog(null, "عمل انتقال انجام شد");
  }
  
  //  انتخاب پرونده
  public boolean other_connect(){
    // Asks for a folder name; cancel or blank input runs pub_var.close_all and ends the JVM with
    // System.exit(0), so the constructor never continues. Returns true only if setConnection did
    // not throw.
    boolean javab;
    String url;
    javab=false;
    
    url=JOptionPane.showInputDialog(null,
                                    "لطفا فقط نام پرونده را وارد نمائید");                  
    if(url==null || url.trim().length()==0) {
      pub_var.close_all();
      System.exit(0);
    }
    
    JDialog pw=null;
      pw=new please_wait(null, "اتصال با دماوند اصلی",false);
      pw.setVisible(true);
      pw.update(pw.getGraphics());    
    // The entered name is the only variable part; the file is always D1.jds in that folder.
    String db_url="jdbc:borland:dsremote://main-server.example/d:/"+url+"/D1.jds";
    Properties pp=new Properties();
    pp.setProperty("user", pub_var.Db_username);
    pp.setProperty("password", pub_var.Db_password);
    pp.setProperty("readonly", "false");
    pp.setProperty("port", "8080");
    
    
    try {			
      other_db.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username,
                                pub_var.Db_password, false,pub_var.DRIVER,pp));
      // Auto-commit is on for this source connection.
      other_db.setAutoCommit(true);
      javab=true;
    }
    catch(Exception ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
    pw.dispose();
    return javab;
  }
  
  
}
