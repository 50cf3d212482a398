/*
 * Loads fixed-width account records from a UTF-16LE text file into the hesab table, using the same
 * connect, read and insert steps as the document importer. Each 300-character record is split into
 * account codes and contact fields; a record that fails to parse is removed and skipped rather
 * than stopping the run. Rows are saved every 10000 records and once more at the end.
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
import java.nio.charset.Charset;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class  read_sar                          extends JDialog
{
 String sal = "1"; 
 InputStreamReader reader;

 public read_sar(Frame frame, String title, boolean modal)
 {
    super(frame, title, modal);
    try
    {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
 }

 public read_sar()
 {
  this(new Frame(), "read_sar", false);
 }
 
 String s = "";
 String tmp = "";
 boolean eof = false;
 Database database_data;

 private void jbInit() throws Exception
 {
   try { pub_var.read_install(); pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "34";
	    pub_var.database_data.setConnection( new ConnectionDescriptor(pub_var.parvande_url, pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER) );
	    pub_var.database_data.setAutoCommit(true);
	  }
  catch(Exception ex)
  {
   JOptionPane.showMessageDialog(null, ex.getMessage());
   pub_var.close_all();
   System.exit(0);
  }
  
  QueryDataSet qds_data = new QueryDataSet();
  int no_rec=0;
  int cnt=0;
  
  // The first open loads the whole hesab table; after each batch save the dataset is reopened with
  // the kol=-1 filter instead.
  pub_var.query(qds_data,"select * from hesab ");
  qds_data.open();
  qds_data.setRowId("row_id",true);

  try
  {
   code_pars cp = new code_pars();
   String daftartxt = "c:/ornet/SARFASL.TXT";
   String sx="";
   InputStream readerx = new FileInputStream(daftartxt);
   reader =   new InputStreamReader(readerx,Charset.forName("UTF-16LE"));
   // Discards the first character before the first record.
   reader.read();
   sx = next_line();
   String temp= "";
   int tt=0;
   // contor numbers records from 1, skipped ones included, for the skip message; cnt counts all
   // records and, unlike no_rec, is never reset.
   int contor=1;
   while(!eof)
   {
    System.out.println("rec = "+no_rec++ + " count" + cnt++);
    // Worked count: the first save happens after 9999 inserted rows; each later batch holds 10000.
    if (no_rec >= 10000)
    {//if-1
     qds_data.saveChanges();
     no_rec=0;
     qds_data.close();
     pub_var.query(qds_data,"select * from hesab where kol=-1");
     qds_data.open();
     qds_data.setRowId("row_id",true);
    }//if-1
    qds_data.insertRow(false);
    // Columns are 1-based: kol 1-4, moin 5-8, taf 9-12, name 13-62, adr 63-142, tel 143-182, ostan
    // 183-202. A record that fails to parse has its inserted row deleted and is skipped.
    try{
    qds_data.setInt("kol",new Integer(substr(sx,1,4).trim()).intValue());
    qds_data.setInt("moin",new Integer(substr(sx,5,4).trim()).intValue());
    qds_data.setInt("taf",new Integer(substr(sx,9,4).trim()).intValue());
    qds_data.setString("name",substr(sx,13,50).trim());
    qds_data.setString("adr",substr(sx,63,80).trim());
    qds_data.setString("tel",substr(sx,143,40).trim());
    qds_data.setString("ostan",substr(sx,183,20).trim());
    }
    catch(Exception expp)
    {
     System.out.println("record " + contor + " skipped: " + expp);
     qds_data.deleteRow();
     sx = next_line();
     contor++;
     // Moving to the next record here is required, because continue bypasses the read at the end
     // of the loop.
     continue;
    }
    // Fields absent from the file get fixed defaults.
    qds_data.setFloat("mojodi",0);
    qds_data.setString("vahed","    ");
    qds_data.setFloat("kharid",0);
    qds_data.setFloat("forosh",0);
    qds_data.setString("sod_zian", " ");
    qds_data.setInt("goroh",0); 
    sx = next_line();
    contor++;
   }
   reader.close();
  }
  catch(IOException e)
  {
   JOptionPane.showMessageDialog(null, e.getMessage());
  }
  qds_data.saveChanges();
  qds_data.close();
 }

  static String substr(String in,int beg,int tol)
  {
   return in.substring(beg-1, beg-1 + tol);
  }

  String next_line()
  {
   try
   {
     s = "";
     // Reads one fixed 300-character record; only the first 202 characters are mapped to columns.
     for(int i=1; i<=300; i++)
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
   // A chunk whose trimmed text fills all 300 characters also ends the import.
   if (s.trim().length() == 300) eof = true;
   return s;
  }

 public static void main(String[] s)
 {//main----------------------------------
  new read_sar();
  System.gc();
  System.exit(0);
 }

}
