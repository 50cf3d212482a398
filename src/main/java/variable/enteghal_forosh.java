/*
 * Moves one sales invoice from another numbered file's database into the current one and settles
 * it between the two files. The constructor runs every step in a fixed order. other_connect loads
 * the source forosh rows into other_qds, and move_other_factno_inja copies them locally under new
 * invoice and document numbers. issu_sanad_factor_inja then posts the invoice's rows to asnad, and
 * two settlement documents are posted, one locally and one in the other file, followed by a
 * tasvieh row. The steps share the new numbers fnno, current_snno and bes_snno, the totals read
 * back after the copy, and the flag enteghal_ok, which the three methods that catch exceptions
 * clear; the source invoice and its document are deleted only while that flag is still set.
 */
package variable;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.datef;
import date_tools.def_sanad_fact_check_no;
import date_tools.please_wait;

import java.awt.ComponentOrientation;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/**
*  انتقال فاکتور فروش یک پرونده فروش به پرونده فروش دیگر
*/
public class enteghal_forosh {

	/**
	 * Dialog kept visible for the whole run; its title changes at each step, and both returns of
	 * the constructor dispose it.
	 */
	JDialog pw = null; // پنجره انتظار
	/**
	 * Connection to the other file's database. It stays open from other_connect to the end of the
	 * constructor because other___sabt_sanad__bed__saheb_hes reuses it after the copy.
	 */
	Database other_db = new Database();
	/**
	 * Shared dataset on other_db. It holds the source invoice rows first, then the shomareh
	 * counter, then the asnad rows posted in the other file; each use closes it before setQuery
	 * gives it the next query.
	 */
	QueryDataSet other_qds = new QueryDataSet();
	/**
	 * Local forosh dataset; move_other_factno_inja closes it, so the constructor opens it again to
	 * read the copied rows.
	 */
	QueryDataSet inja = new QueryDataSet();
	int other_factno = 0;
	/**
	 * Source file number, source invoice number and the source document number read from the
	 * invoice's first row; all three feed the final delete.
	 */
	int o_par, o_fac, o_sanad; // o == other

	BigDecimal tot_bes = BigDecimal.ZERO, tot_bed = BigDecimal.ZERO;
	float ar = 1;
	code_pars cp;
	/**
	 * eftetahie_hes is the account that both settlement documents post against;
	 * kala_kharej_from_enteghal keeps the last code returned by
	 * get_hesabno_kharid_kharej_from_enteghal.
	 */
	String eftetahie_hes = "", kala_kharej_from_enteghal = "";
	/**
	 * Appended to the description of every settlement row, in both files.
	 */
	String name_g; // نام گشایشی
	/**
	 * Fetched only after the invoice document is saved; it numbers the local settlement document
	 * and becomes radif of the tasvieh row.
	 */
	int bes_snno = 0; // شمارنده سند فاکتور مشتری
	/**
	 * Statement on the separate JDBC connection that only the delete uses.
	 */
	Statement oth_stmt_data;
	/**
	 * Starts true and is cleared by the catch blocks of other_connect,
	 * other___sabt_sanad__bed__saheb_hes and delete__o_factno__o_sanad_no. The constructor reads
	 * it to return early, to skip the delete and to skip the success message.
	 */
	boolean enteghal_ok = true;

	/**
	 * fnno goes on every copied forosh row, and current_snno on those rows and on every row of the
	 * invoice document.
	 */
	int fnno = 0, // شماره فاکتور جدید
	current_snno = 0; // شماره سند جدید

	/**
	 * Default-locale format used to write quantity and unit price into row descriptions.
	 */
	NumberFormat nf = NumberFormat.getInstance();
	/**
	 * Totals read back from the first copied row by the constructor; issu_sanad_factor_inja reads
	 * kasri, takhfif, ojrat, avarez and tot_ted, so they must be loaded before it runs.
	 */
	BigDecimal 
	tot_mab = BigDecimal.ZERO,
    tot_ted = BigDecimal.ZERO, 
    kasri = BigDecimal.ZERO, 
    takhfif = BigDecimal.ZERO, 
    avarez =BigDecimal.ZERO,
    ojrat = BigDecimal.ZERO,
    mablagh = BigDecimal.ZERO;

	/**
	 * The whole transfer runs on construction, and nothing needs to be called afterwards. The
	 * steps below must keep their order, because each one uses numbers or rows that the previous
	 * step left.
	 */
	public enteghal_forosh(
		int o_parvandeh, // شماره پرونده حاوی فاکتور فروش
		int o_factno, // شماره فاکتور فروش
		String eftet_hes, // حساب گشایشی
		String nam_g // نام گشایشی
		) {
		name_g = nam_g;
		eftetahie_hes = eftet_hes;
		cp = new code_pars();
		//ارتباط با پرونده حاوی فاکتور فروش
		pw = new please_wait(null, "اتصال به پرونده دیگر", false);
		pw.setVisible(true);
		// update with getGraphics paints the dialog at once instead of waiting for a queued
		// repaint; the same call follows each title change below.
		pw.update(pw.getGraphics());

		o_par = o_parvandeh;
		o_fac = o_factno;
	
		// A failure here clears enteghal_ok, and the transfer stops before anything is written in
		// either file.
		other_connect(o_par, o_fac);
		// Only what other_connect opened is released before returning.
		if (!enteghal_ok) {
			other_qds.close();
			other_db.closeConnection();
			pw.dispose();
			return;
		}

		//در این جا برای آن فاکتور یک شماره بعد انتساب داده می شود
		// بدست آوردن فاکتور جدید و سند صدور مربوط به آن
		move_other_factno_inja();
		
		// Reads the copied rows back under the new number fnno; the totals below come from the
		// first row only.
		inja = new QueryDataSet();
		pub_var.query(inja,"select * from forosh where factno=" + fnno);
		inja.open();
		inja.setRowId("factno", true);
		inja.first();
		kasri = inja.getBigDecimal("kasri");
		takhfif = inja.getBigDecimal("takhfif");
		avarez = inja.getBigDecimal("avarez");
		ojrat = inja.getBigDecimal("ojrat");
		tot_ted = inja.getBigDecimal("tot_ted");
		// Example for mab_tas below: tot_mab 1000, kasri 50, takhfif 30 and avarez 90 give 1000 +
		// 50 - 30 + 90 = 1110.
		tot_mab = inja.getBigDecimal("tot_mab");

		// مبلغ واجد تاثیر = tot_mab + kasri - takhfif + avarez
		BigDecimal mab_tas =  tot_mab.add(kasri).add(takhfif.negate()).add(avarez);
        // mohlat becomes the date of the local settlement document and the sarresid of the tasvieh
        // row; saheb_hes is the party account in both settlement documents.
        String ras_tas_date = inja.getString("mohlat");   
        String shakhs = inja.getString("saheb_hes");
        inja.close();

		// سند فاکتور انتقالی
		issu_sanad_factor_inja();

		// current_snno was fetched before its rows existed; bes_snno is fetched only after that
		// document is saved. The three calls that follow run whatever enteghal_ok holds, so the
		// local settlement and tasvieh rows are saved even when posting in the other file fails.
		bes_snno = (new def_sanad_fact_check_no()).def_sanadno();
        // سند دریافت مبلغ
		inja_sabt_sanad_bes_saheb_hes(mab_tas, ras_tas_date, shakhs, eftetahie_hes );
        // سند پرداخت وجه تسویه
		other___sabt_sanad__bed__saheb_hes(mab_tas,pub_var.substr(pub_var.date_roz,1,10), shakhs, eftetahie_hes );

		// ثبت در جدول تسویه
		inja_sabt_to_tasvieh_file( fnno, bes_snno, ras_tas_date, "مبلغ سند " + bes_snno, mab_tas );

        // حذف فاکتور و سند از پرونده دیگر
		if (enteghal_ok) delete__o_factno__o_sanad_no(o_par,o_fac ,o_sanad );

		// The delete ran only if no step cleared enteghal_ok; resources are released in either
		// case, and the message confirms only a complete run.
		inja.close();
		other_qds.close();
		other_db.closeConnection();
		pw.dispose();
		if (enteghal_ok) JOptionPane.showMessageDialog(null, "عمل انتقال انجام شد");
	}


	/**
	 * Copies every row of other_qds, from its current position to the end, into the local forosh
	 * table, so other_qds must already stand on its first row as other_connect leaves it. Each
	 * copy gets the same new invoice number fnno and document number current_snno. Most columns
	 * are copied unchanged; kala_hes is passed through cp.standard first, and kala_nam takes
	 * pub_var.name_hesab instead of the source value.
	 */
	private void move_other_factno_inja(){
        // The -1 filter opens the table for inserts; the rows it loads are not changed.
        pub_var.query(inja,"select * from forosh where factno=-1");
        inja.open();
        inja.setRowId("factno",true);

		String tm = "";
		tot_bes = BigDecimal.ZERO;
		tot_bed = BigDecimal.ZERO;
		// Both numbers are fetched once, before the loop, so every copied row shares them.
		fnno = (new def_sanad_fact_check_no()).def_fact_for();
		current_snno = (new def_sanad_fact_check_no()).def_sanadno();

		while( other_qds.inBounds() ){
			pw.update(pw.getGraphics());
            inja.insertRow(false);
			inja.setInt("factno", fnno);
			inja.setInt("sanadno", current_snno);
			inja.setString("factdate", other_qds.getString("factdate"));
			inja.setBoolean("amany", other_qds.getBoolean("amany"));
			inja.setInt("bon_code", other_qds.getInt("bon_code"));
			inja.setString("bon_name", other_qds.getString("bon_name"));
			cp.standard_check_name(other_qds.getString("saheb_hes"));
			inja.setString("saheb_hes", other_qds.getString("saheb_hes"));
			inja.setString("saheb_nam", other_qds.getString("saheb_nam"));
			cp.standard_check_name(other_qds.getString("visit_hes"));
			inja.setString("visit_hes", other_qds.getString("visit_hes"));
			inja.setString("visit_nam", other_qds.getString("visit_nam"));
			tm = cp.standard(other_qds.getString("kala_hes"));
			cp.standard_check_name(tm);
			inja.setString("kala_hes", tm);
			inja.setString("kala_nam", pub_var.name_hesab);

			inja.setBigDecimal("tedad", other_qds.getBigDecimal("tedad"));
			inja.setBigDecimal("fi", other_qds.getBigDecimal("fi"));
			inja.setBigDecimal("ojrat", other_qds.getBigDecimal("ojrat"));
			inja.setBigDecimal("mablagh", other_qds.getBigDecimal("mablagh"));
			inja.setBigDecimal("takhfif", other_qds.getBigDecimal("takhfif"));
			
			inja.setBigDecimal("tot_mab", other_qds.getBigDecimal("tot_mab"));
			inja.setBigDecimal("tot_ted", other_qds.getBigDecimal("tot_ted"));
			
			inja.setString("mohlat", other_qds.getString("mohlat"));
			
			inja.setInt("dar_avarez", other_qds.getInt("dar_avarez"));
			inja.setBigDecimal("avarez", other_qds.getBigDecimal("avarez"));
			
			inja.setInt("dar_takhfif", other_qds.getInt("dar_takhfif"));
			inja.setBigDecimal("takhfif", other_qds.getBigDecimal("takhfif"));
			
			inja.setBigDecimal("kasri", other_qds.getBigDecimal("kasri"));
			inja.setBigDecimal("mab_kasri", other_qds.getBigDecimal("mab_kasri"));
			inja.setString("tasv", pub_var.tick);
			other_qds.next();
		}
		// All inserted rows are written by this one save after the loop.
		inja.saveChanges();
		inja.close();
		// other_qds is closed here, but other_db stays connected for the posting in the other
		// file.
		other_qds.cancel();
		other_qds.close();
	}

    // حذف با اتصال جداگانه به پرونده دیگر انجام می شود
	private void delete__o_factno__o_sanad_no(int parvand, int oth_fac, int oth_san) {
		// The file number picks the database; for example, 26 gives Db_path + 26 (acount26).
		String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no  + "/" + pub_var.Db_path + parvand; 
		// Declared outside the try so that the catch can roll back and close it.
		Connection oth_con_data = null;
		try{
			Class.forName(pub_var.DRIVER);
			oth_con_data = DriverManager.getConnection(db_url, pub_var.Db_username, pub_var.Db_password);
			oth_stmt_data = oth_con_data.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
			// Both deletes commit together, so a failure in the second statement undoes
			// the first.
			oth_con_data.setAutoCommit(false);
			// oth_fac and oth_san are o_fac and o_sanad from the constructor; both deletes use the
			// same statement.
			oth_stmt_data.execute("delete from forosh where factno  =" + oth_fac);
			oth_stmt_data.execute("delete from asnad  where sanadno =" + oth_san);
			oth_con_data.commit();
			oth_stmt_data.close();
			oth_con_data.close();
		}catch (Exception exc) {
			enteghal_ok = false;
			if (oth_con_data != null) {
				try { oth_con_data.rollback(); oth_con_data.close(); } catch (Exception e) { }
			}
			JOptionPane.showMessageDialog(null, exc.getMessage());
		}
	}

		/**
		 * Opens other_db on the database chosen by parvand and loads the forosh rows of invoice
		 * factn into other_qds, which is left on its first row. Any exception clears enteghal_ok
		 * and shows its message; o_sanad then keeps its default of 0.
		 */
		public void other_connect(int parvand, int factn) {
		pw.setTitle("اتصال به پرونده دیگر");
		pw.update(pw.getGraphics());

		// Same database naming as in the delete: the file number is appended to Db_path.
		String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":"
					+ pub_var.Db_port_no  + "/" + pub_var.Db_path + parvand;

		try {
			other_db.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username,
					pub_var.Db_password, false, pub_var.DRIVER));
			// With auto-commit on, each later saveChanges through other_db commits on its own,
			// unlike the two deletes, which commit together.
			other_db.setAutoCommit(true);
			other_qds.setQuery(new QueryDescriptor(other_db,
					"select * from forosh where factno=" + factn, true));
			other_qds.open();
			other_qds.setRowId("factno", true);
            other_qds.first();
            // Read from the first row only; the delete later removes every asnad row with this
            // number.
            o_sanad = other_qds.getInt("sanadno");
		} catch (Exception ex) {
			enteghal_ok = false;
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}

	/**
	 * Builds and saves document current_snno for the copied invoice. It first writes a balanced
	 * pair of rows per item, with the row's mablagh in mab_bes on kala_hes and in mab_bed on
	 * saheb_hes. Optional blocks for takhfif, ojrat, kasri and avarez follow, each spreading its
	 * total over the items and adding any rounding remainder to the last inserted row. articlno
	 * counts up through the local float ar, and a single saveChanges at the end writes all rows.
	 */
	private void issu_sanad_factor_inja() {
		QueryDataSet queryDataSet1 = new QueryDataSet();
		pub_var.query(queryDataSet1,
				"select * from forosh where factno=" + fnno);
		queryDataSet1.open();
		queryDataSet1.setRowId("factno", true);
		QueryDataSet qds_asnad = new QueryDataSet();

		// The filter on 99999 limits which existing asnad rows are loaded; new rows are appended
		// to this dataset.
		pub_var
				.query(
						qds_asnad,
						"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
		qds_asnad.open();
		qds_asnad.setRowId("sanadno", true);
		String sx = "";
		float ar = 1;
		JTextField tsh = new JTextField();
		tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		queryDataSet1.first();
		String tx = "";
		// Each description is built in tsh and passed through pub_var.rdjst and pub_var.fit_to_100
		// before it is stored.
		while (queryDataSet1.inBounds()) {

			qds_asnad.last();
			qds_asnad.insertRow(false);
			pw.setTitle("صدور سند  = " + queryDataSet1.getString("kala_hes"));
			pw.update(pw.getGraphics());
			qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
			qds_asnad.setBigDecimal("mab_bes", queryDataSet1
					.getBigDecimal("mablagh"));
			qds_asnad.setString("hesabno", queryDataSet1
					.getString("kala_hes"));
			qds_asnad.setString("hes_name", queryDataSet1
					.getString("kala_nam"));
			cp.cod_to_name(queryDataSet1.getString("kala_hes"));
			qds_asnad.setString("kol_name", pub_var.kol_nam);
			qds_asnad.setString("moin_name", pub_var.moin_nam);
			qds_asnad.setString("taf_name", pub_var.taf_nam);
			qds_asnad.setInt("sanadno", current_snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
			tsh.setText("فروش به " + pub_var.rdjst(queryDataSet1.getString("saheb_nam")) + " "
					+ " مقدار " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() + " " + pub_var.vahed + " " + "فی"
					+ " " + nf.format(queryDataSet1.getBigDecimal("fi")).trim() + " " + "ف"
					+ "=" + queryDataSet1.getInt("factno"));
			tsh.setText(pub_var.rdjst(tsh.getText()));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
					.toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date", pub_var
					.substr(pub_var.date_roz, 1, 10));

			ar++;

			queryDataSet1.next();
		}


		// ثبت سطرهای بدهکار طرف حساب
		queryDataSet1.first();
		// Second pass over the same rows. With the first pass, each item's mablagh appears once in
		// each amount column, so the document balances before the optional blocks.
		while (queryDataSet1.inBounds()) {
			qds_asnad.last();
			qds_asnad.insertRow(false);
			pw.setTitle("صدور سند  = " + queryDataSet1.getString("saheb_hes"));
			pw.update(pw.getGraphics());
			qds_asnad.setBigDecimal("mab_bed", queryDataSet1
					.getBigDecimal("mablagh"));
			qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
			qds_asnad.setString("hesabno", queryDataSet1
					.getString("saheb_hes"));
			qds_asnad.setString("hes_name", queryDataSet1
					.getString("saheb_nam"));
			cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
			qds_asnad.setString("kol_name", pub_var.kol_nam);
			qds_asnad.setString("moin_name", pub_var.moin_nam);
			qds_asnad.setString("taf_name", pub_var.taf_nam);
			qds_asnad.setInt("sanadno", current_snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
			cp.cod_to_name(queryDataSet1.getString("kala_hes"));
			tsh.setText("خرید " + pub_var.rdjst(queryDataSet1.getString("kala_nam")) + " "
					+ "مقدار " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() + " " + pub_var.vahed + " " + "فی"
					+ " " + nf.format(queryDataSet1.getBigDecimal("fi")).trim() + " " + "ف" + "="
					+ queryDataSet1.getInt("factno"));
			tsh.setText(pub_var.rdjst(tsh.getText()));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
					.toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date", pub_var
					.substr(pub_var.date_roz, 1, 10));

			ar++;

			queryDataSet1.next();
		}

        // تخفیف روی فاکتور بستانکار طرف حساب / بدهکار حساب کالاها
		ar++;
		// The ar++ just above leaves one article number unused: with 3 items the two passes use 1
		// to 6, ar reaches 7, and the next row gets 8.
		float tt = 0;
		// Entered only when takhfif has a non-zero whole part and at least one row exists; a
		// discount of 0.5 gives intValue 0 and skips the block.
		if (takhfif.intValue() != 0 && takhfif.intValue() != 0
				&& queryDataSet1.rowCount() >= 1) {
			tsh.setText("تخفیف فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
			qds_asnad.last();
			qds_asnad.insertRow(false);
			qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
			qds_asnad.setBigDecimal("mab_bes", queryDataSet1
					.getBigDecimal("takhfif"));
			qds_asnad.setString("hesabno", queryDataSet1
					.getString("saheb_hes"));
			qds_asnad.setString("hes_name", queryDataSet1
					.getString("saheb_nam"));
			cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
			qds_asnad.setString("kol_name", pub_var.kol_nam);
			qds_asnad.setString("moin_name", pub_var.moin_nam);
			qds_asnad.setString("taf_name", pub_var.taf_nam);
			qds_asnad.setInt("sanadno", current_snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
					.toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date", pub_var
					.substr(pub_var.date_roz, 1, 10));
			ar++;
			BigDecimal tafazol = new BigDecimal(0);
			queryDataSet1.first();

			// Per-unit discount kept as a float: takhfif 100 over tot_ted 3 gives 33.333.
			tt = takhfif.floatValue()
					/ tot_ted.floatValue();

			while (queryDataSet1.inBounds()) {
				tsh.setText("تخفیف فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
				qds_asnad.last();
				qds_asnad.insertRow(false);
				qds_asnad.setBigDecimal("mab_bed", new BigDecimal((long) (queryDataSet1.getBigDecimal("tedad")
								.floatValue()
								* tt)));
				qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
				// Each share is tedad times tt cut to a whole number, so tedad 1 gives 33 and
				// tedad 2 gives 66; tafazol sums the shares written so far.
				tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
				cp.cod_to_name(queryDataSet1.getString("kala_hes"));
				qds_asnad.setString("hesabno", queryDataSet1
						.getString("kala_hes"));
				qds_asnad.setString("hes_name", queryDataSet1
						.getString("kala_nam"));
				qds_asnad.setString("kol_name", pub_var.kol_nam);
				qds_asnad.setString("moin_name", pub_var.moin_nam);
				qds_asnad.setString("taf_name", pub_var.taf_nam);
				qds_asnad.setInt("sanadno", current_snno);
				qds_asnad.setFloat("articlno", ar);
				qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
				qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
						.toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date", pub_var
						.substr(pub_var.date_roz, 1, 10));
				ar++;

				queryDataSet1.next();
			}
			// Remainder 100 - (33 + 66) = 1 is added to mab_bed of the last inserted row, which
			// becomes 67, so the shares total exactly takhfif.
			tafazol = takhfif.add(tafazol.negate());
			if (tafazol.longValue() != 0) {
				qds_asnad.last();
				qds_asnad.setBigDecimal("mab_bed", qds_asnad.getBigDecimal(
						"mab_bed").add(tafazol));
			}

		}

		// اجرت حمل روی فاکتور بدهکار تمام کالاها / بستانکار طرف حساب

		if (ojrat.intValue() != 0 && ojrat.intValue() != 0
				&& queryDataSet1.rowCount() >= 1) {
			// Header row: ojrat from the invoice row goes in mab_bes on the party account.
			tsh.setText("اجرت حمل فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
			qds_asnad.last();
			qds_asnad.insertRow(false);
			qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
			qds_asnad.setBigDecimal("mab_bes", queryDataSet1
					.getBigDecimal("ojrat"));
			qds_asnad.setString("hesabno", queryDataSet1
					.getString("saheb_hes"));
			qds_asnad.setString("hes_name", queryDataSet1
					.getString("saheb_nam"));
			cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
			qds_asnad.setString("kol_name", pub_var.kol_nam);
			qds_asnad.setString("moin_name", pub_var.moin_nam);
			qds_asnad.setString("taf_name", pub_var.taf_nam);
			qds_asnad.setInt("sanadno", current_snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
					.toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date", pub_var
					.substr(pub_var.date_roz, 1, 10));
			ar++;

			queryDataSet1.first();
			BigDecimal tafazol = new BigDecimal(0);
			// Unlike the discount, the per-unit share is cut to an integer before multiplying:
			// ojrat 100 over tot_ted 3 gives 33, items of 1 and 2 get 33 and 66, and the last one
			// receives the remaining 1.
			tt = (int) (ojrat.floatValue() / tot_ted.floatValue());

			// The body runs on the first row, then repeats while next() moves to another row.
			for(boolean sww = true; sww; sww = queryDataSet1.next() ){
				tsh.setText("اجرت حمل فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
				qds_asnad.last();
				qds_asnad.insertRow(false);
				qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
				tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
				cp.cod_to_name(queryDataSet1.getString("kala_hes"));
				qds_asnad.setString("hesabno", queryDataSet1
						.getString("kala_hes"));
				qds_asnad.setString("hes_name", queryDataSet1
						.getString("kala_nam"));
				qds_asnad.setString("kol_name", pub_var.kol_nam);
				qds_asnad.setString("moin_name", pub_var.moin_nam);
				qds_asnad.setString("taf_name", pub_var.taf_nam);
				qds_asnad.setInt("sanadno", current_snno);
				qds_asnad.setFloat("articlno", ar);
				qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
				qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
						.toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date", pub_var
						.substr(pub_var.date_roz, 1, 10));
				ar++;
			}
			tafazol = ojrat.add(tafazol.negate());
			if (tafazol.longValue() != 0) {
				qds_asnad.last();
				qds_asnad.setBigDecimal("mab_bed", qds_asnad.getBigDecimal(
						"mab_bed").add(tafazol));
			}
		}

		// روی فاکتوریک کسری وارد شده تمام کالا ها بدهکار ک/فروش

		tt = 0;
		if (kasri.intValue() != 0 && kasri.intValue() != 0
				&& queryDataSet1.rowCount() >= 1) {
			// The header row uses the mab_kasri column, while the spread below divides the kasri
			// total.
			tsh.setText("بابت کسری فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
			qds_asnad.last();
			qds_asnad.insertRow(false);
			qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
			qds_asnad.setBigDecimal("mab_bes", queryDataSet1
					.getBigDecimal("mab_kasri"));
			qds_asnad.setString("hesabno", queryDataSet1
						.getString("saheb_hes"));
			qds_asnad.setString("hes_name", queryDataSet1
						.getString("saheb_nam"));
			cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
			qds_asnad.setString("kol_name", pub_var.kol_nam);
			qds_asnad.setString("moin_name", pub_var.moin_nam);
			qds_asnad.setString("taf_name", pub_var.taf_nam);
			qds_asnad.setInt("sanadno", current_snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
						.toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date", pub_var
						.substr(pub_var.date_roz, 1, 10));
			ar++;

			queryDataSet1.first();
			BigDecimal tafazol = new BigDecimal(0);
			// Same integer split as for ojrat: kasri 10 over tot_ted 4 gives 2, items of 1 and 3
			// get 2 and 6, and the last one takes the remaining 2.
			tt = (int) (kasri.floatValue() / tot_ted.floatValue());

			for(boolean sww = true; sww; sww = queryDataSet1.next() ){
				tsh.setText("بابت کسری فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
							qds_asnad.last();
							qds_asnad.insertRow(false);
							qds_asnad.setBigDecimal("mab_bed", queryDataSet1
									.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
							qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
							tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
							cp.cod_to_name(queryDataSet1.getString("kala_hes"));
							qds_asnad.setString("hesabno", queryDataSet1
									.getString("kala_hes"));
							qds_asnad.setString("hes_name", queryDataSet1
									.getString("kala_nam"));
							qds_asnad.setString("kol_name", pub_var.kol_nam);
							qds_asnad.setString("moin_name", pub_var.moin_nam);
							qds_asnad.setString("taf_name", pub_var.taf_nam);
							qds_asnad.setInt("sanadno", current_snno);
							qds_asnad.setFloat("articlno", ar);
							qds_asnad.setString("tarykh", queryDataSet1
									.getString("factdate"));
							qds_asnad.setString("sharh", pub_var.fit_to_100(tsh
									.getText().toString()));
							qds_asnad.setString("user_nam", pub_var.user_name);
							qds_asnad.setString("user_date", pub_var
									.substr(pub_var.date_roz, 1, 10));
							ar++;
			}
			tafazol = kasri.add(tafazol.negate());
			if (tafazol.longValue() != 0) {
				qds_asnad.last();
				qds_asnad.setBigDecimal("mab_bed", qds_asnad.getBigDecimal(
						"mab_bed").add(tafazol));
			}
		}

		// Handled only when avarez has a non-zero whole part. A positive avarez with an empty
		// pub_var.avarez shows a message, and nothing is posted for it.
		if (avarez.intValue() != 0) {
			if (pub_var.avarez.trim().length() == 0 && avarez.intValue() > 0) {
				JOptionPane.showMessageDialog(null,
						"در منوی تعاریف بخش پارامترها سرفصل حساب عوارض Set نشده");
			} else {
				// A negative avarez skips the block without a message.
				if (avarez.intValue() > 0 && queryDataSet1.rowCount() >= 1) {
					// part comes from the segment at position 11, length 4, of the first item's
					// code: 250 gives 250 / 100 + 1 = 3. A non-numeric segment throws
					// NumberFormatException, which this method does not catch.
					int part = (Integer.valueOf(pub_var.substr(queryDataSet1
							.getString("kala_hes"), 11, 4).trim())).intValue() / 100 + 1;
					String sxx = "";

					BigDecimal tafazol = new BigDecimal(0);
					int ttt = 0, av= 0;
					BigDecimal tem = BigDecimal.ZERO;
					tafazol = BigDecimal.ZERO;


					queryDataSet1.first();
					// Per item, one row holds that item's share in mab_bes, on an account derived
					// from kala_hes.
					while (queryDataSet1.inBounds()) {
						tsh.setText("پرداخت ارزش افزوده فاکتور فروش شماره " 
								+ queryDataSet1.getInt("factno")
								+ " کالای کد  " + rev(queryDataSet1.getString("kala_hes")));
					qds_asnad.last();
					qds_asnad.insertRow(false);
					
					// VAT per row is mablagh times the row's own dar_avarez percent, divided by
					// 100 and rounded down. Example: mablagh 1050 at 9 gives 9450 / 100 = 94.
					av = queryDataSet1.getInt("dar_avarez");
					tem = queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(av)).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR);

                        qds_asnad.setBigDecimal("mab_bes", tem);
                        qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
						tafazol = tafazol.add(tem);

						// If enteghal maps this item code from another code, the account is built
						// from the mapped code instead.
						sxx = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
						kala_kharej_from_enteghal = sxx;
						if (sxx.trim().length() == 0) {

						int last_goshayes = Integer.valueOf(
								pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()).intValue();
						int new_goshayes = Integer.valueOf(
								pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
						int kala = new Integer(pub_var.substr(queryDataSet1
								.getString("kala_hes"), 1, 4).trim()).intValue();

						// Without a mapping, an item whose first segment equals the first segment
						// of pub_var.takhfif_kh or pub_var.kala_varedat gets its first ten
						// characters plus the literal 6 segment; any other item posts on its own
						// kala_hes.
						if (kala == last_goshayes || kala == new_goshayes) {
							sxx = pub_var.substr(queryDataSet1
									.getString("kala_hes"), 1, 10)
									+ "6   ";
                         } else {
							sxx = queryDataSet1.getString("kala_hes");
						}
						} else {
							// With a mapping, the mapped code's first ten characters are kept, and
							// the 6 segment replaces the rest.
							sxx = pub_var.substr(sxx, 1, 10)
							+ "6   ";
						}
						
						sxx = cp.standard_check_name(sxx);
						qds_asnad.setString("hesabno", sxx);
						
						qds_asnad.setString("hes_name", pub_var.name_hesab);
						qds_asnad.setString("kol_name", pub_var.kol_nam);
						qds_asnad.setString("moin_name", pub_var.moin_nam);
						qds_asnad.setString("taf_name", pub_var.taf_nam);
						qds_asnad.setInt("sanadno", current_snno);
						qds_asnad.setFloat("articlno", ar);
						qds_asnad.setString("tarykh", queryDataSet1
								.getString("factdate"));
						qds_asnad.setString("sharh", pub_var.fit_to_100(tsh
								.getText().toString()));
						qds_asnad.setString("user_nam", pub_var.user_name);
						qds_asnad.setString("user_date", pub_var
								.substr(pub_var.date_roz, 1, 10));
						ar++;
						queryDataSet1.next();
					}
					// The part of avarez not covered by the floored shares goes to mab_bes of the
					// last item row: avarez 100 with shares 94 and 5 adds 1.
					tafazol = avarez.add(tafazol.negate());
					if (tafazol.longValue() != 0) {
						qds_asnad.last();
						qds_asnad.setBigDecimal("mab_bes", qds_asnad
								.getBigDecimal("mab_bes").add(tafazol));
					}
					// Balancing row with the full avarez in mab_bed on the party account.
					tsh.setText("ارزش افزوده فاکتور  " + queryDataSet1.getInt("factno"));
					qds_asnad.last();
					qds_asnad.insertRow(false);
					qds_asnad.setBigDecimal("mab_bed",avarez);
					qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
					qds_asnad.setString("hesabno", queryDataSet1
							.getString("saheb_hes"));
					qds_asnad.setString("hes_name", queryDataSet1
							.getString("saheb_nam"));
					cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
					qds_asnad.setString("kol_name", pub_var.kol_nam);
					qds_asnad.setString("moin_name", pub_var.moin_nam);
					qds_asnad.setString("taf_name", pub_var.taf_nam);
					qds_asnad.setInt("sanadno", current_snno);
					qds_asnad.setFloat("articlno", ar);
					qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
					qds_asnad.setString("sharh", pub_var.fit_to_100(tsh
							.getText().toString()));
					qds_asnad.setString("user_nam", pub_var.user_name);
					qds_asnad.setString("user_date", pub_var
							.substr(pub_var.date_roz, 1, 10));
					ar++;

					tafazol = new BigDecimal(0);
					queryDataSet1.first();

					ttt = 0;
					queryDataSet1.first();

					// The first segments of four pub_var account settings; they decide which
					// prefix the extra pair below uses.
					int last_goshayes = Integer.valueOf(
							pub_var.substr(pub_var.takhfif_kh, 1, 4).trim())
							.intValue();
					int new_goshayes = Integer.valueOf(
							pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
					int last_avarez = Integer.valueOf(
							pub_var.substr(pub_var.kala_goshaye, 1, 4).trim())
							.intValue();
					int new_avarez = Integer.valueOf(
							pub_var.substr(pub_var.avarez,1,4).trim())
							.intValue();

					// From here only the first item is examined, since queryDataSet1 was moved
					// back to its first row.
					int kala = new Integer(pub_var.substr(queryDataSet1
							.getString("kala_hes"), 1, 4).trim()).intValue();
					int ent_kala = 0;
					sxx = "";
					kala_kharej_from_enteghal = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));

					// A mapped code takes precedence. Its first segment chooses between
					// last_avarez and new_avarez, and its second segment goes into the new code;
					// last_avarez 7, segment 15 and part 3 give 7-15-3. A mapped code that matches
					// neither setting leaves sxx empty, even when kala_hes itself would match.
					if (kala_kharej_from_enteghal.trim().length() != 0){
						ent_kala = new Integer(pub_var.substr(kala_kharej_from_enteghal, 1, 4).trim()).intValue();
					  if (ent_kala == last_goshayes || ent_kala == new_goshayes) {
						    if (ent_kala == last_goshayes){
						    	sxx = last_avarez + "-" + pub_var.substr(kala_kharej_from_enteghal,6,4).trim() + "-" + part;
						    } else {
						    	sxx = new_avarez + "-" + pub_var.substr(kala_kharej_from_enteghal,6,4).trim() + "-" + part;
						    }
					  } else {
						  sxx = "";
					  }
					} else

					if (kala == last_goshayes || kala == new_goshayes) {
						if (kala == last_goshayes){
							sxx = last_avarez + "-" + pub_var.substr(queryDataSet1.getString("kala_hes"),6,4).trim()+"-" + part;
					    } else {
					    	sxx = new_avarez + "-" + pub_var.substr(queryDataSet1.getString("kala_hes"),6,4).trim()+"-" + part;
					    }

					} else {
						sxx = "";
					}

					// The extra pair is written only for a non-empty sxx: one row in each amount
					// column, both on account sxx and both with the first item's avarez value.
					if (sxx.trim().length() != 0) {
						tsh.setText(" ارزش افزوده فاکتور "
								+ queryDataSet1.getInt("factno")
								+ " کالای کد  " + rev(queryDataSet1.getString("kala_hes")));
					qds_asnad.last();
					qds_asnad.insertRow(false);
					qds_asnad.setBigDecimal("mab_bes", queryDataSet1
							.getBigDecimal("avarez"));
					qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));

					sxx = cp.standard_check_name(sxx);
					qds_asnad.setString("hesabno", sxx);
					
					qds_asnad.setString("hes_name", pub_var.name_hesab);
					qds_asnad.setString("kol_name", pub_var.kol_nam);
					qds_asnad.setString("moin_name", pub_var.moin_nam);
					qds_asnad.setString("taf_name", pub_var.taf_nam);
					qds_asnad.setInt("sanadno", current_snno);
					qds_asnad.setFloat("articlno", ar);
					qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
					qds_asnad.setString("sharh", pub_var.fit_to_100(tsh
							.getText().toString()));
					qds_asnad.setString("user_nam", pub_var.user_name);
					qds_asnad.setString("user_date", pub_var
							.substr(pub_var.date_roz, 1, 10));
					ar++;
					tafazol = new BigDecimal(0);
					ttt = 0;

					tsh.setText(" ارزش افزوده فاکتور "
							+ queryDataSet1.getInt("factno")
							+ " کالای کد  " + rev(queryDataSet1.getString("kala_hes")));
					qds_asnad.last();
					qds_asnad.insertRow(false);
					qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("avarez"));

					qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

					sxx = cp.standard_check_name(sxx);
					qds_asnad.setString("hesabno", sxx);
					
					qds_asnad.setString("hes_name", pub_var.name_hesab);
					qds_asnad.setString("kol_name", pub_var.kol_nam);
					qds_asnad.setString("moin_name", pub_var.moin_nam);
					qds_asnad.setString("taf_name", pub_var.taf_nam);
					qds_asnad.setInt("sanadno", current_snno);
					qds_asnad.setFloat("articlno", ar);
					qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
					qds_asnad.setString("sharh", pub_var.fit_to_100(tsh
							.getText().toString()));
					qds_asnad.setString("user_nam", pub_var.user_name);
					qds_asnad.setString("user_date", pub_var
							.substr(pub_var.date_roz, 1, 10));
					ar++;
					}  // !=
				}

			}
		}

		// None of this document reaches the table until this single save.
		qds_asnad.saveChanges();

		// The confirmation naming current_snno is shown only when pub_var.test_http() returns
		// false.
		if (!pub_var.test_http()) {
			JOptionPane.showMessageDialog(null, "سند شماره(" + current_snno
					+ ")" + "ثبت گردید");
		}
		qds_asnad.close();
	}

	/**
	 * Reverses the order of the three four-character segments of a code, joined by hyphens: 5
	 * -15  -1    becomes 1   -15  -5   .
	 */
	private String rev(String in){
		String javab = "";
		javab = pub_var.substr(in,11,4)+"-" + pub_var.substr(in,6,4) + "-"+pub_var.substr(in,1,4);
		return javab;
	}
	
	/**
	 * Queries enteghal for rows whose be_hes equals in_cod and returns the az_hes of the first one
	 * whose be_hes also matches when case is ignored; it returns an empty string when none does,
	 * and callers read that as no mapping.
	 */
	private String get_hesabno_kharid_kharej_from_enteghal(String in_cod){
		
		QueryDataSet qds_ent = new QueryDataSet();
		String javab = "";
		String sx = "";
		// نقل قول درون کد حساب دوبرابر می شود
		String safe_cod = in_cod == null ? null : in_cod.replace("'", "''");
		sx = "select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '" 
		   + safe_cod + "'";
		
		pub_var.query(qds_ent,sx);
		qds_ent.open();
		qds_ent.setRowId("factno",true);
		qds_ent.first();
		while( qds_ent.inBounds() ){
			// The SQL match is checked again here, ignoring case, before a row is accepted.
			if( qds_ent.getString("be_hes").compareToIgnoreCase(in_cod) == 0 ){
				javab = qds_ent.getString("az_hes");
				break;
			}
			qds_ent.next();
		}
		qds_ent.close();
		return javab;
	}

	/**
	 * Posts the local settlement document bes_snno as two rows of mab_tas dated ras_tas_date:
	 * shakhs in mab_bes and eftetahie_hes in mab_bed. bes_snno must be set before the call, and
	 * the parameter eftetahie_hes hides the field of the same name.
	 */
	private void inja_sabt_sanad_bes_saheb_hes(
			BigDecimal mab_tas, 
			String ras_tas_date,
			String shakhs,
			String eftetahie_hes
			) {
		QueryDataSet qds_asnad = new QueryDataSet();

		pub_var
				.query(
						qds_asnad,
						"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
		qds_asnad.open();
		qds_asnad.setRowId("sanadno", true);

		String sx = "";
		float ar = 1;
		JTextField tsh = new JTextField();
		tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		String shakhs_code = "", shakhs_name = "";
		String tx = "";

        qds_asnad.last();
        qds_asnad.insertRow(false);
        pw.setTitle("صدور سند  = ");
        pw.update(pw.getGraphics());
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bes", mab_tas);
        // The code returned by cp.standard is the one stored; the four name columns are read from
        // pub_var right after cp.cod_to_name runs on the same code, the order used for every row
        // in this class.
        shakhs = cp.standard(shakhs);
        cp.cod_to_name(shakhs);
		qds_asnad.setString("hesabno",shakhs );
		qds_asnad.setString("hes_name", pub_var.name_hesab);
		qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", bes_snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", ras_tas_date);
        tsh.setText("پرداخت وجه تسویه " + name_g);
        tsh.setText(pub_var.rdjst(tsh.getText()));
        qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
        ar++;

		
		String temp = "";
		qds_asnad.last();
		qds_asnad.insertRow(false);
		pw.setTitle("صدور سند  = ");
		pw.update(pw.getGraphics());
		qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
		qds_asnad.setBigDecimal("mab_bed",mab_tas);
		temp = cp.standard(eftetahie_hes);
		cp.cod_to_name(temp);
		qds_asnad.setString("hesabno", temp);
		qds_asnad.setString("hes_name", pub_var.name_hesab);
		qds_asnad.setString("kol_name", pub_var.kol_nam);
		qds_asnad.setString("moin_name", pub_var.moin_nam);
		qds_asnad.setString("taf_name", pub_var.taf_nam);
		qds_asnad.setInt("sanadno", bes_snno);
		qds_asnad.setFloat("articlno", ar);
		qds_asnad.setString("tarykh", ras_tas_date);
		tsh.setText("پرداخت وجه تسویه " + name_g);
		tsh.setText(pub_var.rdjst(tsh.getText()));
		qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
		qds_asnad.setString("user_nam", pub_var.user_name);
		qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
		qds_asnad.saveChanges();
		qds_asnad.close();
	}

    /**
     * Posts the mirror of the local settlement in the other file. It takes the next number from
     * that file's shomareh counter and writes two rows of mab_tas with the columns swapped: shakhs
     * in mab_bed and eftetahie_hes in mab_bes. It needs other_db still connected, and any
     * exception clears enteghal_ok, which later blocks the delete.
     */
    private void other___sabt_sanad__bed__saheb_hes(
            BigDecimal mab_tas,
            String ras_tas_date,
            String shakhs,
            String eftetahie_hes) {

		int other_snno = 0;
		try {
        // The counter is read, incremented and saved before any row is written, so a later failure
        // in this method still leaves the number used. A stored 120 gives document 121, and 121 is
        // saved back.
        other_qds.setQuery(new QueryDescriptor(other_db, "select sanadno from shomareh", true));
        other_qds.open();
        other_qds.setRowId("sanadno", true);
        other_qds.first();
        other_snno = other_qds.getInt("sanadno");
        other_snno++;
        other_qds.setInt("sanadno", other_snno);
        other_qds.saveChanges();
        other_qds.close();

		other_qds.setQuery(
				new QueryDescriptor(other_db,
						"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ",
							true));

		other_qds.open();
		other_qds.setRowId("sanadno", true);

        String sx = "";
        float ar = 1;
        JTextField tsh = new JTextField();
        tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		other_qds.last();
		other_qds.insertRow(false);
		pw.setTitle("صدور سند  = ");
		pw.update(pw.getGraphics());
		other_qds.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
		other_qds.setBigDecimal("mab_bed", mab_tas);
		shakhs = cp.standard(shakhs);
		cp.cod_to_name(shakhs);
		other_qds.setString("hesabno", shakhs);
		other_qds.setString("hes_name", pub_var.name_hesab);
		other_qds.setString("kol_name", pub_var.kol_nam);
		other_qds.setString("moin_name", pub_var.moin_nam);
		other_qds.setString("taf_name", pub_var.taf_nam);
		other_qds.setInt("sanadno", other_snno);
		other_qds.setFloat("articlno", ar);
		other_qds.setString("tarykh", ras_tas_date);
		tsh.setText("انتقال وجه تسویه به پرونده نمونه 98\u00a0" + name_g);
		tsh.setText(pub_var.rdjst(tsh.getText()));
		other_qds.setString("sharh", pub_var.fit_to_100(tsh.getText()
				.toString()));
		other_qds.setString("user_nam", pub_var.user_name);
		other_qds.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
		ar++;

        String temp= "";
        other_qds.last();
        other_qds.insertRow(false);
        pw.setTitle("صدور سند  = ");
        pw.update(pw.getGraphics());
        other_qds.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        other_qds.setBigDecimal("mab_bes",mab_tas);
        temp = cp.standard(eftetahie_hes);
        cp.cod_to_name(temp);
        other_qds.setString("hesabno", temp);
        other_qds.setString("hes_name", pub_var.name_hesab);
        other_qds.setString("kol_name", pub_var.kol_nam);
        other_qds.setString("moin_name", pub_var.moin_nam);
        other_qds.setString("taf_name", pub_var.taf_nam);
        other_qds.setInt("sanadno", other_snno);
        other_qds.setFloat("articlno", ar);
        other_qds.setString("tarykh", ras_tas_date);
        tsh.setText("انتقال وجه تسویه به پرونده نمونه 98\u00a0" + name_g);
        tsh.setText(pub_var.rdjst(tsh.getText()));
        other_qds.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        other_qds.setString("user_nam", pub_var.user_name);
        other_qds.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
		
		other_qds.saveChanges();
		other_qds.close();
		}catch(Exception exp){
			enteghal_ok = false;
			JOptionPane.showMessageDialog(null,exp.getMessage());
		}
	}

	
	/**
	 * Adds one tasvieh row for the new invoice: radif takes the local settlement document number,
	 * sarresid takes the mohlat date, sh_check is zero and mablagh is the settled amount. The
	 * select by factno loads any existing rows of that invoice, and only the inserted row is new;
	 * sodor and vosol are not set.
	 */
	private void inja_sabt_to_tasvieh_file( int fnno, 
			int bes_snno, 
			String ras_tas_date,
			String sharh, 
			BigDecimal mab_tas ){
		QueryDataSet qds_tas = new QueryDataSet();
		pub_var.query(qds_tas, "select  mablagh ,sharh ,sh_check ,sarresid ,radif ,factno,sodor,vosol  from tasvieh  where factno="+fnno);
		qds_tas.open();
		qds_tas.setRowId("radif", true);

		qds_tas.insertRow(false);
		qds_tas.setInt("factno", fnno);
		qds_tas.setInt("radif", bes_snno);
		qds_tas.setString("sarresid", ras_tas_date);
		qds_tas.setBigDecimal("sh_check", BigDecimal.ZERO);
		qds_tas.setString("sharh", sharh );
		qds_tas.setBigDecimal("mablagh", mab_tas );
		qds_tas.saveChanges();
		qds_tas.close();
	}
	

	/**
	 * Opens the local file and sets the working date from the first ten characters of
	 * datef().get_dat(). It then runs one transfer of invoice 33 from file 26 with a fixed opening
	 * account and name, and exits the JVM.
	 */
	public static void main(String[] s) throws Exception {
		// Here is file 27, the file the program opens first, on the install/ server.
		pub_var.read_install();
		pub_var.open_data("27");
		pub_var.date_roz = pub_var.substr(new datef().get_dat(), 1, 10);
		new enteghal_forosh(26, 33, "5   -15  -1   ", "G48/98");

		System.gc();
		System.exit(0);

	}
}
