/*
 * Copies records from the UTF-16LE file sarfasl.txt under path into the hesab table of the
 * database Db_path + sal. The constructor runs jbInit, which connects with auto-commit off, reads
 * 300-character records through next_line and the shared reader and eof fields, fills one new
 * hesab row per record, then saves and commits. Any exception in that sequence is caught by the
 * constructor, which closes resources through close_all and rethrows it wrapped in a
 * RuntimeException.
 */
package convert;

import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import javax.swing.JDialog;

import variables.pub_var;

public class read_mar extends JDialog {
	String sal = "1";
	/**
	 * jbInit appends "/a/sarfasl.txt", giving d:/client_b//a/sarfasl.txt.
	 */
	String path = "d:/client_b/";
	InputStreamReader reader;
	String s = "";
	String tmp = "";
	boolean eof = false;
	Database database_data;

	public read_mar(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
			close_all();
			throw new RuntimeException(exception);
		}
	}

	/**
	 * Either resource may still be null if the failure came before it was created, hence the
	 * checks.
	 */
	private void close_all() {
		try {
			if (reader != null)
				reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (database_data != null)
			database_data.closeConnection();
	}

	public read_mar() {
		this(new Frame(), "read_sar", false);
	}

	void query(QueryDataSet queryDataSetxyz, String qu) {
		queryDataSetxyz.setQuery(new QueryDescriptor(database_data, qu, true));
	}

	private void jbInit() throws Exception {
		// sal picks the data database, so "1" gives Db_path + "1".
		pub_var.read_install();
		String data_base_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + sal;
		boolean prompt_password = false;
		database_data = new Database();
		String DRIVER = pub_var.DRIVER;
		QueryDataSet qds;
		qds = new QueryDataSet();
		java.util.Properties p = new java.util.Properties();
		p.setProperty("user", pub_var.Db_username);
		p.setProperty("password", pub_var.Db_password);
		p.setProperty("readonly", "false");
		p.setProperty("port", "8080");
		database_data.setConnection(
				new com.borland.dx.sql.dataset.ConnectionDescriptor(data_base_url, pub_var.Db_username, pub_var.Db_password,
						prompt_password, DRIVER, p));
		database_data.setAutoCommit(false);
		// Opens all existing hesab rows; the imported rows are appended to that set.
		query(qds, "select * from hesab ");
		qds.open();

		try {
			new code_pars();
			String daftartxt = path + "/a/" + "sarfasl.txt";
			String sx = "";
			InputStream readerx = new FileInputStream(daftartxt);
			reader = new InputStreamReader(readerx, Charset.forName("UTF-16LE"));
			// skip the byte order mark
			reader.read();

			sx = next_line();
			String temp = "";
			int tt = 0;
			int contor = 1;
			while (!eof) {
				qds.insertRow(false);
				// kol, moin and taf must hold digits, since new Integer("") on a blank field
				// throws NumberFormatException.
				qds.setInt("kol", new Integer(substr(sx, 1, 4).trim()).intValue());
				qds.setInt("moin", new Integer(substr(sx, 5, 4).trim()).intValue());
				qds.setInt("taf", new Integer(substr(sx, 9, 4).trim()).intValue());
				qds.setString("name", substr(sx, 13, 50).trim());
				qds.setString("adr", substr(sx, 63, 80).trim());
				qds.setString("tel", substr(sx, 143, 40).trim());
				// Columns absent from the file get fixed defaults, zeros and blank strings.
				qds.setFloat("mojodi", 0);
				qds.setString("vahed", "    ");
				qds.setFloat("kharid", 0);
				qds.setFloat("forosh", 0);
				qds.setString("sod_zian", " ");
				qds.setInt("goroh", 0);

				sx = next_line();
				// Prints the record just read before the loop test, so the record that set eof is
				// printed but not inserted.
				System.out.println(
						"kol=" + substr(sx, 1, 4) + "  moin=" + substr(sx, 5, 4) + " taf=" + substr(sx, 9, 4));
				contor++;
			} // while end
			reader.close();
		} catch (IOException e) {
			// Rethrown so the constructor's handler closes the reader and connection.
			throw e;
		} // try end

		// An IOException ends the import before anything is saved or committed.
		qds.saveChanges();
		database_data.commit();
		database_data.closeConnection();
	}

	static String substr(String in, int beg, int tol) {
		return in.substring(beg - 1, beg + tol - 1);
	}

	// reads one fixed-width record; a record that trims to its full length marks the end of the file
	String next_line() {
		try {
			s = "";
			// Each record is 300 characters.
			for (int i = 1; i <= 300; i++) {
				int c = reader.read();
				if (c == -1)
					eof = true;
				s = s + (char) c;
			}
		} catch (IOException e) {
			eof = true;
		}
		if (s.trim().length() == 300)
			eof = true;
		return s;
	}

	public static void main(String[] s) {
		new read_mar();
		System.gc();
		System.exit(0);
	}
}
