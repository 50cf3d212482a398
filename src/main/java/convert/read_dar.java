/*
 * Copies the UTF-16LE file c:/ornet/dar.txt, made of 750-character fixed-width records, into the
 * daryaft table through the shared connection held by pub_var.database_data. The constructor runs
 * jbInit, which connects, then pulls records with next_line, slices them with the 1-based substr
 * and appends one row each, saving the data set every 10000 rows and once more at the end.
 * Autocommit is on, so each saveChanges writes straight to the table. The reader, s and eof fields
 * carry state between next_line and the loop.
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

public class read_dar   extends JDialog {
    InputStreamReader  reader       ;
    String s = "" , tmp = "";
    boolean eof = false;

    Database database_data;


    /** Construct the dialog */
    public read_dar(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        // Any exception from jbInit, such as a NumberFormatException from a record, is printed
        // here and ends the process with a failure status.
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }
    public read_dar() {
      this(new Frame(),"read_dar", false);
    }
    /** Imports the fixed-width records of dar.txt into the daryaft table */
    private void jbInit() throws Exception {
        // If connecting fails the message is shown and the process exits before any record is
        // read.
        try{
            //پايگاه داده
            pub_var.read_install(); pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "34";
            pub_var.database_data.setConnection(new ConnectionDescriptor(pub_var.parvande_url, pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER));
            pub_var.database_data.setAutoCommit(true);

        }catch ( Exception ex){
        JOptionPane.showMessageDialog(null,ex.getMessage());
        pub_var.close_all();
        System.exit(0);
        }
        QueryDataSet   qds= new QueryDataSet();
        pub_var.query(qds, "select * from daryaft  where radif=-1");
        qds.open();
        // Marks row_id as the row identifier column; this is repeated each time the data set is
        // reopened.
        qds.setRowId("row_id", true);
        int no_rec = 0;
      try {
        new code_pars();
        String daftartxt = "c:/ornet/dar.txt";

        String sx = "";
        InputStream readerx = new FileInputStream(daftartxt);
        reader = new InputStreamReader(readerx, Charset.forName("UTF-16LE"));
	    reader.read(); //remove unicode prefix
        sx = next_line();
      while (!eof) {
          // no_rec counts rows since the last save, not rows in total.
          System.out.println("radif = " + substr(sx,38,6).trim() + "   " + no_rec );
          no_rec ++;
          // save and reopen the data set every 10000 rows
          if ( no_rec >= 10000  ){
              // Saving, closing and reopening keeps at most 10000 unsaved rows in the data set at
              // a time.
              qds.saveChanges();
              no_rec = 0;
              qds.close();
              System.gc();
              pub_var.query(qds, "select * from daryaft  where radif=-1");
              qds.open();
              qds.setRowId("row_id", true);
          }

          qds.insertRow(false);
          // Blank numbers stay unset, while a non-numeric one throws, so rows added since the last
          // save are not written.
          if (substr(sx, 1, 6).trim().length() != 0)
              qds.setInt("sanad_san", new Integer(substr(sx, 1, 6).trim()).intValue());
          if (substr(sx, 7, 6).trim().length() != 0)
              qds.setInt("sanad_nazd", new Integer(substr(sx, 7, 6).trim()).intValue());
          if (substr(sx, 13, 6).trim().length() != 0)
              qds.setInt("sanad_bank", new Integer(substr(sx, 13, 6).trim()).intValue());
          if (substr(sx, 19, 6).trim().length() != 0)
              qds.setInt("sanad_bar", new Integer(substr(sx, 19, 6).trim()).intValue());
          if (substr(sx, 25, 6).trim().length() != 0)
              qds.setInt("sanad_mar", new Integer(substr(sx, 25, 6).trim()).intValue());
          if (substr(sx, 31, 6).trim().length() != 0) {
              int et = 0;
              try {
                  // Unlike the fields above, an unparsable sanad_kha is stored as 0 instead of
                  // stopping the import.
                  et = new Integer(substr(sx, 31, 6).trim());
              } catch (Exception f) {
                  et = 0;
              }
              qds.setInt("sanad_kha", et);
          }
          if (substr(sx, 37, 1).trim().length() != 0) {
              qds.setInt("vaziat_cod", new Integer(substr(sx, 37, 1).trim()).intValue());
              // Digits 1 to 7 pick a fixed label for vaziat; any other digit stores vaziat_cod but
              // leaves vaziat unset, and a non-digit throws.
              switch (new Integer(substr(sx, 37, 1).trim())) {
                  case 1:
                      qds.setString("vaziat", "\u062b\u0628\u062a/\u0633\u0646\u062f\u0646\u062e\u0648\u0631\u062f\u0647");
                      break;
                  case 2:
                      qds.setString("vaziat", "\u062f\u0631 \u0635\u0646\u062f\u0648\u0642");
                      break;
                  case 3:
                      qds.setString("vaziat", "\u0646\u0632\u062f \u0628\u0627\u0646\u06a9");
                      break;
                  case 4:
                      qds.setString("vaziat", "\u0648\u0635\u0648\u0644 \u0634\u062f");
                      break;
                  case 5:
                      qds.setString("vaziat", "\u0628\u0631\u06af\u0634\u062a\u06cc");
                      break;
                  case 6:
                      qds.setString("vaziat", "\u0645\u0631\u062c\u0648\u0639 \u0686\u06a9");
                      break;
                  case 7:
                      qds.setString("vaziat", "\u062e\u0631\u062c \u0634\u062f\u0647");
                      break;
                  default:
                      break;
              }
          }
          if (substr(sx, 38, 6).trim().length() != 0)
              qds.setInt("radif", new Integer(substr(sx, 38, 6).trim()).intValue());

          // If the third 4-character group of the 14-character code (record positions 54 to 57) is
          // blank, the first 10 characters are kept and "0   " appended, e.g. "1201-0003-    "
          // becomes "1201-0003-0   "; otherwise the code is stored as read.
          qds.setString("sader_code", substr(substr(sx,44,14),11,4).trim().length() == 0?  substr(sx,44,10) + "0   " : substr(sx,44,14));
          qds.setString("sader_name", substr(sx,58,50).trim() );
          // Stored as read, spaces included.
          qds.setString("sodor", substr(sx,108,8) );
          qds.setString("sarresid", substr(sx,116,8) );

          qds.setString("daryaft_code", substr(substr(sx,124,14),11,4).trim().length() == 0?  substr(sx,124,10) + "0   " : substr(sx,124,14));
          qds.setString("daryaft_name", substr(sx,138,50).trim() );

          qds.setString("kharj_code", substr(substr(sx,188,14),11,4).trim().length() == 0?  substr(sx,188,10) + "0   " : substr(sx,188,14));
          qds.setString("kharj_name", substr(sx,202,50).trim() );

          qds.setString("nazd_code", substr(substr(sx,252,14),11,4).trim().length() == 0?  substr(sx,252,10) + "0   " : substr(sx,252,14));
          qds.setString("nazd_name", substr(sx,266,50).trim() );

          qds.setString("barg_code", substr(substr(sx,316,14),11,4).trim().length() == 0?  substr(sx,316,10) + "0   " : substr(sx,316,14));
          qds.setString("barg_name", substr(sx,330,50).trim() );

          qds.setString("bank_code", substr(substr(sx,380,14),11,4).trim().length() == 0?  substr(sx,380,10) + "0   " : substr(sx,380,14));
          qds.setString("bank_name", substr(sx,394,50).trim() );

          qds.setString("hesab_no", substr(sx,444,30).trim() );

          BigDecimal te = BigDecimal.ZERO;
          // sh_check is set only when the text parses; a blank or unparsable value leaves it
          // unset.
          if (substr(sx,474,15).trim().length() != 0)  {
              try { te = new BigDecimal( substr(sx,474,15).trim());
                qds.setBigDecimal("sh_check", te.toString().trim().length()==0?BigDecimal.ZERO:te );
              } catch (Exception f)
              {
                  te = BigDecimal.ZERO;
              }
          }
          qds.setString("name_bank", substr(sx,489,30).trim() );

          te = BigDecimal.ZERO;
          // Unlike sh_check, mablagh is always set, falling back to 0 when blank or unparsable.
          if (substr(sx,519,15).trim().length() != 0) try { te = new BigDecimal( substr(sx,519,15).trim());} catch (Exception f)
          { te = BigDecimal.ZERO;}
              qds.setBigDecimal("mablagh", te.toString().trim().length()==0?BigDecimal.ZERO:te );


          qds.setString("sharh", substr(sx,534,100).trim() );

          qds.setString("ostan", substr(sx,634,30).trim() );
          qds.setString("shahrestan", substr(sx,664,30).trim() );

          qds.setString("chap", substr(sx,694,30).trim() );

          sx = next_line();
      }
      qds.saveChanges();
      reader.close();
    } catch (IOException e) {
         // Any IOException lands here; rows inserted before it are still written by the
         // saveChanges below.
         JOptionPane.showMessageDialog(this, "File dar.txt missing");
      } finally {
         if (reader != null) reader.close();
      }
      qds.saveChanges();

    }
    /**
     * 1-based start plus length: substr("ABCDEFGH", 3, 2) is "CD"; it throws if the string is too
     * short.
     */
    static String substr (String in, int beg, int tol) {
      return in.substring(beg-1, beg-1+tol);
    }
    /**
     * Reads up to 750 characters, line separators included, so each record must keep that exact
     * width. End of stream or a read error sets eof, and the loop then drops the partial text.
     */
    String next_line () {
      try {
        s = "";
        for (int i=1 ;i<=750;i++) {
          int c = reader.read();
          if (c == -1) { eof = true; break; }
          s += (char)c;
        }
      } catch (IOException e) {
        eof = true;
      }
	  if (s.trim().length() == 750) eof= true;
      return s;
    }
  /**
   * Creating the dialog runs the whole import; it is never shown, and the process exits
   * afterwards.
   */
  public static void main(String[] o) {
    new read_dar();
    System.gc();
    System.exit(0);
  }
}
