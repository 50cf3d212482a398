/*
 * Copies one account's articles from another MySQL database into the local asnad table, regrouped
 * into new vouchers. The constructor does the whole job. It asks which articles to take, opens the
 * other database through other_connect, and reads the matching rows ordered by date. For each date
 * it builds one voucher of copied articles plus one article on a counter account that takes the
 * net difference. Inserted rows are held in a local dataset and written by one saveChanges at the
 * end, while the fields qs, tar, tsn and ar carry state through the loop.
 */
package variables;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.please_wait;

import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class enteghal_san
{
    /**
     * Account number of the row being copied, after cp.standard_check_name has checked it.
     */
    String thes="";
    /**
     * Counter account that receives each voucher's balancing article.
     */
    String dovom="";
    /**
     * Description written on each balancing article.
     */
    String tsh="";
    /**
     * The user's choice: 1 takes untagged rows, 2 tagged rows, 3 all rows of the account.
     */
    int kodom =0;
    /**
     * hes is the account to copy, either 14 characters for one account or 10 for every account
     * beginning with it. table_nom picks the other database. Cancelling or leaving the prompt
     * blank returns before any dialog or connection is made.
     */
    public enteghal_san(String hes,int table_nom, String eftet_hes, String in_sh)
    {
        from_hesab=hes;
        table_cod=table_nom;
        dovom=eftet_hes;
        tsh=in_sh;
        tsn=0;
        QueryDataSet inja = new QueryDataSet();
        code_pars cp = new code_pars();
        String ohes_name=pub_var.name_hesab;
        String okol_name=pub_var.kol_nam;
        String omoin_name=pub_var.moin_nam;
        String otaf_name=pub_var.taf_nam;
        String tem ="";
        BigDecimal tot_bes=BigDecimal.ZERO , tot_bed=BigDecimal.ZERO;
        JDialog pw = null;
        String javab = JOptionPane.showInputDialog(null,"1 = no tik / 2 = tiked / 3 = all");
        if ( javab == null || javab.trim().length() == 0)
            {
                return;
            }
            else
            {
                pw = new please_wait(null,"\u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0631\u062a\u06cc\u06a9\u0644 \u0647\u0627",false);
                pw.setVisible(true);
                pw.update(pw.getGraphics());

                // On failure other_connect has already shown the error, so only the wait dialog is
                // closed here.
                if (!other_connect())
                {
                    pw.dispose();
                    return;
                }

                // Text that is not a number is taken as 0. Only 1, 2 and 3 build a
                // query.
                try
                {
                    kodom = Integer.valueOf(javab.trim());
                }
                catch (NumberFormatException ex)
                {
                    kodom = 0;
                }
                switch (kodom)
                {
                    case 1:
                        if ( from_hesab.length() == 14)
                            qs= "select * from asnad where  hesabno ='"+from_hesab.replace("'", "''")+"'"+"   AND    ( (tike is null)  OR  trim(tike)=''  )   order by tarykh";
                        if ( from_hesab.length() == 10 )
                            qs= "select * from asnad where  substring(hesabno from 1 for 10)='"+from_hesab.replace("'", "''")+"'"+"   AND  ( (tike is null)  OR  trim(tike)=''  )  order by tarykh";
                        break;
                    case 2:
                        if ( from_hesab.length() == 14)
                            qs= "select * from asnad where  hesabno ='"+from_hesab.replace("'", "''")+"'"+"   AND    NOT( (tike is null)  OR  trim(tike)=''  )   order by tarykh";
                        if ( from_hesab.length() == 10 )
                            qs= "select * from asnad where  substring(hesabno from 1 for 10)='"+from_hesab.replace("'", "''")+"'"+"   AND  NOT( (tike is null)  OR  trim(tike)=''  )  order by tarykh";
                        break;
                    case 3:
                        if ( from_hesab.length() == 14)
                            qs= "select * from asnad where  hesabno ='"+from_hesab.replace("'", "''")+"'"+"      order by tarykh";
                        if ( from_hesab.length() == 10 )
                            qs= "select * from asnad where  substring(hesabno from 1 for 10)='"+from_hesab.replace("'", "''")+"'"+"     order by tarykh";
                        break;
                }
                // An account length other than 14 or 10 also leaves qs empty, so nothing is read
                // or written and the connection is closed.
                if (qs.length() == 0)
                {
                    pw.dispose();
                    other_db.closeConnection();
                    return;
                }
                other_qds.setQuery(new QueryDescriptor(other_db,qs , true));
                other_qds.open();
                other_qds.setRowId("tarykh",true); 

                // sanadno=-1 matches no voucher, so the dataset opens with asnad's columns and no
                // rows, and holds only the rows inserted below.
                pub_var.query(inja, "select * from asnad where sanadno=-1");
                inja.open();
                inja.setRowId("sanadno",true);
                tar="";
                tsn=0;
                String sx="";
                String lst_user="", lst_date="";
                // one new voucher per date, closed by a balancing article on the counter account
                while (other_qds.inBounds())
                    {
                    // Each date group takes a fresh voucher number from def_sanad_fact_check_no.
                    tsn = new def_sanad_fact_check_no().def_sanadno();
                     tar= other_qds.getString("tarykh");
                     tot_bes=BigDecimal.ZERO ; tot_bed=BigDecimal.ZERO;
                     
                     // Rows of one date are adjacent only because the query orders by tarykh, and
                     // the compare ignores case. The inner loop advances the cursor, so the outer
                     // loop resumes at the first row of the next date.
                     while (other_qds.inBounds() && tar.compareToIgnoreCase(other_qds.getString("tarykh"))==0)
                        {
                        inja.insertRow(false);
                        inja.setInt("sanadno",tsn);
                        // ar is a field that is never reset, so article numbers keep rising across
                        // the vouchers of a run. Two dates of three rows each get 1 to 4 and 5 to
                        // 8, balancing articles included.
                        inja.setFloat("articlno", ar++);
                        inja.setString("tarykh",tar);
                        inja.setBigDecimal("mab_bes",other_qds.getBigDecimal("mab_bes"));
                        inja.setBigDecimal("mab_bed",other_qds.getBigDecimal("mab_bed"));
                        thes = other_qds.getString("hesabno");
                        // Shows the account and source voucher number in the wait dialog's title
                        // as progress.
                        pw.setTitle("Hesabno = "+thes+"   sanadno="+String.valueOf(other_qds.getInt("sanadno")));
                        pw.update(pw.getGraphics());
                            try 
                            {
                                // A failing check shows the source voucher number and ends the
                                // program. Since saveChanges runs only after the loop, nothing
                                // inserted in this run is written.
                                thes    = cp.standard_check_name(thes);
                            } // end try
                            catch (Exception ex) 
                            {
                                  JOptionPane.showMessageDialog(null,"sanadno="+String.valueOf(other_qds.getInt("sanadno")));
                                  System.exit(0);
                            }
                        inja.setString("hesabno"  ,thes);
                        // The names are read from pub_var straight after this row's account check.
                        inja.setString("hes_name"  ,pub_var.name_hesab);
                        inja.setString("kol_name"  ,pub_var.kol_nam);
                        inja.setString("moin_name"  ,pub_var.moin_nam);
                        inja.setString("taf_name"  ,pub_var.taf_nam);
                        inja.setString("sharh"  ,pub_var.fit_to_100(other_qds.getString("sharh")));
                                                
                        // A single space trims to empty, so the copies count as untagged by the
                        // test the queries use.
                        inja.setString("lock_snd"  ," ");
                        inja.setString("tike"  ," ");
                        inja.setString("upd"  ," ");
                        inja.setString("user_nam"  ,other_qds.getString("user_nam"));
                        inja.setString("user_date"  ,other_qds.getString("user_date"));
                        lst_user=other_qds.getString("user_nam");
                        lst_date=other_qds.getString("user_date");
                        // Running totals of this date's two amount columns, which size the
                        // balancing article.
                        tot_bes=tot_bes.add(other_qds.getBigDecimal("mab_bes"));
                        tot_bed=tot_bed.add(other_qds.getBigDecimal("mab_bed"));
                        other_qds.next();
                        }
                    // When both totals are zero the date gets no balancing article, but its copied
                    // rows stay inserted.
                    if ( tot_bes.floatValue()==0 && tot_bed.floatValue()==0) continue;
                        
                        // The counter account is checked once per voucher, and its names are taken
                        // from pub_var right after the check.
                        tem=cp.standard_check_name(dovom);
                        ohes_name=pub_var.name_hesab;
                        okol_name=pub_var.kol_nam;
                        omoin_name=pub_var.moin_nam;
                        otaf_name=pub_var.taf_nam;

                        inja.insertRow(false);
                        inja.setInt("sanadno",tsn);
                        inja.setFloat("articlno", ar++);
                        inja.setString("tarykh",tar);
                        // The balancing article goes on the side opposite the larger total. Totals
                        // of mab_bes 500 and mab_bed 200 give it mab_bed 300, while 200 and 500
                        // give mab_bes 300. Equal totals give two zeros.
                        if (  tot_bes.abs().add(tot_bed.abs().negate()).signum()>0)
                        {
                            inja.setBigDecimal("mab_bed", tot_bes.abs().add(tot_bed.abs().negate()));           
                            inja.setBigDecimal("mab_bes",BigDecimal.ZERO);    
                        }
                        else 
                        {
                            inja.setBigDecimal("mab_bed",BigDecimal.ZERO);
                            inja.setBigDecimal("mab_bes",tot_bed.abs().add(tot_bes.abs().negate()));           
                        }    
                        inja.setString("hesabno"  ,tem);
                        inja.setString("hes_name"  ,ohes_name);
                        inja.setString("kol_name"  ,okol_name);
                        inja.setString("moin_name"  ,omoin_name);
                        inja.setString("taf_name"  ,otaf_name);
                        inja.setString("sharh"  ,tsh);
                        inja.setString("lock_snd"  ," ");
                        inja.setString("tike"  ," ");
                        inja.setString("upd"  ," ");
                        // The cursor has already left this date's rows. These values come from the
                        // last row of the group.
                        inja.setString("user_nam"  ,lst_user);
                        inja.setString("user_date"  ,lst_date);
                      }
            }
            // saveChanges is the only write to the local table and runs once, after all vouchers
            // are built.
            pw.dispose();
            inja.saveChanges();
            inja.close();
            other_qds.close();
            other_db.closeConnection();
            JOptionPane.showMessageDialog(null,"\u0639\u0645\u0644 \u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f");
    }

/**
 * Connection and dataset for the other database: other_connect sets the connection and the
 * constructor closes both at the end.
 */
Database other_db = new Database();
QueryDataSet other_qds = new QueryDataSet();
String qs="";
String tar="";
/**
 * Suffix appended to Db_path to name the other database.
 */
int table_cod =0;
String from_hesab="";
/**
 * tsn holds the voucher number of the date group being built.
 */
int az=0,ta=0,tsn=0;
float ar=1;
        public boolean other_connect()
	{
		boolean javab = false;
		JDialog pw = null;
		pw = new please_wait(null,"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0631\u0648\u0646\u062f\u0647 \u062f\u06cc\u06af\u0631",false);
		pw.setVisible(true);
		pw.update(pw.getGraphics());
		// The database name is Db_path followed by table_cod, so table_cod 5 opens Db_path + "5"
		// on the configured server and port.
		String db_url= "jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/"+pub_var.Db_path+String.valueOf(table_cod) ;
		try
		{
			other_db.setConnection(new ConnectionDescriptor(db_url,pub_var.Db_username,pub_var.Db_password,false,pub_var.DRIVER));
			other_db.setAutoCommit(true);
			javab = true;
		}
		catch (Exception ex)
		{
			// Any failure shows its message and leaves the result false. The wait dialog is closed
			// either way.
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
		pw.dispose();
		return javab;
	}
}
