/*
 * Loads convert/bkharid.txt under the working directory, a UTF-16LE file of 370-character
 * fixed-width records, into the bkharid table, one row per record. The import runs inside the
 * constructor through jbInit, which connects using settings from pub_var, fetches records with
 * next_line, cuts fields out with the 1-based substr, pads account codes with normal, and finally
 * saves and commits. next_line and the loop communicate through the reader, s and eof fields.
 */
package convert;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_bkha extends JDialog {
    InputStreamReader  reader       ;
    String s = "" , tmp = "";
    boolean eof = false;

    Database database_data;


    /** Construct the dialog */
    public read_bkha(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // The import finishes here, before pack, so constructing the dialog blocks until the
            // file is processed.
            jbInit();
            pack();
    }
    public read_bkha() {
      this(new Frame(),"read_bkha", false);
    }
    /**
     * Uses database_data, so it only works after jbInit has set that field.
     */
    void query (QueryDataSet queryDataSetxyz, String qu) {
      queryDataSetxyz.setQuery(new QueryDescriptor(database_data, qu, true));
    }
    /** Imports the fixed-width records of bkharid.txt into the bkharid table */
    private void jbInit()  {
      pub_var.read_install();
      String data_base_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "1";
      boolean prompt_password = false;
      database_data = new Database();
      String DRIVER = pub_var.DRIVER;
      QueryDataSet qds= new QueryDataSet();
      Properties p = new Properties();
      p.setProperty("user", pub_var.Db_username);
      p.setProperty("password", pub_var.Db_password);
      p.setProperty("readonly","false");
      p.setProperty("port","8080");
        database_data.setConnection(new ConnectionDescriptor(data_base_url, pub_var.Db_username, pub_var.Db_password, prompt_password , DRIVER,p));
        // Autocommit is off: nothing reaches the table until the saveChanges and commit at the
        // end.
        database_data.setAutoCommit(false);
      query(qds, "select * from bkharid  where factno=-1");
      qds.open();
      try {
        new code_pars();
        String daftartxt = (System.getProperties().getProperty("user.dir")).trim()+ "/convert/bkharid.txt";

        String sx = "";
        InputStream readerx = new FileInputStream(daftartxt);
        reader = new InputStreamReader(readerx, Charset.forName("UTF-16LE"));
	    // The UTF-16LE decoder passes a byte order mark through as a character; this read discards
	    // it so field offsets line up.
	    reader.read(); //remove unicode prefix
        sx = next_line();
      while (!eof) {
        qds.insertRow(false);
          // Blank integers stay unset, but a non-numeric one throws NumberFormatException, which
          // escapes the IOException handler and skips the save and commit.
          if (substr(sx,1,8).trim().length() != 0) qds.setInt("factno", new Integer(substr(sx,1,8).trim()).intValue() );
          if (substr(sx,9,8).trim().length() != 0) qds.setInt("sanadno", new Integer(substr(sx,9,8).trim()).intValue() );
          // Spaces turn into zeros: "12 4 5 6" is stored as "12040506".
          qds.setString("factdate", substr(sx,17,8).replaceAll(" ", "0") );
          qds.setString("saheb_hes", normal(substr(sx,25,14) ));
          qds.setString("saheb_nam", substr(sx,39,50).trim() );

          qds.setString("visit_hes", normal(substr(sx,89,14) ));
          qds.setString("visit_nam", substr(sx,103,50).trim() );

          qds.setString("kala_hes", normal(substr(sx,153,14) ));
          qds.setString("kala_nam", substr(sx,167,50).trim() );

          // A blank amount is stored as 0.
          qds.setBigDecimal("tedad", new BigDecimal( substr(sx,217,15).trim().length()==0?"0": substr(sx,217,15).trim() ) );
          qds.setBigDecimal("fi", new BigDecimal( substr(sx,232,15).trim().length()==0?"0": substr(sx,232,15).trim() ) );
          qds.setBigDecimal("mablagh", new BigDecimal( substr(sx,247,15).trim().length()==0?"0": substr(sx,247,15).trim() ) );
          if (substr(sx,262,5).trim().length() != 0) qds.setInt("bon_code", Integer.valueOf(substr(sx,262,5).trim()).intValue() );
          qds.setString("bon_name", substr(sx,267,50).trim());

          qds.setBigDecimal("haml_shod", new BigDecimal( substr(sx,317,15).trim().length()==0?"0": substr(sx,317,15).trim() ) );
          qds.setBigDecimal("haml_nash", new BigDecimal( substr(sx,332,15).trim().length()==0?"0": substr(sx,332,15).trim() ) );
          qds.setBigDecimal("takhfif", new BigDecimal( substr(sx,347,15).trim().length()==0?"0": substr(sx,347,15).trim() ) );
          sx = next_line();
      }
      reader.close();
    } catch (IOException e) {
         // Rows inserted before a read failure are still saved and committed.
         JOptionPane.showMessageDialog(this, e.getMessage());
      }
      qds.saveChanges();
      database_data.commit();
      database_data.closeConnection();
    }
    /**
     * Completes a 14-character code of three 4-character groups at positions 1, 6 and 11 by
     * filling blank trailing groups with "0   "; e.g. "3105-0020-    " becomes "3105-0020-0   "
     * and an all-blank code becomes "0   -0   -0   ". Other blank patterns, such as a blank first
     * group, fall through all branches unchanged.
     */
    private String normal (String in) {
        String javab = in;
        if (substr(in,1,4).trim().length() == 0 && substr(in,6,4).trim().length() == 0  && substr(in,11,4).trim().length() == 0) javab = "0   -0   -0   " ;
        if (substr(in,1,4).trim().length() != 0 && substr(in,6,4).trim().length() == 0  && substr(in,11,4).trim().length() == 0) javab = substr(in,1,4) + "-0   -0   ";
        if (substr(in,1,4).trim().length() != 0 && substr(in,6,4).trim().length() != 0  && substr(in,11,4).trim().length() == 0) javab = substr(in,1,9) + "-0   ";
        if (substr(in,1,4).trim().length() != 0 && substr(in,6,4).trim().length() != 0  && substr(in,11,4).trim().length() != 0) javab = in;
        return javab;
    }
    private String norm (String in) {
      String javab = in;
        String sal = substr(in,1,2).trim();
      String mah = substr(in,4,2).trim();
      String roz = substr(in,7,2).trim();
        if ( sal.length() == 1 ) sal = "0" + sal.trim();
        if ( mah.length() == 1 ) mah = "0" + mah.trim();
      if ( roz.length() == 1 ) sal = "0" + sal.trim();
      return javab;
      }
      /**
       * Start is 1-based: substr("ABCDEFGH", 3, 2) gives "CD"; a string shorter than start plus
       * length throws.
       */
      static String substr (String in, int beg, int tol) {
        return in.substring(beg-1, beg-1+tol);
    }
    /**
     * Pulls up to 370 characters, line separators counted, so records must keep that width. End of
     * stream or a read error sets eof, and the loop drops the partial text.
     */
    String next_line () {
      try {
        s = "";
        for (int i=1 ;i<=370;i++) {
          int c = reader.read();
          if (c == -1) { eof = true; break; }
          s += (char)c;
        }
      } catch (IOException e) {
        eof = true;
      }
	  if (s.trim().length() == 370) eof= true;
      return s;
    }
    /**
     * Building the dialog performs the import; the dialog is never made visible, and the process
     * exits afterwards.
     */
    public static void main(String[] o) {
      new read_bkha();
      System.gc();
     System.exit(0);
    }
}
