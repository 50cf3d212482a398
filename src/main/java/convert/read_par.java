/*
 * Loads 700-character records from the UTF-16LE file c:/ornet/par.txt into the pardakht table,
 * using the shared pub_var connection pointed at database Db_path + "34". jbInit, run by the
 * constructor, first connects with auto-commit on. It then loops over next_line, which reads from
 * the shared reader and sets eof, inserting one row per record into qds. Rows are written in
 * batches: every 10000 records qds is saved, closed and reopened, and the last partial batch is
 * saved after the loop.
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

public class read_par extends JDialog {
	InputStreamReader reader;
	String s = "";
	String tmp = "";
	boolean eof = false;
	Database database_data;

	public read_par(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		jbInit();
		pack();
	}

	public read_par() {
		this(new Frame(), "read_par", false);
	}

	void query(QueryDataSet queryDataSetxyz, String qu) {
		queryDataSetxyz.setQuery(new QueryDescriptor(database_data, qu, true));
	}

	private void jbInit() {
		try {
			// Sets the shared parvande_url and points the shared pub_var.database_data at it; with
			// auto-commit on, each saveChanges needs no separate commit.
			pub_var.read_install(); pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no + "/" + pub_var.Db_path + "34";
			pub_var.database_data
					.setConnection(new com.borland.dx.sql.dataset.ConnectionDescriptor(pub_var.parvande_url,
							pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER));
			pub_var.database_data.setAutoCommit(true);
		} catch (Exception ex) {
			// A connection failure shows the message, closes shared resources through
			// pub_var.close_all and ends the program.
			JOptionPane.showMessageDialog(null, ex.getMessage());
			pub_var.close_all();
			System.exit(0);
		}

		QueryDataSet qds;
		qds = new QueryDataSet();
		pub_var.query(qds, "select * from pardakht where radif=-1");
		qds.open();
		// row_id is marked as a row-id column; the same call is repeated after every reopen below.
		qds.setRowId("row_id", true);
		int no_rec = 0;
		try {
			new code_pars();
			String daftartxt = "c:/ornet/par.txt";
			String sx = "";
			InputStream readerx = new FileInputStream(daftartxt);
			reader = new InputStreamReader(readerx, Charset.forName("UTF-16LE"));
			// skip the byte order mark
			reader.read();

			sx = next_line();
			while (!eof) {
				// Prints radif and the count of records in the current batch before this one is
				// added.
				System.out.println("radif = " + substr(sx, 14, 6).trim() + "   " + no_rec);
				// save and reopen the data set every 10000 rows
				if (++no_rec >= 10000) {
					qds.saveChanges();
					no_rec = 0;
					qds.close();
					System.gc();
					pub_var.query(qds, "select * from pardakht  where radif=-1");
					qds.open();
					qds.setRowId("row_id", true);
				}
				qds.insertRow(false);

				if (substr(sx, 1, 6).trim().length() != 0)
					qds.setInt("sanad_san", new Integer(substr(sx, 1, 6).trim()).intValue());

				if (substr(sx, 7, 6).trim().length() != 0)
					qds.setInt("sanad_bank", new Integer(substr(sx, 7, 6).trim()).intValue());

				if (substr(sx, 13, 1).trim().length() != 0) {
					qds.setInt("vaziat_cod", new Integer(substr(sx, 13, 1).trim()).intValue());
					// Digits 1 to 4 also set a fixed vaziat text; any other digit stores
					// vaziat_cod but leaves vaziat unset.
					switch (new Integer(substr(sx, 13, 1).trim()).intValue()) {
					case 1:
						qds.setString("vaziat", "صدور چک");
						break;
					case 2:
						qds.setString("vaziat", "درجریان پرداخت");
						break;
					case 3:
						qds.setString("vaziat", "پرداخت شد");
						break;
					case 4:
						qds.setString("vaziat", "ابطال شد");
						break;
					}
				}

				if (substr(sx, 14, 6).trim().length() != 0)
					qds.setInt("radif", new Integer(substr(sx, 14, 6).trim()).intValue());
				// Code and date fields keep their full width, padding included, unlike the trimmed
				// name fields.
				qds.setString("girandeh_code", substr(sx, 20, 14));
				qds.setString("girandeh_name", substr(sx, 34, 50).trim());
				qds.setString("sodor", substr(sx, 84, 8));
				qds.setString("sarresid", substr(sx, 92, 8));
				qds.setString("pardakht_code", substr(sx, 100, 14));
				qds.setString("pardakht_name", substr(sx, 114, 50).trim());
				qds.setString("bank_code", substr(sx, 164, 14));
				qds.setString("bank_name", substr(sx, 178, 50).trim());
				qds.setString("hesab_no", substr(sx, 228, 30).trim());
				// Blank amounts leave sh_check and mablagh unset.
				if (substr(sx, 258, 15).trim().length() != 0)
					qds.setBigDecimal("sh_check", new BigDecimal(substr(sx, 258, 15).trim()));
				if (substr(sx, 273, 15).trim().length() != 0)
					qds.setBigDecimal("mablagh", new BigDecimal(substr(sx, 273, 15).trim()));
				qds.setString("sharh", substr(sx, 288, 100).trim());
				qds.setString("tike", " ");
				qds.setString("tagir", " ");
				sx = next_line();
			}
			reader.close();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		} catch (NumberFormatException e) {
			// Every number is parsed after insertRow, so the row removed is the one created for
			// the bad record; no further records are read.
			qds.deleteRow();
			JOptionPane.showMessageDialog(this, e.getMessage());
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
		// Saves the final partial batch, including after an IOException or a bad number, whose
		// record is left out.
		qds.saveChanges();
	}

	static String substr(String in, int beg, int tol) {
		return in.substring(beg - 1, beg + tol - 1);
	}

	// reads one fixed-width record; a record that trims to its full length marks the end of the file
	String next_line() {
		try {
			s = "";
			// A record spans 700 characters; if the stream ends first, eof is set and the short
			// record is not inserted.
			for (int i = 1; i <= 700; i++) {
				int c = reader.read();
				if (c == -1) { eof = true; break; }
				s = s + (char) c;
			}
		} catch (IOException e) {
			eof = true;
		}
		if (s.trim().length() == 700)
			eof = true;
		return s;
	}

	/**
	 * The constructor performs the import; System.exit then ends the program.
	 */
	public static void main(String[] s) {
		new read_par();
		System.gc();
		System.exit(0);
	}
}
