/*
 * A standalone program: main builds a read, whose constructor runs Data_base_connect, announces
 * success, and then main exits. Both connect methods call pub_var.read_install, point the shared
 * pub_var.database_data at the acc database on the configured server, and print the rows of acc.DL
 * to standard output while a please_wait dialog stays on screen. Class_for_name_connect, which
 * neither the constructor nor main calls, also opens a plain JDBC connection kept in
 * pub_var.conn_root and stmt_root. Each method returns true once every row has been listed, and
 * closes database_data's connection before returning.
 */
package variables;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.please_wait;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Standalone check that connects to the acc.DL table (on the install/ server; MariaDB's database acc
 * stands in for the SQL Server one) and lists its titles, either through
 * DataExpress (Data_base_connect) or through plain JDBC (Class_for_name_connect).
 */
public class read {

    int az = 0;
    int ta = 0;

    public read() {

        // Only success is announced here; on failure, Data_base_connect has already shown the
        // error.
        if (this.Data_base_connect()) {
            JOptionPane.showMessageDialog(null, "\u06a9\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0648\u0627\u0646\u062f\u0647 \u0634\u062f");
        }
    }

    public boolean Data_base_connect() {
        JDialog pw = new please_wait(null, "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0647\u0645\u06a9\u0627\u0631\u0627\u0646 \u0633\u06cc\u0633\u062a\u0645", false);
        pw.setVisible(true);
        // update paints the non-modal wait dialog at once. It is repeated for each row because the
        // work below runs on the calling thread.
        pw.update(pw.getGraphics());

        boolean javab = false;
        pub_var.read_install();
        // The database is always acc on the configured server and port; Db_path is not used here.
        String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/acc";
        String drv = pub_var.DRIVER;
        Properties pp = new Properties();
        pp.setProperty("user", pub_var.Db_username);
        pp.setProperty("password", pub_var.Db_password);
        pp.setProperty("readonly","false");
        pp.setProperty("port","1433");

        String sx = "";
        QueryDataSet qds_sanad = null;
        try {
            pw.update(pw.getGraphics());

  // This replaces the connection of the shared pub_var.database_data, so any later use of it in
  // the same program reaches acc.
  pub_var.database_data.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username, pub_var.Db_password, false, drv, pp));
            pub_var.database_data.setAutoCommit(true);
            sx = " select  AccNum ,Title   from acc.DL  ";
            qds_sanad = new QueryDataSet();
            pub_var.query(qds_sanad, sx);
            qds_sanad.open();
            qds_sanad.setRowId("AccNum", true);
            pw.setTitle("\u062e\u0648\u0627\u0646\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
            pw.update(pw.getGraphics());

            String n = "";
            int cont=1;
            // Walks the rows from the first, pausing 5 ms per row and printing lines such as "3
            // from 120   " followed by the title.
            while (qds_sanad.inBounds()) {
                pw.update(pw.getGraphics());
                n = cont+"   "+"  from "+qds_sanad.rowCount()+"   "+qds_sanad.getString("Title");
                 System.out.println(n);
                 try {
                            Thread.sleep(5);
                        } catch (InterruptedException ex) {
                        }
                qds_sanad.next();
                cont++;
            }
            
            // javab is set before the data set and connection are closed, so a failure while
            // closing still shows its message but the method returns true.
            javab = true;
            qds_sanad.cancel();
            qds_sanad.close();
            pub_var.database_data.closeConnection();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            try {
                if (qds_sanad != null) {
                    qds_sanad.close();
                }
                pub_var.database_data.closeConnection();
            } catch (Exception ex2) {
            }
        }
        pw.dispose();
        return javab;
    }


    public boolean Class_for_name_connect() {

        JDialog pw = new please_wait(null, "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0647\u0645\u06a9\u0627\u0631\u0627\u0646 \u0633\u06cc\u0633\u062a\u0645", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        boolean javab = false;
        pub_var.read_install();
        String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/acc";
        String drv = pub_var.DRIVER;
        Properties pp = new Properties();
        pp.setProperty("user", pub_var.Db_username);
        pp.setProperty("password", pub_var.Db_password);
        pp.setProperty("readonly","false");
        pp.setProperty("port","1433");

        String sx = "";
        Connection con = null;
        try {
  pub_var.database_data.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username, pub_var.Db_password, false, drv, pp));
            pub_var.database_data.setAutoCommit(true);
            sx = " select  AccNum ,Title ,DLType ,LatinTitle ,Definition ,HasCurrency ,CurrencyRef ,Active  from acc.DL  ";
            QueryDataSet qds_sanad = new QueryDataSet();
            pub_var.query(qds_sanad, sx);
            qds_sanad.open();
            qds_sanad.setRowId("AccNum", true);
            
          pw.update(pw.getGraphics());
            
          Class.forName(drv);
          // A second, plain JDBC connection with the same URL and properties is kept in
          // pub_var.conn_root and stmt_root.
          con = DriverManager.getConnection(db_url, pp);
          pub_var.conn_root = con;
          pub_var.stmt_root = pub_var.conn_root.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
          pub_var.conn_root.setAutoCommit(true);
          sx = " select  AccNum ,Title ,DLType ,LatinTitle ,Definition ,HasCurrency ,CurrencyRef ,Active  from acc.DL ";
          int cont=1;
          ResultSet rs = pub_var.stmt_root.executeQuery(sx);
          String n = "";
          pw.setTitle("\u062e\u0648\u0627\u0646\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
          pw.update(pw.getGraphics());
          
          // Each row prints its running number and the first two columns, AccNum and Title.
          while (rs.next()) {
              n =  cont+" = "+rs.getObject(1)+"  "+rs.getObject(2)+"  ";
              System.out.println(n);
               cont++;
            }
            
          
            javab = true;
            
            // Closing the connection also releases its statement and result set; conn_root still
            // refers to the closed connection afterwards.
            pub_var.conn_root.close();

            pub_var.database_data.closeConnection();

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            // The JDBC connection is closed here only if it was opened, while database_data is
            // closed in every case.
            if (con != null) {
                try {
                    con.close();
                } catch (Exception ex2) {
                }
            }
            pub_var.database_data.closeConnection();
        }
        pw.dispose();
        return javab;
    }

    public static void main(String[] s) {
        new read();
        System.gc();
        // System.exit ends the program even though the Swing dialogs have started the event
        // thread.
        System.exit(0);
    }
}
