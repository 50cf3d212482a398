/*
 * Copies received-cheque rows from another account's database into daryaft, taking only rows with
 * a status code the user enters and a due year of 1402 or later. The constructor first calls
 * other_connect, which asks for an account code and reconnects pub_var.conn_rot and stmt_rot to
 * that database. It then asks for the status code, maps it to a label, reads the source rows
 * through stmt_rot and inserts copies through a dataset opened by pub_var.query. Non-zero
 * document-number fields become 999999. Afterwards Write_last_daryafti deletes rows whose radif is
 * 0 or null and stores the highest remaining radif in shomareh. Any error along the way is shown
 * in a message box.
 */
package first;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.get_string;
import date_tools.please_wait;

import java.awt.Toolkit;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * <p>
 * انتقال چک های دریافتی از پرونده دیگر
 * </p>
 */
public class read_other_chk {

    Database other_db = new Database();
    QueryDataSet other_qds = new QueryDataSet();
    int az = 0;
    int ta = 0;
    int sn = 457;
    /**
     * Forward-only result of source rows, read once in the constructor and closed after the copy.
     */
    ResultSet rs;

    public read_other_chk() {

        try {

            QueryDataSet inja = new QueryDataSet();
            int snno = 0;
            int new_radif = 0;
            String qs = "";

            String new_sader_cod = "";
            String new_sader_nam = "";
            String asnad_dar_nam = "";

            if (other_connect()) {

                // Cancelling the prompt gives null and non-numeric text fails to parse; both
                // exceptions reach the outer catch, which shows the message and copies nothing.
                pub_var.vaziat = Integer.valueOf(
                        JOptionPane.showInputDialog("کد وضعیت").trim()).intValue();

                switch (pub_var.vaziat) {
                    case 1:
                        pub_var.temp_str = "ثبت/سندنخورده";
                        break;
                    case 2:
                        pub_var.temp_str = "در صندوق";
                        break;
                    case 3:
                        pub_var.temp_str = "نزد بانک";
                        break;
                    case 4:
                        pub_var.temp_str = "وصول شد";
                        break;
                    case 5:
                        pub_var.temp_str = "برگشتی";
                        break;
                    case 6:
                        pub_var.temp_str = "مرجوع چک";
                        break;
                    case 7:
                        pub_var.temp_str = "خرج شده";
                        break;
                    case 8:
                        pub_var.temp_str = "منتقل شد ";
                        break;
                    // For codes outside 1–8, temp_str is cleared, and that empty text is
                    // written into vaziat.
                    default:
                        pub_var.temp_str = "";
                }

                if (pub_var.vaziat != 0) {
                    // sarresid's first four characters are compared as text with '1402':
                    // "1402/05/01" passes and "1401/12/29" does not. This works only because years
                    // are four digits.
                    qs = "select * from daryaft where  vaziat_cod="
                            + pub_var.vaziat
                            + "  AND  substring( sarresid  from 1 for 4)>='1402' "
                            + " order by radif ";
                }

                // stmt_rot was created on the connection other_connect just opened, so these rows
                // come from the other account's database.
                rs = pub_var.stmt_rot.executeQuery(qs);

                // radif -1 matches no row, which gives an empty dataset with daryaft's columns to
                // insert into.
                pub_var.query(inja, "select * from daryaft where radif=-1");

                inja.open();
                inja.setRowId("radif", true);

                while (rs.next()) {
                    inja.insertRow(false);

                    // The source radif is copied unchanged, and Write_last_daryafti later relies
                    // on these radif values.
                    inja.setInt("radif", rs.getInt("radif"));

                    // Document numbers are not copied: any non-zero value becomes 999999 (1234
                    // becomes 999999), while 0 stays 0. The same rule applies to the five fields
                    // below.
                    inja.setInt("sanad_san",
                            rs.getInt("sanad_san") != 0 ? 999999 : 0);
                    inja.setInt("sanad_nazd",
                            rs.getInt("sanad_nazd") != 0 ? 999999 : 0);
                    inja.setInt("sanad_bank",
                            rs.getInt("sanad_bank") != 0 ? 999999 : 0);
                    inja.setInt("sanad_bar",
                            rs.getInt("sanad_bar") != 0 ? 999999 : 0);
                    inja.setInt("sanad_mar",
                            rs.getInt("sanad_mar") != 0 ? 999999 : 0);

                    inja.setInt("sanad_kha",
                            rs.getInt("sanad_kha") != 0 ? 999999 : 0);

                    // Every copied row gets the entered code and its label; the WHERE clause
                    // already limits rows to that code.
                    inja.setInt("vaziat_cod", pub_var.vaziat);
                    inja.setString("vaziat", pub_var.temp_str);
                    inja.setInt("factno", rs.getInt("factno"));
                    inja.setString("factdate", rs.getString("factdate"));
                    inja.setString("sodor", rs.getString("sodor"));
                    inja.setString("sarresid", rs.getString("sarresid"));
                    inja.setString("name_bank", rs.getString("name_bank"));
                    inja.setBigDecimal("sh_check",
                            rs.getBigDecimal("sh_check"));
                    inja.setString("hesab_no", rs.getString("hesab_no"));
                    inja.setString("shahrestan", rs.getString("shahrestan"));
                    inja.setString("ostan", rs.getString("ostan"));
                    inja.setString("sharh", rs.getString("sharh"));
                    inja.setBigDecimal("mablagh", rs.getBigDecimal("mablagh"));
                    inja.setString("daryaft_code", rs.getString("daryaft_code"));
                    inja.setString("daryaft_name", rs.getString("daryaft_name"));
                    inja.setString("sader_code", rs.getString("sader_code"));
                    inja.setString("sader_name", rs.getString("sader_name"));
                    inja.setString("sandogh_code",
                            rs.getString("sandogh_code"));
                    inja.setString("sandogh_name",
                            rs.getString("sandogh_name"));
                    inja.setString("kharj_code", rs.getString("kharj_code"));
                    inja.setString("kharj_name", rs.getString("kharj_name"));
                    inja.setString("nazd_code", rs.getString("nazd_code"));
                    inja.setString("nazd_name", rs.getString("nazd_name"));
                    inja.setString("barg_code", rs.getString("barg_code"));
                    inja.setString("barg_name", rs.getString("barg_name"));
                    inja.setString("bank_code", rs.getString("bank_code"));
                    inja.setString("bank_name", rs.getString("bank_name"));

                }

                // All inserted rows are written in one save after the loop, so an exception inside
                // the loop jumps to the catch before anything is saved.
                inja.saveChanges();
                inja.close();
                rs.close();

                // This is inside the if, so the counter is rewritten only when other_connect
                // returned true.
                Write_last_daryafti();
                JOptionPane.showMessageDialog(null, "عمل انتقال انجام شد");

            }

        } catch (Exception exp) {
            JOptionPane.showMessageDialog(null, exp.getMessage());
        }
    }

    /////////////////////////////////////////////////////
    public boolean other_connect() {
        // Returns false, after showing the message, when the driver or the connection fails; the
        // wait dialog is disposed in both cases.
        boolean javab = true;

        // Centres the 300×100 prompt: on a 1920×1080 screen it is placed at 810, 490.
        int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
        int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;

        // Cleared so that stale text is not read as the account code if the prompt leaves it
        // unset; the code is read from temp_str after the modal prompt closes.
        pub_var.temp_str = "";

        JDialog jd = new get_string(null, "کد پرونده ", true);
        jd.setSize(300, 100);
        jd.setLocation(x, y);
        jd.setVisible(true);

        String from_acc = pub_var.temp_str.trim();

        JDialog pw = null;

        pw = new please_wait(null, "اتصال با پرونده  Star  ", false);
        pw.setVisible(true);
        // Paints the wait dialog at once, because the blocking connect runs on this same thread
        // before Swing could repaint it.
        pw.update(pw.getGraphics());

        try {
            // The old connection is closed before the new one is tried, so if the connect fails
            // conn_rot is left holding the closed connection.
            if (pub_var.conn_rot != null) {
                pub_var.conn_rot.close();
            }
            Class.forName("com.mysql.jdbc.Driver");
            // The database name is Db_path followed by the entered code: code 12 gives acount12.
            pub_var.conn_rot = DriverManager.getConnection("jdbc:mysql://"
                    + pub_var.Db_Server_name
                    + ":"
                    + pub_var.Db_port_no
                    + "/" + pub_var.Db_path
                    + from_acc, pub_var.Db_username, pub_var.Db_password);

            // A forward-only statement on the new connection, used once by the constructor to read
            // the source rows.
            pub_var.stmt_rot = pub_var.conn_rot.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);

            pub_var.conn_rot.setAutoCommit(true);

        } catch (Exception ex) {
            javab = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());

        }
        pw.dispose();
        return javab;
    }

    ///////////////////////////////////////////////////////////////////////////////    
    /**
     * نوشتن آخرین ردیف دریافت ها در جدول شماره
     */
    void Write_last_daryafti() {

        // Reads every radif to find the highest one, then writes it into the daryafti column of
        // the first shomareh row.
        QueryDataSet qds_radif = new QueryDataSet();
        QueryDataSet qds_shomareh = new QueryDataSet();
        int trad;

        try {
            // Rows with radif 0 or null are removed first, so they can never be taken as the
            // highest value.
            pub_var.stmt_data.execute("delete from daryaft where radif=0 OR radif is null");

            pub_var.query(qds_radif, "select radif from daryaft");
            qds_radif.open();
            qds_radif.setRowId("radif", true);

            // After an ascending sort the last row holds the maximum: for radif values 5, 12 and
            // 9, trad is 12.
            sort_table("radif", qds_radif);
            qds_radif.last();
            trad = qds_radif.getInt("radif");
            qds_radif.close();

            pub_var.query(qds_shomareh, "select daryafti from shomareh");
            qds_shomareh.open();
            qds_shomareh.setRowId(qds_shomareh.getColumn(0).getColumnName(), true);
            qds_shomareh.first();

            qds_shomareh.setInt("daryafti", trad);

            qds_shomareh.saveChanges();
            qds_shomareh.close();

        } catch (Exception e) {
            // On failure both datasets are closed, the message is shown and shomareh is left
            // unchanged.
            qds_radif.close();
            qds_shomareh.close();
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////    
    /**
     * مرتب کردن یک جدول
     */
    void sort_table(String field, QueryDataSet qds) {

        // Sorts on the single given column; false in the descending array means ascending, so
        // last() reaches the largest value.
        qds.setSort(new SortDescriptor("",
                new String[]{field}, new boolean[]{
                    false
                }, null,
                0));

    }
    ////////////////////////////////////////////////////////
}// end class
