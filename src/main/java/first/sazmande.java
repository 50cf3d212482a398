/*
 * Recomputes the bookkeeping counters and stock totals from the stored documents, then normalises
 * account codes, while a wait dialog shows progress. The constructor runs the main steps in a
 * fixed order. The Write_last_* methods copy the highest document number of each table into the
 * first row of shomareh, and most of them first delete rows whose number is zero or null.
 * balance_all_mojidi_and_fi_forosh then zeroes hesab.mojodi and moj_bon.tedad and replays
 * documents 1..N of each type, reading each N from those fresh counters, and sazman_code rewrites
 * codes through code_pars.standard. All database work goes through shared state in pub_var.
 * pack_data_base, close_all_connection and open_all_connection form a separate path that closes
 * the shared connections, works on the store file and reopens them.
 */
package first;

import com.borland.datastore.DataStoreConnection;
import com.borland.dbswing.JdbTable;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.if_chap;
import date_tools.please_wait;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Creating an instance runs the whole maintenance pass at once, inside the constructor and on the
 * calling thread, so the caller is blocked until every step has finished or failed.
 */
public class sazmande {

    /**
     * The order matters: the counters must be rewritten before balancing, because the balance
     * loops read their upper bounds from shomareh. sazman_code runs last, after the quantities
     * have been replayed from the codes as they were stored.
     */
    public sazmande() {

        please.setVisible(true);

        please.setTitle("تنظیم اخرین شماره ها");
        // update(getGraphics()) makes the dialog paint its new title straight away. Without it the
        // title would not refresh, because the long database work runs on this same thread and the
        // normal repaint would wait until it is done.
        please.update(please.getGraphics());

        // Each Write_last_* method catches its own exceptions and only shows a message, so a
        // failure in one counter does not stop the rest. The counter left in shomareh is then
        // whatever it held before.
        Write_last_snno();
        Write_last_proform();
        Write_last_daryafti();
        Write_last_pardakhti();
        Write_last_forosh();
        Write_last_bforosh();
        Write_last_kharid();
        Write_last_khareji();
        Write_last_bkharid();
        Write_last_enteghal();
        Write_last_tolid();
        Write_last_pish_forosh();

        // Exceptions that escape the balance step are shown here, for example a non-numeric
        // pub_var.dar_sod reaching Integer.valueOf. Control still goes on to sazman_code.
        try {
            balance_all_mojidi_and_fi_forosh();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        // The dialog is disposed only after sazman_code returns. sazman_code handles its own
        // errors, so the dispose is reached even when that step fails.
        sazman_code();
        please.dispose();
        System.gc();
    }

    /**
     * Shared grid component. Most Write_last_* methods attach each dataset they open to it before
     * opening it.
     */
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Progress dialog that every step retitles and repaints while it works. It is disposed at the
     * end of the constructor.
     */
    JDialog please = new please_wait(null, "سازماندهی فایلها", false);

    /**
     * Optionally rewrites journal rows from a chosen sanadno onward, then deletes rows with a
     * blank account or a zero/null sanadno. Last, it stores the largest remaining sanadno in
     * shomareh.sanadno. Any exception, including a bad number typed by the user, jumps to the
     * catch, so the deletes and the counter update are skipped.
     */
    public void Write_last_snno() {
        please.update(please.getGraphics());
        QueryDataSet queryDataSeta = new QueryDataSet();
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            int tsn = 1;

            // The code reads pub_var.answer as soon as setVisible returns, so the dialog must have
            // stored the user's choice there by then.
            JDialog Conf_dlg = new if_chap(null, "Invalid", "ایا مایل به تست اسناد میباشید ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);

            Conf_dlg.setVisible(true);

            // tsn_in is null either when the user declines the test or when they cancel the input
            // box. In both cases the rewrite loop is skipped and only the cleanup and counter
            // steps run.
            String tsn_in = pub_var.answer ? JOptionPane.showInputDialog(null, "sanadno ?") : null;
            if (tsn_in != null) {
                // Integer.valueOf throws NumberFormatException on text such as "12a" or an empty
                // string. The catch then shows the message and the rest of the method does not
                // run.
                tsn = Integer.valueOf(tsn_in.trim());
                code_pars cp = new code_pars();
                // Only rows with sanadno at or above the typed number are loaded. For example,
                // typing 150 rewrites documents 150, 151 and so on, and leaves earlier ones
                // untouched.
                pub_var.query(queryDataSeta, "select  sanadno ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name  from asnad "
                        + " where sanadno>=" + tsn + " order by sanadno ");
                queryDataSeta.open();
                // setRowId marks sanadno as the row identifier that saveChanges uses to locate
                // each edited row when it writes the change back.
                queryDataSeta.setRowId("sanadno", true);

                String s = "";
                String t = "";
                String tt = "";
                int g = 0;
                while (queryDataSeta.inBounds()) {
                    please.setTitle("  سند =   " + queryDataSeta.getInt("sanadno"));
                    please.update(please.getGraphics());

                    // The account code is rebuilt from three fixed slices of hesabno, each trimmed
                    // and joined with "-". For example, slices "12", "3" and "45" give "12-3-45",
                    // and blank slices give empty parts such as "12-3-".
                    s = pub_var.substr(queryDataSeta.getString("hesabno"), 1, 4).trim() + "-";
                    s = s + pub_var.substr(queryDataSeta.getString("hesabno"), 6, 4).trim() + "-";
                    s = s + pub_var.substr(queryDataSeta.getString("hesabno"), 11, 4).trim();

                    // The result of standard_check_name replaces hesabno. The name columns below
                    // are then filled from shared pub_var fields, so they take whatever values
                    // those fields hold right after this call.
                    s = cp.standard_check_name(s);

                    queryDataSeta.setString("hesabno", s);
                    queryDataSeta.setString("hes_name", pub_var.name_hesab);
                    queryDataSeta.setString("kol_name", pub_var.kol_nam);
                    queryDataSeta.setString("moin_name", pub_var.moin_nam);
                    queryDataSeta.setString("taf_name", pub_var.taf_nam);

                    // Each row is saved as soon as it is changed. If a later row throws, the
                    // earlier rows in this run are already written.
                    queryDataSeta.saveChanges();
                    queryDataSeta.next();

                }
                queryDataSeta.close();
            }

            // These deletes run whether or not the test rewrite ran. This keeps blank or zero rows
            // out of the set that the maximum below is taken from.
            pub_var.stmt_data.execute("delete from asnad where trim(hesabno)='' OR hesabno is null ");
            pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");

            // distinct leaves one row per document number. The ascending sort followed by last()
            // then leaves the cursor on the largest. For example, sanadno values 4, 9 and 7 sort
            // to 4, 7, 9, so 9 is stored.
            pub_var.query(queryDataSet1, "select distinct sanadno from asnad");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("sanadno", true);
            sort_table("sanadno", queryDataSet1);
            queryDataSet1.last();
            int snno = queryDataSet1.getInt("sanadno");
            queryDataSet1.close();
            // shomareh is treated as a one-row table of counters. first() selects that row and
            // only the named column is changed. Its first column serves as the row identifier for
            // saveChanges.
            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("sanadno", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSeta.close();
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Stores the largest proform.row_id in shomareh.proform. The ordering comes from the SQL ORDER
     * BY rather than sort_table, and unlike the other counters no rows are deleted first.
     */
    void Write_last_proform() {
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.query(queryDataSet1, "select row_id from proform order by row_id");
            queryDataSet1.open();
            queryDataSet1.setRowId("row_id", true);
            queryDataSet1.last();
            int trad = queryDataSet1.getInt("row_id");
            queryDataSet1.close();
            pub_var.query(queryDataSet2, "select proform from shomareh");
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("proform", trad);

            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Deletes daryaft rows with a zero or null radif, then stores the largest remaining radif in
     * shomareh.daryafti. Here the counter column itself is the row identifier, because it is the
     * only column selected.
     */
    void Write_last_daryafti() {
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from daryaft where radif=0 OR radif is null");
            pub_var.query(queryDataSet1, "select radif from daryaft");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("radif", true);
            sort_table("radif", queryDataSet1);
            queryDataSet1.last();

            int trad = queryDataSet1.getInt("radif");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select daryafti from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId("daryafti", true);
            queryDataSet2.first();
            queryDataSet2.setInt("daryafti", trad);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Same steps as Write_last_daryafti, applied to pardakht.radif and shomareh.pardakhti. All
     * columns of shomareh are selected and its first column is the row identifier.
     */
    void Write_last_pardakhti() {
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from pardakht where radif=0 OR radif is null");
            pub_var.query(queryDataSet1, "select radif from pardakht");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("radif", true);
            sort_table("radif", queryDataSet1);
            queryDataSet1.last();

            int trad = queryDataSet1.getInt("radif");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("pardakhti", trad);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }
    // عملیات برای فرم فروش داخلی

    public void Write_last_forosh() {
        // Stores the largest forosh.factno, after removing rows with a zero or null factno, in
        // shomareh.forosh. The balance step later replays sales invoices 1 up to this value.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet11 = new QueryDataSet();
        QueryDataSet queryDataSet22 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from forosh where factno=0 OR factno is null");
            pub_var.query(queryDataSet11, "select distinct factno from forosh");
            jdbTable1.setDataSet(queryDataSet11);
            queryDataSet11.open();
            queryDataSet11.setRowId("factno", true);
            sort_table("factno", queryDataSet11);
            queryDataSet11.last();

            int snno = queryDataSet11.getInt("factno");
            queryDataSet11.close();

            pub_var.query(queryDataSet22, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet22);
            queryDataSet22.open();
            queryDataSet22.setRowId(queryDataSet22.getColumn(0).getColumnName(), true);
            queryDataSet22.first();
            queryDataSet22.setInt("forosh", snno);
            queryDataSet22.saveChanges();
            queryDataSet22.close();
        } catch (Exception e) {
            queryDataSet11.close();
            queryDataSet22.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای فرم بازگشت از فروش داخلی
    public void Write_last_bforosh() {
        // Stores the largest bforosh.factno in shomareh.bforosh, after the same cleanup of zero or
        // null numbers. This value bounds the sales-return replay.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from bforosh where factno=0 OR factno is null");
            pub_var.query(queryDataSet1, "select distinct factno from bforosh");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("bforosh", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای فرم خرید داخلی
    public void Write_last_kharid() {
        // Stores the largest kharid.factno in shomareh.kharid. The purchase loop of the balance
        // step runs up to this value.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from kharid where factno=0 OR factno is null");
            pub_var.query(queryDataSet1, "select distinct factno from kharid");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("kharid", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای خرید  خارجی
    public void Write_last_khareji() {
        // Stores the largest kharid_kha.factno in shomareh.kharid_kha. This is the bound of the
        // first replay section in the balance step.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from kharid_kha where factno=0 OR factno is null");
            pub_var.query(queryDataSet1, "select distinct factno from kharid_kha");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("kharid_kha", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

    }

    // عملیات برای بازگشت از خرید داخلی
    public void Write_last_bkharid() {
        // Stores the largest bkharid.factno in shomareh.bkharid. The purchase-return replay uses
        // it as its bound.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from bkharid where factno=0 OR factno is null");
            pub_var.query(queryDataSet1, "select distinct factno from bkharid");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();
            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("bkharid", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای حواله
    public void Write_last_enteghal() {
        // Stores the largest enteghal.factno in shomareh.enteghal. Both transfer passes of the
        // balance step iterate up to this value.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from enteghal where factno=0 OR factno is null");

            pub_var.query(queryDataSet1, "select distinct factno from enteghal");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();

            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("enteghal", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای تولید
    public void Write_last_tolid() {
        // Stores the largest tolid.factno in shomareh.tolid. That bound is used only when
        // pub_var.tolid_sanaty is set.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from tolid where factno=0 OR factno is null");

            pub_var.query(queryDataSet1, "select distinct factno from tolid");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();
            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();

            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("tolid", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    // عملیات برای پیشفروش
    public void Write_last_pish_forosh() {
        // Stores the largest pish_for.factno in shomareh.pish_for. The balance step does not read
        // this counter.
        please.update(please.getGraphics());
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();
        try {
            pub_var.stmt_data.execute("delete from pish_for where factno=0 OR factno is null");

            pub_var.query(queryDataSet1, "select distinct factno from pish_for");
            jdbTable1.setDataSet(queryDataSet1);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);
            sort_table("factno", queryDataSet1);
            queryDataSet1.last();

            int snno = queryDataSet1.getInt("factno");
            queryDataSet1.close();

            pub_var.query(queryDataSet2, "select * from shomareh");
            jdbTable1.setDataSet(queryDataSet2);
            queryDataSet2.open();

            queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(), true);
            queryDataSet2.first();
            queryDataSet2.setInt("pish_for", snno);
            queryDataSet2.saveChanges();
            queryDataSet2.close();
        } catch (Exception e) {
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Closes the shared connections so the store file can be opened on its own, does the store
     * work, then reopens everything. open_all_connection runs even when the store work fails.
     */
    public void pack_data_base() {
        close_all_connection();
        DataStoreConnection xx = new DataStoreConnection();
        try {
            // The store file name is built from pub_var.Db_path, the letter D, pub_var.table_no
            // and the .jds extension.
            xx.setFileName(pub_var.Db_path + "/D" + pub_var.table_no + ".jds");
            xx.setUserName(pub_var.Db_username);
            xx.setPassword(pub_var.Db_password);
            xx.open();
            if (pub_var.date_roz.compareToIgnoreCase("97/08/22") == 0) {
                xx.changePassword("OLD_PASSWORD", "NEW_PASSWORD");
            }

            xx.setTableLockTables("*");

            xx.freeDeletedFiles(1);
            xx.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            JOptionPane.showMessageDialog(null, " امکان پک نمودن بانک اطلاعاتی نمیباشد");
            // On failure the store connection is closed through the close(boolean) overload, after
            // the two messages have been shown.
            xx.close(true);
        }
        open_all_connection();
    }

    /**
     * Closes the two JDBC connections and then the DataExpress database. If one close throws
     * SQLException, the closes after it are skipped and only a generic message is shown.
     */
    void close_all_connection() {
        try {
            pub_var.conn_data.close();
            pub_var.conn_root.close();
            pub_var.database_data.closeConnection();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "عدم امکان بستن Data Base ");
        }
    }

    /**
     * Rebuilds every shared handle that the rest of the class uses: conn_data with stmt_data,
     * conn_root with stmt_root, and the DataExpress database_data. Any failure ends the whole
     * process.
     */
    void open_all_connection() {
        try {
            Class.forName(pub_var.DRIVER);

            pub_var.conn_data = DriverManager.getConnection(pub_var.data_base_url, pub_var.p);
            // The data statement is scroll-insensitive and updatable. Every later
            // stmt_data.execute and executeQuery in this class goes through this one statement
            // object.
            pub_var.stmt_data = pub_var.conn_data.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            pub_var.conn_data.setAutoCommit(true);

            pub_var.conn_root = DriverManager.getConnection(pub_var.parvande_url, pub_var.p);
            // The root statement is forward-only, unlike the data statement, and it is still
            // opened as updatable.
            pub_var.stmt_root = pub_var.conn_root.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            pub_var.conn_root.setAutoCommit(true);

            boolean prompt_password = false;

            // The DataExpress database gets the same URL, user, password, driver and properties as
            // conn_data, with prompting for a password turned off. Datasets opened through
            // pub_var.query therefore share these settings.
            pub_var.database_data.setConnection(new ConnectionDescriptor(pub_var.data_base_url, pub_var.Db_username, pub_var.Db_password, prompt_password, pub_var.DRIVER, pub_var.p));
            pub_var.database_data.setAutoCommit(true);

        } catch (Exception ex) {
            // pub_var.close_all() is called first, then System.exit(0) ends the process, so the
            // caller never regains control after a failed reconnect.
            JOptionPane.showMessageDialog(null, " عدم امکان ارتباط با Data Base Server  لطفا با بخش پشتیبانی تماس بگیرید ");
            pub_var.close_all();
            System.exit(0);
        }
    }

    /**
     * Sorts the dataset ascending on a single column (the descending flag is false). Callers rely
     * on this so that last() lands on the largest value.
     */
    void sort_table(String field, QueryDataSet qds) {
        qds.setSort(new SortDescriptor("", new String[]{field}, new boolean[]{false}, null, 0));

    }

    /**
     * Creates a moj_bon row with tedad 0 for a code and bon pair. Each caller then adds or
     * subtracts the document quantity with an UPDATE. The prepared statement is closed in finally
     * even when the insert fails, and the SQLException still reaches the caller.
     */
    private void insert_moj_bon(String kala_hes, String kala_name, int bon_code, String bon_name) throws SQLException {
        PreparedStatement ps = pub_var.conn_data.prepareStatement("insert into  moj_bon(kala_hes ,kala_name ,bon_code ,bon_name ,tedad ) values( ?, ?, ?, ?, 0)");
        try {
            ps.setString(1, kala_hes);
            ps.setString(2, kala_name);
            ps.setInt(3, bon_code);
            ps.setString(4, bon_name);
            ps.execute();
        } finally {
            ps.close();
        }
    }

    /**
     * Recomputes stock from scratch: it zeroes every quantity, then replays each document type in
     * a fixed order with its own sign. Purchases add, purchase returns subtract, transfers
     * subtract from the source and add to the destination, sales subtract, and sales returns or
     * production add. Last, it can reprice stock items.
     */
    private void balance_all_mojidi_and_fi_forosh() {

        // edame is the stop flag. Once false it is never set back to true, and most sections
        // return right after processing the row that is current when they check it.
        boolean edame = true;
        QueryDataSet qds2 = new QueryDataSet();
        String score = "";

        int last_khareji = 0;
        int last_kharid = 0;
        int last_forosh = 0;
        int last_bkharid = 0;
        int last_bforosh = 0;
        int last_enteghal = 0;
        int last_tolid = 0;

        please.update(please.getGraphics());

        try {
            // Every hesab.mojodi and moj_bon.tedad is reset to 0 before the replay, so running the
            // method twice gives the same totals instead of doubling them. moj_bon rows with a
            // blank code are deleted first.
            pub_var.stmt_data.execute("update  hesab   set mojodi=0  where mojodi<>0 ");
            pub_var.stmt_data.execute("delete from moj_bon where length(trim(kala_hes))=0");

            pub_var.stmt_data.execute("update  moj_bon set tedad=0   where tedad<>0  ");

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا ار برنامه خارج شده و مجددا سازماندهی فایلها را انتخاب نمائید");
            edame = false;
        }

        // If the reset failed, the method stops here. This avoids adding document quantities on
        // top of old totals.
        if (!edame) {
            return;
        }

        // The upper bound for each document type is read once from the counters that the
        // Write_last_* methods have just written. A document numbered above its counter is never
        // replayed.
        pub_var.query(qds2, "select * from shomareh");
        qds2.open();
        qds2.setRowId(qds2.getColumn(0).getColumnName(), true);
        qds2.first();

        last_khareji = qds2.getInt("kharid_kha");
        last_kharid = qds2.getInt("kharid");
        last_bkharid = qds2.getInt("bkharid");
        last_forosh = qds2.getInt("forosh");
        last_bforosh = qds2.getInt("bforosh");
        last_enteghal = qds2.getInt("enteghal");
        last_tolid = qds2.getInt("tolid");

        qds2.close();

        int k = 0;
        int m = 0;
        int t = 0;
        String kala_cod = "";
        String tmoj = "";
        // queryDataSet1 is used only by the production section. qds_tolid holds the component rows
        // for each produced item.
        QueryDataSet queryDataSet1 = new QueryDataSet();

        QueryDataSet qds_tolid = new QueryDataSet();

        // ------ Kharid khareji------------------
        for (int i = 1; i <= last_khareji; i++) {
            // Foreign purchases: each row adds its quantity. Rows with a blank kala_hes are
            // skipped. Here a failure only sets edame and the loop carries on, and the flag is
            // acted on by the first check in a later section.
            please.setTitle(i + " = خرید خارجی");
            please.update(please.getGraphics());

            // Each document number gets its own query. A number with no rows gives an empty set,
            // so the inBounds loop does not run.
            pub_var.query(qds2, "select * from kharid_kha  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            while (qds2.inBounds()) {

                kala_cod = qds2.getString("kala_hes");

                // Blank item codes are skipped before parsing, because Integer.valueOf on an empty
                // slice would throw outside the try block and end the whole method.
                if (qds2.getString("kala_hes").trim().length() == 0) {
                    qds2.next();
                    continue;
                }

                // The three slices of the item code become the kol, moin and taf keys of hesab.
                // For example, "12", "3" and "5" give k=12, m=3, t=5. A non-numeric slice throws
                // outside the try.
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());

                try {
                    // When t is 0, only the kol/moin row with taf=0 is changed. Otherwise both the
                    // detail row and its taf=0 parent are changed, so the parent carries the sum.
                    // For example, tedad 3 on 12-3-5 adds 3 to (12,3,5) and 3 to (12,3,0).
                    if (t == 0) {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }

                    // With pub_var.multy_anbar set, quantities are also kept per bon_code in
                    // moj_bon. A missing code and bon row is created with tedad 0 first so that
                    // the UPDATE has a row to change.
                    if (pub_var.multy_anbar) {
                        // The lookup result is read and closed before stmt_data runs its next
                        // statement. The insert goes through a separate prepared statement, so the
                        // open result set is not disturbed.
                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                        if (!res.next()) {
                            insert_moj_bon(kala_cod, qds2.getString("kala_nam"), qds2.getInt("bon_code"), qds2.getString("bon_name"));
                        }
                        res.close();
                        pub_var.stmt_data.execute("update  moj_bon  set " + " tedad=tedad+"
                                + pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim()) + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                    }

                } catch (Exception e) {

                    // The message includes the exception text in this section only. Because there
                    // is no return here, the remaining rows and documents are still processed.
                    JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا ار برنامه خارج شده و مجددا سازماندهی فایلها را انتخاب نمائید" + e.getMessage());
                    edame = false;

                }

                qds2.next();
            }
            qds2.close();
        }

        // Closing here again keeps qds2 closed before the next section calls pub_var.query on it.
        // This holds even when last_khareji is 0 and the loop never ran.
        qds2.close();

        // --------kharid داخلی---------------------------
        for (int i = 1; i <= last_kharid; i++) {
            // Domestic purchases also add their quantities. The loop condition comes from rowCount
            // and next() instead of inBounds, and blank codes are not skipped here.
            please.setTitle(i + " = خرید داخای");
            please.update(please.getGraphics());

            pub_var.query(qds2, "select * from kharid  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            // eof starts as false when the invoice number has no rows. This keeps the loop from
            // reading fields of an empty set.
            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }

            while (eof) {
                kala_cod = qds2.getString("kala_hes");

                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());

                try {
                    if (t == 0) {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }

                    if (pub_var.multy_anbar) {
                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                        if (!res.next()) {
                            // A moj_bon row created during the purchase pass also stores the row's
                            // fi, so a new code and bon pair starts with the purchase price.
                            PreparedStatement ps = pub_var.conn_data.prepareStatement("insert into  moj_bon(kala_hes ,kala_name ,bon_code ,bon_name ,tedad ,fi) values( ?, ?, ?, ?, 0, ?)");
                            try {
                                ps.setString(1, kala_cod);
                                ps.setString(2, qds2.getString("kala_nam"));
                                ps.setInt(3, qds2.getInt("bon_code"));
                                ps.setString(4, qds2.getString("bon_name"));
                                // intValue drops any fraction of fi. For example, 1250.75 is
                                // stored as 1250.
                                ps.setInt(5, qds2.getBigDecimal("fi").intValue());
                                ps.execute();
                            } finally {
                                ps.close();
                            }
                        }
                        res.close();
                        pub_var.stmt_data.execute("update  moj_bon  set " + " tedad=tedad+"
                                + pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim()) + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                    }

                } catch (Exception e) {

                    JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا ار برنامه خارج شده و مجددا سازماندهی فایلها را انتخاب نمائید");
                    edame = false;

                }

                // next() returns false after the last row, which ends the loop. The edame check
                // comes after it, so a failed row is still followed by the move to the next row
                // before the method returns.
                eof = qds2.next();

                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }

        qds2.close();

        // ----- bkharid
        for (int i = 1; i <= last_bkharid; i++) {
            // Purchase returns subtract their quantities from hesab and moj_bon, using the same
            // kol, moin and taf rules as the purchase passes.
            please.setTitle(i + " =  برگشت از خرید  ");
            please.update(please.getGraphics());

            pub_var.query(qds2, "select * from bkharid  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }

            while (eof) {
                kala_cod = qds2.getString("kala_hes");
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());

                try {
                    if (t == 0) {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }

                    if (pub_var.multy_anbar) {
                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                        if (!res.next()) {
                            insert_moj_bon(kala_cod, qds2.getString("kala_nam"), qds2.getInt("bon_code"), qds2.getString("bon_name"));
                        }
                        res.close();
                        pub_var.stmt_data.execute("update  moj_bon  set " + " tedad=tedad-"
                                + pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim()) + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));
                    }

                } catch (Exception e) {

                    JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا ار برنامه خارج شده و مجددا سازماندهی فایلها را انتخاب نمائید");
                    edame = false;

                }

                eof = qds2.next();

                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }

        // انتقال
        score = "";
        // First transfer pass: each row's quantity is taken away from the source item az_hes and
        // from the source bon az_bon_code.
        for (int i = 1; i <= last_enteghal; i++) {
            please.setTitle(i + " =  انتقال ");
            please.update(please.getGraphics());

            pub_var.query(qds2, "select * from enteghal  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }

            while (eof) {
                // The source code and quantity come from the transfer row. The destination fields
                // are handled by the second pass below.
                kala_cod = qds2.getString("az_hes");
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());

                try {
                    if (t == 0) {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }

                    if (pub_var.multy_anbar) {

                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where "
                                + " kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("az_bon_code"));

                        // If a source row is missing, it is created with the transfer's source
                        // names and tedad 0. The UPDATE that follows then takes its total below
                        // zero.
                        if (!res.next()) {
                            insert_moj_bon(kala_cod, qds2.getString("az_nam"), qds2.getInt("az_bon_code"), qds2.getString("az_bon_name"));
                            res.close();
                        }
                        pub_var.stmt_data.execute("update  moj_bon  set " + " tedad=tedad-"
                                + pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim()) + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("az_bon_code"));
                    }

                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                    edame = false;

                }

                eof = qds2.next();

                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }
        qds2.close();

        // Second transfer pass over the same documents: it adds the quantity to the destination
        // be_hes and be_bon_code. As a result, a transfer moves stock without changing the overall
        // total.
        for (int i = 1; i <= last_enteghal; i++) {
            please.setTitle(i + " =  انتقال ");
            please.update(please.getGraphics());

            pub_var.query(qds2, "select * from enteghal  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }
            while (eof) {

                // The destination code replaces kala_cod. For the same row, the first pass
                // subtracted from az_hes and this pass adds to be_hes.
                kala_cod = qds2.getString("be_hes");
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());
                try {
                    if (t == 0) {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update  hesab  set mojodi=mojodi+" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }

                    if (pub_var.multy_anbar) {

                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where "
                                + "kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("be_bon_code"));

                        if (!res.next()) {
                            insert_moj_bon(kala_cod, qds2.getString("be_nam"), qds2.getInt("be_bon_code"), qds2.getString("be_bon_name"));
                            res.close();
                        }
                        pub_var.stmt_data.execute("update  moj_bon  set " + " tedad=tedad+"
                                + pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim()) + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("be_bon_code"));
                    }

                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage());
                    edame = false;
                }

                eof = qds2.next();

                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }

        qds2.close();

        qds2.close();
        //فروش********************************
        for (int i = 1; i <= last_forosh; i++) {
            // Sales subtract their quantities. A failed hesab update only shows a message and does
            // not stop the method.
            please.setTitle(i + " =  فروش ");
            please.update(please.getGraphics());

            pub_var.query(qds2, "select * from forosh  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }

            while (eof) {
                kala_cod = qds2.getString("kala_hes");
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());

                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());

                try {
                    if (t == 0) {
                        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    } else {
                        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where"
                                + " kol=" + k + " AND moin=" + m + " AND taf=0");
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

                // Only a failed lookup or insert of the moj_bon row sets edame. A failed UPDATE of
                // the quantity shows a message and lets the loop go on.
                if (pub_var.multy_anbar) {
                    try {
                        ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where "
                                + "kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));

                        if (!res.next()) {

                            insert_moj_bon(kala_cod, qds2.getString("kala_nam"), qds2.getInt("bon_code"), qds2.getString("bon_name"));
                            res.close();
                        }
                    } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        edame = false;
                    }

                    // tmoj already holds the cleaned quantity text, so it is spliced in directly
                    // here rather than being recomputed from tedad.
                    try {
                        pub_var.stmt_data.execute("update moj_bon set"
                                + " tedad=tedad-" + tmoj
                                + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                    }

                }

                eof = qds2.next();
                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }

        qds2.close();

        // بازگشت از فروش
        for (int i = 1; i <= last_bforosh; i++) {
            // Sales returns add their quantities back. A failed hesab update only shows a message
            // and does not stop the method.
            please.setTitle(i + " =  برگشت از فروش ");
            please.update(please.getGraphics());
            pub_var.query(qds2, "select * from bforosh  where factno=" + i);
            qds2.open();
            qds2.setRowId("factno", true);
            qds2.first();

            boolean eof = true;
            if (qds2.rowCount() == 0) {
                eof = false;
            }
            while (eof) {
                kala_cod = qds2.getString("kala_hes");
                tmoj = pub_var.remove_kama(qds2.getBigDecimal("tedad").toString().trim());
                // When pub_var.tolid_sanaty is set, the rows of each return are walked but change
                // nothing: no hesab or moj_bon update runs for them.
                if (!pub_var.tolid_sanaty) {
                    k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                    m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                    t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());
                    try {
                        if (t == 0) {
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=0");
                        } else {
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=0");
                        }

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                    }
                    if (pub_var.multy_anbar) {

                        try {
                            ResultSet res = pub_var.stmt_data.executeQuery("select * from  moj_bon  where "
                                    + "kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));

                            if (!res.next()) {
                                insert_moj_bon(kala_cod, qds2.getString("kala_nam"), qds2.getInt("bon_code"), qds2.getString("bon_name"));
                                res.close();

                            }

                        } catch (SQLException ex) {
                            JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                            edame = false;
                        }

                    }

                    // This quantity update is outside the multy_anbar check, so it runs in either
                    // mode. It changes rows only where a matching code and bon pair exists.
                    try {
                        pub_var.stmt_data.execute("update moj_bon set"
                                + " tedad=tedad+" + tmoj
                                + " where kala_hes='" + kala_cod + "' AND bon_code=" + qds2.getInt("bon_code"));

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                    }

                }

                eof = qds2.next();
                if (!edame) {
                    return;
                }

            }

            qds2.close();
        }

        qds2.close();

        // Production is replayed only in tolid_sanaty mode. Each produced item adds its own
        // quantity, and its components are subtracted according to the ajza rows for that item.
        if (pub_var.tolid_sanaty) {

            for (int i = 1; i <= last_tolid; i++) {
                please.setTitle(i + " =  تولید ");
                please.update(please.getGraphics());

                pub_var.query(queryDataSet1, "select * from tolid  where factno=" + i);
                queryDataSet1.open();
                queryDataSet1.setRowId("factno", true);
                queryDataSet1.first();

                String moj = "";
                int tbon_cod = 0;
                // Errors in this section only show messages. edame is never checked, so every
                // production document and component row is processed.
                while (queryDataSet1.inBounds()) {
                    kala_cod = queryDataSet1.getString("kala_hes");
                    tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());

                    k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                    m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                    t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());

                    try {
                        if (t == 0) {
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=0");
                        } else {
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                            pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where"
                                    + " kol=" + k + " AND moin=" + m + " AND taf=0");
                        }

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                    }

                    // ajza lists the components of a produced item: az_hes is the component and
                    // tedad is its quantity per unit produced. An item with no ajza rows leaves
                    // the inner loop empty.
                    pub_var.query(qds_tolid, "select * from ajza where kala_hes='" + kala_cod + "'");
                    qds_tolid.open();

                    qds_tolid.setRowId(qds_tolid.getColumn(0).getColumnName(), true);
                    qds_tolid.first();

                    while (qds_tolid.inBounds()) {
                        kala_cod = qds_tolid.getString("az_hes");
                        moj = qds_tolid.getBigDecimal("tedad").toString().trim();

                        k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim());
                        m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim());
                        t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim());

                        try {
                            if (t == 0) {
                                // The amount removed is the produced quantity times the per-unit
                                // quantity, using BigDecimal. For example, producing 10 with a
                                // component tedad of 2.5 subtracts 25.0 from that component's
                                // hesab rows.
                                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + queryDataSet1.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim() + " where"
                                        + " kol=" + k + " AND moin=" + m + " AND taf=0");
                            } else {
                                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + queryDataSet1.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim() + " where"
                                        + " kol=" + k + " AND moin=" + m + " AND taf=" + t);
                                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + queryDataSet1.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim() + " where"
                                        + " kol=" + k + " AND moin=" + m + " AND taf=0");
                            }

                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(null, "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        }

                        qds_tolid.next();
                    }

                    // cancel() drops any pending edit before the component set is closed and
                    // queried again for the next produced row.
                    qds_tolid.cancel();
                    qds_tolid.close();

                    queryDataSet1.next();
                }
                queryDataSet1.close();
            }
            queryDataSet1.close();
        }

        // Repricing is offered only when pub_var.dar_sod is non-blank and parses to a non-zero
        // integer. A value such as "12.5" throws here, and the exception goes back to the
        // constructor's catch.
        if (pub_var.dar_sod.trim().length() != 0) {
            if (Integer.valueOf(pub_var.dar_sod.trim()).intValue() != 0) {

                String mes = "ایا فی فروش بر اساس درصد سود تعیین شده در پارامترها تغییر کند ؟";

                // Nothing is repriced unless the dialog leaves pub_var.answer true.
                JDialog Conf_dlg = new if_chap(null, "Question", mes, true, (pub_var.Scr_Size.width - 400) / 2, 170);
                Conf_dlg.setVisible(true);
                if (pub_var.answer) {

                    try {
                        if (pub_var.dar_sod.trim().length() != 0) {

                            float tmp = Float.valueOf(pub_var.dar_sod.trim()).floatValue();
                            // Only items with non-zero stock get the new price. For example,
                            // kharid 2000 with dar_sod 15 gives 2000 + (2000*15.0)/100 = 2300.
                            pub_var.stmt_data.execute("update  hesab  set " + "forosh = kharid + (kharid*" + tmp + ")/100  where mojodi<>0");
                            int presision = 0;
                            // format_forosh chooses the rounding position: 0 keeps two decimals, 2
                            // rounds to whole units, and 3 to 6 round to tens, hundreds, thousands
                            // and ten-thousands. Any other value keeps the initial 0.
                            switch (pub_var.format_forosh) {
                                case 0:
                                    presision = 2;
                                    break;
                                case 1:
                                    presision = 1;
                                    break;
                                case 2:
                                    presision = 0;
                                    break;
                                case 3:
                                    presision = -1;
                                    break;
                                case 4:
                                    presision = -2;
                                    break;
                                case 5:
                                    presision = -3;
                                    break;
                                case 6:
                                    presision = -4;
                                    break;
                                default:
                                    break;
                            }
                            // The JDBC escape {FN ROUND(x,n)} lets the driver apply its own ROUND.
                            // A negative n rounds left of the point, so with -2 a price of 2345
                            // becomes 2300. It applies to every non-zero forosh, not only the rows
                            // repriced above.
                            pub_var.stmt_data.execute("update  hesab  set forosh={FN ROUND(forosh," + presision + ")} where forosh<>0");

                        }

                    } catch (Exception ex1) {
                        // Only the exception text is shown. If the first UPDATE succeeded before
                        // the failure, it stays applied, since autocommit is on.
                        JOptionPane.showMessageDialog(null, ex1.getMessage());
                    }

                }
            }
        }

    }

    /**
     * Normalises stored codes table by table: forosh, bforosh, moj_bon, kharid, bkharid, then
     * daryaft. The first exception jumps to the catch and skips every later table.
     */
    public void sazman_code() {

        please.update(please.getGraphics());
        QueryDataSet queryDataSeta = new QueryDataSet();
        QueryDataSet queryDataSet1 = new QueryDataSet();
        QueryDataSet queryDataSet2 = new QueryDataSet();

        try {

            code_pars cp = new code_pars();

            // All sales rows are loaded at once, so the loop below walks the whole table.
            pub_var.query(queryDataSeta, "select *  from forosh ");
            queryDataSeta.open();
            queryDataSeta.setRowId("factno", true);

            String s = "";
            int k = 0;
            int m = 0;
            int t = 0;
            int g = 0;

            while (queryDataSeta.inBounds()) {
                please.setTitle("  Standard Forosh =   " + queryDataSeta.getInt("factno"));
                please.update(please.getGraphics());

                // Each code is first parsed into three integers and rejoined, which removes
                // padding and leading zeros before standard() is applied. For example, slices
                // "0012", "03" and "0" become "12-3-0". A blank code throws NumberFormatException.
                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("kala_hes", s);

                // The counterparty code saheb_hes is treated the same way as kala_hes in the same
                // row.
                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("saheb_hes", s);
                queryDataSeta.next();

            }
            // For these tables the edits are written in one saveChanges after the loop. An
            // exception in mid-table reaches the catch before this call is made for that table.
            queryDataSeta.saveChanges();
            queryDataSeta.close();

            pub_var.query(queryDataSeta, "select *  from bforosh ");
            queryDataSeta.open();
            queryDataSeta.setRowId("factno", true);

            s = "";
            k = 0;
            m = 0;
            t = 0;
            while (queryDataSeta.inBounds()) {
                please.setTitle("  Standard B-Forosh =   " + queryDataSeta.getInt("factno"));
                please.update(please.getGraphics());
                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("kala_hes", s);

                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("saheb_hes", s);
                queryDataSeta.next();

            }
            queryDataSeta.saveChanges();
            queryDataSeta.close();

            // moj_bon codes go to standard() as they are stored, without the integer parsing used
            // for the document tables.
            pub_var.query(queryDataSeta, "select *  from moj_bon ");
            queryDataSeta.open();
            queryDataSeta.setRowId("bon_code", true);

            s = "";
            k = 0;
            m = 0;
            t = 0;
            while (queryDataSeta.inBounds()) {
                please.setTitle("  Standard moj_bon =   " + queryDataSeta.getString("kala_hes"));
                please.update(please.getGraphics());
                s = queryDataSeta.getString("kala_hes");
                s = cp.standard(s);
                queryDataSeta.setString("kala_hes", s);
                queryDataSeta.next();

            }
            queryDataSeta.saveChanges();
            queryDataSeta.close();

            // Purchases and purchase returns are normalised the same way as sales, but their row
            // identifier is sanadno rather than factno.
            pub_var.query(queryDataSeta, "select *  from kharid ");
            queryDataSeta.open();
            queryDataSeta.setRowId("sanadno", true);
            s = "";
            k = 0;
            m = 0;
            t = 0;
            while (queryDataSeta.inBounds()) {
                please.setTitle(" Standard Kharid =   " + queryDataSeta.getInt("factno"));
                please.update(please.getGraphics());
                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("kala_hes", s);

                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("saheb_hes", s);
                queryDataSeta.next();

            }
            queryDataSeta.saveChanges();
            queryDataSeta.close();

            pub_var.query(queryDataSeta, "select *  from bkharid ");
            queryDataSeta.open();
            queryDataSeta.setRowId("sanadno", true);

            s = "";
            k = 0;
            m = 0;
            t = 0;
            while (queryDataSeta.inBounds()) {
                please.setTitle(" Standard B-Kharid =   " + queryDataSeta.getInt("factno"));
                please.update(please.getGraphics());

                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("kala_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("kala_hes", s);

                k = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 1, 4).trim());
                m = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 6, 4).trim());
                t = Integer.valueOf(pub_var.substr(queryDataSeta.getString("saheb_hes"), 11, 4).trim());
                s = k + "-" + m + "-" + t;
                s = cp.standard(s);
                queryDataSeta.setString("saheb_hes", s);

                queryDataSeta.next();

            }
            queryDataSeta.saveChanges();
            queryDataSeta.close();

            // Only the identifier and the six code columns of daryaft are selected. row_id is the
            // identifier used when writing back.
            pub_var.query(queryDataSeta, "select row_id, radif, sader_code ,daryaft_code ,kharj_code, nazd_code, barg_code, bank_code  from daryaft ");
            queryDataSeta.open();
            queryDataSeta.setRowId("row_id", true);

            s = "";

            while (queryDataSeta.inBounds()) {
                please.setTitle("  ردیف =  " + queryDataSeta.getInt("radif"));
                please.update(please.getGraphics());

                s = queryDataSeta.getString("sader_code");
                // Blank code columns are left unchanged, since not every receipt fills every code.
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("sader_code", s);
                }
                s = queryDataSeta.getString("daryaft_code");
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("daryaft_code", s);
                }
                s = queryDataSeta.getString("kharj_code");
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("kharj_code", s);
                }
                s = queryDataSeta.getString("nazd_code");
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("nazd_code", s);
                }
                s = queryDataSeta.getString("barg_code");
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("barg_code", s);
                }
                s = queryDataSeta.getString("bank_code");
                if (s.trim().length() != 0) {
                    s = cp.standard(s);
                    queryDataSeta.setString("bank_code", s);
                }
                // Unlike the document tables, daryaft saves after every row, so rows before a
                // failure are already written.
                queryDataSeta.saveChanges();

                queryDataSeta.next();

            }
            queryDataSeta.close();

        } catch (Exception e) {

            // All three datasets are closed without a further saveChanges, and then the exception
            // text is shown. Tables finished earlier keep their saved changes.
            queryDataSeta.close();
            queryDataSet1.close();
            queryDataSet2.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }

    }

}
