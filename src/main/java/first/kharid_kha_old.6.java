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
 * Dialog that totals get_mandeh balances for one kol/moin pair across a block of 100 detail codes
 * chosen by the goods code, then passes the result to show_javab. Each total goes into one of the
 * a-fields.
 */
public class kharid_kha_old extends JDialog {

    /**
     * Returns remove_ashar's form of val when that form, scaled by 10, matches remove_ashar
     * applied to val*10. Otherwise it returns the full float text. new Integer throws
     * NumberFormatException if remove_ashar leaves anything that is not an integer string.
     */
    private String get_darsad(float val) {
        String javab = "";

        if (new Integer(pub_var.remove_ashar(new String((val) + "").trim())).intValue() * 10 == new Integer(pub_var.remove_ashar(new Float(new String(val + "").trim()).floatValue() * 10.0 + "")).intValue()) {
            javab = pub_var.remove_ashar("" + val);
        } else {
            javab = "" + val;
        }
        return javab;
    }

    /**
     * Accumulator aN holds the balance of detail code party*100+N, except a35, which sums codes
     * +35 through +99. a4, a14 and a21 are never added to, and a8 is forced back to zero on every
     * run.
     */
    BigDecimal a1 = new BigDecimal(0);
    BigDecimal a2 = new BigDecimal(0);
    BigDecimal a3 = new BigDecimal(0);
    BigDecimal a4 = new BigDecimal(0);
    BigDecimal a5 = new BigDecimal(0);
    BigDecimal a6 = new BigDecimal(0);
    BigDecimal a7 = new BigDecimal(0);
    BigDecimal a8 = new BigDecimal(0);
    BigDecimal a9 = new BigDecimal(0);
    BigDecimal a10 = new BigDecimal(0);
    BigDecimal a11 = new BigDecimal(0);
    BigDecimal a12 = new BigDecimal(0);
    BigDecimal a13 = new BigDecimal(0);
    BigDecimal a14 = new BigDecimal(0);
    BigDecimal a15 = new BigDecimal(0);
    BigDecimal a16 = new BigDecimal(0);
    BigDecimal a17 = new BigDecimal(0);
    BigDecimal a18 = new BigDecimal(0);
    BigDecimal a19 = new BigDecimal(0);
    BigDecimal a20 = new BigDecimal(0);
    BigDecimal a21 = new BigDecimal(0);
    BigDecimal a22 = new BigDecimal(0);
    BigDecimal a23 = new BigDecimal(0);
    BigDecimal a24 = new BigDecimal(0);
    BigDecimal a25 = new BigDecimal(0);
    BigDecimal a26 = new BigDecimal(0);
    BigDecimal a27 = new BigDecimal(0);
    BigDecimal a28 = new BigDecimal(0);
    BigDecimal a29 = new BigDecimal(0);
    BigDecimal a30 = new BigDecimal(0);
    BigDecimal a31 = new BigDecimal(0);
    BigDecimal a32 = new BigDecimal(0);
    BigDecimal a33 = new BigDecimal(0);
    BigDecimal a34 = new BigDecimal(0);
    BigDecimal a35 = new BigDecimal(0);
    BigDecimal a36 = new BigDecimal(0);
    BigDecimal a37 = new BigDecimal(0);
    BigDecimal a38 = new BigDecimal(0);

    /**
     * The text is read from pub_var.kala_varedat once, when the dialog is constructed. A later
     * change to that variable is not seen here unless this label's text is set again.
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
     * Recomputes every accumulator for codes under tkol_cod/tmoin_cod in the party block taken
     * from vgood_cod. The result is shown only when show_or_not is 1.
     */
    private void taki(int tkol_cod, int tmoin_cod, int show_or_not) {
        QueryDataSet qds_taf = new QueryDataSet();

        int beg = 0, end = 0;

        // Reset first so a second call does not add onto the previous call's totals.
        a1 = new BigDecimal(0);
        a2 = new BigDecimal(0);
        a3 = new BigDecimal(0);
        a4 = new BigDecimal(0);
        a5 = new BigDecimal(0);
        a6 = new BigDecimal(0);
        a7 = new BigDecimal(0);
        a8 = new BigDecimal(0);
        a9 = new BigDecimal(0);
        a10 = new BigDecimal(0);
        a11 = new BigDecimal(0);
        a12 = new BigDecimal(0);
        a13 = new BigDecimal(0);
        a14 = new BigDecimal(0);
        a15 = new BigDecimal(0);
        a16 = new BigDecimal(0);
        a17 = new BigDecimal(0);
        a18 = new BigDecimal(0);
        a19 = new BigDecimal(0);
        a20 = new BigDecimal(0);
        a21 = new BigDecimal(0);
        a22 = new BigDecimal(0);
        a23 = new BigDecimal(0);
        a24 = new BigDecimal(0);
        a25 = new BigDecimal(0);
        a26 = new BigDecimal(0);
        a27 = new BigDecimal(0);
        a28 = new BigDecimal(0);
        a29 = new BigDecimal(0);
        a30 = new BigDecimal(0);
        a31 = new BigDecimal(0);
        a32 = new BigDecimal(0);
        a33 = new BigDecimal(0);
        a34 = new BigDecimal(0);
        a35 = new BigDecimal(0);
        a36 = new BigDecimal(0);
        a37 = new BigDecimal(0);
        a38 = new BigDecimal(0);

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

        String hes_no = tkol_cod + "-" + tmoin_cod + "-";
        String sx = "";

        // From here on only the 10-character slice substr(hes_no, 1, 10) is used, so cp.standard
        // must give at least that much.
        hes_no = cp.standard(hes_no);

        String cc = cp.standard(vgood_cod.getText());

        // Integer division picks the block of 100. For example, "0305" gives 305 / 100 = 3, so
        // codes 300 to 399 are read. A non-numeric slice throws NumberFormatException before any
        // query runs.
        int party = new Integer(pub_var.substr(cc, 11, 4).trim()).intValue() / 100;

        // The range includes taf = party*100 itself, but the codes built below start at
        // party*100+1.
        String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod + " AND taf>=" + party * 100 + " AND taf<" + (party * 100 + 100) + "  order by taf";

        pub_var.query(qds_taf, qs);

        qds_taf.open();
        qds_taf.setRowId("kol", true);

        // The title is updated for every code read, so the user can see progress.
        // update(getGraphics()) paints right away rather than waiting for a queued repaint while
        // this method keeps running.
        JDialog jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());

        int part_y = party;
        String J = "";
        int j = 0;

        // From here on, a dataset row and a built code are paired by position only. Each code uses
        // exactly one next(). The name checked is the current row's, but the balance is looked up
        // by sx, not by the row's taf. Adding or removing a single next() shifts every later
        // pairing.
        j = part_y * 100 + 1;
        J = "";
        J += j;
        // pad the detail code to four characters
        for (; J.length() < 4; J += " ");
        // For example, j = 301 becomes "301 " after padding, so sx is the 10-character account
        // prefix followed by "301 ". With party 0, j = 1 becomes "1   ".
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        // A row whose name trims to empty is skipped, and its code adds nothing to the total.
        if (qds_taf.getString("name").trim().length() != 0) {
            a1=(a1.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 2;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a2=(a2.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 3;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a3=(a3.add(gm.get_mandeh_koli(sx)));
        }
        // The double next() moves past the row for code +4 without reading it, keeping the later
        // rows paired with codes +5 onward.
        qds_taf.next();
        qds_taf.next();
        j = part_y * 100 + 5;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a5=(a5.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 6;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a6=(a6.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 7;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a7=(a7.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        // Code +8's row is moved past here, and a8 stays zero whatever it held before.
        a8=new BigDecimal(0);
        qds_taf.next();
        j = part_y * 100 + 9;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a9=(a9.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 10;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a10=(a10.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 11;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a11=(a11.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 12;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a12=(a12.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 13;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a13=(a13.add(gm.get_mandeh_koli(sx)));
        }
        // Moves past the row for code +14.
        qds_taf.next();
        qds_taf.next();
        j = part_y * 100 + 15;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a15=(a15.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 16;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a16=(a16.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 17;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a17=(a17.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 18;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a18=(a18.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 19;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a19=(a19.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 20;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a20=(a20.add(gm.get_mandeh_koli(sx)));
        }
        // Moves past the row for code +21.
        qds_taf.next();
        qds_taf.next();
        j = part_y * 100 + 22;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a22=(a22.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 23;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a23=(a23.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 24;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a24=(a24.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 25;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a25=(a25.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 26;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a26=(a26.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 27;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a27=(a27.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 28;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a28=(a28.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 29;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a29=(a29.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 30;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a30=(a30.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 31;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a31=(a31.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 32;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a32=(a32.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 33;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a33=(a33.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 34;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a34=(a34.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 35;
        // The 65 codes from +35 to +99 all add into a35. The loop body must also call next()
        // exactly once per code, like the steps above it.
        for (; j <= part_y * 100 + 99; j++) {
            J = "";
            J += j;
            for (; J.length() < 4; J += " ");
            sx = pub_var.substr(hes_no, 1, 10) + J;
            jde_lp.setTitle("code = " + sx);
            jde_lp.update(jde_lp.getGraphics());
            if (qds_taf.getString("name").trim().length() != 0) {
                a35=(a35.add(gm.get_mandeh_koli(sx)));
            }
            qds_taf.next();
        }

        a1.add(a2).add(a3).add(a5).add(a9).add(a10).add(a11).add(a12).
                add(a13).add(a18).add(a19);

        // The wait dialog is closed before the dataset. Both happen only if every read above
        // completed without throwing.
        jde_lp.dispose();
        qds_taf.close();

        // A party of 0 (codes 1 to 99) is labelled as part 1. pub_var.dar_khadamat only chooses
        // whether show_javab gets 0 or 1 as its second argument.
        if (show_or_not == 1) {
            if (pub_var.dar_khadamat == 0) {
                show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 0);
            } else {
                show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 1);
            }
        }
    }
}
