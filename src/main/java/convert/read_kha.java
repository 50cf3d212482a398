/*
 * Loads fixed-width 370-character records from the UTF-16LE file convert/kharid.txt under the
 * working directory and appends one kharid row per record in the database Db_path + "1". The
 * constructor runs jbInit, which connects with auto-commit off and opens qds as the target for new
 * rows. It then alternates between next_line, which reads from the shared reader and sets the
 * shared eof flag, and slicing each record through substr and normal. Saving and committing happen
 * once at the end, followed by closing the connection. A runtime failure while parsing instead
 * closes the connection and propagates.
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
import java.math.BigDecimal;
import java.nio.charset.Charset;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class read_kha extends JDialog {
	InputStreamReader reader;
	String s = "";
	String tmp = "";
	/**
	 * Set only by next_line; it ends the loop in jbInit.
	 */
	boolean eof = false;
	Database database_data;

	public read_kha(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		jbInit();
		pack();
	}

	/**
	 * The import runs during construction, with a new Frame as owner and no dialog shown.
	 */
	public read_kha() {
		this(new Frame(), "read_kha", false);
	}

	void query(QueryDataSet queryDataSetxyz, String qu) {
		queryDataSetxyz.setQuery(new QueryDescriptor(database_data, qu, true));
	}

	private void jbInit() {
		pub_var.read_install();
		// Database name is Db_path followed by "1".
		String data_base_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "1";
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
		// The factno=-1 filter loads only rows with that value; qds is used to append the imported
		// rows.
		query(qds, "select * from kharid  where factno=-1");
		qds.open();

		try {
			new code_pars();
			String daftartxt = System.getProperties().getProperty("user.dir").trim() + "/convert/kharid.txt";
			String sx = "";
			InputStream readerx = new FileInputStream(daftartxt);

			reader = new InputStreamReader(readerx, Charset.forName("UTF-16LE"));
			// skip the byte order mark
			reader.read();

			// An empty file sets eof on this first read, so the loop body never runs.
			sx = next_line();
			while (!eof) {
				qds.insertRow(false);

				// Integer fields stay unset when blank, and a non-blank non-numeric value throws
				// NumberFormatException, which is handled by the RuntimeException branch below.
				if (substr(sx, 1, 8).trim().length() != 0)
					qds.setInt("factno", new Integer(substr(sx, 1, 8).trim()).intValue());

				if (substr(sx, 9, 8).trim().length() != 0)
					qds.setInt("sanadno", new Integer(substr(sx, 9, 8).trim()).intValue());

				// Spaces in factdate are turned into zeros, so "1402 5 9" becomes "14020509".
				qds.setString("factdate", substr(sx, 17, 8).replaceAll(" ", "0"));
				// Each 14-character code passes through normal, which fills blank trailing groups
				// with "0   ".
				qds.setString("saheb_hes", normal(substr(sx, 25, 14)));
				qds.setString("saheb_nam", substr(sx, 39, 50).trim());
				qds.setString("visit_hes", normal(substr(sx, 89, 14)));
				qds.setString("visit_nam", substr(sx, 103, 50).trim());
				qds.setString("kala_hes", normal(substr(sx, 153, 14)));
				qds.setString("kala_nam", substr(sx, 167, 50).trim());
				// Blank decimals are stored as 0 rather than left unset.
				qds.setBigDecimal("tedad", new BigDecimal(substr(sx, 217, 15).trim().length() == 0 ? "0"
						: substr(sx, 217, 15).trim()));
				qds.setBigDecimal("fi", new BigDecimal(substr(sx, 232, 15).trim().length() == 0 ? "0"
						: substr(sx, 232, 15).trim()));
				qds.setBigDecimal("mablagh", new BigDecimal(substr(sx, 247, 15).trim().length() == 0 ? "0"
						: substr(sx, 247, 15).trim()));
				if (substr(sx, 262, 5).trim().length() != 0)
					qds.setInt("bon_code", Integer.valueOf(substr(sx, 262, 5).trim()).intValue());
				qds.setString("bon_name", substr(sx, 267, 50).trim());

				qds.setBigDecimal("haml_shod", new BigDecimal(substr(sx, 317, 15).trim().length() == 0 ? "0"
						: substr(sx, 317, 15).trim()));
				qds.setBigDecimal("haml_nash", new BigDecimal(substr(sx, 332, 15).trim().length() == 0 ? "0"
						: substr(sx, 332, 15).trim()));
				qds.setBigDecimal("takhfif", new BigDecimal(substr(sx, 347, 15).trim().length() == 0 ? "0"
						: substr(sx, 347, 15).trim()));
				// The record that sets eof is not inserted; this covers a last record shorter than
				// 370 characters.
				sx = next_line();
			}
			reader.close();
		} catch (IOException e) {
			// The message is shown and execution falls through to saveChanges and commit, so rows
			// inserted before the error are kept.
			JOptionPane.showMessageDialog(this, e.getMessage());
		} catch (RuntimeException e) {
			// Closes the connection before rethrowing, so nothing is saved or committed after a
			// parse failure.
			database_data.closeConnection();
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
				}
			}
		}
		qds.saveChanges();
		database_data.commit();
		database_data.closeConnection();
	}

	/**
	 * Expects groups at positions 1, 6 and 11, each 4 wide; "1234-56  -    " gives "1234-56  -0
	 * ". A blank first group with later groups filled matches no case and is returned as is.
	 */
	private String normal(String in) {
		String javab = in;
		if (substr(in, 1, 4).trim().length() == 0 && substr(in, 6, 4).trim().length() == 0
				&& substr(in, 11, 4).trim().length() == 0)
			javab = "0   -0   -0   ";
		if (substr(in, 1, 4).trim().length() != 0 && substr(in, 6, 4).trim().length() == 0
				&& substr(in, 11, 4).trim().length() == 0)
			javab = substr(in, 1, 4) + "-0   -0   ";
		if (substr(in, 1, 4).trim().length() != 0 && substr(in, 6, 4).trim().length() != 0
				&& substr(in, 11, 4).trim().length() == 0)
			javab = substr(in, 1, 9) + "-0   ";
		if (substr(in, 1, 4).trim().length() != 0 && substr(in, 6, 4).trim().length() != 0
				&& substr(in, 11, 4).trim().length() != 0)
			javab = in;
		return javab;
	}

	private String norm(String in) {
		String javab = in;
		String sal = substr(in, 1, 2).trim();
		String mah = substr(in, 4, 2).trim();
		String roz = substr(in, 7, 2).trim();
		if (sal.length() == 1)
			sal = "0" + sal.trim();
		if (mah.length() == 1)
			mah = "0" + mah.trim();
		if (roz.length() == 1)
			sal = "0" + sal.trim();

		return javab;
	}

	/**
	 * Takes a 1-based start and a length: substr("abcdef", 2, 3) returns "bcd".
	 */
	static String substr(String in, int beg, int tol) {
		return in.substring(beg - 1, beg + tol - 1);
	}

	// reads one fixed-width record; a record that trims to its full length marks the end of the file
	String next_line() {
		try {
			s = "";
			// Collects exactly 370 characters unless the stream ends first; any line breaks are
			// counted as ordinary characters.
			for (int i = 1; i <= 370; i++) {
				int c = reader.read();
				if (c == -1) { eof = true; break; }
				s = s + (char) c;
			}
		} catch (IOException e) {
			// An I/O error ends reading just like end of file.
			eof = true;
		}
		if (s.trim().length() == 370)
			eof = true;
		return s;
	}

	public static void main(String[] s) {
		// Calls System.exit after the constructor has finished the import.
		new read_kha();
		System.gc();
		System.exit(0);
	}
}
