/*
 * Imports fixed-width accounting records from a UTF-16LE text file into the asnad table of a MySQL
 * database, all inside the dialog's construction. jbInit points the shared pub_var database at the
 * server, then reads 200-character records through next_line, slices each into columns with substr
 * and inserts one row per record. Rows are buffered in a QueryDataSet and saved in batches, then
 * once more at the end before the connection is committed and closed.
 */
package convert;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class  read_san                          extends JDialog
{//=================================

 /**
  * Shared by jbInit and next_line; it must be opened before the first next_line call.
  */
 InputStreamReader reader;

 public read_san(Frame frame, String title, boolean modal)

 {
    super(frame, title, modal);
    try
    {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      jbInit();
      pack();
    }//try-1---------------------------
    catch(Exception exception)
    {//catch-1-------------------------
      JOptionPane.showMessageDialog(null, exception.getMessage());
    }//catch-1-------------------------
 }


 public read_san()
 {//	=========================
  // The dialog is never shown; constructing it runs the whole import.
  this(new Frame(), "read_san", false);
 }



 String s = "";
 String tmp = "";
 boolean eof = false;
 /**
  * Field initializers run before the constructor body, so this holds the same Database object that
  * jbInit connects through pub_var.
  */
 Database database_data = pub_var.database_data;

 private void jbInit() throws Exception
 {//init----------------------------
   // The database name is Db_path with "34" appended; any failure here ends the program after
   // closing pub_var's resources.
   try { pub_var.read_install(); pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "34";
	    pub_var.database_data.setConnection( new ConnectionDescriptor(pub_var.parvande_url, pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER) );
	    pub_var.database_data.setAutoCommit(true);
	  }
  catch(Exception ex)
  {//catch---------------------------
   JOptionPane.showMessageDialog(null, ex.getMessage());
   pub_var.close_all();
   System.exit(0);
  }//catch-----------------------------------
  QueryDataSet qds_data = new QueryDataSet();
  // The sanadno=-1 filter opens the table for inserts without loading existing rows.
  pub_var.query(qds_data,"select * from asnad where sanadno=-1");
  qds_data.open();
  qds_data.setRowId("row_id",true);
  int no_rec=0;

  try
  {//try-1----------------------------------
   code_pars cp = new code_pars();
   String daftartxt = "c:/ornet/asnad.txt";
   String sx="";
   int sn=0;
   InputStream readerx = new FileInputStream(daftartxt);
   reader =   new InputStreamReader(readerx,Charset.forName("UTF-16LE"));
   // Discards the first character of the stream, so the first record starts at the next character.
   reader.read();
   sx = next_line();
   while(!eof)
   {//while-1----------------------------------
    System.out.println("rec = "+no_rec++);
    // Worked count: no_rec reaches 50000 on the 50000th record, before that record is inserted, so
    // the first save holds 49999 rows and each later batch holds 50000. Reopening the dataset
    // keeps the unsaved rows in memory below that size.
    if (no_rec >= 50000)
    {//if-1
     qds_data.saveChanges();
     no_rec=0;
     qds_data.close();
     pub_var.query(qds_data,"select * from asnad where sanadno=-1");
     qds_data.open();
     qds_data.setRowId("row_id",true);
    }//if-1
    qds_data.insertRow(false);
    // Field layout uses 1-based columns: sanadno 1-5, articlno 6-10, tarykh 11-20, mab_bes 21-33,
    // mab_bed 34-46, hesabno 47-60, sharh 61-160. A blank or non-numeric number field throws
    // NumberFormatException, which ends the import at that record; earlier rows are still saved.
    qds_data.setInt("sanadno",new Integer(substr(sx,1,5).trim()).intValue());
    qds_data.setFloat("articlno",new Float(substr(sx,6,5).trim()).floatValue());
    qds_data.setString("tarykh",substr(sx,11,10));
    qds_data.setBigDecimal("mab_bes",new BigDecimal(substr(sx,21,13).trim().toString()));
    qds_data.setBigDecimal("mab_bed",new BigDecimal(substr(sx,34,13).trim().toString()));
    qds_data.setString("hesabno",substr(sx,47,14));
    qds_data.setString("sharh",substr(sx,61,100).trim());
    tmp = qds_data.getString("hesabno");
    // The account-name fields copied next are read from pub_var right after cp.standard runs on
    // the account number.
    tmp = cp.standard(tmp);
    qds_data.setString("hes_name",pub_var.name_hesab);
    qds_data.setString("kol_name",pub_var.kol_nam);
    qds_data.setString("moin_name",pub_var.moin_nam);
    qds_data.setString("taf_name",pub_var.taf_nam);
    qds_data.setString("user_nam","System");
    // Prints each document number once, when it first differs from the previous record's.
    if (sn!=qds_data.getInt("sanadno"))
    {//if-1-----------------
     sn = qds_data.getInt("sanadno");
     System.out.println(qds_data.getInt("sanadno"));
    }//if-1----------------
    // The loop stops as soon as next_line sets eof, so the chunk returned with that flag is not
    // inserted.
    sx = next_line();
   }//while-1------------------------------------
   reader.close();
  }//try-1--------------------------------------
  catch(IOException e)
  {
    JOptionPane.showMessageDialog(this, "File daftar.txt missing");
  }
  catch(NumberFormatException e)
  {
    qds_data.deleteRow();
    try { reader.close(); } catch(IOException ex) {}
    JOptionPane.showMessageDialog(this, e.getMessage());
  }
  // Runs after either catch as well, so rows inserted before an error are still stored.
  qds_data.saveChanges();
  database_data.commit();
  database_data.closeConnection();
  } 

  static String substr(String in,int beg,int tol)
  {//substr------------------------------------

   // Converts a 1-based start and a length into substring bounds; for example, substr(sx, 21, 13)
   // returns characters 20 to 32 counted from 0.
   return in.substring(beg-1, beg-1 + tol);

  }

  String next_line()
  {//next_line------------------------------------
   try
   {
     s = "";
     // Reads one fixed 200-character record; the records carry no line terminators that this loop
     // looks for.
     for(int i=1; i<=200; i++)
     {
      int c = reader.read();
      if (c == -1) { eof = true; break; }
      s = s + ((char)c);
     }
   }
   catch(IOException e)
   {
    eof = true;
   }
   // A chunk whose trimmed text fills all 200 characters also ends the import.
   if (s.trim().length() == 200) eof = true;
   return s;
  }

 public static void main(String[] s)
 {//main----------------------------------
  new read_san();
  System.gc();
  System.exit(0);
 }

}
