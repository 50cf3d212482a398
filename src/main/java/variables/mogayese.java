/*
 * Reports moin accounts of kol 55 whose names differ between the local data and another database.
 * It reads the hesab rows with kol 55, a nonzero moin and taf 0 from both sides. For each row of
 * the other database it scans every local row for the same moin with the same trimmed name,
 * ignoring case. When none is found it prints a line to the console, and the scan itself changes
 * no row.
 */
package variables;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.please_wait;

import java.math.BigDecimal;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class mogayese
{
/**
 * other_connect sets this connection, and the constructor reads through other_qds and closes both
 * at the end.
 */
Database other_db = new Database();
QueryDataSet other_qds = new QueryDataSet();
String qs="";
String tar="";
int az=0,ta=0,tsn=0;
float ar=1;
        public mogayese()
        {
        QueryDataSet inja = new QueryDataSet();
        String ohes="";
        code_pars cp = new code_pars();
        String ohes_name=pub_var.name_hesab;
        String okol_name=pub_var.kol_nam;
        String omoin_name=pub_var.moin_nam;
        String otaf_name=pub_var.taf_nam;
        String tem ="";
        BigDecimal tot_bes=BigDecimal.ZERO , tot_bed=BigDecimal.ZERO;
        JDialog pw = null;
        pw = new please_wait(null,"\u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0631\u062a\u06cc\u06a9\u0644 \u0647\u0627",false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        if (!other_connect())
        {
            pw.dispose();
            return;
        }
        // The same filter is run on both sides, so only like rows are compared.
        other_qds.setQuery(new QueryDescriptor(other_db,qs="select * from hesab  where  kol= 55 AND moin<>0 AND taf=0 " , true));
        other_qds.open();
        pub_var.query(inja, "select * from hesab  where  kol= 55 AND moin<>0 AND taf=0 " );
        inja.open();
        String tnam="";
        int code=0;
        // report every moin of the other file whose name differs here
        while (other_qds.inBounds())
        {
            pw.update(pw.getGraphics());
            code= other_qds.getInt("moin");
            tnam=other_qds.getString("name").trim();
            boolean sw=false;

            // first() rewinds the local rows before each search. Without it every search after the
            // first would start past the end and report a miss. The work grows as rows there times
            // rows here.
            inja.first();
            while(inja.inBounds())
            {
                if ( inja.getInt("moin")==code && inja.getString("name").trim().compareToIgnoreCase(tnam)==0 )
                {
                    sw=true;
                    break;
                }
                inja.next();
            }
            if ( !sw)
                System.out.println("dar 96 moin  = "+code+" ba 97 esm digary ast" );

            sw=false;
            other_qds.next();
        }
       
            
        pw.dispose();
        // The local side is saved and committed before closing, while the other connection, with
        // autocommit off, is closed without a commit.
        inja.saveChanges();
        pub_var.database_data.commit();
        inja.close();
        other_qds.close();
        other_db.closeConnection();
        JOptionPane.showMessageDialog(null,"\u0639\u0645\u0644 \u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f");
    }

    public boolean other_connect()
        {
        boolean javab = false;
        JDialog pw = null;
        pw = new please_wait(null,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0631\u0648\u0646\u062f\u0647 \u062f\u06cc\u06af\u0631",false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        // The other file, the old store D1.jds, is the data database Db_path + "1"; autocommit off.
        // On failure it shows the message and returns false.
        String db_url= "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "1";

        Properties pp = new Properties();

        pp.setProperty("user",pub_var.Db_username);
        pp.setProperty("password",pub_var.Db_password);
        pp.setProperty("readonly","false");
        pp.setProperty("port","8080");
        try
        {
            other_db.setConnection(new ConnectionDescriptor(db_url,pub_var.Db_username,pub_var.Db_password,false,pub_var.DRIVER,pp));
            other_db.setAutoCommit(false);
            javab = true;
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        pw.dispose();
        return javab;
    }

    // Compares here, file 27 (the file the program opens first), with file 1, on the install/ server.
    public static void main(String[] s) throws Exception {
        pub_var.read_install();
        pub_var.open_data("27");
        new mogayese();
        System.exit(0);
    }
}
