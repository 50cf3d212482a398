/*
 * Copies a range of vouchers from another company database into the local asnad table. The
 * constructor does the whole job. It asks for a file code and connects through other_connect, then
 * asks whether debit and credit should be swapped. It then asks for a voucher range through the
 * shared fields pub_var.radif1 and radif2, copies the matching rows and gives each copied voucher
 * a new local number. The remote connection and statement are kept in pub_var.conn_rot and
 * stmt_rot, which other_connect replaces on each call.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Toolkit;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_from_other 
{
    int az=0,ta=0,sn=0;
    
    ResultSet rs;

    public read_from_other()
    {
        QueryDataSet inja = new QueryDataSet();
        int snno=0,new_snno=0;
        String qs = "";
        
        if (other_connect())
        {
            boolean swww =false;
            JDialog mess = new peigam(null,"Question","ایا مبالغ  معکوس گردد ؟",true,350,230);
            mess.setVisible(true);
            mess.dispose();
	    // pub_var.answer is set by the modal question dialog and read here, so the dialog must
	    // have closed first.
	    if (pub_var.answer)
                swww=true;

            // Cleared first so that cancelling the range dialog leaves zeros, which skips the copy
            // below.
            pub_var.radif1=0;
            pub_var.radif2=0;

            JDialog jdi = new san_ta_san(null,"",true);
            jdi.setSize(300, 100);
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
            jdi.setLocation(x,150);
            jdi.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jdi.setVisible(true);
          try
          {
            if ((pub_var.radif1!=0)&&(pub_var.radif2!=0))
            {
                qs = "select * from asnad where  sanadno>="+pub_var.radif1+" AND sanadno<="+pub_var.radif2+" order by sanadno";
                rs=pub_var.stmt_rot.executeQuery(qs);

                // sanadno=-1 selects an empty dataset with the asnad columns. It serves only as a
                // target for the inserted rows.
                pub_var.query(inja,"select * from asnad where sanadno=-1");
                inja.open();
                inja.setRowId("sanadno",true);
                while (rs.next())
                {
                    inja.insertRow(false);
                    inja.setInt("sanadno",rs.getInt("sanadno"));
                    inja.setFloat("articlno",rs.getFloat("articlno"));
                    inja.setString("tarykh",rs.getString("tarykh"));
                    // With the swap chosen, a source row with mab_bes 100 and mab_bed 0 is stored
                    // locally with mab_bed 100 and mab_bes 0.
                    if (!swww)
                    {
                    inja.setBigDecimal("mab_bes",rs.getBigDecimal("mab_bes"));
                    inja.setBigDecimal("mab_bed",rs.getBigDecimal("mab_bed"));
                    }else{
                    inja.setBigDecimal("mab_bed",rs.getBigDecimal("mab_bes"));
                    inja.setBigDecimal("mab_bes",rs.getBigDecimal("mab_bed"));
                    }
                    inja.setString("hesabno",rs.getString("hesabno"));
                    inja.setString("hes_name",rs.getString("hes_name"));
                    inja.setString("kol_name",rs.getString("kol_name"));
                    inja.setString("moin_name",rs.getString("moin_name"));
                    inja.setString("taf_name",rs.getString("taf_name"));
                    inja.setString("sharh",rs.getString("sharh"));
                    inja.setString("lock_snd"," ");
                    inja.setString("tike"," ");
                    inja.setString("upd"," ");
                    inja.setString("user_nam",rs.getString("user_nam"));
                    inja.setString("user_date",rs.getString("user_date"));
                }
                inja.first();
                    // Source rows were read in sanadno order, so each voucher forms one
                    // consecutive run. Each run gets a fresh number from def_sanadno. Source
                    // vouchers 5, 5, 6 become N, N, M, with one call per run.
                    while (inja.inBounds())
                    {
                        snno = inja.getInt("sanadno");

                        new_snno = new def_sanad_fact_check_no().def_sanadno();

                        while (inja.inBounds() && snno==inja.getInt("sanadno"))
                        {
                        inja.setInt("sanadno",new_snno);
                        inja.next();
                        }
                    }

                    inja.saveChanges();
                    inja.close();
                    rs.close();
            }
        } catch (Exception ex) {JOptionPane.showMessageDialog(null, ex.getMessage()); return;}

            // Also reached when the range was cancelled and nothing was copied.
            JOptionPane.showMessageDialog(null,"عمل انتقال انجام شد");
        }
    }
    
    /**
     * Reads a file code through the get_string dialog, which writes it to pub_var.temp_str. It
     * opens a MySQL connection to the database named Db_path followed by that code and returns
     * false, after showing the error text, if any step fails. The wait dialog is disposed on both
     * outcomes.
     */
    public boolean other_connect()
    {
	boolean javab=true;

    int x = (Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
    int y = (Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
        pub_var.temp_str = "";
            JDialog jd = new get_string(null,"کد پرونده ",true);
            jd.setSize(300, 100);
            jd.setLocation(x,y);
            jd.setVisible(true);
            String from_acc =pub_var.temp_str.trim();
            
            JDialog pw =null;
    	    pw = new please_wait(null,"اتصال با پرونده  Star  ",false);
    	    pw.setVisible(true);
    	    pw.update(pw.getGraphics());
    	try {
            

            // Closes the connection left by an earlier call before it is replaced.
            if (pub_var.conn_rot != null) {
                pub_var.conn_rot.close();
            }
            Class.forName("com.mysql.jdbc.Driver");

            pub_var.conn_rot = DriverManager.getConnection("jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/"+pub_var.Db_path+from_acc, pub_var.Db_username, pub_var.Db_password);
            // A forward-only statement lets the constructor read the copied rows only once, in
            // order, with rs.next.
            pub_var.stmt_rot =pub_var.conn_rot.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
            pub_var.conn_rot.setAutoCommit(true);
            
        }
        catch(Exception ex) 
        {
            javab=false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        pw.dispose();
        return javab;
    }

}
