/*
 * Copies every proform row with a given kol from another account's database into the current one
 * under a new kol, replacing what the destination kol held. The constructor does the whole
 * transfer. It records the source account number, opens a second connection through other_connect,
 * reads the source rows and deletes the destination rows. It then inserts one destination row per
 * source row with the listed columns copied, and saves. Progress is shown in please_wait dialogs,
 * and errors are reported in a message box rather than thrown to the caller.
 */
package first;

import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.please_wait;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_proform {
        /**
         * Second connection, to the source account's database; closed in the finally block.
         */
        Database other_db = new Database();
        QueryDataSet other_qds=new QueryDataSet();
        String qs="";
        String tar = "";
        int az = 0;
        int ta = 0;
        int tsn = 0;
        float ar = (float)1;
        /**
         * Must be set before other_connect runs, since the database URL and the wait message are
         * built from it.
         */
        int src_acount_no=0;
        QueryDataSet src = new QueryDataSet();
        QueryDataSet des = new QueryDataSet();
        /**
         * src_kol selects the source rows and src_acount_no picks the source database. des_kol
         * names both the rows to delete in the current database and the kol written on every
         * copied row. Constructing the object performs the transfer and shows a completion
         * message. The delete runs as its own statement before any row is copied.
         */
        public  read_proform(int src_kol,int src_acount_no,int des_kol){
            JDialog pw =null;
            try{
                this.src_acount_no=src_acount_no;
                pw = new please_wait(null , "انتقال تعاریف پروفرم از پرونده  "+src_acount_no , false);
                pw.setVisible(true);
                // update with the dialog's own Graphics paints it immediately, before the long
                // work below keeps the thread busy.
                pw.update(pw.getGraphics());
                // If connecting fails, other_connect has reported it and nothing is read or deleted.
                if (!other_connect()) return;
                qs = "select * from proform" +
                     "  where  kol = "+ src_kol;
                // Queried through other_db, so this reads the source account's database, not the
                // current one.
                src.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(other_db ,qs, true));
                src.open();
                // Marks row_id as the identifying column; row_id itself is not among the copied
                // columns.
                src.setRowId("row_id",true);
                // Runs on pub_var.stmt_data against the current database before the destination
                // dataset is opened. The dataset therefore starts with no rows for des_kol, and
                // every copied row is an insert.
                qs = "delete from proform" +
                     "  where  kol = "+ des_kol;
                try{
                   pub_var.stmt_data.execute(qs);
                }catch  (java.sql.SQLException sqlex){
                   throw sqlex;
                }
                qs = "select * from proform  where  kol = "+ des_kol;
                pub_var.query(des,qs);
                des.open();
                des.setRowId("row_id",true);
                // copy every source row into the destination file
                while (src.inBounds()){
                   pw.update(pw.getGraphics()); 
                    des.insertRow(false);
                    // kol comes from des_kol, not from the source, so the copies belong to the
                    // destination file; each other listed column is taken unchanged.
                    des.setInt("kol",des_kol);

                    des.setInt("factno",src.getInt("factno"));

                    des.setInt("vaz",src.getInt("vaz"));

                    des.setString("moin_name",src.getString("moin_name"));

                    des.setInt("form_kharid",src.getInt("form_kharid"));

                    des.setString("vahed",src.getString("vahed"));

                    des.setInt("gor_cod",src.getInt("gor_cod"));

                    des.setString("gor_nam",src.getString("gor_nam"));

                    des.setString("inv_no",src.getString("inv_no"));

                    des.setString("inv_date",src.getString("inv_date"));

                    des.setString("mabda",src.getString("mabda"));

                    des.setString("vaset",src.getString("vaset"));

                    des.setString("maghsad",src.getString("maghsad"));

                    des.setString("commer_id",src.getString("commer_id"));

                    des.setString("noe_pol",src.getString("noe_pol"));

                    des.setString("parvandeh_no",src.getString("parvandeh_no"));

                    des.setString("saheb_hes",src.getString("saheb_hes"));

                    des.setString("saheb_nam",src.getString("saheb_nam"));

                    des.setString("name",src.getString("name"));

                    des.setString("pattern",src.getString("pattern"));

                    des.setBigDecimal("vazn",src.getBigDecimal("vazn"));

                    des.setBigDecimal("tedad",src.getBigDecimal("tedad"));

                    des.setBigDecimal("fi",src.getBigDecimal("fi"));

                    des.setBigDecimal("mablagh",src.getBigDecimal("mablagh"));

                    des.setBigDecimal("tot_mab",src.getBigDecimal("tot_mab"));

                    des.setString("goroh_hes",src.getString("goroh_hes"));

                    des.setString("moavenat_hes",src.getString("moavenat_hes"));

                    des.setString("sahamdar_hes",src.getString("sahamdar_hes"));

                    des.setString("sabtsefaresh_seltetor_no",src.getString("sabtsefaresh_seltetor_no"));

                    des.setString("sabtsefaresh_bank_name",src.getString("sabtsefaresh_bank_name"));

                    des.setString("sabtsefaresh_shobe",src.getString("sabtsefaresh_shobe"));

                    des.setBigDecimal("sabtsefaresh_karmozd",src.getBigDecimal("sabtsefaresh_karmozd"));

                    des.setString("sabtsefaresh_karmozd_all",src.getString("sabtsefaresh_karmozd_all"));

                    des.setBigDecimal("sabtsefaresh_haz_dampez",src.getBigDecimal("sabtsefaresh_haz_dampez"));

                    des.setBigDecimal("sabtsefaresh_haz_haml",src.getBigDecimal("sabtsefaresh_haz_haml"));

                    des.setString("sabtsefaresh_eftet_date",src.getString("sabtsefaresh_eftet_date"));

                    des.setString("sabtsefaresh_enghez_date",src.getString("sabtsefaresh_enghez_date"));

                    des.setBigDecimal("namebank_mablagh",src.getBigDecimal("namebank_mablagh"));

                    des.setString("namebank_noe_pol",src.getString("namebank_noe_pol"));

                    des.setString("namebank_nameh_bank_date",src.getString("namebank_nameh_bank_date"));

                    des.setString("takhsisarz_date",src.getString("takhsisarz_date"));

                    des.setBigDecimal("takhsisarz_mablagh",src.getBigDecimal("takhsisarz_mablagh"));

                    des.setString("takhsisarz_noe_pol",src.getString("takhsisarz_noe_pol"));

                    des.setBigDecimal("takhsisarz_karmozd_mab",src.getBigDecimal("takhsisarz_karmozd_mab"));

                    des.setString("takhsisarz_karmozd_date",src.getString("takhsisarz_karmozd_date"));

                    des.setString("takhsisarz_engheza_date",src.getString("takhsisarz_engheza_date"));

                    src.next();
                }
                pw.dispose();
                // The inserted rows are written to the database by saveChanges, after the whole
                // loop has finished.
                des.saveChanges();
                des.close();
                src.close();
                JOptionPane.showMessageDialog(null,"عمل انتقال انجام شد");     

            } catch (Exception ex){
                JOptionPane.showMessageDialog(null , ex.getMessage());
            } finally {
                // Runs on every path, including the early return when connecting failed, and ends
                // the second connection with closeConnection.
                if (pw != null) pw.dispose();
                des.close();
                src.close();
                other_db.closeConnection();
            }
        }
        
     public boolean other_connect(){
         boolean javab = false;
         JDialog pw =null;
            pw = new please_wait(null , "اتصال به پرونده  "+src_acount_no , false);
            pw.setVisible(true);
            pw.update(pw.getGraphics());
         String db_url = "jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/"+pub_var.Db_path+src_acount_no;
            try{
                other_db.setConnection(new com.borland.dx.sql.dataset.ConnectionDescriptor(db_url , pub_var.Db_username , pub_var.Db_password , false , pub_var.DRIVER));
                // Each statement on this connection commits on its own.
                other_db.setAutoCommit(true);
                javab = true;
            }catch (Exception  ex) {
                JOptionPane.showMessageDialog(null , ex.getMessage());
            }
            pw.dispose();
            return javab;
    }
}
