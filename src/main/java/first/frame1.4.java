package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_code;
import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import variables.pub_var;

/**
 * Frame that turns invoice rows in a QueryDataSet into accounting rows in the asnad table, and can
 * open a file in the first Excel executable it finds.
 */
public class frame1 extends JFrame {
	JFrame inee = this;
	
	/**
	 * Recomputes each row's mablagh as tedad times fi, replaces the asnad rows of the old sanadno
	 * with a new one, and saves qds1 at the end. Each step catches its own errors and shows a
	 * dialog, so a failed step does not stop the later ones.
	 */
	void end_sabt(QueryDataSet qds1, int noe) {
		boolean test = true;
		if (test) {
			try {
				boolean sw = false;
				// Rows where tedad or fi truncates to 0 are deleted. For example, fi 0.4 gives
				// intValue 0, so that row is dropped.
				qds1.first();
				// deleting a row moves to the next one, so only advance when the row is kept
				while (qds1.inBounds())
					if (qds1.getBigDecimal("tedad").intValue() == 0 || qds1.getBigDecimal("fi").intValue() == 0)
						qds1.deleteRow();
					else {
						qds1.setBigDecimal("mablagh", qds1.getBigDecimal(
								"tedad").multiply(
								qds1.getBigDecimal("fi")));
						qds1.next();
					}

			} catch (Exception er) {JOptionPane.showMessageDialog(inee, er.getMessage());}

			try {
				// This reads the old number before it is overwritten below, so the old document's
				// asnad rows are deleted first.
				delet_sanadno(qds1.getInt("sanadno"));
			} catch (Exception er) {JOptionPane.showMessageDialog(inee,
					"   " + er.getMessage() + "سند قبلی حذف نشد");
			}
			// Every remaining row gets the same new number, and issu_sanad reads it back from the
			// first row.
			int current_snno = new def_sanad_fact_check_no().def_sanadno();
			for (qds1.first(); qds1.inBounds(); qds1.next())
				qds1.setInt("sanadno", current_snno);
		
			try {
				issu_sanad(qds1, noe);
			} catch (Exception er) {JOptionPane.showMessageDialog(inee,
					"   " + er.getMessage() + "قسمت ثبت سند مشکل دارد");
			}
		}
		// This runs whether or not the steps above succeeded.
		try {
			qds1.saveChanges();
		} catch (Exception er) {JOptionPane.showMessageDialog(inee,
				"   " + er.getMessage() + "قسمت ثبت کامیت مشکل دارد");
		}
	}

	
	/**
	 * Any database error is swallowed here, so the caller's catch around this call gets nothing
	 * from the delete.
	 */
	private void delet_sanadno(int snno) {
		try {
			pub_var.stmt_data.execute("delete from asnad where sanadno="
					+ snno);
		} catch (Exception er) {}
	}
	
	private String get_sarfasl_eftetahiye() {
		String javab = "";
		// Centers the 400-pixel-wide dialog horizontally. On a 1366-wide screen, x is (1366 - 400)
		// / 2 = 483.
		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
		JDialog jd = new get_code(
				null, "کد سرفصل افتتاحیه",
				true);
		jd.setSize(400, 100);
		jd.setLocation(x, 300);
		// The dialog is modal, so this blocks until it closes. Only then is pub_var.temp_str read
		// as the answer.
		jd.setVisible(true);
		javab = pub_var.temp_str;
		return javab;
	}

	/**
	 * Builds the document rows. Goods rows and counterparty rows are posted on opposite sides
	 * (mab_bes and mab_bed), and noe decides which side is which. articlno counts 1, 2, 3 and so
	 * on across every inserted row.
	 */
	private void issu_sanad(QueryDataSet qds1, int noe) {
		QueryDataSet qds_asnad = new QueryDataSet();
		code_pars cod_pars = new code_pars();
		NumberFormat nf = java.text.NumberFormat.getInstance();
		// Opened with sanadno=99999 to get the column layout; rows are then appended.
		pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad " + " where sanadno=99999 ");

		qds_asnad.open();
		qds_asnad.setRowId("sanadno",true);
		String sx ="";
		float ar =1;
		JTextField tsh = new JTextField();
		tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		String shakhs_code = "";
		String shakhs_name = "";

		qds1.first();
		int snno = qds1.getInt("sanadno");

		for (qds1.first(); qds1.inBounds(); qds1.next()) {
			qds_asnad.last();
			qds_asnad.insertRow(false);
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes",qds1.getBigDecimal("mablagh"));
			} else {
				qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("mablagh"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));
			}
			qds_asnad.setString("hesabno", qds1.getString("kala_hes"));
			qds_asnad.setString("hes_name", qds1.getString("kala_nam"));
			// cod_to_name fills pub_var.kol_nam, moin_nam and taf_nam. It has to run before those
			// three are copied.
			cod_pars.cod_to_name(qds1.getString("kala_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno", snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", qds1.getString("factdate"));

			if (noe == 1)
				tsh.setText("فروش به "+pub_var.rdjst(qds1.getString("saheb_nam"))
						+" "+" مقدار "
						+nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
						+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()
						+" "+"ف"+"="+qds1.getInt("factno")+"");
			else
				tsh.setText(" ب فروش "+pub_var.rdjst(qds1.getString("saheb_nam"))
						+" "+" مقدار "
						+nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
						+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()
						+" "+"ب ف"+"="+qds1.getInt("factno")+"");
			tsh.setText(pub_var.rdjst(tsh.getText()));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
		}

		qds1.first();
		// Without multy_sanad, each item gets its own counterparty row. With it, a single row
		// carries tot_mab, read from the first row of qds1.
		if (!pub_var.multy_sanad)
			for (; qds1.inBounds(); qds1.next()) {
				qds_asnad.last();
				qds_asnad.insertRow(false);
				if (noe == 1) {
					qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("mablagh"));
					qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));

				} else {
					qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
					qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("mablagh"));
				}
				qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
				qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
				cod_pars.cod_to_name(qds1.getString("saheb_hes"));
				qds_asnad.setString("kol_name",pub_var.kol_nam);
				qds_asnad.setString("moin_name",pub_var.moin_nam);
				qds_asnad.setString("taf_name",pub_var.taf_nam);
				qds_asnad.setInt("sanadno",snno);
				qds_asnad.setFloat("articlno",ar);
				
				
				qds_asnad.setString("tarykh", qds1.getString("factdate"));
				cod_pars.cod_to_name(qds1.getString("kala_hes"));

				if (noe == 1)
					tsh.setText("خرید "+pub_var.rdjst(qds1.getString("kala_nam"))+" مقدار "+
							nf.format(qds1.getBigDecimal("tedad")).trim()+
							" "+pub_var.vahed+" "+"فی"
							+" "+nf.format(qds1.getBigDecimal("fi")).trim()+
							" "+"ف"+"="+qds1.getInt("factno")+"");
				else
					tsh.setText("ب خرید "+pub_var.rdjst(qds1.getString("kala_nam"))+" مقدار "+
							nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
							+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()+
							" "+"ب ف"+"="+qds1.getInt("factno")+"");

				tsh.setText(pub_var.rdjst(tsh.getText()));
				qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
				ar++;
			}
		else {
			qds_asnad.last();
			qds_asnad.insertRow(false);
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed",qds1.getBigDecimal("tot_mab"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));

			} else {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("tot_mab"));
			}
			qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
			qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
			cod_pars.cod_to_name(qds1.getString("saheb_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno",snno);
			qds_asnad.setFloat("articlno",ar);
			
			qds_asnad.setString("tarykh", qds1.getString("factdate"));
			cod_pars.cod_to_name(qds1.getString("kala_hes"));

			if (noe == 1)
				tsh.setText("خرید"+" طی فاکتور شماره  "+qds1.getInt("factno")+"");
			else
				tsh.setText("برگشت از خرید"+" طی فاکتور "
						+" شماره  "+ qds1.getInt("factno")+"");
			qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam",pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
		}
		
		
		float tt = 0;
		
		// The discount block runs only when takhfif is nonzero. It posts the full takhfif on the
		// counterparty account and then splits it over the goods accounts.
		if ((qds1.getBigDecimal("takhfif").floatValue() != 0) && 
				(qds1.getBigDecimal("takhfif").floatValue() != 0)
				&& (qds1.rowCount() >=1 )) {
			
			
			if (noe == 1)
				tsh.setText("تخفیف فاکتور فروش شماره "+qds1.getInt("factno")+"");
			else
				tsh.setText("تخفیف فاکتور برگشت از فروش شماره "+
						qds1.getInt("factno")+"");

			qds_asnad.last();
			qds_asnad.insertRow(false);
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("takhfif"));
			} else {
				qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("takhfif"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));
			}
			
			qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
			qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
			cod_pars.cod_to_name(qds1.getString("saheb_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno",snno);
			qds_asnad.setFloat("articlno",ar);
			qds_asnad.setString("tarykh", qds1.getString("factdate"));
			qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
			
			
			BigDecimal tafazol =new BigDecimal(0);
			qds1.first();
			int ttt=0;
			// tt is the discount per unit. For example, takhfif 1000 with tot_ted 3 gives about
			// 333.33.
			tt = new Float(pub_var.remove_kama(qds1.getBigDecimal("takhfif").toString().trim()))/
					      new Float(pub_var.remove_kama(qds1.getBigDecimal("tot_ted").toString().trim()));
			
			for (qds1.first(); qds1.inBounds(); qds1.next()) {
				if (noe == 1)
					tsh.setText("تخفیف فاکتور فروش شماره "+qds1.getInt("factno")+"");
				else
					tsh.setText("تخفیف فاکتور برگشت از فروش شماره "+
							qds1.getInt("factno")+"");

				qds_asnad.last();
				qds_asnad.insertRow(false);
			
				 // intValue truncates, so tedad 2 gives 666 and tedad 1 gives 333. Their total of
				 // 999 leaves 1, which is added to the last row below.
				 ttt= qds1.getBigDecimal("tedad").multiply(new BigDecimal(tt+"")).intValue();
				 if (noe == 1) {
						qds_asnad.setBigDecimal("mab_bed",new BigDecimal(ttt));
						qds_asnad.setBigDecimal("mab_bes",java.math.BigDecimal.valueOf(0));
					} else {
						qds_asnad.setBigDecimal("mab_bed",java.math.BigDecimal.valueOf(0));
						qds_asnad.setBigDecimal("mab_bes", new BigDecimal(ttt));
					}
				 
				 // Only mab_bed is summed, and it is nonzero only when noe is 1.
				 tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
				 
				cod_pars.cod_to_name(qds1.getString("kala_hes"));
				qds_asnad.setString("hesabno",qds1.getString("kala_hes"));
				qds_asnad.setString("hes_name",qds1.getString("kala_nam"));
				qds_asnad.setString("kol_name",pub_var.kol_nam);
				qds_asnad.setString("moin_name",pub_var.moin_nam);
				qds_asnad.setString("taf_name",pub_var.taf_nam);
				qds_asnad.setInt("sanadno",snno);
				qds_asnad.setFloat("articlno",ar);
				qds_asnad.setString("tarykh",qds1.getString("factdate"));
				qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
				ar++;
			}
			// the rounding remainder of the split discount goes onto the last row
			tafazol =	new BigDecimal( pub_var.remove_kama(qds1.getBigDecimal("takhfif").toString().trim())).add(tafazol.negate());
			
			// A remainder of zero adds nothing.
			if ((tafazol.longValue()!=0))  {
					qds_asnad.last();
					qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
					
			}
	
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			
			}
		});

		// All new rows are written in one save, then the dataset is closed.
		qds_asnad.saveChanges();	
		qds_asnad.close();
	}
	
	private void show_file(String fileName) {
		String wordPadExecutable = "";

		String office14Exe = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
		String office15Exe = "C:/Program Files (x86)/Microsoft Office/Office15/EXCEL.EXE";
		String office16Exe = "C:/Program Files (x86)/Microsoft Office/Office16/EXCEL.EXE";
		String office15RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office15/EXCEL.EXE";
		String office16RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
		String office19RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
		String progOffice15Exe = "C:/Program Files/Microsoft Office/Office15/EXCEL.EXE";
		String progOffice16Exe = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
		String progOffice19Exe = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
		String progOffice15RootExe = "C:/Program Files/Microsoft Office/root/Office15/EXCEL.EXE";
		String progOffice16RootExe = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";

		File office14File = new File(office14Exe);
		File office15File = new File(office15Exe);
		File office16File = new File(office16Exe);
		File office15RootFile = new File(office15RootExe);
		File office16RootFile = new File(office16RootExe);
		File office19RootFile = new File(office19RootExe);
		File progOffice15File = new File(progOffice15Exe);
		File progOffice16File = new File(progOffice16Exe);
		File progOffice19File = new File(progOffice19Exe);
		File progOffice15RootFile = new File(progOffice15RootExe);
		File progOffice16RootFile = new File(progOffice16RootExe);

		// Each later match overwrites the earlier one, so the last existing path in this list
		// wins. Reordering the checks changes which Excel is used.
		if (office14File.exists()) {
			wordPadExecutable = office14Exe;
		}
		if (office15File.exists()) {
			wordPadExecutable = office15Exe;
		}
		if (office16File.exists()) {
			wordPadExecutable = office16Exe;
		}
		if (office15RootFile.exists()) {
			wordPadExecutable = office15RootExe;
		}
		if (office16RootFile.exists()){
			wordPadExecutable = office16RootExe;
		}
		if (office19RootFile.exists()) {
			wordPadExecutable = office19RootExe;
		}
		if (progOffice15File.exists()) {
			wordPadExecutable = progOffice15Exe;
		}
		if (progOffice16File.exists()) {
			wordPadExecutable = progOffice16Exe;
		}
		if (progOffice19File.exists()) {
			wordPadExecutable = progOffice19Exe;
		}
		if (progOffice15RootFile.exists()) {
			wordPadExecutable = progOffice15RootExe;
		}
		if (progOffice16RootFile.exists()) {
			wordPadExecutable = progOffice16RootExe;
		}

		// The process is started without waiting for it, and a launch failure is ignored.
		ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
		try {
			pb.start();
		} catch (IOException e) {
		}
	}	
}
