/*
 * Copies an accounting data set, table by table, from a source database read through JBuilder
 * DataExpress into a target MySQL database opened through plain JDBC, and then ends the JVM. All
 * of the work runs inside the dialog's constructor, through jbInit. For each table, one shared
 * QueryDataSet is pointed at the source table, and each row becomes a literal INSERT built by
 * string concatenation, with text passed through sqlText. Each INSERT is executed on
 * pub_var.stmt_data and committed before the cursor moves on. Each table has its own try/catch, so
 * a failing row shows a message, drops the rest of that table and lets the next table start. The
 * tables run in a fixed order, and the asnad copy depends on code_pars filling the account-name
 * fields in pub_var for each row.
 */
package brameria;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Objects;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * A dialog that only hosts the copy: building it runs jbInit. On the path that finishes, jbInit
 * calls System.exit, so the constructor never returns to its caller.
 */
public class read_sarfasl extends JDialog {
	/**
	 * Character source for next_line, which pulls exactly 300 characters from it on each call.
	 */
	InputStreamReader reader;

	/**
	 * s holds the last block built by next_line and is overwritten on every call.
	 */
	String s = "", tmp = "";
	/**
	 * Set by next_line when reading throws or when a block trims to its full 300 characters.
	 * next_line never clears it.
	 */
	boolean eof = false;


	/**
	 * The source database. jbInit sets its connection descriptor, every table query below runs
	 * against it, and jbInit closes it after the last table.
	 */
	Database database_data_jds;
	Database database_data_my;


	/**
	 * jbInit runs before pack. If jbInit throws, the stack trace is printed, pack is skipped and
	 * the constructor returns. If jbInit reaches its end, System.exit stops the JVM, so pack is
	 * never reached on that path.
	 */
	public read_sarfasl(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Uses a new, unshown Frame as the owner and makes the dialog non-modal. The copy starts as
	 * soon as this runs.
	 */
	public read_sarfasl() {
		this(new Frame(), "read_sarfasl", false);

	}

	/**
	 * Binds the SQL text to the dataset for the given database. Every block below closes qds_jds
	 * before rebinding and opens it afterwards, so each table's rows come from a fresh open of the
	 * new query.
	 */
	void query(QueryDataSet queryDataSetxyz, Database db, String qu) {
		queryDataSetxyz.setQuery(new QueryDescriptor(db, qu, true));
	}

	/**
	 * Runs the whole copy in a fixed order: open the target over JDBC, open the source through
	 * DataExpress, copy each table with a commit per row, close both connections and exit. Only
	 * failures before the first per-table try, or in the final closes, leave this method by an
	 * exception.
	 */
	private void jbInit() throws Exception { 

		// Loads the MySQL driver class so that DriverManager can resolve the jdbc:mysql URL on the
		// next line.
		Class.forName("com.mysql.jdbc.Driver");
		// Must run before the URL is built, because the server name, port, path and credentials
		// used below are read from pub_var.
		pub_var.read_install();
		// The target database name is Db_path followed by "61". Every INSERT and DELETE below goes
		// to this connection through stmt_data.
		pub_var.conn_data = DriverManager.getConnection("jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "61", pub_var.Db_username, pub_var.Db_password);
		// Besides the inserts, code_pars looks the voucher accounts' names up through this statement
		// and moves its results with first(), so it is scrollable, as sherk_nam makes it.
		pub_var.stmt_data = pub_var.conn_data.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE ,
				ResultSet.CONCUR_UPDATABLE);
		// With autocommit off, each statement is committed explicitly right after it runs. A
		// failure therefore leaves all earlier rows and tables in place.
		pub_var.conn_data.setAutoCommit(false);


		String data_base_url, DRIVER;
		boolean prompt_password;
		int contor;
		String temp;

		// The source, the old store D1.jds, is the data database Db_path + "1" (MariaDB stands in
		// for JDataStore). It is only read from here.
		data_base_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "1";
		// False, so the DataExpress ConnectionDescriptor does not ask the user for a password. It
		// uses the pub_var credentials instead.
		prompt_password = false;
		database_data_jds = new Database();

		// The driver name for the DataExpress connection comes from pub_var, unlike the literal
		// class loaded above for the target.
		DRIVER = pub_var.DRIVER;
		// The only dataset used. It is closed, rebound and reopened for each table in turn.
		QueryDataSet qds_jds = new QueryDataSet();
		Properties p;
		p = new Properties();
		p.setProperty("user", pub_var.Db_username);
		p.setProperty("password", pub_var.Db_password);
		p.setProperty("readonly", "false");
		p.setProperty("port", "8080");
		database_data_jds.setConnection(new ConnectionDescriptor
				(data_base_url, pub_var.Db_username, pub_var.Db_password, prompt_password, DRIVER, p));
		// Autocommit is also off on the source, which is only ever read in this method.
		database_data_jds.setAutoCommit(false);

		// contor only numbers rows for the console progress lines. It and temp are reset before
		// each table.
		contor = 1; temp = "";
		try {  
			// The first table, so qds_jds has never been opened and there is no close before the
			// query.
			query(qds_jds, database_data_jds, "select * from hesab ");
			qds_jds.open();
			qds_jds.first();
			// The loop pattern used for every table is first, then inBounds and next. An empty
			// source table makes inBounds false at once, so nothing is inserted and nothing is
			// committed.
			while (qds_jds.inBounds()) {
				System.out.println(" Hesab = " + contor);
				// name is not passed through sqlText. Quotes are removed and backslash and slash
				// become '-', so A/B's is stored as A-Bs. A null name is stored as ''.
				temp = "insert into hesab( "
					+ "kol,moin,taf,"
					+ "name,mojodi,vahed,kharid,"
					+ "forosh,adr,tel,fax,sod_zian,"
					+ "goroh,ostan,shahr,for_code,for_name"
					+ ") values( "
					+ qds_jds.getInt("kol") + ","
					+ qds_jds.getInt("moin") + ","
					+ qds_jds.getInt("taf") + ","
					+ "'" + Objects.toString(qds_jds.getString("name"), "").replace("'","").replace("\\","-").replace("/","-") + "'," 
					+ qds_jds.getFloat("mojodi") + ","
					+ "'" + sqlText(qds_jds.getString("vahed")) +  "',"
					+ qds_jds.getFloat("kharid") + ","
					+ qds_jds.getFloat("forosh") + ","
					+ "'" + sqlText(qds_jds.getString("adr")) + "',"
					+ "'" + sqlText(qds_jds.getString("tel")) + "',"
					+ "'" + sqlText(qds_jds.getString("fax")) + "',"
					+ "'" + sqlText(qds_jds.getString("sod_zian")) + "',"
					+ qds_jds.getInt("goroh") + ","
					+ "'" + sqlText(qds_jds.getString("ostan")) + "',"
					+ "'" + sqlText(qds_jds.getString("shahr")) + "',"
					+ qds_jds.getInt("for_code") + ","
					+ "'" + sqlText(qds_jds.getString("for_name")) + "'" + ")";
				// A duplicate or malformed row throws here and jumps to the catch. Rows already
				// committed for hesab stay in the target.
				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			// Shows the error text and falls through to the next table. hesab is not emptied in
			// the target first, so a second run inserts its rows again.
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try {    
			// parameters is emptied before copying, so the target ends with exactly the source
			// rows rather than adding to what was there. The delete is committed before the source
			// is read, so if the source query then fails, the target table stays empty.
			pub_var.stmt_data.execute("delete from parameters");
			pub_var.conn_data.commit();

			qds_jds.close();
			query(qds_jds, database_data_jds, "select * from parameters ");
			qds_jds.open();
			qds_jds.first();
			while (qds_jds.inBounds()) {
				System.out.println(" parameters = " + contor);
				// The four boolean flags are written as 1 or 0 (true becomes 1). noe_fi and
				// format_forosh go in as unquoted ints, and every other column is quoted text
				// through sqlText.
				temp = "insert into parameters("
					+ "kalaha,asnad_dar,asnad_par,nazd_bank,bank,chk_bar,"
					+ "sandogh,takhfif_kh,takhfif_fo,noe_fi,format_forosh,"
					+ "vasete,avarez,dar_avarez,dar_sod,sodor_sanad,multy_anbar,tolid_sanaty,form_sanad,"
					+ "hazine_hogog,ashkhas,kala_varedat,aval_dore,kol_ha,kala_goshayesh)  "	+ " values( "
					+ "'" + sqlText(qds_jds.getString("kalaha")) + "','" + sqlText(qds_jds.getString("asnad_dar")) + "','" + sqlText(qds_jds.getString("asnad_par")) + "',"
					+ "'" + sqlText(qds_jds.getString("nazd_bank")) +	"','" + sqlText(qds_jds.getString("bank")) + "','" + sqlText(qds_jds.getString("chk_bar")) + "',"
					+ "'" + sqlText(qds_jds.getString("sandogh")) +	"','" + sqlText(qds_jds.getString("takhfif_kh")) + "','" + sqlText(qds_jds.getString("takhfif_fo")) + "',"
					+	qds_jds.getInt("noe_fi") + "," + qds_jds.getInt("format_forosh") + "," + "'" + sqlText(qds_jds.getString("vasete")) + "',"
					+ "'" + sqlText(qds_jds.getString("avarez")) + "','" + sqlText(qds_jds.getString("dar_avarez")) + "','" + sqlText(qds_jds.getString("dar_sod")) + "',"
					+ (qds_jds.getBoolean("sodor_sanad") ? 1 : 0) + "," + (qds_jds.getBoolean("multy_anbar") ? 1 : 0) + ","
					+ (qds_jds.getBoolean("tolid_sanaty") ? 1 : 0) + "," + (qds_jds.getBoolean("form_sanad") ? 1 : 0) + ","
					+ "'" + sqlText(qds_jds.getString("hazine_hogog")) + "','" + sqlText(qds_jds.getString("ashkhas")) + "','" + sqlText(qds_jds.getString("kala_varedat")) + "',"
					+ "'" + sqlText(qds_jds.getString("aval_dore")) + "','" + sqlText(qds_jds.getString("kol_ha")) + "','" + sqlText(qds_jds.getString("kala_goshayesh")) + "')";
				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		// vasat is the split point between the two asnad passes.
		long vasat;												
		// One lookup helper is reused for every asnad row. Through the statement that is also used
		// for the inserts, it sets the account-name fields in pub_var that each insert reads.
		code_pars cp=new 	code_pars();

		try {    

			qds_jds.close();
			// asnad is copied in two halves, split at half of the highest document number
			query(qds_jds, database_data_jds, "select  max(sanadno)    from asnad   ");
			qds_jds.open();
			// Integer division, so an odd maximum rounds down. For example, a maximum of 1001
			// gives 500: the first pass takes sanadno up to 500 and the second pass takes 501 to
			// 1001, so each numbered row is copied exactly once. Rows whose sanadno is NULL match
			// neither comparison.
			vasat=qds_jds.getInt(0)/2;
			System.out.println(" vasat = " + vasat);											
			qds_jds.close();
			qds_jds.close();
			// Reads only the columns the insert needs, in document-number order, so the console
			// shows sanadno rising.
			query(qds_jds, database_data_jds, "select  "
					+ "sanadno , articlno , tarykh , mab_bes , mab_bed ,"
					+ " hesabno ,  lock_snd , tike ,  upd , sharh "
					+ "  from asnad  "
					+ " where sanadno<= " + (vasat) +
					" order by sanadno");

			qds_jds.open();
			qds_jds.first();
			while (qds_jds.inBounds()) {

				// Prints the document number rather than contor, so the progress line repeats
				// while a document's articles are being copied.
				System.out.println(" asnad = " + qds_jds.getInt("sanadno"));
				// Must run before the insert is built: the insert reads name_hesab, kol_nam,
				// moin_nam and taf_nam from pub_var right after this lookup for this row's
				// hesabno.
				cp.standard_check_name(qds_jds.getString("hesabno"));
				// The source tike is only tested for being non-blank. A marked row gets
				// pub_var.tick plus a space, and an unmarked or null one gets two spaces. sharh
				// gets the same quote and slash cleaning as the hesab name, and mab_bes and
				// mab_bed go in as unquoted decimals.
				temp = "insert into asnad (sanadno ,"
					+ "articlno , tarykh , mab_bes , mab_bed ,"
					+ " hesabno , hes_name , kol_name ,  moin_name , taf_name , lock_snd , tike , sharh "
					+ ")  values( " + qds_jds.getInt("sanadno") + "," + "" + qds_jds.getFloat("articlno") + ","
					+ "'" + sqlText(qds_jds.getString("tarykh")) + "'," + "" + qds_jds.getBigDecimal("mab_bes") + "," + "" + qds_jds.getBigDecimal("mab_bed") 				+ "," + "'" + sqlText(qds_jds.getString("hesabno")) + "'," + "'" + sqlText(pub_var.name_hesab) + "',"  
				  + "'" + sqlText(pub_var.kol_nam) + "',"+ "'" + sqlText(pub_var.moin_nam) + "',"+ "'" + sqlText(pub_var.taf_nam) + "',"						
					+ "'" + sqlText(qds_jds.getString("lock_snd")) + "',"
					+ "'" + (Objects.toString(qds_jds.getString("tike"), "").trim().length() != 0 ?sqlText(pub_var.tick+" "):"  ")+ "'," 
					+ "'" + Objects.toString(qds_jds.getString("sharh"), "").replace("'","").replace("\\","-").replace("/","-") + "')";

				// If this throws, the catch below ends the whole asnad copy, including the second
				// half when the failure is in the first.
				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}


			// The second pass covers everything above vasat, using the same column list and the
			// same per-row steps as the first pass.
			qds_jds.close();			
			query(qds_jds, database_data_jds, "select  "
					+ "sanadno , articlno , tarykh , mab_bes , mab_bed ,"
					+ " hesabno ,  lock_snd , tike ,  upd , sharh "
					+ "  from asnad  "																													
					+ " where sanadno > " + (vasat) +
					" order by sanadno");

			qds_jds.open();
			qds_jds.first();
			while (qds_jds.inBounds()) {

				System.out.println(" asnad = " + qds_jds.getInt("sanadno"));
				
				// Looks up this row's account names before the insert reads them from pub_var, as
				// in the first pass.
				cp.standard_check_name(qds_jds.getString("hesabno"));
				// Built the same way as the first half's insert, so a change to the asnad columns
				// has to be made in both places.
				temp = "insert into asnad (sanadno ,"
					+ "articlno , tarykh , mab_bes , mab_bed ,"
					+ " hesabno , hes_name , kol_name ,  moin_name , taf_name , lock_snd , tike , sharh "
					+ ")  values( " + qds_jds.getInt("sanadno") + "," + "" + qds_jds.getFloat("articlno") + ","
					+ "'" + sqlText(qds_jds.getString("tarykh")) + "'," + "" + qds_jds.getBigDecimal("mab_bes") + "," + "" + qds_jds.getBigDecimal("mab_bed") 				+ "," + "'" + sqlText(qds_jds.getString("hesabno")) + "'," + "'" + sqlText(pub_var.name_hesab) + "',"  
				  + "'" + sqlText(pub_var.kol_nam) + "',"+ "'" + sqlText(pub_var.moin_nam) + "',"+ "'" + sqlText(pub_var.taf_nam) + "',"																
					+ "'" + sqlText(qds_jds.getString("lock_snd")) + "',"
					+ "'" + (Objects.toString(qds_jds.getString("tike"), "").trim().length() != 0 ?sqlText(pub_var.tick+" "):"  ")+ "'," 
					+ "'" + Objects.toString(qds_jds.getString("sharh"), "").replace("'","").replace("\\","-").replace("/","-") + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}
		}
		catch (Exception e) {
			// A single catch covers the max query and both passes. A failure anywhere in asnad
			// skips whatever remains of both halves.
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		contor = 1; temp = "";
		try {  
			qds_jds.close();
			// daryaft is copied as is: the sanad_* numbers and factno as ints, sh_check and
			// mablagh as unquoted decimals, and the rest as quoted text.
			query(qds_jds, database_data_jds, "select  *  from daryaft ");
			qds_jds.open();
			qds_jds.first();
			while (qds_jds.inBounds()) {
				System.out.println(" Daryaft= " + contor);
				// Only sharh gets the quote and slash cleaning. All other text columns go through
				// sqlText, so a null in them is stored as the text null.
				temp = "insert into daryaft("
					+ " sanad_san, sanad_nazd, sanad_bank, "
					+ " sanad_bar, sanad_mar, sanad_kha, "
					+ " factno, factdate, vaziat_cod, vaziat, radif,"
					+ " sader_code, sader_name, sodor,  sarresid,"
					+ " sandogh_code,sandogh_name,daryaft_code,daryaft_name,"
					+ " kharj_code,kharj_name,nazd_code,nazd_name,barg_code,barg_name,"
					+ " bank_code,bank_name,hesab_no,sh_check,"
					+ " name_bank,mablagh,sharh,ostan,shahrestan ,chap )"
					+ " values( "
					+ qds_jds.getInt("sanad_san") + "" + ","
					+ qds_jds.getInt("sanad_nazd") + "" + ","
					+ qds_jds.getInt("sanad_bank") + "" + ","
					+ qds_jds.getInt("sanad_bar") + "" + ","
					+ qds_jds.getInt("sanad_mar") + "" + ","
					+ qds_jds.getInt("sanad_kha") + "" + ","

					+ qds_jds.getInt("factno") + "" + ","
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + ","
					+ qds_jds.getInt("vaziat_cod") + "" + ","
					+ "'" + sqlText(qds_jds.getString("vaziat")) + "'" + ","
					+ qds_jds.getInt("radif") + "" + ","
					+ "'" + sqlText(qds_jds.getString("sader_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sader_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sodor")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sarresid")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("sandogh_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sandogh_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("daryaft_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("daryaft_name")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("kharj_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kharj_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("nazd_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("nazd_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("barg_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("barg_name")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("bank_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("bank_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("hesab_no")) + "'" + ","
					+ qds_jds.getBigDecimal("sh_check") + ""  + ","

					+ "'" + sqlText(qds_jds.getString("name_bank")) + "'" + ","
					+ qds_jds.getBigDecimal("mablagh") + ""  + ","

					+ "'" + Objects.toString(qds_jds.getString("sharh"), "").replace("'","").replace("\\","-").replace("/","-") + "'" + ","
					+ "'" + sqlText(qds_jds.getString("ostan")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("shahrestan")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("chap")) + "')";
				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try {  

			qds_jds.close();
			// Like daryaft, pardakht is appended without clearing the target first.
			query(qds_jds, database_data_jds, "select  *  from  pardakht ");
			qds_jds.open();
			qds_jds.first();
			while (qds_jds.inBounds()) {
				System.out.println(" pardakht = " + contor);
				// Here tike and tagir are copied as text through sqlText, unlike asnad, where tike
				// is replaced by pub_var.tick.
				temp = "insert into pardakht("
					+ "sanad_san , sanad_bank , "
					+ "vaziat_cod, vaziat, radif, "
					+ "girandeh_code, girandeh_name, sodor, "
					+ "sarresid, factdate, pardakht_code, "
					+ "pardakht_name, bank_code, bank_name, "
					+ "hesab_no, daste, sh_check, mablagh, "
					+ "sharh, tike, tagir )"
					+ " values( "
					+ qds_jds.getInt("sanad_san") + "" + "," 
					+ qds_jds.getInt("sanad_bank") + "" + "," 
					+ qds_jds.getInt("vaziat_cod") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("vaziat")) + "'" + "," 
					+ qds_jds.getInt("radif") + "" + ","
					+ "'" + sqlText(qds_jds.getString("girandeh_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("girandeh_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sodor")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("sarresid")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("pardakht_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("pardakht_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("bank_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("bank_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("hesab_no")) + "'" + ","
					+ qds_jds.getInt("daste") + "" + ","
					+ qds_jds.getBigDecimal("sh_check") + ""  + ","
					+ qds_jds.getBigDecimal("mablagh") + ""  + ","
					+ "'" +Objects.toString(qds_jds.getString("sharh"), "").replace("'","").replace("\\","-").replace("/","-") + "'" + ","
					+ "'" + sqlText(qds_jds.getString("tike")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("tagir")) + "'" + ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try {  

			qds_jds.close();
			// zemanat has five document-number ints followed by text and amounts. Every amount
			// column, including safte and mab1, is written as an unquoted decimal.
			query(qds_jds, database_data_jds, "select  *  from  zemanat ");
			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" zemanat " + contor);
				// sarresid and tarykh1 are quoted as text, so whatever date form the source holds
				// is passed through unchanged.
				temp = "insert into zemanat( "
					+ "sanad_pish, sanad_haz,sanad_tas,"
					+ "sanad_tam,sanad_jar,radif,sarresid,"

					+ "vaziat_cod,vaziat,zem_no,zem_code,zem_name,"
					+ "kala_code,kala_name,bank_code,bank_name,"
					+ "tarkhis_code,tarkhis_name,mablagh,mab_pish,"
					+ "mab_tasv,mab_jarime,karmozd,tambr,"
					+ "safte, tarykh1, mab1 ) "
					+ "values( "
					+ qds_jds.getInt("sanad_pish") + "" + "," 
					+ qds_jds.getInt("sanad_haz") + "" + "," 
					+ qds_jds.getInt("sanad_tas") + "" + "," 
					+ qds_jds.getInt("sanad_tam") + "" + "," 
					+ qds_jds.getInt("sanad_jar") + "" + "," 

					+ qds_jds.getInt("radif") + "" + ","
					+ "'" + sqlText(qds_jds.getString("sarresid")) + "'" + "," 
					+ qds_jds.getInt("vaziat_cod") + "" + ","
					+ "'" + sqlText(qds_jds.getString("vaziat")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("zem_no")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("zem_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("zem_name")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("kala_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("bank_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("bank_name")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("tarkhis_code")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("tarkhis_name")) + "'" + ","

					+ qds_jds.getBigDecimal("mablagh") + "" + ","
					+ qds_jds.getBigDecimal("mab_pish") + "" + ","
					+ qds_jds.getBigDecimal("mab_tasv") + "" + ","
					+ qds_jds.getBigDecimal("mab_jarime") + "" + ","
					+ qds_jds.getBigDecimal("karmozd") + "" + ","
					+ qds_jds.getBigDecimal("tambr") + "" + ","
					+ qds_jds.getBigDecimal("safte") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tarykh1")) + "'" + "," 
					+ qds_jds.getBigDecimal("mab1") + ""
					+ ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try {  
			qds_jds.close();
			// forosh carries four more columns than bforosh: haml_tavasot, barbari, ojrat and
			// maghsad.
			query(qds_jds, database_data_jds, "select  *  from  forosh ");
			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" forosh = " + contor);
				// haml_tavasot and barbari are trimmed and, if longer than 20 characters, passed
				// to pub_var.substr with start 1 and length 20. maghsad is limited the same way at
				// 30. These three call trim directly, so if getString returns null for one of
				// them, an exception ends the forosh copy at that row.
				temp = "insert into forosh("
					+ "factno,ofactno,sanadno, new_san,"
					+ "factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"
					+ " kala_hes, kala_nam, tedad, fi, mablagh, "
					+ "bon_code, bon_name, haml_shod, haml_nash, cash, "
					+ "dar_avarez, avarez, dar_takhfif, takhfif ,"
					+ "tot_mab, tot_ted, "
					+ " havale, mohlat, mount_chk, tasv_date,tasv_mab, "
					+ "tasv, noe_factor, party ,"
					+ "haml_tavasot,  barbari, ojrat, maghsad "
					+ ") "
					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ qds_jds.getInt("ofactno") + "" + "," 
					+ qds_jds.getInt("sanadno") + "" + "," 
					+ qds_jds.getInt("new_san") + "" + "," 

					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("saheb_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_nam")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_nam")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + ","
					+ qds_jds.getBigDecimal("fi") + "" + "," 
					+ qds_jds.getBigDecimal("mablagh") + "" + ","

					+ qds_jds.getInt("bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("bon_name")) + "'" + "," 

					+ qds_jds.getBigDecimal("haml_shod") + "" + ","
					+ qds_jds.getBigDecimal("haml_nash") + "" + ","
					+ qds_jds.getBigDecimal("cash") + "" + ","

					+ qds_jds.getInt("dar_avarez") + "" + ","
					+ qds_jds.getBigDecimal("avarez") + "" + ","
					+ qds_jds.getInt("dar_takhfif") + "" + ","
					+ qds_jds.getBigDecimal("takhfif") + "" + ","

					+ qds_jds.getBigDecimal("tot_mab") + "" + ","
					+ qds_jds.getBigDecimal("tot_ted") + "" + ","

					+ "'" + sqlText(qds_jds.getString("havale")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("mohlat")) + "'" + ","
					+ qds_jds.getInt("mount_chk") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv_date")) + "'" + ","
					+ qds_jds.getBigDecimal("tasv_mab") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("noe_factor")) + "'" + ","
					+ qds_jds.getInt("party") + "" +  ","
					+ "'" + sqlText(qds_jds.getString("haml_tavasot").trim().length()>20?pub_var.substr(qds_jds.getString("haml_tavasot").trim(),1,20):qds_jds.getString("haml_tavasot").trim()) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("barbari").trim().length()>20?pub_var.substr(qds_jds.getString("barbari").trim(),1,20):qds_jds.getString("barbari").trim()) + "'" + ","
					+ qds_jds.getBigDecimal("ojrat") + "" + ","
					+ "'" + sqlText(qds_jds.getString("maghsad").trim().length()>30?pub_var.substr(qds_jds.getString("maghsad").trim(),1,30):qds_jds.getString("maghsad").trim()) + "'" + ")";
				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try {
			qds_jds.close();
			// bforosh has the same layout as forosh without the transport and destination columns,
			// and the row mapping is otherwise identical.
			query(qds_jds, database_data_jds, "select  *  from  bforosh ");
			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" bforosh " + contor);

				temp = "insert into bforosh("
					+ "factno,ofactno,sanadno, new_san,"
					+ "factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"
					+ " kala_hes, kala_nam, tedad, fi, mablagh, "
					+ "bon_code, bon_name, haml_shod, haml_nash, cash, "
					+ "dar_avarez, avarez, dar_takhfif, takhfif, "
					+ "tot_mab, tot_ted, "
					+ " havale, mohlat, mount_chk, tasv_date,tasv_mab, "
					+ "tasv, noe_factor, party ) "

					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ qds_jds.getInt("ofactno") + "" + "," 
					+ qds_jds.getInt("sanadno") + "" + "," 
					+ qds_jds.getInt("new_san") + "" + "," 

					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("saheb_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_nam")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_nam")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + "," 
					+ qds_jds.getBigDecimal("fi") + "" + "," 
					+ qds_jds.getBigDecimal("mablagh") + "" + ","

					+ qds_jds.getInt("bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("bon_name")) + "'" + "," 

					+ qds_jds.getBigDecimal("haml_shod") + "" + ","
					+ qds_jds.getBigDecimal("haml_nash") + "" + ","
					+ qds_jds.getBigDecimal("cash") + "" + ","

					+ qds_jds.getInt("dar_avarez") + "" + ","
					+ qds_jds.getBigDecimal("avarez") + "" + ","
					+ qds_jds.getInt("dar_takhfif") + "" + ","
					+ qds_jds.getBigDecimal("takhfif") + "" + ","

					+ qds_jds.getBigDecimal("tot_mab") + "" + ","
					+ qds_jds.getBigDecimal("tot_ted") + "" + ","

					+ "'" + sqlText(qds_jds.getString("havale")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("mohlat")) + "'" + ","
					+ qds_jds.getInt("mount_chk") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv_date")) + "'" + ","
					+ qds_jds.getBigDecimal("tasv_mab") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("noe_factor")) + "'" + ","
					+ qds_jds.getInt("party") + "" +  ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}


		contor = 1; temp = "";
		try {  

			qds_jds.close();
			// kharid has no ofactno column. Otherwise its mapping matches bforosh column for
			// column.
			query(qds_jds, database_data_jds, "select  *  from  kharid ");
			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Kharid " + contor);

				temp = "insert into kharid("
					+ "factno,sanadno, new_san,"
					+ "factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"
					+ " kala_hes, kala_nam, tedad, fi, mablagh, "
					+ "bon_code, bon_name, haml_shod, haml_nash, cash, "
					+ "dar_avarez, avarez, dar_takhfif, takhfif, "
					+ "tot_mab, tot_ted, "
					+ " havale, mohlat, mount_chk, tasv_date,tasv_mab, "
					+ "tasv, noe_factor, party ) "

					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ qds_jds.getInt("sanadno") + "" + "," 
					+ qds_jds.getInt("new_san") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("saheb_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_nam")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_nam")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + "," 
					+ qds_jds.getBigDecimal("fi") + "" + "," 
					+ qds_jds.getBigDecimal("mablagh") + "" + ","

					+ qds_jds.getInt("bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("bon_name")) + "'" + "," 

					+ qds_jds.getBigDecimal("haml_shod") + "" + ","
					+ qds_jds.getBigDecimal("haml_nash") + "" + ","
					+ qds_jds.getBigDecimal("cash") + "" + ","

					+ qds_jds.getInt("dar_avarez") + "" + ","
					+ qds_jds.getBigDecimal("avarez") + "" + ","
					+ qds_jds.getInt("dar_takhfif") + "" + ","
					+ qds_jds.getBigDecimal("takhfif") + "" + ","

					+ qds_jds.getBigDecimal("tot_mab") + "" + ","
					+ qds_jds.getBigDecimal("tot_ted") + "" + ","

					+ "'" + sqlText(qds_jds.getString("havale")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("mohlat")) + "'" + ","
					+ qds_jds.getInt("mount_chk") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv_date")) + "'" + ","
					+ qds_jds.getBigDecimal("tasv_mab") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("noe_factor")) + "'" + ","
					+ qds_jds.getInt("party") + "" +  ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		contor = 1; temp = "";
		try {  
			qds_jds.close();
			// bkharid uses the same column list and mapping as kharid.
			query(qds_jds, database_data_jds, "select  *  from  bkharid ");
			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" B Kharid = " + contor);

				temp = "insert into bkharid("
					+ "factno,sanadno, new_san,"
					+ "factdate, saheb_hes, saheb_nam, visit_hes, visit_nam,"
					+ " kala_hes, kala_nam, tedad, fi, mablagh, "
					+ "bon_code, bon_name, haml_shod, haml_nash, cash, "
					+ "dar_avarez, avarez, dar_takhfif, takhfif, "
					+ "tot_mab, tot_ted, "
					+ " havale, mohlat, mount_chk, tasv_date,tasv_mab, "
					+ "tasv, noe_factor, party ) "

					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ qds_jds.getInt("sanadno") + "" + "," 
					+ qds_jds.getInt("new_san") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("saheb_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("visit_nam")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_nam")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + "," 
					+ qds_jds.getBigDecimal("fi") + "" + "," 
					+ qds_jds.getBigDecimal("mablagh") + "" + ","

					+ qds_jds.getInt("bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("bon_name")) + "'" + "," 

					+ qds_jds.getBigDecimal("haml_shod") + "" + ","
					+ qds_jds.getBigDecimal("haml_nash") + "" + ","
					+ qds_jds.getBigDecimal("cash") + "" + ","

					+ qds_jds.getInt("dar_avarez") + "" + ","
					+ qds_jds.getBigDecimal("avarez") + "" + ","
					+ qds_jds.getInt("dar_takhfif") + "" + ","
					+ qds_jds.getBigDecimal("takhfif") + "" + ","

					+ qds_jds.getBigDecimal("tot_mab") + "" + ","
					+ qds_jds.getBigDecimal("tot_ted") + "" + ","

					+ "'" + sqlText(qds_jds.getString("havale")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("mohlat")) + "'" + ","
					+ qds_jds.getInt("mount_chk") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv_date")) + "'" + ","
					+ qds_jds.getBigDecimal("tasv_mab") + "" + ","
					+ "'" + sqlText(qds_jds.getString("tasv")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("noe_factor")) + "'" + ","
					+ qds_jds.getInt("party") + "" +  ")";


				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();
				qds_jds.next();
				contor++;
			}
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		try{
			qds_jds.close();
			// kharid_kha keeps the source's mixed-case column names, such as Country, City,
			// Departure and Contin, in both the read and the insert.
			query(qds_jds, database_data_jds, "select  *  from  kharid_kha ");

			qds_jds.open();
			qds_jds.first();
			
			while (qds_jds.inBounds()) {
				System.out.println(" Kharid_kha = " + contor);
				// meghdar is copied as quoted text, while arzi, riyal, fi_tarkhis, tarkhis and
				// tedad are unquoted decimals and factno, sanadno and bon_code are ints.
				temp = "insert into kharid_kha("
					+  "factno,sanadno,factdate,"
					+  "saheb_hes,saheb_nam,"
					+  "good_hes,good_nam,meghdar,"
					+  "vahed,arzi,noe_arz,"
					+  "riyal,par_date,Country,"
					+  "City,Departure,arrival,"
					+  "be_bandar,fact_no,Contin,"
					+  "fi_tarkhis,tarkhis,seltetor,"
					+  "kala_hes,kala_nam,tedad,"
					+	"bon_code,bon_name"
					+  " )"

					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ qds_jds.getInt("sanadno") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("saheb_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("good_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("good_nam")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("meghdar")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("vahed")) + "'" + ","

					+ qds_jds.getBigDecimal("arzi") + "" + ","
					+ "'" + sqlText(qds_jds.getString("noe_arz")) + "'" + "," 
					+ qds_jds.getBigDecimal("riyal") + "" + "," 

					+ "'" + sqlText(qds_jds.getString("par_date")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("Country")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("City")) + "'" + "," 

					+ "'" + sqlText(qds_jds.getString("Departure")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("arrival")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("be_bandar")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("fact_no")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("Contin")) + "'" + ","

					+ qds_jds.getBigDecimal("fi_tarkhis") + "" + ","
					+ qds_jds.getBigDecimal("tarkhis") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("seltetor")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("kala_nam")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + "," 
					+ qds_jds.getInt("bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("bon_name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Each enteghal row holds both the from (az_) and to (be_) account and store codes and
			// names.
			query(qds_jds, database_data_jds, "select  *  from  enteghal ");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Enteghal =  " + contor);

				// sanad_kala, sanad_hazine, the bon codes and san_bon are ints, the amounts are
				// unquoted decimals, and tik, tasv and hes_bon are quoted text.
				temp = "insert into enteghal("
					+ "factno,factdate,sanad_kala,"
					+ "tik,sanad_hazine,mab_hazine,"
					+ "az_hes,az_nam,az_bon_code,"
					+ "az_bon_name,be_hes,be_nam,"
					+ "be_bon_code,be_bon_name,tedad,"
					+ "fi,mablagh,tot_ted,"
					+ "tot_mab,tasv,hes_bon,"
					+ "paskeraye,kharj,san_bon )"

					+ "values( "
					+ qds_jds.getInt("factno") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("factdate")) + "'" + "," 
					+ qds_jds.getInt("sanad_kala") + "" + "," 
					+ "'" + sqlText(qds_jds.getString("tik")) + "'" + ","
					+ qds_jds.getInt("sanad_hazine") + "" + "," 
					+ qds_jds.getBigDecimal("mab_hazine") + "" + ","

					+ "'" + sqlText(qds_jds.getString("az_hes")) + "'" + "," 
					+ "'" + sqlText(qds_jds.getString("az_nam")) + "'" + ","
					+ qds_jds.getInt("az_bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("az_bon_name")) + "'" + ","

					+ "'" + sqlText(qds_jds.getString("be_hes")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("be_nam")) + "'" + ","
					+ qds_jds.getInt("be_bon_code") + "" + ","
					+ "'" + sqlText(qds_jds.getString("be_bon_name")) + "'" + "," 

					+ qds_jds.getBigDecimal("tedad") + "" + ","
					+ qds_jds.getBigDecimal("fi") + "" + ","
					+ qds_jds.getBigDecimal("mablagh") + "" + ","
					+ qds_jds.getBigDecimal("tot_ted") + "" + ","
					+ qds_jds.getBigDecimal("tot_mab") + "" + ","

					+ "'" + sqlText(qds_jds.getString("tasv")) + "'" + ","
					+ "'" + sqlText(qds_jds.getString("hes_bon")) + "'" + ","

					+ qds_jds.getBigDecimal("paskeraye") + "" + ","
					+ qds_jds.getBigDecimal("kharj") + "" + ","
					+	qds_jds.getInt("san_bon") + ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}



		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Copies the moj_bon rows: account and name as text, bon_code as an int, and quantity
			// and price as decimals.
			query(qds_jds, database_data_jds, "select  *  from  moj_bon ");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Moj_bon =  " + contor);

				temp = "insert into moj_bon("
					+ " kala_hes,"
					+ "kala_name,bon_code,"
					+ "bon_name,tedad,fi )"

					+ "values( "
					+ "'"+ sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'"+ sqlText(qds_jds.getString("kala_name")) + "'" + ","
					+	qds_jds.getInt("bon_code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("bon_name")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + ","
					+ qds_jds.getBigDecimal("fi") + "" + ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}



		contor = 1; temp = "";

		try{
			qds_jds.close();
			// A lookup table of integer code and name. The same two-column copy is used for
			// fal_name, goroh_kala and template_bon below.
			query(qds_jds, database_data_jds, "select  *  from  bank ");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Bank =  " + contor);

				temp = "insert into bank(" + " code,name )" + "values( "
					+	qds_jds.getInt("code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}


		contor = 1; temp = "";

		try{
			qds_jds.close();
			// The three cheque counters are read and written as decimals, and bank_cod as quoted
			// text.
			query(qds_jds, database_data_jds, "select  *  from  cheq");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Cheq =  " + contor);

				// cheq rows are appended, so a second run adds the ranges again.
				temp = "insert into cheq("
					+ " radif,current_no,last_no,"
					+ "first_no,bank_nam,hesab_no,bank_cod  )"

					+ "values( "
					+qds_jds.getInt("radif") + "" + ","+
					qds_jds.getBigDecimal("current_no") +"" + ","+
					qds_jds.getBigDecimal("last_no") +"" + ","+
					qds_jds.getBigDecimal("first_no") +"" + ","+
					"'"+ sqlText(qds_jds.getString("bank_nam")) + "'" + ","+
					"'"+ sqlText(qds_jds.getString("hesab_no")) + "'" + ","+
					"'"+ sqlText(qds_jds.getString("bank_cod")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}


		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Same code and name copy as bank, into fal_name.
			query(qds_jds, database_data_jds, "select  *  from  fal_name");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Fal_name = " + contor);

				temp = "insert into fal_name("
					+ " code , name  )"

					+ "values( "
					+	qds_jds.getInt("code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Same code and name copy as bank, into goroh_kala.
			query(qds_jds, database_data_jds, "select  *  from  goroh_kala");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Goroh_kala =  " + contor);

				temp = "insert into goroh_kala("
					+ " code , name  )"

					+ "values( "
					+	qds_jds.getInt("code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		try{
			// shomareh is emptied first, like parameters, so its counters end up as exactly the
			// source rows. The delete is committed even if reading the source fails afterwards.
			pub_var.stmt_data.execute("delete from shomareh");
			pub_var.conn_data.commit();

			qds_jds.close();
			query(qds_jds, database_data_jds, "select  *  from  shomareh");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Shomareh = " + contor);

				// Every counter is an int except ashkhas, which is read and written as quoted
				// text.
				temp = "insert into shomareh("
					+ " sanadno,"
					+ "zemanat,forosh,bforosh,kharid,"
					+ "bkharid,ashkhas,kala,daryafti,"
					+ "pardakhti,enteghal,tolid,kharid_kha  )"

					+ "values( "
					+qds_jds.getInt("sanadno") + "" + ","+
					qds_jds.getInt("zemanat") +"" + ","+
					qds_jds.getInt("forosh") +"" + ","+
					qds_jds.getInt("bforosh") +"" + ","+
					qds_jds.getInt("kharid") +"" + ","+
					qds_jds.getInt("bkharid") +"" + ","+
					"'"+ sqlText(qds_jds.getString("ashkhas")) + "'" + ","+
					qds_jds.getInt("kala") + "" + ","+
					qds_jds.getInt("daryafti") + "" + ","+
					qds_jds.getInt("pardakhti") + "" + ","+
					qds_jds.getInt("enteghal") + "" + ","+
					qds_jds.getInt("tolid") + "" + ","+
					qds_jds.getInt("kharid_kha") + ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Same code and name copy as bank, into template_bon.
			query(qds_jds, database_data_jds, "select  *  from  template_bon");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Template_bon =  " + contor);

				temp = "insert into template_bon("
					+ " code , name  )"

					+ "values( "
					+	qds_jds.getInt("code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}


		contor = 1; temp = "";

		try{
			qds_jds.close();
			// Every jary column is copied as quoted text through sqlText.
			query(qds_jds, database_data_jds, "select  *  from  jary");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Jary =  " + contor);

				temp = "insert into jary("
					+ " noe,bank,saheb_nam,sh_hesab,shobe_cod,"
					+ "shobe_nam,tel,adr,nazd_code,"
					+ "nazd_name,bank_code,bank_name  )"

					+ "values( "
					+	"'"+ sqlText(qds_jds.getString("noe")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("bank")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("saheb_nam")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("sh_hesab")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("shobe_cod")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("shobe_nam")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("tel")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("adr")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("nazd_code")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("nazd_name")) + "'" + ","
					+	"'"+ sqlText(qds_jds.getString("bank_code")) + "'" + ","
					+ "'"+ sqlText(qds_jds.getString("bank_name")) + "')";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}

		contor = 1; temp = "";
		try{
			qds_jds.close();
			// The last table. Its code is an int, and its quantity and price are decimals.
			query(qds_jds, database_data_jds, "select  *  from  fal_riz");

			qds_jds.open();
			qds_jds.first();

			while (qds_jds.inBounds()) {
				System.out.println(" Fal_riz = " + contor);

				temp = "insert into fal_riz("
					+ " code , kala_hes, kala_name, tedad,  fi  )"
					+ "values( "
					+ qds_jds.getInt("code") + "" + ","
					+ "'"+ sqlText(qds_jds.getString("kala_hes")) + "'" + ","
					+ "'"+ sqlText(qds_jds.getString("kala_name")) + "'" + ","
					+ qds_jds.getBigDecimal("tedad") + "" + ","

					+ qds_jds.getBigDecimal("fi") + "" + ")";

				pub_var.stmt_data.execute(temp);
				pub_var.conn_data.commit();

				qds_jds.next();
				contor++;
			}      
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		// These closes sit outside every try. An exception here leaves jbInit, reaches the
		// constructor's catch and skips the exit below, after which main ends the JVM instead.
		pub_var.conn_data.close();

		database_data_jds.closeConnection();



		// Ends the JVM once every table has been processed, whether or not each one succeeded. The
		// constructor's pack and the rest of main are never reached on this path.
		System.exit(0);
	}


	/**
	 * A one-based start with a length: substr("abcdef", 2, 3) is substring(1, 4), giving "bcd". If
	 * the string is too short, for example substr("abc", 2, 5), substring throws
	 * StringIndexOutOfBoundsException.
	 */
	static String substr(final String in, final int beg, final int tol) {
		return in.substring(beg-1, beg+tol-1);
	}

	/**
	 * Makes a value fit inside single quotes in MySQL: each backslash is doubled and each quote
	 * becomes two quotes, so O'Brien becomes O''Brien and a\b becomes a\\b. String.valueOf turns
	 * null into the text null, which is then stored between the quotes as that word, unlike the
	 * Objects.toString columns, which store ''.
	 */
	private static String sqlText(final Object in) {
		return String.valueOf(in).replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Builds s from exactly 300 reads, whatever they return, and returns that block. The only
	 * signal of trouble is the eof field.
	 */
	String next_line() {
		try {
			s = "";
			// read returns -1 at the end of the stream, and casting -1 to char gives U+FFFF. A
			// block read past the end is therefore still 300 characters long.
			for (int i=1;i<=300;i++) {
				s+=(char)reader.read();
			}

		}
		catch (IOException e) {
			// An IOException stops the loop and leaves s holding only the characters read before
			// the failure.
			eof = true;
		}
		// trim only drops characters up to U+0020 from the ends. A block of U+FFFF from the end of
		// the stream keeps all 300 and sets eof, and so does any block whose first and last
		// characters are above a space.
		if (s.trim().length()==300) eof=true;
		return s;
	}

	/**
	 * Creating the dialog runs the whole copy through the constructor and jbInit.
	 */
	public static void main(String[] s) {

		new read_sarfasl();

		// Reached only when the constructor returns, which happens when jbInit has thrown, since a
		// finished copy exits inside jbInit.
		System.gc();

		// Ends the JVM with status 0 even after a failed copy, so the exit code does not show
		// whether the copy worked.
		System.exit(0);
	}
}
