/*
 * Creates, copies and deletes numbered store files named D<n>.jds under pub_var.Db_path. Both
 * new_jds and copy_jds call del_jds to remove any existing target before building a fresh store,
 * so the old target's contents are lost. copy_jds first closes the shared pub_var connections. It
 * then rebuilds only the root connection and statement, and ends the program if that fails. Errors
 * are shown in message dialogs and reflected in the boolean results.
 */
package date_tools;

import com.borland.datastore.DataStore;
import com.borland.datastore.DataStoreConnection;
import com.borland.datastore.TxManager;
import com.borland.dx.dataset.DataSetException;

import java.io.File;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import variables.pub_var;

public class new_copy_del_jds {
    
    public void new_copy_del_jds() {
    }
    
    /**
     * Returns true unless creating or closing the store throws. For example, selected_file 3
     * targets Db_path + "/D3.jds".
     */
    public boolean new_jds(int selected_file) {
        boolean sw = true;
        DataStore store = new DataStore();
        TxManager txMan = new TxManager();
        try {
            String new_jds=pub_var.Db_path+"/D"+selected_file+".jds";
            java.io.File Test_File = new java.io.File(new_jds);
            if (Test_File.exists())
                del_jds(selected_file);
            store.setFileName(new_jds);
            store.setUserName(pub_var.Db_username);
            store.setPassword(pub_var.Db_password);
            // The enabled transaction manager is attached before create(), so the store is created
            // with it in place.
            txMan.setEnabled(true);
            store.setTxManager(txMan);
            store.create();
            store.commit();
            store.close(true);
        }
        catch (Exception ee) {
            sw=false;
            JOptionPane.showMessageDialog(null,ee.getMessage());
        }
        finally{
            // A failure in this second close also turns the result false, even when creation
            // itself succeeded.
            try {
                store.close();
            }
            catch (DataSetException dse) {
                sw=false;
                JOptionPane.showMessageDialog(null,dse.getMessage());
            }
        }                        
       return sw;
    }
    
    /**
     * Equal numbers return false before any connection or file is touched. Otherwise the result is
     * false only when the store work below throws, not when the final closes do.
     */
    public boolean copy_jds(int sel_file,int new_file) {
        if (sel_file == new_file)
            return false;
        try{
            // All three closes share one try, so a failure skips the remaining closes and is
            // silently ignored.
            pub_var.database_data.closeConnection();
            pub_var.conn_data.close();
            pub_var.conn_root.close();
        }
        catch (SQLException ex) {
        }   
        boolean sw=true;
        String 
        sourceFile=pub_var.Db_path+"/D"+sel_file+".jds",
        destFile=pub_var.Db_path+"/D"+new_file+".jds";
        java.io.File Test_File = new java.io.File(destFile);
        // An existing destination store is removed before the copy; sel_file never equals new_file here.
        if (Test_File.exists())
            del_jds(new_file);           
        
        TxManager txMan = new TxManager();
        txMan.setEnabled(true);    
           
        // The source is only opened through a connection. The destination is a DataStore with the
        // transaction manager because it is created here.
        DataStoreConnection store1 = new DataStoreConnection();
        store1.setUserName(pub_var.Db_username);
        store1.setPassword(pub_var.Db_password);
        
        DataStore store2 = new DataStore();
        store2.setUserName(pub_var.Db_username);
        store2.setPassword(pub_var.Db_password);
        store2.setTxManager(txMan);
        try {         
            store2.setFileName(destFile);
            store2.create();
            store1.setFileName(sourceFile);
            store1.open();
            // This copies every stream matching "*" from the source into the new store and writes
            // progress to System.out. The option value 4 is passed through unchanged.
            store1.copyStreams("", "*", store2,"", 4,System.out);
            store2.commit();
            store1.commit();
            store2.close();
            store1.close();
        } catch (DataSetException dse) {
            sw=false;
            JOptionPane.showMessageDialog(null,dse.getMessage());
        }
        finally{
            // If store1.close throws, store2.close is skipped. Errors here are shown but leave sw
            // unchanged.
            try {
                 store1.close();
                 store2.close();
            }
            catch (DataSetException dse) {
                JOptionPane.showMessageDialog(null,dse.getMessage());
            }
        }
        // reconnect to the database server after the copy
        try{
            // Only conn_root and stmt_root are rebuilt here. conn_data and database_data stay
            // closed after this method.
            Class.forName(pub_var.DRIVER);
            pub_var.conn_root = DriverManager.getConnection(pub_var.parvande_url,pub_var.p);
            pub_var.stmt_root = pub_var.conn_root.createStatement(ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE);
            pub_var.conn_root.setAutoCommit(true); 
        }
        catch (Exception ex) {
            // On failure this shows an error dialog, closes all shared resources and exits the
            // JVM, so the caller never receives a result.
            JOptionPane.showMessageDialog(null," عدم امکان ارتباط با Data Base Server  لطفا با بخش پشتیبانی تماس بگیرید ");
            pub_var.close_all();
            System.exit(0); 
        }        
        
        return sw;
    }
    
    /**
     * Deletes the .jds file plus its anchor, log and status files for suffixes 0000000000 through
     * 0000000002. For example, sel_file 5 removes D5.jds, D5_LOGA_ANCHOR, D5_LOGA_0000000000 to
     * _0000000002 and D5_STATUS_0000000000 to _0000000002. Missing files are skipped, and delete
     * results are ignored.
     */
    public void del_jds(int sel_file) {
        String 
        jds1=pub_var.Db_path+"/D"+sel_file+".jds",
        jds2=pub_var.Db_path+"/D"+sel_file+"_LOGA_0000000000"  ,
        jds3=pub_var.Db_path+"/D"+sel_file+"_LOGA_ANCHOR",
        jds4=pub_var.Db_path+"/D"+sel_file+"_STATUS_0000000000" ;       
        File storeFile1 = new File(jds1);
        File storeFile2 = new File(jds2);
        File storeFile3 = new File(jds3);
        File storeFile4 = new File(jds4);
        if ( storeFile1.exists())
            storeFile1.delete();
        if ( storeFile2.exists())
            storeFile2.delete();
        if ( storeFile3.exists())
            storeFile3.delete();
        if ( storeFile4.exists())
            storeFile4.delete();
               
        // The .jds and anchor paths repeat in each pass. After the first pass their exists()
        // checks fail, so only the numbered files are new.
        jds1=pub_var.Db_path+"/D"+sel_file+".jds";
        jds2=pub_var.Db_path+"/D"+sel_file+"_LOGA_0000000001" ;
        jds3=pub_var.Db_path+"/D"+sel_file+"_LOGA_ANCHOR";
        jds4=pub_var.Db_path+"/D"+sel_file+"_STATUS_0000000001" ;
        storeFile1 = new File(jds1);
        storeFile2 = new File(jds2);
        storeFile3 = new File(jds3);
        storeFile4 = new File(jds4);
        if ( storeFile1.exists())
            storeFile1.delete();
        if ( storeFile2.exists())
            storeFile2.delete();
        if ( storeFile3.exists())
            storeFile3.delete();
        if ( storeFile4.exists())
            storeFile4.delete();
        
        jds1=pub_var.Db_path+"/D"+sel_file+".jds";
        jds2=pub_var.Db_path+"/D"+sel_file+"_LOGA_0000000002" ;
        jds3=pub_var.Db_path+"/D"+sel_file+"_LOGA_ANCHOR";
        jds4=pub_var.Db_path+"/D"+sel_file+"_STATUS_0000000002" ;
        storeFile1 = new File(jds1);
        storeFile2 = new File(jds2);
        storeFile3 = new File(jds3);
        storeFile4 = new File(jds4);
        if ( storeFile1.exists())
            storeFile1.delete();
        if ( storeFile2.exists())
            storeFile2.delete();
        if ( storeFile3.exists())
            storeFile3.delete();
        if ( storeFile4.exists())
            storeFile4.delete();
    }   
}
