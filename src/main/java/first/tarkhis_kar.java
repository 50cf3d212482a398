/*
 * Dialog that edits one row of the QueryDataSet it is given and posts a pair of asnad rows for it.
 * The constructor builds the controls in jbInit, whose last step, read_all, copies the row's
 * columns into them; the field listeners set item_no as they move focus between fields. Ok, by
 * click or Enter, runs test_aghlam and then exit_proc(0), which writes the fields back, saves the
 * row, deletes asnad rows with the chosen sanadno and calls issu_snd to insert two fresh ones.
 * Pictures for the row sit in tarkhis_photo keyed by kol, factno and scan_nom, written by def_aks
 * and read by show_aks.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.ResultSet;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class tarkhis_kar extends JDialog
// variable definition ----------------
{
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * tkol and tfactno come from the constructor's kol_cod and tmoin; they key the photo rows and
	 * build the default counterpart code in read_all.
	 */
	int tkol = 0;
	int tfactno = 0;
	/**
	 * wi and he size the XYLayout, and every control's x position is measured back from wi.
	 */
	int wi = 0, he = 0;
	/**
	 * Index, 1 to 5, of the control WindowFocusListener refocuses when the window is reactivated;
	 * starts at 1, the invoice-number field.
	 */
	int item_no = 1;

	JLabel lbl_fact_no = new JLabel();
	JTextField txt_fact_no = new JTextField(" ");
	JLabel lbl_tarkhis_date = new JLabel();
	JTextField txt_tarkhis_date = new JTextField(" ");

	JLabel lbl_tarkhis_mab = new JLabel();
	JTextField txt_tarkhis_mab = new JTextField(" ");

	JLabel lbl_tarkhis_hes = new JLabel();
	JTextField txt_tarkhis_hes = new JTextField(" ");

	JLabel lbl_tarkhis_nam = new JLabel();

	JLabel lbl_tarkhis_kala_hes = new JLabel();
	JTextField txt_tarkhis_kala_hes = new JTextField(" ");
	JLabel lbl_tarkhis_kala_nam = new JLabel();

	JLabel lbl_sanad_no = new JLabel();
	JLabel lbl_sabt_sanad = new JLabel();

	JButton butt_enseraf = new JButton("   Cancel ");
	JButton butt_sabt = new JButton("   Ok ");
	JButton butt_add_aks_ = new JButton("");
	JButton butt_show_aks_ = new JButton("");

	/**
	 * The caller's dataset; read_all reads and exit_proc writes whichever row is current, and the
	 * picture buttons use its row_id as scan_nom.
	 */
	QueryDataSet qds_dada;

	NumberFormat nf = NumberFormat.getInstance();
	code_pars c_p = new code_pars();

	/**
	 * sanadno used for the posted rows, taken from lbl_sanad_no or newly assigned in exit_proc.
	 */
	int snno = 0;

	// Constructor -----------------------------------

	public tarkhis_kar(Frame owner, String title, boolean modal, int kol_cod,
			int tmoin, QueryDataSet qdss, int ror_id, int w, int h) {
		super(owner, title, modal);
		qds_dada = qdss;
		tkol = kol_cod;
		tfactno = tmoin;

		wi = w;
		he = h;

		// If jbInit throws, the stack trace is printed and pack is skipped, but the dialog object
		// is still returned.
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// jbinit() -------------------------------------------------------------------------------

	private void jbInit() throws Exception {
		lbl_tarkhis_date.setText("تاریخ فاکتور");
		lbl_tarkhis_date.setForeground(Color.black);
		lbl_tarkhis_date.setFont(pub_var.times_plain20);
		lbl_tarkhis_date
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		txt_tarkhis_date.setBackground(Color.white);
		txt_tarkhis_date.setFont(pub_var.adad23);
		txt_tarkhis_date.setCaretPosition(0);
		txt_tarkhis_date
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_tarkhis_date.setBorder(BorderFactory.createLineBorder(Color.black,
				1));

		lbl_fact_no.setText("شماره فاکتور");
		lbl_fact_no.setForeground(Color.black);
		lbl_fact_no.setFont(pub_var.times_plain20);
		lbl_fact_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		txt_fact_no.setBackground(Color.white);
		txt_fact_no.setFont(pub_var.adad23);
		txt_fact_no.setCaretPosition(0);
		txt_fact_no
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_fact_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		lbl_tarkhis_mab.setText("جمع مبلغ فاکتور");
		lbl_tarkhis_mab.setForeground(Color.black);
		lbl_tarkhis_mab.setFont(pub_var.times_plain20);
		lbl_tarkhis_mab
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		txt_tarkhis_mab.setBackground(Color.white);
		txt_tarkhis_mab.setFont(pub_var.adad21);
		txt_tarkhis_mab.setCaretPosition(0);
		txt_tarkhis_mab
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_tarkhis_mab.setBorder(BorderFactory.createLineBorder(Color.black,
				1));

		lbl_tarkhis_hes.setText("کد ترخیصکار");
		lbl_tarkhis_hes.setForeground(Color.black);
		lbl_tarkhis_hes.setFont(pub_var.times_plain20);
		lbl_tarkhis_hes
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		txt_tarkhis_hes.setBackground(Color.white);
		txt_tarkhis_hes.setFont(pub_var.times_plain23);
		txt_tarkhis_hes.setCaretPosition(0);
		txt_tarkhis_hes
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_tarkhis_hes
				.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		lbl_tarkhis_nam.setText(" ");
		lbl_tarkhis_nam.setForeground(Color.black);
		lbl_tarkhis_nam.setFont(pub_var.times_plain20);
		lbl_tarkhis_nam
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		lbl_tarkhis_nam
				.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		lbl_tarkhis_kala_hes.setText(" ");
		lbl_tarkhis_kala_hes.setForeground(Color.black);
		lbl_tarkhis_kala_hes.setFont(pub_var.times_plain20);
		lbl_tarkhis_kala_hes
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		lbl_tarkhis_kala_hes.setBorder(BorderFactory.createLineBorder(
				Color.black, 1));
		txt_tarkhis_kala_hes.setBackground(Color.white);
		txt_tarkhis_kala_hes.setFont(pub_var.times_plain23);
		txt_tarkhis_kala_hes.setCaretPosition(0);
		txt_tarkhis_kala_hes
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_tarkhis_kala_hes.setBorder(BorderFactory.createLineBorder(
				Color.black, 1));
		txt_tarkhis_kala_hes.setEditable(false);

		lbl_tarkhis_kala_nam.setText("کد طرف مقابل سند");
		lbl_tarkhis_kala_nam.setForeground(Color.black);
		lbl_tarkhis_kala_nam.setFont(pub_var.times_plain20);
		lbl_tarkhis_kala_nam
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		lbl_sanad_no.setText("  ");
		lbl_sanad_no.setForeground(Color.black);
		lbl_sanad_no.setFont(pub_var.times_plain20);
		lbl_sanad_no
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		lbl_sanad_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		lbl_sabt_sanad.setText("شماره سند متناظر");
		lbl_sabt_sanad.setForeground(Color.black);
		lbl_sabt_sanad.setFont(pub_var.times_plain20);
		lbl_sabt_sanad
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		lbl_sanad_no.setText(" ");
		lbl_sanad_no.setForeground(Color.black);
		lbl_sanad_no.setFont(pub_var.times_plain20);
		lbl_sanad_no
				.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		lbl_sanad_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		butt_add_aks_.setBorderPainted(true);
		butt_add_aks_.setMargin(new Insets(5, 5, 0, 0));
		butt_add_aks_.setText("Add Picture");
		butt_add_aks_.setFont(pub_var.times_bold12.deriveFont(15F));

		butt_show_aks_.setBorderPainted(true);
		butt_show_aks_.setMargin(new Insets(5, 5, 0, 0));
		butt_show_aks_.setText("Show Picture");
		butt_show_aks_.setFont(pub_var.times_bold12.deriveFont(15F));

		butt_add_aks_.addMouseListener(new AddPictureMouseListener(this));
		butt_show_aks_.addMouseListener(new ShowPictureMouseListener(this));

		butt_enseraf.setIcon(new ImageIcon(pub_var.source_path
				+ "/images/undo.png"));
		butt_enseraf.setFont(pub_var.times_plain20);
		butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

		butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
		butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
		butt_sabt.setFont(pub_var.times_plain20);

		jPanel1.setLayout(borderLayout1);
		getContentPane().add(jPanel1);
		// XYLayout replaces the BorderLayout set two lines above, so every add below uses absolute
		// XYConstraints.
		jPanel1.setLayout(new XYLayout(wi, he));
		jPanel1.setBackground(Color.LIGHT_GRAY);

		// With wi = 800, labels sit at x 620, input fields at 420 and the wide name labels at 100.
		jPanel1.add(lbl_fact_no, new XYConstraints(wi - 180, 40, 150, 31));
		jPanel1.add(txt_fact_no, new XYConstraints(wi - 380, 40, 210, 31));

		jPanel1
				.add(lbl_tarkhis_date, new XYConstraints(wi - 180, 80, 150, 31));
		jPanel1
				.add(txt_tarkhis_date, new XYConstraints(wi - 380, 80, 210, 31));

		jPanel1.add(lbl_tarkhis_mab,
				new XYConstraints(wi - 180, 120, 150, 31));
		jPanel1.add(txt_tarkhis_mab,
				new XYConstraints(wi - 380, 120, 210, 31));

		jPanel1.add(lbl_tarkhis_hes,
				new XYConstraints(wi - 180, 160, 150, 31));
		jPanel1.add(txt_tarkhis_hes,
				new XYConstraints(wi - 380, 160, 210, 31));

		jPanel1
				.add(lbl_tarkhis_nam, new XYConstraints(wi - 700, 160, 300, 31));

		jPanel1.add(lbl_tarkhis_kala_nam, new XYConstraints(wi - 180, 200, 150,
				31));
		jPanel1.add(txt_tarkhis_kala_hes, new XYConstraints(wi - 380, 200,
				210, 31));
		jPanel1.add(lbl_tarkhis_kala_hes, new XYConstraints(wi - 700, 200, 300,
				31));

		// The offsets add up to 380 and 270, so with wi = 800 the picture buttons sit at x 420 and
		// 530.
		jPanel1
				.add(butt_add_aks_, new XYConstraints(wi - 190 - 50 - 50 - 70
						- 20, 240, 100, 30));
		jPanel1.add(butt_show_aks_, new XYConstraints(wi - 130 - 50 - 70 - 20,
				240, 100, 30));

		jPanel1.add(lbl_sanad_no, new XYConstraints(wi - 290, 280, 80, 31));
		jPanel1.add(lbl_sabt_sanad, new XYConstraints(wi - 230, 280, 150, 31));

		jPanel1.add(butt_sabt, new XYConstraints(wi - 240, 350, 210, 31));
		jPanel1.add(butt_enseraf, new XYConstraints(wi - 800, 350, 210, 31));
		// Keyboard entry is driven by these listeners; the Cancel action below and windowClosing
		// both end in exit_proc(-1), which closes without saving.
		txt_fact_no.addKeyListener(new TarkhisFactNoKeyListener(this));
		txt_tarkhis_date.addKeyListener(new TarkhisDateKeyListener(this));
		txt_tarkhis_mab.addKeyListener(new TarkhisAmountKeyListener(this));
		txt_tarkhis_hes.addKeyListener(new TarkhisAccountKeyListener(this));
		butt_sabt.addKeyListener(new SaveKeyListener(this));
		butt_sabt.addMouseListener(new SaveMouseListener(this));
		butt_enseraf.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exit_proc(-1);

			}
		});
		addWindowListener(new WindowFocusListener(this));
		// read_all runs last so every control exists, and before the constructor's pack.
		read_all();
	}

	// test_aghlam() ----------------------------------------------------------------------------
	final boolean test_aghlam() {
		// Returns false if any of the four editable fields is blank after trimming; the read-only
		// counterpart code is not checked.
		boolean sw = true;

		if (txt_fact_no.getText().trim().length() == 0)
			sw = false;
		if (txt_tarkhis_date.getText().trim().length() == 0)
			sw = false;
		if (txt_tarkhis_mab.getText().trim().length() == 0)
			sw = false;
		if (txt_tarkhis_hes.getText().trim().length() == 0)
			sw = false;
		return sw;
	}

	// exit_proc() --------------------------------
	final void exit_proc(int kodom) {
		// Only kodom 0 saves and posts; any other value just closes the dialog.
		if (kodom == 0) {

			// The amount field is not written to the row here; it only feeds the asnad rows below.
			// Date and account code are stored untrimmed.
			qds_dada.setString("tarkhis_factno", txt_fact_no.getText().trim()); // شماره فاکتور
			qds_dada.setString("tarkhis_date", txt_tarkhis_date.getText()); // تاریخ
																			// فاکتور
			qds_dada.setString("tarkhis_hes", txt_tarkhis_hes.getText()); // شماره 
																			// ترخیصکار
			qds_dada.setString("tarkhis_kala_hes",txt_tarkhis_kala_hes.getText());
			// A stored sanadno of 0 means none yet, so def_sanad_fact_check_no supplies one;
			// otherwise the existing number is reused. The label holds the getInt value read_all
			// put there, so it parses as an int.
			if (Integer.valueOf(lbl_sanad_no.getText().trim()).intValue() == 0)
				snno = new def_sanad_fact_check_no().def_sanadno();
			else
				snno = Integer.valueOf(lbl_sanad_no.getText().trim())
						.intValue();

			qds_dada.setInt("tarkhis_sanad", snno);
			// The row is saved before asnad is touched, so tarkhis_sanad already holds snno even
			// if posting fails afterwards.
			qds_dada.saveChanges();

			// ثبت سند
			pub_var.mandeh = new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab
					.getText().trim()));
			try {
				// Deleting every asnad row with this sanadno first means saving the same row again
				// replaces its two lines instead of adding more. A failed delete only shows its
				// message and posting carries on.
				String s = "delete from asnad where sanadno=" + snno;
				pub_var.stmt_data.execute(s);
			} catch (Exception exp) {
				JOptionPane.showMessageDialog(null, exp.getMessage());
			}

			// The amount text, shown grouped by nf, goes through pub_var.remove_kama before new
			// BigDecimal; text it still can't parse throws NumberFormatException, after the row
			// has been saved.
			issu_snd(snno, new BigDecimal(pub_var.remove_kama(txt_tarkhis_mab
					.getText().trim())));

		}

		// Both paths hide and dispose the dialog.
		setVisible(false);
		dispose();
		System.gc();
	}

	// read_all() ------------------------------------------------------------------------------
	private void read_all() {
		String sx = "";
		txt_fact_no.setText(qds_dada.getString("tarkhis_factno")); // شماره
																// فاکتور
		txt_tarkhis_date.setText(qds_dada.getString("tarkhis_date")); // تاریخ
																	// فاکتور
		txt_tarkhis_mab.setText(nf.format(qds_dada
				.getBigDecimal("tarkhis_mab"))); // جمع مبلغ فاکتور

		txt_tarkhis_hes.setText(qds_dada.getString("tarkhis_hes")); // شماره
																	// ترخیصکار
		c_p.standard_check_name(qds_dada.getString("tarkhis_hes"));
		lbl_tarkhis_nam.setText(pub_var.name_hesab);
		// A blank stored counterpart code falls back to tkol-tfactno-2: tkol 30 and tfactno 12
		// give "30-12-2".
		if (qds_dada.getString("tarkhis_kala_hes").trim().length() != 0)
			sx=qds_dada.getString("tarkhis_kala_hes");
			else
			sx= tkol+"-"+tfactno+"-2";
			
			// Here the return value of standard_check_name replaces sx before it is shown, and the
			// name label again reads pub_var.name_hesab.
			sx=c_p.standard_check_name(sx);
		txt_tarkhis_kala_hes.setText(sx); // کد طرف مقابل سند
		lbl_tarkhis_kala_hes.setText(pub_var.name_hesab);

		// Stored as text; exit_proc parses it back to decide whether a new sanadno is needed.
		lbl_sanad_no.setText(qds_dada.getInt("tarkhis_sanad") + ""); // شماره سند

	}

	// issu_snd() ---------------------------------------------------------------------------------------
	private void issu_snd(int snno, BigDecimal mabl) {
		// The non-modal wait dialog is painted at once with update(getGraphics()), since this runs
		// inside an event handler that has not returned yet.
		JDialog pw = new please_wait(null, "لطفا صبر کنید", false, 1);
		pw.setVisible(true);
		pw.update(pw.getGraphics());

		QueryDataSet qds_asnad = new QueryDataSet();
		// The query fixes the column set for the new rows; each new row is inserted after last().
		pub_var
				.query(
						qds_asnad,
						"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name "
								+ ",moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam "
								+ ",user_date  from asnad  where sanadno=99999 ");
		qds_asnad.open();
		// sanadno is marked as a row-id column for this dataset's saveChanges.
		qds_asnad.setRowId("sanadno", true);
		String sx = "";
		// ar numbers the lines within the sanadno: 1 for the first row, 2 for the second.
		float ar = 1;
		JTextField tsh = new JTextField();
		tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		String tx = "";
		String n = "";

		qds_asnad.last();
		qds_asnad.insertRow(false);

		pw.setTitle("صدور سند  = " + qds_dada.getString("tarkhis_hes"));
		pw.update(pw.getGraphics());

		qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
		// First row: the full amount goes in mab_bes against the tarkhis_hes account, with mab_bed
		// 0; the second row below mirrors it in mab_bed against tarkhis_kala_hes.
		qds_asnad.setBigDecimal("mab_bes", mabl);
		tx = qds_dada.getString("tarkhis_hes");
		c_p.standard_check_name(tx);
		// n is captured now, before the second standard_check_name call, so the second row's sharh
		// carries the first account's moin_nam and name_hesab.
		n = pub_var.moin_nam + " / " + pub_var.name_hesab;
		qds_asnad.setString("hesabno", tx);
		// The name columns are read from pub_var right after standard_check_name on this row's
		// code.
		qds_asnad.setString("hes_name", pub_var.name_hesab);
		qds_asnad.setString("kol_name", pub_var.kol_nam);
		qds_asnad.setString("moin_name", pub_var.moin_nam);
		qds_asnad.setString("taf_name", pub_var.taf_nam);
		qds_asnad.setInt("sanadno", snno);
		qds_asnad.setFloat("articlno", ar);
		qds_asnad.setString("tarykh", qds_dada.getString("tarkhis_date"));
		// The description is built in a right-to-left JTextField, then passed through
		// pub_var.rdjst and pub_var.fit_to_100 before being stored.
		tsh.setText(" بابت فاکتور شماره " + qds_dada.getString("tarkhis_factno").trim());
		tsh.setText(pub_var.rdjst(tsh.getText()));
		qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
		qds_asnad.setString("user_nam", pub_var.user_name);
		qds_asnad.setString("user_date", pub_var
				.substr(pub_var.date_roz, 1, 10));
		ar++;

		qds_asnad.last();
		qds_asnad.insertRow(false);

		pw.setTitle("صدور سند  = " + qds_dada.getString("saheb_hes"));
		pw.update(pw.getGraphics());

		qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
		qds_asnad.setBigDecimal("mab_bed", mabl);
		tx = qds_dada.getString("tarkhis_kala_hes");
		c_p.standard_check_name(tx);
		qds_asnad.setString("hesabno", tx);

		qds_asnad.setString("hes_name", pub_var.name_hesab);
		qds_asnad.setString("kol_name", pub_var.kol_nam);
		qds_asnad.setString("moin_name", pub_var.moin_nam);
		qds_asnad.setString("taf_name", pub_var.taf_nam);
		qds_asnad.setInt("sanadno", snno);
		qds_asnad.setFloat("articlno", ar);
		qds_asnad.setString("tarykh", qds_dada.getString("tarkhis_date"));
		tsh.setText(" هزینه  ترخیص فاکتور شماره " + qds_dada.getString("tarkhis_factno").trim() + "  "
				+ n);
		tsh.setText(pub_var.rdjst(tsh.getText()));
		qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText()
				.toString()));

		qds_asnad.setString("user_nam", pub_var.user_name);
		qds_asnad.setString("user_date", pub_var
				.substr(pub_var.date_roz, 1, 10));
		ar++;
		// The wait dialog closes before saveChanges, so both inserted rows are written in one
		// save.
		pw.dispose();
		qds_asnad.saveChanges();
		if (!pub_var.test_http())
			JOptionPane.showMessageDialog(null, "سند شماره(" + snno + ")"
					+ "ثبت گردید");
		qds_asnad.close();
	}

	// show_aks()
	// --------------------------------------------------------------------------------
	void show_aks(int kol, int factno, int scan_nom) {
		// Fetches the tarkhis_photo rows for the key, writes each photo blob to
		// source_path/scan/<scan_nom>.<noe_file> and opens Windows Explorer with that file
		// selected; for scan_nom 7 and noe_file jpg the file is scan/7.jpg. Each matching row is
		// handled under its own wait dialog.
		String tasvir = "";
		try {
			// The table name is prefixed with pub_var.Db_path and table_no, and the key values are
			// joined straight into the SQL text.
			tasvir = "select *  from " + pub_var.Db_path + pub_var.table_no
					+ ".tarkhis_photo"
					+ "    where  kol="
					+ kol
					+ " AND factno="
					+ factno
					+ "  AND scan_nom="
					+ scan_nom;
			ResultSet rs = pub_var.stmt_data.executeQuery(tasvir);
			try {
			// hast records whether any row matched, for the message after the loop.
			boolean hast = false;
			while (rs.next()) {
				JDialog pw = new please_wait(null, "( در حال ثبت اطلاعات )",
						false);
				try {
				pw.setVisible(true);
				pw.update(pw.getGraphics());
				hast = true;
				Blob blob = rs.getBlob("photo");
				// A row whose photo is null, such as the key row def_aks saves before a file is
				// chosen, gets an error message instead.
				if (blob != null) {

					File out_file = new File(pub_var.source_path + "/scan/"
							+ scan_nom + "." + rs.getString("noe_file"));
					blob.getBinaryStream();
					OutputStream out = new FileOutputStream(
							out_file);

					try {
					// The whole blob is read into one array; JDBC Blob positions start at 1 and
					// the length is cast to int.
					byte[] buff = blob.getBytes(1, (int) blob.length());
					out.write(buff);
					} finally {
					out.close();
					}

					try {
						// explorer.exe /select opens a window with the file highlighted, and
						// waitFor holds this event-handler thread until that process exits.
						Process proc = Runtime.getRuntime()
								.exec(
										"explorer.exe /select, " + out_file);
						proc.waitFor();

					} catch (Exception ex) {

						ex.printStackTrace();
					}
				} else
					JOptionPane.showMessageDialog(null,
							"خطا : هنوز تصویری برای این مورد تعریف نشده ");

				} finally {
				pw.dispose();
				}
			}
			if (!hast)
				JOptionPane.showMessageDialog(null, "تصویر تعریف نشده");
			} finally {
			rs.close();
			}
		} catch (Exception ex) {
			// A failure with a null or blank message is reported the same way as a missing
			// picture.
			if (ex.getMessage() != null && ex.getMessage().toString().trim().length() != 0)
				JOptionPane.showMessageDialog(null, ex.getMessage());
			else
				JOptionPane.showMessageDialog(null, "تصویر تعریف نشده");
		}
	}

	// def_aks()
	// ----------------------------------------------------------------------------------
	void def_aks(int kol, int factno, int scan_nom) {
		// Makes sure a tarkhis_photo row exists for kol, factno and scan_nom, then lets the user
		// pick a file and stores its bytes in photo and its extension in noe_file with two
		// prepared updates.
		String tasvir = "";

		QueryDataSet qds_test = new QueryDataSet();
		tasvir = "select row_id,kol,factno,scan_nom   from "
				+ pub_var.Db_path + pub_var.table_no + ".tarkhis_photo"
				+ "    where  kol=" + kol + " AND factno=" + factno
				+ " AND scan_nom=" + scan_nom + " order by scan_nom";
		pub_var.query(qds_test, tasvir);
		qds_test.open();
		qds_test.setRowId("row_id", true);
		// A key row is inserted only when none exists, so repeated calls update the same row. It
		// is saved before the chooser opens, so cancelling still leaves a row with no photo.
		if (qds_test.rowCount() == 0) {
			qds_test.insertRow(false);

			qds_test.setInt("kol", kol);
			qds_test.setInt("factno", factno);
			qds_test.setInt("scan_nom", scan_nom);
		}
		qds_test.saveChanges();
		qds_test.close();
		String new_tasvir = "update tarkhis_photo "
				+ " set photo=?    where  kol=" + kol + " ANd factno="
				+ factno + "  AND scan_nom=" + scan_nom;

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		fileChooser.showOpenDialog(null);
		File selectedFile = fileChooser.getSelectedFile();
		if (selectedFile != null) {
			// noe is cut from the name with pub_var.substr: for scan.jpg lastIndexOf gives 4, so
			// the call gets start 6 and length 3; with no dot lastIndexOf is -1, giving start 1
			// and the whole name's length.
			String noe = pub_var.substr(selectedFile.getName(), selectedFile
					.getName().lastIndexOf(".") + 2, selectedFile.getName().length()-selectedFile.getName().lastIndexOf(".")-1);
			try {
				FileInputStream fis = new FileInputStream(
						selectedFile);

				try {
				pub_var.ps = pub_var.conn_data.prepareStatement(new_tasvir);
				// The file is streamed with its length cast to int; fis is closed in finally
				// whether or not the update succeeds.
				pub_var.ps.setBinaryStream(1, fis, (int) selectedFile.length());
				pub_var.ps.executeUpdate();
				pub_var.ps.close();
				} finally {
				fis.close();
				}
				// The extension goes in a second update after the photo; show_aks uses it to name
				// the file it writes.
				new_tasvir = "update tarkhis_photo "
						+ " set noe_file=?    where  kol=" + kol
						+ " ANd factno=" + factno + "  AND scan_nom="
						+ scan_nom;
				pub_var.ps = pub_var.conn_data.prepareStatement(new_tasvir);
				pub_var.ps.setString(1, noe);
				pub_var.ps.executeUpdate();
				pub_var.ps.close();

				JOptionPane.showMessageDialog(null,
						"انتقال با موفقیت انجام شد");
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(null,
						"امکان نوشتن تصویر نمیباشد");
			}
		}
	}

	// End of cod -----------------------------------------------------------------------
}
