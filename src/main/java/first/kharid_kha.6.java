package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import date_tools.get_mandeh;
import date_tools.please_wait;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import variables.pub_var;

/**
 * Dialog that sums balances of detail accounts under one kol/moin pair into fields a1..a38, one
 * field per code slot within a 100-code part, and shows them on the jtf_/jlb_ components.
 */
public class kharid_kha extends JDialog {
	BigDecimal a1 = BigDecimal.ZERO, a2 = BigDecimal.ZERO;
	BigDecimal a3 = BigDecimal.ZERO;
	BigDecimal a4 = BigDecimal.ZERO, a5 = BigDecimal.ZERO;
	BigDecimal a6 = BigDecimal.ZERO;
	BigDecimal a7 = BigDecimal.ZERO;
	BigDecimal a8 = BigDecimal.ZERO, a9 = BigDecimal.ZERO, a10 = BigDecimal.ZERO, a11 = BigDecimal.ZERO, a12 = BigDecimal.ZERO, a13 = BigDecimal.ZERO;
	BigDecimal a14 = BigDecimal.ZERO, a15 = BigDecimal.ZERO, a16 = BigDecimal.ZERO, a17 = BigDecimal.ZERO, a18 = BigDecimal.ZERO, a19 = BigDecimal.ZERO, a20 = BigDecimal.ZERO;
	BigDecimal a21 = BigDecimal.ZERO, a22 = BigDecimal.ZERO, a23 = BigDecimal.ZERO, a24 = BigDecimal.ZERO, a25 = BigDecimal.ZERO, a26 = BigDecimal.ZERO, a27 = BigDecimal.ZERO;
	BigDecimal a28 = BigDecimal.ZERO, a29 = BigDecimal.ZERO, a30 = BigDecimal.ZERO, a31 = BigDecimal.ZERO, a32 = BigDecimal.ZERO, a33 = BigDecimal.ZERO, a34 = BigDecimal.ZERO;
	BigDecimal a35 = BigDecimal.ZERO, a36 = BigDecimal.ZERO;
	BigDecimal a37 = BigDecimal.ZERO, a38 = BigDecimal.ZERO;
	/**
	 * The label text is read from pub_var.kala_varedat once, when the dialog is built, so later
	 * changes to that variable are not seen here.
	 */
	JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
	JButton jtf_1 = new JButton("");
	JButton jtf_2 = new JButton("");
	JButton jtf_3 = new JButton("");
	JButton jtf_4 = new JButton("");
	JButton jtf_5 = new JButton("");
	JButton jtf_6 = new JButton("");
	JButton jtf_7 = new JButton("");
	JButton jtf_8 = new JButton("");
	JButton jtf_9 = new JButton("");
	JButton jtf_10 = new JButton("");
	JButton jtf_11 = new JButton("");
	JButton jtf_12 = new JButton("");
	JButton jtf_13 = new JButton("");
	JButton jtf_14 = new JButton("");
	JButton jtf_15 = new JButton("");
	JButton jtf_16 = new JButton("");
	JButton jtf_17 = new JButton("");
	JButton jtf_18 = new JButton("");
	JButton jtf_19 = new JButton("");
	JButton jtf_20 = new JButton("");
	JButton jtf_21 = new JButton("");
	JButton jtf_22 = new JButton("");
	JButton jtf_23 = new JButton("");
	JButton jtf_24 = new JButton("");
	JButton jtf_25 = new JButton("");
	JButton jtf_26 = new JButton("");
	JButton jtf_27 = new JButton("");
	JButton jtf_28 = new JButton("");
	JButton jtf_29 = new JButton("");
	JButton jtf_30 = new JButton("");
	JButton jtf_31 = new JButton("");
	JButton jtf_32 = new JButton("");
	JButton jtf_33 = new JButton("");
	JButton jtf_34 = new JButton("");
	JButton jtf_35 = new JButton("");
	JButton jtf_36 = new JButton("");
	JButton jtf_37 = new JButton("");
	JButton jtf_38 = new JButton("");

	JButton jtf_ghabel_forosh = new JButton("");
	JButton jtf_jam_for_va_avarez = new JButton("");
	JButton jtf_jam_khar = new JButton("");
	JButton jtf_par_ghanon = new JButton("");
	JButton jtf_sod_ziyan_n = new JButton("");
	JButton jtf_sod_ziyan_nx = new JButton("");
	JButton jtf_sod_ziyan_v = new JButton("");
	JButton jtf_sod_ziyan_kol = new JButton("");
	JButton jtf_amalkard = new JButton("");
	JButton jtf_sod_n = new JButton("");
	JButton jtf_komision = new JButton("");
	JLabel jlb_amalkard = new JLabel("");
	JLabel jlb_1 = new JLabel("");
	JLabel jlb_2 = new JLabel("");
	JLabel jlb_3 = new JLabel("");
	JLabel jlb_4 = new JLabel("");

	/**
	 * Recomputes the per-slot totals for the part named by the code in vgood_cod. The result is
	 * shown only when show_or_not is 1; any other value leaves the totals in a1..a35 for the
	 * caller.
	 */
	private void taki(int tkol_cod, int tmoin_cod, int show_or_not) {
		QueryDataSet qds_taf = new QueryDataSet();
		int beg = 0, end = 0;
		// The totals grow with add(), so they must be zeroed on every call; without this a second
		// call would add on top of the previous sums.
		a1 = BigDecimal.ZERO;
		a2 = BigDecimal.ZERO;
		a3 = BigDecimal.ZERO;
		a4 = BigDecimal.ZERO;
		a5 = BigDecimal.ZERO;
		a6 = BigDecimal.ZERO;
		a7 = BigDecimal.ZERO;
		a8 = BigDecimal.ZERO;
		a9 = BigDecimal.ZERO;
		a10 = BigDecimal.ZERO;
		a11 = BigDecimal.ZERO;
		a12 = BigDecimal.ZERO;
		a13 = BigDecimal.ZERO;
		a14 = BigDecimal.ZERO;
		a15 = BigDecimal.ZERO;
		a16 = BigDecimal.ZERO;
		a17 = BigDecimal.ZERO;
		a18 = BigDecimal.ZERO;
		a19 = BigDecimal.ZERO;
		a20 = BigDecimal.ZERO;
		a21 = BigDecimal.ZERO;
		a22 = BigDecimal.ZERO;
		a23 = BigDecimal.ZERO;
		a24 = BigDecimal.ZERO;
		a25 = BigDecimal.ZERO;
		a26 = BigDecimal.ZERO;
		a27 = BigDecimal.ZERO;
		a28 = BigDecimal.ZERO;
		a29 = BigDecimal.ZERO;
		a30 = BigDecimal.ZERO;
		a31 = BigDecimal.ZERO;
		a32 = BigDecimal.ZERO;
		a33 = BigDecimal.ZERO;
		a34 = BigDecimal.ZERO;
		a35 = BigDecimal.ZERO;
		a36 = BigDecimal.ZERO;
		a37 = BigDecimal.ZERO;
		a38 = BigDecimal.ZERO;

		jtf_1.setFont(pub_var.farsi20);
		jtf_2.setFont(pub_var.farsi20);
		jtf_3.setFont(pub_var.farsi20);
		jtf_4.setFont(pub_var.farsi20);
		jtf_5.setFont(pub_var.farsi20);
		jtf_6.setFont(pub_var.farsi20);
		jtf_7.setFont(pub_var.farsi20);
		jtf_8.setFont(pub_var.farsi20);
		jtf_9.setFont(pub_var.farsi20);
		jtf_10.setFont(pub_var.farsi20);
		jtf_11.setFont(pub_var.farsi20);
		jtf_12.setFont(pub_var.farsi20);
		jtf_13.setFont(pub_var.farsi20);
		jtf_14.setFont(pub_var.farsi20);
		jtf_15.setFont(pub_var.farsi20);
		jtf_16.setFont(pub_var.farsi20);
		jtf_17.setFont(pub_var.farsi20);
		jtf_18.setFont(pub_var.farsi20);
		jtf_19.setFont(pub_var.farsi20);
		jtf_20.setFont(pub_var.farsi20);
		jtf_21.setFont(pub_var.farsi20);
		jtf_22.setFont(pub_var.farsi20);
		jtf_23.setFont(pub_var.farsi20);
		jtf_24.setFont(pub_var.farsi20);
		jtf_25.setFont(pub_var.farsi20);
		jtf_26.setFont(pub_var.farsi20);
		jtf_27.setFont(pub_var.farsi20);
		jtf_28.setFont(pub_var.farsi20);
		jtf_29.setFont(pub_var.farsi20);
		jtf_30.setFont(pub_var.farsi20);
		jtf_31.setFont(pub_var.farsi20);
		jtf_32.setFont(pub_var.farsi20);
		jtf_33.setFont(pub_var.farsi20);
		jtf_34.setFont(pub_var.farsi20);
		jtf_35.setFont(pub_var.farsi20);
		jtf_36.setFont(pub_var.farsi20);
		jtf_37.setFont(pub_var.farsi20);
		jtf_38.setFont(pub_var.farsi20);
		jtf_komision.setFont(pub_var.farsi20);
		jtf_ghabel_forosh.setFont(pub_var.farsi20);
		jtf_jam_for_va_avarez.setFont(pub_var.farsi20);
		jtf_jam_khar.setFont(pub_var.farsi20);
		jtf_par_ghanon.setFont(pub_var.farsi20);
		jtf_sod_ziyan_n.setFont(pub_var.farsi20);
		jtf_sod_ziyan_nx.setFont(pub_var.farsi20);
		jtf_sod_ziyan_v.setFont(pub_var.farsi20);
		jtf_sod_ziyan_kol.setFont(pub_var.farsi20);
		jtf_amalkard.setFont(pub_var.farsi20);
		jtf_sod_n.setFont(pub_var.farsi20);
		jlb_amalkard.setFont(pub_var.farsi20);
		jlb_1.setFont(pub_var.farsi20);
		jlb_2.setFont(pub_var.farsi20);
		jlb_3.setFont(pub_var.farsi20);
		jlb_4.setFont(pub_var.farsi20);
		jlb_5.setFont(pub_var.farsi20);
		jlb_6.setFont(pub_var.farsi20);
		jlb_7.setFont(pub_var.farsi20);
		jlb_8.setFont(pub_var.farsi20);
		jlb_9.setFont(pub_var.farsi20);
		jlb_10.setFont(pub_var.farsi20);
		jlb_11.setFont(pub_var.farsi20);
		jlb_12.setFont(pub_var.farsi20);
		jlb_13.setFont(pub_var.farsi20);
		jlb_14.setFont(pub_var.farsi20);
		jlb_15.setFont(pub_var.farsi20);
		jlb_16.setFont(pub_var.farsi20);
		jlb_17.setFont(pub_var.farsi20);
		jlb_18.setFont(pub_var.farsi20);
		lbl_ghabel_forosh.setFont(pub_var.farsi20);
		lbl_jam_for_va_avarez.setFont(pub_var.farsi20);
		lbl_jam_khar.setFont(pub_var.farsi20);
		lbl_par_ghanon.setFont(pub_var.farsi20);
		lbl_sod_ziyan_n.setFont(pub_var.farsi20);
		lbl_sod_ziyan_nx.setFont(pub_var.farsi20);
		jlb_sod_n.setFont(pub_var.farsi20);

		get_mandeh gm = new get_mandeh();
		String hes_no = tkol_cod + "-" + tmoin_cod + "-", sx = "";
		hes_no = cp.standard(hes_no);
		String cc = cp.standard(vgood_cod.getText());
		// The part is the 4-character field at position 11 of the code, divided by 100 with
		// integer division. For example "1203" gives part 12 and "0045" gives part 0. A blank or
		// non-numeric field throws NumberFormatException here.
		int party = Integer.valueOf(pub_var.substr(cc, 11, 4).trim()).intValue() / 100;
		// Fetches only the detail accounts of this part, so taf falls in [party*100,
		// party*100+100). For part 12 that is 1200..1299. The order by taf keeps the rows in the
		// sequence that the blocks below step through.
		String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod +
		" AND taf>=" + (party * 100) + " AND taf<" + ((party * 100) + 100) + "  order by taf";
		pub_var.query(qds_taf, qs);
		qds_taf.open();
		qds_taf.setRowId("kol", true);

		// The wait dialog is non-modal, so setVisible returns at once and the summing continues.
		JDialog jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
		jde_lp.setVisible(true);
		// Paints right away, so the dialog and its title show while this method keeps the thread
		// busy.
		jde_lp.update(jde_lp.getGraphics());
		int j, part_y;
		String J = "";
		part_y = party;

		// Each block reads one detail account of the part, pads its code to 4 chars and adds its balance
		j = (part_y * 100) + 1;
		J = "";
		// Right-pads the code with spaces to 4 characters. For example, 1 becomes "1" plus three
		// spaces and 1201 stays "1201". Codes of 5 or more digits are left as they are.
		for (J += j; J.length() < 4; J += " "){}
		// The account key is the first 10 characters of the standardized kol-moin prefix followed
		// by the 4-character detail code.
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		// The test uses the current cursor row, not a lookup by j. Each block moves the cursor
		// forward once, so a row pairs with its code only while the rows follow the code sequence.
		if(! (qds_taf.getString("name").trim().length() == 0))
			a1 = a1.add(gm.get_mandeh_koli(sx));
		// Advancing here keeps the cursor in step with j for the next block. Removing or adding
		// any next() shifts every later pairing.
		qds_taf.next();

		j = (part_y * 100) + 2;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a2 = a2.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 3;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a3 = a3.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		// The second next() steps past the row for code +4, which has no block and no total, so a4
		// stays zero.
		qds_taf.next();

		j = (part_y * 100) + 5;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a5 = a5.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 6;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a6 = a6.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 7;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a7 = a7.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		// Code +8 is never summed; a8 stays zero and only its row is skipped.
		a8=BigDecimal.ZERO;
		qds_taf.next();

		j = (part_y * 100) + 9;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a9 = a9.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 10;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a10 = a10.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 11;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a11 = a11.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 12;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a12 = a12.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 13;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a13 = a13.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		// The extra next() skips the row for code +14, so a14 stays zero.
		qds_taf.next();

		j = (part_y * 100) + 15;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a15 = a15.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 16;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a16 = a16.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		j = (part_y * 100) + 17;

		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a17 = a17.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 18;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a18 = a18.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 19;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a19 = a19.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 20;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a20 = a20.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		// The extra next() skips the row for code +21, so a21 stays zero.
		qds_taf.next();

		j = (part_y * 100) + 22;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a22 = a22.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 23;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a23 = a23.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 24;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a24 = a24.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 25;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a25 = a25.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		j = (part_y * 100) + 26;

		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a26 = a26.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 27;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a27 = a27.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 28;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a28 = a28.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 29;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a29 = a29.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 30;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a30 = a30.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 31;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a31 = a31.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 32;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a32 = a32.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 33;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a33 = a33.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 34;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a34 = a34.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		// The remaining accounts of the part are all summed into a35
		for (j = (part_y * 100) + 35; j <= (part_y * 100) + 99; j++) {
			// This covers codes +35 through +99, which is 65 codes, with one cursor step each.
			// Every code with a named row adds to a35.
			J = "";
			for (J += j; J.length() < 4; J += " "){}
			sx = pub_var.substr(hes_no,1,10) + J;

			jde_lp.setTitle("code = " + sx);
			jde_lp.update(jde_lp.getGraphics());
			if(! (qds_taf.getString("name").trim().length() == 0))
				a35 = a35.add(gm.get_mandeh_koli(sx));
			qds_taf.next();
		}
		// The wait dialog is closed before the results are shown, so it does not sit over them.
		jde_lp.dispose();
		qds_taf.close();
		// Part 0 is labelled as part 1 in the title. pub_var.dar_khadamat chooses between the two
		// show_javab modes: 0 when it is zero and 1 otherwise.
		if (show_or_not == 1) {
			if (pub_var.dar_khadamat == 0)
				show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 0);
			else
				show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 1);
		}
	}

	/**
	 * Formats a value for display. The value is first turned into a string, and the integer from
	 * remove_ashar of that string, times ten, is compared with the integer from remove_ashar of
	 * the value times ten. When they match, the remove_ashar text is returned; otherwise the plain
	 * float string is returned.
	 */
	private String get_darsad(float val) {
		String javab = "";
		// Drops the decimals when the value has no fractional tenths
		if (new Integer(pub_var.remove_ashar((val + "").toString().trim())).
			intValue() * 10 ==
			new Integer(pub_var.remove_ashar(new Float((val + "").toString().trim()).
											 floatValue() * 10.0 + "")).intValue()) {
			javab = pub_var.remove_ashar((val + "").toString());
		}
		else
			javab = val + "".toString();
		// Both branches return text built from the float's own string form, so float rounding in
		// val carries into the displayed text.
		return (javab);
	}
}
