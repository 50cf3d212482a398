/*
 * Builds and paints a modal per-person sales summary. The caller passes in twelve monthly
 * count/amount pairs, names, an account string and a dataset of invoice rows. Each repaint runs
 * read_data, which totals the sale rows by a payment code read from saheb_hes. It also computes a
 * weighted-average date (ras) for sale dates and for settlement dates per code through ras_gir.
 * paint then calls get_rase_bar, which sums and weights ticked ledger rows of table asnad through
 * Eval_Ras and leaves its results in static fields of pub_var. Escape closes the dialog, and F8
 * hands every value from the latest paint to chap_show_daste.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import teltevia.chap_show_daste;
import variables.pub_var;

/**
 * Each instance serves one person and item. All computed fields are filled during paint, so they
 * hold nothing useful before the first repaint.
 */
public class show_dast extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Caller's dataset, read by read_data through columns noe_factor, saheb_hes, tedad, mablagh,
     * factno, factdate and tasv_date. read_data moves its cursor and leaves it on the first row.
     */
    QueryDataSet qds;
    /**
     * Scratch dataset shared by get_rase_bar and Eval_Ras. Eval_Ras takes no dataset argument and
     * reads this field, so get_rase_bar must open and fill it before each Eval_Ras call.
     */
    QueryDataSet ras_query_bes = new QueryDataSet();
    BigDecimal tkharid = new BigDecimal(BigInteger.ZERO);
    /**
     * t-prefixed fields hold tedad sums and m-prefixed fields hold mablagh sums, one pair per
     * payment code (1 to 4, then all other codes). read_data resets and rebuilds them.
     */
    BigDecimal tnaghdi = new BigDecimal(BigInteger.ZERO);
    BigDecimal tcheque = new BigDecimal(BigInteger.ZERO);
    BigDecimal tkamiyo = new BigDecimal(BigInteger.ZERO);
    BigDecimal tamani = new BigDecimal(BigInteger.ZERO);
    BigDecimal tsayer = new BigDecimal(BigInteger.ZERO);
    BigDecimal mkharid = new BigDecimal(BigInteger.ZERO);
    BigDecimal mnaghdi = new BigDecimal(BigInteger.ZERO);
    BigDecimal mcheque = new BigDecimal(BigInteger.ZERO);
    BigDecimal mkamiyo = new BigDecimal(BigInteger.ZERO);
    BigDecimal mamani = new BigDecimal(BigInteger.ZERO);
    BigDecimal msayer = new BigDecimal(BigInteger.ZERO);
    /**
     * Formatter for the platform default locale, so counts and amounts are drawn with that
     * locale's grouping separators.
     */
    NumberFormat nf = NumberFormat.getInstance();
    String tit = "";
    /**
     * Carries the earliest sarresid found by each sale pass into the settlement pass that follows
     * it. Each settlement pass therefore depends on running directly after its sale pass.
     */
    String min_tarykh = "";
    /**
     * Weighted-average dates returned by ras_gir, a sale-date and a settlement-date result per
     * payment code. Each is an empty string when its pass finds no usable rows.
     */
    String ras_forosh_nag = "";
    String ras_cheq_nag = "";
    String ras_forosh_chk = "";
    String ras_cheq_chk = "";
    String ras_forosh_kam = "";
    String ras_cheq_kam = "";
    String ras_forosh_ama = "";
    String ras_cheq_ama = "";
    String ras_forosh_say = "";
    String ras_cheq_say = "";
    /**
     * Monthly counts for months 1 to 12, replaced by the constructor arguments. paint formats and
     * sums them directly, so none may be null.
     */
    BigDecimal ted1 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted2 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted3 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted4 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted5 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted6 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted7 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted8 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted9 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted10 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted11 = new BigDecimal(BigInteger.ZERO);
    BigDecimal ted12 = new BigDecimal(BigInteger.ZERO);
    /**
     * Monthly amounts matching ted1 to ted12 by index. They are also formatted and summed in
     * paint, so each must be non-null.
     */
    BigDecimal mab1 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab2 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab3 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab4 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab5 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab6 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab7 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab8 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab9 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab10 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab11 = new BigDecimal(BigInteger.ZERO);
    BigDecimal mab12 = new BigDecimal(BigInteger.ZERO);
    String shakhs_nam = "";
    /**
     * paint uses only the first ten characters of this value to build the account number queried
     * in asnad.
     */
    String thes_shakhs = "";
    String kala_nam = "";

    /**
     * Takes the monthly figures and labels but does not show the dialog. The caller must call
     * setVisible after construction.
     */
    public show_dast(QueryDataSet qdss, String bonname,
                     BigDecimal ted1,
                     BigDecimal ted2,
                     BigDecimal ted3,
                     BigDecimal ted4,
                     BigDecimal ted5,
                     BigDecimal ted6,
                     BigDecimal ted7,
                     BigDecimal ted8,
                     BigDecimal ted9,
                     BigDecimal ted10,
                     BigDecimal ted11,
                     BigDecimal ted12,
                     //tedad
                     BigDecimal mab1,
                     BigDecimal mab2,
                     BigDecimal mab3,
                     BigDecimal mab4,
                     BigDecimal mab5,
                     BigDecimal mab6,
                     BigDecimal mab7,
                     BigDecimal mab8,
                     BigDecimal mab9,
                     BigDecimal mab10,
                     BigDecimal mab11,
                     BigDecimal mab12,
                     String shakhs_nam,
                     String kala_nam,
                     String thes_shakhs) {
        // Builds the modal dialog first, including jbInit and pack. The fields below are assigned
        // afterwards, which works because paint and the key listener only read them later.
        this(new Frame(), " ", true);
        // The dataset is kept by reference, not copied, so read_data sees any later changes the
        // caller makes to it.
        qds = qdss;
        tit = bonname;
        this.shakhs_nam = shakhs_nam;
        this.kala_nam = kala_nam;
        this.thes_shakhs = thes_shakhs;
        this.ted1 = ted1;
        this.ted2 = ted2;
        this.ted3 = ted3;
        this.ted4 = ted4;
        this.ted5 = ted5;
        this.ted6 = ted6;
        this.ted7 = ted7;
        this.ted8 = ted8;
        this.ted9 = ted9;
        this.ted10 = ted10;
        this.ted11 = ted11;
        this.ted12 = ted12;
        this.mab1 = mab1;
        this.mab2 = mab2;
        this.mab3 = mab3;
        this.mab4 = mab4;
        this.mab5 = mab5;
        this.mab6 = mab6;
        this.mab7 = mab7;
        this.mab8 = mab8;
        this.mab9 = mab9;
        this.mab10 = mab10;
        this.mab11 = mab11;
        this.mab12 = mab12;
    }

    //Construct the dialog
    public show_dast(Frame owner, String title, boolean modal) {
        // Passes the owner, title and modal flag to JDialog unchanged.
        super(owner, title, modal);
        try {
            // Closing through the window frame disposes the dialog, matching what the Escape key
            // does in jbInit.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Any exception from component setup is only printed by the catch below. The dialog is
            // still constructed, but may lack its panel or key listener.
            jbInit();

            // Sizes the dialog from its panel's preferred size. All drawing comes from paint at
            // fixed coordinates, not from child components.
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fills the per-code totals and the ten ras strings from qds. It runs five sale passes and
     * five settlement passes, one of each per payment code. Every pass opens a fresh empty ras
     * dataset, copies the matching rows into it, sends it to ras_gir and then discards it.
     */
    void read_data() {
        int noe = 0;
        // Resets the totals on each call. paint calls this method on every repaint, so without the
        // reset the sums would grow with each redraw.
        tnaghdi = tcheque = tkamiyo = tamani = tsayer = BigDecimal.ZERO;
        mnaghdi = mcheque = mkamiyo = mamani = msayer = BigDecimal.ZERO;
        qds.first();
        while (qds.inBounds()) {
            // Only rows whose noe_factor contains the letter ف and whose four characters of
            // saheb_hes from position 11 are not blank are counted.
            if (qds.getString("noe_factor").
                    contains("ف")
                    && pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim().length() != 0) {
                // The trimmed four-character field is parsed as an integer payment code. For
                // example, "   3" becomes 3 and goes to the third case.
                noe = Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim());
                // Codes 1 to 4 have their own totals. Any other code, including 5, 6 and 0, adds
                // to the tsayer and msayer totals.
                switch (noe) {
                    case 1: //نقدي
                        tnaghdi = tnaghdi.add(qds.getBigDecimal("tedad"));
                        mnaghdi = mnaghdi.add(qds.getBigDecimal("mablagh"));
                        break;
                    case 2:
                        tcheque = tcheque.add(qds.getBigDecimal("tedad"));
                        mcheque = mcheque.add(qds.getBigDecimal("mablagh"));
                        break;
                    case 3:
                        tkamiyo = tkamiyo.add(qds.getBigDecimal("tedad"));
                        mkamiyo = mkamiyo.add(qds.getBigDecimal("mablagh"));
                        break;
                    case 4:
                        tamani = tamani.add(qds.getBigDecimal("tedad"));
                        mamani = mamani.add(qds.getBigDecimal("mablagh"));
                        break;
                    default:
                        tsayer = tsayer.add(qds.getBigDecimal("tedad"));
                        msayer = msayer.add(qds.getBigDecimal("mablagh"));
                        break;
                }
            }
            qds.next();
        }


        qds.first();
        QueryDataSet ras_query = new QueryDataSet();
        // radif=-1 returns the ras columns with no rows, so the dataset serves as an empty
        // in-memory table for this calculation. No call in this method saves it back to the
        // database.
        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        // Marks radif as the row identifier column. Each inserted row takes its radif from the
        // invoice's factno.
        ras_query.setRowId("radif", true);

        //واکاوي فروش
        qds.first();
        min_tarykh = "";
        // With no invoice rows the pass is skipped, min_tarykh stays empty, and ras_gir returns an
        // empty string for the empty dataset.
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // First sale pass: copies code-1 rows, with each factdate as sarresid and mablagh
                // as the weight.
                if (qds.getString("noe_factor").contains("ف") && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 1) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sarresid", qds.getString("factdate"));
                    if (qds.getString("factdate").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
            // Finds the earliest sarresid by string comparison. For fixed-width yy/mm/dd strings
            // this matches date order, so "02/11/05" counts as earlier than "02/12/01".
            ras_query.first();
            min_tarykh = ras_query.getString("sarresid");
            while (ras_query.inBounds()) {
                if (ras_query.getString("sarresid").compareToIgnoreCase(min_tarykh) < 0) {
                    min_tarykh = ras_query.getString("sarresid");
                }
                ras_query.next();
            }
            // Every row gets the same sodor, the earliest date, so ras_gir measures each row from
            // one common start date.
            ras_query.first();
            while (ras_query.inBounds()) {
                ras_query.setString("sodor", min_tarykh);
                ras_query.next();
            }
        }
        // The sale-date ras for code 1 is the weighted average that ras_gir computes over the
        // dataset filled above.
        ras_forosh_nag = ras_gir(ras_query);
        // Drops any pending row edit and closes the dataset, so the same object can be reopened
        // empty by the next template query.
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي تسويه نقدي
        qds.first();
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Settlement pass for code 1: only rows with a non-blank tasv_date take part.
                if (
                        qds.getString("noe_factor").contains("ف")
                        && qds.getString("tasv_date").trim().length() != 0
                        && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 1) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    // sodor is the earliest sale date from the code-1 sale pass just above, so
                    // both results for a code share one start date.
                    ras_query.setString("sodor", min_tarykh);
                    ras_query.setString("sarresid", qds.getString("tasv_date"));
                    // A settlement date earlier than that start date is raised to it. This keeps
                    // every row's sarresid at or after its sodor in string order.
                    if (qds.getString("tasv_date").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
        }
        // Settlement ras for code 1. It is empty when the sale pass found no rows, because sodor
        // is then "" and fails ras_gir's length check.
        ras_cheq_nag = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي فروش
        qds.first();
        min_tarykh = "";
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Same steps as the code-1 sale pass, for code 2. It resets and then sets
                // min_tarykh for the settlement pass below.
                if (qds.getString("noe_factor").contains("ف") && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 2) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sarresid", qds.getString("factdate"));
                    if (qds.getString("factdate").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
            ras_query.first();
            min_tarykh = ras_query.getString("sarresid");
            while (ras_query.inBounds()) {
                if (ras_query.getString("sarresid").compareToIgnoreCase(min_tarykh) < 0) {
                    min_tarykh = ras_query.getString("sarresid");
                }
                ras_query.next();
            }
            ras_query.first();
            while (ras_query.inBounds()) {
                ras_query.setString("sodor", min_tarykh);
                ras_query.next();
            }
        }
        // Sale-date ras for code 2.
        ras_forosh_chk = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي تسويه چکي
        qds.first();
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-2 settlement pass, using the min_tarykh found by the code-2 sale pass.
                if (qds.getString("noe_factor").contains("ف")
                        && qds.getString("tasv_date").trim().length() != 0
                        && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 2) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sodor", min_tarykh);
                    ras_query.setString("sarresid", qds.getString("tasv_date"));
                    if (qds.getString("tasv_date").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
        }
        // Settlement ras for code 2.
        ras_cheq_chk = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي فروش کامیون
        qds.first();
        min_tarykh = "";
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-3 sale pass, with the same steps as code 1.
                if (qds.getString("noe_factor").contains("ف") && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 3) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sarresid", qds.getString("factdate"));
                    if (qds.getString("factdate").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
            ras_query.first();
            min_tarykh = ras_query.getString("sarresid");
            while (ras_query.inBounds()) {
                if (ras_query.getString("sarresid").compareToIgnoreCase(min_tarykh) < 0) {
                    min_tarykh = ras_query.getString("sarresid");
                }
                ras_query.next();
            }
            ras_query.first();
            while (ras_query.inBounds()) {
                ras_query.setString("sodor", min_tarykh);
                ras_query.next();
            }
        }
        // Sale-date ras for code 3.
        ras_forosh_kam = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي تسويه کامیون
        qds.first();
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-3 settlement pass, started from the code-3 sale pass's earliest date.
                if (qds.getString("noe_factor").contains("ف")
                        && qds.getString("tasv_date").trim().length() != 0
                        && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 3) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sodor", min_tarykh);
                    ras_query.setString("sarresid", qds.getString("tasv_date"));
                    if (qds.getString("tasv_date").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
        }
        // Settlement ras for code 3.
        ras_cheq_kam = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي فروش امانی
        qds.first();
        min_tarykh = "";
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-4 sale pass, with the same steps as code 1.
                if (qds.getString("noe_factor").contains("ف") && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 4) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sarresid", qds.getString("factdate"));
                    if (qds.getString("factdate").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
            ras_query.first();
            min_tarykh = ras_query.getString("sarresid");
            while (ras_query.inBounds()) {
                if (ras_query.getString("sarresid").compareToIgnoreCase(min_tarykh) < 0) {
                    min_tarykh = ras_query.getString("sarresid");
                }
                ras_query.next();
            }
            ras_query.first();
            while (ras_query.inBounds()) {
                ras_query.setString("sodor", min_tarykh);
                ras_query.next();
            }
        }
        // Sale-date ras for code 4.
        ras_forosh_ama = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

        //واکاوي تسويه امانی
        qds.first();
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-4 settlement pass.
                if (qds.getString("noe_factor").contains("ف")
                        && qds.getString("tasv_date").trim().length() != 0
                        && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 4) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sodor", min_tarykh);
                    ras_query.setString("sarresid", qds.getString("tasv_date"));
                    if (qds.getString("tasv_date").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
        }
        // Settlement ras for code 4.
        ras_cheq_ama = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

         //واکاوي فروش ساير
        qds.first();
        min_tarykh = "";
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // This pass matches only code 5. Rows with other codes outside 1 to 4 are in
                // tsayer and msayer but not in these two ras results.
                if (qds.getString("noe_factor").contains("ف") && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 5) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sarresid", qds.getString("factdate"));
                    if (qds.getString("factdate").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }

            ras_query.first();
            min_tarykh = ras_query.getString("sarresid");
            while (ras_query.inBounds()) {
                if (ras_query.getString("sarresid").compareToIgnoreCase(min_tarykh) < 0) {
                    min_tarykh = ras_query.getString("sarresid");
                }
                ras_query.next();
            }
            ras_query.first();
            while (ras_query.inBounds()) {
                ras_query.setString("sodor", min_tarykh);
                ras_query.next();
            }
        }

        // Sale-date ras for code 5.
        ras_forosh_say = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();

        pub_var.query(ras_query,
                "select  radif, sodor, sarresid, mablagh, roz, datef" +
                "  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);

         //واکاوي تسويه ساير
        qds.first();
        if (qds.rowCount() != 0) {
            while (qds.inBounds()) {
                // Code-5 settlement pass, started from the code-5 sale pass's earliest date.
                if (qds.getString("noe_factor").contains("ف")
                    && qds.getString("tasv_date").trim().length() != 0
                        && Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim()).intValue() == 5) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", qds.getInt("factno"));
                    ras_query.setString("sodor", min_tarykh);
                    ras_query.setString("sarresid", qds.getString("tasv_date"));
                    if (qds.getString("tasv_date").compareToIgnoreCase(min_tarykh) < 0) {
                        ras_query.setString("sarresid", min_tarykh);
                    }
                    ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
                }
                qds.next();
            }
        }
        // Settlement ras for code 5, the last of the ten values that paint draws and F8 passes on.
        ras_cheq_say = ras_gir(ras_query);
        ras_query.cancel();
        ras_query.close();


    }



    //Component initialization
    private void jbInit() throws Exception {
        // Puts a white panel with a BorderLayout in the content pane and registers the keyboard
        // handler. The dialog must have focus for the handler to receive keys.
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1);
        setBackground(Color.white);
        panel1.setBackground(Color.white);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Escape hides the dialog and then disposes it, releasing its native resources.
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    setVisible(false);
                    dispose();
                }
                // F8 passes the monthly figures, the per-code totals and the ras strings from the
                // most recent read_data run. Before the first paint these are still zero or empty.
                if (e.getKeyCode() == KeyEvent.VK_F8) {
                    new chap_show_daste(null, "", true
                        , ted1, ted2, ted3, ted4, ted5, ted6, ted7, ted8, ted9, ted10, ted11, ted12
                    , mab1, mab2, mab3, mab4, mab5, mab6, mab7, mab8, mab9, mab10, mab11, mab12
                    , tnaghdi, tcheque, tkamiyo, tamani, tsayer
                    , mnaghdi, mcheque, mkamiyo, mamani, msayer
                    , ras_forosh_nag, ras_cheq_nag, ras_forosh_chk, ras_cheq_chk
                    , ras_forosh_kam, ras_cheq_kam, ras_forosh_ama, ras_cheq_ama, ras_forosh_say, ras_cheq_say
                    , shakhs_nam, kala_nam, thes_shakhs);
                }
            }
        });
    }

    /**
     * Draws the whole report by hand after the standard painting. The monthly table sits right of
     * x=600 and the per-code table and returned-ledger lines sit to the left.
     */
    public void paint(Graphics g) {

        super.paint(g);
        Graphics2D grr = (Graphics2D) g;
        // Font sizes are derived from pub_var.farsi15: 30 points for the person's name and 20
        // points for the item name in red.
        grr.setFont(pub_var.farsi15.deriveFont((float) 30));
        grr.setColor(Color.black);
        grr.drawString(shakhs_nam.trim(), 150, 60);
        grr.setFont(pub_var.farsi15.deriveFont((float) 20));
        grr.setColor(Color.red);
        grr.drawString(kala_nam.trim(), 250, 90);
        grr.setFont(pub_var.farsi21);
        grr.setColor(Color.black);
        // The date range from pub_var, shown as wrtd then rcvd, is the same range get_rase_bar
        // uses in its SQL (rcvd as start, wrtd as end).
        grr.drawString(pub_var.wrtd + "   ,   " + pub_var.rcvd, 175, 120);
        // Recomputed on every repaint, so moving or resizing the dialog runs all ten ras passes
        // again and refreshes the fields drawn below.
        read_data();

        grr.setFont(pub_var.times_plain20);
        grr.setColor(Color.black);
        // Monthly rows start at y=50 and step 40 pixels per month, with the count at x=610, the
        // amount at x=680 and the month name at x=800.
        grr.drawString(nf.format(ted1), 610, 50);
        grr.drawString(nf.format(mab1), 680, 50);
        grr.drawString("فروردین", 800, 50);

        grr.drawString(nf.format(ted2), 610, 90);
        grr.drawString(nf.format(mab2), 680, 90);
        grr.drawString("اردیبهشت", 800, 90);

        grr.drawString(nf.format(ted3), 610, 130);
        grr.drawString(nf.format(mab3), 680, 130);
        grr.drawString("خرداد", 800, 130);

        grr.drawString(nf.format(ted4), 610, 170);
        grr.drawString(nf.format(mab4), 680, 170);
        grr.drawString("تیر", 800, 170);

        grr.drawString(nf.format(ted5), 610, 210);
        grr.drawString(nf.format(mab5), 680, 210);
        grr.drawString("مرداد", 800, 210);

        grr.drawString(nf.format(ted6), 610, 250);
        grr.drawString(nf.format(mab6), 680, 250);
        grr.drawString("شهریور", 800, 250);

        grr.drawString(nf.format(ted7), 610, 290);
        grr.drawString(nf.format(mab7), 680, 290);
        grr.drawString("مهر", 800, 290);

        grr.drawString(nf.format(ted8), 610, 330);
        grr.drawString(nf.format(mab8), 680, 330);
        grr.drawString("ابان", 800, 330);

        grr.drawString(nf.format(ted9), 610, 370);
        grr.drawString(nf.format(mab9), 680, 370);
        grr.drawString("آذر", 800, 370);

        grr.drawString(nf.format(ted10), 610, 410);
        grr.drawString(nf.format(mab10), 680, 410);
        grr.drawString("دی", 800, 410);
        
        grr.drawString(nf.format(ted11), 610, 450);
        grr.drawString(nf.format(mab11), 680, 450);
        grr.drawString("بهمن", 800, 450);
        
        grr.drawString(nf.format(ted12), 610, 490);
        grr.drawString(nf.format(mab12), 680, 490);
        grr.drawString("اسفند", 800, 490);
        
        grr.drawString("----------------------------------------",600,510);
        // Column totals of the twelve monthly values. For example, counts of 3, 0 and 5 with the
        // rest zero give 8, drawn on the row at y=530.
        BigDecimal tted=ted1.add(ted2).add(ted3).add(ted4).add(ted5).add(ted6).add(ted7).add(ted8).add(ted9).add(ted10).add(ted11).add(ted12);
        BigDecimal tmab=mab1.add(mab2).add(mab3).add(mab4).add(mab5).add(mab6).add(mab7).add(mab8).add(mab9).add(mab10).add(mab11).add(mab12);
        grr.drawString(nf.format(tted), 610, 530);
        grr.drawString(nf.format(tmab), 680, 530);
        grr.drawString("جمع", 800, 530);
        
        // Vertical rule at x=600 separating the monthly table from the per-code table.
        grr.drawLine(600, 1, 600, 550);
        grr.drawString("----------------------------------------------------------------------------------", 20, 140);
        grr.drawString("راس فروش                تعداد              راس چک                مبلغ    ", 30, 155);
        grr.drawString("----------------------------------------------------------------------------------", 20, 170);
        grr.setColor(Color.black);
        // Each code row shows, left to right, the amount sum, the settlement ras, the count in "(
        // # n )" and the sale ras. Rows step by 50 pixels from y=200.
        grr.drawString(nf.format(mnaghdi), 20, 200);
        grr.drawString(ras_cheq_nag, 150, 200);
        grr.drawString("( # " + nf.format(tnaghdi) + " )", 275, 200);
        grr.drawString(ras_forosh_nag, 400, 200);

        grr.drawString(nf.format(mcheque), 20, 250);
        grr.drawString(ras_cheq_chk, 150, 250);
        grr.drawString("( # " + nf.format(tcheque) + " )", 275, 250);
        grr.drawString(ras_forosh_chk, 400, 250);

        grr.drawString(nf.format(mkamiyo), 20, 300);
        grr.drawString(ras_cheq_kam, 150, 300);
        grr.drawString("( # " + nf.format(tkamiyo) + " )", 275, 300);
        grr.drawString(ras_forosh_kam, 400, 300);

        grr.drawString(nf.format(mamani), 20, 350);
        grr.drawString(ras_cheq_ama, 150, 350);
        grr.drawString("( # " + nf.format(tamani) + " )", 275, 350);
        grr.drawString(ras_forosh_ama, 400, 350);

        grr.drawString(nf.format(msayer), 20, 400);
        grr.drawString(ras_cheq_say, 150, 400);
        grr.drawString("( # " + nf.format(tsayer) + " )", 275, 400);
        grr.drawString(ras_forosh_say, 400, 400);

        grr.drawString("----------------------------------------------------------------------------------", 20, 420);
        // Grand totals across all five code groups. For example, amounts of 100, 0, 50, 0 and 25
        // give 175.
        grr.drawString(nf.format(mnaghdi.add(mcheque).add(mkamiyo).add(mamani).add(msayer)), 20, 460);
        grr.drawString("( # " + nf.format(tnaghdi.add(tcheque).add(tkamiyo).add(tamani).add(tsayer)) + " )", 275, 460);
        grr.drawString("----------------------------------------------------------------------------------", 20, 490);
        // The account number is the first ten characters of thes_shakhs followed by "7" and three
        // spaces.
        int tol = get_rase_bar(pub_var.substr(thes_shakhs, 1, 10) + "7   ");
        // -1 is get_rase_bar's signal that the full and unticked sums differ. In that branch a
        // fixed label takes the place of the date string.
        if (tol==-1) {
            grr.drawString("تیک غلط است", 70, 520);
            grr.drawString("راس چکهای برگشت شده", 200, 520);
            grr.drawString("روز", 5, 550);
            grr.drawString(tol + " ", 70, 550);
            grr.drawString("راس تسویه برگشتی ها", 215, 550);
            // Absolute difference of the two ledger totals in pub_var. For example, tmab_bes 500
            // and tmab_bed 800 give 300.
            grr.drawString(nf.format(pub_var.tmab_bes.add(pub_var.tmab_bed.negate()).abs()), 70, 580);
            grr.drawString("بالانس برگشتی", 262, 580);
        } else {
            // Shows pub_var.rase_bed, which Eval_Ras sets only when a debit pass runs. With no
            // debit rows it keeps a value from an earlier call.
            grr.drawString(pub_var.rase_bed + "     ", 70, 520);
            grr.drawString("راس چکهای برگشت شده", 200, 520);
            grr.drawString("روز", 5, 550);
            grr.drawString(tol + " ", 70, 550);
            grr.drawString("راس تسویه برگشتی ها", 215, 550);
            grr.drawString(nf.format(pub_var.tmab_bes.add(pub_var.tmab_bed.negate()).abs()), 70, 580);
            grr.drawString("بالانس برگشتی", 262, 580);
        }
        // Row labels for the five code groups and the total, drawn last in red at x=500 to 550.
        grr.setColor(Color.red);
        grr.drawString("فروش نقدی", 500, 200);
        grr.drawString("فروش چکی", 500, 250);
        grr.drawString("کامیون", 530, 300);
        grr.drawString("فروش امانی", 500, 350);
        grr.drawString("فروش سایر",500,400);
        grr.drawString("جمع",550,450);
        
    }


    /**
     * Checks the ticked ledger rows of one account within the pub_var date range. It returns -1 if
     * the full and unticked sums differ. Otherwise it returns the tole_shamsi value between the
     * credit and debit ras dates, earlier first, which is also stored in pub_var.tole_bes.
     */
    private int get_rase_bar(String thes) {
        String javab_bes = "  /  /  ";
        String javab_bed = "  /  /  ";
        // Single quotes are doubled before the values are concatenated into SQL string literals.
        // For example, "a'b" becomes "a''b".
        String hesab = thes.replace("'", "''");
        String az_tarykh = String.valueOf(pub_var.rcvd).replace("'", "''");
        String ta_tarykh = String.valueOf(pub_var.wrtd).replace("'", "''");
        int javab = 0, bed_bes = 0, ss1 = 0, mm1 = 0, rr1 = 0, ss2 = 0, mm2 = 0, rr2 = 0;
        BigDecimal tmab_bes = new BigDecimal(BigInteger.ZERO);
        BigDecimal tmab_bed = new BigDecimal(BigInteger.ZERO);
        BigDecimal k_bes = new BigDecimal(BigInteger.ZERO);
        BigDecimal k_bed = new BigDecimal(BigInteger.ZERO);
        BigDecimal t_bes = new BigDecimal(BigInteger.ZERO);
        BigDecimal t_bed = new BigDecimal(BigInteger.ZERO);
        //مقایسه جمع کل اسناد با جمع اسناد بدون تیک
        QueryDataSet test_query = new QueryDataSet();
        // Sums of debit (column 0) and credit (column 1) over every row of the account in the
        // range.
        pub_var.query(test_query, "select sum(mab_bed),sum(mab_bes) from asnad where hesabno='" + hesab + "' AND "
                + " tarykh>='" + az_tarykh + "'  AND tarykh<='" + ta_tarykh + "'");
        test_query.open();
        test_query.setRowId(test_query.getColumn(0).getColumnName(), true);
        k_bed = test_query.getBigDecimal(0);
        k_bes = test_query.getBigDecimal(1);
        test_query.close();
        // The same sums restricted to rows whose tike is blank or null.
        pub_var.query(test_query, "select sum(mab_bed),sum(mab_bes) from asnad where hesabno='" + hesab + "' AND "
                + " tarykh>='" + az_tarykh + "'  AND tarykh<='" + ta_tarykh + "'" +
                " AND ( trim(tike)='' OR  tike is  null )");
        test_query.open();
        test_query.setRowId(test_query.getColumn(0).getColumnName(), true);
        t_bed = test_query.getBigDecimal(0);
        t_bes = test_query.getBigDecimal(1);
        test_query.close();

        // The differences are compared after intValue, which truncates them. A difference of 0.5
        // counts as equal, while 1.2 gives -1.
        if (k_bed.add(t_bed.negate()).intValue() != 0 || k_bes.add(t_bes.negate()).intValue() != 0) {
            javab = -1;
        } else {
            QueryDataSet origin_query = new QueryDataSet();
            // Selects the ticked rows of the account in range that carry a credit amount.
            pub_var.query(origin_query, "select * from asnad where hesabno='" + hesab + "'"
                    + " AND (mab_bes<>null AND mab_bes<>0) "
                    + " AND tarykh>='" + az_tarykh + "'  AND tarykh<='" + ta_tarykh + "'"
                    + " AND  (trim(tike)<>'' AND  tike is not null)");
            origin_query.open();
            origin_query.setRowId("sanadno", true);
            if (origin_query.rowCount() >= 1) {
                // Unlike the radif=-1 template in read_data, this selects the existing ras rows
                // with radif of 1 or more. Eval_Ras then works over those rows together with the
                // ones inserted below.
                pub_var.query(ras_query_bes, "select  radif, sodor, sarresid, mablagh, roz, datef"
                        + "  from ras  where radif>=1 ");
                ras_query_bes.open();
                ras_query_bes.setRowId("radif", true);


                origin_query.first();
                while (origin_query.inBounds()) {
                    ras_query_bes.insertRow(false);
                    // Each ledger row becomes one weighted entry: sanadno as radif, mab_bes as the
                    // weight and tarykh as both sodor and sarresid.
                    ras_query_bes.setInt("radif", origin_query.getInt("sanadno"));
                    ras_query_bes.setBigDecimal("mablagh", origin_query.getBigDecimal("mab_bes"));
                    ras_query_bes.setString("sodor", origin_query.getString("tarykh"));
                    ras_query_bes.setString("sarresid", origin_query.getString("tarykh"));
                    if (ras_query_bes.getString("sodor").compareToIgnoreCase(ras_query_bes.getString("sarresid")) > 0) {
                        ras_query_bes.setString("sodor", ras_query_bes.getString("sarresid"));
                    }
                    // Running credit total. It is stored in pub_var before Eval_Ras, which then
                    // replaces it with its own total over the whole dataset.
                    tmab_bes = tmab_bes.add(ras_query_bes.getBigDecimal("mablagh"));
                    origin_query.next();
                }
                // bed_bes 2 makes Eval_Ras write into the credit fields of pub_var (tole_bes,
                // rase_bes, tmab_bes).
                bed_bes = 2;
                pub_var.tmab_bes = tmab_bes;
                Eval_Ras(bed_bes);
                javab_bes = pub_var.rase_bes;
                // Cancels pending edits and closes both datasets, so the debit pass can reopen
                // them with new queries.
                origin_query.cancel();
                ras_query_bes.cancel();
                origin_query.close();
                ras_query_bes.close();
            }
            // Only the debit total is reset here. tmab_bes keeps its earlier value when the credit
            // pass finds no rows.
            pub_var.tmab_bed = new BigDecimal(BigInteger.ZERO);

            // Debit pass: the same steps as the credit pass but over mab_bed, with results going
            // to the debit fields.
            pub_var.query(origin_query, "select * from asnad where hesabno='" + hesab + "'"
                    + " AND (mab_bed<>null AND mab_bed<>0) "
                    + " AND tarykh>='" + az_tarykh + "'  AND tarykh<='" + ta_tarykh + "'"
                    + " AND  (trim(tike)<>'' AND  tike is not null)");
            origin_query.open();
            origin_query.setRowId("sanadno", true);
            if (origin_query.rowCount() >= 1) {
                pub_var.query(ras_query_bes, "select  radif, sodor, sarresid, mablagh, roz, datef"
                        + "  from ras  where radif>=1 ");
                ras_query_bes.open();
                ras_query_bes.setRowId("radif", true);

                origin_query.first();
                while (origin_query.inBounds()) {
                    ras_query_bes.insertRow(false);
                    ras_query_bes.setInt("radif", origin_query.getInt("sanadno"));
                    ras_query_bes.setBigDecimal("mablagh", origin_query.getBigDecimal("mab_bed"));
                    ras_query_bes.setString("sodor", origin_query.getString("tarykh"));
                    ras_query_bes.setString("sarresid", origin_query.getString("tarykh"));
                    if (ras_query_bes.getString("sodor").compareToIgnoreCase(ras_query_bes.getString("sarresid")) > 0) {
                        ras_query_bes.setString("sodor", ras_query_bes.getString("sarresid"));
                    }
                    tmab_bed = tmab_bed.add(ras_query_bes.getBigDecimal("mablagh"));
                    origin_query.next();
                }
                // bed_bes 1 selects the debit fields in Eval_Ras. javab_bed then takes
                // pub_var.rase_bed.
                bed_bes = 1;
                pub_var.tmab_bed = tmab_bed;
                Eval_Ras(bed_bes);
                javab_bed = pub_var.rase_bed;
                origin_query.cancel();
                ras_query_bes.cancel();
                origin_query.close();
                ras_query_bes.close();
            }
            // Orders the two ras dates by string order. For example, bed "02/03/10" and bes
            // "02/05/01" give first=(2,3,10) and second=(2,5,1).
            if (javab_bed.compareToIgnoreCase(javab_bes) <= 0) {
                // Year, month and day are read from positions 1, 4 and 7 of the yy/mm/dd string,
                // trimmed and parsed as integers.
                ss1 = Integer.valueOf(pub_var.substr(javab_bed, 1, 2).trim());
                mm1 = Integer.valueOf(pub_var.substr(javab_bed, 4, 2).trim());
                rr1 = Integer.valueOf(pub_var.substr(javab_bed, 7, 2).trim());
                ss2 = Integer.valueOf(pub_var.substr(javab_bes, 1, 2).trim());
                mm2 = Integer.valueOf(pub_var.substr(javab_bes, 4, 2).trim());
                rr2 = Integer.valueOf(pub_var.substr(javab_bes, 7, 2).trim());
            } else {
                ss1 = Integer.valueOf(pub_var.substr(javab_bes, 1, 2).trim());
                mm1 = Integer.valueOf(pub_var.substr(javab_bes, 4, 2).trim());
                rr1 = Integer.valueOf(pub_var.substr(javab_bes, 7, 2).trim());
                ss2 = Integer.valueOf(pub_var.substr(javab_bed, 1, 2).trim());
                mm2 = Integer.valueOf(pub_var.substr(javab_bed, 4, 2).trim());
                rr2 = Integer.valueOf(pub_var.substr(javab_bed, 7, 2).trim());
            }
            // A new tole instance computes tole_shamsi from the earlier date to the later one. The
            // result is both returned and stored in pub_var.tole_bes.
            javab = (new tole(0, 0, 0, 0, 0, 0)).tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2);
            pub_var.tole_bes = javab;
        }
        return javab;
    }

    /**
     * Weighted-average date over ras_query_bes, with the same algorithm as ras_gir but without its
     * length check. The results go to the pub_var debit fields when bed_bes is 1, and to the
     * credit fields otherwise.
     */
    private void Eval_Ras(int bed_bes) {

        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        int tole_kol = 0;
        String lowest_rcvd = "";
        try {

            // The first row's sodor seeds the minimum. next() returns false after the last row,
            // which ends the scan.
            ras_query_bes.first();
            lowest_rcvd = ras_query_bes.getString("sodor");
            while (ras_query_bes.next()) {
                if (ras_query_bes.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0) {
                    lowest_rcvd = ras_query_bes.getString("sodor");
                }
            }
            // Every row gets the earliest sodor, so each roz value is measured from one common
            // start date.
            ras_query_bes.first();
            ras_query_bes.setString("sodor", lowest_rcvd);
            while (ras_query_bes.next()) {
                ras_query_bes.setString("sodor", lowest_rcvd);
            }

            ras_query_bes.first();
            String t_rcvd = ras_query_bes.getString("sodor");
            String t_wrtd = ras_query_bes.getString("sarresid");

            // Here the date parts are not trimmed before parsing. A space inside a part raises
            // NumberFormatException, which the catch below reports.
            int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2));
            int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2));
            int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2));

            int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 2));
            int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 4, 2));
            int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 7, 2));
            // roz stores the tole_shamsi value between the common start date and this row's
            // sarresid.
            ras_query_bes.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
            while (ras_query_bes.next()) {
                t_rcvd = ras_query_bes.getString("sodor");
                t_wrtd = ras_query_bes.getString("sarresid");
                ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2));
                mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2));
                rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2));
                ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 2));
                mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 4, 2));
                rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 7, 2));
                ras_query_bes.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
            }
            // t_mab sums the amounts and vazn sums amount times roz, over all rows.
            BigDecimal t_mab = new BigDecimal(BigInteger.ZERO);
            BigDecimal vazn = new BigDecimal(BigInteger.ZERO);

            ras_query_bes.first();
            t_mab = t_mab.add(ras_query_bes.getBigDecimal("mablagh"));
            vazn = vazn.add(ras_query_bes.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query_bes.getInt("roz"))));
            while (ras_query_bes.next()) {
                t_mab = t_mab.add(ras_query_bes.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query_bes.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query_bes.getInt("roz"))));
            }
            // Weighted average, rounded up at vazn's scale and then truncated by the int cast. At
            // scale 0, 100×10 + 200×11 = 3200 and 3200 / 300 gives 11. At scale 2 the quotient is
            // 10.67, which becomes 10. t_mab must be nonzero.
            tole_kol = (int) (vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue());
            ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 2));
            mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 4, 2));
            rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 7, 2));
            // The earliest sodor and the average are passed to add_shamsi, and its string becomes
            // the ras for this side.
            String rase = tol_tol.add_shamsi(ss1, mm1, rr1, tole_kol);
            // Only the fields of the selected side are overwritten. The other side keeps whatever
            // an earlier call stored.
            if (bed_bes == 1) {
                pub_var.tole_bed = tole_kol;
                pub_var.rase_bed = rase;
                pub_var.tmab_bed = t_mab;
            } else {
                pub_var.tole_bes = tole_kol;
                pub_var.rase_bes = rase;
                pub_var.tmab_bes = t_mab;
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
        }
        tol_tol = null;
        // The cursor is put back on the first row after the calculation, whether or not it
        // succeeded.
        ras_query_bes.first();

    }

    /**
     * Returns the weighted-average date of the rows in ras_query. Each row's roz is measured from
     * the common earliest sodor to its sarresid and weighted by mablagh. An empty string is
     * returned when the first row's dates are not eight characters long or a date part fails to
     * parse.
     */
    private String ras_gir(QueryDataSet ras_query) {
        int tole_kol = 0;
        String lowest_rcvd = "";
        String javab = "";
        // pub_var.temp_str is cleared first, so after a call with no result it holds an empty
        // string rather than the previous result.
        pub_var.temp_str = "";
        try {
            BigDecimal t_mab = new BigDecimal(BigInteger.ZERO);
            tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
            lowest_rcvd = "";
            String rase = "";
            // Finds the earliest sodor with the same next()-driven scan as Eval_Ras and then
            // writes it into every row.
            ras_query.first();
            lowest_rcvd = ras_query.getString("sodor");
            while (ras_query.next()) {
                if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0) {
                    lowest_rcvd = ras_query.getString("sodor");
                }
            }
            ras_query.first();
            ras_query.setString("sodor", lowest_rcvd);
            while (ras_query.next()) {
                ras_query.setString("sodor", lowest_rcvd);
            }

            String t_rcvd = "";
            String t_wrtd = "";
            ras_query.first();
            t_rcvd = ras_query.getString("sodor");
            t_wrtd = ras_query.getString("sarresid");
            // Only the first row's dates are length-checked. A blank sodor such as "" skips the
            // whole calculation and leaves javab empty.
            if (t_rcvd.length() == 8 && t_wrtd.length() == 8) {
                int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2));
                int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2));
                int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2));

                int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 2));
                int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 4, 2));
                int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 7, 2));
                // Every row gets roz, the tole_shamsi value between the shared start date and its
                // sarresid. For later rows the dates are not length-checked.
                ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                while (ras_query.next()) {
                    t_rcvd = ras_query.getString("sodor");
                    t_wrtd = ras_query.getString("sarresid");
                    ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2));
                    mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2));
                    rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2));
                    ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 2));
                    mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 4, 2));
                    rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 7, 2));
                    ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                }
                BigDecimal vazn = new BigDecimal(BigInteger.ZERO);

                ras_query.first();
                t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                while (ras_query.next()) {
                    t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                    vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                }
                // Same rounding as in Eval_Ras: the quotient keeps vazn's scale, rounds up, and is
                // then truncated to int.
                tole_kol = (int) (vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue());
                ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 2));
                mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 4, 2));
                rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 7, 2));
                rase = tol_tol.add_shamsi(ss1, mm1, rr1, tole_kol);
                // The day count and the date string are also published in pub_var.temp_int and
                // pub_var.temp_str.
                pub_var.temp_int = tole_kol;
                pub_var.temp_str = rase;
                javab = rase;
                tol_tol = null;
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
        }
        return javab;
    }


}
